/*
 * Fluent builder contract for request parameters and bodies: every method returns R, so
 * implementations can return themselves and calls can be chained. The methods cover booleans,
 * strings, files singly or in lists with optional names and media types, raw bytes, JSON objects
 * and arrays, and a prebuilt OkHttp RequestBody.
 */
package app.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public interface RequestFactory<R> {

    R putBoolean(boolean value);

    R uploadFiles(String key, List<File> files);

    R uploadString(String content, MediaType contentType);

    R uploadFile(File file, MediaType contentType);

    R addFile(String key, File file);

    R putKey(String value);

    R uploadBytes(byte[] bytes, MediaType contentType);

    R putFiles(String key, List<HttpParams.FileWrapper> fileWrappers);

    R putFileWithCallback(String key, File file, String fileName, MediaType contentType);

    R putFileWithName(String key, File file, String fileName);

    R uploadFileOnly(File file);

    R putBooleanOption(boolean value);

    R putBytes(byte[] bytes);

    R putJsonObject(JSONObject json);

    R putString(String value);

    R putBody(RequestBody body);

    R putJsonArray(JSONArray json);
}
