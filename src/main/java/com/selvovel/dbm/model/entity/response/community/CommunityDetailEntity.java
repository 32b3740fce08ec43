/*
 * Holds one community post detail as parsed from a response: author, text and rich contents,
 * pictures, cards, brand/series/model info, share info, comments and like state. Each field is
 * private behind a getter and setter that store and return the given reference unchanged, so
 * callers share the lists they pass in or receive. Implementing Serializable lets the whole
 * object, with its nested entities, be passed by Java serialization.
 */
package com.selvovel.dbm.model.entity.response.community;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.ImageEntity;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.CommentEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.CarInfoEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.ContentEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.DetailShowTagEntity;
import com.selvovel.dbm.model.entity.response.search.CardEntity;
import com.selvovel.dbm.model.entity.response.user.UserInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization walks every field, so each referenced entity type (ImageEntity,
 * UserInfoEntity, CommentEntity, CardEntity and the rest) must itself be Serializable, or writing
 * an instance fails with NotSerializableException.
 */
public class CommunityDetailEntity implements Serializable {

    private List<ImageEntity> pics;

    public List<UserInfoEntity> getLiked_people() {
        return liked_people;
    }

    public void setLiked_people(List<UserInfoEntity> liked_people) {
        this.liked_people = liked_people;
    }

    /**
     * Starts as an empty ArrayList, unlike the other lists, which start null. It stays empty when
     * the payload omits the field and the object is built through the implicit no-arg constructor.
     * An explicit null in the payload, or setLiked_people(null), replaces it.
     */
    private List<UserInfoEntity> liked_people=new ArrayList<>();

    private List<CommentEntity> comments;

    /**
     * The JSON key user_info maps onto the camel-case field; the other fields rely on their Java
     * names matching the keys exactly.
     */
    @SerializedName("user_info")
    private UserInfoEntity userInfo;

    private String content;

    private String create_time;

    private String location;

    /**
     * Kept as a String while comment_nums is an int, so code that does arithmetic on this count
     * has to parse it first.
     */
    private String zan_nums;

    private String score;

    private String cards_pic_url;

    private String cards_title;

    public CardEntity.CardTag getCards_tag() {
        return cards_tag;
    }

    public void setCards_tag(CardEntity.CardTag cards_tag) {
        this.cards_tag = cards_tag;
    }

    /**
     * Typed as the nested CardTag of CardEntity; it sits beside cards, a separate list of whole
     * CardEntity objects.
     */
    private CardEntity.CardTag cards_tag;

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

    private String view_times;

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    private String disclaimer;

    public String getCards_title() {
        return cards_title;
    }

    public void setCards_title(String cards_title) {
        this.cards_title = cards_title;
    }

    public List<CardEntity> getCards() {
        return cards;
    }

    public void setCards(List<CardEntity> cards) {
        this.cards = cards;
    }

    private List<CardEntity> cards;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public CarInfoEntity.BrandInfoEntity getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(CarInfoEntity.BrandInfoEntity brandInfo) {
        this.brandInfo = brandInfo;
    }

    public CarInfoEntity.SeriesInfoEntity getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(CarInfoEntity.SeriesInfoEntity seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public CarInfoEntity.ModelInfoEntity getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(CarInfoEntity.ModelInfoEntity modelInfo) {
        this.modelInfo = modelInfo;
    }

    /**
     * These three fields use camel-case names with no SerializedName, so under default field
     * naming the payload keys must read brandInfo, seriesInfo and modelInfo verbatim.
     */
    private CarInfoEntity.BrandInfoEntity brandInfo;

    private CarInfoEntity.SeriesInfoEntity seriesInfo;

    private CarInfoEntity.ModelInfoEntity modelInfo;

    private ShareInfo share_info;

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    private String time_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    /**
     * Held apart from comments; nothing here ties the two lists together or keeps them in step.
     */
    private List<CommentEntity> popular_comments;

    public List<CommentEntity> getPopular_comments() {
        return popular_comments;
    }

    public void setPopular_comments(List<CommentEntity> popular_comments) {
        this.popular_comments = popular_comments;
    }

    /**
     * Defaults to false when absent, as do has_liked and is_follow, so a missing flag reads the
     * same as an explicit false.
     */
    private boolean can_delete;

    public boolean isCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public boolean isHas_liked() {
        return has_liked;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    private boolean has_liked;

    public int getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }

    /**
     * Takes the field's own name as the getter, unlike the is-prefixed getters of can_delete and
     * has_liked; callers call is_follow().
     */
    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    private boolean is_follow;

    /**
     * An int, so it is 0 when the payload omits it. A non-numeric value in the payload makes Gson
     * parsing fail rather than yield 0.
     */
    private int comment_nums;

    public List<ImageEntity> getPics() {
        return pics;
    }

    public void setPics(List<ImageEntity> pics) {
        this.pics = pics;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getZan_nums() {
        return zan_nums;
    }

    public void setZan_nums(String zan_nums) {
        this.zan_nums = zan_nums;
    }


    public List<DetailShowTagEntity> getShow_tags() {
        return show_tags;
    }

    public void setShow_tags(List<DetailShowTagEntity> show_tags) {
        this.show_tags = show_tags;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<ContentEntity> getContents() {
        return contents;
    }

    public void setContents(List<ContentEntity> contents) {
        this.contents = contents;
    }

    /**
     * show_tags, sub_title, introduction and contents start null like most fields here, so
     * iterating them without a null check fails when the payload left them out.
     */
    private List<DetailShowTagEntity> show_tags;

    private String sub_title;

    private String introduction;

    private List<ContentEntity> contents;
}
