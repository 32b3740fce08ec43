/*
 * Shows a question-and-answer or article detail page in a WebView, choosing its request endpoints,
 * statistics page id, parameter names and default title from the intent's tag ("1", "2" or "3").
 * onCreate reads the intent, binds views and calls initUI, which works out the item id (from the
 * URL when none was passed) and loads the page. Each finished page load works out the id again
 * from the current URL and, for a logged-in user, fetches the follow or collect status that drives
 * the focus icon, the share content and the toggle request. Page titles are cached in titleMap
 * under the MD5 of the URL, filled from the intent or from the page through the JavaScript bridge.
 * Links to che<digits>.html pages open a native car detail screen, and WebView downloads are saved
 * to external storage by a background task and then opened with a viewer chosen by file extension.
 */
package com.selvovel.homemine.mine.questionanswer.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareAllUtils;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OpenAppLinkData;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.BibleFocusOrCollectionBean;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.PumpAskDialogActivity;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 首页问答对评详情和资讯详情页面
 */

public class MyBibleWebViewActivity extends BaseWebViewActivity {

    /**
     * Bound in findView; the WebView also receives the download listener and both JavaScript
     * bridges in showWebView.
     */
    public X5ProgressWebView wvView;
    public ViewGroup vgContainer;
    public TopBarLayout mTop_bar;
    public TextView tvTitle;
    public String webtitle;

    /**
     * The share and focus icons; both are hidden together in initUI when the intent turns off
     * webview_pump_allshow.
     */
    public ImageView iv_share, iv_foucs;

    public String gotoUrl; // 当前页面要打开的是哪个地址
    public boolean isTitleConstant; // 当前页面是否使用的是上个页面传过来的标题（true：使用，不再更新标题）
    /**
     * Keys are MD5 digests of page URLs and values are page titles. initUI stores the first page's
     * title from the intent, JavaScripdtObject.setTitle stores titles reported by later pages, and
     * setTitleByMap reads them.
     */
    public HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Read only by onBackPressed: while true, back closes the screen instead of stepping back
     * through the WebView history.
     */
    public boolean isTwiceLoading = false; // 是否是二次加载一个页面
    /**
     * Set from the statistics data passed to openAppLink. It takes precedence over an artid found
     * in a car link's query string and is sent with the marketing statistics event.
     */
    public String myArtid;

    /**
     * Created on the first share and reused, so each share overwrites the fields of the same bean.
     */
    public ShareBean shareBean;
    /**
     * Consumed and cleared in onActivityResult for request code 1, so each callback receives
     * exactly one value.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Used by onActivityResult only when a successful result carries no data Intent.
     */
    public String mCameraFilePath;

