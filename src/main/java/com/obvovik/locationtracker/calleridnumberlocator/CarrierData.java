package com.obvovik.locationtracker.calleridnumberlocator;

/**
 * Indian mobile number series: the first four digits of a number, the operator that holds the
 * series and the telecom circle it serves.
 */
public final class CarrierData {

    /**
     * Whitespace-separated entries. A prefix from 9200 to 9499 is followed by its location code
     * only, since its operator follows from the range (92 Tata, 93 Reliance, 94 BSNL). Every other
     * prefix is followed by its operator code, then its location code. No code is all digits.
     */
    static String prefixTokens = ""
            + "9810 AT DL 9811 VF DL 9818 AT DL 9868 DP DL 9871 AT DL 9873 VF DL 9891 ID DL "
            + "9899 VF DL 9999 VF DL 9958 AT DL 9717 AT DL 9136 MT DL "
            + "9820 VF MU 9821 LM MU 9819 VF MU 9833 VF MU 9867 AT MU 9869 DP MU 9892 AT MU "
            + "9930 AT MU 9987 AT MU 7021 RJ MU "
            + "9830 VF KO 9831 AT KO 9836 VF KO 9903 AT KO 9163 MT KO "
            + "9840 AT CH 9841 AC CH 9884 VF CH 9962 VF CH "
            + "9842 AC TN 9843 VF TN 9894 AT TN 9865 AT TN "
            + "9844 SP KA 9845 AT KA 9880 AT KA 9886 VF KA 9900 AT KA 9035 TD KA "
            + "9846 VF KL 9847 ID KL 9895 AT KL 9995 AT KL 8547 CC KL "
            + "9848 ID AP 9849 AT AP 9866 AT AP 9885 VF AP 8686 TN AP "
            + "9824 ID GJ 9825 VF GJ 9879 VF GJ 9898 AT GJ "
            + "9822 ID MH 9823 VF MH 9850 ID MH 9890 AT MH 9028 TD MH 8888 ID MH "
            + "9826 ID MP 9827 RC MP 9893 AT MP 9981 AT MP 7000 RJ MP "
            + "9828 VF RJ 9829 AT RJ 9887 AT RJ 9950 AT RJ "
            + "9814 SP PB 9815 AT PB 9872 AT PB 9876 AT PB 9041 PG PB "
            + "9812 ID HR 9813 VF HR 9896 AT HR 8295 VD HR "
            + "9816 AT HP 9805 RG HP "
            + "9906 AT JK 9797 AT JK "
            + "9837 ID UW 9897 AT UW 9927 AT UW 9756 UN UW "
            + "9839 VF UE 9935 AT UE 9838 VF UE 8090 UN UE "
            + "9835 RG BR 9934 AT BR 9955 AT BR 8292 ET BR "
            + "9861 RG OR 9937 AT OR 9853 RG OR "
            + "9832 RG WB 9933 AT WB 9932 AT WB 8016 ST WB "
            + "9854 RG AS 9864 AT AS 9954 AT AS "
            + "9856 RG NE 9862 AT NE 9863 AT NE "
            + "9029 TI MU 9015 VC DL 8652 VG MU 8123 T24 KA 8124 DC TN 8130 SR DL 8331 CG AP "
            + "9212 DL 9213 DL 9220 MU 9224 MU 9225 MH 9228 GJ 9230 KO 9235 UE 9243 KA "
            + "9246 AP 9247 KL 9249 MH 9250 DL 9252 RJ 9258 UW 9266 MP 9279 BR "
            + "9310 DL 9350 DL 9320 MU 9321 MU 9323 MU 9331 KO 9334 BR 9336 UE 9338 OR "
            + "9352 RJ 9356 PB 9358 UW 9370 MH 9374 GJ 9379 MP 9387 KL 9391 AP 9381 CH "
            + "9412 UW 9413 RJ 9414 RJ 9415 UE 9416 HR 9417 PB 9418 HP 9419 JK 9422 MH "
            + "9423 MH 9425 MP 9426 GJ 9427 GJ 9431 BR 9433 KO 9434 WB 9435 AS 9436 NE "
            + "9437 OR 9440 AP 9443 TN 9444 CH 9447 KL 9448 KA 9449 KA 9450 UE 9451 UE "
            + "9452 UE 9460 RJ 9470 BR 9474 WB 9476 WB 9477 WB 9479 MP 9481 KA 9486 TN "
            + "9488 TN 9490 AP 9495 KL 9496 KL 9497 KL 9498 CH 9499 MU ";

