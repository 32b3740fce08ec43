/*
 * Outer class whose only member is an empty nested interface.
 */
package com.selvovel.details.cardetails.viewholder;

public class VehicleCarPicViewHolder {

    /**
     * 车辆图片的点击事件
     */
    public interface VehicleCarPicOnClick {
    }
}
