/*
 * Covers the wallpaper screen at drawer row 8 and a download reached from drawer row 3. The first
 * test runs Screens.serve so stubs/media is served over local HTTP. It waits in real time for the
 * image, sets it as wallpaper, saves it, shares it and goes back to the grid. The server is
 * stopped in finally so the port is free for later tests. The other two tests start no server, and
 * the app must report the failure and leave no wallpaper or file.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallTest {

    @Test
    public void wallpaperIsShownSetDownloadedAndShared() throws Exception {
        HttpServer server = Screens.serve();
        try {
            MainActivity main = Screens.start();
            Screens.open(main, 8);
            GridView grid = (GridView) Screens.content(main).getView();
            // The grid holds three wallpapers, and row 1 is the second of them.
            assertEquals(3, grid.getAdapter().getCount());
            Screens.tap(grid, 1);
            // The image arrives off the main thread, so the test idles the looper and sleeps in 20
            // ms steps until the fragment's img field is set or 10 s of wall time pass. On timeout
            // img is still null and the width read fails.
            long deadline = System.currentTimeMillis() + 10000;
            while (ReflectionHelpers.getField(Screens.content(main), "img") == null
                    && System.currentTimeMillis() < deadline) {
                Screens.idle();
                Thread.sleep(20);
            }
            Bitmap shown = ReflectionHelpers.getField(Screens.content(main), "img");
            assertEquals(90, shown.getWidth());
            Screens.leaveAndReturn();
            assertEquals(1, Screens.banners(main));

            Screens.click(main, R.id.set);
            // The shadow keeps the bitmap it was given, so a non-null system bitmap shows the set
            // went through.
            ShadowWallpaperManager wallpaper = Shadow.extract(WallpaperManager.getInstance(main));
            assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

            Screens.click(main, R.id.downloadbtn);
            // The expected file for row 1 is in the app's external pictures directory and must
            // hold exactly the served bytes.
            File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "WallPaper 1.jpg");
            assertArrayEquals(Files.readAllBytes(Screens.media("wall/1.jpg")), Files.readAllBytes(saved.toPath()));
            assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());

            Screens.click(main, R.id.sharebtn);
            // The share goes out wrapped in a chooser, so the actual intent is read from its
            // EXTRA_INTENT.
            Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Wallpapers https://play.google.com/"));

            // The back menu item must return to the grid and restore the Wallpapers title.
            Screens.menu(main, R.id.back);
            assertEquals("Wallpapers", main.getTitle().toString());
            assertTrue(Screens.content(main).getView() instanceof GridView);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wallpaperNotLoadedIsNotSet() {
        // An earlier test's loader may still hold the image in its caches.
        if (ImageLoader.getInstance().isInited()) {
            // destroy leaves the singleton uninitialised, so the screen has to set it up afresh
            // with empty caches.
            ImageLoader.getInstance().destroy();
        }
        MainActivity main = Screens.start();
        Screens.open(main, 8);
        Screens.tap((GridView) Screens.content(main).getView(), 1);
        // With no server running, the image never loads, so set must refuse with a message and
        // leave the system wallpaper null.
        Screens.click(main, R.id.set);
        assertEquals("The wallpaper was not set", ShadowToast.getTextOfLatestToast());
        ShadowWallpaperManager wallpaper = Shadow.extract(WallpaperManager.getInstance(main));
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void failedDownloadLeavesNoFile() {
        MainActivity main = Screens.start();
        Screens.open(main, 3);
        Screens.tap((ListView) Screens.view(main, R.id.list), 0);
        Screens.click(main, R.id.downloadbtn);
        assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
        // A failed download must not leave a partial file in the music directory.
        assertFalse(new File(main.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Azan of Makkah.mp3").exists());
    }
}
