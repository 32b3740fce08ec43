/*
 * ClassicsFooter with only the context constructor, so it can be created in code but not inflated
 * from XML.
 */
package com.selvovel.commonmodules.view.headerview;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The load-more footer of the lists: the classic footer whose text follows the load state.
 */
public class DefaultLoadMoreFooter extends ClassicsFooter {

    public DefaultLoadMoreFooter(Context context) {
        super(context);
    }
}
