/*
 * Plays, steps through, downloads and shares the audio entries in MainActivity's static position,
 * god_name and god_link. Both arrays are read at the same index, so entry i of each belongs
 * together. A play tap runs AsyncPlay, which prepares the single MediaPlayer off the UI thread the
 * first time for the current link and then toggles start and pause on the UI thread. The prepared
 * flag is shared by the task, the next and previous handlers and onStop; every path that resets
 * the player clears it, so the next play sets the new data source. onStart adds a fresh banner to
 * the layout, and onStop removes and destroys that same instance.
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
import com.fendetia.muslim_ramadan.Douaa;
import com.fendetia.muslim_ramadan.Douaa_Handler;
import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_names_play_mp3 extends Fragment implements
		OnClickListener, OnTouchListener, OnCompletionListener,
		OnBufferingUpdateListener {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private InterstitialAd interstitial;
	public String[] god_name;
	public String[] god_link;
	public int position;
	private MediaPlayer mediaPlayer;
	/**
	 * True only after prepare has succeeded for the link at the current position. While it is
	 * true, AsyncPlay skips setDataSource, which a MediaPlayer rejects outside its idle state.
	 */
	private boolean prepared;
	Button btn_play ;
	Button btn_before  ;
	Button btn_after ;
	Button btn_download ;
	Button btn_share  ;
	Activity ac;
	Context cnt;
	RelativeLayout layout;
	private List<Douaa> list_douaa;
	private ProgressDialog pDialog;
	private Douaa_Handler handler;

	private AdView adView;

	private Handler myHandler = new Handler();

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.name_play_mp3, container,
				false);

		cnt = getActivity().getApplicationContext();
		ac = getActivity();
		layout = (RelativeLayout) rootView.findViewById(R.id.ll);

		setHasOptionsMenu(true);
		btn_play = (Button) rootView.findViewById(R.id.playbtn);
		btn_after = (Button) rootView.findViewById(R.id.afterbtn);
		btn_before = (Button) rootView.findViewById(R.id.beforebtn);
		btn_download = (Button) rootView.findViewById(R.id.downloadbtn);
		btn_share = (Button) rootView.findViewById(R.id.sharebtn);
		Typeface roboto_rl = Typeface.createFromAsset(cnt.getAssets(),
				"Roboto-LightItalic.ttf");

		// Copies the selection made elsewhere; later position changes here stay local and are not
		// written back to MainActivity.
		position = MainActivity.position;
		god_name = MainActivity.god_name;
		god_link = MainActivity.god_link;

		CharSequence msg_play = getString(R.string.msg_play);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		// The arrows start hidden at the ends of the list: index 0 has no previous entry, and
		// god_name.length - 1 (for example 98 of 99 names) has no next one.
		if (position == 0) {
			btn_before.setVisibility(View.GONE);
		}

		if (position == god_name.length - 1) {
			btn_after.setVisibility(View.GONE);
		}

		btn_download.setOnClickListener(new Button.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);
				if (conn2 == false) {
					check.connectivityMessage(msg.toString(), ac);
				} else {
					// Replaces this UI thread's StrictMode policy with one that permits
					// everything, so network or disk work run on it is no longer flagged; the
					// policy stays in place after this click.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);

					// The download gets the name and link at the current index, so it follows
					// whatever entry the arrows have moved to.
					new AsyncDownloadMP3(ac, god_name[position],
							god_link[position]).execute();

				}
			}
		});

		btn_share.setOnClickListener(new Button.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);
				if (conn2 == false) {
					check.connectivityMessage(msg.toString(), ac);
				} else {
					CharSequence share = getString(R.string.share);
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					// Shares plain text made of the current name, a space and a fixed link,
					// through a chooser titled with R.string.share.
					i.putExtra(Intent.EXTRA_TEXT, god_name[position]
							+ " "
							+ "https://play.google.com/store/apps/developer?id=ExampleDeveloper ");
					ac.startActivity(Intent.createChooser(i, share));
				}
			}
		});

		btn_play.setOnClickListener(new Button.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				// A new task is made on each tap, since an AsyncTask instance can be executed only
				// once.
				new AsyncPlay(ac).execute();
			}
		});

		btn_after.setOnClickListener(new Button.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				// Reset drops the current stream before the index moves, so audio stops and the
				// next play tap prepares the new link instead of toggling the old one.
				mediaPlayer.reset();
				prepared = false;
				try {
					// Worked example with 3 names: from index 0 a tap gives 1 and shows the
					// previous arrow; a second tap gives 2, which is length - 1, so the next arrow
					// is hidden and this button cannot move past the end.
					position++;
					if (position > 0) {
						btn_before.setVisibility(View.VISIBLE);
					}
					if (position == god_name.length - 1) {
						btn_after.setVisibility(View.GONE);
					}

					// The activity title tracks the current name, and the button goes back to the
					// play icon because nothing is playing after the reset.
					ac.setTitle(god_name[position]);
					btn_play.setBackgroundResource(R.drawable.play);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btn_before.setOnClickListener(new Button.OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {

				mediaPlayer.reset();
				prepared = false;
				try {
					// Mirrors the next handler: with 3 names, a tap from 2 gives 1 and shows the
					// next arrow again, and a second tap gives 0 and hides the previous arrow.
					position--;
					if (position == 0) {
						btn_before.setVisibility(View.GONE);
					}

					if (position < god_name.length - 1) {
						btn_after.setVisibility(View.VISIBLE);
					}

					ac.setTitle(god_name[position]);
					btn_play.setBackgroundResource(R.drawable.play);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return rootView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only the icon changes; the player stays prepared, so the next tap goes straight to
		// start, which on a completed MediaPlayer plays from the beginning.
		btn_play.setBackgroundResource(R.drawable.play);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Inner task that reads and writes the fragment's mediaPlayer, prepared, position and
	 * god_link, so it acts on whatever entry is current when it runs. A non-cancelable spinner
	 * covers the wait for the connectivity check and prepare.
	 */
	public class AsyncPlay extends AsyncTask<String, Void, String> {

		Boolean conn2;
		private ProgressDialog pDialog;
		CheckConnectivity check;
		private Context context;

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
		protected String doInBackground(String... params) {
			check = new CheckConnectivity();
			// Checked in the background and kept in conn2, so onPostExecute can report being
			// offline without checking again.
			conn2 = check.checkNow(ac);
			if (conn2 == true && !prepared) {
				try {
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// prepare blocks until the stream is ready, which is why it runs in
					// doInBackground. Once the link is prepared this is skipped, and
					// onPostExecute toggles, so a tap during playback pauses.
					mediaPlayer.setDataSource(god_link[position]);

					mediaPlayer.prepare();
					prepared = true;
				} catch (Exception e) {
					e.printStackTrace();
					// Returns the player to idle so a later tap can set the data source again;
					// prepared stays false, so onPostExecute starts nothing.
					mediaPlayer.reset();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();

			if (conn2 == false) {
				CharSequence msg = getString(R.string.no_cnx);
				check.connectivityMessage(msg.toString(), cnt);
			}

			// Offline, or the stream could not be prepared: there is nothing to start.
			if (!prepared) return;

			// Toggle: a prepared player that is not playing (new, paused or finished) starts and
			// shows the pause icon. A playing one pauses at its current point and shows the play
			// icon, so the next tap resumes there.
			if (!mediaPlayer.isPlaying()) {

				// play
				mediaPlayer.start();
				btn_play.setBackgroundResource(R.drawable.pause);

			} else {
				// pause
				mediaPlayer.pause();
				btn_play.setBackgroundResource(R.drawable.play);

			}
		}
	}

	@Override
	public void onStop() {
		// Leaving the screen stops the audio and clears prepared, so playback after returning
		// prepares the stream again from the start.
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
		inflater.inflate(R.menu.main_back, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_back, menu);

		super.onCreateOptionsMenu(menu, inflater);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The back item sets the title and swaps Fragment_name_mp3 into content_frame without
		// adding to the back stack; true is returned for every item, handled or not.
		switch (item.getItemId()) {

		case R.id.back:
			CharSequence msg = getString(R.string.allah_name_mp3);
			ac.setTitle(msg);

			Fragment fragment = new Fragment_name_mp3();

			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, fragment).commit();
			} else {
				// error in creating fragment
				Log.e("this is mainActivity", "Error in else case");

			}
			break;

		default:
			break;
		}

		return true;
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
