/*
 * Shows the listings passed in by WishListActivity as a vertical list under a fixed prompt; the
 * back button only closes the screen.
 */
package com.selvovel.u2market.wishlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.WishResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class WishResActivity extends BaseActivity {

    public TopBarLayout mTop_bar;
    public RecyclerView result_list_view;
    public TextView tv_prompt;
    public List<SearchViewListData> dataList;  //接口返回car list

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_result);

        findView();

        // Reads the "data" extra that WishListActivity filled with the response list; this must
        // happen before initUI, which hands dataList to WishResultAdapter.
        dataList = (ArrayList) this.getIntent().getExtras().get("data");

        initUI();
    }

    public final void findView() {
        mTop_bar = findViewById(R.id.mTop_bar);
        tv_prompt = findViewById(R.id.tv_prompt);
        result_list_view = findViewById(R.id.result_list);

    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("帮我找车").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                WishResActivity.this.finish();
            }
        });

        StringBuffer sb = new StringBuffer("为您找到以下符合条件车辆");
        tv_prompt.setText(sb);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        result_list_view.setLayoutManager(manager);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the dataList reference read in onCreate.
        WishResultAdapter eadapter = new WishResultAdapter(this, dataList);
        result_list_view.setAdapter(eadapter);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Required by BaseActivity; nothing in this class registers the activity as a click listener,
     * so the body is empty.
     */
    @Override
    public void onClick(View v) {

    }


}
