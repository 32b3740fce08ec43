/*
 * Detail data held in private fields that are reached only through getter and setter pairs. The
 * fields cover view_times, disclaimer, has_liked and can_delete flags, zan_nums and comment_nums,
 * a titled cards list with its cards_tag, two comment lists, liked_people and show_tags. There is
 * no other logic: object fields stay null until set, the booleans start false and comment_nums
 * starts at 0.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.response.CommentEntity;
import com.selvovel.dbm.model.entity.response.search.CardEntity;
import com.selvovel.dbm.model.entity.response.user.UserInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 详情
 */
public class OtherDetailsInfoEntity implements Serializable {

    /**
     * view_times and zan_nums are Strings while comment_nums is an int, so any arithmetic on the
     * String counts needs parsing first, for example "12" to 12.
     */
    private String view_times;
    private String disclaimer;
    private boolean has_liked; //是否点过赞
    private boolean can_delete; //是否可以删除
    private String zan_nums; //赞数量

    private String cards_title;
    private String cards_pic_url;
    private int comment_nums;
    private List<CardEntity> cards;
    private List<CommentEntity> comments;
    private List<CommentEntity> popular_comments;
    /**
     * Unlike OwnerShowInfoEntity, this list has no initializer, so getLiked_people returns null
     * until setLiked_people is called.
     */
    private List<UserInfoEntity> liked_people;
    private List<DetailShowTagEntity> show_tags;
    /**
     * Uses the tag type nested in CardEntity, the same type OwnerShowInfoEntity uses for its
     * cards_tag.
     */
    private CardEntity.CardTag cards_tag;



    public CardEntity.CardTag getCards_tag() {
        return cards_tag;
    }

    public void setCards_tag(CardEntity.CardTag cards_tag) {
        this.cards_tag = cards_tag;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getCards_pic_url() {
        return cards_pic_url;
    }

    public void setCards_pic_url(String cards_pic_url) {
        this.cards_pic_url = cards_pic_url;
    }

    public String getView_times() {
        return view_times;
    }

    public void setView_times(String view_times) {
        this.view_times = view_times;
    }

    public String getCards_title() {
        return cards_title;
    }

    public void setCards_title(String cards_title) {
        this.cards_title = cards_title;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<CommentEntity> getPopular_comments() {
        return popular_comments;
    }

    public void setPopular_comments(List<CommentEntity> popular_comments) {
        this.popular_comments = popular_comments;
    }

    /**
     * The boolean getters use the is prefix, so the bean property names are has_liked and
     * can_delete.
     */
    public boolean isHas_liked() {
        return has_liked;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public List<DetailShowTagEntity> getShow_tags() {
        return show_tags;
    }

    public void setShow_tags(List<DetailShowTagEntity> show_tags) {
        this.show_tags = show_tags;
    }

    public List<UserInfoEntity> getLiked_people() {
        return liked_people;
    }

    public void setLiked_people(List<UserInfoEntity> liked_people) {
        this.liked_people = liked_people;
    }

    public List<CardEntity> getCards() {
        return cards;
    }

    public void setCards(List<CardEntity> cards) {
        this.cards = cards;
    }

    /**
     * Returns 0 when the count was never set.
     */
    public int getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }

    public String getZan_nums() {
        return zan_nums;
    }

    public void setZan_nums(String zan_nums) {
        this.zan_nums = zan_nums;
    }
}
