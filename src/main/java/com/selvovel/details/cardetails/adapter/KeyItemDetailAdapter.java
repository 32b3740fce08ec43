/*
 * Expandable list adapter for a report: each group comes from a KeyItemDetailBean, and each of its
 * children comes from that bean's sub_data list. A group row shows its name, an optional count and
 * a percent text, followed by either an expand arrow or a row of thumbnails. A child row shows its
 * counts and a row of flaw tags cut to fit the screen width. Group, child and tag clicks go to the
 * OnChildItemClickListener set through setOnChildItemClickListener, while thumbnail clicks open
 * BigImgShowActivity directly. Both view methods reuse recycled rows through holders stored as
 * view tags, so the views each row shows are rebound on every call.
 */
package com.selvovel.details.cardetails.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.details.R;
import com.selvovel.u2market.checkreport.BigImgShowActivity;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawItemBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.ArrayList;
import java.util.List;

public class KeyItemDetailAdapter extends BaseExpandableListAdapter {
	/**
	 * Backing data for the adapter. A null list yields zero groups, but getGroup and getChild read
	 * it without any null check.
	 */
	public List<KeyItemDetailBean> key_detail_items;
	public Context mContext;
	/**
	 * Optional listener. Every click path checks it for null, so the adapter works without one.
	 */
	public OnChildItemClickListener onChildItemClickListener;
	/**
	 * Appended to the analytics event sent when a thumbnail is tapped.
	 */
	public String mCarId;

	public void setOnChildItemClickListener(OnChildItemClickListener listener) {
		this.onChildItemClickListener = listener;
	}

	public KeyItemDetailAdapter(Context mContext, List<KeyItemDetailBean> key_detail_items, String mCarId) {
		this.mContext = mContext;
		this.key_detail_items = key_detail_items;
		this.mCarId = mCarId;
	}

