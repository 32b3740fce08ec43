package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so every field type it holds must be Serializable too.
 */
public class FriendCircleEntity implements Serializable {


    public String avatar;

    public String user_id;

    public String nickname;

    /**
     * 发送时间
     */
    public String create_time;

    /**
     * 关系：＝1  关注
     * 0 未关注
     */
    public String relation;

    /**
     * 讨论数
     */
    public String comments_count;

    /**
     * 点赞数
     */
    public String like_count;

    /**
     * 是否加v
     */
    public String vip;

    /**
     * 真实姓名
     */
    public String realname;
    public String content;
    // 交易地
    public BrandCardEntity.KeyValue buy_area;
    // 图片
    public ArrayList<Pic> pic;
    //	缩略图
    public ArrayList<Pic> little_pic;

    //	list_name 二手车后面 ，前的
    public String show_title;
    //	车车系 + 车型
    public String mode;
    //	价格
    public BrandCardEntity.KeyValue price;
    //	变速箱 + 排量
    public BrandCardEntity.KeyValue fuel;
    //	详情 orange 后面  价格
    public String score;

    public String bbs_id;
    public String ad_url;
    public int has_liked;


    public ArrayList<Pic> ad_pic;

    /**
     * 赞内容
     */
    public String satisfied;

    /**
     * 踩内容
     */
    public String unsatisfied;

    /**
     * 图片计数
     */
    public int pic_count;

    public FriendCircleEntity() {

    }

    /**
     * Builds a row that carries only a display type, with no bbs_id.
     */
    public FriendCircleEntity(int type) {
        this.type = type;
    }

    public int type;

    /**
     * Equality is by bbs_id alone. Two null bbs_id values count as equal, and
     * hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FriendCircleEntity)) return false;

        String otherId = ((FriendCircleEntity) o).bbs_id;
        return this.bbs_id == null ? otherId == null : this.bbs_id.equals(otherId);
    }
}
