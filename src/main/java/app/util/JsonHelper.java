/*
 * Converts between org.json trees, plain HashMap/ArrayList trees and Java objects, and reads typed
 * values out of JSON text with a fallback instead of an exception. The container converters
 * recurse into each other: toMap and toList walk a JSONObject or JSONArray into HashMap and
 * ArrayList, while mapToJsonObject, linkedTreeMapToJsonObject and toJsonArray walk the other way.
 * Object mapping goes through Gson, with buildJson configuring a GsonBuilder and serializeToJson
 * doing the write. Each parseX method builds a JSONObject from text and hands it to the matching
 * getX, which returns the caller's default on a null object, an empty key, a missing key or a
 * wrong type.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonHelper，Json 处理的辅助功能
 */
public class JsonHelper {

    /**
     * When true, the getX and parseX helpers that check it print the JSONException they catch;
     * otherwise the exception is dropped silently and the default is returned. It is a mutable
     * static shared by every caller.
     */
    public static boolean debug = false;

    /**
     * Returned by buildJson and serializeToJson for a null object, and by serializeToJson when
     * Gson fails on an object that is not container-like.
     */
    public static final String EMPTY_JSON_OBJECT = "{}";

    /**
     * Returned by serializeToJson instead of EMPTY_JSON_OBJECT when serializing a Collection,
     * Iterator, Enumeration or array fails.
     */
    public static final String EMPTY_JSON_ARRAY = "[]";

    /**
     * Gson date format buildJson uses when no dataFormat is given; the SSS part keeps
     * milliseconds.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";

    public static final double VERSION_1_0 = 1.0;

    public static final double VERSION_1_1 = 1.1;

    public static final double VERSION_1_2 = 1.2;

    public static final double VERSION_2_0 = 1.0;

    public static final double VERSION_2_1 = 1.1;

    public static final double VERSION_2_2 = 1.2;

    /**
     * Throws on every call, so the class works only through its static methods; new JsonHelper()
     * compiles but fails at run time.
     */
    public JsonHelper() {
        throw new AssertionError();
    }

    // 将ArrayList<Object>转成Json数组
    public static JSONArray toJsonArray(ArrayList<Object> list) throws JSONException {

        // Nested HashMap, LinkedTreeMap and ArrayList elements are converted recursively so the
        // result holds only org.json containers and leaf values; any other element is put as is.
        // Example: [1, {a=2}, [3]] becomes [1,{"a":2},[3]].
        JSONArray array = new JSONArray();
        for (Object value : list) {
            // 如果内层还是数组的话，继续解析
            if (value instanceof HashMap) {
                value = mapToJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof LinkedTreeMap) {
                value = linkedTreeMapToJsonObject((LinkedTreeMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList<Object>) value);
            }
            array.put(value);
        }

        return array;
    }

