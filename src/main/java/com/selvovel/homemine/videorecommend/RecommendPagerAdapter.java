/*
 * Builds one page per recommended car for a ViewPager, each showing the series with the name and
 * the price, and keeps the player so a tap can seek it. Pages are inflated on demand, added to the
 * container by hand and removed again in destroyItem. The page view itself serves as the key
 * object.
 */
package com.selvovel.homemine.videorecommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solrino.usedcar.videoplaylib.IXinVideoPlayer;
import com.solrino.usedcar.R;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * One page per car recommended with the video, in the full-screen controller row. Tapping a car
 * that appears in the video (it has a start time, in seconds) seeks the player to that moment.
 */
public class RecommendPagerAdapter extends PagerAdapter {

    private final Context context;
    private final IXinVideoPlayer player;
    private final List<SearchViewListData> list;

    public RecommendPagerAdapter(Context context, IXinVideoPlayer player, List<SearchViewListData> list) {
        this.context = context;
        this.player = player;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SearchViewListData car = list.get(position);
        // attachToRoot is false, so the page only joins the container through addView below.
        View page = LayoutInflater.from(context).inflate(R.layout.video_recommend_car_item, container, false);
        ((TextView) page.findViewById(R.id.tv_recommend_car_name)).setText(car.getCarserie() + " " + car.getCarname());
        ((TextView) page.findViewById(R.id.tv_recommend_car_price)).setText(car.getPrice());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String start = car.getVideo_start_time();
                // Only a plain digit string seeks: for example, 12 moves the player to 12000 ms,
                // while an empty start or 1.5 does nothing.
                if (player != null && !TextUtils.isEmpty(start) && TextUtils.isDigitsOnly(start)) {
                    player.seekTo(Long.parseLong(start) * 1000);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the key back as the view added in instantiateItem.
        container.removeView((View) object);
    }
}
