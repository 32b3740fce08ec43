/*
 * Lets the user pick a car brand and then a series. The launching intent's extras set the mode
 * flags. setupBrandViews wires the adapters and calls loadBrands, which fills brandItems from the
 * server and may preselect the brand named in the "brandid" extra. Choosing a brand opens the
 * right menu and either hands the brand to FilterFragment (price mode) or calls loadSeries to
 * rebuild seriesItems. The choice is written back onto the launching intent and returned as the
 * result, forwarded to the class in "nextactivity", or passed through the car model screen, whose
 * OK result is returned in turn.
 */
package com.selvovel.dbm.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.dbm.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.selvovel.dbm.b.EventBus;
import com.selvovel.dbm.api.ApiUrls;
import com.selvovel.dbm.http.HttpRequest;
import com.selvovel.dbm.http.SimpleCacheCallback;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.entity.response.brand.CarBrandEntity;
import com.selvovel.dbm.model.entity.response.brand.CarEntitys;
import com.selvovel.dbm.model.entity.response.brand.CarSeriesEntity;
import com.selvovel.dbm.model.entity.response.search.SearchRecommendEntity;
import com.selvovel.dbm.ui.a.BrandAdapter;
import com.selvovel.dbm.ui.a.SeriesAdapter;
import com.selvovel.dbm.ui.c.FilterFragment;
import com.selvovel.dbm.ui.view.ClickRightMenu;
import com.selvovel.dbm.ui.view.SideBar;
import com.selvovel.dbm.ui.view.recyclerview.PinnedHeaderDecoration;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * 选择品牌车系页面
 * 
 */

public class SelectCarBrandSeriesActivity extends BaseActivity implements View.OnTouchListener ,EventBus.NetworkListener,ClickRightMenu.OnMenuOpenListener
{
	/**
	 * View references looked up once in injectView; the other methods assume they are non-null.
	 */
	Button backButton;
	Button rightButton;
	TextView titleText;

	PinnedSectionRecycleView brandListView;
	RecyclerView seriesListView;
	ClickRightMenu rightMenu;
	TextView dialogText;
	ViewGroup topBarLayout;
	SideBar sideBar;

	LinearLayout shadowLayout;
	View seriesView;
	FrameLayout seriesFrame;

	/**
	 * Created only when price is true, so onBrandSelected null-checks it before use.
	 */
	private FilterFragment filterFragment;
	private BrandAdapter brandAdapter;
	private SeriesAdapter seriesAdapter;

	/**
	 * Y of the last ACTION_DOWN on the brand list; onTouch compares later move events against it.
	 */
	private float touchStartY;

	/**
	 * Backs brandAdapter by reference, so rows appended in loadBrands appear after
	 * notifyDataChanged. Rows of itemType 0 are section headers, and clicks act only on itemType
	 * 1.
	 */
	private final List<CarBrandEntity> brandItems = new ArrayList<>();
	/**
	 * Backs seriesAdapter by reference; handleSeries clears and refills it on every series load.
	 */
	private final List<CarSeriesEntity> seriesItems = new ArrayList<>();
	/**
	 * Brand that series clicks and putSearchParams read their id and name from; set by a brand
	 * click or by the preselection in loadBrands.
	 */
	private CarBrandEntity selectedBrand;
	/**
	 * Defaults to true; when false, the "★" group is dropped from the brand response.
	 */
	private boolean filter;
	/**
	 * When true, addSeries puts a "不限车系" row ahead of the real series.
	 */
	private boolean showNoLimitSeries;
	/**
	 * When true, series are requested with showmodel "1" and a series click opens CarModelActivity
	 * instead of returning.
	 */
	private boolean show;
	/**
	 * When true, the series area hosts FilterFragment instead of the series list.
	 */
	private boolean price;
	private boolean showNumber = false;
	private String fromActivity;
	private String type;
	private List<CarEntitys> carList;        //推荐车系
	private List<CarEntitys> historyList;        //历史搜索

