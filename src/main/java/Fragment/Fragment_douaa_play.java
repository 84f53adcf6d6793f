/*
 * Plays, downloads, shares and marks as favourite one supplication at a time, and steps through
 * the list with next and previous buttons. The starting index and the name and link arrays come
 * from static fields on MainActivity, and the text comes from a resource array indexed the same
 * way. One MediaPlayer lives from onCreateView to onDestroyView, and AsyncPlay prepares it off the
 * main thread once per item, then toggles play and pause. The prepared flag records whether a
 * source is loaded and is cleared wherever the player is reset: next, previous, onStop or a failed
 * prepare. Favourite state is read and written through Douaa_Handler, and a banner ad is added on
 * each start and removed on each stop.
 */
package Fragment;

import Async.AsyncDownloadMP3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_douaa_play extends Fragment implements View.OnClickListener,
        View.OnTouchListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Parallel arrays indexed by position. douaa_txt needs at least as many entries as douaa_name,
     * since both are read at the same index.
     */
    public String[] douaa_name;
    public String[] douaa_link;
    public String[] douaa_txt;
    /**
     * Index of the current item. The before and after buttons hide themselves at the ends, which
     * keeps it within 0 to douaa_name.length - 1.
     */
    public int position;

    Button btn_play;
    Button btn_before;
    Button btn_after;
    Button btn_download;
    Button btn_share;
    Button btn_like;

    Context cnt;
    Activity ac;

    TextView txt_douaa;

    private ProgressDialog pDialog;
    private MediaPlayer mediaPlayer;
    /**
     * True once the current link has been set and prepared. While it is false, the next AsyncPlay
     * loads the source before playing.
     */
    private boolean prepared;
    private Handler myHandler = new Handler();
    Typeface roboto;

    private Douaa_Handler handler;
    private List<Douaa> list_douaa;

    RelativeLayout layout;

    private InterstitialAd interstitial;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.douaa_play, container,
                false);
        cnt = getActivity().getApplicationContext();
        ac = getActivity();
        layout = (RelativeLayout) rootView.findViewById(R.id.ll);
        douaa_txt = getResources().getStringArray(R.array.douaa_items);
        txt_douaa = (TextView) rootView.findViewById(R.id.douaa_txt_full);
        btn_play = (Button) rootView.findViewById(R.id.playbtn);
        btn_after = (Button) rootView.findViewById(R.id.afterbtn);
        btn_before = (Button) rootView.findViewById(R.id.beforebtn);
        setHasOptionsMenu(true);
        btn_download = (Button) rootView.findViewById(R.id.downloadbtn);
        btn_share = (Button) rootView.findViewById(R.id.sharebtn);
        btn_like = (Button) rootView.findViewById(R.id.importantbtn);
        roboto = Typeface.createFromAsset(cnt.getAssets(),
                "Roboto-LightItalic.ttf");
        // position is copied as an int, so later changes to MainActivity.position do not move this
        // screen.
        position = MainActivity.position;
        douaa_name = MainActivity.douaa_name;
        douaa_link = MainActivity.douaa_link;
        pDialog = new ProgressDialog(ac);
        CharSequence msg = getString(R.string.msg_play);
        String msg2 = douaa_txt[position];
        txt_douaa.setTypeface(roboto);
        txt_douaa.setText(msg2);
        txt_douaa.setMovementMethod(new ScrollingMovementMethod());

        pDialog.setMessage(msg);
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        // One player serves every item, and this fragment is its buffering and completion
        // listener.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);

        handler = new Douaa_Handler(cnt);
        list_douaa = handler.readAllDouaa();
        Boolean test = true;
        // The like icon starts dimmed only when some favourite record has this item's number.
        // Otherwise the layout's default background stays.
        if (list_douaa.size() > 0) {
            for (int i = 0; i < list_douaa.size(); i++) {
                if (position == list_douaa.get(i).getNumero())
                    test = false;
            }
            if (test == false) {
                btn_like.setBackgroundResource(R.drawable.dimmed_rating_important);
            }
        }

        // At the first or last item, the button that would leave the range is hidden. A one-item
        // list hides both.
        if (position == 0) {
            btn_before.setVisibility(View.GONE);
        }

        if (position == (douaa_name.length - 1)) {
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
                // Offline, this shows the no-connection message. Online, it starts
                // AsyncDownloadMP3 with the current item's name and link.
                if (conn2 == false) {
                    check.connectivityMessage(msg.toString(), ac);
                } else {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build();
                    StrictMode.setThreadPolicy(policy);
					new AsyncDownloadMP3(ac, douaa_name[position], douaa_link[position]).execute();

                }
            }
        });

        btn_like.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onClick(View v) {
                // Used only by the confirmation dialog below. The positive button deletes the
                // favourite record for position and restores the plain icon, and the negative
                // button changes nothing.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                handler.delete(position);
                                btn_like.setBackgroundResource(R.drawable.book);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:

                                break;
                        }
                    }
                };

                // The favourites are read again on each tap, so the choice reflects adds and
                // deletes made since the view was created. If the item is not yet a favourite, a
                // record is added with position as its number, and the icon dims only if addDouaa
                // reports success. If it is already a favourite, the user is asked before it is
                // deleted.
                list_douaa = handler.readAllDouaa();
                Boolean test = true;

                for (int i = 0; i < list_douaa.size(); i++) {
                    if (position == list_douaa.get(i).getNumero())
                        test = false;
                }
                if (test == true) {
                    Douaa dd = new Douaa();
                    dd.setNumero(position);
                    Boolean add = handler.addDouaa(dd);
                    if (add == true)
                        btn_like.setBackgroundResource(R.drawable.dimmed_rating_important);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ac);
                    builder.setMessage(R.string.sure)
                            .setPositiveButton(R.string.ok, dialogClickListener)
                            .setNegativeButton(R.string.not, dialogClickListener)
                            .show();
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
                // Offline, the no-connection message replaces the chooser. Online, the current
                // item's name plus a fixed text is sent as plain text through a system chooser
                // titled with R.string.share.
                if (conn2 == false) {
                    check.connectivityMessage(msg.toString(), ac);
                } else {
                    CharSequence share = getString(R.string.share);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, douaa_name[position]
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

				// Each tap runs a new AsyncPlay: the first tap for an item prepares and starts it,
				// and later taps pause and resume it.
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
                // Moves forward one item and updates the like icon, button visibility, title, play
                // icon and text for it. Example: with five names and position 3, position becomes
                // 4, the after button hides and the before button shows. The like icon is
                // refreshed only when at least one favourite exists; with none, it keeps its
                // current background.
                try {
                    position = position + 1;
                    list_douaa = handler.readAllDouaa();
                    Boolean test = true;
                    if (list_douaa.size() > 0) {
                        for (int i = 0; i < list_douaa.size(); i++) {
                            if (position == list_douaa.get(i).getNumero())
                                test = false;
                        }
                        if (test == false)
                            btn_like.setBackgroundResource(R.drawable.dimmed_rating_important);
                        else
                            btn_like.setBackgroundResource(R.drawable.book);
                    }
                    if (position > 0) {
                        btn_before.setVisibility(View.VISIBLE);
                    }
                    if (position == (douaa_name.length - 1)) {
                        btn_after.setVisibility(View.GONE);
                    }
                    ac.setTitle(douaa_name[position]);
                    btn_play.setBackgroundResource(R.drawable.play);
                    String msg2 = douaa_txt[position];

                    txt_douaa.setText(msg2);
                    txt_douaa.setTypeface(roboto);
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
                // Mirrors the next handler: resetting first lets the previous item load as a new
                // source.
                mediaPlayer.reset();
                prepared = false;
                try {
                    // Example: position 1 becomes 0, the before button hides, and because 0 is
                    // below the last index the after button shows again.
                    position = position - 1;
                    list_douaa = handler.readAllDouaa();
                    Boolean test = true;
                    if (list_douaa.size() > 0) {
                        for (int i = 0; i < list_douaa.size(); i++) {
                            if (position == list_douaa.get(i).getNumero())
                                test = false;
                        }
                        if (test == false)
                            btn_like.setBackgroundResource(R.drawable.dimmed_rating_important);
                        else
                            btn_like.setBackgroundResource(R.drawable.book);
                    }
                    if (position == 0) {
                        btn_before.setVisibility(View.GONE);
                    }
                    if (position < (douaa_name.length - 1)) {
                        btn_after.setVisibility(View.VISIBLE);
                    }
                    ac.setTitle(douaa_name[position]);
                    String msg2 = douaa_txt[position];

                    txt_douaa.setText(msg2);
                    txt_douaa.setTypeface(roboto);
                    btn_play.setBackgroundResource(R.drawable.play);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

	/**
	 * Handles one play/pause tap. A blocking dialog shows in onPreExecute, the connectivity check
	 * and any prepare run in doInBackground, and onPostExecute updates the player and button on
	 * the main thread. Its own pDialog shadows the fragment's field.
	 */
	public class AsyncPlay extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialog;
        CheckConnectivity check;
        Boolean conn2;
        private Context context;

        public AsyncPlay(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user waits until the prepare finishes or fails.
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
            // checkNow runs on the worker thread, and conn2 is read later in onPostExecute.
            conn2 = check.checkNow(ac);
            if (conn2 == true && !prepared) {
                try {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // setDataSource is valid only on an idle MediaPlayer, so this runs until the
                    // entry is prepared; later runs skip it and onPostExecute just toggles the
                    // existing playback. A failure is printed and the player reset.
                    mediaPlayer
                            .setDataSource(douaa_link[position]);
                    // prepare() blocks until the stream is ready, which is why it runs in
                    // doInBackground rather than on the main thread.
                    mediaPlayer.prepare();
                    prepared = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayer.reset();

                }
            }

            return null;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            // Offline, the message is shown, but prepared may still be true from an earlier run,
            // so playback can still be toggled below.
            if (conn2 == false) {
                CharSequence msg = getString(R.string.no_cnx);
                check.connectivityMessage(msg.toString(), cnt);
            }

            // Offline, or the stream could not be prepared: there is nothing to start.
            if (!prepared) return;

            // Example: the first tap prepares and starts the item, and the icon becomes pause. The
            // second tap sees isPlaying true, pauses, and the icon becomes play. After the track
            // ends, isPlaying is false, so a tap starts it again.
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
    public void onCompletion(MediaPlayer mp) {
        // Playback ended, so the button goes back to the play icon. prepared stays true.
        btn_play.setBackgroundResource(R.drawable.play);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each touch event unconsumed.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        // Leaving the screen stops the audio and discards the source. prepared and the icon are
        // reset, so a tap after returning prepares the same item again, and the banner from
        // onStart is removed and destroyed.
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
        // Called because onCreateView set setHasOptionsMenu(true).
        inflater.inflate(R.menu.main_back, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_back, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Back restores the list title and replaces this fragment in content_frame with a new
            // Fragment_douaa. The replaced fragment's view is destroyed, and onDestroyView then
            // releases the player.
            case R.id.back:
                CharSequence msg = getString(R.string.Douaa);
                ac.setTitle(msg);
                Fragment fragment = new Fragment_douaa();
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment).commit();
                } else {
                    Log.e("this is mainActivity", "Error in else case");
                }
                break;
            default:

                break;
        }
        // Every item is reported as consumed.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh banner is built on each start, since onStop destroyed the last one, and it is
        // added to the layout before loading.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {

            }

        });
    }

}
