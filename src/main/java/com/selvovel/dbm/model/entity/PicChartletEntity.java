/*
 * Holds the editing state of one picture for a post: its gallery, preview and edited file paths,
 * crop, rotate, zoom, offset, filter, brightness and contrast values, a plate cut-out, and the
 * stickers or tags placed on it. The nested types cover the rest of a post draft: upload forms for
 * tags and pictures, video metadata, a size pair, and NoteUpdateEntity, which gathers lists of
 * these pictures, an optional video and evaluation items, and tracks publish progress. All but
 * ChartletUpdateEntity and PicChartletUpdateEntity are Parcelable, and each Parcel constructor
 * must read fields in exactly the order its writeToParcel writes them. A picture's equality rests
 * on galleryPath alone, and a note's on id alone.
 */
package com.selvovel.dbm.model.entity;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.dbm.utils.ListUtils;
import com.selvovel.dbm.model.CommunityGuideEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑图片以及贴图数据
 */
public class PicChartletEntity implements Parcelable {
    private static final String TAG = "PicChartletEntity";


    /**
     * galleryPath is the key that equals compares, and the last fallback of getAccessPath.
     */
    public String galleryPath;  //图片路径
    public String editPrePath;//编辑框图片预览路径
    /**
     * When set, editedPath wins over editPrePath and galleryPath in getAccessPath.
     */
    public String editedPath;//编辑完成图片路径
    public String platePath;//车牌截图路径
    /**
     * Parcelled with writeParcelable, so a null rect survives the round trip as null.
     */
    public RectF plateRect;//车牌截取范围
    public Size size;//图片大小
    public String desc;
    public String bucketName;
    public String pic;//图片链接
    public float cutRatio;// 裁切比例
    public float rotate;//图片旋转角度
    /**
     * Defaults to 1.0, meaning no zoom, until an editor sets it; the Parcel constructor overwrites
     * it with whatever was written.
     */
    public float enlargeFactor = 1.0F;//图片放大系数
    public int OffsetX;//图片左边偏移
    public int OffsetY;//图片上边偏移
    /**
     * A null filter is kept as null through the Parcel, because writeString and readString carry
     * nulls.
     */
    public String filter = null;//滤镜名称

    public int light;//亮度
    public float contrast;//对比度
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with the list from
     * createTypedArrayList, which is null if null was written.
     */
    public ArrayList<ChartletEntity> tag = new ArrayList<>(); //编辑贴图标签，上传
    public DistinguishTagEntity infoCar;//标签识车

    /**
     * Relative folder name built with the platform separator; on Android, where File.separator is
     * "/", it reads "carno/". It is a mutable public static.
     */
    public static String CARNO_FILE = "carno" + File.separator;

    /**
     * Upload form of a tag. It is not Parcelable, and it carries only direction, position, id and
     * text, none of ChartletEntity's type, picX, picY or src.
     */
    public static class ChartletUpdateEntity {
        public float direction; //角度 上下
        public float X;
        public float Y;
        public String tagId;
        public String contents;

        @Override
        public String toString() {
            // Prints the uppercase X and Y fields under lowercase "x" and "y" labels.
            return "ChartletUpdateEntity{" +
                    "direction=" + direction +
                    ", x=" + X +
                    ", y=" + Y +
                    ", tagId='" + tagId + '\'' +
                    ", contents='" + contents + '\'' +
                    '}';
        }
    }


    /**
     * Media metadata kept as strings, as the sample values in the comments show, so any caller
     * needing numbers must parse them itself.
     */
    public static class VideoPicMetaEntity implements Parcelable {

        public String width;//": "720",
        public String height;//": "1280",
        public String size;//": "1954",
        public String duration;//": "8.6",
        public String screen_direction;//": "1",
        public String shot_direction;//": "1",
        public String rate;//": "24.73684210526316"

        public VideoPicMetaEntity() {

        }

