/*
 * Parses JSON text into plain Java collections. getMap copies one object's top-level keys into a
 * HashMap, getList parses an array and passes each element's text back through getMap, and getArr
 * turns each array element into its string form. A parse error is printed and yields an empty
 * result instead of an exception.
 */
package com.tellalor.hnq.metoo.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON text to maps and lists. A nested object or array stays a JSONObject or JSONArray, whose
 * toString() gives its JSON text back for a second parse; null becomes "".
 */
public class JsonToMapList {

	public static Map<String, Object> getMap(String jsonString) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = json.get(key);
				// A HashMap keeps no key order from the source text.
				map.put(key, value == JSONObject.NULL ? "" : value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static List<Map<String, Object>> getList(String jsonString) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				// An element that is not an object fails to parse inside getMap and comes back as
				// an empty map, so the list still holds one entry per element.
				list.add(getMap(array.get(i).toString()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String[] getArr(String jsonString) {
		try {
			JSONArray array = new JSONArray(jsonString);
			String[] arr = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				arr[i] = array.get(i).toString();
			}
			return arr;
		} catch (JSONException e) {
			e.printStackTrace();
			return new String[0];
		}
	}
}
