/*
 * Robolectric tests for the audio players of the azan, prophets' stories, names of Allah and
 * Chaarawi tafsir sections. Each play is checked through the media player's data source and the
 * play button's drawable. The checks are repeated after leaving and returning, when the button
 * shows play again and one banner is present. Going back puts the player in the END state and
 * brings the list back.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * This base is prefixed to each relative media link in these tests.
     */
    static final String SERVER = "http://localhost:8080/";

    /**
     * Opens a drawer section, taps a row, plays it once its stream can be had, plays it again after
     * leaving the app, then goes back to the list.
     */
    static void playsAndGoesBack(int section, int row, String title, String link, String listTitle) {
        MainActivity main = Screens.start();
        Screens.open(main, section);
        Screens.tap((ListView) Screens.view(main, R.id.list), row);
        assertEquals(title, main.getTitle().toString());
        // A stream that can't be prepared starts nothing; the next tap tries again.
        Screens.click(main, R.id.playbtn);
        // The icon stays on play because nothing started.
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        Screens.playable(SERVER + link);
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + link), Screens.playing(main));
        assertEquals(R.drawable.pause, Screens.art(main, R.id.playbtn));

        // Coming back shows play again with one banner, and the next tap replays the same link.
        Screens.leaveAndReturn();
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        assertEquals(1, Screens.banners(main));
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + link), Screens.playing(main));

        // Taken before going back, so its END state can be checked after the release.
        MediaPlayer player = Screens.player(main);
        Screens.menu(main, R.id.back);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(listTitle, main.getTitle().toString());
        assertEquals(ListView.class, Screens.view(main, R.id.list).getClass());
    }

    @Test
    public void tafsirListsTheSourahPartsAndPlaysThem() {
        // Both parts of the second sourah are playable from the start.
        MainActivity main = Screens.start(SERVER + "chaarawi/1-0.mp3", SERVER + "chaarawi/1-1.mp3");
        Screens.open(main, 2);
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
        // Row 1 of the sourah list is Al-Baqara; its screen lists two parts with their durations.
        Screens.tap((ListView) Screens.view(main, R.id.chaarawi_list), 1);
        assertEquals("Al-Baqara", main.getTitle().toString());
        ListView parts = (ListView) Screens.view(main, R.id.list);
        // getView builds row 1 directly, so its texts can be read without a layout pass.
        View row = parts.getAdapter().getView(1, null, parts);
        assertEquals("Verses 6-10", Screens.text(row, R.id.ayat_itemName));
        assertEquals("27:48", Screens.text(row, R.id.ayat_time_itemName));

        Screens.tap(parts, 0);
        assertEquals("Al-Baqara 1-5", main.getTitle().toString());
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + "chaarawi/1-0.mp3"), Screens.playing(main));

        // Next resets the player, so the next play is the new part's.
        Screens.click(main, R.id.afterbtn);
        assertEquals("Al-Baqara 6-10", main.getTitle().toString());
        // Next is hidden on the last part.
        assertFalse(Screens.view(main, R.id.afterbtn).isShown());
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + "chaarawi/1-1.mp3"), Screens.playing(main));
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + "chaarawi/1-1.mp3"), Screens.playing(main));

        // Offline, play shows the message and starts nothing; back online, it plays.
        Screens.click(main, R.id.beforebtn);
        Screens.offline();
        Screens.click(main, R.id.playbtn);
        assertEquals(R.drawable.play, Screens.art(main, R.id.playbtn));
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        Screens.online();
        Screens.click(main, R.id.playbtn);
        assertEquals(DataSource.toDataSource(SERVER + "chaarawi/1-0.mp3"), Screens.playing(main));

        MediaPlayer player = Screens.player(main);
        Screens.menu(main, R.id.back);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("Al-Baqara", main.getTitle().toString());
        // The parts list is rebuilt from MainActivity's static lists, so both parts are still
        // there.
        assertEquals(2, ((ListView) Screens.view(main, R.id.list)).getAdapter().getCount());
    }

    @Test
    public void azanPlays() {
        // Arguments: drawer section, tapped row, expected title, relative link and the list's
        // title.
        playsAndGoesBack(3, 1, "Azan of Madinah", "azan/1.mp3", "Azan");
    }

    @Test
    public void prophetStoryPlays() {
        playsAndGoesBack(4, 2, "Ibrahim", "prophet/2.mp3", "Prophets' stories");
    }

    @Test
    public void nameAudioPlays() {
        playsAndGoesBack(5, 1, "الرحيم", "names/1.mp3", "Names of Allah (audio)");
    }

    @Test
    public void namesListTheirTransliterationAndMeaning() {
        // Section 6 lists three names; row 2 shows the Arabic name, the transliteration and the
        // meaning side by side.
        MainActivity main = Screens.start();
        Screens.open(main, 6);
        assertEquals("Names of Allah", main.getTitle().toString());
        ListView names = (ListView) Screens.view(main, R.id.list);
        assertEquals(3, names.getAdapter().getCount());
        View row = names.getAdapter().getView(2, null, names);
        assertEquals("الملك", Screens.text(row, R.id.god_name_arab_itemName));
        assertEquals("Al-Malik", Screens.text(row, R.id.god_trans_itemName));
        assertEquals("The King", Screens.text(row, R.id.god_name_itemName));
    }
}
