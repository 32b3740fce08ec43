/*
 * A full-screen popup for choosing a car price range, a monthly payment range and a down payment
 * range, either from preset grids or, for price only, by typing a minimum and maximum.
 * setFilteUIBean calls initUI, which reloads the current bounds from BubbleHelper.getParams() and
 * the preset lists from MMKV, builds the three grid adapters and preselects any preset whose min
 * and max match. Grid clicks and the two text watchers write into the shared select beans and
 * replace the bubble of their type in mBubbleList. The submit button passes mBubbleList and the
 * three labels to the registered OnPriceChoosedListener and then dismisses. initUI must run before
 * the popup is used, because it attaches the watchers and the submit handler.
 */
package com.selvovel.commonmodules.view.carprice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.adapter.MainSectionDialogAdapter;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.BubbleBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 主页筛选pw
 */

public class PriceFilterPopWindow extends PopupWindow {
    /**
     * Activity used for inflation, for screen size and by the grid adapters.
     */
    public Activity mContext;
    public View mConentView;

    public EditText common_main_price_dialog_min_price;
    public EditText common_main_price_dialog_max_price;
    public GridView common_main_price_dialog_price_view;
    /**
     * Preset price ranges decoded in initUI; after initUI it is never null, only possibly empty.
     */
    public ArrayList<MainSelectBean.ListBean> mPriceList;
    public GridView common_main_price_dialog_month_pay_view;
    public ArrayList<MainSelectBean.ListBean> mMonthPayList;
    public GridView common_main_price_dialog_downpayment_view;
    public ArrayList<MainSelectBean.ListBean> mDownpaymentList;
    public TextView common_main_price_dialog_submit;
    public MainSectionDialogAdapter priceAdapter;
    public MainSectionDialogAdapter monthPayAdapter;
    public MainSectionDialogAdapter downpaymentAdapter;

    /**
     * Current price selection. Min and max are strings: "0" means no bound, and "-1" marks a field
     * left empty while the other is typed. Its text is the label handed to the listener on submit.
     */
    public MainSelectBean.ListBean mPriceSelectBean = new MainSelectBean.ListBean();
    public MainSelectBean.ListBean mMonthPaySelectBean = new MainSelectBean.ListBean();
    public MainSelectBean.ListBean mDownpaymentSelectBean = new MainSelectBean.ListBean();

    public View v_blank;

    /**
     * Kept as fields so that initUI can detach them before setting the EditText contents and
     * reattach them after. Otherwise those setText calls would clear the grid selection and
     * rebuild the price bubble.
     */
    public TextWatcher minPriceTextChangeListener = new minPriceTextChangeListener();
    public TextWatcher maxPriceTextChangeListener = new maxPriceTextChangeListener();

    /**
     * Stays -1 until the first dismiss, then holds System.currentTimeMillis() of the latest
     * dismiss.
     */
    public long mLastDissmissTime = -1;
    /**
     * Holds at most one bubble per type (6, 7, 8), because every add is preceded by
     * removeBubbleFromListByType. initUI assigns a new list, so a list already passed to the
     * listener is not touched by later sessions.
     */
    public ArrayList<BubbleBean> mBubbleList = new ArrayList<>();


