/*
 * Shows a top-anchored, full-width dialog that pages through the user's recently viewed cars and
 * opens a car's details when its page is tapped. onCreate builds the window and views, then
 * loadList starts MyTask, which reads the stored id string off the main thread, drops the current
 * car and requests the details for the remaining ids through a cached HTTP preload. The result is
 * sorted, capped by setData and put into a FootAdapter on the pager. Any empty or failed step ends
 * in noBrowseHis. The show, dismiss, cancel, slide and click handlers send tracking events under
 * the pid from getPid.
 */
package com.selvovel.details.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.U2HttpHelper;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserDataSyncUtils;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 走马灯.
 */
public class FootprintDialog extends BaseDialog {
    public TextView tv_detail_footprint_title;
    public TextView tv_detail_footprint_nohis;
    public TouchViewPager vp_detail_footprint_pager;
    public RelativeLayout rl_detail_footprint_loading;
    public Context mContext;
    public FootAdapter mAdapter;
    public String mCarId;
    /**
     * Number of pages actually handed to the adapter after the 20-item cap; it is the denominator
     * of the title counter.
     */
    public int mListSize = 0;
    /**
     * Set when the dialog is shown and read on dismiss to report the viewing time in seconds.
     */
    public long mTimeStart = 0;
    /**
     * Never reset, so the slide event is sent at most once per dialog instance, even across
     * repeated shows.
     */
    public boolean mHasEventSlide = false;
    /**
     * Comma-joined ids sent as caridlist; it is rebuilt from empty on each task run and also
     * drives the sort order in sortList.
     */
    public String carIdList = "";

