/*
 * Inflates the head layout once and keeps its views; the header adapter takes the root through
 * getItemView. bind copies a SeriesHeadBean into those views, and setListener routes the picture,
 * enquiry and PK clicks to one shared listener, which must tell the views apart. setPkSaved can be
 * called alone after a PK tap to switch the button without binding the whole head again.
 */
package com.selvovel.dbm.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.dbm.model.SeriesHeadBean;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbm.ui.wrapper.HeaderWrapperAdapter;
import com.selvovel.dbmbase.R;

/**
 * The head of a series or model page: the car's name and picture with the picture count, the
 * dealer and guide prices, the enquiry button (its url in the button's tag) and the PK button.
 */
public class SeriesHeadHelper implements HeaderWrapperAdapter.Header {
    private final View itemView;
    private final TextView carName;
    private final XinImageView picture;
    private final TextView picCount;
    private final TextView dealerPriceTitle;
    private final TextView dealerPrice;
    private final TextView guidePriceTitle;
    private final TextView guidePrice;
    private final View enquiry;
    private final View pk;
    private final TextView pkText;

    public SeriesHeadHelper(Activity activity, int layoutId) {
        // Inflated with no parent, so the layout is not attached here; the header adapter places
        // the returned view.
        itemView = LayoutInflater.from(activity).inflate(layoutId, null);
        carName = (TextView) itemView.findViewById(R.id.tv_car_name);
        picture = (XinImageView) itemView.findViewById(R.id.iv_series_pic);
        picCount = (TextView) itemView.findViewById(R.id.tv_pic_count);
        dealerPriceTitle = (TextView) itemView.findViewById(R.id.tv_dealer_price_title);
        dealerPrice = (TextView) itemView.findViewById(R.id.tv_dealer_price);
        guidePriceTitle = (TextView) itemView.findViewById(R.id.tv_guide_price_title);
        guidePrice = (TextView) itemView.findViewById(R.id.tv_guide_price);
        enquiry = itemView.findViewById(R.id.ll_enquiry);
        pk = itemView.findViewById(R.id.ll_pk);
        pkText = (TextView) itemView.findViewById(R.id.tv_pk);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Clicks on the picture, the enquiry and the PK button go to the listener.
     */
    public void setListener(View.OnClickListener listener) {
        // The picture's click target is looked up by id here rather than kept as a field, and it
        // is a different view from the picture itself.
        itemView.findViewById(R.id.ff_pam_pic).setOnClickListener(listener);
        enquiry.setOnClickListener(listener);
        pk.setOnClickListener(listener);
    }

    public void bind(SeriesHeadBean bean, int position) {
        carName.setText(bean.car_name);
        // Without a picture url the previously shown image is kept rather than cleared.
        if (bean.mPicEntity != null && !TextUtils.isEmpty(bean.mPicEntity.pic_url)) {
            picture.setImage(bean.mPicEntity.pic_url);
        }
        picCount.setText(bean.pic_count_text);
        dealerPriceTitle.setText(bean.dealer_price_text);
        dealerPrice.setText(bean.dealer_price);
        guidePriceTitle.setText(bean.guide_price_text);
        guidePrice.setText(bean.guide_price);
        enquiry.setVisibility(bean.enquiry_status ? View.VISIBLE : View.GONE);
        // The enquiry url travels in the view's tag, so the shared click listener can read it from
        // the clicked view.
        enquiry.setTag(bean.enquiry_url);
        // PK shows only when both flags are true.
        pk.setVisibility(bean.ishowPK && bean.isHasPK ? View.VISIBLE : View.GONE);
        // bind goes through setPkSaved, so the text and the selected state are always set
        // together.
        setPkSaved(bean.isSavePK);
    }

    /**
     * Whether the model is in the PK list: the button then offers to take it out.
     */
    public void setPkSaved(boolean saved) {
        pkText.setText(saved ? R.string.dbm_pk_saved : R.string.dbm_pk_add);
        // The selected state follows saved, alongside the text chosen above.
        pk.setSelected(saved);
    }
}
