/*
 * Shows a grid of fifteen car colours and returns the one the user taps, wrapped in a ClickBean of
 * its id as text and its name. The confirm button instead returns id "0" with "不限", meaning no
 * colour restriction. Both results go back in the launching intent under "color" with RESULT_OK.
 * initViews must run before initUI, because initUI uses the grid and top bar that initViews finds.
 */
package com.selvovel.u2market.advancefilter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.adapter.ColorAdapter;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.bean.ColorBean;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.commonmodules.utils.RouteStats;

public class ColorFilterActivity extends BaseActivity {
	MyGridView colorGrid;
	SparseArray<ColorBean> colors;
	ColorAdapter colorAdapter;
	Button confirmButton;

	/**
	 * colorNames, colorIds and colorIconRes are parallel arrays. They must keep the same length
	 * and order, because the loop in initUI indexes all three by one counter.
	 */
	public final String[] colorNames = { "黑色", "深灰色", "银灰色", "白色", "香槟色", "黄色",
			"橙色", "红色", "粉红色", "紫色", "蓝色", "绿色", "咖啡色", "多彩色", "其他" };
	/**
	 * Each id is its array index plus one, so 0 is left free for the confirm button's
	 * no-restriction result.
	 */
	final int[] colorIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
	final int[] colorIconRes = { R.drawable.bs7, R.drawable.bsb,
			R.drawable.bse, R.drawable.bsj, R.drawable.bsa, R.drawable.bsk,
			R.drawable.bsf, R.drawable.bsi, R.drawable.bsg, R.drawable.bsh,
			R.drawable.bs8, R.drawable.bsd, R.drawable.bs9, R.drawable.bsc,
			R.drawable.cb7};
	private TopBarLayout topBar;

	@Override
	public BaseActivity getThis() {
		return getActivity();
	}

	private void initViews() {
		topBar = (TopBarLayout) findViewById(R.id.b05);
		colorGrid = (MyGridView) getActivity().findViewById(R.id.iz);
		confirmButton = (Button) getActivity().findViewById(R.id.fa);
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// colorAdapter is only created in initUI, which runs right after initViews and
				// before any tap can arrive.
				ColorBean checkedColor = colorAdapter.getColorBean(position);
				returnResult(new ClickBean(String.valueOf(checkedColor.colorid), checkedColor.text));
			}
		});
		// The confirm button routes to this activity's onClick, which checks for the R.id.fa view
		// id.
		confirmButton.setOnClickListener(getActivity());
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a3);
		initViews();
		initUI();

	}

	@Override
	public void initUI(){
		topBar
				.getCommonSimpleTopBar()
				.setTitleText("选择颜色")
				.setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener(){

					@Override
					public void onClick(View button) {
						finish();
					}
				});
		// The array index 0 to 14 is the SparseArray key.
		colors = new SparseArray<ColorBean>();
		for (int i = 0; i < colorIds.length; i++) {
			// white and "other" get black text, the rest white text
			if (i == 3 || i == 14) {
				colors.put(i, new ColorBean(colorIds[i], colorNames[i],
						Color.BLACK, colorIconRes[i]));
			} else {
				colors.put(i, new ColorBean(colorIds[i], colorNames[i],
						Color.WHITE, colorIconRes[i]));
			}
		}

		// The transparent selector removes the grid's default press highlight from the colour
		// cells.
		colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		colorAdapter = new ColorAdapter(colors, getActivity());
		colorGrid.setAdapter(colorAdapter);
	}

	private void returnResult(ClickBean checkedColor) {
    	// Reusing the launching intent returns its original extras along with the chosen colour.
    	Intent returnIntent = getIntent();
		returnIntent.putExtra("color", checkedColor);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are reported under the same page name, so the two calls pair up.
		RouteStats.onPageResume("ColorFilterActivity", this);
	}

	@Override
	public void onPause() {
		super.onPause();
		RouteStats.onPagePause("ColorFilterActivity", this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.fa) {
			returnResult(new ClickBean("0", "不限"));
		}
	}

	public BaseActivity getActivity() {
		return this;
	}

}
