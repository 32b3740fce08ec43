package com.selvovel.details.cardetails.viewholder;

/**
 * 车辆图片的点击事件
 */
public interface VehicleCarPicViewHolder$VehicleCarPicOnClick {
}
