/*
 * Lets the user pick a city for a violation query from two linked lists: provinces in one, the
 * selected province's cities in the other. initUI shows a loading dialog, installs both adapters
 * and the click listener, then calls loadProvinces, which posts a request and parses its "data"
 * field into province groups. Groups without a province name are dropped, the rest become
 * ProvinceBean rows with the first one marked, and that province's cities fill the second list.
 * Tapping a province moves the mark and rebuilds the city list. Tapping a city returns that city's
 * QueryViolationBean under the "url" extra with RESULT_OK and closes the screen.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.view.LoadingDialog;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.vehicletools.bean.ProvinceBean;
import com.selvovel.homemine.mine.vehicletools.bean.QueryViolationCity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryViolationCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TopBarLayout topBar;
    private ListView provinceList;
    private ListView cityList;

    private LoadingDialog loadingDialog;
    private ProvinceAdapter provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private final ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Parsed province groups, each holding its own city list. This stays null until the request
     * succeeds, and after filtering its indices line up one-to-one with provinces.
     */
    private ArrayList<QueryViolationCity> cityGroups;
    /**
     * Rebuilt by every showCities call, so it only ever holds the names of the currently shown
     * province.
     */
    private String[] cityNames;
    /**
     * 当前选中的省份索引
     */
    private int selectedIndex;

    @Override
    public BaseActivity getThis() {
        return getActivityInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rk);
        bindViews();
        initUI();
    }

    private void bindViews() {
        topBar = (TopBarLayout) findViewById(R.id.b05);
        provinceList = (ListView) findViewById(R.id.acz);
        cityList = (ListView) findViewById(R.id.act);
    }

    // 获取省份
    private void loadProvinces() {
        // Only the base request parameters are sent, so the server returns every province and its
        // cities in one response.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The loading dialog is dismissed when the request succeeds or fails.
        HttpSender.sendPost(Global.urlConfig.url_violation_city(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    TypeToken<ArrayList<QueryViolationCity>> typeToken = new
                            TypeToken<ArrayList<QueryViolationCity>>
                                    () {
                    };
                    // The TypeToken keeps the generic element type so the "data" array is parsed
                    // into QueryViolationCity objects rather than untyped maps. A null parse
                    // result is swapped for an empty list so the loops below can run.
                    cityGroups = (ArrayList<QueryViolationCity>) JsonParser.getInstance().fromJson(obj.optString("data"), typeToken
                            .getType
                                    ());
                    if (cityGroups == null) {
                        cityGroups = new ArrayList<>();
                    }
                    // 去除没有名字的省份
                    for (int i = 0; i < cityGroups.size(); i++) {
                        if (TextUtils.isEmpty(cityGroups.get(i).getProvince_name())) {
                            cityGroups.remove(i);
                            // Removing at i shifts the next group into slot i, so i is stepped
                            // back to test that slot again. For example, names ["", "", "A"]
                            // remove index 0, recheck index 0, remove it again, and leave only
                            // "A".
                            i--;
                        }
                    }
                    // Provinces are built in the same order as the filtered groups, so position i
                    // in either list names the same province, which onItemClick and showCities
                    // rely on.
                    for (int i = 0; i < cityGroups.size(); i++) {
                        ProvinceBean bean = new ProvinceBean();
                        bean.setName(cityGroups.get(i).getProvince_name());
                        bean.setCode(cityGroups.get(i).getProvince_code());
                        bean.setSelect(false);
                        provinces.add(bean);
                    }
                    // With an empty list no province is selected and no cities are shown.
                    if (!provinces.isEmpty()) {
                        // This matches selectedIndex's default of 0, so a city tapped before any
                        // province is tapped is looked up in the first group.
                        provinces.get(0).setSelect(true);
                    }
                    provinceAdapter.setData(provinces);
                    if (!provinces.isEmpty()) {
                        showCities(0);
                    }
                } catch (JSONException e) {
                    // A response that is not a JSON object lands here after the dialog is already
                    // dismissed, and both lists stay empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                loadingDialog.dismiss();
                ToastUtils.show(content);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same listener serves both lists, so the clicked list is told apart by comparing the
        // parent view.
        if (parent == provinceList) { // 选择省份，并显示城市
            // Exactly one province ends up marked: the tapped one gets true and every other row is
            // reset to false.
            for (int i = 0; i < provinces.size(); i++) {
                if (i == position) {
                    provinces.get(i).setSelect(true);
                } else {
                    provinces.get(i).setSelect(false);
                }
            }
            provinceAdapter.setData(provinces);
            showCities(position);
            // This is stored after the city list is rebuilt, so later city taps resolve their
            // position inside this province's group.
            selectedIndex = position;
        } else if (parent == cityList) { // 选择对应城市
            // The tapped row's text is recoloured just before the screen closes.
            TextView name = (TextView) view.findViewById(R.id.b1x);
            name.setTextColor(getResources().getColor(R.color.ky));
            Intent intent = new Intent();
            // The city position indexes getCitys of the selected group directly, because
            // showCities filled the name array in that same order.
            QueryViolationBean data = cityGroups.get(selectedIndex).getCitys().get(position);
            intent.putExtra("url", data);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    // 展示城市
    private void showCities(int position) {
        try {
            // The array is sized to the group's city count. If the group has no city list, the
            // exception is caught below and the previously shown cities stay in place.
            cityNames = new String[cityGroups.get(position).getCitys().size()];
            for (int i = 0; i < cityGroups.get(position).getCitys().size(); i++) {
                QueryViolationBean cityData = cityGroups.get(position).getCitys().get(i);
                cityNames[i] = cityData.getCity_name();
            }
            // A fresh adapter is built for each province instead of updating the old one, so the
            // list always starts at the new city set.
            cityAdapter = new ArrayAdapter<>(getActivityInstance(), R.layout.sy, cityNames);
            cityList.setAdapter(cityAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar().setTitleText("选择城市")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View topView) {
                        getActivityInstance().finish();
                    }
                });
        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
        try {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog, null);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The dialog is only shown while the activity is not finishing.
            if (!isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            // 弹窗显示失败时忽略
        }
        // The adapter starts with no data, and the request callback fills it through setData.
        provinceAdapter = new ProvinceAdapter(null, getActivityInstance(), R.layout.tm);
        provinceList.setAdapter(provinceAdapter);
        // Called last because the response callback uses loadingDialog and provinceAdapter, which
        // are both set up above.
        loadProvinces();
    }

    public BaseActivity getActivityInstance() {
        return this;
    }
}
