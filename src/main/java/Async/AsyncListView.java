/*
 * Shows a non-cancelable progress dialog, then attaches a CustomList adapter that pairs each title
 * with the icon at the same index in the TypedArray. The dialog opens in onPreExecute and closes
 * in onPostExecute, both on the UI thread. doInBackground returns null without doing any work.
 */
package Async;

import Custom.CustomList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListView extends AsyncTask<String, Void, String> {

    private Context context;
    /**
     * CustomList indexes this by row position, so it needs at least as many entries as Titles.
     */
    private TypedArray Icons;
    ListView list;
    private ProgressDialog pDialog;
    String[] Titles;
    public AsyncListView(Context context, ListView list, String[] Titles,TypedArray Icons) {
        this.context = context;
        this.list=list;
        this.Titles=Titles;
        this.Icons=Icons;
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
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        pDialog.dismiss();
        // Casts context to Activity, so a non-Activity context throws ClassCastException.
        CustomList adapter = new CustomList((Activity) context,Titles, Icons);

        list.setAdapter(adapter);

    }
}
