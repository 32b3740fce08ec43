/*
 * Hands the market pages their locally kept car-id lists and a web-view launcher. The history
 * provider is an adapter over MSeenDAOImpl that turns its MSeenBean rows into LocalVehidleListBean
 * copies. The collection provider is MCollectDAOImpl returned directly. startWebView routes to the
 * web page with the caller's extras.
 */
package com.selvovel.modules.manager;

import android.content.Context;
import android.content.Intent;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.dao.impl.MCollectDAOImpl;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.bean.MSeenBean;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the market pages take from the app: the locally kept car-id lists (browsing history,
 * collection) and the web page.
 */
public class LocalDataManager {
    private static final LocalDataManager sInstance = new LocalDataManager();

    public static LocalDataManager getInstance() {
        return sInstance;
    }

    /** The browsing history (MSeenDAOImpl) as a list provider. */
    public BaseLocalListDAO getHistoryProvider() {
        // A fresh adapter is returned on each call, holding only the MSeenDAOImpl reference.
        return new BaseLocalListDAO() {
            final MSeenDAOImpl seen = MSeenDAOImpl.getInstance();

            @Override
            public String getRequestParams() {
                return seen.getRequestParams();
            }

            @Override
            public boolean add(String vId) {
                // The mutators always report true, whatever the store did, so callers can't learn
                // from them whether a row changed.
                seen.add(vId);
                return true;
            }

            @Override
            public boolean addAll(String[] vIds) {
                // Ids are added one at a time in array order. An empty array changes nothing and
                // still returns true.
                for (String vId : vIds) seen.add(vId);
                return true;
            }

            @Override
            public boolean remove(String vId) {
                seen.remove(vId);
                return true;
            }

            @Override
            public boolean removeAll(String[] vIds) {
                // Several ids are removed through one removeList call rather than a loop.
                seen.removeList(Arrays.asList(vIds));
                return true;
            }

            @Override
            public boolean isExist(String vId) {
                // A linear scan over every stored row. Rows with a null vId are skipped, so
                // isExist(null) is false.
                for (MSeenBean bean : seen.getAll()) if (bean.vId != null && bean.vId.equals(vId)) return true;
                return false;
            }

            @Override
            public int getCount() {
                return seen.getCount();
            }

            @Override
            public List<? extends LocalVehidleListBean> getAll() {
                // The returned list holds new objects, so adding or removing entries in it leaves
                // the history unchanged.
                List<LocalVehidleListBean> all = new ArrayList<>();
                for (MSeenBean bean : seen.getAll()) {
                    LocalVehidleListBean item = new LocalVehidleListBean();
                    item.vId = bean.vId;
                    item.time = bean.time;
                    all.add(item);
                }
                return all;
            }

            @Override
            public void clear() {
                seen.clear();
            }
        };
    }

    /** The collected cars. */
    public BaseLocalListDAO getCollectProvider() {
        return MCollectDAOImpl.getInstance();
    }

    /** Opens the web page (route webView) with the intent's extras (webview_goto_url, title ...). */
    public void startWebView(Context context, Intent intent) {
        // "webView" serves as both host and path. The intent must be non-null, and when it has no
        // extras the page opens with none.
        DefaultUriRequest request = new DefaultUriRequest(context, XRouterConstant.getUri("webView", "/webView"));
        if (intent.getExtras() != null) request.putExtras(intent.getExtras());
        request.start();
    }
}
