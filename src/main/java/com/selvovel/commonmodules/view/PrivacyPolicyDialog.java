/*
 * Shows a two-page consent dialog for the user agreement and privacy policy on top of
 * BaseDialogFragment. setView inflates the layout, picks the body text from the "content" argument
 * or a built-in default, then calls setDialogText and setBottomButtonListener. The two buttons
 * flip the shared current_privacy_policy_index_is_tip flag between a notice page and a refusal
 * page. Each render passes through setSpannableText, which makes the bracketed agreement title
 * clickable and opens it in a web view. Confirming on the notice page or refusing on the refusal
 * page calls the inherited listener and closes the dialog.
 */
package com.selvovel.commonmodules.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.MyLinkMovementMethod;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.reflect.Field;

public class PrivacyPolicyDialog extends BaseDialogFragment {
    /**
     * Body appended under the fixed header on the notice page; setView fills it before the first
     * render.
     */
    public String privacy_policy_tip_display_content = "";

    /**
     * True shows the notice page and false the refusal page. It starts true for each new instance
     * and only the button handlers toggle it.
     */
    public boolean current_privacy_policy_index_is_tip = true;

    /**
     * These four views are bound in setView. setDialogText and setSpannableText dereference them,
     * so those methods may only run after setView.
     */
    public TextView tv_privacy_policy_title;

    public TextView tv_privacy_policy_content;

    public TextView tv_privacy_policy_dismiss;

    public TextView tv_privacy_policy_ok;

