/*
 * Shows a non-cancelable progress dialog, then attaches a CustomListChaarawi adapter built from
 * two parallel string arrays to the given ListView. AsyncTask runs onPreExecute and onPostExecute
 * on the UI thread, with doInBackground between them. doInBackground does no work and returns
 * null, so the dialog is up only briefly. The context must be an Activity, because onPostExecute
 * casts it.
 */
package Async;

import Custom.CustomListChaarawi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListChaarawi extends AsyncTask<String, Void, String> {

    private Context context;
    /**
     * Parallel to Sourah_trans: entry i of each feeds row i, and this array sets the row count.
     */
    String[] Sourah_name;
    String[] Sourah_trans;
    ListView list;
    private ProgressDialog pDialog;

    public AsyncListChaarawi(Context context, ListView list, String[] Sourah_name,String[] Sourah_trans) {
        this.context = context;
        this.list=list;this.Sourah_name=Sourah_name;
        this.Sourah_trans=Sourah_trans;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        final CharSequence msg = context.getString(R.string.msg_play);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(msg);
        pDialog.setIndeterminate(true);
        // Because the dialog is not cancelable, the back key cannot close it; only the dismiss in
        // onPostExecute removes it.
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

        // Throws ClassCastException if context is not an Activity.
        CustomListChaarawi adapter = new CustomListChaarawi((Activity) context,Sourah_name,Sourah_trans );

        list.setAdapter(adapter);

    }
}
