package com.selvovel.details.cardetails;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.details.compare.CarSourceCompareActivity;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import java.util.List;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow,
        AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, DetailPageContract.View,
        VideoResume, MessageCountListener, IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack, VehicleTopPicViewHolder
                .VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public DetailPageContract.Presenter mPresenter;

    public int mCallType;// 电销呼叫方式

    public String mCarId;
    public ImageView ivMore;
    public PopupWindow popupWindow;
    public String IMURL;
    public boolean isCarAdded = false;
    public BaseDialog mCarHintDialog;
    public View mDetailTabPreSelect, v_detail_tab_line;
    public LinearLayout ll_detail_tab;
    public BaseDialog dialog;
    public XinVideoPlayer mVideoView;
    public TextView tv_include_bottom_left;
    public EditText etFreePhone;
    public DetailCarViewBean mDetailCarViewBean;
    public U2ShareBean bean;
    public String mCarImage;

    public int vChatNumCount;
    public RelativeLayout rlRelLayTopSearchBar;

    public String isRecommend;
    public FastClickUtils mClickUtils;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297212:
            case 2131297213:
                isTopBarBack = true;
                onBackPressed();
                break;
            case R.id.include_bottom_online_index: // 在线咨询
                bottomOnlineChat();
                RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(), RecordConsultationUtil
                        .ZAIXIANZIXUN);
                break;
            case R.id.include_bottom_tv_left:
                bottomPhone(tv_include_bottom_left);
                break;
            case 2131298427:
                // The same button switches between reserve and remove based on isCarAdded. The
                // collect event is sent only on reserve, and includes dealerid when dealer data is
                // present.
                if (isCarAdded) {
                    mPresenter.requestRemoveShoppingCart(mCarId);
                } else {
                    mPresenter.requestReserve(mCarId);
                    if (mDetailCarViewBean.getDealer_data() != null) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "collect_detail#carid=" + mDetailCarViewBean
                                .getCarid() + "/dealerid=" + mDetailCarViewBean.getDealer_data().getDealerid(),
                                getPid());
                    } else {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "collect_detail#carid=" + mDetailCarViewBean
                                .getCarid(), getPid());
                    }
                }
                break;
            case R.id.tv_car_compare:// 车源对比
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();

                Intent intent = new Intent(this, CarSourceCompareActivity.class);
                // Car details go into the compare screen only for status "1". The cached image
                // mCarImage is preferred over the bean's picture.
                if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getStatus())) {
                    intent.putExtra("carid", mDetailCarViewBean.getCarid());
                    intent.putExtra("CarSerialname", mDetailCarViewBean.getBrandname() + " " + mDetailCarViewBean
                            .getSerialname());
                    intent.putExtra("CarModename", mDetailCarViewBean.getModename());
                    if (!TextUtils.isEmpty(mCarImage)) {
                        intent.putExtra("CarDetailImg", mCarImage);
                    } else {
                        if (mDetailCarViewBean.getPic() != null) {
                            if (mDetailCarViewBean.getPic() != null) {
                                intent.putExtra("CarDetailImg", mDetailCarViewBean.getPic().getPic_src());
                            }
                        }
                    }
                }
                intent.putExtra("add_compare_from", "add_compare_from_compare");
                startActivity(intent);
                SSEventUtils.sendGetOnEventUxinUrl("c", "compare_car#carid=" + mDetailCarViewBean.getCarid(), getPid());
                break;
            case R.id.tv_car_im:// IM聊天入口
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_list_detail#carid=" + mDetailCarViewBean
                        .getCarid(), getPid());
                XRouterUtil intentGo = XRouterUtil.factory(getThis(), XRouterConstant.getUri("messageCenter",
                        "/messageCenter"));
                intentGo.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_move);
                intentGo.start();
                break;
            case R.id.ll_call_deng: {// 免费电话入口
                pauseVideoView();
                // A number starting with "1" is checked as a mobile number, anything else as a
                // fixed-line number, and each failure shows its own message. The second check
                // below accepts either form before the call is placed and the number is saved.
                String number = etFreePhone.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    XinToast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (number.startsWith("1")) {
                        if (!CommonUtils.isMobileNO(number)) {
                            XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    } else {
                        if (!PhoneNumberUtils.isFixedPhoneNumber(number)) {
                            XinToast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }
                }
                InputUtils.hideSoftInput(getThis(), etFreePhone);
                if (CommonUtils.isMobileNO(number) || PhoneNumberUtils.isFixedPhoneNumber(number)) {
                    callFreePhone();
                    SPUtils.setPhoneNumber(number);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.tv_hint_close:
                if (mCarHintDialog != null && mCarHintDialog.isShowing()) {
                    mCarHintDialog.dismiss();
                }
                break;
            case R.id.include_top_more:// 更多
                showMorePopupWindow();
                break;
            case 2131296574:
                phoneConsult(5);
                break;
            case R.id.tv_share: {// 分享
                // Sharing needs the loaded car bean to build its content, so the tap is ignored
                // until it exists.
                if (mDetailCarViewBean == null) {
                    return;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", "share_car#carid=" + mDetailCarViewBean.getCarid(), getPid());
                setShareContent();
                pauseVideoView();
                ShowShareBoardUtils.setShareBoradClickListener(VehicleDetailsActivity.this);
                CommonUtils.showShareCutomBoard(layout, getThis(), bean, VehicleDetailsActivity.this);

                break;
            }
            case R.id.iv_small_screen_close:// 小屏窗口关闭
                mVideoView.pause();
                smallToNormalScreen();
                SSEventUtils.sendGetOnEventUxinUrl("c", "close_small_screen#carid=" + mDetailCarViewBean.getCarid(),
                        getPid());
                break;
            case R.id.tv_card_seecar_list_iv: {//看车单点击
                SSEventUtils.sendGetOnEventUxinUrl("c", "see_list_detail#carid=" + mDetailCarViewBean
                        .getCarid(), getPid());
                DefaultUriRequest xinRequest = new DefaultUriRequest(this, XRouterConstant.getUri("mineConsult",
                        "/mineConsult"));
                // Request code -1 starts the consult page without waiting for a result.
                xinRequest.activityRequestCode(-1);
                xinRequest.putExtra(String.valueOf("seecarlistorigin"), String.valueOf("seecarlistorigin_vehicle"));
                xinRequest.putExtra("prev_class_name", VehicleDetailsActivity.class.getSimpleName());
                xinRequest.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_move);
                xinRequest.start();
                break;
            }
            case 2131298426:
                // Ignores rapid repeat taps so that only one consultation record is added and one
                // chat is opened.
                if (mClickUtils.isFastDoubleClick()) {
                    return;
                }
                RecordConsultationUtil.requestAddRecord(mDetailCarViewBean.getCarid(), RecordConsultationUtil
                        .WOYAOYOUHUI_IM);
                toChatActivity(IMURL, "4");
                SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=2",
                        "u2_4");
                break;
            default:
                break;
        }
    }

    public final void showMorePopupWindow() {
        View popview = LayoutInflater.from(this).inflate(R.layout.layout_detail_popup, null, false);
        TextView tv_car_add_cmp = (TextView) popview.findViewById(R.id.tv_car_compare);
        TextView tv_car_add_im = (TextView) popview.findViewById(R.id.tv_car_im);
        View iv_car_im_message = popview.findViewById(R.id.iv_car_im_message);
        // The unread dot is shown only for a positive chat count; zero or negative counts hide it.
        if (vChatNumCount <= 0) {
            iv_car_im_message.setVisibility(View.GONE);
        } else {
            iv_car_im_message.setVisibility(View.VISIBLE);
        }
        // The popup is 120dp wide with wrap-content height and takes focus, so the first touch
        // outside it only dismisses it.
        popupWindow = new PopupWindow(popview, ScreenUtils.dip2px(this, 120), ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popview);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        tv_car_add_cmp.setOnClickListener(this);
        tv_car_add_im.setOnClickListener(this);

        // Measuring with 0,0 (UNSPECIFIED) lays out the content before it is shown.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredWidth();

        // The x offset -popupWidth + anchorWidth - 4dp lines the popup's right edge up with the
        // more icon, 4dp further left. The -10dp y offset raises it onto the icon.
        popupWindow.showAsDropDown(ivMore, -popupWindow.getWidth() + ivMore.getWidth() - ScreenUtils.dip2px(this, 4),
                ScreenUtils.dip2px(this, -10));
    }


    /**
     * 底部拨打电话
     */
    public final void bottomPhone(TextView v) {
        // Type 11 applies to local viewing, otherwise type 5. A bottom button labelled with the
        // configured consult text or with "电话" always forces type 5.
        int callType = isLocalTakeLook() ? 11 : 5;
        if (v != null && (Global.getConfigText("detail_consult_phone").equals(v.getText().toString())
                || "电话".equals(v.getText().toString()))) {
            callType = 5;
        }
        phoneConsult(callType);
    }

    /**
     * 在线咨询IM单聊
     */
    public final void bottomOnlineChat() {
        // A null bean means the details have not loaded, which is reported to the user as a
        // network problem.
        if (mDetailCarViewBean == null) {
            XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=1", "u2_4");
        toChatActivity(IMURL, "3");
    }

    /**
     * 在线购物IM单聊
     */
    public final void bottomOnlineShoppingChat() {
        if (mDetailCarViewBean == null) {
            XinToast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "im#carid=" + mDetailCarViewBean.getCarid() + "/button=8", "u2_4");
        toChatActivity(IMURL, "8");
    }

    /**
     * 电销通话方法
     */
    public final void phoneConsult(int callType) {
        // The call type is kept in a field because, when permission has to be requested first,
        // realCall runs later through the permission callback with no arguments.
        this.mCallType = callType;
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            realCall();
        } else {
            // Request code 1 must match @AfterPermissionGranted(1) on realCall, so that granting
            // the permission goes on to place the call.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_phone_call), 1, perms);
        }
    }

    /**
     * Runs directly when CALL_PHONE is already held, or through EasyPermissions after request 1 is
     * granted.
     */
    @AfterPermissionGranted(1)
    public void realCall() {
        pauseVideoView();
        // The video is paused while the call dialog is up. The one-shot callback resumes it on
        // dismiss and then clears itself, so it does not fire again on later dialogs.
        PhoneCallUtils.setDialogDismissCallback(new PhoneCallUtils.DialogDismissCallBack() {
            @Override
            public void dialogDismiss() {
                resumeVideoView();
                PhoneCallUtils.setDialogDismissCallback(null);
            }
        });
        PhoneCallUtils.invokeCall(mCallType, mDetailCarViewBean, getThis(), isRecommend);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when CALL_PHONE was denied with "don't ask again". A
        // plain denial is left silent so the user can tap again.
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) // 禁止并勾选，去开启
            {
                new EnterPermissionDeniedDialog(this, null).setPermissionText(getString(R.string
                        .permission_phone_call)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which dispatches the grant or denial callbacks
        // and the annotated realCall.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public boolean move;
    public boolean moveNormal;

    /**
     * Scrolls the list so item n sits just below the top search bar and the detail tab strip.
     * Negative positions are ignored. A target outside the visible range cannot be measured yet,
     * so it is only brought on screen with scrollToPosition, and move or moveNormal is set for a
     * later alignment pass.
     */
    public final void moveToPosition(RecyclerView recyclerView, int n) {
        if (n < 0) {
            return;
        }
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Target above the first visible item: scrollToPosition leaves it at the top edge, already
        // close to the final place, so moveNormal is set.
        if (n < firstItem) {
            recyclerView.scrollToPosition(n);
            moveNormal = true;
        } else if (n <= lastItem) {
            // A visible item's child index is its adapter position minus firstItem. For example, n
            // = 7 with firstItem = 5 reads child 2.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            // Scrolling by the item's top minus both header heights leaves the item just under the
            // headers instead of under them.
            recyclerView.scrollBy(0, top - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
        } else {
            // Target below the last visible item: scrollToPosition only brings it in at the bottom
            // edge, so move is set for a follow-up scroll once it is laid out.
            recyclerView.scrollToPosition(n);
            move = true;
        }

    }

    /**
     * Every attached child whose view type is 20 is pulled to just under the headers, then shifted
     * a further 135dp. Children are read once per call, so a scroll made here does not re-scan the
     * list.
     */
    public final void updateRecycleViewScroll(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (null != childViewHolder && childViewHolder.getItemViewType() == 20) {
                    int py = view.getTop();
                    recyclerView.scrollBy(0, py - rlRelLayTopSearchBar.getHeight() - ll_detail_tab.getHeight() +
                            dip2px(getThis(), 135));
                }
            }
        }
    }

    /**
     * Converts dp to px, rounded to the nearest whole pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5 = 28px.
     */
    public final int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Keeps one tab highlighted at a time. Clicking the current tab does nothing; otherwise the
     * old tab reverts to the normal colour and the new tab gets the accent colour and check mark.
     */
    public final void detailTabCarChange(View v) {
        if (mDetailTabPreSelect == v) return;
        // The divider under the tab strip is shown while the strip itself is hidden.
        if (ll_detail_tab.getVisibility() == View.GONE)
            v_detail_tab_line.setVisibility(View.VISIBLE);

        if (mDetailTabPreSelect != null) {
            ((TextView) mDetailTabPreSelect.findViewById(R.id.tv_detail_tab_title)).setTextColor(Color.parseColor
                    ("#1b1b1b"));
            mDetailTabPreSelect.findViewById(R.id.view_detail_tab_check).setVisibility(View.GONE);
        }

        mDetailTabPreSelect = v;
        if (mDetailTabPreSelect != null) {
            ((TextView) mDetailTabPreSelect.findViewById(R.id.tv_detail_tab_title)).setTextColor(Color.parseColor
                    ("#f85d00"));
            mDetailTabPreSelect.findViewById(R.id.view_detail_tab_check).setVisibility(View.VISIBLE);
        }
    }

}
