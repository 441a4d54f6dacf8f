/*
 * Validates text fields and, when a check fails, focuses the field and shows a message taken from
 * the app's string resources through LopscoopApp. checkEmail, checkPhone and checkMaxLength all
 * run checkNotEmpty first, so an empty field always gets the "required" message instead of a
 * format error.
 */
package com.wellaren.lopscoop.util;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;

/**
 * The type Input validator.
 */
public class InputValidator {
    /**
     * Sets required error.
     *
     * @param textInputLayout the text input layout
     */
    public static void setRequiredError(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.getEditText();
        assert editText != null;
        editText.requestFocus();
        // Marks the layout's inner EditText as required without checking its content.
        editText.setError(LopscoopApp.getInstance().getString(R.string.not_null));
    }

    /**
     * Check not empty boolean.
     *
     * @param et the et
     * @return the boolean
     */
    public static boolean checkNotEmpty(EditText et) {
        boolean valid = true;
        // Whitespace-only input counts as empty because the text is trimmed first.
        if (et.getText() == null || et.getText().toString().trim().length() <= 0) {
            valid = false;
            et.requestFocus();
            et.setError(LopscoopApp.getInstance().getString(R.string.not_null));
        }
        return valid;
    }

    /**
     * Check email boolean.
     *
     * @param et the et
     * @return the boolean
     */
    public static boolean checkEmail(EditText et) {
        boolean valid = false;
        if (checkNotEmpty(et)) {
            if (et.getText().toString().matches("^\\w.+@\\w[\\w-]*(\\.[\\w-]+)*\\.[a-zA-Z]{2,}")) {
                valid = true;
            } else {
                et.requestFocus();
                et.setError(LopscoopApp.getInstance().getString(R.string.please_enter_a_valid_email_address));
            }
        }
        return valid;
    }

    public static boolean isValidEmail(String target) {
        String EMAIL_PATTERN =
                "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        // Empty input returns false without matching; both the user part and the domain must start
        // and end with a letter or digit.
        return StringUtils.isEmpty(target) ? false : target.matches(EMAIL_PATTERN);
    }

    /**
     * Check phone boolean.
     *
     * @param et the et
     * @return the boolean
     */
    public static boolean checkPhone(EditText et) {
        boolean valid = false;
        if (checkNotEmpty(et)) {
            String input = et.getText().toString();
            // Digit-only input with at least one non-zero digit must be exactly ten digits, for
            // example "5551234567" passes and "123" fails; no error message is set in either case.
            if (input.matches("^[0-9]*[1-9][0-9]*$")) {
                valid = input.length() == 10;
            } else {
                // Anything else, including all zeros, is accepted only as an email address.
                valid = isValidEmail(input);
            }
        }
        return valid;
    }

    /**
     * Check max length boolean.
     *
     * @param et        the et
     * @param maxLength the max length
     * @return the boolean
     */
    public static boolean checkMaxLength(EditText et, int maxLength) {
        boolean valid = false;
        if (checkNotEmpty(et)) {
            // Length is counted on the untrimmed text, so leading and trailing spaces count.
            int length = et.getText().toString().length();
            if (length > maxLength) {
                et.requestFocus();
                // For example, with maxLength 5 and "abcdef" the message reads "No more than 5
                // characters. Your current length of 6 characters".
                et.setError("No more than " + maxLength + " characters. Your current length of " + length + " characters");
            } else {
                valid = true;
            }
        }
        return valid;
    }
}
