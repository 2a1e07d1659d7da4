package com.ralmenix.mapper.utils;

public class StringUtils {
    public static String isEmptyInit(String str) {
        return isStringEmpty(str) ? "" : str;
    }

    public static String isEmptyInitZero(String str) {
        // Also returns "0" for "null" and "[]", since isStringEmpty treats those as empty.
        return isStringEmpty(str) ? "0" : str;
    }

    /**
     * Determine empty
     */
    public static boolean isStringEmpty(String str) {
        // Null, "", "[]" and the literal "null" all count as empty, so serialized empty lists and
        // null placeholders match.
        return (str == null || "".equals(str) || "[]".equals(str) || str.length() == 0 || "null".equals(str)) ? true
                : false;
    }


    /**
     * Determine the provincial capital
     */
    public static boolean isProvincialCapital(String code) {
        if (!isStringEmpty(code)) {
            // Only these four exact codes return true.
            if ("110000".equals(code) || "120000".equals(code) || "310000".equals(code) || "500000".equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The password must consist only of letters and digits and contain both
     */
    public static boolean isLetterDigit(String code) {
        // code must not be null. For example, "abc123" is true, while "abc" and "abc_1" are false.
        boolean isDigit = false;//whether the code contains a digit
        boolean isLetter = false;//whether the code contains a letter
        for (int i = 0; i < code.length(); i++) {
            if (Character.isDigit(code.charAt(i))) {//a digit was found
                isDigit = true;
            }
            if (Character.isLetter(code.charAt(i))) {//a letter was found
                isLetter = true;
            }
        }

        String regex = "^[a-zA-Z0-9]+$";//only letters and digits
        if (!isDigit || !isLetter || !code.matches(regex)) {
            return false;
        } else {
            return true;
        }
    }
}
