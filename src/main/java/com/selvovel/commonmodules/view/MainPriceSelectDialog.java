/*
 * Bottom-sheet dialog for choosing a price range, either by tapping a preset in a grid or by
 * typing a minimum and a maximum. One working bean, mainPriceSelectBean, is shared by the grid
 * click handler, both text watchers and the submit handler. Presets are copied into it, typed text
 * overwrites its min and max, and submit derives its label before passing it to the callback and
 * dismissing. checkAndSelect links the two inputs by highlighting the preset whose min and max
 * equal the bean's.
 */
package com.selvovel.commonmodules.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.adapter.MainSectionDialogAdapter;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 首页价格弹窗
 */
public class MainPriceSelectDialog extends DialogFragment {
    public EditText common_main_price_dialog_min_price;
    public EditText common_main_price_dialog_max_price;
    public GridView common_main_price_dialog_price_view;
    public TextView common_main_price_dialog_submit;
    public TextView common_main_price_dialog_close;
    /**
     * Created in initUI, so checkAndSelect and the watchers that use it work only after
     * onCreateView.
     */
    public MainSectionDialogAdapter priceAdapter;
    public View dialogView;
    /**
     * Preset ranges shown in the grid; never null, because a null argument is replaced by an empty
     * list.
     */
    public ArrayList<MainSelectBean.ListBean> priceList;
    public PriceDialogSubmitCallback priceDialogSubmitCallback;
    /**
     * Working selection that every handler edits in place; submit hands this same object to the
     * callback.
     */
    public MainSelectBean.ListBean mainPriceSelectBean;

    public static MainPriceSelectDialog newInstance(PriceDialogSubmitCallback priceDialogSubmitCallback, ArrayList<MainSelectBean.ListBean> priceSection, MainSelectBean.ListBean selectPrice) {
        return new MainPriceSelectDialog(priceDialogSubmitCallback, priceSection, selectPrice);
    }

    /**
     * No-argument constructor, as used when the system recreates the fragment; it leaves no
     * callback, an empty preset list and an empty working bean.
     */
    public MainPriceSelectDialog() {
        this(null, null, null);
    }

    public MainPriceSelectDialog(PriceDialogSubmitCallback priceDialogSubmitCallback, ArrayList<MainSelectBean.ListBean> priceSection, MainSelectBean.ListBean selectPrice) {
        this.priceDialogSubmitCallback = priceDialogSubmitCallback;
        if (priceSection != null) {
            this.priceList = priceSection;
        } else {
            this.priceList = new ArrayList<>();
        }
        // selectPrice is not stored; its properties go through BeanUtils.copyProperties into a
        // fresh bean, which is reset to an empty bean if that throws.
        this.mainPriceSelectBean = new MainSelectBean.ListBean();
        if (selectPrice != null) {
            try {
                BeanUtils.copyProperties(selectPrice, this.mainPriceSelectBean);
            } catch (Exception e) {
                e.printStackTrace();
                this.mainPriceSelectBean = new MainSelectBean.ListBean();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and above onAttach(Context) already forwards to onAttachToContext, so this
        // overload forwards only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    public void onAttachToContext(Context context) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager or an already added fragment makes show do nothing, so a second call
        // cannot add the fragment twice.
        if (manager == null) {
            return;
        }
        if (this.isAdded()) {
            return;
        }
        try {
            Class<?> dialogFragment = Class.forName("androidx.fragment.app.DialogFragment");
            // call constructor
            Constructor<?> con = dialogFragment.getConstructor();
            Object dialogIns = con.newInstance();
            // set field mDismissed
            Field mDismissedField = dialogFragment.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(dialogIns, false);
            Field mShownByMeField = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogIns, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss commits even after the host has saved its state instead of
        // throwing, at the cost that the dialog may not be restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to remove.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        // Routes every way the dialog can close, such as the back key or a touch outside now that
        // it is cancelable, through dismiss, so the fragment is removed along with the dialog.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //监听到DiaLog消失进行关闭相关操作,
                MainPriceSelectDialog.this.dismiss();
            }
        });
        android.view.Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom edge at full width with 40% dimming behind it; the
        // transparent background leaves only the inflated layout visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        window.setWindowAnimations(2131755016);
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(android.R.color.transparent)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(2131493103, container, false);
        initUI(dialogView);
        return dialogView;
    }

