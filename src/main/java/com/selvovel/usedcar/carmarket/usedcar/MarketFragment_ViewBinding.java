/*
 * Connects views in the market fragment's inflated layout to the fragment's fields, and sends
 * clicks on the city button, the search area and the camera icon to the fragment's onClick. The
 * constructor looks up each view by id in the source view and keeps the three clickable views, so
 * that unbind can later detach their listeners. unbind undoes all of this and can succeed only
 * once for each binding.
 */
package com.selvovel.usedcar.carmarket.usedcar;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.market.view.UISwitchForCarMarket;

public class MarketFragment_ViewBinding<T extends MarketFragment> implements Unbinder {
    /**
     * This is set to null by unbind and serves as the marker that the bindings have been cleared.
     */
    protected T target;

    /**
     * These three views are kept only so unbind can remove the click listeners it registered on
     * them.
     */
    private View chooseCityView;
    private View searchView;
    private View cameraIconView;

    public MarketFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails right away with an error naming the field if the layout has
        // no view with that id, so a layout change surfaces at bind time rather than as a later
        // null.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.ptrListView = Utils.findRequiredViewAsType(source, R.id.ptrListViewMarket, "field 'ptrListView'", PullToRefreshRecyclerView.class);
        target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
        target.relLayTopSearchBar = Utils.findRequiredViewAsType(source, R.id.relLayTopSearchBar, "field 'relLayTopSearchBar'", ViewGroup.class);
        target.llChangeStyle = Utils.findRequiredViewAsType(source, R.id.llChangeStyle, "field 'llChangeStyle'", LinearLayout.class);
        target.ll_sortbar = Utils.findRequiredViewAsType(source, R.id.ll_sortbar, "field 'll_sortbar'", LinearLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tvDirectSearchResult = Utils.findRequiredViewAsType(source, R.id.tvDirectSearchResult, "field 'tvDirectSearchResult'", TextView.class);
        // The view is found first and cast second, because it is used both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.btChooseCity, "field 'btChooseCity' and method 'onClick'");
        target.btChooseCity = Utils.castView(view, R.id.btChooseCity, "field 'btChooseCity'", TextView.class);
        chooseCityView = view;
        // The debouncing listener drops rapid repeat taps. Each tap that gets through is passed to
        // the fragment's single onClick, which has to tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.uiswitch = Utils.findRequiredViewAsType(source, R.id.market_uiswitch, "field 'uiswitch'", UISwitchForCarMarket.class);
        view = Utils.findRequiredView(source, R.id.vgSearch, "field 'vgSearch' and method 'onClick'");
        target.vgSearch = Utils.castView(view, R.id.vgSearch, "field 'vgSearch'", RelativeLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The camera icon is bound only for clicks and has no field on the fragment, so unbind
        // clears only its listener.
        view = Utils.findRequiredView(source, R.id.ivCameraIcon, "method 'onClick'");
        cameraIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appbar = null;
        target.ptrListView = null;
        target.vgContainer = null;
        target.relLayTopSearchBar = null;
        target.llChangeStyle = null;
        target.ll_sortbar = null;
        target.tv_search = null;
        target.tvDirectSearchResult = null;
        target.btChooseCity = null;
        target.uiswitch = null;
        target.vgSearch = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into a fragment whose fields are now null.
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        cameraIconView.setOnClickListener(null);
        cameraIconView = null;

        this.target = null;
    }

}
