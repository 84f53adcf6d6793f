package com.fendetia.muslim_ramadan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its launcher does, and taps through its screens.
 */
final class Screens {

    /** Splashscreen, its 6 s, then the MainActivity that its intent names. */
    static MainActivity launch() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer entry and returns the section it shows. */
    static Fragment open(MainActivity main, int section) {
        tap((ListView) main.findViewById(R.id.left_drawer), section);
        return content(main);
    }

    static Fragment content(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void tap(AbsListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    static View view(MainActivity main, int id) {
        return content(main).getView().findViewById(id);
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
