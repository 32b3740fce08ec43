/*
 * Shows a side-by-side comparison table of the selected car models and keeps it in step with
 * selection events. Each ModelCompareNumEvent updates mModelIdList, the ids are joined into one
 * comma string and posted to the compare endpoint, and a parsed response is stored in
 * mCarCompareDataBean before initData rebuilds the header and row lists, hands them to
 * CarCompareView and attaches a VHTableAdapter that reads those same list instances. Header clicks
 * toggle between all rows and differing rows, switch to the selection tab, return to the caller,
 * or delete a column and post a ModelCompareDeleteEvent. The status layout moves between empty,
 * loading, content and no-network pages as requests start, succeed or fail.
 */
package com.selvovel.u2market.modelcomparison;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.event.modelcompare.ModelCompareDeleteEvent;
import com.solrino.event.modelcompare.ModelCompareNumEvent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.modelcomparison.bean.CarCompareBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareDataBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareTitleItemBean;
import com.selvovel.u2market.modelcomparison.wdiget.CarCompareBaseAdapter;
import com.selvovel.u2market.modelcomparison.wdiget.CarCompareView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment showing the selected car models side by side.
 */

public class ModelCompareFragment extends BaseFragment{
    /**
     * The attached activity, used by the adapter's inflater, by dip2px margin conversion and by
     * the period-click check that finishes ModelComparisonActivity.
     */
    public Context mContext;
    public CarCompareView mCompareView;
    public VHTableAdapter mCompareAdapter;
    public FrameLayout vgContainer;
    public CarCompareDataBean mCarCompareDataBean;
    /**
     * When true the table shows mContentDataDiff rows, otherwise mContentDataAll rows; it also
     * decides the toggle cell's label.
     */
    public boolean mIsDifferentMode = false;
    public ArrayList<CarCompareBean> mHeaderData;
    /**
     * Full row set; each inner list is one table row whose cell 0 carries the row label, header
     * flag and same flag.
     */
    public ArrayList<ArrayList<CarCompareBean>> mContentDataAll;
    public ArrayList<ArrayList<CarCompareBean>> mContentDataDiff;
    /**
     * The list the adapter and scroll listener read; it is refilled in place from mContentDataAll
     * or mContentDataDiff, never reassigned outside initData, because CarCompareView holds this
     * same instance.
     */
    public ArrayList<ArrayList<CarCompareBean>> mContentDataShow;
    public ArrayList<String> mRowTitleData;
    /**
     * Selected model ids in the order they were added; an id added twice is kept twice, and a
     * removal drops only its first occurrence.
     */
    public List<String> mModelIdList = new ArrayList<>();
    /**
     * Last comma-joined id string sent, kept so the no-network reload button can repeat the same
     * request.
     */
    public String mModelIds = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept here so later code has a Context even though it is stored before
        // any view exists.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_model_comparison, null);
        // Subscribes to the event bus before any view is shown, so selection events reaching this
        // fragment start loading straight away.
        EventBusUtils.register(this);
        findView(rootView);
        initUI();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so vgContainer is already found and can be handed to the status
        // layout.
        super.onActivityCreated(savedInstanceState);
        //Attach the content container to the status layout
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        //Empty page
        setEmptyView(R.drawable.empty_default, "\u6dfb\u52a0\u8f66\u578b\u624d\u80fd\u8fdb\u884c\u5bf9\u6bd4\u54e6", null, "\u53bb\u6dfb\u52a0");
        //No-network page
        setNonetView(R.drawable.nonet_default, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86", "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762", "\u5237\u65b0");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Both status pages route their buttons through this one listener, so the pressed
                // view's id decides the action.
                int id = v.getId();
                //Empty page button
                if (id == R.id.empty_reload) {
                    if (mOnAddCarListener != null) {
                        mOnAddCarListener.onAddCar();
                    }
                //No-network page button
                } else if (id == R.id.nonet_reload) {
                    // Repeats the last request with the stored id string; if no request was ever
                    // built this is the initial value.
                    requestCompareModelList(mModelIds);
                }
            }
        });
        //Show the empty page first
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
    }

    public final void findView(View rootView) {
        mCompareView = (CarCompareView) rootView.findViewById(R.id.model_compare_carCompareView);
        vgContainer = (FrameLayout) rootView.findViewById(R.id.model_compare_fl_container);
    }

    /**
     * Requests the comparison data for the given model ids.
     */
    public final void requestCompareModelList(final String mModelIds) {
        // Starts from the shared base parameters and adds the joined ids under the "modeid" key,
        // e.g. ids 12 and 34 go as "12,34".
        TreeMap<String,String> baseRequestParams = RequestParamsUtilsU2Market.getBaseRequestParams();
        baseRequestParams.put("modeid",mModelIds);

        HttpSender.sendPost(Global.urlConfig.getUrl_compare_model_list(),
                baseRequestParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String extra) {
                // The content page is shown before parsing, so a response that fails to parse
                // still leaves the content page visible.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<CarCompareDataBean> bean = new JsonBean();
                // If parsing throws, bean keeps the instance built above, so the null check passes
                // and whatever getData returns on it is handed on; Gson returns null for an empty
                // body, which skips the rebuild.
                try {
                    Type type = new TypeToken<JsonBean<CarCompareDataBean>>(){}.getType();
                    bean = U2Gson.getInstance().fromJson(responseString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    CarCompareDataBean dataBean = bean.getData();
                    requestCompareModelListSuccess(dataBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String responseString, String extra) {
                // Any failure, whatever its status code, shows the no-network page whose reload
                // button repeats the request.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }

    /**
     * Stores the loaded comparison data and rebuilds the table.
     */
    public final void requestCompareModelListSuccess(CarCompareDataBean carCompareDataBean) {
        mCarCompareDataBean = carCompareDataBean;
        // Every successful response rebuilds all lists and a new adapter from scratch rather than
        // patching the old table.
        initData();
    }

    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Adapter for the comparison table.
     */
    public class VHTableAdapter implements CarCompareBaseAdapter {
        public Context mContext;
        public LayoutInflater mLayoutInflater;

        public VHTableAdapter(Context context) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getContentColumnCount() {
            // The header list holds one entry per header cell, including the non-model cells, so
            // it sets the column count of the table.
            return mHeaderData.size();
        }

        /**
         * Builds a header cell of the comparison table.
         *
         * @param columnPosition column index of the header cell
         * @param parent parent container of the header
         * @return the header cell view
         */
        @Override
        public View getHeaderView(final int columnPosition, final ViewGroup parent) {
            // Each header cell is inflated fresh on every call and never recycled, so the per-type
            // visibility below always starts from the layout's own defaults.
            View headerView = mLayoutInflater.inflate(R.layout.car_compare_item_header, null);
            //"show differences" toggle
            RelativeLayout layoutDiff = (RelativeLayout) headerView.findViewById(R.id.car_compare_item_header_layoutDiff);
            TextView tvDifferent = (TextView) headerView.findViewById(R.id.car_compare_different_tv);
            //add car model
            RelativeLayout layoutAdd = (RelativeLayout) headerView.findViewById(R.id.car_compare_item_header_layoutAdd);
            ImageView ivAdd = (ImageView) headerView.findViewById(R.id.car_compare_item_header_ivAdd);
            //model name and delete button
            RelativeLayout layoutPeriod = (RelativeLayout) headerView.findViewById(R.id.car_compare_item_header_layoutPeriod);
            TextView tvName = (TextView) headerView.findViewById(R.id.car_compare_item_header_name);
            ImageView ivDelete = (ImageView) headerView.findViewById(R.id.car_compare_item_header_ivDelete);

            final CarCompareBean compareCarBean = mHeaderData.get(columnPosition);
            // Type 0 is the toggle cell, 2 the add cell and 1 a model cell; any other value leaves
            // all three layouts as inflated with no listeners.
            int titleType = compareCarBean.getTitleType();
            switch (titleType) {
                case 0:
                    layoutAdd.setVisibility(View.GONE);
                    layoutDiff.setVisibility(View.VISIBLE);
                    layoutPeriod.setVisibility(View.GONE);

                    if (mIsDifferentMode) {
                        tvDifferent.setText("\u67e5\u770b\u5168\u90e8");
                    } else {
                        tvDifferent.setText("\u67e5\u770b\u4e0d\u540c");
                    }
                    tvDifferent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SSEventUtils.sendGetOnEventUxinUrl("c","diffenrent_compare", "u2_220");
                            // The flag is flipped first so the label, the view's mode and the
                            // chosen row source all follow the new value.
                            mIsDifferentMode = !mIsDifferentMode;
                            mCompareView.setIsDifferentMode(mIsDifferentMode);
                            // The shared list is cleared and refilled rather than replaced, so the
                            // adapter and CarCompareView keep reading the same instance.
                            mContentDataShow.clear();
                            if(mIsDifferentMode){
                                mContentDataShow.addAll(mContentDataDiff);
                                mCompareView.setShowDifferentText("\u67e5\u770b\u5168\u90e8");
                            }else{
                                mContentDataShow.addAll(mContentDataAll);
                                mCompareView.setShowDifferentText("\u67e5\u770b\u4e0d\u540c");
                            }
                            mCompareView.notifyDataSetChanged();
                        }
                    });
                    break;
                case 2:
                    layoutAdd.setVisibility(View.VISIBLE);
                    layoutDiff.setVisibility(View.GONE);
                    layoutPeriod.setVisibility(View.GONE);

                    layoutAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two columns are left out of the header count before comparing with
                            // ModelSelectFragment.MAX_COMPARE; e.g. 11 header columns against a
                            // limit of 9 gives 9 >= 9, so the toast is shown instead of switching
                            // tabs.
                            if (getContentColumnCount() - 2 >= ModelSelectFragment.MAX_COMPARE) {
                                XinToast.showMessage("\u6700\u591a\u52a0\u51659\u6b3e\u8f66\u578b~");
                            } else if (mOnAddCarListener != null) {
                                mOnAddCarListener.onAddCar();
                            }

                        }
                    });
                    break;
                case 1:
                    layoutAdd.setVisibility(View.GONE);
                    layoutDiff.setVisibility(View.GONE);
                    layoutPeriod.setVisibility(View.VISIBLE);

                    layoutPeriod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics event carries the clicked column index as its rank
                            // parameter.
                            SSEventUtils.sendGetOnEventUxinUrl("c","cartype_period_compare#rank="+columnPosition, "u2_220");
                            // Only when hosted in ModelComparisonActivity does a click end the
                            // screen with RESULT_OK; in any other host it does nothing beyond the
                            // analytics event.
                            if (mContext instanceof ModelComparisonActivity) {
                                ModelComparisonActivity activity = (ModelComparisonActivity) mContext;
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                    }});

                    tvName.setText(compareCarBean.getName());
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //find which column is being deleted
                            String carName = compareCarBean.getName();
                            String modelId = compareCarBean.getId();
                            // The column to delete is found by matching the header's name against
                            // mode_name in the title list, first match wins; with no match -1 is
                            // passed on to deleteColumn.
                            int deleteIndex = -1;
                            for (int i = 0; i < mCarCompareDataBean.getTitle().size(); i++) {
                                CarCompareTitleItemBean itemTitle = mCarCompareDataBean.getTitle().get(i);
                                if (itemTitle.getMode_name().equals(carName)) {
                                    deleteIndex = i;
                                    break;
                                }
                            }
                            mCompareView.deleteColumn(deleteIndex);
                            // The delete event is posted only when the id was still selected, so
                            // the activity's count is not lowered for an id it never counted.
                            if (mModelIdList.contains(modelId)){
                                mModelIdList.remove(modelId);
                                EventBusUtils.post(new ModelCompareDeleteEvent(modelId));
                            }
                            // Once the last selected id is removed the table stays behind the
                            // empty page, whose button leads back to the selection tab.
                            if (mModelIdList.size() <= 0) {
                                mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
                            }
                        }
                    });
                    break;
            }
            return headerView;
        }


        /**
         * Builds a content cell of the comparison table.
         */
        @Override
        public View getContentRowCellView(int rowPosition, int columnPosition, View convertView, ViewGroup parent) {
            ContentRowCellViewHolder holder = null;
            // Cells are recycled: a new view gets a holder stored as its unkeyed tag, a reused one
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.car_compare_item_content_row_cell, null);
                holder = new ContentRowCellViewHolder();
                RelativeLayout rlltTitle = (RelativeLayout) convertView.findViewById(R.id.car_compare_item_content_rllt_title);
                holder.tv_title = (TextView) convertView.findViewById(R.id.car_compare_item_content_tv_title);
                holder.iv_title = (ImageView) convertView.findViewById(R.id.car_compare_item_content_iv_title);
                convertView.setTag(holder);
            } else {
                holder = (ContentRowCellViewHolder) convertView.getTag();
            }
            ArrayList<CarCompareBean> dataRowCustomers = mContentDataShow.get(rowPosition);
            CarCompareBean carCompareBean = dataRowCustomers.get(columnPosition);
            // Column 0 is the row's label cell and gets the left background, dark text and
            // narrower margins.
            boolean isFirstData = columnPosition == 0;
            boolean isLastData = columnPosition == dataRowCustomers.size() - 1;
            // The same flag is read from the row's first cell and applies to the whole row; e.g.
            // in a 3-cell row not marked same, column 1 gets the bordered background and column 2,
            // being last, the plain right one.
            boolean titleHas = dataRowCustomers.get(0).isSame();
            //background differs between the first column and the others
            int backgroundResId;
            if (isFirstData) {
                backgroundResId = R.drawable.car_compare_item_left_bg;
            } else {
                if (isLastData || titleHas) {
                    backgroundResId = R.drawable.car_compare_item_right_bg;
                } else {
                    backgroundResId = R.drawable.car_compare_item_right_border_bg;
                }
            }
            // The unkeyed tag holds the view holder, so this comparison does not skip the call;
            // the chosen background id is also recorded under a tag keyed by the cell layout id.
            if (convertView.getTag() == null || (convertView.getTag() != null && convertView.getTag() != Integer.valueOf(backgroundResId))) {
                convertView.setBackgroundResource(backgroundResId);
                convertView.setTag(R.layout.car_compare_item_content_row_cell, backgroundResId);
            }
            //cell text
            if (!holder.tv_title.getText().equals(carCompareBean.getName())) {
                holder.tv_title.setText(carCompareBean.getName());
            }
            int color = Color.parseColor(isFirstData ? "#333333" : "#7F7F7F");
            if (holder.tv_title.getCurrentTextColor() != color) {
                holder.tv_title.setTextColor(color);
            }

            //margins differ between the first column and the others
            int marginLeft = isFirstData ? ScreenUtils.dip2px(mContext, 10) : ScreenUtils.dip2px(mContext, 12);
            int marginRight = isFirstData ? ScreenUtils.dip2px(mContext, 8) : ScreenUtils.dip2px(mContext, 10);
            // The params object is changed in place; recycled views carry whatever margins the
            // last bind set, which is why both sides are written on every bind.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tv_title.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.rightMargin = marginRight;

            //point markers replace the text for some values
            switch (carCompareBean.getIs_point()) {
                case 1:
                    holder.tv_title.setVisibility(View.GONE);
                    holder.iv_title.setVisibility(View.VISIBLE);
                    holder.iv_title.setImageResource(R.drawable.car_compare_is_point);
                    break;
                case 2:
                    holder.tv_title.setVisibility(View.GONE);
                    holder.iv_title.setVisibility(View.VISIBLE);
                    holder.iv_title.setImageResource(R.drawable.car_compare_point);
                    break;
                case 3:
                    holder.tv_title.setVisibility(View.GONE);
                    holder.iv_title.setVisibility(View.VISIBLE);
                    holder.iv_title.setImageResource(R.drawable.car_compare_only_point);
                    break;
                default:
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.iv_title.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }

        @Override
        public View getContentRowTitleView(int rowPosition, View convertView) {
            ContentRowTitleViewHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.car_compare_item_content_row_title, null);
                holder = new ContentRowTitleViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.car_compare_item_content_tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ContentRowTitleViewHolder) convertView.getTag();
            }
            //only header rows show their group title
            CarCompareBean carCompareBean = mContentDataShow.get(rowPosition).get(0);
            int rowVisibility = carCompareBean.isHeader() ? View.VISIBLE : View.GONE;
            if (rowVisibility != convertView.getVisibility()) {
                convertView.setVisibility(rowVisibility);
            }
            if (!holder.tv_title.getText().equals(carCompareBean.getRowTitle())) {
                holder.tv_title.setText(carCompareBean.getRowTitle());
            }
            return convertView;
        }

        @Override
        public View getFooterView(ListView parent) {
            // A fresh footer is inflated each call with no data bound to it.
            View footerView = mLayoutInflater.inflate(R.layout.car_compare_footer_view, null);
            return footerView;
        }

        /**
         * Holder for a content cell.
         */
        public class ContentRowCellViewHolder {
            public TextView tv_title;
            public ImageView iv_title;
        }

        /**
         * Holder for a row title.
         */
        public class ContentRowTitleViewHolder {
            public TextView tv_title;
        }

        @Override
        public void OnClickContentRowItem(final int position, View convertView) {
        }
    }

    /**
     * Called when the user wants to add a car model.
     */
    public interface OnAddCarListener {
        /**
         * Invoked from the empty page button and from the header's add cell when the limit is not
         * reached.
         */
        void onAddCar();
    }

    public OnAddCarListener mOnAddCarListener;

    public void setOnAddCarListener(OnAddCarListener onAddCarListener) {
        this.mOnAddCarListener = onAddCarListener;
    }


    /**
     * Adds or removes a model from the comparison and reloads the data.
     */
    @Subscribe
    public void onModelCompareNum(ModelCompareNumEvent modelCompareNumEvent) {
        // Adds or removes the id, rebuilds the comma string and requests data again; with no ids
        // left it shows the empty page without any request.
        if (modelCompareNumEvent != null) {
            if (modelCompareNumEvent.mAdd_cut) {
                mModelIdList.add(modelCompareNumEvent.mId);
            } else {
                mModelIdList.remove(modelCompareNumEvent.mId);
            }

            if(mModelIdList.size() > 0){
                StringBuilder modelIds = new StringBuilder();
                for (int i=0; i<mModelIdList.size(); i++){
                    // The comma is written only once the builder holds text, so ["12","34"]
                    // becomes "12,34" with no leading separator.
                    if(!TextUtils.isEmpty(modelIds)){
                        modelIds.append(",");
                    }
                    modelIds.append(mModelIdList.get(i));
                }
                mModelIds = modelIds.toString();
                requestCompareModelList(mModelIds);
            } else {
                mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            }
        }
    }

    public void initData(){
        // Fresh empty lists are made on every rebuild and passed with the data bean to
        // mCompareView; the adapter reads the fields, so these must be the same instances the view
        // is given.
        mHeaderData = new ArrayList<>();
        mContentDataAll = new ArrayList<>();
        mContentDataDiff = new ArrayList<>();
        mContentDataShow = new ArrayList<>();
        mRowTitleData = new ArrayList<>();

        mCompareView.setVisibility(View.VISIBLE);
        mCompareView.updateHeaderData(mCarCompareDataBean, mHeaderData);
        mCompareView.updateContentData(mCarCompareDataBean, mContentDataAll,
                mContentDataDiff, mContentDataShow, mRowTitleData);

        // A new adapter is built per rebuild, bound to the fresh lists through the enclosing
        // fragment's fields.
        mCompareAdapter = new VHTableAdapter(mContext);
        mCompareView.setAdapter(mCompareAdapter, mContentDataShow,
                mCarCompareDataBean, mHeaderData, mContentDataAll, mContentDataDiff, mRowTitleData);

        //floating group title
        if (mCompareView.getTitleLayout() != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.car_compare_item_content_row_title,null);
            final TextView tvSuspension = (TextView) view.findViewById(R.id.car_compare_item_content_tv_title);
            mCompareView.addTitleView(view);
            //keep the floating title in sync with the first visible row
            mCompareView.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The next row is needed below, so scrolling stops updating once the first
                    // visible row is the last one; e.g. with 5 rows and firstVisibleItem 4, 4 <= 4
                    // returns.
                    if((mContentDataShow.size()-1)<=firstVisibleItem){
                        return ;
                    }
                    String firstVisibleText=mContentDataShow.get(firstVisibleItem).get(0).getRowTitle();
                    String nextText=mContentDataShow.get(firstVisibleItem+1).get(0).getRowTitle();
                    // Text and the browse-depth event change only when the first visible group
                    // changes; the position sent is the group's index in mRowTitleData plus one,
                    // so 0 means the title was not found.
                    if(!tvSuspension.getText().equals(firstVisibleText)){
                        tvSuspension.setText(firstVisibleText);
                        SSEventUtils.sendGetOnEventUxinUrl("c",
                                "browse_depth_compare#pos="+(mRowTitleData.indexOf(firstVisibleText) +1), "u2_220");
                    }
                    // When the first two visible rows share a group the floating title is pinned
                    // back to a top margin of 0.
                    if(firstVisibleText.equals(nextText)){
                        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)mCompareView.getTitleLayout().getLayoutParams();
                        layoutParams.topMargin=0;
                        mCompareView.getTitleLayout().setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }
}
