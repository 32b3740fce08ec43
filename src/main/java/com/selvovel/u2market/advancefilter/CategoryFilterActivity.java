/*
 * Shows a sectioned list of vehicle categories for the user to pick one. Tapping a row wraps that
 * row's value and name in a Category and puts it into the launching intent. It then returns that
 * intent with RESULT_OK and finishes. onCreate must find both the top bar and the list before
 * initUI runs, because initUI sets the title, the back button and the adapter on them.
 */
package com.selvovel.u2market.advancefilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.FilterValues;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.u2market.adapter.CategoryAdapter2;
import com.selvovel.u2market.bean.Category;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.ArrayList;

public class CategoryFilterActivity extends BaseActivity{

    private PinnedSectionListView listView;
    private CategoryAdapter2 adapter;
    private TopBarLayout topBar;


    /**
     * Delegates to getActivity, so both methods hand back this activity itself.
     */
    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);
        topBar = (TopBarLayout) findViewById(R.id.b05);
        listView = (PinnedSectionListView)getActivity().findViewById(R.id.acr);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is the CategoryBean built by
                // buildCategories at that same index.
                CategoryBean item = (CategoryBean)parent.getAdapter().getItem(position);
                Category category = new Category(item.value,item.name);
                // Reusing the launching intent sends its original extras back together with the
                // choice. The caller must read the extra under the exact key "categry".
                Intent data = getIntent();
                data.putExtra("categry", category);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // Runs only after the views above are found, since initUI dereferences topBar and
        // listView.
        initUI();
    }
    @Override
    public void initUI(){
        // The back button finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no category.
        topBar.getCommonSimpleTopBar().setTitleText("车型")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View button) {
                        finish();
                    }
                });
        // Each row is inflated from the R.layout.lj layout, and the adapter is handed the list
        // built below.
        adapter = new CategoryAdapter2(buildCategories(), getActivity(), R.layout.lj);
        listView.setShadowVisible(false);
        listView.setAdapter(adapter);

    }

    /**
     * TITLE rows carry a title and value "0". The others take name and value from the
     * same index of FilterValues, so both arrays need at least 12 entries. Order here is the
     * on-screen order.
     */
    private ArrayList<CategoryBean> buildCategories() {
        ArrayList<CategoryBean> beans = new ArrayList<>();
        // The first section holds a single entry, index 0 of the FilterValues arrays, with no
        // icon.
        beans.add(new CategoryBean(CategoryBean.TITLE, 0, "★", null, "0"));
        beans.add(new CategoryBean(CategoryBean.CONTENT, 0, null,
                FilterValues.categoryNames[0], FilterValues.categoryValues[0]));
        // The second section lists indices 1 to 11, each paired with its own drawable. For
        // example, list position 3 is the index-1 entry.
        beans.add(new CategoryBean(CategoryBean.TITLE, 0, "车型", null, "0"));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c6e, null,
                FilterValues.categoryNames[1], FilterValues.categoryValues[1]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c6s, null,
                FilterValues.categoryNames[2], FilterValues.categoryValues[2]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c37, null,
                FilterValues.categoryNames[3], FilterValues.categoryValues[3]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c6v, null,
                FilterValues.categoryNames[4], FilterValues.categoryValues[4]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c6t, null,
                FilterValues.categoryNames[5], FilterValues.categoryValues[5]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.bu7, null,
                FilterValues.categoryNames[6], FilterValues.categoryValues[6]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c2y, null,
                FilterValues.categoryNames[7], FilterValues.categoryValues[7]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c5_, null,
                FilterValues.categoryNames[8], FilterValues.categoryValues[8]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c3y, null,
                FilterValues.categoryNames[9], FilterValues.categoryValues[9]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c6m, null,
                FilterValues.categoryNames[10], FilterValues.categoryValues[10]));
        beans.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.c3z, null,
                FilterValues.categoryNames[11], FilterValues.categoryValues[11]));
        return beans;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this activity, so view lookups and adapter construction get the activity as their
     * context.
     */
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Unlike the colour picker, these lifecycle hooks only call through and report nothing to
     * RouteStats.
     */
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
}
