/*
 * Shows user messages as rows of a list view, with each row's creation time, title and text, an
 * icon picked by message type and a background picked by read status. The adapter keeps a
 * reference to the caller's list rather than a copy. setList and remove refresh the view, while
 * addList only appends. getView reuses recycled rows through a ViewHolder stored in each row's
 * tag.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.utils.PushUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMessageAdapter extends BaseAdapter {

	public List<UserMessageBean> list;
	public Context context;
	public UserMessageAdapter(List<UserMessageBean> list, Context context) {
		if(this.list==null){
			this.list=new ArrayList<>();
		}
		this.list=list;
		this.context = context;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the held list without calling notifyDataSetChanged, so the rows change only when
	 * the caller triggers a refresh.
	 */
	public void addList(ArrayList<UserMessageBean> msgList){
		if(this.list==null){
			this.list=new ArrayList<>();
		}

		this.list.addAll(msgList);
	}
	public void setList(List<UserMessageBean> msgList){
		if(this.list==null){
			this.list=new ArrayList<>();
		}
		// Keeps the caller's list itself, so later edits the caller makes to it show up on the
		// next refresh.
		this.list=msgList;
		notifyDataSetChanged();
	}
	public List<UserMessageBean> getList(){
		return this.list;
	}


	/**
	 * List的数量
	 */
	public int getListCount(){
		if(this.list==null){
			return 0;
		}
		return this.list.size();
	}

	public void remove(UserMessageBean item){
		list.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(this.list==null){
			return 0;
		}
		return this.list.size();
	}

	@Override
	public UserMessageBean getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag set below, so the findViewById
		// lookups run once per inflated row.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.uxin_message_adapter_item, null);
			holder.linLayItemLayout = (ViewGroup) convertView.findViewById(R.id.lin_item_layout);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.message_item_title);
			holder.tvTime = (TextView) convertView.findViewById(R.id.message_item_time);
			holder.tvMsgContent = (TextView) convertView.findViewById(R.id.message_item_msg);
			holder.ivMessageIcon = (ImageView) convertView.findViewById(R.id.message_item_icon);
			convertView.setTag(holder);
		}

		UserMessageBean bean = getItem(position);
		holder.tvTime.setText(bean.getCreat_time());
		holder.tvTitle.setText(bean.getTitle());
		bean.getCarid();
		bean.getPush_url();
		// Interaction-type messages get the custom icon, and every other type gets the arrow.
		if(PushUtils.isInteractionMessage(bean.getType())){
			holder.ivMessageIcon.setImageResource(R.drawable.msg_custom_icon);
		}else{
			holder.ivMessageIcon.setImageResource(R.drawable.msg_arrow_whilte);
		}

		// Only status "1" gets the read-message colour. Any other value, such as "0" or null,
		// falls to the white background, because "1".equals(null) is false.
		if("1".equals(list.get(position).getStatus())){
			holder.linLayItemLayout.setBackgroundColor(context.getResources().getColor(R.color.uxin_read_msg_color));
		}else{
			holder.linLayItemLayout.setBackgroundColor(context.getResources().getColor(R.color.uxin_main_bg_white));
		}

		holder.tvMsgContent.setText(bean.getText());

		return convertView;
	}


	/**
	 * Caches one row's child views so that binding a recycled row skips the view lookups.
	 */
	public static class ViewHolder {
		public TextView tvTitle;
		public TextView tvTime;
		public TextView tvMsgContent;
		public ImageView ivMessageIcon;
		public ViewGroup linLayItemLayout;
	}
}