    // 将LinkedTreeMap<String, Object>转成Json对象
    public static JSONObject linkedTreeMapToJsonObject(LinkedTreeMap<String, Object> map) throws JSONException {

        // Same recursion as mapToJsonObject, for the map type Gson produces when parsing into
        // Object; LinkedTreeMap is not a HashMap, so it needs its own branch or it would be put
        // unconverted.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();

            // 如果内层有Map/数组继续解析
            if (value instanceof HashMap) {
                value = mapToJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof LinkedTreeMap) {
                value = linkedTreeMapToJsonObject((LinkedTreeMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList<Object>) value);
            }
            json.put(entry.getKey(), value);
        }
        return json;
    }

    // 将JSONArray转成ArrayList<Object>
    public static ArrayList<Object> toList(JSONArray array) throws JSONException {
        // Each JSONObject element becomes a HashMap via toMap and each JSONArray a nested
        // ArrayList; JSONObject.NULL elements are kept as the sentinel here, unlike toMap, which
        // drops them.
        ArrayList<Object> list = new ArrayList<Object>();

        for (int i = 0, count = array.length(); i < count; i++) {
            Object value = array.opt(i);

            // 如果内层还是数组的话，继续解析
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            list.add(value);
        }
        return list;
    }

    // 将Map<String, Object>转成Json对象
    public static JSONObject mapToJsonObject(HashMap<String, Object> map) throws JSONException {

        // Inverse of toMap: nested containers are converted before put, so the finished tree holds
        // only org.json types. Example: {a={b=1}, c=[2]} becomes {"a":{"b":1},"c":[2]}.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();

            // 如果内层有Map/数组继续解析
            if (value instanceof HashMap) {
                value = mapToJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof LinkedTreeMap) {
                value = linkedTreeMapToJsonObject((LinkedTreeMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList<Object>) value);
            }
            json.put(entry.getKey(), value);
        }
        return json;
    }

    // 将Json对象转成Map
    public static HashMap<String, Object> toMap(JSONObject json) throws JSONException {
        // Keys whose value is JSON null are left out rather than mapped to null, so containsKey
        // tells whether a real value was present. Example: {"a":null,"b":{"c":1}} gives {b={c=1}}.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = json.opt(key);

            // JSONObject.NULL is the sentinel org.json uses for JSON null; turning it into Java
            // null lets the check below skip the key.
            if (JSONObject.NULL.equals(value)) {
                value = null;
            }

            // 如果内层还是Json对象的话，继续解析
            if (value != null) {
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                map.put(key, value);
            }
        }
        return map;
    }

    // 将Json Map 转成 String map, 便于直接取值
    public static Map<String, String> jsonObjectToStringMap(JSONObject json) {
        // Null input gives null. Each value is read with getStringOrDefault, so numbers come back
        // as their text and a key whose value cannot be read as a string maps to the empty string.
        if (json == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            String value = getStringOrDefault(json, key, "");
            map.put(key, value);
        }
        return map;

    }

    // 将普通Map转换成Json字符串
    public static String hashMapToJson(HashMap<String, Object> map) {
        // Any failure, including a null map, is printed and yields an empty string rather than
        // EMPTY_JSON_OBJECT.
        String string = "";
        try {
            JSONObject json = mapToJsonObject(map);
            string = json.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return string;
    }

    // 将Json的String，转化为Map
    public static HashMap<String, Object> parseMap(String jsonString) {
        HashMap<String, Object> map;

        try {
            // A top-level array cannot be built into a JSONObject, so it is wrapped under the key
            // "list". Example: "[1,2]" becomes {"list":[1,2]} and the result is {list=[1, 2]}.
            // Only the first and last characters are checked, so leading or trailing whitespace
            // skips the wrapping.
            if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
                jsonString = "{\"list\":" + jsonString + "}";
            }

            JSONObject jsonObject = new JSONObject(jsonString);
            map = toMap(jsonObject);
        } catch (Throwable e) {
            map = new HashMap<String, Object>();
            e.printStackTrace();
        }

        return map;
    }

    // 格式化Json,让它显示的时候更可读
    public static String formatJson(String jsonString) {
        String json = "";
        try {
            // Going through parseMap means keys print in HashMap order, JSON null entries
            // disappear and an array input is printed under "list".
            HashMap<String, Object> map = parseMap(jsonString);
            json = formatJsonObject("", map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * tab is the indent of the line holding the opening brace; entries sit one tab deeper and the
     * closing brace returns to tab. Example: ("", {a=1}) gives "{", a newline, a tab and "a":1, a
     * newline and "}". String values are wrapped in quotes; other leaves use their toString.
     */
    public static String formatJsonObject(String tab, HashMap<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        sb.append("{\n");

        // 子级要退后一格
        tab += "\t";

        boolean isFirst = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!isFirst) {
                sb.append(",\n");
            }

            sb.append(tab);
            sb.append('"');
            sb.append(entry.getKey());
            sb.append("\":");
            // 如果内层还是Json对象的话，继续解析
            Object value = entry.getValue();
            if (value instanceof HashMap) {
                sb.append(formatJsonObject(tab, (HashMap<String, Object>) value));
            } else if (value instanceof ArrayList) {
                sb.append(formatJsonArray(tab, (ArrayList<Object>) value));
            } else if (value instanceof String) {
                sb.append('"');
                sb.append(value);
                sb.append('"');
            } else {
                sb.append(value);
            }
            isFirst = false;
        }

        // 后退一格
        sb.append('\n').append(tab.substring(1));
        sb.append('}');
        return sb.toString();
    }

    // 格式化数组
    public static String formatJsonArray(String tab, ArrayList<Object> array) {
        StringBuffer sb = new StringBuffer();
        sb.append("[\n");

        // 子级要退后一格
        tab += "\t";
        boolean isFirst = true;
        for (Object value : array) {

            if (!isFirst) {
                sb.append(",\n");
            }

            sb.append(tab);

            if (value instanceof HashMap) {
                sb.append(formatJsonObject(tab, (HashMap<String, Object>) value));
            } else if (value instanceof ArrayList) {
                sb.append(formatJsonArray(tab, (ArrayList<Object>) value));
            } else if (value instanceof String) {
                sb.append('"');
                sb.append(value);
                sb.append('"');
            } else {
                sb.append(value);
            }
            isFirst = false;
        }

        // 后退一格
        sb.append('\n').append(tab.substring(1));
        sb.append(']');
        return sb.toString();
    }

    /***************************************************
     * 初级工具
     ***************************************************/

    /** 是否字符串为空 */
    public static boolean isEmptyString(String str) {
        // Whitespace-only text counts as empty here, unlike TextUtils.isEmpty used by the parseX
        // methods, so "  " returns null from fromJson but reaches the JSONObject parser in
        // parseString.
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        return false;
    }

    /***************************************************
     * Gson & Json
     * 全部用 Gson 转换
     ***************************************************/

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        // Converts through text so Gson can map it; json must be non-null.
        return fromJson(json.toString(), clazz);
    }

    public static <T> T fromJson(String source, Class<T> clazz) {
        if (isEmptyString(source)) {
            return null;
        }
        // A new default Gson is built on each call, so no configuration is shared between calls.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(source, clazz);
    }

    /**
     * 将json字符串的信息转换成java中map类型
     * @param json 传过来的json格式字符串
     */
    public static Map<String, String> jsonToStringMap(String json) {

        Map<String, String> map = null;
        // Null or empty text and invalid JSON all give null, not an empty map.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);

            map = jsonObjectToStringMap(jsonObject);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /** 以下是 支持 泛型的转换 */
    public static <T> T fromJsonToken(String source, TypeToken<T> typeToken) {
        // The TypeToken carries the full generic type, e.g. new TypeToken<List<Foo>>(){} yields
        // List<Foo> items instead of the LinkedTreeMap items a raw List would give.
        return fromJsonWithToken(source, typeToken, null);
    }

    public static <T> T fromJsonWithToken(String source, TypeToken<T> typeToken, String json) {
        // Blank or null source returns null before Gson is created.
        if (isEmptyString(source)) {
            return null;
        }
        GsonBuilder builder = new GsonBuilder();
        isEmptyString(json);
        Gson gson = builder.create();
        return gson.fromJson(source, typeToken.getType());
    }

    /**
     * 对于泛型，则建议使用fromJson(JsonReader reader, Type type)。 针对泛型的处理，Gson提供了TypeToken来处理。
     * 我们可以直接使用TypeToken将一个Class转换为一个Type。
     */
    public static <T> T fromJsonReader(JsonReader jsonReader, Type typeToken) throws JsonIOException, JsonSyntaxException {
        // There is no empty check here: malformed input and read errors propagate as the declared
        // Gson exceptions.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonReader, typeToken);
    }

    /**
     * 功能：此方法用于Json转换泛型类型对象。
     * 根据泛型获取以map/list封装的实体类信息 其实泛型：Type type =new TypeToken<T>(){}.getType()，这里可以不用TypeToken的实现 注意：此方法中，一定要用这个type，不然就算结果转换了也无效
     */
    public static <T> T fromReaderType(Reader reader, Type typeToken) throws JsonIOException, JsonSyntaxException {
        // Reads one JSON value from reader with the given Type; the reader is left open for the
        // caller to close.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(reader, typeToken);
    }

    public static <T> T fromReader(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        // Class-based variant: generic parameters of clazz are erased, so element types of
        // List<Foo> and similar need fromReaderType.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(reader, clazz);
    }

    // 将对象转成JSON
    public static String buildJson(Object object, Type type, boolean serializeNulls, Double version, String dataFormat, boolean excludeVisible) {
        // A null object short-circuits to "{}" before any builder is made.
        if (object == null) {
            return EMPTY_JSON_OBJECT;
        }
        GsonBuilder builder = new GsonBuilder();

        // Without serializeNulls, Gson omits fields whose value is null.
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (version != null) {
            builder.setVersion(version);
        }
        // A blank or null dataFormat falls back to DATE_PATTERN, so Date fields are always written
        // with an explicit pattern.
        if (isEmptyString(dataFormat)) {
            builder.setDateFormat(DATE_PATTERN);
        } else {
            builder.setDateFormat(dataFormat);
        }
        // With excludeVisible true only @Expose fields are written, so the overloads below that
        // pass true give "{}" for a class with no @Expose field.
        if (excludeVisible) {
            builder.excludeFieldsWithoutExposeAnnotation();
        }

        return serializeToJson(object, type, builder);
    }

    public static String serializeToJson(Object object, Type type, GsonBuilder builder) {
        if (object == null) {
            return EMPTY_JSON_OBJECT;
        }

        // A null builder means a default Gson. Passing type keeps generic element types that the
        // object's runtime class would lose.
        Gson gson = builder == null ? new Gson() : builder.create();
        String result;
        try {
            result = type == null ? gson.toJson(object) : gson.toJson(object, type);
        } catch (Exception e) {
            result = EMPTY_JSON_OBJECT;
            Log.d(JsonHelper.class.getSimpleName(), "目标对象 " + object.getClass().getName() + " 转换 JSON 字符串时，发生异常！" + e.getMessage());
            // Container-like inputs fall back to "[]" so the result keeps the array shape a caller
            // expects.
            if (object instanceof Collection || object instanceof Iterator || object instanceof Enumeration || object.getClass().isArray()) {
                result = EMPTY_JSON_ARRAY;
            }
        }

        return result;

    }

    /**
     * Exposed fields only, nulls skipped, no version and DATE_PATTERN dates; the other toJsonX
     * methods change one or two of these settings.
     */
    public static String toJson(Object obj) {
        return buildJson(obj, null, false, null, null, true);
    }

    public static String toJsonWithType(Object obj, Type typeOfSrc) {
        return buildJson(obj, typeOfSrc, false, null, null, true);
    }

    public static String toJsonWithFlag(Object obj, boolean flag) {
        return buildJson(obj, null, false, null, null, flag);
    }

    public static String toJsonWithTypeFlag(Object obj, Type typeOfSrc, boolean flag) {
        return buildJson(obj, typeOfSrc, false, null, null, flag);
    }

    public static String toJsonWithDateFormat(Object obj, String dateFormat) {
        return buildJson(obj, null, false, null, dateFormat, true);
    }

    public static String toJsonWithVersion(Object obj, Double version) {
        return buildJson(obj, null, false, version, null, true);
    }

    public static String toJsonWithVersionFlag(Object obj, Double version, boolean flag) {
        return buildJson(obj, null, false, version, null, flag);
    }

    public static String toJsonWithTypeVersion(Object obj, Type typeOfSrc, Double version) {
        return buildJson(obj, typeOfSrc, false, version, null, true);
    }

    public static String toJsonOptions(Object obj, Type typeOfSrc, Double version, boolean flag) {
        return buildJson(obj, typeOfSrc, false, version, null, flag);
    }

    /***************************************************
     * Json 全部用 String 赋值
     ***************************************************/

    // ###Object###
    public static JSONObject parseJsonObject(String parse, String key, JSONObject defaultVal) {
        // Empty text, invalid JSON, a missing key or a non-object value under key all give
        // defaultVal.
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getJsonObject(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // 支持 嵌套取址
    public static JSONObject parseJsonObjectAt(String parse, JSONObject defaultVal, String... paths) {
        // Walks one level per path key, e.g. paths "a","b" on {"a":{"b":{"c":1}}} return {"c":1}.
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getNestedJsonObject(json, defaultVal, paths);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject defaultVal) {
        // A null object or empty key returns defaultVal without touching json.
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // 支持 嵌套取址
    public static JSONObject getNestedJsonObject(JSONObject json, JSONObject defaultVal, String... paths) {
        // No paths gives defaultVal. Each step replaces json with the child or with defaultVal, so
        // a non-null defaultVal becomes the base of the next lookup instead of ending the walk;
        // the loop stops early only when a step yields null.
        if (json == null || ArrayUtils.isEmpty(paths)) {
            return defaultVal;
        }
        for (String key : paths) {
            json = getJsonObject(json, key, defaultVal);
            if (json == null) {
                return defaultVal;
            }
        }
        return json;
    }

    // ###String###
    public static String parseString(String parse, String key, String defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getStringOrDefault(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // 支持 嵌套取址
    public static String parseStringAtPath(String parse, String defaultVal, String... paths) {
        // Each step parses the previous result again as JSON text, so every level but the last
        // must be an object. Example: paths "a","b" on {"a":{"b":"x"}} read the text {"b":"x"} and
        // then "x". With no paths the input text is returned unchanged.
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        String json = parse;
        for (String key : paths) {
            json = parseString(json, key, defaultVal);
            if (json == null) {
                return defaultVal;
            }
        }
        return json;
    }

    public static String getString(JSONObject json, String key) {
        // The empty string, not null, is the fallback.
        return getStringOrDefault(json, key, "");
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultVal) {

        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            // org.json turns non-string values into text here, so a number comes back as its
            // digits; a missing key throws and yields defaultVal.
            return json.getString(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // 支持 嵌套取址
    public static String getStringAtPath(JSONObject json, String defaultVal, String... paths) {

        if (json == null || ArrayUtils.isEmpty(paths)) {
            return defaultVal;
        }
        // Serializes json once, then follows the same text-by-text walk as parseStringAtPath.
        String newJson = json.toString();
        for (String key : paths) {
            newJson = parseString(newJson, key, defaultVal);
            if (newJson == null) {
                return defaultVal;
            }
        }
        return newJson;
    }

    // ###String数组###
    public static String[] parseStringArray(String parse, String key, String[] defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getStringArray(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    /**
     * If reading any element throws, the partly filled array is dropped and defaultVal is
     * returned, so the result is either complete or the default.
     */
    public static String[] getStringArray(JSONObject json, String key, String[] defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            JSONArray jSONArray = json.getJSONArray(key);
            if (jSONArray != null) {
                String[] strings = new String[jSONArray.length()];
                for (int i = 0; i < jSONArray.length(); i++) {
                    strings[i] = jSONArray.getString(i);
                }
                return strings;
            }
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###String 数组列表###
    public static List<String> parseStringList(String parse, String key, List<String> defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getStringList(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    /**
     * List form of getStringArray with the same complete-or-default rule.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            JSONArray jSONArray = json.getJSONArray(key);
            if (jSONArray != null) {
                List<String> strings = new ArrayList<String>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    strings.add(jSONArray.getString(i));
                }
                return strings;
            }
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###json对象转成string类型的 map，可以用 get 取值
    public static Map<String, String> parseStringMap(String parse, String key) {
        // Null text gives null, empty text an empty map, and invalid JSON null again.
        if (parse == null) {
            return null;
        }
        if (parse.length() == 0) {
            return new HashMap<String, String>();
        }

        try {
            return getStringMap(new JSONObject(parse), key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Map<String, String> getStringMap(JSONObject json, String key) {
        // The value under key is taken as text and parsed again as an object: {"k":{"a":1}} yields
        // {a="1"}, and a value stored as the string "{\"a\":1}" gives the same. A missing key
        // gives null, which jsonToStringMap passes through.
        String stringMap = getStringOrDefault(json, key, null);
        return jsonToStringMap(stringMap);
    }

    // ###JSONArray###
    public static JSONArray parseJsonArray(String parse, String key, JSONArray defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getJsonArray(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static JSONArray getJsonArray(JSONObject json, String key, JSONArray defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###ArrayList###
    public static <T> ArrayList<T> toObjectList(JSONArray json, Class<T> clazz) {
        // Exactly one entry per element: an element that is not an object is printed and stored as
        // null, so indexes match the source array. json must be non-null.
        ArrayList<T> objectList = new ArrayList<T>();
        for (int i = 0; i < json.length(); i++) {
            T value = null;
            try {
                value = fromJsonObject(json.getJSONObject(i), clazz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            objectList.add(value);
        }
        return objectList;
    }

    public static <T> ArrayList<T> toNestedObjectList(JSONArray json, String key, Class<T> clazz) {
        ArrayList<T> objectList = new ArrayList<T>();

        for (int i = 0; i < json.length(); i++) {

            T value = null;
            try {
                // The child object under key is mapped; a missing child or an element that is not
                // an object leaves null at that index.
                JSONObject nestedJsonObj = getJsonObject(json.getJSONObject(i), key, null);
                value = nestedJsonObj == null ? null : fromJsonObject(nestedJsonObj, clazz);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            objectList.add(value);
        }
        return objectList;
    }

    public static ArrayList<Integer> toIntegerList(JSONArray json) {
        ArrayList<Integer> integers = new ArrayList<Integer>();
        // Unlike toObjectList, elements getInt rejects are skipped, so the list can be shorter
        // than json and later indexes shift down.
        for (int i = 0; i < json.length(); i++) {
            try {
                integers.add(json.getInt(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return integers;
    }

    public static ArrayList<String> toStringList(JSONArray json) {
        ArrayList<String> strings = new ArrayList<String>();
        for (int i = 0; i < json.length(); i++) {
            try {
                strings.add(json.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    /***************************************************
     * Json 数据类型
     ***************************************************/
    // ###boolean###
    public static boolean parseBoolean(String parse, String key, Boolean defaultVal) {
        // defaultVal is unboxed into the boolean result, so it must be non-null.
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getBoolean(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static boolean getBoolean(JSONObject json, String key, Boolean defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###int###
    public static int parseInt(String parse, String key, int defaultVal) {
        // The int default is boxed for parseIntObject and the Integer result unboxed again; the
        // default is never null, so the unboxing cannot fail.
        return parseIntObject(parse, key, defaultVal);
    }

    public static Integer parseIntObject(String parse, String key, Integer defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getIntObject(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static int getInt(JSONObject json, String key, int defaultVal) {
        return getIntObject(json, key, (Integer) defaultVal);
    }

    public static Integer getIntObject(JSONObject json, String key, Integer defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            // org.json converts numbers of other types here, e.g. 2.9 gives 2.
            return json.getInt(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###long###
    public static long parseLong(String parse, String key, long defaultVal) {
        return parseLongObject(parse, key, defaultVal);
    }

    public static Long parseLongObject(String parse, String key, Long defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getLongObject(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static long getLong(JSONObject json, String key, long defaultVal) {
        return getLongObject(json, key, (Long) defaultVal);
    }

    public static Long getLongObject(JSONObject json, String key, Long defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###double###
    public static double parseDouble(String parse, String key, double defaultVal) {
        return parseDoubleObject(parse, key, defaultVal);
    }

    public static Double parseDoubleObject(String parse, String key, Double defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getDoubleObject(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static double getDouble(JSONObject json, String key, double defaultVal) {
        return getDoubleObject(json, key, (Double) defaultVal);
    }

    public static Double getDoubleObject(JSONObject json, String key, Double defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###float###
    public static float parseFloat(String parse, String key, float defaultVal) {
        if (TextUtils.isEmpty(parse)) {
            return defaultVal;
        }
        try {
            JSONObject json = new JSONObject(parse);
            return getFloat(json, key, defaultVal);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static float getFloat(JSONObject json, String key, float defaultVal) {
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        try {
            // Read as a double and narrowed, so digits past float precision are rounded.
            return (float) json.getDouble(key);
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    // ###如果json是string，不支持float类型取值，只能先取String，再转换
    public static Float getFloatValue(JSONObject json, String key, long defaultLongValue) {
        // The long default is widened to float, which rounds values above 2^24. The value is read
        // as text and parsed, so both 1.5 and "1.5" work; any exception, a null json included,
        // keeps the default.
        float item = defaultLongValue;
        try {
            String string = json.getString(key);
            item = Float.parseFloat(string);
        } catch (Exception e) {
            // parse error
        }

        return item;
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultVal) {

        // The value is read as text and parsed as a whole number, so 7 and "7" give 7 while 7.5 or
        // "7.0" fall back to defaultVal; since every exception is caught, a null json or missing
        // key does the same.
        int item = defaultVal;
        try {
            // parseInt 转成 基本类型更快, Integer 更花时间
            String string = json.getString(key);
            item = Integer.parseInt(string);
        } catch (Exception e) {
            // parse error
        }

        return item;
    }

    public static long getIntOrZero(JSONObject json, String key) {
        // The int result is widened to long.
        return getIntOrDefault(json, key, 0);
    }

    public static long getLongOrDefault(JSONObject json, String key, long defaultLongValue) {

        // Same text-then-parse rule as getIntOrDefault over the long range: "12345678901" parses
        // here but falls back in getIntOrDefault.
        long item = defaultLongValue;
        try {
            // parseLong 转成 基本类型更快, Long 更花时间
            String string = json.getString(key);
            item = Long.parseLong(string);
        } catch (Exception e) {
            // parse error
        }

        return item;
    }

    public static long getLongOrZero(JSONObject json, String key) {
        return getLongOrDefault(json, key, 0);
    }

    public static long getLongValue(JSONObject json, String key) {
        return getLongOrDefault(json, key, 0);
    }

    // 判断json object是否有对应 key 的 value，而且 value 不为 null (或 json.get(key) != null)
    public static boolean hasValue(JSONObject json, String key) throws JSONException {
        // True only for a present key whose value is not the JSON null sentinel; has is checked
        // first, so get finds the key.
        return json.has(key) && !JSONObject.NULL.equals(json.get(key));
    }
}
