/*
 * Resolves a phone number to a place and a carrier using the CarrierData tables and a PrefixTable.
 * findPrefix matches the number's first two to four digits against dialing codes and stores the
 * area in landlineLocation. lookupMobile matches the first four digits against
 * CarrierData.prefixTokens and fills operatorName, companyName, areaName, mobileLocation and
 * operatorCode. Results are kept in instance fields, so callers read them after a call returns
 * true, and getOperatorIcon relies on the operatorCode left by lookupMobile. Both lookups trim the
 * input and drop a leading '+' with a two-digit country code, or a leading '0', before checking
 * it.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import java.util.StringTokenizer;

public final class PhoneLocator {

    String landlineLocation;

    String companyName = "";

    /**
     * A value of -1 means no carrier has been identified, and -2, -3 and -4 are carriers fixed by
     * prefix range. Zero or above is a row index into operatorTable; lookupMobile replaces the
     * transient -5 before it returns.
     */
    int operatorCode = -1;

    /**
     * Only findPrefix sets this flag, and nothing resets it to false.
     */
    boolean found = false;

    String[][] areaTable = CarrierData.locationTable;

    String areaName = "NOTFOUND";

    String[][] operatorTable = CarrierData.operatorTable;

    String operatorName = "NOTFOUND";

    /**
     * lookupMobile scans this token by token, so any token equal to the four-digit key counts as a
     * match. The token after a match is an area code for the 9200–9499 ranges; otherwise it is an
     * operator code followed by an area-code token.
     */
    String rangeData = CarrierData.prefixTokens;

    boolean valid = false;

    String mobileLocation = "Location Not Found";

    /**
     * Stores the area name for the number's dialing code in landlineLocation. Any exception,
     * including a null or whitespace-only number, ends in false.
     */
    public boolean findPrefix(final String number) {
        String mNo = number;
        int len = 0;
        try {
            // This check runs before trim, so only an exactly empty string returns here. A
            // whitespace-only string fails at charAt(0) and ends in the catch.
            if (mNo.equals("")) {
                return false;
            }
            mNo = mNo.trim();
            if (mNo.charAt(0) == '+' || mNo.charAt(0) == '0') {
                mNo = stripCountryPrefix(mNo);
            }
            if (!isDigits(mNo))
            //invalid no. so, return false
            {
                return false;
            }
            len = mNo.length();


            // Four digits are needed because key3 reads charAt(3).
            if (len < 4)
            //invalid no. so, return false
            {
                return false;
            }
            // A new PrefixTable is built on each call, so the city data is tokenized again every
            // time.
            PrefixTable pt = new PrefixTable();
            boolean success = false;
            String key1 = "" + mNo.charAt(0) + mNo.charAt(1);
            String key2 = "" + mNo.charAt(0) + mNo.charAt(1) + mNo.charAt(2);
            String key3 = "" + mNo.charAt(0) + mNo.charAt(1) + mNo.charAt(2) + mNo.charAt(3);

            // The shortest code is tried first. For 0112345678, the leading '0' is stripped and
            // "11" is tried before "112" and "1123".
            if (pt.keyByCode.containsKey(key1)) {
                pt.match = pt.keyByCode.get(key1);
                success = true;
            }
            else if (pt.keyByCode.containsKey(key2)) {
                pt.match = pt.keyByCode.get(key2);
                success = true;
            }
            else if (pt.keyByCode.containsKey(key3)) {
                pt.match = pt.keyByCode.get(key3);
                success = true;
            }

            if (!success) {
                return false;
            }
            else {
                landlineLocation = pt.match;
                found = true;
                return true;
            }
        }
        catch (Exception exc) {
            return false;
        }
    }

    /**
     * Unlike findPrefix, this method has no try/catch, so a null number or one that is only
     * whitespace throws. Only valid is reset at the start, and the other result fields keep values
     * from earlier calls until a match overwrites them.
     */
    public boolean lookupMobile(final String number) {
        valid = false;
        String mNo = number;
        if (mNo.equals("")) {
            return false;
        }
        mNo = mNo.trim();
        // Both "+919876543210" and "09876543210" become "9876543210".
        if (mNo.charAt(0) == '+' || mNo.charAt(0) == '0') {
            mNo = stripCountryPrefix(mNo);
        }
        if (!isDigits(mNo))
        //invalid no. is entered so, return false
        {
            return false;
        }
        int len = mNo.length();
        if (len < 4)
        //invalid no. is entered so, return false
        {
            return false;
        }
        char first = mNo.charAt(0);
        // Numbers whose first digit is 0 to 6 are rejected before the table scan.
        if (first < '7')
        //mobile numbers start with 7 or higher
        {
            return false;
        }
        String key = "";
        // The key is the first four digits, for example "9876".
        for (int i = 0; i < 4; i++) {
            key += mNo.charAt(i);
        }
        StringTokenizer st = new StringTokenizer(rangeData);
        while (st.hasMoreTokens()) {
            String prefix = st.nextToken();
            if (prefix.equalsIgnoreCase(key)) {
                String from = st.nextToken();
                // The key holds four checked digits, so parseInt cannot fail here. For example,
                // 9350 gives -3, while 9876 falls outside 9200–9499 and gives -5, which leads to
                // the operatorTable lookup below.
                int i = Integer.parseInt(key);
                if ((i >= 9200) && (i <= 9299)) {
                    operatorCode = -2;
                }
                else if ((i >= 9300) && (i <= 9399)) {
                    operatorCode = -3;
                }
                else if ((i >= 9400) && (i <= 9499)) {
                    operatorCode = -4;
                }
                else {
                    operatorCode = -5;
                }

                if (operatorCode == -1) {           //for landlines
                    valid = false;
                }
                else if (operatorCode == -2) {        //for Indicom
                    operatorName = "Indicom";
                    companyName = "TATA Teleservices Ltd.";
                    areaName = findArea(from);
                    valid = true;
                }
                else if (operatorCode == -3) {        //for Reliance
                    operatorName = "Reliance";
                    companyName = "Reliance Communication Ltd.";
                    areaName = findArea(from);
                    valid = true;
                }
                else if (operatorCode == -4) {        //for Cellone
                    operatorName = "BSNL";
                    companyName = "Bharat Sanchar Nigam Ltd.";
                    areaName = findArea(from);
                    valid = true;
                }
                else {
                    // In this branch, from is an operator code. operatorCode becomes its row in
                    // operatorTable, or -1, and the area code is the token after it.
                    operatorCode = indexOfOperator(from);
                    if (operatorCode == -1) {
                        valid = false;
                    }
                    else {
                        operatorName = operatorTable[operatorCode][1];
                        companyName = operatorTable[operatorCode][2];
                        areaName = findArea(st.nextToken());
                        valid = true;
                    }
                }
                // The method returns at the first matching token, and later tokens are never
                // examined.
                return valid;
            }
        }
        // No token matched, so valid is still false.
        return valid;
    }

    /**
     * Maps operatorCode to a drawable resource ID. The codes -1 to -4 have fixed icons; otherwise
     * the short code in column 0 of that operatorTable row decides the icon. Several codes share
     * an icon: CC and CG share cellone, and RC and RG share rel.
     */
    public int getOperatorIcon() {
        int iconID = R.drawable.indicom;

        if (operatorCode == -1) {
            iconID = R.drawable.landline;
        }
        else if (operatorCode == -2) {
            iconID = R.drawable.indicom;
        }
        else if (operatorCode == -3) {
            iconID = R.drawable.rel;
        }
        else if (operatorCode == -4) {
            iconID = R.drawable.cellone;
        }
        else if (operatorTable[operatorCode][0].equals("ID")) {
            iconID = R.drawable.idea;
        }
        else if (operatorTable[operatorCode][0].equals("AT")) {
            iconID = R.drawable.airtel;
        }
        else if (operatorTable[operatorCode][0].equals("CC")) {
            iconID = R.drawable.cellone;
        }
        else if (operatorTable[operatorCode][0].equals("CG")) {
            iconID = R.drawable.cellone;
        }
        else if (operatorTable[operatorCode][0].equals("DC")) {
            iconID = R.drawable.datacom;
        }
        else if (operatorTable[operatorCode][0].equals("DP")) {
            iconID = R.drawable.dolphin;
        }
        else if (operatorTable[operatorCode][0].equals("ET")) {
            iconID = R.drawable.elislat;
        }
        else if (operatorTable[operatorCode][0].equals("LM")) {
            iconID = R.drawable.loop;
        }
        else if (operatorTable[operatorCode][0].equals("MT")) {
            iconID = R.drawable.mts;
        }
        else if (operatorTable[operatorCode][0].equals("PG")) {
            iconID = R.drawable.ping;
        }
        else if (operatorTable[operatorCode][0].equals("RC")) {
            iconID = R.drawable.rel;
        }
        else if (operatorTable[operatorCode][0].equals("RG")) {
            iconID = R.drawable.rel;
        }
        else if (operatorTable[operatorCode][0].equals("SP")) {
            iconID = R.drawable.spice;
        }
        else if (operatorTable[operatorCode][0].equals("ST")) {
            iconID = R.drawable.stel;
        }
        else if (operatorTable[operatorCode][0].equals("T24")) {
            iconID = R.drawable.t24;
        }
        else if (operatorTable[operatorCode][0].equals("TD")) {
            iconID = R.drawable.docomo;
        }
        else if (operatorTable[operatorCode][0].equals("TI")) {
            iconID = R.drawable.indicom;
        }

        else if (operatorTable[operatorCode][0].equals("UN")) {
            iconID = R.drawable.uni;
        }
        else if (operatorTable[operatorCode][0].equals("VC")) {
            iconID = R.drawable.virgin;
        }
        else if (operatorTable[operatorCode][0].equals("VG")) {
            iconID = R.drawable.virgin;
        } else if (operatorTable[operatorCode][0].equals("VF")) {
            iconID = R.drawable.voda;
        } else if (operatorTable[operatorCode][0].equals("AC")) {
            iconID = R.drawable.aircel;
        } else if (operatorTable[operatorCode][0].equals("VD")) {
            iconID = R.drawable.videocon;
        } else if (operatorTable[operatorCode][0].equals("TN")) {
            iconID = R.drawable.telenor;
        } else if (operatorTable[operatorCode][0].equals("RJ")) {
            iconID = R.drawable.jio;
        }else if (operatorTable[operatorCode][0].equals("SR")) {
            iconID = R.drawable.subrin;
        } else {
            // An unrecognized column-0 code returns the literal 1 instead of an R.drawable ID.
            iconID = 1;
        }
        return iconID;
    }

    /**
     * Linear search. On a hit it also copies CarrierData.areaMessages at the same index, so the
     * two arrays must stay aligned. On a miss mobileLocation keeps its previous value.
     */
    private String findArea(final String areaCode) {
        for (int i = 0; i < areaTable.length; i++) {
            if (areaTable[i][0].equals(areaCode)) {
                mobileLocation = CarrierData.areaMessages[i];
                return areaTable[i][1];
            }
        }
        // On a miss, lookupMobile stores this null in areaName while still setting valid to true.
        return null;
    }

    /**
     * Returns the first row whose column 0 equals opCode, or -1. lookupMobile stores that row as
     * operatorCode, and getOperatorIcon later indexes operatorTable with it.
     */
    private int indexOfOperator(final String opCode) {
        for (int i = 0; i < operatorTable.length; i++) {
            if (operatorTable[i][0].equals(opCode)) {
                return i;
            }
        }
        return -1; //not found
    }

    /**
     * Accepts only the ASCII digits 0 to 9. An empty string passes, and the callers then reject it
     * by the length check.
     */
    private static boolean isDigits(final String s) {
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

    // Drops a leading '+' with a two-digit country code, or a leading '0'
    private static String stripCountryPrefix(final String nmbr) {
        int len = nmbr.length();
        String num = "";
        // This assumes a two-digit country code: "+919876543210" is copied from index 3 and
        // becomes "9876543210". An input of three characters or fewer yields "".
        if (nmbr.charAt(0) == '+') {
            for (int i = 3; i < len; i++) {
                num += nmbr.charAt(i);
            }
        }

        // Only one leading '0' is dropped, so "0091987..." becomes "091987...".
        if (nmbr.charAt(0) == '0') {
            for (int i = 1; i < len; i++) {
                num += nmbr.charAt(i);
            }

        }
        return num;
    }



}
