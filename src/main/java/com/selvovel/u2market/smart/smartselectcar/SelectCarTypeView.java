/*
 * Car-type multi-select grid shown as a bottom sheet. The caller's beans are shared with the grid
 * adapter, so tapping a cell flips that bean's select flag in place, updates the selected names
 * and count, and redraws. A field-by-field snapshot taken at construction lets close restore each
 * select flag. Confirm notifies onDismiss, then passes the names and the shared list to
 * onCarTypesSelected, then removes the view. The bottom button shows the confirm text while
 * anything is selected and the cancel text at zero.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器内，车型选择
 * <p>
 * 获取车型
 *
 */

public class SelectCarTypeView extends FrameLayout implements ItemClickListener {
    private Activity activity;
    private View rootView;
    private SelectCarCallbacks.SelectCarListener listener;
    /**
     * Holds the caller's bean objects themselves, so every setSelect here is visible to the caller
     * and to the adapter.
     */
    private List<ConfigModuleBean> models = new ArrayList<>();
    /**
     * Independent copies, so later toggles on the shared beans leave the starting state intact.
     */
    private List<ConfigModuleBean> initialModels = new ArrayList<>();
    /**
     * Names of selected types, appended in the order they were picked.
     */
    private List<String> selectedNames = new ArrayList<>();
    private int selectedCount = 0;
    private TextView closeButton;
    private RelativeLayout bottomBar;
    private GridView gridView;
    private TextView confirmButton;

    private CarTypeAdapter adapter;

    private boolean showConfirm;


    public SelectCarTypeView(Activity activity, List<ConfigModuleBean> currentModels, boolean showConfirm,
                             SelectCarCallbacks.SelectCarListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        models.clear();
        // addAll copies references, not beans.
        models.addAll(currentModels);
        initialModels.clear();
        // Copies field values into new beans. Close restores only select from these, matched by
        // index.
        for (int i = 0; i < currentModels.size(); i++) {
            ConfigModuleBean configModuleBean = new ConfigModuleBean();
            configModuleBean.setSelect(currentModels.get(i).getSelect());
            configModuleBean.setImg_url(currentModels.get(i).getImg_url());
            configModuleBean.setMap_to_ai(currentModels.get(i).getMap_to_ai());
            configModuleBean.setModel_id(currentModels.get(i).getModel_id());
            configModuleBean.setModel_name(currentModels.get(i).getModel_name());
            initialModels.add(configModuleBean);
        }
        this.showConfirm = showConfirm;
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.oy, this);
        bindViews(rootView);
        //判定底栏按钮的显示（按钮既确认/取消）
        if (showConfirm) {
            bottomBar.setVisibility(View.VISIBLE);
            showConfirmState();
        } else {
            bottomBar.setVisibility(View.GONE);
            showCancelState();
        }
        //计算选择数量
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getSelect() == 1) {
                    selectedNames.add(models.get(i).getModel_name());
                    selectedCount++;
                }
            }
        }
        setupAdapter();
    }

    private void bindViews(View rootView) {
        closeButton = (TextView) rootView.findViewById(R.id.hh);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.azv);
        gridView = (GridView) rootView.findViewById(R.id.u8);
        confirmButton = (TextView) rootView.findViewById(R.id.k4);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores by position, which relies on both lists having the same size and order,
                // as the constructor builds them.
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).setSelect(initialModels.get(i).getSelect());
                }
                listener.onDismiss();
                removeSelf();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the live names list and the shared beans, not copies.
                listener.onDismiss();
                listener.onCarTypesSelected(selectedNames, models);
                removeSelf();
            }
        });
    }



    public void removeSelf() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * The adapter gets the same list plus this view as its click callback, so notifyDataSetChanged
     * redraws from the mutated beans.
     */
    private void setupAdapter() {
        adapter = new CarTypeAdapter(activity, models, this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int selectedPos) {
        // selectedPos must be a valid index; a null bean at that position makes the click a no-op.
        if (models == null || models.get(selectedPos) == null)
            return;
        if (models.get(selectedPos).getSelect() == 1) {
            //选中变成非选中
            selectedCount--;
            models.get(selectedPos).setSelect(0);
            // Drops the deselected type's name by comparing model names.
            for (int j = 0; j < selectedNames.size(); j++) {
                if (selectedNames.get(j).equals(models.get(selectedPos).getModel_name())) {
                    selectedNames.remove(j);
                }
            }

            EventLogger.logEvent("c", "carcat_intelligence#carcat=" + models.get(selectedPos).getModel_name() + "/operation=0", getPid());
        } else {
            selectedCount++;
            models.get(selectedPos).setSelect(1);
            // Index selectedCount - 1 is the end of the list while names and count stay in step.
            // For example, with 2 already selected, the count becomes 3 and the name goes to index
            // 2.
            selectedNames.add(selectedCount - 1, models.get(selectedPos).getModel_name());

            EventLogger.logEvent("c", "carcat_intelligence#carcat=" + models.get(selectedPos).getModel_name() + "/operation=1", getPid());
        }
        adapter.notifyDataSetChanged();

        // One or more selections show the confirm text; zero shows the cancel text.
        if (selectedCount > 0) {
            showConfirmState();
        } else {
            showCancelState();
        }
    }

    /**
     * 底栏显示-确定状态
     */
    private void showConfirmState() {
        confirmButton.setText("想好了! 确定");
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        confirmButton.setBackgroundColor(Color.parseColor("#f85d00"));
    }

    /**
     * 底栏显示-取消状态
     */
    private void showCancelState() {
        confirmButton.setText("我再想想");
        confirmButton.setTextColor(Color.parseColor("#585858"));
        confirmButton.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public String getPid() {
        return "u2_70";
    }


}
