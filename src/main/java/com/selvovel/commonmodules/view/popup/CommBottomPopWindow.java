/*
 * Full-screen popup that shows a column of text rows and an optional cancel button. Callers
 * register a PopWindowListener, fill rows with initPopItem or initPopItemWithTitle, then call
 * show. Each row is inflated from view_pop_item, and the first and last rows get rounded
 * backgrounds. A row click reports the row's index to the listener. A click on the cancel button
 * or on the root view closes the window.
 */
package com.selvovel.commonmodules.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

import java.util.ArrayList;
import java.util.List;

public class CommBottomPopWindow extends BasePopupWindow implements View.OnClickListener {


    /**
     * The row builders read this list's size, so it must hold the list being rendered while they
     * run.
     */
    public List<String> list = new ArrayList<String>();

    public LinearLayout mLayout;
    public Context mContext;
    public PopWindowListener listener;

    public Button cancleBtn;

    public LayoutInflater inflater;

    public CommBottomPopWindow(Context context) {
        // The content is inflated with a null parent and passed full-screen to the base
        // constructor, which already runs initViews and initEvents; mContext is assigned only
        // afterwards, so those hooks must not use it.
        super(LayoutInflater.from(context).inflate(
                R.layout.popview_comm_botton_layout, null),
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mContext = context;
    }

    public void setPopListener(PopWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input returns without touching the layout. Rows are appended, not replaced, so
     * showing a new list needs removeViews first.
     */
    public void initPopItem(List<String> list, boolean hasCancle) {

        if (list == null || list.size() == 0)
            return;

        this.list = list;

        for (int index = 0; index < list.size(); index++) {
            String item = list.get(index);

            mLayout.addView(createItem(item, index, list.size()));
        }

        // The cancel button is only ever hidden here, never shown again.
        if (!hasCancle) {
            cancleBtn.setVisibility(View.GONE);
        }

    }

    public void initPopItem(List<String> list) {

        initPopItem(list, true);

    }

    public void initPopItemWithTitle(List<String> list) {
        // The cancel color is set before the empty check, so it changes even when no rows are
        // added.
        cancleBtn.setTextColor(mContext.getResources().getColor(
                R.color.comm_blue));
        if (list == null || list.size() == 0)
            return;

        this.list = list;

        for (int index = 0; index < list.size(); index++) {
            String item = list.get(index);
            if (index == 0) {
                mLayout.addView(createItemWithBlue(item, index, list.size(),
                        true));
            } else {
                mLayout.addView(createItemWithBlue(item, index, list.size(),
                        false));
            }

        }

    }

    public final View createItem(String content, int index, int length) {
        return createItem(content, index, length, false);

    }

    /**
     * Position styling uses list.size() rather than length. With three rows, row 0 gets the
     * top-rounded background, row 1 keeps the default, and row 2 gets the bottom-rounded one and
     * no divider. A single row counts as both first and last, so its divider is hidden and,
     * because of the else-if, only the top background applies.
     */
    public final View createItem(String content, final int index, int length,
                            boolean title) {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_pop_item, null);
        LinearLayout itemLayout = (LinearLayout) view
                .findViewById(R.id.pop_item_layout);
        TextView textView = (TextView) view.findViewById(R.id.pop_text);
        TextView v1px = (TextView) view.findViewById(R.id.v_1px_pop);

        if (index == list.size() - 1) {
            v1px.setVisibility(View.GONE);
        }

        if (index == 0) {
            itemLayout.setBackgroundResource(R.drawable.comm_popitem_round);
        } else if (index == list.size() - 1) {
            itemLayout
                    .setBackgroundResource(R.drawable.comm_popbottomitem_round);
        }

        textView.setText(content);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (index == -1) {
                    return;
                }
                // The listener is read at click time, so it may be set after rows are built;
                // choosing a row does not close the popup.
                if (listener != null) {
                    listener.onPopSelected(index);
                }
            }
        });

        return view;
    }

    public final View createItemWithBlue(String content, final int index,
                                    int length, boolean isBlue) {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.view_pop_item, null);
        LinearLayout itemLayout = (LinearLayout) view
                .findViewById(R.id.pop_item_layout);
        TextView textView = (TextView) view.findViewById(R.id.pop_text);
        TextView v1px = (TextView) view.findViewById(R.id.v_1px_pop);

        // 如果是第一行,变灰色
        if (isBlue) {
            textView.setTextColor(mContext.getResources().getColor(
                    R.color.comm_gray));

            textView.setTextSize(13);
            // setPadding takes pixels, so this 15 does not scale with density, unlike the 13 sp
            // text size.
            textView.setPadding(15, 0, 15, 0);
        } else {
            textView.setTextColor(mContext.getResources().getColor(
                    R.color.comm_blue));
        }

        if (index == list.size() - 1) {
            v1px.setVisibility(View.GONE);
        }

        if (index == 0) {
            itemLayout.setBackgroundResource(R.drawable.comm_popitem_round);
        } else if (index == list.size() - 1) {
            itemLayout
                    .setBackgroundResource(R.drawable.comm_popbottomitem_round);
        }

        textView.setText(content);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title row ignores clicks, but positions still count it: for rows Title, A,
                // B, tapping A reports 1.
                if (index == 0) {
                    return;
                }
                if (listener != null) {
                    listener.onPopSelected(index);
                }
            }
        });

        return view;
    }

    /**
     * Clears only the rows; list and the cancel button's visibility and color keep their values.
     */
    public void removeViews() {
        if (mLayout != null) {
            mLayout.removeAllViews();
        }
    }

    @Override
    public void initViews() {
        mLayout = (LinearLayout) findViewById(R.id.pop_layout);

        cancleBtn = (Button) findViewById(R.id.cancle_btn);
    }

    @Override
    public void initEvents() {
        cancleBtn.setOnClickListener(this);
        // Because the root fills the screen, any click the root itself receives closes the popup.
        popRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_btn) {
            this.dismiss();
        }
    }

    public void show(View view) {
        // ADJUST_RESIZE lets the window resize for a soft keyboard; the anchor view supplies only
        // the window token.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface PopWindowListener {
        void onPopSelected(int position);
    }

}
