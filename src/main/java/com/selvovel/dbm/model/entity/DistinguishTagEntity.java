/*
 * Carries a recognition result between Android components as a Parcelable: a position id, a
 * suggested tag and a comment, filter arguments, recommended series, the user's car history and a
 * bounding box. Each class writes its fields in a fixed order in writeToParcel and reads them back
 * in that same order in its Parcel constructor, and its CREATOR builds instances through that
 * constructor. The outer object nests UserCarInfo and Bbox with writeParcelable and
 * readParcelable, and the lists with writeTypedList and createTypedArrayList. Adding a field means
 * putting it at the same position on both sides.
 */
package com.selvovel.dbm.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.dbm.model.Filter;
import com.selvovel.dbm.model.entity.response.brand.CarEntitys;

import java.util.ArrayList;
import java.util.List;

public class DistinguishTagEntity implements Parcelable {
    public String positionId;
    public String suggestTag;
    public String positionComment;
    public List<Filter> filterArgs;
    public List<CarEntitys> seriesRec;
    public UserCarInfo userCarInfo;


    /**
     * Builds an instance directly, with every field left null.
     */
    public DistinguishTagEntity() {
    }

    /**
     * bbox is read last, after userCarInfo, matching writeToParcel.
     */
    protected DistinguishTagEntity(Parcel in) {
        positionId = in.readString();
        suggestTag = in.readString();
        positionComment = in.readString();
        // Mirrors writeTypedList with the matching CREATOR; a null list that was written comes
        // back as null.
        filterArgs = in.createTypedArrayList(Filter.CREATOR);
        seriesRec = in.createTypedArrayList(CarEntitys.CREATOR);
        // readParcelable needs a class loader that can find the nested class, so the loader of
        // UserCarInfo's own class is passed.
        userCarInfo = in.readParcelable(UserCarInfo.class.getClassLoader());
        bbox = in.readParcelable(Bbox.class.getClassLoader());
    }

    public static class UserCarInfo implements Parcelable {
        public CarEntitys last_publish;
        public ArrayList<CarEntitys> last5_publish;
        public CarEntitys favoriate;


        public UserCarInfo() {
        }

        protected UserCarInfo(Parcel in) {
            last_publish = in.readParcelable(CarEntitys.class.getClassLoader());
            // The list sits between the two single entries, so writeToParcel must keep the same
            // order.
            last5_publish = in.createTypedArrayList(CarEntitys.CREATOR);
            favoriate = in.readParcelable(CarEntitys.class.getClassLoader());
        }

        public static final Creator<UserCarInfo> CREATOR = new Creator<UserCarInfo>() {
            @Override
            public UserCarInfo createFromParcel(Parcel in) {
                return new UserCarInfo(in);
            }

            @Override
            public UserCarInfo[] newArray(int size) {
                return new UserCarInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(last_publish, flags);
            dest.writeTypedList(last5_publish);
            dest.writeParcelable(favoriate, flags);
        }

        @Override
        public String toString() {
            // last5_publish is left out of this text.
            return "userCarInfo{" +
                    "last_publish=" + last_publish +
                    ", favoriate=" + favoriate +
                    '}';
        }
    }


    public Bbox bbox;
    public static class Bbox implements Parcelable {

        public Bbox() {
        }

        /**
         * Reads xmin, ymin, xmax and ymax in the order writeToParcel writes them.
         */
        protected Bbox(Parcel in) {
            xmin = in.readFloat();
            ymin = in.readFloat();
            xmax = in.readFloat();
            ymax = in.readFloat();
        }

        public float xmin;
        public float ymin;
        public float xmax;
        public float ymax;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(xmin);
            dest.writeFloat(ymin);
            dest.writeFloat(xmax);
            dest.writeFloat(ymax);
        }

        public static final Creator<Bbox> CREATOR = new Creator<Bbox>() {
            @Override
            public Bbox createFromParcel(Parcel in) {
                return new Bbox(in);
            }

            @Override
            public Bbox[] newArray(int size) {
                return new Bbox[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positionId);
        dest.writeString(suggestTag);
        dest.writeString(positionComment);
        dest.writeTypedList(filterArgs);
        dest.writeTypedList(seriesRec);
        // flags are passed through, so nested parcelables see the same write flags.
        dest.writeParcelable(userCarInfo, flags);
        dest.writeParcelable(bbox, flags);
    }

    public static final Creator<DistinguishTagEntity> CREATOR = new Creator<DistinguishTagEntity>() {
        @Override
        public DistinguishTagEntity createFromParcel(Parcel in) {
            return new DistinguishTagEntity(in);
        }

        @Override
        public DistinguishTagEntity[] newArray(int size) {
            return new DistinguishTagEntity[size];
        }
    };

    @Override
    public String toString() {
        // bbox is not included in this text.
        return "DistinguishTagEntity{" +
                "positionId='" + positionId + '\'' +
                ", suggestTag='" + suggestTag + '\'' +
                ", positionComment='" + positionComment + '\'' +
                ", filterArgs=" + filterArgs +
                ", seriesRec=" + seriesRec +
                ", userCarInfo=" + userCarInfo +
                '}';
    }
}
