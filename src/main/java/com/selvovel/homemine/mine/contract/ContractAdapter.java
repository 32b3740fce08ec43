/*
 * Fills a ListView with one row per contract order. Each row shows the order number, car picture,
 * name, price and a payment line, plus a nested block of signing entries that is built fresh for
 * that row. setDatas copies the caller's list into the adapter's own mList, and both getView and
 * getChildView read from that copy by position. Each signing entry has a button whose click passes
 * the entry's order URL to the OnContractDetailClickListener given to the constructor, so the host
 * screen decides what opening a contract does.
 */
package com.selvovel.homemine.mine.contract;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.ContractListBean;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.List;

public class ContractAdapter extends BaseAdapter{

	public Context mContext;
	/**
	 * The adapter owns this copy of the rows: setDatas refills it, so later changes to the
	 * caller's list do not reach the adapter.
	 */
	public List<ContractListBean.ListBean> mList = new ArrayList<ContractListBean.ListBean>();
	public OnContractDetailClickListener onContractDetailClickListener;

	public ContractAdapter(Context context, OnContractDetailClickListener onContractDetailClickListener) {
		mContext = context;
		this.onContractDetailClickListener = onContractDetailClickListener;
	}

	/**
	 * The rows are always emptied first, so passing null or an empty list clears the list instead
	 * of keeping the old rows; non-empty input is then appended in its original order.
	 */
	public void setDatas(List<ContractListBean.ListBean> list){
		mList.clear();
		notifyDataSetChanged();
		if(list != null && list.size() > 0){
			mList.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id only stays stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		GroupViewHolder groupViewHolder = null;
		// A new row is inflated only when the ListView has none to recycle; a recycled row carries
		// its GroupViewHolder as its tag, so the findViewById lookups are not repeated.
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.common_contract_item, viewGroup, false);
			groupViewHolder = new GroupViewHolder(view);
			view.setTag(groupViewHolder);
		}else{
			groupViewHolder = (GroupViewHolder)view.getTag();
		}

		ContractListBean.ListBean bean = mList.get(position);
		// Every field is set on every bind, using empty strings for missing values, so a recycled
		// row never shows text left over from another order.
		groupViewHolder.common_contract_id.setText(bean == null || TextUtils.isEmpty(bean.getOrder_id())?"":bean.getOrder_id());// 订单号
		groupViewHolder.common_contract_item_name.setText(bean == null?"":bean.getCarname());// 车型名称
		groupViewHolder.common_contract_item_price.setText(bean == null || TextUtils.isEmpty(bean.getPrice())?"":"成交价" + bean.getPrice());// 成交价
		if(bean != null){
			String type = bean.getBuy_type();
			// buy_type "1" shows the deposit, and "2" or "3" show the down payment and monthly
			// payment; any other value, or a null bean, blanks the line.
			if(!TextUtils.isEmpty(type) && "1".equals(type)){
				groupViewHolder.common_contract_item_month.setText(TextUtils.isEmpty(bean.getDeposit_price())?"":"定金" + bean.getDeposit_price());
			}else if(!TextUtils.isEmpty(type) && ("2".equals(type) || "3".equals(type))){
				// Nothing is shown unless a down payment exists. With a down payment of "3万" and a
				// monthly payment of "2000" the text becomes "首付3万 月供2000"; with no monthly value
				// it is just "首付3万".
				groupViewHolder.common_contract_item_month.setText((TextUtils.isEmpty(bean.getDown_payment())?"":("首付" + bean.getDown_payment() + (TextUtils.isEmpty(bean.getMonthly_payment())?"":(TextUtils.isEmpty(bean.getDown_payment())?"月供":" 月供") + bean.getMonthly_payment()))));
			}else{
				groupViewHolder.common_contract_item_month.setText("");
			}
		}else{
			groupViewHolder.common_contract_item_month.setText("");
		}
		// A null bean loads an empty path, and the placeholder drawable is set on the same load
		// request.
		ImageOptions<Drawable> options = XImageLoader.getInstance.with(mContext).load(bean != null?bean.getPic():"");
		options.placeholder(R.drawable.place_holder_list_normal);
		options.into(groupViewHolder.iv_contract_item_pic);

