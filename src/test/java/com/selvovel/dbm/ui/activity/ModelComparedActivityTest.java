/*
 * Adds two models of series 201 to the PK list from their model pages, opens the list, ticks both
 * and starts the comparison. It then checks the compared names, prices and values. Finally it
 * checks that each model's column of cells lines up under its title in the ExcelPanel, using left,
 * which gives a view's x in window coordinates.
 */
package com.selvovel.dbm.ui.activity;

import static com.solrino.usedcar.apiserver.AppUser.next;
import static com.solrino.usedcar.apiserver.AppUser.open;
import static com.solrino.usedcar.apiserver.AppUser.tap;
import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.AppConstants;
import com.selvovel.dbm.ui.view.excelpanel.ExcelPanel;
import com.selvovel.dbmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two models put in the PK list from their pages are compared side by side. */
@RunWith(RobolectricTestRunner.class)
public class ModelComparedActivityTest {

    @Test
    public void pkListComparesTheTickedModelsSideBySide() throws Exception {
        AppConstants.init(RuntimeEnvironment.getApplication()); // the module keeps the process's app, and each test's app is a new one
        for (String model : new String[]{"1004", "1005"}) {
            ModelPageActivity page = open(ModelPageActivity.class, "brandid", "2", "seriesid", "201", "modelid", model);
            waitFor(page, "加入PK");
            tap(page, "加入PK");
            // Waiting for the confirmed label before the next pass makes sure both models are in
            // the list before it is opened.
            waitFor(page, "已加入PK");
        }
        ModelComparedActivity pk = open(ModelComparedActivity.class);
        waitFor(pk, "2022款 320Li 豪华套装", "2019款 325Li M运动套装");
        // Both titles are tapped to tick them before the compare button is clicked.
        tap(pk, "2019款 325Li M运动套装");
        tap(pk, "2022款 320Li 豪华套装");
        pk.findViewById(R.id.btn_model_compar).performClick();
        CompareDetailActivity compare = next(pk, CompareDetailActivity.class);
        String shown = waitFor(compare, "车型对比", "325Li M运动套装\n28.20万", "320Li 豪华套装\n27.60万", "最大功率(kW)", "发动机", "2.0T\n2.0T\n135\n115");
        ExcelPanel panel = compare.findViewById(R.id.lv_carmodel);
        RecyclerView titles = panel.findViewById(R.id.rvTitle);
        // The panel's third child is taken as the content list, and its second row holds the cells
        // checked below.
        RecyclerView content = (RecyclerView) panel.getChildAt(2);
        // each model's cells stand under its title
        RecyclerView cells = content.getChildAt(1).findViewById(R.id.rv_cells);
        // For models 0 and 1, the title's left edge must equal the left edge of the cell in the
        // same column. The failure message carries all the texts shown on the compare page.
        for (int model = 0; model < 2; model++) {
            assertEquals(shown, left(titles.getChildAt(model)), left(cells.getChildAt(model)));
        }
    }

    /**
     * getLocationInWindow fills the two-element array with x then y, and only x is returned.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}
