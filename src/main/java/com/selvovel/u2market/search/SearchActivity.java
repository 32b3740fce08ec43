/*
 * Puts the search box over two fragments: a landing fragment in fl_search_content and
 * SearchTipsFragment in fl_search_tips. The tips cover the landing only while the box holds
 * non-blank text. Each text change is fed to the tips fragment, and the enter key hands it the raw
 * text. Whichever fragment reports a choice calls back here. The activity then records in
 * SearchConstant how the search began, where needed, writes history, and finishes with result 6 or
 * 7. searchType is set once from the intent and decides both the landing fragment and what the
 * tips fragment searches.
 */
package com.selvovel.u2market.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.KeywordBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.u2market.db.SearchHistoryDao;
import com.selvovel.u2market.listener.OnChooseHistoryListener;
import com.selvovel.u2market.listener.SearchListener;
import com.selvovel.u2market.search.listener.OnHotKeyWordClickListener;

import java.util.ArrayList;

/**
 * Car search (route searchCar): the landing page (history and recommendations) and, while a word
 * is typed, its suggestions. A chosen word is kept in the history and handed back to the caller:
 * result 6 carries the keyword, result 7 the bubbles of a brand, series or model choice, both in
 * "key_search_param_bean". Opened from the question pages ("search_from" search_from_baodian or
 * search_from_baodian_wenda) it searches questions: the landing shows the hot question searches and
 * a typed word lists matching questions.
 */
