package com.selvovel.sellcar.function.reservesell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Collections;

/** A sell-car clue's photos, from its progress page: a photo picked from the album is uploaded, saved, and shown again later. */
@RunWith(RobolectricTestRunner.class)
public class C2BSellCarEditPhotoActivityTest {

    /** A sell-car clue of a newly signed-in user, as the sell form leaves it. */
    private static String newClue() throws Exception {
        String mobile = AppUser.login();
        return AppUser.post("/api/v1.3.3/c2b_car/collect_info", "modeid", "1020", "license_date", "2019-06",
                "mileage", "3", "cityid", "201", "mobile", mobile, "type", "z").getAsJsonObject().get("clue_id").getAsString();
    }

    private static C2BSellCarEditPhotoActivity openPhotos(String clueId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSellProgressActivity.class).putExtra("clue_id", clueId).putExtra("clue_type", "z");
        NewSellProgressActivity progress = Robolectric.buildActivity(NewSellProgressActivity.class, intent).setup().get();
        AppUser.waitFor(() -> progress.mNewSellProgress != null);
        progress.findViewById(R.id.tv_new_sell_progress_add_photo).performClick();
        C2BSellCarEditPhotoActivity photos = AppUser.next(progress, C2BSellCarEditPhotoActivity.class);
        AppUser.waitFor(() -> !photos.mDataId.isEmpty());
        return photos;
    }

    @Test
    public void aPickedPhotoIsUploadedKeptAndShownAgain() throws Exception {
        String clueId = newClue();
        C2BSellCarEditPhotoActivity photos = openPhotos(clueId);
        assertTrue(photos.mPicList.isEmpty());

        photos.onTake(0); // the album, as the add tile's popup offers it
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(AppUser.picture("car_red.png")));
        AppUser.waitFor(() -> "4".equals(photos.mPicList.get(0).getStatus()));
        String uploaded = photos.mPicList.get(0).getImg_url();
        photos.btn_sellcar_post.performClick();
        AppUser.waitFor(photos::isFinishing);

        C2BSellCarEditPhotoActivity again = openPhotos(clueId);
        AppUser.waitFor(() -> again.mPicList.size() == 1);
        assertEquals(uploaded, again.mPicList.get(0).getImg_url());
        assertTrue(uploaded.startsWith(ApiServer.start().baseUrl() + "/upload/"));
    }

    @Test
    public void aPicturePickedIntoADeletedOnesTileKeepsItsOwnUpload() throws Exception {
        String clueId = newClue();
        C2BSellCarEditPhotoActivity photos = openPhotos(clueId);
        RecyclerView grid = photos.findViewById(R.id.rvPics);
        // The red picture is picked and shown (its upload starts), deleted, and the blue one picked
        // into the tile it left, each shown before the red one's compression comes back.
        photos.onTake(0);
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(AppUser.picture("car_red.png")));
        AppUser.lay(photos);
        ((C2BSellCarShowPhotoRvHolder) grid.findViewHolderForAdapterPosition(0)).img_sellcar_del.performClick();
        AppUser.lay(photos);
        photos.onTake(0);
        TakeOrPickPhotoManager.getInstance().onPickPhotos(Collections.singletonList(AppUser.picture("car_blue.png")));
        AppUser.lay(photos);

        AppUser.waitFor(() -> "4".equals(photos.mPicList.get(0).getStatus()));
        int middle = AppUser.middleOf(photos.mPicList.get(0).getImg_url());
        assertTrue(Integer.toHexString(middle), (middle & 0xff) > (middle >> 16 & 0xff)); // blue, not red
    }
}
