package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Presenter side of the warrant report item screen; start() comes from BasePresenter.
 */
public interface UxinWarrantReportItemContract$presenter extends BasePresenter{
}
