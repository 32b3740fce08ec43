/*
 * A full-screen popup with a dimmed background where the user picks a gearbox through two radio
 * buttons and a displacement from a horizontal list. Each new pick sends the current displacement
 * and gearbox pair to the FilterModelListener. A radio button appears only for gearbox value "1"
 * or "2" and carries that value as its tag, which onCheckedChanged reads back. The constructor and
 * setData both build a fresh displacement adapter. isSel_item holds the chosen displacement and
 * decides which row FilterRecyclerAdapter checks.
 */
package com.solrino.commonbusiness.brand.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.brand.adapter.RecyclerAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.GearBox;

import java.util.Collections;
import java.util.List;

public class FilterModelPopupWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    public final View mView;
    public final Context mContext;
    public RadioButton rbGearbox, rbOutputVolume;
    /**
     * These hold the last picks and stay null until chosen; each callback sends both, so the
     * listener always gets the other half's latest value.
     */
    public String mDisplacement, mGearbox;
    public FilterModelListener mListener;
    public List<String> mDisplacements;
    public List<GearBox> mGearboxs;
    public RecyclerView recycleOv;
    public LinearLayout llOv;
    /**
     * Starts as "" so the first tap on any non-empty entry counts as a change; setData leaves it
     * alone, so a previous choice stays checked if the new list holds it.
     */
    public String isSel_item = "";
    public FilterRecyclerAdapter mAdapter;

    public FilterModelPopupWindow(Context context,
                                  List<String> displacements,
                                  List<GearBox> gearboxs) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.brand_popupwindow_filter_model, null);
        mContext = context;
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        // 0xb0000000 is ARGB: black at alpha 0xb0 (176 of 255), which dims the screen behind the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Must run before the gearbox loop below, which uses the radio buttons that initViews
        // looks up.
        initViews();


        mDisplacements = displacements;
        mGearboxs = gearboxs;

        // Values other than "1" and "2" are ignored, and a repeated value just sets the same tag
        // again.
        if (mGearboxs != null) {
            for (GearBox gb : mGearboxs) {
                if ("1".equals(gb.getValue())) {
                    rbGearbox.setTag(gb.getValue());
                    rbGearbox.setVisibility(View.VISIBLE);
                } else if ("2".equals(gb.getValue())) {
                    rbOutputVolume.setTag(gb.getValue());
                    rbOutputVolume.setVisibility(View.VISIBLE);
                }
            }
        }

        // A touch on the root view dismisses the popup; returning false leaves the event
        // unconsumed by this listener.
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Unlike setData, the constructor does not sort the displacements.
        if (mDisplacements != null && mDisplacements.size() > 0) {
            mAdapter = new FilterRecyclerAdapter( mContext,mDisplacements);
            recycleOv.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mDisplacement = mDisplacements.get(position);
                    // A tap on the displacement that is already selected does nothing: no refresh
                    // and no callback.
                    if(!TextUtils.equals(isSel_item,mDisplacement)) {
                        isSel_item = mDisplacement;
                        // A full refresh re-binds every row, so the previously checked radio is
                        // unchecked.
                        mAdapter.notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.onClickFilter(mDisplacement, mGearbox);
                        }
                    }
                }
            });
            mAdapter.set(mDisplacements);
        } else {
            llOv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views and lays the displacement list out horizontally; the popup listens to
     * both radio buttons itself.
     */
    public void initViews() {
        rbGearbox = (RadioButton) mView.findViewById(R.id.rbGearbox);
        rbOutputVolume = (RadioButton) mView.findViewById(R.id.rbOutputVolume);
        llOv = (LinearLayout) mView.findViewById(R.id.llOv);
        recycleOv = (RecyclerView) mView.findViewById(R.id.recycleOv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recycleOv.setLayoutManager(linearLayoutManager);

        rbGearbox.setOnCheckedChangeListener(this);
        rbOutputVolume.setOnCheckedChangeListener(this);
    }

    public void setListener(FilterModelListener listener) {
        mListener = listener;
    }

    public interface FilterModelListener {
        void onClickFilter(String ov, String gearBox);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking events are ignored; the tag is the gearbox value stored when the button was
        // made visible.
        if (isChecked) {
            mGearbox = (String) compoundButton.getTag();
            if (mListener != null) {
                mListener.onClickFilter(mDisplacement, mGearbox);
            }
        }
    }

    public void setData(List<String> displacements, List<GearBox> gearboxs) {
        // This sorts the caller's list in place; a null list is left as it is.
        if (displacements != null) {
            Collections.sort(displacements);
        }
        mDisplacements = displacements;
        mGearboxs = gearboxs;

        // Both buttons are hidden first so only values in the new list reappear; tags from earlier
        // data are not cleared.
        rbGearbox.setVisibility(View.GONE);
        rbOutputVolume.setVisibility(View.GONE);

        if (mGearboxs != null) {
            for (GearBox gb : mGearboxs) {
                if ("1".equals(gb.getValue())) {
                    rbGearbox.setTag(gb.getValue());
                    rbGearbox.setVisibility(View.VISIBLE);
                } else if ("2".equals(gb.getValue())) {
                    rbOutputVolume.setTag(gb.getValue());
                    rbOutputVolume.setVisibility(View.VISIBLE);
                }
            }
        }

        if (mDisplacements != null && mDisplacements.size() > 0) {
            // Each call builds a new adapter with its own click listener, replacing the previous
            // one.
            mAdapter = new FilterRecyclerAdapter( mContext,mDisplacements);
            recycleOv.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mDisplacement = mDisplacements.get(position);
                    if(!TextUtils.equals(isSel_item,mDisplacement)) {
                        isSel_item = mDisplacement;
                        mAdapter.notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.onClickFilter(mDisplacement, mGearbox);
                        }
                    }
                }
            });
            mAdapter.set(mDisplacements);
            llOv.setVisibility(View.VISIBLE);
        } else {
            // With no displacements, the whole displacement row is hidden until non-empty data
            // arrives.
            llOv.setVisibility(View.GONE);
        }
    }

    public class FilterRecyclerAdapter extends RecyclerAdapter<String> {

        public FilterRecyclerAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int onCreateViewLayoutID(int viewType) {
            return R.layout.brand_item_recycler_filter_volume_displacement;
        }

        @Override
        public void onSetView(EViewHolder holder, String item, int position) {
            RadioButton rbDisplace = (RadioButton) holder.getViewById(R.id.rb_oi);
            // Checked state comes from isSel_item at every bind, so recycled rows always match the
            // current choice.
            rbDisplace.setChecked(TextUtils.equals(isSel_item,item));
            rbDisplace.setText(item);
        }
    }


}
