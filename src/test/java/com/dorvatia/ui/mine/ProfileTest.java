/*
 * Tests the 我的 page and 个人信息: the MineFragment entries, editing nickname, signature and sex,
 * picking an area from the server's province and city lists, and uploading an avatar chosen
 * through PictureSelector. NotesTest also uses the static helpers: host attaches a fragment to a
 * bare activity, next checks and builds the activity another one started, shown collects visible
 * texts, and post acts as another user against the server. Most checks compare three places: the
 * UI, the server store's user record (user) and the UserBean saved in the app's settings (stored).
 */
package com.dorvatia.ui.mine;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.dorvatia.*;
import com.dorvatia.model.UserBean;
import com.dorvatia.ui.mine.activity.*;
import com.dorvatia.ui.mine.fragment.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import static com.dorvatia.ui.mine.LoginTest.click;
import static com.dorvatia.ui.mine.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 -> 个人信息: nickname, signature, sex, area and avatar, saved to the server and the stored user. Phones 1390000100x. */
public class ProfileTest extends AppTest {

    /**
     * Each call sets up a new plain AppCompatActivity and gives it a FrameLayout with id
     * android.R.id.custom as content. The fragment is added there with commitNow, so its view
     * exists when the method returns.
     */
    static <T extends Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(android.R.id.custom);
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        return fragment;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each start can be
     * followed once. The target is built with that same intent, so its extras reach it. A start
     * for another class fails the assertion.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Walks depth first and collects the text of each visible TextView with non-empty text, in
     * child order. A view that is not VISIBLE is skipped along with its whole subtree. Unlike
     * NewsDetailTest.shown, it does not check ancestors and does not trim.
     */
    static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** What another user does through the server, with its own token: the reply's data. */
    static Object post(String path, String phone, String form) throws Exception {
        // The token comes from SERVER.store.login for the given phone and goes in the
        // JEECMS-Auth-Token query parameter. The request therefore acts as that phone, whoever is
        // signed in to the app.
        URL url = new URL(SERVER.baseUrl() + path + "?JEECMS-Auth-Token=" + SERVER.store.login(phone));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written as given in UTF-8 bytes; callers must URL-encode values first, as
        // NotesTest.encode does.
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        // Only the "data" member of the JSON reply is returned. Callers cast it to what that path
        // yields, such as an Integer id or a JSONObject page. An error status makes getInputStream
        // throw an IOException.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8")).get("data");
    }

    static JSONObject user(String phone) {
        return SERVER.store.user(phone);
    }

    static UserBean stored() {
        return AppContext.getInstance().getSettings().getUserBean();
    }

