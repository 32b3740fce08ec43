/*
 * Shows a car's real pictures in a grid, with an optional VR banner above it. onAttach takes the
 * shared beans from the host CarRealPictureActivity and the picture list from the "list_pic"
 * argument. onCreateView reads the public flags and VR fields, so they must be assigned before it
 * runs. A banner tap builds chat parameters with addParamsForIntent and opens the VR web page
 * through the router. A grid tap opens the gallery activity with the beans as extras and sends an
 * "enlarge_picture" event tagged with getPid.
 */
package com.selvovel.details.realpictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;
import com.selvovel.details.detailspiclist.PicGridViewAdapter;
import com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpActivity;
import com.selvovel.details.realpictures.CarRealPictureActivity;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.utils.EnterChatUtils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

public class CarRealPictureFragment extends BaseFragment {

    public ArrayList<DetailModulePicBean> mDetailModulePicList;
    public FlawBean mFlawBean;
    public DetailCarViewBean mCarDetailView;
    public CheckVideoBean mCheckVideoBean;
    public GridView gv_detail_realpicture_pics;
    public ImageView iv_detail_realpicture_vr_pic;
    /**
     * Comes from the "list_pic" argument and stays null when the fragment has no arguments.
     */
    public List<Pic_list> mPicsAddress;
    public boolean mShowAppearence;
    public boolean mShowTrim;
    /**
     * The image shown in the VR banner.
     */
    public String mVRImage;
    /**
     * Base address of the VR page; with isInner set, "&position=inner" is appended to it.
     */
    public String mVRJumpUrl;
    public boolean isInner;
    public String mCarId;
    public String mTabName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CarRealPictureActivity; any other activity makes this cast throw
        // ClassCastException.
        CarRealPictureActivity mCarRealPictureActivity = (CarRealPictureActivity) activity;
        mDetailModulePicList = mCarRealPictureActivity.getDetailModulePicBean();
        mFlawBean = mCarRealPictureActivity.getFlawBean();
        mCarDetailView = mCarRealPictureActivity.getCarDetailView();
        mCheckVideoBean = mCarRealPictureActivity.getCheckVideoBean();
        Bundle data = getArguments();
        if (data != null) {
            mPicsAddress = data.getParcelableArrayList("list_pic");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_realpicture, container, false);
        gv_detail_realpicture_pics = view.findViewById(R.id.gv_detail_realpicture_pics);
        iv_detail_realpicture_vr_pic = view.findViewById(R.id.iv_detail_realpicture_vr_pic);
        RelativeLayout rlv_detail_realpicture_vr = view.findViewById(R.id.rlv_detail_realpicture_vr);
        ImageView iv_detail_realpicture_vr_animation = view.findViewById(R.id.iv_detail_realpicture_vr_animation);
        // The VR banner is shown when either flag is true. Otherwise its visibility is left as the
        // layout declares it.
        if (mShowAppearence || mShowTrim) {
            rlv_detail_realpicture_vr.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = iv_detail_realpicture_vr_pic.getLayoutParams();
            // The image spans the screen width minus 30dp. The height keeps a 345:193 ratio with
            // integer division, for example 1080px minus 90px gives width 990 and height
            // 990*193/345 = 553.
            params.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 30);
            params.height = params.width * 193 / 345;
            ImageLoader.display(iv_detail_realpicture_vr_pic, mVRImage);
            // The drawable of the animation view must be an AnimationDrawable for this cast; start
            // begins its frame loop.
            AnimationDrawable animationVr = (AnimationDrawable) iv_detail_realpicture_vr_animation.getDrawable();
            animationVr.start();
            rlv_detail_realpicture_vr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The chat message and car_detail bean go in first, and the VR-specific extras
                    // follow.
                    addParamsForIntent(intent);
                    intent.putStringArrayListExtra("exterior_car_pic", mCarDetailView.getDetailCarVRBean().getClosed());
                    // Only the first interior picture is passed, when there is one.
                    if (mCarDetailView.getDetailCarVRBean().getInterior() != null && !mCarDetailView.getDetailCarVRBean().getInterior().isEmpty()) {
                        intent.putExtra("interior_car_pic", mCarDetailView.getDetailCarVRBean().getInterior().get(0));
                    }
                    intent.putExtra("webview_url_vr", true);
                    if (isInner) {
                        // Plain concatenation, so the appended "&" expects the jump URL to already
                        // carry a query string.
                        intent.putExtra("webview_goto_url", mVRJumpUrl + "&position=inner");
                    } else {
                        intent.putExtra("webview_goto_url", mVRJumpUrl);
                    }
                    intent.putExtra("carid", mCarId);
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    DefaultUriRequest xinRouter = new DefaultUriRequest(getActivity(), XRouterConstant.getUri("webViewVr", "/webViewVr"));
                    xinRouter.activityRequestCode(-1);
                    // The Intent only collects extras, which are copied into the router request;
                    // the Intent itself is never started.
                    xinRouter.putExtras(intent.getExtras());
                    // Inside the listener, this is the anonymous click listener, not the fragment,
                    // so its class name is what gets sent.
                    xinRouter.putExtra("prev_class_name", this.getClass().getSimpleName());
                    xinRouter.overridePendingTransition(R.anim.dialog_bottom_in, R.anim.xin_activity_simple);
                    xinRouter.start();
                }
            });
        }
        PicGridViewAdapter picGridViewAdapter;
        // The adapter and the tap handler both use mPicsAddress, so a tap position indexes the
        // same picture that was drawn.
        picGridViewAdapter = new PicGridViewAdapter(mPicsAddress, getActivity(), R.layout.item_detail_pic);
        gv_detail_realpicture_pics.setAdapter(picGridViewAdapter);
        gv_detail_realpicture_pics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_detail_realpicture_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UsedCarGalleryTmpActivity.class);
                // The gallery opens at the tapped picture's location.
                intent.putExtra("click_item", mPicsAddress.get(position).getPicLoaction());
                intent.putExtra("DetailModulePicBean", mDetailModulePicList);
                // The flaw and car-view beans travel as JSON strings, while the picture module
                // list is passed directly.
                intent.putExtra("flaw_bean", U2Gson.getInstance().toJson(mFlawBean));
                intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mCarDetailView));
                // A video thumbnail is added only when check-video data exists.
                if (mCheckVideoBean != null) {
                    intent.putExtra("video_thumb", mCheckVideoBean.getVideo_img());
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.xin_activity_open_anim, R.anim.xin_activity_simple);

                ArrayMap<String, String> arrayMap = SSEventParameterUtils.initialization().getArrayMap();
                arrayMap.put("carid", mCarId);
                arrayMap.put("tab", mTabName);
                // The rank is 1-based. Addition runs before string concatenation, so position 0
                // becomes "1", not "01".
                arrayMap.put("rank", position + 1 + "");
                SSEventUtils.sendGetOnEventUxinUrl("c",
                        SSEventParameterUtils.initialization().builderEventParameter("enlarge_picture", arrayMap), getPid());
            }
        });
        return view;
    }

    public final void addParamsForIntent(Intent intent) {
        // Link to the car's page, built from the base item URL, the hashed city id, and "che" plus
        // the car id with ".html", for example car id 123 gives ".../che123.html".
        String url = Global.urlConfig.imItemUrl() + "/" + EnterChatUtils.hashidCityId(mCarDetailView.getCityid()) + "/" + "che" + mCarDetailView.getCarid() + ".html";
        // A fixed enquiry text with brand, series and model, mileage and price in brackets, then
        // the link on its own line. It is sent as "textmessage".
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("您好，我在示例车行看到您发的【");
        sBuffer.append(mCarDetailView.getBrandname());
        sBuffer.append(mCarDetailView.getSerialname());
        sBuffer.append(mCarDetailView.getModename());
        sBuffer.append("】");
        sBuffer.append("，行驶【");
        sBuffer.append(mCarDetailView.getMileage());
        sBuffer.append("】");
        sBuffer.append("，售价【");
        sBuffer.append(mCarDetailView.getPrice());
        sBuffer.append("】");
        sBuffer.append("很感兴趣，我想了解一下车的情况。");
        sBuffer.append("\n");
        sBuffer.append(url);
        intent.putExtra("textmessage", sBuffer.toString());
        CarParamInfoBean infoBean = new CarParamInfoBean();
        infoBean.setIm_username(mCarDetailView.getIm_username());
        infoBean.setIm_is_ext_queuename(mCarDetailView.getIm_is_ext_queuename());
        infoBean.setCityname(mCarDetailView.getCityname());
        // Without dealer data, the username is set to an empty string.
        if (mCarDetailView.getDealer_data() != null) {
            infoBean.setUsername(mCarDetailView.getDealer_data().getDealername());
        } else {
            infoBean.setUsername("");
        }
        // IM user type 1 maps to "1"; every other value maps to "2".
        if (mCarDetailView.getIm_user_type() == 1) {
            infoBean.setUserType("1");
        } else {
            infoBean.setUserType("2");
        }
        infoBean.setCarid(mCarId);
        infoBean.setIs_zg_car(mCarDetailView.getIs_zg_car());
        infoBean.setCarname(mCarDetailView.getCarname());
        infoBean.setRegist_date(mCarDetailView.getRegist_date());
        infoBean.setMileage(mCarDetailView.getMileage());
        // The price is set in both branches; the mortgage price is added only when it is
        // non-empty.
        if (TextUtils.isEmpty(mCarDetailView.getMortgage_price())) {
            infoBean.setPrice(mCarDetailView.getPrice());
        } else {
            infoBean.setPrice(mCarDetailView.getPrice());
            infoBean.setMortgage_price(mCarDetailView.getMortgage_price());
        }
        // The first exterior VR picture becomes the top picture, and the VR flag is set only when
        // that list exists and is non-empty.
        if (mCarDetailView.getDetailCarVRBean() != null && mCarDetailView.getDetailCarVRBean().getClosed() != null && mCarDetailView.getDetailCarVRBean().getClosed().size() > 0) {
            infoBean.setToppic(mCarDetailView.getDetailCarVRBean().getClosed().get(0));
            infoBean.setVr(true);
        }
        intent.putExtra("car_detail", infoBean);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getPid() {
        // Page id attached to the enlarge_picture event sent from the grid tap.
        return "u2_9";
    }
}
