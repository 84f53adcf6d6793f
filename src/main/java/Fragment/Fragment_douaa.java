/*
 * Lists douaa entries with icons and passes the whole name and link arrays plus the tapped index
 * to the host activity, which must implement Send_Data. Names, links and icons come from
 * resources; AsyncListdoua fills the list from the names and icons, while a tap sends the arrays
 * themselves. The options menu leads to the favourites screen, and a banner ad is made in each
 * onStart and torn down in onStop.
 */
package Fragment;

import Async.AsyncListdoua;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.OnBackPressedListener;
import com.fendetia.muslim_ramadan.R;

@TargetApi(value = 11)
public class Fragment_douaa extends Fragment {

	ListView List_douaa;
	Activity ac;

	/**
	 * Icon resources read from a typed array and handed, together with the names, to the list
	 * task.
	 */
	TypedArray Icons;
	Context cnt;
	TextView douaa_txt, douaa_txt2;
	private static int pos;
	/**
	 * Static, so both arrays are shared across instances and replaced each time a view is created.
	 */
	private static String[] Douaa_name, Douaa_link;
	/**
	 * The host activity, cast in onAttach, which receives list taps.
	 */
	Send_Data Sd;
	protected OnBackPressedListener onBackPressedListener;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	RelativeLayout layout;
	private InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.douaa, container, false);

		cnt = getActivity().getApplicationContext();
		ac = getActivity();

		layout = (RelativeLayout) rootView.findViewById(R.id.ll);

		// initialise the elements
		douaa_txt = (TextView) rootView.findViewById(R.id.doua_txt1);
		douaa_txt2 = (TextView) rootView.findViewById(R.id.doua_txt2);
		// Without this the fragment's onCreateOptionsMenu is not called.
		setHasOptionsMenu(true);

		List_douaa = (ListView) rootView.findViewById(R.id.douaa_list);

		String path_font = "Roboto-LightItalic.ttf";
		Typeface roboto_rl = Typeface.createFromAsset(ac.getAssets(), path_font);

		douaa_txt.setTypeface(roboto_rl);
		douaa_txt2.setTypeface(roboto_rl);

		Icons = getResources().obtainTypedArray(R.array.douaa_icon);

		Douaa_name = getResources().getStringArray(R.array.name_douaa);
		Douaa_link = getResources().getStringArray(R.array.link_douaa);

		// The list is filled by the task, while taps use Douaa_name and Douaa_link directly, so
		// the row position indexes both arrays.
		new AsyncListdoua(ac, List_douaa, Douaa_name, Icons).execute();

		List_douaa.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

				// The host gets both full arrays and the index, so tapping the first row sends 0
				// and the host picks the entry itself.
				Sd.send_data(Douaa_name, Douaa_link, position);

			}
		});

		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement Send_Data fails here at attach with a
			// ClassCastException, rather than on the first tap.
			Sd = (Send_Data) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("You need to implement Send_Data ");
		}
	}

	public interface Send_Data {
		public void send_data(String[] name, String[] link, int position);
	}

	// initialise the option menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Adds the main_douaa menu, whose favourite item is handled below.
		inflater.inflate(R.menu.main_douaa, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.main_douaa, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment fragment = null;
		switch (item.getItemId()) {

		// Favourite sets its title and replaces the content frame with a new Fragment_douaa_fav;
		// the transaction is not added to the back stack.
		case R.id.favorite:

			CharSequence msg = getString(R.string.favorite);
			ac.setTitle(msg);
			fragment = new Fragment_douaa_fav();

			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

			} else {

				Log.e("this is mainActivity", "Error in else case");

			}

			break;

		}
		// Returns true for every item, including ones not matched above, so the selection is
		// treated as consumed.
		return true;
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

		// A new AdView on every start, since onStop destroys the previous one; layout is already
		// set because onCreateView runs before onStart.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdOpened() {
			}
		});

	}

}
