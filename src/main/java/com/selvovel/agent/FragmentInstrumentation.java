/*
 * Times the lifecycle callbacks and the first render of an android.app.Fragment for performance
 * reporting. Lifecycle hooks come in Before/After pairs. A Before hook stores a start time under a
 * key ending in _1 in the shared lifecycle map. The matching After hook stores the end under _2
 * and appends a named start/end entry to the page-load record. The measure, layout and draw hooks
 * use the same map: the first completed draw folds the collected render entries into the page-load
 * record, and each draw ending more than 16 ms after its measure start is sampled into the render
 * record. onAttachBefore sets the fragment and page name, and onDestroy hands this instance to
 * ApmUpload.
 */
package com.selvovel.agent;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.PageLoadEntity.MethodTimeEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FragmentInstrumentation implements IRenderViewListener, Instrumentation {
    private Fragment mFragment;
    /**
     * Page-load record; its item_time list gathers the commit, lifecycle and first-render entries
     * in the order the hooks append them.
     */
    private PageLoadEntity mPageLoadTime = new PageLoadEntity();
    /**
     * Render record; ts1 and ts2 are parallel lists of start and end times of slow draw passes,
     * capped at ViewRenderEntity.LENGTH pairs.
     */
    private ViewRenderEntity mViewRenderTime = new ViewRenderEntity();

    /**
     * Stays true until the first draw that follows a collected measure or layout entry; while it
     * is true, entries from onCreateView onward are recorded.
     */
    private boolean isFirstRender = true;
    /**
     * Posted by each measure pass. If it runs before viewDrawAfter has used and cancelled it, the
     * measure start is dropped, so a stale start is never paired with a later draw.
     */
    private Runnable clearMeasureStart = new Runnable() {
        @Override
        public void run() {
            lifecycle.remove("measure_1");
        }
    };

    /**
     * Millisecond timestamps keyed by hook name plus _1 (start) or _2 (end); it also holds
     * measure_1, layout_1 and draw_1 for the render hooks.
     */
    private Map<String, Long> lifecycle = new HashMap<>(8);
    /**
     * Measure, layout and draw entries of the first render; set to null once they are folded in,
     * which stops any further collection.
     */
    private List<MethodTimeEntity> render_times = new LinkedList<>();

    /**
     * Copy of ApmUpload.isenable taken when the instance is built; later changes to the static
     * flag do not reach this instance.
     */
    private boolean isenable = ApmUpload.isenable;

    public void onAttachBefore(Fragment fragment) {
        // The fragment is stored even when disabled, so onDestroy and injectContentView can still
        // reach it.
        mFragment = fragment;
        if (!isenable) {
            return;
        }
        putLifecycleTime("onAttach_1", System.currentTimeMillis());
        // The page name is the activity's simple class name, or '#' plus the fragment's simple
        // class name while no activity is attached.
        mViewRenderTime.name = mPageLoadTime.name = (mFragment.getActivity() != null ? mFragment.getActivity().getClass().getSimpleName() : "#" + mFragment.getClass().getSimpleName());
        Bundle bundle = mFragment.getArguments();
        // Only an attach that finds item_time empty and has arguments adds a commit entry,
        // spanning from start_commit to onAttach_1. getLong gives 0 when the key is absent, and
        // removing the key stops a later attach from reusing the same commit time.
        if (mPageLoadTime.item_time.size() == 0 && bundle != null) {
            long time = bundle.getLong("start_commit");
            bundle.remove("start_commit");
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("commit", (time),
                            getMethodTime("onAttach_1")
                    )
            );
        }
    }

    public void onAttachAfter() {
        if (!isenable) {
            return;
        }
        putLifecycleTime("onAttach_2", System.currentTimeMillis());
        // Attach entries are appended on every attach, not only during the first render.
        mPageLoadTime.item_time.add(
                new MethodTimeEntity("onAttach",
                        getMethodTime("onAttach_1"),
                        getMethodTime("onAttach_2")
                )
        );

        Log.e("apm_dev", "onAttachAfter====" + mPageLoadTime.item_time);
    }

    public void onCreateBefore() {
        // This hook does not check isenable. A repeated call keeps the earlier onCreate_1, because
        // start keys are not overwritten.
        putLifecycleTime("onCreate_1", System.currentTimeMillis());
    }

    public void onCreateAfter() {
        putLifecycleTime("onCreate_2", System.currentTimeMillis());
        mPageLoadTime.item_time.add(
                new MethodTimeEntity("onCreate",
                        getMethodTime("onCreate_1"),
                        getMethodTime("onCreate_2")
                )
        );
        Log.e("apm_dev", "onCreateAfter====" + mPageLoadTime.item_time);
    }

    public void onCreateViewBefore() {
        putLifecycleTime("onCreateView_1", System.currentTimeMillis());
    }

    public void onCreateViewAfter() {
        putLifecycleTime("onCreateView_2", System.currentTimeMillis());
        // Only the first render's view creation is recorded; views created after the first draw
        // add no entry here.
        if (isFirstRender) {
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("onCreateView",
                            getMethodTime("onCreateView_1"),
                            getMethodTime("onCreateView_2")
                    )
            );
        }
        Log.e("apm_dev", "onCreateViewAfter====" + mPageLoadTime.item_time);
    }

    public void onViewCreatedBefore() {
        putLifecycleTime("onViewCreated_1", System.currentTimeMillis());
    }

    public void onViewCreatedAfter() {
        putLifecycleTime("onViewCreated_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("onViewCreated",
                            getMethodTime("onViewCreated_1"),
                            getMethodTime("onViewCreated_2")
                    )
            );
        }

        Log.e("apm_dev", "onViewCreatedAfter====" + mPageLoadTime.item_time);

    }

    public void onActivityCreatedBefore() {
        putLifecycleTime("onActivityCreated_1", System.currentTimeMillis());
    }

    public void onActivityCreatedAfter() {
        putLifecycleTime("onActivityCreated_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("onActivityCreated",
                            getMethodTime("onActivityCreated_1"),
                            getMethodTime("onActivityCreated_2")
                    )
            );
        }
        Log.e("apm_dev", "onActivityCreatedAfter====" + mPageLoadTime.item_time);
    }

    public void onStartBefore() {
        putLifecycleTime("onStart_1", System.currentTimeMillis());
    }

    public void onStartAfter() {
        putLifecycleTime("onStart_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("onStart",
                            getMethodTime("onStart_1"),
                            getMethodTime("onStart_2")
                    )
            );
        }

        Log.e("apm_dev", "onStartAfter====" + mPageLoadTime.item_time);
    }

    public void onResumeBefore() {
        putLifecycleTime("onResume_1", System.currentTimeMillis());
    }

    public void onResumeAfter() {
        putLifecycleTime("onResume_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(
                    new MethodTimeEntity("onResume",
                            getMethodTime("onResume_1"),
                            getMethodTime("onResume_2")
                    )
            );
            // Clearing after the first resume drops every stored start, including any pending
            // measure_1, so later passes begin with fresh _1 values instead of the first-run ones.
            lifecycle.clear();
        }
        Log.e("apm_dev", "onResumeAfter====" + mPageLoadTime.item_time);
    }

    public void onPauseBefore() {
        // Pause times are only stored; no entry is appended for them.
        putLifecycleTime("onPause_1", System.currentTimeMillis());
    }

    public void onPauseAfter() {
        putLifecycleTime("onPause_2", System.currentTimeMillis());
    }


    public void onDestroy() {
        if (!isenable) {
            return;
        }
        // Does nothing when disabled or never attached; otherwise hands this instance to
        // ApmUpload, which can read both records through the Instrumentation getters.
        if (mFragment != null) {
            if (ApmUpload.isDebug)
                Log.i("apm_frag", mFragment + "   上传数据   " + mViewRenderTime);

            ApmUpload.getInstance().destoryActivity(this);

        }
    }

    @Override
    public void viewMeasureBefore(View view) {

        // measure_1 is written with put directly, so each measure pass replaces the previous
        // start, and the latest one is paired with the next draw.
        lifecycle.put("measure_1", System.currentTimeMillis());
        if (ApmUpload.isDebug) {
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewMeasureBefore");
        }
        // Queues the clear task on the view; viewDrawAfter cancels it once it has used this start.
        view.post(clearMeasureStart);
    }

    @Override
    public void viewMeasureAfter(View view) {
        // Collects only until the first render is folded in. The start is read but left in the
        // map, so viewDrawAfter can time the whole pass from it.
        if (render_times != null)
            render_times.add(
                    new MethodTimeEntity("onMeasure",
                            lifecycle.get("measure_1"),
                            System.currentTimeMillis())
            );
        if (ApmUpload.isDebug)
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewMeasureAfter");
    }

    @Override
    public void viewLayoutBefore(View view) {

        lifecycle.put("layout_1", System.currentTimeMillis());
        if (ApmUpload.isDebug)
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewLayoutBefore");
    }

    @Override
    public void viewLayoutAfter(View view) {
        // The layout start is removed as it is used, so each layout_1 pairs with exactly one
        // layout end.
        if (render_times != null)
            render_times.add(new MethodTimeEntity("onLayout",
                    lifecycle.remove("layout_1"),
                    System.currentTimeMillis()
            ));
        if (ApmUpload.isDebug)
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewLayoutAfter");
    }

    @Override
    public void viewDrawBefore(View view) {

        lifecycle.put("draw_1", System.currentTimeMillis());

        if (ApmUpload.isDebug)
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewDrawBefore");
    }

    @Override
    public void viewDrawAfter(View view) {
        if (!isenable) {
            return;
        }
        long now = System.currentTimeMillis();
        // Runs at most once, because it clears isFirstRender and render_times; it also needs at
        // least one measure or layout entry. For example, measure 1000–1004 and layout 1004–1006
        // plus draw 1006–1010 become three entries appended after the lifecycle entries.
        if (render_times != null && render_times.size() > 0 && isFirstRender) {
            isFirstRender = false;
            if (ApmUpload.isDebug)
                Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewDrawAfter");
            //加入第一次渲染数据
            render_times.add(new MethodTimeEntity("onDraw",
                    lifecycle.remove("draw_1"),
                    now
            ));
            mPageLoadTime.item_time.addAll(render_times);
            render_times = null;
        }
        // The measure start is consumed by every draw, so each pass is counted once. With start
        // 1000 and now 1030, td is 30, above 16, so 1000 and 1030 are sampled; with now 1010, td
        // is 10 and nothing is kept.
        Long start = lifecycle.remove("measure_1");
        if (start != null && start > 0 && mViewRenderTime.ts1.size() < ViewRenderEntity.LENGTH) {
            long td = now - start;

            if (td > 16) {
                if (ApmUpload.isDebug)
                    Log.i("apm_frag", mFragment + "  绘制 " + td + "");
                mViewRenderTime.ts1.add(start);
                mViewRenderTime.ts2.add(now);
            }
            // The start has been used, so the pending clear task is cancelled; when no start was
            // found it is left to run.
            view.removeCallbacks(clearMeasureStart);
        }

    }

    /**
     * lifecycle中缓存数据
     */
    private void putLifecycleTime(String method, long time) {
        if (lifecycle == null) {
            return;
        }
        if (ApmUpload.isDebug) {
            Log.i("apm_frag", mFragment + " putLifecycleTime====" + "method = [" + method + "], time = [" + time + "]");
        }
        // Start keys keep their first value: onCreate_1 stored at 100 stays 100 when a second call
        // arrives at 105. Keys not ending in 1 take the latest write, so onCreate_2 written at 120
        // and then 125 ends as 125.
        if (method.endsWith("1")) {//防止 写入的覆盖
            if (lifecycle.get(method) == null) {
                lifecycle.put(method, time);
            } else {
                if (ApmUpload.isDebug)
                    Log.i("apm_frag", "rep---" + "putLifecycleTime====" + "method = [" + method + "], time = [" + time + "]");
            }
        } else {
            lifecycle.put(method, time);
        }

    }

    /**
     * 获取一个方法的时间
     */
    private long getMethodTime(String method) {
        if (lifecycle == null) {
            return 0;
        }
        try {
            Long aLong = lifecycle.get(method);
            // A missing key yields 0 rather than null, so an After hook with no stored start
            // produces an entry that starts at 0.
            if (aLong != null) {
                return aLong;
            } else {
                return 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取两个方法之间的时间间隔
     */
    private long getMethodTimes(String method1, String method2) {
        if (lifecycle == null) {
            return 0;
        }
        long time2 = 0;
        try {
            time2 = lifecycle.get(method2);
            long time1 = lifecycle.get(method1);
            return (time2 - time1);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    public PageLoadEntity getPageLoadTimes() {
        // Returns the live record itself, so a caller also sees entries added later.
        return mPageLoadTime;
    }

    @Override
    public ViewRenderEntity getmViewRenderTimes() {
        return mViewRenderTime;
    }


    public View injectContentView(View v) {
        // When disabled, v is returned untouched. Otherwise the fragment set by onAttachBefore
        // supplies the activity context, and the caller must use the returned view, produced by
        // attaching v through a ContentFrameLayout that holds this instance.
        if (!isenable) {
            return v;
        }
        ContentFrameLayout contentFrameLayout = new ContentFrameLayout(mFragment.getActivity());
        contentFrameLayout.instrumentation = this;
        View view = contentFrameLayout.attachToViewGroup(v);
        return view;
    }
}
