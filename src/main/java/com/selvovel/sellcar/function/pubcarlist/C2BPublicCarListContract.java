/*
 * Ties the public car list page to its presenter. The view receives pages of cars with a flag
 * saying whether to replace or append, failure text and loading visibility. Through getCarListSize
 * the view reports how many rows it holds, so the caller can read the count without holding the
 * list.
 */
package com.selvovel.sellcar.function.pubcarlist;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.function.pubcarlist.bean.C2BPublicCarListBean;
import java.util.List;

/**
 * Onto an existing list a call with needToRemove false appends, and true replaces the whole list.
 */
public interface C2BPublicCarListContract {

    /**
     * No methods beyond BasePresenter. The list page calls the concrete presenter's methods directly.
     */
    public interface Presenter extends BasePresenter {
    }

    /**
     * View side of the public car list. Implementations must handle a null list in
     * onRequestCarListSuccess, because the presenter passes null when the response has no data.
     */
    public interface View extends BaseView<C2BPublicCarListContract.Presenter> {
        /**
         * 请求车辆列表成功后回调该方法
         *
         * @param list         车辆列表
         * @param needToRemove 是否清空原有数据
         */
        void onRequestCarListSuccess(List<C2BPublicCarListBean> list, boolean needToRemove);

        /**
         * 获取车辆列表失败
         *
         * @param msg 失败信息
         */
        void onRequestCarListFailure(String msg);

        /**
         * 显示或隐藏加载状态
         *
         * @param show 是否显示
         */
        void showLoading(boolean show);

        /**
         * 获取ListAdapter的大小
         *
         * @return 当前列表条目数
         */
        int getCarListSize();
    }
}
