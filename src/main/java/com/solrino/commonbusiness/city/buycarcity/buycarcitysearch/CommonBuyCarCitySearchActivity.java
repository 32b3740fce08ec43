/*
 * Screen for searching a city by name. Each edit of the top-bar search field sends the text to the
 * presenter, and the presenter's result callback fills the tips list through the adapter or shows
 * a no-result view. The activity and CommonBuyCarCitySearchPresenter point at each other: the
 * presenter's constructor registers itself through setPresenter, and onCreate creates it after
 * initUI, before any user input reaches the text watcher. Tapping a row records a search event and
 * hands the chosen CityView back to the caller through setResult. A request failure switches to a
 * no-network page whose reload button repeats the search.
 */
package com.solrino.commonbusiness.city.buycarcity.buycarcitysearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.solrino.commonbusiness.city.buycarcity.buycaradapter.CommonBuyCarCitySearchTipsAdapter;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commontopbar.CommonSearchTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.support.statuspage.model.Extra;

import java.util.ArrayList;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * @description:城市搜索
 */
public class CommonBuyCarCitySearchActivity extends BaseActivity implements CommonBuyCarCitySearchContract.View, AdapterView.OnItemClickListener {

    public CommonBuyCarCitySearchContract.Presenter mSearchPresenter;
    public CommonBuyCarCitySearchTipsAdapter searchTipsAdapter;
    public EditText mSearchEditView;
    public ImageView mclearImageView;
    public TopBarLayout mTop_bar;
    public FrameLayout common_buycarcity_viewgroup_fl;
    /**
     * Filled from the "origin" intent extra; searchEvent maps it to an event code.
     */
    public String mOrigin = "";
    public RelativeLayout common_buycarcity_nocity_bg_rl;
    /**
     * Latest text of the search field, stored on every edit; successSearchCity passes the value
     * current when results arrive to the adapter for highlighting.
     */
    public String mSearchValue;
    public ListView common_buycarcity_lvTips;//提示列表
    //控制虚位图片、输入框提示文字和列表的显示，用于内容为空的提示
    public FrameLayout common_buycarcity_vgContent;
    /**
     * 搜索框输入监听
     *
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every non-empty edit sends a new request, one per keystroke. An empty field hides the
        // list and the no-result view but keeps the adapter's rows, which the clear button empties
        // separately.
        @Override
        public void afterTextChanged(Editable s) {
            int strLength = s.length();
            mSearchValue = s.toString();
            if (strLength > 0) {
                common_buycarcity_nocity_bg_rl.setVisibility(View.GONE);
                mclearImageView.setVisibility(View.VISIBLE);
                common_buycarcity_vgContent.setVisibility(View.VISIBLE);

                mSearchPresenter.requestSearchCity(s.toString());
            } else {
                mclearImageView.setVisibility(View.GONE);
                common_buycarcity_nocity_bg_rl.setVisibility(View.GONE);
                common_buycarcity_vgContent.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493060);
        initUI();
        initDefaultViews();
        // getStringExtra returns null when the extra is absent, replacing the empty default;
        // searchEvent compares with the literal first, so a null origin matches nothing.
        mOrigin = getIntent().getStringExtra("origin");
        // The presenter's constructor calls setPresenter on this activity, which also assigns
        // mSearchPresenter.
        mSearchPresenter = new CommonBuyCarCitySearchPresenter(this);
    }

    public String mEventType = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initUI() {
        searchTipsAdapter = new CommonBuyCarCitySearchTipsAdapter(getThis());
        mTop_bar = (TopBarLayout) findViewById(2131298833);
        CommonSearchTopBar commonSearchTopBar = mTop_bar.getCommonSearchTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSearchTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setChooseTextVisible(false).setSearchTextCanEdit(true);

        commonSearchTopBar.setSearchHint("\u8bf7\u8f93\u5165\u57ce\u5e02/\u533a\u53bf\u540d\u79f0\u6216\u62fc\u97f3");

        mSearchEditView = commonSearchTopBar.getSearchEditView();
        mSearchEditView.setHintTextColor(getResources().getColor(2131099661));
        mSearchEditView.setTextColor(getResources().getColor(2131099657));

        mSearchEditView.setEnabled(true);
        mSearchEditView.setSingleLine(true);
        mSearchEditView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mclearImageView = commonSearchTopBar.getClearImageView();
        mclearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the watcher's empty branch, which hides the list;
                // clearing the adapter afterwards keeps old rows from showing when the list
                // becomes visible again.
                mSearchEditView.setText("");
                searchTipsAdapter.clear();
                common_buycarcity_nocity_bg_rl.setVisibility(View.GONE);
            }
        });

        common_buycarcity_vgContent = (FrameLayout) findViewById(2131296719);
        common_buycarcity_lvTips = (ListView) findViewById(2131296710);
        common_buycarcity_viewgroup_fl = (FrameLayout) findViewById(2131296720);

        common_buycarcity_lvTips.setAdapter(searchTipsAdapter);
        common_buycarcity_nocity_bg_rl = (RelativeLayout) findViewById(2131296711);
        common_buycarcity_lvTips.setOnItemClickListener(this);
        common_buycarcity_lvTips.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 手指拖动列表时收起键盘
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputUtils.hideSoftInput(CommonBuyCarCitySearchActivity.this, mSearchEditView);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mSearchEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mSearchEditView.addTextChangedListener(mTextWatcher);

        // 添加view至异常状态页
        mStatusLayout.addArbitraryViewToStatusView(common_buycarcity_viewgroup_fl);
    }

    /**
     * 初始化默认状态页
     */
    public final void initDefaultViews() {
        //设置默认无网状态
        setNonetView(2131232281,
                "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86",
                "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762",
                "\u5237\u65b0");
        //设置异常状态页面点击监听
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int currentStatus) {
                // Only the second id triggers a retry: it hides the keyboard and resends whatever
                // text the field now holds. The first case does nothing.
                switch (view.getId()) {
                    case 2131296944:
                        break;

                    case 2131298062:
                        InputUtils.hideSoftInput(CommonBuyCarCitySearchActivity.this, mSearchEditView);
                        String mSearchValue = mSearchEditView.getText().toString();
                        mSearchPresenter.requestSearchCity(mSearchValue.toString());
                        break;
                }
            }
        });
    }

    @Override
    public String getPid() {
        return "u2_144";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFailure() {
        // Any request failure replaces the content with the no-network page set up in
        // initDefaultViews.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void successSearchCity(ArrayList<CityView> datas) {
        // Switching back to content first undoes an earlier no-network page before the rows
        // change.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        searchTipsAdapter.setList(datas, mSearchValue);
        // Only a non-null empty list shows the no-result view; a null list clears the rows and
        // hides it.
        if (datas != null && datas.size() == 0) {
            common_buycarcity_nocity_bg_rl.setVisibility(View.VISIBLE);
        } else {
            common_buycarcity_nocity_bg_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(CommonBuyCarCitySearchContract.Presenter presenter) {
        mSearchPresenter = presenter;
    }

    /**
     * 进入点击的城市
     */
    public final void enterItem(CityView bean) {

        finishWithResult(bean);
    }

    /**
     * 带着所选城市返回
     */
    public final void finishWithResult(CityView bean) {
        // The caller reads the chosen city under the key "city_view" with RESULT_OK; putExtra with
        // this value compiles only because CityView is Serializable or Parcelable.
        Intent intent = new Intent();
        intent.putExtra("city_view", bean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 搜索埋点
     *
     */
    public final void searchEvent(String cityName) {
        // The origins map to event codes 1, 2 and 4. mOrigin is fixed after onCreate, so an origin
        // matching none of these keeps mEventType empty and no event is ever sent.
        if ("HOME_FRAGMENT".equals(mOrigin) || "MAIN_FRAGMENT".equals(mOrigin)) {
            mEventType = "1";
        } else if ("market".equals(mOrigin)) {
            mEventType = "2";
        } else if ("c2b_to_evaluate".equals(mOrigin)) {
            mEventType = "4";
        }
        if (!TextUtils.isEmpty(mEventType)) {
            ArrayMap<String, String> arrayMap = SSEventParameterUtils.initialization().getArrayMap();
            arrayMap.put("from", mEventType);

            arrayMap.put("word", cityName);
            // input_word is sent only when the field holds text, alongside the tapped row's label
            // as word.
            if (mSearchEditView != null && !TextUtils.isEmpty(mSearchEditView.getText().toString())) {
                arrayMap.put("input_word", mSearchEditView.getText().toString());
            }
            SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("search_city", arrayMap), getPid());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event is built while the field still holds the typed text; enterItem then finishes
        // the activity with the chosen city.
        CityView bean = searchTipsAdapter.getItem(position);
        searchEvent(searchTipsAdapter.getSearchTip(bean));
        enterItem(bean);
    }
}
