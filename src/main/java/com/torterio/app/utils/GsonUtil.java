package com.torterio.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the data text of a cloud answer into beans.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is empty or blank or is not a JSON object of that type.
     */
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        if (jsonData == null || jsonData.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(jsonData, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Never null: empty, blank or non-array text gives an empty list. The list may be changed.
     */
    public static <T> List<T> stringToArray(String jsonData, Class<T[]> type) {
        List<T> list = new ArrayList<>();
        if (jsonData == null || jsonData.trim().isEmpty()) {
            return list;
        }
        try {
            T[] array = gson.fromJson(jsonData, type);
            if (array != null) {
                list.addAll(Arrays.asList(array));
            }
        } catch (JsonParseException e) {
            // not an array of that type: the list stays empty
        }
        return list;
    }
}
