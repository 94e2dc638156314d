/*
 * Opens InfoMationDetailActivity from the news adapter's context when a related-news row is
 * tapped. No item data goes into the call, so every row opens the same screen.
 */
package com.dorvatia.ui.culture.activity;

import android.view.View;

import com.dorvatia.ui.news.activity.InfoMationDetailActivity;

import support.ActivityNavigator;

public class NewsItemClickListener implements View.OnClickListener {
            public final NewsAdapter newsAdapter;

            public NewsItemClickListener(NewsAdapter newsAdapter) {
                this.newsAdapter=newsAdapter;
            }

            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(NewsAdapter.contextOf(newsAdapter),InfoMationDetailActivity.class);

            }
        }
