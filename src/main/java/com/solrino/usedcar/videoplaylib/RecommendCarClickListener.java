/*
 * Callback a recommended-car card uses to report which card was acted on.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * 推荐车源卡片点击回调：第几辆推荐车（order 从 0 起）及其车源 id
 */
public interface RecommendCarClickListener {

    void onRecommendCarPlayed(int order, String carId);
}
