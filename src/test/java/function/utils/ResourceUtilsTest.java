/*
 * Checks ResourceUtils against real app resources: parsing a colour state list, reading an asset
 * as text, and scaling a colour's alpha.
 */
package function.utils;

import android.app.Application;
import android.content.res.ColorStateList;

import com.dorvatia.AppTest;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class ResourceUtilsTest extends AppTest {

    @Test
    public void resources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ColorStateList list = ResourceUtils.parseColorStateList(app, androidx.appcompat.R.color.abc_primary_text_material_dark);
        assertEquals(0x4Dffffff, list.getColorForState(new int[0], 0));
        assertEquals(0xffffffff, list.getColorForState(new int[]{android.R.attr.state_enabled}, 0));

        assertEquals(5, new JSONArray(ResourceUtils.readAssetAsString(app, "province.json")).length());
        // A missing asset gives null rather than an exception.
        assertNull(ResourceUtils.readAssetAsString(app, "missing.json"));
        // 255 × 0.3 = 76.5 is expected as 77, or 0x4D, so the alpha is rounded rather than
        // truncated.
        assertEquals(0x4D000000, ResourceUtils.modulateAlpha(0xFF000000, 0.3f));
    }
}
