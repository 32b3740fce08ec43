/*
 * Adapts a list of KeywordBean for a horizontal AdapterView, one keyword_item row per bean showing
 * its getKeyword() text in tv_keyword. The adapter keeps the caller's list by reference, so edits
 * to that list appear only once the caller notifies the adapter.
 */
package com.selvovel.commonmodules.keyword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.modules.dependence.bean.KeywordBean;

import java.util.List;

/**
 * KeywordView 横排的关键词，一项显示一个 keyword。
 */
public class KeywordAdapter extends BaseAdapter {

    private final Context context;
    private final List<KeywordBean> list;

    public KeywordAdapter(Context context, List<KeywordBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getView is never reached.
        return list == null ? 0 : list.size();
    }

    @Override
    public KeywordBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a keyword only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered. attachToRoot is false because the
        // AdapterView adds the row itself. The text is then set on every call, because a recycled
        // row still shows its previous keyword.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.keyword_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_keyword)).setText(getItem(position).getKeyword());
        return convertView;
    }
}
