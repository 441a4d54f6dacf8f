package com.wellaren.lopscoop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.wellaren.lopscoop.common.PromptStrings;

/**
 * Static text checks used across the screens, the password rules of the sign-up and reset forms,
 * and two small helpers (network state, a short toast).
 */
public class StringUtils {
    /** Passwords are 6 to 20 visible ASCII characters without spaces. */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 20;
    private static final String PASSWORD_CHARS = "^[\\x21-\\x7E]+$";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNonEmpty(String str) {
        return isNotEmpty(str);
    }

    public static boolean isValid(String str) {
        return isNotEmpty(str);
    }

    public static boolean isValidCode(String code) {
        return isNotEmpty(code);
    }

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * True when no number was entered: the phone forms send a code only while this is false and
     * otherwise ask for a valid number.
     */
    public static boolean isPhoneEmpty(String phone) {
        return isEmpty(phone);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The message for the password typed so far: too short, too long, bad characters or valid. */
    public static String checkPassword(String password) {
        if (password.length() < PASSWORD_MIN) {
            return PromptStrings.pwShort;
        }
        if (password.length() > PASSWORD_MAX) {
            return PromptStrings.pwLong;
        }
        return password.matches(PASSWORD_CHARS) ? PromptStrings.pwNormal : PromptStrings.pwCharacterException;
    }

    public static String checkPasswordStrength(String password) {
        return checkPassword(password);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PromptStrings.pwNormal.equals(checkPassword(password));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
