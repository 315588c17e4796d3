/*
 * Tests the search flow end to end under Robolectric. The home screen's search icon opens
 * SearchActivity, whose result list is counted before and after a query is typed. The first row
 * then opens PlayVideoActivity, and its title and VideoView source are checked against the chosen
 * result.
 */
package com.lanmefen.videostatusmaker.Activity;

import static com.lanmefen.videostatusmaker.TestSupport.next;
import static com.lanmefen.videostatusmaker.TestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mbit.particle.lyrics.effectvideostatusmaker.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        resetApp();
    }

    @Test
    public void searchNarrowsByTitleAndOpensThePlayer() throws Exception {
        MainActivity home = MainActivityTest.openHome();
        home.findViewById(R.id.img_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        assertEquals(7, search.results.size());

        ((EditText) search.findViewById(R.id.et_search)).setText("sTARRY");
        assertEquals(1, search.results.size());
        MainActivityTest.row((RecyclerView) search.findViewById(R.id.rv_search), 0).performClick();

        PlayVideoActivity play = next(search, PlayVideoActivity.class);
        assertEquals("Starry Night", ((TextView) play.findViewById(R.id.tv_title)).getText());
        VideoView video = play.findViewById(R.id.video_view);
        // The player gets the chosen item's videoUrl, which the test reads back through the
        // VideoView shadow.
        assertEquals(search.results.get(0).videoUrl, shadowOf(video).getVideoURIString());
    }
}
