/*
 * Shows the valuation records held by EvaluateHistoryDao as a list. Each stored row carries a JSON
 * copy of a C2BSubmitNewBean, which loadHistory parses into mHistory and binds to lvHistory. The
 * manage button wipes the DAO and then calls loadHistory again, so the list and the DAO stay in
 * step. tvEmpty appears whenever mHistory ends up empty.
 */
package com.selvovel.carevaluate.evaluate.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.carevaluate.EvaluateHistoryDao;
import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.DBEvaluateHistoryNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The valuation history (opened from the valuation form's "估价历史"): the saved valuations, newest
 * first, and "清空" to delete them all.
 */
public class EvaluateHistoryActivity extends BaseActivity {

    public ListView lvHistory;
    public TextView tvEmpty;
    /**
     * Filled only by loadHistory, which clears it first, so repeated loads never duplicate
     * entries; each adapter is built over this same list.
     */
    public final List<C2BSubmitNewBean> mHistory = new ArrayList<C2BSubmitNewBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_history);
        ((TextView) findViewById(R.id.tvTitle)).setText("估价历史");
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        findViewById(R.id.btManage).setOnClickListener(this);
        lvHistory = (ListView) findViewById(R.id.lvEvaluateHistory);
        tvEmpty = (TextView) findViewById(R.id.tvEvaluateHistoryEmpty);
        // With the empty view set, the ListView switches to tvEmpty by itself whenever the adapter
        // has no rows, including right after deleteAll.
        lvHistory.setEmptyView(tvEmpty);
        loadHistory();
    }

    public void loadHistory() {
        mHistory.clear();
        // Rows keep the order findAll returns; no sorting happens here.
        List<DBEvaluateHistoryNewBean> all = EvaluateHistoryDao.getInstance().findAll();
        if (all != null) {
            for (DBEvaluateHistoryNewBean row : all) {
                C2BSubmitNewBean bean = null;
                // A row whose content fails to parse, or parses to null, is skipped instead of
                // ending the load, so one bad record only shortens the list.
                try {
                    bean = U2Gson.getInstance().fromJson(row.getContent(), C2BSubmitNewBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    mHistory.add(bean);
                }
            }
        }
        // A new adapter is set on every load rather than notifying the old one. The base
        // ArrayAdapter inflates item_evaluate_history and fills tvEvaluateHistoryCar with the
        // bean's toString, which getView then overwrites with the car name.
        lvHistory.setAdapter(new ArrayAdapter<C2BSubmitNewBean>(this, R.layout.item_evaluate_history, R.id.tvEvaluateHistoryCar, mHistory) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                C2BSubmitNewBean bean = getItem(position);
                ((TextView) view.findViewById(R.id.tvEvaluateHistoryCar)).setText(bean.getCarname());
                ((TextView) view.findViewById(R.id.tvEvaluateHistoryInfo)).setText(bean.getLicense_date() + " | " + bean.getMileage() + "万公里");
                return view;
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBtBack) {
            finish();
        } else if (v.getId() == R.id.btManage) {
            // Deletion runs before the reload so that loadHistory reads the now empty table.
            EvaluateHistoryDao.getInstance().deleteAll();
            loadHistory();
        }
    }
}
