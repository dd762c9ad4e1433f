/*
 * Loads CityStdCodes.cityStdCodeData into two hash tables, one from area name to dialing code and
 * one from code to name, and also keeps the names in load order. A name of one or two words is
 * detected by whether the second token is all digits. PhoneLocator.findPrefix builds a new
 * instance for each lookup and writes its result into match.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/*
 * Maps area names to their dialing codes and back
 */


final class PrefixTable {
    Hashtable<String, String> keyByCode = new Hashtable<String, String>();
    Hashtable<String, String> codeByKey = new Hashtable<String, String>();

    String data = CityStdCodes.cityStdCodeData;

    String match;
    ArrayList<String> keys = new ArrayList<String>();

    public PrefixTable() {

        StringTokenizer st = new StringTokenizer(data);
        while (st.hasMoreTokens()) {
            String key = st.nextToken();
            String token2 = st.nextToken();
            if (isDigits(token2)) {
                codeByKey.put(key, token2);
                // If two names share a code, the name loaded last wins, because put replaces the
                // earlier entry.
                keyByCode.put(token2, key);
                keys.add(key);
            } else {
                // two-word name, the code follows as third token
                String code = st.nextToken();
                // The two words are joined with a single space, so a name written as "New Delhi"
                // in the data is stored as "New Delhi".
                key += " " + token2;
                codeByKey.put(key, code);
                keyByCode.put(code, key);
                keys.add(key);
            }
        }
    }

    private static boolean isDigits(String s) {
        int len = s.length();
        for (int i = 0; i < len; i++) {
            if (
                    s.charAt(i) < '0' ||
                            s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
