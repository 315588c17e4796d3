/*
 * Robolectric tests running from the start screen's My Videos button through MyVideosActivity to
 * VideoPreviewActivity. They check the listing order and the intent extras, looping playback that
 * follows the activity lifecycle, and a file deleted after listing. They also check sharing
 * through WhatsApp or the system chooser with a content URI from the app's provider.
 */
package com.lanmefen.videostatusmaker.Activity;

import static com.lanmefen.videostatusmaker.TestSupport.next;
import static com.lanmefen.videostatusmaker.TestSupport.resetApp;
import static com.lanmefen.videostatusmaker.TestSupport.serverBase;
import static com.lanmefen.videostatusmaker.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import mbit.particle.lyrics.effectvideostatusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyVideosAndPreviewTest {

    @Before
    public void setUp() {
        resetApp();
    }

    /** Saves a.mp4 and b.mp4, opens My Videos from the start screen and taps the given row. */
    private ActivityController<VideoPreviewActivity> openPreview(int row, boolean deleteAfterListing) throws Exception {
        StartActivity start = startApp(serverBase(), "18");
        // This is the same folder under getFilesDir that MyVideosActivity scans.
        File dir = new File(start.getFilesDir(), "videos");
        dir.mkdirs();
        Files.write(new File(dir, "a.mp4").toPath(), new byte[] {1});
        Files.write(new File(dir, "b.mp4").toPath(), new byte[] {2});
        start.findViewById(R.id.btn_my_video).performClick();
        MyVideosActivity videos = next(start, MyVideosActivity.class);
        ListView list = videos.findViewById(R.id.lv_my_videos);
        // populateItems makes the ListView create its rows, so that counting rows and clicking
        // items work.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // The sorted listing puts a.mp4 at row 0 and b.mp4 at row 1.
        assertEquals("a.mp4", list.getItemAtPosition(0));
        assertEquals("b.mp4", list.getItemAtPosition(1));
        File chosen = new File(dir, (String) list.getItemAtPosition(row));
        if (deleteAfterListing) {
            chosen.delete();
        }
        shadowOf(list).performItemClick(row);
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the path even for a deleted file, because the list does not check the
        // file again.
        assertEquals(chosen.getAbsolutePath(), intent.getStringExtra("filePath"));
        assertEquals(chosen.getName(), intent.getStringExtra("fileName"));
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent);
    }

    @Test
    public void previewLoopsTheTappedFileAndPausesWithTheScreen() throws Exception {
        ActivityController<VideoPreviewActivity> controller = openPreview(1, false).create();
        VideoPreviewActivity preview = controller.get();
        // Idling after create lets work posted during creation finish before start runs.
        shadowOf(Looper.getMainLooper()).idle();
        controller.start();
        // Running a single task after start catches the player at state 2 with the spinner
        // showing, before it reaches state 3.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(2, preview.player.getPlaybackState());
        assertEquals(View.VISIBLE, preview.progressBar.getVisibility());
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, preview.player.getPlaybackState());
        assertEquals(View.INVISIBLE, preview.progressBar.getVisibility());
        // Once resumed and visible, the player is in state 3 with repeat mode 2, the spinner is
        // invisible and playWhenReady is true.
        assertEquals(2, preview.player.getRepeatMode());
        assertTrue(preview.player.getPlayWhenReady());

        // Pausing the activity clears playWhenReady, and resuming sets it again.
        controller.pause();
        assertFalse(preview.player.getPlayWhenReady());
        controller.resume();
        assertTrue(preview.player.getPlayWhenReady());
    }

    @Test
    public void unreadableFileLeavesThePlayerIdle() throws Exception {
        // Row 0's file is deleted before the tap, so the preview opens a path with no file behind
        // it: the player ends in state 1 with the spinner invisible.
        VideoPreviewActivity preview = openPreview(0, true).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preview.player.getPlaybackState());
        assertEquals(View.INVISIBLE, preview.progressBar.getVisibility());
    }

    @Test
    public void sharesTheFileAndGoesBackHome() throws Exception {
        VideoPreviewActivity preview = openPreview(0, false).setup().get();
        // The FileProvider authority is the package name plus ".provider", and the shared URIs
        // must carry it.
        String authority = preview.getPackageName() + ".provider";

        // Before WhatsApp is installed, its button only shows a toast and starts no activity.
        preview.findViewById(R.id.iv_wa).performClick();
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());

        // A bare package record for com.whatsapp in the shadow package manager is enough for the
        // installed check to pass.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(preview.getPackageManager()).installPackage(whatsapp);
        // Both buttons start a chooser around an inner intent whose stream is a content URI from
        // the provider; only the WhatsApp one pins its package.
        for (int id : new int[] {R.id.iv_wa, R.id.iv_share}) {
            preview.findViewById(id).performClick();
            Intent chooser = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(id == R.id.iv_wa ? "com.whatsapp" : null, send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals(authority, stream.getAuthority());
        }

        // The back-home button starts MainActivity and finishes the preview.
        preview.findViewById(R.id.ib_back_home).performClick();
        next(preview, MainActivity.class);
        assertTrue(preview.isFinishing());
    }
}
