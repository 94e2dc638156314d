/*
 * Runs OkHttpHelper against the test server with GET and POST, with and without the loading
 * dialog, plus a JSON POST. Each reply arrives through one FontManager callback that records
 * either the page's totalElements or the error's exception. A request whose body is not JSON has
 * to end in onError with a JSONException. The dialog has to be hidden afterwards.
 */
package app.http;

import android.app.Activity;

import com.dorvatia.AppTest;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import callback.FontManager;

import static org.junit.Assert.*;

public class OkHttpHelperTest extends AppTest {

    /**
     * Replies are kept in arrival order; reply() removes the oldest.
     */
    private final List<Object> got = new ArrayList<>();
    private final FontManager<JSONObject> callback = new FontManager<JSONObject>() {
        @Override
        public void onSuccess(Response<JSONObject> response) {
            // Success records data.totalElements as an Integer, which assertEquals(3, ...)
            // compares by value.
            got.add(response.getBody().optJSONObject("data").optInt("totalElements"));
        }

        @Override
        public void onError(Response<JSONObject> response) {
            got.add(response.getException());
        }
    };

    /** Frames run meanwhile: the shown dialog's layout would hold the reply back otherwise. */
    private Object reply() {
        waitFor(() -> {
            advance(20);
            return !got.isEmpty();
        });
        return got.remove(0);
    }

    @Test
    public void requestsWithDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OkHttpHelper helper = new OkHttpHelper(activity);
        String url = SERVER.baseUrl() + "/appChannel/getChannelsByParentId";
        HttpParams params = new HttpParams();
        params.put("parentId", "2313");

        // The true flag shows the loading dialog: after the reply, the latest dialog is the
        // helper's own and no longer showing.
        helper.request(HttpMethod.GET, true, url, "h14", params, callback);
        assertEquals(3, reply());
        assertSame(helper.loadingHelper, ShadowDialog.getLatestDialog());
        assertFalse(helper.loadingHelper.isShowing());
        helper.request(HttpMethod.POST, false, url, "h14", params, callback);
        assertEquals(3, reply());
        // getJsonParams gives a JSONObject whose put returns itself, so the body is built inline.
        helper.postJson(false, url, "h14", helper.getJsonParams().put("parentId", "2313"), callback);
        assertEquals(3, reply());
        // An image path gives a body that is not JSON, so parsing fails and onError gets the
        // JSONException.
        helper.request(HttpMethod.GET, true, SERVER.baseUrl() + "/image/a1.png", "h14", null, callback);
        assertTrue(reply() instanceof org.json.JSONException);
        assertFalse(helper.loadingHelper.isShowing());
    }
}
