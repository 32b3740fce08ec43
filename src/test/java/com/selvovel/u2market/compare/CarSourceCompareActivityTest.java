/*
 * Checks the car compare page's two slots, left and right. The car from the intent fills the left
 * slot, and addCompareCar and removeCompareCar change the slots directly. The commit button's text
 * and clickability follow how many slots are filled: one asks for another car, two allow the
 * compare. The browsed-car table is emptied first because the page's history tab reads it.
 */
package com.selvovel.u2market.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car-source compare page: the car it was opened with and the picked ones fill the two slots side by side. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceCompareActivityTest {

    /**
     * Builds a list row with the fields the slots show; status is set to "1" on every car.
     */
    private static SearchViewListData car(String id, String serie, String name) {
        SearchViewListData car = new SearchViewListData();
        car.setCarid(id);
        car.setCarserie(serie);
        car.setCarname(name);
        car.setStatus("1");
        return car;
    }

    @Test
    public void openedCarAndPickedCarsFillTheTwoSlots() {
        // The browsed-car table is shared app storage, so it is emptied for the empty-history
        // message to hold.
        MSeenDAOImpl.getInstance().mSeenBeanDao.deleteAll(); // no cars browsed in earlier tests
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSourceCompareActivity.class)
                .putExtra("carid", "10001").putExtra("CarSerialname", "奔驰C级").putExtra("CarModename", "2019款 C 260 L");
        CarSourceCompareActivity page = Robolectric.buildActivity(CarSourceCompareActivity.class, intent).setup().get();
        TextView left = page.findViewById(R.id.tv_compare_car_name_left);
        TextView right = page.findViewById(R.id.tv_compare_car_name_right);
        TextView commit = page.findViewById(R.id.tv_commit);

        // The left slot's name joins the series name and the model name with one space.
        assertEquals("奔驰C级 2019款 C 260 L", left.getText().toString());
        assertEquals("", right.getText().toString());
        // With only one car there is nothing to compare, so the button asks for another car and
        // ignores taps.
        assertEquals("选择1辆车开始对比", commit.getText().toString());
        assertFalse(commit.isClickable());
        // no browsing history yet: the history tab says so
        assertEquals("您还没有浏览过车辆", ((TextView) page.findViewById(R.id.tvEmptyMsgTextTop)).getText().toString());

        // The first pick goes into the empty right slot, which makes two cars and enables the
        // button.
        page.addCompareCar(car("10002", "宝马3系", "2020款 325Li"));
        assertEquals("宝马3系 2020款 325Li", right.getText().toString());
        assertEquals("开始对比", commit.getText().toString());
        assertTrue(commit.isClickable());

        // a third pick replaces the car not picked last (the opened one, on the left)
        page.addCompareCar(car("10003", "奥迪A4L", "2019款 40 TFSI"));
        // With both slots full, the new car takes the slot not filled most recently, which is the
        // left one here, and the right one is kept.
        assertEquals("奥迪A4L 2019款 40 TFSI", left.getText().toString());
        assertEquals("宝马3系 2020款 325Li", right.getText().toString());

        // Removing by car id empties the right slot, hides its delete icon and takes the count
        // back to one.
        page.removeCompareCar("10002");
        assertEquals(View.GONE, page.findViewById(R.id.iv_compare_car_delete_right).getVisibility());
        assertEquals("选择1辆车开始对比", commit.getText().toString());
    }
}
