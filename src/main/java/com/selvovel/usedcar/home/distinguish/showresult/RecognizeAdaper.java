/*
 * Lists recognized cars. Each row shows the car's head picture, with a default car image as
 * placeholder, a name joined from brand, series and level, and the price text.
 */
package com.selvovel.usedcar.home.distinguish.showresult;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.usedcar.utils.imagetools.ImageLoader;
import com.selvovel.dbmbase.R;
import com.selvovel.usedcar.home.distinguish.CarBean;
import com.selvovel.usedcar.home.distinguish.EViewHolder;
import com.selvovel.usedcar.home.distinguish.RecyclerAdapter;

import java.util.List;

public class RecognizeAdaper extends RecyclerAdapter<CarBean> {

    /**
     * One loader is created per adapter and reused for every bind.
     */
    private ImageLoader loader;

    public RecognizeAdaper(Context context, List<CarBean> list) {
        super(context, list);
        loader = new ImageLoader(context);
    }

    @Override
    public CarBean getItem(int position) {
        // Returns null for positions at or past the end of the list instead of throwing.
        return mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to the base count.
        return super.getItemCount();
    }

    @Override
    protected int onCreateViewLayoutID(int type) {
        return R.layout.item_recognize;
    }

    @Override
    public void onSetView(EViewHolder holder, CarBean data, int pos) {
        ImageView ivCar = (ImageView) holder.getViewById(R.id.ivCar);
        TextView tvCName = (TextView) holder.getViewById(R.id.tvCarname);
        TextView tvCPrice = (TextView) holder.getViewById(R.id.tvCarprice);

        loader.loadImageWithPlaceholder(ivCar, data.getHead_pic(), R.drawable.default_car);

        StringBuilder sb = new StringBuilder();
        // Null or empty parts become "", so the word null never appears, and parts are joined
        // without separators. Example: brand "A", series "B" and an empty level give "AB".
        sb.append(TextUtils.isEmpty(data.getBrand_name()) ? "" : data.getBrand_name());
        sb.append(TextUtils.isEmpty(data.getSerises_name()) ? "" : data.getSerises_name());
        sb.append(TextUtils.isEmpty(data.getCar_level()) ? "" : data.getCar_level());
        tvCName.setText(sb.toString());
        // The price text is shown as received, with no formatting.
        tvCPrice.setText(data.getPrice_info());

    }

}
