/*
 * Robolectric tests for the launch path, the round stored picture and the quit prompt. They drive
 * the app through Screens and check views, titles and dialogs.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherFadesInThenOpensMainActivityWithTheDrawer() {
        // Before the splash hands over, its logo is visible with exactly one animation running.
        Splashscreen splash = Screens.splash();
        View logo = splash.findViewById(R.id.img_splash);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(1, shadowOf(logo).getAnimations().size());
        MainActivity main = Screens.follow(splash);
        // With no picture stored, the splash shows the user drawable, finishes, and slides
        // MainActivity in from the left.
        assertEquals(R.drawable.user, shadowOf(((ImageView) splash.findViewById(R.id.user_img)).getDrawable())
                .getCreatedFromResId());
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());

        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // The nine drawer rows match the nine sections in selectItem, and section 0's title is
        // shown first.
        assertEquals(9, drawer.getAdapter().getCount());
        assertEquals("Supplications", drawer.getAdapter().getItem(1));
        assertEquals("Prayer times", main.getTitle().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedPictureIsShownRound() {
        // A 100 by 60 red picture is cropped to its 60 by 60 centre, which is red in the middle
        // and transparent in the corner outside the circle.
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Picture row = new Picture();
        row.set_id(1);
        row.setImage(png.toByteArray());
        // Stored as row 1 before the splash starts, so the splash finds it.
        new Pic_Handler(RuntimeEnvironment.getApplication()).addPic(row);

        ImageView user = (ImageView) Screens.splash().findViewById(R.id.user_img);
        Bitmap shown = ((BitmapDrawable) user.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(30, 30));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity main = Screens.start();
        main.onBackPressed();
        // Declining keeps the activity, while confirming the same prompt finishes it; idle lets
        // the clicks' posted work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals("Quit the app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }
}
