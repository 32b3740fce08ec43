/*
 * Drives VehicleDetailsActivity against the API server. Each test opens a car through the
 * carDetail route and waits until every module of the page has answered. It then taps rows and
 * bottom-bar buttons and follows the intents they start into the report, survey, gallery, login,
 * dialer and garage. Robolectric does not run started activities, so each one is taken from the
 * shadow and built by hand from the same intent. Helpers find views by scrolling the detail list,
 * read visible texts depth first and advance the main looper, and the tall screen set by @Config
 * lets more rows lay out at once.
 */
package com.selvovel.details.cardetails;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.resp.PicMode;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.details.questionnaire.QuestionnaireActivity;
import com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpActivity;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.solrino.commonbusiness.login.UserLoginActivity;
import com.solrino.lib.share.widget.CustomShareBoard;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The carDetail route: the page shows the API server's car; its rows and bottom bar lead where their taps say. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class VehicleDetailsActivityTest {

    /**
     * Starts the API server for the app, routes a plain caller activity to carDetail with the car
     * id, and builds the page from the intent the route started. On return, checkDataComplete is
     * true and the list holds more than one row.
     */
    private VehicleDetailsActivity open(String carId) throws Exception {
        ApiServer.startForApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is opened through the router, so it gets the intent the app itself would build
        // for this route.
        XRouterUtil.factory(caller, XRouterConstant.getUri("carDetail", "/carDetail")).putExtra("car_id", carId).start();
        Intent started = shadowOf(caller).getNextStartedActivity();
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class, started).setup().get();
        waitFor(() -> details.mPresenter.checkDataComplete() && list(details).getChildCount() > 1); // every module's answer is in
        return details;
    }

    @Test
    public void carDetailShowsTheServersCarAndItsReportTitleOpensTheReport() throws Exception {
        VehicleDetailsActivity details = open("10001");
        waitFor(() -> texts(details).contains("奔驰C级 2019款 C 260 L"));
        List<String> shown = texts(details);
        // List.contains needs an exact match, so price and mileage must each be the whole text of
        // one view.
        assertTrue(shown.toString(), shown.contains("15.58"));
        assertTrue(shown.toString(), shown.contains("8.4万公里"));

        // row scrolls the list until the report title row is bound, then the title is clicked.
        row(details, R.id.tv_detail_report_title).performClick();
        Intent report = shadowOf(details).getNextStartedActivity();
        assertEquals(CheckReportActivity.class.getName(), report.getComponent().getClassName());
        // The report receives the car's view data as a string extra that includes the model name.
        assertTrue(report.getStringExtra("detail_car_view").contains("C 260 L"));

        // the report shows the server's groups, with the car's flawed part under its group
        CheckReportActivity checkReport = Robolectric.buildActivity(CheckReportActivity.class, report).setup().get();
        waitFor(() -> texts(checkReport).contains("引擎盖"));
        assertTrue(texts(checkReport).contains("底盘检测"));
    }

    @Test
    public void theReportsSurveyIsAnsweredOnceThenItsLinkThanksTheUser() throws Exception {
        AppUser.login();
        VehicleDetailsActivity details = open("10001");
        row(details, R.id.tv_detail_report_title).performClick();
        ActivityController<CheckReportActivity> report = Robolectric.buildActivity(CheckReportActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        CheckReportActivity checkReport = report.get();
        // The report must have both survey questions and a filled adapter before it is scrolled.
        // Scrolling to the last item binds the row that holds the support link, so the activity's
        // findViewById can then find it.
        waitFor(() -> checkReport.questionnaireBeans != null && checkReport.questionnaireBeans.size() == 2 && checkReport.mAdapter != null && checkReport.mAdapter.getItemCount() > 0);
        checkReport.recyclerView_checkreport.scrollToPosition(checkReport.mAdapter.getItemCount() - 1);
        // The idle lets the scroll lay out the last row before the link is looked up.
        idle();
        checkReport.findViewById(R.id.tv_detail_report_suppot).performClick();
        QuestionnaireActivity survey = Robolectric.buildActivity(QuestionnaireActivity.class, shadowOf(checkReport).getNextStartedActivity()).setup().get();
        // The first question's three answers appear in layout order.
        assertEquals("[很有帮助, 一般, 没有帮助]", texts(survey.mAnswerGroups.get(0)).toString());
        survey.mAnswerGroups.get(0).getChildAt(0).performClick();
        // With one of two questions answered, the submit is refused with a toast and the survey
        // stays open.
        survey.mTvSubmit.performClick();
        assertEquals("请回答全部问题", ShadowToast.getTextOfLatestToast());
        // The third answer of the second question completes the survey. waitFor allows the finish
        // to arrive after an asynchronous reply.
        survey.mAnswerGroups.get(1).getChildAt(2).performClick();
        survey.mTvSubmit.performClick();
        waitFor(survey::isFinishing);

        // back on the report, the survey is answered: the link shows the server's thanks instead
        report.pause().resume();
        // Pausing and resuming the report makes it pick up the submitted survey, and mIsCommit set
        // to 1 marks it as answered.
        waitFor(() -> checkReport.mIsCommit == 1);
        checkReport.findViewById(R.id.tv_detail_report_suppot).performClick();
        assertEquals("您已提交过反馈，感谢您的支持", ShadowToast.getTextOfLatestToast());
        // The link now only shows a toast and starts no survey.
        assertEquals(null, shadowOf(checkReport).getNextStartedActivity());
    }

    @Test
    public void allParametersAndTheTopPictureOpenTheirPages() throws Exception {
        VehicleDetailsActivity details = open("10001");
        // The all-parameters row starts a routed intent whose data names parameterConfiguration
        // and which carries the car's parameters as a parcelable under car_detail.
        row(details, R.id.rl_detail_basic_info_all).performClick();
        Intent params = shadowOf(details).getNextStartedActivity();
        assertTrue(params.toString(), params.getData().toString().contains("parameterConfiguration"));
        assertEquals("10001", ((CarParamInfoBean) params.getParcelableExtra("car_detail")).getCarid());

        // Tapping the first page of the top picture's pager opens the gallery with the car's
        // pictures and video.
        topPicture(details).vp_detail_tvh.getChildAt(0).performClick();
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(UsedCarGalleryTmpActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getStringExtra("check_video_bean"), gallery.getStringExtra("check_video_bean").contains("/video/10001.mp4")); // the car's video
        UsedCarGalleryTmpActivity pictures = Robolectric.buildActivity(UsedCarGalleryTmpActivity.class, gallery).setup().get();
        idle();
        // After an idle, the real-picture pager is shown.
        assertTrue(pictures.findViewById(R.id.hvp_car_realpicture).isShown());
    }

    /** The gallery pages to a picture whose mode has a title but no tags, and shows that title. */
    @Test
    @SuppressWarnings("unchecked")
    public void theGalleryPagesToAPictureWhoseModeHasATitleButNoTags() throws Exception {
        VehicleDetailsActivity details = open("10001");
        topPicture(details).vp_detail_tvh.getChildAt(0).performClick();
        Intent gallery = shadowOf(details).getNextStartedActivity();
        List<Pic_list> pictures = new ArrayList<>();
        // Flattens the picture groups into one list, so index 1 is the second picture across all
        // groups.
        for (DetailModulePicBean group : (ArrayList<DetailModulePicBean>) gallery.getSerializableExtra("DetailModulePicBean")) {
            pictures.addAll(group.getType_list());
        }
        PicMode mode = new PicMode();
        mode.setTitle("左前45度");
        // Only a title is set, with no tags, and the mode is attached before the gallery page is
        // built from the intent.
        pictures.get(1).setPic_mode(mode);

        UsedCarGalleryTmpActivity page = Robolectric.buildActivity(UsedCarGalleryTmpActivity.class, gallery).setup().get();
        // Paging to item 1 and idling lets the page update its description text.
        page.mHvp_car_realpicture.setCurrentItem(1);
        idle();
        assertEquals("左前45度", page.mTv_img_desc.getText().toString());
    }

    @Test
    public void bottomBarConsultsCallsAndAddsToTheGarage() throws Exception {
        // Clears the static user so the consult tap sees a logged-out user, whatever earlier tests
        // did.
        CommonGlobal.userinfo = null;
        VehicleDetailsActivity details = open("10002");

        // consulting the car's condition goes to the chat, which first asks a logged-out user to log in
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_center).getVisibility());
        details.findViewById(R.id.rl_center).performClick();
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login page is told which prompt text to show.
        assertEquals("login_text_type_preferent", login.getStringExtra("login_text_type"));

        // the phone button dials the car's number
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted before the tap, and the dial intent is read only after an
        // idle.
        details.findViewById(R.id.tv_include_bottom_left).performClick();
        idle();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel scheme is checked, not the number itself.
        assertTrue(dial.getDataString(), dial.getDataString().startsWith("tel:"));

        // once logged in, the garage button adds the car to the user's garage
        AppUser.login("13912340030");
        // The garage add completes asynchronously, so the test waits on ShoppingCartManager
        // instead of asserting at once.
        details.findViewById(R.id.rl_focus).performClick();
        waitFor(() -> ShoppingCartManager.getInstance().isCarInShoppingCart("10002"));
    }

    @Test
    public void sharingToAWeChatChatSharesTheCardTheServerMakes() throws Exception {
        VehicleDetailsActivity details = open("10001");
        // The share button opens a CustomShareBoard popup. Its wechat button starts the share, and
        // the test waits until the bean's image URL points at an uploaded card.
        details.findViewById(R.id.iv_share).performClick();
        ((CustomShareBoard) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).wechat.performClick();
        waitFor(() -> String.valueOf(details.bean.getUrlImage()).contains("/upload/"));
    }

    /** A car that a signed order bought is sold: its page shows no share, garage or bottom bar. */
    @Test
    public void aSoldCarsPageHidesItsShareGarageAndBottomBar() throws Exception {
        AppUser.login();
        // Signing an order for car 10003 through the server marks that car as sold before its page
        // is opened.
        AppUser.post("/signature/sign", "order_code", AppUser.order("10003"));
        VehicleDetailsActivity details = open("10003");
        assertEquals(View.GONE, details.findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rl_focus).getVisibility());
        // rlRoot holds the bottom bar, which is gone for a sold car.
        assertEquals(View.GONE, details.rlRoot.getVisibility());
    }

    /**
     * Unwraps the pull-to-refresh view to reach the RecyclerView that holds the detail rows.
     */
    private static RecyclerView list(VehicleDetailsActivity details) {
        return ((PullToRefreshRecyclerView) details.findViewById(R.id.details_page_recycleview)).getRefreshableView();
    }

    /** The view of that id in the detail list's rows, scrolling down to it. */
    private static VehicleTopPicViewHolder topPicture(VehicleDetailsActivity details) {
        // Scans only the rows currently attached to the list. If several holders match, the last
        // one found wins, and null comes back when none is attached.
        VehicleTopPicViewHolder top = null;
        RecyclerView list = list(details);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof VehicleTopPicViewHolder) top = (VehicleTopPicViewHolder) holder;
        }
        return top;
    }

    /**
     * Scrolls to each adapter position in turn and idles so that row is laid out, then searches
     * every attached row for the id and returns the first match. If no row has the id, it throws
     * an AssertionError that names the id.
     */
    private static View row(VehicleDetailsActivity details, int id) throws Exception {
        RecyclerView list = list(details);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null) return found;
            }
        }
        throw new AssertionError("no row has " + id);
    }

    /**
     * Starts from the activity's decor view, so texts in other windows, such as popups, are not
     * collected.
     */
    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Walks depth first in child order. A view that is not VISIBLE stops the walk, so texts under
     * a hidden or gone parent are left out, and empty TextViews add nothing.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Advances the paused main looper by 50 ms and runs the tasks due by then, such as posted
     * layout passes and callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