    @Test
    public void mineOpensItsScreensAndTheInfoEditsNameSignAndSex() throws Exception {
        loginAs("13900001001");
        MineFragment mine = host(new MineFragment());
        waitFor(() -> mine.tvUserName.getText().length() > 0);
        Activity host = mine.getActivity();
        // entries and screens are paired by index. Each click must start exactly the activity at
        // the same index, and the loop consumes each started intent before the next click.
        int[] entries = {R.id.tv_mine_colloct, R.id.tv_mine_browsingHistory, R.id.tv_mine_note, R.id.tv_mine_message};
        Class<?>[] screens = {CollectActivity.class, BrowsHistoryActivity.class, MyFollowActivity.class, MyNoteActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(host, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        click(host, R.id.rl_personal);
        ActivityController<PersonalInfoationActivity> controller = next(host, PersonalInfoationActivity.class);
        PersonalInfoationActivity info = controller.get();
        // The expected default name follows the pattern used across these tests: 用户 plus the last
        // four digits of the phone, 用户1001 for 13900001001. Sex starts empty with only its hint.
        waitFor(() -> text(info, R.id.tv_userName).equals("用户1001"));
        assertEquals(List.of("", "选择性别"), List.of(text(info, R.id.tv_sex), info.tvSex.getHint().toString()));

        click(info, R.id.rl_userNmae);
        UpdataUserNameActivity name = next(info, UpdataUserNameActivity.class).get();
        // The counter shows 6, the character count of 用户1001.
        assertEquals(List.of("用户1001", "6"), List.of(text(name, R.id.et_input), text(name, R.id.tv_inputLenth)));
        // 《江》 contains special characters. After the rejection toast, the field holds only 江, so
        // the brackets are filtered out of the input as well.
        type(name, R.id.et_input, "《江》");
        click(name, R.id.tv_finish);
        assertEquals(List.of("请勿输入特殊字符，昵称不能少于2个字符，请重新输入", "江"), List.of(toast(), text(name, R.id.et_input)));
        type(name, R.id.et_input, "江南旅人");
        click(name, R.id.tv_finish);
        waitFor(name::isFinishing);
        click(info, R.id.rl_sign);
        UpdataUserSignActivity sign = next(info, UpdataUserSignActivity.class).get();
        type(sign, R.id.et_input, "走遍千山万水");
        click(sign, R.id.tv_finish);
        waitFor(sign::isFinishing);

        // 回到资料页时重新读取，存进本地
        controller.pause().resume();
        waitFor(() -> text(info, R.id.tv_sign).equals("走遍千山万水"));
        assertEquals(List.of("江南旅人", "江南旅人", "走遍千山万水"), List.of(user("13900001001").getString("culturalName"),
                stored().getCulturalName(), stored().getCulturalSignature()));
        click(info, R.id.rl_sex);
        // Wheel index 1 is 女. It is saved as sex 2 both on the server and in the settings.
        info.sexPicker.wheels[0].setValue(1);
        info.sexPicker.contentView.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> text(info, R.id.tv_sex).equals("女"));
        assertEquals(List.of(2, "修改成功", 2), List.of(user("13900001001").getInt("sex"), toast(), stored().getSex()));
    }

    @Test
    public void theAreaIsPickedFromTheServersListAndTheAvatarIsPickedAndUploaded() throws Exception {
        loginAs("13900001002");
        // Setting sex to 1 on the server first lets the area-only update below show that sex is
        // left alone.
        user("13900001002").put("sex", 1);
        PersonalInfoationActivity info = launch(PersonalInfoationActivity.class);
        waitFor(() -> stored() != null && "13900001002".equals(stored().getTelPhone()));
        click(info, R.id.rl_userAre);
        SelectProvinceActivity province = next(info, SelectProvinceActivity.class).get();
        waitFor(() -> province.adapter != null);
        // subList(2, 7) skips the screen's first two texts. Row 3 of the province list is 浙江省.
        assertEquals(List.of("北京市", "上海市", "江苏省", "浙江省", "广东省"), texts(province).subList(2, 7));
        row(province.recycleProvince, 3).findViewById(R.id.rl_item).performClick();
        click(province, R.id.tv_finish);
        SelectCityActivity city = next(province, SelectCityActivity.class).get();
        waitFor(() -> city.adapter != null);
        assertEquals(List.of("杭州市", "宁波市", "绍兴市", "嘉兴市"), texts(city).subList(2, 6));
        // Finishing without a city shows the toast and leaves the screen open.
        click(city, R.id.tv_finish);
        assertEquals("请选择城市", toast());
        // Row 1 is 宁波市. Finishing now closes both pickers. The info screen joins province and city
        // with a space, while the server and the settings keep them with a comma.
        row(city.recycleProvince, 1).performClick();
        click(city, R.id.tv_finish);
        assertTrue(city.isFinishing() && province.isFinishing());
        waitFor(() -> text(info, R.id.tv_userAre).equals("浙江省 宁波市"));
        // 只改地区：性别传 0，不被改掉
        assertEquals(List.of("浙江省,宁波市", 1, "浙江省,宁波市"), List.of(user("13900001002").getString("area"),
                user("13900001002").getInt("sex"), stored().getArea()));
        // The permissions are granted before the avatar tap, so choosing a photo goes on to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.rl_userHead);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_select_photo).performClick();
        // The picker is started for a result. The test answers with a LocalMedia that points at a
        // temporary file, so the picker activity never runs.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".png");
        // A few arbitrary bytes are enough; the upload is compared with them byte for byte.
        byte[] bytes = {(byte) 137, 80, 78, 71, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitFor(() -> stored().getCulturalAvatar() != null);
        String avatar = user("13900001002").getString("culturalAvatar");
        assertEquals(avatar, stored().getCulturalAvatar());
        // The avatar URL is baseUrl followed by the upload key. Stripping baseUrl gives the key
        // into SERVER.store.uploads.
        assertArrayEquals(bytes, SERVER.store.uploads.get(avatar.substring(SERVER.baseUrl().length())));
    }
}
