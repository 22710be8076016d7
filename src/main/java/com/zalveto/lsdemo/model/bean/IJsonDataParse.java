/*
 * Contract for filling an object either from a JSONObject or from a JSONArray.
 */
package com.zalveto.lsdemo.model.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonDataParse {
	public static final String PARSE = "parse";

	void parse(JSONObject jsonobject);

	void parse(JSONArray jsonarray);
}
