/*
 * Renders a financing-discount card from three string attributes of the message: a mortgage price,
 * a financed price and an original price. The saving is the original minus the financed price
 * scaled by 10000, shown with thousands grouping. A sentence built from the three values has its
 * down-payment part coloured. After the views are filled, handleTextMessage registers the send
 * callback for outgoing messages or sends a read receipt for incoming ones.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.selvovel.commonmodules.utils.NumberUtil;

import java.text.DecimalFormat;

public class EaseChatRowFinancialPreferences extends EaseChatRow {

	public TextView tvPreferencesDes,tvCarFinancialPreferencesDes;

	public EaseChatRowFinancialPreferences(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	public void onInflateView() {
		// The layout is attached to this row, so onFindViewById looks views up on the row itself.
		inflater.inflate(com.hyphenate.easeui.R.layout.item_chat_car_financial_preferences, this);
	}

	@Override
	public void onFindViewById() {
		tvPreferencesDes = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_preferences_des);
		tvCarFinancialPreferencesDes = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_car_financial_preferences_des);
	}

	@Override
	public void onSetUpView() {
		// A missing attribute ends in the HyphenateException catch before any text is set; a
		// number that fails to parse throws NumberFormatException, which this catch does not
		// handle.
		try {
			String mortgagePrice = message.getStringAttribute("message_financial_preferences_mortgage_price");
			String relPricer = message.getStringAttribute("message_financial_preferences_rel_pricer");
			String oldPricer = message.getStringAttribute("message_financial_preferences_old_pricer");

			float realPrice = Float.parseFloat(NumberUtil.getNumber(relPricer));
			float olderPrice = Float.parseFloat(NumberUtil.getNumber(oldPricer));
			// Example: original 12.5 and financed 11.8 differ by about 0.7 in float arithmetic,
			// which times 10000 is close to 7000. The "#,###" pattern then rounds to a whole
			// number and groups thousands, giving "7,000".
			float preferencesPrice = (olderPrice - realPrice)*10000;
			DecimalFormat df  = new   DecimalFormat("#,###");
			tvPreferencesDes.setText("立享￥" + df.format(preferencesPrice) + " 优惠");
			String frontMoney = "首付"+mortgagePrice;
			String financialPreferencesDes = oldPricer+"，金融特惠"+relPricer+"，"+frontMoney+"即可轻松购车。";
			// indexOf finds the first place the down-payment text occurs, and the span runs from
			// there over its length, end exclusive.
			int start = financialPreferencesDes.indexOf(frontMoney);
			SpannableString ss = new SpannableString(financialPreferencesDes);
			// INCLUSIVE_EXCLUSIVE also colours text later inserted at the start of the range, but
			// not text inserted at its end.
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF4800")), start, start + frontMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvCarFinancialPreferencesDes.setText(ss);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
		// Runs even when attribute reading failed, so the read receipt is still sent.
		handleTextMessage();
	}

	/**
	 * Outgoing messages only get the send callback registered; the status switch changes no view
	 * in any case. Incoming one-to-one messages not yet acked get a read acknowledgement.
	 */
	public void handleTextMessage() {
		if (message.direct() == EMMessage.Direct.SEND) {
			setMessageSendCallback();
			switch (message.status()) {
				case CREATE:
					break;
				case SUCCESS: // 发送成功
					break;
				case FAIL: // 发送失败
					break;
				case INPROGRESS: // 发送中
					break;
				default:
					break;
			}

		} else {
			if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
				try {
					EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                            message.getMsgId());
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBubbleClick() {

	}
	@Override
	public void onUpdateView() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Clickable span that passes its string to the EaseUI auto-link provider when one is
	 * registered, drawn as underlined blue text.
	 */
	public class AutoLinkSpan extends ClickableSpan {

		public String mSpan;

		public AutoLinkSpan(String span) {
			this.mSpan = span;
		}

		@Override
		public void onClick(View widget) {
			if (EaseUI.getInstance().getAutoLinkClickProvider() != null)
				EaseUI.getInstance().getAutoLinkClickProvider().onWebClick(mSpan);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#00acff"));
			ds.setUnderlineText(true);
		}

	}
	/**
	 * Width in pixels of the default display.
	 */
	public static int getScreenWidth(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		return width;
	}
	/**
	 * Rounds dp times density to the nearest pixel: 10dp at density 1.5 gives 15 + 0.5 = 15.5,
	 * truncated to 15.
	 */
	public  int dipTopx(Context context,double dpValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		int value = (int)(dpValue * scale + 0.5f);
		return value;
	}
}
