/*
 * Lets Room keep a List<Object> column as Gson JSON text, using one static Gson for both
 * directions.
 */
package com.selvovel.commonmodules.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room type converter that stores a list in one text column as JSON. null stays null both ways.
 */
public class BeanListConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String listToString(List<Object> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Object> stringToList(String data) {
        if (data == null) {
            return null;
        }
        // Gson rebuilds the elements as its generic types (maps, lists, Double numbers, strings),
        // so beans stored in the list do not come back as their own classes.
        return GSON.fromJson(data, new TypeToken<List<Object>>() {
        }.getType());
    }
}
