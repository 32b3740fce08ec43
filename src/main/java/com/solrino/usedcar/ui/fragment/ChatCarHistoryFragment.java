/*
 * Shows the user's recently viewed cars as a bottom dialog over the chat screen. When the user
 * taps a car, it sends that car into the current chat as a rich message. initViews wires the views
 * and calls loadData half a second later; loadData asks the presenter for cars using the request
 * key from the seen-cars DAO. The presenter answers through the RecordView callbacks, and
 * onCarListLoaded keeps the filtered list in carList, which item taps index into. sendCarMessage
 * needs the host activity to be a ChatActivity, sends to its chatUserId, restarts ChatActivity and
 * dismisses the dialog. Lifecycle overrides bracket their super calls with the instrumentation
 * object's before/after hooks.
 */
package com.solrino.usedcar.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.cache.ChatCarCache;
import com.solrino.usedcar.hx.ChatActivity;
import com.solrino.usedcar.ui.adapter.ChatCarHistoryAdapter;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.dialog.ProgressDialogHelper;
import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.dao.impl.MRemovedOrderDAOImpl;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.global.AppGlobal;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.CarListUtils;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.DeviceUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.modules.city.CityManager;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.config.ApiUrls;
import com.selvovel.usedcar.mine.record.CarRecordContract;
import com.selvovel.usedcar.mine.record.CarRecordPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:看过的车列表
 */
@NBSInstrumented
public class ChatCarHistoryFragment extends DialogFragment implements CarRecordContract.RecordView {

    private SBListView listView;
    private ImageButton closeButton;
    private RelativeLayout closeContainer;
    private View rootView;
    private ChatCarHistoryAdapter adapter;
    /**
     * Assigned only through setPresenter; loadData calls it, so it has to be set before the first
     * load runs.
     */
    private CarRecordContract.RecordPresenter presenter;
    private LoadingHelper statusView;
    /**
     * Same list object that onCarListLoaded hands to the adapter and filters in place, so its
     * indices follow the rows shown; onCarItemClick reads it with a position one higher than the
     * index.
     */
    private ArrayList<SearchViewListData> carList;
    /**
     * Supplies the request key and local entries; initViews sets it to seenDao, and its runtime
     * type picks the branch taken in onCarListLoaded.
     */
    private BaseLocalListDAO dataSource;
    /**
     * DAO singletons shared with the rest of the app; seenDao also gets each loaded car id in the
     * order-list branch of onCarListLoaded.
     */
    private final MOrderDAOImpl orderDao = MOrderDAOImpl.getInstance();
    private final MRemovedOrderDAOImpl removedOrderDao = MRemovedOrderDAOImpl.getInstance();
    private final MSeenDAOImpl seenDao = MSeenDAOImpl.getInstance();
    private ProgressDialogHelper progressHelper;

    /**
     * Takes no arguments, so no bundle is attached to the new fragment.
     */
    public static ChatCarHistoryFragment newInstance2() {
        return new ChatCarHistoryFragment();
    }

