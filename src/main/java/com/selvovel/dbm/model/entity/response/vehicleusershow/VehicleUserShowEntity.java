/*
 * Holds one entry of a vehicle media list. It mixes a user post (author, text, pictures, likes and
 * comments) with car and price details, a recommendation reason, and video, live, red envelope and
 * quick car search blocks. Most fields are private with getter and setter pairs; data_source is
 * public. equals identifies an entry by show_id, and toString prints most fields, including the
 * nested Live, Show_Tags and Rec_info types, which override it. The nested types implement
 * Serializable; this outer class does not.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import com.selvovel.dbm.model.entity.response.CommentEntity;
import com.selvovel.dbm.model.entity.response.ownerdetail.Video3DDetilEntity;
import com.selvovel.dbm.model.entity.response.search.SearchRecommendEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆媒体列表
 */

public class VehicleUserShowEntity {

    /**
     * id, view_count and rank are ints and default to 0 when absent, while other counts such as
     * like_count and comments_count are strings.
     */
    private int id;
    private int view_count;
    private String type;
    private String show_title;
    private String title;
    private String size_type;
    private String redirect_type;
    private String redirect_url;
    /**
     * Defaults to false; its getter follows the boolean form isHas_liked rather than getHas_liked.
     */
    private boolean has_liked;
    /**
     * Held as text like the other counts, so adding a like means parsing: "9" becomes 9, then 10
     * is stored back as "10".
     */
    private String like_count;
    private int rank;
    private String user_id;
    private String show_id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * little_pic is a list of Pic while pic is a single Pic; both stay null until set.
     */
    private List<Pic> little_pic;
    private String score;
    private Pic pic;
    /**
     * The only public instance field of the outer class; it has no accessors, and toString leaves
     * it out.
     */
    public String data_source;
    private String vip;
    private List<CommentEntity> comments;
    private String comments_count;
    private String viewed_count;
    private String viewed_text;
    private String create_time;
    /**
     * Reuses the search recommend type to carry the attached car series.
     */
    private SearchRecommendEntity car_series;
    private String pic_num;
    private String recommend_desc;
    /**
     * Both prices are text, so comparing or formatting them numerically needs parsing first.
     */
    private String first_price;
    private String second_price;
    private String user_desc;
    private List<Show_Tags> tags;
    private String is_best;
    /**
     * As an int it starts at 0 when no progress has been set.
     */
    private int progress; // 发布作品进度
    /**
     * 相关文章
     */
    private List<Pic> pics;
    private String article_count;//相关文章
    private List<DetailParamEntity> detail_param;//参数

    /**
     * 车啄木吧的绑定词
     */
    private String keyword;
    /**
     * 绑定词起始位置
     */
    private int keyword_begin;
    /**
     * End position paired with keyword_begin; nothing in this class relates the two to each other
     * or to the length of any text.
     */
    private int keyword_end;
    private Rec_info rec_info;//推荐原因实体类
    private String desc;//订阅号加车辆模式需要显示
    private VideoEntity video;//视频
    /**
     * Typed from Video3DDetilEntity, so this entry shares that red envelope shape; null when the
     * entry has none.
     */
    private Video3DDetilEntity.RedEnvelopEntity red_envelop; //是否是拴福利作品
    private Live live; //是否是拴直播作品
    private QuickFindCarEntity quick_find_car; //快速搜车实体
    private String article_new_count; //车啄木的车系绑定词文章数量

    public String getArticle_new_count() {
        return article_new_count;
    }

    public void setArticle_new_count(String article_new_count) {
        this.article_new_count = article_new_count;
    }

    public QuickFindCarEntity getQuick_find_car() {
        return quick_find_car;
    }

