/*
 * Converts between beans and JSON strings with Gson: toJson serializes this object, and the static
 * helpers parse a string into a class, a Type or a LinkedList of a given element class, or
 * serialize an object against a Type. Each helper builds a fresh Gson, prints any exception and
 * returns null instead of throwing, so callers must null-check.
 */
package com.zalveto.lsdemo.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedList;

public class JsonImp implements Serializable {

	private static final long serialVersionUID = -8274719771115742712L;

	public String toJson() {
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}

	/**
	 * Returns null both when parsing fails and when Gson itself yields null, as it does for a null
	 * input string.
	 */
	public static <T> T toObject(String jsonString, Class<T> clazz) {
		T object = null;
		try {
			Gson gson = new Gson();
			object = gson.fromJson(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * The caller supplies a full Type, such as one from a TypeToken, so generic collections keep
	 * their element type.
	 */
	public static <T> T toList(String jsonstring, Type type) {
		T t = null;
		try {
			Gson json = new Gson();
			t = json.fromJson(jsonstring, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T> LinkedList<T> toLinkList(String jsonstring, Class<T> clazz) {
		LinkedList<T> t = null;
		try {
			// T is erased at run time, so the element class is passed in to build the list type.
			Type type = TypeToken.getParameterized(LinkedList.class, clazz).getType();
			Gson json = new Gson();
			t = json.fromJson(jsonstring, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static String toJson(Object jsonObject, Type type) {
		String jsonstring = null;
		try {
			Gson json = new Gson();
			jsonstring = json.toJson(jsonObject, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonstring;
	}
}
