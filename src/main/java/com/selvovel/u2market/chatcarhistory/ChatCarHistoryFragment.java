/*
 * Shows, as a dialog anchored to the bottom of the screen, a list of cars built from ids kept by
 * MSeenDAOImpl, and lets the user send one of them into a chat. Loading runs in steps: initUI
 * schedules checkRequestData, MyTask reads the id string from the DAO on the network executor, and
 * the presenter's requestCarListById answers through requestCarListSuccess or requestCarListFail.
 * Those callbacks fill the adapter and switch StatusViewManager between its loading, empty,
 * success and failure views. Picking a row checks the network and the car status, then sendMessage
 * posts the car as JSON to the ease_notify service and opens the purchasing-consultant route.
 */
package com.selvovel.u2market.chatcarhistory;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import anet.channel.util.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserDataSyncUtils;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.record.ReserveGlanceOverContract;
import com.selvovel.u2market.record.ReserveGlanceOverPresenter;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ChatCarHistoryFragment extends DialogFragment implements ReserveGlanceOverContract.View {
    /**
     * Static, so every instance shares it and it holds the name from the latest newInstance call;
     * sendMessage falls back to it only when the arguments Bundle is missing.
     */
    public static String toChatUsername;

    /**
     * Set by requestCarListSuccess; onListItemClick indexes it with position minus one, so it must
     * hold the same rows, in the same order, as the adapter.
     */
    public ArrayList<SearchViewListData> list;
    /**
     * Filled only through setPresenter; MyTask's onPostExecute calls requestCarListById on it.
     */
    public ReserveGlanceOverContract.Presenter presenter;
    public SBListView ptrListView;
    public StatusViewManager statusManager;
    public ChatHistoryListAdapter mAdapter;
    public LocalVehicleListDAO mDAO;
    public RelativeLayout rl_chat_car_history_close;
    public ImageButton ib_chat_car_history_close;

    public View dialogView;

    /**
     * Singleton DAO that initUI also assigns to mDAO; MyTask reads the request id string from it.
     */
    public final MSeenDAOImpl mSeenDaoImpl = MSeenDAOImpl.getInstance();

    /**
     * Stores the user name in the fragment's arguments Bundle, and also in the static field.
     */
    public static ChatCarHistoryFragment newInstance(String toChatUsername) {
        ChatCarHistoryFragment chatCarHistoryFragment = new ChatCarHistoryFragment();
        Bundle args = new Bundle();
        // The key "toChatUsername" must match the one read back in sendMessage.
        args.putString("toChatUsername", toChatUsername);
        chatCarHistoryFragment.setArguments(args);
        ChatCarHistoryFragment.toChatUsername = toChatUsername;
        return chatCarHistoryFragment;
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /*
     * Deprecated on API 23
     * Use onAttachToContext instead
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /*
     * Called when the fragment attaches to the context
     */
    public void onAttachToContext(Context context) {
    }

    /**
     * Adds the fragment with commitAllowingStateLoss instead of the stock commit, so it does not
     * throw when the host has already saved its state. The early return for a null manager or an
     * already added fragment keeps a second call from adding it twice.
     */
    public void show(FragmentManager manager, String tag) {
        if (manager == null || this.isAdded()) {
            return;
        }
        try {
            Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            //反射创建此类的实例
            Object dialogFragmentObj = dialogFragmentClass.getConstructor().newInstance();
            // 修改DialogFragment类中的字段值 mDismissed
            Field mDismissedField = dialogFragmentClass.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(dialogFragmentObj, false);

            Field mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogFragmentObj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Acts only while a fragment manager is attached, and allows state loss so it can run after
     * the host has saved its state; the close buttons, the dialog's dismiss listener and
     * sendMessage all come through here.
     */
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);

        /*
         * 对话框关闭时调用
         */
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }

        });
        Window window = getDialog().getWindow();
        //获取 LayoutParams
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //设置高度
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the real screen height: for 2400 px, 2400 - 2400 / 4 = 1800 px. With
        // bottom gravity and full width, the dialog covers the lower part of the screen.
        layoutParams.height = ScreenUtils.getScreenRealHeight(getActivity()) - ScreenUtils.getScreenRealHeight(getActivity()) / 4;
        window.setAttributes(layoutParams);

        //设置动画样式
        window.setWindowAnimations(R.style.AnimBottom);

        //透明度
        window.setBackgroundDrawable(new ColorDrawable(
                getActivity().getResources().getColor(android.R.color.transparent)));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(R.layout.activity_reserve_glance_over, container, false);
        initUI(dialogView);
        return dialogView;
    }

    public final void initUI(final View view) {
        // The instance is not stored here; the presenter field is filled through setPresenter.
        new ReserveGlanceOverPresenter(this);
        mDAO = mSeenDaoImpl;
        rl_chat_car_history_close = view.findViewById(R.id.rl_chat_car_history_close);
        ib_chat_car_history_close = view.findViewById(R.id.ib_chat_car_history_close);
        rl_chat_car_history_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ib_chat_car_history_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ptrListView = view.findViewById(R.id.ptrListView);
        // Loading and empty views are drawn into frameLayout in place of the list.
        statusManager = new StatusViewManager(
                ptrListView.getRefreshableView(), ((ViewGroup) view.findViewById(R.id.frameLayout)),
                getActivity().getLayoutInflater(), R.layout.switch_loop_loading_layout);
        statusManager.setEmptyTypeByLayoutId((ViewGroup) view.findViewById(R.id.frameLayout), R.layout.switch_loopempty_layout);
        // Image taps report an adapter index, so 1 is added to match the offset that
        // onListItemClick removes: for adapter row 0 it calls onListItemClick(1), which reads
        // list.get(0).
        mAdapter = new ChatHistoryListAdapter(null, getActivity(), new ChatHistoryListAdapter.OnItemPicClickListener() {
            @Override
            public void onItemPicClick(int position) {
                onListItemClick(position + 1);
            }
        });
        ptrListView.setAdapter(mAdapter);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> refreshView) {
                ptrListView.restore();
                checkRequestData(true);
            }
        });
        ptrListView.getRefreshableView().setLeftSwiping(false);
        ptrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List view positions are passed unchanged; onListItemClick treats them as one
                // ahead of the index into list.
                onListItemClick(position);
            }
        });
        // The first load starts 500 ms after the view is built, through a Handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkRequestData(true);
            }
        }, 500);
    }

    /**
     * Takes a position one past the index into list. A null row is ignored. Otherwise status "-1"
     * gives a sold toast, "-2" or "-4" a taken-down toast, and any other status sends the car. The
     * analytics event at the end is sent for all three outcomes, but not when the network is down
     * or the row is null.
     */
    public final void onListItemClick(int position) {
        // Without a network, nothing is looked up or sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastTv("当前网络不可用，请稍后重试");
            return;
        }
        SearchViewListData searchViewListData = list.get(position - 1);
        if (searchViewListData == null) {
            return;
        } else {
            if ("-1".equals(searchViewListData.getStatus())) {
                showToastTv("车辆已售出");
            } else if (!"-2".equals(searchViewListData.getStatus()) && !"-4".equals(searchViewListData.getStatus())) {
                sendMessage(searchViewListData);
            } else {
                showToastTv("车辆已下架");
            }
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "car_history_im#carid=" + searchViewListData.getCarid() + "/type=" + searchViewListData.getIs_zg_car(), "u2_88");
    }

    /**
     * Clears the row click listener first, so repeated taps cannot send the car again while the
     * next screen opens; only initUI sets it again.
     */
    public final void sendMessage(SearchViewListData searchViewListData) {
        ptrListView.setOnItemClickListener(null);
        // The message is posted only when the ease_notify service is found, but the route below is
        // opened either way.
        if (searchViewListData != null && Router.getService(IEaseNotify.class, "ease_notify") != null) {
            String json = U2Gson.getInstance().toJson(searchViewListData);
            // The arguments copy takes priority; the static name is used only when no arguments
            // Bundle exists.
            String chatUser = getArguments() != null ? getArguments().getString("toChatUsername") : toChatUsername;
            Router.getService(IEaseNotify.class, "ease_notify").sendMessage(json, chatUser);
        }
        // Opens the purchasing-consultant route with bottom-to-top enter and top-to-bottom exit
        // animations, then closes this dialog.
        String url = XRouterConstant.getUri("carPurchasingConsultant", "/carPurchasingConsultant");
        DefaultUriRequest mFromChatActivityRequest = new DefaultUriRequest(getActivity(), url);
        mFromChatActivityRequest.overridePendingTransition(R.anim.translation_in_from_bottom_to_top, R.anim.translation_out_from_top_to_bottom);
        mFromChatActivityRequest.start();
        dismiss();
    }

    /**
     * Static with a WeakReference, so a pending task does not keep a closed fragment alive. If the
     * fragment is gone, doInBackground returns an empty string and onPostExecute does nothing.
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {

        public WeakReference<ChatCarHistoryFragment> mChatCarHistoryFragment;

        public MyTask(ChatCarHistoryFragment chatCarHistoryFragment) {
            this.mChatCarHistoryFragment = new WeakReference<>(chatCarHistoryFragment);
        }

        @Override
        public String doInBackground(Void... rtStrings) {
            String rt = "";
            ChatCarHistoryFragment chatCarHistoryFragment = mChatCarHistoryFragment.get();
            if (chatCarHistoryFragment != null) {
                // The DAO read runs off the main thread, on the executor chosen in
                // checkRequestData.
                String ids = chatCarHistoryFragment.mDAO.getRequestParams();
                rt = ids;
            }
            return rt;
        }

        @Override
        public void onPostExecute(String rt) {
            final ChatCarHistoryFragment chatCarHistoryFragment = mChatCarHistoryFragment.get();
            if (chatCarHistoryFragment != null) {
                // An empty id string means there are no saved cars: the adapter is cleared and the
                // empty view is shown without asking the presenter. Because the adapter may hold
                // the same object as the list field, clearing it empties that field too.
                if (TextUtils.isEmpty(rt)) {
                    chatCarHistoryFragment.mAdapter.clear();
                    chatCarHistoryFragment.statusManager.onEmpty();
                } else {
                    // Results come back through requestCarListSuccess or requestCarListFail.
                    chatCarHistoryFragment.presenter.requestCarListById("im", rt);
                }
            }
        }

    }

    public final void checkRequestData(boolean ispulldown) {
        MyTask myTask = new MyTask(this);
        // Each call starts a new MyTask on the AppExecutors networkIO executor.
        myTask.executeOnExecutor(AppExecutors.getInstance().networkIO());
    }

    /**
     * Shows the light loading view only when the adapter is empty, so a pull-down refresh over
     * existing rows keeps them visible.
     */
    @Override
    public void requestLoadingShow() {
        if (mAdapter != null && mAdapter.getCount() == 0) {
            statusManager.onLoading_light();
        }
    }

    @Override
    public void requestLoadingFinsh() {
        statusManager.onSuccess();
    }

    /**
     * Stores the result first. With no DAO, it only ends the loading state. A null or empty result
     * puts a fresh empty list in the adapter and shows the empty view. Otherwise the rows are
     * indexed against ids and sorted, entries with is_take_look 0 are removed in place, and that
     * same object goes to the adapter. Since list refers to it too, click positions stay aligned
     * with what is shown.
     */
    @Override
    public void requestCarListSuccess(ArrayList<SearchViewListData> searchViewListDatas, String ids) {
        this.list = searchViewListDatas;
        if (mDAO == null) {
            statusManager.onSuccess();
            ptrListView.onRefreshComplete();
            return;
        }
        if (searchViewListDatas == null || searchViewListDatas.size() == 0) {
            ArrayList<SearchViewListData> mList = new ArrayList<>();
            mAdapter.setList(mList);
            statusManager.onSuccess();
            statusManager.onEmpty();
            ptrListView.onRefreshComplete();
            return;
        }
        UserDataSyncUtils.updateSerchViewListIndex(ids, searchViewListDatas);
        UserDataSyncUtils.sortSearchViewDataList(searchViewListDatas);
        // Rows to drop are collected first and removed afterwards, because removing during the
        // for-each loop would throw ConcurrentModificationException.
        ArrayList<SearchViewListData> mList = new ArrayList<>();
        //去掉 is_take_look 为 0 的车辆
        for (SearchViewListData viewListData : searchViewListDatas) {
            if (viewListData.getIs_take_look() == 0) {
                mList.add(viewListData);
            }
        }
        // Example: five cars, two with is_take_look 0, leave three rows; if all five are 0, the
        // list is empty and the empty view shows.
        searchViewListDatas.removeAll(mList);
        mAdapter.setList(searchViewListDatas);
        // onSuccess runs before onEmpty, so the empty view is the last state set.
        if (searchViewListDatas.size() == 0) {
            statusManager.onSuccess();
            statusManager.onEmpty();
            ptrListView.onRefreshComplete();
        } else {
            ptrListView.onRefreshComplete();
            statusManager.onSuccess();
        }
    }

    @Override
    public void requestCarListFail() {
        // Pull-to-refresh is turned off after a failure; a retry runs through the click handler
        // given to the failure view for R.id.empty_layout.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        statusManager.onFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRequestData(true);
            }
        }, R.id.empty_layout);
        ptrListView.onRefreshComplete();
    }

    @Override
    public void showToastTv(String message) {
        // Shows the toast with the context from Utils.getAppContext rather than the fragment's
        // activity.
        XinToast.makeText(Utils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The only place presenter is assigned; MyTask needs it before a non-empty id string arrives.
     */
    @Override
    public void setPresenter(ReserveGlanceOverContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
