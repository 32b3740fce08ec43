/*
 * Binds the no-results recommendation block, which is a notice line plus up to two
 * recommended-word buttons. setData stores the list and chooses the notice text and which buttons
 * show from the list size and the first item's type. When a listener is set, each button click
 * logs an event whose URL carries the button rank, the recommended name and the current pop
 * keywords, then passes the matching bean to the listener. The first button reads index 0 and the
 * second index 1 of the list given to setData.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.RecommendWordForEmptyBean;
import com.selvovel.commonmodules.global.Extra;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.u2market.R;

import java.util.ArrayList;

/***
 * 搜索无结果时的推荐词条目
 */
public class EliminateSearchWordItemHolder {

    public TextView mNotice;
    public TextView mRecommandCarSeries01;
    public TextView mRecommandCarSeries02;

    public ArrayList<RecommendWordForEmptyBean> mBean;

    public EliminateSearchWordListener mEliminateSearchWordListener;

    public EliminateSearchWordItemHolder(Context context, View rootView) {
        mNotice = rootView.findViewById(R.id.tv_notice);
        TextView recommandCarPrograme = rootView.findViewById(R.id.tv_recommand_car_programe);
        mRecommandCarSeries01 = rootView.findViewById(R.id.tv_recommand_car_series01);
        mRecommandCarSeries02 = rootView.findViewById(R.id.tv_recommand_car_series02);
        mRecommandCarSeries01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEliminateSearchWordListener) {
                    String mKey;
                    // Drops the last character of Extra.POP_DATAS, so "a,b," becomes "a,b", and a
                    // null or empty value gives an empty keyword.
                    if (Extra.POP_DATAS != null && Extra.POP_DATAS.length() > 0) {
                        mKey = Extra.POP_DATAS.substring(0, Extra.POP_DATAS.length() - 1); //去逗号
                    } else {
                        mKey = "";
                    }
                    // With first name "N" and keyword "a,b", the URL is
                    // nonresult_carlist#rank=1/button=N/word=a,b.
                    String url = "nonresult_carlist#rank=1/button=" + mBean.get(0).getName() + "/word=" + mKey;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_91");
                    mEliminateSearchWordListener.onEliminateSearchWordListener(mBean.get(0));
                }
            }
        });

        mRecommandCarSeries02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEliminateSearchWordListener) {
                    String mKey;
                    if (Extra.POP_DATAS != null && Extra.POP_DATAS.length() > 0) {
                        mKey = Extra.POP_DATAS.substring(0, Extra.POP_DATAS.length() - 1); //去逗号
                    } else {
                        mKey = "";
                    }
                    // Works like the first button but with rank=2 and index 1, and setData only
                    // shows this button when the list has exactly two items.
                    String url = "nonresult_carlist#rank=2/button=" + mBean.get(1).getName() + "/word=" + mKey;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_91");
                    mEliminateSearchWordListener.onEliminateSearchWordListener(mBean.get(1));
                }
            }
        });
    }

    public void setData(ArrayList<RecommendWordForEmptyBean> mBean) {
        this.mBean = mBean;
        // A null list keeps the previous notice text, sets mBean to null and hides both buttons.
        if (mBean != null) {
            String word = "";
            // The notice depends only on the first item's type. "1" and "2" pick the two messages,
            // and any other type or an empty list sets an empty notice.
            if (mBean.size() > 0 && "1".equals(mBean.get(0).getType())) {
                word = "没有找到您想要的车辆，试试";
            } else if (mBean.size() > 0 && "2".equals(mBean.get(0).getType())) {
                word = "没有找到您想要的车辆，搜该款车的人还搜过";
            }
            mNotice.setText(word);
            if (mBean.size() == 1) {
                mRecommandCarSeries01.setVisibility(View.VISIBLE);
                mRecommandCarSeries02.setVisibility(View.GONE);
                mRecommandCarSeries01.setText(mBean.get(0).getName());
            } else if (mBean.size() == 2) {
                mRecommandCarSeries01.setVisibility(View.VISIBLE);
                mRecommandCarSeries02.setVisibility(View.VISIBLE);
                mRecommandCarSeries01.setText(mBean.get(0).getName());
                mRecommandCarSeries02.setText(mBean.get(1).getName());
            } else {
                mRecommandCarSeries01.setVisibility(View.GONE);
                mRecommandCarSeries02.setVisibility(View.GONE);
            }
        } else {
            mRecommandCarSeries01.setVisibility(View.GONE);
            mRecommandCarSeries02.setVisibility(View.GONE);
        }
    }

    public void setEliminateSearchWordListener(EliminateSearchWordListener eliminateSearchWordListener) {
        mEliminateSearchWordListener = eliminateSearchWordListener;
    }

    public interface EliminateSearchWordListener {
        void onEliminateSearchWordListener(RecommendWordForEmptyBean mBean);
    }

}