	/**
	 * Only the back button gets this activity as its click listener, which is why onClick simply
	 * acts as back.
	 */
	@Override public void injectView (View view)
	{
		backButton = (Button) view.findViewById(R.id.btn_back);
		shadowLayout = (LinearLayout) view.findViewById(R.id.llShadow);
		seriesView = view.findViewById(R.id.vgSerie);
		seriesFrame = (FrameLayout) view.findViewById(R.id.fl_series);
		rightButton = (Button) view.findViewById(R.id.btn_right);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		seriesListView = (RecyclerView) view.findViewById(R.id.lvSerie);
		rightMenu = (ClickRightMenu) view.findViewById(R.id.id_menu);
		dialogText = (TextView) view.findViewById(R.id.tvDialog);
		topBarLayout = (ViewGroup) view.findViewById(R.id.topbar_relative);
		sideBar = (SideBar) view.findViewById(R.id.sidebar);
		brandListView = (PinnedSectionRecycleView) view.findViewById(R.id.lvBrand);
		backButton.setOnClickListener(this);
	}

	private void openCarModel (Intent intent)
	{
		// Uses request code 1; onActivityResult does not check the code and finishes on any OK
		// result.
		startActivityForResult(intent.setClass(getContext(), CarModelActivity.class), 1);
	}

	@Override public int getLayoutId ()
	{
		return R.layout.activity_select_brandseries;
	}

	@Override public void afterInjectView (View view)
	{
		setLoading(false);
		EventBus.getInstance().register(this);
		Intent intent = getIntent();
		// Each flag falls back to the given default when the extra is absent.
		filter = intent.getBooleanExtra("filter", true);
		showNoLimitSeries = intent.getBooleanExtra("ishow_no_limit_serie", true);
		show = intent.getBooleanExtra("show", false);
		price = intent.getBooleanExtra("price", false);
		showNumber = intent.getBooleanExtra("is_show_number", false);
		fromActivity = intent.getStringExtra("fromActivity");
		String brandid = intent.getStringExtra("brandid");
		type = intent.getStringExtra("type");
		String seriesid = intent.getStringExtra("seriesid");
		// A non-empty list adds its own section at the top of the brand list in loadBrands.
		carList = intent.getParcelableArrayListExtra("carlist");
		historyList = intent.getParcelableArrayListExtra("first");
		titleText.setText("选择品牌");
		rightButton.setVisibility(View.INVISIBLE);
		if (price)
		{
			seriesFrame.setVisibility(View.VISIBLE);
			shadowLayout.setVisibility(View.GONE);
			seriesView.setVisibility(View.GONE);
			try
			{
				FragmentManager fManager = getSupportFragmentManager();
				filterFragment = new FilterFragment();
				// Any exception from the transaction is printed and swallowed, leaving the series
				// frame empty.
				fManager.beginTransaction().replace(R.id.fl_series, filterFragment).commit();

			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			seriesFrame.setVisibility(View.GONE);
			shadowLayout.setVisibility(View.VISIBLE);
			seriesView.setVisibility(View.VISIBLE);
		}
		// With both ids already given, the car model screen opens straight away on the same
		// intent, while the brand list still loads underneath.
		if (!TextUtils.isEmpty(brandid) && !TextUtils.isEmpty(seriesid))
		{
			openCarModel(intent);
		}
		setupBrandViews();
	}

	public void setupBrandViews ()
	{
		brandAdapter = new BrandAdapter(this, brandItems);
		brandAdapter.setShowNumber(showNumber);
		brandAdapter.setCarList(carList);
		brandAdapter.setHistoryList(historyList);
		brandAdapter.setOnCarSelectedListener(new BrandAdapter.OnCarSelectedListener()
		{
			@Override public void onCarSelected (CarEntitys carEntitys)
			{
				Intent intent = getIntent();
				intent.putExtra("brandid", carEntitys.getCar_brand_id());
				intent.putExtra("seriesid", carEntitys.getCar_series_id());
				intent.putExtra("brandname", carEntitys.getCar_brand_name());
				intent.putExtra("seriesname", carEntitys.getCar_series_name());
				intent.putExtra("modelid", "");
				intent.putExtra("modelname", "");
				Serializable serializable = getIntent().getSerializableExtra("nextactivity");
				if (null == serializable)
				{
					setResult(RESULT_OK, intent);
					// Calls the superclass directly so this class's override, which only closes an
					// open menu, is skipped and the screen really finishes.
					SelectCarBrandSeriesActivity.super.onBackPressed();
				}
				else
				{
					startActivity(intent.setClass(getContext(), (Class<?>)serializable));
					finish();
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
				}
			}
		});

		brandListView.setAdapter(brandAdapter);
		brandListView.setPinable(brandAdapter);
		seriesAdapter = new SeriesAdapter(this, seriesItems);
		seriesAdapter.setShowNumber(showNumber);
		seriesListView.setAdapter(seriesAdapter);
		seriesAdapter.setOnItemClickListener(seriesClickListener);
		brandAdapter.setOnItemClickListener(brandClickListener);
		seriesListView.addItemDecoration(new PinnedHeaderDecoration(seriesListView, false));
		sideBar.setTextView(dialogText);
		//设置阴影不可见
		brandListView.setShadowVisible(false);
		//recyclerview初识化要做的
		seriesListView.setLayoutManager(new LinearLayoutManager(this));
		brandListView.setOnTouchListener(this);
		rightMenu.setEnabledDirections(false, true);
		rightMenu.setOnMenuOpenListener(this);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.TouchingLetterListener()
		{
			@TargetApi (Build.VERSION_CODES.LOLLIPOP)
			@Override public void onTouchingLetterChanged (String letter)
			{
				// Maps the touched side-bar letter to its section row and scrolls it to the top
				// with no offset.
				int position = brandAdapter.getPositionForSection(letter);
				brandListView.getLayoutManager().scrollToPositionWithOffset(position,0);
			}
		});
		loadBrands();
	}

