/*
 * Carries a set of image-effect parameters (numeric levels, a color, an image name, an acv file
 * name with its Base64 content and an optional vignette array) in one object that can pass through
 * an Android Parcel. Values enter through the setters or the Parcel constructor and leave through
 * the getters or writeToParcel. Nothing is validated or range-checked, so every float defaults to
 * 0.0 and every reference to null until set.
 */
package com.selvovel.dbm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加载要处理的图片 特效 操作 指标
 */
public class Attribute implements Parcelable{
    /**
     * Each field below sits at the same position in writeToParcel and the Parcel constructor;
     * adding a field means inserting it at the matching spot in both.
     */
    private float min;
    private float gamma;
    private float max;
    private float mix;
    private float sharpness;
    private float exposure;
    private float brightness;
    private float contrast;
    private float saturation;
    private String acvFileName;
    private String coverColor;
    private String imageName;
    private float start;
    private float[] vignette;
    private float end;
    private float percent;
    private float hue;
    private float USMsharpness;
    private String acvFileBase64;

    public Attribute() {
    }

    /**
     * Reads the values in exactly the order writeToParcel emitted them; a Parcel carries no field
     * names, so a mismatch shifts every later value rather than raising an error.
     */
    protected Attribute(Parcel in) {
        min = in.readFloat();
        gamma = in.readFloat();
        max = in.readFloat();
        mix = in.readFloat();
        sharpness = in.readFloat();
        exposure = in.readFloat();
        brightness = in.readFloat();
        contrast = in.readFloat();
        saturation = in.readFloat();
        acvFileName = in.readString();
        coverColor = in.readString();
        imageName = in.readString();
        start = in.readFloat();
        // createFloatArray reads a length then the elements, and returns null when a null array
        // was written, so vignette may be null after unparceling.
        vignette = in.createFloatArray();
        end = in.readFloat();
        percent = in.readFloat();
        hue = in.readFloat();
        USMsharpness = in.readFloat();
        acvFileBase64 = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.min);
        dest.writeFloat(this.gamma);
        dest.writeFloat(this.max);
        dest.writeFloat(this.mix);
        dest.writeFloat(this.sharpness);
        dest.writeFloat(this.exposure);
        dest.writeFloat(this.brightness);
        dest.writeFloat(this.contrast);
        dest.writeFloat(this.saturation);
        dest.writeString(this.acvFileName);
        dest.writeString(this.coverColor);
        dest.writeString(this.imageName);
        dest.writeFloat(this.start);
        // writeFloatArray records the length first, so arrays of any size, including empty or
        // null, come back intact.
        dest.writeFloatArray(this.vignette);
        dest.writeFloat(this.end);
        dest.writeFloat(this.percent);
        dest.writeFloat(this.hue);
        dest.writeFloat(this.USMsharpness);
        dest.writeString(this.acvFileBase64);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    public String getAcvFileBase64() {
        return acvFileBase64;
    }

    /**
     * The file content is held as one Base64 string and travels through the Parcel with the rest,
     * so a large file makes the Parcel equally large.
     */
    public void setAcvFileBase64(String acvFileBase64) {
        this.acvFileBase64 = acvFileBase64;
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float getMix() {
        return mix;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public float getUSMsharpness() {
        return USMsharpness;
    }

    public void setUSMsharpness(float USMsharpness) {
        this.USMsharpness = USMsharpness;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }


    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getGamma() {
        return gamma;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getSharpness() {
        return sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public String getAcvFileName() {
        return acvFileName;
    }

    public void setAcvFileName(String acvFileName) {
        this.acvFileName = acvFileName;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    /**
     * Returns the stored array itself, not a copy; changing its elements changes this Attribute.
     */
    public float[] getVignette() {
        return vignette;
    }

    /**
     * Keeps the caller's array by reference, so later changes the caller makes to it show up here.
     */
    public void setVignette(float[] vignette) {
        this.vignette = vignette;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
    }
}