public class SearchActivity extends BaseActivity implements SearchTipsFragment.OnChooseTipsListener,
        OnChooseHistoryListener, OnHotKeyWordClickListener, HotTipsFragment.KeywordClickListener, SearchListener {
    /**
     * Result codes that tell the caller which kind of SearchParamBean sits in
     * key_search_param_bean.
     */
    public static final int RESULT_KEYWORD = 6;
    public static final int RESULT_BUBBLES = 7;

    public EditText etSearch;
    public View ivClear;
    public View vgTips;
    public SearchTipsFragment tipsFragment;
    public String origin;
    /**
     * Set to true by both history callbacks just before the activity finishes.
     */
    public boolean fromHistory = false;
    public String searchFrom;
    /** 0 searches cars, 2 questions */
    public int searchType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // origin is passed to SearchFragment. For car search it is also the tag sent with every
        // suggestion request.
        origin = getIntent().getStringExtra("origin");
        searchFrom = getIntent().getStringExtra("search_from");
        // Either question-page source switches the whole screen to question search. Any other
        // value, or no value, keeps car search (searchType 0).
        if ("search_from_baodian".equals(searchFrom) || "search_from_baodian_wenda".equals(searchFrom)) {
            searchType = 2;
        }
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_search_clear);
        vgTips = findViewById(R.id.fl_search_tips);
        String title = getIntent().getStringExtra("key_search_title");
        // An empty or missing title keeps the layout's own hint.
        if (!TextUtils.isEmpty(title)) {
            etSearch.setHint(title);
        }
        ivClear.setOnClickListener(this);
        findViewById(R.id.tv_search_cancel).setOnClickListener(this);

        androidx.fragment.app.Fragment landing;
        if (searchType == 2) {
            HotTipsFragment hotTipsFragment = new HotTipsFragment();
            // Mode 2 and the source tag tell HotTipsFragment to show the hot question searches for
            // the page that opened the search.
            hotTipsFragment.setMode(2);
            hotTipsFragment.setSourceTag(searchFrom);
            landing = hotTipsFragment;
        } else {
            SearchFragment searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            args.putString("origin", origin);
            searchFragment.setArguments(args);
            // History choices and brand, series or model choices both come back to this activity
            // through these two listeners.
            searchFragment.setmOnChooseHistoryListener(this);
            searchFragment.setmOnHotKeyWordClickListener(this);
            landing = searchFragment;
        }
        tipsFragment = new SearchTipsFragment();
        tipsFragment.setListener(this);
        // commitNow adds both fragments at once, so tipsFragment is attached before the text
        // listeners below can call it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_content, landing)
                .add(R.id.fl_search_tips, tipsFragment)
                .commitNow();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // typed ignores spaces. A box holding only "  " shows the clear button, because
                // the text is not empty, but hides the tips and sends no request.
                boolean typed = !TextUtils.isEmpty(word.trim());
                ivClear.setVisibility(TextUtils.isEmpty(word) ? View.GONE : View.VISIBLE);
                vgTips.setVisibility(typed ? View.VISIBLE : View.GONE);
                if (typed) {
                    // The tag sent is searchFrom for question search and origin for car search.
                    tipsFragment.onWordChange(SearchActivity.this, word, searchType, searchType == 2 ? searchFrom : origin);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search, IME done and a hardware enter key all count. The text is passed on
                // as it stands, even when blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    tipsFragment.onEnterClick(etSearch.getText().toString(), searchType);
                    // Returning true marks the action as handled. Other actions return false and
                    // keep their default behaviour.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A typed word (enter) or a suggestion: the keyword goes back as result 6.
     */
    @Override
    public void onChooseTips(SearchTip tips) {
        // The keyword wins over the title. A suggestion with keyword "" and title "X" gives the
        // word "X".
        String word = !TextUtils.isEmpty(tips.getKeyword()) ? tips.getKeyword() : tips.getTitle();
        // Every enterType other than "1", null included, is stored and returned as type "2".
        String type = "1".equals(tips.getEnterType()) ? "1" : "2";
        // History is written before the result is returned. saveHistory skips an empty word and
        // writes on a disk thread, so finish() does not wait for the write.
        saveHistory(word, tips.getQuery(), type, null);
        // The box's current text goes back as the input word, which may differ from the chosen
        // keyword.
        returnKeyword(new KeywordBean(word, tips.getQuery(), etSearch.getText().toString(), type, tips.getEnterType()));
    }

    /**
     * A history word: SearchFragment has already stored it again as the newest entry.
     */
    @Override
    public void onChooseNotCongfigWord(String word, String query, String title, String type, String enterType, String filteUIBean) {
        fromHistory = true;
        // SearchConstant is static, so these values stay set after the activity closes, until
        // something reassigns them.
        SearchConstant.SEARCHTYPE = SearchConstant.ISCHOOSEHISTORYITEM;
        SearchConstant.SS_SEARCHINFO = "word=" + word;
        // For a history word, the word itself is both the keyword and the input word, not the
        // box's text.
        returnKeyword(new KeywordBean(word, query, word, type, enterType));
    }

    /**
     * A history word of SearchHistoryFragment (it has set SearchConstant): handed back as the keyword.
     */
    @Override
    public void onSearch(String keyword, String query, String title, String type, String enterType, String hasFilter, String filterJson) {
        fromHistory = true;
        returnKeyword(new KeywordBean(keyword, query, keyword, type, enterType));
    }

    /**
     * A hot keyword of HotTipsFragment (type 1, cars matching the word): its title goes back as
     * the keyword.
     */
    @Override
    public void onKeywordClick(SearchForHotKeywordBean keywordBean, String source) {
        // source is stored as the search type, so HotTipsFragment decides how this search is
        // recorded.
        SearchConstant.SEARCHTYPE = source;
        SearchConstant.SS_SEARCHINFO = keywordBean.getSsInfo();
        String word = keywordBean.getTitle();
        // Only the title goes back. query, type and enterType are returned empty.
        returnKeyword(new KeywordBean(word, "", word, "", ""));
    }

    /**
     * A brand, series or model choice: its bubbles replace the caller's as result 7.
     */
    @Override
    public void OnHotKeyWordClick(ArrayList<BubbleBean> hot_bubbleBeans, String hot_key_word, String truestring) {
        Intent data = new Intent();
        data.putExtra("input_word", truestring);
        // truestring is both input_word and the param bean's word, and it travels with the chosen
        // bubbles.
        data.putExtra("key_search_param_bean", new SearchParamBean(truestring, hot_bubbleBeans));
        setResult(RESULT_BUBBLES, data);
        finish();
    }

    /**
     * Every keyword choice ends here. input_word goes back for the caller's box, and the param
     * bean carries the keyword and the whole KeywordBean. finish() then closes the screen with
     * result 6.
     */
    public final void returnKeyword(KeywordBean keywordBean) {
        Intent data = new Intent();
        data.putExtra("input_word", keywordBean.getInput_word());
        data.putExtra("key_search_param_bean", new SearchParamBean(keywordBean.getKeyword(), keywordBean));
        setResult(RESULT_KEYWORD, data);
        finish();
    }

    public final void saveHistory(final String word, final String query, final String type, final String filteUIBean) {
        // Empty or null words are never stored.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // The DAO gets the application context rather than the activity, because the write may run
        // after finish().
        final SearchHistoryDao dao = new SearchHistoryDao(getApplicationContext());
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                SearchHistoryBean bean = new SearchHistoryBean(word, query);
                bean.setType(type);
                bean.setFilteUIBean(filteUIBean);
                dao.saveHistoryCache(bean);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear button and the
            // tips.
            etSearch.setText("");
        } else if (id == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public String getPid() {
        return "u2_20";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
