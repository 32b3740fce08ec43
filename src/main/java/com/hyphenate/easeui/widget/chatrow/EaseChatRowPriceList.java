/*
 * Renders a price-list card for a car from the app_share object of the first article in the
 * msgtype JSON attribute. It fills seller, caption, car name, registration date with mileage, a
 * validity time and the button title, then loads the car picture asynchronously. The loaded bitmap
 * is applied only while the row still holds the message it was requested for. Any exception while
 * reading is caught and printed, leaving later views unchanged.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.RoundCornerImageView;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class EaseChatRowPriceList extends EaseChatRow {

	public RoundCornerImageView ivCarPic;
	public TextView tvSharerName, tvShareContent, tvCarName, tvCarYearMileage, tvCarValidityTime, btnCarPriceList;

	public EaseChatRowPriceList(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	public void onInflateView() {
		inflater.inflate(com.hyphenate.easeui.R.layout.item_chat_car_price_list, this);
	}

	@Override
	public void onFindViewById() {
		ivCarPic = (RoundCornerImageView) findViewById(com.hyphenate.easeui.R.id.iv_car_pic);
		tvSharerName = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_sharer_name);
		tvShareContent = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_share_content);
		tvCarName = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_car_name);
		tvCarYearMileage = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_car_year_mileage);
		tvCarValidityTime = (TextView) findViewById(com.hyphenate.easeui.R.id.tv_car_validity_time);
		btnCarPriceList = (TextView)findViewById(com.hyphenate.easeui.R.id.btn_car_price_list);
	}

	@Override
	public void onSetUpView() {
		try {
			JSONObject msgtype = message.getJSONObjectAttribute("msgtype");
			JSONArray articles = msgtype.getJSONArray("articles");
			JSONObject article = (JSONObject) articles.get(0);
			JSONObject app_share = article.getJSONObject("app_share");
			tvSharerName.setText(app_share.getString("sale_name"));
			tvShareContent.setText(app_share.getString("show_txt"));
			tvCarName.setText(app_share.getString("car_name"));
			// Joins registration date and mileage as "date | mileage", followed by a fixed unit
			// suffix.
			tvCarYearMileage.setText(app_share.getString("regist_date") + " | " + app_share.getString("millage") + "万公里");
			// The validity time is shown as the time key gives it, without formatting.
			tvCarValidityTime.setText(app_share.getString("time"));
			btnCarPriceList.setText(app_share.getString("buttonTitle"));
			// Remembers which message this request belongs to; if the row is rebound before the
			// bitmap arrives, the callback returns without touching the image.
			final EMMessage requestMessage = message;
			XImageLoader.getInstance.with(context.getApplicationContext()).asBitmap().load(app_share.getString("car_pic")).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap) {
					if (requestMessage != message) {
						return;
					}
					// dp values converted to pixels and truncated: at density 2 the box is 250 by
					// 500 pixels.
					int carWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125f, context.getResources()
							.getDisplayMetrics());
					int carHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, context.getResources()
							.getDisplayMetrics());
					// The corner radius is 6dp converted to pixels by dipTopx.
					ivCarPic.setImageBySize(bitmap, dipTopx(context, 6), 3, carWidth, carHeight);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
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
	 * Rounds dp times density to the nearest pixel by adding 0.5 before truncating.
	 */
	public int dipTopx(Context context, double dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		int value = (int) (dpValue * scale + 0.5f);
		return value;
	}

}