	@Override
	public int getGroupCount() {
		if (key_detail_items == null) {
			return 0;
		} else {
			return key_detail_items.size();
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, a null group or a null sub_data all count as zero children.
		if (key_detail_items != null && key_detail_items.get(groupPosition) != null && key_detail_items.get(groupPosition).getSub_data() != null) {
			return key_detail_items.get(groupPosition).getSub_data().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return key_detail_items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return key_detail_items.get(groupPosition).getSub_data().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so each group's first child has id 0.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupViewHolder holder;
		// On first use the row is inflated and its views are cached in a holder. Recycled rows
		// fetch that holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_checkreport_parent_keyitem, parent, false);
			holder = new GroupViewHolder();
			holder.detail_report_group_container = (RelativeLayout) convertView.findViewById(R.id.detail_report_group_container);
			holder.detail_report_group_title = (TextView) convertView.findViewById(R.id.detail_report_group_title);
			holder.detail_report_group_status = (TextView) convertView.findViewById(R.id.detail_report_group_status);
			holder.detail_report_group_arrow = (ImageView) convertView.findViewById(R.id.detail_report_group_arrow);
			holder.detail_report_group_div = (TextView) convertView.findViewById(R.id.detail_report_group_div);
			holder.detail_report_group_pic_container = (RelativeLayout) convertView.findViewById(R.id.detail_report_group_pic_container);
			holder.ll_checkreport_item_pic_container = (LinearLayout) convertView.findViewById(R.id.ll_checkreport_item_pic_container);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// For a null group, only the arrow icon and the divider below are updated.
		if (key_detail_items.get(groupPosition) != null) {
			String totalItemNum = key_detail_items.get(groupPosition).getTotal_item_num();
			// A name of "Engine" with total "12" becomes "Engine(12)". An empty or null total
			// leaves the name alone.
			if(!TextUtils.isEmpty(totalItemNum)){
				holder.detail_report_group_title.setText(key_detail_items.get(groupPosition).getName()+"("+totalItemNum+")");
			}else {
				holder.detail_report_group_title.setText(key_detail_items.get(groupPosition).getName());// 标题
			}
			holder.detail_report_group_status.setVisibility(View.VISIBLE);
			holder.detail_report_group_status.setText(key_detail_items.get(groupPosition).getPercent());
			// A group with update images hides the arrow, and the click handler below does not
			// report it. Only groups without images are reported as expandable.
			if (key_detail_items.get(groupPosition).getUpdate_img() != null && key_detail_items.get(groupPosition).getUpdate_img().size() > 0) {
				holder.detail_report_group_arrow.setVisibility(View.GONE);
			} else {
				holder.detail_report_group_arrow.setVisibility(View.VISIBLE);
			}
			holder.detail_report_group_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onChildItemClickListener != null ) {
						// This check runs again at click time, so it reads the list as it is then,
						// not as it was when the row was bound.
						if(key_detail_items.get(groupPosition).getUpdate_img() == null || key_detail_items.get(groupPosition).getUpdate_img().size() <= 0){
							onChildItemClickListener.groupItemClickListener(groupPosition, isExpanded);
						}
					}
				}
			});
			if (key_detail_items.get(groupPosition).getUpdate_img() != null && key_detail_items.get(groupPosition).getUpdate_img().size() > 0) {
				holder.detail_report_group_pic_container.setVisibility(View.VISIBLE);
				//--------------------------------附加图片---------------------------------
				//动态添加ImageView
				int paddingSize = ScreenUtils.dip2px(mContext, 8);//图片间距
				float imgWidth = ScreenUtils.dip2px(mContext, 96);//图片宽度
				float imgHeight = ScreenUtils.dip2px(mContext, 64);//图片高度
				final ArrayList<FlawImageBean> img_list = key_detail_items.get(groupPosition).getUpdate_img();//图片集合
				// The container belongs to a recycled holder, so thumbnails from the group it
				// showed before would pile up without this clear.
				holder.ll_checkreport_item_pic_container.removeAllViews();
				for (int i = 0; i < img_list.size(); i++) {
					FlawImageBean bean = img_list.get(i);
					if (bean != null) {
						ImageView imageView = new ImageView(mContext);
						// The view id holds the loop index, which the click handler reads back as
						// the start index for the viewer. Null entries are skipped but still
						// advance i, so ids keep matching positions in img_list.
						imageView.setId(i);
						LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((int) imgWidth, (int) imgHeight);
						if (i == 0) {
							imgParams.setMargins(0, 0, 0, 0);
						} else {
							imgParams.setMargins(paddingSize, 0, 0, 0);
						}
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						holder.ll_checkreport_item_pic_container.addView(imageView, imgParams);
						ImageLoader.display(imageView, bean.getImg());
						// This handler casts mContext to Activity, so tapping a thumbnail needs
						// the adapter to have been built with an Activity context.
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int[] location = new int[2];
								v.getLocationInWindow(location);
								int id = v.getId();
								Rect thumbRect = new Rect();
								((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(thumbRect);
								// The tapped drawable is handed to the viewer through a static
								// field before the activity starts, so the viewer can show it
								// right away.
								BigImgShowActivity.placeholderDrawable = ((ImageView) v).getDrawable();
								SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine_pic#carid=" + mCarId, "u2_4");
								Intent showImgIT = new Intent(mContext, BigImgShowActivity.class);
								// The whole image list is passed, so the viewer can page through
								// it starting from index.
								showImgIT.putExtra("data", img_list);
								showImgIT.putExtra("title", "");
								showImgIT.putExtra("index", id);
								mContext.startActivity(showImgIT);
								((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
							}
						});
					}
				}
			}else {
				holder.detail_report_group_pic_container.setVisibility(View.GONE);
			}

			// The picture block gets top-only rounded corners when children follow it, and rounded
			// corners all round when the group has none.
			if(holder.detail_report_group_pic_container.getVisibility() == View.VISIBLE){
				if(getChildrenCount(groupPosition) >0){
					holder.detail_report_group_pic_container.setBackgroundResource(R.drawable.top_corner_all_white_bg_selector);
				}else {
					holder.detail_report_group_pic_container.setBackgroundResource(R.drawable.all_corner_all_white_selector);
				}
			}
		}

