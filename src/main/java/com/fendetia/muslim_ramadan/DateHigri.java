package com.fendetia.muslim_ramadan;

import android.app.Activity;

import java.util.Calendar;

public class DateHigri extends Activity {

    // fonction qui retourne le resultat du modulo (le modulo retourne toujours
    // un resultat positif)
    static double gmod(double n, double m) {
        // The result always falls in [0, m), even for negative n. For example, gmod(-3, 7) = (-3 +
        // 7) % 7 = 4.
        return ((n % m) + m) % m;
    }

    // retourne le tableau du calendrier hijri
    static double[] kuwaiticalendar(boolean adjust) {
        Calendar cal = Calendar.getInstance();
        // today's gregorian date
        int adj;
        if (adjust) {
            adj = 0;
        } else {
            adj = 1;
        }
        int oneDay = 86400000; // milliseconds in one day
        if (adjust) {
            // adjust date
            cal.setTimeInMillis(cal.getTimeInMillis() + adj * oneDay);
        }
        double day = cal.get(Calendar.DAY_OF_MONTH);
        double month = cal.get(Calendar.MONTH);
        double year = cal.get(Calendar.YEAR);
        // compute Julian date (JD)
        month = month + 1;
        // January and February count as months 13 and 14 of the year before. For example,
        // Calendar.MONTH 0 becomes month 13.
        if (month < 3) {
            year = year - 1;
            month = month + 12;
        }
        double a = Math.floor(year / 100);
        double b = 2 - a + Math.floor(a / 4);
        // use Julian Calendar for dates before 1583
        if (year < 1583) {
            b = 0;
        }
        if (year == 1582) {
            // gregorianCalendarInvented
            if (month > 10) {
                b = b - 10;
            }
            // gregorianCalendarInventedCorrected
            if (month == 10) {
                b = 0;
                if (day > 4) {
                    b = -10;
                }
            }
        }
        double jd = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524;
        b = 0;
        if (jd > 2299160) { // beginning of Gregorian calendar
            a = Math.floor((jd - 1867216.25) / 36524.25);
            b = 1 + a - Math.floor(a / 4);
        }
        double bb = jd + b + 1524;
        double cc = Math.floor((bb - 122.1) / 365.25);
        double dd = Math.floor(365.25 * cc);
        double ee = Math.floor((bb - dd) / 30.6001);
        day = (bb - dd) - Math.floor(30.6001 * ee);
        month = ee - 1;
        if (ee > 13) {
            cc = cc + 1;
            month = ee - 13;
        }
        year = cc - 4716;
        // day of the week
        double wjd = gmod(jd + 1, 7) + 1;
        // calculate Kuwaiti Hijri date from Julian day
        double iyear = 354.3666666666667; // mean length of an islamic year (10631 days / 30 years)
        double epochastro = 1948084;
        double shift1 = 0.1335;
        double z = jd - epochastro;
        // cyc counts whole 30-year cycles of 10631 days since the epoch, and z keeps the
        // remainder.
        double cyc = Math.floor(z / 10631);
        z = z - 10631 * cyc;
        double j = Math.floor((z - shift1) / iyear);
        double iy = 30 * cyc + j;
        z = z - Math.floor(j * iyear + shift1);
        double im = Math.floor((z + 28.5001) / 29.5);
        // The last days of a long year can give 13, so the month is held at 12.
        if (im == 13) {
            im = 12;
        }
        double id = z - Math.floor(29.5001 * im - 29);
        double hijridate[] = new double[8];
        hijridate[0] = day; // jour gregorien
        // Calendar.MONTH is 0-based, so 1 is taken off again.
        hijridate[1] = month - 1; // mois gregorien
        hijridate[2] = year; // annee gregorienne
        hijridate[3] = jd - 1;
        hijridate[4] = wjd - 1;
        hijridate[5] = id; // jour hijri
        // This is 0-based, so writeIslamicDate indexes iMonthNames with it, and the array needs 12
        // names.
        hijridate[6] = im - 1; // mois hijri
        hijridate[7] = iy; // annee hijri

        return hijridate;
    }

    public static String writeIslamicDate(String[] iMonthNames){
        boolean adjust = true;
        double[] iDate = kuwaiticalendar(adjust);
        String outputIslamicDate = "";
        // The output reads "day monthName year", with each number cut to an int.
        outputIslamicDate = (int)iDate[5] + " "+ iMonthNames[(int)iDate[6]] +" "+ (int)iDate[7];
        return outputIslamicDate;

    }



}
