/*
 * Routes usedcarpush URIs to app screens. handleInternal switches on the scheme, then on the host.
 * It opens car detail for opencardetail, opens the car market for opencarmarket, and ignores any
 * other URI. The callback gets 200 after a URI is handled or ignored, and 500 only when an
 * exception reaches the outer catch.
 */
package com.selvovel.commonmodules.global;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.MarketRouterUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.support.appupdate.common.utils.GsonUtils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;

/**
 * 二手车uri的路由控制处理
 */
public class UsedCarPushUriHandler extends UriHandler {

    @Override
    public void handleInternal(UriRequest request, UriCallback callback) {
        try {
            Uri uri = request.getUri();
            String uriScheme = uri.getScheme();
            String uriHost = uri.getHost();
            StringBuilder sb = new StringBuilder();
            sb.append("uriScheme:");
            sb.append(uriScheme);
            sb.append("urlHost:");
            sb.append(uriHost);
            String uriInfo = sb.toString();
            // Both scheme and host must be non-null, because a switch on a null string throws.
            if (uriScheme != null && uri.getHost() != null) {
                switch (uriScheme) {
                    case "usedcarpush":
                        switch (uriHost) {
                            case "opencardetail":
                                String carId = uri.getQueryParameter("carid");

                                if (!StringUtils.isEmpty(carId)) {
                                    DefaultUriRequest defaultUriRequest = null;
                                    defaultUriRequest = new DefaultUriRequest(request.getContext(), XRouterConstant.getUri("carDetail", "/carDetail"));
                                    defaultUriRequest.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
                                    defaultUriRequest.putExtra("car_id", carId);
                                    defaultUriRequest.putExtra("from_pid", "u2_0");
                                    defaultUriRequest.start();
                                }
                                break;

                            case "opencarmarket":
                                try {
                                    // Starts empty, so the market opens with no bubbles when
                                    // qipaoList is absent.
                                    ArrayList<BubbleBean> tempList = new ArrayList<>();
                                    String qipaoList = uri.getQueryParameter("qipaoList");
                                    if (!StringUtils.isEmpty(qipaoList)) {
                                        // qipaoList is read as a JSON array and parsed with the
                                        // full list type, so its elements become BubbleBean
                                        // objects.
                                        tempList = (ArrayList<BubbleBean>) GsonUtils.getGson().fromJson(qipaoList, new TypeToken<ArrayList<BubbleBean>>() {
                                        }.getType());
                                    }
                                    MarketRouterUtils.goToMarket(request.getContext(), tempList);
                                } catch (Exception e) {
                                    // Parse or navigation failures are swallowed here, so the
                                    // outer handler still reports 200.
                                    e.printStackTrace();
                                }

                                break;
                        }
                        break;
                }
            }
            callback.onComplete(200);
        } catch (Exception e) {
            callback.onComplete(500);
        }
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        // Because every request is accepted, the switch in handleInternal is the only filter.
        return true;
    }
}
