/*
 * Times the lifecycle callbacks and first render of an androidx Fragment. Before hooks store _1
 * start times in a shared map, and After hooks store _2 end times and append named start/end
 * entries to the page-load record. The measure, layout and draw hooks collect the first render's
 * entries and sample slow draw passes into the render record. The commit entry comes from a public
 * start_time_inject field read by reflection. onDestroy reports both records to ApmUpload and then
 * empties them, so a reattached instance begins a fresh record.
 */
package com.selvovel.agent;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.PageLoadEntity.MethodTimeEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Fragmentv4Instrumentation implements IRenderViewListener, Instrumentation {
    private Fragment mFragment;
    /**
     * Page-load record; item_time holds commit, lifecycle and first-render entries in the order
     * they are appended.
     */
    private PageLoadEntity mPageLoadTime = new PageLoadEntity();
    /**
     * Render record; ts1 and ts2 are parallel start and end lists of slow draws, capped at
     * ViewRenderEntity.LENGTH.
     */
    private ViewRenderEntity mViewRenderTime = new ViewRenderEntity();
    /**
     * True until the first draw after a collected measure or layout; it gates the entries from
     * onCreateView onward.
     */
    private boolean isFirstRender = true;
    /**
     * Posted on each measure pass. If it runs before viewDrawAfter has cancelled it, the measure
     * start is dropped so it cannot pair with a later draw.
     */
    private Runnable clearMeasureStart = new Runnable() {
        @Override
        public void run() {
            lifecycle.remove("measure_1");
        }
    };

    /**
     * Millisecond timestamps keyed by hook name with _1 or _2, plus measure_1, layout_1 and draw_1
     * from the render hooks.
     */
    private Map<String, Long> lifecycle = new HashMap<>(8);
    /**
     * First-render measure, layout and draw entries; becomes null once they are moved into the
     * page-load record.
     */
    private List<MethodTimeEntity> render_times = new LinkedList<>();
    /**
     * Taken from ApmUpload.isenable once, at construction.
     */
    private boolean isenable = ApmUpload.isenable;

    public boolean isenable() {
        return isenable;
    }

    public void onAttachBefore(Fragment fragment) {
        mFragment = fragment;
        if (!isenable) {
            return;
        }
        putLifecycleTime("onAttach_1", System.currentTimeMillis());
        // The page name is 'ActivityName#FragmentName' from simple class names, or just the
        // fragment's simple name while no activity is attached.
        mViewRenderTime.name = mPageLoadTime.name = new StringBuilder().append(mFragment.getActivity() != null ? mFragment.getActivity().getClass().getSimpleName() + "#" : "").append(mFragment.getClass().getSimpleName()).toString();
        //firstlaunch加入commit时间
        if (mPageLoadTime.item_time.size() == 0) {
            try {
                //读取Fragment类中注入的start_time_inject字段
                Field startTimeField = mFragment.getClass().getField("start_time_inject");
                Long commitTime = (Long) startTimeField.get(mFragment);
                // The commit entry runs from the injected time to the onAttach_1 start recorded
                // just above.
                mPageLoadTime.item_time.add(new MethodTimeEntity("commit", commitTime, getMethodTime("onAttach_1")));
                if (ApmUpload.isDebug)
                    Log.i("apm_frag", "commmit_time====" + commitTime);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void onAttachAfter() {
        if (!isenable) {
            return;
        }
        putLifecycleTime("onAttach_2", System.currentTimeMillis());
        // Attach entries are appended on every attach, not only during the first render.
        mPageLoadTime.item_time.add(new MethodTimeEntity("onAttach", getMethodTime("onAttach_1"), getMethodTime("onAttach_2")));
    }

    public void onCreateBefore() {
        putLifecycleTime("onCreate_1", System.currentTimeMillis());
    }

    public void onCreateAfter() {
        putLifecycleTime("onCreate_2", System.currentTimeMillis());
        mPageLoadTime.item_time.add(new MethodTimeEntity("onCreate", getMethodTime("onCreate_1"), getMethodTime("onCreate_2")));
    }

    public void onCreateViewBefore() {
        putLifecycleTime("onCreateView_1", System.currentTimeMillis());
    }

    public void onCreateViewAfter() {
        putLifecycleTime("onCreateView_2", System.currentTimeMillis());

        // Views created after the first draw add no entry.
        if (isFirstRender) {
            mPageLoadTime.item_time.add(new MethodTimeEntity("onCreateView", getMethodTime("onCreateView_1"), getMethodTime("onCreateView_2")));
        }
    }

    public void onViewCreatedBefore() {
        putLifecycleTime("onViewCreated_1", System.currentTimeMillis());
    }

    public void onViewCreatedAfter() {
        putLifecycleTime("onViewCreated_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(new MethodTimeEntity("onViewCreated", getMethodTime("onViewCreated_1"), getMethodTime("onViewCreated_2")));
        }
    }

    public void onActivityCreatedBefore() {
        putLifecycleTime("onActivityCreated_1", System.currentTimeMillis());
    }

    public void onActivityCreatedAfter() {
        putLifecycleTime("onActivityCreated_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(new MethodTimeEntity("onActivityCreated", getMethodTime("onActivityCreated_1"), getMethodTime("onActivityCreated_2")));
        }
    }

    public void onStartBefore() {
        putLifecycleTime("onStart_1", System.currentTimeMillis());
    }

    public void onStartAfter() {
        putLifecycleTime("onStart_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(new MethodTimeEntity("onStart", getMethodTime("onStart_1"), getMethodTime("onStart_2")));
        }
    }

    public void onResumeBefore() {
        putLifecycleTime("onResume_1", System.currentTimeMillis());
    }

    //onResume方法后调用
    public void onResumeAfter() {
        putLifecycleTime("onResume_2", System.currentTimeMillis());
        if (isFirstRender) {
            mPageLoadTime.item_time.add(new MethodTimeEntity("onResume", getMethodTime("onResume_1"), getMethodTime("onResume_2")));
            // Clearing drops all stored starts, so later lifecycle passes record new _1 values.
            lifecycle.clear();
        }
    }

    public void onPauseBefore() {
        putLifecycleTime("onPause_1", System.currentTimeMillis());
    }

    public void onPauseAfter() {
        // Pause times are stored but no entry is appended.
        putLifecycleTime("onPause_2", System.currentTimeMillis());

    }


    public void onDestroy() {
        if (!isenable) {
            return;
        }
        if (mFragment != null) {
            if (ApmUpload.isDebug)
                Log.i("apm_frag", mFragment + "   上传数据   mViewRenderTime=" + mViewRenderTime + " mPageLoadTime=" + mPageLoadTime);
            // Both records go to ApmUpload, then their lists are emptied, so a later attach finds
            // item_time empty and records a commit entry again.
            ApmUpload.getInstance().page_load(mPageLoadTime);
            ApmUpload.getInstance().render(mViewRenderTime);
            mPageLoadTime.item_time.clear();
            mViewRenderTime.ts1.clear();
            mViewRenderTime.ts2.clear();
        }
    }

    @Override
    public void viewMeasureBefore(View view) {

        lifecycle.put("measure_1", System.currentTimeMillis());
        if (ApmUpload.isDebug) {
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewMeasureBefore");
        }
        // viewDrawAfter cancels this task once it has consumed the measure start.
        view.post(clearMeasureStart);
    }

    @Override
    public void viewMeasureAfter(View view) {
        if (render_times != null) {
            // getMethodTime turns a missing measure start into 0 instead of null.
            render_times.add(new MethodTimeEntity("onMeasure", getMethodTime("measure_1"), System.currentTimeMillis()));
        }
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
        if (render_times != null)
            render_times.add(new MethodTimeEntity("onLayout", getMethodTime("layout_1"), System.currentTimeMillis()));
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
        if (ApmUpload.isDebug)
            Log.i("apm_frag", mFragment + "  Fragmentv4Instrumentation.viewDrawAfter");
        long now = System.currentTimeMillis();
        // Runs at most once: it needs a collected entry and then resets both isFirstRender and
        // render_times. The onDraw entry spans draw_1 to now.
        if (render_times != null && render_times.size() > 0 && isFirstRender) {
            isFirstRender = false;
            //加入第一次渲染数据
            render_times.add(new MethodTimeEntity("onDraw", getMethodTime("draw_1"), now));
            mPageLoadTime.item_time.addAll(render_times);
            if (ApmUpload.isDebug)
                Log.i("apm_frag", mFragment + "页面第一次渲染" + mPageLoadTime);
            render_times = null;
        }
        // Each draw consumes the measure start. A start of 2000 with now at 2040 gives td 40, so
        // the pair is sampled; now at 2012 gives 12 and nothing is kept.
        Long start = lifecycle.remove("measure_1");
        if (start != null && start > 0 && mViewRenderTime.ts1.size() < ViewRenderEntity.LENGTH) {
            long td = now - start;
            if (td > 16) {
                if (ApmUpload.isDebug)
                    Log.i("apm_frag", mFragment + "  绘制 " + td + " >16ms");
                mViewRenderTime.ts1.add(start);
                mViewRenderTime.ts2.add(now);
            }
            view.removeCallbacks(clearMeasureStart);
        }
    }

    /**
     * lifecycle中缓存数据
     */
    private void putLifecycleTime(String method, long time) {
        if (lifecycle == null) return;
        // Start keys are written once: onStart_1 set at 300 ignores a later 310. Other keys always
        // take the newest value.
        if (method.endsWith("1")) {//防止 写入的覆盖
            if (lifecycle.get(method) == null) {
                lifecycle.put(method, time);
            }
        } else {
            lifecycle.put(method, time);
        }
    }

    /**
     * 获取一个方法的时间
     */
    private long getMethodTime(String method) {
        if (lifecycle == null) return 0;
        try {
            Long aLong = lifecycle.get(method);
            // An absent key gives 0, so an After hook without its Before yields an entry starting
            // at 0.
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
        if (lifecycle == null) return 0;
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
        // Returns the live record, which later hooks keep changing.
        return mPageLoadTime;
    }

    @Override
    public ViewRenderEntity getmViewRenderTimes() {
        return mViewRenderTime;
    }

    public View injectContentView(View v) {
        // When disabled, v is returned unchanged. Otherwise the fragment must already be set by
        // onAttachBefore, and the caller must use the view returned from attaching v through a
        // ContentFrameLayout that holds this instance.
        if (!isenable) {
            return v;
        }
        ContentFrameLayout contentFrameLayout = new ContentFrameLayout(mFragment.getActivity());
        contentFrameLayout.instrumentation = this;
        View view = contentFrameLayout.attachToViewGroup(v);
        return view;
    }
}
