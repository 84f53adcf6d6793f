package com.sylario.formframeworks.forms;

/**
 * A check that takes no input and reports pass or fail.
 */
public interface IValidator {

    /**
     * @return the result of the validation
     */
    public boolean validate();
}
