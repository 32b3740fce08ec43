/*
 * Groups a title, a list of InterestEntity items and a text string in public fields, with no
 * behaviour of its own.
 */
package com.selvovel.dbm.model.entity.response.user;

import java.util.List;

public class InterestData {
    public String title;// 相似推荐标题
    public List<InterestEntity> data;// 相似爱好者列表
    public String text;// 查看所有相似爱好者
}
