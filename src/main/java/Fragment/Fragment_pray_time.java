/*
 * Shows today's Gregorian and Hijri dates above a prayer time list. AsyncListTime fills the list
 * only if a connection is present when the view is created; otherwise a message is shown and the
 * list stays empty. A fresh banner ad is added in onStart and removed and destroyed in onStop.
 */
package Fragment;

import Async.AsyncListTime;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.CheckConnectivity;
import com.fendetia.muslim_ramadan.DateHigri;
import com.fendetia.muslim_ramadan.OnBackPressedListener;
import com.fendetia.muslim_ramadan.R;

import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_pray_time extends Fragment {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private InterstitialAd interstitial;
	ListView List_time;
	TextView time_hijri;
	TextView time_miladi;
	Activity ac;
	TypedArray Icons;

	Context cnt;
	RelativeLayout layout;

	protected OnBackPressedListener onBackPressedListener;

	private AdView adView;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.praytime, container, false);

		cnt = getActivity().getApplicationContext();
		ac = getActivity();
		layout = (RelativeLayout) rootView.findViewById(R.id.ll);
		setHasOptionsMenu(false);

		time_miladi = (TextView) rootView.findViewById(R.id.date_m_txt);
		time_hijri = (TextView) rootView.findViewById(R.id.date_h_txt);

		List_time = (ListView) rootView.findViewById(R.id.pray_time_list);

		Typeface roboto_m = Typeface.createFromAsset(ac.getAssets(),
				"Roboto-Medium.ttf");

		Typeface roboto_rl = Typeface.createFromAsset(ac.getAssets(),
				"Roboto-LightItalic.ttf");

		time_hijri.setTypeface(roboto_rl);
		time_miladi.setTypeface(roboto_m);

		Calendar today = Calendar.getInstance();

		// These are the deprecated Date getters: getMonth counts from 0 and getYear counts from
		// 1900, hence the + 1 and + 1900, while getDate is the day of the month.
		int jj = today.getTime().getDate();
		int mm = today.getTime().getMonth() + 1;
		int aa = today.getTime().getYear() + 1900;

		// There is no zero padding, so day 5 of month 3 shows as "5 . 3 . " followed by the
		// four-digit year.
		String Date1 = String.valueOf(jj) + " . " + String.valueOf(mm) + " . "
				+ String.valueOf(aa);

		time_miladi.setText(Date1);
		// The Hijri month names come from the hijri_month resource array, and DateHigri builds the
		// displayed text from them.
		String[] iMonthNames = getResources().getStringArray(R.array.hijri_month);
		time_hijri.setText(DateHigri.writeIslamicDate(iMonthNames));

		// Icons for the list rows, handed to the task together with the list view.
		Icons = getResources().obtainTypedArray(R.array.volume_icon);

		// Check if have internet
		CheckConnectivity check;
		Boolean conn2;
		check = new CheckConnectivity();

		// Checked once per view creation; nothing here retries if the connection comes back later.
		conn2 = check.checkNow(cnt);

		if (conn2 == true) {
			new AsyncListTime(ac, List_time, Icons).execute();
		} else {
			String error = getString(R.string.no_internet);

			check.connectivityMessage(error, cnt);
		}

		return rootView;
	}

	@Override
	public void onStop() {
		// The banner added in onStart goes, so each start shows one.
		layout.removeView(adView);
		adView.destroy();
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Display a Banner ad
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// The banner goes into the same ll layout that onStop removes it from, and each start
		// builds a new AdView.
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				// We now know that the user has clicked an ad! We can take
				// some
				// action
				// such as performing different logic or counting the user's
				// interaction
				// with the ad for business intelligence purposes.
			}
		});
	}

}
