/*
 * Lists the violation queries saved in the local database and lets the user reuse one, swipe one
 * away, or clear them all. initUI sets up the top bar with a clear action, the left-swipe list and
 * its adapter, then starts LoadHistoryTask. That task reads every record on a background thread
 * and hands the list to the activity on the main thread. The records field is shared state: item
 * clicks, swipe removal and clearing all work on it. The matching database deletes run on the disk
 * IO executor. Tapping a record returns it under the "url" extra with RESULT_OK and closes the
 * screen.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.utils.DialogHelper;
import com.selvovel.commonmodules.view.SlideCutListView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QueryViolationHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SlideCutListView.RemoveListener {

    private TopBarLayout topBar;
    private SlideCutListView cutListView;
    private HistoryAdapter historyAdapter;

    /**
     * Empty until LoadHistoryTask delivers its result, which replaces this list object rather than
     * copying into it.
     */
    private ArrayList<QueryViolationBean> records = new ArrayList<>();

    @Override
    public BaseActivity getThis() {
        return getActivityInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra);
        bindViews();
        initUI();
    }

    private void bindViews() {
        topBar = (TopBarLayout) findViewById(R.id.b05);
        cutListView = (SlideCutListView) findViewById(R.id.ad0);
    }

    @Override
    public void onClick(View v) {
    }

    private void loadHistory() {
        // Running on the thread pool executor keeps the read from queuing behind other AsyncTasks
        // on the default serial executor.
        new LoadHistoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The task is static and holds the activity only weakly, so it does not keep a closed screen
     * alive. If the activity has been collected, the result is dropped.
     */
    static class LoadHistoryTask extends AsyncTask<Void, Void, List<QueryViolationBean>> {

        WeakReference<QueryViolationHistoryActivity> activityRef;

        LoadHistoryTask(QueryViolationHistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected void deliverResult(List<QueryViolationBean> records) {
            final QueryViolationHistoryActivity activity = activityRef.get();
            if (activity != null) {
                // The list from findAll becomes the activity's own records, so later removals and
                // the clear action act on that same object.
                activity.records = (ArrayList<QueryViolationBean>) records;
                activity.historyAdapter.setData(activity.records);
            }
        }

        @Override
        protected List<QueryViolationBean> doInBackground(Void... params) {
            // The application context is used because the static task has no strong activity
            // reference to draw one from.
            final UxinUsedcarDatabase db = UxinUsedcarDatabase.getInstance(AppContextHolder.getApp()
                    .getApplicationContext());
            return db.getQueryViolationDao().findAll();
        }

        @Override
        protected void onPostExecute(final List<QueryViolationBean> data) {
            // onPostExecute runs on the main thread, which is where the adapter may be updated.
            deliverResult(data);
        }
    }

    private void confirmClear() {
        final DialogHelper dialogHelper = new DialogHelper(getActivityInstance());
        // The dialog has a single message and no per-line listeners. Cancel only dismisses it,
        // while confirm dismisses it and starts the database clear.
        dialogHelper.setContent(new String[]{getString(R.string.ub)}, new View.OnClickListener[]{}).setCancelButton(getString(R.string.ew), new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHelper.getDialog().dismiss();
                    }
                }).setConfirmButton(getString(R.string.ud), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                try {
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            final UxinUsedcarDatabase db = UxinUsedcarDatabase.getInstance(getApplicationContext());
                            // Every record still in the list is deleted from the database. The
                            // in-memory list is only cleared after this call returns, through a
                            // post to the main thread, so deleteItems receives all of them.
                            db.getQueryViolationDao().deleteItems(records);
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    records.clear();
                                    historyAdapter.setData(records);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // This catches failures raised while handing the job to the executor, not
                    // failures inside the background run.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
        // The record is captured before removal so the background delete still has it.
        final QueryViolationBean bean = records.get(position);
        records.remove(bean);
        // The list updates at once, and the database row is deleted later on the disk IO thread.
        historyAdapter.setData(records);
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final UxinUsedcarDatabase db = UxinUsedcarDatabase.getInstance(getApplicationContext());
                db.getQueryViolationDao().deleteItem(bean);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into records because the adapter was given this same list.
        QueryViolationBean bean = records.get(position);
        Intent intent = new Intent();
        intent.putExtra("url", bean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar().setTitleText("违章查询历史")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View topView) {
                        getActivityInstance().finish();
                    }
                })
                .setRightTextAttri("清空", 14, getResources().getColor(R.color.cp))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty history shows a toast instead of opening the confirm dialog.
                        if (records == null || records.size() == 0) {
                            ToastUtils.show("亲，您没有查违章历史记录哦~");
                            return;
                        }
                        confirmClear();
                    }
                });

        cutListView.setOnItemClickListener(this);
        // Only leftward swipes remove a row, and each swipe reaches removeItem through the
        // listener set below.
        cutListView.setType(SlideCutListView.SlideType.ONLY_LEFT);
        cutListView.setRemoveListener(this);
        historyAdapter = new HistoryAdapter(null, getActivityInstance(), R.layout.to);
        cutListView.setAdapter(historyAdapter);

        // Loading starts last because deliverResult calls historyAdapter.setData, so the adapter
        // must already exist.
        loadHistory();
    }

    public BaseActivity getActivityInstance() {
        return this;
    }
}
