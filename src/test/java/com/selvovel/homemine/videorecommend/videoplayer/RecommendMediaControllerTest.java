/*
 * Puts a RecommendVideoPlayer into a bare activity and feeds it recommended cars through
 * setRecommendCars. The tests then check the full-screen pager's arrows, the car panel opened from
 * the recommend card's count layout, and the panel reopened during its slide-out. The car and cars
 * helpers build SearchViewListData with an id, a status and a video start time. layout gives the
 * player an exact 1080 by 1920 size, so the panel's RecyclerView creates its rows. recommendCard
 * finds the card among the controller's children. While the test instance is registered on
 * EventBus, its onClick collects every RecommendClickEvent into clicks.
 */
package com.selvovel.homemine.videorecommend.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.homemine.videorecommend.event.RecommendClickEvent;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.solrino.usedcar.R;
import com.solrino.usedcar.videoplaylib.TimerSmartRecommendVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The recommend player's controller on the built XinVideoPlayer: the full-screen car pager's
 * arrows and the car panel opened from the recommended-car count.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendMediaControllerTest {

    /**
     * Events are collected only while the second test has this instance registered.
     */
    private final ArrayList<RecommendClickEvent> clicks = new ArrayList<>();

    @Subscribe
    public void onClick(RecommendClickEvent event) {
        clicks.add(event);
    }

    private static SearchViewListData car(String id, String status, String start) {
        SearchViewListData car = new SearchViewListData();
        car.setCarid(id);
        car.setStatus(status);
        car.setCarnotime("2019-05");
        // The start time differs per car, and the helper passes a null start through unchanged.
        car.setVideo_start_time(start);
        return car;
    }

    private static ArrayList<SearchViewListData> cars(SearchViewListData... list) {
        ArrayList<SearchViewListData> cars = new ArrayList<>();
        for (SearchViewListData car : list) {
            cars.add(car);
        }
        return cars;
    }

    /**
     * EXACTLY specs fix the size, so the panel list lays out its rows and getChildCount counts
     * them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pagerArrowsHideAtEitherEndAndNeverStepPastIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendVideoPlayer player = new RecommendVideoPlayer(activity);
        activity.setContentView(player);

        // Three cars give pages 0 to 2. On page 0 there is nothing before, so prev is hidden while
        // next is shown.
        player.setRecommendCars(cars(car("1", "1", "0"), car("2", "1", "10"), car("3", "1", null)));
        ViewPager pager = player.findViewById(R.id.vp_recommend);
        View prev = player.findViewById(R.id.iv_recommend_prev);
        View next = player.findViewById(R.id.iv_recommend_next);
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Two steps reach the last page, 2, where next hides. The third click leaves the pager on
        // page 2.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());

        // Stepping back from the last page shows next again.
        prev.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());

        // a single car has no second page to step to
        player.setRecommendCars(cars(car("4", "1", "0")));
        assertEquals(View.INVISIBLE, player.findViewById(R.id.iv_recommend_next).getVisibility());
    }

    @Test
    public void panelTapOnASoldCarOnlyToastsAndOnAnotherOpensItsDetails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendVideoPlayer player = new RecommendVideoPlayer(activity);
        activity.setContentView(player);
        // The first car has status -2 and the second has status 1. The two cars take different
        // paths when tapped.
        player.setRecommendCars(cars(car("11", "-2", "0"), car("12", "1", "10")));
        // Registration comes before any tap. The finally block unregisters even when an assertion
        // fails, so the instance never stays subscribed after the test.
        EventBusUtils.register(this);
        try {
            TimerSmartRecommendVideoView card = recommendCard(player);
            card.getRecommendCarCountLayout().performClick();
            RecyclerView list = player.findViewById(R.id.rv_recommend_list);
            // The panel opens on the count layout's click, and the player is laid out only after
            // that, so the list has its two rows to click.
            layout(player);
            assertEquals(2, list.getChildCount());

            // The status -2 car only shows a toast. No event is posted and no activity is started.
            list.getChildAt(0).performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(0, clicks.size());
            assertNull(shadowOf(activity).getNextStartedActivity());

            list.getChildAt(1).performClick();
            // Anything queued on the main looper runs before the event count and the started
            // intent are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, clicks.size());
            // The rank is the car's place counted from 1: the second car gives "2".
            assertEquals("2", clicks.get(0).rank);
            assertEquals("12", clicks.get(0).carId);
            assertEquals(RecommendClickEvent.ButtonType.IDBUTTON_RECOMMOND, clicks.get(0).button);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.selvovel.details.cardetails.VehicleDetailsActivity", started.getComponent().getClassName());
            assertEquals("12", started.getStringExtra("car_id"));
            assertEquals("u2_158", started.getStringExtra("from_pid"));
        } finally {
            EventBusUtils.unregister(this);
        }
    }

    @Test
    public void panelOpenedAgainWhileItSlidesOutStaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendVideoPlayer player = new RecommendVideoPlayer(activity);
        activity.setContentView(player);
        player.setRecommendCars(cars(car("21", "1", "0"), car("22", "1", "10")));
        TimerSmartRecommendVideoView card = recommendCard(player);
        card.getRecommendCarCountLayout().performClick();
        // a tap on the background starts the slide-out; the card is tapped again before it ends
        player.findViewById(R.id.rl_recommend_background).performClick();
        card.getRecommendCarCountLayout().performClick();
        RecyclerView list = player.findViewById(R.id.rv_recommend_list);
        layout(player);
        // Two laid-out rows show that the panel and its list are still open after the second tap.
        assertEquals(2, list.getChildCount());
    }

    /** The recommend card among the player's controller views. */
    private static TimerSmartRecommendVideoView recommendCard(RecommendVideoPlayer player) {
        // The controller is treated as a ViewGroup and its children are scanned. The last
        // TimerSmartRecommendVideoView found is returned, or null when there is none.
        ViewGroup controller = (ViewGroup) player.getVideoController();
        TimerSmartRecommendVideoView card = null;
        for (int i = 0; i < controller.getChildCount(); i++) {
            if (controller.getChildAt(i) instanceof TimerSmartRecommendVideoView) {
                card = (TimerSmartRecommendVideoView) controller.getChildAt(i);
            }
        }
        return card;
    }
}
