/*
 * Lists events, one row each, with the first picture, title, type name and creation time, all
 * bound from the entity as given.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.EventListEntity;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The event list: a row per event with its picture, title, type and date.
 */
public class NewsListAdapter extends BaseListAdapter<EventListEntity.NewsListEntity> {

    public NewsListAdapter(Context context, List<EventListEntity.NewsListEntity> news) {
        super(context, news);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_dbm_news;
    }

    @Override
    protected void bind(Holder holder, int position) {
        // Fields are set as they come; the create_time string is shown without formatting.
        EventListEntity.NewsListEntity news = data.get(position);
        ((TextView) holder.find(R.id.tv_news_title)).setText(news.title);
        ((TextView) holder.find(R.id.tv_news_type)).setText(news.news_type_name);
        ((TextView) holder.find(R.id.tv_news_time)).setText(news.create_time);
        ((XinImageView) holder.find(R.id.iv_news_pic)).setImage(news.first_pic);
    }
}
