/*
 * Times one activity's load and its later slow frames. Lifecycle before and after hooks store
 * timestamps in a map under names ending in _1 or _2. On the first render these are turned into
 * PageLoadEntity entries: startActivity, an optional previous onPause, onCreate, onStart,
 * onResume, then the collected onMeasure and onLayout entries and onDraw. After that, frames whose
 * measure-to-draw span exceeds 16 ms go into ViewRenderEntity. A static list of live instances
 * lets a new activity read the pause times of the one it replaced. On destroy the data goes to
 * ApmUpload and the lists are cleared.
 */
package com.selvovel.agent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 实现绘制时间的收集
 */
public class ActivityInstrumentation implements IRenderViewListener, Instrumentation {
    /**
     * Shared by all instances in creation order, so the second-to-last entry is the activity
     * created just before the newest one.
     */
    private static List<ActivityInstrumentation> mInstrumentations = new LinkedList<>();
    private Activity activity;

    private PageLoadEntity mPageLoadTime = new PageLoadEntity();
    private ViewRenderEntity mViewRenderTime = new ViewRenderEntity();


    private boolean isFirstRender = true;

    /**
     * The class name compared in viewDrawAfter to decide whether the first draw triggers
     * start_app_moniter.
     */
    static String launch;

    /**
     * Posted when a measure starts. If it runs before a draw removes it, the stale measure start
     * is dropped, so a later draw cannot pair with it.
     */
    private Runnable clearMeasureStart = new Runnable() {
        @Override
        public void run() {
            lifecycle.remove("measure_1");
        }
    };

    @Override
    public PageLoadEntity getPageLoadTimes() {
        return mPageLoadTime;
    }

    @Override
    public ViewRenderEntity getmViewRenderTimes() {
        return mViewRenderTime;
    }


    private Map<String, Long> lifecycle = new HashMap<>();
    /**
     * Collects onMeasure and onLayout entries until the first draw. It is then set to null, so
     * later frames add nothing.
     */
    private List<PageLoadEntity.MethodTimeEntity> render_times = new LinkedList<>();

    /**
     * Read once per instance; a later change to ApmUpload.isenable does not affect an existing
     * instance.
     */
    private boolean isenable = ApmUpload.isenable;


    public boolean isenable() {
        return isenable;
    }

    /**
     * Clears this activity's pause stamps. Because _1 stamps keep their first value, the coming
     * onPause then records a fresh onPause_1.
     */
    public void startActivityForResult(Intent intent) {
        intent.putExtra("apm_start", System.currentTimeMillis());
        lifecycle.remove("onPause_1");
        lifecycle.remove("onPause_2");
        if (ApmUpload.isDebug) {
            Log.i("apm_act", "startActivityForResult====" + System.currentTimeMillis());
        }
    }

    /**
     * onCreateBefore appends this instance before calling here, so the result is the activity
     * opened just before it. Returns null with fewer than two entries.
     */
    ActivityInstrumentation getTopInstrument() {

        int size = mInstrumentations.size();
        if (size < 2) {
            return null;
        }
        return mInstrumentations.get(size - 2);
    }

    public void onCreateBefore(Activity activity) {
        this.activity = activity;

        if (!isenable) {
            return;
        }
        long curTime = System.currentTimeMillis();
        putLifecycleTime("onCreate_1", curTime);

        if (!mInstrumentations.contains(this)) {
            mInstrumentations.add(this);
        }
        ActivityInstrumentation top = null;
        long intent_time = 0;

        // The extra is removed so a later onCreateBefore reading the same intent falls back to the
        // onCreate_1 time.
        if (activity.getIntent() != null) {
            intent_time = activity.getIntent().getLongExtra("apm_start", 0);
            activity.getIntent().removeExtra("apm_start");
        }

        mViewRenderTime.name = activity.getClass().getSimpleName();

        // With no apm_start stamp, startActivity becomes a zero-length span: intent_time and
        // action both equal onCreate_1.
        if (intent_time == 0) {
            intent_time = getMethodTime("onCreate_1");
        }

        Log.i("apm", "activity  ->" + mViewRenderTime.name);

        if (mPageLoadTime != null) {
            mPageLoadTime.name = mViewRenderTime.name;
            long action = getMethodTime("onCreate_1");

            top = getTopInstrument();
            if (top != null) {

                Log.i("apm",top.activity!=null? top.activity.getClass().getName():"-----------");
                PageLoadEntity.MethodTimeEntity timeEntity = top.onPauseTime();
                // 解决 页面跳转引起的时间问题
                if (timeEntity.ts1 > 0 && timeEntity.ts1 > intent_time && timeEntity.ts2 > timeEntity.ts1) {
                    action = timeEntity.ts1;
                    mPageLoadTime.item_time.add(timeEntity);
                }
            }

            if (isFirstRender) {
                // Inserted at index 0 so startActivity comes before any onPause entry added just
                // above.
                mPageLoadTime.item_time.add(0, new PageLoadEntity.MethodTimeEntity("startActivity", intent_time, action));
            }

        }
    }

