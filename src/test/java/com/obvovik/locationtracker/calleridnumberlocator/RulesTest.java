/*
 * Robolectric tests that pin down the app's lookup rules and error paths: the mobile-number
 * locator screen, PhoneLocator called directly, the STD, ISD and PIN code screens, contact loading
 * and search, and the call pop-ups with their settings. Each test drives real views through
 * inherited helpers (open, enter, text, startHome, phoneState, dial). It reads results from view
 * texts, drawable resource ids or ShadowToast. Toast checks rely on ShadowToast.reset before the
 * entry, since getLatestToast otherwise still returns an older toast. Pop-up settings saved in one
 * step carry into the calls that follow within the same test.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.telephony.TelephonyManager;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    /**
     * Clears recorded toasts first, so an entry that shows none fails on null rather than passing
     * on an earlier message. The input doubles as the assertion message, so a failure names the
     * entry that broke.
     */
    static void assertToast(Activity activity, String expected, int fieldId, String input, int buttonId) {
        ShadowToast.reset();
        enter(activity, fieldId, input, buttonId);
        assertEquals(input, expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatorFixedRangesTakeTheirOperatorFromThePrefix() {
        MainActivity main = openLocator();
        // Each row holds the typed number, the expected operator and the expected location. The
        // rows cover a leading 0, a +91 prefix and a bare ten-digit number, and all three forms
        // are expected to reach the same prefix lookup.
        String[][] cases = {
                {"09212012345", "TATA Teleservices Ltd.", "Delhi"},
                {"+919320012345", "Reliance Communication Ltd.", "Mumbai"},
                {"9433012345", "Bharat Sanchar Nigam Ltd.", "Kolkata"}};
        // Parallel to cases by index: icons[i] is the drawable expected for cases[i].
        int[] icons = {R.drawable.indicom, R.drawable.rel, R.drawable.cellone};
        for (int i = 0; i < cases.length; i++) {
            enter(main, R.id.editTextPhoneNumber, cases[i][0], R.id.btnTrackNumber);
            assertEquals("Operating Company : " + cases[i][1], text(main, R.id.textViewCompany));
            assertEquals("Location : " + cases[i][2], text(main, R.id.textViewLocation));
            // getCreatedFromResId reports the resource the drawable was loaded from, so the check
            // compares resource ids rather than images.
            assertEquals(icons[i], shadowOf(((ImageView) main.findViewById(R.id.imageProvider))
                    .getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void locatorRejectsWhatIsNoMobileNumber() {
        MainActivity main = openLocator();
        int field = R.id.editTextPhoneNumber, track = R.id.btnTrackNumber;
        assertToast(main, "Please Enter First 4 digit of Your Mobile Number", field, "", track);
        assertToast(main, "Please Enter Only Digits", field, "98a10", track);
        // "+91" alone gets the too-short message rather than the digits-only one, so the test
        // expects the prefix to be set aside before digits are counted.
        assertToast(main, "Please Enter at first first 4 digits of your Mobile Number", field, "+91", track);
        assertToast(main, "Please Enter at first first 4 digits of your Mobile Number", field, "981", track);
        // Eleven digits with no leading 0 or +91 exceed ten. Above, 09212012345 is also eleven
        // characters, yet it is accepted.
        assertToast(main, "Mobile Number Can not exceed 10 Digits", field, "98100123456", track);
        // These two numbers pass every input check, so no toast appears, but they match no
        // operator range, so the company line stays GONE.
        ShadowToast.reset();
        enter(main, field, "6123456789", track);
        enter(main, field, "7999012345", track);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.textViewCompany).getVisibility());
    }

    @Test
    public void phoneLocatorTellsMobileFromLandlineAndRejectsTheRest() {
        PhoneLocator locator = new PhoneLocator();
        // With +91 taken off this is 9845012345, which the test expects to map to Airtel in
        // Karnataka together with the airtel icon.
        assertTrue(locator.lookupMobile("+919845012345"));
        assertEquals("Airtel", locator.operatorName);
        assertEquals("Karnataka, South India", locator.mobileLocation);
        assertEquals(R.drawable.airtel, locator.getOperatorIcon());
        // A fresh PhoneLocator per case keeps fields left by an earlier lookup from swaying the
        // result.
        for (String notMobile : new String[]{"", "98-45", "984", "02212345678", "7999012345"}) {
            assertFalse(notMobile, new PhoneLocator().lookupMobile(notMobile));
        }
        // The same locator that served the mobile lookup now answers the landline one. The two
        // cases use a three-digit code (022) and a four-digit code (0562).
        assertTrue(locator.findPrefix("02212345678"));
        assertEquals("MUMBAI", locator.landlineLocation);
        assertTrue(locator.findPrefix("05621234567"));
        assertEquals("AGRA", locator.landlineLocation);
        // The cases are empty, a code alone, a hyphenated number, and a well-formed digit string
        // that matches no code.
        for (String notLandline : new String[]{"", "022", "022-1234", "0000000000"}) {
            assertFalse(notLandline, new PhoneLocator().findPrefix(notLandline));
        }
    }

    @Test
    public void stdCodesTwoWordCitiesMissesAndBadInput() {
        FragmentSTDCodes std = open(startHome(), R.id.stdcodes, FragmentSTDCodes.class);
        int field = R.id.autoCompleteTextViewCityName, find = R.id.btnFindSTDCode;
        // Lower case and two words; the test expects a match regardless of case.
        enter(std, field, "abu road", find);
        assertEquals("STD Code : 02974", text(std, R.id.textViewResultSTDCode));
        // A name that misses reports the STD code as NOT FOUND. An all-digit entry is treated as a
        // code, and its miss reports the City as NOT FOUND in the same TextView.
        enter(std, field, "Atlantis", find);
        assertEquals("STD Code : NOT FOUND", text(std, R.id.textViewResultSTDCode));
        enter(std, field, "09999", find);
        assertEquals("City : NOT FOUND", text(std, R.id.textViewResultSTDCode));
        // The test expects input made only of spaces to count as empty, and the trailing semicolon
        // to count as invalid.
        assertToast(std, "Please Enter City Name or STD Code", field, "  ", find);
        assertToast(std, "Invalid Input : Please Enter City Name or STD Code", field, "Agra;", find);
    }

    @Test
    public void isdCodesMissesAndBadInput() {
        FragmentISDCodes isd = open(startHome(), R.id.isdcodes, FragmentISDCodes.class);
        int field = R.id.autoCompleteTextViewCountryName, find = R.id.btnFindISDCode;
        enter(isd, field, "999", find);
        assertEquals("Country : NOT FOUND", text(isd, R.id.textViewISDCode));
        assertToast(isd, "Please Enter Country Name or ISD Code", field, "", find);
        assertToast(isd, "Invalid Input : Please Enter Country Name or ISD Code", field, "India?", find);
    }

    @Test
    public void pinCodesNotFoundAndBadInput() {
        FragmentPINCodes pin = open(openLocator(), R.id.PINCodes, FragmentPINCodes.class);
        int field = R.id.autoCompleteTextViewCityNameForPinCode, find = R.id.btnFindPINCode;
        // A miss gives both a toast and a NOT FOUND line. After a digit miss, the line ends in a
        // trailing space that the assertion matches exactly.
        assertToast(pin, "Not Found or Invalid Input", field, "Atlantis", find);
        assertEquals("PIN/ZIP Code : NOT FOUND", text(pin, R.id.textViewPinCode));
        assertToast(pin, "Not Found or Invalid Input", field, "999999", find);
        assertEquals("City : NOT FOUND ", text(pin, R.id.textViewPinCode));
        assertToast(pin, "Please Enter City Name or PIN Code", field, "", find);
        assertToast(pin, "Invalid Input : Please Enter City Name or PIN Code", field, "Agra#", find);
    }

    @Test
    public void homeReadsOnlyContactsWithNumbers() {
        // The second contact goes straight into the contacts table with HAS_PHONE_NUMBER 0 and no
        // phone row, so the static contactList should hold only Asha.
        addContact(1, "Asha", "9810012345");
        ContentValues noNumber = new ContentValues();
        noNumber.put(ContactsContract.Contacts._ID, 2);
        noNumber.put(ContactsContract.Contacts.DISPLAY_NAME, "Bala");
        noNumber.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 0);
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, noNumber);
        startHome();
        assertEquals(1, HomeScreen.contactList.size());
    }

    @Test
    public void contactSearchClearedListsEveryoneAgain() {
        addContact(1, "Asha", "9810012345");
        addContact(2, "Ravi", "9845012345");
        FragmentContacts contacts = open(startHome(), R.id.contacts, FragmentContacts.class);
        ListView list = contacts.findViewById(R.id.listSmartContacts);
        TextView search = contacts.findViewById(R.id.editTextContactSearch);
        // The list is expected to filter as the text changes, with no button press. "zz" matches
        // neither name, and clearing the text brings both back.
        search.setText("zz");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Gives null when no toast has been shown since the last reset, so assertions can tell "no
     * pop-up" from a wrong text.
     */
    static String popUp() {
        return ShadowToast.getLatestToast() == null ? null : toastText(ShadowToast.getLatestToast());
    }

    @Test
    public void callPopUpsForLandlinesTollFreeAndUnknownNumbers() {
        // A ringing landline shows the pop-up. IDLE is expected to cancel that same toast, and a
        // four-digit caller gets none.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "01123456789");
        assertEquals("Landline Call from \nNEW DELHI Landline", popUp());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        ShadowToast.reset();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5555");
        assertNull(ShadowToast.getLatestToast());

        // Outgoing texts differ from incoming ones: the landline text starts with a space, the
        // toll-free text has a double space, and 1800 numbers are named toll free rather than
        // located.
        dial("01123456789");
        assertEquals(" Call to \nNEW DELHI Landline", popUp());
        dial("18001234567");
        assertEquals("Calling  Toll Free Number", popUp());
        ShadowToast.reset();
        dial("5555");
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Clears toasts after saving so that any toast from the save itself is not read later as a
     * call pop-up.
     */
    static void savePopUpSettings(HomeScreen home, boolean incoming, boolean outgoing) {
        Setting setting = open(home, R.id.settings, Setting.class);
        ((RadioButton) setting.findViewById(incoming ? R.id.radioYes : R.id.radioNo)).setChecked(true);
        ((RadioButton) setting.findViewById(outgoing ? R.id.radioYesOut : R.id.radioNoOut)).setChecked(true);
        setting.findViewById(R.id.buttonSettings).performClick();
        ShadowToast.reset();
    }

    @Test
    public void eachSettingSwitchesOnlyItsOwnPopUpOff() {
        HomeScreen home = startHome();
        // Incoming off and outgoing on, then the reverse on the same activity. The second save has
        // to override the first, and each switch must leave the other direction alone.
        savePopUpSettings(home, false, true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9810012345");
        assertNull(popUp());
        dial("9810012345");
        // The outgoing text says "Airtel Number" where the incoming one below says only "Airtel".
        assertEquals("Call to : Airtel Number\nDelhi, North India", popUp());

        savePopUpSettings(home, true, false);
        dial("9810012345");
        assertNull(popUp());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9810012345");
        assertEquals("Call from : Airtel\nDelhi, North India", popUp());
    }
}
