/*
 * Drives the prayer-times screen through Screens with a faked last known network location,
 * checking the two date lines, the six times and their order, how the stored location row is
 * replaced, the offline message, and the Hijri date. Each test starts with PrayTime's static
 * latitude and longitude cleared and the default zone forced to UTC, so no place leaks in from an
 * earlier test and times come out alike on any machine. The zone is put back afterwards. place has
 * to run before Screens.start, because a start with no place shows an empty list.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayTimeTest {

    private TimeZone zone;

    @Before
    public void noPlaceYet() {
        // PrayTime keeps its coordinates in static fields that outlive a test, so they are reset
        // here. Without this, a test that never calls place would still see the previous test's
        // location.
        PrayTime.latitude = null;
        PrayTime.longitude = null;
        // The caller's zone is saved before UTC is forced, so restoreZone can put it back.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Sets only the network provider's last known location on the shadowed LocationManager. It has
     * no effect on an activity that was already started.
     */
    static void place(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /**
     * Collects the pray_time text of every row the list's adapter builds. A list with no adapter
     * gives an empty list instead of failing, which is how the no-location case is observed.
     */
    static List<String> times(MainActivity main) {
        ListView list = (ListView) Screens.view(main, R.id.pray_time_list);
        List<String> times = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            times.add(Screens.text(list.getAdapter().getView(i, null, list), R.id.pray_time));
        }
        return times;
    }

    @Test
    public void firstScreenShowsTheDatesAndTodaysTimesHere() {
        place(21.42, 39.83);
        MainActivity main = Screens.start();
        LocalDate today = LocalDate.now();
        // The Gregorian line is day, month and year joined by " . " without padding: day 5 of
        // month 3 shows as "5 . 3 . " followed by the year.
        assertEquals(today.getDayOfMonth() + " . " + today.getMonthValue() + " . " + today.getYear(),
                Screens.text(Screens.content(main).getView(), R.id.date_m_txt));
        // The Hijri line is only checked for shape: digits, a month name without digits, then a
        // four-digit year.
        assertTrue(Screens.text(Screens.content(main).getView(), R.id.date_h_txt).matches("\\d+ \\D+ \\d{4}"));

        ListView list = (ListView) Screens.view(main, R.id.pray_time_list);
        View fajr = list.getAdapter().getView(0, null, list);
        assertEquals("Fajr", Screens.text(fajr, R.id.pray_name));
        List<String> times = times(main);
        assertEquals(6, times.size());
        List<String> sorted = new ArrayList<>(times);
        // Sorting with null uses String order, so the six times must already be in ascending text
        // order.
        sorted.sort(null);
        assertEquals(sorted, times);
        // After a pause, stop, restart, start and resume, the layout must still hold exactly one
        // banner, so coming back does not add another.
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
    }

    @Test
    public void theLocationIsStoredOnceThenUpdated() {
        MainActivity main = Screens.start();
        // With no last known location set, the list stays empty.
        assertEquals(0, times(main).size());

        place(21.42, 39.83);
        main = Screens.start();
        List<String> first = times(main);
        // A second place before the next start: the stored row must be updated rather than a new
        // one added.
        place(33.57, -7.59);
        main = Screens.start();
        List<Local> rows = new Local_Handler(main).readAllLocal();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).get_id());
        assertEquals(33.57, rows.get(0).getLatitude(), 1e-9);
        assertEquals(-7.59, rows.get(0).getLongitude(), 1e-9);
        assertNotEquals(first, times(main));
    }

    @Test
    public void offlineShowsTheMessageAndNoList() {
        place(21.42, 39.83);
        // Going offline after place means the location is present and only the missing network
        // stops the list.
        Screens.offline();
        MainActivity main = Screens.start();
        assertEquals("No internet: prayer times need a connection", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) Screens.view(main, R.id.pray_time_list)).getAdapter());
    }

    @Test
    public void hijriDateIsTodaysWithinADay() {
        String[] months = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.hijri_month);
        // The text is split at its first space into the day and the rest. The year is taken after
        // the last space and the month name is everything in between, so a two-word month name
        // still parses.
        String[] parts = DateHigri.writeIslamicDate(months).split(" ", 2);
        int day = Integer.parseInt(parts[0]);
        int year = Integer.parseInt(parts[1].substring(parts[1].lastIndexOf(' ') + 1));
        // indexOf gives -1 for a name not in the array, so month becomes 0 and can match no date.
        int month = Arrays.asList(months).indexOf(parts[1].substring(0, parts[1].lastIndexOf(' '))) + 1;
        HijrahDate today = HijrahDate.now();
        boolean near = false;
        // A match on yesterday, today or tomorrow passes, which allows a one-day difference from
        // HijrahDate's calendar.
        for (HijrahDate date : new HijrahDate[] { today.minus(1, ChronoUnit.DAYS), today,
                today.plus(1, ChronoUnit.DAYS) }) {
            near |= date.get(ChronoField.DAY_OF_MONTH) == day && date.get(ChronoField.MONTH_OF_YEAR) == month
                    && date.get(ChronoField.YEAR) == year;
        }
        assertTrue(DateHigri.writeIslamicDate(months) + " vs " + today, near);
    }
}