    /**
     * Stores the caller's body text under "content". setView falls back to the default notice when
     * that value is null or empty.
     */
    public static PrivacyPolicyDialog newInstance(String content) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Alias of newInstance with the same argument handling.
     */
    public static PrivacyPolicyDialog newPrivacyPolicyDialog(String content) {
        return newInstance(content);
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.layout_privacy_policy_tip_dialog, container, false);
        tv_privacy_policy_title = mView.findViewById(R.id.tv_privacy_policy_title);
        tv_privacy_policy_content = mView.findViewById(R.id.tv_privacy_policy_content);
        tv_privacy_policy_dismiss = mView.findViewById(R.id.tv_privacy_policy_dismiss);
        tv_privacy_policy_ok = mView.findViewById(R.id.tv_privacy_policy_ok);
        // A missing arguments bundle and an empty content string both lead to the same default
        // four-point notice text.
        if (getArguments() != null) {
            String privacy_policy_dialog_content = getArguments().getString("content");
            if (!TextUtils.isEmpty(privacy_policy_dialog_content)) {
                privacy_policy_tip_display_content = privacy_policy_dialog_content;
            } else {
                privacy_policy_tip_display_content = "" +
                        "1、为了您可以更好地享受二手车交易相关的服务，我们会收集、使用必要的信息；\n" +
                        "2、基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n" +
                        "3、未经您同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途；\n" +
                        "4、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
            }
        } else {
            privacy_policy_tip_display_content = "" +
                    "1、为了您可以更好地享受二手车交易相关的服务，我们会收集、使用必要的信息；\n" +
                    "2、基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n" +
                    "3、未经您同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途；\n" +
                    "4、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
        }
        // The views are bound and the flag is still true at this point, so the first render is
        // always the notice page.
        setDialogText();
        setBottomButtonListener();
        return mView;
    }

    public void setBottomButtonListener() {
        // On the notice page the left button advances to the refusal page. On the refusal page it
        // notifies the dismiss listener and then closes. While no dismiss listener is set, the
        // click does nothing.
        tv_privacy_policy_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogDismissListener != null) {
                    if(current_privacy_policy_index_is_tip) {
                        current_privacy_policy_index_is_tip = false;
                        setDialogText();
                    } else {
                        mDialogDismissListener.dismiss(PrivacyPolicyDialog.this);
                        dismiss();
                    }
                }
            }
        });
        // On the notice page the right button accepts: it calls confirm and then closes. On the
        // refusal page it returns to the notice page so the user can read it again. Without a
        // confirm listener the click is ignored.
        tv_privacy_policy_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogConfirmListener != null) {
                    if(current_privacy_policy_index_is_tip) {
                        mDialogConfirmListener.confirm();
                        dismiss();
                    } else {
                        current_privacy_policy_index_is_tip = true;
                        setDialogText();
                    }
                }
            }
        });
    }

    /**
     * Rewrites all four texts for the current page, then re-applies the clickable span, because
     * setText replaces any span left from the previous render.
     */
    public final void setDialogText() {
        if (current_privacy_policy_index_is_tip) {
            tv_privacy_policy_title.setText("温馨提示");
            tv_privacy_policy_content.setText("感谢您信任并使用示例车城！\n我们依据最新的监管要求更新了示例车城《用户协议与隐私政策》，特向您说明如下：\n" + privacy_policy_tip_display_content);
            tv_privacy_policy_dismiss.setText("不同意");
            tv_privacy_policy_ok.setText("同意并继续");
        } else {
            tv_privacy_policy_title.setText("需要您同意本用户协议与隐私政策，才可以继续使用示例车城");
            tv_privacy_policy_content.setText("如果您不同意本用户协议与隐私政策，很遗憾我们将无法为您提供服务。");
            tv_privacy_policy_dismiss.setText("不同意并退出");
            tv_privacy_policy_ok.setText("查看协议");
        }
        setSpannableText();
    }


    public final void setSpannableText() {
        // Reads back the plain text just set, so the same code works on whichever page is showing.
        String privacy_policy_content = tv_privacy_policy_content.getText().toString();
        String user_agreement = "《用户协议与隐私政策》";
        // Only the notice header contains the bracketed title. The refusal page names the
        // agreement without brackets, so it falls to the else branch.
        if (!TextUtils.isEmpty(privacy_policy_content) && privacy_policy_content.contains(user_agreement)) {
            SpannableString spannableString = new SpannableString(privacy_policy_content);
            // Only the first occurrence is linked. The bracketed title is 11 characters long, so
            // in the notice header it runs from index 32 to 43.
            int indexStart = privacy_policy_content.indexOf(user_agreement);
            int indexEnd = indexStart + user_agreement.length();
            //设置文字的单击事件
            spannableString.setSpan(new TextViewURLSpan(), indexStart, indexEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy_policy_content.setText(spannableString);
            //设置TextView可点击
            tv_privacy_policy_content.setMovementMethod(MyLinkMovementMethod.getInstance());
        } else {
            // There is no span to click on this page, so the link movement method set for the
            // notice page is dropped.
            tv_privacy_policy_content.setMovementMethod(null);
        }
    }


    /**
     * Styles and handles the clickable agreement title. updateDrawState reads a color resource
     * through the enclosing fragment, so it relies on the fragment being attached.
     */
    public class TextViewURLSpan extends ClickableSpan {
        //改变颜色
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.c_2db4ff));
            ds.setUnderlineText(false);
        }


        @Override
        public void onClick(@NonNull View widget) {
            // Opens the configured agreement URL in the router's webView page with the
            // share-button extra set to 1. The request is built on the application context, which
            // is why FLAG_ACTIVITY_NEW_TASK is set: starting an activity from a non-activity
            // context requires that flag.
            String url = Global.urlConfig.url_uxinPolicy_configuration().getUrl();
            //跳转协议
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(
                    Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("webView", "/webView"));
            defaultUriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            defaultUriRequest.putExtra("webview_goto_url", url);
            defaultUriRequest.putExtra("SHOW_SHARE_BUTTON", 1);
            defaultUriRequest.overridePendingTransition(R.anim.activity_trans_right_in, R.anim.activity_trans_right_out);
            defaultUriRequest.start();
        }
    }


    /**
     * Empty hook called from both onAttach variants; a subclass can override it to receive the
     * context.
     */
    public void onAttachToContext(Context context) {
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * Deprecated in API 23
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity variant forwards to the hook only below API 23 (M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    public void show(FragmentManager manager, String tag) {
        // Does nothing for a null manager or an already added dialog, so repeated calls cannot add
        // the fragment twice.
        if (manager != null && !isAdded()) {
            try {
                Class aClass = Class.forName("android.support.v4.app.DialogFragment");
                Object instance = aClass.getConstructor().newInstance();
                Field mDismissed = aClass.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.set(instance, false);

                Field mShownByMe = aClass.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.set(instance, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public void dismiss() {
        // Skips dismissal while detached. dismissAllowingStateLoss does not throw when called
        // after state has been saved.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
