/*
 * Shows the full text of one supplication from the favourites list and lets the user stream,
 * download or share it and step to the previous or next entry. The current index and the name,
 * link and text-index arrays are read from static fields of MainActivity when the view is built,
 * and the before/after buttons then move that index. One MediaPlayer is created with the view and
 * is shared with the AsyncPlay task through the prepared flag. AsyncPlay prepares the player off
 * the UI thread and then toggles play or pause. Navigation and onStop reset the player, and
 * onDestroyView releases it. A banner ad is added in onStart and removed and destroyed in onStop.
 */
package Fragment;

import Async.AsyncDownloadMP3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.CheckConnectivity;
import com.fendetia.muslim_ramadan.Douaa;
import com.fendetia.muslim_ramadan.Douaa_Handler;
import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

import java.util.List;

/**
 * Of the listener callbacks it implements, only onCompletion does anything. The touch, buffering
 * and view-click callbacks are empty, and the buttons use their own anonymous listeners.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_douaa_play_fav extends Fragment
		implements OnTouchListener, OnCompletionListener, OnBufferingUpdateListener, OnClickListener {

	TextView txt_douaa;
	Button btn_play, btn_download, btn_share, btn_before, btn_after;
	/**
	 * Holds every text in the string array, indexed through numero_douaa_txt rather than directly
	 * by position.
	 */
	public String[] douaa_txt;
	Typeface roboto;
	RelativeLayout layout;
	/**
	 * Index shared by douaa_name, douaa_link and numero_douaa_txt. The before/after buttons keep
	 * it within 0 to douaa_name.length - 1 by hiding themselves at either end.
	 */
	public int position;
	  public String[] douaa_name, douaa_link;
	  /**
	   * Maps a favourite's position to its index in douaa_txt. For example, if numero_douaa_txt[2]
	   * is 7, the third favourite shows douaa_txt[7].
	   */
	  public int[] numero_douaa_txt ;
	private ProgressDialog pDialog;
	private Douaa_Handler handler;
	private List<Douaa> list_douaa;
	private MediaPlayer mediaPlayer;
	/**
	 * True only after prepare() has succeeded for the current link. It is cleared wherever the
	 * player is reset, so that AsyncPlay knows whether it must set a new data source.
	 */
	private boolean prepared;
	private Handler myHandler = new Handler();
	private AdView adView;
	private InterstitialAd interstitial;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	Activity ac;
	Context cnt;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.douaa_play_fav, container,
				false);
		cnt = getActivity().getApplicationContext();
		ac = this.getActivity();
		layout = (RelativeLayout) rootView.findViewById(R.id.ll);
		setHasOptionsMenu(true);

		txt_douaa = (TextView) rootView.findViewById(R.id.douaa_txt_full);
		btn_play = (Button) rootView.findViewById(R.id.playbtn);
		btn_after = (Button) rootView.findViewById(R.id.afterbtn);
		btn_before = (Button) rootView.findViewById(R.id.beforebtn);
		douaa_txt = getResources().getStringArray(R.array.douaa_items);
		btn_download = (Button) rootView.findViewById(R.id.downloadbtn);
		btn_share = (Button) rootView.findViewById(R.id.sharebtn);
		roboto = Typeface
				.createFromAsset(cnt.getAssets(), "Roboto-LightItalic.ttf");

		// These statics must already be filled in by MainActivity before this fragment is shown,
		// or the lookups below fail.
		position = MainActivity.position;
		douaa_name = MainActivity.douaa_name;
		douaa_link = MainActivity.douaa_link;
		numero_douaa_txt=MainActivity.numero_douaa;

		txt_douaa.setMovementMethod(new ScrollingMovementMethod());

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);

		txt_douaa.setTypeface(roboto);
		txt_douaa.setText(douaa_txt[numero_douaa_txt[position]]);

		// The buttons are hidden at the ends of the list. With five names, position 0 hides
		// "before" and position 4 hides "after".
		if (position == 0) {
			btn_before.setVisibility(View.GONE);
		}
		if (position == douaa_name.length - 1) {
			btn_after.setVisibility(View.GONE);
		}
		btn_download.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {

				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);

				CharSequence msg = getString(R.string.no_cnx);
				if (!conn2) {

					check.connectivityMessage(msg.toString(), ac);
				} else {
					// The download task is started only after the connectivity check passes, and
					// it is given the current entry's name and link.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
					new AsyncDownloadMP3(ac, douaa_name[position],douaa_link[position]).execute();

				}

			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {

				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);

				CharSequence msg = getString(R.string.no_cnx);
				if (!conn2) {

					check.connectivityMessage(msg.toString(), ac);
				} else {
					CharSequence share = getString(R.string.share);
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					// The shared text is the current entry's name followed by a fixed piece of
					// text.
					i.putExtra(
							android.content.Intent.EXTRA_TEXT,
							douaa_name[position]
									+ " https://play.google.com/store/apps/developer?id=example_developer ");
					ac.startActivity(Intent.createChooser(i, share));
				}

			}
		});
		btn_play.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {

				// Each tap starts a new AsyncPlay, and that same task either starts or pauses
				// playback depending on the player's state.
				new AsyncPlay(ac).execute();
			}
		});

		btn_after.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				// reset() returns the player to the idle state, so the next AsyncPlay can set the new
				// item's link as its data source.
				mediaPlayer.reset();
				prepared = false;
				try {

					// This cannot pass the last index, because the button is hidden there. With
					// five names, moving from 3 to 4 hides "after" again.
					position++;
					if (position > 0) {
						btn_before.setVisibility(RelativeLayout.VISIBLE);
					}
					if (position == douaa_name.length - 1) {
						btn_after.setVisibility(RelativeLayout.GONE);
					}

					ac.setTitle(douaa_name[position]);
					txt_douaa.setText(douaa_txt[numero_douaa_txt[position]]);
					txt_douaa.setTypeface(roboto);
					btn_play.setBackgroundResource(R.drawable.play);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		btn_before.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				mediaPlayer.reset();
				prepared = false;
				try {

					// This mirrors the "after" handler. Reaching 0 hides "before", and any index
					// below the last shows "after".
					position--;

					if (position == 0) {
						btn_before.setVisibility(RelativeLayout.GONE);
					}
					if (position < douaa_name.length - 1) {
						btn_after.setVisibility(RelativeLayout.VISIBLE);
					}
					ac.setTitle(douaa_name[position]);
					txt_douaa.setText(douaa_txt[numero_douaa_txt[position]]);

					txt_douaa.setTypeface(roboto);
					btn_play.setBackgroundResource(R.drawable.play);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		return rootView;

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returning false leaves the touch event unconsumed, so other handlers still receive it.
		return false;
	}

	public void onBufferingUpdate(MediaPlayer arg0, int percent) {

	}

	public void onCompletion(MediaPlayer arg0) {

		// Only the icon is reset here. The prepared flag stays true, so the next tap skips
		// preparing and start() replays from the beginning.
		btn_play.setBackgroundResource(R.drawable.play);
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Shows a blocking progress dialog, prepares the stream in the background when needed, and
	 * then toggles playback on the UI thread in onPostExecute.
	 */
	public class AsyncPlay extends AsyncTask<String, Void, String> {

		private ProgressDialog pDialog;
		private Context context;

		CheckConnectivity check;
		Boolean conn2;

		public AsyncPlay(Context c) {
			this.context = c;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			CharSequence msg2 = getString(R.string.msg_play);
			pDialog.setMessage(msg2);
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... strings) {

			check = new CheckConnectivity();
			// Connectivity is checked on every tap. When offline, preparing is skipped, but a
			// player that is already prepared is still toggled after the message.
			conn2 = check.checkNow(ac);

			if (conn2 && !prepared) {

				try {

					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// prepare() blocks until the stream is ready, which is why it runs here and
					// not on the UI thread. A failure is printed and the player reset, and
					// onPostExecute then starts nothing.
					mediaPlayer.setDataSource(douaa_link[position]);
					mediaPlayer.prepare();
					prepared = true;

				} catch (Exception e) {
					e.printStackTrace();
					mediaPlayer.reset();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String string) {
			pDialog.dismiss();
			// The no-connection message is given the application context, not the activity.
			if (!conn2) {
				CharSequence msg = getString(R.string.no_cnx);
				check.connectivityMessage(msg.toString(), cnt);
			}
			// Offline, or the stream could not be prepared: there is nothing to start.
			if (!prepared) return;

			// The same task acts as play/pause. If the player is playing it pauses, otherwise it
			// starts, and the button icon is updated to match.
			if (!mediaPlayer.isPlaying()) {

				mediaPlayer.start();
				btn_play.setBackgroundResource(R.drawable.pause);
				
			} else {

				mediaPlayer.pause();

				btn_play.setBackgroundResource(R.drawable.play);
			}

		}

	}

	@Override
	public void onStop() {
		// Resetting here means that returning to the fragment needs a fresh prepare. Removing the
		// ad view pairs with the addView in onStart, so each start adds only one banner.
		mediaPlayer.reset();
		prepared = false;
		btn_play.setBackgroundResource(R.drawable.play);
		layout.removeView(adView);
		adView.destroy();
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// The player made with the view is freed with it.
		mediaPlayer.release();
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The fragment's own menu, with a back item, is added to the activity's menu.
		inflater.inflate(R.menu.main_back, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_back, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The back item sets the favourites title and replaces this fragment in content_frame with
		// the favourites list fragment.
		switch (item.getItemId()) {
		case R.id.back:

			CharSequence msg = getString(R.string.favorite);
			ac.setTitle(msg);

			Fragment fragment = new Fragment_douaa_fav();

			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, fragment).commit();
			} else {
				// error in creating fragment
				Log.e("this is mainActivity", "Error in else case");
			}

			break;

		}
		// Returns true for every item, whether or not it matched the back case.
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Create an ad.
	       adView = new AdView(this.getActivity());
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(AD_UNIT_ID);

	        layout.addView(adView);

	        // Create an ad request.
	         AdRequest adRequest = new AdRequest.Builder().build();

	         // Start loading the ad in the background.
	         adView.loadAd(adRequest);
	         
	         adView.setAdListener(new AdListener() {
	        	    @Override
	        	    public void onAdOpened() {
	        	    }
	        	});
	}

}
