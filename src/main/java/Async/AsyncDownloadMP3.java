/*
 * Downloads one address into a file in the app's external files area off the UI thread, behind a
 * dialog the user can't dismiss, then shows the result in a toast. onPreExecute shows the dialog,
 * doInBackground streams the HTTP body to disk, and onPostExecute dismisses that same dialog field
 * and shows either the saved path or a failure text. The arguments passed to execute are ignored.
 * Subclasses choose the folder and extension through the protected constructor.
 */
package Async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.fendetia.muslim_ramadan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the file at link as name + ".mp3" in the app's external Music folder behind a
 * non-cancelable progress dialog, then says where it went, or that it failed.
 */
public class AsyncDownloadMP3 extends AsyncTask<String, Void, String> {

    private Context context;
    String name;
    String link;
    /**
     * Passed to getExternalFilesDir, so it is one of the Environment.DIRECTORY_ constants;
     * extension is appended as given, so it carries its own dot.
     */
    private String folder;
    private String extension;
    private ProgressDialog pDialog;

    public AsyncDownloadMP3(Context context, String name, String link) {
        this(context, name, link, Environment.DIRECTORY_MUSIC, ".mp3");
    }

    protected AsyncDownloadMP3(Context context, String name, String link, String folder, String extension) {
        this.context = context;
        this.name = name;
        this.link = link;
        this.folder = folder;
        this.extension = extension;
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

    /**
     * Returns the saved file's path, or null when the server or the connection failed; a partly
     * written file is removed.
     */
    @Override
    protected String doInBackground(String... params) {
        // Built before the try so the catch can delete it; for the name "Dawn" with the defaults,
        // it is Dawn.mp3 inside the app's Music folder.
        File file = new File(context.getExternalFilesDir(folder), name + extension);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the body; only count bytes are written because the
            // last chunk is usually shorter than 8192.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.close();
            input.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached on a bad address or a read or write failure; delete does no harm when the
            // file was never created.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(final String result) {
        pDialog.dismiss();
        String msg = result == null ? context.getString(R.string.download_failed)
                : context.getString(R.string.msg_download, result);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
