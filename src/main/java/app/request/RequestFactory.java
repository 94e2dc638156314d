package app.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ta.e0_2;
import ta.j0_2;

/**
 * Every method returns R, so calls can be chained when implementers return the request itself.
 */
public interface RequestFactory<R> {

    R putBoolean(boolean value);

    R uploadFiles(String key, List<File> files);

    /**
     * The content type is passed alongside the data instead of being inferred from it.
     */
    R uploadString(String content, e0_2 contentType);

    R uploadFile(File file, e0_2 contentType);

    R addFile(String key, File file);

    R putKey(String value);

    R uploadBytes(byte[] bytes, e0_2 contentType);

    R putFiles(String key, List<HttpParams.FileWrapper> fileWrappers);

    R putFileWithCallback(String key, File file, String fileName, e0_2 contentType);

    R putFileWithName(String key, File file, String fileName);

    R uploadFileOnly(File file);

    R putBooleanOption(boolean value);

    R putBytes(byte[] bytes);

    R putJsonObject(JSONObject json);

    R putString(String value);

    R putBody(j0_2 body);

    R putJsonArray(JSONArray json);
}
