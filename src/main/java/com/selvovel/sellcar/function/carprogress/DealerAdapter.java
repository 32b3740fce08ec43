/*
 * Backs a list view with dealer records. getView inflates or reuses a row, fills its time and name
 * through setTvTimeTvName, and wires the call button. The chosen number goes to the Context, which
 * must implement CallPhoneDirectInterface for the button to do anything.
 */
package com.selvovel.sellcar.function.carprogress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.sellcar.R;
import com.selvovel.sellcar.modules.bean.NewSellProgressDealer;

import java.util.List;

/**
 * The dealers that took the car (a progress node's list): appointment time and name, and a call
 * button that dials the dealer's virtual number (else mobile) through the hosting page.
 */
public class DealerAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the dialer; SellCarProgressIntentBuyerActivity passes
     * itself here.
     */
    public Context mContext;
    public List<NewSellProgressDealer.Suc> mList;

    public DealerAdapter(Context context, List<NewSellProgressDealer.Suc> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a reused row keeps its old listener until
        // the one set below replaces it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sell_progress_dealer, parent, false);
        }
        // Final so the click listener captures this row's record, not whatever position the row is
        // bound to later.
        final NewSellProgressDealer.Suc suc = mList.get(position);
        setTvTimeTvName(suc, (TextView) convertView.findViewById(R.id.tv_sell_progress_dealer_time),
                (TextView) convertView.findViewById(R.id.tv_sell_progress_dealer_name));
        convertView.findViewById(R.id.tv_sell_progress_dealer_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the interface the click does nothing. Otherwise a null or zero-length
                // virtual_no falls back to the mobile number, so a record with no virtual number
                // dials its mobile.
                if (mContext instanceof CallPhoneDirectInterface) {
                    ((CallPhoneDirectInterface) mContext).callPhoneDirect(TextUtils.isEmpty(suc.getVirtual_no()) ? suc.getMobile() : suc.getVirtual_no());
                }
            }
        });
        return convertView;
    }

    public void setTvTimeTvName(NewSellProgressDealer.Suc suc, TextView tv_time, TextView tv_name) {
        tv_time.setText(suc.getAppoint_time());
        tv_name.setText(suc.getName());
    }
}