    /**
     * Runs onAttachCompat after the platform attach, between the instrumentation's before and
     * after hooks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(context);
        onAttachCompat(context);
        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    /**
     * Only on SDK versions below 23 does this overload also call onAttachCompat.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            onAttachCompat(activity);
        }
    }

    /**
     * Adds the dialog only when a manager is given and this fragment is not already added, so a
     * repeated show call is ignored rather than adding the fragment twice.
     */
    @Override
    public void show(FragmentManager manager, String s) {
        if (manager != null && !isAdded()) {
            try {
                Class<?> dialogCls = Class.forName("android.support.v4.app.DialogFragment");
                Object object = dialogCls.getConstructor().newInstance();
                Field fieldD = dialogCls.getDeclaredField("mDismissed");
                fieldD.setAccessible(true);
                fieldD.set(object, false);
                Field fieldS = dialogCls.getDeclaredField("mShownByMe");
                fieldS.setAccessible(true);
                fieldS.set(object, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fragment is added under tag s with no container view, so it appears only as its
            // dialog.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, s);
            ft.d();
        }
    }

    /**
     * Uses dismissAllowingStateLoss so a dismiss after the host has saved its state does not
     * throw; skipped when getFragmentManager() is null, as it is once the fragment is detached.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        // Lets the back key cancel the dialog.
        setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus a quarter of it: a 1920 px screen gives 1920 - 480 =
        // 1440 px; with integer division a 1921 px screen also loses 480.
        layoutParams.height = DensityUtils.getScreenHeight((Context) getActivity()) - (DensityUtils.getScreenHeight((Context) getActivity()) / 4);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimateImEnterExit);
        // Transparent window background, so only the layout's own background shows at the bottom
        // of the screen instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(android.R.color.transparent)));
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        // Has to run before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns; requesting the feature afterwards throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        rootView = inflater.inflate(R.layout.chat_car_history_frag, container, false);
        initViews(rootView);
        View view = rootView;
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        // When instrumentation is present, the view it returns is the one the fragment shows
        // instead of rootView.
        View contentView = instrumentation != null ? instrumentation.injectContentView(view) : view;
        NBSTraceEngine.exitMethod();
        return contentView;
    }

    /**
     * Creates the presenter, points dataSource at the seen-cars DAO, wires the close views, status
     * overlays, list and refresh, then schedules the first load.
     */
    private void initViews(View view) {
        progressHelper = new ProgressDialogHelper(getActivity());
        // The presenter object is not kept here; the presenter field changes only when
        // setPresenter is called.
        new CarRecordPresenter(this, progressHelper);
        dataSource = seenDao;
        closeContainer = (RelativeLayout) view.findViewById(R.id.rl_chat_car_history_close);
        closeButton = (ImageButton) view.findViewById(R.id.ib_chat_car_history_close);
        // The close area and the close button both just dismiss the dialog.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        listView = (SBListView) view.findViewById(R.id.sb_chat_history_list);
        // LoadingHelper switches between the list and overlays placed in vgContainer: a no-network
        // layout here and a no-data layout added next.
        statusView = new LoadingHelper(listView.getRefreshableView(), (ViewGroup) view.findViewById(R.id.vgContainer), getActivity().getLayoutInflater(), R.layout.include_chat_history_nonetwork);
        statusView.addNoDataView((ViewGroup) view.findViewById(R.id.vgContainer), R.layout.include_chat_history_no_data);
        // Contact taps give adapter positions from 0, while onCarItemClick expects list positions
        // one higher, so adapter position 0 is passed as 1 and reads carList index 0.
        adapter = new ChatCarHistoryAdapter(null, getActivity(), new ChatCarHistoryAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(int position) {
                onCarItemClick(position + 1);
            }
        });
        adapter.setShowOptions(true, true);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只有下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                listView.n();
                // A pull-down refresh reloads with the DAO's current key.
                loadData(true);
            }
        });
        ((com.handmark.pulltorefresh.library.extras.a_2) listView.getRefreshableView()).setLeftSwiping(false);//禁止Item左滑
        // List view positions run one ahead of carList: the first car row arrives as 1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                onCarItemClick(position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // The first load runs 500 ms after initViews, on the thread that created this Handler,
        // which is the one running onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true);
            }
        }, 500);
    }

    /**
     * Checks connectivity first, then sends the car only if it is neither sold (status "-1") nor
     * removed ("-2" or "-4"); sold and removed cars get a toast instead.
     */
    private void onCarItemClick(int position) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("当前网络不可用，请稍后重试");
            return;
        }
        // Position 1 reads index 0 of the last loaded list.
        SearchViewListData data = carList.get(position - 1);
        // A null entry ends the click without logging the analytics event.
        if (data == null) {
            return;
        }
        if (!"-1".equals(data.getStatus())) {  //判断车源是否已售出
            if (!"-2".equals(data.getStatus()) && !"-4".equals(data.getStatus())) {  //判断车源是否已下架
                sendCarMessage(data);
            } else {
                showToast("车辆已下架");
            }
        } else {
            showToast("车辆已售出");
        }
        // Logged for each non-null car that reaches here, whether it was sent or refused as sold
        // or removed; with no network nothing is logged.
        AnalyticsUtils.onEvent("c", "car_history_im#carid=" + data.getCarid() + "/type=" + data.getIs_zg_car(), "u2_88", true);
    }

    /**
     * An empty key means no locally recorded cars, so the list is cleared and the no-data view
     * shown without a request; otherwise the presenter fetches cars for the key, with "im" as its
     * first argument.
     */
    private void loadData(boolean isRefresh) {
        String key = dataSource.getRequestParams();
        if (TextUtils.isEmpty(key)) {
            adapter.clear();
            statusView.showNoData();
        } else {
            presenter.requestCarList("im", key);
        }
    }

    @Override
    public void onRequestStart() {
        // Shows the loading overlay only while no rows are shown, so a pull-to-refresh over
        // existing rows keeps them visible.
        if (adapter != null && adapter.getCount() == 0)
            statusView.showLoading();
    }

    @Override
    public void onRequestFinish() {
        statusView.hideLoading();
    }

    @Override
    public void onCarListLoaded(ArrayList<SearchViewListData> lists, String key) {
        carList = lists;
        // Without a data source the overlays are only hidden and no rows are set.
        if (dataSource == null) {
            statusView.hideLoading();
            listView.j();
        } else {
            List all = dataSource.getAll();
            // The adapter gets a new empty list, while carList keeps the null or empty result.
            if (lists == null || lists.size() == 0) {
                ArrayList<SearchViewListData> searchViewListDatas = new ArrayList<>();
                adapter.setData(searchViewListDatas);
                statusView.hideLoading();
                statusView.showNoData();
                listView.j();
            } else {
                // Order-list branch: each car is recorded as seen and, when local entries exist,
                // takes the time of the entry at the same index; this needs getAll() to hold at
                // least as many entries as lists, in the same order.
                if (dataSource instanceof MOrderDAOImpl) {
                    for (int i = 0; i < lists.size(); i++) {
                        seenDao.add(lists.get(i).getCarid());
                        if (all != null && all.size() > 0) {
                            lists.get(i).setOrderTime(((LocalVehidleListBean) all.get(i)).time);
                        }
                    }
                }
                // Both helpers run on the whole result before the seen-list filter below.
                CarListUtils.applyRequestParams(key, lists);
                CarListUtils.applyLocalState(lists);
                // Seen-list branch: drops every car whose is_take_look flag is 0, so flags 1, 0, 1
                // leave two cars. Matches are collected first and removed afterwards, because
                // removing inside the for-each loop would throw ConcurrentModificationException.
                if (dataSource instanceof MSeenDAOImpl) {
                    ArrayList<SearchViewListData> list = new ArrayList<>();
                    for (SearchViewListData f : lists) {
                        if (f.getIs_take_look() == 0) {
                            list.add(f);
                        }
                    }
                    lists.removeAll(list);
                    adapter.setData(lists);
                    // If the filter removed every car, the no-data view is shown and the method
                    // returns early.
                    if (lists.size() == 0) {
                        statusView.hideLoading();
                        statusView.showNoData();
                        listView.j();
                        return;
                    }
                }
                listView.j();
                statusView.hideLoading();
            }
        }
    }

    @Override
    public void onNetworkError() {
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        statusView.showNoNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, R.id.rl_chat_no_network);
        listView.j();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.makeText(getActivity(), msg, 0).show();
    }

    @Override
    public void setPresenter(CarRecordContract.RecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds one text message to the current chat partner with the car as attributes, sends it,
     * opens ChatActivity and closes the dialog.
     */
    private void sendCarMessage(SearchViewListData data) {
        // Clears the row click listener so further row taps do nothing while the dialog closes.
        listView.setOnItemClickListener(null);
        String title = data.getCarserie() + " " + data.getCarname();
        String url = data.getCarimg();
        // Replaces every "_18.jpg" in the image URL with "_19.jpg", so ".../car_18.jpg" becomes
        // ".../car_19.jpg"; other URLs and null pass through unchanged.
        if (url != null && url.contains("_18.jpg")) {
            url = url.replace("_18.jpg", "_19.jpg");
        }
        // The text body is a single space; the host activity has to be a ChatActivity, and its
        // chatUserId is the receiver.
        final EMMessage message = EMMessage.createTxtSendMessage(" ", ((ChatActivity) getActivity()).chatUserId);
        // 生成weichat属性
        if ("1".equals("" + data.getIm_is_ext())) {
            // When getIm_is_ext() reads "1" (the string concatenation works for a number or a
            // string), weichat also carries queueName; both branches add the same visitor object
            // with the user's city and the car's city.
            JSONObject weichat = new JSONObject();
            try {
                weichat.put("queueName", "" + data.getIm_is_ext_queuename());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userNickname", ((ChatActivity) getActivity()).chatUserId);
                jsonObject.put("description", "用户城市：" + CityManager.getInstance().getCurrentCity(AppGlobal.context).getCityname() + "  车源所在城市：" + data.getCityname());
                weichat.put("visitor", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("weichat", weichat);
        } else {
            JSONObject weichat = new JSONObject();
            JSONObject visitor = new JSONObject();
            try {
                visitor.put("userNickname", ((ChatActivity) getActivity()).chatUserId);//游客昵称
                visitor.put("description", "用户城市：" + CityManager.getInstance().getCurrentCity(AppGlobal.context).getCityname() + "  车源所在城市：" + data.getCityname());
                weichat.put("visitor", visitor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("weichat", weichat);
        }
        message.setAttribute("car_detail", true);//是否是车详
        message.setAttribute("carname", title);//车名称
        message.setAttribute("yearmilege", DeviceUtils.formatRegisterDate(data.getCarnotime()) + " | " + data.getMileage() + "公里");//上牌时间 、里程
        // price is the sale price, followed after a space by the down payment when one is given:
        // "10" and "3" give "10 3".
        String price = "";
        if (TextUtils.isEmpty(data.getShoufu_price())) {
            price = data.getPrice();
        } else {
            price = data.getPrice() + " " + data.getShoufu_price();
        }
        message.setAttribute("pircerStr", price);//价格
        message.setAttribute("isshowcarpic", true);
        message.setAttribute("carpic", url);
        message.setAttribute("car_id", data.getCarid());
        message.setAttribute("is_zg_car", data.getIs_zg_car());

        // Only failure is reported, by a toast; the callback is set before sendMessage so the send
        // result reaches it.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                showToast("消息发送失败，请稍后重试");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

        String mortgage = "";
        // A mortgage value of "1" inserts "h" before ".html", so car 123 links to .../che123h.html
        // instead of .../che123.html.
        if ("1".equals(data.getMortgage())) {
            mortgage = "h";
        } else {
            mortgage = "";
        }
        String itemUrl = UrlUtils2.formatUrl(ApiUrls.getCarDetailHost() + "/" + CityUtils.getCityPath(data.getCityid()) + "/che" + data.getCarid() + mortgage + ".html");
        // msgtype.track holds the card for the car: intro text, price and mileage line, title,
        // image and detail URL; if building it throws, this attribute is left out but the message
        // is still sent.
        try {
            JSONObject track = new JSONObject();
            track.put("title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
            track.put("price", "售价：" + price + " 行驶：" + data.getMileage() + "公里");
            track.put("desc", title);
            track.put("img_url", url);
            track.put("item_url", itemUrl);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track", track);
            message.setAttribute("msgtype", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The car id is cached against the chat user before the message is sent.
        ChatCarCache.saveChatCar(((ChatActivity) getActivity()).chatUserId, data.getCarid());
        EMClient.getInstance().chatManager().sendMessage(message);
        // ChatActivity is started again after sending, then the dialog dismisses itself.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        startActivity(intent);
        dismiss();
    }

    /**
     * Called from the attach overloads; empty here, so subclasses can add attach work.
     */
    protected void onAttachCompat(Context activity) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    /**
     * Public and assigned at construction; every lifecycle override null-checks it before calling
     * its hooks.
     */
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any creation work, so it covers super.onCreate.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Ends the fragment session, passing whether it is still visible, before the pause itself
        // runs.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
