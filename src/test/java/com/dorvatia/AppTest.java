package com.dorvatia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;

import app.api.ApiUrls;
import app.util.ActivityStack;
import function.net.NetStateReceiver;
import okhttp3.Dispatcher;
import xyz.doikki.videoplayer.player.VideoViewManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: Robolectric with the app's manifest and resources, the backend stand-in (started
 * before the app reads its base URL), the main looper, and what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {
    public static final BackendServer SERVER = BackendServer.start();
    /**
     * The app's base URL, read now: a test in another graphics mode runs in a sandbox of its own,
     * whose server moves the property for the classes this sandbox has not loaded yet.
     */
    static final String BASE_URL = ApiUrls.PROD_BASE_URL;

    /** Signs the user with this phone in, as a login would: the server's token in the settings. */
    public static String loginAs(String phone) {
        String token = SERVER.store.login(phone);
        AppContext.getInstance().getSettings().setToken(token);
        return token;
    }

    /**
     * Runs the main looper, moving the app's clock on a frame at a time, until the condition holds;
     * replies from the server arrive on it.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            advance(16);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the server's replies meet the condition, with the app's clock
     * standing still (no frames run): for screens whose animations race their requests, as the
     * launcher's fade does, so that how fast this machine answers does not decide the outcome.
     */
    public static void replies(BooleanSupplier condition) {
        ShadowChoreographer.setPaused(true);
        try {
            long end = System.currentTimeMillis() + 60000;
            while (!condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * What a test leaves behind in this process: ButterKnife re-enables clicks from a post to the
     * main looper, which a test that ends on a click never runs; the event bus, the activity stack,
     * the player registry and the network listeners still hold the screens of earlier tests; the
     * picker's double-click guard holds the time of an earlier test's pick (within 800 ms of it the
     * next pick would not open).
     */
    @Before
    public void resetProcessState() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ActivityStack.getInstance().activities.clear();
        VideoViewManager.instance().removeAll();
        NetStateReceiver.listeners.clear();
    }

    /** Requests still running when a test ends are cancelled, so their replies reach no later test. */
    @After
    public void cancelRequests() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
    }

    /** Moves the app's clock on, running what falls due (animations, countdowns). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    /** The activity the app started last from the given one, created and shown. */
    public static Activity follow(Activity from) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(android.content.Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the looper run as between two taps of a user (ButterKnife re-enables clicks there). */
    public static void tap(View view) {
        view.performClick();
        advance(50);
    }

    /** The list's row at this position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(50);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The view (a popup among them) of this type shown over the activity. */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (its own layout), or null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), com.hzrc.foundation.R.id.tv_message);
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
