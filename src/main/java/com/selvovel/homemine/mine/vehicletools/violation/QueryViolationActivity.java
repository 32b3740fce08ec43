/*
 * Collects a plate number, engine number and VIN, sends a traffic-violation query and opens the
 * result screen. queryBean is the shared state: onActivityResult sets it only from the city picker
 * (request 10) or the history picker (request 11). Its flags decide which fields are required and
 * what hints they show, and submitQuery refuses to run without it. The province is chosen from a
 * server-supplied popup list. Each submit stores the query in the local database before posting,
 * and every onResume checks that database in the background to enable or disable the history
 * button.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.http.ResponseCallback;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.vehicletools.ProvincePopupHelper;
import com.selvovel.support.coreutils.system.AppHolder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 查询违章
 */
public class QueryViolationActivity extends BaseActivity {

    private TopBarLayout topBar;
    private TextView provinceText;
    private TextView cityText;
    private TextView submitButton;
    private TextView historyButton;
    private TextView engineHintText;
    private TextView classHintText;
    private AlertDialog helpDialog;
    private EditText carNoEdit;
    private EditText engineNoEdit;
    private EditText vinEdit;
    /**
     * Flag value with two uses. In engine or classa it means the field is not needed; in engineno
     * or classno it means the whole number is asked for rather than its last digits.
     */
    private final String zeroValue = "0";
    /**
     * Null until a city or history record comes back in onActivityResult; submitQuery rejects the
     * form while it is null.
     */
    private QueryViolationBean queryBean;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_);
        bindViews();
        initUI();
        bindClickListeners();
    }

    /**
     * 绑定页面组件
     */
    private void bindViews() {
        topBar = (TopBarLayout) findViewById(R.id.b05);
        provinceText = (TextView) findViewById(R.id.b4p);
        cityText = (TextView) findViewById(R.id.b1x);
        submitButton = (TextView) findViewById(R.id.b20);
        historyButton = (TextView) findViewById(R.id.b2z);
        engineHintText = (TextView) findViewById(R.id.b4v);
        classHintText = (TextView) findViewById(R.id.b4w);
        carNoEdit = (EditText) findViewById(R.id.ov);
        engineNoEdit = (EditText) findViewById(R.id.ou);
        vinEdit = (EditText) findViewById(R.id.ot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a submit or from the history screen re-checks
        // the stored records. THREAD_POOL_EXECUTOR lets the task run without waiting behind other
        // AsyncTasks on the serial default executor.
        new QueryHistoryTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static, with only a weak reference to the activity, so the pending task does not keep a
     * finished activity alive; onPostExecute does nothing once the activity is gone.
     */
    static class QueryHistoryTask extends AsyncTask<Void, Void, List<QueryViolationBean>> {
        WeakReference<QueryViolationActivity> activityRef;

        QueryHistoryTask(QueryViolationActivity activityRef) {
            this.activityRef = new WeakReference(activityRef);
        }

        @Override
        protected List<QueryViolationBean> doInBackground(Void... voids) {
            return loadHistory(voids);
        }

        @Override
        protected void onPostExecute(List<QueryViolationBean> history) {
            updateHistoryState(history);
        }

        protected void updateHistoryState(List<QueryViolationBean> result) {
            QueryViolationActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            // The history button is enabled exactly when the database holds at least one record.
            if (StringUtils.listSize(result) > 0) {
                activity.historyButton.setEnabled(true);
            } else {
                activity.historyButton.setEnabled(false);
            }
        }

        protected List<QueryViolationBean> loadHistory(Void... params) {
            // Runs from doInBackground, off the main thread, and uses the application context
            // rather than the activity.
            return UxinUsedcarDatabase.getInstance(AppHolder.getApp().getApplicationContext())
                    .getQueryViolationDao().findAll();
        }


    }

    /**
     * 给页面中文字组件绑定点击事件
     */
    private void bindClickListeners() {
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        classHintText.setOnClickListener(this);
        engineHintText.setOnClickListener(this);

    }

    /**
     * 文字点击事件的回调
     *
     * @param v 按钮上的文字组件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These view ids match those bound in bindViews. bqe is the close button inside the help
        // dialog, and showHelpDialog sets this activity as its listener.
        if (R.id.b4p == id) {
            showProvinceDialog();
        } else if (R.id.b1x == id) {
            // Request codes 10 (city) and 11 (history) select which branch runs in
            // onActivityResult.
            startActivityForResult(new Intent(this, QueryViolationCityActivity.class), 10);
        } else if (R.id.b20 == id) {
            submitQuery();
        } else if (R.id.b2z == id) {
            startActivityForResult(new Intent(getActivity(), QueryViolationHistoryActivity.class), 11);
        } else if (R.id.bqe == id) {
            if (null != helpDialog) {
                helpDialog.dismiss();
            }
        } else if (R.id.b4w == id || R.id.b4v == id) {
            showHelpDialog();
        }
    }

    /**
     * 提交查询,调用接口获取违章信息
     */
    private void submitQuery() {
        final String carProvince = provinceText.getText().toString();
        // The plate, engine number and VIN are upper-cased before they are checked and sent; the
        // province text is used as displayed.
        final String carNo = carNoEdit.getText().toString().toUpperCase();
        final String engineNo = engineNoEdit.getText().toString().toUpperCase();
        final String vin = vinEdit.getText().toString().toUpperCase();

        // A city must be picked first, because queryBean supplies the city code, the city name and
        // the required-field flags.
        if (null == queryBean) {
            ToastUtils.showToast("请您选择查询城市");
            return;
        }
        if (TextUtils.isEmpty(carProvince) || TextUtils.isEmpty(carNo)) {
            ToastUtils.showToast("您输入的车牌号不合法");
            return;
        }
        // The engine number is required unless the city's engine flag is "0", and the VIN unless
        // its classa flag is "0". Only emptiness is checked here, not the digit count shown in the
        // hint.
        if (!zeroValue.equals(queryBean.getEngine()) && TextUtils.isEmpty(engineNo)) {
            ToastUtils.showToast("请您输入正确的发动机号");
            return;
        }
        if (!zeroValue.equals(queryBean.getClassa()) && TextUtils.isEmpty(vin)) {
            ToastUtils.showToast("请您输入正确的车架号");
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("city_code", queryBean.getCity_code());
        params.put("city_name", queryBean.getCity_name());
        params.put("car_no_type", "02");
        // The plate sent is the province followed by the number; for example, province 粤 and
        // number A12345 give 粤A12345.
        params.put("car_no", carProvince + carNo);
        params.put("engine_no", engineNo);
        params.put("vin", vin);
        params.put("key", "YOUR_API_KEY");

        try {
            // The typed values are copied onto queryBean and inserted on the disk IO executor
            // before the request is sent, so the query stays in history whether or not the request
            // succeeds. An exception while scheduling the insert is only logged.
            queryBean.setCar_no(carNo);
            queryBean.setCar_province(carProvince);
            queryBean.setEngine_no(engineNo);
            queryBean.setVin(vin);
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    UxinUsedcarDatabase.getInstance(getApplicationContext()).getQueryViolationDao().insertItem(queryBean);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Enabled right away, without waiting for the insert or for the next onResume check.
        historyButton.setEnabled(true);

        // The full plate is kept for the result screen, which receives it in car_no instead of the
        // bare number stored in history.
        final String carInfo = carProvince + carNo;
        HttpSender.sendPost(Global.urlConfig.url_violation_query(),
                params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // The response is a JsonBean wrapper; a missing data object shows an error
                        // toast and does not open the result screen.
                        QueryViolationBean bean = ((JsonBean<QueryViolationBean>) U2Gson.getInstance().fromJson(response,
                                new TypeToken<JsonBean<QueryViolationBean>>() {
                                }.getType())).getData();
                        if (null == bean) {
                            ToastUtils.showToast("服务器返回数据错误");
                            return;
                        }
                        bean.setCar_no(carInfo);
                        // The city name comes from the selected city, not from the response.
                        bean.setCity_name(queryBean.getCity_name() + "");
                        Intent intent = new Intent(getActivity(), QueryViolationResultActivity.class);
                        intent.putExtra("return", bean);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String message) {
                        ToastUtils.showToast(message);
                    }
                });

    }

    /**
     * 帮助对话框
     */
    private void showHelpDialog() {
        // Every call replaces helpDialog with a new dialog, so the close button dismisses only the
        // latest one.
        helpDialog = new AlertDialog.Builder(getActivity()).create();
        View root = View.inflate(getActivity(), R.layout.rz, null);
        if (!(isFinishing())) {
            // show() comes before setContentView because AlertDialog installs its own layout when
            // it is first shown, which would replace a view set earlier.
            helpDialog.show();
        }
        helpDialog.setContentView(root);
        WindowManager.LayoutParams attributes = helpDialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getActivity());
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        helpDialog.getWindow().setAttributes(attributes);
        root.findViewById(R.id.bqe).setOnClickListener(this);
    }

    private void showProvinceDialog() {
        // The province list is fetched anew on each tap, and the response must be a JSON array. If
        // parsing fails, the error is only logged and no popup appears.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_violation_province(), params, new ResponseCallback() {
            @Override
            public void onRequestSuccess(int statusCode, String data) {
                try {
                    JSONArray array = new JSONArray(data);
                    final String[] items = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        items[i] = array.optString(i);
                    }
                    // popupWindow is a field of this callback, so the item listener can dismiss
                    // the popup that ProvincePopupHelper.show returned. Choosing a row writes that
                    // province into provinceText.
                    popupWindow = ProvincePopupHelper.show(getActivity(), items, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            popupWindow.dismiss();
                            provinceText.setText(items[position]);
                        }
                    });
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onRequestFailure(int statusCode, Exception error, String message) {
                ToastUtils.showToast(message);
            }

            private PopupWindow popupWindow;
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 设置数据返回值
        // A city result replaces queryBean and resets the engine and VIN fields and their hints,
        // while the plate and province are kept.
        if (10 == requestCode && RESULT_OK == resultCode && null != data) {
            queryBean = (QueryViolationBean) data.getSerializableExtra("url");
            if (null != queryBean) {
                refreshInputHints();
            }
        }
        // A history record first runs refreshInputHints, which empties the engine and VIN fields,
        // and only then restores every field. The reverse order would wipe the restored engine
        // number and VIN.
        if (11 == requestCode && RESULT_OK == resultCode && null != data) {
            queryBean = (QueryViolationBean) data.getSerializableExtra("url");
            if (null != queryBean) {
                refreshInputHints();
                provinceText.setText(queryBean.getCar_province());
                carNoEdit.setText(queryBean.getCar_no());
                engineNoEdit.setText(queryBean.getEngine_no());
                vinEdit.setText(queryBean.getVin());
                cityText.setText(queryBean.getCity_name());
            }
        }
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar()
                .setTitleText("违章查询")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        carNoEdit.setTransformationMethod(new InputTransformations.HiddenTextTransformation());
        engineNoEdit.setTransformationMethod(new InputTransformations.HiddenTextTransformation());
        vinEdit.setTransformationMethod(new InputTransformations.HiddenTextTransformation());
    }

    private void refreshInputHints(){
        // Clears the engine number and VIN, so values typed for an earlier city are not carried
        // over.
        engineNoEdit.setText("");
        vinEdit.setText("");
        cityText.setText(queryBean.getCity_name());
        // The hint follows the flags. An engine flag of "0" means no engine number is needed, and
        // an empty engineno asks for the number. An engineno of "0" asks for all of it, and any
        // other value N asks for the last N digits; for example, "6" gives a hint for the last 6.
        // The VIN hint below follows the same rules using classa and classno.
        if (zeroValue.equals(queryBean.getEngine())) {
            engineNoEdit.setHint("您不需要输入发动机号");
        } else if (TextUtils.isEmpty(queryBean.getEngineno())) {
            engineNoEdit.setHint("请输入发动机号");
        } else if (zeroValue.equals(queryBean.getEngineno())) {
            engineNoEdit.setHint("请输入全部发动机号");
        } else {
            engineNoEdit.setHint("请输入后" + queryBean.getEngineno() + "位发动机号");
        }
        if (zeroValue.equals(queryBean.getClassa())) {
            vinEdit.setHint("您不需要输入车架号");
        } else if (TextUtils.isEmpty(queryBean.getClassno())) {
            vinEdit.setHint("请输入车架号");
        } else if (zeroValue.equals(queryBean.getClassno())) {
            vinEdit.setHint("请输入全部车架号");
        } else {
            vinEdit.setHint("请输入后" + queryBean.getClassno() + "位车架号");
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

}
