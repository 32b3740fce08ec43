/*
 * Shows the car guide screen: a top bar with a title and a back button that finishes the activity,
 * above a container that holds a BibleFragment. onCreate sets the layout, binds the top bar, and
 * then calls initUI, which adds the fragment and logs the page view.
 */
package com.selvovel.homemine.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleFragment;

public class CarBibleActivity extends BaseActivity {

    private TopBarLayout topBar;

    public BaseActivity getSelf() {
        return this;
    }

    @Override
    public BaseActivity getThis() {
        return getSelf();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_bible);
        bindViews();
        initUI();
    }

    /**
     * Must run before initUI, which dereferences topBar.
     */
    private void bindViews() {
        topBar = findViewById(R.id.top_bar);
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar()
                .setTitleText("买车宝典")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getSelf() refers to the activity; inside this anonymous listener, this
                        // would refer to the listener.
                        getSelf().finish();
                    }
                });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs on every onCreate; a recreated activity already has its BibleFragment restored
        // in the container, so only add one, and log the page view, when none is present.
        if (fragmentManager.findFragmentById(R.id.fragment_bible) == null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            BibleFragment fragment = new BibleFragment();
            transaction.add(R.id.fragment_bible, fragment);
            transaction.commit();
            EventLogger.log("w", "baodian_page", getPid());
        }
    }
}
