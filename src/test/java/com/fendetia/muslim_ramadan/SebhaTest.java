/*
 * Checks the counting screen opened from drawer row 7. It shows an instruction dialog on entry and
 * another dialog when the counter is tapped before a phrase is chosen. After that, each tap counts
 * with a 500 ms vibration, and the count wraps to zero after 33. pickPhrase opens the screen and
 * picks a phrase row, so a test can start counting at once. text reads a view inside the fragment
 * currently in content_frame.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SebhaTest {

    static String text(MainActivity main, int id) {
        return Screens.text(Screens.content(main).getView(), id);
    }

    static MainActivity pickPhrase(int row) {
        MainActivity main = Screens.start();
        Screens.open(main, 7);
        Screens.tap((ListView) Screens.view(main, R.id.sibha_list), row);
        return main;
    }

    @Test
    public void tapsCountOnceAPhraseIsPicked() {
        MainActivity main = Screens.start();
        Screens.open(main, 7);
        Dialog instruction = ShadowDialog.getLatestDialog();
        assertTrue(instruction.isShowing());
        instruction.dismiss();
        // A tap before any phrase is picked shows a new dialog instead of counting, so the count
        // stays 0.
        Screens.click(main, R.id.img_couv_sibha);
        assertNotSame(instruction, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(main, R.id.nb_txt));

        // Row 1 of the phrase list picks the second phrase, which then appears in sibha_txt.
        Screens.tap((ListView) Screens.view(main, R.id.sibha_list), 1);
        assertEquals("الحمد لله", text(main, R.id.sibha_txt));
        Screens.click(main, R.id.img_couv_sibha);
        Screens.click(main, R.id.img_couv_sibha);
        assertEquals("2", text(main, R.id.nb_txt));
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator reports the length of the latest vibration, here the one from the
        // last tap.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        Screens.leaveAndReturn();
        assertEquals(1, Screens.banners(main));
    }

    @Test
    public void countWrapsToZeroAfter33() {
        MainActivity main = pickPhrase(0);
        // Thirty-three taps reach 33, the 34th shows 0 and the 35th shows 1. The count runs 0 to
        // 33 and then restarts rather than stopping.
        for (int i = 0; i < 33; i++) {
            Screens.click(main, R.id.img_couv_sibha);
        }
        assertEquals("33", text(main, R.id.nb_txt));
        Screens.click(main, R.id.img_couv_sibha);
        assertEquals("0", text(main, R.id.nb_txt));
        Screens.click(main, R.id.img_couv_sibha);
        assertEquals("1", text(main, R.id.nb_txt));
    }
}
