/*
 * Exposes a page's collected lifecycle load timings and its view render timing samples.
 */
package com.selvovel.agent;

import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

/**
 * 提供页面加载和渲染耗时数据的接口
 */
public interface Instrumentation {
    public PageLoadEntity getPageLoadTimes();
    public ViewRenderEntity getmViewRenderTimes();
}
