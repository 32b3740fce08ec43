/*
 * Binds the top media block of a vehicle detail list: a looping picture pager with tag overlays
 * and a page counter, an optional VR mode with a frame-by-frame exterior viewer and an interior
 * panorama, status badges, and a promotion banner. setData is the entry point; it rejects empty
 * data, builds the pager through setViewPagerData and refreshTag, then configures either the VR
 * views or the picture-entry capsule, the badges and setActivityContent. Page changes come back
 * through onViewPageSelected, which redraws tags, counter and badges. VR taps arrive through the
 * GLImageView and GLPanorama callbacks and end in toWebViewVr, which runs the host's
 * VrAnimationOnclik animation, opens the VR web page after 100 ms and re-arms the tap locks after
 * 2000 ms. The setters for VR mode, module pictures and the check report must be called before
 * setData, and setVrAnimation before any VR tap.
 */
package com.selvovel.details.cardetails.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.ActivityInfo;
import com.selvovel.commonmodules.bean.DetailCarVRBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.Pic_tag_list;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.TextViewUtil;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.PictureConvertUtil;
import com.selvovel.details.cardetails.adapter.DetailsVPAdapter;
import com.selvovel.details.cardetails.view.WrapContentHeightViewPager;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.details.panorama.GLImageView;
import com.selvovel.details.panorama.GLPanorama;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.xinrouter.XRouterConstant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target of both GL views: frame changes, readiness and taps from the
 * exterior viewer and the panorama all land in the overrides below.
 */
public class VehicleTopPicViewHolder extends RecyclerView.ViewHolder implements GLImageView.OnClick, GLPanorama.OnClick_Panorama {
    /**
     * Rebuilt on every setViewPagerData call that finds pictures; stays at its previous value,
     * possibly null, when no pictures exist, so readers must check it.
     */
    public DetailsVPAdapter mViewPagerAdapter;
    public Context mContext;
    public ViewGroup rl_detail_tvh_root_view;
    public GLImageView gliv_detail_exterior;
    public RelativeLayout rl_detail_entry_view;
    public WrapContentHeightViewPager vp_detail_tvh;
    public RadioGroup rg_detail_capsule;
    public GLPanorama gl_detail_glpanorama;
    public TextView tv_detail_tvh_pic_num;
    public ImageView iv_detail_topviewholder_yishou;
    public ImageView iv_detail_topviewholder_xiajia;
    public ImageView iv_top_no_data_icon;
    public RelativeLayout rl_detail_vr_capsule;
    public TextView iv_detail_pic_entry;
    public RadioButton rb_detail_vr_capsule_exterior;
    public RadioButton rb_deatil_vr_capsule_interior;
    /**
     * Assigned twice in setData; the value that sticks comes from DetailCarViewBean.getCarid(),
     * and it is used in event strings and passed to the GL views.
     */
    public String mCarId;
    /**
     * Base VR page address: the exterior launch uses it unchanged, the interior launch appends a
     * position parameter in getToWebViewIntent.
     */
    public String mVrUrl;
    /**
     * isCapsule and isCapsule_Panorama are set by the two GL readiness callbacks; the VR capsule
     * row becomes visible only once both have arrived, whichever comes first.
     */
    public boolean isCapsule;
    public boolean isCapsule_Panorama;
    public RelativeLayout rl_detail_top_activity;
    public TextView tv_detail_activity_price, tv_detail_activity_original_price_key, tv_detail_activity_original_price_value;
    public EllipsizeLayout ll_detail_activity_content;
    public DetailsPageDataSet mDetailsPageDataSet;
    public DetailCarViewBean mDetailCarViewBean;
    public boolean currentSelectVideoTab = true;//视频tab:true pic_tab:false
    /**
     * Once a user tap sets this, setData stops resetting currentSelectVideoTab from the video
     * status, so a rebind keeps the user's choice.
     */
    public boolean isManualSwitch = false;//手动切换

    /**
     * Makes the GL views load their images only once per holder; it is cleared only after a
     * non-null VR bean has been loaded, so a bind without VR data retries on the next bind.
     */
    public boolean mPanoramaLoad = true;

    /**
     * Compared against DetailCarViewBean.getStatus() in setData to choose which badge to show.
     */
    public String mCarStatusYiShou = "-1";
    public String mCarStatusXiaJia = "-2";
    public boolean mIsYiShou;
    public boolean mIsXiaJia;
    public String mIsZgCar = "";
    public boolean mIsVR;


    public VehicleDetailPriceViewHolder.SupportCallback mSupportCallback;
    public VehicleDetailPriceViewHolder.FinancialCallback mFinancialCallback;


    public RelativeLayout rl_detail_activity_all_content;
    public VrAnimationOnclik mVrAnimationOnclik;
    /**
     * Exterior frame URLs from the VR bean; toWebViewVr reads entry mPicNum - 1, so it must hold
     * at least mPicNum entries when the exterior is tapped.
     */
    public List<String> closed = new ArrayList<String>();
    /**
     * One-based frame index reported by the exterior viewer through nowPicNum; it starts at 1,
     * which maps to closed.get(0).
     */
    public int mPicNum = 1;//当前画廊内图片num
    /**
     * lockOut and lockIn make repeated taps launch the VR page only once; each is cleared by its
     * tap and both are set back to true 2000 ms after toWebViewVr.
     */
    public boolean lockOut = true;
    public boolean lockIn = true;
    /**
     * Inflated from its ViewStub on the first financial-branch bind; later binds cannot find the
     * stub because inflating replaces it, so this reference is reused.
     */
    public View jrActivityView;//金融优惠123活动布局 老的金融优惠活动 配置活动

    /**
     * The pager position the picture-entry tap jumps to in non-VR mode.
     */
    public int mPicAddVideoIndex = 0;//视频tab页视频图片在轮播的第几个
    public CheckReportBean mCheckReportBean;

