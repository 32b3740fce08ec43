/*
 * Shows search suggestions for the typed keyword and sends the user's choice onward. onWordChange
 * stores the input, type and origin, then posts the trimmed, URL-encoded keyword to the car-series
 * or question tip endpoint. Current replies reach initTipsUI, which parses them into SearchTip
 * rows for the adapter or clears the list and sets an empty-result message. A tapped car tip, or a
 * typed word submitted through onEnterClick, goes to mListener. A tapped question opens its detail
 * page through the router. Replies use the views and adapter made in onCreateView, so that method
 * must run before any reply arrives.
 */
package com.selvovel.u2market.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.SearchTipsAdapter;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.u2market.listener.OnEnterClickListener;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

public class SearchTipsFragment extends BaseFragment implements OnEnterClickListener {
    /**
     * Set by every onWordChange call; item taps branch on it, and a value other than 0 or 2 makes
     * a tap do nothing.
     */
    public int search_type = 0;//0查车，2查问题，默认查车；
    public SearchTipsAdapter adapter;// 搜索建议
    public ListView lvTips;
    public RelativeLayout vsSearchResultEmpty;
    /**
     * When null, car-tip taps and enter clicks skip both the analytics event and the callback;
     * question taps still open the detail page.
     */
    public OnChooseTipsListener mListener;
    public TextView tvDirectStatusNull;
    /**
     * Origin tag from the latest onWordChange; it decides which analytics events a question tap
     * sends.
     */
    public String mFrom;
    /**
     * Last raw, untrimmed keyword passed to onWordChange. Replies are compared with it to drop
     * stale results, and it is added to car click events.
     */
    public String mInputWord = "";


    public void setListener(OnChooseTipsListener listener) {
        this.mListener = listener;
    }

