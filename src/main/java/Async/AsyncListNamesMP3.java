/*
 * Shows a non-cancelable progress dialog, then sets a CustomListNamesMP3 adapter on the ListView
 * with one row per entry in _name. onPreExecute and onPostExecute run on the UI thread, around a
 * doInBackground that returns null without doing any work.
 */
package Async;

import Custom.CustomListNamesMP3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListNamesMP3 extends AsyncTask<String, Void, String> {

    private Context context;
    String[] _name;
    String[] _link;
    ListView list;
    private ProgressDialog pDialog;

    /**
     * The context must be an Activity, since onPostExecute casts it when building the adapter.
     */
    public AsyncListNamesMP3(Context context, ListView list, String[] _name,String[] _link) {
        this.context = context;
        this.list=list;this._name=_name;this._link=_link;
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

        // Each row of the adapter shows one entry of _name.
        CustomListNamesMP3 adapter = new CustomListNamesMP3((Activity) context,_name);

        list.setAdapter(adapter);

    }
}
