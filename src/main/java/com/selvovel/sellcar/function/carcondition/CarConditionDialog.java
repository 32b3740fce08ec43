/*
 * Shows a bottom dialog in which the seller picks car conditions, grouped under titles, and hands
 * the choice back to the selling screen. setData builds one row of option views per group, keeps
 * each option's on/off flag in selectCarConditions and replays any preselection. Option clicks
 * keep the flags and views in step. An option that carries a key also clears its own group and
 * enables or disables options in the row the key points to, following its rel list. The sure
 * button turns the flags into result entries, checks required groups and passes both to
 * C2BSellCarActivity.
 */
package com.selvovel.sellcar.function.carcondition;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.modules.dependence.bean.CarConditionContent;
import com.selvovel.modules.dependence.bean.CarConditionContentData;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;

import java.util.ArrayList;

/**
 * 卖车——车况
 */
public class CarConditionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Context the dialog was built with; setData inflates from it, and the sure button casts it to
     * C2BSellCarActivity to deliver the result.
     */
    public Context mContext;
    /**
     * Holds one inflated row per non-null group, in data order; an option's key is read as a child
     * index into this layout.
     */
    public LinearLayout ll_car_condition_content;
    public TextView tv_car_condition_sure;
    //选中的车值，每个item记录每个title的选中情况，选中记录为1，未选中为0
    public ArrayList<int[]> selectCarConditions = new ArrayList<>();
    /**
     * Groups passed to setData; the sure button reads titles, ids and the must flag from it,
     * indexed the same way as selectCarConditions.
     */
    public ArrayList<CarConditionContentData> carConditionContentDatas;
    /**
     * Option views whose preselection flag is 1, collected while rows are built and replayed after
     * every row has been added.
     */
    public ArrayList<View> preSelectCarConditionView = new ArrayList<>();
    /**
     * Raw list of CarConditionContent entries built by the sure button: one per required group
     * with a selection, and one joined entry per optional group with any selection.
     */
    public ArrayList carConditions;
    /**
     * init runs here, so the close icon, sure button and content container are ready before
     * setData adds rows.
     */
    public CarConditionDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the dialog layout, pins the window to the bottom at full screen width, and routes
     * the close icon and sure button to onClick.
     */
    public final void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_condition, null);

        Window dialogWindow = getWindow();
        // Zero decor padding together with the MATCH_PARENT width below lets the content span the
        // screen edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);   //设置对话框背景为透明
        dialogWindow.setGravity( Gravity.BOTTOM );    //弹窗在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置dialog的宽度为当前手机屏幕的宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_timeselect_animation);  //设置窗口弹出动画

        setContentView(view);

        view.findViewById(R.id.iv_car_condition_close).setOnClickListener(this);
        ll_car_condition_content = (LinearLayout) view.findViewById(R.id.ll_car_condition_content);
        tv_car_condition_sure = (TextView) view.findViewById(R.id.tv_car_condition_sure);
        tv_car_condition_sure.setOnClickListener(this);

        // Tapping ly_car_condition_content also dismisses, without building any result.
        view.findViewById(R.id.ly_car_condition_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarConditionDialog.this.dismiss();
            }
        });
    }

    /**
     * 填充数据
     * @param carConditionContentDatas
     * @param preSelectCarConditions  预选车况
     */
    public void setData(ArrayList<CarConditionContentData> carConditionContentDatas, ArrayList<int[]> preSelectCarConditions){
        this.carConditionContentDatas = carConditionContentDatas;

        // Copies each preselected array element by element, so later clicks change this dialog's
        // arrays and not the caller's.
        if(null != preSelectCarConditions && preSelectCarConditions.size() > 0){
            for (int i = 0; i < preSelectCarConditions.size(); i++){
                int[] data = preSelectCarConditions.get(i);
                int[] dataItem = new int[data.length];
                for (int j = 0; j < data.length; j++){
                    dataItem[j] = data[j];
                }
                selectCarConditions.add(dataItem);
            }
        }

        if(null != carConditionContentDatas && carConditionContentDatas.size() > 0){
            for (int j = 0; j < carConditionContentDatas.size(); j++){
                final CarConditionContentData carConditionContentData = carConditionContentDatas.get(j);
                if(null != carConditionContentData){
                    // A group with null content gets an empty selection array.
                    int[] item = new int[carConditionContentData.getContent() == null ? 0 : carConditionContentData.getContent().size()];
                    // When there is no array yet for group j, a zeroed array sized to its option
                    // count is inserted at j, so selectCarConditions.get(j) works for every option
                    // click and for the sure button.
                    if(selectCarConditions.size() <= j || selectCarConditions.get(j) == null){
                        selectCarConditions.add(j, item);
                    }

                    final LayoutInflater mInflater = LayoutInflater.from(mContext);
                    View groupView = mInflater.inflate(R.layout.car_condition_item, null);
                    // Every row after the first gets a 10dp top margin converted to pixels with
                    // the screen density; at density 3.0 this is 30px.
                    if(j > 0){
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
                        groupView.setLayoutParams(params);
                    }
                    TextView tv_car_condition_item_title = (TextView) groupView.findViewById(R.id.tv_car_condition_item_title);
                    tv_car_condition_item_title.setText(carConditionContentData.getTitle());
                    if(carConditionContentData.getContent() != null && carConditionContentData.getContent().size() > 0){
                        LinearLayout ll_car_condition_item_content = (LinearLayout) groupView.findViewById(R.id.ll_car_condition_item_content);
                        for (int i = 0; i < carConditionContentData.getContent().size(); i++) {
                            // num and childNum are captured for the listener and also stored as
                            // tags, so any option's slot in selectCarConditions can be found from
                            // the view alone, including during the rel pass on another group.
                            final int num = j;
                            final int childNum = i;
                            final CarConditionContent carConditionContent = carConditionContentData.getContent().get(i);
                            if(null != carConditionContent){
                                View optionView = mInflater.inflate(R.layout.car_condition_item_content_item, null);
                                TextView tv_car_condition_item_content = (TextView) optionView.findViewById(R.id.tv_car_condition_item_content);
                                tv_car_condition_item_content.setTag(R.id.index_one, num);
                                tv_car_condition_item_content.setTag(R.id.index_two, childNum);
                                tv_car_condition_item_content.setTag(R.id.car_condition_item_content_item, carConditionContent);
                                tv_car_condition_item_content.setText(carConditionContent.getTitle());
                                // An option is queued for preselection only when the caller's
                                // array for its group exists, is long enough, and holds 1 at its
                                // position.
                                if(preSelectCarConditions != null && preSelectCarConditions.size() > num && preSelectCarConditions.get(num).length > childNum && preSelectCarConditions.get(num)[childNum] == 1){
                                    this.preSelectCarConditionView.add(tv_car_condition_item_content);
                                }
                                tv_car_condition_item_content.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Any exception, such as a non-numeric key or rel entry or
                                        // a view of an unexpected type, ends the handler after
                                        // printing the stack trace; steps already done stay in
                                        // place.
                                        try {
                                            //车况顺序
                                            String itemIndex = carConditionContent.getKey();
                                            // Clicking a selected option deselects it. If it has a
                                            // key, the five getParent calls climb from the option
                                            // text to the layout holding the group rows, and every
                                            // option in the row at that index is made clickable
                                            // and restyled again, undoing what selecting it
                                            // blocked. This depends on the nesting of the inflated
                                            // layouts.
                                            if (v.isSelected()){
                                                if(!TextUtils.isEmpty(itemIndex)){
                                                    //该排他车况的索引
                                                    int index = Integer.parseInt(itemIndex);
                                                    //获取父布局
                                                    ViewGroup parentLy = (ViewGroup) v.getParent().getParent().getParent().getParent().getParent();
                                                    //获取需要启用的车况父布局
                                                    if (null != parentLy && index >-1 && index < parentLy.getChildCount()){
                                                        ViewGroup contentLy = (ViewGroup) parentLy.getChildAt(index);
                                                        if (null != contentLy){
                                                            //获取item内容 布局
                                                            ViewGroup itemLy = contentLy.findViewById(R.id.ll_car_condition_item_content);
                                                            // Each child of the row's item layout is one option
                                                            // view whose first child is the clickable TextView.
                                                            for (int j = 0; j < itemLy.getChildCount(); j++){
                                                                //获取每一个item 布局
                                                                ViewGroup optionItem = (ViewGroup) itemLy.getChildAt(j);
                                                                if (null != optionItem && optionItem.getChildCount()> 0){
                                                                    optionItem.getChildAt(0).setClickable(true);
                                                                    optionItem.getChildAt(0).setBackgroundResource(R.drawable.shape_bg_customer_level);
                                                                    ColorStateList color = mContext.getResources().getColorStateList(R.color.selector_bg_customer_level);
                                                                    ((TextView) (optionItem.getChildAt(0))).setTextColor(color);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The flag is cleared after the target row is
                                                // re-enabled; the slot comes from the tags set when
                                                // the view was built.
                                                v.setSelected(false);
                                                selectCarConditions.get((int)v.getTag(R.id.index_one))[(int)v.getTag(R.id.index_two)] = 0;
                                            }else{
                                                //选中一个，其他的都不选
                                                if(!TextUtils.isEmpty(itemIndex)){
                                                    //点击item 后，获取之前选择选中的布局取消选中
                                                    ViewGroup contentLy = (ViewGroup) v.getParent().getParent();
                                                    // With a key, the option acts as single choice:
                                                    // every option in its own group is deselected and
                                                    // zeroed before it is selected below. Options
                                                    // without a key skip this, so several of them in one
                                                    // group can be on together.
                                                    if (null != contentLy){
                                                        for (int j = 0; j < contentLy.getChildCount(); j++){
                                                            ViewGroup optionItem = (ViewGroup) contentLy.getChildAt(j);
                                                            if (null != optionItem && optionItem.getChildCount()> 0){
                                                                //之前选中的修改为未选中
                                                                optionItem.getChildAt(0).setSelected(false);
                                                                selectCarConditions.get((int)v.getTag(R.id.index_one))[j] = 0;
                                                            }
                                                        }
                                                    }

                                                    //该排他车况的索引
                                                    int index = Integer.parseInt(itemIndex);
                                                    // contentLy is already two levels above the option
                                                    // text, so three more getParent calls reach the same
                                                    // row container that the deselect branch reaches
                                                    // with five.
                                                    ViewGroup parentLy = (ViewGroup) contentLy.getParent().getParent().getParent();
                                                    if (null != parentLy && index >-1 && index < parentLy.getChildCount()){
                                                        ViewGroup targetRow = (ViewGroup) parentLy.getChildAt(index);
                                                        if (null != targetRow){
                                                            //获取item内容 布局
                                                            ViewGroup itemLy = targetRow.findViewById(R.id.ll_car_condition_item_content);
                                                            // rel is matched by position against the target
                                                            // row's options: "1" enables option j, any other
                                                            // number disables it, greys its text, deselects it
                                                            // and clears its flag. For example, rel ["1","0"]
                                                            // keeps the first option usable and blocks the
                                                            // second. rel entries past the row's option count
                                                            // are ignored.
                                                            if (carConditionContent.getRel() != null && carConditionContent.getRel().size() > 0) {
                                                                for (int j = 0; j < carConditionContent.getRel().size(); j++) {
                                                                    int isRel = Integer.parseInt(carConditionContent.getRel().get(j));
                                                                    if (j < itemLy.getChildCount()){
                                                                        ViewGroup optionItem = (ViewGroup) itemLy.getChildAt(j);
                                                                        if (1 == isRel) {
                                                                            optionItem.getChildAt(0).setClickable(true);
                                                                            optionItem.getChildAt(0).setBackgroundResource(R.drawable.shape_bg_customer_level);
                                                                            ColorStateList color = mContext.getResources().getColorStateList(R.color.selector_bg_customer_level);
                                                                            ((TextView) (optionItem.getChildAt(0))).setTextColor(color);
                                                                        }else{
                                                                            //屏蔽
                                                                            optionItem.getChildAt(0).setClickable(false);
                                                                            ((TextView) (optionItem.getChildAt(0))).setTextColor(Color.parseColor("#4c585858"));
                                                                            optionItem.getChildAt(0).setSelected(false);
                                                                            // The blocked option's own tags give its group and
                                                                            // position, so its flag is cleared even though it
                                                                            // may belong to another group.
                                                                            selectCarConditions.get((int) optionItem.getChildAt(0).getTag(R.id.index_one))[(int) optionItem.getChildAt(0).getTag(R.id.index_two)] = 0;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // The clicked option is marked last, so clearing its
                                                // own group above does not undo it.
                                                v.setSelected(true);
                                                selectCarConditions.get((int)v.getTag(R.id.index_one))[(int)v.getTag(R.id.index_two)] = 1;
                                            }
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                ll_car_condition_item_content.addView(optionView);
                            }
                        }
                    }
                    ll_car_condition_content.addView(groupView);
                }
            }
        }

        //预选车况
        if(preSelectCarConditionView.size() > 0){
            // Runs after every row has been added, because the parent lookups and the key's row
            // index need all rows attached to ll_car_condition_content.
            for (int i = 0; i < preSelectCarConditionView.size(); i++){
                View v = this.preSelectCarConditionView.get(i);
                CarConditionContent carConditionContent = (CarConditionContent) v.getTag(R.id.car_condition_item_content_item);

                String itemIndex = carConditionContent.getKey();
                // Replays the click logic for a keyed option: clear the views in its group, then
                // apply rel to the target row. Unlike a click, it changes only the views and
                // leaves selectCarConditions as copied from the caller.
                if (!TextUtils.isEmpty(itemIndex)){
                    //获取同组布局，取消其他选中
                    ViewGroup contentLy = (ViewGroup) v.getParent().getParent();
                    if (null != contentLy){
                        for (int j = 0; j < contentLy.getChildCount(); j++){
                            ViewGroup optionItem = (ViewGroup) contentLy.getChildAt(j);
                            if (null != optionItem && optionItem.getChildCount()> 0){
                                //之前选中的修改为未选中
                                optionItem.getChildAt(0).setSelected(false);
                            }
                        }
                    }

                    //该排他车况的索引
                    int index = Integer.parseInt(itemIndex);
                    ViewGroup parentLy = (ViewGroup) contentLy.getParent().getParent().getParent();
                    if (null != parentLy && index >-1 && index < parentLy.getChildCount()){
                        ViewGroup targetRow = (ViewGroup) parentLy.getChildAt(index);
                        if (null != targetRow){
                            //获取item内容 布局
                            ViewGroup itemLy = targetRow.findViewById(R.id.ll_car_condition_item_content);
                            // Same rel rule as a click, except that blocked options are not
                            // deselected here.
                            if (carConditionContent.getRel() != null && carConditionContent.getRel().size() > 0) {
                                for (int j = 0; j < carConditionContent.getRel().size(); j++) {
                                    int isRel = Integer.parseInt(carConditionContent.getRel().get(j));
                                    if (j < itemLy.getChildCount()){
                                        ViewGroup optionItem = (ViewGroup) itemLy.getChildAt(j);
                                        if (1 == isRel) {
                                            optionItem.getChildAt(0).setClickable(true);
                                            optionItem.getChildAt(0).setBackgroundResource(R.drawable.shape_bg_customer_level);
                                            ColorStateList color = mContext.getResources().getColorStateList(R.color.selector_bg_customer_level);
                                            ((TextView) (optionItem.getChildAt(0))).setTextColor(color);
                                        }else{
                                            //屏蔽
                                            optionItem.getChildAt(0).setClickable(false);
                                            ((TextView) (optionItem.getChildAt(0))).setTextColor(Color.parseColor("#4c585858"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Each preselected option is marked after its group is cleared, so when two keyed
                // options in one group are preselected, the later one's pass clears the earlier
                // one's view while both flags stay 1.
                v.setSelected(true);
            }
        }
    }

    /**
     * The close icon just dismisses; the sure button validates the selection and delivers it.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_car_condition_close){
            this.dismiss();
        }else if(v.getId() == R.id.tv_car_condition_sure){
            // Rebuilt on each press, so repeated presses do not pile up entries.
            carConditions = new ArrayList();
            if (null != carConditionContentDatas && carConditionContentDatas.size() != 0) {
                String tips = null;
                for (int i = 0; i < carConditionContentDatas.size(); i++) {
                    CarConditionContentData carConditionContentData = carConditionContentDatas.get(i);
                    // A required group, with must "1", adds the first selected option's title and
                    // id. The tip stays set when nothing in it is selected; a title X gives
                    // "请选择X".
                    if ("1".equals(carConditionContentData.getMust())) {
                        tips = "请选择" + carConditionContentData.getTitle();
                        for (int j = 0; j < selectCarConditions.get(i).length; j++) {
                            if (1 == selectCarConditions.get(i)[j]) {
                                CarConditionContent data = new CarConditionContent();
                                data.setTitle(carConditionContentData.getContent().get(j).getTitle());
                                data.setId(carConditionContentData.getContent().get(j).getId());
                                carConditions.add(data);
                                tips = null;
                                break;
                            }
                        }
                    } else {
                        // An optional group joins all selected ids with "," and titles with "、",
                        // then drops the trailing separator. Ids 3 and 7 give "3,7,", trimmed to
                        // "3,7". A group with nothing selected adds no entry.
                        StringBuilder key = new StringBuilder();
                        StringBuilder content = new StringBuilder();
                        for (int j = 0; j < selectCarConditions.get(i).length; j++) {
                            if (1 == selectCarConditions.get(i)[j]) {
                                key.append(carConditionContentData.getContent().get(j).getId()).append(",");
                                content.append(carConditionContentData.getContent().get(j).getTitle()).append("、");
                            }
                        }
                        if (key.length() > 0) {
                            CarConditionContent data = new CarConditionContent();
                            data.setTitle(content.toString().substring(0, content.length() - 1));
                            data.setId(key.toString().substring(0, key.length() - 1));
                            carConditions.add(data);
                        }
                    }

                    // The first required group without a selection, in data order, shows the tip
                    // and returns; the dialog stays open and nothing is delivered.
                    if (tips != null) {
                        XinToast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The result reaches the host only when the context is a C2BSellCarActivity;
                // otherwise the dialog stays open. The dialog's own selectCarConditions list is
                // passed along with the entries.
                if(mContext instanceof C2BSellCarActivity){
                    ((C2BSellCarActivity)mContext).setSelectCarCondition(carConditions, selectCarConditions);
                    this.dismiss();
                }
            } else {
                // With no groups, the sure button just closes the dialog.
                this.dismiss();
            }
        }
    }
}
