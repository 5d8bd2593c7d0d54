package com.mg.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * @Description: gson 工具类
 */
public class GsonUtils {

    /**
     * 把json字符串变为Javabean
     *
     * @param json json字符串
     * @param clazz java对象
     * @return java对象实例
     */
    public static <T> T fromJson2(String json, Class<T> clazz) throws JsonSyntaxException{
        // A null or empty string gives null; malformed JSON throws JsonSyntaxException.
        Gson gson = createGson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 把json字符串变为Javabean
     *
     * @param json json字符串
     * @param type java对象
     * @return java对象实例
     */
    public static <T> T fromJsonWithType(String json, Type type) throws JsonSyntaxException{
        Gson gson = createGson();
        return gson.fromJson(json, type);
    }

    /**
     * 创建不转义HTML字符的Gson
     */
    public static Gson createGson() {
        // A new instance per call. Characters such as '<', '>' and '&' stay literal instead of
        // becoming unicode escapes.
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        return builder.create();
    }

    /**
     * 将java实例变为Json字符串
     * 
     * @param obj java类
     * @return json字符串
     */
    public static String toJson2(Object obj) {
    	Gson gson = createGson();
    	return gson.toJson(obj);
    }
    
}
