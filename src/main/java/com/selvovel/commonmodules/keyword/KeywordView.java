/*
 * Shows a horizontal list of keywords inflated from layout m3, fed by a KeywordAdapter built over
 * a list of KeywordBean, and passes each tap's position to one registered OnItemOptionListener.
 * setKeywords moves its work onto the main looper before it touches the list, then queues a
 * measure-and-layout pass. requestLayout queues that same pass, so every layout request is
 * followed by an explicit measure and layout at the view's current size.
 */
package com.selvovel.commonmodules.keyword;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.solrino.usedcar.R;
import com.selvovel.modules.dependence.bean.KeywordBean;
import com.selvovel.commonmodules.widgets.HorizontalListView;

import java.util.List;

public class KeywordView extends RelativeLayout{

    private Context context;

    private HorizontalListView listView;
    private OnItemOptionListener listener;

    private KeywordAdapter adapter;


    public KeywordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public KeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public KeywordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    /**
     * Runs from each constructor, so listView is assigned before setKeywords or remeasureAndLayout
     * can use it.
     */
    private void initView() {
        inflate(context, R.layout.m3, this);
        listView = (HorizontalListView) findViewById(R.id.adi);
    }

    /**
     * A null list is ignored and the current adapter stays in place. A non-null list, even an
     * empty one, replaces the adapter on the main looper, so callers on other threads may pass
     * data.
     */
    public void setKeywords(final List<KeywordBean> list) {
        if (list == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter = new KeywordAdapter(context,list);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);

                // The click callback reads the listener field when a tap happens, so a listener
                // set after setKeywords still receives clicks.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                remeasureAndLayout();
            }
        });
    }


    @Override
    public void requestLayout() {
        // The base request runs first, then a forced pass is queued; each later layout request
        // queues another one.
        super.requestLayout();
        remeasureAndLayout();
    }


    /**
     * Posts to the view's own queue; when the runnable runs, it measures the view at exactly its
     * current width and height and lays it out at its current bounds. A view not yet laid out is 0
     * by 0 and is measured at that size.
     */
    public void remeasureAndLayout(){
        post(new Runnable() {
            @Override
            public void run() {
                int width = KeywordView.this.getWidth();
                int height = KeywordView.this.getHeight();
                KeywordView.this.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                KeywordView.this.layout(KeywordView.this.getLeft(), KeywordView.this.getTop(), KeywordView.this.getRight(), KeywordView.this.getBottom());
            }
        });

    }


    public void setOnItemOptionListener(OnItemOptionListener listener) {
        this.listener = listener;
    }


    public interface OnItemOptionListener{
        void onItemClick(int clickPosition);
    }

}
