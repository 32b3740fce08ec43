/*
 * Offers only LoadingHelper's root-and-inflater constructor; every status method is inherited
 * unchanged.
 */
package com.selvovel.commonmodules.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 页面容器上的状态层，同 LoadingHelper。
 */
public class StatusViewHelper extends LoadingHelper {

    public StatusViewHelper(ViewGroup root, LayoutInflater inflater) {
        super(root, inflater);
    }
}
