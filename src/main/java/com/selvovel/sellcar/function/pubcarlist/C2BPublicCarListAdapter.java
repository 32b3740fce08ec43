/*
 * Binds a list of C2BPublicCarListBean items into the rows of a RecyclerView, with one ViewHolder
 * per row, and sends taps on a row or its appointment button to other activities. The adapter
 * holds the context and the list. setList replaces the list and addAllList appends to it, and both
 * then trigger a full notifyDataSetChanged refresh. onBindViewHolder passes the item at a position
 * to ViewHolder.setData, which fills the views and registers new click listeners on every bind.
 * Click handling casts the stored context to Activity, so the adapter must be created with an
 * Activity context.
 */
package com.selvovel.sellcar.function.pubcarlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.sellcar.function.carprogress.NewSellProgressActivity;
import com.selvovel.sellcar.function.carprogress.SellProgressActivity;
import com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity;
import com.selvovel.sellcar.function.pubcarlist.bean.C2BPublicCarListBean;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * des：公有池车辆列表适配器
 */
public class C2BPublicCarListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<C2BPublicCarListBean> mList;// 数据源集合
    public LayoutInflater mInflater;

    /**
     * The given list is kept by reference, not copied, so later addAllList calls write into the
     * caller's list object.
     */
    public C2BPublicCarListAdapter(Context context, ArrayList<C2BPublicCarListBean> mList) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建视图
     *
     * @param parent   父容器
     * @param viewType 条目类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item的布局
        View itemView = mInflater.inflate(2131493686, parent, false);
        // 构建ViewHolder
        return new ViewHolder(itemView);
    }

    /**
     * 数据绑定
     *
     * @param viewHolder ViewHolder
     * @param position   position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder
        // type.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setData(mList.get(position));
    }

    /**
     * 获取条目上的数据id
     *
     * @param position 条目位置
     * @return 以位置作为id
     */
    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * 获取item的个数
     *
     * @return 条目数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * 设置车辆列表数据
     *
     * @param list 车辆列表
     */
    public void setList(List<C2BPublicCarListBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList = list;
        // No finer change set is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void addAllList(List<C2BPublicCarListBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // This modifies the held list in place, so a list passed to the constructor or to setList
        // also gains these items.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_public_car_list_item_caricon;
        public TextView tv_public_car_list_item_carname;
        public TextView tv_public_car_list_item_datetime;
        public TextView tv_public_car_list_item_status;
        public TextView tv_public_car_list_item_carinfo;
        public RelativeLayout rl_public_car_list_item_root;
        public TextView tv_public_car_list_item_message_tip;
        public TextView tv_public_car_list_item_appoint;

        /**
         * Each child view is looked up once per holder, and later binds reuse these references
         * instead of searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rl_public_car_list_item_root = itemView.findViewById(2131298518);
            iv_public_car_list_item_caricon = itemView.findViewById(2131297549);
            tv_public_car_list_item_carname = itemView.findViewById(2131299558);
            tv_public_car_list_item_carinfo = itemView.findViewById(2131299557);
            tv_public_car_list_item_datetime = itemView.findViewById(2131299559);//时间
            tv_public_car_list_item_status = itemView.findViewById(2131299561);//车辆状态
            tv_public_car_list_item_message_tip = itemView.findViewById(2131299560);//消息提示
            tv_public_car_list_item_appoint = itemView.findViewById(2131299556);//预约
        }

        /**
         * Fills all views for one item. Rows are recycled, so most properties (text, color,
         * visibility) are set in both branches, and no value from a previous item stays on screen.
         */
        public void setData(C2BPublicCarListBean item) {
            // A null item leaves the row showing whatever the recycled view last held.
            if (item == null) {
                return;
            }

            // 加载图标
            if (!TextUtils.isEmpty(item.getImg())) {
                // Loads the image from item.getImg() into the icon. An empty value gets a fixed
                // placeholder drawable instead.
                XImageLoader.getInstance.with(mContext)
                        .load(item.getImg())
                        .into(iv_public_car_list_item_caricon);
            } else {
                // 设置占位图
                iv_public_car_list_item_caricon.setImageResource(2131231995);
            }

            if (!TextUtils.isEmpty(item.getCarname())) {
                tv_public_car_list_item_carname.setText(item.getCarname());
                //动态调整carName与carInfo的间距
                float nameTextPx = tv_public_car_list_item_carname.getPaint().measureText(item.getCarname());
                // The threshold is 235 times a dimension resource in pixels. A name wider than
                // that takes the first branch below.
                float maxPx = 235 * DensityUtils.getPixel(mContext, 2131165439);
                ViewGroup.MarginLayoutParams nameMarginLayoutParams = (ViewGroup.MarginLayoutParams) tv_public_car_list_item_carname.getLayoutParams();
                ViewGroup.MarginLayoutParams infoMarginLayoutParams = (ViewGroup.MarginLayoutParams) tv_public_car_list_item_carinfo.getLayoutParams();
                int marginLeft = DensityUtils.getPixel(mContext, 2131165555),
                        marginRight = DensityUtils.getPixel(mContext, 2131165553),
                        nameMarginBottom = DensityUtils.getPixel(mContext, 2131165909),
                        nameMarginTop = DensityUtils.getPixel(mContext, 2131165398),
                        infoMarginBottomWithTag = DensityUtils.getPixel(mContext, 2131165396),
                        infoMarginTopWithTag = DensityUtils.getPixel(mContext, 2131165399);
                // For a long name, the name's top and bottom margins both use nameMarginBottom and
                // the info line's bottom uses infoMarginBottomWithTag. Otherwise the name's top
                // uses nameMarginTop and the info bottom uses infoMarginTopWithTag. Left and right
                // margins are the same in both cases.
                if (nameTextPx > maxPx) {
                    nameMarginLayoutParams.setMargins(marginLeft, nameMarginBottom, marginRight, nameMarginBottom);
                    infoMarginLayoutParams.setMargins(marginLeft, nameMarginBottom, marginRight, infoMarginBottomWithTag);
                } else {
                    nameMarginLayoutParams.setMargins(marginLeft, nameMarginTop, marginRight, nameMarginBottom);
                    infoMarginLayoutParams.setMargins(marginLeft, nameMarginBottom, marginRight, infoMarginTopWithTag);
                }
            } else {
                // 设置默认值
                tv_public_car_list_item_carname.setText("");
            }


            // Builds the info line from up to three parts joined by " | ", skipping empty ones.
            // With registration "R", city "C", mileage "M" and a mode type other than "1" it reads
            // "R | C上牌 | M". With no registration it is "C上牌 | M".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getRegist_date())) {
                sb.append(item.getRegist_date());// 上牌时间
            }

            if (!TextUtils.isEmpty(item.getNo_cityname())) {
                // A separator is added only when the builder already holds text, so the line never
                // starts with " | ".
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(" | ");
                }
                // Mode type "1" shows the bare city name, and any other mode appends the 上牌
                // suffix.
                if ("1".equals(item.getMode_type())) {
                    sb.append(item.getNo_cityname());// 城市名
                } else {
                    sb.append(item.getNo_cityname() + "上牌");// 城市名
                }
            }


            if (!TextUtils.isEmpty(item.getMileage())) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(" | ");
                }
                sb.append(item.getMileage());// 里程数
            }

            tv_public_car_list_item_carinfo.setText(sb.toString());

            // An empty show time clears the text, so a recycled row does not keep an old date.
            if (!TextUtils.isEmpty(item.getShow_time())) {
                tv_public_car_list_item_datetime.setText(item.getShow_time());
            } else {
                tv_public_car_list_item_datetime.setText("");// 日期
            }

            tv_public_car_list_item_status.setText(item.getMain_desc() + "");// 车辆状态
            // 状态颜色
            if ("1".equals(item.getIs_show())) {
                // The status color depends only on whether is_show is exactly "1". Every other
                // value, including null, takes the second color.
                tv_public_car_list_item_status.setTextColor(mContext.getResources().getColor(2131099845));// 车辆状态颜色

            } else {
                tv_public_car_list_item_status.setTextColor(mContext.getResources().getColor(2131099828));// 车辆状态颜色
            }

            tv_public_car_list_item_message_tip.setText(item.getDesc() + "");// 消息提示

            // The appointment button is visible only when is_show_appointment is exactly "1".
            // Otherwise it is set to GONE so it takes no space.
            if ("1".equals(item.getIs_show_appointment())) {// 显示预约
                tv_public_car_list_item_appoint.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and captures the current item, so a recycled
                // button opens the right record. On click it first asks the hosting
                // C2BPublicCarListActivity, if that is the context, to look up the sale city. It
                // then logs an event and opens the booking screen.
                tv_public_car_list_item_appoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取对应城市的经纬度
                        if (mContext instanceof C2BPublicCarListActivity) {
                            ((C2BPublicCarListActivity) mContext).getC2bVisitingCity(item.getSale_cityid());
                        }
                        // The analytics event carries the page id from getPid.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "appoint_sellcar_record", getPid());

                        // The booking screen gets the car id as clue_id, together with the flag,
                        // sale city id, mode type and city name.
                        Intent intent = new Intent(mContext, SellMakeInfoActivity.class);
                        intent.putExtra("clue_id", item.getCarid());
                        intent.putExtra("clue_type", item.getFlag());
                        intent.putExtra("city_id", item.getSale_cityid());
                        intent.putExtra("type", item.getMode_type());
                        intent.putExtra("cityname", item.getCityname());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(2130771982, 2130772015);
                    }
                });

            } else {// 不显示预约
                tv_public_car_list_item_appoint.setVisibility(View.GONE);
            }

            /** 条目点击*/
            rl_public_car_list_item_root.setOnClickListener(new View.OnClickListener() {
                // Row taps are routed by mode type. "3" opens APlanSellProgressActivity, "1" opens
                // NewSellProgressActivity, and any other mode opens SellProgressActivity only
                // while the car is on shelf.
                @Override
                public void onClick(View v) {
                    // 卖车流程记录--跳转到APlanSellProgressActivity
                    if ("3".equals(item.getMode_type())) {
                        Intent intent = new Intent(mContext, APlanSellProgressActivity.class);
                        // This branch passes getClue_id. The other two branches pass getCarid,
                        // under the keys clue_id and carid.
                        intent.putExtra("clue_id", item.getClue_id());
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(2130771982, 2130772015);
                        return;
                    } else if ("1".equals(item.getMode_type())) {// 参考价来源的
                        // 进入新流程页面
                        Intent intent = new Intent(mContext, NewSellProgressActivity.class);
                        intent.putExtra("clue_id", item.getCarid());
                        intent.putExtra("clue_type", item.getFlag());
                        intent.putExtra("type", item.getMode_type());
                        // origin is always "2" for taps coming from this list.
                        intent.putExtra("origin", "2");
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(2130771982, 2130772015);
                    } else {
                        // Only is_show equal to "1" opens the progress screen. Any other value
                        // shows a centered toast saying the transaction failed, and no screen is
                        // opened.
                        if (item != null && "1".equals(item.getIs_show())) {// 在架上
                            Intent intent = new Intent(mContext, SellProgressActivity.class);
                            // 卖车流程记录
                            intent.putExtra("carid", item.getCarid());// carid
                            intent.putExtra("type", item.getMode_type());// type 区分流程方式
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(2130771982, 2130772015);
                        } else {// 不在架上时提示交易失败
                            XinToast toast = XinToast.makeText(mContext, "很抱歉，车辆交易失败\n无法查看详情", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            });
        }
    }

    // 获取pid
    public final String getPid() {
        // Fixed page id sent with the appointment analytics event.
        String pid = "u2_36";
        return pid;
    }
}
