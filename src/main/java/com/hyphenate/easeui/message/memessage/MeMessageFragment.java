/*
 * Each load starts in refreshData, which reads the chat conversations into a field and then asks
 * the presenter for server counts. The presenter replies through renderMessages. renderMessages
 * clears parentLayout and builds MsgCountItem entries, each tagged with a type code. It sorts them
 * and dispatches each to a bind method, which inflates one row through addListItemView and sets
 * its click target. Status changes go through mStatusLayout, and every render ends by calling back
 * onMessagesShown. Views, the inflater and the cache DAO are set in onActivityCreated, which must
 * run before any render.
 */
package com.hyphenate.easeui.message.memessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.hx.ChatActivity;
import com.hyphenate.easeui.message.active.HuodongActivity;
import com.hyphenate.easeui.message.deal.DealMessageActivity;
import com.hyphenate.easeui.message.interaction.InteractionMessageActivity;
import com.hyphenate.easeui.message.jiangjia.JiangjiaActivity;
import com.hyphenate.easeui.message.recommend.RecommendMessageActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.support.statuspage.model.Extra;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * Message centre screen: merges server message counts, locally cached value-car and recommendation
 * messages, and chat conversations into one list sorted by the items' own ordering, and refreshes
 * it on every resume, on chat login broadcasts and on new chat messages.
 */
public class MeMessageFragment extends BaseFragment implements MeMessageContract.View {

    /** Shown as a tab of the main screen (no back button) rather than as its own screen. */
    public boolean isTab;

