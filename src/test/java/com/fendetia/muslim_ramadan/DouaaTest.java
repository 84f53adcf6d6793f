/*
 * Robolectric tests for the supplications section: playing, pausing, downloading and sharing one
 * supplication; the favourites list and its player; adding and removing a favourite; moving
 * between entries; and how every button behaves offline. Favourites are written straight into
 * Douaa_Handler. Downloads are served by a real HTTP server that runs only around the download
 * click.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DouaaTest {

    /**
     * One link per supplication, in name_douaa order; tests pass only the links that should play
     * from the start.
     */
    static final String[] LINKS = { "http://localhost:8080/douaa/0.mp3", "http://localhost:8080/douaa/1.mp3",
            "http://localhost:8080/douaa/2.mp3" };

    static String[] array(MainActivity main, int id) {
        return main.getResources().getStringArray(id);
    }

    /**
     * Reads the full supplication text from whatever fragment is in the content frame.
     */
    static String text(MainActivity main) {
        return Screens.text(Screens.content(main).getView(), R.id.douaa_txt_full);
    }

    @Test
    public void supplicationPlaysDownloadsAndShares() throws Exception {
        MainActivity main = Screens.start(LINKS);
        Screens.open(main, 1);
        // Row 1 opens supplication 1: its name becomes the title and its text comes from
        // douaa_items.
        Screens.tap((ListView) Screens.view(main, R.id.douaa_list), 1);
        String name = array(main, R.array.name_douaa)[1];
        assertEquals(name, main.getTitle().toString());
        assertEquals(array(main, R.array.douaa_items)[1], text(main));

        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[1]), Screens.playing(main));
        assertEquals(R.drawable.pause, Screens.art(main, R.id.playbtn));
        // A second tap pauses: nothing is playing and the icon returns to play.
        Screens.click(main, R.id.playbtn);
        assertNull(Screens.playing(main));
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        // Leaving and returning brings back one banner, and a tap still plays link 1.
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[1]), Screens.playing(main));

        // A local server answers the download and is stopped in finally, so a failing click still
        // frees the port.
        HttpServer server = Screens.serve();
        try {
            Screens.click(main, R.id.downloadbtn);
        } finally {
            server.stop(0);
        }
        // The expected path matches AsyncDownloadMP3's defaults: the Music folder and the title
        // plus .mp3. Its bytes must equal the served file, and the toast names its path.
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_MUSIC), name + ".mp3");
        assertArrayEquals(Files.readAllBytes(Screens.media("douaa/1.mp3")), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());

        Screens.click(main, R.id.sharebtn);
        // Share starts a chooser; the share intent itself sits inside it as EXTRA_INTENT, with
        // text that starts with the title.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(name + " https://play.google.com/"));

        MediaPlayer player = Screens.player(main);
        Screens.menu(main, R.id.back);
        // Back puts the player in END and returns to the supplication list, and the banner comes
        // back after a round trip.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("Supplications", main.getTitle().toString());
        assertTrue(Screens.view(main, R.id.douaa_list) instanceof ListView);
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
    }

    @Test
    public void favouritesListAndPlayer() {
        // Only link 0 is playable at first, so favourite 2 must fail until its link is made
        // playable.
        MainActivity main = Screens.start(LINKS[0]);
        // Stored in the order 2 then 0, and the favourites list keeps that order.
        new Douaa_Handler(main).addDouaa(numero(2));
        new Douaa_Handler(main).addDouaa(numero(0));
        Screens.open(main, 1);
        Screens.menu(main, R.id.favorite);
        assertEquals("Favourites", main.getTitle().toString());
        ListView favourites = (ListView) Screens.view(main, R.id.douaa_list);
        assertEquals(array(main, R.array.name_douaa)[2], favourites.getAdapter().getItem(0));
        assertEquals(2, favourites.getAdapter().getCount());

        // Tapping favourite 0 opens supplication 2, not supplication 0.
        Screens.tap(favourites, 0);
        assertEquals(array(main, R.array.name_douaa)[2], main.getTitle().toString());
        assertEquals(array(main, R.array.douaa_items)[2], text(main));
        // A stream that can't be prepared starts nothing; the next tap tries again.
        Screens.click(main, R.id.playbtn);
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        Screens.playable(LINKS[2]);
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[2]), Screens.playing(main));

        // Next resets the player, so the next play is the new favourite's.
        Screens.click(main, R.id.afterbtn);
        // Next moves to favourite 1, which is supplication 0, and hides itself because this is the
        // last favourite.
        assertEquals(array(main, R.array.douaa_items)[0], text(main));
        assertFalse(Screens.view(main, R.id.afterbtn).isShown());
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[0]), Screens.playing(main));
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[0]), Screens.playing(main));

        MediaPlayer player = Screens.player(main);
        Screens.menu(main, R.id.back);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Back from the favourite player returns to Favourites, and back again returns to
        // Supplications.
        assertEquals("Favourites", main.getTitle().toString());
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
        Screens.menu(main, R.id.back);
        assertEquals("Supplications", main.getTitle().toString());
    }

    /**
     * Only numero is set; the id keeps its default of 0.
     */
    static Douaa numero(int numero) {
        Douaa douaa = new Douaa();
        douaa.setNumero(numero);
        return douaa;
    }

    @Test
    public void favouriteIsAddedAtOnceAndRemovedAfterConfirming() {
        MainActivity main = Screens.start(LINKS);
        Screens.open(main, 1);
        Screens.tap((ListView) Screens.view(main, R.id.douaa_list), 0);
        Douaa_Handler store = new Douaa_Handler(main);

        // The first tap stores supplication 0 at once, with no prompt, and dims the icon.
        Screens.click(main, R.id.importantbtn);
        assertEquals(0, store.readAllDouaa().get(0).getNumero());
        assertEquals(R.drawable.dimmed_rating_important, Screens.art(main, R.id.importantbtn));

        // Removing asks first: declining keeps the row, while confirming deletes it and restores
        // the book icon.
        Screens.click(main, R.id.importantbtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(1, store.readAllDouaa().size());

        Screens.click(main, R.id.importantbtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, store.readAllDouaa().size());
        assertEquals(R.drawable.book, Screens.art(main, R.id.importantbtn));

        // Moving to a stored one shows it as a favourite.
        store.addDouaa(numero(1));
        // The icon is read from the store on each move, so the row added behind the screen shows
        // as a favourite.
        Screens.click(main, R.id.afterbtn);
        assertEquals(R.drawable.dimmed_rating_important, Screens.art(main, R.id.importantbtn));
    }

    @Test
    public void nextResetsThePlayerSoTheNewLinkPlays() {
        MainActivity main = Screens.start(LINKS[0], LINKS[1]);
        Screens.open(main, 1);
        Screens.tap((ListView) Screens.view(main, R.id.douaa_list), 0);
        Screens.click(main, R.id.playbtn);
        // Next stops the current stream and resets the icon, and the following play uses link 1.
        Screens.click(main, R.id.afterbtn);
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[1]), Screens.playing(main));
        // Before works the same way, going back to link 0.
        Screens.click(main, R.id.beforebtn);
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[0]), Screens.playing(main));

        // A stream that can't be prepared starts nothing; the next tap tries again.
        Screens.click(main, R.id.afterbtn);
        // Two nexts reach supplication 2, whose link is not playable yet.
        Screens.click(main, R.id.afterbtn);
        Screens.click(main, R.id.playbtn);
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        Screens.playable(LINKS[2]);
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[2]), Screens.playing(main));
    }

    @Test
    public void offlineButtonsOnlySayThereIsNoConnection() {
        MainActivity main = Screens.start(LINKS);
        Screens.open(main, 1);
        Screens.tap((ListView) Screens.view(main, R.id.douaa_list), 0);
        Screens.offline();

        // Download only shows a toast and leaves the Music folder empty.
        Screens.click(main, R.id.downloadbtn);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.getExternalFilesDir(Environment.DIRECTORY_MUSIC).list().length);
        // Share starts no activity while offline.
        Screens.click(main, R.id.sharebtn);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cleared so the next assertion sees play's toast, not download's.
        ShadowToast.reset();
        Screens.click(main, R.id.playbtn);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.playing(main));
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        // Back online, the same button plays link 0 without reopening the screen.
        Screens.online();
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(LINKS[0]), Screens.playing(main));
    }
}
