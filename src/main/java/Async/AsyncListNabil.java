/*
 * Shows a blocking progress dialog, then gives the ListView a CustomListNabil adapter over the
 * _name array. AsyncTask calls onPreExecute, doInBackground and onPostExecute in that order, and
 * the first and last run on the UI thread. doInBackground returns null without doing any work, and
 * onPostExecute ignores that result.
 */
package Async;

import Custom.CustomListNabil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListNabil extends AsyncTask<String, Void, String> {

    private Context context;
    String[] _name;
    ListView list;
    private ProgressDialog pDialog;

    public AsyncListNabil(Context context, ListView list, String[] _name) {
        this.context = context;
        this.list=list;this._name=_name;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(context);
        final CharSequence msg = context.getString(R.string.msg_play);

        pDialog.setMessage(msg);
        pDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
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
        // The cast requires context to be an Activity; the adapter has one row per entry in _name.
        CustomListNabil adapter = new CustomListNabil((Activity) context,_name );

        list.setAdapter(adapter);

    }
}
