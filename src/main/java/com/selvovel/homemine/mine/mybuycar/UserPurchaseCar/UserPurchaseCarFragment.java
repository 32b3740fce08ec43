/*
 * onCreateView only inflates and finds the views. onActivityCreated sets up the status layout's
 * empty, no-network and reload views, attaches an adapter over carList and sends the first
 * request. Each answer replaces purchaseInfo and the contents of carList, and every row bind
 * passes purchaseInfo on to the row's holder. Dialing always goes through
 * requestPhoneCallPermission using the current phoneNumber, and sellCenterCall fills that number
 * in first.
 */
package com.selvovel.homemine.mine.mybuycar.UserPurchaseCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerPurchaseCar;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerPurchaseCarInfo;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的订单 (the "order" source of UserPurchaseCarListActivity): the user's bought cars from
 * customer/get_mycar, one UserPurchaseCarViewHolder per car; the top bar's phone calls the service
 * number the answer gives (sellCenterCall), a zg order's tel row the dealer's (phoneNumber).
 */
public class UserPurchaseCarFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    public ViewGroup vgContainer;
    public ListView lvPurchaseCar;
    /**
     * The parsed answer of the last reply. It is null before the first reply and after one that
     * could not be parsed, and sellCenterCall treats null as having no number.
     */
    public CustomerPurchaseCarInfo purchaseInfo;
    /**
     * The adapter's backing list. It is cleared and refilled in place, never replaced, so the
     * adapter always sees the same object.
     */
    public List<CustomerPurchaseCar> carList = new ArrayList<>();
    public BaseAdapter mAdapter;
    /**
     * The number the next dial uses. It stays set while the permission prompt is open, so a dial
     * made after the permission is granted uses the same number.
     */
    public String phoneNumber = "";

    public static UserPurchaseCarFragment newInstance() {
        return new UserPurchaseCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_purchase_car, container, false);
        lvPurchaseCar = view.findViewById(R.id.lv_purchase_car);
        vgContainer = view.findViewById(R.id.fl_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status views are configured before the first request, so the loading state set in
        // onStart has somewhere to show.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        setEmptyView(R.drawable.img_no_record, "您还没有相关订单", "", "");
        setNonetView(R.drawable.img_onnet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        // A reload sends the same request again, with the same parameters.
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                requestMyCarList();
            }
        });
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return carList.size();
            }

            @Override
            public Object getItem(int position) {
                return carList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a holder is created once per inflated view and kept as its
                // tag. setData runs on every bind so that a reused row shows its new car.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_user_purchase_car, parent, false);
                    convertView.setTag(new UserPurchaseCarViewHolder(mActivity, UserPurchaseCarFragment.this, convertView));
                }
                ((UserPurchaseCarViewHolder) convertView.getTag()).setData(mActivity, carList.get(position), purchaseInfo);
                return convertView;
            }
        };
        lvPurchaseCar.setAdapter(mAdapter);
        requestMyCarList();
    }

    public final void requestMyCarList() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Without a logged-in user, the mobile is sent as an empty string rather than left out.
        params.put("mobile", UserUtils.getUserInfo() != null ? UserUtils.getUserInfo().getMobile() : "");
        HttpSender.sendPost(Global.urlConfig.url_customer_get_mycar(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // A reply that cannot be parsed is handled like an empty answer, not passed to
                    // onFailure.
                    JsonBean<CustomerPurchaseCarInfo> jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<CustomerPurchaseCarInfo>>() {
                    }.getType());
                    purchaseInfo = jsonBean.getData();
                } catch (Exception e) {
                    purchaseInfo = null;
                }
                // Cleared even when the answer is unusable, so cars from an earlier load never
                // linger.
                carList.clear();
                if (purchaseInfo != null && purchaseInfo.getCar_list() != null) {
                    carList.addAll(purchaseInfo.getCar_list());
                }
                mAdapter.notifyDataSetChanged();
                // An empty list selects one status value and a filled list the other. A reply that
                // could not be read lands in the empty case.
                mStatusLayout.setStatus(carList.isEmpty() ? 12 : 11);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // Only failed requests reach this point. carList and purchaseInfo keep their
                // earlier contents.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }

    /**
     * 顶部电话: the service number of the last answer.
     */
    public void sellCenterCall() {
        // With no answer yet, or no number in it, nothing happens: no prompt and no dial.
        if (purchaseInfo == null || TextUtils.isEmpty(purchaseInfo.getTel())) {
            return;
        }
        phoneNumber = purchaseInfo.getTel();
        requestPhoneCallPermission();
    }

    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String[] perms = new String[]{"android.permission.CALL_PHONE"};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            PhoneCallCommonUtils.callPhone(getActivity(), phoneNumber);
        } else {
            // The rationale text is empty. The request code 2 is the same value as in the
            // annotation on this method.
            EasyPermissions.requestPermissions(this, "", 2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, with this fragment as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onClick(View v) {
    }
}
