/*
 * Reports whether a string parses as JSON with org.json: as an array when it starts with "[" after
 * trimming, otherwise as an object.
 */
package app.validate;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonValidator extends Validator<String> {
    @Override
    public boolean validate(String s) {
        // Null or empty input fails before any parsing.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        try {
            s = s.trim();
            if (s.startsWith("[")) {
                new JSONArray(s);
            } else {
                new JSONObject(s);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
