package com.sylario.formframeworks.rules;

import android.widget.TextView;

import com.sylario.formframeworks.R;
import com.sylario.formframeworks.forms.IValidator;

/**
 * Defines a password field rule.
 *
 * The rule checks if password1 matches password2.
 * The error message is defined in resources as R.string.password_field_rule_error.
 *
 * #see IValidator.java
 */
public class PasswordFieldRule implements IValidator {

  /**
   * The first field; its text is the value the second field must match.
   */
  private TextView password1;

  private TextView password2;

  public PasswordFieldRule(TextView password1, TextView password2) {
    this.password1 = password1;
    this.password2 = password2;
  }

  @Override
  public boolean validate() {
      // A null text counts as an empty string, so two empty fields pass the check.
      String password1 = "";
      if (this.password1.getText() != null) {
        password1 = this.password1.getText().toString();
      }
      String password2 = "";
      if (this.password2.getText() != null) {
        password2 = this.password2.getText().toString();
      }

      if (password1.equals(password2)) {
        return true;
      } else {
        // The error goes on the second field only, and the check is case-sensitive.
        this.password2.setError(this.password2.getContext().getString(R.string.password_field_rule_error));
        return false;
      }
  }
}
