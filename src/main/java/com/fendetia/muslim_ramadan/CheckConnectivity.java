/*
 * Answers whether any network is connected, and shows a given text as a long toast. checkNow keeps
 * no state, so each call asks ConnectivityManager afresh.
 */
package com.fendetia.muslim_ramadan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells whether the device has a connected network, and shows a message when it has none.
 */
public class CheckConnectivity {

	public boolean checkNow(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public void connectivityMessage(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
