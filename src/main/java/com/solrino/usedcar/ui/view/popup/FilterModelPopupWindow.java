/*
 * Shows a full-screen popup where the user picks one model string from a horizontal list and one
 * of two gear radio buttons. Whenever either choice changes, it passes the current pair to
 * OnFilterChangedListener. setData fills both parts: it sorts the models, shows a radio button
 * only for the GearBox values present, and hides the model row when the list is empty or null. The
 * chosen model lives in lastChecked, which ModelAdapter reads to check the matching row. setData
 * uses the views bound in initView, so binding must happen before it runs.
 */
package com.solrino.usedcar.ui.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.serie_view.GearBox;
import com.selvovel.usedcar.home.distinguish.EViewHolder;
import com.selvovel.usedcar.home.distinguish.RecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class FilterModelPopupWindow extends BasePopupWindow {
    @BindView(R.id.recycle_ov)
    RecyclerView recycleOv;
    @BindView(R.id.rb_gearbox)
    RadioButton rbGearbox;
    @BindView(R.id.rb_output_volume)
    RadioButton rbOutputVolume;
    OnFilterChangedListener listener;

    @BindView(R.id.ll_ov)
    LinearLayout llOv;

    private final Context context;
    private List<String> models;
    private List<GearBox> gearBoxes;
    private String lastChecked = "";
    private String selectedModel;
    private String selectedGear;
    private ModelAdapter adapter;

    public FilterModelPopupWindow(Context context, List<String> models, List<GearBox> gearBoxes) {
        super(LayoutInflater.from(context).inflate(R.layout.filter_model_popwindow, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        // Any touch that reaches the root content view dismisses the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        setData(models, gearBoxes);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, contentView);
        // Horizontal, so the model options scroll sideways in a single row.
        LinearLayoutManager help_flowLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleOv.setLayoutManager(help_flowLayoutManager);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> models, List<GearBox> gearBoxes) {
        // Sorts the caller's list in place, so the caller's order changes too; a null list is left
        // as it is.
        if (models != null) {
            Collections.sort(models);
        }
        // lastChecked, selectedModel and selectedGear are not cleared here, so a choice made
        // before a later setData call is kept and sent again with the next change.
        this.models = models;
        this.gearBoxes = gearBoxes;
        // 先都隐藏了,动态显示
        rbGearbox.setVisibility(View.GONE);
        rbOutputVolume.setVisibility(View.GONE);
        if (this.gearBoxes != null) {
            for (GearBox gearBox : this.gearBoxes) {
                // Only the values "1" and "2" show a button, and other values are ignored. The
                // value is stored as the button's tag, which onGenderSelected reads back as
                // selectedGear.
                if ("1".equals(gearBox.getValue())) {
                    rbGearbox.setTag(gearBox.getValue());
                    rbGearbox.setVisibility(View.VISIBLE);
                } else if ("2".equals(gearBox.getValue())) {
                    rbOutputVolume.setTag(gearBox.getValue());
                    rbOutputVolume.setVisibility(View.VISIBLE);
                }
            }
        }

        if (this.models != null && this.models.size() > 0) {
            // Each call builds a new adapter and click listener; the listener reads this.models at
            // click time.
            adapter = new ModelAdapter(context, this.models);
            recycleOv.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    selectedModel = FilterModelPopupWindow.this.models.get(position);
                    // Clicking the already-checked model sends nothing. Otherwise, with
                    // lastChecked A and a click on B, lastChecked becomes B and the full refresh
                    // checks only B. The listener then receives B with the current selectedGear,
                    // which is null until a gear button has been checked.
                    if (!TextUtils.equals(lastChecked, selectedModel)) {
                        lastChecked = selectedModel;
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onFilterChanged(selectedModel, selectedGear);
                        }
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            adapter.set(this.models);
            llOv.setVisibility(View.VISIBLE);
        } else {
            llOv.setVisibility(View.GONE);
        }


    }


    class ModelAdapter extends RecyclerAdapter<String> {
        public ModelAdapter(Context _context, List<String> _list) {
            super(_context, _list);
        }

        @Override
        protected int onCreateViewLayoutID(int viewType) {
            return R.layout.item_filter_model;
        }

        @Override
        public void onSetView(EViewHolder holder, String str, int position) {
            bindItem(holder, str, position);
        }

        public void bindItem(EViewHolder holder, String str, int position) {
            RadioButton radioButton = (RadioButton) holder.getViewById(R.id.rb_Gearbox);
            // The check state is set on every bind, so a recycled row never keeps a stale check.
            radioButton.setChecked(TextUtils.equals(lastChecked, str));
            radioButton.setText(str);
        }
    }

    @OnCheckedChanged({R.id.rb_gearbox, R.id.rb_output_volume})
    void onGenderSelected(CompoundButton button, boolean checked) {
        // Unchecking also calls this method, with false, which is ignored, so switching buttons
        // yields one callback. selectedModel is null until a model has been clicked.
        if (checked) {
            selectedGear = (String) button.getTag();
            if (listener != null) {
                listener.onFilterChanged(selectedModel, selectedGear);
            }
        }
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(String model, String gear);
    }
}
