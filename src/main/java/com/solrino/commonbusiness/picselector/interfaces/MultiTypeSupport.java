/*
 * Maps each data item to the layout resource used to draw it.
 */
package com.solrino.commonbusiness.picselector.interfaces;

public interface MultiTypeSupport<T> {

    /**
     * 根据数据返回当前item的layoutId
     * @return layoutId
     */
    int getLayoutId(T t);
}
