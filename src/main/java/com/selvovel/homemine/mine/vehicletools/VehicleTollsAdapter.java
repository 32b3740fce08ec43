/*
 * RecyclerView adapter that shows each Tool as an icon loaded from its image URL with its title
 * underneath. Taps on the icon area go to a RcyItemOnClickListener along with the item's position.
 * The list passed to the constructor is held as is, and setList refills that same list object
 * before redrawing.
 */
package com.selvovel.homemine.mine.vehicletools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.vehicletools.bean.Tool;

import java.util.ArrayList;

public class VehicleTollsAdapter extends RecyclerView.Adapter<VehicleTollsAdapter.VehicleTollsVH> {
    public Context context;
    /**
     * The constructor replaces this initial list with its argument, so the adapter and its creator
     * share one list.
     */
    public ArrayList<Tool> toolList = new ArrayList<Tool>();
    public RcyItemOnClickListener onClickListener;

    public VehicleTollsAdapter(Context context, ArrayList<Tool> mToolList, RcyItemOnClickListener onClickListener) {
        this.context = context;
        this.toolList = mToolList;
        this.onClickListener = onClickListener;
    }

    /**
     * Copies the given items into the held list, so later changes to the caller's list are not
     * shown until the next call; notifyDataSetChanged rebinds every row.
     */
    public void setList(ArrayList<Tool> list) {
        this.toolList.clear();
        this.toolList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public VehicleTollsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        return new VehicleTollsVH(mInflater.inflate(R.layout.component_icon_title_line2, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleTollsVH holder, final int position) {
        String title = toolList.get(position).getTitle();

        ImageLoader.display(holder.ivImg, toolList.get(position).getImg());
        holder.tv.setText(title);

        // The new-tool badge is hidden on every bind.
        holder.ivNew.setVisibility(View.GONE);

        // The listener captures the position at bind time, and only the rl_img area takes the
        // click, not the whole row.
        holder.rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.itemOnClick(position, v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return toolList.size();
    }

    /**
     * Looks up the icon container, image, title and badge views once for each inflated row.
     */
    public class VehicleTollsVH extends RecyclerView.ViewHolder {
        public RelativeLayout rlImg;
        public TextView tv;
        public ImageView ivImg;
        public ImageView ivNew;

        public VehicleTollsVH(View itemView) {
            super(itemView);
            rlImg = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ivNew = (ImageView) itemView.findViewById(R.id.iv_newtool);
        }
    }

    /**
     * Callback that receives the adapter position and the clicked view.
     */
    public interface RcyItemOnClickListener {
        void itemOnClick(int position, View v);
    }
}
