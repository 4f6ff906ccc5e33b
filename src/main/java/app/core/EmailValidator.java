/*
 * Validator for a text input layout that accepts text matching Android's built-in email address
 * pattern; the constructor loads the error and empty-field messages from string resources.
 */
package app.core;

import android.util.Patterns;

import com.firebase.ui.auth.R;
import com.google.android.material.textfield.TextInputLayout;

public class EmailValidator extends BaseValidator {

    public EmailValidator(TextInputLayout textInputLayout) {
        super(textInputLayout);
        errorMessage = layout.getResources().getString(R.string.B);
        emptyMessage = layout.getResources().getString(R.string.D);
    }

    @Override
    protected boolean isValid(CharSequence text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
