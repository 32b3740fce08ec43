/*
 * Runs a fixed two-model comparison payload, parsed by Gson into a CarCompareDataBean, through
 * CarCompareView's header and content builders and checks the lists they fill. The view writes
 * into lists the caller passes in instead of returning them, so the test keeps those lists as
 * fields and reads them after build. The payload has two groups of two parameters each. One value
 * is empty and one carries is_point, so every case of the row sorting shows up.
 */
package com.selvovel.u2market.modelcomparison.wdiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selvovel.u2market.modelcomparison.bean.CarCompareBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CarCompareViewTest {

    /**
     * Models 1 and 2 in title order. The first group has a price that differs and a body value
     * that is the same. In the second group model 1 has an empty displacement, and the cylinder
     * values differ, with model 1's carrying is_point 1.
     */
    private static final String TWO_MODELS = "{\"title\":[{\"mode_id\":\"1\",\"mode_name\":\"A\"},{\"mode_id\":\"2\",\"mode_name\":\"B\"}],"
            + "\"list\":[{\"name\":\"基本参数\",\"paramitems\":["
            + "{\"name\":\"价格\",\"valueitems\":[{\"modeid\":\"1\",\"value\":\"9万\"},{\"modeid\":\"2\",\"value\":\"11万\"}]},"
            + "{\"name\":\"车身\",\"valueitems\":[{\"modeid\":\"1\",\"value\":\"三厢\"},{\"modeid\":\"2\",\"value\":\"三厢\"}]}]},"
            + "{\"name\":\"发动机\",\"paramitems\":["
            + "{\"name\":\"排量\",\"valueitems\":[{\"modeid\":\"1\",\"value\":\"\"},{\"modeid\":\"2\",\"value\":\"1.5L\"}]},"
            + "{\"name\":\"气缸\",\"valueitems\":[{\"modeid\":\"1\",\"value\":\"4\",\"is_point\":1},{\"modeid\":\"2\",\"value\":\"3\"}]}]}]}";

    /**
     * Filled by updateHeaderData: the label cell, one cell per model and the add cell.
     */
    private final ArrayList<CarCompareBean> header = new ArrayList<>();
    /**
     * Every parameter row, in payload order; each row is a list of cells.
     */
    private final ArrayList<ArrayList<CarCompareBean>> all = new ArrayList<>();
    /**
     * Only the rows whose values differ.
     */
    private final ArrayList<ArrayList<CarCompareBean>> diff = new ArrayList<>();
    /**
     * The rows the view shows, taken from all or from diff depending on the mode.
     */
    private final ArrayList<ArrayList<CarCompareBean>> show = new ArrayList<>();
    /**
     * Group names collected while the rows are built; the second test expects one entry per group.
     */
    private final ArrayList<String> groups = new ArrayList<>();

    /**
     * JUnit makes a new test instance for each test, so these field lists start empty on every
     * build call.
     */
    private CarCompareView build(boolean differentMode) {
        CarCompareView view = new CarCompareView(RuntimeEnvironment.getApplication());
        // The mode is set before updateContentData, because the show list that call fills depends
        // on it, as the last test checks.
        view.setIsDifferentMode(differentMode);
        CarCompareDataBean data = new Gson().fromJson(TWO_MODELS, CarCompareDataBean.class);
        view.updateHeaderData(data, header);
        view.updateContentData(data, all, diff, show, groups);
        return view;
    }

    /** Header: label column, one column per model in title order, add column. */
    @Test
    public void headerHasALabelColumnEachModelAndTheAddColumn() {
        build(false);
        // 4 = the label column + 2 models + the add column.
        assertEquals(4, header.size());
        // Title type 0 marks the label column and title type 2 the add column.
        assertEquals(0, header.get(0).getTitleType());
        assertEquals("A", header.get(1).getName());
        assertEquals("2", header.get(2).getId());
        assertEquals(2, header.get(3).getTitleType());
    }

    /**
     * Every parameter becomes a row [label, value per model, empty]; rows whose values differ go
     * to the differing list (an empty value is no difference), and the first row of each later
     * group is marked as starting it.
     */
    @Test
    public void rowsAreSortedIntoSameAndDifferentAndGroupsAreMarked() {
        build(false);
        // 2 groups with 2 parameters each give 4 rows, and since the mode is off, show holds the
        // same rows.
        assertEquals(4, all.size());
        assertEquals(all, show);
        ArrayList<CarCompareBean> price = all.get(0);
        // Each row has 4 cells: its label, model 1's value, model 2's value and an empty cell
        // under the add column.
        assertEquals(4, price.size());
        assertEquals("价格", price.get(0).getName());
        assertEquals("11万", price.get(2).getName());
        assertEquals("", price.get(3).getName());
        // The row's same-or-different flag is read from its label cell; the price values differ,
        // so it is false.
        assertFalse(price.get(0).isSame());
        assertTrue(all.get(1).get(0).isSame());
        // The displacement row compares an empty value with a non-empty one and still counts as
        // the same.
        assertTrue("an empty value is not compared", all.get(2).get(0).isSame());
        // is_point is carried onto the value cell of the model it came from, here column 1 for
        // model 1.
        assertEquals(1, all.get(3).get(1).getIs_point());

        // Row 2 is the first row of the second group and row 3 the second, which is why only row 2
        // is marked as a header.
        assertTrue(all.get(2).get(0).isHeader());
        assertFalse(all.get(1).get(0).isHeader());
        assertFalse(all.get(3).get(0).isHeader());
        assertEquals(2, groups.size());
        // Rows of the second group carry its name as their row title, not just the first row.
        assertEquals("发动机", all.get(3).get(0).getRowTitle());

        // The differing rows are price (group one) and cylinder (group two).
        assertEquals(2, diff.size());
        assertEquals("价格", diff.get(0).get(0).getName());
        assertEquals("气缸", diff.get(1).get(0).getName());
        // In the full list the cylinder row is not a header because displacement comes first in
        // its group; in the differing list displacement is left out, so cylinder becomes that
        // group's first row.
        assertTrue("first differing row of a new group starts it", diff.get(1).get(0).isHeader());
    }

    /** In differing-only mode the shown rows are the differing ones. */
    @Test
    public void differentModeShowsOnlyDifferingRows() {
        build(true);
        assertEquals(diff, show);
        assertEquals(2, show.size());
    }
}
