package com.selvovel.details.cardetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener
		, DetailPageContract.View, VideoResume, MessageCountListener, IShareBoradClickListener
		, XinVideoPlayer.MediaControllerActionCallBack, VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks
        , MessageReceiverListener
{
	public Map<String,ServiceItem> mPurchaseServiceBean;
	public CarAttention carAttention ;
	public LocalVehicleListDAO mSeenDAOImpl;
	public List<DetailsPageDataSet> mDataList;
	public String username = "";
	public String userType = "";
	public boolean isMycar = false;
	public boolean hasMakePoint = false;
	public XinToast mShoppingCartToast ;
	public PullToRefreshRecyclerView detailsRecycleView;
	public EditText etFreePhone;
	public ImageView imgFocusFake;
	public String isRecommend;
	public ImageView ivFocus;
	public ImageView ivMore;
	public ImageView ivShare;
	public TextView iv_detail_bottom_carticon_name;
	public LinearLayout llSecond;
	public LinearLayout ll_detail_tab;
	public VehicleDetailsAdapter mAdapter;
	public String mCarId;
	public String mCarImage;
	public DetailCarViewBean mDetailCarViewBean;
	public PhoneCallNeedParamBean mPhoneCallNeedParamBean;
	public StatusViewManager mStatusManager;
	public ViewGroup rlFocus;
	public RelativeLayout rlRoot;
	public RelativeLayout rl_detail_titlebar;
	public TextView tvCarListNum;
	public TextView tvTitle;
	public View tv_detail_top_more_num;
	public TextView tv_include_bottom_left;
	public TextView tv_include_bottom_right;
	public ArrayList<Integer> mDetailTabIndex = new ArrayList<>();
	public ArrayList<View> mDetailTabViews = new ArrayList<>();
	public int mDetailTabScrollPosition = -1;
	public int[] imgReserveLocation = new int[2];
	public int[] imgCarListLocation = new int[2];
	public int ivloveheight = 0;
	public boolean isCarAdded = false;
	public boolean isVehicleRecommend;
	public boolean isPriceAnalyzeExpo;
	public String IMURL;
	public int vChatNumCount;
	public HashMap<Integer, Boolean> scrollDeepTypeArray;
	public Button pageUpButton;


	@Override
	public void onCarDetailDataOk(DetailCarViewBean detailCarViewBean, List<DetailsPageDataSet> dataList, boolean invalid) {
		scrollDeepTypeArray = new HashMap<>();
		mDetailCarViewBean = detailCarViewBean;
		mStatusManager.onSuccess();
		loadingDetail(false);
		mDataList = dataList;
		IMURL = Global.urlConfig.imItemUrl()+"/"+hashidCityId(mDetailCarViewBean.getCityid())+"/che"+mDetailCarViewBean.getCarid()+".html";

		initABCDTest();
		llSecond.setVisibility(View.VISIBLE);
		ivShare.setVisibility(View.VISIBLE);
		ivMore.setVisibility(View.VISIBLE);

		rlRoot.setVisibility(View.VISIBLE);

        mPhoneCallNeedParamBean = new PhoneCallNeedParamBean();
        mPhoneCallNeedParamBean.setCarid(mDetailCarViewBean.getCarid());
        mPhoneCallNeedParamBean.setMobile(mDetailCarViewBean.getMobile());
        if(detailCarViewBean.getDealer_data() !=null){
            mPhoneCallNeedParamBean.setDealerTel(mDetailCarViewBean.getDealer_data().getTel());
        }
        mPhoneCallNeedParamBean.setIs_zg_car(mDetailCarViewBean.getIs_zg_car());
        mPhoneCallNeedParamBean.setIs_recommend(isRecommend);

		setViewsClickable(true);
        boolean isHalfCar = "1".equals(detailCarViewBean.getMortgage());
        // The view and ask-price events are sent only once per activity instance, even if the
        // detail data is loaded again, for example on refresh.
        if(!hasMakePoint){
            hasMakePoint = true;
            String cpcfrom = "";
			if (!isVehicleRecommend && !TextUtils.isEmpty(CarMarketConstant.SS_TITLE_FROM)) {
				cpcfrom = "/from=" + CarMarketConstant.SS_TITLE_FROM;
			}

			//************ pid用于追踪上一个页面来路的
			String lastPid = "";
			// The from_pid extra holds the pid of the page the user came from. It is added to the
			// view event only when it is present.
			String lastPidFrom = getIntent().getStringExtra("from_pid");
			if (!TextUtils.isEmpty(lastPidFrom)) {
				lastPid = "/from_pid=" + lastPidFrom;
			}
            //浏览埋点
            if(isHalfCar){
                SSEventUtils.sendGetOnEventUxinUrl("w", "halfvehicle_details_page#carid="
						+ detailCarViewBean.getCarid() + "/valid=" + (invalid ? "0" : "1") + cpcfrom + lastPid, getPid(), true);
            }else{
                SSEventUtils.sendGetOnEventUxinUrl("w", "vehicle_details_page#carid="
						+ detailCarViewBean.getCarid() + "/valid=" + (invalid ? "0" : "1") + cpcfrom + lastPid, getPid(), true);
            }

			if ("1".equals(detailCarViewBean.getIs_show_ask_price())) {
				try {
					SSEventUtils.sendGetOnEventUxinUrl("e", "", "bottomparice#carid=" + detailCarViewBean.getCarid(), "", getPid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

        }

		// A status of "-2" shows the unshelve dialog. It is posted so that it runs after the views
		// set up above have been laid out. The dialog returns early when the activity is finishing
		// or the down_info texts are missing.
		if("-2".equals(mDetailCarViewBean.getStatus())){
			tvTitle.post(new Runnable() {
				@Override
				public void run() {
					showUnShelveDialog();
				}
			});
		}

		if (!TextUtils.isEmpty(mDetailCarViewBean.getPrice_analysis_text())) {
			try {
				if (!isPriceAnalyzeExpo) {
					isPriceAnalyzeExpo = true;
					SSEventUtils.sendGetOnEventUxinUrl("e", "", "price_analyze_expo#carid=" + mDetailCarViewBean.getCarid() + "/type=" + mDetailCarViewBean.getIs_zg_car(), "", getPid());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if ("0".equals(mDetailCarViewBean.getIs_show_online_chat())) {
			showIMEntrance(tv_include_bottom_right, false);
		} else {
			showIMEntrance(tv_include_bottom_right, true);
		}

		if (mDetailCarViewBean.getSwitch_show_400() != null && "1".equals(mDetailCarViewBean.getSwitch_show_400())) {
			showIMEntrance(tv_include_bottom_left, true);
		} else {
			showIMEntrance(tv_include_bottom_left, false);
		}

		setCommonIncludeBottomButtonBackgroundRes();

		tvTitle.setText(mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean.getSerialname());
		tvTitle.setMaxEms(9);
		tvTitle.setSingleLine();
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);

		// Fills the header rows (type 0) and the rows of types 5 and 7 with the title, car id and
		// image held by the activity. The title has to be set on tvTitle before this loop runs.
		for(int i = 0;i<dataList.size();i++){
			if(dataList.get(i).getType() == 0){
				dataList.get(i).setTitle(tvTitle.getText().toString());
				dataList.get(i).setCarImage(mCarImage);
			}else if(dataList.get(i).getType() == 5){
				dataList.get(i).setCarId(mCarId);
			}else if(dataList.get(i).getType() == 7){
				dataList.get(i).setCarId(mCarId);
				dataList.get(i).setCarImage(mCarImage);
			}
		}

		saveHistoryData();

		// A status of "-1" hides the share, more, focus, page-up and bottom controls. The page is
		// still shown in that case.
		if("-1".equals(mDetailCarViewBean.getStatus())){
			llSecond.setVisibility(View.GONE);
			ivShare.setVisibility(View.GONE);
			ivMore.setVisibility(View.GONE);
			hideBottom();
			if (rlFocus != null) {
				rlFocus.setVisibility(View.GONE);
			}
			if (pageUpButton != null) {
				pageUpButton.setVisibility(View.GONE);
			}
		} else {
			if (!isMycar) {
				rlRoot.setVisibility(View.VISIBLE);
			}
		}

		if(mDetailCarViewBean.getDealer_data()!= null){
			username = mDetailCarViewBean.getDealer_data().getDealername();
		}
		if(1 == mDetailCarViewBean.getIm_user_type()){
			userType = "1";
		}else{
			userType = "2";
		}
		mAdapter.setData(dataList);

		// Counts how many distinct half-price cars were viewed, up to 5. Viewing the same car
		// again in a row does not count because the last car id is stored in "halfcarid". Once the
		// stored count reaches 5, or the "isHalfCarReadFive" flag is set, the count stops
		// increasing.
		if (isHalfCar && !mCarId.equals(ShareUtil.getSharedString("halfcarid")) &&
				5 != ShareUtil.getSharedInteger("isHalfCarReadTimes") && !ShareUtil.getSharedBoolean("isHalfCarReadFive")) {//满足累计看5辆半价车
			int tempTime = ShareUtil.getSharedInteger("isHalfCarReadTimes");
			ShareUtil.setSharedInteger("isHalfCarReadTimes", ++tempTime);
			ShareUtil.setSharedString("halfcarid", mCarId);
		}
		// The message count badge is shown only when there is a count and the "more" icon is
		// visible. So this check must come after the status "-1" branch that may hide ivMore.
		if (vChatNumCount <= 0){
			tv_detail_top_more_num.setVisibility(View.GONE);
		}else {
			if(ivMore.getVisibility() == View.VISIBLE) {
				tv_detail_top_more_num.setVisibility(View.VISIBLE);
			}else {
				tv_detail_top_more_num.setVisibility(View.GONE);
			}
		}
	}

	//单车下架弹窗
	public AlertDialogHelper mHelper;
	public final void showUnShelveDialog(){
		if(this.isFinishing()){
			return;
		}
    	if(mDetailCarViewBean == null || mDetailCarViewBean.getDown_info() == null
			    || TextUtils.isEmpty(mDetailCarViewBean.getDown_info().getText_tips())
			    || TextUtils.isEmpty(mDetailCarViewBean.getDown_info().getText_button())){
    	    return;
	    }

		// A new helper is made unless one is already showing. In that case its existing dialog is
		// updated with the new texts.
		if(mHelper == null || !mHelper.getDialog().isShowing()){
			mHelper = new AlertDialogHelper(getThis());
		}
		mHelper.setTitle(mDetailCarViewBean.getDown_info().getText_tips());
		mHelper.setConfirm(mDetailCarViewBean.getDown_info().getText_button(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mHelper.getDialog().dismiss();
				// Result code 9 lets the calling screen know the user left because the car was
				// unshelved.
				setResult(9);
				getThis().finish();
			}
		});
		mHelper.setCancel("", null);
		// The dialog cannot be dismissed by touching outside it or pressing back. The confirm
		// button, which finishes the activity, is the only way out.
		mHelper.setCanceledOnTouchOutside(false);
		mHelper.setCancelable(false);
	}

	@Override
	public void onCarDetailDataFailure(){
		showDetailTopView();
		rl_detail_titlebar.setVisibility(View.VISIBLE);
		mStatusBarManager.statusBarDarkFont(true);
		mStatusLayout.setStatus(14);
	}

	public String tabTextCar;
	public String tabTextCarCondition;
	public String tabTextCarSimilar;
	public String tabTextAdvantage;
	@Override
	public void addTab(String text, int position) {
		//添加到Activity的tab
		View tabview = LayoutInflater.from(getThis()).inflate(2131493202, null);
		// The tab text is stored as the view's tag. The click handler compares the tag with the
		// tabText fields to choose the event value. The tabText fields must not be null when a tab
		// is clicked.
		tabview.setTag(text);
		TextView tv_title = (TextView) tabview.findViewById(R.id.tv_title);
		if (tv_title != null) {
			tv_title.setText(text);
		}

		mDetailTabViews.add(tabview);
		// The position is stored at the same index as the view, and tabScrollPosition relies on
		// that pairing.
		mDetailTabIndex.add(position);
		tabview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabScrollPosition(v);
				String value = "";
				if(tabTextCar.equals(v.getTag())){
					value = "car";
				} else if(tabTextCarCondition.equals(v.getTag())){
					value = "condition";
				} else if(tabTextCarSimilar.equals(v.getTag())){
					value = "recommend";
				} else if(tabTextAdvantage.equals(v.getTag())){
					value = "superiority";
				}
				SSEventUtils.sendGetOnEventUxinUrl("c", "navigation_tab_detail#carid=" + mCarId + "/tab=" + value,
						getPid());
			}
		});
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		ll_detail_tab.addView(tabview, layoutParams);
	}


	@Override
	public void clearTab() {
		// All three collections are cleared together so their indexes stay in step.
		ll_detail_tab.removeAllViews();
		mDetailTabViews.clear();
		mDetailTabIndex.clear();

	}
	public volatile String mShoppingCartNum;
	public final void showMidToast(String msg) {
		try {
			// A new toast is made on each call, and the field keeps only the latest one.
			mShoppingCartToast = new XinToast(this);
			mShoppingCartToast.setGravity(Gravity.CENTER, 0, 0);
			mShoppingCartToast.setText(msg);
			mShoppingCartToast.setDuration(3000);
			mShoppingCartToast.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onReserveSuccess() {//加入购物车成功
		showMidToast(Global.getConfigText("image_like_ok"));
		ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232665));
		iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#ff4800"));
		isCarAdded = true;
		tvCarListNum.setVisibility(View.VISIBLE);
		// An empty count is taken as the cart having been empty before, so this addition makes it
		// "1". Otherwise the stored count goes up by one. A value that is not all digits counts as
		// 0, so it becomes "1".
		if(TextUtils.isEmpty(mShoppingCartNum)){
			onReserveNumOk("1");
		}else {
			int i = 0;
			if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
				i = Integer.parseInt(mShoppingCartNum);
			}
			onReserveNumOk(String.valueOf(i + 1));
		}
		// The "99+" label needs the smaller text size here too, because onReserveNumOk only sets
		// it in the branch that goes past 99.
		if("99+".equals(tvCarListNum.getText().toString())){
			float indexCarListNum = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 7, getResources().getDisplayMetrics());
			tvCarListNum.setTextSize(indexCarListNum);
		}
		try{
			if(imgFocusFake==null){
				return;
			}
			imgFocusFake.setVisibility(View.VISIBLE);
			// Moves the fake heart icon from where the reserve button is to where the cart icon
			// is, then fades it out over 200 ms and removes it from rlRoot. imgFocusFake is set to
			// null after removal, so both callbacks check for null before using it.
			imgFocusFake.animate().translationY(imgCarListLocation[1]+ivloveheight-imgReserveLocation[1])
					.translationX(imgCarListLocation[0]-imgReserveLocation[0])
					.setDuration(700).setListener(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if(imgFocusFake == null){
						return;
					}
					imgFocusFake.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							rlRoot.removeView(imgFocusFake);
							imgFocusFake = null;
						}
					}).start();
				}
			}).start();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onRemoveShoppingCartSuccess() {
		if(mShoppingCartNum != null && !"".equals(mShoppingCartNum)) {
		int i = 0;
		if (TextUtils.isDigitsOnly(mShoppingCartNum)) {
			i = Integer.parseInt(mShoppingCartNum);
		}
		if ("0".equals(mShoppingCartNum)) {
			onReserveNumOk("0");
		} else {
			// The count is one less than the stored value, and a "0" count stays at 0. A value
			// that is not all digits is treated as 0, so it becomes "-1". onReserveNumOk then
			// hides the badge only when the value is exactly 0.
			onReserveNumOk(String.valueOf(i-1));
		}
		}
		showMidToast(Global.getConfigText("image_like_cancel"));
		ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232664));
		iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#a09b9b"));
		isCarAdded = false;
		addImageReserveFake();
	}

	@Override
	public void onReserveNumOk(String num) {
		mShoppingCartNum = num;
		int carNumInt = 0;
		if(TextUtils.isDigitsOnly(mShoppingCartNum)){//判断是否为正整数
			carNumInt = Integer.parseInt(mShoppingCartNum);
		}
		// The badge is hidden at 0 and shows "99+" above 99, with a smaller text size set. For
		// example, "150" shows as "99+" and "42" shows as is. Text that is not all digits counts
		// as 0 and hides the badge.
		if(carNumInt == 0){
			tvCarListNum.setVisibility(View.INVISIBLE);
		}else if(carNumInt > 99){
			tvCarListNum.setText("99+");
			tvCarListNum.setVisibility(View.VISIBLE);
			float indexCarListNum = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 7, getResources().getDisplayMetrics());
			tvCarListNum.setTextSize(indexCarListNum);
		}else{
			tvCarListNum.setText(mShoppingCartNum);
			tvCarListNum.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onIsCarAdded(String isAdd) {
		// "0" means the car is not in the cart. Any other value, null included, is treated as
		// added.
		if ("0".equals(isAdd)) {
			isCarAdded = false;
			addImageReserveFake();
			ivFocus.setImageDrawable(null);
			ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232664));
			iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#a09b9b"));
			if (imgFocusFake != null) {
				imgFocusFake.setVisibility(View.INVISIBLE);
			}
		} else {
			isCarAdded = true;
			if (imgFocusFake != null) {
				imgFocusFake.setVisibility(View.GONE);
			}
			ivFocus.setImageDrawable(null);
			ivFocus.setImageDrawable(ContextCompat.getDrawable(getThis(), 2131232665));
			iv_detail_bottom_carticon_name.setTextColor(Color.parseColor("#ff4800"));
		}
	}

	/**
	 * tab点击滚动到指定位置
	 */
	public final void tabScrollPosition(View view){
		detailTabCarChange(view);
		int index = mDetailTabViews.indexOf(view);
		// The two tab lists are filled together in addTab and emptied together in clearTab, so a
		// tab view's index in mDetailTabViews is the index of its list position in
		// mDetailTabIndex. A view not found in that list gives -1, and get(-1) throws.
		mDetailTabScrollPosition = mDetailTabIndex.get(index);
		moveToPosition(detailsRecycleView.getRefreshableView(), mDetailTabScrollPosition);
	}

    @Override
    public void onPurchaseServiceResult(Map<String, ServiceItem> items) {
		mPurchaseServiceBean = items;
    }

	@Override
	public void onGetCarAttentionResult(CarAttention carAttention) {
		this.carAttention = carAttention;
	}

	public int praiseType;
	@Override
	public void onGetPraiseType(String praiseType) {
		try{
			// A praise type that does not parse as an int is logged, and both the field and the
			// adapter keep their previous value.
			this.praiseType = Integer.parseInt(praiseType);
			this.mAdapter.setPraiseType(this.praiseType);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 保存历史记录
	 */
	public final void saveHistoryData(){
		// The car is not recorded in the viewing history when it is the user's own car or before
		// the detail data has loaded.
		if(isMycar) return;
		if(mDetailCarViewBean == null)return;
		if(mSeenDAOImpl != null){
			mSeenDAOImpl.add(mCarId);
		}
	}

    public final void callFreePhone(){
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        map.put("carid", String.valueOf(mCarId));
        map.put("client_type", String.valueOf(2));
        map.put("client_phone", etFreePhone.getText().toString());
        HttpSender.sendPost(Global.urlConfig.url_out_call(), map, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                // The device info upload and the transfer notice happen only after the server
                // accepts the call request, using the phone number as typed in the field at that
                // moment.
                FingerprintUtils.uploadDeviceInfo(etFreePhone.getText().toString(), FingerprintUtils.src_20000);
                showTransferWarn();
            }

            @Override
            public void onFailure(int code, Exception e, String msg, String res) {
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
