package com.solrino.commonbusiness.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.TaskDetailBean;
import com.solrino.commonbusiness.reservation.dialog.CancelReasonDialog;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The detail of a home-visit reservation, opened as "my reservations" opens it, through
 * ReservationDetailLauncher: what a reservation in each state offers, and the cancel dialog, which
 * sends a cancel only with a reason chosen. The detail is handed to the page as its presenter hands
 * on the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailActivityTest {

    private ReservationDetailActivity detail;

    @Before
    public void open() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String base = ApiServer.start().baseUrl();
        URLConfig config = URLConfig.update(RuntimeEnvironment.getApplication());
        config.setApiRoot(base);
        config.setApisRoot(base);
        config.updateAllUrl();
        Global.urlConfig = config;

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationDetailLauncher.launch(list, "r1");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ReservationDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("reservation_id"));
        detail = Robolectric.buildActivity(ReservationDetailActivity.class, started).setup().get();
    }

    @Test
    public void eachStateOffersItsOwnActions() {
        detail.showTaskDetail(task("0", "0", 0));
        assertEquals("预约详情", title());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reservation_cancel).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reservation_change_time).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_comment_layout).getVisibility());
        assertEquals("暂无评价", text(R.id.reservation_seller_score));
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_seller_comment_count).getVisibility());

        detail.showTaskDetail(task("1", "0", 12));
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_cancel).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reservation_comment_layout).getVisibility());
        assertEquals("服务评价", text(R.id.reservation_comment_button));
        assertTrue(detail.findViewById(R.id.reservation_comment_button).hasOnClickListeners());
        assertEquals("4.8分", text(R.id.reservation_seller_score));
        assertEquals("12人评价", text(R.id.reservation_seller_comment_count));

        detail.showTaskDetail(task("1", "1", 12));
        assertEquals("已评价", text(R.id.reservation_comment_button));
        assertFalse(detail.findViewById(R.id.reservation_comment_button).hasOnClickListeners());

        detail.showTaskDetail(task("-1", "0", 12));
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.reservation_comment_layout).getVisibility());
        assertEquals(0xFFFF0008, ((TextView) detail.findViewById(R.id.reservation_status_title)).getCurrentTextColor());
    }

    @Test
    public void aCancelIsSentOnlyWithAReasonChosen() {
        detail.showTaskDetail(task("0", "0", 0));
        detail.showCancelReasonDialog(new Gson().fromJson("{cancel_reason:[{id:'1',reason_text:'时间有变'},"
                + "{id:'2',reason_text:'已买到车'},{id:'3',reason_text:'其他'}]}", CancelReasonBean.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout reasons = dialog.findViewById(R.id.cancel_reason_list);
        assertEquals(3, reasons.getChildCount());

        dialog.findViewById(R.id.cancel_reason_confirm).performClick();   // no reason yet
        assertTrue(dialog.isShowing());

        reasons.getChildAt(0).performClick();
        reasons.getChildAt(2).performClick();
        reasons.getChildAt(0).performClick();                             // changed its mind
        assertFalse(reasons.getChildAt(0).isSelected());
        assertEquals("3", ((CancelReasonDialog) dialog).chosenReasonIds());
    }

    private String title() {
        return ((TopBarLayout) detail.findViewById(R.id.top_bar)).getCommonSimpleTopBar().getTitleTextView().getText().toString();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static TaskDetailBean task(String status, String isComment, int comments) {
        return new Gson().fromJson("{reservation_id:'r1',seller_name:'李四',seller_mobile:'13800000000',seller_score:'4.8',"
                + "comment_count:" + comments + ",arrive_time:'12月14日 14:00',arrive_address:'国贸大厦',current_status:'"
                + status + "',is_comment:'" + isComment + "',carid:'5001',masterid:'20',top_title:'待上门'}", TaskDetailBean.class);
    }
}
