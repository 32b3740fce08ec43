/*
 * Passes the recommended-message screen's two data calls on to MyMsgBeanDaoHelper. The constructor
 * registers the presenter with the given view, start creates the DAO helper, and
 * setAllRecommendMsgReaded and getMysgBean both delegate to it, so start must run before either.
 */
package com.hyphenate.easeui.message.recommend;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;

import java.util.ArrayList;

public class RecommendPresenter implements RecommendContract.Presenter {

    public RecommendContract.View recommendView;

    /**
     * Assigned only in start and null until then.
     */
    public MyMsgBeanDaoHelper msgCacheDao;

    public RecommendPresenter(RecommendContract.View view) {
        this.recommendView = view;
        BaseView baseView = this.recommendView;
        // A null view is accepted; the presenter is then not registered with any view.
        if (baseView != null) {
            baseView.setPresenter(this);
        }
    }

    @Override
    public void start() {
        msgCacheDao = new MyMsgBeanDaoHelper();
    }

    @Override
    public void setAllRecommendMsgReaded() {
        //将所有的未读数据设置为已读
        msgCacheDao.setAllRecommendMsgReaded();
    }

    @Override
    public ArrayList<MyMsgBean> getMysgBean() {
        //获取对应消息
        ArrayList<MyMsgBean> recommendMsg = msgCacheDao.getRecommendMsg();
        return recommendMsg;
    }
}
