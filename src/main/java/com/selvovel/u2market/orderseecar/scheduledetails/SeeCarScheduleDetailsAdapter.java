/*
 * Maps each ScheduleDetailsItem's type straight to a view type and picks a holder for it, so
 * getItemViewType and onCreateViewHolder must agree on the numbers. Like states live only in
 * likeCarIds, a comma-separated list of carId_like pairs that nearby-car rows read on every bind.
 * A tap rewrites that string, rebinds the row and then calls the listener with the new state.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the trip details (see {@link ScheduleDetailsItem} for the types). Cars are drawn with the
 * market list's car holder; a nearby car also has a like button, whose state comes from the
 * "carId_like" list and is turned over on a tap before the listener is told.
 */
public class SeeCarScheduleDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLikeClickListener {
        /**
         * like is "1" for liked, "0" for not liked.
         */
        void onLikeClick(String like, SearchViewListData car);
    }

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Never null: setData swaps in an empty list for null, so getItemCount needs no check.
     */
    private List<ScheduleDetailsItem> mDatas = new ArrayList<>();
    /**
     * Owned by the adapter after setLikeCarIds; taps overwrite it, so the caller's string no
     * longer matches the displayed state.
     */
    private String likeCarIds;
    private String clueId;
    private String pageId;
    private OnLikeClickListener onLikeClickListener;

    public SeeCarScheduleDetailsAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ScheduleDetailsItem> data) {
        // The given list is kept, not copied, and the whole list is redrawn.
        mDatas = data == null ? new ArrayList<ScheduleDetailsItem>() : data;
        notifyDataSetChanged();
    }

    public void setLikeCarIds(String likeCarIds) {
        this.likeCarIds = likeCarIds;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3, 4 and 6 have their own holders; everything else, meaning 1, 5 and any unknown
        // value, becomes a TextHolder, and only type 1 gets the time layout.
        switch (viewType) {
            case 3:
                return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(
                        inflater.inflate(R.layout.wish_result_adapter_item_view, parent, false), mContext);
            case 4:
                return new ConsultantHolder(inflater.inflate(R.layout.item_schedule_details_consultant, parent, false));
            case 6:
                return new LikeCarHolder(inflater.inflate(R.layout.item_schedule_details_like_car, parent, false), mContext);
            default:
                return new TextHolder(inflater.inflate(viewType == 1 ? R.layout.item_schedule_details_time
                        : R.layout.item_schedule_details_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScheduleDetailsItem item = mDatas.get(position);
        // LikeCarHolder is checked first because it extends MySingleViewHolder and would otherwise
        // be bound as a plain car without its like button.
        if (holder instanceof LikeCarHolder) {
            final LikeCarHolder likeHolder = (LikeCarHolder) holder;
            final SearchViewListData car = item.getCarInfo();
            likeHolder.getSingleViewHolder().setData(car, position);
            // Selected only when the list says "1" for this car; "0" and a car missing from the
            // list both show as not liked.
            likeHolder.likeText.setSelected("1".equals(getLikeStatus(car.getCarid())));
            likeHolder.likeText.setText(likeHolder.likeText.isSelected() ? "已喜欢" : "喜欢");
            likeHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again when the tap happens, not taken from the bind, so it
                    // reflects any earlier tap. Example: with likeCarIds "12_0,15_1", tapping car
                    // 12 gives like "1" and the list becomes "12_1,15_1".
                    String like = "1".equals(getLikeStatus(car.getCarid())) ? "0" : "1";
                    likeCarIds = replaceLikeStatus(car.getCarid(), like);
                    // Rebinds through the holder's current position so the text and selection flip
                    // before the listener runs.
                    notifyItemChanged(likeHolder.getAdapterPosition());
                    if (onLikeClickListener != null) {
                        onLikeClickListener.onLikeClick(like, car);
                    }
                }
            });
        } else if (holder instanceof MarketRecommendRecycleViewAdapter.MySingleViewHolder) {
            ((MarketRecommendRecycleViewAdapter.MySingleViewHolder) holder).getSingleViewHolder().setData(item.getCarInfo(), position);
        } else if (holder instanceof ConsultantHolder) {
            ConsultantHolder consultant = (ConsultantHolder) holder;
            consultant.nameText.setText(item.getHelperName());
            consultant.titleText.setText(item.getHelperTitle());
            consultant.tagText.setText(item.getHelperTag());
            consultant.telText.setText(item.getHelperTel());
            // An empty avatar leaves whatever image the recycled view already shows.
            if (!TextUtils.isEmpty(item.getHelperAvatar())) {
                ImageLoader.display(consultant.avatarImage, item.getHelperAvatar());
            }
        } else {
            ((TextHolder) holder).text.setText(item.getType() == 1 ? item.getReservationTime() : item.getTitle());
        }
    }

    /**
     * The like status ("1" or "0") of carId in the "carId_like" list, or null when it is not there.
     */
    private String getLikeStatus(String carId) {
        // An empty or null list means no car has a state yet.
        if (TextUtils.isEmpty(likeCarIds)) {
            return null;
        }
        for (String entry : likeCarIds.split(",")) {
            // Entries without an underscore are skipped, and only the part after the first
            // underscore is returned, so "12_1_x" gives "1".
            String[] parts = entry.split("_");
            if (parts.length > 1 && parts[0].equals(carId)) {
                return parts[1];
            }
        }
        return null;
    }

    /**
     * Returns the new list with carId's entry rewritten in place, or with carId_like appended when
     * the car had none; entries keep their order. Example: "12_1" with car 15 and "0" gives
     * "12_1,15_0".
     */
    private String replaceLikeStatus(String carId, String like) {
        if (TextUtils.isEmpty(likeCarIds)) {
            // An empty list becomes the single entry, with no leading comma.
            return carId + "_" + like;
        }
        StringBuilder builder = new StringBuilder();
        for (String entry : likeCarIds.split(",")) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(entry.startsWith(carId + "_") ? carId + "_" + like : entry);
        }
        // getLikeStatus still reads the old likeCarIds here, because the caller replaces the field
        // only after this method returns.
        if (getLikeStatus(carId) == null) {
            builder.append(",").append(carId).append("_").append(like);
        }
        return builder.toString();
    }

    /**
     * Shared holder for time and title rows; both layouts must contain tv_schedule_text.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_schedule_text);
        }
    }

    static class ConsultantHolder extends RecyclerView.ViewHolder {
        final ImageView avatarImage;
        final TextView nameText;
        final TextView titleText;
        final TextView tagText;
        final TextView telText;

        ConsultantHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_helper_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_helper_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_helper_title);
            tagText = (TextView) itemView.findViewById(R.id.tv_helper_tag);
            telText = (TextView) itemView.findViewById(R.id.tv_helper_tel);
        }
    }

    /**
     * Reuses the car holder's binding and adds the like button from the nearby-car layout.
     */
    static class LikeCarHolder extends MarketRecommendRecycleViewAdapter.MySingleViewHolder {
        final TextView likeText;

        LikeCarHolder(View itemView, Context context) {
            super(itemView, context);
            likeText = (TextView) itemView.findViewById(R.id.tv_like);
        }
    }
}
