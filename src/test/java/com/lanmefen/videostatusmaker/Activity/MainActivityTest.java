/*
 * Robolectric tests of the home screen against a local stub API. They cover the template list with
 * its ad slot, reloading through the filter popup and swipe-to-refresh, the Try Again path for
 * failed, empty or offline loads, and handing the lists on to the search and category screens.
 * openHome and row are shared with CategoryTest.
 */
package com.lanmefen.videostatusmaker.Activity;

import static com.lanmefen.videostatusmaker.TestSupport.emptyJsonBase;
import static com.lanmefen.videostatusmaker.TestSupport.next;
import static com.lanmefen.videostatusmaker.TestSupport.resetApp;
import static com.lanmefen.videostatusmaker.TestSupport.serverBase;
import static com.lanmefen.videostatusmaker.TestSupport.startApp;
import static com.lanmefen.videostatusmaker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.videostatus.app.model.Category;
import com.videostatus.app.model.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import mbit.particle.lyrics.effectvideostatusmaker.R;
import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        resetApp();
    }

    /** Opens the home screen from the start screen's Create Video and waits for its first load. */
    static MainActivity openHome() throws Exception {
        StartActivity start = startApp(serverBase(), "18");
        start.findViewById(R.id.btn_create_video).performClick();
        final MainActivity home = next(start, MainActivity.class);
        // The home load finishes later, so the test waits for the progress bar to hide before any
        // assertion reads the list.
        waitUntil(() -> home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    /**
     * Forces a measure and a layout at 1080 by 4000 so the RecyclerView creates holders. The asked
     * position must fall inside that area, otherwise no holder exists for it.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeListsTheTemplatesWithAnAdSlotAfterEveryFourth() throws Exception {
        MainActivity home = openHome();
        // There are eight entries: seven templates plus the ad slot at index 4, straight after the
        // fourth template.
        assertEquals(8, home.videos.size());
        assertEquals("Neon Hearts", home.videos.get(0).title);
        assertNull(home.videos.get(4));
        assertEquals(3, home.categories.size());
        assertEquals("Neon Hearts", ((TextView) row(home.recyclerView, 0).findViewById(R.id.tv_video_title)).getText());
        // The ad row inflates the native-ad layout, which contains native_ad_container.
        assertTrue(row(home.recyclerView, 4).findViewById(R.id.native_ad_container) != null);

        // Tapping the ad row starts nothing, while tapping row 1 opens the player with Cake
        // Sparkles.
        row(home.recyclerView, 4).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        row(home.recyclerView, 1).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Cake Sparkles", new Gson().fromJson(play.getStringExtra("video_object"), VideoItem.class).title);
    }

    @Test
    public void filterAndSwipeReloadInTheChosenOrder() throws Exception {
        final MainActivity home = openHome();
        home.findViewById(R.id.img_filter).performClick();
        // Choosing Oldest closes the popup, sets sortBy to "oldest" and reloads the list with
        // Balloon Pop first.
        home.filterPopup.getContentView().findViewById(R.id.layout_oldest).performClick();
        assertFalse(home.filterPopup.isShowing());
        waitUntil(() -> "Balloon Pop".equals(home.videos.get(0).title));
        assertEquals("oldest", home.sortBy);

        home.findViewById(R.id.img_filter).performClick();
        // Choosing Latest afterwards reloads the list with Cake Sparkles first.
        home.filterPopup.getContentView().findViewById(R.id.layout_latest).performClick();
        waitUntil(() -> "Cake Sparkles".equals(home.videos.get(0).title));

        // SwipeRefreshLayout has no public getter for its listener, so reflection reads mListener
        // in order to trigger a refresh the way a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Nulling the first entry shows that the refresh replaces the list: Cake Sparkles is back
        // at index 0 afterwards, in the latest order chosen before.
        home.videos.set(0, null);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        // The refreshing flag stays on until the reload has finished.
        assertTrue(home.swipeRefresh.isRefreshing());
        waitUntil(() -> !home.swipeRefresh.isRefreshing());
        assertEquals("Cake Sparkles", home.videos.get(0).title);
    }

    @Test
    public void failedLoadShowsTryAgainWhichReloads() throws Exception {
        // Starting and then stopping a server gives a base URL that refuses connections, so the
        // first load fails.
        ApiServer stopped = ApiServer.start(0);
        stopped.stop();
        StartActivity start = startApp(stopped.baseUrl(), "18");
        start.findViewById(R.id.btn_create_video).performClick();
        final MainActivity home = next(start, MainActivity.class);
        waitUntil(() -> home.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.progressBar.getVisibility());

        // Pointing the list URL at the live server lets Try Again succeed. The layout hides at
        // once, and the eight entries arrive later.
        StartActivity.videoListUrl = serverBase() + "/AppAPI/v3/get-templates";
        home.tryAgainButton.performClick();
        assertEquals(View.GONE, home.tryAgainLayout.getVisibility());
        waitUntil(() -> home.videos.size() == 8);
    }

    @Test
    public void responseWithoutTheListsOrNoNetworkShowsTryAgain() throws Exception {
        StartActivity start = startApp(serverBase(), "18");
        // The template request goes to a server that answers JSON without the lists, which must
        // also end in Try Again.
        StartActivity.videoListUrl = emptyJsonBase() + "/templates";
        start.findViewById(R.id.btn_create_video).performClick();
        final MainActivity home = next(start, MainActivity.class);
        waitUntil(() -> home.tryAgainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Once offline, the next home screen shows Try Again straight after it is created.
        shadowOf((ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start.findViewById(R.id.btn_create_video).performClick();
        assertEquals(View.VISIBLE, next(start, MainActivity.class).tryAgainLayout.getVisibility());
    }

    @Test
    public void searchAndCategoryButtonsHandOnTheLists() throws Exception {
        MainActivity home = openHome();
        home.findViewById(R.id.img_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries all eight entries as a serializable list, ad slot included;
        // SearchActivity skips the null entry itself.
        assertEquals(8, ((ArrayList<VideoItem>) search.getSerializableExtra("videoList")).size());

        home.categoryButton.performClick();
        Intent categories = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), categories.getComponent().getClassName());
        // The category list arrives under "categoryList", with Love first.
        assertEquals("Love", ((ArrayList<Category>) categories.getSerializableExtra("categoryList")).get(0).getName());
    }
}
