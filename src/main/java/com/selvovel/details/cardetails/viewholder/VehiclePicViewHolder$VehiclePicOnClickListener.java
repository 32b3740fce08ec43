package com.selvovel.details.cardetails.viewholder;

/**
 * An empty interface that declares no methods.
 */
public interface VehiclePicViewHolder$VehiclePicOnClickListener {
}
