/*
 * A city picker screen that shows a sectioned list with a header row for the located city and a
 * letter side bar for jumping between sections. It acts as the view of a presenter. onCreate reads
 * the launch extras, builds the views and then calls start(), and the presenter pushes list data,
 * the located city name and loading states back through the contract methods. Row taps go to the
 * presenter by list position, and the presenter calls back here to save the city or to return it
 * to the caller. The "origin" extra decides the titles, the side bar letters, whether the user may
 * leave and how the result is sent back.
 */
package com.solrino.commonbusiness.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.city.adapter.CityAdapter;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.statuspage.model.Extra;

import java.util.ArrayList;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * 选择城市界面
 *
 */
public class ChooseCityActivity extends BaseActivity implements ChooseCityContract.View,
        View.OnClickListener, CityAdapter.CityViewCallBack {

    public ViewGroup vgContainer;
    public PinnedSectionListView lvCityList;
    public SideBar sideBar;
    public TopBarLayout mTop_bar;
    public CommonSimpleTopBar commonSimpleTopBar;
    /**
     * Assigned only in setPresenter, so every use below depends on the presenter having called
     * that method back.
     */
    public ChooseCityContract.Presenter chooseCityPresenter;

    public CityAdapter mAdapter;

    public RelativeLayout rlDialog;
    public TextView tv_city_tip, chooseCityTitle;
    public TextView tvLocationCityName;//定位城市名称
    public RelativeLayout rlLocationContent;
    public View empty_view;
    /**
     * Set by the presenter through setCityChanged and ORed with the adapter's own flag whenever a
     * result is written.
     */
    public  boolean isCityChanged = false;
    /**
     * Raw "origin" extra, null when absent. It is only compared as the argument of literal.equals,
     * so null simply takes the default branches.
     */
    public String orgin;
    public  String selectedId;
    public  String sellOrCard = null;
    public boolean forceShowChooseCity = false; // 能否停留在ChooseCity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // The new presenter is not stored here. The field is filled only when the presenter calls
        // setPresenter, which must happen before start() runs below.
        new ChooseCityPresenter(this);
        // The extras are read before initUI because initUI and the header setup branch on orgin,
        // sellOrCard and forceShowChooseCity.
        orgin = getIntent().getStringExtra("origin");
        sellOrCard = getIntent().getStringExtra("sell_or_card");
        selectedId = getIntent().getStringExtra("selected_id");
        forceShowChooseCity = getIntent().getBooleanExtra("force_show_choose_city",false);
        initUI();
        initDefaultViews();
        chooseCityPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initUI() {
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        lvCityList = (PinnedSectionListView) findViewById(R.id.lv_city_list);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);

        TextView search = (TextView) findViewById(R.id.search_edit);
        RelativeLayout llSearch = (RelativeLayout) findViewById(R.id.ll_search);
        rlLocationContent = (RelativeLayout) findViewById(R.id.rl_location_content);
        chooseCityTitle = (TextView) findViewById(R.id.choose_city_title);
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCityPresenter.cityListItemClick(position);
            }
        });
        // The left button goes through the overridden finish(), so backing out this way still
        // returns RESULT_OK with isCityChanged.
        commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar().setLeftButtonAndListener(
                backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        //强制选择城市时隐藏返回按钮
        if(forceShowChooseCity){
            commonSimpleTopBar.setLeftButtonUnVisible();
        }
        // The sell and evaluate origins get a selling title and no intro block. Every other origin
        // gets the intro, which ishavetitleintroduce carries into the adapter and the header.
        if ("c2b_seller_car".equals(orgin)
                || "c2b_to_evaluate".equals(orgin)
                || "home_to_evaluate".equals(orgin)
                || "bible_ask_question_to_evaluate".equals(orgin)
                || "mine_to_evaluate".equals(orgin)
                || "convert_cash_result_to_evaluate".equals(orgin)
                ) {

            commonSimpleTopBar.setTitleText("卖车城市");
            chooseCityTitle.setVisibility(View.GONE);
            ishavetitleintroduce = false;
        }  else {
            commonSimpleTopBar.setTitleText("选择城市");
            chooseCityTitle.setVisibility(View.VISIBLE);
            ishavetitleintroduce =true;
        }

        //从Splash进入时隐藏返回按钮
        if ("splash".equals(orgin)) {
            commonSimpleTopBar.setLeftButtonUnVisible();
        }
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        // The adapter starts with no data. Rows arrive later through setCityListData.
        mAdapter = new CityAdapter(null, getThis(), R.layout.choose_city_item);
        mAdapter.setOriginal(orgin);
        mAdapter.setViewCallBack(this);
        mAdapter.manualSetSelectID(selectedId);
        mAdapter.isHaveTitleIntroduce(ishavetitleintroduce);

        //设置listView悬浮头部
        initPinnedListViewHeader();
        //设置listView底部
        initPinnedListViewFooter();

        lvCityList.setAdapter(mAdapter);
        lvCityList.setShadowVisible(false);
        String[] array;
        sideBar.setRlView(rlDialog);

        // The full A–Z bar appears only when orgin is c2b_seller_car and sellOrCard is "sell".
        // With any other sellOrCard value, c2b_seller_car falls to the else branch and the bar
        // gets null letters until setCityListData supplies some.
        if ("c2b_seller_car".equals(orgin) && "sell".equals(sellOrCard)) {
            //卖车时显示完整的字母列表
            array = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            sideBar.setLetter(array);
        } else if("c2b_to_evaluate".equals(orgin) || "home_to_evaluate".equals(orgin) || "bible_ask_question_to_evaluate".equals(orgin)
                || "mine_to_evaluate".equals(orgin)  || "convert_cash_result_to_evaluate".equals(orgin)
                ){

            array = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            sideBar.setLetter(array);
        }else{
            sideBar.setLetter(null);
        }
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mAdapter.getPositionForSection(s);
                // The header occupies list position 0, so adapter positions are shifted by one.
                // For example, a section at adapter position 5 is selected as list position 6. A
                // result of 0 or -1 is passed through unchanged.
                position = position == 0 || position == -1 ? position : position + 1;
                lvCityList.setSelection(position);
            }
        });
    }

    public final void initPinnedListViewFooter() {
        View vgListViewFooter= getLayoutInflater()
                .inflate(R.layout.choose_city_item_footer, null);
        // Passing false for isSelectable keeps the footer from producing item clicks.
        lvCityList.addFooterView(vgListViewFooter, null, false);
    }

    public final void initPinnedListViewHeader() {
        ViewGroup vgListViewHeader= (ViewGroup) getLayoutInflater()
                .inflate(R.layout.choose_city_item_header, null);
        tvLocationCityName = (TextView) vgListViewHeader.findViewById(R.id.tv_location_city_name);
        tv_city_tip = (TextView) vgListViewHeader.findViewById(R.id.tip_city_text);
        empty_view = vgListViewHeader.findViewById(R.id.empty_view);
        RelativeLayout llSearch = (RelativeLayout) vgListViewHeader.findViewById(R.id.ll_search);
        rlLocationContent = (RelativeLayout) vgListViewHeader.findViewById(R.id.rl_location_content);
        // empty_view is hidden for the sell case here and again below whenever the intro is shown,
        // so it stays visible only for the non-intro origins outside the sell case.
        if ("c2b_seller_car".equals(orgin) && "sell".equals(sellOrCard)) {
            empty_view.setVisibility(View.GONE);
        }
      View   title = vgListViewHeader.findViewById(R.id.title_introduction);

         if(ishavetitleintroduce){
            title.setVisibility(View.VISIBLE);
             empty_view.setVisibility(View.GONE);
             commonSimpleTopBar.setTitleText("选择购车城市");
         }else{
             title.setVisibility(View.GONE);
             commonSimpleTopBar.setTitleText("城市选择");
         }
        if (!"c2b_seller_car".equals(orgin)) {
            rlLocationContent.setBackgroundResource(R.drawable.bg_common_component);
        }
        // Because the header is added before setAdapter is called in initUI, it becomes position
        // 0. A tap on it reaches cityListItemClick with position 0.
        lvCityList.addHeaderView(vgListViewHeader);
    }

    /**
     * initialize the DefaultViews
     */
    public final void initDefaultViews() {
        setNonetView(R.drawable.ic_defaultview_nonetwork, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Only one of the two view ids asks the presenter to request the data again. The
                // other case does nothing.
                switch (view.getId()) {
                    case 2131296944://返回按钮
                        break;
                    case 2131298062:
                        chooseCityPresenter.requestData();
                        break;
                }
            }
        });
    }

    /**
     * 关闭Activity
     */
    @Override
    public void finish() {
        // The result reuses the launching intent, so every incoming extra goes back to the caller
        // along with isCityChanged.
        Intent himWillTalkData = getIntent();
        himWillTalkData.putExtra("isCityChanged", isCityChanged||mAdapter.getIsCityChanged());
        setResult(RESULT_OK, himWillTalkData);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When launched from splash, back is swallowed. Together with the hidden left button, this
        // leaves picking a city as the only way out.
        if ("splash".equals(orgin)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setCityListData(ArrayList<CityPackage> rewrapped, ArrayList<String> letterList) {
        // Letters are replaced only when the list is non-null and non-empty. Otherwise the bar
        // keeps what initUI set, either the full alphabet or null.
        if (letterList != null && letterList.size() > 0) {
            String[] array = new String[letterList.size()];
            letterList.toArray(array);
            sideBar.setLetter(array);
        }

        // The adapter receives the rows even when no letters came with them.
        mAdapter.set(rewrapped);
    }

    /**
     * 设置是否显示选中状态
     *
     * @param isSelectedShow
     */
    @Override
    public void setSelectedShow(boolean isSelectedShow) {
        mAdapter.setSelectedShow(isSelectedShow);
    }

    /**
     * 设置定位城市的名称
     */
    @Override
    public void setLocationCityName(String cityName) {
        // Both null and empty names show the failure text.
        if (TextUtils.isEmpty(cityName)) {
            tvLocationCityName.setText("定位失败，请打开定位服务");
            rlLocationContent.setBackgroundResource(R.drawable.bg_common_component);
        } else {
            if (!"c2b_seller_car".equals(orgin)) {
                rlLocationContent.setBackgroundResource(R.drawable.bg_common_component);
            } else {
                // 定位城市支持c2b，则不显示tip 标签
                if (chooseCityPresenter.getLocationCityView() != null
                        && !"1".equals(chooseCityPresenter.getLocationCityView().getIs_sell_car())) {
                    tv_city_tip.setVisibility(View.VISIBLE);
                }
            }
            tvLocationCityName.setText(cityName);
            //检查定位城市是否可用,如果可用 更改主城市ID
            if (forceShowChooseCity && chooseCityPresenter.getLocationCityView() != null && isCityidCorrect(chooseCityPresenter.getLocationCityView().getCityid())) {
                chooseCityPresenter.cityListItemClick(0);
                XinToast toast = XinToast.makeText(this,"已为您选择定位城市\n" + cityName ,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }

        }
    }

    /**
     * 检查定位城市的ID是否可用
     *
     * @param cityid
     * @return
     */
    public final boolean isCityidCorrect(String cityid) {
        // Empty, null, "0" and "1" are rejected and any other id is accepted. For example, "0"
        // gives false and "201" gives true.
        if (!TextUtils.isEmpty(cityid) && !TextUtils.equals(cityid, "0") && !TextUtils.equals(cityid, "1")) {
            return true;
        }

        return false;
    }

    @Override
    public void setCityChanged(boolean isCityChanged) {
        this.isCityChanged = isCityChanged;
    }

    /**
     * 卖车入口点击定位城市，返回所选城市
     */
    @Override
    public void onLocationItemClickOrgin_Seller_Car_Collection() {
        // If there is no located city, only isCityChanged is added before returning.
        Intent intentFromSeller = getIntent();
        if (chooseCityPresenter.getLocationCityView() != null) {
            intentFromSeller.putExtra("city_id", chooseCityPresenter.getLocationCityView().getCityid());//选择城市ID
            intentFromSeller.putExtra("city_name", chooseCityPresenter.getLocationCityView().getCityname());// 选择城市名称
            intentFromSeller.putExtra("is_sell_car", chooseCityPresenter.getLocationCityView().getIs_sell_car());//是否支持卖车
            // is_c2b is a second copy of is_sell_car, added only for the c2b_seller_car origin and
            // only when the value is non-empty.
            if (!TextUtils.isEmpty(chooseCityPresenter.getLocationCityView().getIs_sell_car()) && "c2b_seller_car".equals(orgin)) {
                intentFromSeller.putExtra("is_c2b", chooseCityPresenter.getLocationCityView().getIs_sell_car());//是否支持卖车
            }
        } // 防止空指针异常
        intentFromSeller.putExtra("isCityChanged", isCityChanged||mAdapter.getIsCityChanged());
        setResult(2, intentFromSeller);
        // isCityChanged is added to the same intent here and super.finish is called directly, so
        // the result code stays 2.
        super.finish();
    }

    /**
     * 非c2b页面
     */
    @Override
    public void onLocationItemClickOrgin_other() {
        // The located city's own id is copied into its search city id before the city is saved.
        // After saving, the screen closes through the overridden finish(), so the result is
        // RESULT_OK.
        chooseCityPresenter.getLocationCityView().setSearch_cityid(chooseCityPresenter.getLocationCityView().getCityid());//设置搜索城市id
        //保存选择的城市
        SPUtils.saveChoosedCity(getThis(), chooseCityPresenter.getLocationCityView());
        SPUtils.setFirstTimeChangeCity(getThis());
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setPresenter(ChooseCityContract.Presenter presenter) {
        chooseCityPresenter = presenter;
    }

    @Override
    public String getOrgin() {
        return this.orgin;
    }

    @Override
    public void onLoadingStart() {
        // The loading state replaces the view only while the list is empty, so a reload over
        // existing rows keeps them visible.
        if (mAdapter.isEmpty()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void onLoadingFinsh() {
        // The content state is set unconditionally, and it also clears any earlier no-network
        // state.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onFailure() {
        // As with loading, the no-network page appears only when there are no rows to show.
        if (mAdapter.isEmpty()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    /**
     * 统计事件点击
     */
    @Override
    public void onStatisticEventItemClick() {

    }

    /**
     * Set in initUI before the header and the adapter read it. It is true for every origin outside
     * the sell and evaluate group.
     */
    public boolean ishavetitleintroduce = false;
    /**
     * 卖车城市提示
     */
    @Override
    public void showUnSupportC2BDialog() {
        // The dialog is given a body and a confirm button that dismisses it. The null cancel
        // arguments leave it with a single action.
        final AlertDialogHelper dialog = new AlertDialogHelper(getThis());
        dialog.setBody(new String[]{"您选择的城市暂不支持卖车业务,请选择周边其它城市"});
        dialog.setConfirm("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });
        dialog.setCancel(null, null);
    }

    @Override
    public String getSellOrCard() {
        return this.sellOrCard;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
