/*
 * Builds the list of shelf rounds during creation. The page posts the clue and data ids. On
 * success it inflates one block per round, each with a label and a nested dealer list driven by
 * DealerAdapter. The status layout moves from loading to content, or to no-network. The activity
 * implements CallPhoneDirectInterface and is passed as the adapter's context, so dealer call
 * buttons come back here, and the call goes out only if the call permission is already held.
 */
package com.selvovel.sellcar.function.carprogress;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.modules.bean.SellCarProgressDearlerListBean;
import com.selvovel.sellcar.modules.bean.SellCarProgressDearlerListData;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.TreeMap;

/**
 * The dealers who want the car (url_dealer_list, by clue): each time it was put on the shelf, with
 * the dealers of that round, whom the owner can call.
 */
public class SellCarProgressIntentBuyerActivity extends BaseActivity implements CallPhoneDirectInterface {

    /**
     * Rounds are only appended to this container, never cleared, so each successful response adds
     * its blocks after any already shown.
     */
    public LinearLayout ll_intent_buyer_container;

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_progress_intent_buyer);
        TopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.getCommonSimpleTopBar().setTitleText("意向车商").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_intent_buyer_container = findViewById(R.id.ll_intent_buyer_container);
        // Both ids come from the intent extras; a missing extra puts null into the map.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("clueid", getIntent().getStringExtra("clue_id"));
        params.put("dataid", getIntent().getStringExtra("data_id"));
        HttpSender.sendPost(URLConfig.instance(this).url_dealer_list(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String json, String msgTip) {
                // Content is shown before parsing, so an unparsable or empty reply leaves an empty
                // content area and no error message.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<SellCarProgressDearlerListData> bean = null;
                try {
                    bean = new Gson().fromJson(json, new TypeToken<JsonBean<SellCarProgressDearlerListData>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing bean, data or buyer_record ends here quietly, with no rounds added.
                if (bean == null || bean.getData() == null || bean.getData().getBuyer_record() == null) {
                    return;
                }
                for (SellCarProgressDearlerListBean shelf : bean.getData().getBuyer_record()) {
                    // Each block is inflated without attaching and added below. Its label joins
                    // the shelf number and start time with two spaces, and its dealer list gets
                    // this activity as context so call buttons reach callPhoneDirect.
                    View item = LayoutInflater.from(getThis()).inflate(R.layout.item_sell_car_progress_intent_buyer, ll_intent_buyer_container, false);
                    ((TextView) item.findViewById(R.id.tv_intent_buyer_shelf)).setText(shelf.getShelf_num() + "  " + shelf.getShelf_start_time());
                    ((MyListView) item.findViewById(R.id.lv_intent_buyer_dealers)).setAdapter(new DealerAdapter(getThis(), shelf.getRecord_list()));
                    // Blocks appear in the order the server lists the rounds.
                    ll_intent_buyer_container.addView(item);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String content, String msg) {
                // Any failure shows the no-network status and toasts the response content.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
                XinToast.showMessage(content);
            }
        });
    }

    @Override
    public void callPhoneDirect(String number) {
        // Dials only when CALL_PHONE is already granted. Otherwise it requests the permission with
        // request code 2. The number is not stored, so the user must tap the dealer again after
        // granting.
        if (PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            PhoneCallCommonUtils.callPhone(this, number);
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }
}
