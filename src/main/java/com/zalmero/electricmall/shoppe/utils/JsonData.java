/*
 * Turns server JSON into entities by reflection. toObject creates the entity and fills each field
 * whose name is a key, and arrays recurse through toList. The public gdJson and list wrappers turn
 * any parse failure into null.
 */
package com.zalmero.electricmall.shoppe.utils;

import com.zalmero.electricmall.entity.GoodsDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据解析：JSON 的键就是实体的字段名，字段是 String、String[]、或元素为 String 或实体的 List。
 */
public class JsonData {

	/** 商品详情 */
	public static GoodsDetails gdJson(String json) {
		try {
			return toObject(new JSONObject(json), GoodsDetails.class);
		} catch (JSONException e) {
			// Malformed text, including an empty string, ends here as null.
			return null;
		}
	}

	/** 文本是 JSON 数组时解析为实体列表，否则为 null */
	public static <T> ArrayList<T> list(String json, Class<T> type) {
		try {
			return toList(new JSONArray(json), type);
		} catch (JSONException e) {
			return null;
		}
	}

	public static <T> T toObject(JSONObject json, Class<T> type) throws JSONException {
		try {
			// Entities need an accessible no-argument constructor; otherwise the reflective
			// failure is rethrown below as a JSONException.
			T entity = type.getDeclaredConstructor().newInstance();
			// Walks up to Object so that inherited fields are filled too.
			for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// Static fields are never set, and keys that are missing or JSON null leave
					// the field at its default.
					if (Modifier.isStatic(field.getModifiers()) || json.isNull(field.getName())) {
						continue;
					}
					field.setAccessible(true);
					Class<?> fieldType = field.getType();
					// Only String, String[] and List fields are filled; fields of any other type
					// keep their default. getString also converts numbers, so 7 becomes "7".
					if (fieldType == String.class) {
						field.set(entity, json.getString(field.getName()));
					} else if (fieldType == String[].class) {
						field.set(entity, toList(json.getJSONArray(field.getName()), String.class).toArray(new String[0]));
					} else if (List.class.isAssignableFrom(fieldType)) {
						// The element class comes from the field's declared type argument, such as
						// List<String> or a list of an entity type.
						Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
						field.set(entity, toList(json.getJSONArray(field.getName()), element));
					}
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			// Wrapping the failure as a JSONException lets gdJson and list return null for it as
			// well.
			throw new JSONException(type.getName() + ": " + e);
		}
	}

	public static <T> ArrayList<T> toList(JSONArray array, Class<T> type) throws JSONException {
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			// String elements are read directly; any other type expects each element to be a JSON
			// object.
			list.add(type == String.class ? type.cast(array.getString(i)) : toObject(array.getJSONObject(i), type));
		}
		return list;
	}
}
