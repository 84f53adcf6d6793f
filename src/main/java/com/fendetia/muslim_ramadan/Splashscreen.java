/*
 * Shows the start screen: a fade-in animation plays on the splash image while the first stored
 * picture, if it has an image, is shown in round form. After six seconds, a posted task closes
 * this activity and opens MainActivity with a slide transition. The animation and Play services
 * callbacks have empty bodies.
 */
package com.fendetia.muslim_ramadan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.List;

public class Splashscreen extends Activity implements Animation.AnimationListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener{
	 
	ImageView img;
	 Animation animFadein ;
	 private Local_Handler handler;
	 private List<Local> list_local;
	 String adr ;
	 double longitude, latitude;
	 static final int RQS_1 = 1;
     TimePicker myTimePicker;
     TimePickerDialog timePickerDialog;
     private Pic_Handler handler_img;
 	private List<Picture> list_pic;
 	byte[] image_b;
	ImageView img_user;
	Bitmap image;
	private Handler delay_handler;

	 
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The Handler is also kept in a field so that onDestroy can remove the pending delayed
			// task.
			final Handler handler = delay_handler = new Handler();
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			setContentView(R.layout.activity_splash);
			img=(ImageView)findViewById(R.id.img_splash);
			img_user=(ImageView)findViewById(R.id.user_img);
			handler_img= new Pic_Handler(this);
		      list_pic = handler_img.readAllPic();
		      // Only the first row read from the database is used; with no rows or a null image,
		      // the user view keeps what the layout gives it.
		      if(list_pic.size()>0){
		  		if(list_pic.get(0).getImage()!=null){
		  			image_b =list_pic.get(0).getImage(); 
		  			image = getImage(image_b);
		  			GraphicsUtil graphicUtil = new GraphicsUtil();
		  			img_user.setImageBitmap(graphicUtil.getRoundedShape(image));
		  			// This second call replaces the bitmap set on the line before, so the circle
		  			// version built with 16 is the one shown.
		  			img_user.setImageBitmap(graphicUtil.getCircleBitmap(image,16));
		  		}
		      }

			
			animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fade_in);
			// The activity itself receives the animation events.
			animFadein.setAnimationListener(this);
			img.setVisibility(View.VISIBLE);
			img.startAnimation(animFadein);
			Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");

			

			// The task runs 6000 ms after onCreate, whether or not the fade-in has ended.
			handler.postDelayed(new Runnable() {
				public void run() {
					// finish runs before startActivity, so pressing back in MainActivity does not
					// return to the splash screen.
					finish();
					Intent i = new Intent(Splashscreen.this, MainActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}, 6000);
		}
		@Override
		protected void onDestroy() {
			// Leaving before the 6 s have passed cancels the opening of MainActivity.
			delay_handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {
			
		}
		@Override
		public void onConnected(Bundle connectionHint) {
		}
		@Override
		public void onDisconnected() {
		}
		
		public Bitmap getImage(byte[] image) {
		    // Decodes the whole array; BitmapFactory returns null when the bytes are not a
		    // supported image format.
		    return BitmapFactory.decodeByteArray(image, 0, image.length);
		}
}
