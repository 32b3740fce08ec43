/*
 * Pages a ViewPager through car parts, one PartFragment per part. Each fragment gets the PicEvent
 * current at creation, which holds brand, series, model, colour and big-picture state, along with
 * the part's position_type. The fragment loads that part's pictures from the picFeed API and posts
 * the result on RxBus as a PicEvent of type 5. A tap posts type 2 with the picture and then type 1
 * asking for big-picture mode. Every live fragment listens for type 1 and switches between one and
 * two columns.
 */
package com.selvovel.dbm.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.dbm.api.ApiService;
import com.selvovel.dbm.http.RxBus;
import com.selvovel.dbm.http.XinSubscriber;
import com.selvovel.dbm.http.retrofit.RetrofitUtils;
import com.selvovel.dbm.model.PicEvent;
import com.selvovel.dbm.model.entity.BaseEntity;
import com.selvovel.dbm.model.entity.response.search.VehiclePartFeedEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * One page of pictures per car part. A page loads the part's pictures for the current model and
 * colour (the PicEvent set here), reports them to the screen (PicEvent 5), and on a tap reports the
 * picture (PicEvent 2) and asks for big-picture mode (PicEvent 1), in which it shows one picture
 * per row.
 */
public class PartPagerAdapter extends FragmentStatePagerAdapter {
    private final List<VehiclePartHeadEntity.VehiclePartHead> parts;
    /**
     * Read only in getItem, so a new event reaches only pages created after setPicEvent.
     */
    private PicEvent picEvent;

    public PartPagerAdapter(FragmentManager fm, List<VehiclePartHeadEntity.VehiclePartHead> parts) {
        super(fm);
        this.parts = parts;
    }

    public void setPicEvent(PicEvent picEvent) {
        this.picEvent = picEvent;
    }

    @Override
    public Fragment getItem(int position) {
        PartFragment fragment = new PartFragment();
        Bundle args = new Bundle();
        // The event goes into the fragment's arguments, so a page recreated from saved state keeps
        // the model and colour it was built with.
        args.putSerializable("event", picEvent);
        args.putString("position_type", parts.get(position).position_type);
        args.putString("title", parts.get(position).title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return parts.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return parts.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged,
        // which is how a new PicEvent reaches pages already shown.
        return POSITION_NONE;
    }

    /**
     * The pictures of one part.
     */
    public static class PartFragment extends Fragment {
        private final List<VehiclePartFeedEntity.DataEntity> pictures = new ArrayList<>();
        /**
         * Kept as a field so the bus listener can change the span count and the picture adapter
         * can read it.
         */
        private GridLayoutManager layoutManager;
        private Subscription modeSubscription;
        private Subscription loadSubscription;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final RecyclerView list = new RecyclerView(getContext());
            PicEvent event = (PicEvent) getArguments().getSerializable("event");
            // One column in big-picture mode, two otherwise; a null event means two columns.
            layoutManager = new GridLayoutManager(getContext(), event != null && event.isBigPic ? 1 : 2);
            list.setLayoutManager(layoutManager);
            list.setAdapter(new PictureAdapter());
            modeSubscription = RxBus.getInstance().toObservable(PicEvent.class).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    PicEvent picEvent = (PicEvent) o;
                    if (picEvent.type == 1) {
                        // Only type 1 events change the layout; rebinding every row is needed
                        // because the image URL chosen in onBindViewHolder depends on the span
                        // count.
                        layoutManager.setSpanCount(picEvent.isBigPic ? 1 : 2);
                        list.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            // Loading starts on every view creation, so a page brought back by the pager fetches
            // its pictures again.
            load(event, list);
            return list;
        }

        private void load(PicEvent event, final RecyclerView list) {
            Map<String, String> params = new HashMap<>();
            if (event != null) {
                put(params, "brand_id", event.brandid);
                put(params, "series_id", event.seriesid);
                put(params, "mode_id", event.modelid);
                put(params, "color_id", event.colorid);
            }
            // The position_type argument selects which part's pictures the request returns.
            put(params, "position_type", getArguments().getString("position_type"));
            loadSubscription = ApiService.create().picFeed(params)
                    .compose(RetrofitUtils.<VehiclePartFeedEntity>wrapperRetrofit())
                    .subscribe(new XinSubscriber<BaseEntity<VehiclePartFeedEntity>>() {
                        @Override
                        public void onSuccess(BaseEntity<VehiclePartFeedEntity> entity) {
                            // The list is cleared before refilling, so a response without data
                            // leaves the page empty rather than stale.
                            pictures.clear();
                            if (entity.getData() != null && entity.getData().data != null) {
                                pictures.addAll(entity.getData().data);
                            }
                            list.getAdapter().notifyDataSetChanged();
                            PicEvent loaded = new PicEvent(5);
                            // The event gets a copy of the list, so its receivers do not share the
                            // fragment's list.
                            loaded.datas = new ArrayList<>(pictures);
                            RxBus.getInstance().post(loaded);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }

        private static void put(Map<String, String> params, String key, String value) {
            // Null or empty values are left out of the request, e.g. with no colour chosen the
            // request has no color_id key.
            if (!TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Both subscriptions end with the view, so neither the bus listener nor a late
            // response touches a list that is gone.
            if (modeSubscription != null) {
                modeSubscription.unsubscribe();
            }
            if (loadSubscription != null) {
                loadSubscription.unsubscribe();
            }
        }

        private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dbm_picture, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final VehiclePartFeedEntity.DataEntity picture = pictures.get(position);
                XinImageView image = (XinImageView) holder.itemView.findViewById(R.id.iv_picture);
                if (picture.pic != null) {
                    // One column shows the full picture URL and two columns show little_pic_url; a
                    // picture without pic leaves the recycled image unchanged.
                    image.setImage(layoutManager.getSpanCount() == 1 ? picture.pic.url : picture.pic.little_pic_url);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picture is posted first, with its model_name as title, and the
                        // big-picture request after it, so receivers already have the picture when
                        // the mode changes.
                        PicEvent shown = new PicEvent(2);
                        shown.pic_data = picture;
                        shown.title = picture.model_name;
                        RxBus.getInstance().post(shown);
                        PicEvent big = new PicEvent(1);
                        big.isBigPic = true;
                        // Every live PartFragment, this one included, also receives this type 1
                        // event and switches to one column.
                        RxBus.getInstance().post(big);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return pictures.size();
            }
        }
    }
}
