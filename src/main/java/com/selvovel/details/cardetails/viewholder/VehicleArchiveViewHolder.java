/*
 * Binds the vehicle archive card: a header, a "view all" row and a two-column grid of label/value
 * cells built from the car's archive list. setData decides which parts are shown, then builds a
 * BasicInfoAdapter over the list. The adapter measures every label once so that each column has a
 * fixed label width. Each BasicInfoItemVH uses that width to size its label and to cap its value,
 * and picks a tip icon, an enter icon or neither. A tap on a cell either opens the cell's url or
 * shows its explanation through clickInterface; url wins when both are present.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;

import java.util.ArrayList;

public class VehicleArchiveViewHolder extends RecyclerView.ViewHolder {

    public View mView;
    public TextView tv_detail_basic_info;
    public TextView tv_detail_basic_info_all;
    public TextView tv_detail_basic_info_num;
    public RecyclerView rv_detail_basic_info;
    public View rl_detail_basic_info_all;
    public View iv_detail_basic_info_default;

    /**
     * Set once in the constructor and read by every cell's click listener; when it is null, cell
     * taps do nothing.
     */
    public VehicleArchiveAreaClickInterface clickInterface;
    public BasicInfoAdapter adapter;

    /**
     * onVehicleAreaClick receives the cell's tip icon as its anchor view together with the
     * explanation text; onBasicInfoJump receives the cell's url.
     */
    public interface VehicleArchiveAreaClickInterface {
        void onVehicleAreaClick(View view, String explain_info);

        void onBasicInfoJump(String url);
    }

    public VehicleArchiveViewHolder(View itemView, View.OnClickListener listener, VehicleArchiveAreaClickInterface clickInterface) {
        super(itemView);
        this.mView = itemView;
        ViewGroup ll_detail_basic_info = (ViewGroup) mView.findViewById(R.id.ll_detail_basic_info);
        tv_detail_basic_info = (TextView) mView.findViewById(R.id.tv_detail_basic_info);
        tv_detail_basic_info_all = (TextView) mView.findViewById(R.id.tv_detail_basic_info_all);
        tv_detail_basic_info_num = (TextView) mView.findViewById(R.id.tv_detail_basic_info_num);
        rv_detail_basic_info = (RecyclerView) mView.findViewById(R.id.rv_detail_basic_info);
        rl_detail_basic_info_all = mView.findViewById(R.id.rl_detail_basic_info_all);
        iv_detail_basic_info_default = mView.findViewById(R.id.iv_detail_basic_info_default);
        // The caller's listener handles the "view all" row; this holder only attaches it.
        rl_detail_basic_info_all.setOnClickListener(listener);
        this.clickInterface = clickInterface;

        // Remote config text replaces the layout's default header and button text only when it is
        // non-empty.
        String detail_carInfo_title = Global.getConfigText("detail_carInfo_title");
        if (!TextUtils.isEmpty(detail_carInfo_title)) {
            tv_detail_basic_info.setText(detail_carInfo_title);
        }

        String detail_carInfo_buttonTitle = Global.getConfigText("detail_carInfo_buttonTitle");
        if (!TextUtils.isEmpty(detail_carInfo_buttonTitle)) {
            tv_detail_basic_info_all.setText(detail_carInfo_buttonTitle);
        }
    }

    /**
     * Returns at once on a null bean, so the views keep their state from any earlier bind.
     */
    public void setData(Context context, DetailCarViewBean mDetailCar) {
        if (mDetailCar == null) {
            return;
        }

        ArrayList<DetailCarViewBean.DangAnInfo> dangan_list = mDetailCar.getDangan_list();
        // A non-zero cache flag shows the grid, the "view all" row and the mark; zero shows only
        // the default image.
        if (mDetailCar.getIsCache() != 0) {
            rl_detail_basic_info_all.setVisibility(View.VISIBLE);
            rv_detail_basic_info.setVisibility(View.VISIBLE);
            tv_detail_basic_info_num.setVisibility(View.VISIBLE);
            iv_detail_basic_info_default.setVisibility(View.GONE);
        } else {
            rl_detail_basic_info_all.setVisibility(View.GONE);
            rv_detail_basic_info.setVisibility(View.GONE);
            tv_detail_basic_info_num.setVisibility(View.GONE);
            iv_detail_basic_info_default.setVisibility(View.VISIBLE);
        }

        // Returning here skips the mark text and the adapter, so both keep what an earlier bind
        // set, although the visibility above has already been applied.
        if (dangan_list == null || dangan_list.size() < 1) {
            return;
        }

        DetailCarViewBean.DangAnInfo car_mark = mDetailCar.getCar_mark();
        // This check runs after the cache-flag branch, so it alone decides the mark's final
        // visibility whenever the list is non-empty. The mark needs both parts: top "A" and bottom
        // "1" display as "A1", and if either is empty the mark is hidden.
        if (car_mark != null && !TextUtils.isEmpty(car_mark.getTop()) && !TextUtils.isEmpty(car_mark.getBottom())) {
            tv_detail_basic_info_num.setText((car_mark == null ? "" : car_mark.getTop()) + (car_mark == null ? "" : car_mark.getBottom()));
            tv_detail_basic_info_num.setVisibility(View.VISIBLE);
        } else {
            tv_detail_basic_info_num.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are built on every bind, and the grid always has two
        // columns.
        adapter = new BasicInfoAdapter(context, dangan_list, mDetailCar.getCarid());
        GridLayoutManager layout = new GridLayoutManager(context, 2);
        rv_detail_basic_info.setLayoutManager(layout);
        rv_detail_basic_info.setAdapter(adapter);
    }

    /**
     * Owns the cell list and the two column label widths; each view holder it creates gets copies
     * of those widths.
     */
    public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoItemVH> {

        public Context mContext;
        public ArrayList<DetailCarViewBean.DangAnInfo> mList = new ArrayList<>();
        public String mCarid;
        /**
         * Widest label width in pixels, measured by the title paint, for the left and right
         * columns; both stay 0 when no label has text.
         */
        public float maxWidthLeft;
        public float maxWidthRight;

        public BasicInfoAdapter(Context context, ArrayList<DetailCarViewBean.DangAnInfo> list, String carid) {
            this.mContext = context;
            this.mList = list;
            this.mCarid = carid;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates a throwaway cell only to borrow its title TextView's paint, so the
            // measurements use the same text size and font as the real cells.
            View rootView = inflater.inflate(R.layout.item_detail_basic_info, null);
            TextView tv_title = (TextView) rootView.findViewById(R.id.tv_car_archive_title);
            TextPaint textPaint = tv_title.getPaint();

            maxWidthLeft = 0f;
            maxWidthRight = 0f;
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getTop();
                if (!TextUtils.isEmpty(title)) {
                    // Odd indices fill the right column and even indices the left, matching the
                    // two-span grid. For five items, indices 0, 2 and 4 set maxWidthLeft and
                    // indices 1 and 3 set maxWidthRight. Empty labels are not measured.
                    if ((i + 1) % 2 == 0) {
                        maxWidthRight = Math.max(textPaint.measureText(title), maxWidthRight);
                    } else {
                        maxWidthLeft = Math.max(textPaint.measureText(title), maxWidthLeft);
                    }
                }
            }

        }

        @NonNull
        @Override
        public BasicInfoItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View itmView = inflater.inflate(R.layout.item_detail_basic_info, null);

            // Each holder gets its own copy of the widths, so the widths must be final before the
            // first holder is created, which the constructor ensures.
            BasicInfoItemVH holder = new BasicInfoItemVH(mContext, itmView, maxWidthLeft, maxWidthRight);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BasicInfoItemVH basicInfoItemViewHolder, int position) {
            if (basicInfoItemViewHolder instanceof BasicInfoItemVH) {
                basicInfoItemViewHolder.setData(mList.get(position), mCarid);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

    }

    /**
     * One grid cell. Its column comes from its adapter position, and it has no view state of its
     * own beyond the views.
     */
    public class BasicInfoItemVH extends RecyclerView.ViewHolder {

        public Context context;
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_car_archive_tip;// 提示
        public ImageView iv_car_archive_enter;// 详情
        public ViewGroup rl_car_archive_content;
        public float maxWidthLeft;
        public float maxWidthRight;

        public BasicInfoItemVH(Context context, View itemView, float maxWidthLeft, float maxWidthRight) {
            super(itemView);
            this.context = context;
            this.maxWidthLeft = maxWidthLeft;
            this.maxWidthRight = maxWidthRight;
            tv_title = (TextView) itemView.findViewById(R.id.tv_car_archive_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_car_archive_content);
            iv_car_archive_tip = (ImageView) itemView.findViewById(R.id.iv_car_archive_tip);
            iv_car_archive_enter = (ImageView) itemView.findViewById(R.id.iv_car_archive_enter);
            rl_car_archive_content = (ViewGroup) itemView.findViewById(R.id.rl_car_archive_content);
        }

        public void setData(DetailCarViewBean.DangAnInfo dangAnInfo, String carid) {
            String title_top = dangAnInfo.getTop();
            String title_bottom = dangAnInfo.getBottom();
            String url = dangAnInfo.getUrl();
            String explain_info = dangAnInfo.getText();
            tv_title.setText(title_top);
            tv_content.setText(title_bottom);

            // Uses the position at bind time to find the column, with the same odd-means-right
            // rule the adapter used when measuring.
            int index = getLayoutPosition();
            int maxLength = 0;
            ViewGroup.LayoutParams layoutParams = tv_title.getLayoutParams();
            if ((index + 1) % 2 == 0) {
                layoutParams.width = (int) maxWidthRight;
                // Room left for the value is half the screen minus 50dp minus the label width. On
                // a 1080px-wide screen where 50dp is 150px, a 120px label leaves 540 - 150 - 120 =
                // 270px.
                maxLength = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dip2px(context, 50) - (int) maxWidthRight;
            } else {
                layoutParams.width = (int) maxWidthLeft;
                maxLength = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dip2px(context, 50) - (int) maxWidthLeft;
            }

            // Explanation text takes priority for the icon, so a cell with both an explanation and
            // a url shows only the tip icon.
            if (!TextUtils.isEmpty(explain_info)) {
                // 如果存在说明文字，则设置说明图标
                tv_content.setMaxWidth(maxLength);
                iv_car_archive_tip.setVisibility(View.VISIBLE);
                iv_car_archive_enter.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(url)) {
                // Cells that link out cap the value at 7 ems instead of the computed pixel width.
                tv_content.setMaxEms(7);
                iv_car_archive_tip.setVisibility(View.GONE);
                iv_car_archive_enter.setVisibility(View.VISIBLE);
            } else {
                iv_car_archive_tip.setVisibility(View.GONE);
                iv_car_archive_enter.setVisibility(View.GONE);
            }


            // The listener is replaced on every bind, and it captures this bind's url, explanation
            // and carid.
            rl_car_archive_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is checked first here, the reverse of the icon order above. A cell
                    // with both values navigates (after logging the view event with the carid)
                    // rather than showing its explanation.
                    if (clickInterface != null && !TextUtils.isEmpty(url)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "two_maintenance_record_view#carid=" + carid, "u2_4");
                        clickInterface.onBasicInfoJump(url);
                    } else if (clickInterface != null && !TextUtils.isEmpty(explain_info)) {
                        clickInterface.onVehicleAreaClick(iv_car_archive_tip, explain_info);
                    }
                }
            });
        }
    }

}
