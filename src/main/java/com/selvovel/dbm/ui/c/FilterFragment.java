/*
 * Holds one BrandFiltedEntity that setBrandFilter fills and the confirm button sends back.
 * setBrandFilter may run before or after the view exists: showFilter writes the label only once
 * brandText is set, and onCreateView calls it again so that a brand chosen earlier still appears.
 * On confirm, the hosting activity gets RESULT_OK with the ids and the whole entity, then
 * finishes.
 */
package com.selvovel.dbm.ui.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.BrandFiltedEntity;
import com.selvovel.dbmbase.R;

/**
 * The series pane of the brand picker in price mode: it shows the chosen brand as a filter and,
 * confirmed, returns it to the picker's caller (as the ids and as a BrandFiltedEntity "brand").
 */
public class FilterFragment extends Fragment {
    /**
     * Created with the fragment and never replaced, so the confirm click always reads the values
     * from the latest setBrandFilter call.
     */
    private final BrandFiltedEntity filter = new BrandFiltedEntity();
    private TextView brandText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dbm_filter, container, false);
        brandText = (TextView) view.findViewById(R.id.tv_filter_brand);
        view.findViewById(R.id.btn_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Confirm does nothing while no brand id has been set, or when the fragment is no
                // longer attached to an activity.
                if (activity == null || filter.pinPaiId.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("brandid", filter.pinPaiId);
                data.putExtra("brandname", filter.pinPaiTxt);
                data.putExtra("seriesid", filter.chexiId);
                // The entity carries the same ids and name as the separate extras, plus the new or
                // used type.
                data.putExtra("brand", filter);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        showFilter();
        return view;
    }

    /**
     * The brand (and series, "0" for any) to filter by; type is new (1) or used (2) cars.
     */
    public void setBrandFilter(int type, String brandId, String brandName, String seriesId) {
        filter.type = type;
        // Nulls become empty strings, so the confirm check and the label never see null.
        filter.pinPaiId = brandId == null ? "" : brandId;
        filter.pinPaiTxt = brandName == null ? "" : brandName;
        filter.chexiId = seriesId == null ? "" : seriesId;
        showFilter();
    }

    private void showFilter() {
        if (brandText != null) {
            brandText.setText(filter.pinPaiTxt);
        }
    }
}