        /**
         * Reads the seven strings in the same order writeToParcel writes them; swapping one side
         * alone would put, for example, height into width.
         */
        protected VideoPicMetaEntity(Parcel in) {
            width = in.readString();
            height = in.readString();
            size = in.readString();
            duration = in.readString();
            screen_direction = in.readString();
            shot_direction = in.readString();
            rate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(width);
            dest.writeString(height);
            dest.writeString(size);
            dest.writeString(duration);
            dest.writeString(screen_direction);
            dest.writeString(shot_direction);
            dest.writeString(rate);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable and createTypedArrayList callers need this CREATOR to rebuild instances.
         */
        public static final Creator<VideoPicMetaEntity> CREATOR = new Creator<VideoPicMetaEntity>() {
            @Override
            public VideoPicMetaEntity createFromParcel(Parcel in) {
                return new VideoPicMetaEntity(in);
            }

            @Override
            public VideoPicMetaEntity[] newArray(int size) {
                return new VideoPicMetaEntity[size];
            }
        };
    }

    /**
     * Pairs a cover picture and a video, their URLs and metadata, and the local video path used
     * when uploading the cover.
     */
    public static class VideoPicEntity implements Parcelable {
        public String pic_url;

        public String video_url;

        public String content;

        public VideoPicMetaEntity pic_meta;
        public VideoPicMetaEntity video_meta;

        public String path;//视频本地路径，上传封面用

        public VideoPicEntity() {
        }

