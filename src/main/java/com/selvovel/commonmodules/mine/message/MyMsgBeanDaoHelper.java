/*
 * Stores and queries cached push messages and CarObjBean entries through two DAOs taken from the
 * database singleton. Inserts, updates and deletes are posted to the disk-IO executor and return
 * immediately. Counts and lists query on the caller's thread. The category of a message is decided
 * by parsing its data JSON into MsgInfo and passing the push type from its extra to PushUtils. The
 * unread counters return -1 and getRecommendMsg returns null if any step throws, such as a data
 * string that fails to parse.
 */
package com.selvovel.commonmodules.mine.message;

import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.commonmodules.database.dao.CarObjBeanDao;
import com.selvovel.commonmodules.database.dao.MyMsgBeanDao;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyMsgBeanDaoHelper {
    public MyMsgBeanDao msgBeanDao;
    public CarObjBeanDao carObjBeanDao;

    /**
     * Both DAOs come from the same database instance.
     */
    public MyMsgBeanDaoHelper() {
        msgBeanDao = UxinUsedcarDatabase.getInstance(Utils.getApp().getApplicationContext()).getMyMsgBeanDao();
        carObjBeanDao = UxinUsedcarDatabase.getInstance(Utils.getApp().getApplicationContext()).getCarObjBeanDao();
    }

    /**
     * 缓存消息
     *
     * @param msgBean
     */
    public void saveMsgCache(final MyMsgBean msgBean) {
        // Asynchronous, so a read made right after this call may not yet see the new message.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                msgBeanDao.insertItem(msgBean);
                List<MyMsgBean> all = msgBeanDao.findAll();
                // Caps the cache at 100 rows. After the 101st insert, the first row findAll
                // returns is deleted, and only one row is deleted per insert.
                if (all != null && all.size() > 100) {
                    //超过100条时删除最早的一条
                    msgBeanDao.deleteItem(all.get(0));
                }
            }
        });
    }

    /**
     * 获取推荐消息列表
     *
     * @return 出错时返回null
     */
    public ArrayList<MyMsgBean> getRecommendMsg() {
        try {
            List<MyMsgBean> all = msgBeanDao.findAll();
            ArrayList<MyMsgBean> messagePushList = new ArrayList<>();
            // An empty table gives an empty list, not null.
            if (all == null || all.size() <= 0) {
                return messagePushList;
            }
            for (int i = 0; i < all.size(); i++) {
                // If any row's data cannot be parsed, the catch below drops the whole result and
                // returns null instead of a partial list.
                MyMsgBean.MsgInfo pushInfo = U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                if (PushUtils.isRecommendMessage(pushTypeFromExtra)) {
                    messagePushList.add(all.get(i));
                }
            }
            return messagePushList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取未读消息数量（全部消息）
     *
     * @return
     */
    public int getNumUnReadMsg() {
        List<MyMsgBean> all = null;
        try {
            all = msgBeanDao.findAll();
            int unReadNum = 0;
            if (all != null) {
                if (all.size() <= 0) {
                    // Returns 0 when the table is empty.
                    return all.size();
                }
                for (int i = 0; i < all.size(); i++) {
                    if (!all.get(i).isRead()) {
                        unReadNum++;
                    }
                }
            }
            return unReadNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks a failed query, as distinct from a real count of 0.
        return -1;
    }
    /**
     * 互动消息 未读消息数量
     * @return
     */
    public int getInteractionMsgUnreadNum(){
        List<MyMsgBean> all = null;
        try {
            all = msgBeanDao.findAll();
            int unReadNum = 0;
            if (all == null || all.size() <= 0) {
                return unReadNum;
            }
            for(int i = 0;i < all.size();i++){
                MyMsgBean.MsgInfo pushInfo =U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                // Counts only rows that are both interaction messages and unread.
                if(PushUtils.isInteractionMessage(pushTypeFromExtra) && !all.get(i).isRead()){
                    unReadNum ++;
                }
            }
            return unReadNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * 交易动态 未读消息数量
     * @return
     */
    public int getDealMsgUnreadNum() {
        List<MyMsgBean> all = null;
        try {
            all = msgBeanDao.findAll();
            int unReadNum = 0;
            if (all == null || all.size() <= 0) {
                return unReadNum;
            }
            for(int i = 0;i < all.size();i++){
                MyMsgBean.MsgInfo pushInfo =U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                // Counts only rows that are both deal messages and unread.
                if(PushUtils.isDealMessage(pushTypeFromExtra) && !all.get(i).isRead()){
                    unReadNum ++;
                }
            }
            return unReadNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * 查询推荐消息 未读 消息数量
     * @return
     */
    public int getRecommendMsgUnreadNum() {
        List<MyMsgBean> all = null;
        try {
            all = msgBeanDao.findAll();
            int unReadNum = 0;
            if (all == null || all.size() <= 0) {
                return unReadNum;
            }
            for(int i = 0;i < all.size();i++){
                MyMsgBean.MsgInfo pushInfo =U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                // Counts only rows that are both recommendation messages and unread.
                if(PushUtils.isRecommendMessage(pushTypeFromExtra) && !all.get(i).isRead()){
                    unReadNum ++;
                }
            }
            return unReadNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void saveChao(final CarObjBean carObjBean) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                carObjBeanDao.insertItem(carObjBean);
            }
        });
    }

    public void updateChaozhiReadStatus(final CarObjBean msgBean) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                carObjBeanDao.updateItem(msgBean);
            }
        });
    }

    /**
     * 查询最近30天内的消息集合
     *
     * @return
     */
    public List<CarObjBean> getChaoAlong30Days() {
        // 30 days × 86400 s = 2,592,000 s. For example, now = 1,700,000,000 s gives minTime =
        // 1,697,408,000, which findList uses as the lower bound.
        int minTime = (int) (System.currentTimeMillis() / 1000 - 2592000);
        List<CarObjBean> messages = null;
        try {
            // A failed query leaves messages null, and callers must handle that.
            messages = carObjBeanDao.findList(minTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    public int getUnreadChaozhiCount() {
        List<CarObjBean> chaoAlong30Days = getChaoAlong30Days();
        int unreadCount = 0;
        // A null or empty list gives 0.
        if (chaoAlong30Days != null && chaoAlong30Days.size() > 0) {
            for (CarObjBean carObjBean : chaoAlong30Days) {
                // Only entries with status "0" count. Putting the constant first avoids a null
                // status throwing.
                if ("0".equals(carObjBean.status)) {
                    unreadCount++;
                }
            }
        }
        return unreadCount;
    }

    /**
     * 设置推荐消息 已读
     */
    public void setAllRecommendMsgReaded() {
        // This task runs on a newly constructed AppExecutors rather than the shared instance used
        // elsewhere in this class.
        AppExecutors appExecutors = new AppExecutors();
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<MyMsgBean> messages = msgBeanDao.findAll();
                if (messages != null && messages.size() > 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        MyMsgBean.MsgInfo pushInfo = U2Gson.getInstance().fromJson(messages.get(i).getData(), MyMsgBean.MsgInfo.class);
                        String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                        if (PushUtils.isRecommendMessage(pushTypeFromExtra) && !messages.get(i).isRead()) {
                            // setReadStatuById posts its own task, so each read flag is written
                            // later in a separate task, not inside this loop.
                            setReadStatuById(messages.get(i).getMsgid());
                        }
                    }
                }
            }
        });

    }


    /**
     * 设置某一条 已读
     *
     * @param msgid
     */
    public void setReadStatuById(final String msgid) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Looks up the first message with this msgid. If none matches, nothing changes.
                MyMsgBean firstMsg = msgBeanDao.getFirstMsg(msgid);
                if (firstMsg != null) {
                    firstMsg.setRead(true);
                    msgBeanDao.updateItem(firstMsg);
                }

            }
        });
    }

    /**
     * 删除某一条消息  根据实体对象
     *
     * @param msg
     */
    public void deleteData(final MyMsgBean msg) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                msgBeanDao.deleteItem(msg);
            }
        });
    }

    /**
     * 删除某一条消息  根据实体对象id
     *
     * @param msgId
     */
    public void deleteData(final String msgId) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Removes every row returned for this id, not only the first.
                List<MyMsgBean> msgList = msgBeanDao.getMsgList(msgId);
                msgBeanDao.deleteItems(msgList);
            }
        });
    }

    /**
     * 删除用户消息，不包含推荐消息
     */
    public void deleteUserMsg() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<MyMsgBean> all = msgBeanDao.findAll();
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        MyMsgBean.MsgInfo pushInfo = U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                        String pushTypeFromExtra = PushUtils.getPushTypeFromExtra(pushInfo.getExtra());
                        // Recommendation messages are kept. Each other message is deleted through
                        // deleteData, which queues a separate task.
                        if (!PushUtils.isRecommendMessage(pushTypeFromExtra)) {
                            deleteData(all.get(i));
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除全部数据，包括推荐消息
     */
    public void deleteAllMsg() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<MyMsgBean> all = msgBeanDao.findAll();
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        MyMsgBean.MsgInfo pushInfo = U2Gson.getInstance().fromJson(all.get(i).getData(), MyMsgBean.MsgInfo.class);
                        // Every row is deleted whatever its type. Each deletion is queued as its
                        // own task, so the table empties after this loop finishes.
                        deleteData(all.get(i));
                    }
                }
            }
        });
    }
}
