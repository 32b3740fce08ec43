/*
 * Backs a ListView with two row layouts: car rows bound through SingleViewHolder, and plain
 * centered TextViews for every other row type. The rows on screen come only from packingDataList.
 * carList is the raw car data, which the caller can set, append to and read back to rebuild the
 * rows; changing carList alone does not refresh the list. pageName, origin and searchCityId are
 * read while rows are bound, so set them before the list is shown.
 */
package com.selvovel.u2market.direct;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;

/**
 * Rows of a subscription's car list: the cars (type 0) as market rows, the "new cars end here" line
 * (type 18) and the wish-list line (type 13) as one line of text. The cars are kept apart from the
 * rows, which ListPackingUtils makes from them.
 */
public class DirectAdapter extends BaseAdapter {

    private static final int TYPE_CAR = 0;
    private static final int TYPE_WISH = 13;
    private static final int TYPE_SUBSCRIPTION_TIP = 18;

    private final Context context;
    /**
     * Never null after construction. setCarList replaces it with a copy, while appendCarList and
     * clearData change it in place.
     */
    private ArrayList<SearchViewListData> carList;
    private ArrayList<SearchViewListPackingData> packingDataList;
    private String pageName;
    private String origin;
    private String searchCityId;
    private Brand brand;
    private Serie serie;

    public DirectAdapter(ArrayList<SearchViewListData> carList, ArrayList<SearchViewListPackingData> packingDataList, Context context) {
        // A null list becomes an empty one, so appendCarList and clearData can work on it
        // directly.
        this.carList = carList == null ? new ArrayList<SearchViewListData>() : carList;
        this.packingDataList = packingDataList;
        this.context = context;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** Cars of the list that carry no city of their own open their details in this city. */
    public void setSearchCityId(String searchCityId) {
        this.searchCityId = searchCityId;
    }

    /** The brand and series the list was searched with. */
    public void setBrandSerie(Brand brand, Serie serie) {
        this.brand = brand;
        this.serie = serie;
    }

    public void setCarList(ArrayList<SearchViewListData> list) {
        // Copies the caller's list, so later changes to that list do not reach the adapter. There
        // is no notify here, because the visible rows come from setPackingDataList.
        carList = new ArrayList<>(list);
    }

    public void appendCarList(ArrayList<SearchViewListData> list) {
        carList.addAll(list);
    }

    public ArrayList<SearchViewListData> getCarList() {
        return carList;
    }

    /**
     * This is the call that changes what the list shows, and it notifies the ListView.
     */
    public void setPackingDataList(ArrayList<SearchViewListPackingData> list) {
        packingDataList = list;
        notifyDataSetChanged();
    }

    public void clearData() {
        carList.clear();
        // With the rows set to null, getCount returns 0 until setPackingDataList is called again.
        packingDataList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packingDataList == null ? 0 : packingDataList.size();
    }

    @Override
    public SearchViewListPackingData getItem(int position) {
        return packingDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, 0 for cars and 1 for every text row, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Wish-list and tip rows share view type 1, since both render as a single TextView.
        return getItem(position).getType() == TYPE_CAR ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewListPackingData row = getItem(position);
        if (row.getType() != TYPE_CAR) {
            // A recycled view of type 1 is always a TextView, so a new one is built only when none
            // is offered. Padding, gravity and text are set on every bind.
            TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.kw);
            line.setPadding(padding, padding, padding, padding);
            line.setGravity(Gravity.CENTER);
            // Any non-car type other than 18 shows the wish-list text, so type 13 and any unknown
            // type look the same.
            line.setText(row.getType() == TYPE_SUBSCRIPTION_TIP ? "以上为新增车源" : "没有合适的车？发布心愿单，有车源第一时间通知您");
            return line;
        }
        SingleViewHolder holder;
        // A holder is built once per inflated view and kept as its tag. pageName and origin are
        // read only here, so changing them later affects only newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list__item, parent, false);
            holder = new SingleViewHolder(context, convertView, pageName);
            if (!TextUtils.isEmpty(origin)) {
                holder.setOriginal(origin);
            }
            convertView.setTag(holder);
        } else {
            holder = (SingleViewHolder) convertView.getTag();
        }
        SearchViewListData item = row.getItem();
        // The fallback city is written into the shared car bean itself, not only into this row's
        // display.
        if (TextUtils.isEmpty(item.getCityid()) && !TextUtils.isEmpty(searchCityId)) {
            item.setCityid(searchCityId);
        }
        holder.setData(item, position);
        return convertView;
    }
}
