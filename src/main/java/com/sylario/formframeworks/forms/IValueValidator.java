package com.sylario.formframeworks.forms;

/**
 * A check on a single string value, paired with the error text to show.
 */
public interface IValueValidator {

    /**
     * Check if the given value passes the current validator
     *
     * @param value the value to check
     * @return the result of the validation
     */
    public boolean validateValue(String value);

    /**
     * The message used for errors
     */
    public String getErrorMessage();
}
