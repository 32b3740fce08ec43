/*
 * Carries what a picture screen needs to open: brand, series, model and colour ids, a
 * position_type code naming the entry point, and pos, the index of the large image. Two
 * constructors set the ids, and one of them also attaches a colour list. The int constructor sets
 * only type, leaving the ids null and pos at -1. Other fields such as title, pic_data, datas and
 * mPartHead are public and assigned by the caller after construction. toString lists every field
 * for logging.
 */
package com.selvovel.dbm.model;

import com.selvovel.dbm.model.entity.response.search.VehiclePartFeedEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;

import java.io.Serializable;
import java.util.List;

public class PicEvent implements Serializable {
    public String brandid;
    public String seriesid;
    public String modelid;
    public String colorid;
    public String position_type; // 位置：1相同车型内，2相近车型，3视频页面, 4 标配，5 图库，6经销商，7车主真实展示，8车行会员认证分享，9车型7详情页推荐卡片的车2详情，10城市经销商-地址详情页面，11品牌列表-品牌详情页，12pk-车型详情页推荐卡片-pk结果2，13pk-车型详情页推荐卡片-车2-添加车型页，14品牌详情-经销商页面-车型推荐列表，15pk-车型详情页推荐卡片-pk结果2，16会员回帖问图，17会员晒图，18买点解析原子模块点击，19买点解析tab的百科子模块查看更多，20评测分享，21外观解析展位，22内饰解析展位，23配置参数上方标签展位，24车型详情-经销商模块，25车型参数替代车对比，26车型参数本车对比，27车型详情详细配置弹窗（相同车型年款内所有配置），28车型详情详细配置弹窗（经销商的车型配置，只有一款车型的配置），29首页展位，30配置页面，31热门车型，32pk列表内，33排行框点击展位，34我的收藏
    /**
     * Stays -1 when the event is built with the int constructor, since that one never sets pos.
     */
    public int pos = -1;//第几张大图
    /**
     * The id-based constructors leave this at 0, the old-data value.
     */
    public int type = 0;//0:老的数据 2：配置参数页面
    public int viewpager_index=0;//viewpager 按第几个widget显示过来的；
    public boolean isBigPic=false;

    public VehiclePartHeadEntity.VehiclePartHead mPartHead;

    public List<PicColorEntity.ColorListBean> mColorListBeen;

    public String title;
    public VehiclePartFeedEntity.DataEntity pic_data;

    public boolean ishow;
    public List<VehiclePartFeedEntity.DataEntity> datas;

    /**
     * Leaves mColorListBeen null, so a receiver must handle a missing colour list.
     */
    public PicEvent(String brandid, String seriesid, String modelid, String colorid,String position_type,int pos) {
        this.brandid = brandid;
        this.seriesid = seriesid;
        this.modelid = modelid;
        this.colorid = colorid;
        this.position_type=position_type;
        this.pos=pos;
    }

    /**
     * Same as the constructor above, and also keeps the given colour list reference as it is.
     */
    public PicEvent(String brandid, String seriesid, String modelid, String colorid,String position_type,int pos,List<PicColorEntity.ColorListBean> colorListBeen) {
        this.brandid = brandid;
        this.seriesid = seriesid;
        this.modelid = modelid;
        this.colorid = colorid;
        this.position_type=position_type;
        this.pos=pos;
        this.mColorListBeen=colorListBeen;
    }

    /**
     * Only type is set here; brandid, seriesid, modelid, colorid and position_type stay null.
     */
    public PicEvent(int type) {
        this.type = type;
    }


    /**
     * Nested objects and lists appear through their own toString output.
     */
    @Override
    public String toString() {
        return "PicEvent{" +
                "brandid='" + brandid + '\'' +
                ", seriesid='" + seriesid + '\'' +
                ", modelid='" + modelid + '\'' +
                ", colorid='" + colorid + '\'' +
                ", position_type='" + position_type + '\'' +
                ", pos=" + pos +
                ", type=" + type +
                ", viewpager_index=" + viewpager_index +
                ", isBigPic=" + isBigPic +
                ", mPartHead=" + mPartHead +
                ", mColorListBeen=" + mColorListBeen +
                ", title='" + title + '\'' +
                ", pic_data=" + pic_data +
                ", ishow=" + ishow +
                ", datas=" + datas +
                '}';
    }
}