    public void setQuick_find_car(QuickFindCarEntity quick_find_car) {
        this.quick_find_car = quick_find_car;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public Video3DDetilEntity.RedEnvelopEntity getRed_envelop() {
        return red_envelop;
    }

    public void setRed_envelop(Video3DDetilEntity.RedEnvelopEntity red_envelop) {
        this.red_envelop = red_envelop;
    }

    public String getViewed_text() {
        return viewed_text;
    }

    public void setViewed_text(String viewed_text) {
        this.viewed_text = viewed_text;
    }

    public String getViewed_count() {
        return viewed_count;
    }

    public void setViewed_count(String viewed_count) {
        this.viewed_count = viewed_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public SearchRecommendEntity getCar_series() {
        return car_series;
    }

    public void setCar_series(SearchRecommendEntity car_series) {
        this.car_series = car_series;
    }

    public String getPic_num() {
        return pic_num;
    }

    public void setPic_num(String pic_num) {
        this.pic_num = pic_num;
    }

    public String getRecommend_desc() {
        return recommend_desc;
    }

    public void setRecommend_desc(String recommend_desc) {
        this.recommend_desc = recommend_desc;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getSecond_price() {
        return second_price;
    }

    public void setSecond_price(String second_price) {
        this.second_price = second_price;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public List<Show_Tags> getTags() {
        return tags;
    }

    public void setTags(List<Show_Tags> tags) {
        this.tags = tags;
    }

    public String getIs_best() {
        return is_best;
    }

    public void setIs_best(String is_best) {
        this.is_best = is_best;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getArticle_count() {
        return article_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getKeyword_begin() {
        return keyword_begin;
    }

    public void setKeyword_begin(int keyword_begin) {
        this.keyword_begin = keyword_begin;
    }

    public int getKeyword_end() {
        return keyword_end;
    }

    public void setKeyword_end(int keyword_end) {
        this.keyword_end = keyword_end;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<Pic> getLittle_pic() {
        return little_pic;
    }

    public void setLittle_pic(List<Pic> little_pic) {
        this.little_pic = little_pic;
    }

    public Rec_info getRec_info() {
        return rec_info;
    }

    public void setRec_info(Rec_info rec_info) {
        this.rec_info = rec_info;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize_type() {
        return size_type;
    }

    public void setSize_type(String size_type) {
        this.size_type = size_type;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public List<DetailParamEntity> getDetail_param() {
        return detail_param;
    }

    public void setDetail_param(List<DetailParamEntity> detail_param) {
        this.detail_param = detail_param;
    }

    public boolean isHas_liked() {
        return has_liked;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public Pic getPic() {
        return pic;
    }

    public void setPic(Pic pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * gallery_type is declared below its accessors, which Java allows, so the order has no effect.
     */
    public String getGallery_type() {
        return gallery_type;
    }

    public void setGallery_type(String gallery_type) {
        this.gallery_type = gallery_type;
    }

    private String gallery_type;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; instances of subclasses can
        // still compare equal.
        if (!(o instanceof VehicleUserShowEntity)) {
            return false;
        }
        VehicleUserShowEntity otherOne = (VehicleUserShowEntity) o;
        // Entries match by show_id alone, so two copies of one post that both have show_id "42"
        // are equal even with different like_count values. With a null show_id, only the same
        // instance matches, even against another entry whose show_id is also null.
        return this.show_id == null ? this == o : this.show_id.equals(otherOne.show_id);
    }

    @Override
    public String toString() {
        // Prints nearly every field but leaves out view_count and data_source. video prints in
        // Object's default form because VideoEntity has no toString, while Live, Show_Tags and
        // Rec_info print their own fields.
        return "VehicleUserShowEntity{" +
                "show_id='" + show_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", content='" + content + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", like_count='" + like_count + '\'' +
                ", score='" + score + '\'' +
                ", pic=" + pic +
                ", little_pic=" + little_pic +
                ", type='" + type + '\'' +
                ", has_liked=" + has_liked +
                ", redirect_type='" + redirect_type + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", detail_param=" + detail_param +
                ", size_type='" + size_type + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", show_title='" + show_title + '\'' +
                ", rec_info=" + rec_info +
                ", video=" + video +
                ", vip='" + vip + '\'' +
                ", comments_count='" + comments_count + '\'' +
                ", comments=" + comments +
                ", keyword='" + keyword + '\'' +
                ", keyword_begin=" + keyword_begin +
                ", keyword_end=" + keyword_end +
                ", article_count='" + article_count + '\'' +
                ", progress=" + progress +
                ", tags=" + tags +
                ", pic_num='" + pic_num + '\'' +
                ", recommend_desc='" + recommend_desc + '\'' +
                ", first_price='" + first_price + '\'' +
                ", second_price='" + second_price + '\'' +
                ", user_desc='" + user_desc + '\'' +
                ", car_series=" + car_series +
                ", viewed_count='" + viewed_count + '\'' +
                ", create_time='" + create_time + '\'' +
                ", viewed_text='" + viewed_text + '\'' +
                ", red_envelop=" + red_envelop +
                ", live=" + live +
                ", quick_find_car=" + quick_find_car +
                ", article_new_count='" + article_new_count + '\'' +
                ", gallery_type='" + gallery_type + '\'' +
                ", rank=" + rank +
                ", id=" + id +
                ", pics=" + pics +
                ", is_best='" + is_best + '\'' +
                '}';
    }

    /**
     * Live status block; is_begin holds its codes as strings, so compare them as text.
     */
    public static class Live implements Serializable{
        public String is_begin; //是否开播 1开播 2 没开播 3回放 0 无标识
        public String is_reserve;
        public String audience_count; //48.9万人正在看 123人正在看
        public String reserve_text; //已预约25.9万次
        /**
         * Seconds, not milliseconds: multiply by 1000 before using it with java.util.Date or
         * System.currentTimeMillis, so 1000 seconds becomes 1,000,000 ms.
         */
        public long start_time; //开播时间距离1970年的秒数  单位是秒

        @Override
        public String toString() {
            return "Live{" +
                    "is_begin='" + is_begin + '\'' +
                    ", is_reserve='" + is_reserve + '\'' +
                    ", audience_count='" + audience_count + '\'' +
                    ", reserve_text='" + reserve_text + '\'' +
                    ", start_time=" + start_time +
                    '}';
        }
    }

    /**
     * One label on the entry, with a top flag, a best flag, display text and color text in the
     * form shown beside it.
     */
    public static class Show_Tags implements Serializable {
        public String is_top;
        public String is_best;
        public String text;
        public String color; //#ff0000

        @Override
        public String toString() {
            return "Show_Tags{" +
                    "is_top='" + is_top + '\'' +
                    ", is_best='" + is_best + '\'' +
                    ", text='" + text + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }



    /**
     * 智能推荐的 接口
     */
    public static class Rec_info implements Serializable {
        /**
         * Each of the five fields starts as the empty string rather than null when the object is
         * built, so toString and readers see "" for any field never set.
         */
        public String src = "";
        public String tag_type = ""; //使用推荐标签的名字
        public String tag_id = "";
        public String item_type = ""; //卡片元素的类型 1 车源 2 车系 3 车型 4样式 5 导购 6 文章
        public String item_id = ""; //元素id

        @Override
        public String toString() {
            return "Rec_info{" +
                    "src='" + src + '\'' +
                    ", tag_type='" + tag_type + '\'' +
                    ", tag_id='" + tag_id + '\'' +
                    ", item_type='" + item_type + '\'' +
                    ", item_id='" + item_id + '\'' +
                    '}';
        }
    }

    /**
     * A public constant string that nothing in this class reads.
     */
    public final static String HARDDISK_ID = "↘H_D↙";//硬盘默认id
}
