/*
 * Drives XinVideoPlayer and its XinMediaController under Robolectric through one whole playback of
 * a 3-second media file: prepare, play, a pause by double tap, a pause and resume from the play
 * button, a seek to the middle, and the end of playback. Network and media are both shadowed, so
 * the file itself is never read and prepare succeeds at once. The player's states are read as
 * plain numbers: -1 before start(), 0 right after it, then 1, 2, 5 and 6 as the assertion messages
 * label them. Work posted to VideoMediaManager's media thread and to the main looper runs only
 * when the test idles those loopers, which is why settle() follows every step that waits on the
 * media player.
 */
package com.solrino.usedcar.videoplaylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.xinplayer.VideoMediaManager;
import com.solrino.usedcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XinMediaControllerTest {

    /**
     * Gives each test run a fresh folder, which JUnit deletes when the test ends, so the video
     * file never outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs what the media thread has queued, then what it posted back to the main thread. */
    private static void settle() {
        // The media looper is idled first because what it runs posts results to the main thread;
        // idling in the other order would leave those callbacks queued and the state unchanged.
        shadowOf(VideoMediaManager.instance().mMediaHandlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the player. */
    private static void tap(View player) {
        // Down and up share one time and one point, so the player reads the pair as a tap rather
        // than a press or a drag.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            player.dispatchTouchEvent(MotionEvent.obtain(now, now, action, player.getWidth() / 2f, player.getHeight() / 2f, 0));
        }
        // Runs only the main-thread work that is due now; anything posted with a delay waits for
        // an idleFor that moves the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controllerFollowsThePlayerThroughPreparePlayPauseSeekAndCompletion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as connected Wi-Fi, so start() runs with the network in that
        // state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The file stays empty; ShadowMediaPlayer answers from the info registered under this
        // exact path, so setVideoPath must be given the same absolute path.
        File video = folder.newFile("check.mp4");
        // MediaPlayer under Robolectric: this local file plays for 3 s and prepares at once
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        XinVideoPlayer player = new XinVideoPlayer(activity);
        activity.setContentView(player);
        XinMediaController controller = player.mVideoController;
        player.setVideoPath(video.getAbsolutePath());
        assertEquals(-1, player.getCurrentState());

        player.start();
        assertEquals(0, player.getCurrentState());
        // Before this the state is still 0; settle() runs the prepare on the media thread, then
        // its callback on the main thread, giving 1 and the 3000 ms duration.
        settle();
        assertEquals("prepared", 1, player.getCurrentState());
        assertEquals(3000, player.getDuration());

        View playButton = controller.findViewById(R.id.imgvideo_player);
        // The click is handled before it returns, so the state can be checked without idling.
        playButton.performClick();
        assertEquals("playing", 2, player.getCurrentState());
        assertTrue(VideoMediaManager.instance().getMediaPlayer().isPlaying());
        assertEquals(View.VISIBLE, controller.ll_multi_controller.getVisibility());

        // a tap on the picture hides the controls, a double tap pauses, the play button plays on
        tap(player);
        assertEquals(View.GONE, controller.ll_multi_controller.getVisibility());
        // Moves the clock 1 s past the first tap, so it is not paired with the next two, which
        // then count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(player);
        tap(player);
        assertEquals("paused", 5, player.getCurrentState());
        playButton.performClick();
        assertEquals(2, player.getCurrentState());

        playButton.performClick();
        assertEquals("paused", 5, player.getCurrentState());
        assertTrue(!VideoMediaManager.instance().getMediaPlayer().isPlaying());

        // dragging the seek bar to the middle seeks there and plays on
        controller.mCustomSeekBar.mSeekBar.setProgress(500);
        // Called directly because no finger touches the bar. The test expects progress 500 to mean
        // half the duration: 3000 ms / 2 = 1500 ms, give or take 50 ms.
        controller.onStopTrackingTouch(controller.mCustomSeekBar.mSeekBar);
        settle();
        assertEquals(2, player.getCurrentState());
        assertEquals(1500, player.getCurrentPosition(), 50);
        // 1600 ms is more than the 1500 ms left after the seek, so playback runs past the end. The
        // settle() after it delivers the completion, giving state 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        settle();
        assertEquals("completed", 6, player.getCurrentState());
        assertEquals(View.VISIBLE, controller.repeatvideowhole.getVisibility());
        assertEquals(View.GONE, controller.ll_multi_controller.getVisibility());
    }
}
