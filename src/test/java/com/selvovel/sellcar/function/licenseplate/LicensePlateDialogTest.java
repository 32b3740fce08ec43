/*
 * Shows the license-plate keyboard dialog for a key set, a key type and the current word. It lays
 * out its list so that key views exist, then clicks keys. Each click reaches the listener as
 * "type:text" in one shared list. The province keyboard marks the key equal to the current word in
 * an accent color. With null keys, the keyboard is empty, and the cancel image closes it.
 */
package com.selvovel.sellcar.function.licenseplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.sellcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The plate keyboard: a province key, then a letter key, reach the listener with their type. */
@RunWith(RobolectricTestRunner.class)
public class LicensePlateDialogTest {

    /**
     * Shared by both dialogs of one check, so the final string shows the order of all clicks.
     */
    private final List<String> typed = new ArrayList<>();

    /**
     * The listener is set before show, so no click can happen without it.
     */
    private RecyclerView open(Activity activity, String[] keys, int type, String word) {
        LicensePlateDialog dialog = new LicensePlateDialog(activity, keys, type, word);
        dialog.setKeyboardOnClickListener((t, text) -> typed.add(t + ":" + text));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rv_licenseplate_list);
        // measure and layout give the list a size, so that RecyclerView creates view holders.
        // Without them, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        return list;
    }

    private TextView key(RecyclerView list, int position) {
        // Works only for positions that are laid out inside the 1080 by 600 area set in open.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_licenseplate_text);
    }

    @Test
    public void provinceThenPlateLetterAreTakenAndTheCurrentOneIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Here the current word "沪" is the key at index 2, so that key takes the marking color
        // while the others stay dark.
        RecyclerView provinces = open(activity, new String[]{"京", "津", "沪"}, LicensePlateAdapter.SHORT_PROVINCE, "沪");
        assertEquals(3, provinces.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#F85D00"), key(provinces, 2).getCurrentTextColor());
        assertEquals(Color.parseColor("#030303"), key(provinces, 0).getCurrentTextColor());
        key(provinces, 0).performClick();

        RecyclerView letters = open(activity, new String[]{"A", "B"}, LicensePlateAdapter.SHORT_CODE, "");
        key(letters, 1).performClick();

        // SHORT_PROVINCE reaches the listener as 1 and SHORT_CODE as 2. The entries appear in
        // click order.
        assertEquals("[1:京, 2:B]", typed.toString());
    }

    @Test
    public void noKeysGiveAnEmptyKeyboardAndTheCancelKeyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null keys and a null word must still give a dialog that shows, with an adapter of zero
        // items.
        LicensePlateDialog dialog = new LicensePlateDialog(activity, null, LicensePlateAdapter.SHORT_CODE, null);
        dialog.show();
        assertEquals(0, dialog.mAdapter.getItemCount());
        dialog.findViewById(R.id.img_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
