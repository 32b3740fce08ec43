package com.selvovel.details.compare;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.details.compare.bean.CompareListBean;
import com.selvovel.u2market.bean.DetailModulePicBean;

import java.util.ArrayList;

/**
 * View side of the compare contract. It receives list results, loading state and module pictures.
 */
public interface CompareContract$View extends BaseView<CompareContract$Presenter> {
    void onRequestListInfoSuccess(CompareListBean listBean);

    void onRequestListInfoFailure(String msg);

    void showLoading(boolean show);

    /**
     * Delivers the pictures for the module identified by tid.
     */
    void onPictureOk(String tid, ArrayList<DetailModulePicBean> detailModulePicBean);
}
