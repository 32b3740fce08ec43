/*
 * Shows a list row with the number of recently seen records and opens the history screen when the
 * row is tapped. setData counts the records on the disk IO executor, then posts the result to the
 * views so they are changed on the main thread. A count of zero or less hides the row. The click
 * listener is attached at once, whatever the count turns out to be.
 */
package com.selvovel.homemine.home.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

public class HomeRecentViewHolder extends RecyclerView.ViewHolder {

    public TextView homeRecentTv;
    public RelativeLayout homeRecentAllRl;

    public HomeRecentViewHolder(View itemView) {
        super(itemView);

        homeRecentTv = (TextView) itemView.findViewById(R.id.home_recent_tv);
        homeRecentAllRl = (RelativeLayout) itemView.findViewById(R.id.home_recent_all_rl);
    }

    public void setData(final Context mContext) {
        // The count query runs off the main thread, so each view change below has to be posted
        // back through View.post.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final int count = MSeenDAOImpl.getInstance().getCount();
                if (count > 0) {
                    homeRecentTv.post(new Runnable() {
                        @Override
                        public void run() {
                            homeRecentAllRl.setVisibility(View.VISIBLE);
                            // Html.fromHtml renders the font tag, so only the number takes the
                            // colour. For example, a count of 3 shows a coloured "3" followed by
                            // the fixed label.
                            homeRecentTv.setText(Html.fromHtml("<font color='#FF4800'>" + count + "</font> 辆车"));
                        }
                    });
                } else {
                    homeRecentAllRl.post(new Runnable() {
                        @Override
                        public void run() {
                            homeRecentAllRl.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });

        // This listener is set before the count arrives, and each setData call replaces the
        // previous listener.
        homeRecentAllRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了最近浏览
                SSEventUtils.sendGetOnEventUxinUrl("c", "recent_home", "u2_1", false);

                // The route is built from a key and a path, and its transition is set before
                // start() launches it.
                XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineHistoryRecord", "/mineHistoryRecord"));
                xRouterUtil.overridePendingTransition(R.anim.trans_bottom_in, R.anim.page_alpha_transparent);
                xRouterUtil.start();
            }
        });
    }
}