		// Children left from an earlier use of a recycled row are removed before this order's
		// signing entries are added.
		groupViewHolder.common_contract_item_container.removeAllViews();
		int count = bean == null || bean.getOrder_info() == null?0:bean.getOrder_info().size();
		for(int index = 0; index < count; index++){
			View childView = getChildView(position, index);
			groupViewHolder.common_contract_item_container.addView(childView);
		}
		// The container is hidden when an order has no signing entries, so an empty block takes up
		// no space.
		if(count > 0){
			groupViewHolder.common_contract_item_container.setVisibility(View.VISIBLE);
		}else{
			groupViewHolder.common_contract_item_container.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Builds one signing entry, the position-th of order pPosition. It is only called from getView
	 * with a position below the order's entry count, so getOrder_info() is non-null here. Each
	 * call inflates a new view; none is recycled.
	 */
	public View getChildView(int pPosition, int position){
		View view = LayoutInflater.from(mContext).inflate(R.layout.common_contract_signing_item, null, false);
		ChildViewHolder holder = new ChildViewHolder(view);
		view.setTag(holder);

		ContractListBean.ListBean.OrderInfoBean childBean = mList.get(pPosition).getOrder_info().get(position);

		holder.common_contract_status.setText(childBean == null?"":childBean.getContract_status());// 合同状态
		holder.common_contract_signing_name.setText(childBean == null?"":childBean.getContract_name());// 合同名称
		holder.common_contract_signing_script.setText(childBean == null?"":childBean.getContract_tip());// 文案

		String contract_status = childBean == null?"":childBean.getOrder_status();//合同状态(-1未签约  1已签约)
		holder.common_contract_status.setVisibility(View.VISIBLE);
		holder.common_contract_signing_action.setVisibility(View.VISIBLE);
		// order_status "-1" gives the red styling with a sign button, and "1" gives the neutral
		// styling with a details button; any other value, including empty, hides both the status
		// label and the button.
		if(!TextUtils.isEmpty(contract_status) && "-1".equals(contract_status)){
			holder.common_contract_status.setBackgroundResource(R.drawable.shape_contern_status_red_back);
			holder.common_contract_signing_action.setBackgroundResource(R.drawable.btn_contern_signing_red_back);
			holder.common_contract_signing_action.setTextColor(Color.parseColor("#ff4800"));
			holder.common_contract_signing_action.setText("签约");
		}else if(!TextUtils.isEmpty(contract_status) && "1".equals(contract_status)){
			holder.common_contract_status.setBackgroundResource(R.drawable.shape_contern_status_back);
			holder.common_contract_signing_action.setBackgroundResource(R.drawable.btn_contern_signed_back);
			holder.common_contract_signing_action.setTextColor(Color.parseColor("#404040"));
			holder.common_contract_signing_action.setText("查看详情");
		}else{
			holder.common_contract_status.setVisibility(View.GONE);
			holder.common_contract_signing_action.setVisibility(View.GONE);
		}

		holder.common_contract_signing_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onContractDetailClickListener != null){
					// A null entry passes an empty URL rather than null.
					onContractDetailClickListener.onContractDetailClick(childBean == null?"":childBean.getOrder_url());
				}
			}
		});
		return view;
	}

	/**
	 * Caches a row's views so that a recycled row can be rebound without new lookups.
	 */
	public static class GroupViewHolder {
		public TextView common_contract_id;// 订单号
		public FixedRatioImageView iv_contract_item_pic;// 车型图片
		public TextView common_contract_item_name;// 车型名称
		public TextView common_contract_item_price;// 成交价格
		public TextView common_contract_item_month;// 首付 月供
		public LinearLayout common_contract_item_container;// 扩展自定义容器

		public GroupViewHolder(View itemView) {
			common_contract_id = (TextView) itemView.findViewById(R.id.common_contract_id);
			iv_contract_item_pic = (FixedRatioImageView) itemView.findViewById(R.id.iv_contract_item_pic);
			common_contract_item_name = (TextView) itemView.findViewById(R.id.common_contract_item_name);
			common_contract_item_price = (TextView) itemView.findViewById(R.id.common_contract_item_price);
			common_contract_item_month = (TextView) itemView.findViewById(R.id.common_contract_item_month);
			common_contract_item_container = (LinearLayout) itemView.findViewById(R.id.common_contract_item_container);
		}
	}

	public static class ChildViewHolder {
		public TextView common_contract_status;// 签约状态
		public TextView common_contract_signing_name;// 签约名称
		public TextView common_contract_signing_script;// 签约文案
		public TextView common_contract_signing_action;// 签约动作

		public ChildViewHolder(View itemView) {
			common_contract_status = (TextView) itemView.findViewById(R.id.common_contract_status);
			common_contract_signing_name = (TextView) itemView.findViewById(R.id.common_contract_signing_name);
			common_contract_signing_script = (TextView) itemView.findViewById(R.id.common_contract_signing_script);
			common_contract_signing_action = (TextView) itemView.findViewById(R.id.common_contract_signing_action);
		}
	}

	/**
	 * Receives the order URL of the tapped signing entry, or an empty string if that entry was
	 * null.
	 */
	public interface OnContractDetailClickListener {
		void onContractDetailClick(String url);
	}
}
