/*
 * Plays the azan recording chosen elsewhere, streaming its link through one MediaPlayer and
 * stepping to the previous or next entry in the shared name and link arrays. The starting index
 * and arrays are read from MainActivity's static fields when the view is created, and the index
 * then moves with the before and after buttons, which hide at either end. Each play tap runs
 * AsyncPlay, which prepares the current link once in the background and then toggles start and
 * pause. The prepared flag ties preparation, navigation and onStop together, since every reset
 * clears it, and the player is released with the view.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.CheckConnectivity;
import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

@TargetApi(value = 11)
public class Fragment_azan_play_mp3 extends Fragment implements OnClickListener, OnTouchListener, OnCompletionListener,
		OnBufferingUpdateListener {

	Activity ac;
	Context cnt;
	/**
	 * _part holds the display names and _link the stream URLs, indexed together by position.
	 */
	public String[] _part, _link;
	/**
	 * Index into _part and _link; navigation keeps it within 0 to length - 1 by hiding the before
	 * and after buttons at the ends.
	 */
	public int position;
	Button btn_before, btn_after;
	Button btn_play, btn_download, btn_share;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	private MediaPlayer mediaPlayer;
	/**
	 * True once the current link has been prepared; each reset (navigation, onStop, failed
	 * prepare) clears it so the next play prepares again.
	 */
	private boolean prepared;
	private ProgressDialog pDialog;
	private Handler myHandler = new Handler();
	private InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.azan_play_mp3, container, false);
		cnt = getActivity().getApplicationContext();
		ac = getActivity();

		// One banner is made per created view and added to the layout before its ad request is
		// sent.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.ll);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdOpened() {
			}
		});

		setHasOptionsMenu(true);

		btn_play = (Button) rootView.findViewById(R.id.playbtn);
		btn_after = (Button) rootView.findViewById(R.id.afterbtn);
		btn_before = (Button) rootView.findViewById(R.id.beforebtn);
		btn_download = (Button) rootView.findViewById(R.id.downloadbtn);
		btn_share = (Button) rootView.findViewById(R.id.sharebtn);

		String path_font = "Roboto-LightItalic.ttf";
		Typeface roboto_rl = Typeface.createFromAsset(cnt.getAssets(), path_font);

		// The index and arrays come from MainActivity statics, which must be set before this
		// fragment is shown; the array fields hold the same references, so no copy is made.
		position = MainActivity.position_azan;
		_part = MainActivity.azan_name;
		_link = MainActivity.azan_link;

		String msg = getString(R.string.msg_play);

		// One player serves every entry, and the fragment itself receives its buffering and
		// completion callbacks.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);

		// With five links, index 0 hides before and index 4 hides after; with a single link both
		// buttons are hidden.
		if (position == 0)
			btn_before.setVisibility(View.GONE);

		if (position == _link.length - 1)
			btn_after.setVisibility(View.GONE);

		btn_download.setOnClickListener(new OnClickListener() {
			// check the internet connectivity before downloading

			@SuppressLint("NewApi")
			@TargetApi(value = 9)
			@Override
			public void onClick(View v) {

				// When offline only a message is shown; otherwise the current name and link are
				// handed to the download task.
				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);

				if (!conn2)
					check.connectivityMessage(msg.toString(), ac);
				else {

					// The thread policy on this thread is set to permit everything just before the
					// download task is started.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);

					new AsyncDownloadMP3(ac, _part[position], _link[position]).execute();

				}

			}
		});

		btn_share.setOnClickListener(new OnClickListener() {
			// check the internet connectivity before sharing

			@SuppressLint("NewApi")
			@TargetApi(value = 9)
			@Override
			public void onClick(View v) {

				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);

				if (!conn2)
					check.connectivityMessage(msg.toString(), ac);
				else {

					// The shared text is fixed and does not depend on the current entry.
					CharSequence share = getString(R.string.share);

					// Here to use the share Intent to allow the user to select app to share
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_TEXT, "Tafsir Chaarawi  https://play.google.com/store/apps/developer?id=sample_dev ");

					ac.startActivity(Intent.createChooser(i, share));

				}

			}
		});

		btn_play.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(value = 9)
			@Override
			public void onClick(View v) {

				// A new task is made per tap because an AsyncTask instance runs only once; the
				// first tap prepares and starts, a later tap pauses.
				new AsyncPlay(ac).execute();

			}
		});

		btn_after.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(value = 9)
			@Override
			public void onClick(View v) {
				try {
					// initialise the new position and make the button before visible

					btn_play.setBackgroundResource(R.drawable.play);
					// Reset drops the old source so the next play prepares the new link, and the
					// play icon is restored because playback has stopped.
					mediaPlayer.reset();
					prepared = false;

					// The after button is visible only while position < length - 1, so the
					// increment stays in range; the title follows the new entry.
					position++;
					ac.setTitle(_part[position]);

					if (position > 0)
						btn_before.setVisibility(View.VISIBLE);

					// hide the button after on the last item
					if (position == _link.length - 1)
						btn_after.setVisibility(View.GONE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btn_before.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(value = 9)
			@Override
			public void onClick(View v) {

				try {
					// initialise the new position and make the button after visible
					btn_play.setBackgroundResource(R.drawable.play);
					mediaPlayer.reset();
					prepared = false;

					// The before button is visible only while position > 0, so the decrement never
					// goes below zero.
					position--;
					ac.setTitle(_part[position]);

					if (position == 0)
						btn_before.setVisibility(View.GONE);

					if (position < _link.length - 1)
						btn_after.setVisibility(View.VISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		return rootView;

	}// end of onCreateView

	/**
	 * Handles one play tap: a non-cancelable spinner on the UI thread, a connectivity check and,
	 * if needed, preparation on the background thread, then start or pause back on the UI thread.
	 * It reads and writes the outer player, prepared flag and position.
	 */
	public class AsyncPlay extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialog;
		private Context context;
		Boolean conn2;
		CheckConnectivity check;

		public AsyncPlay(Context context) {
			this.context = context;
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
		protected String doInBackground(String... arg0) {

			check = new CheckConnectivity();
			// Connectivity is checked on every tap; when the link is already prepared nothing else
			// happens here, so a second tap goes straight to the toggle.
			conn2 = check.checkNow(ac);

			if (conn2 && !prepared) {

				try {
					// prepare() blocks until the stream is ready, which is why it runs on the
					// background thread. The stream type is set before prepare(). Any exception is
					// printed and the player reset, and onPostExecute then starts nothing.
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(_link[position]);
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
		protected void onPostExecute(String result) {
			// The spinner is dismissed first, whatever the outcome.
			pDialog.dismiss();

			if (!conn2) {
				CharSequence msg = getString(R.string.no_cnx);
				// The offline message uses the application context kept in cnt.
				check.connectivityMessage(msg.toString(), cnt);
			}

			// Offline, or the stream could not be prepared: there is nothing to start.
			if (!prepared) return;

			// toggle between play and pause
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
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// When playback ends the icon returns to play; prepared stays true, so the next tap starts
		// the same stream again without preparing it.
		btn_play.setBackgroundResource(R.drawable.play);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onStop() {

		// reset() stops playback from any state, so the next play prepares the link again.
		try {
			mediaPlayer.reset();
			prepared = false;
			btn_play.setBackgroundResource(R.drawable.play);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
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
		// Adds the back item; choosing it returns to the azan list.
		inflater.inflate(R.menu.main_back, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_back, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment fragment = null;
		switch (item.getItemId()) {
		// Back restores the azan title and swaps a new Fragment_Azan into the content frame; the
		// transaction is not added to the back stack.
		case R.id.back:
			CharSequence msg = getString(R.string.azan);
			ac.setTitle(msg);

			fragment = new Fragment_Azan();
			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

			} else {

				Log.e("this is mainActivity", "Error in else case");

			}
			break;

		}
		return true;
	}

}