	private void loadBrands ()
	{
		// Only "type" is sent; the TreeMap keeps parameters sorted by key.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("type", type);
		HttpRequest.post(this, ApiUrls.BRAND_LIST, map, new SimpleCacheCallback(new TypeToken<ArrayMap<String, List<CarBrandEntity>>>() {}.getType())
		{
			@Override protected void onData (int status, Object response, String msg) throws Exception
			{
				ArrayMap<String, List<CarBrandEntity>> brandEntityMap = (ArrayMap<String, List<CarBrandEntity>>)response;
				handleBrands(status, brandEntityMap, msg);
			}

			protected void handleBrands (int status, ArrayMap<String, List<CarBrandEntity>> response, String msg) throws Exception
			{
				// A null response only shows a toast, leaving the list and side bar unchanged.
				if (null == response)
				{
					ToastUtil.show("显示为空");
				} else
				{
					if (!filter)
					{
						// Removed before the keys are read, so the side bar also loses the "★"
						// letter.
						response.remove("★");
					}
					Set<String> keys = response.keySet();
					// Side-bar letters come only from the server keys, so the recommend and
					// history sections get no letter.
					sideBar.setLetter(keys.toArray(new String[keys.size()]));
					// Row order is recommend, history, then each server group. With both lists
					// present and keys "A","B", the rows are 推荐车系, sb, 历史, ls, the A header, the A
					// brands, the B header and the B brands. Each added section is a type-0 header
					// followed by a type-2 row.
					if (carList != null && carList.size() > 0)
					{
						brandItems.add(new CarBrandEntity(0, "推荐车系"));
						brandItems.add(new CarBrandEntity(2, "sb"));
					}
					if (historyList != null && historyList.size() > 0)
					{
						brandItems.add(new CarBrandEntity(0, "历史"));
						brandItems.add(new CarBrandEntity(2, "ls"));
					}
					for (Map.Entry<String, List<CarBrandEntity>> entry : response.entrySet())
					{
						brandItems.add(new CarBrandEntity(0, entry.getKey()));
						brandItems.addAll(entry.getValue());
					}
					brandAdapter.notifyDataChanged();


					// Preselects the brand passed in by the caller, if any.
					String brandid = getIntent().getStringExtra("brandid");
					int position = 0;
					String brandName = "";
					if (!TextUtils.isEmpty(brandid))
					{
						LinearLayoutManager layoutManager = brandListView.getLayoutManager();
						// Scans every row and keeps the last match; the scroll target is the
						// section of that row's getBrandename.
						for (int i = 0; i < brandItems.size(); i++)
						{
							CarBrandEntity entity = brandItems.get(i);
							if (entity != null && brandid.equals(entity.getBrandid()))
							{
								position = brandAdapter.getPositionForSection(entity.getBrandename());
								brandName = entity.getBrandname();
							}
						}
						layoutManager.scrollToPositionWithOffset(position,0);
						// The selected brand is rebuilt from just the id and matched name, so the
						// series header gets no image here.
						CarBrandEntity entity = new CarBrandEntity();
						entity.setBrandid(brandid);
						entity.setBrandname(brandName);
						// the series list clicks read the brand from selectedBrand
						selectedBrand = entity;
						onBrandSelected(entity);
					}
				}
			}
		});
	}

