/*
 * Exercises RadarView under Robolectric with RadarBean lists built by scores, where every bean has
 * the same title and takes its score from the given values. One case draws two data sets of
 * unequal length onto a 300×300 bitmap. The other enables animation, runs the main looper for one
 * simulated second, and then checks the beans the view holds.
 */
package com.selvovel.u2market.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selvovel.modules.dependence.bean.RadarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RadarViewTest {

    private static List<RadarBean> scores(double... values) {
        List<RadarBean> list = new ArrayList<>();
        for (double value : values) {
            RadarBean bean = new RadarBean();
            bean.setTitle("车况");
            bean.setScore(value);
            list.add(bean);
        }
        return list;
    }

    /** Two compared cars rated on a different number of axes: the grid follows the first, each shape its own points. */
    @Test
    public void aSecondCarWithFewerAxesIsStillDrawn() {
        RadarView view = new RadarView(RuntimeEnvironment.getApplication());
        // The first car has six axes and the second has five.
        view.setDataList(Arrays.asList(scores(80, 70, 60, 90, 50, 40), scores(60, 60, 60, 60, 60)));
        view.layout(0, 0, 300, 300);

        // A real ARGB_8888 bitmap canvas makes draw run fully, including the second, shorter
        // shape.
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        // count follows the first list (6), not the second (5).
        assertEquals(6, view.count);
    }

    /** A car's radar with animation on: once it has run, the average outline keeps its scores. */
    @Test
    public void theAnimatedRadarKeepsTheAverageScores() {
        RadarView view = new RadarView(RuntimeEnvironment.getApplication());
        view.setEnableAnimator(true);
        List<RadarBean> data = scores(80, 70, 60, 90, 50);
        for (RadarBean bean : data) {
            bean.setAvg_score(65d);
        }
        view.setData(data);
        // This advances the main looper's clock by one second so that the animation finishes
        // before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        for (RadarBean bean : view.data) {
            assertEquals(Double.valueOf(65), bean.getAvg_score());
        }
        // Index 3 was given a score of 90 and must still hold it once the animation has run.
        assertEquals(90d, view.data.get(3).getScore(), 0);
    }
}
