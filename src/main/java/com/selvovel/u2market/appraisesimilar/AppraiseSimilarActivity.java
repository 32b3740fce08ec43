/*
 * Shows a paged list of similar cars: the three extras go into one request param that every call
 * reuses, and the list, adapter and status page follow the presenter's answers. A refresh (first
 * load or reload) clears the list, while scrolling to the bottom asks for the next page with
 * isRefresh false. The loading flag is set on loading show and cleared on finish or fail, and it
 * stops the scroll listener from sending a second request while one is out.
 */
package com.selvovel.u2market.appraisesimilar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.bean.AppraiseSimilarRecommendParam;
import com.solrino.toastlib.XinToast;

import java.util.ArrayList;

/**
 * Cars like the one a buyer commented on (route appraise_similar): brandid, serieid and generation
 * come as extras; the list pages on through the presenter's cursor when scrolled to its end.
 */
public class AppraiseSimilarActivity extends BaseActivity implements AppraiseSimilarContract.View {

    private AppraiseSimilarContract.Presenter presenter;
    private final AppraiseSimilarRecommendParam param = new AppraiseSimilarRecommendParam();
    private final ArrayList<SearchViewListData> cars = new ArrayList<>();
    private RecyclerView.Adapter<AppraiselSimilarRecommendViewHolder> adapter;
    private boolean loading;

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(AppraiseSimilarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_similar);
        // The activity is its own click listener, and onClick only reacts to this back button.
        findViewById(R.id.iv_appraise_similar_back).setOnClickListener(this);
        // A missing extra leaves that param field null; nothing here checks for it.
        param.setBrandid(getIntent().getStringExtra("brandid"));
        param.setSerieid(getIntent().getStringExtra("serieid"));
        param.setGeneration(getIntent().getStringExtra("generation"));
        mStatusLayout.addArbitraryViewToStatusView((ViewGroup) findViewById(R.id.fl_appraise_similar_container));
        setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        setEmptyView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "暂无相似车源", "", "");
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View view, int status) {
                // A reload always starts over, so the list is cleared when its answer arrives.
                presenter.requestCarList(param, true);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_appraise_similar);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<AppraiselSimilarRecommendViewHolder>() {
            @Override
            public AppraiselSimilarRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row to its parent itself.
                View item = LayoutInflater.from(AppraiseSimilarActivity.this).inflate(R.layout.item_appraise_similar_car, parent, false);
                return new AppraiselSimilarRecommendViewHolder(AppraiseSimilarActivity.this, item, getPid());
            }

            @Override
            public void onBindViewHolder(AppraiselSimilarRecommendViewHolder holder, int position) {
                holder.setData(cars.get(position), position);
            }

            @Override
            public int getItemCount() {
                return cars.size();
            }
        };
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks only when no request is out, the user is scrolling down (dy > 0), and the
                // list can no longer scroll further down.
                if (!loading && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    presenter.requestCarList(param, false);
                }
            }
        });
        // presenter is only assigned in setPresenter, so that must have run by the next line or
        // requestCarList throws a NullPointerException.
        new AppraiseSimilarPresenter(this);
        presenter.requestCarList(param, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_appraise_similar_back) {
            finish();
        }
    }

    @Override
    public void showToastTv(String msg) {
        XinToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCarListSuccess(SearchView searchView, boolean isRefresh) {
        // A refresh replaces the list; a next page is appended after the cars already shown.
        if (isRefresh) {
            cars.clear();
        }
        // A page with a null list adds nothing but still refreshes the adapter and the status.
        if (searchView.getList() != null) {
            cars.addAll(searchView.getList());
        }
        adapter.notifyDataSetChanged();
        // The status depends only on whether any car is held after this page, so an empty next
        // page keeps the list shown.
        mStatusLayout.setStatus(cars.isEmpty() ? 12 : 11);
    }

    @Override
    public void requestCarListFail() {
        loading = false;
        // A failed next page keeps the cars already shown; only an empty list switches to the
        // no-network page, whose reload listener asks for a refresh.
        if (cars.isEmpty()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void requestLoadingShow() {
        loading = true;
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void requestLoadingFinsh() {
        loading = false;
    }
}
