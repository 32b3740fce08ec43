/*
 * A two-tab header bar (same-class and same-price) built as a LinearLayout that inflates its own
 * layout and listens for clicks on both tab containers. The selected index lives in state, and
 * onClick swaps text colour, bold weight and underline visibility before passing the new index to
 * the registered listener. The host must call setOnTabChangedListener before the user can switch
 * tabs, since a change calls the listener directly. Text and visibility setters let the host
 * relabel or hide either tab.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.u2market.R;

/**
 * 同款与同价 选项Tab
 * 
 */
@NBSInstrumented
public class SameModeTab extends LinearLayout implements View.OnClickListener{
	private View tabView;
	private TextView sameClassText;
	private TextView samePriceText;
	private ImageView sameClassLine;
	private ImageView samePriceLine;
	
	private Context context;
	private OnTabChangedListener tabChangedListener;
	/**
	 * 当前选中的Tab：0 同款，1 同价
	 */
	private int state;

	public SameModeTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public SameModeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public SameModeTab(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// With attachToRoot true, inflate returns the root, so tabView is this layout itself and
		// every later lookup searches its inflated children.
		tabView = LayoutInflater.from(context).inflate(R.layout.tab_same_mode, this,true);
		tabView.findViewById(R.id.rlTabSameClass).setOnClickListener(this);
		tabView.findViewById(R.id.rlTabSamePrice).setOnClickListener(this);
		sameClassText = (TextView)tabView.findViewById(R.id.tvTabSameClass);
		// The same-class title starts bold because state starts at 0, which marks that tab as
		// selected.
		sameClassText.getPaint().setFakeBoldText(true);
		samePriceText = (TextView)tabView.findViewById(R.id.tvTabSamePrice);
		
		sameClassLine = (ImageView)tabView.findViewById(R.id.ivSameClassLine);
		samePriceLine = (ImageView)tabView.findViewById(R.id.ivSamePriceLine);
	}
	
	

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.rlTabSameClass) {
			// Tapping the tab that is already selected changes nothing and does not notify the
			// listener; the trace exit still runs so every enter is paired with an exit.
			if(state == 0){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			state = 0;
			// The selected tab gets colour a4 and bold text, the other a7 and normal weight; the
			// same-price branch mirrors this.
			sameClassText.setTextColor(context.getResources().getColor(R.color.a4));
			sameClassText.getPaint().setFakeBoldText(true);
			samePriceText.setTextColor(context.getResources().getColor(R.color.a7));
			samePriceText.getPaint().setFakeBoldText(false);
			
			sameClassLine.setVisibility(VISIBLE);
			samePriceLine.setVisibility(GONE);
			tabChangedListener.onTabChanged(state, tabView);
		} else if (id == R.id.rlTabSamePrice) {
			if(1 == state){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			state = 1;
			samePriceText.setTextColor(context.getResources().getColor(R.color.a4));
			samePriceText.getPaint().setFakeBoldText(true);
			sameClassText.setTextColor(context.getResources().getColor(R.color.a7));
			sameClassText.getPaint().setFakeBoldText(false);
			
			sameClassLine.setVisibility(GONE);
			samePriceLine.setVisibility(VISIBLE);
			tabChangedListener.onTabChanged(state, tabView);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	

	public void setOnTabChangedListener(OnTabChangedListener listener){
		this.tabChangedListener = listener;
	}
	
	public int getState() {
		return state;
	}

	public static interface OnTabChangedListener{
		void onTabChanged(int state, View view);
	}

	public void setTvTabSameClass(String str) {
		sameClassText.setText(str);
	}
	
	public void setTvTabSamePrice(String str) {
		samePriceText.setText(str);
	}

	public void setTvTabSameClassVisiblity(int visibilty){
		// Hides or shows the whole clickable container, not just its title, so a hidden tab cannot
		// be tapped.
		tabView.findViewById(R.id.rlTabSameClass).setVisibility(visibilty);
	}
	
	public void setTvTabSamePriceVisiblity(int visibilty){
		tabView.findViewById(R.id.rlTabSamePrice).setVisibility(visibilty);
	}
}
