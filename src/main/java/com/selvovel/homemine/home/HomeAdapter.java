/*
 * Supplies the home screen's RecyclerView rows from a list of HomeDataSet items, where each item's
 * type decides which holder is created and what it is bound with. getItemViewType reads the type
 * from the item, and onCreateViewHolder builds the matching holder. onBindViewHolder then hands
 * that position's data, plus the context and header listener where needed, to the holder. The
 * header holder is also kept in a field, so the host can push city, search and tip updates
 * straight into it without rebinding. HomeMainHeaderListener carries taps from the holders back to
 * the host.
 */
package com.selvovel.homemine.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.MainSelectBean;
import com.selvovel.commonmodules.view.AgeMileageViewHolder;
import com.selvovel.commonmodules.view.MainPriceSelectDialog;
import com.selvovel.homemine.home.bean.HomeDataSet;
import com.selvovel.homemine.home.holder.HomeHeaderViewHolder;
import com.selvovel.homemine.home.holder.HomeHotSearchViewHolder;
import com.selvovel.homemine.home.holder.HomeIntroduceViewHolder;
import com.selvovel.homemine.home.holder.HomeMyCarViewHolder;
import com.selvovel.homemine.home.holder.HomeRecentViewHolder;
import com.selvovel.homemine.home.holder.HomeServiceViewHolder;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Adapter-owned list with one entry per row; setData refills it.
     */
    public List<HomeDataSet> mDataList;
    /**
     * Set each time a header holder is created and null before the first one; the three forwarding
     * setters below do nothing while it is null.
     */
    public HomeHeaderViewHolder homeHeaderViewHolder;
    public HomeMainHeaderListener homeMainHeaderListener;

    public HomeAdapter(Context context, HomeMainHeaderListener homeMainHeaderListener) {
        this.mContext = context;
        this.homeMainHeaderListener = homeMainHeaderListener;
        this.mInflater = LayoutInflater.from(mContext);
        mDataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's getType value from getItemViewType, so these numbers must match
        // the types the host gives its HomeDataSet items.
        switch (viewType) {
            case 0: // header
                homeHeaderViewHolder = new HomeHeaderViewHolder(mInflater.inflate(2131493388, parent, false));
                return homeHeaderViewHolder;
            case 1: // my car
                return new HomeMyCarViewHolder(mInflater.inflate(2131493393, parent, false));
            case 2: // service
                return new HomeServiceViewHolder(mInflater.inflate(2131493395, parent, false));
            case 3: // recent
                return new HomeRecentViewHolder(mInflater.inflate(2131493394, parent, false));
            case 4: // introduce
                return new HomeIntroduceViewHolder(mInflater.inflate(2131493390, parent, false));
            case 5: // hot search
                return new HomeHotSearchViewHolder(mInflater.inflate(2131493389, parent, false));
            // An unknown type gets a holder around an empty View; no instanceof branch in
            // onBindViewHolder matches it, so it is never bound.
            default:
                return new RecyclerView.ViewHolder(new View(mContext)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, and each branch reads only the fields
        // of this position's item that its holder needs.
        if (holder instanceof HomeHeaderViewHolder) {
            ((HomeHeaderViewHolder) holder).setData(mContext, homeMainHeaderListener, mDataList.get(position).getHomeBannerBeanList(), mDataList.get(position).getAbNativeAd());
        } else if (holder instanceof HomeMyCarViewHolder) {
            ((HomeMyCarViewHolder) holder).setData(mDataList.get(position).getMyCarListBean());
        } else if (holder instanceof HomeServiceViewHolder) {
            ((HomeServiceViewHolder) holder).setData(mContext);
        } else if (holder instanceof HomeRecentViewHolder) {
            ((HomeRecentViewHolder) holder).setData(mContext);
        } else if (holder instanceof HomeIntroduceViewHolder) {
            // nothing to bind
        } else if (holder instanceof HomeHotSearchViewHolder) {
            ((HomeHotSearchViewHolder) holder).setData(mContext, homeMainHeaderListener, mDataList.get(position).getHotSearchListBean());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Copies the references into the adapter's own list. Later changes the caller makes to those
     * same HomeDataSet objects show on the next bind, but changes to the caller's list itself do
     * not. Passing null makes addAll throw.
     */
    public void setData(List<HomeDataSet> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Like the two setters after it, this only forwards to the current header holder and has no
     * effect before that holder exists.
     */
    public void setSelectedCityView(CityView selectedCity) {
        if (homeHeaderViewHolder != null) {
            homeHeaderViewHolder.setCitySelectView(selectedCity);
        }
    }

    public void setSearchContent(SearchParamBean searchParamBean) {
        if (homeHeaderViewHolder != null) {
            homeHeaderViewHolder.setSearchContent(searchParamBean);
        }
    }

    //选择城市之后检查城市内容
    public void setCheckCityInfo(String tipText) {
        if (homeHeaderViewHolder != null) {
            homeHeaderViewHolder.setCheckCityInfo(tipText);
        }
    }

    /**
     * Implemented by the host and handed to the header and hot search holders on bind; each method
     * is an action the host performs, such as opening another screen or a filter dialog.
     */
    public interface HomeMainHeaderListener {
        void changeCity();//点击切换城市

        void toSearchCarView(String searchKey);//搜索文本框，跳入搜索页

        void toBrandActivity();//品牌图标

        void showPriceDialog(MainPriceSelectDialog.PriceDialogSubmitCallback priceDialogSubmitCallback, MainSelectBean.ListBean ListBean);//筛选价格

        void showAgeMileageDialog(AgeMileageViewHolder.VehicleAgeMileageDialogSubmitCallback VehicleAgeMileageDialogSubmitCallback, MainSelectBean.ListBean age, MainSelectBean.ListBean mileage);//车龄、里程的筛选

        void toIndependentMarketActivity(SearchParamBean searchParamBean);//跳入城市独立市场
    }
}
