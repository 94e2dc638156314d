package com.dorvatia.ui.news;

import android.view.View;

import com.dorvatia.AppTest;
import com.dorvatia.ui.news.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import support.ActivityNavigator;

import static org.robolectric.Shadows.shadowOf;

public class VideoDetailTest extends AppTest {
    @Test
    public void explore() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER.baseUrl() + "/video/v1.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 100));
        ActivityNavigator.openDetail(RuntimeEnvironment.getApplication(), VideoDetailActivity.class, 104);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        NewsDetailTest.until(() -> a.videoDetail != null);
        advance(600);
        System.out.println("TEXTS " + texts(a));
        System.out.println("STATE " + a.topPlayer.getCurrentPlayState() + " parent " + a.topPlayer.getParent());
        advance(500);
        System.out.println("STATE " + a.topPlayer.getCurrentPlayState());
        advance(3500);
        System.out.println("STATE " + a.topPlayer.getCurrentPlayState());
    }
}
