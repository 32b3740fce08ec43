package com.solrino.commonbusiness.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.SalerBean;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.support.coreutils.system.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-visit reservation form: advisers are offered once an address, a date and a slot are
 * known, an answer for another date is dropped, and the form can be sent only with an adviser
 * chosen. Slots and advisers are handed to the form as its presenter hands on the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationInfoActivityTest {

    private static final String SLOTS = "{date_list:[{week_text:'周一',date_text:'12-14',arrive_date:'2026-12-14',is_selected:1,"
            + "time_list:[{id:'1',time_text:'09:00-11:00',is_selected:0,is_available:1},"
            + "{id:'2',time_text:'14:00-16:00',is_selected:1,is_available:1}]}]}";

    private ReservationInfoActivity form;
    private ListView advisers;
    private TextView hint;
    private View submit;

    @Before
    public void open() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String base = ApiServer.start().baseUrl();
        URLConfig config = URLConfig.update(RuntimeEnvironment.getApplication());
        config.setApiRoot(base);
        config.setApisRoot(base);
        config.updateAllUrl();
        Global.urlConfig = config;
        form = Robolectric.buildActivity(ReservationInfoActivity.class, new Intent().putExtra("carid", "5001")).setup().get();
        advisers = form.findViewById(R.id.reservation_saler_list);
        hint = form.findViewById(R.id.reservation_saler_empty);
        submit = form.findViewById(R.id.reservation_submit);

        form.onDateTimesLoaded(new Gson().fromJson(SLOTS, DateTimesBean.class));
    }

    @Test
    public void advisersOfTheChosenSlotCanBeChosenOnceAnAddressIsKnown() {
        assertEquals("选择上门地址和时间后，将为您推荐附近的销售顾问", hint.getText().toString());
        assertFalse(submit.isEnabled());

        form.onActivityResult(17, 17, new Intent().putExtra("poiItem", poi("国贸大厦")));
        assertEquals("国贸大厦", ((TextView) form.findViewById(R.id.reservation_address_text)).getText().toString());

        form.onSalersLoaded("2026-12-15", salers("'1'", "'0'"));      // asked for before the date changed
        assertEquals(View.GONE, advisers.getVisibility());

        form.onSalersLoaded("2026-12-14", salers("'0'", "'0'"));
        assertEquals(View.VISIBLE, advisers.getVisibility());
        assertEquals(2, advisers.getAdapter().getCount() - advisers.getFooterViewsCount());
        assertEquals("王五", ((SalerBean.ListBean) advisers.getAdapter().getItem(1)).getSales_name());
        assertFalse(submit.isEnabled());

        form.onSalerSelected(1);
        assertTrue(submit.isEnabled());
        form.onSalerSelected(1);                                     // a second tap lets go
        assertFalse(submit.isEnabled());
        form.onSalerSelected(0);
        assertTrue(submit.isEnabled());

        form.onSalersLoaded("2026-12-14", salers("'1'", "'0'"));      // the same answer again is not taken twice
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, advisers.getVisibility());
    }

    @Test
    public void aFullSlotGoesToTheDispatcherWithoutAChoice() {
        form.onActivityResult(17, 17, new Intent().putExtra("poiItem", poi("国贸大厦")));
        form.onSalersLoaded("2026-12-14", salers("'0'", "'1'"));
        assertEquals(View.GONE, advisers.getVisibility());
        assertEquals("当前时段销售已约满，我们将安排销售调度人员与您联系，您也可以更改预约时间", hint.getText().toString());
        assertTrue(submit.isEnabled());
    }

    /** Two slots: the first has one adviser, the second two, led by a dispatcher when secondIsLeader. */
    private static SalerBean salers(String firstIsLeader, String secondIsLeader) {
        return new Gson().fromJson("{list:[[{sales_id:'10',sales_name:'张三',is_leader:" + firstIsLeader + "}],"
                + "[{sales_id:'20',sales_name:'李四',is_leader:" + secondIsLeader + ",sales_site_id:'7',data_tp:'1'},"
                + "{sales_id:'21',sales_name:'王五',is_leader:'0'}]]}", SalerBean.class);
    }

    private static PoiItem poi(String title) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(title);
        parcel.writeParcelable(new LatLonPoint(39.9, 116.46), 0);
        parcel.writeString(title);
        parcel.writeString("建国门外大街1号");
        parcel.writeString("120000");
        parcel.writeString("北京市");
        parcel.writeString("北京市");
        parcel.writeString("朝阳区");
        parcel.setDataPosition(0);
        PoiItem item = PoiItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return item;
    }
}
