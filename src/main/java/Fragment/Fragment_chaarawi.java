/*
 * Shows the list of Chaarawi sourah entries and hands a tapped entry's index and translation
 * string to the host activity. The name and translation arrays come from resources and are filled
 * into the list by AsyncListChaarawi. The host must implement Send_Data_charawi, which onAttach
 * checks before any tap can arrive, and a banner ad is created in each onStart and removed and
 * destroyed in onStop.
 */
package Fragment;

import Async.AsyncListChaarawi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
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
public class Fragment_chaarawi extends Fragment {

	ListView List_charawi;
	Activity ac;
	Context cnt;
	TextView charawi_txt;
	private static int pos;
	/**
	 * Static, so both arrays are shared across instances and replaced each time a view is created.
	 */
	private static String[] Sourah_name, Sourah_trans;
	/**
	 * The host activity, cast in onAttach, which receives list taps.
	 */
	Send_Data_charawi Sd;
	protected OnBackPressedListener onBackPressedListener;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	RelativeLayout layout;
	private InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.chaarawi, container, false);
		cnt = getActivity().getApplicationContext();
		ac = getActivity();

		layout = (RelativeLayout) rootView.findViewById(R.id.ll);

		charawi_txt = (TextView) rootView.findViewById(R.id.chaarawi_txt);
		List_charawi = (ListView) rootView.findViewById(R.id.chaarawi_list);

		String path_font = "Roboto-LightItalic.ttf";
		Typeface roboto_rl = Typeface.createFromAsset(ac.getAssets(), path_font);
		charawi_txt.setTypeface(roboto_rl);

		Sourah_name = getResources().getStringArray(R.array.charawi_sourah);
		Sourah_trans = getResources().getStringArray(R.array.charawi_sourah_trans);

		// The task fills the list from the same arrays the tap handler reads, so an item's
		// position indexes Sourah_trans directly.
		new AsyncListChaarawi(ac, List_charawi, Sourah_name, Sourah_trans).execute();

		List_charawi.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

				// For position 2 the host receives 2 and the third translation string.
				Sd.send_position_sourah(position, Sourah_trans[position]);

			}
		});

		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here at attach with a
			// ClassCastException, rather than on the first tap.
			Sd = (Send_Data_charawi) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("You need to implement Send_Data ");
		}
	}

	public interface Send_Data_charawi {
		public void send_position_sourah(int position, String trans);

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
