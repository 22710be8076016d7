/*
 * Captures Map<String, String> as a runtime Type so ErrorMessages' Gson call can use it.
 */
package com.zalveto.lsdemo.net;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
