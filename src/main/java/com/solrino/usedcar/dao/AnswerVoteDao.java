/*
 * Caches answers in the local DbUtils database held by ApiConfig.dbUtils, keyed by answer_id, so
 * that each answer's voted and hated flags survive fresh lists from the server. getListWithState
 * copies the stored flags onto each incoming answer through getHateState and getVoteState. It then
 * writes the list back through saveList and saveCache, which replaces the stored row but keeps any
 * flag already set and the larger of the stored and incoming counts. setVotedById and setHatedById
 * each set one flag on a cached answer, but leave it unchanged when the opposite flag is already
 * set.
 */
package com.solrino.usedcar.dao;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.bean.resp.question.QuestionDetailAnswerBean;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerVoteDao {

    /**
     * Shared database handle copied from ApiConfig.dbUtils at construction; the Context argument
     * is never read.
     */
    private DbUtils db;

    public AnswerVoteDao(Context context) {
        this.db = ApiConfig.dbUtils;
    }

    private static AnswerVoteDao answerVoteDao;

    /**
     * Lazily creates one shared instance without locking; the context passed on later calls is
     * ignored.
     */
    public static AnswerVoteDao getInstance(Context context) {
        if (answerVoteDao == null) {
            answerVoteDao = new AnswerVoteDao(context);
        }
        return answerVoteDao;
    }

    //保存答案到数据库
    public void saveCache(QuestionDetailAnswerBean answerBean) {

        try {

            // Looks up the stored row for the same answer_id so that its local flags and counts
            // can be merged into the incoming bean before the row is replaced.
            QuestionDetailAnswerBean questionDetailAnswerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", answerBean.getAnswer_id()));

            if (questionDetailAnswerBean == null) {
                db.saveBindingId(answerBean);

            } else {

                // Flags only carry forward from stored to incoming: a stored true is copied over
                // and an incoming true is kept, so once saved a flag stays true through saveCache.
                if (questionDetailAnswerBean.isVoted()) {

                    answerBean.setVoted(true);
                }
                if (questionDetailAnswerBean.isHated()) {
                    answerBean.setHated(true);
                }

                // Keeps the larger count. For example, a stored vote_num of "12" and an incoming
                // "10" saves 12, so a count raised locally is not lowered by a smaller incoming
                // value. NumberUtils.toNumber turns the string counts into numbers for the
                // comparison.
                if (NumberUtils.toNumber(questionDetailAnswerBean.getHate_num()) > NumberUtils.toNumber(answerBean.getHate_num())) {
                    answerBean.setHate_num(questionDetailAnswerBean.getHate_num());
                }
                if (NumberUtils.toNumber(questionDetailAnswerBean.getVote_num()) > NumberUtils.toNumber(answerBean.getVote_num())) {
                    answerBean.setVote_num(questionDetailAnswerBean.getVote_num());
                }

                // Replaces the old row by a delete followed by an insert of the merged incoming
                // bean, not by an update in place.
                db.delete(questionDetailAnswerBean);
                db.saveBindingId(answerBean);

            }


        } catch (DbException e) {
            // Database errors are only logged. If the failure falls between the delete and the
            // insert, the answer is left removed from the cache.
            e.printStackTrace();
        }

    }

    /**
     * Returns null for an empty id, when no row matches, or when the query fails.
     */
    public QuestionDetailAnswerBean findByAnswerId(String answer_id) {
        if (TextUtils.isEmpty(answer_id)) {
            return null;
        }
        try {
            QuestionDetailAnswerBean detailAnswerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", answer_id));
            return detailAnswerBean;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    //保存答案列表到数据库
    public void saveList(ArrayList<QuestionDetailAnswerBean> data) {

        // A null or empty list does nothing; otherwise each item goes through saveCache on its
        // own, with its own lookup and write.
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                saveCache(data.get(i));
            }

        }

    }

    //组装获取答案
    public ArrayList<QuestionDetailAnswerBean> getListWithState(ArrayList<QuestionDetailAnswerBean> data) {

        // Returns null, not an empty list, for null or empty input.
        if (data == null || data.size() == 0) {
            return null;
        }

        ArrayList<QuestionDetailAnswerBean> tarArrayList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {

            QuestionDetailAnswerBean sourDetailAnswerBean = data.get(i);

            // The stored flags overwrite whatever flags the incoming bean carries, so an answer
            // not yet cached comes out with both flags false.
            if (getHateState(sourDetailAnswerBean)) {
                sourDetailAnswerBean.setHated(true);
            } else {
                sourDetailAnswerBean.setHated(false);
            }

            if (getVoteState(sourDetailAnswerBean)) {
                sourDetailAnswerBean.setVoted(true);
            } else {
                sourDetailAnswerBean.setVoted(false);
            }

            // The returned list holds the same bean objects as the input, changed in place.
            tarArrayList.add(sourDetailAnswerBean);

        }

        // Writing the list back caches every answer; saveCache then keeps the stored counts
        // wherever they are larger.
        saveList(tarArrayList);

        return tarArrayList;

    }


    /**
     * 获取该回答的点赞状态
     */
    public boolean getVoteState(QuestionDetailAnswerBean answerBean) {
        try {
            // Returns false both when no row exists for the answer_id and when the query throws.
            QuestionDetailAnswerBean tarDetailAnswerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", answerBean.getAnswer_id()));
            if (tarDetailAnswerBean != null && tarDetailAnswerBean.isVoted()) {
                return true;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取该回答的点踩状态
     */
    public boolean getHateState(QuestionDetailAnswerBean answerBean) {
        try {
            QuestionDetailAnswerBean tarDetailAnswerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", answerBean.getAnswer_id()));
            if (tarDetailAnswerBean != null && tarDetailAnswerBean.isHated()) {
                return true;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    //点赞状态变为true
    public void setVotedById(String id) {
        try {
            // Only an answer that is already cached can be marked; an unknown id is silently
            // ignored.
            QuestionDetailAnswerBean answerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", id));
            if (answerBean != null) {
                // A hated answer cannot become voted, so the method returns without writing
                // anything.
                if (answerBean.isHated()) {
                    return;
                }
                answerBean.setVoted(true);
                db.saveOrUpdate(answerBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //点踩状态变为true
    public void setHatedById(String id) {
        try {
            QuestionDetailAnswerBean answerBean = db.findFirst(Selector.from(QuestionDetailAnswerBean.class).where("answer_id", "=", id));
            if (answerBean != null) {
                // A voted answer cannot become hated, the mirror of the rule in setVotedById.
                if (answerBean.isVoted()) {
                    return;
                }
                answerBean.setHated(true);
                db.saveOrUpdate(answerBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteData(QuestionDetailAnswerBean data) {
        try {
            db.delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有本地的记录
     */
    public ArrayList<QuestionDetailAnswerBean> findAll() {
        try {
            // Results are ordered by id with the desc flag true, which means descending. The list
            // from DbUtils is cast to ArrayList; a new empty list is returned when nothing is
            // stored or the query fails, so callers never get null.
            List<QuestionDetailAnswerBean> list = db.findAll(Selector.from(QuestionDetailAnswerBean.class).orderBy("id", true));
            if (list != null && list.size() != 0) {
                return (ArrayList<QuestionDetailAnswerBean>) list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<QuestionDetailAnswerBean>();
    }

    /**
     * 获取本地记录的条数
     */
    public int getLocalListSize() {
        // Loads every row only to count them.
        return findAll().size();
    }
}
