/*
 * Follows the launcher path from Splashscreen into MainActivity and prints the title and each
 * drawer item without asserting anything, to show what the app builds at start.
 */
package com.fendetia.muslim_ramadan;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does and prints the main screen. Run by the README's start
 * command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Screens.follow(Screens.splash());
        System.out.println("Title: " + main.getTitle());
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.println("Drawer: " + drawer.getAdapter().getItem(i));
        }
    }
}
