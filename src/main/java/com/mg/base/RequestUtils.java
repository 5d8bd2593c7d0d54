/*
 * Turns request objects into the string maps, multipart parts and query strings used for HTTP
 * calls. It uses a Gson round trip, so field names become map keys.
 */
package com.mg.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.base.http.http.req.BaseReq;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    public static Map<String, String> toStringListMap(BaseReq object) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
        // Every non-null field must serialize as a JSON array, or Gson throws JsonSyntaxException.
        // A null object serializes to "null", which parses to null and is returned as null.
        Map<String, List<String>> lists = gson.fromJson(gson.toJson(object), type);
        if (lists == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : lists.entrySet()) {
            result.put(entry.getKey(), listToJsonArray(entry.getValue()));
        }
        return result;
    }

    public static Map<String, String> toStringMap(BaseReq object) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        // Fields holding objects or arrays make parsing fail, and null fields are left out because
        // Gson skips nulls by default.
        return gson.fromJson(gson.toJson(object), type);
    }

    public static Map<String, RequestBody> buildFileParts(List<File> fileList, String fileType) {
        Map<String, RequestBody> files = new HashMap<>();
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // The key closes the part's name quote and appends a filename attribute. Placed inside
            // name="...", the first file "a.jpg" gives name="file0"; filename="a.jpg".
            files.put("file" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        }
        return files;
    }

    /**
     * Each element's toString is wrapped in double quotes and joined with commas, so [a, b] gives
     * ["a","b"], and a null or empty list gives [].
     */
    public static <T> String listToJsonArray(List<T> objectList) {
        String jarray = "[";
        boolean isFirst = true;
        if (objectList != null) {
            for (T t : objectList) {
                if (isFirst) {
                    jarray += "\"" + t + "\"";
                    isFirst = false;
                    continue;
                }

                jarray += "," + "\"" + t + "\"";
            }
        }

        return jarray += "]";
    }

    public static String buildQueryString(Map<String, String> params) {
        StringBuilder stringBuffer = new StringBuilder();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            // Pairs follow the map's iteration order and values are appended as given, so any URL
            // encoding must be done beforehand. A null value leaves "key=".
            stringBuffer.append(key).append("=");
            if (value != null) {
                stringBuffer.append(value);
            }
            if (iterator.hasNext()) {
                stringBuffer.append("&");
            }
        }
        return stringBuffer.toString();
    }
}
