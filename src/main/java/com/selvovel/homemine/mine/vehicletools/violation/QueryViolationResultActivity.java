/*
 * Shows the outcome of one violation query, passed in as a QueryViolationBean under the "return"
 * extra. bindViews looks up every view first, then initUI sets the top bar and picks one of three
 * states from the bean. A failure state shows when the result value is zero or below, and a
 * clean-record message shows when the count is zero. Otherwise a summary appears with plate,
 * count, points, fine, city and a per-violation list built by ViolationRecordAdapter.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;

public class QueryViolationResultActivity extends BaseActivity{
    private TopBarLayout topBar;
    private ImageView icon;
    private TextView titleText;
    private TextView subtitleText;
        // 有违章记录
        private LinearLayout recordLayout;
        private TextView carNoText;
        private TextView countText;

        //三个数据
        private TextView cityText;
        private TextView fineText;
        private TextView scoreText;

        private TextView extraText;
        private MyListView violationList;
        // 没有违章记录
        private LinearLayout noRecordLayout;



    private QueryViolationBean violationBean;
    @Override
    public BaseActivity getThis() {
        return getActivityInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rb);
        bindViews();
        initUI();
    }



    private void bindViews(){
        topBar=(TopBarLayout)findViewById(R.id.b05);

        icon=(ImageView)findViewById(R.id.xr);
        violationList=(MyListView)findViewById(R.id.acw);
        noRecordLayout=(LinearLayout)findViewById(R.id.a85);
        recordLayout=(LinearLayout)findViewById(R.id.a7y);

        subtitleText=(TextView)findViewById(R.id.b2x);
        titleText=(TextView)findViewById(R.id.b2y);

        cityText=(TextView)findViewById(R.id.b4q);
        fineText=(TextView)findViewById(R.id.b4s);
        scoreText=(TextView)findViewById(R.id.b4t);

        countText=(TextView)findViewById(R.id.b4r);
        carNoText=(TextView)findViewById(R.id.b1k);

        extraText=(TextView)findViewById(R.id.b5s);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar().setTitleText("违章查询").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View topView) {
                finish();
            }
        });
        // The bean is read from the "return" extra and every branch below reads its fields.
        violationBean = (QueryViolationBean) getIntent().getSerializableExtra("return");

        // The result field is checked first. A value of 0 or below shows the failure state
        // whatever the count says, and a result of "1" moves on to the count check.
        if (TypeConversionUtils.string2Int(violationBean.getResult()) <= 0) {
            noRecordLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
            titleText.setText("查询失败");
            // The subtitle is hidden on failure and shown again in the clean-record state, since
            // both states share the same title and subtitle views.
            subtitleText.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.acb);
        } else if (TypeConversionUtils.string2Int(violationBean.getCount()) == 0) {
            noRecordLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
            subtitleText.setVisibility(View.VISIBLE);
            titleText.setText(Html.fromHtml("<font color='#ff5a37'>恭喜您</font>"));
            // The plate and city are placed inside the HTML markup so Html.fromHtml colours them
            // like the surrounding highlighted words.
            subtitleText.setText(Html.fromHtml("车牌<font color='#ff5a37'>" + violationBean.getCar_no() + "</font>在<font color='#ff5a37'>" + violationBean.getCity_name() + "</font>行驶记录良好，无违法记录，要继续保持哦！"));
            icon.setBackgroundResource(R.drawable.acc);
        } else {
            noRecordLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            carNoText.setText(violationBean.getCar_no());
            // The count is shown exactly as the bean holds it, not the parsed integer.
            countText.setText("您有" + violationBean.getCount() + "条未处理的违章记录");
            scoreText.setText(Html.fromHtml("共扣  <font color='#ff5a37'>" + violationBean.getScore() + "分</font>"));
            fineText.setText(Html.fromHtml("共罚款  <font color='#ff5a37'>" + violationBean.getFine() + "元</font>"));

            cityText.setText("查询城市：" + violationBean.getCity_name());
            // The bean's violation list is passed through a raw ArrayList cast to the adapter,
            // which renders one row per violation.
            ViolationRecordAdapter adapter = new ViolationRecordAdapter(getActivityInstance(), (ArrayList) violationBean.getList(), R.layout.tn);
            violationList.setAdapter(adapter);
        }
    }

    public BaseActivity getActivityInstance() {
        return this;
    }
}
