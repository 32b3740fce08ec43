/*
 * Wraps a StatusViewManager that the constructor creates and every method shares. The show methods
 * call its onLoading, onLoading_light, onFailure or onEmpty. Every hide alias ends in hideLoading,
 * which calls onSuccess and also hides viewEmpty. The retry button is wired once to
 * mRetryListener, so the listener can be set or replaced later without rebinding.
 */
package com.selvovel.commonmodules.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * 页面容器上的状态层：加载中、无网络（可重试）、无数据。由 StatusViewManager 把这些层加进容器，
 * 平时都隐藏，内容直接可见。
 */
public class LoadingHelper {

    public final StatusViewManager mStatusViewManager;
    public final ViewGroup mRoot;
    public final LayoutInflater mInflater;
    public View.OnClickListener mRetryListener;

    public LoadingHelper(ViewGroup root, LayoutInflater inflater) {
        // The shorter constructors pass -1 for the margin and no-network layout they don't take,
        // and null for a missing scroll view; StatusViewManager decides what those values select.
        this(-1, null, root, inflater, -1);
    }

    public LoadingHelper(View scrollView, ViewGroup root, LayoutInflater inflater) {
        this(-1, scrollView, root, inflater, -1);
    }

    public LoadingHelper(View scrollView, ViewGroup root, LayoutInflater inflater, int noNetworkLayout) {
        this(-1, scrollView, root, inflater, noNetworkLayout);
    }

    public LoadingHelper(int bottomMargin, View scrollView, ViewGroup root, LayoutInflater inflater) {
        this(bottomMargin, scrollView, root, inflater, -1);
    }

    public LoadingHelper(int bottomMargin, View scrollView, ViewGroup root, LayoutInflater inflater, int noNetworkLayout) {
        mRoot = root;
        mInflater = inflater;
        mStatusViewManager = new StatusViewManager(bottomMargin, scrollView, root, inflater, noNetworkLayout);
        // The click reads mRetryListener at click time, so the listener set most recently, whether
        // by setOnRetryClickListener or showRetry, is the one called; with none set, the click
        // does nothing.
        mStatusViewManager.viewNoNetworkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
    }

    public void showLoading() {
        mStatusViewManager.onLoading();
    }

    public void showLoadingView() {
        showLoading();
    }

    /** 半透明的加载层，底下的内容仍可见 */
    public void showLoadingDialog() {
        mStatusViewManager.onLoading_light();
    }

    public void show() {
        showLoading();
    }

    /** 收起加载层与无网络层，露出内容 */
    public void hideLoading() {
        mStatusViewManager.onSuccess();
        // viewEmpty stays null until a no-data layer is installed, hence the check.
        if (mStatusViewManager.viewEmpty != null) {
            mStatusViewManager.viewEmpty.setVisibility(View.GONE);
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hide() {
        hideLoading();
    }

    public void dismiss() {
        hideLoading();
    }

    public void showContent() {
        hideLoading();
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    /** 显示无网络层，点“重新加载”时调用 listener */
    public void showRetry(View.OnClickListener listener) {
        mRetryListener = listener;
        mStatusViewManager.onFailure();
    }

    public void showNoNetwork() {
        mStatusViewManager.onFailure();
    }

    /** 用 layoutId 作为无数据层 */
    public void addNoDataView(ViewGroup root, int layoutId) {
        mStatusViewManager.setEmptyTypeByLayoutId(root, layoutId);
    }

    /** 用通用的空页面作为无数据层，换上给定的图标和文字 */
    public void initNoDataView(ViewGroup root, int iconRes, String message) {
        // Always installs base_fragment, replacing any layer set by addNoDataView, and then fills
        // in its icon and text; that layout must contain empty_icon and empty_msg.
        mStatusViewManager.setEmptyTypeByLayoutId(root, R.layout.base_fragment);
        View empty = mStatusViewManager.viewEmpty;
        ((ImageView) empty.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        ((TextView) empty.findViewById(R.id.empty_msg)).setText(message);
    }

    /** 显示无数据层；还没有设过时先用通用的空页面 */
    public void showNoData() {
        // Installs the default layer on mRoot only on first use; a layer installed earlier by
        // initNoDataView or addNoDataView is kept.
        if (mStatusViewManager.viewEmpty == null) {
            mStatusViewManager.setEmptyTypeByLayoutId(mRoot, R.layout.base_fragment);
        }
        // onSuccess, the same call hideLoading uses to drop the other layers, runs before onEmpty
        // so that only the no-data layer remains.
        mStatusViewManager.onSuccess();
        mStatusViewManager.onEmpty();
    }

    public void showEmpty() {
        showNoData();
    }
}
