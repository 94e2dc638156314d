package com.dorvatia;

import android.app.Activity;

import com.dorvatia.ui.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of the test run): the backend stand-in, then the app from its
 * launcher as on a first run — privacy popup, agree, guide, skip, main screen — and then a second
 * start with the open-screen banner. Each screen reached is printed with its visible texts and
 * drawn to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends AppTest {
    private int shown;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on " + SERVER.baseUrl());
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File file : old) file.delete();
        LauncherActivity launcher = startLauncher();
        show(launcher);
        launcher.findViewById(R.id.tv_agree).performClick();
        Activity guide = follow(launcher);
        show(guide);
        guide.findViewById(R.id.tv_skip).performClick();
        Activity main = follow(guide);
        waitFor(() -> true);
        show(main);

        Activity welcome = follow(startLauncher());
        if (welcome != null) {
            show(welcome);
            advance(6000);
            Activity next = follow(welcome);
            if (next != null) show(next);
        }
    }

    /** The launcher with its requests answered, then shown until its fade ends. */
    private LauncherActivity startLauncher() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
        LauncherActivity launcher = controller.get();
        replies(() -> !launcher.bannerUrl.isEmpty());
        controller.start().resume().visible();
        advance(2600);
        return launcher;
    }

    private void show(Activity activity) throws Exception {
        shown++;
        String name = shown + "-" + activity.getClass().getSimpleName();
        System.out.println("== screen " + name + ": " + String.join(" | ", texts(activity)));
        screenshot(activity, new File("target/screens/" + name + ".png"));
    }
}
