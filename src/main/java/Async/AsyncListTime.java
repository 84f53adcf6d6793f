/*
 * Computes prayer times off the UI thread and shows them in a ListView. onPreExecute shows a
 * blocking dialog. doInBackground runs PrayTime.main() on a worker thread, then copies the static
 * lists PrayTime.prayerTimes and prayerNames into fields. onPostExecute, back on the UI thread,
 * dismisses the dialog and builds a Custom_List_Pray_Time adapter from those lists and the icon
 * array.
 */
package Async;

import Custom.Custom_List_Pray_Time;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.PrayTime;
import com.fendetia.muslim_ramadan.R;

import java.util.ArrayList;

public class AsyncListTime extends AsyncTask<String, Void, String> {

    private Context context;
    ListView list;
    /**
     * Set by doInBackground and read by onPostExecute; AsyncTask orders the two calls, so the read
     * sees the value that was set.
     */
    ArrayList<String> prayerTimes ;
    ArrayList<String> prayerNames ;
    private TypedArray Icons;
    private ProgressDialog pDialog;

    public AsyncListTime(Context context, ListView list, TypedArray Icons) {
        this.context = context;
        this.list=list;this.Icons=Icons;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(context);
        final CharSequence msg = context.getString(R.string.msg_play);

        pDialog.setMessage(msg);
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Must run before the two reads below, which take whatever lists PrayTime holds in its
        // static fields once it returns.
        PrayTime.main();
        prayerTimes = PrayTime.prayerTimes;
        prayerNames = PrayTime.prayerNames;
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        pDialog.dismiss();

        // Context must be an Activity; the adapter's row count is prayerTimes.size().
        Custom_List_Pray_Time adapter = new Custom_List_Pray_Time((Activity) context,prayerTimes,prayerNames ,Icons);

        list.setAdapter(adapter);

    }
}
