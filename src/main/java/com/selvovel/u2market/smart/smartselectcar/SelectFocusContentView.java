/*
 * Focus-topic multi-select grid shown as a bottom sheet, requiring 2 to 6 picks. Each selected
 * bean carries a rank from 1 up, in pick order. Deselecting closes the gap in the ranks, and
 * reaching 6 marks every unselected bean unclickable. After each tap, the selected names are
 * rebuilt in rank order and the button switches between hint and confirm text by count. Confirm
 * refuses fewer than 2 picks; otherwise it passes names and the shared beans to the listener, then
 * closes. Close restores select, rank and unclick from a snapshot taken at construction.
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
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器内，关注点选择
 * <p>
 * 获取关注点
 * 默认状态-显示“至少选择2项”
 *
 */

public class SelectFocusContentView extends FrameLayout implements ItemClickListener {
    private Activity activity;
    private SelectCarCallbacks.SelectCarListener listener;
    private View rootView;
    /**
     * Number of beans with select == 1, kept between 0 and 6 by onItemClick.
     */
    private int selectedCount;
    /**
     * Shared with the caller and the adapter; rank, select and unclick are mutated in place.
     */
    private List<ConfigFocusBean> focusItems = new ArrayList<>();
    /**
     * Value copies that include rank and unclick, so close can undo all three.
     */
    private List<ConfigFocusBean> initialFocusItems = new ArrayList<>();
    /**
     * Selected focus names, rebuilt in rank order after every click.
     */
    private List<String> selectedNames = new ArrayList<>();
    private TextView closeButton;
    private TextView titleText;
    private RelativeLayout bottomBar;
    private GridView gridView;
    private TextView confirmButton;

    private FocusAdapter adapter;


    public SelectFocusContentView(Activity activity, List<ConfigFocusBean> focusList, boolean showConfirm,
                                  SelectCarCallbacks.SelectCarListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        focusItems.clear();
        focusItems.addAll(focusList);

        initialFocusItems.clear();
        for (int i = 0; i < focusList.size(); i++) {
            ConfigFocusBean configFocusBean = new ConfigFocusBean();
            configFocusBean.setSelect(focusList.get(i).getSelect());
            configFocusBean.setImg_url(focusList.get(i).getImg_url());
            configFocusBean.setMap_to_ai(focusList.get(i).getMap_to_ai());
            configFocusBean.setFocus_id(focusList.get(i).getFocus_id());
            configFocusBean.setFocus_name(focusList.get(i).getFocus_name());
            configFocusBean.setUnclick(focusList.get(i).getUnclick());
            configFocusBean.setFocusrank(focusList.get(i).getFocusrank());
            configFocusBean.setTag(focusList.get(i).getTag());
            initialFocusItems.add(configFocusBean);
        }

        // Reuses the car-type layout; bindViews overrides the title text.
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.oy, this);

        bindViews(rootView);
        //计算选择数量
        if (focusItems != null && focusItems.size() > 0) {
            for (int i = 0; i < focusItems.size(); i++) {
                if (focusItems.get(i).getSelect() == 1) {
                    selectedNames.add(focusItems.get(i).getFocus_name());
                    selectedCount++;
                }
            }
        }

