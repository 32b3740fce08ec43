/*
 * Holds one set of image-adjustment values (tone, sharpening, levels, a start/mix/end trio, a
 * float array named vignette and several string settings) and lets Android pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel must move the fields in
 * exactly the same sequence, because a Parcel carries no field names and reading just consumes
 * values in the order they were written. CREATOR is what the platform uses to rebuild instances
 * from a Parcel. Every other method is a plain accessor with no validation, so any float,
 * including NaN or a negative value, and any null string is accepted.
 */
package com.calranix.gpuimage.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Attribute implements Parcelable {

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads fields in writeToParcel's
            // order.
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            // Returns an array of nulls of the requested size; the platform fills the slots.
            return new Attribute[size];
        }
    };
    // brightness
    private float brightness;
    private float exposure;
    private float saturation;
    private float contrast;
    // sharpen
    private float sharpness;
    // levels
    private float min;
    private float max;
    private float gamma;

    private String acvFileName;
    private String coverColor;
    private String imageName;

    private float start;
    /**
     * mix is declared here beside start and end, but it is parcelled fourth, right after max, so
     * declaration order is no guide to stream order.
     */
    private float mix;
    private float end;
    /**
     * The only array field; setVignette and getVignette pass the same array reference in and out,
     * so a caller changing the array after set or get changes this object too.
     */
    private float[] vignette;

    private float percent;

    private float hue;
    private float USMsharpness;

    private String acvFileBase64;


    public Attribute() {
    }

    /**
     * Reads nine floats, three strings, start, the vignette array, end, three more floats and a
     * last string, mirroring writeToParcel step for step; moving, adding or dropping one read
     * shifts every later value into the wrong field.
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
        // createFloatArray first reads the length that writeFloatArray stored, then that many
        // floats, so an array of any length round-trips and a null array comes back null.
        vignette = in.createFloatArray();
        end = in.readFloat();

        percent = in.readFloat();
        hue = in.readFloat();
        USMsharpness = in.readFloat();
        // acvFileBase64 is the last value in the stream, so a new field added after it in both
        // methods leaves every earlier position unchanged.
        acvFileBase64 = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(min);
        dest.writeFloat(gamma);
        dest.writeFloat(max);
        dest.writeFloat(mix);
        dest.writeFloat(sharpness);
        dest.writeFloat(exposure);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);

        dest.writeString(acvFileName);
        dest.writeString(coverColor);
        dest.writeString(imageName);

        dest.writeFloat(start);
        // A null vignette is still written as a length marker rather than skipped, which keeps end
        // and the later values at their expected positions.
        dest.writeFloatArray(vignette);
        dest.writeFloat(end);

        dest.writeFloat(percent);
        dest.writeFloat(hue);
        dest.writeFloat(USMsharpness);
        dest.writeString(acvFileBase64);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    public String getAcvFileBase64() {
        return acvFileBase64;
    }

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

    public float[] getVignette() {
        return vignette;
    }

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
