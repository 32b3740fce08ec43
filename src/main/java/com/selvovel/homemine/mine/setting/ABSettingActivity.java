/*
 * Shows a fixed list of A/B test switches whose values come from a JSON config in preferences, and
 * saves the whole list back when the screen is destroyed. initUI builds the default entries,
 * overlays the saved values by key, then hands that same list object to ABSettingAdapter.
 * onDestroy serializes the list, so whatever state the entries hold at that point becomes the
 * stored config.
 */
package com.selvovel.homemine.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.ABean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.AbTestKeys;
import com.selvovel.commonmodules.utils.PrefUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ABSettingActivity extends BaseActivity {

    private List<ABean> abBeans;
    private ListView listView;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absetting);
        initUI();
    }

    @Override
    public void initUI() {
        TopBarLayout topBar = (TopBarLayout) findViewById(R.id.top_bar);
        topBar.getCommonSimpleTopBar()
                .setTitleText("AB Test设置")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        listView = (ListView) findViewById(R.id.abset_list);

        // Saved values must be merged before the adapter is created, so that the list shows them
        // from the start.
        abBeans = createAbBeans();

        loadSavedAbValues(abBeans);

        listView.setAdapter(new ABSettingAdapter(ABSettingActivity.this, abBeans));
    }

    private List<ABean> createAbBeans() {
        List<ABean> abBeans = new ArrayList<>();
        // Each entry starts at 0 and keeps that value unless the saved config holds a value for
        // the same key.
        abBeans.add(new ABean(AbTestKeys.CAR_MARKET_LIST, 0, "车市列表页AB"));
        abBeans.add(new ABean(AbTestKeys.HOME_GUESS_YOU_LIKE, 0, "首页猜你喜欢AB"));
        abBeans.add(new ABean(AbTestKeys.DETAIL_SIMILAR_RECOMMEND, 0, "详情页相似推荐ABC", true));
        abBeans.add(new ABean(AbTestKeys.LIST_SMART_RECOMMEND, 0, "列表页智能推荐ABC", true));

        return abBeans;
    }

    private void loadSavedAbValues(List<ABean> abBeans) {
        String abString = PrefUtils.getAbTestConfig(this);
        // A missing config, JSON that fails to parse, or JSON that parses to null all leave every
        // entry at its default.
        if (TextUtils.isEmpty(abString)) {
            return;
        }
        List<ABean> saveAbBeans = null;
        try {
            saveAbBeans = U2Gson.getInstance().fromJson(abString,
                    new TypeToken<List<ABean>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (saveAbBeans == null) {
            return;
        }
        // Matches entries by key. A saved key with no entry here is ignored, and if a key appears
        // twice in the saved list the later value wins. For example, a saved list of [{key K, ab
        // 2}] turns entry K from 0 to 2.
        for (ABean bean : abBeans) {
            for (ABean saveBean : saveAbBeans) {
                if (bean.key.equals(saveBean.key)) {
                    bean.ab = saveBean.ab;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The stored config is replaced by exactly the entries listed here, so saved keys
            // outside this list are dropped; a failure is only logged.
            String abString = U2Gson.getInstance().toJson(abBeans);
            PrefUtils.saveAbTestConfig(getApplicationContext(), abString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }
}
