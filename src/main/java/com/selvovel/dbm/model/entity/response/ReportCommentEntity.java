/*
 * Result of reporting a comment: the comment id and a message.
 */
package com.selvovel.dbm.model.entity.response;

import java.io.Serializable;

/**
 * 评论举报结果对象。
 */
public class ReportCommentEntity implements Serializable {
    public String id;   // 评论Id
    public String msg;  // 恭喜您，举报成功！
}
