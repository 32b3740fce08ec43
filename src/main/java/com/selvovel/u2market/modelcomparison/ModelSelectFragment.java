/*
 * Fetches the model list for one series and keeps two lists that the inner adapter reads on every
 * bind: mModels, the rows as last loaded, and mSelectedIds, the comparison set. requestModelList
 * posts the request and hands the parsed payload to showModels, which refills mModels and the
 * funnel label. Row taps go to toggleModel, and ModelCompareDeleteEvent arrives through
 * onModelCompareDelete; both end in notifyDataSetChanged, so row states follow the ids.
 * onCreateView must run before the first request, because it builds the views and adapter that
 * showModels uses, and it registers on the event bus that onDestroyView leaves.
 */
package com.selvovel.u2market.modelcomparison;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.event.modelcompare.ModelCompareDeleteEvent;
import com.solrino.event.modelcompare.ModelCompareNumEvent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.ModelSelectBean;
import com.selvovel.u2market.bean.ModelSelectListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Selection tab of the model comparison screen: lists the models of the series named by the
 * screen's "serieid" extra, or else of the market's series bubble (the market's select card opens
 * the screen with no extra); a tap adds a model to the comparison or takes it out again, and each
 * change is posted as a ModelCompareNumEvent, which the comparison tab and the tab count follow.
 * A model deleted on the comparison tab is no longer chosen here.
 */
public class ModelSelectFragment extends BaseFragment {
    /** The comparison table holds at most this many models. */
    public static final int MAX_COMPARE = 9;

    public ListView mListView;
    public TextView mFunnelTv;
    public FrameLayout vgContainer;
    public ModelSelectAdapter mAdapter;
    /**
     * Rows in server order; refilled in place, so the adapter, which reads this list directly,
     * always sees the current rows.
     */
    public List<ModelSelectListBean> mModels = new ArrayList<>();
    /** Ids in the comparison, in the order they were added. */
    public List<String> mSelectedIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_model_select, null);
        // Registered here and unregistered in onDestroyView, so deletion events reach the fragment
        // only while its views and adapter exist.
        EventBusUtils.register(this);
        vgContainer = (FrameLayout) rootView.findViewById(R.id.model_select_fl_container);
        mFunnelTv = (TextView) rootView.findViewById(R.id.model_select_funnel_tv);
        mListView = (ListView) rootView.findViewById(R.id.model_select_lv);
        mAdapter = new ModelSelectAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's row positions index mModels one to one, so the tapped position
                // picks the same model the row shows.
                toggleModel(mModels.get(position));
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        setEmptyView(R.drawable.empty_default, "\u6682\u65e0\u53ef\u5bf9\u6bd4\u7684\u8f66\u578b", null, null);
        setNonetView(R.drawable.nonet_default, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86", "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762", "\u5237\u65b0");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Only the reload button of the no-network view starts a new request; other views
                // passed to the listener are ignored.
                if (v.getId() == R.id.nonet_reload) {
                    requestModelList();
                }
            }
        });
        // The first load runs here, after the status views are configured, so a failure already
        // has its no-network view ready.
        requestModelList();
    }

    public final void requestModelList() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // An intent that carries "serieid" wins even if its value is null; otherwise the id comes
        // from the bubble parameters. For example, with no extra and no bubble value, serieId is
        // null and the request is sent with an empty serieid.
        String serieId = getActivity().getIntent().hasExtra("serieid") ? getActivity().getIntent().getStringExtra("serieid")
                : BubbleHelper.getParams().get(BubbleHelper.KEY_SERIE_ID);
        params.put("serieid", serieId == null ? "" : serieId);
        HttpSender.sendPost(Global.urlConfig.getUrl_model_selector_list(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Loading is shown at the start of every request, reloads included.
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                // Bad JSON or a missing data field leaves bean null, which showModels shows as an
                // empty list rather than as a network failure.
                ModelSelectBean bean = null;
                try {
                    JsonBean<ModelSelectBean> jsonBean = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<ModelSelectBean>>() {
                            }.getType());
                    bean = jsonBean == null ? null : jsonBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showModels(bean);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // Only a failed send reaches the no-network view with its reload button.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }

    public final void showModels(ModelSelectBean bean) {
        // Cleared first so that a reply with no models never leaves the previous rows on screen;
        // mSelectedIds is left as it was.
        mModels.clear();
        if (bean != null && bean.getMode_list() != null) {
            mModels.addAll(bean.getMode_list());
        }
        // A missing payload or funnel name blanks the label instead of keeping the old text.
        mFunnelTv.setText(bean == null || bean.getFunnel_name() == null ? "" : bean.getFunnel_name());
        mAdapter.notifyDataSetChanged();
        // Status 12 is set for an empty list and 11 otherwise, after the adapter has been told
        // about the new rows.
        mStatusLayout.setStatus(mModels.isEmpty() ? 12 : 11);
    }

    /**
     * Takes a chosen model out of the comparison, or adds an unchosen one while fewer than
     * MAX_COMPARE are chosen; a full comparison refuses with a toast and posts nothing.
     */
    public final void toggleModel(ModelSelectListBean model) {
        String id = model.getMode_id();
        // Removal is checked before the limit, so a full comparison can still drop a chosen model.
        // Example: with nine ids chosen, tapping a tenth model shows the toast and returns before
        // any event or refresh; tapping one of the nine removes it, leaving eight.
        if (mSelectedIds.contains(id)) {
            // remove(Object) matches by equals, so the id string itself is taken out, not an
            // index.
            mSelectedIds.remove(id);
            EventBusUtils.post(new ModelCompareNumEvent(false, id));
        } else if (mSelectedIds.size() >= MAX_COMPARE) {
            XinToast.showMessage("\u6700\u591a\u52a0\u51659\u6b3e\u8f66\u578b~");
            return;
        } else {
            mSelectedIds.add(id);
            // The event carries true on add and false on remove, together with the id.
            EventBusUtils.post(new ModelCompareNumEvent(true, id));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onModelCompareDelete(ModelCompareDeleteEvent event) {
        // Removing an id that is not chosen does nothing; nothing is posted back, so only this
        // tab's row states change.
        mSelectedIds.remove(event.id);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Rows of the model list: the model's year and name, and whether it is in the comparison.
     */
    public class ModelSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public ModelSelectListBean getItem(int position) {
            return mModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the rows have no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a reused view is rebound in full, so every field set below
            // must be set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_select, parent, false);
            }
            ModelSelectListBean model = mModels.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.model_select_name_tv);
            TextView state = (TextView) convertView.findViewById(R.id.model_select_state_tv);
            name.setText(model.getMode_name());
            // The chosen state is recomputed from mSelectedIds on each bind, which is why every
            // change to that list ends in notifyDataSetChanged.
            boolean chosen = mSelectedIds.contains(model.getMode_id());
            state.setText(chosen ? "\u5df2\u52a0\u5165" : "\u52a0\u5165\u5bf9\u6bd4");
            // setSelected drives the view's selected drawable state alongside the text.
            state.setSelected(chosen);
            return convertView;
        }
    }
}