    public ImageView mVr_img;


    /**
     * Shared first-image bitmap read once in the constructor; it is the placeholder for the
     * exterior viewer and the adapter, and may be null.
     */
    public Bitmap mBitmap;


    public VehicleTopPicViewHolder(View itemView, View.OnClickListener peck, ImageView vr_img, VehicleDetailPriceViewHolder.SupportCallback supportCallback, VehicleDetailPriceViewHolder.FinancialCallback financialCallback) {
        super(itemView);
        this.mSupportCallback = supportCallback;
        this.mFinancialCallback = financialCallback;
        this.mVr_img = vr_img;
        // Showing the shared bitmap right away gives the exterior viewer content before its own
        // frames load in setData.
        mBitmap = U2Global.fristVehicleBitmap;
        rl_detail_tvh_root_view = (ViewGroup) itemView.findViewById(R.id.rl_detail_tvh_root_view);
        gliv_detail_exterior = (GLImageView) itemView.findViewById(R.id.gliv_detail_exterior);
        if (null != mBitmap) {
            gliv_detail_exterior.setImageBitmap(mBitmap);
        }
        rl_detail_entry_view = (RelativeLayout) itemView.findViewById(R.id.rl_detail_entry_view);
        vp_detail_tvh = (WrapContentHeightViewPager) itemView.findViewById(R.id.vp_detail_tvh);
        rg_detail_capsule = (RadioGroup) itemView.findViewById(R.id.rg_detail_capsule);

        gl_detail_glpanorama = (GLPanorama) itemView.findViewById(R.id.gl_detail_glpanorama);
        tv_detail_tvh_pic_num = (TextView) itemView.findViewById(R.id.tv_detail_tvh_pic_num);

        iv_detail_topviewholder_yishou = (ImageView) itemView.findViewById(R.id.iv_detail_topviewholder_yishou);
        iv_detail_topviewholder_xiajia = (ImageView) itemView.findViewById(R.id.iv_detail_topviewholder_xiajia);
        iv_top_no_data_icon = (ImageView) itemView.findViewById(R.id.iv_top_no_data_icon);
        rl_detail_vr_capsule = (RelativeLayout) itemView.findViewById(R.id.rl_detail_vr_capsule);
        iv_detail_pic_entry = (TextView) itemView.findViewById(R.id.iv_detail_pic_entry);
        // Capsule labels come from remote configuration keys rather than string resources.
        iv_detail_pic_entry.setText(Global.getConfigText("detail_vr_head_image"));
        rb_detail_vr_capsule_exterior = (RadioButton) itemView.findViewById(R.id.rb_detail_vr_capsule_exterior);
        rb_detail_vr_capsule_exterior.setText(Global.getConfigText("detail_vr_head_outward"));
        // The exterior button starts checked, which matches the exterior viewer being the visible
        // VR view.
        rb_detail_vr_capsule_exterior.setChecked(true);
        rb_deatil_vr_capsule_interior = (RadioButton) itemView.findViewById(R.id.rb_deatil_vr_capsule_interior);
        rb_deatil_vr_capsule_interior.setText(Global.getConfigText("detail_vr_head_Interior"));
        // Exterior button: logs the tab event with button=1, shows the frame viewer in place of
        // the panorama, hides the counter and restores the picture entry to its unselected style.
        rb_detail_vr_capsule_exterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "vr_tab_detail#carid=" + mCarId + "/button=1", getPid());
                rb_detail_vr_capsule_exterior.setTextColor(Color.WHITE);
                rb_deatil_vr_capsule_interior.setTextColor(Color.parseColor("#333333"));
                gliv_detail_exterior.setVisibility(View.VISIBLE);
                gl_detail_glpanorama.setVisibility(View.GONE);
                tv_detail_tvh_pic_num.setVisibility(View.GONE);
                iv_detail_pic_entry.setBackgroundResource(R.drawable.detail_capsule_normal_shape);
                iv_detail_pic_entry.setTextColor(Color.parseColor("#333333"));
            }
        });
        // Interior button: the mirror of the exterior handler, logging button=2 and showing the
        // panorama instead of the frame viewer.
        rb_deatil_vr_capsule_interior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "vr_tab_detail#carid=" + mCarId + "/button=2", getPid());
                rb_deatil_vr_capsule_interior.setTextColor(Color.WHITE);
                rb_detail_vr_capsule_exterior.setTextColor(Color.parseColor("#333333"));
                gl_detail_glpanorama.setVisibility(View.VISIBLE);
                gliv_detail_exterior.setVisibility(View.GONE);
                tv_detail_tvh_pic_num.setVisibility(View.GONE);
                iv_detail_pic_entry.setBackgroundResource(R.drawable.detail_capsule_normal_shape);
                iv_detail_pic_entry.setTextColor(Color.parseColor("#333333"));
            }
        });
        // Picture entry in VR mode: brings the pager and counter back, hides both GL views, marks
        // the entry as selected and clears the radio group so neither VR button stays checked.
        // setData replaces this listener when VR mode is off.
        iv_detail_pic_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_detail_tvh.setVisibility(View.VISIBLE);
                rl_detail_vr_capsule.setVisibility(View.VISIBLE);
                rl_detail_entry_view.setVisibility(View.VISIBLE);
                gliv_detail_exterior.setVisibility(View.GONE);
                gl_detail_glpanorama.setVisibility(View.GONE);
                tv_detail_tvh_pic_num.setVisibility(View.VISIBLE);
                iv_detail_pic_entry.setBackgroundResource(R.drawable.detail_capsule_select_shape);
                iv_detail_pic_entry.setTextColor(Color.WHITE);
                rb_deatil_vr_capsule_interior.setTextColor(Color.parseColor("#333333"));
                rb_detail_vr_capsule_exterior.setTextColor(Color.parseColor("#333333"));
                rg_detail_capsule.clearCheck();
            }
        });
        rl_detail_top_activity = (RelativeLayout) itemView.findViewById(R.id.rl_detail_top_activity);
        tv_detail_activity_price = (TextView) itemView.findViewById(R.id.tv_detail_activity_price);
        tv_detail_activity_original_price_key = (TextView) itemView.findViewById(R.id.tv_detail_activity_original_price_key);
        tv_detail_activity_original_price_value = (TextView) itemView.findViewById(R.id.tv_detail_activity_original_price_value);
        rl_detail_activity_all_content = (RelativeLayout) itemView.findViewById(R.id.rl_detail_activity_all_content);
        ll_detail_activity_content = (EllipsizeLayout) itemView.findViewById(R.id.ll_detail_activity_content);
    }

    /**
     * Read by setData to choose between the VR branch and the picture-entry branch, so it has to
     * be set before setData.
     */
    public void setmIs_vr(boolean mIs_vr) {
        this.mIsVR = mIs_vr;
    }


    public void setCheckReportBean(CheckReportBean checkReportBean) {
        mCheckReportBean = checkReportBean;
    }

    public ArrayList<DetailModulePicBean> mDetailModulePicBeans;

    /**
     * When non-empty, these module pictures take precedence over the single DetailCarViewBean
     * picture in setViewPagerData; they also count as data in setData's empty check.
     */
    public void setDetailModulePicBean(ArrayList<DetailModulePicBean> detailModulePicBeans) {
        mDetailModulePicBeans = detailModulePicBeans;
    }

    /**
     * Returns early with the no-data icon when there is nothing to show; otherwise stores the data
     * set, builds the pager, sets up VR or the picture entry, applies the status badge and fills
     * the promotion area, in that order. pic_id is passed on to setViewPagerData and currentPos
     * picks the starting picture.
     */
    public void setData(Context context, DetailsPageDataSet pageDataSet, String carId, String pic_id, Bitmap bean, int currentPos) {
        if (pageDataSet == null) {
            tv_detail_tvh_pic_num.setVisibility(View.GONE);
            iv_top_no_data_icon.setVisibility(View.VISIBLE);
            return;
        }
        mDetailCarViewBean = pageDataSet.getDetailCarViewBean();
        // Empty means no bean at all, or a bean with getIsCache() equal to 0 that has no VR bean,
        // no module pictures and no single picture. A cached bean (getIsCache() not 0) always
        // passes, even with no pictures.
        if (mDetailCarViewBean == null || (mDetailCarViewBean.getIsCache() == 0 && mDetailCarViewBean.getDetailCarVRBean() == null && (mDetailModulePicBeans == null && mDetailCarViewBean.getPic() == null))) {
            tv_detail_tvh_pic_num.setVisibility(View.GONE);
            iv_top_no_data_icon.setVisibility(View.VISIBLE);
            return;
        } else {
            iv_top_no_data_icon.setVisibility(View.GONE);
        }
        mDetailsPageDataSet = pageDataSet;
        mIsZgCar = mDetailCarViewBean.getIs_zg_car();
        mCarId = pageDataSet.getCarId();
        // mContext is only assigned here, so the badge, VR and promotion code below and the later
        // callbacks depend on setData having passed this check once.
        mContext = context;
        mCarId = mDetailCarViewBean.getCarid();
        DetailCarVRBean detailCarVRBean = mDetailCarViewBean.getDetailCarVRBean();
        // The pager is built before the mode branch in both VR and picture modes; the VR branch
        // then just hides the counter.
        setViewPagerData(context, pic_id, currentPos);
        if (mIsVR) {
            if (detailCarVRBean != null) {
                mVrUrl = detailCarVRBean.getVr_url();
            }
            if (mPanoramaLoad) {
                mIsVR = true;
                if (detailCarVRBean != null) {
                    Drawable drawable;
                    // Placeholder for the initial exterior image: the shared bitmap when present,
                    // otherwise the default car drawable.
                    if (mBitmap != null) {
                        drawable = new BitmapDrawable(mBitmap);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.bg_default_car);
                    }
                    ImageOptions<Drawable> with = XImageLoader.getInstance.with(mContext).load(detailCarVRBean.getClosed_init_img());
                    with.dontAnimate();
                    with.placeholder(drawable);
                    with.into(gliv_detail_exterior);
                    // Kept so toWebViewVr can pass the URL of the frame currently shown to the
                    // launch animation.
                    closed = detailCarVRBean.getClosed();
                    gliv_detail_exterior.setGLImage(detailCarVRBean.getClosed(), rl_detail_entry_view, mCarId, mIsZgCar, false);
                    // Only the first interior panorama is used, when there is one.
                    if (detailCarVRBean.getInterior() != null && !detailCarVRBean.getInterior().isEmpty()) {
                        gl_detail_glpanorama.setGLPanorama(detailCarVRBean.getInterior().get(0), mCarId, mIsZgCar);
                    }
                    mPanoramaLoad = false;
                }
                // The callbacks are registered on the first VR bind even if no VR bean was
                // present, so readiness and taps still reach this holder.
                gliv_detail_exterior.setOnClick(this);
                gl_detail_glpanorama.setOnClick_Panorama(this);
            }
            tv_detail_tvh_pic_num.setVisibility(View.GONE);
        } else {
            rl_detail_vr_capsule.setVisibility(View.VISIBLE);
            rg_detail_capsule.setVisibility(View.GONE);
            rl_detail_entry_view.setVisibility(View.GONE);
            gliv_detail_exterior.setVisibility(View.GONE);
            gl_detail_glpanorama.setVisibility(View.GONE);

            //如果没有视频就一个首图：既不展示白色头图，也不能选中视频
            if (!"1".equals(mDetailCarViewBean.getVideo_status())) {
                // Without a ready video the picture tab is forced unless the user already
                // switched, and the capsule row is hidden entirely.
                if (!isManualSwitch) {
                    currentSelectVideoTab = false;
                }
                rl_detail_vr_capsule.setVisibility(View.GONE);
            } else if (!isManualSwitch) {
                currentSelectVideoTab = true;
            }

            setTopCarTypeSelectBg();

            // Replaces the constructor's VR listener. It only acts while the video tab is current,
            // and scrolls only when the adapter holds at least two pictures and mPicAddVideoIndex
            // is inside the list, for example with 3 pictures and index 0 it smoothly scrolls to
            // position 0 and restyles the entry.
            iv_detail_pic_entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectVideoTab) {
                        currentSelectVideoTab = false;
                        isManualSwitch = true;
                        int size = mViewPagerAdapter == null ? 0 : (mViewPagerAdapter.getPicList() == null ? 0 : mViewPagerAdapter.getPicList().size());

                        if (size >= 2 && size > mPicAddVideoIndex) {
                            vp_detail_tvh.setCurrentItem(mPicAddVideoIndex, true);
                            setTopCarTypeSelectBg();
                            SSEventUtils.sendGetOnEventUxinUrl("c", "videc_or_pic#carid=" + mCarId + "/type=1", getPid());
                        }

                    }
                }
            });
        }
        // Status -1 shows the first badge, drawn in its lock variant when getSaling_status() is
        // "1"; status -2 shows the second badge; anything else hides both. The flags are kept so
        // onViewPageSelected can repeat this on every page change.
        if (mCarStatusYiShou.equals(mDetailCarViewBean.getStatus())) {
            iv_detail_topviewholder_yishou.setVisibility(View.VISIBLE);
            if ("1".equals(mDetailCarViewBean.getSaling_status())) {
                iv_detail_topviewholder_yishou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_detail_yishou_lock_mark_iv));
            } else {
                iv_detail_topviewholder_yishou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_detail_yishou_mark_iv));
            }
            iv_detail_topviewholder_xiajia.setVisibility(View.GONE);
            mIsYiShou = true;
            mIsXiaJia = false;
        } else if (mCarStatusXiaJia.equals(mDetailCarViewBean.getStatus())) {
            iv_detail_topviewholder_yishou.setVisibility(View.GONE);
            iv_detail_topviewholder_xiajia.setVisibility(View.VISIBLE);
            mIsYiShou = false;
            mIsXiaJia = true;
        } else {
            iv_detail_topviewholder_yishou.setVisibility(View.GONE);
            iv_detail_topviewholder_xiajia.setVisibility(View.GONE);
            mIsYiShou = false;
            mIsXiaJia = false;
        }
        // With no single picture the counter is hidden, even when module pictures made
        // setViewPagerData show it.
        if (mDetailCarViewBean.getPic() == null) {
            tv_detail_tvh_pic_num.setVisibility(View.GONE);
        }
        // Runs last because it reads mContext and mDetailCarViewBean, both assigned above.
        setActivityContent();//金融优惠123活动
    }

    /**
     * The picture entry looks selected (selected shape, white text) when the picture tab is
     * current, and plain (normal shape, dark text) when the video tab is current.
     */
    public final void setTopCarTypeSelectBg() {
        if (currentSelectVideoTab) {
            iv_detail_pic_entry.setBackgroundResource(R.drawable.detail_capsule_normal_shape);
            iv_detail_pic_entry.setTextColor(Color.parseColor("#333333"));
        } else {
            iv_detail_pic_entry.setBackgroundResource(R.drawable.detail_capsule_select_shape);
            iv_detail_pic_entry.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void nowPicNum(int picNum) {
        mPicNum = picNum;
    }

    @Override
    public void setState() {
        isCapsule = true;
        if (isCapsule_Panorama) {
            rl_detail_vr_capsule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setState_Panorama() {
        isCapsule_Panorama = true;
        if (isCapsule) {
            rl_detail_vr_capsule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnClickListener() {
        if (lockOut) {
            lockOut = false;
            toWebViewVr("out");
        }
    }

    @Override
    public void setOnClickListener_Panorama() {
        if (lockIn) {
            // The file name is the current time as yyyyMMdd_HHmmss plus .jpg, so taps in different
            // seconds write different files.
            saveFile(gl_detail_glpanorama.mBall.bitmap, TimeUtils.getStringDate("yyyyMMdd_HHmmss") + ".jpg");
            lockIn = false;
            if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toWebViewVr("in");
                    }
                });
            }
        }
    }

    public File myCaptureFile;
    /**
     * Folder directly under external storage that holds the saved panorama snapshots.
     */
    public final static String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/UxinUsedCar/";

    /**
     * Creates the folder with a single mkdir, writes the bitmap as JPEG at quality 80 and then
     * broadcasts a media scan for the file so gallery apps can index it. myCaptureFile is assigned
     * before the write, so later launches reuse its path.
     */
    public final void saveFile(Bitmap bm, String fileName) {
        File dirFile = new File(ALBUM_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        myCaptureFile = new File(ALBUM_PATH + fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myCaptureFile)));
    }

    /**
     * Builds an Intent used only as a bundle of extras for toWebViewVr. "out" uses mVrUrl
     * unchanged; any other type appends "&position=inner", so a base address ending in ?id=1
     * becomes ?id=1&position=inner.
     */
    public final Intent getToWebViewIntent(String type) {
        String inOrOut;
        Intent data = new Intent();
        if ("out".equals(type)) {
            inOrOut = mVrUrl;
        } else {
            inOrOut = mVrUrl + "&position=inner";
        }
        // getToWebViewIntentData receives the Intent as well as the bean, so it can fill the
        // Intent while returning the car_detail value.
        data.putExtra("car_detail", VehicleDetailsController.getToWebViewIntentData(mDetailCarViewBean, data));
        data.putExtra("textmessage", VehicleDetailsController.getShareMessage(mDetailCarViewBean));
        data.putExtra("origin", "VehicleDetailsActivity");
        data.putExtra("origin_button", "");
        data.putExtra("webview_goto_url", inOrOut);
        // The exterior frames and the interior picture are passed only when there are exactly 32
        // exterior frames and an interior picture.
        if (mDetailCarViewBean.isVR() && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() == 32
                && mDetailCarViewBean.getDetailCarVRBean().getInterior() != null && !mDetailCarViewBean.getDetailCarVRBean().getInterior().isEmpty()) {
            data.putStringArrayListExtra("exterior_car_pic", mDetailCarViewBean.getDetailCarVRBean().getClosed());
            data.putExtra("interior_car_pic", mDetailCarViewBean.getDetailCarVRBean().getInterior().get(0));
        }
        // The panorama's three view points and the current exterior frame number go along so the
        // web page receives the state the user left the viewers in.
        data.putExtra("webview_url_vr", true);
        data.putExtra("vPoint", gl_detail_glpanorama.mVPoint);
        data.putExtra("hPoint", gl_detail_glpanorama.mHPoint);
        data.putExtra("fPoint", gl_detail_glpanorama.mFPoint);
        data.putExtra("picNum", mPicNum);
        // Set only after a panorama snapshot has been saved; exterior launches also carry it if an
        // earlier interior tap saved one.
        if (null != myCaptureFile) {
            data.putExtra("inDefaultPic", myCaptureFile.toString());
        }
        return data;
    }

    /**
     * Builds the extras first, then starts the host animation: for "out" with the URL of the
     * current exterior frame, e.g. mPicNum 3 gives closed.get(2), otherwise with the panorama
     * bitmap. The router starts the page after 100 ms, and after 2000 ms the animation image is
     * cleared and hidden and both tap locks are re-armed. mVrAnimationOnclik must have been set
     * through setVrAnimation.
     */
    public final void toWebViewVr(final String type) {
        final Intent intent = getToWebViewIntent(type);
        if ("out".equals(type)) {
            mVrAnimationOnclik.showAnimation(closed.get(mPicNum - 1));
        } else {
            mVrAnimationOnclik.showAnimation(gl_detail_glpanorama.mBall.bitmap);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DefaultUriRequest request = new DefaultUriRequest(mContext, XRouterConstant.getUri("webViewVr", "/webViewVr"));
                // The request code -1 is handed to the router together with the copied extras and
                // the simple class name of this holder.
                request.activityRequestCode(-1);
                request.putExtras(intent.getExtras());
                request.putExtra("prev_class_name", getClass().getSimpleName());
                request.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.swipeback_stack_to_front);
                request.start();
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVr_img.clearAnimation();
                mVr_img.setVisibility(View.GONE);
                lockOut = true;
                lockIn = true;
            }
        }, 2000);
    }

    /**
     * Copies the list so the adapter gets its own list object, and resets the counter to the first
     * page, e.g. four pictures give "1/4".
     */
    public final List<Pic_list> picListBuilde(List<Pic_list> picList) {
        List<Pic_list> newPicList = new ArrayList<>(picList);
        tv_detail_tvh_pic_num.setText("1/" + newPicList.size());
        return newPicList;
    }

    /**
     * Collects the pictures (converted module pictures when any exist, else the single bean
     * picture), attaches a fresh adapter, jumps to the start position, draws that picture's tags
     * and listens for page changes. With no pictures the adapter is removed and the counter
     * hidden.
     */
    public final void setViewPagerData(Context context, String picId, int currentPos) {
        if (mDetailCarViewBean == null) {
            return;
        }
        List<Pic_list> picList = new ArrayList<>();
        if (mDetailModulePicBeans != null && mDetailModulePicBeans.size() > 0) {
            List<Pic_list> totalPicList = PictureConvertUtil.getTotalPicList(mDetailModulePicBeans);
            picList.addAll(totalPicList);
        } else if (mDetailCarViewBean.getPic() != null) {
            picList.add(mDetailCarViewBean.getPic());
        }
        if (picList.size() == 0) {
            vp_detail_tvh.setAdapter(null);
            tv_detail_tvh_pic_num.setVisibility(View.GONE);

            return;
        }
        tv_detail_tvh_pic_num.setVisibility(View.VISIBLE);
        // The adapter receives the bean, check report, module list, status, getMortgage() value
        // and car id right after construction, before it is attached to the pager.
        mViewPagerAdapter = new DetailsVPAdapter(context, picListBuilde(picList), mBitmap);
        mViewPagerAdapter.setDetailCarViewBean(mDetailCarViewBean);
        mViewPagerAdapter.setCheckReportBean(mCheckReportBean);
        mViewPagerAdapter.setDetailPicList(mDetailModulePicBeans);
        mViewPagerAdapter.setStatus(mDetailCarViewBean.getStatus());
        mViewPagerAdapter.setIsHalf(mDetailCarViewBean.getMortgage());
        mViewPagerAdapter.setCarId(mDetailCarViewBean.getCarid());

        vp_detail_tvh.setAdapter(mViewPagerAdapter);
        //预加载
        vp_detail_tvh.setOffscreenPageLimit(5);
        // Starting at size * 5 + currentPos leaves pages on both sides of the first picture;
        // onViewPageSelected maps positions back with position % size, so with 4 pictures and
        // currentPos 2 the pager starts at 22 and 22 % 4 = 2.
        setCurrentItem(picList.size() * 5 + currentPos);
        // Tags for the first page are drawn here because the page listener is attached only after
        // setCurrentItem, so that jump does not reach onViewPageSelected.
        refreshTag(context, true, true, rl_detail_tvh_root_view, picList, currentPos);

        // setOnPageChangeListener keeps a single listener, so each rebuild replaces the previous
        // one instead of adding another.
        vp_detail_tvh.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                VehicleTopPicViewHolder.this.onViewPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //活动-金融优惠高亮
    public final void setActivityContent() {
        if (mDetailCarViewBean.getActivity_114() != null && !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFinance_price()) && !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFull_pay_price()) && !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFinance_cut_amount())) {
            ViewStub viewStub114 = itemView.findViewById(R.id.vs_jr_action);
            if (viewStub114 != null) {
                jrActivityView = viewStub114.inflate();
            }
            // With neither a fresh inflation nor an earlier one, only the image banner is hidden
            // and the method stops.
            if (jrActivityView == null) {
                rl_detail_top_activity.setVisibility(View.GONE);
                return;
            }
            TextView tvJrAmount = jrActivityView.findViewById(R.id.tv_jr_amount);
            TextView tvJrFinalP = jrActivityView.findViewById(R.id.tv_jr_final_price);
            TextView tvJrUnit = jrActivityView.findViewById(R.id.tv_jr_unit);
            TextView tvQs = jrActivityView.findViewById(R.id.tv_installment_qishu);
            TextView tvQsActivityPrice = jrActivityView.findViewById(R.id.tv_installment_activity_zdc);
            TextView tvQsActivityPriceUnit = jrActivityView.findViewById(R.id.tv_installment_activity_unit);
            TextView tvQsActivityPriceKey = jrActivityView.findViewById(R.id.tv_installment_qishu_price);
            TextView tvRateKey = jrActivityView.findViewById(R.id.tv_rate_text);
            TextView tvRateUnit = jrActivityView.findViewById(R.id.tv_rate_unit);

            ImageView ivArrow = jrActivityView.findViewById(R.id.iv_installment_arrow);
            View clJrAction = jrActivityView.findViewById(R.id.cl_jr_action);
            final DetailCarViewBean.FinancialPrice financialPrice = mDetailCarViewBean.getActivity_114();
            // The financial layout and the image banner are exclusive, so the banner is hidden
            // before the financial texts are filled.
            rl_detail_top_activity.setVisibility(View.GONE);
            tvJrAmount.setText(financialPrice.getFinance_price_text());
            tvJrFinalP.setText(financialPrice.getFinance_price());
            tvJrUnit.setText(financialPrice.getFinance_price_unit());
            tvQs.setText(financialPrice.getFull_pay_price_text());
            tvQsActivityPrice.setText(financialPrice.getFull_pay_price());
            tvQsActivityPriceUnit.setText(financialPrice.getFull_pay_price_unit());
            tvQsActivityPriceKey.setText(financialPrice.getFinance_cut_amount_text());
            tvRateKey.setText(financialPrice.getFinance_cut_amount());
            tvRateUnit.setText(financialPrice.getFinance_cut_amount_unit());
            // The arrow shows only when a tap has something to open, an H5 URL or a content tag.
            if (StringUtils.isEmpty(financialPrice.getContent_tag()) && StringUtils.isEmpty(financialPrice.getH5_url())) {
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
            }
            clJrAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap order: with a callback, a non-empty H5 URL goes to onH5Click, otherwise
                    // a non-empty content tag opens the dialog with the activity type; without a
                    // callback or either value nothing happens.
                    if (mFinancialCallback != null) {
                        if (!StringUtils.isEmpty(financialPrice.getH5_url())) {
                            mFinancialCallback.onH5Click(financialPrice.getH5_url());
                        } else {
                            if (!StringUtils.isEmpty(financialPrice.getContent_tag())) {
                                mFinancialCallback.onDialogClick(financialPrice.getType(), financialPrice.getContent_tag());
                            }
                        }
                    }
                }
            });
        } else if (mDetailCarViewBean.getActivity_113() == null && mDetailCarViewBean.getActivity_info() != null && !StringUtils.isEmpty(mDetailCarViewBean.getActivity_info().getImg_url())) {
            final ActivityInfo info = mDetailCarViewBean.getActivity_info();
            if (jrActivityView != null) {
                jrActivityView.setVisibility(View.GONE);
            }
            rl_detail_top_activity.setVisibility(View.VISIBLE);
            // The banner image loads asynchronously and becomes the background of the banner view
            // when it arrives.
            XImageLoader.getInstance.with(mContext).load(info.getImg_url()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    rl_detail_top_activity.setBackground(drawable);
                }
            });
            rl_detail_top_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both routes require mSupportCallback, even the H5 route that opens the web
                    // page through the router with the application context and never calls the
                    // callback.
                    if (mSupportCallback != null) {
                        if (!StringUtils.isEmpty(info.getH5_url())) {
                            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                            request.putExtra("webview_goto_url", info.getH5_url());
                            request.overridePendingTransition(R.anim.activity_slide_horizontal_in, R.anim.swipeback_stack_to_front);
                            request.start();
                        } else {
                            mSupportCallback.onClick(info.getType(), info.getImg_url());
                        }
                    }

                }
            });
            // The show price is styled by TextViewUtil.setSpannable with the text "万" and size 13.
            TextViewUtil.setSpannable(info.getShow_price(), "万", tv_detail_activity_price, 13);
            if (!StringUtils.isEmpty(info.getPrice_mark())) {
                tv_detail_activity_original_price_key.setText(info.getPrice_mark());
            }
            if (!StringUtils.isEmpty(info.getPrice())) {
                tv_detail_activity_original_price_value.setText(info.getPrice());
                // Strikethrough only when getIs_strikethrough() is exactly "1".
                if (!StringUtils.isEmpty(info.getIs_strikethrough()) && "1".equals(info.getIs_strikethrough())) {
                    tv_detail_activity_original_price_value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tv_detail_activity_original_price_value.getPaint().setFlags(0);
                }
                // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
                // set again afterwards in both cases.
                tv_detail_activity_original_price_value.getPaint().setAntiAlias(true);
            }
            // Content chips and their container appear only when the activity carries at least one
            // content string.
            if (info.getContent() != null && info.getContent().size() > 0) {
                rl_detail_activity_all_content.setVisibility(View.VISIBLE);
                setTips(ll_detail_activity_content, info);
            } else {
                rl_detail_activity_all_content.setVisibility(View.GONE);
            }
        } else {
            if (jrActivityView != null) {
                jrActivityView.setVisibility(View.GONE);
            }
            rl_detail_top_activity.setVisibility(View.GONE);

        }

    }

    /**
     * Removes the old chips and adds one 11dp centered TextView per content string with the tip
     * background; only the third chip (index 2) is set to truncate at its end.
     */
    public final void setTips(EllipsizeLayout ll_detail_activity_content, ActivityInfo info) {
        ll_detail_activity_content.removeAllViews();
        for (int i = 0; i < info.getContent().size(); i++) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.activity_flow_tv, null);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            textView.setGravity(Gravity.CENTER);
            if (i == 2) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            textView.setText(info.getContent().get(i));
            textView.setBackgroundResource(R.drawable.activity_tips_bg);
            ll_detail_activity_content.addView(textView);
        }
    }

    /**
     * Maps the raw pager position back into the picture list, redraws that picture's tags, updates
     * the counter, records the index in the shared data set and shows the badges again from the
     * flags set in setData.
     */
    public final void onViewPageSelected(int position) {
        // For example, raw position 22 with 4 pictures gives index 2, which the counter shows as
        // "3/4".
        int actualPos = position % mViewPagerAdapter.getPicList().size();

        if (mViewPagerAdapter == null) {
            return;
        }

        refreshTag(mContext, true, true, rl_detail_tvh_root_view, mViewPagerAdapter.getPicList(), actualPos);

        //update page number
        tv_detail_tvh_pic_num.setText((actualPos + 1) + "/" + mViewPagerAdapter.getPicList().size());
        //同图片详情页中的position
        mDetailsPageDataSet.setTopPicPagePosition(actualPos);
        if (mIsYiShou) {
            iv_detail_topviewholder_yishou.setVisibility(View.VISIBLE);
            if ("1".equals(mDetailCarViewBean.getSaling_status())) {
                iv_detail_topviewholder_yishou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_detail_yishou_lock_mark_iv));
            } else {
                iv_detail_topviewholder_yishou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_detail_yishou_mark_iv));
            }
            iv_detail_topviewholder_xiajia.setVisibility(View.GONE);
        } else if (mIsXiaJia) {
            iv_detail_topviewholder_yishou.setVisibility(View.GONE);
            iv_detail_topviewholder_xiajia.setVisibility(View.VISIBLE);

        } else {
            iv_detail_topviewholder_yishou.setVisibility(View.GONE);
            iv_detail_topviewholder_xiajia.setVisibility(View.GONE);
        }
    }

    /**
     * How many tag views the last refresh appended to the end of the parent; the next refresh
     * removes exactly that many last children, so nothing else may be added after the tags.
     */
    public int mTagViewCount;

    /**
     * True while a tag is being retried on the other side; it stops the retry from bouncing back,
     * so a tag that fits on neither side is dropped.
     */
    private boolean mTagSideRetried;

    /**
     * Removes the previous tags before the count is reset, because removal needs the old count. An
     * out-of-range item or an empty list adds no tags; for an out-of-range item the old tags are
     * already removed. Tags missing a name, id or direction are skipped.
     */
    public void refreshTag(Context context, boolean isFirstTime, boolean clearPrevious, ViewGroup parent, List<Pic_list> picList, int item) {
        if (picList == null || picList.size() == 0) {
            return;
        }

        if (clearPrevious) {
            for (int i = 0; i < mTagViewCount; i++) {
                parent.removeViewAt(parent.getChildCount() - 1);
            }
        }

        if (isFirstTime) {
            mTagViewCount = 0;
        }

        if (item >= picList.size() || item < 0) {
            return;
        }

        Pic_list pic_list = picList.get(item);

        ArrayList<Pic_tag_list> pic_tag_lists;
        if (pic_list != null) {
            pic_tag_lists = pic_list.getPic_tag_list();
        } else {
            pic_tag_lists = null;
        }

        if (pic_tag_lists != null) {
            for (int j = 0; j < pic_tag_lists.size(); j++) {
                //calculate and get data
                Pic_tag_list picTagList = pic_tag_lists.get(j);
                String tagname = picTagList.getTagname();
                String tagid = picTagList.getTagid();
                String direction = picTagList.getX_direction();
                float x_pos = picTagList.getX_pos();
                float y_pos = picTagList.getY_pos();
                //param check
                if (TextUtils.isEmpty(tagname) || TextUtils.isEmpty(direction) || TextUtils.isEmpty(tagid)) {
                    continue;
                }
                //param calculate and add
                calculateTagPostition(context, isFirstTime, clearPrevious, parent, x_pos, y_pos, tagname, direction);
            }
        }
    }

    /**
     * Places one tag at x percent of the screen width and y percent of the dp_256 height, with a
     * 14dp dot at the point and the label on the requested side. A side without room is retried
     * once on the other side, and a direction other than "left" or "right" adds nothing.
     */
    public final void calculateTagPostition(Context context, boolean isFirstTime, boolean clearPrevious, ViewGroup parent, float xPercent, float yPercent, String tagname, String direction) {
        int screenWidth = ScreenUtils.getScreenWidth(Utils.getApp().getApplicationContext());
        if ("left".equals(direction)) {
            //add
            View view = LayoutInflater.from(context).inflate(R.layout.layout_detail_tag_left, null);
            TextView tvLeft = view.findViewById(R.id.tv_detail_layout_tag);
            ImageView ivLeft = view.findViewById(R.id.iv_layout_detail_pic);


            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLeft.setText(tagname);
            tvLeft.setLayoutParams(tvParams);
            tvLeft.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp_14), context.getResources().getDimensionPixelSize(R.dimen.dp_14));
            ivLeft.setLayoutParams(ivParams);
            ivLeft.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label ends at the dot's left edge: with a 1080 px screen, x 50, a 200 px label
            // and a 42 px dot, the offset is 540 - 200 - 21 = 319; a negative result means the
            // label would leave the screen.
            int ivLeftOffset = (int) (xPercent / 100 * screenWidth - tvLeft.getMeasuredWidth() - ivLeft.getMeasuredWidth() / 2);
            if (ivLeftOffset >= 0) {
                //count
                int tvTop = (int) (yPercent / 100 * context.getResources().getDimensionPixelSize(R.dimen.dp_256) + context.getResources().getDimensionPixelSize(R.dimen.dp_14) / 2 - tvLeft.getMeasuredHeight() / 2);
                int ivTop = (int) (yPercent / 100 * context.getResources().getDimensionPixelSize(R.dimen.dp_256));
                //set
                tvParams.setMargins(ivLeftOffset, tvTop, 0, 0);
                ivParams.setMargins(0, ivTop, 0, 0);
                //set anim
                Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.tag_fin);
                ivLeft.startAnimation(loadAnimation);
                //ui
                parent.addView(view);
                // Only first-time refreshes count the added views, and those views are what the
                // next refresh removes.
                if (isFirstTime) {
                    mTagViewCount++;
                }
            } else {
                if (!mTagSideRetried) {
                    mTagSideRetried = true;
                    calculateTagPostition(context, isFirstTime, clearPrevious, parent, xPercent, yPercent, tagname, "right");
                    mTagSideRetried = false;
                }
            }

        } else if ("right".equals(direction)) {
            //add
            View view = LayoutInflater.from(context).inflate(R.layout.layout_detail_tag_right, null);
            TextView tvRight = view.findViewById(R.id.tv_detail_layout_tag);
            ImageView ivRight = view.findViewById(R.id.iv_layout_detail_pic);

            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp_14), context.getResources().getDimensionPixelSize(R.dimen.dp_14));
            ivRight.setLayoutParams(ivParams);
            ivRight.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            tvRight.setText(tagname);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvRight.setLayoutParams(tvParams);
            tvRight.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The right-hand label fits when the dot's right edge plus the label width stays under
            // the screen width, e.g. 540 + 21 + 200 = 761 is under 1080.
            if (xPercent / 100 * screenWidth + ivRight.getMeasuredWidth() / 2 + tvRight.getMeasuredWidth() < screenWidth) {

                //count
                int ivLeft = (int) (xPercent / 100 * screenWidth - ivRight.getMeasuredWidth() / 2);
                int ivTop = (int) (yPercent / 100 * context.getResources().getDimensionPixelSize(R.dimen.dp_256));
                int tvTop = (int) (yPercent / 100 * context.getResources().getDimensionPixelSize(R.dimen.dp_256) + context.getResources().getDimensionPixelSize(R.dimen.dp_14) / 2 - tvRight.getMeasuredHeight() / 2);

                //set
                ivParams.setMargins(ivLeft, ivTop, 0, 0);
                tvParams.setMargins(0, tvTop, 0, 0);

                //set anim
                Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.tag_fin);
                ivRight.startAnimation(loadAnimation);
                //ui
                parent.addView(view);

                if (isFirstTime) {
                    mTagViewCount++;
                }
            } else {
                if (!mTagSideRetried) {
                    mTagSideRetried = true;
                    calculateTagPostition(context, isFirstTime, clearPrevious, parent, xPercent, yPercent, tagname, "left");
                    mTagSideRetried = false;
                }
            }
        }

    }

    /**
     * Page id sent with every tap event from this holder.
     */
    public String getPid() {
        return "u2_4";
    }

    /**
     * Lets the owner release the images held by both GL views.
     */
    public void clearDrawable() {
        if (gliv_detail_exterior != null) {
            gliv_detail_exterior.clearDrawables();
        }
        if (gl_detail_glpanorama != null) {
            gl_detail_glpanorama.clearDrawables();
        }
    }

    @Override
    public void setVirtualPic(Bitmap bitmap) {

    }

    /**
     * Acts only while the interior button is checked: false makes the panorama INVISIBLE, which
     * keeps its space in the layout, and true shows it again; the exterior viewer stays gone in
     * both cases.
     */
    public void setGlpanoramaStatus(boolean status) {
        if (!status) {
            if (gl_detail_glpanorama.getVisibility() != View.INVISIBLE && rb_deatil_vr_capsule_interior.isChecked()) {
                gl_detail_glpanorama.setVisibility(View.INVISIBLE);
                gliv_detail_exterior.setVisibility(View.GONE);
            }
        } else {
            if (gl_detail_glpanorama.getVisibility() != View.VISIBLE && rb_deatil_vr_capsule_interior.isChecked()) {
                gl_detail_glpanorama.setVisibility(View.VISIBLE);
                gliv_detail_exterior.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Jumps without animation, which is how setViewPagerData places the pager at its start
     * position.
     */
    public void setCurrentItem(int i) {
        vp_detail_tvh.setCurrentItem(i, false);
    }

    /**
     * Must be called before any VR tap, since toWebViewVr calls this listener without a null
     * check.
     */
    public void setVrAnimation(VrAnimationOnclik onAnimation) {
        this.mVrAnimationOnclik = onAnimation;
    }

    /**
     * Launch animation supplied by the host: the String overload gets the current exterior frame
     * URL and the Bitmap overload gets the panorama image.
     */
    public interface VrAnimationOnclik {
        void showAnimation(Bitmap bitmap);

        void showAnimation(String closedurl);
    }
}
