/*
 * Counts tasbih taps for a phrase picked from a list. A dialog on creation asks for a choice, and
 * until a list item is clicked, flag_list stays 0 and tapping the image only shows that dialog
 * again. Clicking an item sets flag_list to 1, resets the count to 0 and shows the phrase. After
 * that, each image tap raises the count with a vibration and wraps it after 33. A banner ad is
 * added on each start and removed on each stop.
 */
package Fragment;

import Custom.CustomListSebha;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_sebha extends Fragment {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private InterstitialAd interstitial;
	Activity ac;
	Context cnt;
	RelativeLayout layout;

	/**
	 * Static, so every instance shares it, but it is reloaded from resources on each onCreateView.
	 */
	private static String[] sibha_name;

	ImageView sibha_img;
	TextView sibha_txt;
	TextView sibha_total_txt;
	TextView sibha_nb_txt;
	TextView slash_txt;
	ListView List_sibha;
	/**
	 * Stays 0 until a phrase is picked; nothing in this class sets it back to 0.
	 */
	int flag_list = 0;

	private AdView adView;

	/**
	 * Taps counted for the current phrase; picking a phrase resets it to 0.
	 */
	int nb_tasbih;
	private ProgressDialog myDialog;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sebha, container, false);

		cnt = getActivity().getApplicationContext();
		ac = getActivity();
		layout = (RelativeLayout) rootView.findViewById(R.id.ll);

		// The dialog is not cancelable, so its start button, which only dismisses it, is the one
		// way to close it.
		myDialog = new ProgressDialog(ac);
		CharSequence msg = getString(R.string.tasbih);
		CharSequence msg2 = getString(R.string.start);

		myDialog.setMessage(msg);
		myDialog.setCancelable(false);
		myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, msg2,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		myDialog.show();

		sibha_img = (ImageView) rootView.findViewById(R.id.img_couv_sibha);
		sibha_txt = (TextView) rootView.findViewById(R.id.sibha_txt);
		slash_txt = (TextView) rootView.findViewById(R.id.slash_txt);
		sibha_nb_txt = (TextView) rootView.findViewById(R.id.nb_txt);
		sibha_total_txt = (TextView) rootView.findViewById(R.id.total_txt);

		sibha_img.setOnClickListener(new ImageView.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {

				if (flag_list == 0) {
					// A new dialog is built on each tap rather than showing myDialog again.
					myDialog = new ProgressDialog(ac);
					CharSequence msg = getString(R.string.tasbih);
					CharSequence msg2 = getString(R.string.start);

					myDialog.setMessage(msg);
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, msg2,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					myDialog.show();

				} else {

					// Worked trace: a tap at 32 shows 33 and vibrates. At 33 the next tap makes 34
					// and vibrates, then the check below sets it to 0 in the same click, so the
					// display runs 1 to 33 and then 0.
					if (nb_tasbih <= 33) {
						nb_tasbih++;
						sibha_nb_txt.setText(String.valueOf(nb_tasbih));
						Vibrator vb = (Vibrator) cnt
								.getSystemService(Context.VIBRATOR_SERVICE);
						// Vibrates for 500 ms on each counted tap, including the one that wraps to
						// 0.
						vb.vibrate(500);
					}

					if (nb_tasbih > 33) {
						nb_tasbih = 0;
						sibha_nb_txt.setText(String.valueOf(nb_tasbih));
					}
				}

			}
		});

		List_sibha = (ListView) rootView.findViewById(R.id.sibha_list);

		Typeface roboto_rl = Typeface.createFromAsset(ac.getAssets(),
				"Roboto-LightItalic.ttf");

		sibha_txt.setTypeface(roboto_rl);
		slash_txt.setTypeface(roboto_rl);
		sibha_nb_txt.setTypeface(roboto_rl);
		sibha_total_txt.setTypeface(roboto_rl);

		sibha_name = getResources().getStringArray(R.array.sibha_name);

		CustomListSebha adapter = new CustomListSebha(ac, sibha_name);
		List_sibha.setAdapter(adapter);
		List_sibha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes sibha_name directly, so list rows must stay in the
				// same order as the array given to the adapter.
				flag_list = 1;
				nb_tasbih = 0;
				sibha_nb_txt.setText(String.valueOf(nb_tasbih));
				sibha_txt.setText(sibha_name[position]);

			}
		});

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
