/*
 * Keeps its own copy of the items: setData replaces them with a full refresh, and addData extends
 * them with a range-insert notice. Type 1 items get the footer layout and are not bound. Every
 * other row shows its title and first recommended car, wires that car's two buttons to
 * recommendView with the row position and a 1-based rank, and asks playerCallback to put a player
 * into the row's rq container. setPlayerCallback must be called before rows bind, or video rows
 * are left unfilled.
 */
package com.selvovel.homemine.videorecommend.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.R;
import com.selvovel.homemine.videorecommend.bean.VideoRecommendItemData;
import com.selvovel.homemine.videorecommend.videoplayer.RecommendCallback;
import com.selvovel.homemine.videorecommend.videoplayer.VideoPlayerCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the video recommend list: each video row gets its player from the list's
 * VideoPlayerCallback and shows its recommended car, whose booking and IM buttons go to the
 * list's VideoRecommendView; a type 1 item is the end-of-list footer.
 */
public class VideoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item type that marks the footer; the same value also makes ScrollHelper skip the row.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    /**
     * getData hands out this live list, so changes made through it reach the adapter without any
     * notify call.
     */
    private final ArrayList<VideoRecommendItemData> data = new ArrayList<>();
    private final VideoRecommendView recommendView;
    private VideoPlayerCallback playerCallback;

    public VideoRecommendAdapter(Context context, List<VideoRecommendItemData> list, VideoRecommendView recommendView) {
        this.context = context;
        this.recommendView = recommendView;
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setPlayerCallback(VideoPlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public ArrayList<VideoRecommendItemData> getData() {
        return data;
    }

    public void setData(List<VideoRecommendItemData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, list must not be null. Example: 10 rows plus 3 new ones reports positions 10
     * to 12 as inserted.
     */
    public void addData(List<VideoRecommendItemData> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than 1 maps to view type 0, the video row.
        return data.get(position).getType() == TYPE_FOOTER ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.video_recommend_footer : R.layout.video_recommend_item;
        // ViewHolder is abstract, hence the empty anonymous subclass; views are looked up by id at
        // bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER || playerCallback == null) {
            return;
        }
        final VideoRecommendItemData item = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.video_recommend_title)).setText(item.getTitle());
        View carRow = holder.itemView.findViewById(R.id.video_recommend_car_row);
        // A null or empty car list hides the whole car row; otherwise only the first car is shown
        // and wired.
        if (item.getRecommend_car() == null || item.getRecommend_car().isEmpty()) {
            carRow.setVisibility(View.GONE);
        } else {
            final SearchViewListData car = item.getRecommend_car().get(0);
            carRow.setVisibility(View.VISIBLE);
            ((TextView) carRow.findViewById(R.id.video_recommend_car_name)).setText(car.getCarserie() + " " + car.getCarname());
            ((TextView) carRow.findViewById(R.id.video_recommend_car_price)).setText(car.getPrice());
            carRow.findViewById(R.id.video_recommend_appointment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; rank adds 1, so the top row
                    // reports rank 1.
                    recommendView.onAppointmentClick(car, position, position + 1, item.getTitle());
                }
            });
            carRow.findViewById(R.id.video_recommend_im).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recommendView.onImClick(car, position, position + 1, item.getTitle());
                }
            });
        }
        // The screen-status callback forwards this row's position, and the recommend callback
        // ignores all of its events.
        playerCallback.attachPlayer((ViewGroup) holder.itemView.findViewById(R.id.rq), item.getVideo_url(), item,
                new SimpleVideoCallBack() {
                    @Override
                    public void onVideoScreenStatus(int statusType, int statusCode) {
                        // Only statusCode goes on as the mode; statusType is dropped.
                        playerCallback.onPlayerModeChanged(position, statusCode);
                    }
                }, new RecommendCallback() {
                    @Override
                    public void onNetworkToastShow() {
                    }

                    @Override
                    public void onNetworkToastStateChanged(boolean showing) {
                    }

                    @Override
                    public void onControllerShow() {
                    }

                    @Override
                    public void onControllerHide() {
                    }
                }, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
