/*
 * Shows a blocking progress dialog, then gives the ListView a CustomListDouaa adapter with one row
 * per title. onPreExecute and onPostExecute both run on the UI thread, with doInBackground between
 * them returning null without doing any work. The dialog is dismissed before the adapter is set.
 */
package Async;

import Custom.CustomListDouaa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

public class AsyncListdoua extends AsyncTask<String, Void, String> {

    private Context context;
    String[] Titles;
    /**
     * CustomListDouaa reads only index 0 of this array, so every row gets the same icon.
     */
    private TypedArray Icons;
    ListView list;
    private ProgressDialog pDialog;

    public AsyncListdoua(Context context, ListView list, String[] Titles,TypedArray Icons) {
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
        // Context must be an Activity for this cast.
        CustomListDouaa adapter = new CustomListDouaa((Activity) context,Titles, Icons);

        list.setAdapter(adapter);

    }
}
