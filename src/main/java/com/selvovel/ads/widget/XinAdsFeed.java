/*
 * Shows one feed ad in one of three layouts (one large image; a title beside one image; a title
 * above three images), chosen per ad. All instances share two static maps: views waiting for the
 * first network response, keyed by position, and the ads already fetched for each position. The
 * first request() sends one network call covering all three positions. Views that call request()
 * while that call is pending register themselves and are filled in when it returns. Views that
 * call request() after ads have arrived are filled in at once. clear() drops both maps so the next
 * request() fetches again. showAdOnPosition() must set the position before it calls request().
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrino.usedcar.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.ImageLogo;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DataUtils;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 信息流
 */
public class XinAdsFeed extends XinAdsBase {
	/**
	 * Layout modes. show() picks one per ad from its format and image count.
	 */
	private final int MODE_BIG_PICTURE = 1;
	private final int MODE_TEXT_WITH_ONE_PICTURE = 2;
	private final int MODE_TEXT_WITH_THREE_PICTURE = 3;

	private RelativeLayout mLayoutBigPicture;
	private ImageView mIvBanner;
	private TextView mTvLabelA;

	private RelativeLayout mLayoutTextWithOnePicture;
	private TextView mTvTitle;
	private ImageView mIvPicture;
	private TextView mTvLabelB;

	private LinearLayout mLayoutTextWithThreePicture;
	private TextView mTvArticleTitle;
	private LinearLayout mLayoutArticlePictures;
	private ImageView mIvArticlePictureOne;
	private ImageView mIvArticlePictureTwo;
	private ImageView mIvArticlePictureThree;
	private TextView mTvLabelC;

	/**
	 * Overwritten by every show() call.
	 */
	private int mMode = MODE_BIG_PICTURE;

	/**
	 * Used when request() is called directly, without showAdOnPosition().
	 */
	private Position mPosition = Position.ITEM_THREE;
	/**
	 * Static, so shared by every instance. Holds views waiting on the pending request. A second
	 * view with the same position replaces the first. Set to null whenever the request ends,
	 * successfully or not.
	 */
	private static HashMap<Position, XinAdsFeed> mBannerMap;

	/**
	 * Static fetched ads per position. Null until a response with at least one ad arrives; while
	 * it is non-null, request() shows ads from it without using the network.
	 */
	private static HashMap<Position, AdBean> mAdMap;

	/**
	 * Each constant pairs with the tag id of the same number in requestData().
	 */
	public enum Position {
		ITEM_THREE,
		ITEM_SEVEN,
		ITEM_TWELVE
	}

	public XinAdsFeed(Context context) {
		super(context);
	}