    /**
     * One row per operator code: [0] code, [1] operator name, [2] company.
     */
    static String[][] operatorTable = {
            {"ID", "Idea", "Idea Cellular Ltd."},
            {"AT", "Airtel", "Bharti Airtel Ltd."},
            {"CC", "BSNL CellOne", "Bharat Sanchar Nigam Ltd."},
            {"CG", "BSNL CellOne GSM", "Bharat Sanchar Nigam Ltd."},
            {"DC", "Datacom", "Videocon Datacom Solutions Ltd."},
            {"DP", "MTNL Dolphin", "Mahanagar Telephone Nigam Ltd."},
            {"ET", "Etisalat", "Etisalat DB Telecom Pvt. Ltd."},
            {"LM", "Loop Mobile", "Loop Mobile India Ltd."},
            {"MT", "MTS", "Sistema Shyam TeleServices Ltd."},
            {"PG", "Ping", "HFCL Infotel Ltd."},
            {"RC", "Reliance CDMA", "Reliance Communications Ltd."},
            {"RG", "Reliance GSM", "Reliance Communications Ltd."},
            {"SP", "Spice", "Spice Communications Ltd."},
            {"ST", "S Tel", "S Tel Pvt. Ltd."},
            {"T24", "T24 Mobile", "Tata Teleservices Ltd."},
            {"TD", "Tata Docomo", "Tata Teleservices Ltd."},
            {"TI", "Tata Indicom", "Tata Teleservices Ltd."},
            {"UN", "Uninor", "Unitech Wireless Pvt. Ltd."},
            {"VC", "Virgin Mobile CDMA", "Tata Teleservices Ltd."},
            {"VG", "Virgin Mobile GSM", "Tata Teleservices Ltd."},
            {"VF", "Vodafone", "Vodafone India Ltd."},
            {"AC", "Aircel", "Aircel Ltd."},
            {"VD", "Videocon", "Videocon Telecommunications Ltd."},
            {"TN", "Telenor", "Telenor (India) Communications Pvt. Ltd."},
            {"RJ", "Jio", "Reliance Jio Infocomm Ltd."},
            {"SR", "Subrin", "Subrin Telecom"},
    };

    /**
     * One row per telecom circle: [0] code, [1] location, [2] area, [3] region.
     */
    static String[][] locationTable = {
            {"AP", "Andhra Pradesh", "Andhra Pradesh and Telangana", "South"},
            {"AS", "Assam", "Assam", "North East"},
            {"BR", "Bihar", "Bihar and Jharkhand", "East"},
            {"CH", "Chennai", "Chennai", "South"},
            {"DL", "Delhi", "Delhi NCR", "North"},
            {"GJ", "Gujarat", "Gujarat, Daman and Diu", "West"},
            {"HP", "Himachal Pradesh", "Himachal Pradesh", "North"},
            {"HR", "Haryana", "Haryana", "North"},
            {"JK", "Jammu and Kashmir", "Jammu, Kashmir and Ladakh", "North"},
            {"KA", "Karnataka", "Karnataka", "South"},
            {"KL", "Kerala", "Kerala and Lakshadweep", "South"},
            {"KO", "Kolkata", "Kolkata", "East"},
            {"MH", "Maharashtra", "Maharashtra and Goa", "West"},
            {"MP", "Madhya Pradesh", "Madhya Pradesh and Chhattisgarh", "Central"},
            {"MU", "Mumbai", "Mumbai", "West"},
            {"NE", "North East", "Arunachal Pradesh, Manipur, Meghalaya, Mizoram, Nagaland and Tripura", "North East"},
            {"OR", "Odisha", "Odisha", "East"},
            {"PB", "Punjab", "Punjab and Chandigarh", "North"},
            {"RJ", "Rajasthan", "Rajasthan", "North"},
            {"TN", "Tamil Nadu", "Tamil Nadu and Puducherry", "South"},
            {"UE", "Uttar Pradesh (East)", "Uttar Pradesh East", "North"},
            {"UW", "Uttar Pradesh (West)", "Uttar Pradesh West and Uttarakhand", "North"},
            {"WB", "West Bengal", "West Bengal, Sikkim and Andaman and Nicobar", "East"},
    };

    /**
     * The circle's service area category, row for row with locationTable.
     */
    static String[] circleCodes = {
            "A", "C", "C", "Metro", "Metro", "A", "C", "B", "C", "A", "B", "Metro",
            "A", "B", "Metro", "C", "C", "B", "B", "A", "B", "B", "B",
    };

    /**
     * The location line that lists and pop-ups show, row for row with locationTable.
     */
    static String[] areaMessages = {
            "Andhra Pradesh, South India", "Assam, North East India", "Bihar, East India",
            "Chennai, South India", "Delhi, North India", "Gujarat, West India",
            "Himachal Pradesh, North India", "Haryana, North India",
            "Jammu and Kashmir, North India", "Karnataka, South India", "Kerala, South India",
            "Kolkata, East India", "Maharashtra, West India", "Madhya Pradesh, Central India",
            "Mumbai, West India", "North East India", "Odisha, East India", "Punjab, North India",
            "Rajasthan, North India", "Tamil Nadu, South India", "Uttar Pradesh (East), North India",
            "Uttar Pradesh (West), North India", "West Bengal, East India",
    };
}
