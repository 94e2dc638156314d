/*
 * Drives the specials screens, reached through MainActivity or launched directly, and asserts on
 * row texts, intent extras and recorded shares. The first test opens the fourth page of the first
 * main fragment, checks the hot specials with their nested contents, and opens the full list
 * through tv_more. The second launches one special's home with keyword 3001. It checks the nested
 * column lists, the opened detail's extras, a WEIXIN share record and the column list's paging
 * from 10 to 12 rows, and that a video plays inside its row. The third checks that two web-page
 * detail screens load an https URL and finish on back. rowTexts is also used by NewsFragmentTest.
 */
package com.dorvatia.ui.news;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppTest;
import com.dorvatia.R;
import com.dorvatia.pop.SharePop;
import com.dorvatia.ui.MainActivity;
import com.dorvatia.ui.news.activity.InfoMationDetailActivity;
import com.dorvatia.ui.news.activity.NewsSpecailListActivity;
import com.dorvatia.ui.news.activity.SpecailDetailActivity;
import com.dorvatia.ui.news.activity.SpecailHomeActivity;
import com.dorvatia.ui.news.activity.SpecialChildListActivity;
import com.dorvatia.ui.news.activity.ViewPointPeopleDetailActivity;
import com.dorvatia.ui.news.fragment.NewsLookFragment;
import com.dorvatia.ui.news.fragment.NewsLookSpecialFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import function.enums.PageType;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Specials: the 专题 page of the 资讯 tab, the specials list, a special's home and a column's list. */
public class SpecialsTest extends AppTest {

    /**
     * Collects the text of view id from every adapter position in order, bound through row. The
     * loop runs to getItemCount, so an empty adapter gives an empty list.
     */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.add(text(row(list, i), id));
        return texts;
    }

    @Test
    public void theSpecialsPageListsTheSpecialsAndOpensTheirHomesAndTheFullList() {
        MainActivity main = launch(MainActivity.class);
        // The first main fragment fills its pager with four titles once loaded, and index 3 is the
        // specials page.
        NewsLookFragment news = (NewsLookFragment) main.fragments.get(0);
        waitFor(() -> news.pagerAdapter.titles.size() == 4);
        NewsLookSpecialFragment specials = (NewsLookSpecialFragment) news.pagerAdapter.getItem(3);
        // Both lists get adapters only after their data arrives, so the test waits for both before
        // reading either.
        waitFor(() -> specials.recyclerViewHot.getAdapter() != null && specials.recyclerViewCommend.getAdapter() != null);
        assertEquals(List.of("运河文化专题", "非遗传承专题"), rowTexts(specials.recyclerViewHot, R.id.tv_child_title));
        // The second hot special carries its own nested list of contents.
        RecyclerView contents = row(specials.recyclerViewHot, 1).findViewById(R.id.recyclerView_hot_child);
        assertEquals(List.of("剪纸艺人的四十年", "非遗进校园 传承有新人"), rowTexts(contents, R.id.tv_name1));
        tap(row(specials.recyclerViewHot, 1).findViewById(R.id.tv_more_hot));
        // This row's tv_more_hot launches with keyword 3002. The full list's first row launches
        // with 3001, which is the special that the home test opens, so each row passes its own
        // special's id.
        assertEquals(3002, shadowOf(main).getNextStartedActivity().getIntExtra("keyword", 0));

        tap(specials.getView().findViewById(R.id.tv_more));
        // The screen opened by tv_more is taken from main through follow and cast to the list
        // activity.
        NewsSpecailListActivity list = (NewsSpecailListActivity) follow(main);
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals(List.of("运河文化专题", "非遗传承专题"), rowTexts(list.recyclerView, R.id.tv_title));
        tap(row(list.recyclerView, 0));
        assertEquals(3001, shadowOf(list).getNextStartedActivity().getIntExtra("keyword", 0));
    }

    @Test
    public void aSpecialsHomeShowsItsColumnsOpensTheirContentAndListsAndShares() {
        // Keyword 3001 loads the special shown first in the specials list, 运河文化专题.
        SpecailHomeActivity home = Robolectric.buildActivity(SpecailHomeActivity.class, new Intent().putExtra("keyword", 3001)).setup().get();
        // listAdapter is set only when the data arrives, so the test waits on it before reading
        // titles.
        waitFor(() -> home.listAdapter != null);
        assertEquals("运河文化专题", home.tvTitle.getText().toString());
        assertEquals("千年运河的古桥、码头和人家。", home.tvContent.getText().toString());
        assertEquals(List.of("古桥寻踪", "运河人家"), rowTexts(home.recyclerView, R.id.tv_title));
        RecyclerView bridges = row(home.recyclerView, 0).findViewById(R.id.recyclerView);
        assertEquals(List.of("拱宸桥的晨光", "广济桥上的集市", "宝带桥五十三孔"), rowTexts(bridges, R.id.item1_tv_title));
        // The second bridge row opens InfoMationDetailActivity with keyword 602 and type 专题详情.
        tap(row(bridges, 1));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoMationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(602, detail.getIntExtra("keyword", 0));
        assertEquals(PageType.专题详情.getValue(), detail.getIntExtra("type", 0));

        tap(home.findViewById(R.id.img_more));
        SharePop share = find(home, SharePop.class);
        // The share API's shares list records every share in the run. before is its current size,
        // so the new record sits at index before whatever earlier tests added.
        List<UMShareAPI.Share> shares = UMShareAPI.get(home).shares;
        int before = shares.size();
        // Share platform row 0 is WEIXIN, and the link is built from the special's id as the
        // string "3001".
        tap(row(share.recyclerView, 0));
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(before).platform);
        assertEquals(ApiUrls.buildSpecialShareUrl("3001"), shares.get(before).url);
        assertEquals("运河文化专题", shares.get(before).title);

        // The column's tv_more opens its list screen, titled with the column name.
        tap(row(home.recyclerView, 0).findViewById(R.id.tv_more));
        SpecialChildListActivity column = (SpecialChildListActivity) follow(home);
        assertEquals("古桥寻踪", column.tvTitle.getText().toString());
        // The first page holds 10 items; autoLoadMore appends the next page of 2, for 12 in total.
        waitFor(() -> column.adapter.getItemCount() == 10);
        column.refreshLayout.autoLoadMore();
        waitFor(() -> column.adapter.getItemCount() == 12);
        // the third item is a video: a tap plays it in its row
        View video = row(column.recyclerView, 2);
        tap(video.findViewById(R.id.player_container));
        assertEquals(video.findViewById(R.id.player_container), column.videoView.getParent());
        assertNotEquals(VideoView.STATE_IDLE, column.videoView.getCurrentPlayState());
    }

    @Test
    public void theInterviewAndSpecialDetailPagesShowTheirPageAndClose() {
        // Both screens are launched without extras; each only has to load an https URL into its
        // web view and finish on img_back.
        ViewPointPeopleDetailActivity people = launch(ViewPointPeopleDetailActivity.class);
        assertTrue(shadowOf(people.webView).getLastLoadedUrl().startsWith("https://"));
        tap(people.findViewById(R.id.img_back));
        assertTrue(people.isFinishing());
        SpecailDetailActivity special = launch(SpecailDetailActivity.class);
        assertTrue(shadowOf(special.webView).getLastLoadedUrl().startsWith("https://"));
        tap(special.findViewById(R.id.img_back));
        assertTrue(special.isFinishing());
    }
}