    /**
     * Instantiates a new Footprint dialog.
     *
     * @param context the context
     * @param carId   the car id
     */
    public FootprintDialog(Context context, String carId) {
        super(context);
        mContext = context;
        mCarId = carId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this has to precede
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_footprint, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Forces the content to the full screen width in pixels, overriding MATCH_PARENT so the
        // dialog spans edge to edge.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        setContentView(view, layoutParams);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        // Views must be bound before loadList, because the task's callbacks write to the pager,
        // title and loading views.
        initView();
        loadList();
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SSEventUtils.sendGetOnEventUxinUrl("w", "footprint_page", getPid());
                // Integer division on dismiss truncates, e.g. 12,345 ms elapsed is reported as
                // time=12.
                mTimeStart = System.currentTimeMillis();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SSEventUtils.sendGetOnEventUxinUrl("q", "footprint_quit#time=" + (System.currentTimeMillis() - mTimeStart) / 1000, getPid());
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // A cancel (back key or outside touch) also dismisses the dialog, so both the
                // close and the quit events are sent.
                SSEventUtils.sendGetOnEventUxinUrl("c", "close_footprint", getPid());
            }
        });

    }

    @Override
    public void show() {

        // On the first show the dialog is not yet created and the pager is null, so only later
        // shows rewind to the first page, and only when the adapter has items.
        if (vp_detail_footprint_pager != null) {
            if (vp_detail_footprint_pager.getAdapter() != null && vp_detail_footprint_pager.getAdapter().getCount() > 0) {
                vp_detail_footprint_pager.setCurrentItem(0);
            }
        }
        super.show();
    }

    public final void initView() {
        vp_detail_footprint_pager = (TouchViewPager) findViewById(R.id.vp_detail_footprint_pager);
        tv_detail_footprint_title = (TextView) findViewById(R.id.tv_detail_footprint_title);
        tv_detail_footprint_nohis = (TextView) findViewById(R.id.tv_detail_footprint_nohis);
        rl_detail_footprint_loading = (RelativeLayout) findViewById(R.id.rl_detail_footprint_loading);
        vp_detail_footprint_pager.setPageTransformer(false, new FootTransform());
        // Keeps three pages on each side of the current one alive, so neighbouring cards stay laid
        // out for the page transformer.
        vp_detail_footprint_pager.setOffscreenPageLimit(3);
        vp_detail_footprint_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions are zero-based, so selecting index 2 of 20 pages shows "(3/20)".
                tv_detail_footprint_title.setText(String.format("浏览历史(%d/%d)", position + 1, mListSize));
                if (!mHasEventSlide) {
                    mHasEventSlide = true;
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_slide_footprint", getPid());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_detail_footprint_pager.setOnPagerItemClickListener(new TouchViewPager.OnPagerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                SearchViewListData itemData = mAdapter.getItemData(position);
                if (itemData != null) {
                    if (!"-2".equals(itemData.getStatus()) && !"-4".equals(itemData.getStatus())) {//处理下架车源
                        // Only cars whose status is neither -2 nor -4 open the details screen;
                        // those two statuses show a toast instead.
                        Intent intent = new Intent(mContext, VehicleDetailsActivity.class);
                        intent.putExtra("car_id", itemData.getCarid());
                        intent.putExtra("from_pid", "u2_90");
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                        dismiss();
                        SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_footprint#rank=" + (position + 1) + "/carid=" + itemData.getCarid(), "u2_90");
                    } else {
                        XinToast toast = XinToast.makeText(mContext, mContext.getString(R.string.new_is_dealed), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        // The title stays hidden until setData or noBrowseHis decides what to show.
        tv_detail_footprint_title.setVisibility(View.INVISIBLE);
    }

    public final void sortList(ArrayList<SearchViewListData> list) {
        // Ranks the list by the order of ids in carIdList before sorting, so pages follow that
        // order rather than the server's.
        UserDataSyncUtils.updateSerchViewListIndex(carIdList, list);
        UserDataSyncUtils.sortSearchViewDataList(list);
    }

    /**
     * Callers sort first, so the cap keeps the first twenty items in sorted order; a null or empty
     * list shows the no-history state instead.
     */
    public final void setData(ArrayList<SearchViewListData> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList<SearchViewListData> subList = arrayList;
            if (arrayList.size() > 20) {
                // E.g. 35 items become a new list of the first 20 and the title reads "(1/20)";
                // the copy detaches the adapter's list from the subList view.
                subList = new ArrayList<>(arrayList.subList(0, 20));
            }
            mListSize = subList.size();
            mAdapter = new FootAdapter(mContext, subList);
            vp_detail_footprint_pager.setAdapter(mAdapter);
            tv_detail_footprint_title.setVisibility(View.VISIBLE);
            tv_detail_footprint_title.setText(String.format("浏览历史(%d/%d)", 1, mListSize));
        } else {
            noBrowseHis();
        }
    }


    /**
     * Hides the spinner and shows the title together with the empty-history text; it is reached
     * from setData and from every failure branch of the task.
     */
    public final void noBrowseHis() {
        hideLoading();
        tv_detail_footprint_title.setVisibility(View.VISIBLE);
        tv_detail_footprint_nohis.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        rl_detail_footprint_loading.setVisibility(View.GONE);
    }

    public final void loadList() {
        MyTask task = new MyTask(this);
        // The stored ids are read on the network I/O executor, not on the main thread.
        task.executeOnExecutor(AppExecutors.getInstance().networkIO());
    }

    /**
     * The type My task.
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {
        /**
         * The M footprint dialog.
         */
        public WeakReference<FootprintDialog> mFootprintDialog;

        /**
         * Instantiates a new My task.
         *
         * @param dialog the dialog
         */
        public MyTask(FootprintDialog dialog) {
            // A weak reference keeps a pending task from holding a dismissed dialog in memory; if
            // it has been collected, onPostExecute does nothing.
            mFootprintDialog = new WeakReference<FootprintDialog>(dialog);
        }

        @Override
        public String doInBackground(Void... params) {
            return MSeenDAOImpl.getInstance().getRequestParams();
        }

        @Override
        public void onPostExecute(String result) {
            final FootprintDialog footprintDialog = mFootprintDialog.get();
            if (footprintDialog != null) {
                final TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
                // Cleared before rebuilding so that a second run does not append to ids from an
                // earlier one.
                footprintDialog.carIdList = "";
                if (!TextUtils.isEmpty(result)) {
                    String[] split = result.split(",");
                    for (int i = 0; i < split.length; i++) {
                        // Skips the car currently being viewed, e.g. result "a,b,c" with mCarId
                        // "b" yields "a,c"; other duplicates are kept.
                        if (!TextUtils.equals(footprintDialog.mCarId, split[i])) {
                            if (!TextUtils.isEmpty(footprintDialog.carIdList)) {
                                footprintDialog.carIdList += ",";
                            }
                            footprintDialog.carIdList += split[i];
                        }
                    }
                    // If every stored id was the current car, no request is made.
                    if (TextUtils.isEmpty(footprintDialog.carIdList)) {
                        footprintDialog.noBrowseHis();
                        return;
                    }
                    params.put("caridlist", footprintDialog.carIdList);
                    params.put("list_type", "14");
                    params.put("search_cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
                    CacheKey key = new CacheKey(Global.urlConfig.url_info_get_ids_detail().getUrl(), params);
                    HttpSender.preload(footprintDialog.mContext, key, new CacheCallback(key) {
                        @Override
                        public boolean isValid(UxinCacheBean cacheBean) {
                            // Accepts a cached entry only if its timestamp lies within 300,000 ms
                            // (5 minutes) of now in either direction.
                            return cacheBean != null && Math.abs(cacheBean.ts - System.currentTimeMillis()) < 5 * 60 * 1000;
                        }

                        @Override
                        public UxinCacheBean load(CacheKey key) {
                            String cacheKey = URLUtils.contact(key.mUrl, key.mParams);
                            String ret = U2HttpHelper.postSync(footprintDialog.mContext, key.mUrl, key.mParams);
                            // An empty response yields a null bean, which onResult treats as a
                            // failure.
                            if (TextUtils.isEmpty(ret)) {
                                return null;
                            }
                            UxinCacheBean bean = new UxinCacheBean();
                            // A non-empty errMessage marks the response as failed; onResult only
                            // parses beans whose errMessage is empty.
                            bean.errMessage = U2HttpHelper.checkHttpResponse(key.mUrl, ret);
                            bean.cacheKey = cacheKey;
                            bean.cacheValue = ret;
                            bean.ts = System.currentTimeMillis();
                            return bean;
                        }

                        @Override
                        public void onResult(UxinCacheBean cacheBean) {
                            // The spinner is hidden first, whatever the outcome.
                            footprintDialog.hideLoading();
                            if (cacheBean != null && TextUtils.isEmpty(cacheBean.errMessage)) {
                                JsonBean<SearchView> searchViewJsonBean = new JsonBean<SearchView>();
                                // If parsing throws, the freshly built empty bean is kept and the
                                // null-data check below decides.
                                try {
                                    searchViewJsonBean = U2Gson.getInstance().fromJson(cacheBean.cacheValue,
                                            new TypeToken<JsonBean<SearchView>>() {
                                            }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (searchViewJsonBean == null || searchViewJsonBean.getData() == null) {
                                    footprintDialog.noBrowseHis();
                                    return;
                                }

                                SearchView view = searchViewJsonBean.getData();
                                if (view == null) {
                                    XinToast.makeText(footprintDialog.mContext, "无记录", Toast.LENGTH_SHORT).show();
                                    footprintDialog.noBrowseHis();
                                    return;
                                }
                                // Sorting before setData keeps the pages in the order of
                                // carIdList.
                                footprintDialog.sortList(view.getList());
                                footprintDialog.setData(view.getList());
                            } else {
                                footprintDialog.noBrowseHis();
                            }
                        }
                    });


                } else {
                    footprintDialog.noBrowseHis();
                }
            }
        }
    }

    /**
     * 获取pid
     */
    public final String getPid() {
        // The same constant is hard-coded as from_pid and in the car click event.
        return "u2_90";
    }
}
