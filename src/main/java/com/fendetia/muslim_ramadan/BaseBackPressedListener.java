/*
 * Handles a back press by clearing the activity's fragment back stack, starting to load an
 * interstitial ad and asking the user to confirm quitting. A yes shows the ad if it has finished
 * loading and then finishes the activity. The interstitial is created only in doBack, so
 * displayInterstitial needs doBack to have run first.
 */
package com.fendetia.muslim_ramadan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BaseBackPressedListener implements OnBackPressedListener {

    private static final String AD_INTERTITIAL_ID ="ca-app-pub-0000000000000000/0000000000" ;
    private final FragmentActivity activity;
    private InterstitialAd interstitial;


    public BaseBackPressedListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    @Override
    public void doBack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, whatever
        // the user answers in the dialog.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A new ad object is made on each back press and replaces any earlier one.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(AD_INTERTITIAL_ID);

// Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

// Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // call the methode displaying the admob interstitial
                        displayInterstitial();
                        // finish runs right after show, whether or not an ad was ready. A no
                        // answer leaves the activity open.
                        activity.finish();


                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.quit).setPositiveButton(R.string.yes, dialogClickListener)
                .setNegativeButton(R.string.no, dialogClickListener).show();

    }
}
