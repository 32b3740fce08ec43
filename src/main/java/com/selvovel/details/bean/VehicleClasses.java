package com.selvovel.details.bean;

/**
 * The vehicle class block a details page entry may carry (DetailsPageDataSet.vehicle_class); the
 * page keeps it as it came and reads none of its parts.
 */
public class VehicleClasses {
}