    public final void initUI(View dialogView) {
        common_main_price_dialog_min_price = dialogView.findViewById(R.id.common_main_price_dialog_min_price);
        common_main_price_dialog_max_price = dialogView.findViewById(R.id.common_main_price_dialog_max_price);
        common_main_price_dialog_price_view = dialogView.findViewById(R.id.common_main_price_dialog_price_view);
        common_main_price_dialog_submit = dialogView.findViewById(R.id.common_main_price_dialog_submit);
        common_main_price_dialog_close = dialogView.findViewById(R.id.common_main_price_dialog_close);

        priceAdapter = new MainSectionDialogAdapter(priceList, getContext(), new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                common_main_price_dialog_min_price.setText("");
                common_main_price_dialog_max_price.setText("");
                common_main_price_dialog_min_price.setHint("最低价格(万元)");
                common_main_price_dialog_max_price.setHint("最高价格(万元)");
                try {
                    BeanUtils.copyProperties(priceList.get(position), mainPriceSelectBean);
                } catch (Exception e) {
                    mainPriceSelectBean = new MainSelectBean.ListBean();
                    e.printStackTrace();
                }
            }
        });
        common_main_price_dialog_price_view.setAdapter(priceAdapter);
        // An empty preset list hides the grid, leaving only the text fields.
        if (priceList.size() < 1) {
            common_main_price_dialog_price_view.setVisibility(View.GONE);
        } else {
            common_main_price_dialog_price_view.setVisibility(View.VISIBLE);
        }
        // If the initial selection matches a preset, that preset is highlighted and the fields
        // stay empty. Otherwise its bounds are written into the fields, and a bound that is empty
        // or "0" shows as an empty field. This runs before the watchers are added, so filling the
        // fields here does not rewrite the bean.
        if (!checkAndSelect()) {
            String min = (!TextUtils.isEmpty(mainPriceSelectBean.getMin()) && !"0".equals(mainPriceSelectBean.getMin())) ? mainPriceSelectBean.getMin() : "";
            String max = (!TextUtils.isEmpty(mainPriceSelectBean.getMax()) && !"0".equals(mainPriceSelectBean.getMax())) ? mainPriceSelectBean.getMax() : "";
            common_main_price_dialog_min_price.setText(min);
            common_main_price_dialog_max_price.setText(max);
        }
        common_main_price_dialog_min_price.addTextChangedListener(new minPriceTextChangeListener());
        common_main_price_dialog_max_price.addTextChangedListener(new maxPriceTextChangeListener());
        // Both fields follow the same hint rule: an empty field shows no hint while focused and
        // gets its hint back when focus leaves.
        common_main_price_dialog_min_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(common_main_price_dialog_min_price.getText().toString())) {
                        common_main_price_dialog_min_price.setHint(""); //选中时隐藏提示
                    }
                } else {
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
                    if (TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
                        common_main_price_dialog_max_price.setHint(""); //选中时隐藏提示
                    }
                } else {
                    if (TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
                        common_main_price_dialog_max_price.setHint("最高价格(万元)");
                    }
                }
            }
        });

        common_main_price_dialog_submit.setOnClickListener(new priceDialogSubmitClickListener());

        common_main_price_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Only when both fields are empty does the bean fall back to "0" and "0" labelled "不限".
     * checkAndSelect then highlights a preset with those bounds if one exists.
     */
    public final void checkInputPrice() {
        if (TextUtils.isEmpty(common_main_price_dialog_min_price.getText().toString()) && TextUtils.isEmpty(common_main_price_dialog_max_price.getText().toString())) {
            mainPriceSelectBean.setMin("0");
            mainPriceSelectBean.setMax("0");
            mainPriceSelectBean.setText("不限");
            checkAndSelect();
        }
    }

    /**
     * Scans the presets in order and highlights the first one whose min and max strings both equal
     * the bean's, returning whether one was found.
     */
    public final boolean checkAndSelect() {
        int size = priceList.size();
        for (int i = 0; i < size; i++) {
            MainSelectBean.ListBean mainSectionBean = priceList.get(i);
            if (mainPriceSelectBean.getMin().equals(mainSectionBean.getMin()) && mainPriceSelectBean.getMax().equals(mainSectionBean.getMax())) {
                priceAdapter.setSectionSelectArray(i);
                return true;
            }
        }
        return false;
    }

    public class minPriceTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that is not a valid int, such as "1.5" or a value beyond Integer.MAX_VALUE, is
            // logged and stored as "0", the same as an empty field; "12" is stored as "12".
            int min = 0;
            String minStr = s.toString();
            if (!TextUtils.isEmpty(minStr)) {
                try {
                    min = Integer.parseInt(minStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                common_main_price_dialog_min_price.setHint("");
            }
            mainPriceSelectBean.setMin(String.valueOf(min));
            //清空被选中的价格区间
            priceAdapter.clearSectionSelectArray();
            // After the highlight is cleared, this restores "不限" and any matching preset when both
            // fields end up empty.
            checkInputPrice();
        }
    }

    public class maxPriceTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same parsing as the minimum watcher: empty or unparsable text stores "0".
            int max = 0;
            String maxStr = s.toString();
            if (!TextUtils.isEmpty(maxStr)) {
                try {
                    max = Integer.parseInt(maxStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                common_main_price_dialog_max_price.setHint("");
            }
            mainPriceSelectBean.setMax(String.valueOf(max));
            //清空被选中的价格区间
            priceAdapter.clearSectionSelectArray();
            checkInputPrice();
        }
    }

    public class priceDialogSubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int finalMax = -1;
            int finalMin = -1;
            // maxStr is read from the minimum field and minStr from the maximum field, so finalMax
            // holds the typed minimum and finalMin holds the typed maximum.
            String maxStr = common_main_price_dialog_min_price.getText().toString();
            String minStr = common_main_price_dialog_max_price.getText().toString();
            // Both parses share one try, so if the first text fails to parse, the second is
            // skipped and stays at -1.
            try{
                if (!TextUtils.isEmpty(maxStr)) {
                    finalMax = Integer.parseInt(maxStr);
                }
                if (!TextUtils.isEmpty(minStr)) {
                    finalMin = Integer.parseInt(minStr);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            // 最低价高于最高价时互换
            if (finalMax > 0 && finalMin >= 0 && finalMax > finalMin) {
                mainPriceSelectBean.setMax(String.valueOf(finalMax));
                mainPriceSelectBean.setMin(String.valueOf(finalMin));
                mainPriceSelectBean.setText(mainPriceSelectBean.getMin() + "-" + mainPriceSelectBean.getMax() + "万");
            }
            // When either field has text, an empty field forces its bound to "0" and the label is
            // derived. Both bounds "0" gives "不限"; a minimum of 5 alone gives "5万以上"; 5 and 20
            // give "5-20万"; a maximum of 20 alone gives "20万以下".
            if (!TextUtils.isEmpty(maxStr) || !TextUtils.isEmpty(minStr)) {
                if (TextUtils.isEmpty(maxStr)) {
                    mainPriceSelectBean.setMin("0");
                }
                if (TextUtils.isEmpty(minStr)) {
                    mainPriceSelectBean.setMax("0");
                }
                if (!TextUtils.isEmpty(mainPriceSelectBean.getMin()) && "0".equals(mainPriceSelectBean.getMin()) && !TextUtils.isEmpty(mainPriceSelectBean.getMax()) && "0".equals(mainPriceSelectBean.getMax())) {
                    mainPriceSelectBean.setText("不限");
                } else if (!TextUtils.isEmpty(mainPriceSelectBean.getMin()) && !"0".equals(mainPriceSelectBean.getMin())) {
                    if (TextUtils.isEmpty(mainPriceSelectBean.getMax()) || "0".equals(mainPriceSelectBean.getMax())) {
                        mainPriceSelectBean.setText(mainPriceSelectBean.getMin() + "万以上");
                    } else {
                        mainPriceSelectBean.setText(mainPriceSelectBean.getMin() + "-" + mainPriceSelectBean.getMax() + "万");
                    }
                } else {
                    mainPriceSelectBean.setText(mainPriceSelectBean.getMax() + "万以下");
                }
            }

            // When both fields are empty, the bean keeps the label of the chosen preset or the
            // initial selection. Only a 0-to-0 range with no label is given "不限".
            if (!TextUtils.isEmpty(mainPriceSelectBean.getMin()) && "0".equals(mainPriceSelectBean.getMin()) && !TextUtils.isEmpty(mainPriceSelectBean.getMax()) && "0".equals(mainPriceSelectBean.getMax()) && TextUtils.isEmpty(mainPriceSelectBean.getText())) {
                mainPriceSelectBean.setText("不限");
            }
            // The final label is passed to SSEventUtils under "u2_1" before the callback runs.
            SSEventUtils.sendGetOnEventUxinUrl("c", "price_search#price=" + mainPriceSelectBean.getText(), "u2_1", false);

            if (priceDialogSubmitCallback != null) {
                // The callback receives the working bean itself, not a copy.
                priceDialogSubmitCallback.priceInfo(mainPriceSelectBean);
            }
            dismiss();
        }
    }

    /**
     * Receives the chosen range when the submit button is pressed.
     */
    public interface PriceDialogSubmitCallback {
        void priceInfo(MainSelectBean.ListBean mainPriceSelectBean);
    }
}