        /**
         * path is read fourth, after content, even though it is declared after the meta fields,
         * because the Parcel order follows writeToParcel and not declaration order.
         */
        protected VideoPicEntity(Parcel in) {
            pic_url = in.readString();
            video_url = in.readString();
            content = in.readString();
            path = in.readString();
            // The nested meta objects use readParcelable with their class loader; a null written
            // by writeParcelable reads back as null.
            pic_meta = in.readParcelable(VideoPicMetaEntity.class.getClassLoader());
            video_meta = in.readParcelable(VideoPicMetaEntity.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pic_url);
            dest.writeString(video_url);
            dest.writeString(content);
            dest.writeString(path);
            dest.writeParcelable(pic_meta, flags);
            dest.writeParcelable(video_meta, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VideoPicEntity> CREATOR = new Creator<VideoPicEntity>() {
            @Override
            public VideoPicEntity createFromParcel(Parcel in) {
                return new VideoPicEntity(in);
            }

            @Override
            public VideoPicEntity[] newArray(int size) {
                return new VideoPicEntity[size];
            }
        };
    }

    /**
     * Upload form of one picture with its tags. It is not Parcelable, and its toString leaves out
     * content, isCover and positionId.
     */
    public static class PicChartletUpdateEntity {
        public String pic;
        public Size size;
        public String content;
        public int isCover;
        public String positionId;
        public ArrayList<ChartletUpdateEntity> tag;

        @Override
        public String toString() {
            return "PicChartletUpdaateEntity{" +
                    "pic='" + pic + '\'' +
                    ", size=" + size +
                    ", tag=" + tag +
                    '}';
        }
    }

    /**
     * Draft of a post: the author, topic and car details, the edited pictures, an optional video,
     * and publish progress. Through the Parcelable methods it can be handed between components.
     */
    public static class NoteUpdateEntity implements Parcelable {
        //视频
        public static final String MP4 = ".mp4";
        //发表状态  -1 发表失败
        public static final int PERCENT_FAIL = -1;
        //发表状态  -2 不需要发表
        public static final int PERCENT_NOPUBLISH = -2;

        /**
         * The four final fields can only be set by a constructor. id is the sole basis of equals,
         * so two drafts with the same id compare equal whatever their other fields hold.
         */
        public final String id;//类型： 养车日记1   口碑评论2  网友分享3 养车点滴4  询价每天排行榜5  询价排行榜6
        public final String userId;
        public final String topic_id;
        public final String show_tags;

        public String master_id;
        public String carName;
        public String modelName;
        public String carBrandId;
        public String price;
        public String carSeriesId;
        public String carModelId;
        public String distance;
        public String date;
        public String purposeTexts;//评测目的
        public String purposeIds;
        /**
         * check is the one int among the car detail fields, and it is parcelled with writeInt and
         * readInt.
         */
        public int check;
        public String address;
        public String cityId;
        public String fuel;//油耗
        public String score;

        public String flag;
        public String comment;
        public CommunityGuideEntity guide;

        /**
         * Both lists hold full PicChartletEntity objects and are parcelled through that class's
         * CREATOR, so each picture's whole editing state survives.
         */
        public ArrayList<PicChartletEntity> mEditedList; //操作的list
        public ArrayList<PicChartletEntity> mEditAllList; //所有编辑图片
        public int mCurrentIndex = 0;//当前索引

        public VideoPicEntity video;//视频合集
        //评测评分
        public ArrayList<EvaluatePublishEntity.EvaluateItemEntity> evaluate;

        /**
         * Besides progress, this can hold the negative sentinels PERCENT_FAIL (-1) and
         * PERCENT_NOPUBLISH (-2) declared above.
         */
        public int percent = 0;//上传进度

        /**
         * 发表时间
         */
        public long publishTime;

        /**
         * Sets only the four final fields; the rest stay at their defaults (null, 0, or
         * mCurrentIndex 0) until assigned.
         */
        public NoteUpdateEntity(String id, String userId, String topic_id, String show_tags) {
            this.id = id;
            this.userId = userId;
            this.topic_id = topic_id;
            this.show_tags = show_tags;
        }

        /**
         * The final fields are assigned first, in the order they are written. reputation_type is
         * read last to match writeToParcel, even though it is declared further down.
         */
        protected NoteUpdateEntity(Parcel in) {
            id = in.readString();
            userId = in.readString();
            topic_id = in.readString();
            show_tags = in.readString();

            master_id = in.readString();
            carName = in.readString();
            modelName = in.readString();
            carBrandId = in.readString();
            price = in.readString();
            carSeriesId = in.readString();
            carModelId = in.readString();
            distance = in.readString();
            date = in.readString();
            purposeTexts = in.readString();
            purposeIds = in.readString();
            check = in.readInt();
            address = in.readString();
            cityId = in.readString();

            fuel = in.readString();
            score = in.readString();
            flag = in.readString();
            comment = in.readString();
            // guide is rebuilt with CommunityGuideEntity's class loader; a null guide comes back
            // as null.
            guide = in.readParcelable(CommunityGuideEntity.class.getClassLoader());
            // createTypedArrayList rebuilds each picture through PicChartletEntity's Parcel
            // constructor; a null list, written by writeTypedList, reads back as null.
            mEditedList = in.createTypedArrayList(PicChartletEntity.CREATOR);
            mEditAllList = in.createTypedArrayList(PicChartletEntity.CREATOR);
            mCurrentIndex = in.readInt();
            video = in.readParcelable(VideoPicEntity.class.getClassLoader());
            evaluate = in.createTypedArrayList(EvaluatePublishEntity.EvaluateItemEntity.CREATOR);
            publishTime = in.readLong();
            percent = in.readInt();
            reputation_type = in.readString();
        }

        /**
         * Any field added to this method must be read at the same position in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(userId);
            dest.writeString(topic_id);
            dest.writeString(show_tags);

            dest.writeString(master_id);
            dest.writeString(carName);
            dest.writeString(modelName);
            dest.writeString(carBrandId);
            dest.writeString(price);
            dest.writeString(carSeriesId);
            dest.writeString(carModelId);
            dest.writeString(distance);
            dest.writeString(date);
            dest.writeString(purposeTexts);
            dest.writeString(purposeIds);
            dest.writeInt(check);
            dest.writeString(address);
            dest.writeString(cityId);

            dest.writeString(fuel);
            dest.writeString(score);
            dest.writeString(flag);
            dest.writeString(comment);
            dest.writeParcelable(guide, flags);
            dest.writeTypedList(mEditedList);
            dest.writeTypedList(mEditAllList);
            dest.writeInt(mCurrentIndex);
            dest.writeParcelable(video, flags);
            dest.writeTypedList(evaluate);
            dest.writeLong(publishTime);
            dest.writeInt(percent);
            // Written last, so the Parcel constructor reads it last.
            dest.writeString(reputation_type);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        //口碑评论  询价排行榜
        public String reputation_type;

        public static final Creator<NoteUpdateEntity> CREATOR = new Creator<NoteUpdateEntity>() {
            @Override
            public NoteUpdateEntity createFromParcel(Parcel in) {
                return new NoteUpdateEntity(in);
            }

            @Override
            public NoteUpdateEntity[] newArray(int size) {
                return new NoteUpdateEntity[size];
            }
        };

        /**
         * Returns false for null, true for the same reference, the ListUtils.isEqual result on the
         * two ids for another NoteUpdateEntity, and false for any other type.
         */
        @Override
        public boolean equals(Object o) {
            boolean ret = false;
            if (o != null) {
                if (o == this) {
                    ret = true;
                } else if (o instanceof NoteUpdateEntity) {
                    NoteUpdateEntity detailEntity = (NoteUpdateEntity) o;
                    return ListUtils.isEqual(detailEntity.id, this.id);
                }
            }
            return ret;
        }
    }

    /**
     * One item placed on a picture, either a text tag (TYPE_TAG) or an image sticker (TYPE_IMG),
     * with the direction it faces and its position.
     */
    public static class ChartletEntity implements Parcelable {
        /**
         * 贴图类型
         */
        public static final int TYPE_TAG = 1; //标签
        public static final int TYPE_IMG = 2;   //图片

        /**
         * 表情或者介绍方向
         */
        public static final int DIRECT_LEFT = 0;
        public static final int DIRECT_RIGHT = 1;


        /**
         * Holds TYPE_TAG (1) or TYPE_IMG (2), the values named in the comment.
         */
        public int type;//类型：1标签  2贴图
        /**
         * Compared against DIRECT_LEFT (0) and DIRECT_RIGHT (1), but stored as a float.
         */
        public float direction; //角度 上下 左右
        public float picX;    //图片定位左右边距
        public float picY;  //图片定位上下边距
        public float x;
        public float y;
        public String tagId;//选中id
        public String contents; //选中的热点内容
        public int src;//图片index

        public ChartletEntity() {
        }

        /**
         * Reads fields in the order writeToParcel writes them: type, direction, picX, picY, x, y,
         * tagId, contents, src.
         */
        protected ChartletEntity(Parcel in) {
            type = in.readInt();
            direction = in.readFloat();
            picX = in.readFloat();
            picY = in.readFloat();
            x = in.readFloat();
            y = in.readFloat();
            tagId = in.readString();
            contents = in.readString();
            src = in.readInt();
        }

        public static final Creator<ChartletEntity> CREATOR = new Creator<ChartletEntity>() {
            @Override
            public ChartletEntity createFromParcel(Parcel in) {
                return new ChartletEntity(in);
            }

            @Override
            public ChartletEntity[] newArray(int size) {
                return new ChartletEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeFloat(direction);
            dest.writeFloat(picX);
            dest.writeFloat(picY);
            dest.writeFloat(x);
            dest.writeFloat(y);
            dest.writeString(tagId);
            dest.writeString(contents);
            dest.writeInt(src);
        }

        @Override
        public String toString() {
            // The labels differ from the field names: direction prints as angle, picX and picY as
            // multiple, x and y as positon, and contents as desc. tagId is not printed.
            return "ChartletEntity{" +
                    "type=" + type +
                    ", angle=" + direction +
                    ", multiple=" + picX + "," + picY +
                    ", positon=" + x + "," + y +
                    ", desc='" + contents + '\'' +
                    ", src=" + src +
                    '}';
        }
    }

    /**
     * Width and height are kept as strings, not numbers, and are parcelled in that order.
     */
    public static class Size implements Parcelable {
        public String width;
        public String height;

        public Size(String width, String height) {
            this.width = width;
            this.height = height;
        }


        protected Size(Parcel in) {
            width = in.readString();
            height = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(width);
            dest.writeString(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Size> CREATOR = new Creator<Size>() {
            @Override
            public Size createFromParcel(Parcel in) {
                return new Size(in);
            }

            @Override
            public Size[] newArray(int size) {
                return new Size[size];
            }
        };
    }


    /**
     * 图片内容
     */
    public String getAccessPath() {
        // Picks the most processed image that exists. If editedPath is null and editPrePath is
        // "a", it returns "a"; if all three paths are null, it returns null.
        return editedPath != null ? editedPath : (editPrePath != null ? editPrePath : galleryPath);
    }


    @Override
    public String toString() {
        // Prints galleryPath under "path" and bucketName under "type", and leaves out the edit and
        // plate paths, plateRect, rotate, desc and infoCar.
        return "PicChartletEntity{" +
                "path='" + galleryPath + '\'' +
                ", type='" + bucketName + '\'' +
                ", pic='" + pic + '\'' +
                ", size=" + size +
                ", cutRatio=" + cutRatio +
                ", enlargeFactor=" + enlargeFactor +
                ", OffsetX=" + OffsetX +
                ", OffsetY=" + OffsetY +
                ", filter=" + filter +
                ", light=" + light +
                ", contrast=" + contrast +
                ", tag=" + tag +
                '}';
    }

    public PicChartletEntity() {

    }

    /**
     * Sets only the gallery path and bucket; enlargeFactor stays 1.0 and tag stays an empty list.
     */
    public PicChartletEntity(String path, String bucketName) {
        this.galleryPath = path;
        this.bucketName = bucketName;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; plateRect and size use
     * readParcelable, so nulls come back as null.
     */
    protected PicChartletEntity(Parcel in) {
        galleryPath = in.readString();
        editPrePath = in.readString();
        editedPath = in.readString();
        platePath = in.readString();
        plateRect = in.readParcelable(RectF.class.getClassLoader());

        size = in.readParcelable(Size.class.getClassLoader());
        desc = in.readString();
        bucketName = in.readString();
        pic = in.readString();
        cutRatio = in.readFloat();
        rotate = in.readFloat();
        enlargeFactor = in.readFloat();
        OffsetX = in.readInt();
        OffsetY = in.readInt();
        filter = in.readString();
        light = in.readInt();
        contrast = in.readFloat();
        tag = in.createTypedArrayList(ChartletEntity.CREATOR);
        // infoCar is written last, so it is read last.
        infoCar = in.readParcelable(DistinguishTagEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(galleryPath);
        dest.writeString(editPrePath);
        dest.writeString(editedPath);
        dest.writeString(platePath);
        dest.writeParcelable(plateRect, flags);

        dest.writeParcelable(size, flags);
        dest.writeString(desc);
        dest.writeString(bucketName);
        dest.writeString(pic);
        dest.writeFloat(cutRatio);
        dest.writeFloat(rotate);
        dest.writeFloat(enlargeFactor);
        dest.writeInt(OffsetX);
        dest.writeInt(OffsetY);
        dest.writeString(filter);
        dest.writeInt(light);
        dest.writeFloat(contrast);
        dest.writeTypedList(tag);
        dest.writeParcelable(infoCar, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicChartletEntity> CREATOR = new Creator<PicChartletEntity>() {
        @Override
        public PicChartletEntity createFromParcel(Parcel in) {
            return new PicChartletEntity(in);
        }

        @Override
        public PicChartletEntity[] newArray(int size) {
            return new PicChartletEntity[size];
        }
    };

    /**
     * Returns false for null, true for the same reference, the ListUtils.isEqual result on
     * galleryPath for another PicChartletEntity, and false for any other type.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            if (o == this) {
                ret = true;
            } else if (o instanceof PicChartletEntity) {
                PicChartletEntity detailEntity = (PicChartletEntity) o;
                return ListUtils.isEqual(detailEntity.galleryPath, this.galleryPath);
            }
        }
        return ret;
    }

}