        // The count is already known here, so for example 3 preselected beans show "选好了（3/6）".
        if (showConfirm) {
            bottomBar.setVisibility(View.VISIBLE);
            showConfirmState();
        } else {
            bottomBar.setVisibility(View.GONE);
            showHintState();
        }
        setupAdapter();
    }

    private void bindViews(View rootView) {
        closeButton = (TextView) rootView.findViewById(R.id.hh);
        titleText = (TextView) rootView.findViewById(R.id.azf);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.azv);
        gridView = (GridView) rootView.findViewById(R.id.u8);
        confirmButton = (TextView) rootView.findViewById(R.id.k4);

        titleText.setText("选择您最关注的内容");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounded by both sizes and restored by position.
                for (int i = 0; i < focusItems.size() && i < initialFocusItems.size(); i++) {
                    focusItems.get(i).setSelect(initialFocusItems.get(i).getSelect());
                    focusItems.get(i).setFocusrank(initialFocusItems.get(i).getFocusrank());
                    focusItems.get(i).setUnclick(initialFocusItems.get(i).getUnclick());
                }
                listener.onDismiss();
                removeSelf();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below 2 picks, only a toast is shown and the view stays open. Otherwise names
                // are delivered before onDismiss, the reverse of the car-type view's order.
                if (selectedCount < 2) {
                    XinToast.makeText(getContext(), "至少选择2项", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onFocusContentSelected(selectedNames, focusItems);
                    listener.onDismiss();
                    removeSelf();
                }

            }
        });
        //初始状态显示已选择数量
        confirmButton.setText("至少选择2项（0/6）");
        confirmButton.setTextColor(Color.parseColor("#585858"));
        confirmButton.setBackgroundColor(Color.parseColor("#ffffff"));
    }


    public void removeSelf() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void setupAdapter() {
        adapter = new FocusAdapter(activity, focusItems, this);
        gridView.setAdapter(adapter);
    }

    //按序号遍历选中项并写入名字
    public void updateFocusRanks() {
        selectedNames.clear();
        int len = focusItems.size();
        int count = 0;
        for (int i = 0; i < len; i++) {
            for (int j = 0; j < len; j++) {
                if (focusItems.get(j).getFocusrank() == i + 1) {
                    selectedNames.add(count, focusItems.get(j).getFocus_name());
                    count++;
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(int selectedPos) {
        if (focusItems == null || focusItems.get(selectedPos) == null)
            return;
        if (focusItems.get(selectedPos).getSelect() == 1) {
            //选中变成非选中
            selectedCount--;
            // Ranks above the removed one move down by one, e.g. ranks 1,2,3 with rank 2 removed
            // become 1,2. The removed bean is set to 0 first, so the shift loop skips it.
            int selectedRank = focusItems.get(selectedPos).getFocusrank();
            //置零状态改变
            focusItems.get(selectedPos).setFocusrank(0);
            //其它选中的按序号相应减一
            for (int j = 0; j < focusItems.size(); j++) {
                if (focusItems.get(j).getFocusrank() > selectedRank) {
                    focusItems.get(j).setFocusrank(focusItems.get(j).getFocusrank() - 1);
                }
            }
            //选择前状态改变
            focusItems.get(selectedPos).setSelect(0);
            // Once below the cap, every bean becomes clickable again.
            if (selectedCount < 6) {
                for (int j = 0; j < focusItems.size(); j++) {
                    focusItems.get(j).setUnclick(0);
                }
            }
            // Removes the deselected bean's name by matching on focus name.
            for (int j = 0; j < selectedNames.size(); j++) {
                if (selectedNames.get(j).equals(focusItems.get(selectedPos).getFocus_name())) {
                    selectedNames.remove(j);
                }
            }

            EventLogger.logEvent("c", "follow_intelligence#option=" + focusItems.get(selectedPos).getFocus_name() + "/operation=0", getPid());
        } else {
            // A seventh pick is refused with a toast and returns before any state changes, so no
            // redraw or log happens.
            if (selectedCount + 1 > 6) {
                XinToast.makeText(activity, "最多选择6项", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedCount++;
            //选择前状态改变
            focusItems.get(selectedPos).setSelect(1);
            //满6项其它不可点击
            if (selectedCount >= 6) {
                for (int j = 0; j < focusItems.size(); j++) {
                    if (focusItems.get(j).getSelect() == 1) {
                        focusItems.get(j).setUnclick(0);
                    } else {
                        focusItems.get(j).setUnclick(1);
                    }
                }
            }
            //设置序号
            focusItems.get(selectedPos).setFocusrank(selectedCount);
            selectedNames.add(selectedCount - 1, focusItems.get(selectedPos).getFocus_name());

            EventLogger.logEvent("c", "follow_intelligence#option=" + focusItems.get(selectedPos).getFocus_name() + "/operation=1", getPid());
        }
        adapter.notifyDataSetChanged();
        // Rebuilds names from ranks, so the insert above only matters until this runs.
        updateFocusRanks();

        // Two picks is the threshold for the confirm text, matching the check in the confirm
        // handler.
        if (selectedCount < 2) {
            showHintState();
        } else {
            showConfirmState();
        }
    }

    /**
     * 底栏显示-确定状态
     */
    private void showConfirmState() {
        // Shows the current count against the cap of 6.
        confirmButton.setText("选好了（" + selectedCount + "/6）");
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        confirmButton.setBackgroundColor(Color.parseColor("#f85d00"));
    }

    /**
     * 底栏显示-警告状态
     */
    private void showHintState() {
        confirmButton.setText("至少选择2项（" + selectedCount + "/6）");
        confirmButton.setTextColor(Color.parseColor("#585858"));
        confirmButton.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public String getPid() {
        return "u2_70";
    }

}