    /**
     * The content view is inflated without a parent, and the popup width and height are set
     * explicitly to the screen size. No adapters or listeners beyond the focus handlers exist
     * until initUI runs.
     */
    public PriceFilterPopWindow(Activity context) {
        mContext = context;

        mConentView = LayoutInflater.from(mContext).inflate(R.layout.common_main_price_drop_down, null);

        int w = ScreenUtils.getScreenWidth(context);

        // 设置弹出窗体的View
        this.setContentView(mConentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高

        int height = ScreenUtils.getScreenHeight(context);

        this.setHeight(height);

        LinearLayout ll_item = (LinearLayout) mConentView.findViewById(R.id.ll_item_price_filter);
        ViewGroup.LayoutParams ll_item_param = ll_item.getLayoutParams();

        ll_item_param.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The inner container is also forced to the full screen height so the layout fills the
        // popup.
        ll_item_param.height = height;
        ll_item.setLayoutParams(ll_item_param);

        // findView only binds views and focus listeners; data and adapters come later from initUI.
        findView(mConentView);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable lets the EditTexts take key input. Outside-touchable lets touches outside the
        // popup reach it so it can close.
        this.setOutsideTouchable(true);
        this.update();
        // The input method is allowed, and the content resizes when the soft keyboard appears, so
        // the price fields stay usable while typing.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 获取view控件
     *
     * @param view
     */
    public final void findView(View view) {
        common_main_price_dialog_min_price = (EditText) view.findViewById(R.id.common_main_price_dialog_min_price);
        common_main_price_dialog_max_price = (EditText) view.findViewById(R.id.common_main_price_dialog_max_price);

        common_main_price_dialog_price_view = (GridView) view.findViewById(R.id.common_main_price_dialog_price_view);

        common_main_price_dialog_month_pay_view = (GridView) view.findViewById(R.id.common_main_price_dialog_month_pay_view);

        common_main_price_dialog_downpayment_view = (GridView) view.findViewById(R.id.common_main_price_dialog_downpayment_view);
        common_main_price_dialog_submit = (TextView) view.findViewById(R.id.common_main_price_dialog_submit);

        v_blank = view.findViewById(R.id.v_blank);

        // While a price field is focused and empty its hint is hidden. On losing focus, an empty
        // field gets its hint back.
        common_main_price_dialog_min_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //得到焦点, 如果内容为空则隐藏提示
                    if (TextUtils.isEmpty(common_main_price_dialog_min_price.getText().toString())) {
                        common_main_price_dialog_min_price.setHint("");
                    }
                } else {
                    //失去焦点, 如果内容为空则显示提示
                    if (TextUtils.isEmpty(common_main_price_dialog_min_price.getText().toString())) {
                        common_main_price_dialog_min_price.setHint("最低价格(万元)");
                    }
                }
            }

        });

        common_main_price_dialog_max_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //得到焦点, 如果内容为空则隐藏提示
                    if (TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
                        common_main_price_dialog_max_price.setHint("");
                    }
                } else {
                    //失去焦点, 如果内容为空则显示提示
                    if (TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
                        common_main_price_dialog_max_price.setHint("最高价格(万元)");
                    }
                }
            }

        });

    }

    /**
     * Set through SetOnPirceClickListener; the submit handler calls it without a null check.
     */
    public OnPriceChoosedListener mOnPriceClickListener;

    /**
     * Receives the bubble list plus three labels. The price label comes from
     * updatePriceSelectBean, checkInputPrice or a matched preset. The month pay and down payment
     * labels come only from a clicked preset copied into their beans.
     */
    public interface OnPriceChoosedListener {
        void onPriceChoose(ArrayList<BubbleBean> bubbleList,
                           String price, String monthPay, String downPayment);
    }

    public class priceDialogSubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The listener is called before dismiss, so it sees the popup still showing.
            mOnPriceClickListener.onPriceChoose(mBubbleList,
                    mPriceSelectBean.getText(),
                    mMonthPaySelectBean.getText(),
                    mDownpaymentSelectBean.getText());
            // Goes through the overridden dismiss, which records the dismiss time.
            PriceFilterPopWindow.this.dismiss();
        }
    }

    public class minPriceTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the minimum field after every edit.
            String minPrice = editable.toString();
            int minprice = 0;
            if (!TextUtils.isEmpty(minPrice)) {
                try {
                    // Only whole numbers parse. Input such as "12.5" prints a stack trace and
                    // leaves 0, the same value an empty field gives.
                    minprice = Integer.parseInt(minPrice);
                } catch (NumberFormatException t) {
                    t.printStackTrace();
                }
            } else {
                // An empty field keeps its hint hidden while it is being edited.
                common_main_price_dialog_min_price.setHint("");
            }
            // Typing overrides any preset, so the grid selection is cleared next. checkInputPrice
            // falls back to "不限" and reselects a matching preset when both fields are empty.
            mPriceSelectBean.setMin(String.valueOf(minprice));
            priceAdapter.clearSectionSelectArray();
            checkInputPrice();
            // Swap is allowed for typed input. With min typed "30" and max already "20", the label
            // becomes "30-20万" but the bubble is built as 20 to 30.
            createPriceBubble(true);
        }
    }

    public class maxPriceTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Mirror of the minimum watcher for the maximum field. It writes the parsed value, or
            // 0, into the bean's max.
            String maxPriceStr = editable.toString();
            int maxprice = 0;
            if (!TextUtils.isEmpty(maxPriceStr)) {
                try {
                    maxprice = Integer.parseInt(maxPriceStr);
                } catch (NumberFormatException t) {
                    t.printStackTrace();
                }
            } else {
                common_main_price_dialog_max_price.setHint("");
            }
            mPriceSelectBean.setMax(String.valueOf(maxprice));
            priceAdapter.clearSectionSelectArray();
            checkInputPrice();
            createPriceBubble(true);
        }
    }


    /**
     * 根据当前筛选条件刷新界面
     */
    public void setFilteUIBean() {
        // Rebuilds every list, adapter and listener from the stored filter params, discarding
        // earlier in-popup choices.
        initUI(mConentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timestamp is taken after the window has closed.
        mLastDissmissTime = System.currentTimeMillis();
    }

    /**
     * Returns -1 if the popup has never been dismissed.
     */
    public long getmLastDissmissTime() {
        return mLastDissmissTime;
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    public final void initUI(View view) {
        // Bubbles are rebuilt only by user actions in this session; initUI itself adds none.
        mBubbleList = new ArrayList<>();

        // A key missing from the params leaves the bound at "0", which means unbounded.
        TreeMap<String, String> params = BubbleHelper.getParams();
        String priceMin = "0";
        String priceMax = "0";
        if (params.containsKey(BubbleHelper.KEY_PRICE_MIN)) {
            priceMin = params.get(BubbleHelper.KEY_PRICE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_PRICE_MAX)) {
            priceMax = params.get(BubbleHelper.KEY_PRICE_MAX);
        }
        mPriceSelectBean.setMin(priceMin);
        mPriceSelectBean.setMax(priceMax);
        // The price label is cleared here so that either checkAndSelectPrice or
        // updatePriceSelectBean sets it below.
        mPriceSelectBean.setText("");

        String monthpayMin = "0";
        String monthpayMax = "0";
        if (params.containsKey(BubbleHelper.KEY_MONTH_PAY_MIN)) {
            monthpayMin = params.get(BubbleHelper.KEY_MONTH_PAY_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_MONTH_PAY_MAX)) {
            monthpayMax = params.get(BubbleHelper.KEY_MONTH_PAY_MAX);
        }
        mMonthPaySelectBean.setMin(monthpayMin);
        mMonthPaySelectBean.setMax(monthpayMax);

        String downpaymentMin = "0";
        String downpaymentMax = "0";
        if (params.containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MIN)) {
            downpaymentMin = params.get(BubbleHelper.KEY_SHOUFU_PRICE_MIN);
        }
        if (params.containsKey(BubbleHelper.KEY_SHOUFU_PRICE_MAX)) {
            downpaymentMax = params.get(BubbleHelper.KEY_SHOUFU_PRICE_MAX);
        }
        mDownpaymentSelectBean.setMin(downpaymentMin);
        mDownpaymentSelectBean.setMax(downpaymentMax);

        // Preset lists are stored as JSON under fixed keys in the default MMKV instance. A missing
        // key yields null, which is replaced by an empty list further down.
        String priceListJson = MMKV.defaultMMKV().decodeString("PRICE_LIST");
        mPriceList = U2Gson.getInstance().fromJson(priceListJson, new TypeToken<ArrayList<MainSelectBean.ListBean>>() {
        }.getType());
        String monthpayListJson = MMKV.defaultMMKV().decodeString("MONTH_PAY_LIST");
        mMonthPayList = U2Gson.getInstance().fromJson(monthpayListJson, new TypeToken<ArrayList<MainSelectBean.ListBean>>() {
        }.getType());
        String downpayListJson = MMKV.defaultMMKV().decodeString("DOWN_PAYMENT_LIST");
        mDownpaymentList = U2Gson.getInstance().fromJson(downpayListJson, new TypeToken<ArrayList<MainSelectBean.ListBean>>() {
        }.getType());

        if (mPriceList == null) {
            mPriceList = new ArrayList<>();
        }
        if (mMonthPayList == null) {
            mMonthPayList = new ArrayList<>();
        }
        if (mDownpaymentList == null) {
            mDownpaymentList = new ArrayList<>();
        }

        // Clicking a price preset first empties the typed fields. Those setText calls fire the
        // watchers once they are attached, and the watchers reset mPriceSelectBean. The preset is
        // copied afterwards, so its values win.
        priceAdapter = new MainSectionDialogAdapter(mPriceList,
                mContext, new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                if (!TextUtils.isEmpty(common_main_price_dialog_min_price.getEditableText().toString())) {
                    common_main_price_dialog_min_price.setText("");
                    common_main_price_dialog_min_price.setHint("最低价格(万元)");
                }
                if (!TextUtils.isEmpty(common_main_price_dialog_max_price.getEditableText().toString())) {
                    common_main_price_dialog_max_price.setText("");
                    common_main_price_dialog_max_price.setHint("最高价格(万元)");
                }
                try {
                    BeanUtils.copyProperties(mPriceList.get(position), mPriceSelectBean);
                    // No swap, and with both fields now empty updatePriceSelectBean keeps the
                    // preset's own label.
                    createPriceBubble(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        common_main_price_dialog_price_view.setAdapter(priceAdapter);

        monthPayAdapter = new MainSectionDialogAdapter(mMonthPayList,
                mContext, new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                try {
                    BeanUtils.copyProperties(mMonthPayList.get(position), mMonthPaySelectBean);

                    // If a preset bound is not an integer, the parse throws before the old bubble
                    // is removed. The bean then holds the new preset, but the previous month-pay
                    // bubble stays.
                    int installmentMin = Integer.valueOf(mMonthPaySelectBean.getMin());
                    int installmentMax = Integer.valueOf(mMonthPaySelectBean.getMax());

                    // 7: 月供气泡类型
                    BubbleHelper.removeBubbleFromListByType(mBubbleList, 7);

                    BubbleBean bubbleBean = BubbleHelper.createInstallmentBubble(
                            "月供" + BubbleHelper.getInstallmentDesc(installmentMin, installmentMax),
                            String.valueOf(installmentMin), String.valueOf(installmentMax));
                    mBubbleList.add(bubbleBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        common_main_price_dialog_month_pay_view.setAdapter(monthPayAdapter);

        downpaymentAdapter = new MainSectionDialogAdapter(mDownpaymentList,
                mContext, new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                try {
                    // Copies the clicked down payment preset into the select bean before parsing
                    // its bounds, as for month pay.
                    BeanUtils.copyProperties(mDownpaymentList.get(position), mDownpaymentSelectBean);
                    // 选择首付气泡
                    int min = Integer.valueOf(mDownpaymentSelectBean.getMin());
                    int max = Integer.valueOf(mDownpaymentSelectBean.getMax());

                    // 8: 首付气泡类型
                    BubbleHelper.removeBubbleFromListByType(mBubbleList, 8);
                    BubbleBean downPaymentBubble = BubbleHelper.createDownPaymentBubble(
                            "首付" + BubbleHelper.getDownpaymentDesc(min, max), String.valueOf(min), String.valueOf(max));
                    mBubbleList.add(downPaymentBubble);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        common_main_price_dialog_downpayment_view.setAdapter(downpaymentAdapter);

        // The price grid is hidden when there are no presets; the typed fields remain.
        if (mPriceList.size() < 1) {
            common_main_price_dialog_price_view.setVisibility(View.GONE);
        } else {
            common_main_price_dialog_price_view.setVisibility(View.VISIBLE);
        }


        // Watchers are detached while the fields are filled programmatically and reattached right
        // after.
        common_main_price_dialog_min_price.removeTextChangedListener(minPriceTextChangeListener);
        common_main_price_dialog_max_price.removeTextChangedListener(maxPriceTextChangeListener);
        // If the stored bounds equal a preset, that preset is selected and the fields are emptied.
        // Otherwise nonzero bounds go into the fields. For example, min "10" and max "0" with no
        // match puts "10" in the minimum field and leaves max empty. updatePriceSelectBean then
        // sets max to "-1" and the label to "10万以上".
        if (!checkAndSelectPrice()) {
            String min = "";
            String max = "";
            if (!TextUtils.isEmpty(mPriceSelectBean.getMin()) && !"0".equals(mPriceSelectBean.getMin())) {
                min = mPriceSelectBean.getMin();
            }
            if (!TextUtils.isEmpty(mPriceSelectBean.getMax()) && !"0".equals(mPriceSelectBean.getMax())) {
                max = mPriceSelectBean.getMax();
            }
            common_main_price_dialog_min_price.setText(min);
            common_main_price_dialog_max_price.setText(max);
            updatePriceSelectBean();
        } else {
            common_main_price_dialog_min_price.setText("");
            common_main_price_dialog_max_price.setText("");
            common_main_price_dialog_min_price.setHint("最低价格(万元)");
            common_main_price_dialog_max_price.setHint("最高价格(万元)");
        }
        common_main_price_dialog_min_price.addTextChangedListener(minPriceTextChangeListener);
        common_main_price_dialog_max_price.addTextChangedListener(maxPriceTextChangeListener);

        // Only selects matching presets in the grids; month pay and down payment bubbles are not
        // recreated here.
        checkAndSelectMonthPay();
        checkAndSelectDownpayment();

        common_main_price_dialog_submit.setOnClickListener(new priceDialogSubmitClickListener());
        // Posted to the view's queue so the request runs after the current pass, moving focus to
        // the submit button instead of a price field.
        common_main_price_dialog_submit.post(new Runnable() {
            @Override
            public void run() {
                common_main_price_dialog_submit.requestFocusFromTouch();
            }
        });

    }

    /**
     * Must be called before the submit button is pressed.
     */
    public void SetOnPirceClickListener(OnPriceChoosedListener listener) {
        mOnPriceClickListener = listener;
    }

    /**
     * 生成金额气泡
     *
     * @param swap
     */
    public final void createPriceBubble(boolean swap) {
        // Refreshes the label first, then parses the bean's bounds; an empty side is "-1" at this
        // point.
        updatePriceSelectBean();

        int min = 0;
        int max = 0;

        min = Integer.valueOf(mPriceSelectBean.getMin());
        max = Integer.valueOf(mPriceSelectBean.getMax());


        // Swap is skipped when max is -1, the empty-field marker. So min "15" with an empty max
        // stays 15 to -1, and then becomes 15 to 0 below.
        if (swap && max >= 0) {
            if (min > max) {
                int p = min;
                min = max;
                max = p;
            }
        }
        // After the swap check, -1 markers become 0 so the bubble carries "0" for an open bound.
        if (min == -1) {
            min = 0;
        }
        if (max == -1) {
            max = 0;
        }
        // 6: 价格气泡类型
        BubbleHelper.removeBubbleFromListByType(mBubbleList, 6);

        BubbleBean bubbleBean = BubbleHelper.createPriceBubble(
                BubbleHelper.showConnectString(String.valueOf(min), String.valueOf(max), 2),
                String.valueOf(min), String.valueOf(max));
        mBubbleList.add(bubbleBean);
    }

    /**
     * Reads both fields. When at least one is non-empty, it marks the empty side "-1" in the bean
     * and derives the label. It does not copy typed values into the bean; the watchers do that.
     */
    public final void updatePriceSelectBean() {
        String minPrice = common_main_price_dialog_min_price.getText().toString();
        String maxPrice = common_main_price_dialog_max_price.getText().toString();
        if (!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
            if (TextUtils.isEmpty(minPrice)) {
                mPriceSelectBean.setMin("-1");
            }
            if (TextUtils.isEmpty(maxPrice)) {
                mPriceSelectBean.setMax("-1");
            }

            // Both 0 means no limit. A nonzero min with max 0 or empty reads as "min以上", otherwise
            // the label is "max以下"; a -1 bound counts as unset here, so only max "20" gives
            // "20万以下" and only min "0" gives "不限".
            if (!TextUtils.isEmpty(mPriceSelectBean.getMin()) && "0".equals(mPriceSelectBean.getMin())
                    && !TextUtils.isEmpty(mPriceSelectBean.getMax()) && "0".equals(mPriceSelectBean.getMax())) {
                mPriceSelectBean.setText("不限");
            } else if (!TextUtils.isEmpty(mPriceSelectBean.getMin()) && !"0".equals(mPriceSelectBean.getMin())
                    && !"-1".equals(mPriceSelectBean.getMin())) {
                if (!TextUtils.isEmpty(mPriceSelectBean.getMax()) && !"0".equals(mPriceSelectBean.getMax())
                        && !"-1".equals(mPriceSelectBean.getMax())) {
                    mPriceSelectBean.setText(mPriceSelectBean.getMin() + "-" + mPriceSelectBean.getMax() + "万");
                } else {
                    mPriceSelectBean.setText(mPriceSelectBean.getMin() + "万以上");
                }
            } else if ("-1".equals(mPriceSelectBean.getMax())) {
                mPriceSelectBean.setText("不限");
            } else {
                mPriceSelectBean.setText(mPriceSelectBean.getMax() + "万以下");
            }
        }

        // Covers the state with both bounds "0" and no label yet. For example, no stored params
        // and no matching preset leaves the text "" from initUI, and this sets "不限".
        if (!TextUtils.isEmpty(mPriceSelectBean.getMin()) && "0".equals(mPriceSelectBean.getMin())
                && !TextUtils.isEmpty(mPriceSelectBean.getMax()) && "0".equals(mPriceSelectBean.getMax())
                && TextUtils.isEmpty(mPriceSelectBean.getText())) {
            mPriceSelectBean.setText("不限");
        }
    }


    /**
     * 判断是否存在于价格数组中， 存在则选中
     */
    public final boolean checkAndSelectPrice() {
        // Finds the first preset whose min and max equal the bean's as strings, so "05" does not
        // match "5". On a match it selects that grid cell and adopts the preset's label. An empty
        // list returns false.
        int size = mPriceList.size();
        for (int i = 0; i < size; i++) {
            MainSelectBean.ListBean listBean = mPriceList.get(i);
            if (!mPriceSelectBean.getMin().equals(listBean.getMin()) ||
                    !mPriceSelectBean.getMax().equals(listBean.getMax())) {
                continue;
            }
            priceAdapter.setSectionSelectArray(i);
            mPriceSelectBean.setText(listBean.getText());
            return true;
        }
        return false;
    }

    /**
     * 判断是否存在于月供数组中， 存在则选中
     */
    public final boolean checkAndSelectMonthPay() {
        // Same matching as for price, but the month-pay label is left unchanged.
        int size = mMonthPayList.size();
        for (int i = 0; i < size; i++) {
            MainSelectBean.ListBean listBean = mMonthPayList.get(i);
            if (!mMonthPaySelectBean.getMin().equals(listBean.getMin()) ||
                    !mMonthPaySelectBean.getMax().equals(listBean.getMax())) {
                continue;
            }
            monthPayAdapter.setSectionSelectArray(i);
            return true;
        }
        return false;
    }

    /**
     * 判断是否存在于首付数组中， 存在则选中
     */
    public final boolean checkAndSelectDownpayment() {
        // Same matching for down payment; only the grid selection changes.
        int size = mDownpaymentList.size();
        for (int i = 0; i < size; i++) {
            MainSelectBean.ListBean listBean = mDownpaymentList.get(i);
            if (!mDownpaymentSelectBean.getMin().equals(listBean.getMin()) ||
                    !mDownpaymentSelectBean.getMax().equals(listBean.getMax())) {
                continue;
            }
            downpaymentAdapter.setSectionSelectArray(i);
            return true;
        }
        return false;
    }


    /**
     * Acts only when both price fields are empty. It then resets the price to unbounded, sets the
     * label to "不限" and reselects a preset that is also "0" to "0", if any.
     */
    public final void checkInputPrice() {
        if (TextUtils.isEmpty(common_main_price_dialog_min_price.getText().toString()) &&
                TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
            mPriceSelectBean.setMin("0");
            mPriceSelectBean.setMax("0");
            mPriceSelectBean.setText("不限");
            checkAndSelectPrice();
        }
    }


}
