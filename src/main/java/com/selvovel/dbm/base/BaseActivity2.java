package com.selvovel.dbm.base;

import android.app.Activity;
import android.os.Bundle;
import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.dbmbase.R;

/**
 * Base of the module's screens: lays the page's state views (loading, no data, error, no network)
 * over its content, and takes the results that the HTTP callbacks report (load finished, data or
 * network error). The state views retry through the listener set by setStateClickListener.
 * It is a support-library FragmentActivity, as the pages use the support fragments; the support
 * AppCompatActivity cannot run on the androidx resources that the app is built with.
 */
public abstract class BaseActivity2 extends FragmentActivity {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_NO_DATA = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NET = 4;

    private View contentView;
    private View stateLayer;
    private View loadingView;
    private ViewGroup noDataView;
    private View errorView;
    private View noNetView;
    private boolean loading = false;
    private int status = STATUS_LOADING;

    /**
     * Puts the page layout and the state layer into one frame and makes it the content view.
     */
    protected View setupContent(int layoutId) {
        FrameLayout root = new FrameLayout(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(layoutId, root, false);
        root.addView(contentView);
        stateLayer = inflater.inflate(R.layout.dbm_page_state, root, false);
        root.addView(stateLayer);
        loadingView = stateLayer.findViewById(R.id.llLoading);
        noDataView = (ViewGroup) stateLayer.findViewById(R.id.llNoData);
        errorView = stateLayer.findViewById(R.id.llError);
        noNetView = stateLayer.findViewById(R.id.llNoNet);
        setContentView(root);
        setStatus(loading ? STATUS_LOADING : STATUS_CONTENT);
        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public BaseActivity2 getBaseActivity() {
        return this;
    }

    public Activity getContext() {
        return this;
    }

    /**
     * Whether the page starts with the loading view; set before the first request.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading && status == STATUS_LOADING) {
            setStatus(STATUS_CONTENT);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Shows one of the STATUS_ views, or only the content for STATUS_CONTENT.
     */
    public void setStatus(int status) {
        this.status = status;
        if (stateLayer == null) {
            return;
        }
        loadingView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(status == STATUS_NO_DATA ? View.VISIBLE : View.GONE);
        errorView.setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        noNetView.setVisibility(status == STATUS_NO_NET ? View.VISIBLE : View.GONE);
        stateLayer.setVisibility(status == STATUS_CONTENT ? View.GONE : View.VISIBLE);
        contentView.setVisibility(status == STATUS_CONTENT || status == STATUS_LOADING ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the loading view, starting topOffset pixels below the top so a title bar stays usable.
     */
    public void showLoading(int topOffset) {
        if (stateLayer != null) {
            ((ViewGroup.MarginLayoutParams) stateLayer.getLayoutParams()).topMargin = topOffset;
            stateLayer.requestLayout();
        }
        setStatus(STATUS_LOADING);
    }

    /**
     * Hides the loading view; with showContent the other state views go too.
     */
    public void hideLoading(boolean showContent) {
        if (showContent || status == STATUS_LOADING) {
            setStatus(STATUS_CONTENT);
        }
    }

    public void showLoadingView(boolean hideContent) {
        setStatus(STATUS_LOADING);
        if (hideContent && contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With show the content comes back; without it the content is hidden and no state view shown.
     */
    public void showContent(boolean show) {
        setStatus(STATUS_CONTENT);
        if (!show && contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    public void showContentView(boolean show) {
        showContent(show);
    }

    public void showNoData() {
        setStatus(STATUS_NO_DATA);
    }

    /**
     * Replaces what the no-data view shows with the page's own empty view.
     */
    public void setNoData(View view) {
        if (noDataView != null) {
            noDataView.removeAllViews();
            noDataView.addView(view);
        }
    }

    public void showError() {
        setStatus(STATUS_ERROR);
    }

    public void showErrorView() {
        showError();
    }

    /**
     * The error view with the page-missing text.
     */
    public void showNotFound() {
        if (errorView != null) {
            ((TextView) errorView.findViewById(R.id.tv_error)).setText(R.string.dbm_page_not_found);
        }
        setStatus(STATUS_ERROR);
    }

    public void showNoNetView() {
        setStatus(STATUS_NO_NET);
    }

    public void setStateClickListener(View.OnClickListener listener) {
        if (stateLayer != null) {
            noDataView.setOnClickListener(listener);
            errorView.setOnClickListener(listener);
            noNetView.setOnClickListener(listener);
        }
    }

    /**
     * Called by the HTTP callbacks when a request has answered: the loading view goes.
     */
    public void setLoadFinished(boolean finished) {
        if (finished && status == STATUS_LOADING) {
            setStatus(STATUS_CONTENT);
        }
    }

    public void onDataError() {
        setStatus(STATUS_ERROR);
    }

    public void onNetworkError() {
        setStatus(STATUS_NO_NET);
    }

    /**
     * Shows or hides the action bar of the theme, when it has one.
     */
    public void setTopBarVisible(boolean visible) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Full screen without the status bar, for the big-picture mode.
     */
    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
