/*
 * Opens the video recommend page with a link whose param query carries JSON with brandid 1 and an
 * empty serieid. The server answers with the videos of that brand's cars. The first test triggers
 * a pull-up and gets an empty second page, which adds a footer and limits the list to
 * pull-from-start. The second test checks one video's car card and follows its booking button to
 * the reservation form with the car's id.
 */
package com.selvovel.homemine.videorecommend.videolist;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendVideoPlayer;
import com.solrino.commonbusiness.reservation.ReservationInfoActivity;
import com.solrino.usedcar.R;
import com.solrino.usedcar.apiserver.ApiServer;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VideoRecommendActivityTest {

    /** The link's brand picks the server's videos of its cars; the next page is empty, which adds the footer and stops pull-up. */
    @Test
    @SuppressWarnings("unchecked")
    public void linkParamsPickTheVideosAndAnEmptyPageAddsTheFooterAndStopsPullUp() throws Exception {
        VideoRecommendActivity page = openAudiVideos();
        PullToRefreshRecyclerView view = page.findViewById(R.id.ai1);
        RecyclerView list = view.getRefreshableView();
        waitFor(() -> page.getVideoCount() == 1); // the one video of an 奥迪
        // The RecyclerView creates child rows only during layout. Without measure and layout,
        // getChildAt(0) would have no row to search.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ViewGroup container = list.getChildAt(0).findViewById(R.id.rq);
        assertTrue(container.findViewById(R.id.bt2) instanceof RecommendVideoPlayer);

        // The private refresh listener is read by reflection, so the pull-up callback can be
        // called directly instead of through a touch gesture.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<RecyclerView>) f.get(view)).onPullUpToRefresh(view);
        // A count of 2 is the one video plus the footer that the empty second page adds.
        waitFor(() -> page.getVideoCount() == 2);
        // View type 1 at position 1 marks the footer row after the single video.
        assertEquals(1, list.getAdapter().getItemViewType(1));
        // After the empty page the mode allows only pull-from-start, so the list cannot be pulled
        // up again.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());
    }

    /** A video shows its car, whose 预约看车 opens the home-visit booking form for that car. */
    @Test
    public void aVideosCarShowsAndItsBookingOpensTheForm() throws Exception {
        VideoRecommendActivity page = openAudiVideos();
        AppUser.waitFor(page, "奥迪A4L 准新车看点", "奥迪A4L 2021款 45 TFSI 臻选动感型", "20.87万", "预约看车", "在线咨询");
        AppUser.tap(page, "预约看车");
        assertEquals("10012", AppUser.next(page, ReservationInfoActivity.class).getIntent().getStringExtra("carid"));
    }

    private static VideoRecommendActivity openAudiVideos() throws Exception {
        ApiServer.startForApp();
        // The JSON is URI-encoded, so its braces and quotes survive as the value of the param
        // query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecommendActivity.class)
                .setData(Uri.parse("app://video?param=" + Uri.encode("{\"talkCarParam\":{\"brandid\":\"1\",\"serieid\":\"\"}}")));
        return Robolectric.buildActivity(VideoRecommendActivity.class, intent).setup().get();
    }
}