	public XinAdsFeed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XinAdsFeed(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init() {
		mWidth = DeviceUtils.getScreenWidth(mContext);
		// Integer math multiplies before dividing. For example, a width of 1080 gives 1080*173/690
		// = 270.
		mHeight = mWidth * 173 / 690;

		// Passing this view as root attaches the layout to this view and returns this view, so
		// mContainer refers to this view.
		mContainer = inflate(mContext, R.layout.m9, this);

		//大图
		mLayoutBigPicture = (RelativeLayout) mContainer.findViewById(R.id.a6j);
		mIvBanner = (ImageView) mContainer.findViewById(R.id.zi);
		// The three layouts share the label id, so each label is looked up inside its own
		// sub-layout rather than from the container, which would match only one of them.
		mTvLabelA = (TextView) mLayoutBigPicture.findViewById(R.id.bds);
		//一图，有文字
		mLayoutTextWithOnePicture = (RelativeLayout)mContainer.findViewById(R.id.a6n);
		mTvTitle = (TextView) mContainer.findViewById(R.id.bo9);
		mIvPicture = (ImageView) mContainer.findViewById(R.id.a3f);
		mTvLabelB = (TextView) mLayoutTextWithOnePicture.findViewById(R.id.bds);
		//三图，有文字
		mLayoutTextWithThreePicture = (LinearLayout)mContainer.findViewById(R.id.a6o);
		mTvArticleTitle = (TextView) mContainer.findViewById(R.id.b71);
		mLayoutArticlePictures = (LinearLayout) mContainer.findViewById(R.id.a6i);
		mIvArticlePictureOne = (ImageView) mContainer.findViewById(R.id.ze);
		mIvArticlePictureTwo = (ImageView) mContainer.findViewById(R.id.zg);
		mIvArticlePictureThree = (ImageView) mContainer.findViewById(R.id.zf);
		mTvLabelC = (TextView) mLayoutTextWithThreePicture.findViewById(R.id.bds);


		//手动设置隐藏广告位
		mContainer.setVisibility(GONE);
		// Everything stays hidden until show() receives a valid ad and picks one layout.
		mLayoutBigPicture.setVisibility(GONE);
		mLayoutTextWithOnePicture.setVisibility(GONE);
		mLayoutTextWithThreePicture.setVisibility(GONE);
	}

	@Override
	public void request() {
		// Both maps null means nothing has been fetched or pending. A null ad map with a non-null
		// view map means a request is in flight, so this view only registers. Otherwise ads are
		// cached and shown right away.
		if(mBannerMap==null && mAdMap == null){
			mBannerMap = new HashMap<>();
			setTag(mPosition);
			mBannerMap.put(mPosition,this);
			//第一次请求广告数据
			requestData();
		}else if(mAdMap==null){
			setTag(mPosition);
			mBannerMap.put(mPosition,this);
		}else {
			//广告管家轮询替换广告入口
			showAdInAdMap(mPosition);
		}
	}

	/**
	 * 信息流广告请求数据
	 */
	private void requestData() {
		List<ImpBean> impList = new ArrayList<>();
		// One impression per position, numbered 1 to 3. Each impression's tag id is how
		// onDoSuccess later matches a returned ad back to its position.
		ImpBean bean = new ImpBean(1, DataConfig.adsFeedNewCarZixunTagId3, BannerBean.get0x0(), ImpBean.ADM_TYPE_JSON, DataConfig.adsFeedNewCarZixunTempId3);
		impList.add(bean);
		ImpBean bean1 = new ImpBean(2, DataConfig.adsFeedNewCarZixunTagId7, BannerBean.get0x0(), ImpBean.ADM_TYPE_JSON, DataConfig.adsFeedNewCarZixunTempId7);
		impList.add(bean1);
		ImpBean bean2 = new ImpBean(3, DataConfig.adsFeedNewCarZixunTagId12, BannerBean.get0x0(), ImpBean.ADM_TYPE_JSON, DataConfig.adsFeedNewCarZixunTempId12);
		impList.add(bean2);
		AdRequestBean requestBean = new AdRequestBean(impList);

		String json = GsonUtils.get().toJson(requestBean);
		TreeMap<String, String> objectObjectTreeMap = new TreeMap<>();
		objectObjectTreeMap.put("AdRequest", json);
		// The signature is computed over the same JSON string sent as AdRequest. The TreeMap keeps
		// the parameters in key order.
		objectObjectTreeMap.put("sign", SignUtils.getSign(json));

		DataHelper.post(DataConfig.SERVER_URL+ "/u2/meterial/get", objectObjectTreeMap, new UxinStringCallback() {

			@Override
			public void onDoSuccess(String result) {
				try {
					AdResponseBean responseBean = GsonUtils.get().fromJson(result, AdResponseBean.class);

					List<AdBean> adList = responseBean.getData().getAd();
					// An empty result returns before the ad map is created. The finally block
					// still clears the view map, so the next request() starts a new fetch.
					if (adList == null || adList.size() < 1) {
						return;
					}
					//清空广告集合
					mAdMap = new HashMap<>();
					// Each new response replaces the earlier ad map. Invalid ads and ads with an
					// unknown tag id are dropped. A later ad with a repeated tag id overwrites an
					// earlier one.
					for (int i = 0; i < adList.size(); i++) {

						AdBean adBean = adList.get(i);
						if (DataUtils.checkAdValid(adBean)) {
							if (adBean.getTagid().equals(DataConfig.adsFeedNewCarZixunTagId3)) {
								mAdMap.put(Position.ITEM_THREE, adBean);
							} else if (adBean.getTagid().equals(DataConfig.adsFeedNewCarZixunTagId7)) {
								mAdMap.put(Position.ITEM_SEVEN, adBean);
							} else if (adBean.getTagid().equals(DataConfig.adsFeedNewCarZixunTagId12)) {
								mAdMap.put(Position.ITEM_TWELVE, adBean);
							}
						}
					}
					for (Position key : mBannerMap.keySet()) {
						// Compares this instance's position with the tag it stored in request().
						// When they match, every registered view gets the ad for its key. A key
						// with no returned ad passes null to show().
						if (mPosition == getTag()){
							mBannerMap.get(key).showAdInAdMap(key);
						}
					}
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}finally {
					// Runs after both success and failure, so views registered for this request
					// are never filled by a later one.
					if(mBannerMap!=null){
						mBannerMap = null;
					}
				}
			}

			@Override
			public void onDoError(Throwable ex) {
				// On failure the ad map stays as it was, so a later request() either fetches again
				// or shows earlier ads.
				if(mBannerMap!=null){
					mBannerMap = null;
				}
			}
		});
	}

	/**
	 * Hides the view and reports no ad when the validity check fails. Otherwise it reports the ad
	 * as shown, records a view event, wires up click tracking, and lays out the chosen mode.
	 */
	public void show(final AdBean adBean) {
		if (!DataUtils.checkAdValid(adBean)) {
			if (mOnAdShownListener != null) {
				mOnAdShownListener.onNoAd();
			}
			mContainer.setVisibility(GONE);
			return;
		}

		if (mOnAdShownListener != null) {
			mOnAdShownListener.onAdShown(1);
		}

		mContainer.setVisibility(VISIBLE);
		// The container gets LinearLayout parameters, so the parent that holds this view is
		// expected to be a LinearLayout.
		mContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		//view监测
		DataHelper.onView(adBean);

		mContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rapid repeat taps are ignored before any tracking happens.
				if (ClickUtils.get().isFastClick()) {
					return;
				}
				//点击监测
				DataHelper.onClick(adBean);

				//广告点击事件
				if (mOnAdClickListener != null && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
					// The click event is always recorded, but the listener is called only when
					// both the ad id and the landing URL are non-empty.
					mOnAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), 0);
				}
			}
		});

		// 只展示大图、一图+文字、三图+文字3种样式，format不为3时都当作大图展示
		if (adBean.getFormat() != 3) {
			mMode = MODE_BIG_PICTURE;
		} else {
			// Only exactly three images select the three-picture layout. A format-3 ad with any
			// other count uses the one-picture layout and only its first image.
			if (adBean.getAdm().size() == 3) {
				mMode = MODE_TEXT_WITH_THREE_PICTURE;
			} else {
				mMode = MODE_TEXT_WITH_ONE_PICTURE;
			}
		}
		// Pixel sizes of the gaps, read from dimension resources and used by all three layouts.
		int gap_10dp = DensityUtils.getPixel(R.dimen.cl);
		int gap_13dp = DensityUtils.getPixel(R.dimen.cm);
		int gap_14dp = DensityUtils.getPixel(R.dimen.co);
		int gap_15dp = DensityUtils.getPixel(R.dimen.cp);
		switch (mMode) {
			case MODE_BIG_PICTURE:
				mLayoutBigPicture.setVisibility(VISIBLE);
				mLayoutTextWithOnePicture.setVisibility(GONE);
				mLayoutTextWithThreePicture.setVisibility(GONE);
				// 如果是大图样式，banner的宽高按照比例
				int iMainPictureWidthOfBigImage = mWidth - (gap_15dp * 2);
				int iMainPictureHeightOfBigImage = iMainPictureWidthOfBigImage * 173 / 690;
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iMainPictureWidthOfBigImage, iMainPictureHeightOfBigImage);
				layoutParams.setMargins(gap_15dp, gap_14dp, gap_15dp, gap_14dp);
				mIvBanner.setLayoutParams(layoutParams);
				ViewUtils.setVisibility(mTvLabelA, adBean.getExt().getShow_label());
				// Reads element 0 without a size check, so it relies on the ad holding at least
				// one image entry.
				if (!TextUtils.isEmpty(adBean.getAdm().get(0).getImg())) {
					RequestOptions options1 = new RequestOptions();
					options1.centerCrop();
					Glide.with(DataConfig.appContext)
							.load(adBean.getAdm().get(0).getImg())
							.apply(options1)
							.into(new ImageLogo(mIvBanner));
				}
				break;
			case MODE_TEXT_WITH_ONE_PICTURE:
				mLayoutBigPicture.setVisibility(GONE);
				mLayoutTextWithOnePicture.setVisibility(VISIBLE);
				mLayoutTextWithThreePicture.setVisibility(GONE);
				// Uses the same formula as the three-picture layout, so this image is the same
				// size as one image in that row. With a 1080 px width, a 45 px outer gap and a 30
				// px inner gap, this gives (1080-90-60)/3 = 310 px.
				int iPictureWidth = (mWidth - (gap_15dp * 2) - (gap_10dp * 2)) / 3;//图片的宽度
				// The int cast truncates. In the example, 310 px wide becomes 206 px high, roughly
				// a 3:2 image.
				int iPictureHeight = (int) (iPictureWidth*0.6666667f);//图片的高度
				// The title takes the rest of the row minus one inner gap. In the example,
				// 1080-310-90-30 = 650 px.
				int iTitleWidth = mWidth - iPictureWidth - (gap_15dp*2) - (gap_10dp);//标题的宽度

				//标题
				RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(iTitleWidth, iPictureHeight);
				titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				titleLayoutParams.setMargins(gap_15dp, gap_14dp, gap_10dp, gap_14dp);
				mTvTitle.setLayoutParams(titleLayoutParams);
				//图片
				RelativeLayout.LayoutParams layoutParamsPicture = new RelativeLayout.LayoutParams(iPictureWidth, iPictureHeight);
				layoutParamsPicture.setMargins(0, gap_14dp, gap_15dp, gap_14dp);
				// Places the image right of the title view, so the title id must stay the same as
				// the one used in init().
				layoutParamsPicture.addRule(RelativeLayout.RIGHT_OF, R.id.bo9);
				mIvPicture.setLayoutParams(layoutParamsPicture);

				ViewUtils.setVisibility(mTvLabelB, adBean.getExt().getShow_label());
				if (!TextUtils.isEmpty(adBean.getAdm().get(0).getTitle())) {
					mTvTitle.setText(adBean.getAdm().get(0).getTitle());
				}
				RequestOptions options2 = new RequestOptions();
				options2.centerCrop();
				if (!TextUtils.isEmpty(adBean.getAdm().get(0).getImg())) {
					Glide.with(DataConfig.appContext)
							.load(adBean.getAdm().get(0).getImg())
							.apply(options2)
							.into(new ImageLogo(mIvPicture));
				}
				break;
			case MODE_TEXT_WITH_THREE_PICTURE:
				mLayoutBigPicture.setVisibility(GONE);
				mLayoutTextWithOnePicture.setVisibility(GONE);
				mLayoutTextWithThreePicture.setVisibility(VISIBLE);
				// Three equal images plus two inner gaps fill the width inside the outer margins.
				int iWidthOfGroupPicture = (mWidth - (2 * gap_15dp) - (2 * gap_10dp)) / 3;//图片的宽度
				int heightOfGroupPicture = (int) (iWidthOfGroupPicture*0.6666667f);//图片的高度
				//标题
				LinearLayout.LayoutParams layoutParamsA = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParamsA.setMargins(gap_15dp, gap_14dp, gap_15dp, 0);
				mTvArticleTitle.setLayoutParams(layoutParamsA);
				//三图
				LinearLayout.LayoutParams layoutParamsB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layoutParamsB.setMargins(gap_15dp, gap_13dp, gap_15dp, gap_14dp);
				mLayoutArticlePictures.setLayoutParams(layoutParamsB);
				//左图
				RelativeLayout.LayoutParams layoutParamsC = new RelativeLayout.LayoutParams(iWidthOfGroupPicture, heightOfGroupPicture);
				layoutParamsC.setMargins(0,0,0,0);
				mIvArticlePictureOne.setLayoutParams(layoutParamsC);
				//中图
				LinearLayout.LayoutParams layoutParamsD = new LinearLayout.LayoutParams(iWidthOfGroupPicture, heightOfGroupPicture);
				layoutParamsD.setMargins(gap_10dp, 0, gap_10dp, 0);
				mIvArticlePictureTwo.setLayoutParams(layoutParamsD);
				//右图
				LinearLayout.LayoutParams layoutParamsE = new LinearLayout.LayoutParams(iWidthOfGroupPicture, heightOfGroupPicture);
				layoutParamsE.setMargins(0, 0, 0, 0);
				mIvArticlePictureThree.setLayoutParams(layoutParamsE);

				ViewUtils.setVisibility(mTvLabelC, adBean.getExt().getShow_label());
				if (!TextUtils.isEmpty(adBean.getAdm().get(0).getTitle())) {
					mTvArticleTitle.setText(adBean.getAdm().get(0).getTitle());
				}
				RequestOptions options3 = new RequestOptions();
				options3.centerCrop();
				if (!TextUtils.isEmpty(adBean.getAdm().get(0).getImg())) {
					Glide
							.with(mContext)
							.load(adBean.getAdm().get(0).getImg())
							.apply(options3)
							.into(new ImageLogo(mIvArticlePictureOne));
				}
				// Indexes 1 and 2 are safe here because this mode is only chosen when the image
				// list has exactly three entries.
				if (!TextUtils.isEmpty(adBean.getAdm().get(1).getImg())) {
					Glide
							.with(mContext)
							.load(adBean.getAdm().get(1).getImg())
							.apply(options3)
							.into(new ImageLogo(mIvArticlePictureTwo));
				}
				if (!TextUtils.isEmpty(adBean.getAdm().get(2).getImg())) {
					Glide
							.with(mContext)
							.load(adBean.getAdm().get(2).getImg())
							.apply(options3)
							.into(new ImageLogo(mIvArticlePictureThree));
				}
				break;
		}
	}

	/**
	 * Sets the position before request(), because request() reads it both to register this view
	 * and to pick the ad to show.
	 */
	public void showAdOnPosition(Position position) {
		mPosition = position;request();
	}

	/**
	 * 替换广告数据
	 * @param key 位置
	 */
	private void showAdInAdMap(Position key) {
		try {
			// Any exception thrown here or inside show() is caught and printed, so a failed ad
			// never reaches the caller.
			AdBean adBean = mAdMap.get(key);
			show(adBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空信息流广告管家和广告数据
	 */
	public void clear(){
		// With both maps null, the next request() on any instance starts a new fetch and registers
		// again.
		if(mBannerMap!=null){
			mBannerMap = null;
		}
		if (mAdMap != null){
			mAdMap = null;
		}
	}

}
