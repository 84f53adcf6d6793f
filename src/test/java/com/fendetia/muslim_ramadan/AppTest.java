package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensMainActivityWithTheDrawer() {
        MainActivity main = Screens.launch();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        assertEquals(9, drawer.getAdapter().getCount());
        assertEquals("Supplications", drawer.getAdapter().getItem(1));
        assertEquals("Prayer times", main.getTitle().toString());
    }
}
