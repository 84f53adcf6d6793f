/*
 * Computes today's Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha times with the adhan library and
 * the Muslim World League parameters at the static coordinates. Each time is formatted as HH:mm in
 * the device's default zone. main fills two new lists, names and times, that share indexes, and
 * only then replaces the static fields, so readers never see a half-filled list.
 */
package com.fendetia.muslim_ramadan;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Today's prayer times at the place MainActivity stored, in the device's time zone. With no place
 * stored, both lists stay empty.
 */
public class PrayTime {

	/**
	 * Boxed, so null means no place is known yet; keepLocation in MainActivity sets them.
	 */
	public static Double latitude, longitude;
	public static ArrayList<String> prayerTimes = new ArrayList<String>();
	public static ArrayList<String> prayerNames = new ArrayList<String>();

	public static void main() {
		ArrayList<String> times = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		if (latitude != null && longitude != null) {
			PrayerTimes today = new PrayerTimes(new Coordinates(latitude, longitude),
					DateComponents.from(new Date()), CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			Date[] dates = { today.fajr, today.sunrise, today.dhuhr, today.asr, today.maghrib, today.isha };
			String[] labels = { "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha" };
			for (int i = 0; i < dates.length; i++) {
				names.add(labels[i]);
				times.add(format.format(dates[i]));
			}
		}
		prayerTimes = times;
		prayerNames = names;
	}
}
