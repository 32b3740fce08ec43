/*
 * Shows stored recommended messages in a list and opens a tapped one in a web view. onCreate
 * builds a RecommendPresenter, which registers itself through setPresenter, then starts it so its
 * DAO exists before MyTask loads messages on the networkIO executor and before the read-all call.
 * MyTask stores the loaded list in the list field and hands it to RecommendMessageAdapter, or
 * shows the empty view when nothing came back. A tapped row's JSON data is parsed into a MsgInfo,
 * and its push_url extra decides whether a web page opens.
 */
package com.hyphenate.easeui.message.recommend;

import com.hyphenate.easeui.R;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.bean.resp.user_favcarlist.UserFavCarDealerBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class RecommendMessageActivity extends BaseActivity implements RecommendContract.View, AdapterView.OnItemClickListener {
    public TopBarLayout mTop_bar;
    public SBListView sbListview;
    public LinearLayout llEmpty;
    public RecommendMessageAdapter mAdapter;
    public Button btEmptyMsgButton;
    public RecommendContract.Presenter presenter;
    /**
     * Holds the same list the adapter shows once MyTask has run; onItemClick indexes into it, so
     * until loading finishes it is empty.
     */
    public ArrayList<MyMsgBean> list = new ArrayList<>();

    /**
     * Loads messages off the main thread and updates the views when done; the activity is held
     * weakly so a pending task does not keep a closed screen alive, and both steps do nothing once
     * it has been collected.
     */
    public static class MyTask extends AsyncTask<Void, Void, ArrayList<MyMsgBean>> {
        public WeakReference<RecommendMessageActivity> mRecommendMessageActivity;

        public MyTask(RecommendMessageActivity activity) {
            mRecommendMessageActivity = new WeakReference<>(activity);
        }

        @Override
        public ArrayList<MyMsgBean> doInBackground(Void... voids) {
            RecommendMessageActivity activity = mRecommendMessageActivity.get();
            if (activity != null) {
                // Assigning the field as well as returning the result keeps onItemClick's lookups
                // aligned with the rows the adapter receives.
                activity.list = activity.presenter.getMysgBean();
                return activity.list;
            }
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<MyMsgBean> e) {
            RecommendMessageActivity activity = mRecommendMessageActivity.get();
            if (activity != null) {

          // A null result (activity gone or DAO returned null) and an empty list both show the
          // empty view instead of the list.
          if ((e != null) && (e.size() > 0)) {
                    activity.llEmpty.setVisibility(View.GONE);
                    activity.sbListview.setVisibility(View.VISIBLE);
                    activity.mAdapter.setList(e);
                } else {
                    activity.llEmpty.setVisibility(View.VISIBLE);
                    activity.sbListview.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_recommend_message_activity);
        this.findView();
        // The constructor calls setPresenter on this view, which is what fills the presenter field
        // used on the next line.
        new RecommendPresenter(this);
        // start must come before setData and setAllRecommendMsgReaded because it creates the DAO
        // that both calls go through.
        presenter.start();
        initUI();
        setOnClickListener();
        setData();
        presenter.setAllRecommendMsgReaded();
    }

    private void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.new_top_bar);
        sbListview = (SBListView) findViewById(R.id.sb_list_view);
        llEmpty = (LinearLayout) findViewById(R.id.empty_view);
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("精选推荐")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        getThis().finish();
                    }
                });
        // Created with a null list; the adapter reports zero rows until MyTask calls setList.
        mAdapter = new RecommendMessageAdapter(null, getThis());
        initEmptyView();
        sbListview.setAdapter(mAdapter);
        // Pull-to-refresh is disabled and left swiping is turned off, so the list is loaded only
        // by the setData call in onCreate.
        sbListview.setMode(PullToRefreshBase.Mode.DISABLED);
        sbListview.getRefreshableView().setLeftSwiping(false);
    }

    private void setData() {
        // Runs MyTask on the app's networkIO executor rather than AsyncTask's default serial
        // executor.
        new MyTask(this).executeOnExecutor(AppExecutors.getInstance().networkIO());
    }

    /**
     * 设置空view
     */
    private void initEmptyView() {
        TextView tv_info = llEmpty.findViewById(R.id.tv_info);
        TextView tv_info_tip = llEmpty.findViewById(R.id.tv_info_tip);
        View view_icon = llEmpty.findViewById(R.id.iv_icon);
        // The button gets this activity as its listener, handled in onClick by returning
        // RESULT_OK, but it is hidden below together with the tip and icon, leaving only the text
        // line visible.
        btEmptyMsgButton = llEmpty.findViewById(R.id.bt_empty_msg_button);
        btEmptyMsgButton.setOnClickListener(this);
        tv_info.setText("您还没有收到消息哦");
        tv_info_tip.setVisibility(View.GONE);
        btEmptyMsgButton.setVisibility(View.GONE);
        view_icon.setVisibility(View.GONE);
    }

    private void setOnClickListener() {
        sbListview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped position is reduced by one before indexing list, so position 1 reads entry 0;
        // that entry's data string is parsed from JSON into MsgInfo.
        MyMsgBean.MsgInfo info = U2Gson.getInstance().fromJson(list.get(position-1).getData(), MyMsgBean.MsgInfo.class);
        skip2DetailActivity(info);
    }

    /**
     * Copies matching properties from the dealer bean into a new SearchViewListData; if copying
     * throws, the trace is printed and the object is returned as far as it was filled.
     */
    public SearchViewListData UserFavCarDealerBeanToSearchViewListData(UserFavCarDealerBean userFavCarDealerBean){
        SearchViewListData searchViewListData = new SearchViewListData();
        try {
            BeanUtils.copyProperties(userFavCarDealerBean, searchViewListData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchViewListData;
    }

    /**
     * 跳转到内容详情：读取消息附加字段中的 type 与 push_url，
     * push_url 不为空时用网页打开
     */
    private void skip2DetailActivity(MyMsgBean.MsgInfo info) {
        if ( info == null){
            return;
        }
        // Defaults apply when the extra map lacks a key: type stays "2" and push_url stays empty,
        // which opens nothing.
        String push_url="";
        String type="2";
        Map<String, String> extra = info.getExtra();
        // Only the type and push_url keys are read; any other extras are ignored.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            switch (key) {
                case "type":
                    type = value;
                    break;
                case "push_url":
                    push_url = value;
                    break;
            }
        }
        switch (type) {
            case "2":
                break;
        }
        // Only a non-empty push_url leads anywhere: it is passed through URLUtils.contactFromApp
        // and routed to the webView page with the share-button flag set to 1 and a
        // slide-in-from-right transition. For example, extras holding only type "3" change type
        // but leave push_url empty, so the tap does nothing.
        if (push_url != null && !TextUtils.isEmpty(push_url)) {
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            XRouterUtil factory = XRouterUtil.factory(this, XRouterConstant.getUri("webView", "/webView"), intent);
            factory.overridePendingTransition(R.anim.gc_in_from_right, R.anim.gc_out_to_left);
            factory.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_empty_msg_button:
                // Reports RESULT_OK to the calling screen before closing.
                getThis().setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
