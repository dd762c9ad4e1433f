/*
 * Builds two-way lookup tables between upper-cased country names and their dialing codes from
 * CountryCodes.countryData, which is read as alternating name and code tokens. The names are also
 * kept in load order in countryNames.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class CountryCodeTable {
    Hashtable<String, String> codeToCountry = new Hashtable<String, String>();
    Hashtable<String, String> countryToCode = new Hashtable<String, String>();
    String[] countryNames;
    static String countryData = CountryCodes.countryData;
    public CountryCodeTable() {
        StringTokenizer st = new StringTokenizer(countryData);
        // The array has a fixed size, so data holding more than 239 name/code pairs would throw
        // ArrayIndexOutOfBoundsException at the assignment below.
        countryNames = new String[239];         //239 = total number of countries listed
        int i = 0;
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            String code = st.nextToken();
            s = s.toUpperCase();
            countryToCode.put(s, code);
            codeToCountry.put(code, s);
            countryNames[i++] = s;
        }
    }
}
