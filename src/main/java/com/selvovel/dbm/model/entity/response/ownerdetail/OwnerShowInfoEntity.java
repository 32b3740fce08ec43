/*
 * Detail data for an owner show, held in private fields with one getter and setter pair each and
 * no other logic. The fields cover counts, like, delete and follow flags, text and time fields,
 * ImageEntity pics, comment lists, liked users, the author's UserInfoEntity, show tags, cards with
 * a tag, a score, brand, series and model info nested in CarInfoEntity, and a ShareInfo.
 * VideoDetailEntity extends this class and adds a video, so changes to this class also reach that
 * subclass.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.ImageEntity;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.CommentEntity;
import com.selvovel.dbm.model.entity.response.search.CardEntity;
import com.selvovel.dbm.model.entity.response.user.UserInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车主秀详情
 */
public class OwnerShowInfoEntity implements Serializable {

	private String view_times;
	private String disclaimer;
	private boolean has_liked; //是否点过赞
	private boolean can_delete; //是否可以删除
	private String zan_nums; //赞数量

	private String cards_title;
	private String cards_pic_url;
	/**
	 * comment_nums is an int that defaults to 0, while zan_nums and view_times are Strings that
	 * default to null.
	 */
	private int comment_nums;
	private String create_time;
	private String content;
	private String location;
	private String title;
	private String time_text;
	private List<ImageEntity> pics;
	private List<CommentEntity> comments;
	private List<CommentEntity> popular_comments;
	/**
	 * Starts as an empty ArrayList, so getLiked_people returns a non-null list until
	 * setLiked_people replaces it. The getter hands back the field itself, so adding to the
	 * returned list changes this entity's own list.
	 */
	private List<UserInfoEntity> liked_people = new ArrayList<>();
	private UserInfoEntity userInfo;
	private List<DetailShowTagEntity> show_tags;
	private List<CardEntity> cards;
	private CardEntity.CardTag cards_tag;



	/**
	 * score is a String, and brand, series and model info each use a class nested in
	 * CarInfoEntity.
	 */
	private String score;
	private CarInfoEntity.BrandInfoEntity brandInfo;
	private CarInfoEntity.SeriesInfoEntity seriesInfo;
	private CarInfoEntity.ModelInfoEntity modelInfo;
	private ShareInfo share_info;
	/**
	 * Defaults to false. It is read through is_follow() and written through setIs_follow.
	 */
	private boolean is_follow;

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

	public String getView_times() {
		return view_times;
	}

	public void setView_times(String view_times) {
		this.view_times = view_times;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public List<UserInfoEntity> getLiked_people() {
		return liked_people;
	}

	/**
	 * Replaces the list reference. Passing null removes the empty-list default set at
	 * construction.
	 */
	public void setLiked_people(List<UserInfoEntity> liked_people) {
		this.liked_people = liked_people;
	}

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

	public List<CommentEntity> getPopular_comments() {
		return popular_comments;
	}

	public void setPopular_comments(List<CommentEntity> popular_comments) {
		this.popular_comments = popular_comments;
	}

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

	public int getComment_nums() {
		return comment_nums;
	}

	public void setComment_nums(int comment_nums) {
		this.comment_nums = comment_nums;
	}

	/**
	 * Named is_follow rather than the isXxx form used by isHas_liked and isCan_delete, and it
	 * pairs with setIs_follow.
	 */
	public boolean is_follow() {
		return is_follow;
	}

	public void setIs_follow(boolean is_follow) {
		this.is_follow = is_follow;
	}

	/**
	 * Returns the stored list itself, or null if setPics was never called.
	 */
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

}
