/*
 * Shows a car comparison table: a header row built from measured column views, then a ListView
 * whose rows have a fixed first column and a horizontally scrolling group of cells. setAdapter
 * resets everything, builds the header, which records each column's width in widthMap, and then
 * builds the list. Row cells take those widths and the height of the row's tallest cell, so
 * columns line up under the header. Every horizontal scroll view, the header's first, is
 * registered so scrolling one moves all others. updateHeaderData and updateContentData rebuild the
 * display lists from the data bean.
 */
package com.selvovel.u2market.modelcomparison.wdiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.modelcomparison.bean.CarCompareBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareDataBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareListItemBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareParamItemsBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareTitleItemBean;
import com.selvovel.u2market.modelcomparison.bean.CarCompareValueItemsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarCompareView extends LinearLayout 
{

	public Context mContext;
	public ListView mListView;
	public ContentAdapter mContentAdapter;
	/**
	 * Every registered horizontal scroll view, header first at index 0, then one per inflated list
	 * row; only cleanUp empties it.
	 */
	public List<CarCompareScrollView> mCarCompareScrollViewList = new ArrayList<CarCompareScrollView>();
	/**
	 * Column width in pixels keyed by the column index as a string, from "0" for the first column
	 * up to the last data column.
	 */
	public HashMap<String, Integer> widthMap = new HashMap<String, Integer>();
	/**
	 * The scroll view the user is moving; the sync listener skips it so it is not scrolled back
	 * onto itself.
	 */
	public CarCompareScrollView mCurrentCarCompareScrollView;
	/**
	 * Overlay placed over the top of the ListView inside the same FrameLayout, filled through
	 * addTitleView.
	 */
	public LinearLayout mTitleLayout;
	
	/**
	 * Rows built from every parameter; each row is the first cell, one cell per compared model,
	 * and a trailing empty cell.
	 */
	public ArrayList<ArrayList<CarCompareBean>> mContentDataAll;
	/**
	 * Only the rows whose model values were found to differ, built as separate bean objects from
	 * those in the full list.
	 */
	public ArrayList<ArrayList<CarCompareBean>> mContentDataDiff;
	/**
	 * The list the ListView adapter reads; updateContentData refills it from either the full or
	 * the different rows.
	 */
	public ArrayList<ArrayList<CarCompareBean>> mContentDataShow;
	/**
	 * One name per parameter group, not per row.
	 */
	public ArrayList<String> mRowTitleData;
	public ArrayList<CarCompareBean> mHeaderData;
	public CarCompareDataBean mCarCompareDataBean;
	/**
	 * Chooses which rows updateContentData copies into the shown list; changing it has no effect
	 * until that method runs again.
	 */
	public boolean mIsDifferentMode = false;
	
	/**
	 * Header row view; setShowDifferentText looks its text view up here, so it does nothing before
	 * initHeader.
	 */
	public View mHeaderView;

	public CarCompareView(Context context)
	{
		this(context, null);
	}

	public CarCompareView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	public ListView getListView()
	{
		return mListView;
	}

	/***
	 * 获取TitleLayout
	 * 
	 * @return
	 */
	public LinearLayout getTitleLayout() 
	{
		return mTitleLayout;
	}

	/**
	 * 添加头部
	 * 
	 * @param view
	 */
	public void addTitleView(View view) 
	{
		mTitleLayout.removeAllViews();
		mTitleLayout.addView(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	}

	/**
	 * Stores the given lists, then rebuilds the header and list; cleanUp must run first so widths
	 * and scroll views from an earlier adapter are dropped. The header's scroll view is registered
	 * first, so index 0 becomes the current scroll view.
	 */
	public void setAdapter(CarCompareBaseAdapter adapter, ArrayList<ArrayList<CarCompareBean>> _mContentDataAll, CarCompareDataBean _mCarCompareDataBean, ArrayList<CarCompareBean> _mHeaderData, ArrayList<ArrayList<CarCompareBean>> _mContentDataAll2, ArrayList<ArrayList<CarCompareBean>> _mContentDataDiff2, ArrayList<String> _rowTitle)
	{
		this.mCarCompareDataBean = _mCarCompareDataBean;
		this.mHeaderData = _mHeaderData;
		this.mContentDataAll = _mContentDataAll2;
		this.mContentDataDiff = _mContentDataDiff2;
		this.mContentDataShow = _mContentDataAll;
		this.mRowTitleData = _rowTitle;
		//清除所有
		cleanUp();
		// Header must be built before rows are drawn, since getMaxHeight and updateUI read the
		// widths initHeader stores.
		initHeader(adapter);
		initContent(adapter);
		
		if (mCarCompareScrollViewList !=null && mCarCompareScrollViewList.size() >0)
		{
			mCurrentCarCompareScrollView = mCarCompareScrollViewList.get(0);
		}
	}

	public void cleanUp()
	{
		removeAllViews();		
		widthMap.clear();	
		mCarCompareScrollViewList.clear();
	}

	/**
	 * Column 0 goes into the fixed first column and columns 1 onward into the scrolling group;
	 * each view is measured unconstrained and its natural width becomes that column's width for
	 * every row.
	 */
	public final void initHeader(CarCompareBaseAdapter adapter) 
	{
		mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.carcompare_list_item, this,false);
		LinearLayout mheader_firstcolumn = (LinearLayout) mHeaderView.findViewById(R.id.head_ll_firstcolumn);
		
		// 初始化第一列
		mheader_firstcolumn.removeAllViews();
		View firstColumnHeaderView = adapter.getHeaderView(0, mheader_firstcolumn);
		firstColumnHeaderView.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
		mheader_firstcolumn.addView(firstColumnHeaderView, -2, -2);
		widthMap.put(0 + "", firstColumnHeaderView.getMeasuredWidth());
		ImageView imageView = (ImageView) mHeaderView.findViewById(R.id.iv_different);
		imageView.setVisibility(View.VISIBLE);
		// Registered while the scroll list is empty after cleanUp, so it takes index 0 and no
		// offset is copied.
		CarCompareScrollView scrollview = (CarCompareScrollView) mHeaderView.findViewById(R.id.head_hscrollview);
		addHViews(scrollview);

		LinearLayout mheader_datagroup = (LinearLayout) mHeaderView.findViewById(R.id.head_ll_datagroup);
		mheader_datagroup.removeAllViews();
		// 初始化第2--最后一列
		for (int colunm = 1; colunm < adapter.getContentColumnCount(); colunm++)
		{
			View headerView = adapter.getHeaderView(colunm, mheader_datagroup);
			headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			mheader_datagroup.addView(headerView, -2, -2);
			widthMap.put(colunm + "", headerView.getMeasuredWidth());
		}

		// Added first so it sits above the list frame in this LinearLayout.
		addView(mHeaderView);

	}

	/**
	 * Builds the ListView with the adapter's footer and lays the title overlay over its top edge
	 * at wrap-content height.
	 */
	public final void initContent(CarCompareBaseAdapter adapter)
	{
		mContentAdapter = new ContentAdapter(adapter);

		mListView = new ListView(mContext);
		mListView.setDividerHeight(0);
		View listFooterView = adapter.getFooterView(mListView);
		mListView.addFooterView(listFooterView);
		mListView.setAdapter(mContentAdapter);
		mTitleLayout = new LinearLayout(mContext);
		FrameLayout mFrameLayout = new FrameLayout(mContext);
		mFrameLayout.addView(mListView, -1, -1);
		mFrameLayout.addView(mTitleLayout,-1, -2);
		addView(mFrameLayout, -1, -1);

	}
	
	/***
	 * 初始化滚动
	 * @param scrollview
	 */
	public void addHViews(final CarCompareScrollView scrollview)
	{
		// Registers a scroll view for syncing. A newly inflated row copies the horizontal offset
		// of the last registered view, posted to the ListView so it runs after the row is laid
		// out; an offset of 0 needs no scroll.
		if (!mCarCompareScrollViewList.isEmpty())
		{
			final int size = mCarCompareScrollViewList.size();
			final CarCompareScrollView scrollView = mCarCompareScrollViewList.get(size - 1);
			final int scrollX = scrollView.getScrollX();

			if (scrollX != 0)
			{
				mListView.post(new Runnable() 
				{
					public void run() 
					{
						scrollview.scrollTo(scrollX, 0);
					}
				});

			}
		}
		
		// When any registered view scrolls, every other view except the current touch view is
		// scrolled to the same position, so the header and all rows move together.
		scrollview.setScrollChangedListener(new CarCompareScrollView.ScrollChangedListener()
		{
			

			public void setCurrentTouchView(CarCompareScrollView mCurrentTouchView)
			{
				mCurrentCarCompareScrollView = mCurrentTouchView;
			}

			public CarCompareScrollView getCurrentTouchView() 
			{
				return mCurrentCarCompareScrollView;
			}

			public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
				for (CarCompareScrollView scrollterview : mCarCompareScrollViewList) 
				{
					if (mCurrentCarCompareScrollView != scrollterview)
					{
						scrollterview.scrollTo(l, t);
					}
				}
			}
		});

		// Added after the offset check, so a view never copies its own offset.
		mCarCompareScrollViewList.add(scrollview);
	}

	/**
	 * Bridges the column adapter to the ListView, one list item per row of mContentDataShow.
	 */
	public class ContentAdapter extends BaseAdapter
	{
		public CarCompareBaseAdapter contentAdapter;
		public LayoutInflater mLayoutInflater;

		public ContentAdapter(CarCompareBaseAdapter adapter)
		{
			this.contentAdapter = adapter;
			mLayoutInflater = LayoutInflater.from(mContext);

		}

		public int getCount()
		{
			return mContentDataShow.size();
		}

		public Object getItem(int position)
		{
			return mContentDataShow.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * A new convertView gets its own scroll view registered and a cell array sized to the
		 * column count; a reused one keeps both, so changing the column count without rebuilding
		 * the view leaves old arrays in place.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.carcompare_list_item, parent, false);
				CarCompareScrollView scrollview = (CarCompareScrollView) convertView.findViewById(R.id.head_hscrollview);
				addHViews(scrollview);
				holder.views = new View[contentAdapter.getContentColumnCount()];
				holder.ll_firstcolumn = (LinearLayout) convertView.findViewById(R.id.head_ll_firstcolumn);
				holder.ll_datagroup = (LinearLayout) convertView.findViewById(R.id.head_ll_datagroup);
				holder.ll_row_title = (LinearLayout) convertView.findViewById(R.id.carcompare_row_title);
				holder.rowClickListener = new RowClickListener();
				
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Fills cells first, then measures them, then places them; placing needs the height
			// measured from every cell of the row.
			holder = updateViews(contentAdapter, holder, holder.ll_row_title, holder.ll_firstcolumn, holder.ll_datagroup, position);

			//获取最大高度
			int maxHeight = getMaxHeight(contentAdapter, holder.views);

			//更新UI
			updateUI(contentAdapter, holder.ll_firstcolumn, holder.ll_datagroup, holder.views, maxHeight);
			
			// One listener per holder, re-bound on each call so a reused row reports its current
			// position.
			holder.rowClickListener.setData(contentAdapter, position, convertView);
			holder.ll_firstcolumn.setOnClickListener(holder.rowClickListener);
			holder.ll_datagroup.setOnClickListener(holder.rowClickListener);
			
			return convertView;
		}
	}
	
	
	
	/**
	 * Asks the adapter for each cell, passing the previous view of that column so it can be
	 * reused; column 0 also refreshes the row's title view, and its cell goes with the fixed first
	 * column while the rest go with the scrolling group.
	 */
	public final ViewHolder updateViews(CarCompareBaseAdapter adapter, ViewHolder holder,LinearLayout ll_row_title,LinearLayout ll_firstcolumn,LinearLayout ll_datagroup, int row)
	{
		for (int colunm = 0; colunm < adapter.getContentColumnCount(); colunm++)
		{
			if (colunm == 0)
			{
				View titleView = adapter.getContentRowTitleView(row,holder.titleview);
				ll_row_title.removeAllViews();
				ll_row_title.addView(titleView);
				View firstColumnView = adapter.getContentRowCellView(row, colunm, holder.views[colunm], ll_firstcolumn);
				holder.views[colunm] = firstColumnView;
			} 
			else
			{
				View view = adapter.getContentRowCellView(row, colunm,holder.views[colunm], ll_datagroup);
				holder.views[colunm] = view;
			}
		}
		return holder;
	}
	
	/**
	 * 获取高度
	 * @param adapter
	 * @param views
	 * @return
	 */
	public final int getMaxHeight(CarCompareBaseAdapter adapter, View[] views)
	{
		// Measures each cell at exactly its column's width with unbounded height and keeps the
		// largest; for cells 40, 72 and 56 high the result is 72. Every column index needs a width
		// entry, or unboxing the missing value throws.
		int maxHeight = 0;
		for (int colunm = 0; colunm < adapter.getContentColumnCount(); colunm++)
		{
			int width = widthMap.get(colunm + "");
			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY);
			int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
			views[colunm].measure(widthMeasureSpec, heightMeasureSpec);
			int viewHeight = views[colunm].getMeasuredHeight();
			maxHeight = Math.max(maxHeight, viewHeight);
		}
		return maxHeight;
	}
	/**
	 * 更新UI
	 * @param adapter
	 * @param ll_firstcolumn
	 * @param ll_datagroup
	 * @param views
	 * @param maxHeight
	 */
	public final void updateUI(CarCompareBaseAdapter adapter, LinearLayout ll_firstcolumn,LinearLayout ll_datagroup, View[] views, int maxHeight)
	{
		// Each cell is re-added at its column width and the shared row height, so every cell in a
		// row has the same height and lines up with the header.
		ll_firstcolumn.removeAllViews();
		ll_datagroup.removeAllViews();
		for (int colunm = 0; colunm < adapter.getContentColumnCount(); colunm++)
		{
			if (colunm == 0)
			{
				ll_firstcolumn.addView(views[colunm], widthMap.get(0 + ""),maxHeight);
			} 
			else 
			{
				ll_datagroup.addView(views[colunm],widthMap.get(colunm + ""), maxHeight);
			}
		}
	}
	/**
	 * Per-row cache kept in the convertView tag, holding the cell views so the adapter can reuse
	 * them.
	 */
	public class ViewHolder
	{
		public View[] views;
		public View titleview;
		public LinearLayout ll_firstcolumn;
		public LinearLayout ll_datagroup;
		public LinearLayout ll_row_title;
		public RowClickListener rowClickListener;
	}
	
	/**
	 * Refreshes the rows and hides the title overlay when no rows are shown.
	 */
	public void notifyDataSetChanged()
	{
		mContentAdapter.notifyDataSetChanged();
		if(mTitleLayout != null)
		{
			mTitleLayout.setVisibility(mContentDataShow.size() == 0 ? View.GONE : View.VISIBLE);
		}

	}

	/**
	 * 删除指定列
	 * @param _column
	 */
	public void deleteColumn(int _column)
	{
		// Drops model column _column, which must lie within the title list, from the data, the
		// header and the width map, then rebuilds both display lists.
		if(mCarCompareDataBean != null && _column < mCarCompareDataBean.getTitle().size() && _column >=0)
		{
			//先删除CarCompareBean列表数据
			mCarCompareDataBean.getTitle().remove(_column);
			List<CarCompareListItemBean> list = mCarCompareDataBean.getList();
			for (int i = 0; i < list.size(); i++)
			{
				CarCompareListItemBean carCompareListItemBean = list.get(i);
				List<CarCompareParamItemsBean> paramItemsList = carCompareListItemBean.getParamitems();
				for (int j = 0; j < paramItemsList.size(); j++)
				{
					//删除对应的列
					paramItemsList.get(j).getValueitems().remove(_column);
				}
			}
			
			//删除头部对应的列
			for(int i = 0; i < mCarCompareScrollViewList.size(); i ++)
			{
				// Only the header, registered first, has its view removed here; list rows are
				// rebuilt in updateUI on the next refresh.
				if(i == 0)
				{
					LinearLayout ll = null;
					ll = (LinearLayout) mCarCompareScrollViewList.get(i).findViewById(R.id.head_ll_datagroup);
					if(ll != null)
					{
						// Data column _column is view column _column+1 because column 0 is the
						// first column, and it sits at child index _column in the scrolling group.
						ll.removeViewAt(_column);
						// Widths of the columns after the removed one move left by one column.
						int c = _column + 1;
						// Widths after the removed column each move down one key. With keys 0 to 4
						// and _column 1, c starts at 2: key 2 takes width 3, key 3 takes width 4,
						// and key 4 is removed, leaving keys 0 to 3.
						while (widthMap.containsKey((c + 1) + ""))
						{
							widthMap.put(c + "", widthMap.get((c + 1) + ""));
							c++;
						}
						widthMap.remove(c + "");
					}
					
				}
			}
			
			//更新UI
			updateHeaderData(mCarCompareDataBean, mHeaderData);
			updateContentData(mCarCompareDataBean, mContentDataAll, mContentDataDiff,mContentDataShow,mRowTitleData);

			notifyDataSetChanged();
		}
	} 	
    
	/**
	 * Forwards clicks on either part of a row to the adapter with the row position and row view
	 * last set by getView.
	 */
	public class RowClickListener implements OnClickListener
	{
		public CarCompareBaseAdapter conentAdapter;
		public int row;
		public View convertView;

		public void setData(CarCompareBaseAdapter conentAdapter, int row, View convertView)
		{
			this.conentAdapter = conentAdapter;
			this.row = row;
			this.convertView = convertView;
		}
		
		public void onClick(View v)
		{
			if (conentAdapter != null && convertView != null )
			{
				conentAdapter.OnClickContentRowItem(row, convertView);
			}
		}
	}
	
	/***
	 * 设置对比参数
	 * @param _text 如 仅看不同:5
	 */
	public void setShowDifferentText(String _text)
	{
		// Each lookup is null-checked, so a header layout without these views leaves the text
		// unchanged.
		if(mHeaderView != null)
		{
			LinearLayout ll = (LinearLayout)mHeaderView.findViewById(R.id.head_ll_firstcolumn);
			if(ll != null)
			{
				RelativeLayout parent = (RelativeLayout) ll.findViewById(R.id.car_compare_item_header_layoutDiff);
				if(parent != null)
				{
					TextView textView = (TextView) parent.findViewById(R.id.car_compare_different_tv);
					if(textView != null)
					{
						textView.setText(_text);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the header list in place: a type 0 first entry, one type 1 entry per title with its
	 * name and id, then a type 2 last entry, so its size is the title count plus two.
	 */
	public void updateHeaderData(CarCompareDataBean carCompareDataBean, ArrayList<CarCompareBean> mHeaderData)
	{
		List<CarCompareTitleItemBean> titleList = carCompareDataBean.getTitle();
		
		mHeaderData.clear();
		// 类型: 0 首列, 1 车型列, 2 尾列
		mHeaderData.add(new CarCompareBean(0));
		
		for (CarCompareTitleItemBean carCompareTitleItemBean : titleList)
		{
			CarCompareBean carCompareBean = new CarCompareBean(1);
			carCompareBean.setName(carCompareTitleItemBean.getMode_name());
			carCompareBean.setId(carCompareTitleItemBean.getMode_id());
			mHeaderData.add(carCompareBean);
		}
		mHeaderData.add(new CarCompareBean(2));
	}
	

    /**
     * Rebuilds the full and different row lists in place and then refills the shown list from one
     * of them; the callers' lists must be separate objects, because the shown list is cleared
     * before it is refilled.
     */
    public void updateContentData(CarCompareDataBean carCompareDataBean, ArrayList<ArrayList<CarCompareBean>> mContentDataAll, ArrayList<ArrayList<CarCompareBean>> mContentDataDiff, ArrayList<ArrayList<CarCompareBean>> mContentDataShow, ArrayList<String> mRowTitleData)
    {
        List<CarCompareListItemBean> carCompareListItemBeenLists = carCompareDataBean.getList();
        mContentDataAll.clear();
        mContentDataDiff.clear();
        mRowTitleData.clear();

        for (CarCompareListItemBean carCompareListItemBean : carCompareListItemBeenLists)
        {
            // Row titles get one entry per group, before that group's rows are built.
            mRowTitleData.add(carCompareListItemBean.getName());
            for (CarCompareParamItemsBean paramItemsBean : carCompareListItemBean.getParamitems())
            {
                {
                    // The two blocks build separate bean objects for the same parameter, so header
                    // and sameness flags can differ between the full and different lists.
                    ArrayList<CarCompareBean> rowAll = new ArrayList<CarCompareBean>();

                    CarCompareBean carCompareBeanFirst = new CarCompareBean();
                    carCompareBeanFirst.setRowTitle(carCompareListItemBean.getName());
                    // A row is marked as a group header when its group name differs from the
                    // previous row's; the very first row leaves the flag as the bean's constructor
                    // set it.
                    if (!mContentDataAll.isEmpty()) {
                        String lastRowTitle = mContentDataAll.get(mContentDataAll.size() - 1).get(0).getRowTitle();
                        carCompareBeanFirst.setHeader(!lastRowTitle.equals(carCompareListItemBean.getName()));
                    }
                    carCompareBeanFirst.setName(paramItemsBean.getName());
                    rowAll.add(carCompareBeanFirst);

                    // Compares each value with the one before it, skipping the check when the
                    // previous value is empty. For values A, A, B the third check fails; for empty
                    // then A the check is skipped and the row stays same; for A then empty the
                    // values compare unequal.
                    boolean isSame = true;
                    String compareString = null;
                    for (CarCompareValueItemsBean carCompareValueItemsBean : paramItemsBean.getValueitems()) {
                        CarCompareBean carCompareBean = new CarCompareBean();
                        carCompareBean.setName(carCompareValueItemsBean.getValue());
                        carCompareBean.setId(carCompareValueItemsBean.getModeid());
                        carCompareBean.setIs_point(carCompareValueItemsBean.getIs_point());
                        rowAll.add(carCompareBean);
                        if (isSame) {
                            if (!TextUtils.isEmpty(compareString)) {
                                isSame = compareString.equals(carCompareBean.getName());
                            }
                            compareString = carCompareBean.getName();
                        }
                    }
                    carCompareBeanFirst.setSame(isSame);
                    CarCompareBean carCompareBeanLast = new CarCompareBean();
                    carCompareBeanLast.setName("");
                    // The trailing empty cell matches the footer column, giving each row the title
                    // count plus two cells.
                    rowAll.add(carCompareBeanLast);
                    mContentDataAll.add(rowAll);
                }

                {
                    ArrayList<CarCompareBean> rowAll = new ArrayList<CarCompareBean>();

                    CarCompareBean carCompareBeanFirst = new CarCompareBean();
                    carCompareBeanFirst.setRowTitle(carCompareListItemBean.getName());
                    // The header flag is worked out against the last row already added to the
                    // different list, so a group's first differing row carries it.
                    if (!mContentDataDiff.isEmpty()) {
                        String lastRowTitle = mContentDataDiff.get(mContentDataDiff.size() - 1).get(0).getRowTitle();
                        carCompareBeanFirst.setHeader(!lastRowTitle.equals(carCompareListItemBean.getName()));
                    }
                    carCompareBeanFirst.setName(paramItemsBean.getName());
                    rowAll.add(carCompareBeanFirst);
                    boolean isSame = true;
                    String compareString = null;
                    for (CarCompareValueItemsBean carCompareValueItemsBean : paramItemsBean.getValueitems()) {
                        CarCompareBean carCompareBean = new CarCompareBean();
                        carCompareBean.setName(carCompareValueItemsBean.getValue());
                        carCompareBean.setId(carCompareValueItemsBean.getModeid());
                        carCompareBean.setIs_point(carCompareValueItemsBean.getIs_point());
                        rowAll.add(carCompareBean);
                        if (isSame) {
                            if (!TextUtils.isEmpty(compareString)) {
                                isSame = compareString.equals(carCompareBean.getName());
                            }
                            compareString = carCompareBean.getName();
                        }
                    }
                    carCompareBeanFirst.setSame(isSame);
                    CarCompareBean carCompareBeanLast = new CarCompareBean();
                    carCompareBeanLast.setName("");
                    rowAll.add(carCompareBeanLast);
                    // Only rows with differing values enter this list, so a group where every
                    // value matches adds no row here.
                    if (!isSame) {
                        mContentDataDiff.add(rowAll);
                    }
                }
            }
        }

        // mIsDifferentMode decides the source at rebuild time, so the shown rows change only after
        // this method runs again.
        mContentDataShow.clear();
        if (mIsDifferentMode) {
            mContentDataShow.addAll(mContentDataDiff);
        } else {
            mContentDataShow.addAll(mContentDataAll);
        }
    }

	/**
	 * Stores the mode flag only; callers must run updateContentData and notifyDataSetChanged to
	 * show the change.
	 */
	public void setIsDifferentMode(boolean mIsDifferentMode) {
		this.mIsDifferentMode = mIsDifferentMode;
	}
	
	
	
}
