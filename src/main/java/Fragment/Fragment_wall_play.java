/*
 * Shows one wallpaper picked from the URL list and index held in MainActivity, and offers buttons
 * to set it as the device wallpaper, download it, or share a text link. onCreateView loads the
 * image through the global ImageLoader and wires the buttons only if a connection is present at
 * that moment; the loading listener stores the finished bitmap in img, which AsyncPlay later reads
 * on a background thread. onStart adds a fresh banner AdView to layout and onStop removes and
 * destroys it, so the two must stay paired. The back menu item swaps this fragment for
 * Fragment_wall.
 */
package Fragment;

import Async.AsyncDownloadWall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.fendetia.muslim_ramadan.CheckConnectivity;
import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

import java.io.IOException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_wall_play extends Fragment {
	
	Button btn_set;
	Button btn_download;
	Button btn_share;
	/**
	 * Null until the loading listener fires, so AsyncPlay must handle a tap that comes before the
	 * image has arrived.
	 */
	Bitmap img ;
	ImageView imageView ;
	Activity ac;
	/**
	 * Index into imageUrls, copied from MainActivity when the view is created; it also names the
	 * downloaded file.
	 */
	int position ;
	Context cnt ;
	Typeface roboto ;
	RelativeLayout layout ;
    private ProgressDialog pDialog;
    private ArrayList<String> imageUrls;
    private Handler myHandler = new Handler();
    private AdView adView;
    private InterstitialAd interstitial;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader;
    // banner ad 
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.wall_play, container, false);
	     // The application context outlives the activity and is used here only to read the font
	     // asset.
	     cnt =  getActivity().getApplicationContext();
	     ac = getActivity();
	     // Assigned before the connectivity check so that onStart and onStop can use it even when
	     // the image was never loaded.
	     layout = (RelativeLayout) rootView.findViewById(R.id.ll);
	     setHasOptionsMenu(true);
	     btn_download =(Button)rootView.findViewById(R.id.downloadbtn);
	     btn_share =(Button)rootView.findViewById(R.id.sharebtn);
	     btn_set = (Button) rootView.findViewById(R.id.set);
	     imageView = (ImageView) rootView.findViewById(R.id.img_wall) ;
	     
	     
	 		CheckConnectivity check = new CheckConnectivity();
	 		// Connectivity is checked once at creation; when offline, no image is loaded and no
	 		// button gets a listener, so the buttons stay inert until the view is rebuilt.
	 		Boolean conn2= check.checkNow(ac);
			CharSequence msg = getString(R.string.no_cnx);
	 		if (!conn2) {
	 			check.connectivityMessage(msg.toString(), ac);
	 		}else {
	 			// Create global configuration and initialize ImageLoader with this configuration
	 			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ac)
	 				.threadPoolSize(3)
	 				.threadPriority(Thread.NORM_PRIORITY - 2)
	 				.memoryCacheSize(1500000)
	 				.denyCacheImageMultipleSizesInMemory()
	 				.discCacheFileNameGenerator(new Md5FileNameGenerator())
	 				.enableLogging()
	 				.build();
	 		// The loader is a process-wide singleton, so this init runs again each time the view
	 		// is created online.
	 		ImageLoader.getInstance().init(config);
	 		imageLoader = ImageLoader.getInstance();
	 	    imageUrls = new ArrayList<String>() ;
	 	    // Points at MainActivity's shared list itself, replacing the empty list built on the
	 	    // line above; position must be a valid index into it or get throws.
	 	    imageUrls = MainActivity.imageUrls ;
	 	   position = MainActivity.position_wall ;
	 	    
				/* Image loading options, applied by default */
				options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.stub_image)
					.showImageForEmptyUri(R.drawable.image_for_empty_url)
					.cacheInMemory()
					.cacheOnDisc()
					.build();
				// Loading is asynchronous: the stub image shows first, and the listener keeps the
				// bitmap in img and fades the view in once it arrives.
				imageLoader.displayImage(imageUrls.get(position), imageView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
						img= loadedImage ;
						 Animation anim = AnimationUtils.loadAnimation(ac, R.anim.fade_in);
					      imageView.setAnimation(anim);
					      anim.start();
					}
				});

		roboto = Typeface.createFromAsset(cnt.getAssets(), "Roboto-LightItalic.ttf");
		 btn_set.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.GINGERBREAD)
				public void onClick(View v) {
					// Rechecked at click time because the connection may have dropped since the
					// view was created.
					CheckConnectivity check = new CheckConnectivity();
					Boolean conn2= check.checkNow(ac);
					CharSequence msg = getString(R.string.no_cnx);
					if (!conn2) {
						check.connectivityMessage(msg.toString(), ac);
					}else {
					// A new task is created per click, since an AsyncTask instance can run only
					// once.
					new AsyncPlay(ac).execute();
					}
				}
			});
		 
		 btn_download.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.GINGERBREAD)
				public void onClick(View v) {
					CheckConnectivity check = new CheckConnectivity();
					Boolean conn2= check.checkNow(ac);
					CharSequence msg = getString(R.string.no_cnx);
					if (!conn2) {
						check.connectivityMessage(msg.toString(), ac);
					}else {
						// Lifts the StrictMode limits on the current thread, which is the UI
						// thread inside a click listener, so disk or network work started from it
						// is not flagged.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);
					// The file title joins "WallPaper " with the index, e.g. position 3 gives
					// "WallPaper 3", alongside the URL at that index.
					new AsyncDownloadWall(ac, "WallPaper "+position,imageUrls.get(position)).execute();
					}
				}
			});
		 btn_share.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.GINGERBREAD)
				public void onClick(View v) {
					CheckConnectivity check = new CheckConnectivity();
					Boolean conn2= check.checkNow(ac);
					CharSequence msg = getString(R.string.no_cnx);
					if (!conn2) {
						check.connectivityMessage(msg.toString(), ac);
					}else {
						CharSequence share = getString(R.string.share);
						CharSequence wall = getString(R.string.wall);
						// Shares only text, the localized wall string plus a store link, not the
						// image itself.
						Intent i = new Intent(Intent.ACTION_SEND);
	            		i.setType("text/plain");
	            		i.putExtra(Intent.EXTRA_TEXT, wall+" https://play.google.com/store/apps/developer?id=sample_developer ");
	            		ac.startActivity(Intent.createChooser(i, share));
					}
				}
			});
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
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
	    	inflater.inflate(R.menu.main_back , menu);
	    	super.onCreateOptionsMenu(menu, inflater);
	    }
	    
	    public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater){
	    	inflater.inflate(R.menu.main_back , menu);
	    	super.onCreateOptionsMenu(menu, inflater);
	    	
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	
	    	int itemId = item.getItemId();
	    	switch (itemId) {
	    	// Restores the title and replaces this fragment in content_frame with the wallpaper
	    	// list.
	    	case R.id.back:
	    		CharSequence msg= getString(R.string.wall);
	    		ac.setTitle(msg);
	    		Fragment fragment = new Fragment_wall();
	    		if (fragment != null) {
	    			FragmentManager fragmentManager = getFragmentManager();
	    			fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	    		} else {
	    			Log.e("this is mainActivity", "Error in else case");
	    		}
	    		break ;
	    	}
			// Returns true for every item, so no menu selection reaches other handlers.
			return true ;
	    	
	    }
		
	    @Override
	    public void onStart() {
	      super.onStart();

			// Create an ad.
		     adView = new AdView(getActivity());
		     adView.setAdSize(AdSize.BANNER);
		     adView.setAdUnitId(AD_UNIT_ID);

		     // Add the AdView to the view hierarchy. The view will have no size
		     // until the ad is loaded.
		     layout.addView(adView);
		    
		     // Create an ad request. Check logcat output for the hashed device ID to
		     // get test ads on a physical device.
		     AdRequest adRequest = new AdRequest.Builder()
		       .build();

		      // Start loading the ad in the background.
		     adView.loadAd(adRequest);

		     adView.setAdListener(new AdListener() {
		       @Override
		       public void onAdOpened() {
		       }
		     });
	    }
	    
	    /**
	     * Sets the bitmap already shown on screen as the system wallpaper off the UI thread, with
	     * a blocking progress dialog in front of it.
	     */
	    public class AsyncPlay extends AsyncTask<String, Void, String> {
		    private Context context;
		    private ProgressDialog pDialog;
     	    /**
     	     * Written in doInBackground and read in onPostExecute, which runs after it, so both
     	     * are set by then.
     	     */
     	    CheckConnectivity check ;
     	    Boolean conn2 ;
		    public AsyncPlay(Context context) {
		        this.context = context;

		    }
	    	 @Override
	         protected void onPreExecute() {
	             super.onPreExecute();
	             pDialog = new ProgressDialog(context);
	     		CharSequence msg2 = getString(R.string.msg_lod);
	     		pDialog.setMessage(msg2);
	             pDialog.setIndeterminate(true);
	             pDialog.setCancelable(false);
	             pDialog.show();
	         }

	         @Override
	         protected String doInBackground(String... params) {
	        	 check = new CheckConnectivity();
 			    conn2= check.checkNow(context);
	 			if (conn2) {
	        	 try {
				Bitmap bitmap = img ;
				// Tapped before the image loaded: there is nothing to set.
				if (bitmap == null) return null;
				DisplayMetrics metrics = new DisplayMetrics();
		        // Uses the activity's window to read the current screen size in pixels.
		        ac.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        int height = metrics.heightPixels;
		        int width = metrics.widthPixels;
		        // The wallpaper manager is fetched with the context the task was given.
		        WallpaperManager wm = WallpaperManager.getInstance(context);
		        try {
		           wm.setBitmap(bitmap);
		           // Called after setBitmap, so the size hint accompanies a wallpaper that is
		           // already set.
		           wm.suggestDesiredDimensions(width, height);
		           // The only non-null return, so a null result means offline, no bitmap yet, or a
		           // failure while setting.
		           return getString(R.string.msg_set);
		        }
		        catch (IOException e) {
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
	 			}
	 			return null ;
	         }

	         @Override
	         protected void onPostExecute(String result) {
	              // Dismissed first so the dialog is never left showing, whatever the outcome.
	              pDialog.dismiss();
	              
	              // When offline, the connectivity message is shown instead of a toast.
	              if (!conn2) {
					CharSequence msg = getString(R.string.no_cnx);
					check.connectivityMessage(msg.toString(), context);
				} else {
					// Only a wallpaper that was set returns its message.
					CharSequence msg = result != null ? result : getString(R.string.msg_not_set);
					Toast.makeText(context, msg,
							Toast.LENGTH_SHORT).show();
				}
	            }
	         
			}
}
