/*
 * Exercises the stores for logins, the single location row, pictures and favourites against the
 * Robolectric application context. Each test builds its own handler and checks both the boolean
 * that each add, update or delete returns and what a read-back gives. Nothing is cleared between
 * calls within a test, so each step depends on the state the steps before it left.
 */
package com.fendetia.muslim_ramadan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginsAreKeptInOrder() throws Exception {
        Authen_Handler store = new Authen_Handler(context);
        for (String name : new String[] { "amina", "yusuf" }) {
            Login_pass login = new Login_pass();
            login.set_login(name);
            login.set_password(name + "-secret");
            // addLogin returns true for each new login. readAllLogin returns rows in insertion
            // order, so index 1 is the second one added.
            assertTrue(store.addLogin(login));
        }
        List<Login_pass> logins = store.readAllLogin();
        assertEquals(2, logins.size());
        assertEquals("yusuf", logins.get(1).get_login());
        // The password is not stored as given: the field holds a Base64 salt and a Base64 derived
        // key joined by ':'. The key is recomputed here with PBKDF2 over HMAC-SHA1 at 100000
        // iterations and 256 bits to show the stored key matches.
        String[] stored = logins.get(1).get_password().split(":");
        byte[] salt = Base64.decode(stored[0], Base64.NO_WRAP);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                new PBEKeySpec("yusuf-secret".toCharArray(), salt, 100000, 256)).getEncoded();
        assertArrayEquals(key, Base64.decode(stored[1], Base64.NO_WRAP));
    }

    @Test
    public void locationRowIsAddedOnceUpdatedAndDeleted() {
        Local_Handler store = new Local_Handler(context);
        assertTrue(store.addLocal(new Local(1, 3.05, 36.75, "Alger")));
        // A second add with id 1 is refused, so there is never more than one location row.
        assertFalse(store.addLocal(new Local(1, 0, 0, "again")));
        // updateRow takes id, longitude, latitude and address in that order, as the read-back
        // shows. An id with no row returns false.
        assertTrue(store.updateRow(1, -7.59, 33.57, "Casablanca"));
        assertFalse(store.updateRow(2, 0, 0, "none"));
        List<Local> rows = store.readAllLocal();
        assertEquals(1, rows.size());
        assertEquals(-7.59, rows.get(0).getLongitude(), 0);
        assertEquals(33.57, rows.get(0).getLatitude(), 0);
        assertEquals("Casablanca", rows.get(0).getAdress());
        // delete returns true only when it removed a row, so a second call on the empty table
        // returns false.
        assertTrue(store.delete());
        assertFalse(store.delete());
    }

    @Test
    public void picturesAreKeptAndUpdatedByColumn() {
        Pic_Handler store = new Pic_Handler(context);
        Picture picture = new Picture();
        picture.set_id(4);
        picture.setImage(new byte[] { 1, 2 });
        picture.setName("me");
        assertTrue(store.addPic(picture));
        // Adding the same id again is refused.
        assertFalse(store.addPic(picture));
        // Image and cover are each updated through their own method and come back separately, so
        // neither update overwrites the other.
        assertTrue(store.updateRowPic_couv(4, new byte[] { 7 }));
        assertTrue(store.updateRowPic(4, new byte[] { 3 }));
        assertTrue(store.updateName(4, "cover"));
        // An id with no row returns false.
        assertFalse(store.updateName(5, "nobody"));
        Picture kept = store.readAllPic().get(0);
        assertEquals(4, kept.get_id());
        assertArrayEquals(new byte[] { 3 }, kept.getImage());
        assertArrayEquals(new byte[] { 7 }, kept.getImage_couv());
        assertEquals("cover", kept.getName());
        assertTrue(store.delete());
        assertEquals(0, store.readAllPic().size());
    }

    @Test
    public void favouritesAreDeletedByNumber() {
        Douaa_Handler store = new Douaa_Handler(context);
        // Two rows share numero 3, and delete(3) removes both, leaving only 5. A repeat returns
        // false because nothing matches. The result of addDouaa is not checked.
        for (int numero : new int[] { 3, 5, 3 }) {
            Douaa douaa = new Douaa();
            douaa.setNumero(numero);
            store.addDouaa(douaa);
        }
        assertTrue(store.delete(3));
        List<Douaa> rows = store.readAllDouaa();
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).getNumero());
        assertFalse(store.delete(3));
    }
}
