/*
 * Rebuilds a row of text buttons from a card list each time bind runs, and lets subclasses decide
 * in onCardClick what a tap does. The container is cleared first, so repeated binds never pile up
 * buttons, and it is hidden when no shown card remains.
 */
package com.selvovel.dbm.ui.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The entry cards of a model page (price cuts, events, reviews, comparison, ...) as buttons in a
 * row; the picture and price cards (types 14 and 16) are shown by the page head instead.
 */
public abstract class CardListHelper {
    protected final Activity context;
    private final ViewGroup container;

    public CardListHelper(Activity context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public abstract void onCardClick(BrandCardEntity item);

    public void bind(List<BrandCardEntity> cards, int position) {
        // Cleared before the null check, so a null list leaves the container empty but keeps its
        // visibility as it was.
        container.removeAllViews();
        if (cards == null) {
            return;
        }
        for (final BrandCardEntity card : cards) {
            // Null cards are skipped along with the two types that the page head shows.
            if (card == null || card.type == 14 || card.type == 16) {
                continue;
            }
            // Inflated against the container without attaching, so the button gets layout params
            // suited to the container and addView below adds it exactly once.
            TextView button = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dbm_card, container, false);
            button.setText(card.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // card is a fresh final variable on each pass, so every button reports its own
                    // card.
                    onCardClick(card);
                }
            });
            container.addView(button);
        }
        // A list holding only type 14 and 16 cards adds no children, so the row is hidden.
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
