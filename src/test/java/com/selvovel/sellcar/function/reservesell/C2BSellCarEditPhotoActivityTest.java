/*
 * Creates a sell-car clue on the fake server for the logged-in user, then reaches its photo page
 * from its progress page. It feeds one picture file in as an album pick and waits for the upload
 * to report status "4". The photos are then saved, which finishes the page. Reopening the photo
 * page must show that one photo, at the same address under the server's upload path.
 */
package com.selvovel.sellcar.function.reservesell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.carprogress.NewSellProgressActivity;
import com.selvovel.sellcar.function.photo.TakeOrPickPhotoManager;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

/** A sell-car clue's photos, from its progress page: a photo picked from the album is uploaded, saved, and shown again later. */
@RunWith(RobolectricTestRunner.class)
public class C2BSellCarEditPhotoActivityTest {

    /**
     * Used twice, so the photo page is reached the same way each time, through the progress page's
     * add-photo button.
     */
    private static C2BSellCarEditPhotoActivity openPhotos(String clueId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSellProgressActivity.class).putExtra("clue_id", clueId).putExtra("clue_type", "z");
        NewSellProgressActivity progress = Robolectric.buildActivity(NewSellProgressActivity.class, intent).setup().get();
        // The add-photo button is clicked only after the progress data has loaded.
        AppUser.waitFor(() -> progress.mNewSellProgress != null);
        progress.findViewById(R.id.tv_new_sell_progress_add_photo).performClick();
        C2BSellCarEditPhotoActivity photos = AppUser.next(progress, C2BSellCarEditPhotoActivity.class);
        // An empty data id means the photo page has not loaded the clue yet.
        AppUser.waitFor(() -> !photos.mDataId.isEmpty());
        return photos;
    }

    @Test
    public void aPickedPhotoIsUploadedKeptAndShownAgain() throws Exception {
        String mobile = AppUser.login();
        // The clue is posted with the logged-in user's own mobile number, and its clue_id is read
        // from the JSON reply.
        String clueId = AppUser.post("/api/v1.3.3/c2b_car/collect_info", "modeid", "1020", "license_date", "2019-06",
                "mileage", "3", "cityid", "201", "mobile", mobile, "type", "z").getAsJsonObject().get("clue_id").getAsString();
        C2BSellCarEditPhotoActivity photos = openPhotos(clueId);
        assertTrue(photos.mPicList.isEmpty());

        // The picture resource is copied to a real file, because the pick passes a file path
        // rather than a stream.
        File picture = File.createTempFile("car", ".png");
        try (InputStream in = ApiServer.class.getResourceAsStream("img/car_red.png")) {
            Files.copy(in, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        photos.onTake(0); // the album, as the add tile's popup offers it
        // Delivers the file path as the album's pick to the manager that onTake was waiting on.
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(picture.getPath()));
        // Polls until the first photo's status reads "4". Its img_url is then read as the uploaded
        // address.
        AppUser.waitFor(() -> "4".equals(photos.mPicList.get(0).getStatus()));
        String uploaded = photos.mPicList.get(0).getImg_url();
        // Posting saves the uploaded photo for the clue. The page finishes when the save succeeds.
        photos.btn_sellcar_post.performClick();
        AppUser.waitFor(photos::isFinishing);

        C2BSellCarEditPhotoActivity again = openPhotos(clueId);
        AppUser.waitFor(() -> again.mPicList.size() == 1);
        assertEquals(uploaded, again.mPicList.get(0).getImg_url());
        // The saved address points at the fake server's upload path, so it came from the upload
        // step.
        assertTrue(uploaded.startsWith(ApiServer.start().baseUrl() + "/upload/"));
    }
}
