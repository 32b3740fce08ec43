/*
 * Screen for posting an evaluation of an order, with an overall rating, per-service ratings and
 * tags, text and up to six photos. onCreate reads "carid" and "order_id" from the intent and asks
 * the presenter for the label configuration. The success callback builds adapter rows from it: one
 * header row, then one row per service. The adapter and its view holders report ratings and photo
 * actions back through the callback methods here. Each report updates the shared fields and
 * restyles the submit button against the required flags. Submitting flattens the collected service
 * maps into JSON and hands everything to the presenter.
 */
package com.selvovel.homemine.mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseOtherStarBean;
import com.selvovel.homemine.mine.order.bean.NewOrderApprisePhotoBean;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDataSet;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseServiceViewholder;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseTopViewholder;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewOrderAppriseActivity extends BaseActivity implements NewOrderAppriseContract.View, NewOrderAppriseTopViewholder.WholeRatingBarOnClick ,NewOrderAppriseServiceViewholder.ServiceRatingBarOnClick{
    /**
     * Assigned only through setPresenter; onCreate relies on it being set by the time initUI
     * returns.
     */
    public NewOrderAppriseContract.Presenter presenter;
    public String car_id;
    public String order_id;
    /**
     * Located city id from the label response, 0 when the response had no data; sent unchanged
     * with the submission.
     */
    public int location_cityid;
    public NewOrderAppriseBean newOrderAppriseBean;
    /**
     * Local paths of the current photos, rebuilt from scratch on each picker result or deletion.
     */
    public ArrayList<String> resultList = new ArrayList<>();
    /**
     * 0 means no overall star chosen, which fails the check when the main star is required.
     */
    public int wholeStarNum = 0;
    public String mContent;
    /**
     * Defaults to 1 until the overall rating callback supplies a value.
     */
    public int mIs_sync_mjx = 1;
    public BaseDialog mDialog;
    /**
     * The same list instance is given to the adapter, so changes here show up after
     * notifyDataSetChanged. Beans picked locally start in update state -1.
     */
    public List<NewOrderApprisePhotoBean> mImgs = new ArrayList<>();
    /**
     * Remote URLs of photos whose update state is 1; these are the only pictures sent on submit,
     * comma-joined.
     */
    public List<String> serviceList = new ArrayList<>();
    public String mServices = "";
    /**
     * One single-key map per rated service, key identifying the service. removeDuplicate keeps at
     * most one entry per key, so its size counts rated services.
     */
    public List<Map<String,Object>> mList = new ArrayList<>();
    public Map<String,Object> mMap;

    public ViewGroup vgContainer;
    public TopBarLayout mTop_bar;
    public TextView tv_new_order_apprise_submit_btn;
    public PullToRefreshRecyclerView pr_new_order_apprise;
    public NewOrderAppriseAdapter newOrderAppriseAdapter;
    /**
     * Rows for the adapter: type 0 for the header bean, type 1 for each service.
     */
    public List<NewOrderAppriseDataSet> mDataList = new ArrayList<>();
    public List<NewOrderAppriseOtherStarBean> mOtherStarBean = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_apprise_activity);
        // If the extras are missing, the ids stay null and are still sent to the presenter.
        if (getIntent() != null) {
            car_id = getIntent().getStringExtra("carid");
            order_id = getIntent().getStringExtra("order_id");
        }
        findView();
        initUI();
        initDefaultView();
        // First label request; the no-network reload button repeats this same call.
        presenter.requestAppriseLabel(order_id, car_id);
    }

    public final void findView() {
        vgContainer = findViewById(R.id.ll_new_order_apprise_container);
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        pr_new_order_apprise = (PullToRefreshRecyclerView) findViewById(R.id.pr_new_order_apprise);
        tv_new_order_apprise_submit_btn = (TextView) findViewById(R.id.tv_new_order_apprise_submit_btn);

        // The adapter receives mImgs itself, not a copy, so photo edits here and in the adapter
        // share one list.
        newOrderAppriseAdapter = new NewOrderAppriseAdapter(this,mImgs);
        newOrderAppriseAdapter.setWholeStar(this);
        newOrderAppriseAdapter.setRatingBarLabel(this);
        LinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pr_new_order_apprise.getRefreshableView().setLayoutManager(layoutManager);
        pr_new_order_apprise.getRefreshableView().setAdapter(newOrderAppriseAdapter);
        // Pull-to-refresh is switched off, so the list is only a scroll container.
        pr_new_order_apprise.setMode(PullToRefreshBase.Mode.DISABLED);

        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
    }

    public final void initDefaultView() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("发布评价")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View button) {
                        // This dialog has non-empty content, so its confirm button leaves through
                        // onBackPressed instead of submitting (see showDialog).
                        showDialog("确认要退出评价？", "退出后编辑过的内容将不保存", "取消","确认");
                    }
                });
        setNonetView(R.mipmap.xincecar_quesheng, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Only the no-network reload re-requests labels; the empty-page reload does
                // nothing.
                switch (v.getId()) {
                    case R.id.empty_reload:
                        break;
                    case R.id.nonet_reload:
                        //刷新
                        presenter.requestAppriseLabel(order_id, car_id);
                        break;
                }
            }
        });
    }

    //点击返回键返回首页
    @Override
    public void onBackPressed() {
        // When this screen is the root of its task and canToMainActivity allows it, back opens the
        // main route and finishes. Otherwise the normal back behaviour runs.
        if (isTaskRoot() && canToMainActivity()) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
            request.overridePendingTransition(R.anim.slide_in_right, R.anim.wait);
            request.start();
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initUI() {
        // The instance is not kept here; the presenter field is filled only by setPresenter.
        new NewOrderApprisePresenter(this);
        tv_new_order_apprise_submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_order_apprise_submit_btn:
                // The button is only restyled, never disabled, so the required fields are checked
                // again on click.
                if(!getAppriseInfo()) {
                    return;
                }
                //提交评论
                submitApprise();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(NewOrderAppriseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestAppriseLabelSuccess(String json) {
        // The response is a JsonBean wrapper; only its data part is used.
        NewOrderAppriseBean bean = ((JsonBean<NewOrderAppriseBean>) U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<NewOrderAppriseBean>>() {
        }.getType())).getData();
        newOrderAppriseBean = bean;
        // A response without data leaves the city id at 0 and the list empty.
        location_cityid = newOrderAppriseBean != null ? newOrderAppriseBean.getLocate_cityid() : 0;

        if(newOrderAppriseBean != null) {
            NewOrderAppriseDataSet newOrderAppriseDataSet = new NewOrderAppriseDataSet();
            // Header row carrying the whole bean, shown before the service rows.
            newOrderAppriseDataSet.setType(0);
            newOrderAppriseDataSet.setNewOrderAppriseBean(newOrderAppriseBean);
            // Rows are appended to mDataList, which is never cleared in this class.
            mDataList.add(newOrderAppriseDataSet);
        }

        mOtherStarBean = newOrderAppriseBean != null ? newOrderAppriseBean.getServices() : null;
        if(mOtherStarBean != null && mOtherStarBean.size() > 0) {
            for(int i = 0;i < mOtherStarBean.size();i++) {
                NewOrderAppriseDataSet otherStarDataSet = new NewOrderAppriseDataSet();
                // One type 1 row per service, in response order.
                otherStarDataSet.setType(1);
                otherStarDataSet.setNewOrderAppriseOtherStarBean(mOtherStarBean.get(i));
                mDataList.add(otherStarDataSet);
            }
        }

        newOrderAppriseAdapter.setData(mDataList);
    }

    @Override
    public void requestSubmitAppriseSuccess(String id) {
        DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("mineNewOrderAppriseSuccess", "/mineNewOrderAppriseSuccess"));
        // Passes RESULT_OK as the request code, then finishes this screen after starting the
        // success page with the order id.
        request.activityRequestCode(RESULT_OK);
        request.putExtra("order_id",order_id);
        request.overridePendingTransition(R.anim.slide_in_right, R.anim.wait)
                .start();
        finish();
    }

    @Override
    public void requestAppriseLabelFail() {

    }

    @Override
    public void requestSubmitAppriseFail() {

    }

    @Override
    public void requestLoadingShow() {

    }

    @Override
    public void requestLoadingFinsh() {

    }

    @Override
    public void showToastTv(String message) {
        XinToast.makeText(this,message,Toast.LENGTH_LONG).show();

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public String getPid() {
        // Page id reused as the event page in submitInfomation.
        return "u2_145";
    }

    @Override
    public void addPhoto() {
        List<String> selectedImages = new ArrayList<>();
        for (int i = 0; i < mImgs.size(); i++) {
            selectedImages.add(i, mImgs.get(i).getPic_path());
        }

        DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("select_images_host", "/select_images_path"));
        // Request code 100 is handled in onActivityResult as a picker result.
        request.activityRequestCode(100);
        // At most six photos in total: with 2 already chosen, the picker is allowed 4 more.
        request.putExtra("can_select_count", 6 - selectedImages.size());
        request.overridePendingTransition(R.anim.slide_in_right, R.anim.wait).start();
    }

    @Override
    public void showPhoto(int index) {
        List<String> selectedImages = new ArrayList<>();
        for (int i = 0; i < mImgs.size(); i++) {
            selectedImages.add(i, mImgs.get(i).getPic_path());
        }
        DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("preview_selected_images_host", "/preview_selected_images_path"));
        // Request code 101 returns the paths still kept after previewing; onActivityResult prunes
        // mImgs to them.
        request.activityRequestCode(101);
        request.putExtra("current_index", index);
        request.putExtra("selected_images_intent", (ArrayList) selectedImages);
        request.overridePendingTransition(R.anim.slide_in_right, R.anim.wait).start();
    }

    @Override
    public void delPhoto(List<NewOrderApprisePhotoBean> imgs) {
        //清空原始数据，因为敲删除事件时有新的图片path，所以需要clear调一次
        resultList.clear();
        serviceList.clear();
        // j indexes serviceList separately so it holds only uploaded photos without gaps. For
        // example, states [1, -1, 1] give two URLs.
        int j = 0;
        for (int i =0;i < imgs.size(); i++) {
            resultList.add(i, imgs.get(i).getPic_path());
            //serviceList为更新过的图片列表
            if(imgs.get(i).getUpdateState() == 1) {
                serviceList.add(j, imgs.get(i).getPic_url());
                j ++;
            }
        }
        // Photo count can affect the required-picture rule, so the button is restyled.
        submitBtnState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked path becomes a bean in state -1, inserted at indices 0..n-1, so new picks
        // come first. For example, mImgs [A] plus picks [B, C] gives [B, C, A], while resultList
        // then holds only B and C.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            resultList.clear();
            ArrayList<String> selectedImages = data.getStringArrayListExtra("selected_images_result");
            if (selectedImages != null && selectedImages.size() > 0) {
                NewOrderApprisePhotoBean newOrderApprisePhotoBean;
                for (int i = 0; i < selectedImages.size(); i++) {
                    newOrderApprisePhotoBean = new NewOrderApprisePhotoBean();
                    newOrderApprisePhotoBean.setPic_path(selectedImages.get(i));
                    newOrderApprisePhotoBean.setUpdateState(-1);
                    mImgs.add(i, newOrderApprisePhotoBean);
                    newOrderAppriseAdapter.notifyDataSetChanged();
                }
                resultList.addAll(selectedImages);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            resultList.clear();
            List<NewOrderApprisePhotoBean> mImgs_2 = new ArrayList<>();
            mImgs_2.addAll(mImgs);
            mImgs.clear();

            int k = 0;
            ArrayList<String> selectedImages = data.getStringArrayListExtra("selected_images_result");
            // Keeps the existing beans whose path is still in the result, in their current order,
            // so each kept bean retains its upload state and URL.
            for(int i = 0;i < mImgs_2.size();i++){
                for (int j = 0;j < selectedImages.size();j++) {
                    if (mImgs_2.get(i).getPic_path().equals(selectedImages.get(j))) {
                        mImgs.add(k, mImgs_2.get(i));
                        selectedImages.remove(j); //判断过此项后就删除，否则存在重复判断问题
                        k++;
                    }
                }
            }
            newOrderAppriseAdapter.notifyDataSetChanged();
            // Rebuilds resultList and serviceList from the pruned beans and restyles the button.
            delPhoto(mImgs);
        }
        // Runs for any result, including cancelled ones.
        submitBtnState();
    }

    @Override
    public void wholeRatingBar(int starNum,String content,int is_sync_mjx) {
        // Stores the values from the header row; the content here is what the required-content
        // rule checks.
        wholeStarNum = starNum;
        mContent = content;
        mIs_sync_mjx = is_sync_mjx;
        submitBtnState();
    }

    @Override
    public void serviceRatingBar(Map<String,Object> map) {

        // The map's first key is taken as the service key for de-duplication; serviceData later
        // reads its first value as that service's field map.
        mMap = map;
        mList.add(mMap);
        String flag = "";
        Iterator iterator = mMap.keySet().iterator();
        if(iterator.hasNext()) {
            flag = (String) iterator.next();
        }
        // Adding then pruning keeps only the newest rating per service. For example, [{a}, {b}]
        // plus a new {a} gives count 2, the old {a} at index 0 is removed, and [{b}, {a'}]
        // remains.
        removeDuplicate(mList,flag);
        submitBtnState();
    }

    /**
     * 去除list中key相同的项
     */
    public static List removeDuplicate(List<Map<String, Object>> list, String key) {
        // Counts entries containing the key; only one entry is removed per call. This is enough
        // when it runs after every single add.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).keySet().contains(key)) {
                count = count + 1;
            }
        }
        if (count > 1) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).keySet().contains(key)) {
                    list.remove(j);
                    break;
                }
            }
        }
        // The list is changed in place; serviceRatingBar ignores the return value.
        return list;
    }

    public final void submitBtnState() {
        if(getAppriseInfo()) {
            // Only the look changes here; onClick still blocks an incomplete form.
            tv_new_order_apprise_submit_btn.setBackground(getResources().getDrawable(R.drawable.new_order_apprise_submit_btn_bg));
        } else {
            tv_new_order_apprise_submit_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    public final boolean getAppriseInfo() {
        // Every rule reads newOrderAppriseBean; without it (no labels yet) the form is incomplete.
        if(newOrderAppriseBean == null || (newOrderAppriseBean.getIs_required_star_main() == 1 && wholeStarNum == 0)) {
            return false;
        } else if(newOrderAppriseBean.getIs_required_picture() == 1 && mImgs.size() == 0) {
            return false;
        } else if(newOrderAppriseBean.getIs_required_content() == 1 && TextUtils.isEmpty(mContent)) {
            return false;
        } else if(newOrderAppriseBean.getIs_required_star_service() == 1 && newOrderAppriseBean.getServices().size()!= mList.size()) {
            return false;
        } else if(newOrderAppriseBean.getIs_required_tags() == 1 && !isServiceTagsCheck()) {
            return false;
        }
        return true;
    }

    public final boolean isServiceTagsCheck() {
        // Fails on any String value equal to "". List values are already joined by serviceData, so
        // an empty tag list becomes "" and also fails; non-String values are not checked.
        Collection<Object> serviceItemValues = serviceData().values();
        for (Object item : serviceItemValues){
            if(item instanceof String){
                if("".equals(item)){
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * 提交评价
     */
    public final void submitApprise() {
        // Photos still in state -1 or 2 trigger a dialog with empty content. Its confirm button
        // ("不等了") then submits anyway (see showDialog).
        if(getHasPicUpdating()) {
            showDialog("有照片未上传完成，是否等待？","","我先等等","不等了");
        } else {
             submitInfomation();
        }
    }

    public final void submitInfomation() {
        // Only URLs of uploaded photos go out, so pictures still pending are left out of the
        // submission.
        String serviceListNew = join(serviceList);
        mServices = U2Gson.getInstance().toJson(serviceData());
        presenter.requestSubmitApprise(order_id, car_id, location_cityid, mIs_sync_mjx, mContent, serviceListNew, wholeStarNum,mServices);
        // Reports the submit event under this page's id after handing the request to the
        // presenter.
        SSEventUtils.sendGetOnEventUxinUrl("c","submit_order_evaluate",getPid());
    }

    public final Map<Object,Object> serviceData() {

        // Unwraps each single-key entry to its inner field map; each value is cast to Map without
        // a check.
        List<Map<String,Object>> mList_2 = new ArrayList<>();
        for(int k = 0; k < mList.size(); k++) {
            Map<String,Object> map = mList.get(k);
            mList_2.add(k,(Map<String,Object>)map.values().toArray()[0]);
        }
        // All services' fields are merged into one flat map, so a field key repeated in a later
        // service overwrites the earlier value.
        Map<Object, Object> serviceFields = new HashMap<Object, Object>();
        for(int x = 0;x < mList_2.size(); x ++) {
            Map<String, Object> map = mList_2.get(x);
            for (Object key : map.keySet()) {
                // List values become comma strings, for example ["x", "y"] becomes "x,y"; other
                // values are copied as they are.
                if (map.get(key) instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList)map.get(key);
                    serviceFields.put(key, join(arrayList));
                } else {
                    serviceFields.put(key, map.get(key));
                }
            }
        }
        return serviceFields;
    }

    //字符串拼接
    public String join(List<String> collections) {
        // An empty list gives "". A separator is added only once the result is non-empty, so ["",
        // "b"] gives "b".
        String string = "";
        for (String item : collections) {
            if (TextUtils.isEmpty(string)) {
                string = string + item;
            } else {
                string = string + "," + item;
            }
        }
        return string;
    }

    public final boolean getHasPicUpdating() {
        boolean hasUpdating = false;
        int k = 0;
        for(int i = 0;i < mImgs.size(); i++) {
            // Counts photos in state -1 (just picked, not uploaded) or 2; any such photo marks
            // uploads as unfinished.
            if (mImgs.get(i).getUpdateState() == -1 || mImgs.get(i).getUpdateState() == 2) {
                k = k + 1;
            }
        }
        if(k > 0) {
            hasUpdating = true;
        }
        return hasUpdating;
    }

    //弹出框
    public final void showDialog(String title,String content,String cancel,String confirm) {
        //每次按传入的文案和按钮行为重新创建
        mDialog = null;
        if(mDialog == null) {
            mDialog = new BaseDialog(this,R.style.myDialogTheme);
            // Title and content views keep their layout defaults when the passed text is empty;
            // the content view is made visible only when content is non-empty.
            View contentDialog = LayoutInflater.from(getThis()).inflate(R.layout.dialog_personal_info_modify_sex, null);
            TextView dialog_title = (TextView) contentDialog.findViewById(R.id.tv_seize_dialog_title);
            TextView dialog_content = (TextView) contentDialog.findViewById(R.id.tv_seize_dialog_call);
            TextView tv_update_submit = (TextView)contentDialog.findViewById(R.id.tv_update_submit);
            TextView tv_update_cancle = (TextView)contentDialog.findViewById(R.id.tv_update_cancle);

            tv_update_submit.setText(confirm);
            tv_update_cancle.setText(cancel);

            if (dialog_title != null && !TextUtils.isEmpty(title)) {
                dialog_title.setText(title);
            }
            if (dialog_content != null && !TextUtils.isEmpty(content)) {
                dialog_content.setVisibility(View.VISIBLE);
                dialog_content.setText(content);
            }

            tv_update_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // The empty-content case separates the two uses: the exit dialog (non-empty
                    // content) confirms by going back, and the pending-upload dialog ("" content)
                    // confirms by submitting.
                    if(!"".equals(content)){
                        onBackPressed();
                    } else {
                        submitInfomation();
                    }
                }
            });
            tv_update_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog and leaves the form and the photos as they
                    // were.
                    mDialog.dismiss();
                }
            });
            mDialog.addContentView(contentDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        mDialog.show();
    }
}
