/*
 * Robolectric tests for PriceAnalysisCurveView. They call setControlPoints with a list of points
 * and two ints, then inspect mControlPoints, the shifted copy mPointstmp and region directly.
 * Control points are worked out in setControlPoints itself; the shifted copy and the reported
 * region only exist after draw. That is why the last two tests draw onto a bitmap-backed Canvas
 * before asserting.
 */
package com.selvovel.u2market.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisCurveViewTest {

    /**
     * Each inner point gets two control points: its neighbouring midpoints moved by the offset
     * between the point and the midpoint of those midpoints, so the curve passes through it.
     */
    @Test
    public void innerPointsGetTwoControlPointsOnTheirTangent() {
        PriceAnalysisCurveView view = new PriceAnalysisCurveView(RuntimeEnvironment.getApplication());
        // Point 1 (100,40) is offset from (100,65) by (0,-25), and point 2 (200,80) is offset from
        // (200,65) by (0,+15). Each offset is added to both neighbouring midpoints.
        view.setControlPoints(new ArrayList<>(Arrays.asList(new Point(0, 100), new Point(100, 40),
                new Point(200, 80), new Point(300, 60))), 10, 0);

        // Two inner points times two control points gives four; the end points get none.
        assertEquals(4, view.mControlPoints.size());
        // midpoints (50,70) (150,60) (250,70); their midpoints (100,65) (200,65)
        assertEquals(new Point(50, 45), view.mControlPoints.get(0));
        // (150,60)+(0,-25) = (150,35) is the second control point of point 1. The next one,
        // (150,75) = (150,60)+(0,+15), is the first control point of point 2.
        assertEquals(new Point(150, 35), view.mControlPoints.get(1));
        assertEquals(new Point(150, 75), view.mControlPoints.get(2));
        assertEquals(new Point(250, 85), view.mControlPoints.get(3));
    }

    /** A control point that would leave the top edge is put 20 px right of the previous point. */
    @Test
    public void controlPointAboveTheTopIsPulledBack() {
        // Midpoints (50,5) and (150,55) meet at (100,30), so the offset of (100,10) is (0,-20) and
        // its first control point lands at y = 5-20 = -15.
        PriceAnalysisCurveView view = new PriceAnalysisCurveView(RuntimeEnvironment.getApplication());
        // the first control point of (100,10) would be (50,-15)
        view.setControlPoints(new ArrayList<>(Arrays.asList(new Point(0, 0), new Point(100, 10),
                new Point(200, 100))), 0, 0);

        // The x is 0+20 taken from the previous point (0,0). The y of 0 matches both the top edge
        // and that point's own y.
        assertEquals(new Point(20, 0), view.mControlPoints.get(0));
    }

    /**
     * Drawing shifts the filled copy deltaY + 8 px down, leaves the caller's points alone and
     * hands the filled area to the region listener.
     */
    @Test
    public void drawingShiftsTheFilledCurveAndReportsItsRegion() {
        PriceAnalysisCurveView view = new PriceAnalysisCurveView(RuntimeEnvironment.getApplication());
        ArrayList<Point> points = new ArrayList<>(Arrays.asList(new Point(0, 100), new Point(100, 40),
                new Point(200, 80), new Point(300, 60)));
        // The third argument is the deltaY that the filled copy is moved down by when drawing.
        view.setControlPoints(points, 0, 10);
        final Region[] reported = new Region[1];
        // The lambda keeps whatever region the view reports, so it can be compared by identity
        // afterwards.
        view.setRegionListener(r -> reported[0] = r);

        view.draw(new Canvas(Bitmap.createBitmap(320, 600, Bitmap.Config.ARGB_8888)));

        // 40 + deltaY 10 + 8 = 58; x is unchanged.
        assertEquals(new Point(100, 58), view.mPointstmp.get(1));
        // The caller's Point objects keep y = 40, so the downward shift is made on separate points
        // and not on the list that was passed in.
        assertEquals(new Point(100, 40), points.get(1));
        // assertSame requires the very Region object held in the view's region field, not an equal
        // copy.
        assertSame(view.region, reported[0]);
    }

    /** Two points have no inner control point: the curve and its filled copy run straight between them. */
    @Test
    public void twoPointsAreDrawnAsOneSegment() {
        PriceAnalysisCurveView view = new PriceAnalysisCurveView(RuntimeEnvironment.getApplication());
        view.setControlPoints(new ArrayList<>(Arrays.asList(new Point(0, 100), new Point(300, 40))), 0, 10);

        view.draw(new Canvas(Bitmap.createBitmap(320, 600, Bitmap.Config.ARGB_8888)));

        // With only the two end points there is no inner point, so setControlPoints adds nothing.
        assertEquals(0, view.mControlPoints.size());
        // The second end point is shifted the same way, 40+10+8 = 58, even without any control
        // points.
        assertEquals(new Point(300, 58), view.mPointstmp.get(1));
    }
}
