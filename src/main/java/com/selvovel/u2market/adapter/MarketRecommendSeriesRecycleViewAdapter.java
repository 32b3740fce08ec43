/*
 * Turns a list of RecommendCardData into a horizontal row of recommendation cards, using one of
 * five view-holder classes chosen by each item's type field. getItemViewType passes that type to
 * onCreateViewHolder, which inflates the matching layout. onBindViewHolder then dispatches on the
 * holder class and, for the shared card holder, on the type again to reach one bind method. Card
 * margins come from the item's position, and every click handler forwards the item and its own
 * position field to the one RecommendCardClickListener. Data arrives only through setData, which
 * swaps the list and redraws all rows.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.u2market.R;

import java.util.ArrayList;

/**
 * 为你推荐适配器
 */
public class MarketRecommendSeriesRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Null until setData is called; while it is null, getItemCount reports 0 and getItemViewType
     * returns 0.
     */
    public ArrayList<RecommendCardData> recommendSeriesBeans;
    /**
     * Null until setRecommendSeriesClickListener is called. Click handlers read this field when
     * the click happens, not at bind time, so a listener set after binding still receives clicks.
     */
    public RecommendCardClickListener recommendSeriesClickListener;
    /**
     * One instance shared by every entrance card this adapter binds, so its double-click check
     * covers all type 8 cards together rather than each card on its own.
     */
    public FastClickUtils fastClickUtils = new FastClickUtils();

    public MarketRecommendSeriesRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Groups type codes into layouts and holders: 1 alone, 2/4/8 together, 3 alone, 5 alone, and
     * 6/7 together. Types that share a holder here are told apart again in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1://价格推荐
                View view = LayoutInflater.from(mContext).inflate(2131493485, parent, false);
                viewHolder = new MyRecommendPriceViewHolder(view);
                break;
            case 2://类别、车系和车系入口都走卡片式推荐
            case 4:
            case 8:
                view = LayoutInflater.from(mContext).inflate(2131493486, parent, false);
                viewHolder = new MyRecommendSeriesViewHolder(view);
                break;
            case 3://年款配置推荐
                view = LayoutInflater.from(mContext).inflate(2131493487, parent, false);
                viewHolder = new MyRecommendYearStyleViewHolder(view);
                break;
            case 5://车型推荐
                view = LayoutInflater.from(mContext).inflate(2131493483, parent, false);
                viewHolder = new MyRecommendModelViewHolder(view);
                break;
            case 6://车型年款推荐
            case 7://分期
                view = LayoutInflater.from(mContext).inflate(2131493484, parent, false);
                viewHolder = new MyRecommendModelYearViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * The item's type field is used directly as the RecyclerView view type, so items with equal
     * type codes share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return recommendSeriesBeans == null ? 0 : recommendSeriesBeans.get(position).type;
    }

    //设置卡片间的间距
    public final void setRecommendCardMargin(ViewGroup.LayoutParams layoutParams, int position) {
        // Only RecyclerView.LayoutParams carry these margins; any other params, a null list or an
        // empty list leave the card untouched. The first card gets 9dp left and 1dp right, the
        // last 0dp and 9dp, and every other card 0dp and 1dp, which gives 9dp outer edges and 1dp
        // gaps. Example: with 3 items, position 2 gets 0/9. With 1 item, position 0 takes the
        // first branch and gets 9/1.
        if (layoutParams instanceof RecyclerView.LayoutParams && recommendSeriesBeans != null && recommendSeriesBeans.size() >= 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            if (position == 0) {
                params.leftMargin = ScreenUtils.dp2px(mContext, 9F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 1F);
            } else if (position == recommendSeriesBeans.size() - 1) {
                params.leftMargin = ScreenUtils.dp2px(mContext, 0F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 9F);
            } else {
                params.leftMargin = ScreenUtils.dp2px(mContext, 0F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 1F);
            }
        }
    }

    /**
     * Dispatches on the holder class instead of the type, because one holder class serves several
     * types. Each branch hands off to a bind method that sets spacing, content and click
     * forwarding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecommendCardData recommendCardData = recommendSeriesBeans.get(position);
        if (holder instanceof MyRecommendSeriesViewHolder) {
            MyRecommendSeriesViewHolder holder1 = (MyRecommendSeriesViewHolder) holder;
            if (recommendSeriesBeans == null || recommendCardData == null) {
                return;
            }
            // Types 2, 4 and 8 all reach this holder, so the type decides which content and
            // spacing rules apply.
            switch (recommendCardData.type) {
                case 2://车辆类别
                    // Category cards use the shared spacing rule, including the 9dp end margin on
                    // the last card.
                    setRecommendCardMargin(holder1.sl_recommend_series.getLayoutParams(), position);
                    bindCategory(recommendCardData, holder1);
                    break;
                case 4://品牌车系
                    // Margins for series cards are set inline: 9dp left on the first card and 0dp
                    // on every other card, with 1dp right on all of them. The last card therefore
                    // does not get the 9dp end margin that setRecommendCardMargin gives.
                    if (position == 0) {
                        ((RecyclerView.LayoutParams) holder1.sl_recommend_series.getLayoutParams()).leftMargin = ScreenUtils.dp2px(mContext, 9F);
                        ((RecyclerView.LayoutParams) holder1.sl_recommend_series.getLayoutParams()).rightMargin = ScreenUtils.dp2px(mContext, 1F);
                    } else {
                        ((RecyclerView.LayoutParams) holder1.sl_recommend_series.getLayoutParams()).leftMargin = ScreenUtils.dp2px(mContext, 0F);
                        ((RecyclerView.LayoutParams) holder1.sl_recommend_series.getLayoutParams()).rightMargin = ScreenUtils.dp2px(mContext, 1F);
                    }
                    bindSeries(recommendCardData, holder1);
                    break;
                case 8://车系入口
                    ((RecyclerView.LayoutParams) holder1.sl_recommend_series.getLayoutParams()).rightMargin = ScreenUtils.dp2px(mContext, 9F);
                    bindSeriesEntrance(recommendCardData, holder1);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof MyRecommendPriceViewHolder) {
            MyRecommendPriceViewHolder holder1 = (MyRecommendPriceViewHolder) holder;
            bindPrice(holder1, position, recommendCardData);
        } else if (holder instanceof MyRecommendYearStyleViewHolder) {
            MyRecommendYearStyleViewHolder holder1 = (MyRecommendYearStyleViewHolder) holder;
            bindYearStyle(holder1, position, recommendCardData);
        } else if (holder instanceof MyRecommendModelViewHolder) {
            MyRecommendModelViewHolder holder1 = (MyRecommendModelViewHolder) holder;
            bindModel(holder1, position, recommendCardData);
        } else if (holder instanceof MyRecommendModelYearViewHolder) {
            MyRecommendModelYearViewHolder holder1 = (MyRecommendModelYearViewHolder) holder;
            if (recommendSeriesBeans == null || recommendCardData == null) {
                return;
            }
            // Types 6 and 7 share this holder and differ only in which bind method runs; any other
            // type on this holder binds nothing.
            if (recommendCardData.type == 6) {//车型年款
                bindModelYear(holder1, position, recommendCardData);

            } else if (recommendCardData.type == 7) {//分期
                bindInstallment(holder1, position, recommendCardData);
            }
        }
    }

    /**
     * Card holder for types 2, 4 and 8. The bind code casts sl_recommend_series's layout params to
     * set margins, and rl_recommend_series receives the click.
     */
    public class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_series;
        public RelativeLayout rl_recommend_series;
        public ImageView iv_car_img;
        public TextView tv_car_series;

        public MyRecommendSeriesViewHolder(View itemView) {
            super(itemView);
            iv_car_img = (ImageView) itemView.findViewById(R.id.iv_car_img);
            tv_car_series = (TextView) itemView.findViewById(R.id.tv_car_series);
            rl_recommend_series = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_series);
            sl_recommend_series = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_series);
        }
    }

    /**
     * Holder for type 1: a single text line, with the same shadow/click container pairing as the
     * other holders.
     */
    public class MyRecommendPriceViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_price;
        public RelativeLayout rl_recommend_price;
        public TextView tv_recommend_price;

        public MyRecommendPriceViewHolder(View itemView) {
            super(itemView);
            tv_recommend_price = (TextView) itemView.findViewById(R.id.tv_recommend_price);
            rl_recommend_price = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_price);
            sl_recommend_price = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_price);

        }
    }

    /**
     * Holder for type 3, with two text lines and an image.
     */
    public class MyRecommendYearStyleViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_year_style;
        public RelativeLayout rl_recommend_year_style;
        public ImageView iv_car_img;
        public TextView tv_recommend_style;
        public TextView tv_recommend_year;

        public MyRecommendYearStyleViewHolder(View itemView) {
            super(itemView);
            tv_recommend_year = (TextView) itemView.findViewById(R.id.tv_recommend_year);
            tv_recommend_style = (TextView) itemView.findViewById(R.id.tv_recommend_style);
            rl_recommend_year_style = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_year_style);
            sl_recommend_year_style = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_year_style);
            iv_car_img = (ImageView) itemView.findViewById(R.id.iv_car_img);

        }
    }

    /**
     * Holder for type 5: one text line.
     */
    public class MyRecommendModelViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_model;
        public RelativeLayout rl_recommend_model;
        public TextView tv_recommend_model;

        public MyRecommendModelViewHolder(View itemView) {
            super(itemView);
            tv_recommend_model = (TextView) itemView.findViewById(R.id.tv_recommend_model);
            rl_recommend_model = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_model);
            sl_recommend_model = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_model);

        }
    }

    /**
     * Holder shared by types 6 and 7.
     */
    public class MyRecommendModelYearViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_model_year;
        public RelativeLayout rl_recommend_model_year;
        public TextView tv_recommend_model_year;

        public MyRecommendModelYearViewHolder(View itemView) {
            super(itemView);
            tv_recommend_model_year = (TextView) itemView.findViewById(R.id.tv_recommend_model_year);
            rl_recommend_model_year = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_model_year);
            sl_recommend_model_year = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_model_year);

        }
    }


    /**
     * Text is set only when the name is non-empty. The click forwards recommendCardData.position,
     * a field of the item, not the adapter position passed in for spacing.
     */
    public final void bindModelYear(MyRecommendModelYearViewHolder holder, int position, final RecommendCardData recommendCardData) {
        //车型年款
        setRecommendCardMargin(holder.sl_recommend_model_year.getLayoutParams(), position);
        if (recommendCardData != null && !TextUtils.isEmpty(recommendCardData.name)) {
            holder.tv_recommend_model_year.setText(recommendCardData.name);
        }
        holder.rl_recommend_model_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });


    }

    /**
     * Binds type 7 the same way bindModelYear binds type 6: shared spacing, name text when
     * non-empty, and click forwarding with the item's own position field.
     */
    public final void bindInstallment(MyRecommendModelYearViewHolder holder, int position, final RecommendCardData recommendCardData) {
        //分期
        setRecommendCardMargin(holder.sl_recommend_model_year.getLayoutParams(), position);
        if (recommendCardData != null && !TextUtils.isEmpty(recommendCardData.name)) {
            holder.tv_recommend_model_year.setText(recommendCardData.name);
        }
        holder.rl_recommend_model_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Type 5 binding: shared spacing, name text only when non-empty, and click forwarding of the
     * item and its position field.
     */
    public final void bindModel(MyRecommendModelViewHolder holder, int position, final RecommendCardData recommendCardData) {
        setRecommendCardMargin(holder.sl_recommend_model.getLayoutParams(), position);
        if (recommendCardData != null && !TextUtils.isEmpty(recommendCardData.name)) {
            holder.tv_recommend_model.setText(recommendCardData.name);
        }
        holder.rl_recommend_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    public final void bindYearStyle(MyRecommendYearStyleViewHolder holder, int position, final RecommendCardData recommendCardData) {
        // Each of name, second_name and img below is applied only when it is non-empty,
        // independently of the others; the image goes through ImageLoader.display.
        setRecommendCardMargin(holder.sl_recommend_year_style.getLayoutParams(), position);
        //年款配置
        if (recommendCardData != null) {

            if (!TextUtils.isEmpty(recommendCardData.name)) {
                holder.tv_recommend_year.setText(recommendCardData.name);
            }
            if (!TextUtils.isEmpty(recommendCardData.second_name)) {
                holder.tv_recommend_style.setText(recommendCardData.second_name);
            }
            if (!TextUtils.isEmpty(recommendCardData.img)) {
                ImageLoader.display(holder.iv_car_img, recommendCardData.img);
            }

        }
        // The handler is installed even for a null item, but its null check keeps a click on such
        // a card from reaching the listener.
        holder.rl_recommend_year_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Type 1 binding: shared spacing, name text only when non-empty, and click forwarding of the
     * item and its position field.
     */
    public final void bindPrice(MyRecommendPriceViewHolder holder, int position, final RecommendCardData recommendCardData) {
        setRecommendCardMargin(holder.sl_recommend_price.getLayoutParams(), position);
        if (recommendCardData != null && !TextUtils.isEmpty(recommendCardData.name)) {
            holder.tv_recommend_price.setText(recommendCardData.name);
        }
        holder.rl_recommend_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Unlike most other binders, the name is set with no emptiness check, and the image is
     * requested through XImageLoader with a placeholder drawable.
     */
    public final void bindSeries(final RecommendCardData recommendCardData, MyRecommendSeriesViewHolder holder) {
        holder.tv_car_series.setText(recommendCardData.name);
        ImageOptions<Drawable> options = XImageLoader.getInstance.with(mContext).load(recommendCardData.img);
        // The placeholder is configured on the options before into() hands the request its target
        // view.
        options.placeholder(2131231241);
        options.into(holder.iv_car_img);

        holder.rl_recommend_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Shows a fixed drawable from resources instead of a loaded image, and switches the image
     * view's scale type to CENTER_INSIDE.
     */
    public final void bindSeriesEntrance(final RecommendCardData recommendCardData, MyRecommendSeriesViewHolder holder) {
        holder.tv_car_series.setText(recommendCardData.name);
        holder.iv_car_img.setImageDrawable(mContext.getResources().getDrawable(2131232006));
        holder.iv_car_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.rl_recommend_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click for which isFastDoubleClick() returns true is dropped before the
                // listener check. This is the only card kind here with that guard.
                if (fastClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Picks a fixed image resource by exact match on the name string; a name matching no case sets
     * no image. The click handler is attached whatever the name is.
     */
    public final void bindCategory(final RecommendCardData recommendCardData, MyRecommendSeriesViewHolder holder) {
        holder.tv_car_series.setText(recommendCardData.name);
        String category = "";
        switch (recommendCardData.name) {
            case "SUV":
                holder.iv_car_img.setImageResource(2131232479);
                category = Filters.valArr_LeiBie[8];
                break;
            case "\u4e09\u53a2\u8f7f\u8f66":
                holder.iv_car_img.setImageResource(2131232478);
                break;
            case "\u4e24\u53a2\u8f7f\u8f66":
                holder.iv_car_img.setImageResource(2131232473);
                break;
            case "MPV":
                holder.iv_car_img.setImageResource(2131232475);
                category = Filters.valArr_LeiBie[7];
                break;
            case "\u8dd1\u8f66":
                holder.iv_car_img.setImageResource(2131232476);
                category = Filters.valArr_LeiBie[9];
                break;
            case "\u9762\u5305\u8f66":
                holder.iv_car_img.setImageResource(2131232474);
                category = Filters.valArr_LeiBie[10];
                break;
            case "\u76ae\u5361":
                holder.iv_car_img.setImageResource(2131232477);
                category = Filters.valArr_LeiBie[11];
                break;
        }
        holder.rl_recommend_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendSeriesClickListener != null && recommendCardData != null) {
                    recommendSeriesClickListener.onRecommendCardClickListener(recommendCardData.position, recommendCardData);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded, because each
     * handler checks the field for null.
     */
    public void setRecommendSeriesClickListener(RecommendCardClickListener listener) {
        this.recommendSeriesClickListener = listener;
    }

    /**
     * Receives the item's own position field along with the item. Callers get back what the data
     * says, not the row index.
     */
    public interface RecommendCardClickListener {
        void onRecommendCardClickListener(int position, RecommendCardData recommendCardData);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list is set, so no bind is requested before setData.
        return recommendSeriesBeans == null ? 0 : recommendSeriesBeans.size();
    }

    /**
     * Stores the given list reference and redraws every row; later changes to that list show only
     * after another notify call.
     */
    public void setData(ArrayList<RecommendCardData> recommendSeriesBeans) {
        this.recommendSeriesBeans = recommendSeriesBeans;
        notifyDataSetChanged();
    }
}