    /**
     * Gets either a tapped list item or a tip that onEnterClick builds from the typed word.
     */
    public interface OnChooseTipsListener {
        void onChooseTips(SearchTip tips);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_search_tips, container, false);
        lvTips = (ListView) root.findViewById(R.id.lv_tips);
        vsSearchResultEmpty = (RelativeLayout) root.findViewById(R.id.x_capture_view_stub);
        tvDirectStatusNull = (TextView) root.findViewById(R.id.tv_null_direct_status);//搜索结果为空
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions start at 0, so rank is position + 1: a tap on the third row sends a
                // keyword plus "/rank=3".
                SearchTip tip = adapter.getItem(position);
                String keywordString = tip.getKeyword();
                if (search_type == 0) {
                    // These static search fields are set on every car-tip tap, even when mListener
                    // is null and no callback follows.
                    SearchConstant.SEARCHTYPE = SearchConstant.ISSUGGESTITEM;
                    SearchConstant.SS_SEARCHINFO = "word=" + keywordString + "/rank=" + (position + 1);
                    if (mListener != null) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "search_car_click#word=" + keywordString + "/rank=" + (position + 1) + "/type=2/input_word=" + mInputWord, "u2_20");
                        mListener.onChooseTips(tip);
                    }
                }


                // A question tap opens the detail page whether or not mListener is set.
                if (2 == (search_type)) {//点击问答 打开详情

                    if (mFrom != null && "search_from_baodian".equals(mFrom)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "search_select_baodian#rank=" + (position + 1), "u2_22");//点击车源宝典结果项
                    } else {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "search_select_qa#rank=" + (position + 1), "u2_22");//点击问答结果项
                    }

                    String question_id = adapter.getItem(position).getQuestion_id();
                    tip.getTitle();
                    // The literal "1".equals(...) form gives false for null or any other value, so
                    // the pump flag is set only for exactly "1".
                    String qa_status_bool = tip.getQa_status_bool();

                    DefaultUriRequest request = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView"));
                    request.putExtra("tag", "2");
                    // The detail URL comes from the question id through the global URL config,
                    // then passes through URLUtils.contactFromApp before it goes in as an extra.
                    request.putExtra("webview_goto_url", URLUtils.contactFromApp(Global.urlConfig.getUrl_question_details_shareurl(question_id)));
                    request.putExtra("SHOW_SHARE_BUTTON", 0);
                    request.putExtra("webview_pump_show", "1".equals(qa_status_bool));
                    request.activityRequestCode(-1);
                    request.putExtra("prev_class_name", getClass().getSimpleName());
                    request.overridePendingTransition(R.anim.zoom_enter, R.anim.push_out_to_left);
                    request.start();


                    // A second event is sent after the launch, only for these two origins; any
                    // other origin sends nothing more here.
                    if ("search_from_baodian".equals(mFrom)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "search_bar_baodian", "u2_6");
                    } else if ("search_from_baodian_wenda".equals(mFrom)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "search_bar_qa", "u2_23");
                    }

                }

            }
        });


        // The click listener above reads adapter only at tap time, so it is fine for initUI to
        // create the adapter afterwards.
        initUI();
        return root;
    }


    @Override
    public void onClick(View view) {

    }

    public void initUI() {
        // Starts with a null list and is cleared, so the list shows nothing until the first reply
        // fills it.
        adapter = new SearchTipsAdapter(null, getActivity());
        if (adapter != null) {
            adapter.clear();
            lvTips.setAdapter(adapter);

        }
    }

    /**
     * 搜索词变化
     *
     * @param pContext
     * @param keyword
     */
    public void onWordChange(Context pContext, String keyword, final int searchType, String from) {
        // Overwritten on each call, so taps use the type and origin of the latest call even while
        // the list still shows older rows.
        mFrom = from;
        search_type = searchType;
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        // keyword must be non-null. Only the request parameter is trimmed and encoded; the stored
        // input keeps its spaces.
        final String word_new = ApiKeyUtils.rawUrlEncode(keyword.trim());
        this.mInputWord = keyword;
        // Captured for the callbacks. The stale check uses exact string equality, so "ab " and
        // "ab" count as different inputs.
        final String requestWord = keyword;
        params.put("keyword", word_new);


        // The car-series tip URL is the default; only case 2 swaps in the question URL, so any
        // other searchType queries car tips.
        UrlBean urlBean = Global.urlConfig.url_search_tip();


        switch (searchType) {
            case 0: {
                urlBean = Global.urlConfig.url_search_tip();//车系搜索
                break;
            }

            case 2: {
                urlBean = Global.urlConfig.url_search_questiontip();//问题搜索
                break;
            }
        }


        // Every keystroke starts an independent request; a reply is applied only if its word is
        // still the current input, so a slower earlier reply cannot overwrite a newer one.
        HttpSender.sendPost(urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String response, String message) {
                if (!requestWord.equals(mInputWord)) {
                    return;
                }
                initTipsUI(response, searchType, word_new);//搜车搜问题的时更新list界面
            }

            @Override
            public void onFailure(int code, Exception exception, String response, String errormesg) {
                if (!requestWord.equals(mInputWord)) {
                    return;
                }
                // A failure for the current word is handled like an empty result: rows are cleared
                // and the message text is chosen by type.
                if (adapter == null) {
                    return;
                }
                adapter.clear();
                vsSearchResultEmpty.setVisibility(View.GONE);
                // For types other than 0 and 2 the message text is left as it was.
                switch (searchType) {
                    case 0: {
                        tvDirectStatusNull.setText("哎呀，小优没有找到相关的车源\n建议您尝试搜索其他品牌的车系哦");
                        break;
                    }
                    case 2: {
                        tvDirectStatusNull.setText("哎呀，小优没有找到相关的问题\n建议您尝试搜索其他更简短的搜索词");
                        break;
                    }
                }

            }
        });


    }


    public final void initTipsUI(String response, int searchType, String word) {
        // An anonymous TypeToken subclass keeps the generic type JsonBean<List<SearchTip>>, which
        // a class literal would lose to erasure, so Gson can build typed SearchTip items.
        Type type = new TypeToken<JsonBean<List<SearchTip>>>() {
        }.getType();

        JsonBean<List<SearchTip>> bean = U2Gson.getInstance().fromJson(response, type);
        List<SearchTip> list = bean.getData();


        // A null data field and an empty list both lead to clearing the adapter and setting the
        // type's message; other types leave the text unchanged.
        if (list == null || list.size() == 0) {
            switch (searchType) {
                case 0: {
                    tvDirectStatusNull.setText("哎呀，小优没有找到相关的车源\n建议您尝试搜索其他品牌的车系哦");
                    break;
                }
                case 2: {
                    tvDirectStatusNull.setText("哎呀，小优没有找到相关的问题\n建议您尝试搜索其他更简短的搜索词");
                    break;
                }
            }

            vsSearchResultEmpty.setVisibility(View.GONE);
            adapter.clear();

        } else {
            // The adapter is given the search type before the list so the new rows are drawn for
            // that type.
            lvTips.setVisibility(View.VISIBLE);
            vsSearchResultEmpty.setVisibility(View.GONE);
            adapter.setSearchCar(searchType);
            adapter.setList(list);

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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * keyword must be non-null. Input that is blank after trimming shows a toast and stops here.
     */
    @Override
    public void onEnterClick(String keyword, int searchType) {
        if (TextUtils.isEmpty(keyword.trim())) {
            XinToast.makeText(getActivity(),
                    "请输入关键词再进行搜索~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only car search with a listener does anything more, so pressing enter during question
        // search only checks for a blank word.
        if (mListener != null && searchType == 0) {

            SearchConstant.SEARCHTYPE = SearchConstant.INPUTSEARCH;
            // The tip holds the untrimmed word. Enter type "1" and the event's type=1 mark typed
            // input, where item taps send type=2.
            SearchTip tip = new SearchTip(keyword, "", null, null);
            tip.setEnterType("1");
            SSEventUtils.sendGetOnEventUxinUrl("c", "search_car_click#word=" + keyword + "/type=1/input_word=" + keyword, "u2_20");
            mListener.onChooseTips(tip);
        }
    }
}