	/**
	 * Appends to seriesItems without clearing; handleSeries clears the list and adds the brand
	 * header first.
	 */
	private void addSeries (CarBrandEntity entity)
	{
		List<CarSeriesEntity> series = entity.getSeries();
		if (showNoLimitSeries)
		{
			// The type-1 "★" row serves as the header above the no-limit entry.
			seriesItems.add(new CarSeriesEntity("0", "★", 1));
			seriesItems.add(new CarSeriesEntity("0", "不限车系"));
		}
		for (CarSeriesEntity entity1 : series)
		{
			// Each make becomes a type-1 row named by getMakename, followed by its series rows.
			// Only rows of itemType 2 react to clicks.
			seriesItems.add(new CarSeriesEntity("0", entity1.getMakename(), 1));
			seriesItems.addAll(entity1.getSerielist());
		}
	}

	private AdapterView.OnItemClickListener brandClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Guards against positions outside the list before indexing.
			if (position > -1 && position < brandItems.size()) {
				CarBrandEntity clicked = brandItems.get(position);
				if (clicked.itemType == 1) {
					selectedBrand = clicked;
					// A starred brand is returned at once with search params, skipping the series
					// step.
					if (brandItems.get(position).getBrandename().contains("★")) {
						Intent intent = getIntent();
						intent.putExtra("brandid", selectedBrand.getBrandid());
						intent.putExtra("brandname", selectedBrand.getBrandname());
						Serializable serializable = getIntent().getSerializableExtra("nextactivity");
						putSearchParams(intent, serializable);
						navigateNext(serializable, intent);
					} else {
						SelectCarBrandSeriesActivity.this.brandAdapter.notifyDataChanged();
						onBrandSelected(selectedBrand);
					}
					// Refreshes the brand list after either branch so the new selection is
					// redrawn.
					SelectCarBrandSeriesActivity.this.brandAdapter.notifyDataChanged();
				}
			}
		}
	};

	private AdapterView.OnItemClickListener seriesClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Serializable serializable = getIntent().getSerializableExtra("nextactivity");
			CarSeriesEntity series = seriesItems.get(position);
			// Header rows are ignored; only itemType 2 rows are selectable series.
			if (series != null && series.itemType == 2) {
				Intent intent = getIntent();
				// Relies on selectedBrand being set by an earlier brand click or by the
				// preselection.
				intent.putExtra("brandid", selectedBrand.getBrandid());
				intent.putExtra("seriesid", series.getSerieid());
				intent.putExtra("brandname", selectedBrand.getBrandname());
				intent.putExtra("seriesname", series.getSeriename());
				// Without show, the series is returned or forwarded; with show, the model screen
				// decides the final result.
				if (!show) {
					putSearchParams(intent, serializable);
					navigateNext(serializable, intent);
				} else {
					openCarModel(intent);
				}
			}
		}
	};

	private void onBrandSelected (CarBrandEntity brand)
	{
		// The menu opens before the data arrives; in price mode its content is FilterFragment.
		rightMenu.openMenu();
		if (price)
		{
			if (filterFragment != null)
			{
				filterFragment.setBrandFilter(2, brand.getBrandid(), brand.getBrandname(), "0");
			}
		}
		else
		{
			loadSeries(brand.getBrandid(), brand.getBrandname(),brand.getBrandimg());
		}
	}

	public void loadSeries (final String brandId, final String brandName,final String brandImg)
	{
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("type", type);
		map.put("cityid", "");
		map.put("brand_id", brandId);
		// showmodel tells the server whether model data is wanted: "1" when show is set, otherwise
		// "0".
		if (show)
		{
			map.put("showmodel", "1");
		}
		else
		{
			map.put("showmodel", "0");
		}
		HttpRequest.post(this, ApiUrls.BRAND_SERIES, map, new SimpleCacheCallback(CarBrandEntity.class) {
			@Override
			protected void onData(int status, Object response, String msg) throws Exception {
				CarBrandEntity brandEntity = (CarBrandEntity) response;
				handleSeries(status, brandEntity, msg);
			}

			protected void handleSeries(int status, CarBrandEntity response, String msg) throws Exception {
				// Rebuilds from scratch: a type-0 brand header with the passed image and name,
				// then the rows from addSeries.
				seriesItems.clear();
				CarSeriesEntity entity = new CarSeriesEntity(brandImg, brandName, 0);
				seriesItems.add(entity);
				addSeries(response);
				seriesAdapter.notifyDataChanged();
			}
		});
	}

	private void putSearchParams (Intent intent, Serializable serializable)
	{
		// Builds a type "2" search entity from selectedBrand, using the brand name as both text
		// and keyword.
		SearchRecommendEntity recommendEntity = new SearchRecommendEntity();
		recommendEntity.setBrand_id(selectedBrand.getBrandid());
		recommendEntity.setText(selectedBrand.getBrandname());
		recommendEntity.setKeyword(selectedBrand.getBrandname());
		recommendEntity.setType("2");
		intent.putExtra("search_params", recommendEntity);
	}

	private void navigateNext (Serializable serializable, Intent intent)
	{
		// With no "nextactivity", the intent becomes this screen's result; otherwise that class is
		// started and this screen slides out.
		if (serializable == null)
		{
			setResult(Activity.RESULT_OK, intent);
			super.onBackPressed();
		} else
		{
			startActivity(intent.setClass(this, (Class<?>)serializable));
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Stored as a whole pixel value, so move distances are compared in whole pixels.
				touchStartY = (int) event.getY();
			}
			break;
			case MotionEvent.ACTION_MOVE:
				int distance = (int) Math.abs(touchStartY - event.getY());
				// A drag of more than 10 pixels closes the menu. A press at 200 moved to 215 gives
				// 15 and closes it; a move to 205 gives 5 and leaves it open.
				if (distance > 10)
				{
					rightMenu.closeMenu();
				}
				break;
		}
		// The event is passed to the activity's onTouchEvent and its result is returned.
		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed()
	{
		// Back closes the series menu first; only a second back leaves the screen.
		if (rightMenu.menuOpen)
		{
			rightMenu.closeMenu();
		} else
		{
			super.onBackPressed();
		}
	}

	@Override public void onMenuOpened ()
	{
		// The side bar is hidden while the series menu covers the list and shown again when it
		// closes.
		sideBar.setVisibility(View.GONE);
	}

	@Override public void onMenuClosed ()
	{
		sideBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result from the model screen is passed on as this screen's result and finishes it;
		// any other result keeps this screen open.
		if (resultCode == Activity.RESULT_OK)
		{
			setResult(resultCode, data);
			super.onBackPressed();
		}
	}

	@Override
	public void onTextChanged(String text)
	{

	}

	@Override
	public void onClick (View view)
	{
		onBackPressed();
	}

	@Override public void onNetworkDisconnected () {
		// Only shows a toast; the loaded lists are kept.
		ToastUtil.show("网络连接断开了", Gravity.CENTER);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register call in afterInjectView so the bus drops this activity once it
		// is destroyed.
		EventBus.getInstance().unregister(this);
	}
}
