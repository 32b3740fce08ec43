/*
 * Exercises the image picker opened through its router route, with a content provider registered
 * under the MediaStore authority so that the picker's gallery query gets two fixed rows. open()
 * creates the two files in the cache directory, installs the provider, starts the route from a
 * blank caller and builds the picker from the intent that caller started. It then polls until the
 * grid holds three entries. The tests tick grid positions or inject a captured file, press the
 * confirm button and read the string list from the result intent.
 */
package com.solrino.commonbusiness.picselector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.solrino.commonbusiness.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The select_images_host route: the gallery comes from MediaStore, the ticked pictures go back. */
@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    /**
     * Paths of the two gallery files; open() sets them before the provider is queried, and query
     * reads them when it builds its rows.
     */
    private static String newer;
    private static String older;

    /** The device's image store, holding two pictures. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the picker asks for, so the row values must
            // line up with that projection's column order; every query gets the same two rows,
            // whatever its uri or selection.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The newer file comes first and has the larger third-column value, which matches the
            // newest-first order the grid is checked against.
            cursor.addRow(new Object[]{newer, "b.jpg", 200L, 2, null, "Camera"});
            cursor.addRow(new Object[]{older, "a.jpg", 100L, 1, null, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tickedPicturesAreReturnedInTheOrderChosen() throws Exception {
        SelectImageActivity picker = open();
        // Position 0 is the camera entry, 1 the newer file and 2 the older one, so ticking 2 and
        // then 1 chooses older before newer.
        tick(picker, 2);
        tick(picker, 1);
        picker.findViewById(R.id.tv_right).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The expected order follows the ticks, not the grid, which lists newest first.
        assertEquals(Arrays.asList(older, newer),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_images_result"));
    }

    /** The camera's shot goes back, though the gallery has not listed it yet. */
    @Test
    public void aPhotoJustTakenIsReturned() throws Exception {
        SelectImageActivity picker = open();
        // createImageFile gives the path that the captured photo is later returned under.
        picker.takePhotoImageFile = picker.createImageFile(); // as takePhoto does before it opens the camera
        // what the camera's result leads to once the shot is handed to the gallery (Robolectric's
        // image decoder can't read a file, so the hand-over is left out)
        picker.addLastCaptureImageToList();
        picker.findViewById(R.id.tv_right).performClick();

        assertEquals(Arrays.asList(picker.takePhotoImageFile.getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_images_result"));
    }

    /** Opens the picker as a caller does, on a gallery of two pictures, and waits for its grid. */
    private static SelectImageActivity open() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        newer = new File(dir, "b.jpg").getPath();
        older = new File(dir, "a.jpg").getPath();
        assertTrue(new File(newer).createNewFile() && new File(older).createNewFile());
        // Registers Gallery under the MediaStore authority, so queries to MediaStore's uris in
        // this test reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is captured from the caller and the picker is built from it, so its extras
        // arrive exactly as the route set them.
        XRouterUtil.factory(caller, XRouterConstant.getUri("select_images_host", "/select_images_path"))
                .putExtra("can_select_count", 6).start(3);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, started.intent).setup().get();
        // Loading is awaited by sleeping real time and idling the looper, for at most 200 rounds
        // of 25 ms (about 5 s of sleep), until the camera entry and both pictures are present.
        for (int i = 0; i < 200 && picker.mImages.size() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(3, picker.mImages.size()); // the camera entry, then newest first
        return picker;
    }

    private static void tick(SelectImageActivity picker, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so only
        // positions already shown in the grid can be ticked.
        View item = picker.recycler_view.findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(R.id.fl_not_select).performClick();
        // Idles the looper so the click's posted updates land before the next tick or the confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
