/*
 * Holds the details of one review post: text fields, the author, brand, series and model info,
 * comments, likes, images, share data and car cards, all behind getters and setters. Most
 * accessors only read or write their field. is_follow is the exception: it stores a "1" or "0"
 * string but exposes a boolean. The nested static types model small sub-objects and are each
 * Serializable, directly or through CarInfo, like the outer class. liked_people starts as an empty
 * list rather than null.
 */
package com.selvovel.dbm.model.entity.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.ImageEntity;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.ownerdetail.CarInfoEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.ContentEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.DetailShowTagEntity;
import com.selvovel.dbm.model.entity.response.search.CardEntity;
import com.selvovel.dbm.model.entity.response.user.UserInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 口碑详情数据实体
 * 
 *
 */
public class PublicPraiseDetailEntity implements Serializable {
    private String sub_title;
    private String title;
    private String introduction;
    /**
     * Stored as text; the boolean accessors is_follow and setIs_follow convert to and from "1" and
     * "0".
     */
    private String is_follow;
    private CarInfoEntity.BrandInfoEntity brandInfo;// 车品牌信息
    private CarInfoEntity.SeriesInfoEntity seriesInfo;// 车系列信息
    private CarInfoEntity.ModelInfoEntity modelInfo;// 车型信息
    private String content;
    private ShareInfo share_info;//分享信息实体类
    private String time_text;
    private String create_time;// 发表时间
    private String view_times;// 浏览量
    /**
     * The comment count is an int, while view_times and zan_nums are strings, so only this count
     * can be changed arithmetically without parsing.
     */
    private int comment_nums;// 评论数
    private String disclaimer;//文章封面中的车的免责声明。
    private String zan_nums;// 点赞数
    /**
     * There is no boolean helper for this flag; getCan_delete returns the raw string for callers
     * to compare.
     */
    private String can_delete;//可删除文章则返回1
    private boolean has_liked;// 是否点过赞
    private List<DetailShowTagEntity> show_tags;// 展示的标签
    private List<CommentEntity> comments;
    private List<CommentEntity> popular_comments;//热门评论
    private List<ImageEntity> pics;
    /**
     * The annotation ties the JSON key user_info to this field, so the field can be renamed
     * without changing the key that is read.
     */
    @SerializedName(value = "user_info")
    private UserInfoEntity userInfo;// 发表用户信息
	private List<ContentEntity> contents;//文章的内容

    //点赞列表
    private List<UserInfoEntity> liked_people = new ArrayList<>();

	private String cards_pic_url;//车封面图
	/**
	 * A nested type of CardEntity, the same class whose instances fill cards.
	 */
	private CardEntity.CardTag cards_tag;//车的标签
    /**
     * Read and written only through getCar_datail and setCar_datail.
     */
    private CarDatail car_detail;
    private Identify identify;
    private List<CarInfo> car_info;
    /**
     * Shares the CarInfo title and text shape with car_info.
     */
    private List<CarInfo> user_feeling;
    private List<CardEntity> cards;// 融合车卡片列表
	/**
	 * details_description and details_descriptionwrap share the Description type. Each is a
	 * separate list with its own accessors, and neither is derived from the other.
	 */
	private List<Description> details_description;//对车的描述
	private String location;
	private String cards_title;
	private String delete_tips;
	private List<Description> details_descriptionwrap;//口碑详情页打开对车的描述集合。

	public List<Description> getDetails_descriptionwrap() {
		return details_descriptionwrap;
	}

	public void setDetails_descriptionwrap(List<Description> details_descriptionwrap) {
		this.details_descriptionwrap = details_descriptionwrap;
	}

	public String getDelete_tips() {
		return delete_tips;
	}

	public void setDelete_tips(String delete_tips) {
		this.delete_tips = delete_tips;
	}

	public Identify getIdentify() {
		return identify;
	}

	public void setIdentify(Identify identify) {
		this.identify = identify;
	}

	public CarDatail getCar_datail() {
		return car_detail;
	}

	public void setCar_datail(CarDatail car_detail) {
		this.car_detail = car_detail;
	}

	public List<CarInfo> getCar_info() {
		return car_info;
	}

	public void setCar_info(List<CarInfo> car_info) {
		this.car_info = car_info;
	}

	public List<CarInfo> getUser_feeling() {
		return user_feeling;
	}

	public void setUser_feeling(List<CarInfo> user_feeling) {
		this.user_feeling = user_feeling;
	}

	public List<Description> getDetails_description() {
		return details_description;
	}

	public void setDetails_description(List<Description> details_description) {
		this.details_description = details_description;
	}

	public CardEntity.CardTag getCards_tag() {
		return cards_tag;
	}

	public void setCards_tag(CardEntity.CardTag cards_tag) {
		this.cards_tag = cards_tag;
	}

	public String getCards_pic_url() {
		return cards_pic_url;
	}

	public void setCards_pic_url(String cards_pic_url) {
		this.cards_pic_url = cards_pic_url;
	}

	//口碑帖子阅读浏览量。
	public String getView_times() {
		return view_times;
	}
	public void setView_times(String view_times) {
		this.view_times = view_times;
	}
	//口碑帖子免责声明
	public String getDisclaimer() {
		return disclaimer;
	}
	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	//口碑点赞数集合
	public List<UserInfoEntity> getLiked_people() {
		return liked_people;
	}
	/**
	 * Replaces the list reference; passing null undoes the empty-list default, and getLiked_people
	 * then returns null.
	 */
	public void setLiked_people(List<UserInfoEntity> liked_people) {
		this.liked_people = liked_people;
	}
	//融合车卡片标题
	public String getCards_title() {
		return cards_title;
	}
	public void setCards_title(String cards_title) {
		this.cards_title = cards_title;
	}
	//融合车卡片数据对象
	public List<CardEntity> getCards() {
		return cards;
	}
	public void setCards(List<CardEntity> cards) {
		this.cards = cards;
	}

