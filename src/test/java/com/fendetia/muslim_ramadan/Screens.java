/*
 * Test helpers that start MainActivity, or start Splashscreen and follow it, under Robolectric,
 * then act on whichever fragment sits in content_frame. They tap drawer rows and list items, click
 * views, pick menu items, and read text, the media player and background art. AsyncTasks are made
 * to run on the calling thread, and most actions end by idling the main looper, so their results
 * are in place when the call returns. The controller kept by start is what leaveAndReturn cycles,
 * so start must come first. The class also fakes going offline and serves stubs/media over local
 * HTTP.
 */
package com.fendetia.muslim_ramadan;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app as its launcher does, and taps through its screens.
 */
final class Screens {

    private static ActivityController<MainActivity> controller;

    /** Splashscreen as the launcher starts it. */
    static Splashscreen splash() {
        // Running AsyncTasks on the calling thread makes their work finish during setup instead of
        // waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(Splashscreen.class).setup().get();
    }

    /** The splash's 6 s, then the MainActivity that its intent names. */
    static MainActivity follow(Splashscreen splash) {
        // The paused main looper is advanced by 6000 ms of virtual time, so the splash's delayed
        // start fires and its intent can be captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the captured intent, as the launcher path would deliver it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** MainActivity alone, with the AsyncTasks run in place and these links playable. */
    static MainActivity start(String... links) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every new player gets EMULATE, so calls made in an invalid state act as on a device
        // rather than with the shadow's default handling.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(EMULATE));
        // Coarse location is granted up front, so the activity can read the last known location
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        for (String link : links) {
            playable(link);
        }
        // setup takes the activity through create, start and resume. The controller is kept for
        // leaveAndReturn.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    static void playable(String link) {
        // Registers the link as a data source lasting 180000 ms with no preparation delay. A
        // player given an unregistered link has no media info from the shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    /** The app sent to the background and brought back, with the screen it showed. */
    static void leaveAndReturn() {
        // Walks the lifecycle the way leaving the app and coming back does, so the pause, stop,
        // restart, start and resume callbacks run again on the same instance.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** The banners in the screen's layout. */
    static int banners(MainActivity main) {
        // Only direct children of ll are counted, so a banner nested deeper is not seen.
        ViewGroup layout = (ViewGroup) view(main, R.id.ll);
        int banners = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            banners += layout.getChildAt(i) instanceof AdView ? 1 : 0;
        }
        return banners;
    }

    /** The content server on its address, serving stubs/media. */
    static HttpServer serve() throws IOException {
        // Binds localhost port 8080. A second serve while one is running cannot bind, which is why
        // callers stop the server in finally.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            Path file = media(exchange.getRequestURI().getPath());
            // A missing file gets a 404 with length -1, meaning no body. An empty file also gets a
            // 404, since only the length is checked.
            byte[] body = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange so the client is not left waiting for the response.
            exchange.close();
        });
        server.start();
        return server;
    }

    static Path media(String path) {
        // The request path is joined under stubs/media, relative to the working directory, so
        // "/wall/1.jpg" maps to stubs/media/wall/1.jpg.
        return Paths.get("stubs/media", path);
    }

    /** The network the app had before going offline. */
    private static NetworkInfo connected;

    static void offline() {
        // The current network is saved before it is cleared so online can restore it. Calling
        // offline twice before online would save null.
        connected = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
    }

    static void online() {
        shadowOf(network()).setActiveNetworkInfo(connected);
    }

    static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The player of the screen shown. */
    static MediaPlayer player(MainActivity main) {
        // Reads the private field mediaPlayer of the shown fragment by reflection. This fails if
        // that fragment has no such field.
        return ReflectionHelpers.getField(content(main), "mediaPlayer");
    }

    /** What the screen's player plays, or null. */
    static DataSource playing(MainActivity main) {
        MediaPlayer player = player(main);
        // A player that is not playing gives null, so a paused or merely prepared track does not
        // count.
        return player.isPlaying() ? shadowOf(player).getDataSource() : null;
    }

    static int art(MainActivity main, int id) {
        // The background drawable's shadow reports the resource id it was created from, so art can
        // be compared by id.
        return shadowOf(view(main, id).getBackground()).getCreatedFromResId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer entry and returns the section it shows. */
    static Fragment open(MainActivity main, int section) {
        // The fragment read afterwards is whatever the click put into content_frame.
        tap((ListView) main.findViewById(R.id.left_drawer), section);
        return content(main);
    }

    static Fragment content(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void tap(AbsListView list, int row) {
        // The row number is passed as both position and id, and the looper is then idled so the
        // click's posted work runs.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    static View view(MainActivity main, int id) {
        // Looks the id up only in the shown fragment's view, so ids outside content_frame, such as
        // the drawer, are not found here.
        return content(main).getView().findViewById(id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(MainActivity main, int id) {
        view(main, id).performClick();
        idle();
    }

    static void menu(MainActivity main, int id) {
        shadowOf(main).clickMenuItem(id);
        idle();
    }
}
