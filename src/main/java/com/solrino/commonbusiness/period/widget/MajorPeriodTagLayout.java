/*
 * Shows a list of PeriodStyleFeature items as MajorPeriodTagView children, reusing views between
 * updates. setStyleFeatureList stores the list and at once runs initDescriptions, which walks the
 * features by index, reuses the cached view at that position or creates and attaches a new one,
 * then fills it from the feature. Views beyond the current count are hidden with GONE, not
 * removed, so descriptionTextViews and the children only ever grow.
 */
package com.solrino.commonbusiness.period.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solrino.commonbusiness.period.bean.PeriodStyleData;

import java.util.ArrayList;
import java.util.List;

public class MajorPeriodTagLayout extends XinFlowLayout {

    public static final String TAG = MajorPeriodTagLayout.class.getSimpleName();

    public static final float itemMargin = dpToPixel(8);
    public static final float itemHorPadding = dpToPixel(7);
    public static final float itemVerPadding = dpToPixel(3);

    /**
     * Cache of created tag views in child order; null until the first non-empty feature list
     * arrives.
     */
    public List<MajorPeriodTagView> descriptionTextViews;

    public List<PeriodStyleData.PeriodStyleFeature> styleFeatureList;

    public MajorPeriodTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemSpacing((int) itemMargin);
        setLineSpacing((int) itemMargin);

    }


    public final void initDescriptions(){
        if (styleFeatureList!=null && styleFeatureList.size()>0){
            for (int i=0; i<styleFeatureList.size(); i++){
                PeriodStyleData.PeriodStyleFeature featureBean = styleFeatureList.get(i);
                MajorPeriodTagView descriptionTextView = null;
                // Trace: a first call with 3 features creates the cache at i=0 and three new
                // views; a later call with 2 reuses views 0 and 1, and a call with 4 reuses 0 to 2
                // (making 2 visible again) and creates a fourth.
                if (descriptionTextViews!=null){
                    if (i<descriptionTextViews.size()){
                        descriptionTextView = descriptionTextViews.get(i);
                        addDesView(descriptionTextView, false);
                    } else {
                        descriptionTextView = generateNewDescriptionTextView(featureBean.getLabel());
                        addDesView(descriptionTextView,true);
                    }
                } else {
                    descriptionTextViews = new ArrayList<>();
                    descriptionTextView = generateNewDescriptionTextView(featureBean.getLabel());
                    addDesView(descriptionTextView,true);
                }
                setDescription(descriptionTextView,featureBean);
            }
            //将多余的view消失
            removeOverage(styleFeatureList.size());
        } else {
            removeAll();
        }
    }

    /**
     * Relies on descriptionTextViews being non-null, which holds because it runs only after the
     * loop handled a non-empty list; hides views from index contentSize on, e.g. 3 cached and
     * contentSize 2 hides index 2.
     */
    public final void removeOverage(int contentSize){
        if (contentSize<descriptionTextViews.size()){
                     String text = "descriptionTextViews.size: "+ styleFeatureList.size();
                     text = "descriptionTextViews.size: "+ descriptionTextViews.size();
                    for (int i = contentSize;i<descriptionTextViews.size();i++){
                        descriptionTextViews.get(i).setVisibility(GONE);
                    }


        }
    }
    /**
     * Handles a null or empty feature list by hiding every cached view; the cache stays null if no
     * view was ever made.
     */
    public final void removeAll(){
        if (descriptionTextViews!=null && descriptionTextViews.size()>0){
            for (MajorPeriodTagView tagView : descriptionTextViews) {
                tagView.setVisibility(GONE);
            }
        }
    }

    /**
     * New views are both cached and added as children; reused ones are only made visible again,
     * since they were never removed.
     */
    public final void addDesView(MajorPeriodTagView descriptionTextView, boolean isNew){
        if (isNew){
            descriptionTextViews.add(descriptionTextView);
            addView(descriptionTextView);

        } else {
            descriptionTextView.setVisibility(VISIBLE);
        }
    }

    public final MajorPeriodTagView generateNewDescriptionTextView(String desc){
        MajorPeriodTagView descriptionTextView = new MajorPeriodTagView(getContext(),null);
        descriptionTextView.setPadding((int)itemHorPadding, (int) itemVerPadding, (int) itemHorPadding, (int) itemVerPadding);
        return  descriptionTextView;
    }

    public final void setDescription(MajorPeriodTagView descriptionTextView,PeriodStyleData.PeriodStyleFeature featureBean){
        descriptionTextView.setDescription(featureBean.getLabel(),featureBean.getColour(),featureBean.getBg_colour());
    }

    public List<PeriodStyleData.PeriodStyleFeature> getStyleFeatureList() {
        return styleFeatureList;
    }

    /**
     * 设置 亮点
     * */
    public void setStyleFeatureList(List<PeriodStyleData.PeriodStyleFeature> list) {
        this.styleFeatureList = list;
        initDescriptions();
    }

    public static float dpToPixel(float valueInDp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,valueInDp, Resources.getSystem().getDisplayMetrics());
    }
}
