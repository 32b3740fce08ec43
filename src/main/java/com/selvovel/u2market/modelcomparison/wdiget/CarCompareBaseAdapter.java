/*
 * Supplies views for each comparison cell, header and footer, the column count, and a callback for
 * row clicks, so the view stays free of data details.
 */
package com.selvovel.u2market.modelcomparison.wdiget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public interface CarCompareBaseAdapter 
{
	View getHeaderView(int colunm, ViewGroup parent);
	View getFooterView(ListView parent);
	View getContentRowTitleView(int row, View convertView);
	View getContentRowCellView(int row, int colunm, View convertView, ViewGroup parent);
	void OnClickContentRowItem(int row, View convertView);
	int getContentColumnCount();
	

}
