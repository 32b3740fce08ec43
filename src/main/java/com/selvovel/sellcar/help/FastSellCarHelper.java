/*
 * Builds a fixed list of four Pic_list entries whose titles come, in order, from a string array
 * resource of the given Context. Callers reach the shared helper through getInstance, then call
 * initPicList.
 */
package com.selvovel.sellcar.help;

import android.content.Context;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

public class FastSellCarHelper {

    public static FastSellCarHelper helper;

    /**
     * Returns whatever helper holds, creating an instance only while it is null.
     */
    public static FastSellCarHelper getInstance() {
        if (helper == null) {
            helper = new FastSellCarHelper();
        }
        return helper;
    }

    public List<Pic_list> initPicList(Context context) {
        List<Pic_list> mPicLists = new ArrayList<>(4);
        // The array must hold at least four items, because indexes 0 to 3 are read below; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        String[] mPicTitles = context.getResources().getStringArray(2130903083);
        mPicLists.add(new Pic_list(1, null, 2131231613, mPicTitles[0], null, 2131232025, 2131231143));
        mPicLists.add(new Pic_list(2, null, 2131231614, mPicTitles[1], null, 2131232025, 2131231144));
        mPicLists.add(new Pic_list(3, null, 2131232485, mPicTitles[2], null, 2131232026, 2131232804));
        mPicLists.add(new Pic_list(4, null, 2131232484, mPicTitles[3], null, 2131232025, 2131232801));
        return mPicLists;
    }
}
