/*
 * Validator for a TextInputLayout whose validate check returns true for any value, including empty
 * text.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public class AlwaysValidTextInputValidator extends TextInputValidator {
    public AlwaysValidTextInputValidator(TextInputLayout view) {
        super(view);
    }

    @Override
    protected boolean validate(CharSequence value) {
        return true;
    }
}
