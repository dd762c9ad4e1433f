/*
 * Static checks on search text: isNumericInput defers to the character loop in isDigits, while
 * isValidInput tests one whole-string pattern.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

/**
 * Checks on what the user types into the number, code and name searches.
 */
public final class InputValidator {

    /**
     * True when every character is '0' to '9'. An empty string passes, as in PhoneLocator.
     */
    public static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * A code or PIN: digits only.
     */
    public static boolean isNumericInput(String s) {
        return isDigits(s);
    }

    /**
     * A city, country or office name, or a code: letters, digits, spaces and the punctuation that
     * the names in the data use (. , - ' & and brackets).
     */
    public static boolean isValidInput(String s) {
        // matches must cover the whole string and + needs at least one character, so an empty
        // string fails here though isDigits accepts it.
        return s.matches("[A-Za-z0-9 .,'&()\\-]+");
    }
}
