/*
 * Holds a city name and its plate prefix as two strings, read through getters.
 */
package com.selvovel.sellcar.modules.bean;

/**
 * A city's licence-plate prefix (get_car_plate): the province character and the city letter.
 */
public class CarPlate {
    public String city;
    public String plate;

    public String getCity() {
        return city;
    }

    public String getPlate() {
        return plate;
    }
}
