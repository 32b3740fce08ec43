package com.selvovel.commonmodules.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.adapter.MainSectionDialogAdapter;
import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.modules.dependence.bean.BubbleBean;

import java.util.ArrayList;

/**
 * The car-age and mileage choice of the home filter dialog: one grid of age ranges and one of
 * mileage ranges, each with one range chosen (the given values preselected when they match a
 * range). Submitting hands both ranges to the callback, with a filter bubble for each range that
 * is not "any" (min and max both "0").
 */
public class AgeMileageViewHolder {

    public interface VehicleAgeMileageDialogSubmitCallback {
        void vehicleAgeMileageInfo(MainSelectBean.ListBean ageBean, MainSelectBean.ListBean mileageBean, ArrayList<BubbleBean> bubbleData);
    }

    private final VehicleAgeMileageDialogSubmitCallback mCallback;
    private final ArrayList<MainSelectBean.ListBean> mAgeList;
    private final ArrayList<MainSelectBean.ListBean> mMileageList;
    MainSelectBean.ListBean mAgeValue;
    MainSelectBean.ListBean mMileageValue;
    private Context mContext;
    private String mPid;
    MainSectionDialogAdapter mAgeAdapter;
    MainSectionDialogAdapter mMileageAdapter;

    public AgeMileageViewHolder(VehicleAgeMileageDialogSubmitCallback callback, ArrayList<MainSelectBean.ListBean> ageList,
                                ArrayList<MainSelectBean.ListBean> mileageList, MainSelectBean.ListBean ageValue,
                                MainSelectBean.ListBean mileageValue) {
        mCallback = callback;
        mAgeList = ageList != null ? ageList : new ArrayList<MainSelectBean.ListBean>();
        mMileageList = mileageList != null ? mileageList : new ArrayList<MainSelectBean.ListBean>();
        mAgeValue = ageValue != null ? ageValue : new MainSelectBean.ListBean();
        mMileageValue = mileageValue != null ? mileageValue : new MainSelectBean.ListBean();
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void initUI(View dialogView) {
        GridView ageGrid = dialogView.findViewById(R.id.common_main_age_dialog_age_view);
        GridView mileageGrid = dialogView.findViewById(R.id.common_main_age_dialog_mileage_view);
        mAgeAdapter = new MainSectionDialogAdapter(mAgeList, mContext, new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                mAgeValue = mAgeList.get(position);
            }
        });
        mMileageAdapter = new MainSectionDialogAdapter(mMileageList, mContext, new MainSectionDialogAdapter.SectionItemClickListener() {
            @Override
            public void sectionItemClick(int position) {
                mMileageValue = mMileageList.get(position);
            }
        });
        ageGrid.setAdapter(mAgeAdapter);
        mileageGrid.setAdapter(mMileageAdapter);
        select(mAgeAdapter, mAgeList, mAgeValue);
        select(mMileageAdapter, mMileageList, mMileageValue);
        dialogView.findViewById(R.id.common_main_age_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private static void select(MainSectionDialogAdapter adapter, ArrayList<MainSelectBean.ListBean> list, MainSelectBean.ListBean value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMin().equals(value.getMin()) && list.get(i).getMax().equals(value.getMax())) {
                adapter.setSectionSelectArray(i);
                return;
            }
        }
    }

    void submit() {
        ArrayList<BubbleBean> bubbles = new ArrayList<>();
        if (!isAny(mAgeValue)) {
            bubbles.add(BubbleHelper.createAgeBubble(mAgeValue.getText(), mAgeValue.getMin(), mAgeValue.getMax()));
        }
        if (!isAny(mMileageValue)) {
            bubbles.add(BubbleHelper.createMileageBubble(mMileageValue.getText(), mMileageValue.getMin(), mMileageValue.getMax()));
        }
        if (mCallback != null) {
            mCallback.vehicleAgeMileageInfo(mAgeValue, mMileageValue, bubbles);
        }
    }

    private static boolean isAny(MainSelectBean.ListBean bean) {
        return "0".equals(bean.getMin()) && "0".equals(bean.getMax());
    }
}