		// This part runs even for a null group. Expanded rows show an up arrow and hide the
		// divider, and collapsed rows show a down arrow and the divider.
		if (isExpanded) {
			holder.detail_report_group_arrow.setImageResource(R.drawable.icon_arrow_up);
			holder.detail_report_group_div.setVisibility(View.GONE);
		} else {
			holder.detail_report_group_arrow.setImageResource(R.drawable.icon_arrow_down);
			holder.detail_report_group_div.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (null == convertView) {
			// This inflates with the parent's context rather than mContext.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkreport_child_keyitem, parent, false);
			holder = new ChildViewHolder();
			holder.detail_report_child_list_container = (RelativeLayout) convertView.findViewById(R.id.detail_report_child_list_container);
			holder.detail_report_child_title = (TextView) convertView.findViewById(R.id.detail_report_child_title);
			holder.detail_report_child_error = (TextView) convertView.findViewById(R.id.detail_report_child_error);
			holder.detail_report_child_status = (TextView) convertView.findViewById(R.id.detail_report_child_status);
			holder.detail_report_child_tag_layout = (EllipsizeLayout) convertView.findViewById(R.id.detail_report_child_tag_layout);
			holder.detail_report_child_div = (TextView) convertView.findViewById(R.id.detail_report_child_div);
			TextView detail_report_child_space_div = (TextView) convertView.findViewById(R.id.detail_report_child_space_div);
			holder.detail_report_child_bottom_space_div = (TextView) convertView.findViewById(R.id.detail_report_child_bottom_space_div);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// This keeps the child safe when sub_data is missing or shorter than childPosition, in
		// which case the recycled row is returned as it was.
		if(key_detail_items.get(groupPosition) != null && key_detail_items.get(groupPosition).getSub_data()!=null && key_detail_items.get(groupPosition).getSub_data().size()>childPosition){
			if(key_detail_items.get(groupPosition).getSub_data().get(childPosition)!=null){

				String totalItemNum = key_detail_items.get(groupPosition).getSub_data().get(childPosition).getTotal_item_num();
				if(!TextUtils.isEmpty(totalItemNum)){
					holder.detail_report_child_title.setText(key_detail_items.get(groupPosition).getSub_data().get(childPosition).getName()+"("+totalItemNum+")");
				}else {
					holder.detail_report_child_title.setText(key_detail_items.get(groupPosition).getSub_data().get(childPosition).getName());
				}

				// The flaw count is shown only when it is non-empty. Otherwise it is hidden, so a
				// recycled row does not keep a stale value.
				if (!TextUtils.isEmpty(key_detail_items.get(groupPosition).getSub_data().get(childPosition).getFlaw_item_num())) {
					holder.detail_report_child_error.setVisibility(View.VISIBLE);
					holder.detail_report_child_error.setText(key_detail_items.get(groupPosition).getSub_data().get(childPosition).getFlaw_item_num());
				} else {
					holder.detail_report_child_error.setVisibility(View.GONE);
				}
				holder.detail_report_child_status.setText(key_detail_items.get(groupPosition).getSub_data().get(childPosition).getNormal_item_num());
				// The tags are built from flaw_point. setTips also toggles the bottom spacer,
				// hiding it whenever tags are shown.
				setTips(holder.detail_report_child_tag_layout,holder.detail_report_child_bottom_space_div, groupPosition, childPosition, (key_detail_items.get(groupPosition).getSub_data().get(childPosition).getFlaw_point()));
				//设置点击事件
				holder.detail_report_child_list_container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onChildItemClickListener != null) {
							onChildItemClickListener.childItemClickListener(groupPosition, childPosition);
						}
					}
				});
				// The background and divider follow the child's place in the group, so the group
				// reads as one rounded card. A single child has no divider, and neither does the
				// last child.
				if (key_detail_items.get(groupPosition).getSub_data().size() == 1) {//该分组只有一个子项(上下均有圆角)
					if(holder.detail_report_child_list_container.getVisibility()==View.VISIBLE){
						holder.detail_report_child_list_container.setBackgroundResource(R.drawable.all_corner_all_white_selector);
					}
					holder.detail_report_child_div.setVisibility(View.GONE);
				} else if (childPosition == 0) {//第一项（上边有圆角，下边无圆角）
					if(holder.detail_report_child_list_container.getVisibility()==View.VISIBLE){
						holder.detail_report_child_list_container.setBackgroundResource(R.drawable.top_corner_all_white_bg_selector);
					}
					holder.detail_report_child_div.setVisibility(View.VISIBLE);
				} else if (childPosition == (key_detail_items.get(groupPosition).getSub_data().size() - 1)) {//末尾项（下边有圆角，上边无圆角）
					if(holder.detail_report_child_list_container.getVisibility()==View.VISIBLE){
						holder.detail_report_child_list_container.setBackgroundResource(R.drawable.bottom_corner_all_white_selector);
					}
					holder.detail_report_child_div.setVisibility(View.GONE);
				} else {//中间（上下均无圆角）
					if(holder.detail_report_child_list_container.getVisibility()==View.VISIBLE){
						holder.detail_report_child_list_container.setBackgroundResource(R.drawable.no_corner_all_white_selector);
					}
					holder.detail_report_child_div.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * 展示标签
	 * @param point
	 */
	public final void setTips(EllipsizeLayout child_tag_layout,TextView holder,final int groupPosition, final int childPosition, final List<FlawItemBean> point) {
		// This clears tags left over from the row the layout showed before.
		child_tag_layout.removeAllViews();
		if(point != null && point.size()>0){
			int size = point.size();
			// The width budget starts at the real screen width. The 64 dp held in excludeWidth is
			// reserved, and each tag then costs its measured text width plus nameSize pixels.
			int realScreenWidth = ScreenUtils.getScreenRealWidth(mContext);
			float excludeWidth = ScreenUtils.dip2px(mContext, 64);// item中除标签以外的横向width
			int nameSize = ScreenUtils.dip2px(mContext, 11);
			Paint pFont = new Paint();
			pFont.setTextSize(nameSize);
			// The cost of a trailing "..." tag, measured the same way as the name tags.
			float dotsWidth = pFont.measureText("...")+nameSize;// "..."的的width
			child_tag_layout.setVisibility(View.VISIBLE);
			holder.setVisibility(View.GONE);
			for (int i = 0; i < size; i++) {
				View view = View.inflate(mContext, R.layout.item_det_tag, null);
				TextView detail_report_child_tag = (TextView) view.findViewById(R.id.detail_report_child_tag);
				// A null entry or one with an empty name is skipped entirely and uses no width.
				if(point.get(i) != null && !TextUtils.isEmpty(point.get(i).getFlaw_item_name())){
					float fNameSize = pFont.measureText(point.get(i).getFlaw_item_name())+nameSize; //标签
					float lastSpace = realScreenWidth - excludeWidth; // 还剩下的
					// If the tag does not fit, it becomes "...". If even "..." would not fit, the
					// tag added before it is removed to make room. For example, with 60 px left, a
					// name costing 100 px and "..." costing 70 px, the previous tag is dropped and
					// "..." is added in its place.
					if (lastSpace < fNameSize) {
						if (lastSpace < dotsWidth) {
							int index = child_tag_layout.getChildCount();
							if (index > 0) {
								child_tag_layout.removeViewAt(index - 1);
							}
						}
						detail_report_child_tag.setText("...");
					} else {
						// Only full-name tags get a click listener, so the "..." tag does nothing
						// when tapped.
						detail_report_child_tag.setText(point.get(i).getFlaw_item_name());
						final int finalI = i;
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (onChildItemClickListener != null) {
									// The flaw's cat_type is passed as position_id.
									onChildItemClickListener.childItemFlawClickListener(groupPosition, childPosition, point.get(finalI).getCat_type());
								}
							}
						});
					}
					// The tag's full cost is added even when it became "...", which does no harm
					// because the loop stops right after.
					excludeWidth = excludeWidth + fNameSize;
					detail_report_child_tag.setTextColor(Color.parseColor("#fff19d27"));
					detail_report_child_tag.setBackgroundResource(R.drawable.acw_corner_red_stroke_selector);//背景
					child_tag_layout.addView(view);
					// The loop stops after the first "...", so a row holds at most one ellipsis
					// tag, and it comes last.
					if ("...".equals(detail_report_child_tag.getText().toString())) {
						break;
					}
				}
			}
		}else{
			// With no flaw points, the tag row is hidden and the bottom spacer is shown instead.
			child_tag_layout.setVisibility(View.GONE);
			holder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable. Their clicks come only through the container listeners set
		// in getChildView.
		return false;
	}

	public static class ChildViewHolder {

		public RelativeLayout detail_report_child_list_container;
		public TextView detail_report_child_title;
		public TextView detail_report_child_error;
		public TextView detail_report_child_status;
		public EllipsizeLayout detail_report_child_tag_layout;
		public TextView detail_report_child_div;
		public TextView detail_report_child_bottom_space_div;
	}

	public static class GroupViewHolder {

		public RelativeLayout detail_report_group_container;
		public TextView detail_report_group_title;
		public TextView detail_report_group_status;
		public ImageView detail_report_group_arrow;
		public TextView detail_report_group_div;
		public RelativeLayout detail_report_group_pic_container;
		public LinearLayout ll_checkreport_item_pic_container;
	}

	/**
	 * Callbacks for group taps (groups without images only), child row taps and flaw tag taps.
	 * Each is called only when a listener is set.
	 */
	public interface OnChildItemClickListener {
		void childItemClickListener(int groupPosition, int childPosition);

		void groupItemClickListener(int groupPosition, boolean isExpanded);

		void childItemFlawClickListener( int groupPosition, int childPosition,String position_id);
	}
}
