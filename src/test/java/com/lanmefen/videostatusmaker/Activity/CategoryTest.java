/*
 * Robolectric tests of the category flow: the home screen opens CategoryListActivity, a category
 * opens CategoryDataActivity, and a template opens PlayVideoActivity. They use TestSupport to
 * reset the app, follow started activities and poll for loads that finish later. They use
 * MainActivityTest's openHome and row helpers for the home screen and for RecyclerView rows.
 */
package com.lanmefen.videostatusmaker.Activity;

import static com.lanmefen.videostatusmaker.TestSupport.emptyJsonBase;
import static com.lanmefen.videostatusmaker.TestSupport.next;
import static com.lanmefen.videostatusmaker.TestSupport.resetApp;
import static com.lanmefen.videostatusmaker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.videostatus.app.model.Category;
import com.videostatus.app.model.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mbit.particle.lyrics.effectvideostatusmaker.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        // Every test starts from resetApp, because tests below change values such as
        // StartActivity.catVideoUrl.
        resetApp();
    }

    /**
     * Clicks the home screen's category button and returns the activity it started, fetched
     * through next.
     */
    private static CategoryListActivity openCategories(MainActivity home) {
        home.categoryButton.performClick();
        return next(home, CategoryListActivity.class);
    }

    @Test
    public void categoryListRotatesTheButtonDrawables() throws Exception {
        MainActivity home = MainActivityTest.openHome();
        CategoryListActivity list = openCategories(home);
        TextView first = MainActivityTest.row(list.recyclerView, 0).findViewById(R.id.tv_category_name);
        TextView third = MainActivityTest.row(list.recyclerView, 2).findViewById(R.id.tv_category_name);
        // Row 0 is Love on latest_btn and row 2 is on popular_btn, so the background differs from
        // row to row.
        assertEquals("Love", first.getText());
        assertEquals(R.drawable.latest_btn, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.popular_btn, shadowOf(third.getBackground()).getCreatedFromResId());

        // Opening the list a second time puts row 0 on friendship_btn, so the drawable choice
        // carries on from the first opening instead of restarting.
        TextView again = MainActivityTest.row(openCategories(home).recyclerView, 0).findViewById(R.id.tv_category_name);
        assertEquals(R.drawable.friendship_btn, shadowOf(again.getBackground()).getCreatedFromResId());
    }

    @Test
    public void categoryVideosLoadFilterAndOpenThePlayer() throws Exception {
        CategoryListActivity list = openCategories(MainActivityTest.openHome());
        MainActivityTest.row(list.recyclerView, 0).performClick();
        final CategoryDataActivity videos = next(list, CategoryDataActivity.class);
        assertEquals("Love", videos.titleText.getText());
        // The template load finishes later; the progress bar hiding marks its end, and three
        // templates with Neon Hearts first are expected.
        waitUntil(() -> videos.progressBar.getVisibility() == View.GONE);
        assertEquals(3, videos.templates.size());
        assertEquals("Neon Hearts", videos.templates.get(0).title);

        // Choosing Latest in the filter popup reloads the list, after which Starry Night comes
        // first.
        videos.filterButton.performClick();
        videos.filterPopup.getContentView().findViewById(R.id.layout_latest).performClick();
        waitUntil(() -> "Starry Night".equals(videos.templates.get(0).title));

        // After that reload, row 1 is Neon Hearts, and the play intent carries it as Gson JSON.
        MainActivityTest.row(videos.videoList, 1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Neon Hearts", new Gson().fromJson(play.getStringExtra("video_object"), VideoItem.class).title);
    }

    @Test
    public void responseWithoutTemplatesOrNoNetworkShowsTryAgain() throws Exception {
        // Points the category request at the emptyJsonBase server, which answers without
        // templates.
        StartActivity.catVideoUrl = emptyJsonBase() + "/cat-templates";
        Category love = new Category();
        love.id = 1;
        love.name = "Love";
        Intent intent = new Intent().putExtra("categoryObject", love);
        final CategoryDataActivity videos = Robolectric.buildActivity(CategoryDataActivity.class, intent).setup().get();
        waitUntil(() -> videos.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, videos.progressBar.getVisibility());
        // No FLAG_NOT_TOUCHABLE remains set, so the window accepts touches again after the failed
        // load.
        assertEquals(0, videos.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // With no active network, the new activity shows Try Again as soon as it is set up, with
        // no waiting.
        shadowOf((ConnectivityManager) videos.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CategoryDataActivity offline = Robolectric.buildActivity(CategoryDataActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, offline.tryAgainLayout.getVisibility());
    }
}