    /**
     * isTab travels in the argument bundle, so it survives re-creation of the fragment;
     * onActivityCreated reads it back.
     */
    public static MeMessageFragment newInstance(boolean isTab) {
        MeMessageFragment fragment = new MeMessageFragment();
        Bundle args = new Bundle();
        args.putBoolean("isTab", isTab);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Guards both registration and unregistration so the receiver is registered at most once and
     * unregistered only if it was registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Kept in a field so unregisterReceiver in onDestroy gets the same instance that was
     * registered.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "HXlogin" action is registered, so this check matches the filter; on that
            // action the chat conversations and server counts are reloaded together.
            if ("HXlogin".equals(intent.getAction())) {
                refreshData();
            }
        }
    };

    /**
     * Called once from onCreate; the flag makes a second call a no-op, because registering the
     * same receiver twice would need two unregistrations.
     */
    private void registerLoginReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("HXlogin");
            // Registered on the host activity rather than the fragment, so it has to be
            // unregistered on that activity as well.
            getActivityContext().registerReceiver(loginReceiver, intentFilter);// 接收环信登录广播
            receiverRegistered = true;
        }
    }

    private TextView titleView;
    private Button manageButton;
    private LinearLayout parentLayout;
    private Button loginButton;
    private FrameLayout rootLayout;
    private FrameLayout containerLayout;
    private ImageButton backButton;
    /**
     * Assigned in onActivityCreated; addListItemView uses it, so no row can be added before then.
     */
    private LayoutInflater inflater;
    /**
     * Source of the cached value-car list, the recommendation list and their unread counts read
     * during each render.
     */
    private MyMsgBeanDaoHelper msgCacheDao; // 消息缓存dao.
    /**
     * Read in onPause to report how many whole seconds the page was visible.
     */
    private long lastResumeTime; // 页面展示时的时间， 在onResume中赋值， onPause的时候需要使用。
    /**
     * Set only through setPresenter. refreshData and the reload listener call it without a null
     * check, so it must be set during onActivityCreated.
     */
    private MeMessageContract.Presenter presenter;
    /**
     * Filled by refreshData before the presenter loads messages, so renderMessages sees the
     * conversation list from the same refresh.
     */
    private List<EMConversation> conversations;


    /**
     * Unregisters the login receiver and removes this screen from the popup listener added in
     * onCreate, so neither keeps calling into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        // The flag is cleared before unregistering, so a repeated call can't unregister twice.
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
            getActivityContext().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.activity_me_message, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // the status layout is there once the base fragment has set it up
        super.onActivityCreated(savedInstanceState);
        // Non-null here, because onCreateView always returns the inflated layout.
        View view = getView();
        // Without arguments the screen is treated as a standalone page, with the back button
        // shown.
        isTab = getArguments() != null && getArguments().getBoolean("isTab");

        // Views must be looked up before mStatusLayout.setContainer and the listener binding below,
        // which use containerLayout and the buttons.
        this.initViews(view);
        msgCacheDao = new MyMsgBeanDaoHelper();
        inflater = LayoutInflater.from(getActivityContext());
        mStatusLayout.addArbitraryViewToStatusView(containerLayout);

        // Registered before any data load so a chat login that completes while the page is open
        // triggers a refresh.
        registerLoginReceiver();
        // Create the presenter
        new MeMessagePresenterImpl(this);
        setTitle();
        initStatusPage();
        bindClickListeners();


        // The manage button is never shown on this screen.
        manageButton.setVisibility(View.GONE);
        // A tab has nothing to go back to, so only the standalone form shows the back button.
        backButton.setVisibility(isTab ? View.GONE : View.VISIBLE);
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        manageButton = (Button) view.findViewById(R.id.btManage);
        parentLayout = (LinearLayout) view.findViewById(R.id.msg_parent);
        loginButton = (Button) view.findViewById(R.id.btn_msg_login);
        rootLayout = (FrameLayout) view.findViewById(R.id.msg_root);
        containerLayout = (FrameLayout) view.findViewById(R.id.msg_container);
        backButton = (ImageButton) view.findViewById(R.id.imgBtBack);

    }

    /**
     * Sets the error view with a refresh action and an empty view without one, then makes a tap on
     * the status page clear the list and reload.
     */
    private void initStatusPage() {
        setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了","别紧张，试试看刷新页面", "刷新");
        setEmptyView(com.selvovel.commonmodules.R.drawable.empty_msg, "竟然一条消息都木有~", "", "");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int oldStatus) {
                view.getId();
                // 刷新前清空已有条目
                parentLayout.removeAllViews();
                // Hidden here because renderMessages decides afresh whether the login button
                // shows.
                loginButton.setVisibility(View.GONE);
                // Only the presenter reloads here; the conversation list stays as the last
                // refreshData left it.
                presenter.loadMessages();
            }
        });
    }

    public void setTitle() {
        titleView.setText("消息中心");
    }

    @Override
    public void showLoading() {
        // Status 10 is the loading status; the content view stays visible while it shows.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void showError() {
        // Status 14 shows the error view set up in initStatusPage.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContent() {
        // Status 11 is the same status renderMessages sets when the list has rows.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    /**
     * 是否有消息
     */
    private boolean hasMessageCount(MsgCountBean.MsgCountItem bean) {
        // For example, "3" gives true, while "0", "-1", "abc" or null give false. The bad values
        // throw NumberFormatException inside the try and fall through to false.
        boolean bGetMsg = false;
        try {
            int iMsgCount = Integer.valueOf(bean.message_count);
            if (iMsgCount > 0)
                bGetMsg = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bGetMsg;
    }

    @Override
    public void renderMessages(MsgCountBean messages) {
        // A late presenter callback after finish would otherwise touch views of a dead screen.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Every render starts from an empty list, so rows are never duplicated across refreshes.
        parentLayout.removeAllViews();

        // A null result shows status 12, the same status used for an empty list, plus the login
        // button when logged out.
        if (null == messages) {
            if (!LoginUtils.isLogin()) {
                loginButton.setVisibility(View.VISIBLE);
            }
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            return;
        }

        //最终渲染
        List<MsgCountBean.MsgCountItem> listdate = new ArrayList<>();

        // Server categories are tied to the account, so they are listed only after login;
        // otherwise the login button is shown instead.
        if (LoginUtils.isLogin()) {
            //降价通知
            if (null != messages.diff_message && hasMessageCount(messages.diff_message)) {
                // The type is written onto the response object itself; the server's fields are
                // used as rows without copying.
                messages.diff_message.type = 1;
                listdate.add(messages.diff_message);
            }
            //已售通知
            if (null != messages.sold_message && hasMessageCount(messages.sold_message)) {
                messages.sold_message.type = 2;
                listdate.add(messages.sold_message);
            }
            //上新通知
            if (null != messages.addnew_message && hasMessageCount(messages.addnew_message)) {
                messages.addnew_message.type = 3;
                listdate.add(messages.addnew_message);
            }

            //交易消息
            if (null != messages.sales_message && hasMessageCount(messages.sales_message)) {
                messages.sales_message.type = 7;
                listdate.add(messages.sales_message);
            }

            //互动消息
            if (null != messages.interaction_message && hasMessageCount(messages.interaction_message)) {
                messages.interaction_message.type = 8;
                listdate.add(messages.interaction_message);
            }

            //活动消息
            if (null != messages.active_message && hasMessageCount(messages.active_message)) {
                messages.active_message.type = 9;
                listdate.add(messages.active_message);
            }

            //待评价消息
            if (null != messages.evaluate_message && hasMessageCount(messages.evaluate_message)) {
                messages.evaluate_message.type = 10;
                listdate.add(messages.evaluate_message);
            }
            loginButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
        }


        // Loaded before the check below so cached value-car messages can stand in when the server
        // reports none.
        List<CarObjBean> chaoAlong30Days = msgCacheDao.getChaoAlong30Days();
        //超值消息
        if (null != messages.super_value_message && hasMessageCount(messages.super_value_message)) {
            messages.super_value_message.type = 4;
            listdate.add(messages.super_value_message);
        } else if (null != chaoAlong30Days && chaoAlong30Days.size() > 0) {
            //本地缓存需要显示
            CarObjBean bean = null;
            // Only the first cached entry with itemType 0 is used; if none has it, no value-car
            // row is added.
            for (CarObjBean chaobean : chaoAlong30Days) {
                if (chaobean.itemType == 0) {
                    bean = chaobean;
                    break;
                }
            }
            if (null != bean) {
                // This synthetic item never sets message_count. bindOverflowItem, unlike the other
                // server category binders, does not test it, so the row still appears.
                MsgCountBean.MsgCountItem item = new MsgCountBean.MsgCountItem();
                item.title = "优优发现几款超值车辆，推给您!";
                item.date = bean.date;
                // The unread count comes from the local cache here, not from the server.
                item.unread_message_count = String.valueOf(msgCacheDao.getUnreadChaozhiCount());
                item.type = 4;
                listdate.add(item);
            }
        }

        //精选推荐
        //取第一条显示

        ArrayList<MyMsgBean> myMsgBeenList = msgCacheDao.getRecommendMsg();

        if ((null != myMsgBeenList) && myMsgBeenList.size() > 0) {
            // No unread count is set on this item; bindRecommendItem reads the unread number from
            // the DAO instead.
            MsgCountBean.MsgCountItem item = new MsgCountBean.MsgCountItem();
            Gson gson = U2Gson.getInstance();
            String data = myMsgBeenList.get(0).getData();
            // Both branches parse the first message's JSON into MsgInfo; the instrumented call is
            // taken whenever the object is a Gson.
            MyMsgBean.MsgInfo msgInfo = !(gson instanceof Gson)
                    ? gson.fromJson(data, MyMsgBean.MsgInfo.class)
                    : NBSGsonInstrumentation.fromJson(gson, data, MyMsgBean.MsgInfo.class);

            // formatDate expects seconds as a string, so the millisecond value is divided by 1000,
            // e.g. 90000 ms gives "90".
            item.date = String.valueOf(TimeUtils.parseToMillis(msgInfo.getTime()) / 1000);
            item.type = 5;
            item.title = msgInfo.getTitle();
            listdate.add(item);
        }

        //环信消息
        for (EMConversation c : conversations) {
            if (c.getAllMsgCount() > 0) {
                MsgCountBean.MsgCountItem item = new MsgCountBean.MsgCountItem();
                // The last message time, in milliseconds, becomes a seconds string, the same unit
                // formatDate and the other rows' dates use.
                item.date = String.valueOf(c.getLastMessage().getMsgTime() / 1000);
                item.type = 6;
                // Holds the conversation for the cast in case 6 below.
                item.object = c;
                listdate.add(item);
            }
        }

        // An empty merged list shows status 12, the empty view.
        if (listdate.size() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            //排序下
            Collections.sort(listdate);
            // Each binder appends to parentLayout, so rows appear in the sorted order.
            for (MsgCountBean.MsgCountItem item : listdate) {
                // Type codes set above: 1 price drop, 2 sold, 3 new, 4 value car, 5
                // recommendation, 6 chat, 7 deal, 8 interaction, 9 activity, 10 evaluate; any
                // other code adds no row.
                switch (item.type) {
                    case 1:
                        // 降价消息
                        bindPriceDropItem(item);
                        break;
                    case 2:
                        // 已售消息
                        bindSoldItem(item);
                        break;
                    case 3:
                        // 新上消息
                        bindNewItem(item);
                        break;
                    case 4:
                        // 超值消息
                        bindOverflowItem(item);
                        break;
                    case 5:
                        // 精品推荐
                        bindRecommendItem(item);
                        break;
                    case 6:
                        // IM消息
                        bindConversationItem((EMConversation) item.object);
                        break;
                    case 7:
                        // 交易消息
                        bindDealItem(item);
                        break;
                    case 8:
                        // 互动消息
                        bindInteractionItem(item);
                        break;
                    case 9:
                        // 活动消息
                        bindActivityItem(item);
                        break;
                    case 10:
                        // 评价通知
                        bindEvaluateItem(item);
                        break;
                    default:
                        break;
                }
            }
        }
        // Called after every non-null render, whether or not rows were added.
        presenter.onMessagesShown();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen finishing with RESULT_OK, such as the login screen started from
        // onClick, triggers a reload.
        if (resultCode == android.app.Activity.RESULT_OK) {
            refreshData();
        }
    }

    /**
     * 绑定降价格通知Item
     */
    private void bindPriceDropItem(final MsgCountBean.MsgCountItem bean) {
        // This repeats renderMessages' filter less strictly. "00" passes the test here, but
        // hasMessageCount already parsed it to 0 and excluded it.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.message_count) && !"0".equals(bean.message_count)) {
            View view = addListItemView();
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
            TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);
            iv_icon.setImageResource(R.drawable.msg_jiangjia);
            tv_name.setText("降价通知");
            // A missing or non-numeric unread count is treated as 0, hiding the red dot.
            int unread_message_count = 0;
            try {
                unread_message_count = Integer.valueOf(bean.unread_message_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unread_message_count > 0) {
                tv_reddot.setVisibility(View.VISIBLE);
                // Rows are inflated fresh on each render, so a read row keeps the layout's default
                // text colour and only unread rows get the darker one.
                tv_name_msg.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_585858));
            } else {
                tv_reddot.setVisibility(View.GONE);
            }
            tv_date.setText(formatDate(bean.date));
            tv_name_msg.setText(bean.title);
            // The price text is shown exactly as the server sent it; only an empty value or the
            // exact string "0" hides it.
            if (TextUtils.isEmpty(bean.diff_price) || "0".equals(bean.diff_price)) {
                tv_jiangjia.setVisibility(View.GONE);
            } else {
                tv_jiangjia.setVisibility(View.VISIBLE);
                tv_jiangjia.setText(bean.diff_price);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole click, so the exit runs after
                    // startActivity and the analytics event.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent mIntent = new Intent(getActivityContext(), JiangjiaActivity.class);
                    // JiangjiaActivity is shared by several rows; the "type" extra selects the
                    // category: 1 here, 2 sold, 3 new, 4 value car, 5 evaluate.
                    mIntent.putExtra("type", 1);
                    getActivityContext().startActivity(mIntent);
                    AnalyticsUtils.trackEvent("c", "reduce_message_center",getPageName(), true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 绑定已售Item
     */
    private void bindSoldItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        // Same shape as bindPriceDropItem, but with no price text; tv_jiangjia is looked up and
        // left at its layout visibility.
        if (!TextUtils.isEmpty(bean.message_count) && !"0".equals(bean.message_count)) {
            View view = addListItemView();
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
            TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);

            iv_icon.setImageResource(R.drawable.msg_yishou);
            tv_name.setText("已售通知");
            int unread_message_count = 0;
            try {
                unread_message_count = Integer.valueOf(bean.unread_message_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unread_message_count > 0) {
                tv_reddot.setVisibility(View.VISIBLE);
                tv_name_msg.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_585858));
            } else {
                tv_reddot.setVisibility(View.GONE);
            }
            tv_date.setText(formatDate(bean.date));
            tv_name_msg.setText(bean.title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent mIntent = new Intent(getActivityContext(), JiangjiaActivity.class);
                    mIntent.putExtra("type", 2);
                    getActivityContext().startActivity(mIntent);
                    AnalyticsUtils.trackEvent("c", "sold_message_center",getPageName(), true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 绑定新上Item
     */
    private void bindNewItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        // Same filter and row layout as the sold row, differing only in icon, label, type extra 3
        // and event name.
        if (!TextUtils.isEmpty(bean.message_count) && !"0".equals(bean.message_count)) {
            View view = addListItemView();
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
            TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);


            iv_icon.setImageResource(R.drawable.msg_shangxin);
            tv_name.setText("上新通知");
            int unread_message_count = 0;
            try {
                unread_message_count = Integer.valueOf(bean.unread_message_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unread_message_count > 0) {
                tv_reddot.setVisibility(View.VISIBLE);
                tv_name_msg.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_585858));
            } else {
                tv_reddot.setVisibility(View.GONE);
            }
            tv_date.setText(formatDate(bean.date));
            tv_name_msg.setText(bean.title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent mIntent = new Intent(getActivityContext(), JiangjiaActivity.class);
                    mIntent.putExtra("type", 3);
                    getActivityContext().startActivity(mIntent);
                    AnalyticsUtils.trackEvent("c", "new_message_center",getPageName(), true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    /**
     * 绑定待评价消息Item
     */
    private void bindEvaluateItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        // Same pattern again, opening JiangjiaActivity with type 5 and reporting the
        // feedback_message event.
        if (!TextUtils.isEmpty(bean.message_count) && !"0".equals(bean.message_count)) {
            View view = addListItemView();
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
            TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);

            iv_icon.setImageResource(R.drawable.evaluate_message);
            tv_name.setText("待评价消息");
            int unread_message_count = 0;
            try {
                unread_message_count = Integer.valueOf(bean.unread_message_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unread_message_count > 0) {
                tv_reddot.setVisibility(View.VISIBLE);
                tv_name_msg.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_585858));
            } else {
                tv_reddot.setVisibility(View.GONE);
            }
            tv_date.setText(formatDate(bean.date));
            tv_name_msg.setText(bean.title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent mIntent = new Intent(getActivityContext(), JiangjiaActivity.class);
                    mIntent.putExtra("type", 5);
                    getActivityContext().startActivity(mIntent);
                    AnalyticsUtils.trackEvent("c", "feedback_message",getPageName(), true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 绑定超值Item
     */
    private void bindOverflowItem(MsgCountBean.MsgCountItem bean) {
        // Unlike the other server rows there is no message_count check, so both the server item
        // and the cache-built item always add a row.
        if (bean == null) {
            return;
        }
        String title = bean.title;
        // Formatted before the row is inflated; an unparsable date gives "" and the row shows no
        // date.
        String date_str = formatDate(bean.date);

        final View view = addListItemView();

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);

        iv_icon.setImageResource(R.drawable.msg_chaozhi);
        tv_name.setText("超值车辆推荐");
        int unread_message_count = 0;
        try {
            unread_message_count = Integer.valueOf(bean.unread_message_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unread_message_count > 0) {
            tv_reddot.setVisibility(View.VISIBLE);
            tv_name_msg.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_585858));
        } else {
            tv_reddot.setVisibility(View.GONE);
        }
        tv_date.setText(date_str);
        tv_name_msg.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent mIntent = new Intent(getActivityContext(), JiangjiaActivity.class);
                mIntent.putExtra("type", 4);
                getActivityContext().startActivity(mIntent);
                AnalyticsUtils.trackEvent("c", "overflow_message_center",getPageName(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定推荐Item
     */
    private void bindRecommendItem(MsgCountBean.MsgCountItem bean) {
        // There is no null check; the only caller passes the item it built a few steps earlier.
        View view = addListItemView();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);

        iv_icon.setImageResource(R.drawable.msg_tuijian);
        tv_name.setText("精选推荐");
        tv_name_msg.setText(bean.title);

        // The red dot comes from the DAO's unread number rather than from the item, and the
        // message text colour is never changed for this row.
        int recommendMsgUnreadNum = msgCacheDao.getRecommendMsgUnreadNum();
        tv_reddot.setVisibility(recommendMsgUnreadNum > 0 ? View.VISIBLE : View.GONE);

        tv_date.setText(formatDate(bean.date));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivityContext(), RecommendMessageActivity.class);
                startActivity(intent);
                AnalyticsUtils.trackEvent("c", "recommennd_message_center",getPageName(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定活动消息
     */
    private void bindActivityItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        // The same empty or "0" filter as the first binders, written as an early return.
        if (TextUtils.isEmpty(bean.message_count) || "0".equals(bean.message_count)) {
            return;
        }

        View view = addListItemView();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);


        iv_icon.setImageResource(R.drawable.msg_huodong);
        tv_name.setText("活动消息");
        tv_name_msg.setText(bean.title);
        tv_date.setText(formatDate(bean.date));
        int unread_message_count = 0;
        try {
            unread_message_count = Integer.valueOf(bean.unread_message_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the dot reflects unread state; the message text colour stays as the layout sets it.
        tv_reddot.setVisibility(unread_message_count > 0 ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivityContext(), HuodongActivity.class);
                startActivity(intent);
                AnalyticsUtils.trackEvent("c", "activity_message_center",getPageName(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定互动消息
     */
    private void bindInteractionItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.message_count) || "0".equals(bean.message_count)) {
            return;
        }

        View view = addListItemView();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);


        iv_icon.setImageResource(R.drawable.msg_hudong);
        tv_name.setText("互动消息");
        tv_name_msg.setText(bean.title);
        tv_date.setText(formatDate(bean.date));
        int unread_message_count = 0;
        try {
            unread_message_count = Integer.valueOf(bean.unread_message_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same red-dot rule as the activity row: any unread count above zero shows it.
        tv_reddot.setVisibility(unread_message_count > 0 ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivityContext(), InteractionMessageActivity.class);
                startActivity(intent);
                AnalyticsUtils.trackEvent("c", "interact_message_center",getPageName(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定交易消息Item
     */
    private void bindDealItem(MsgCountBean.MsgCountItem bean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.message_count) || "0".equals(bean.message_count)) {
            return;
        }

        View view = addListItemView();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);


        iv_icon.setImageResource(R.drawable.msg_jiaoyi);
        tv_name.setText("交易消息");
        tv_name_msg.setText(bean.title);
        tv_date.setText(formatDate(bean.date));
        int unread_message_count = 0;
        try {
            unread_message_count = Integer.valueOf(bean.unread_message_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unread count that is null or not a number counts as 0 and hides the dot.
        tv_reddot.setVisibility(unread_message_count > 0 ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivityContext(), DealMessageActivity.class);
                startActivity(intent);
                AnalyticsUtils.trackEvent("c", "deal_message_center",getPageName(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定IM的消息Item
     */
    private void bindConversationItem(final EMConversation bean) {
        View view = addListItemView();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_reddot = (TextView) view.findViewById(R.id.tv_reddot);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_name_msg = (TextView) view.findViewById(R.id.tv_name_msg);
        TextView tv_jiangjia = (TextView) view.findViewById(R.id.tv_jiangjia);

        // A placeholder icon, replaced below by the group icon or the user's avatar depending on
        // the conversation type.
        iv_icon.setImageResource(R.drawable.msg_jiaoyi);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only when both the chat login and the app login are missing is the user sent to
                // log in; either one is enough to open the chat.
                if (!EMClient.getInstance().isConnected() && !LoginUtils.isLogin()) {
                    Bundle intent = new Bundle();
                    intent.putString("login_title", "登录");
                    // Passes the stored IM user name to the login screen; it may be empty if no
                    // account has been fetched yet.
                    intent.putString("userId", SPUtils.getIMUsername());
                    intent.putString("login_from_activity", "fromMessage");
                    Router.getService(ILoginService.class, "/singleton").startLogin(getActivityContext(), intent);
                } else {
                    String conversationId = bean.conversationId();
                    Intent intent = new Intent(getActivityContext(), ChatActivity.class);
                    // ChatActivity receives the conversation id under "userId", whatever the
                    // conversation type is.
                    intent.putExtra("userId", conversationId);
                    intent.putExtra("origin", "memessageenterim");
                    startActivity(intent);
                    AnalyticsUtils.trackEvent("c", "im_message_center",getPageName(), true, true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        String username = bean.conversationId();
        if (bean.getType() == EMConversation.EMConversationType.GroupChat) {
            String groupId = bean.conversationId();
            iv_icon.setImageResource(com.hyphenate.easeui.R.drawable.ease_group_icon);
            //获取群的名字
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            // A group missing from the local group cache is shown by its raw id.
            tv_name.setText(group != null ? group.getGroupName() : groupId);
        } else if (bean.getType() == EMConversation.EMConversationType.ChatRoom) {
            iv_icon.setImageResource(com.hyphenate.easeui.R.drawable.ease_group_icon);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            tv_name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
        } else {
            EaseUserUtils.setUserAvatar(getActivityContext(), username, iv_icon);
            // Every single chat gets the same fixed title; only the avatar, loaded by user name,
            // differs between peers.
            tv_name.setText("在线客服");
        }

        if (bean.getUnreadMsgCount() > 0) {
            tv_reddot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout fixed whether or not the dot shows.
            tv_reddot.setVisibility(View.INVISIBLE);
        }

        // Without messages there is no last message, so the preview and date stay empty.
        if (bean.getAllMsgCount() != 0) {
            EMMessage lastMessage = bean.getLastMessage();
            // The digest is turned into smiley spans, so the text is set as SPANNABLE to keep
            // them.
            String digest = EaseCommonUtils.getMessageDigest(lastMessage, (getActivityContext()));
            tv_name_msg.setText(EaseSmileUtils.getSmiledText(getActivityContext(), digest), TextView.BufferType.SPANNABLE);
            // Message time is in milliseconds; dividing by 1000 and appending "" gives the seconds
            // string formatDate expects.
            tv_date.setText(formatDate(lastMessage.getMsgTime() / 1000 + ""));
        }
    }

    /**
     * 获取会话列表，按最后一条消息时间倒序
     */
    protected List<EMConversation> loadConversations() {
        // The SDK's shared map; the synchronized block below locks on this same object.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration holds the map's lock so the map is not changed by another thread while it is
        // read.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no loaded messages are left out, since getLastMessage would
                // have nothing to return for them.
                if (conversation.getAllMessages().size() != 0) {
                    // The time is captured once into the pair, so the sort compares fixed keys
                    // even if new messages arrive meanwhile.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failing sort is logged and the unsorted list is returned rather than an error.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 按时间倒序排序
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        // Newest first. For keys 100 and 200, con2 is larger, so compare returns 1 and the 200
        // entry sorts ahead of the 100 entry.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // equals compares the boxed Long values; == would compare object identity.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }


    /**
     * 秒级时间戳格式化：当天显示“今天HH:mm”，否则显示yy/MM/dd。
     */
    public static String formatDate(String clickMessageTime) {
        String chatTime = "";
        try {
            // Appending "000" multiplies the seconds by 1000 as text, so "90" becomes 90000 ms. A
            // null input becomes "null000", throws, and the method returns "".
            long clickTime = Long.valueOf(clickMessageTime + "000");
            long currentTime = System.currentTimeMillis();
            // The absolute difference also lets a time up to a day in the future, on the same
            // weekday, show as today.
            long msgTime = Math.abs(currentTime - clickTime);
            Time tClickTime = new Time();
            Time tCurrentTime = new Time();
            tCurrentTime.set(currentTime);
            tClickTime.set(clickTime);
            // "Today" needs both less than a day's difference and the same weekday, so a time late
            // yesterday within 24 hours still shows the date form.
            if (msgTime < DateUtils.DAY_IN_MILLIS && tCurrentTime.weekDay == tClickTime.weekDay) {
                // The Chinese characters are not pattern letters, so they print literally; the
                // format uses the default locale and time zone.
                SimpleDateFormat dfTime = new SimpleDateFormat("今天HH:mm");
                chatTime = dfTime.format(new Date(clickTime));
            } else {
                SimpleDateFormat dfTime = new SimpleDateFormat("yy/MM/dd");
                chatTime = dfTime.format(new Date(clickTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatTime;
    }


    /**
     * 添加到列表
     */
    private View addListItemView() {
        // Inflating with no parent drops the layout's root params, so explicit full-width,
        // wrap-height params are supplied on add.
        View view = inflater.inflate(R.layout.item_msg_type, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.addView(view, params);
        return view;
    }

    private void bindClickListeners() {
        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int id = v.getId();
        if (R.id.imgBtBack == id) {
            // Back is handed to the host activity, which pops or finishes as it normally would.
            getActivityContext().onBackPressed();
        } else if (R.id.btn_msg_login == id) {
            Bundle intent = new Bundle();
            intent.putString("login_title", "登录");
            intent.putString("login_from_activity", "MeMessageActivity");
            // The list reloads when the screen shows again after the login.
            Router.getService(ILoginService.class, "/singleton").startLogin(getActivityContext(), intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 进行页面的刷新
     */
    private void refreshData() {
        //获取最新的会话列表
        this.conversations = this.loadConversations();
        this.presenter.loadMessages();
    }

    @Override
    public void setPresenter(MeMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps counts current after returning from any detail or chat
        // screen.
        this.refreshData();
        ClickTracker.onResume("MeMessageActivity", getActivityContext());
        AnalyticsUtils.trackEvent("w", "message_center_page", this.getPageName(), false);
        // Set after refreshData, so the time reported in onPause includes the reload.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        ClickTracker.onPause("MeMessageActivity", getActivityContext());
        // The cast binds before the division, so the elapsed time becomes whole seconds, e.g. 4500
        // ms reports 4.
        AnalyticsUtils.trackEvent("q", "message_center_quit#time=" + (int) (System.currentTimeMillis() - lastResumeTime) / 1000, this.getPageName(), false);
    }

    @Override
    public void onMessageReceived(int pos) {
        // A new chat message reloads the whole list; read, delivered and changed events do nothing
        // here.
        refreshData();
    }

    @Override
    public void onMessageRead(int pos) {

    }

    @Override
    public void onMessageDelivered(int pos) {

    }

    @Override
    public void onMessageChanged(int pos) {

    }

    @Override
    public String getPageName() {
        // The page name attached to every analytics event this screen sends.
        return "u2_30";
    }

    public BaseActivity getActivityContext() {
        // The host must be a BaseActivity, or the cast throws; when the fragment is detached this
        // returns null.
        return (BaseActivity) getActivity();
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }
}
