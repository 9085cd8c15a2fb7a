package com.galvavo.supai.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Json工具类
 */
public class GsonUtils implements Serializable{

	private static final long serialVersionUID = -7609521898676321656L;

	/**
	 * Json转集合
	 * 
	 * @param json
	 *            Json串
	 * @param t
	 *            集合类型
	 * @return 集合
	 */
	public static <T> Collection<T> fromJsonCollection(String json,
			TypeToken<Collection<T>> t) {

		return fromJsonWithType(t, json);
	}
	
	public static String toJson(Object object){
		return toJson2(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return fromJson2(json, clazz);
	}

	public static <T> T toObj(TypeToken<T> t, String json) {
		return fromJsonWithType(t, json);
	}

	public static String toJson2(Object object){
		Gson gson = new GsonBuilder().disableHtmlEscaping().create(); 
		return gson.toJson(object);
	}

	/**
	 * Json转集合
	 * 
	 * @param json
	 *            Json串
	 * @param t
	 *            集合类型
	 * @return 集合
	 */
	public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> t) {

		return fromJsonWithType(t, json);
	}

	/**
	 * Json转集合
	 * 
	 * @param json
	 *            Json串
	 * @param t
	 *            集合类型
	 * @return 集合
	 */
	public static <K, V> Map<K, V> fromJsonMap(String json, TypeToken<Map<K, V>> t) {

		return fromJsonWithType(t, json);
	}

	/**
	 * 解析数据
	 * 
	 * @param t
	 *            集合类型
	 * @param json
	 *            Json串
	 * @return 对象
	 */
	public final static <T> T fromJsonWithType(TypeToken<T> t, String json) {
		return new Gson().fromJson(json, t.getType());
	}

	/**
	 * Json转对象
	 * 
	 * @param json
	 *            Json串
	 * @param clazz
	 *            对象类
	 * @return 对象
	 */
	public final static <T> T fromJson2(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

	/**
	 * Json转集合
	 * 
	 * @param json
	 *            Json串
	 * @param t
	 *            集合类型
	 * @return 集合
	 */
	public static <T> Set<T> fromJsonSet(String json, TypeToken<Set<T>> t) {

		return fromJsonWithType(t, json);
	}
}
