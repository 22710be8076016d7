/*
 * Holds a request's tag, url, method and JSON body, and builds a query string from the key-value
 * pairs added with put.
 */
package com.zalveto.lsdemo.net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class QueryParams {
	public String tag;
	public String url;
	public int method = 0;
	public JSONObject body;
	
	/**
	 * The map is static, so every instance shares it. It starts null, so clear must run before put
	 * or buildQuery.
	 */
	private static HashMap<String,String>params;

	public void clear() {
		if(params == null) params = new HashMap<String,String>();
		params.clear();
	}
	
	public void put(String key,String value) {
		params.put(key, value);
	}
	
	public String buildQuery(){
		String query = "";
		Set<String> s = params.keySet();
		Iterator it = null;
		if(s != null){
			it = s.iterator();
		}
		// One pair gives "?a=1", two pairs give "?a=1&b=2" in HashMap order, and no pairs give an
		// empty string.
		if(s.size() == 1){
			String key = (String)it.next();
			query = "?" + key + "=" + params.get(key);
		}else if(s.size() >1){
			StringBuffer sb = new StringBuffer();
			String key = (String) it.next();
			sb.append("?" + key + "=" + params.get(key));
			while(it.hasNext()){
				key = (String) it.next();
				sb.append("&" + key + "=" + params.get(key));
			}
			query = sb.toString();
		}
		return query;
		
	}
}
