/*
 * Shows a section as a two-thumb range bar over the values in Filters.valArr_PaiLiang, with a
 * label describing the chosen range. bindData places the thumbs from the first item's
 * displacementmin and displacementmax params and remembers the matching bubble as
 * originBubbleBean. Moving a thumb only relabels, while lifting it also builds a new bubble, asks
 * the listener to remove the old one and add the new one unless the full range is chosen, then
 * records the change in added and removed before a final onFilterParamChanged. reset returns the
 * thumbs to the full range through the same method.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdvancedFilterSliderViewHolder extends AdvancedFilterBaseViewHolder<AdvancedFilterData> implements UxinRangeBarNoDesc.OnUxinRangeBarActionUpListener {

    /**
     * added.add runs only when the list is empty, otherwise slot 0 is replaced, so added holds at
     * most one bubble; removed keeps the bubble that a release replaced.
     */
    public List<BubbleBean> removed = new ArrayList<>(1);
    public List<BubbleBean> added = new ArrayList<>(1);

    /**
     * The bubble currently reported for this section, or null after the full range is chosen or
     * after reset; the next reporting release removes it.
     */
    public BubbleBean originBubbleBean;

    public String title;
    public UxinRangeBarNoDesc rsbPaiLiang;
    public TextView tvPaiLiangSelected;
    public TextView mtvPailiang;

    public AdvancedFilterSliderViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(2131493435, parent, false));
        this.rsbPaiLiang = itemView.findViewById(R.id.rsb_pailiang);
        this.tvPaiLiangSelected = itemView.findViewById(R.id.tv_pailiang_selected);
        this.mtvPailiang = itemView.findViewById(R.id.mtv_pailiang);

        rsbPaiLiang.setOnUxinRangeBarActionUpListener(this);
    }

    @Override
    public void bindData(AdvancedFilterData data) {
        title = data.getName();
        mtvPailiang.setText(title + "(L)");

        if (data.getList().size() > 0) {
            AdvancedFilterData.AdvancedFilterItem item = data.getList().get(0);
            // Both keys are read from the first item's map; a min of "0.0" or empty and an empty
            // max become "0" before being looked up as indices.
            String displacementmin = item.getParam().get("displacementmin");
            String displacementmax = item.getParam().get("displacementmax");

            if (displacementmin.equals("0.0") || displacementmin.equals("")) {
                displacementmin = "0";
            }
            if (displacementmax.equals("")) {
                displacementmax = "0";
            }

            int indexMin = getRangeIndex(displacementmin);
            int indexMax = getRangeIndex(displacementmax);

            // A max at index 0 is treated as open and moved to the last slot, so the right thumb
            // sits at the end.
            if (indexMax == 0) {
                indexMax = Filters.valArr_PaiLiang.length - 1;
            }

            // Binding only restores stored state, so the label is refreshed without reporting
            // anything.
            refreshtvPaiLiangSelectedDesc(indexMin, indexMax, false);
            rsbPaiLiang.setThumbIndices(indexMin, indexMax);

            HashMap<String, String> param = item.getParam();

            // The bubble title is the section title followed by the range label, which is empty
            // for the full range; the bubble is stored even then.
            originBubbleBean = new BubbleBean(title + tvPaiLiangSelected.getText(), param, new Date().getTime());

        }
    }

    @Override
    public void onActionUpListener(@NonNull UxinRangeBarNoDesc rsb) {
        // Lifting a thumb is the only thumb event that reports a change; moves below only refresh
        // the label.
        if (rsb.getId() == R.id.rsb_pailiang) {
            refreshtvPaiLiangSelectedDesc(rsb.getLeftIndex(), rsb.getRightIndex(), true);
        }
    }

    @Override
    public void onActionMoveListener(UxinRangeBarNoDesc rsb, int leftThumbIndex, int rightThumbIndex) {
        if (rsb.getId() == R.id.rsb_pailiang) {
            refreshtvPaiLiangSelectedDesc(rsb.getLeftIndex(), rsb.getRightIndex(), false);
        }
    }

    /**
     * 用于更新选择的排量描述
     */
    public final void refreshtvPaiLiangSelectedDesc(int leftThumbIndex, int rightThumbIndex, boolean isSendBroadcast) {
        // Label cases: the full range shows nothing; left at 0 with right above 1 shows the right
        // value plus 以下; left above 0 with right at the end shows the left value plus 以上; anything
        // else shows both values. Example: left 0 and right 1 fits none of the first three and
        // shows "v0L-v1L".
        if (leftThumbIndex == 0 && (Filters.valArr_PaiLiang.length - 1) == rightThumbIndex) {
            tvPaiLiangSelected.setText("");
        } else if (leftThumbIndex == 0 && rightThumbIndex > 1) {
            tvPaiLiangSelected.setText(FilterUtils.getVal(Filters.valArr_PaiLiang, rightThumbIndex) + "L以下");
        } else if (leftThumbIndex > 0 && (Filters.valArr_PaiLiang.length - 1) == rightThumbIndex) {
            tvPaiLiangSelected.setText(FilterUtils.getVal(Filters.valArr_PaiLiang, leftThumbIndex) + "L以上");
        } else {
            tvPaiLiangSelected.setText(FilterUtils.getVal(Filters.valArr_PaiLiang, leftThumbIndex) + "L-" + FilterUtils.getVal(Filters.valArr_PaiLiang, rightThumbIndex) + "L");
        }

        if (isSendBroadcast) {

            // The new params use the same two keys that bindData reads, so a bound item and a
            // reported bubble share one format.
            HashMap<String, String> params = new HashMap<>();

            params.put("displacementmin", FilterUtils.getVal(Filters.valArr_PaiLiang, leftThumbIndex));
            params.put("displacementmax", FilterUtils.getVal(Filters.valArr_PaiLiang, rightThumbIndex));

            BubbleBean newBubbleBean = new BubbleBean(title + tvPaiLiangSelected.getText(), params, new Date().getTime());


            // With no current bubble, a full-range release has nothing to remove or add and stops;
            // with one, a release giving the same title and params stops too, so letting go of the
            // thumbs in place sends nothing.
            if (originBubbleBean == null) {
                if (leftThumbIndex == 0 && Filters.valArr_PaiLiang != null && rightThumbIndex == (Filters.valArr_PaiLiang.length - 1)) {
                    return;
                }
            } else if (Objects.equals(newBubbleBean.getTitle(), originBubbleBean.getTitle()) && Objects.equals(newBubbleBean.getParam(), originBubbleBean.getParam())) {
                return;
            }


            // The removal is sent first and may carry null when no bubble was current, so the
            // listener must accept a null bean here.
            onFilterParamChangedListener.onFilterParamSelectedChanged(originBubbleBean, false);//移除之前添加的bubble
            BubbleBean previousBubbleBean = originBubbleBean;
            boolean isFullRange = leftThumbIndex == 0 && rightThumbIndex == Filters.valArr_PaiLiang.length - 1;
            // A full range clears the current bubble, so the next narrower release has no old
            // bubble to remove.
            originBubbleBean = isFullRange ? null : newBubbleBean;
            if (!isFullRange) {
                onFilterParamChangedListener.onFilterParamSelectedChanged(newBubbleBean, true);//添加新的bubble
            }


            //added,removed 维护outside对应的状态——添加or移除气泡tag
            if (leftThumbIndex == 0 && rightThumbIndex == Filters.valArr_PaiLiang.length - 1) {//全选 移除
                if (added.size() > 0) {
                    added.clear();
                } else {
                    removed.add(previousBubbleBean);
                    onFilterParamChangedListener.onFilterParamChanged();
                    return;
                }
            } else {//未全选

                // contains uses BubbleBean.equals on the freshly built bubble; a match stops here
                // without the final notice.
                if (added.contains(newBubbleBean)) {//已选中后，仅ui展示变了态，气泡不需要刷新，所以value不用变化，直接return既可。
                    return;
                } else {//未选中，选中
                    if (added.size() > 0) {
                        //新滑动事件，替换之前的旧数据
                        added.set(0, newBubbleBean);
                    } else {
                        //新增
                        added.add(0, newBubbleBean);
                    }
                }
            }

            // The first time a previous bubble is replaced it is recorded in removed; when removed
            // already holds one and the new bubble equals it, the list is emptied.
            if (previousBubbleBean != null) {
                if (removed.size() == 0) {
                    removed.add(previousBubbleBean);
                } else if (removed.contains(newBubbleBean)) {
                    removed.clear();
                }
            }

            onFilterParamChangedListener.onFilterParamChanged();
        }
    }


    /**
     * List.indexOf returns the position of the exact string, or -1 when the value is not in
     * valArr_PaiLiang.
     */
    public final int getRangeIndex(String param) {
        List<String> list = Arrays.asList(Filters.valArr_PaiLiang);
        int index = list.indexOf(param);

        return index;
    }

    /**
     * State is cleared before relabeling, so refreshtvPaiLiangSelectedDesc sees no current bubble
     * and a full range and returns before any listener call; the container sends the summary
     * notice.
     */
    @Override
    public void reset() {
        originBubbleBean = null;
        added.clear();
        removed.clear();
        rsbPaiLiang.setThumbIndices(0, Filters.valArr_PaiLiang.length - 1);
        refreshtvPaiLiangSelectedDesc(0, Filters.valArr_PaiLiang.length - 1, true);
    }
}
