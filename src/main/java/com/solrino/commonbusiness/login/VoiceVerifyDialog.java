/*
 * Shows a notice dialog with no title bar and a transparent window background, closed by a single
 * button. The button calls the optional IKnowListener first and then dismisses. Taps outside do
 * not close it.
 */
package com.solrino.commonbusiness.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solrino.commonbusiness.R;

public class VoiceVerifyDialog extends Dialog {

    public IKnowListener mIKnowListener;

    public VoiceVerifyDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_verify);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        // The listener is read at click time, so setting it after show still takes effect; with
        // none set the button only dismisses.
        findViewById(R.id.dialog_voice_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIKnowListener != null){
                    mIKnowListener.iknow();
                }
                dismiss();
            }
        });
    }

    /**
     * Returns this so the setter can be chained on construction.
     */
    public VoiceVerifyDialog setIKnowListener(IKnowListener listener){
        mIKnowListener = listener;
        return this;
    }

    public interface IKnowListener{
        void iknow();
    }
}
