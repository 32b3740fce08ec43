/*
 * Shows a two-page pager under a top bar whose custom title holds a sliding tab layout; each page
 * is a MyBibleFragment given a "type" argument. onCreate binds the views, builds the top bar and
 * pager in initUI, then hooks up a radio group. The tag of the checked radio button selects the
 * pager page. The type field carries the last chosen tag between radio changes.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.MyBibleFragment;

public class MyBibleActivity extends BaseActivity {

    private TopBarLayout topBarLayout;
    private ViewPager viewPager;
    private RadioButton radioQuestion;
    private RadioButton radioInfo;
    private RadioButton radioOther;
    private RadioGroup radioGroup;
    /**
     * The length of this array sets the page count, so the pager has two pages and getPageTitle
     * indexes it by position.
     */
    private static String[] TAB_TITLES = new String[]{"问答", "资讯"};
    private String type = "1";


    @Override
    public BaseActivity getThis() {
        return getActivityInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_mybible_list );
        bindViews();
        initUI();
        setListeners();

    }

    @Override
    public void initUI() {
        // The tab view is inflated without a parent, and the tab layout is looked up inside it
        // before it is handed to the top bar as the custom title.
        View titleView = View.inflate( getActivityInstance(), R.layout.mybible_title_tabs, null );
        SlidingTabLayout tabLayout = (SlidingTabLayout) titleView.findViewById( R.id.tl_mybible_tabs );

        topBarLayout.getCommonSimpleTopBar()
                .addCustomTitle( titleView )
                .setLeftButtonAndListener( backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityInstance().finish();
                    }
                } );
        viewPager.setAdapter( new FragmentPagerAdapter( getSupportFragmentManager() ) {

            @Override
            public Fragment getItem(int position) {
                return createFragment( position );
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            // page types start at "2"
            public BaseFragment createFragment(int position) {
                MyBibleFragment fragment = new MyBibleFragment();
                Bundle bundle = new Bundle();
                // The first page gets type "2" and the second page gets type "3".
                bundle.putString( "type", "" + (position + 2) );
                fragment.setArguments( bundle );
                return fragment;
            }

        } );

        // The tabs are attached after the adapter is set, so they can read the page count and
        // titles from it.
        tabLayout.setViewPager( viewPager );


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindViews() {
        topBarLayout = (TopBarLayout) findViewById( R.id.top_bar );
        viewPager = (ViewPager) findViewById( R.id.mViewPager );
        radioQuestion = (RadioButton) findViewById( R.id.rb_my_question );
        radioInfo = (RadioButton) findViewById( R.id.rb_my_foucs );
        radioOther = (RadioButton) findViewById( R.id.rb_my_fav );
        radioGroup = (RadioGroup) findViewById( R.id.radiogroup_tab );
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched checkedId leaves type unchanged, so the pager jumps back to the
                // last page that was chosen.
                if (R.id.rb_my_question == checkedId) {
                    type = radioQuestion.getTag().toString();
                } else if (R.id.rb_my_foucs == checkedId) {
                    type = radioInfo.getTag().toString();
                } else if (R.id.rb_my_fav == checkedId) {
                    type = radioOther.getTag().toString();
                }

                // the button tag holds the 1-based page number
                viewPager.setCurrentItem( Integer.valueOf( type.toString() ) - 1 );
            }
        } );
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns this activity; getThis delegates here.
     */
    public BaseActivity getActivityInstance() {
        return this;
    }

}
