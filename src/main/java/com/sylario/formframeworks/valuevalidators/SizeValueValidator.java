package com.sylario.formframeworks.valuevalidators;

import com.sylario.formframeworks.forms.IValueValidator;

/**
 * Value validator for min and max sizes of a String.
 * The min/max can be set to -1 (or any negative value) if it should not be checked.
 *
 * The validator will check if the value matches the min and max requirements.
 */
public class SizeValueValidator implements IValueValidator {

  private String error;

  private String hint;

  private int minSize;

  private int maxSize;

  public SizeValueValidator(int minSize, int maxSize, String error, String hint) {
    this.error = error;
    this.hint = hint;
    this.minSize = minSize;
    this.maxSize = maxSize;
  }

  @Override
  public boolean validateValue(String value) {
    boolean checksMinSize = true;
    boolean checkMaxSize = true;

    // Any negative limit skips this check, and zero is a real limit. With min 3 and max 8, "ab"
    // fails and "abc" passes.
    if (minSize != -1 && minSize > -1) {
      checksMinSize = value.length() >= minSize;
    }

    if (maxSize != -1 && maxSize > -1) {
      checkMaxSize = value.length() <= maxSize;
    }

    return checkMaxSize && checksMinSize;
  }

  @Override
  public String getErrorMessage() {
    // An error "E" with a hint "H" gives "E. H".
    return error + ". " + hint;
  }
}