    private PageLoadEntity.MethodTimeEntity onPauseTime() {
        return new PageLoadEntity.MethodTimeEntity("onPause", getMethodTime("onPause_1"), getMethodTime("onPause_2"));

    }

    public void onCreateAfter() {
        if (!isenable) {
            return;
        }
        putLifecycleTime("onCreate_2", System.currentTimeMillis());
        // ApmUpload is told of every onCreate, not only the first render.
        ApmUpload.getInstance().createActivity(getMethodTime("onCreate_1"), getMethodTime("onCreate_2"));

        if (isFirstRender) {
            mPageLoadTime.item_time.add(new PageLoadEntity.MethodTimeEntity("onCreate", getMethodTime("onCreate_1"), getMethodTime("onCreate_2")));
        }
    }

    /**
     * The start, resume and pause hooks have no isenable check, so they fill the map even when
     * collection is off.
     */
    public void onStartBefore() {
        putLifecycleTime("onStart_1", System.currentTimeMillis());

    }

    public void onStartAfter() {
        putLifecycleTime("onStart_2", System.currentTimeMillis());

        if (isFirstRender) {
            mPageLoadTime.item_time.add(new PageLoadEntity.MethodTimeEntity("onStart", getMethodTime("onStart_1"), getMethodTime("onStart_2")));
        }
    }


    public void onResumeBefore() {
        putLifecycleTime("onResume_1", System.currentTimeMillis());

    }

    public void onResumeAfter() {
        long curTime = System.currentTimeMillis();
        putLifecycleTime("onResume_2", curTime);

        if (isFirstRender) {
            mPageLoadTime.item_time.add(new PageLoadEntity.MethodTimeEntity("onResume", getMethodTime("onResume_1"), getMethodTime("onResume_2")));
            // The map is cleared after the first resume entry. From then on the _1 stamps take new
            // values, and lookups of earlier stamps return 0.
            lifecycle.clear();
        }


    }

    public void onPauseBefore() {
        putLifecycleTime("onPause_1", System.currentTimeMillis());
    }

    public void onPauseAfter() {
        putLifecycleTime("onPause_2", System.currentTimeMillis());
    }

    /**
     * The data is handed to ApmUpload before the lists are cleared; reversing the order would hand
     * over empty lists.
     */
    public void onDestroy() {
        if (!isenable) {
            return;
        }
        if (activity != null) {
            Log.i("apm_act", activity + "   上传数据   " + mViewRenderTime);
            ApmUpload.getInstance().destoryActivity(this);
            mPageLoadTime.item_time.clear();
            mViewRenderTime.ts1.clear();
            mViewRenderTime.ts2.clear();


        }
        mInstrumentations.remove(this);

    }

