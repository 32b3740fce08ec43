/*
 * Opens the category picker and the colour picker as activities and taps a row or cell in each.
 * Each picker must finish with the chosen value as a parcelable in its result intent. The category
 * picker must also return the "from" extra it was opened with, and its title rows must not be
 * selectable. The colour picker's button returns the "any colour" choice.
 */
package com.selvovel.u2market.advancefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category and colour pickers hand the chosen value back to the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class FilterPickersTest {

    @Test
    public void aTappedCategoryGoesBackWithItsIdAndTitlesAreNoChoice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryFilterActivity.class).putExtra("from", "filter");
        CategoryFilterActivity picker = Robolectric.buildActivity(CategoryFilterActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.acr);
        // The ListView makes no child views until it is measured and laid out. At 4000 pixels
        // tall, row 10 is laid out, so getChildAt can reach it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // row 2 is the "车型" title: no choice
        assertFalse(list.getAdapter().isEnabled(2));
        int suv = 10; // ★, 不限, 车型, then the categories in id order from 1: SUV is id 8
        TextView name = list.getChildAt(suv).findViewById(R.id.tv_category_name);
        assertEquals("SUV", name.getText().toString());
        list.performItemClick(list.getChildAt(suv), suv, suv);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result key is read with the spelling "categry", as the picker writes it.
        Category category = result.getParcelableExtra("categry");
        assertEquals("8", category.getid());
        assertEquals("SUV", category.getname());
        // The "from" extra given at launch comes back unchanged in the result.
        assertEquals("filter", result.getStringExtra("from"));
    }

    @Test
    public void aTappedColourGoesBackAndTheButtonMeansAnyColour() {
        ColorFilterActivity picker = Robolectric.buildActivity(ColorFilterActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.iz);
        // AT_MOST lets the grid take only the height it needs. Laying it out at that measured
        // height then creates every cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View red = grid.getChildAt(7);
        assertEquals("红色", ((TextView) red.findViewById(R.id.tv_color_name)).getText().toString());
        grid.performItemClick(red, 7, 7);

        ClickBean color = shadowOf(picker).getResultIntent().getParcelableExtra("color");
        // The cell at position 7 is returned with id "8", one above its position.
        assertEquals("8", color.getId());
        assertEquals("红色", color.getText());

        // A fresh picker is used, so the result read below comes only from the button press.
        ColorFilterActivity again = Robolectric.buildActivity(ColorFilterActivity.class).setup().get();
        again.findViewById(R.id.fa).performClick();
        ClickBean any = shadowOf(again).getResultIntent().getParcelableExtra("color");
        // The button returns id "0" with the text 不限.
        assertEquals("0", any.getId());
        assertEquals("不限", any.getText());
    }
}
