/*
 * Shows a dialog listing the sub-cities of one city and reports which one is tapped. The caller
 * builds it with the list and the parent city name, sets a listener, then calls showDialog. On a
 * tap the chosen CityView is stored, the listener is notified, and the listener reads the choice
 * back through getChoosenSubcity.
 */
package com.solrino.commonbusiness.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solrino.commonbusiness.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import java.util.List;

public class SubcityDialogHelper implements AdapterView.OnItemClickListener {

    public BaseDialog dialog;
    public List<CityView> mList = new ArrayList<>();
    public Context mContext;
    public CityView choosenSubcity;
    /**
     * Name given to the first entry when it is chosen; null leaves that entry's name unchanged.
     */
    public String mCityViewName;

    public ListView lvSubcity;
    public SubcityDialogAdapter mAdapter;

    public OnSubcityChoosenListener onSubcityChoosenListener;




    public SubcityDialogHelper(Context context, List<CityView> list, String cityviewName) {
        this.mContext = context;
        this.mList = list;
        this.mCityViewName = cityviewName;
    }

    public void setOnSubcityChoosenListener(OnSubcityChoosenListener onSubcityChoosenListener) {
        this.onSubcityChoosenListener = onSubcityChoosenListener;
    }


    /**
     * 展示对话框，选择城市列表的某个子级
     *
     */
    public void showDialog() {
        // A new dialog and adapter are created on each call, both over the same mList.
        dialog = new BaseDialog(mContext, R.style.dialog);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_sub_city, null);
        lvSubcity = root.findViewById(R.id.lv_city);
        ImageView ivClose = root.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        lvSubcity.setOnItemClickListener(this);
        mAdapter = new SubcityDialogAdapter(mList, mContext);
        lvSubcity.setAdapter(mAdapter);
        dialog.setContentView(root);
        dialog.show();
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        choosenSubcity = mList.get(position);
        // Renames the first CityView in place, so the change stays in mList and in the list passed
        // to the constructor.
        if (position == 0 && mCityViewName != null) {
            choosenSubcity.setCityname(mCityViewName);
        }
        // The choice is stored before this call so the listener can read it; a listener needs to
        // be set before any tap, since it is called without a null check.
        onSubcityChoosenListener.onSubcityChoose();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public interface OnSubcityChoosenListener {
        void onSubcityChoose();
    }

    public CityView getChoosenSubcity() {
        return choosenSubcity;
    }
}
