/*
 * Validates login input: a phone number must be 5 to 15 digits, and validateUserPasswords returns
 * a code that isValidatePassword turns into a toast message before it checks the length.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks of phone numbers and passwords typed by the user.
 */
public class ValidateParam {

    public static boolean validatePhone(String phone) {
        // matches must fit the whole string, so "12345" passes while "1234", "+8612345" or digits
        // with spaces fail; the empty check also keeps null away from matches.
        return !TextUtils.isEmpty(phone) && phone.matches("\\d{5,15}");
    }

    /** 0 when allowed, 1 for a space, 2 for a Chinese character, 3 for an asterisk. */
    public static int validateUserPasswords(String password) {
        // Null counts as allowed here, because isValidatePassword has already rejected it as
        // empty.
        if (password == null) {
            return 0;
        }
        if (password.contains(" ")) {
            return 1;
        }
        for (int i = 0; i < password.length(); i++) {
            char ch = password.charAt(i);
            if (ch >= '\u4e00' && ch <= '\u9fa5') {
                return 2;
            }
        }
        if (password.contains("*")) {
            return 3;
        }
        return 0;
    }

    public static boolean isValidatePassword(Context context, String password) {
        return isValidatePassword(context, password, com.qzsoup.R.string.msg_password_empty);
    }

    /** Shows emptyResId when empty, the matching message for a refused or short password. */
    public static boolean isValidatePassword(Context context, String password, int emptyResId) {
        if (TextUtils.isEmpty(password)) {
            SingleToast.show(context, emptyResId);
            return false;
        }
        switch (validateUserPasswords(password)) {
            case 1:
                SingleToast.show(context, com.qzsoup.R.string.msg_password_space);
                return false;
            case 2:
                SingleToast.show(context, com.qzsoup.R.string.msg_password_chinese);
                return false;
            case 3:
                SingleToast.show(context, com.qzsoup.R.string.msg_password_asterisk);
                return false;
            default:
                break;
        }
        // Length is checked only after the character rules, so "ab*" shows the asterisk message
        // rather than the length one.
        if (password.length() < 6) {
            SingleToast.show(context, com.qzsoup.R.string.msg_password_length);
            return false;
        }
        return true;
    }
}