    @Override
    public void viewMeasureBefore(View view) {
        // Written directly rather than through putLifecycleTime, so each measure overwrites the
        // earlier start.
        lifecycle.put("measure_1", System.currentTimeMillis());
        if (ApmUpload.isDebug) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewMeasureBefore");
        }
        view.post(clearMeasureStart);
    }

    @Override
    public void viewMeasureAfter(View view) {
        if (render_times != null) {
            render_times.add(new PageLoadEntity.MethodTimeEntity("onMeasure", getMethodTime("measure_1"), System.currentTimeMillis()));
        }
        if (ApmUpload.isDebug) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewMeasureAfter");
        }
    }


    @Override
    public void viewLayoutBefore(View view) {
        lifecycle.put("layout_1", System.currentTimeMillis());
        if (ApmUpload.isDebug) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewLayoutBefore");
        }
    }

    @Override
    public void viewLayoutAfter(View view) {
        if (render_times != null) {
            render_times.add(new PageLoadEntity.MethodTimeEntity("onLayout", getMethodTime("layout_1"), System.currentTimeMillis()));
        }
        if (ApmUpload.isDebug) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewLayoutAfter");
        }
    }

    @Override
    public void viewDrawBefore(View view) {
        lifecycle.put("draw_1", System.currentTimeMillis());
        if (ApmUpload.isDebug) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewDrawBefore");
        }
    }

    @Override
    public void viewDrawAfter(View view) {
        if (!isenable) {
            return;
        }
        long curTime = System.currentTimeMillis();

        // Runs once, and only after at least one measure or layout entry was collected.
        if (render_times != null && render_times.size() > 0 && isFirstRender) {
            isFirstRender = false;
            if (ApmUpload.isDebug) {
                Log.i("apm_act", activity + "  ActivityInstrumentation.viewDrawAfter");
            }
            String location;
            if (activity != null) {
                location = activity.getClass().getName();
            } else {
                location = view.getContext().getClass().getName();
            }
            if (!TextUtils.isEmpty(launch) && launch.equals(location)) {
                ApmUpload.getInstance().start_app_moniter(curTime);
            }


            render_times.add(new PageLoadEntity.MethodTimeEntity("onDraw", getMethodTime("draw_1"), curTime));
            mPageLoadTime.item_time.addAll(render_times);
            render_times = null;
        }


        // Removing the start pairs it with at most one draw. Example: measure_1 5000 and draw 5030
        // gives 30 > 16, so both ends are kept; 5010 gives 10 and is skipped. Pairs stop being
        // added once ts1 holds ViewRenderEntity.LENGTH entries.
        Long measure_1 = lifecycle.remove("measure_1");
        if (measure_1 != null && measure_1 > 0 && mViewRenderTime.ts1.size() < ViewRenderEntity.LENGTH) {
            long val = curTime - measure_1;

            if (val > 16) {
                if (ApmUpload.isDebug) {
                    Log.i("apm_act", activity + "  绘制 " + val);
                }
                mViewRenderTime.ts1.add(measure_1);
                mViewRenderTime.ts2.add(curTime);
            }
            view.removeCallbacks(clearMeasureStart);
        }
    }

    /**
     * A _1 (before) stamp keeps its first value, while any other stamp overwrites, so the latest
     * after-call wins.
     */
    private void putLifecycleTime(String method, long time) {
        if (lifecycle == null) {
            return;
        }
        Log.i("apm_act", activity + "method = [" + method + "], time = [" + time + "]");
        if (method.endsWith("1")) {
            if (lifecycle.get(method) == null) {
                lifecycle.put(method, time);
            } else {
                if (ApmUpload.isDebug) {
                    Log.i("apm_act", "rep---putLifecycleTime" + "====method = [" + method + "], time = [" + time + "]");
                }
            }
        } else {
            lifecycle.put(method, time);
        }
    }

    /**
     * Returns 0 for a missing stamp, which callers treat as absent.
     */
    private long getMethodTime(String method) {
        if (lifecycle == null) {
            return 0;
        }
        try {
            Long val = lifecycle.get(method);
            return val != null ? val : 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * If either stamp is missing, unboxing the null value throws, and the catch returns 0.
     */
    private long getMethodTimes(String method1, String method2) {
        if (lifecycle == null) {
            return 0;
        }
        try {
            long t2 = lifecycle.get(method2);
            long t1 = lifecycle.get(method1);
            return t2 - t1;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Needs activity set by onCreateBefore first. The new layout attaches to the activity and
     * keeps this instance in its instrumentation field.
     */
    public void injectContentView() {
        if (!isenable) {
            return;
        }
        ContentFrameLayout decorView = new ContentFrameLayout(activity);
        decorView.attachToActivity(activity);
        decorView.instrumentation = this;
    }

    public void onWindowFocusChangedAfter() {
    }
}
