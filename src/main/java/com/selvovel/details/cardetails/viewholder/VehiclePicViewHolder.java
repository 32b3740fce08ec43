/*
 * Outer class with no fields or methods; its only member is the nested listener interface.
 */
package com.selvovel.details.cardetails.viewholder;

public class VehiclePicViewHolder {

    /**
     * An empty interface that declares no methods.
     */
    public interface VehiclePicOnClickListener {
    }
}
