package com.selvovel.sellcar.function.carprogress;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.modules.bean.SellProgress;

/**
 * The older sell progress page (SellProgressActivity).
 */
public interface SellProgressContract$View extends BaseView<SellProgressContract$Presenter> {
    void initUI();

    void setCarMessage(SellProgress data);

    void startLoading();

    void finishLoading();

    void loadError(String errorMsg);
}
