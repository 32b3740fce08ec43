package com.solrino.commonbusiness.series;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * 选车条件的已选车型列表
 */

public interface SelectSeriesContract$Presenter extends BasePresenter
{
}
