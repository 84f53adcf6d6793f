/*
 * Reuses the parent download unchanged except for the target: the app's Pictures folder and a .jpg
 * extension.
 */
package Async;

import android.content.Context;
import android.os.Environment;

/**
 * Saves the wallpaper at url as name + ".jpg" in the app's external Pictures folder, as
 * AsyncDownloadMP3 saves the audio.
 */
public class AsyncDownloadWall extends AsyncDownloadMP3 {

    public AsyncDownloadWall(Context context, String name, String url) {
        super(context, name, url, Environment.DIRECTORY_PICTURES, ".jpg");
    }
}
