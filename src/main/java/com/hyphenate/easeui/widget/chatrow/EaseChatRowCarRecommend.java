/*
 * Renders a received chat row that lists recommended cars parsed from a JSON string attribute of
 * the message, a few at a time. The constructor parses the list once. onInflateView grabs the
 * views. onSetUpView then draws page 0 and wires the "change" button, which steps through pages
 * via the shared page field. changeCar swaps the current page's item views inside
 * ll_common_question. Each item opens a car-detail route when tapped. Its send button serializes
 * the car and sends it through the "ease_notify" router service to the current chat partner.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.bean.EaseCarRecommendBean;
import com.hyphenate.easeui.hx.ChatActivity;
import com.hyphenate.exceptions.HyphenateException;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;

public class EaseChatRowCarRecommend extends EaseChatRow {
    /**
     * Stays null unless the parsed payload has a non-empty list; onSetUpView uses that null to
     * skip rendering and the click wiring.
     */
    public List<EaseCarRecommendBean.CarList> carLists;
    public TextView tv_car_recommend_change;
    public LinearLayout ll_common_question;
    public boolean hasCar;
    /**
     * Current page index, changed only by the change button's click handler; changeCar's parameter
     * of the same name shadows it.
     */
    public int page = 0;
    public View vCarRecommendLine;
    /**
     * Number of cars per page; also the number of leading item views removed before each redraw.
     */
    public int pageItems = 3;

    public EaseChatRowCarRecommend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // If reading the attribute throws HyphenateException, the trace is printed and carLists
        // keeps its null default.
        try {
            String s = message.getStringAttribute("message_car_recommend_str");
            JsonBean<EaseCarRecommendBean> stringJsonBean = U2Gson.getInstance().fromJson(s, new TypeToken<JsonBean<EaseCarRecommendBean>>() {
            }.getType());
            EaseCarRecommendBean data = stringJsonBean.getData();
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                carLists = data.getList();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInflateView() {
        // The layout is inflated with this row as parent, and all three views are looked up here;
        // onFindViewById is left empty.
        View view = inflater.inflate(R.layout.ease_row_receive_car_recommend, this);
        tv_car_recommend_change = view.findViewById(R.id.tv_car_recommend_change);
        ll_common_question = view.findViewById(R.id.ll_common_question);
        vCarRecommendLine = findViewById(R.id.vCarRecommendLine);
    }

    @Override
    public void onFindViewById() {

    }

    @Override
    public void onSetUpView() {
        try {
            // The attribute defaults to false, so without it the change button is hidden and the
            // divider line is transparent.
            boolean bBooleanAttribute = message.getBooleanAttribute("message_car_recommend_change_show", false);
            if (bBooleanAttribute) {
                tv_car_recommend_change.setVisibility(VISIBLE);
                vCarRecommendLine.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            } else {
                tv_car_recommend_change.setVisibility(GONE);
                vCarRecommendLine.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (carLists != null) {
            // Draws the first page without touching the page field.
            changeCar(0);
            tv_car_recommend_change.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Advance only if the following page would be completely full, otherwise wrap
                    // to 0. With 8 cars and pageItems 3, page 0 checks 2*3=6 > 8, which is false,
                    // so page becomes 1 (cars 3 to 5). Page 1 then checks 3*3=9 > 8, which is
                    // true, so it wraps back to 0.
                    if ((page + 2) * pageItems > carLists.size()) {
                        page = 0;
                    } else {
                        page++;
                    }
                    changeCar(page);
                }
            });
        }
    }

    private void changeCar(int page) {
        // Removes up to pageItems views from the front, but only while the first child is a
        // RelativeLayout. Any other leading child stops every removal in the remaining iterations.
        for (int i = 0; i < pageItems; i++) {
            View firstChild = ll_common_question.getChildAt(0);
            if (firstChild != null && firstChild instanceof RelativeLayout) {
                ll_common_question.removeViewAt(0);
            }
        }
        // Covers indices [page*pageItems, (page+1)*pageItems). For example, page 1 with pageItems
        // 3 covers 3, 4 and 5. Indices past the list end and null entries are skipped.
        for (int i = page * pageItems; i < (page + 1) * pageItems; i++) {
            if (carLists != null && i < carLists.size()) {
                EaseCarRecommendBean.CarList carList = carLists.get(i);
                if (carList != null) {
                    // Inflated without a parent; addView below attaches it.
                    View view = inflater.inflate(R.layout.ease_recommend_car_item_layout, null);
                    ImageView ivCarImg = view.findViewById(R.id.ivCarImg);
                    TextView tvCarName = view.findViewById(R.id.tv_car_name);
                    TextView tvCarInfo = view.findViewById(R.id.tv_car_info);
                    TextView tvCarPrice = view.findViewById(R.id.tv_car_price);
                    TextView tvSend = view.findViewById(R.id.tv_send);
                    RelativeLayout rlCar = view.findViewById(R.id.rl_car);
                    ImageLoader.display(ivCarImg, carList.carimg);
                    tvCarName.setText(carList.carserie + " " + carList.carname);
                    // Registration year from carnotime, then mileage followed by the kilometre
                    // unit.
                    tvCarInfo.setText(TimeUtils.changeDateToYear(carList.carnotime) + " / " + carList.mileage + "公里");
                    tvCarPrice.setText(carList.price);
                    rlCar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the car-detail route with the car id as extra "car_id" and a
                            // slide-in animation pair.
                            String url = XRouterConstant.getUri("carDetail", "/carDetail");
                            DefaultUriRequest request = new DefaultUriRequest(context, url);
                            request.putExtra("car_id", carList.carid);
                            request.overridePendingTransition(R.anim.base_slide_right_in, R.anim.open_anim_del);
                            request.start();
                        }
                    });
                    tvSend.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies the car's fields into a SearchViewListData, which is sent as
                            // its Gson JSON text.
                            SearchViewListData carInfo = new SearchViewListData();
                            carInfo.setCarserie(carList.carserie);
                            carInfo.setCarname(carList.carname);
                            carInfo.setCarimg(carList.carimg);
                            carInfo.setCarnotime(carList.carnotime);
                            carInfo.setMileage(carList.mileage);
                            carInfo.setShoufu_price(carList.shoufu_price);
                            carInfo.setPrice(carList.price);
                            carInfo.setCarid(carList.carid);
                            carInfo.setIs_zg_car(carList.is_zg_car);
                            carInfo.setMortgage(carList.mortgage);
                            carInfo.setCityid(carList.cityid);
                            carInfo.setCityname(carList.cityname);
                            // Sends only when a service is registered under "ease_notify". The
                            // recipient comes from casting context to ChatActivity, so this row
                            // must be hosted by that activity.
                            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                                Router.getService(IEaseNotify.class, "ease_notify")
                                        .sendMessage(U2Gson.getInstance().toJson(carInfo), ((ChatActivity) context).toChatUsername);
                            }
                            // Afterwards asks the message list to refresh and select its last
                            // item.
                            if (adapter instanceof EaseMessageAdapter) {
                                ((EaseMessageAdapter) adapter).refreshSelectLast();
                            }
                        }
                    });
                    // i % pageItems turns the absolute index back into a slot on the page. Index 4
                    // on page 1 goes to position 1, keeping items ahead of any non-item children.
                    ll_common_question.addView(view, i % pageItems);
                }
            }
        }
    }

    @Override
    public void onBubbleClick() {

    }

    public void handleTextMessage() {
        // Outgoing messages register the send callback. progressBar is shown only while
        // INPROGRESS, and statusView only for CREATE and FAIL.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: //发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:  //发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: //发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Incoming one-to-one messages not yet acknowledged get a read receipt sent to the
            // sender.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpdateView() {
        // Refreshes the whole list rather than just this row.
        adapter.notifyDataSetChanged();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width in pixels of the default display, read through WindowManager.
        return outMetrics.widthPixels;
    }

    /**
     * dip 转换成px
     */
    public int dipTopx(Context ctx, double dip) {
        double scale = ctx.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to the nearest pixel. For example, 10 dip at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dip * scale + 0.5);
    }
}