	/**
	 * score is declared further down; Java lets methods use fields declared after them.
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

    /**
     * A string, like the score in each Description item, so no numeric range is enforced here.
     */
    private String score;//车描述评分
    /**
     * 获取车品牌信息实体
     *
     * @return the brandInfo
     */
    public CarInfoEntity.BrandInfoEntity getBrandInfo() {
        return brandInfo;
    }

    /**
     * 设置车品牌信息实体
     *
     * @param brandInfo the brandInfo to set
     */
    public void setBrandInfo(CarInfoEntity.BrandInfoEntity brandInfo) {
        this.brandInfo = brandInfo;
    }

    /**
     * 获取车系列信息实体
     *
     * @return the seriesInfo
     */
    public CarInfoEntity.SeriesInfoEntity getSeriesInfo() {
        return seriesInfo;
    }

    /**
     * 设置车系列信息实体
     *
     * @param seriesInfo the seriesInfo to set
     */
    public void setSeriesInfo(CarInfoEntity.SeriesInfoEntity seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    /**
     * 获取车型信息实体
     *
     * @return the modelInfo
     */
    public CarInfoEntity.ModelInfoEntity getModelInfo() {
        return modelInfo;
    }

    /**
     * 设置车型信息实体
     *
     * @param modelInfo the modelInfo to set
     */
    public void setModelInfo(CarInfoEntity.ModelInfoEntity modelInfo) {
        this.modelInfo = modelInfo;
    }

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
     * 获取热门评论
     *
     * @return the popular_comments
     */
    public List<CommentEntity> getPopular_comments() {
        return popular_comments;
    }

    /**
     * 设置热门评论
     *
     * @param popular_comments the popular_comments to set
     */
    public void setPopular_comments(List<CommentEntity> popular_comments) {
        this.popular_comments = popular_comments;
    }

    /**
     * 获取是否能够删除
     */
    public String getCan_delete() {
        return can_delete;
    }

    /**
     * 设置是否能够删除
     */
    public void setCan_delete(String can_delete) {
        this.can_delete = can_delete;
    }

    /**
     * 是否点过赞
     *
     * @return
     */
    public boolean isHas_liked() {
        return has_liked;
    }

    /**
     * 设置 是否点过赞
     *
     * @param has_liked
     */
    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    /**
     * 获取评论数
     *
     * @return
     */
    public int getComment_nums() {
        return comment_nums;
    }

    /**
     * 设置评论数
     *
     * @param comment_nums
     */
    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }

    /**
     * 用户是否已经关注发布者
     *
     * @return
     */
    public boolean is_follow() {
        // TextUtils.equals handles null, so a missing value gives false instead of throwing. For
        // example, "1" gives true, while "0", "true" or "01" give false.
        return TextUtils.equals(is_follow, "1");
    }

    /**
     * 设置是否已经关注
     *
     */
    public void setIs_follow(boolean is_follow) {
        // Round-trips with is_follow(): setting true and then reading gives true, and false stores
        // "0", which reads back as false.
        this.is_follow = is_follow ? "1" : "0";
    }

    /**
     * 获取 多张图片
     *
     * @return
     */

    public List<ImageEntity> getPics() {
        return pics;
    }

    /**
     * 设置 图片集合
     *
     */
    public void setPics(List<ImageEntity> pics) {
        this.pics = pics;
    }

    /**
     * 获取评论列表
     *
     * @return
     */
    public List<CommentEntity> getComments() {
        // Returns the stored reference without copying it, so changes a caller makes to the list
        // show in this entity.
        return comments;
    }

    /**
     * 设置评论列表
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }


    /**
     * 获取发表用户实体
     *
     * @return
     */
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * 设置 发表用户实体
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 获取 发表内容
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置 发表内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取 发表时间
     *
     * @return
     */
    public String getCreate_time() {
        return create_time;
    }

    /**
     * 设置 发表时间
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * 获取 发表定位城市
     *
     * @return
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置 发表定位城市
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 获取 发表赞数
     *
     * @return
     */
    public String getZan_nums() {
        // Returns the count as text; a caller that adds or removes a like has to parse it and
        // write it back through setZan_nums.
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

    /**
     * 获取副标题
     *
     * @return
     */
    public String getSub_title() {
        return sub_title;
    }

    /**
     * 设置副标题
     *
     * @param sub_title
     */
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    /**
     * 获取摘要
     *
     * @return
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * 设置摘要
     *
     * @param introduction
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

	/**
	 * The structured body parts of the post, kept separate from the plain content string.
	 */
	public List<ContentEntity> getContents() {
		return contents;
	}

	public void setContents(List<ContentEntity> contents) {
		this.contents = contents;
	}

    /**
     * A title and text pair; it is the base of Description, which adds an id and a score to each
     * item.
     */
    public static class CarInfo implements Serializable{
        public String title;
        public String text;
        
    }
    /**
     * Holds model, brand and series ids as ints, alongside the model and series names.
     */
    public static class CarDatail implements Serializable{
        public int model_id;
        public int brand_id;
        public String model_name;
        public int series_id;
        public String series_name;
    }
    /**
     * Inherits title, text and Serializable from CarInfo, and adds an id and a string score.
     */
    public static class Description extends CarInfo
	{
		public String id;
		public String score;
	}
    /**
     * Verification state, with a status string and its display text in text.
     */
    public static class Identify implements Serializable{
        public String status;
        public String text;// 认证文案
    }
    
	
}
