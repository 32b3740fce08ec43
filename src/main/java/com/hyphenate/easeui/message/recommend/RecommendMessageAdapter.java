/*
 * Binds each stored recommended message to a list row showing time, title, description and an
 * optional image. On every getView call the row's data string is parsed from JSON into a MsgInfo,
 * and views are reused through a ViewHolder kept in the row's tag. The activity creates the
 * adapter with a null list and fills it later through setList, which triggers a redraw.
 */
package com.hyphenate.easeui.message.recommend;

import com.hyphenate.easeui.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 推荐页面
 */

public class RecommendMessageAdapter extends BaseAdapter {

    /**
     * May be null; getCount treats null as zero rows, so the list stays empty until setList
     * supplies data.
     */
    public List<MyMsgBean> list;
    public Context context;

    public RecommendMessageAdapter(List<MyMsgBean> list, Context context) {
        if (this.list == null) {
            this.list = new ArrayList<MyMsgBean>();
        }
        this.list = list;
        this.context = context;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and notifies the ListView so visible rows are rebound.
     */
    public void setList(List<MyMsgBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<MyMsgBean>();
        }
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MyMsgBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the row slot, not the message, across
        // setList calls.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag; a new row is inflated and its
        // child views looked up once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gc_recommend_message_item, null);
            holder.tvRecommendItemTime = convertView.findViewById(R.id.tv_recommend_item_time);
            holder.rlRecommendBody = convertView.findViewById(R.id.rl_recommend_body);
            holder.tvRecommendItemTitle = convertView.findViewById(R.id.tv_recommend_item_title);
            holder.tvRecommendItemDesc = convertView.findViewById(R.id.tv_recommend_item_desc);
            holder.ivRecommendItem = convertView.findViewById(R.id.iv_recommend_item);
            convertView.setTag(holder);
        }
        //时间
        MyMsgBean.MsgInfo info = U2Gson.getInstance().fromJson(list.get(position).getData(), MyMsgBean.MsgInfo.class);
        // When parsing yields null, the texts are cleared and the image hidden, so a recycled row
        // shows nothing from its previous message.
        if (info == null) {
            holder.tvRecommendItemTime.setText("");
            holder.tvRecommendItemTitle.setText("");
            holder.tvRecommendItemDesc.setText("");
            holder.ivRecommendItem.setVisibility(View.GONE);
            return convertView;
        }
        holder.tvRecommendItemTime.setText(StringUtils.dateToMsgFrom(info.getTime()));

        // Defaults used when an extra key is absent: type "2", no image, and no fallback
        // description.
        String type = "2", imageUrl = "", describle="";
        if ((info!=null) &&
                (info.getExtra()!=null) &&  (info.getExtra().keySet()!=null)   ) {
            Set<String> keys = info.getExtra().keySet();
            for (String key : keys) {
                if ("type".equals(key)) {
                    type = info.getExtra().get(key);
                }
                if ("image_url".equals(key)) {
                    imageUrl = info.getExtra().get(key);
                }
                if ("describle".equals(key)) {
                    describle = info.getExtra().get(key);
                }
            }
        }

        // Any type other than "-1" caps the description at two lines; "-1" leaves the view's
        // current line limit as it is.
        if (!"-1".equals(type)){
            holder.tvRecommendItemDesc.setMaxLines(2);
        }
        holder.ivRecommendItem = convertView.findViewById(R.id.iv_recommend_item);
        // An empty image_url hides the image view so the row shows only text.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.ivRecommendItem.setVisibility(View.VISIBLE);
            ImageLoader.display(holder.ivRecommendItem, imageUrl);
        } else {
            holder.ivRecommendItem.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getTitle()) && !TextUtils.isEmpty(info.getContent())) {
            //较短的一项作为标题，较长的作为描述
            if (info.getTitle().length() > info.getContent().length()) {
                holder.tvRecommendItemTitle.setText(info.getContent());
                holder.tvRecommendItemDesc.setText(info.getTitle());
            } else {
                holder.tvRecommendItemTitle.setText(info.getTitle());
                holder.tvRecommendItemDesc.setText(info.getContent());
            }
        } else {
            //交叉填充
            if (!TextUtils.isEmpty(info.getTitle())) {
                holder.tvRecommendItemTitle.setText(info.getTitle());
            } else {
                holder.tvRecommendItemTitle.setText("");
            }
             if (!TextUtils.isEmpty(info.getContent()) || !TextUtils.isEmpty(describle)) {
                holder.tvRecommendItemDesc.setText(TextUtils.isEmpty(info.getContent())? (TextUtils.isEmpty(describle)? "" : describle ) : info.getContent());
            } else {
                holder.tvRecommendItemDesc.setText("");
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views so getView skips the lookups when a row is reused.
     */
    public static class ViewHolder {
        public TextView tvRecommendItemTime;
        public ViewGroup rlRecommendBody;
        public TextView tvRecommendItemTitle;
        public TextView tvRecommendItemDesc;
        public FixedRatioImageView ivRecommendItem;
    }

}