    public Button bt_pop; // 搬运
    public boolean isPump_show = false; // 搬运是否展示
    public boolean isPump_allshow = true; // 收藏，分享是否展示
    /**
     * Null until getFocusOrCollectionData parses a response. Its status "1" means followed or
     * collected and "2" means not. The focus tap does nothing while it is null or its status is
     * empty.
     */
    public BibleFocusOrCollectionBean mBibleFocusOrCollectionBean; // 关注收藏请求数据
    public String mDefaultTitle = ""; // 默认title
    public Dialog mSucceedDialog;
    /**
     * Debounces the focus icon; a second tap within 2000 ms is dropped.
     */
    public FastClickUtils mFastClickUtils;
    /**
     * Tags 1 and 2 use the question endpoints with a question_id parameter. Tag 3 uses the article
     * endpoints with an arctile_id parameter, the article id parser, the default title and the
     * page id u2_58.
     */
    public String mTag = "1"; // 1-车问什么收藏（详情页右上角）2-车问什么关注（详情页右上角）3-汽对资讯收藏
    /**
     * Filled from the intent, otherwise parsed from gotoUrl in initUI, and replaced after any page
     * load whose URL yields an id.
     */
    public String mWebview_bible_id = ""; // 3-汽对资讯id --- 用来传给发布问题页面 (关注收藏接口关注收藏id)
    /**
     * Set by openAppLink when it opens the marketing page itself. The next
     * shouldOverrideUrlLoading call consumes it once and returns true, so the WebView does not
     * follow that link as well.
     */
    public boolean isRunOpenAppLink = false;// 是否独立营销落地页

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findView, because findViewById returns views from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bible_webview);

        findView();

        // Hands vgContainer to the base class's status layout, whose status is later set to
        // loading, no-network or success.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);

        mFastClickUtils = new FastClickUtils();

        // Missing string extras come back as null. Missing booleans fall back to their defaults:
        // the title is not fixed, the ask button is hidden, and the focus and share icons are
        // shown.
        Intent intent = getIntent();
        webtitle = intent.getStringExtra("webview_tv_title");
        gotoUrl = intent.getStringExtra("webview_goto_url");
        intent.getStringExtra("url_post");
        intent.getStringExtra("origin");
        isTitleConstant = intent.getBooleanExtra("webview_tv_constant_title", false);
        mWebview_bible_id = intent.getStringExtra("webview_bible_id");
        isPump_show = intent.getBooleanExtra("webview_pump_show", false);
        isPump_allshow = intent.getBooleanExtra("webview_pump_allshow", true);
        mTag = intent.getStringExtra("tag");

        // initUI needs the views bound by findView and the fields read from the intent, so it must
        // run after both.
        initUI();
        initDefaultView();
        setClickListener();

    }

    /**
     * Sets up the no-network page's image, texts and refresh button. Its reload runs initUI again,
     * which checks the network once more before loading.
     */
    public final void initDefaultView() {

        setNonetView(R.drawable.ic_empty_state_network,
                "网络开小差了",
                "别紧张，试试看刷新页面",
                "刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {

            @Override
            public void onReload(View v, int type) {
                // Only the no-network page's reload button retries; other views that report a
                // reload are ignored.
                if (v.getId() == com.selvovel.commonmodules.R.id.nonet_reload) {
                    initUI();
                }
            }
        });
    }

    /**
     * Binds the top bar and the content views. The back button goes through onBackPressed, so the
     * history and push-entry rules apply to it too. The refresh button reloads whatever page the
     * WebView is showing, not gotoUrl.
     */
    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
        CommonSimpleTopBar csTopBar = mTop_bar.getCommonSimpleTopBar();
        tvTitle = csTopBar.setLeftGroupAndListener(R.drawable.icon_top_left_back, "返回",
                new CommonSimpleTopBar.LeftTextClickListener()
        {

            @Override
            public void onClick(View v) {
                MyBibleWebViewActivity.this.onBackPressed();
            }
        }).setRightImageResource(R.drawable.new_ic_top_bar_refresh)
                .setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {

                    @Override
                    public void onClick(View v) {
                        wvView.reload();
                    }
                }).getTitleTextView();
        // Keeps the title on a single line of at most nine ems, with an ellipsis at the end.
        tvTitle.setSingleLine(true);
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        vgContainer = findViewById(R.id.vg_container);
        iv_share = findViewById(R.id.iv_share);
        wvView = findViewById(R.id.wv_view);
        iv_foucs = findViewById(R.id.iv_foucs);
        bt_pop = findViewById(R.id.bt_pop);
    }

    /**
     * Fills mWebview_bible_id when the intent gave none. Tags 1 and 2 try the qa/detail pattern
     * first and then qa/ask_result; tag 3 uses the article pattern and sets the default title. For
     * example, with tag 1 and gotoUrl ending "/qa/detail/123?from=x", the id becomes "123". The
     * method then shows the page or the no-network state and sets the visibility of the action
     * buttons.
     */
    @Override
    public void initUI() {
        switch (mTag) {
            case "1":
                if (TextUtils.isEmpty(mWebview_bible_id)) {
                    if (!TextUtils.isEmpty(getQuestionIdFromUrl(gotoUrl))) {
                        mWebview_bible_id = getQuestionIdFromUrl(gotoUrl);
                    } else if (!TextUtils.isEmpty(getAskQuestionIdFromUrl(gotoUrl))) {
                        mWebview_bible_id = getAskQuestionIdFromUrl(gotoUrl);
                    }
                }
                break;
            case "2":
                if (TextUtils.isEmpty(mWebview_bible_id)) {
                    if (!TextUtils.isEmpty(getQuestionIdFromUrl(gotoUrl))) {
                        mWebview_bible_id = getQuestionIdFromUrl(gotoUrl);
                    } else if (!TextUtils.isEmpty(getAskQuestionIdFromUrl(gotoUrl))) {
                        mWebview_bible_id = getAskQuestionIdFromUrl(gotoUrl);
                    }
                }
                break;
            case "3":
                if (TextUtils.isEmpty(mWebview_bible_id)) {
                    mWebview_bible_id = getArticleIdFromUrl(gotoUrl);
                }
                mDefaultTitle = "资讯详情";
                break;
        }
        // Caches the intent's title under the MD5 of the first URL, so setTitleByMap finds it
        // without asking the page, as long as the page finishes at that same URL.
        titleMap.put(MD5Util.MD5(gotoUrl), webtitle);// 把一级页面的title放在map中
        tvTitle.setText(webtitle);
        wvView.hideProgress();
        // 如果有网络加载内容，如果没网络加载，也显示加载失败
        if (NetworkUtils.isNetworkAvailable(getThis())) {
            // With no network the page is not loaded. The status layout shows its no-network view,
            // and the title falls back to mDefaultTitle, which stays empty unless the tag is 3.
            showWebView();
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            tvTitle.setText(mDefaultTitle);
        }
        String ss = "isPump_show------" + isPump_show;
        // INVISIBLE keeps the button's space in the layout, whereas the icons below use GONE and
        // give their space up.
        if (isPump_show) {
            bt_pop.setVisibility(View.VISIBLE);
        } else {
            bt_pop.setVisibility(View.INVISIBLE);
        }
        // The icons are only ever hidden here; nothing in this method shows them again when the
        // flag is true.
        if (!isPump_allshow) {
            iv_foucs.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same per-tag rules as initUI, but has no intent fallback. It returns "" when no
     * pattern matches or the tag is none of 1, 2 or 3.
     */
    public final String getBibleIdFromUrl(String url) {
        String bibleId = "";
        switch (mTag) {
            case "1":
                if (!TextUtils.isEmpty(getQuestionIdFromUrl(url))) {
                    bibleId = getQuestionIdFromUrl(url);
                } else if (!TextUtils.isEmpty(getAskQuestionIdFromUrl(url))) {
                    bibleId = getAskQuestionIdFromUrl(url);
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(getQuestionIdFromUrl(url))) {
                    bibleId = getQuestionIdFromUrl(url);
                } else if (!TextUtils.isEmpty(getAskQuestionIdFromUrl(url))) {
                    bibleId = getAskQuestionIdFromUrl(url);
                }
                break;
            case "3":
                bibleId = getArticleIdFromUrl(url);
                break;
        }

        return bibleId;
    }

    /**
     * Takes the text after the last "article_detail/" up to the last '?', then keeps the part
     * before any further '/'. For example, ".../article/article_detail/456/abc?x=1" gives
     * "456/abc" and then "456". A URL without the pattern, without '?' or without '/' gives "".
     */
    public final String getArticleIdFromUrl(String url) {
        String bibleId = "";
        if (!TextUtils.isEmpty(url) && url.contains("article/article_detail") &&
                url.contains("?") && url.contains("/")) {
            int start = url.lastIndexOf("article_detail") + "article_detail".length() + 1;
            int end = url.lastIndexOf('?');
            bibleId = url.substring(start, end);
            if (bibleId.contains("/")) {
                String[] split = bibleId.split("/");
                bibleId = split[0];
            }
        }

        return bibleId;
    }

    /**
     * Cuts the URL at its first '?' and returns the last '/'-separated segment of what comes
     * before. For example, ".../qa/detail/789?from=a" gives "789". String.split drops trailing
     * empty strings, so ".../qa/detail/?x" gives "detail".
     */
    public final String getQuestionIdFromUrl(String url) {
        String bibleId = "";
        if (!TextUtils.isEmpty(url) && url.contains("qa/detail") &&
                url.contains("?") && url.contains("/")) {
            String[] split = url.split("\\?");
            String path = split[0];
            if (!TextUtils.isEmpty(path)) {
                String[] segments = path.split("/");
                bibleId = segments[segments.length - 1];
            }
        }
        return bibleId;
    }

    /**
     * Uses the same cut-and-last-segment rule as getQuestionIdFromUrl, but for qa/ask_result URLs.
     * For example, ".../qa/ask_result/55?y" gives "55".
     */
    public final String getAskQuestionIdFromUrl(String url) {
        String bibleId = "";
        if (!TextUtils.isEmpty(url) && url.contains("qa/ask_result") &&
                url.contains("?") && url.contains("/")) {
            String[] split = url.split("\\?");
            String path = split[0];
            if (!TextUtils.isEmpty(path)) {
                String[] segments = path.split("/");
                bibleId = segments[segments.length - 1];
            }
        }
        return bibleId;
    }

    /**
     * Page id sent with every statistics event on this screen: "u2_58" for tag 3 and "u2_57" for
     * any other tag.
     */
    @Override
    public String getPid() {
        if ("3".equals(mTag)) {
            return "u2_58";
        } else {
            return "u2_57";
        }
    }

    /**
     * The activity itself handles all three clicks in onClick.
     */
    public final void setClickListener() {
        bt_pop.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_foucs.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The focus icon toggles follow or collect status, logging in first if
     * needed. The ask button opens the ask dialog screen with the current id and title. The share
     * icon builds the share content and shows the share board.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_foucs) {
            // Statistics are sent only for tags 3 and 2; tag 1 sends no event for this tap.
            if ("3".equals(mTag)) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "collect_information_detail",
                        getPid());
            } else if ("2".equals(mTag)) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "follow_qa_detail",
                        getPid());
            }
            if (UserUtils.isLogin()) { // 用户已登录
                // Without a loaded status the current state is unknown, so the tap is ignored
                // rather than sending a request that might toggle the wrong way.
                if (mBibleFocusOrCollectionBean == null || TextUtils.isEmpty(mBibleFocusOrCollectionBean.getStatus())) {
                    return;
                }
                // 点击事件防抖动
                if (mFastClickUtils.isFastDoubleClick(2000)) {
                    return;
                }
                // Passes the current status; focusOrCollection sends the opposite request.
                focusOrCollection(mBibleFocusOrCollectionBean.getStatus());
            } else { // 用户未登录
                // The login source is chosen by whether the ask button is shown, not by the tag.
                String loginSourceSS = isPump_show ? "u2_57" : "u2_58";
                Bundle bundle = new Bundle();
                bundle.putString("login_from_activity", "mybible_collection");
                bundle.putString("login_from_ss", loginSourceSS); // (u2_57 车问什么收藏 ， u2_58 汽对资讯收藏)
                UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                    @Override
                    public void run() {
                        // After logging in, the status is treated as "2" (not followed), so the
                        // request sent is a follow, with type "1".
                        focusOrCollection("2");
                    }
                });
            }
        } else if (id == R.id.bt_pop) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "continueasking_qa_detail", getPid());
            // Carries the current item id and page title to the ask dialog screen.
            Intent popintent = new Intent(getThis(), PumpAskDialogActivity.class);
            popintent.putExtra("webview_bible_id", mWebview_bible_id);
            popintent.putExtra("webview_tv_title", webtitle);
            startActivityForResult(popintent, 0, 0, 0);
        } else if (id == R.id.iv_share) {
            if ("3".equals(mTag)) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "share_information_detail",
                        getPid());
            } else if ("2".equals(mTag)) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "share_qa_detail",
                        getPid());
            }
            // The share bean must be filled before the board opens, because the board receives it
            // directly.
            setShareContent();
            ShowShareBoardUtils.showShareCutomBoard(layout, getThis(), shareBean, null);
        }
    }

    /**
     * The parameter is the current status. The request asks for the opposite: status "1" sends
     * type "2" to cancel, and any other value sends type "1". For example, tapping while followed
     * sends type "2"; on success the local status becomes "2", the icon switches to the
     * uncollected image and a cancel toast appears.
     */
    public void focusOrCollection(final String type) {
        TreeMap<String, String> maps = RequestParamsUtils.getBaseRequestParams();
        UrlBean urlBean = null;
        switch (mTag) {
            case "1":
                urlBean = Global.urlConfig.url_bible_qa_focus();
                maps.put("question_id", mWebview_bible_id);
                break;
            case "2":
                urlBean = Global.urlConfig.url_bible_qa_focus();
                maps.put("question_id", mWebview_bible_id);
                break;
            case "3":
                urlBean = Global.urlConfig.url_bible_information_collection();
                maps.put("arctile_id", mWebview_bible_id);
                break;
        }
        // 类型：1 ，关注／收藏， 2，取消关注／取消收藏
        maps.put("type", "1".equals(type) ? "2" : "1");

        HttpSender.sendPost(urlBean, maps, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (mBibleFocusOrCollectionBean != null) {
                    // Flips the cached status, so the next tap toggles back without fetching the
                    // status again.
                    mBibleFocusOrCollectionBean.setStatus("1".equals(type) ? "2" : "1");
                }
                // Switches on the old status: "1" means the item was just cancelled, and "2" means
                // it was just followed or collected.
                switch (type) {
                    case "1": // 取消关注／取消收藏
                        iv_foucs.setImageResource(R.drawable.icon_bibee_collect);
                        switch (mTag) {
                            case "1":
                                XinToast.showMessage("取消关注");
                                break;
                            case "2":
                                XinToast.showMessage("取消关注");
                                break;
                            case "3":
                                XinToast.showMessage("取消收藏");
                                break;
                        }
                        break;
                    case "2": // 关注／收藏成功
                        iv_foucs.setImageResource(R.drawable.icon_bibee_collected);
                        showSucceedDialog(mTag);
                        // The success dialog cannot be cancelled by the user, so this delayed task
                        // is what closes it, two seconds later, if it is still showing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mSucceedDialog && mSucceedDialog.isShowing()) {
                                    mSucceedDialog.dismiss();
                                }
                            }
                        }, 2000);
                        break;
                }
            }

            // On failure the icon and the cached status stay as they were.
            @Override
            public void onFailure(int statusCode, Exception error, String content) {
            }
        });
    }

    /**
     * Builds a new dialog on every call and replaces the previous reference. The dialog ignores
     * back presses and outside touches, and it is not shown while the activity is finishing.
     */
    public final void showSucceedDialog(String mTag) {
        mSucceedDialog = new Dialog(this, R.style.MyTransparent);
        View v = LayoutInflater.from(getThis()).inflate(R.layout.fragment_bible_collect_choice_car, null);
        mSucceedDialog.setContentView(v);
        TextView tv_collect = v.findViewById(R.id.tv_collect);// 收藏 或者 关注 提示语
        switch (mTag) {
            case "1":
                tv_collect.setText("关注成功");
                break;
            case "2":
                tv_collect.setText("关注成功");
                break;
            case "3":
                tv_collect.setText("收藏成功");
                break;
        }

        mSucceedDialog.setCanceledOnTouchOutside(false);
        mSucceedDialog.setCancelable(false);

        if (!isFinishing()) {
            mSucceedDialog.show();
        }
    }

    /**
     * Fetches the follow or collect status for the current id from the tag's endpoint. The parsed
     * bean is stored for onClick and setShareContent, and the icon is set to match: status "1"
     * shows the collected image and "2" the uncollected one.
     */
    public void getFocusOrCollectionData() {
        TreeMap<String, String> maps = RequestParamsUtils.getBaseRequestParams();
        UrlBean urlBean = null;
        switch (mTag) {
            case "1":
                urlBean = Global.urlConfig.url_bible_qa_share_focus();
                maps.put("question_id", mWebview_bible_id);
                break;
            case "2":
                urlBean = Global.urlConfig.url_bible_qa_share_focus();
                maps.put("question_id", mWebview_bible_id);
                break;
            case "3":
                urlBean = Global.urlConfig.url_bible_information_share_collection();
                maps.put("arctile_id", mWebview_bible_id);
                break;
        }

        HttpSender.sendPost(urlBean, maps, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JsonBean<BibleFocusOrCollectionBean> jsonBean = U2Gson.getInstance().fromJson
                            (content, new TypeToken<JsonBean<BibleFocusOrCollectionBean>>() {
                            }.getType());
                    if (jsonBean == null) {
                        return;
                    }

                    // Stored before the status is checked, so a response without data clears any
                    // earlier bean. That disables the focus tap and makes sharing fall back to the
                    // default content.
                    mBibleFocusOrCollectionBean = jsonBean.getData();
                    if (mBibleFocusOrCollectionBean == null || TextUtils.isEmpty(mBibleFocusOrCollectionBean.getStatus())) {
                        return;
                    }
                    String status = mBibleFocusOrCollectionBean.getStatus();
                    // 状态：1 为关注／收藏，2 为取消关注／取消收藏
                    switch (status) {
                        case "1":
                            iv_foucs.setImageResource(R.drawable.icon_bibee_collected);
                            break;
                        case "2":
                            iv_foucs.setImageResource(R.drawable.icon_bibee_collect);
                            break;
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
            }
        });
    }

    public final void setShareContent() {
        // Default share text, built from the intent title and the WebView's current URL.
        String shareContent = "#好车资讯# " + webtitle + "猛戳这里 " + wvView.getUrl();
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        // Without status data, the intent title and the default text are used. With status data,
        // the server's title, description and image URL are preferred, each falling back to the
        // defaults when empty. Both branches attach the app logo bitmap and use the current
        // WebView URL, passed through URLUtils.getUrlWithoutOs, as the target.
        if (mBibleFocusOrCollectionBean == null) {
            shareBean.setShareContent(shareContent);
            shareBean.setTitle(webtitle);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_op_logo);
            shareBean.setBitmapImage(bitmap);
            shareBean.setTargetUrl(URLUtils.getUrlWithoutOs(wvView.getUrl()));
            ShareAllUtils.init(getThis(), shareBean);
        } else {
            String title = mBibleFocusOrCollectionBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                shareBean.setTitle(title);
            } else {
                shareBean.setTitle(webtitle);
            }
            if (!TextUtils.isEmpty(mBibleFocusOrCollectionBean.getDesc())) {
                shareBean.setShareContent(mBibleFocusOrCollectionBean.getDesc());
            } else {
                shareBean.setShareContent(shareContent);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_op_logo);
            shareBean.setBitmapImage(bitmap);
            shareBean.setUrlImage(mBibleFocusOrCollectionBean.getShare_img_url());
            shareBean.setTargetUrl(URLUtils.getUrlWithoutOs(wvView.getUrl()));
            ShareAllUtils.init(getThis(), shareBean);
        }

    }

    @SuppressLint("JavascriptInterface")
    public final void showWebView() {
        if (TextUtils.isEmpty(gotoUrl)) { // 如果地址为空，直接不加载了
            return;
        }

        JavaScripdtObject javaScripdtObject = new JavaScripdtObject();

        wvView.setDownloadListener(new MyWebViewDownLoadListener());

        wvView.addJavascriptInterface(javaScripdtObject, "android");

        wvView.addJavascriptInterface(getThis(), "app");

        wvView.loadUrl(gotoUrl);

        wvView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 标题不固定时根据地址更新标题
                if (!isTitleConstant) {
                    // With a fixed title, the title given by the previous screen stays for every
                    // page.
                    setTitleByMap(url);
                }
                // Half-price pages are remembered as gotoUrl, so a later initUI, such as a
                // no-network reload, opens them again instead of the first URL.
                if (url.contains("halfprice/to_send_code") || url.contains("halfprice/member_info/")) {
                    gotoUrl = url;
                }
                if (UserUtils.isLogin()) {
                    // The id is replaced only when the current URL yields one; pages without an id
                    // keep the previous id and status.
                    if (!TextUtils.isEmpty(getBibleIdFromUrl(wvView.getUrl()))) {
                        mWebview_bible_id = getBibleIdFromUrl(wvView.getUrl());
                        getFocusOrCollectionData();
                    }
                }
                // Switches the status layout from loading, set in onPageStarted, to success.
                setWebViewStatusPageSuccessStatus();
            }

            /**
             *
             * @param url
             * @description 通过map设置标题
             */
            public final void setTitleByMap(String url) {
                // Looks up the title cached for this URL. On a miss it runs JavaScript that passes
                // document.title and this same digest to JavaScripdtObject.setTitle, which caches
                // and shows the title, so the next visit is served from the map.
                String md5 = MD5Util.MD5(url);
                String title = titleMap.get(md5);
                if (TextUtils.isEmpty(title)) {
                    String method = "javascript:window.android.setTitle(document.title, '" + md5 + "');";
                    wvView.loadUrl(method);
                } else {
                    tvTitle.setText(titleMap.get(MD5Util.MD5(url)));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The base class's scheme helper is told about every URL before the car-link
                // check.
                if (mSchemeUtils != null) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }

                //处理车详情中的H5页面跳转
                try {
                    // Handles car links. For "/che123h.html?amid=5", the file name is
                    // "che123h.html". The first 'e' is the one in "che", so pageId is "123h" and
                    // carId, cut before "h.", is "123". pageId is then cleared as non-numeric, and
                    // carId "123" is kept. For "che456.html" no "h." is present, so carId falls
                    // back to pageId "456".
                    String[] split = url.split("[?]");
                    String path = split[0];
                    String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    if (fileName.startsWith("che") && fileName.endsWith(".html")) {
                        String pageId = fileName.substring(fileName.indexOf("e") + 1, fileName.indexOf("."));
                        String carId = "";
                        if (fileName.contains("h.")) {
                            carId = fileName.substring(fileName.indexOf("e") + 1, fileName.indexOf("h."));
                        }//解析车carid和二手车车id
                        if (!TextUtils.isEmpty(pageId)) {
                            if (!MyBibleWebViewActivity.this.isNumeric(pageId)) {
                                pageId = "";
                            }
                        }
                        if (!TextUtils.isEmpty(carId)) {
                            if (!MyBibleWebViewActivity.this.isNumeric(carId)) {
                                carId = "";
                            }
                        }
                        if (TextUtils.isEmpty(carId)) {
                            carId = pageId;
                        }
                        if (!TextUtils.isEmpty(carId)) {//carid不为空
                            String amid = "";
                            String artid = MyBibleWebViewActivity.this.myArtid;
                            if (split.length >= 2) {
                                String query = split[1];
                                String[] queryParams = query.split("&");
                                for (int i = 0; i < queryParams.length; i++) {
                                    String str = queryParams[i];

                                    // Only parameters that start with the key count, and the whole
                                    // "key=value" pair is kept. For example, "amid=5" is passed on
                                    // as is, not just "5".
                                    if (str.contains("amid=") && str.indexOf("amid") == 0) {//用户id
                                        amid = str;
                                    }
                                    // A query artid is used only when openAppLink has not already
                                    // supplied myArtid.
                                    if (TextUtils.isEmpty(artid) && str.contains("artid=") && str.indexOf("artid") == 0) {//文章id
                                        artid = str;
                                    }
                                }
                            }
                            SSEventUtils.sendGetOnEventUxinUrl("c", "qa_details_car#artid="
                                    + artid, getPid());

                            Intent intent = new Intent();
                            intent.putExtra("car_id", carId);
                            intent.putExtra("artid", artid);
                            intent.putExtra("is_recommend", "0");//不是推荐
                            intent.putExtra("amid", amid);
                            String uri = XRouterConstant.getUri("carDetail", "/carDetail");
                            XRouterUtil ui = XRouterUtil.factory(MyBibleWebViewActivity.this
                                    .getThis(), uri, intent);
                            ui.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            ui.start();
                            // Returning true stops the WebView from loading the car page itself.
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // A malformed URL only skips the car routing; normal handling continues below.
                    e.printStackTrace();
                }
                if (isRunOpenAppLink) {
                    // Consumes the flag set by openAppLink, so only one navigation is suppressed.
                    isRunOpenAppLink = false;
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Shows the loading state while keeping the content visible; onPageFinished
                // switches it to success.
                mStatusLayout.setIsShowContentViewInLoadingValue(true);
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }
        });
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Checks characters from last to first and returns false at the first non-digit. For example,
     * "123h" fails at once on 'h'. An empty string passes, and Character.isDigit also accepts
     * digits from other scripts, not only 0 to 9.
     */
    public boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exposed to pages as window.android. Its methods can be called off the UI thread, which is
     * why setTitle posts the TextView update with runOnUiThread.
     */
    public class JavaScripdtObject {

        @JavascriptInterface
        public void setTitle(final String title, String urlMD5) {
            // 将标题放入map中
            titleMap.put(urlMD5, title);

            for (String str : titleMap.keySet()) {
                System.out.println(str);
            }

            // An empty title is still cached. Because setTitleByMap treats an empty cached value
            // as a miss, the page will be asked again on its next visit.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTitle.setText(title);
                }
            });
        }

        // 仿照下载方式调用系统视频播放器实现播放视频
        @JavascriptInterface
        public void vedioCar(String url) {
            // The MIME type comes from the URL's extension. For example, ".../clip.mp4" gives
            // "mp4" and then "video/mp4"; an unknown extension gives a null type.
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            Uri uri = Uri.parse(url);
            // Only http and https URLs are handed to an external player; any other scheme is
            // ignored.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeTypeFromExtension);
            startFromOwnPage(wvView, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Gives the base class the WebView this screen uses.
     */
    @Override
    public WebView getWebView() {
        return wvView;
    }

    @JavascriptInterface
    public void openAppLink(final String data) {
        try {
            OpenAppLinkData openAppLinkData = U2Gson.getInstance().fromJson(data, OpenAppLinkData.class);
            if (openAppLinkData != null && openAppLinkData.getExt() != null && openAppLinkData.getExt().getStatistics() != null) {
                myArtid = openAppLinkData.getExt().getStatistics().getArtid();
            }
            String brandid = openAppLinkData.getBrandid();
            if (openAppLinkData != null && "1".equals(openAppLinkData.getIntercept())) {//拦截跳转独立营销落地页面
                this.isRunOpenAppLink = true;
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_baodian_detail#artid="
                        + myArtid, "");
                String uri = XRouterConstant.getUri("independentMarket",
                        "/independentMarket");
                XRouterUtil xRouterUtil = XRouterUtil.factory(this, uri);
                xRouterUtil.putExtra("OpenAppLinkData", openAppLinkData);
                xRouterUtil.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                xRouterUtil.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }
        // 如果可以返回在X5WebView中返回
        if (wvView.canGoBack()) {
            if (!NetworkUtils.isNetworkAvailable(getThis())) {
                getThis().finish();
            } else {
                if (!isTwiceLoading) {
                    wvView.goBack();
                } else {
                    getThis().finish();
                }
            }

        } else {
            if (getIntent().getBooleanExtra("isFromPush", false)) { // 从推送进入时返回首页

                String ui = XRouterConstant.getUri("main", "/main");
                DefaultUriRequest request = new DefaultUriRequest(Utils
                        .getApp().getApplicationContext(), ui);
                request.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                request.start();
                finish();

            } else { // 正常情况
                finish();
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * The single progress dialog; null means none is showing.
     */
    public ProgressDialog mDialog;

    /**
     * Only creates and shows a dialog when none exists. The dismiss listener resets the field, so
     * the next download can show a new one. The dialog can be closed with back, but not by
     * touching outside it.
     */
    public final void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(getThis());
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("正在加载 ，请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });

            if (!isFinishing()) {
                mDialog.show();
            }
        }

    }

    /**
     * Dismisses the dialog and clears the field, so the task can call this safely even after the
     * user has cancelled the dialog.
     */
    public final void closeProgressDialog() {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    // 下载文件到SD卡并打开
    public static class DownloaderTask extends AsyncTask<String, Void, String> {
        public WeakReference<MyBibleWebViewActivity> mMyBibleWebViewActivity;
        public File file;

        public DownloaderTask(MyBibleWebViewActivity activity) {
            mMyBibleWebViewActivity = new WeakReference<MyBibleWebViewActivity>(activity);
        }

        @Override
        public String doInBackground(String... params) {
            MyBibleWebViewActivity activity = mMyBibleWebViewActivity.get();
            if (activity != null) {
                // The file name is the URL's last path segment, URL-decoded. For example,
                // ".../files/a%20b.pdf" gives "a b.pdf". A query string is not removed, so
                // ".../x.pdf?v=1" gives "x.pdf?v=1".
                String url = params[0];
                // 取得文件名.
                String filename = url.substring(url.lastIndexOf('/') + 1);

                // 解码文件名.
                filename = URLDecoder.decode(filename);

                File mFile = Environment.getExternalStorageDirectory();
                file = new File(mFile, filename);
                // A decoded name such as "../x" resolves outside the storage root, so the download
                // is refused.
                if (!isInsideDirectory(mFile, file)) {
                    return null;
                }
                // An existing file is treated as already downloaded and opened without fetching it
                // again.
                if (file.exists()) {
                    return filename;
                }

                InputStream input = null;
                HttpResponse response;
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet getRequest = new HttpGet(url);
                    response = httpclient.execute(getRequest);
                    // Only HTTP 200 is written; any other status returns null and produces the
                    // error toast.
                    if (200 == response.getStatusLine().getStatusCode()) {
                        input = response.getEntity().getContent();
                        // writeToSDCard returns nothing, so success is judged afterwards by
                        // whether the file now exists.
                        activity.writeToSDCard(filename, input);
                        input.close();
                        if (!file.exists()) {
                            return null;
                        }
                        return filename;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the UI thread: closes the progress dialog, then either shows the error toast or
         * shows the saved path and opens the file with a viewer chosen by getFileIntent.
         */
        @Override
        public void onPostExecute(String filename) {
            super.onPostExecute(filename);
            MyBibleWebViewActivity activity = mMyBibleWebViewActivity.get();
            if (activity != null) {
                activity.closeProgressDialog();

                if (filename == null) {
                    XinToast toast = XinToast.makeText(activity.getThis(), "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    XinToast toast = XinToast.makeText(activity.getThis(),
                            "已保存到" + this.file.getAbsolutePath(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    File mFile = Environment.getExternalStorageDirectory();
                    // Rebuilt from the returned name in the same external storage root, so it
                    // points to the same file as this.file.
                    File file = new File(mFile, filename);
                    String path = "Path=" + file.getAbsolutePath();

                    // 跳转到文件
                    Intent intent = activity.getFileIntent(file);
                    activity.startActivity(intent);
                }
            }
        }

        /**
         * Shows the progress dialog on the UI thread before doInBackground starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MyBibleWebViewActivity activity = mMyBibleWebViewActivity.get();
            if (activity != null) {
                activity.showProgressDialog();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base, so "/sdcard2/x" does not count as inside "/sdcard", and the directory itself does
     * not count either. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 自定义的文件的类型的方法
    public Intent getFileIntent(File file) {
        // Builds a VIEW intent with a file URI, the MIME type from getMIMEType, the default
        // category and FLAG_ACTIVITY_NEW_TASK.
        Uri uri = Uri.fromFile(file);
        String type = getMIMEType(file);
        String st = "type=" + type;

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * Writes only when external storage is mounted, the target lies inside its root and no file
     * with that name exists yet. The stream is copied in 2048-byte chunks, and a partially written
     * file is deleted when opening or copying fails. The input stream is left open for the caller,
     * which closes it.
     */
    public void writeToSDCard(String filename, InputStream input) {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            file = new File(sdCardDir, filename);
            if (!isInsideDirectory(sdCardDir, file)) {
                return;
            }
            if (file.exists()) {
                return;
            }
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                output.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                try {
                    output.close();
                } catch (IOException e) {

                }
            }
        }
        return;
    }

    /**
     * Starts a DownloaderTask with the download URL, or shows a toast when external storage is not
     * mounted. The other download details it receives are not used.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                XinToast toast = XinToast.makeText(getThis(), "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {

                new DownloaderTask(MyBibleWebViewActivity.this).execute(url);
            }
        }

    }

    public final String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
      /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

      /* 依扩展名的类型决定MimeType */
        if ("pdf".equals(end)) {
            type = "application/pdf";
        } else if ("m4a".equals(end) || "mp3".equals(end) || "mid".equals(end) ||
                "xmf".equals(end) || "ogg".equals(end) || "wav".equals(end)) {
            type = "audio/*";
        } else if ("3gp".equals(end) || "mp4".equals(end)) {
            type = "video/*";
        } else if ("jpg".equals(end) || "gif".equals(end) || "png".equals(end) ||
                "jpeg".equals(end) || "bmp".equals(end)) {
            type = "image/*";
        } else if ("apk".equals(end)) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }

        return type;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity after the base class has cleaned
        // up.
        UMShareAPI.get(this).release();//友盟setting
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so share callbacks complete; only request code 1
        // is handled here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (mUploadMessage == null) {
                return;
            }

            Uri result = null;
            // A successful result with data uses its URI. A successful result with no data Intent
            // is taken as a camera capture: the file at mCameraFilePath is used if it exists and
            // is announced to the media scanner. Any other case delivers null to the page.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (result == null && data == null && resultCode == RESULT_OK) {
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
}
