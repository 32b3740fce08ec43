/*
 * Measures, for each laid-out row from the first to the last visible position, how much of its
 * video container lies between topOffset and screenHeight, in screen pixels. The row with the
 * largest share keeps its player, every other player met is paused, and the winner is started
 * unless it is already playing. That player is returned, or null when no visible row has one.
 */
package com.selvovel.homemine.videorecommend.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvovel.homemine.videorecommend.bean.VideoRecommendItemData;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendVideoPlayer;

import java.util.List;

/**
 * Picks the video to play once the list stops: of the visible rows, the one whose video container
 * shows most between the top bar (topOffset) and the screen bottom; after a scroll to a row, the
 * first visible row. That player starts, the other visible ones pause.
 */
public class ScrollHelper {

    private final int containerId;
    private final int topOffset;
    private final int screenHeight;

    public ScrollHelper(int containerId, int topOffset, int screenHeight) {
        this.containerId = containerId;
        this.topOffset = topOffset;
        this.screenHeight = screenHeight;
    }

    public RecommendVideoPlayer playVisibleVideo(Context context, LinearLayoutManager layoutManager, List<VideoRecommendItemData> data, boolean scrolledToTop) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        RecommendVideoPlayer best = null;
        int bestHeight = 0;
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the i >= 0 test
        // stops the loop there.
        for (int i = first; i >= 0 && i <= last && i < data.size(); i++) {
            View item = layoutManager.findViewByPosition(i);
            RecommendVideoPlayer player = item == null || data.get(i).getType() == 1 ? null : findPlayer(item.findViewById(containerId));
            if (player == null) {
                continue;
            }
            int visible = visibleHeight(item.findViewById(containerId));
            // With scrolledToTop the first player found wins and all later ones pause. Otherwise
            // only a strictly larger height takes over, so two rows both showing 400 px keep the
            // earlier one.
            if (best == null || (!scrolledToTop && visible > bestHeight)) {
                if (best != null) {
                    best.onVideoPause();
                }
                best = player;
                bestHeight = visible;
            } else {
                player.onVideoPause();
            }
        }
        if (best != null && !best.isPlaying()) {
            best.start();
        }
        return best;
    }

    private int visibleHeight(View container) {
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        // Example: a container with its top at y 100 and height 600, with topOffset 200 and
        // screenHeight 1920, gives top 200, bottom 700 and visible 500. A container wholly above
        // the bar gives a negative span, which is clamped to 0.
        int top = Math.max(location[1], topOffset);
        int bottom = Math.min(location[1] + container.getHeight(), screenHeight);
        return Math.max(0, bottom - top);
    }

    private RecommendVideoPlayer findPlayer(View container) {
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof RecommendVideoPlayer) {
                    return (RecommendVideoPlayer) group.getChildAt(i);
                }
            }
        }
        return null;
    }
}
