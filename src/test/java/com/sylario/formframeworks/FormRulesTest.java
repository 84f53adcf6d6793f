/*
 * Checks two form checks on plain EditTexts and strings. PasswordFieldRule compares two fields and
 * puts its error only on the second. SizeValueValidator's limits are inclusive and are dropped
 * when negative.
 */
package com.sylario.formframeworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sylario.formframeworks.rules.PasswordFieldRule;
import com.sylario.formframeworks.valuevalidators.SizeValueValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void passwordsMustMatchElseTheSecondFieldShowsThePinnedError() {
        EditText first = new EditText(RuntimeEnvironment.getApplication());
        EditText second = new EditText(RuntimeEnvironment.getApplication());
        PasswordFieldRule rule = new PasswordFieldRule(first, second);
        // Two empty fields count as matching.
        assertTrue(rule.validate());
        first.setText("salam");
        second.setText("salam");
        assertTrue(rule.validate());
        assertNull(second.getError());

        // The comparison is case-sensitive, so a change in the first letter's case alone fails.
        second.setText("Salam");
        assertFalse(rule.validate());
        assertEquals("The two passwords differ", second.getError().toString());
        assertNull(first.getError());
    }

    @Test
    public void sizeIsCheckedWithinTheLimitsThatAreSet() {
        // Both limits are inclusive, so 3 and 8 characters pass while 2 and 9 fail. The message
        // joins the two strings with ". ".
        SizeValueValidator both = new SizeValueValidator(3, 8, "Wrong size", "3 to 8 characters");
        assertFalse(both.validateValue("ab"));
        assertTrue(both.validateValue("abc"));
        assertTrue(both.validateValue("abcdefgh"));
        assertFalse(both.validateValue("abcdefghi"));
        assertEquals("Wrong size. 3 to 8 characters", both.getErrorMessage());

        // A negative minimum removes the lower bound, so "" passes under a maximum of 2. A
        // negative maximum removes the upper bound, so with a minimum of 0 any length passes.
        SizeValueValidator maxOnly = new SizeValueValidator(-1, 2, "e", "h");
        assertTrue(maxOnly.validateValue(""));
        assertFalse(maxOnly.validateValue("abc"));
        assertTrue(new SizeValueValidator(0, -5, "e", "h").validateValue("any length at all"));
    }
}
