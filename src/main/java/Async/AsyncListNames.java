/*
 * Shows a progress dialog, then binds a CustomListNames adapter built from three parallel arrays
 * of names to the ListView. The dialog is created and shown in onPreExecute and dismissed in
 * onPostExecute, both on the UI thread. doInBackground returns null without doing any work. The
 * context passed in must be an Activity, because onPostExecute casts it.
 */
package Async;

import Custom.CustomListNames;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListNames extends AsyncTask<String, Void, String> {

    private Context context;
    /**
     * Sets the row count; allah_name_trans and allah_name_eng are read at the same index, so each
     * must be at least this long.
     */
    String[] allah_name_arab;
    ListView list;
    private ProgressDialog pDialog;
    String[] allah_name_trans;
    String[] allah_name_eng;

    public AsyncListNames(Context context, ListView list, String[] allah_name_arab,String[] allah_name_trans,String[] allah_name_eng) {
        this.context = context;
        this.list=list;
        this.allah_name_arab=allah_name_arab;
        this.allah_name_trans=allah_name_trans;
        this.allah_name_eng=allah_name_eng;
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

        // Passing a non-Activity context here throws ClassCastException.
        CustomListNames adapter = new CustomListNames((Activity) context,allah_name_arab,allah_name_trans,allah_name_eng );

        list.setAdapter(adapter);

    }
}
