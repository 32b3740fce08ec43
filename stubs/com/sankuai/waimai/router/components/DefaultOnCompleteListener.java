// Stand-in for WMRouter's DefaultOnCompleteListener: logs the requests that could not be opened.
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

public class DefaultOnCompleteListener implements OnCompleteListener {
    public static final DefaultOnCompleteListener INSTANCE = new DefaultOnCompleteListener();

    @Override
    public void onSuccess(UriRequest request) {
    }

    @Override
    public void onError(UriRequest request, int resultCode) {
        // Only logs; WMRouter's version shows the user a toast.
        Log.w("WMRouter", "could not open " + request + ": " + resultCode);
    }
}
