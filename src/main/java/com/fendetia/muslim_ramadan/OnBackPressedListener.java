/*
 * Callback for handling a back press; BaseBackPressedListener implements it.
 */
package com.fendetia.muslim_ramadan;

public interface OnBackPressedListener {

    public void doBack();

}
