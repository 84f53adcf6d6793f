/*
 * Plays one audio item at a time from the parallel name and link arrays held in MainActivity's
 * static fields, starting at its static position. The user can step to neighbouring items,
 * download the current one, or share its name with a store link. Each play tap runs AsyncPlay,
 * which prepares the player off the UI thread once per item and then toggles start and pause on
 * the UI thread. The prepared flag is shared by that task, the next/previous handlers and onStop;
 * each of them resets the player and clears the flag so the following tap loads the current link.
 * onStart adds a fresh banner to the layout and onStop removes and destroys it, while the player
 * itself is released in onDestroyView.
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
import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_Nabil_play extends Fragment implements OnClickListener, OnTouchListener, OnCompletionListener, OnBufferingUpdateListener {

	private ProgressDialog pDialog;
	public String[] _name;
	public String[] _link;
	private MediaPlayer mediaPlayer;
	/**
	 * True once the current link has been set and prepared. Every reset of the player must clear
	 * it, or AsyncPlay would skip setDataSource and try to start a player that has no source.
	 */
	private boolean prepared;
	Context cnt;
	Activity ac ; 
	Button btn_play;
	Button btn_after;
	Button btn_before;
	Button btn_download;
	Button btn_share;
	RelativeLayout layout;
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitial;
	private Handler myHandler = new Handler();
	/**
	 * Index into both _name and _link of the item shown. It stays within 0 to length-1 only
	 * because the before and after buttons are hidden at the two ends.
	 */
	public int position;
	Typeface roboto;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.nabil_play_mp3, container, false);
		cnt = getActivity().getApplicationContext();
		ac = getActivity();
		
		layout = (RelativeLayout) rootView.findViewById(R.id.ll);
		btn_play = (Button) rootView.findViewById(R.id.playbtn);
		btn_after = (Button) rootView.findViewById(R.id.afterbtn);
		btn_before = (Button) rootView.findViewById(R.id.beforebtn);
		setHasOptionsMenu(true); 
		btn_download = (Button) rootView.findViewById(R.id.downloadbtn);
		btn_share = (Button) rootView.findViewById(R.id.sharebtn);
		roboto = Typeface.createFromAsset(cnt.getAssets(), "Roboto-LightItalic.ttf");
		
		// Takes the selection and both arrays from MainActivity's static fields; _name and _link
		// are read with the same position, so they must have matching lengths.
		position = MainActivity.position_prophet;
		_name = MainActivity.prophet_name;
		_link = MainActivity.prophet_link;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
 
		// Hides the arrows at the ends so position cannot leave the array. With a single item both
		// are hidden, since 0 also equals length-1.
		if (position == 0) {
			btn_before.setVisibility(View.GONE);
		}
		if (position == _name.length -1) {
			btn_after.setVisibility(View.GONE);
		}
		
		// Download MP3
		btn_download.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View view) {
				
				// Connectivity is checked on the UI thread at tap time; when offline only the
				// message is shown and no download task starts.
				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);

				if (conn2 == false) {

					check.connectivityMessage(msg.toString(), ac);

				} else {
				
				// Replaces the UI thread's StrictMode policy with one that permits every
				// operation, and it stays in effect after this tap.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				// Name and link are read at tap time, so the download follows any earlier next or
				// previous step.
				new AsyncDownloadMP3(ac, _name[position], _link[position]).execute();
				
			}
			}
		});

		// Share App
		btn_share.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View view) {


				CheckConnectivity check = new CheckConnectivity();
				Boolean conn2 = check.checkNow(ac);
				CharSequence msg = getString(R.string.no_cnx);

				if (conn2 == false) {

					check.connectivityMessage(msg.toString(), ac);

				} else {
				
				CharSequence share = getString(R.string.share);				
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// The shared text is the current item's name, then a fixed store link, separated
				// by spaces.
				i.putExtra(Intent.EXTRA_TEXT, _name[position] + " " + "https://play.google.com/store/apps/developer?id=example_developer" + " ");
				ac.startActivity(Intent.createChooser(i, share));
				}
			}
		});

		// Play MP3
		btn_play.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View arg0) {				
					// A new task is made per tap because an AsyncTask instance runs only once; the
					// same task class either prepares and starts, or toggles pause.
					new AsyncPlay(ac).execute();
				}
		});

		// Play Next MP3
		btn_after.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				// Resetting before the index moves returns the player to idle; with prepared
				// cleared, the next play tap sets the new item's link.
				mediaPlayer.reset();
				prepared = false;
				
				try {
					position++;
					// After a forward step position is at least 1, so the previous arrow is shown;
					// e.g. with 5 items, stepping from 3 to 4 also hides next because 4 equals
					// length-1.
					if (position > 0) {
						btn_before.setVisibility(View.VISIBLE);
					}
					if (position == _name.length -1) {
						btn_after.setVisibility(View.GONE);
					}
					ac.setTitle(_name[position]);
					// The play icon is restored because the reset above stopped any playback.
					btn_play.setBackgroundResource(R.drawable.play);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});
		
		// Play Previous MP3
		btn_before.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			@Override
			public void onClick(View v) {
				mediaPlayer.reset();
				prepared = false;
				
				try {
					position--;
					// Mirror of the forward step: at index 0 previous is hidden, and since
					// position is now below the last index, next is shown again.
					if (position == 0) {
						btn_before.setVisibility(View.GONE);
					}
					if (position < _name.length - 1 ) {
						btn_after.setVisibility(View.VISIBLE);
					}
					ac.setTitle(_name[position]);
					btn_play.setBackgroundResource(R.drawable.play);
					
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		});
		return rootView;
	}


	/*----------
	 * AsyncTask
	 ----------*/
	public  class AsyncPlay extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialog;
		private Context context;		
		CheckConnectivity check;
		Boolean conn2;
		
		public AsyncPlay(Context context) {
			this.context = context;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and non-cancelable, so it covers the screen for the whole task and a
			// second play tap cannot start while prepare() blocks.
			pDialog = new ProgressDialog(context);
			CharSequence msg2 =  getString(R.string.msg_play); 
			pDialog.setMessage(msg2);
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			check = new CheckConnectivity();
			// Connectivity is checked on the background thread and kept in conn2 for
			// onPostExecute.
			conn2 = check.checkNow(ac);
			
			if (conn2 == true && !prepared) {			
				try {					
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// setDataSource is accepted only in the idle state, so this runs until the
					// item is prepared; later taps just toggle pause or resume in onPostExecute.
					// A failure is printed and the player reset, so the next tap tries again.
					mediaPlayer.setDataSource(_link[position]);
					// prepare() blocks until the stream is ready to play, which is why it runs
					// here rather than on the UI thread.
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

			 pDialog.dismiss();
			 
			 // The offline message is shown with the application context rather than the activity.
			 if(conn2 == false){
				 CharSequence msg = getString(R.string.no_cnx);
				 check.connectivityMessage(msg.toString(), cnt);
			 }

			// Offline, or the stream could not be prepared: there is nothing to start.
			if (!prepared) return;

			// With a prepared player each tap flips state: the first starts playback and shows the
			// pause icon, the second pauses and shows play again.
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
	public boolean onTouch(View arg0, MotionEvent arg1) {
		
		// Returning false leaves the touch to the view's normal handling.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		
		// The player stays prepared after finishing, so prepared remains true and the next play
		// tap calls start() again, which replays the track from the beginning.
		btn_play.setBackgroundResource(R.drawable.play);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
		
	}

	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	public void onStop() {
		// Leaving the screen stops playback and clears prepared, so returning needs a fresh
		// prepare; the banner added in onStart is removed and destroyed here, keeping one banner
		// per start.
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
		 
		 // Adds the menu holding the back item that onOptionsItemSelected handles.
		 inflater.inflate(R.menu.main_back, menu);	
		 super.onCreateOptionsMenu(menu, inflater);
	    }
	  
	    public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
		  
		 inflater.inflate(R.menu.main_back, menu);		 
		 super.onCreateOptionsMenu(menu, inflater);
	    }
	  	
	  @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	     
	      // Every item, handled or not, is reported as consumed by the final return true.
	      switch (item.getItemId()) {
	      
	            case R.id.back:	            
		            CharSequence msg = getString(R.string.prophet);
		            ac.setTitle(msg);
		    		// Back restores the list title and swaps this fragment out of content_frame
		    		// for the list fragment, which stops and tears down this one through its own
		    		// lifecycle callbacks.
		    		Fragment fragment = new Fragment_Nabil();		    		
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
	  
	  @Override
	    public void onStart() {
	        super.onStart();
	        
	        
	        
	        
	        // Admob Part
	        // Create the banner.
	        adView = new AdView(getActivity());
	        // A new banner is built on every start; onStop must keep removing and destroying it,
	        // or each return to the screen would stack another one in the layout.
	        adView.setAdSize(AdSize.BANNER); // Set the ad size and ad unit ID for the banner.
	        adView.setAdUnitId(AD_UNIT_ID);
	        // Add the banner to the RelativeLayout of the fragment.
	        layout.addView(adView);
	        // Perform an ad request.
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest); // Request an ad to field
	        
	        adView.setAdListener(new AdListener() {
	            public void onAdOpened() {
	            }
	        });
		}

}
