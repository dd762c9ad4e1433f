/*
 * End-to-end Robolectric tests that reach each feature through the screens, clicks and broadcasts
 * the app itself uses, starting from Splash via the AppTestBase helpers. Each test seeds contacts
 * or calls first, then navigates, types and clicks, and reads the resulting views, intents,
 * dialogs, toasts and preferences. Lookups exercise the CarrierData tables: prefix 9810 gives
 * operator AT and circle DL, and prefix 9433, in the 9200 to 9499 range, gives circle KO alone.
 * Static state such as HomeScreen.contactList and HomeScreen.prefs is read directly after the
 * screens set it.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** One test for each of the app's jobs, reached the way the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTestBase {

    /**
     * Noon of the current local day, so a call an hour earlier still falls on today and one three
     * days back does not; seconds and milliseconds keep the values they had when the class loaded.
     */
    static final long NOON_TODAY;

    static {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        NOON_TODAY = noon.getTimeInMillis();
    }

    @Test
    public void launchOpensHomeWithContactsAndPrivacyNoticeUntilAccepted() {
        // Seeded before Splash, since HomeScreen fills contactList from the provider while it sets
        // up.
        addContact(1, "Asha", "9810012345");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing starts at once; HomeScreen appears only after the 1.5 s delay, and Splash then
        // finishes itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(HomeScreen.class, next).setup();
        assertEquals(1, HomeScreen.contactList.size());
        assertEquals("Asha", HomeScreen.contactList.get(0).get("name"));
        assertEquals("9810012345", HomeScreen.contactList.get(0).get("number"));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // The privacy notice shows on first launch while the agreement flag is still false.
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("We don't collect"));
        assertFalse(PhotoEditorApplication.isAgreed());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) lets the button's handler and anything it posted run before the flag is read.
        idle(0);
        assertTrue(PhotoEditorApplication.isAgreed());
        // A second phone for contact 1 checks that contactList is rebuilt rather than appended to:
        // appending would put the first number at index 1 again.
        addPhone(1, "9433012345");
        InterstitialLoader.interstitialAd = null;
        Robolectric.buildActivity(HomeScreen.class, next).setup();
        // After acceptance no new dialog is shown, so the latest one is still the accepted notice.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("9810012345", HomeScreen.contactList.get(0).get("number"));
        assertEquals("9433012345", HomeScreen.contactList.get(1).get("number"));
    }

    @Test
    public void homeMenuOpensEachScreenAndTheLinks() {
        HomeScreen home = startHome();
        InterstitialLoader.interstitialAd = null;
        int[] icons = {R.id.search, R.id.contacts, R.id.calllogs, R.id.stdcodes, R.id.isdcodes, R.id.settings};
        Class<?>[] screens = {MainActivity.class, FragmentContacts.class, FragmentCallLogs.class,
                FragmentSTDCodes.class, FragmentISDCodes.class, Setting.class};
        for (int i = 0; i < icons.length; i++) {
            // asSubclass turns each Class<?> into an Activity class for open, and throws if an
            // entry is not an Activity.
            open(home, icons[i], screens[i].asSubclass(Activity.class));
        }
        String pkg = "com.MobileNumberTrackerLocation.MobileNumberTracker";
        home.findViewById(R.id.rateapp).performClick();
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());

        // no store app: only the web page resolves
        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        // Only the web page gets a handler, and checkActivities(true) makes starting an unhandled
        // intent throw, so the app's fallback to the web address is what gets recorded.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rateapp).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());

        // Checks go off again so the promo intent is recorded without a registered handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        home.findViewById(R.id.TextView01).performClick();
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertEquals("https://www.app-homepage.example", promo.getDataString());
    }

    @Test
    public void locatorShowsOperatorLocationAndIcon() {
        MainActivity main = openLocator();
        // The +91 country code is dropped before lookup: prefix 9810 gives tokens AT DL, whose
        // rows supply the operator table's company column and the circle table's location column.
        enter(main, R.id.editTextPhoneNumber, "+919810012345", R.id.btnTrackNumber);
        assertEquals("Operating Company : Bharti Airtel Ltd.", text(main, R.id.textViewCompany));
        assertEquals("Location : Delhi", text(main, R.id.textViewLocation));
        ImageView icon = main.findViewById(R.id.imageProvider);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.airtel, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Prefix 9000 is in no token, so the company line is hidden rather than left showing the
        // previous result.
        enter(main, R.id.editTextPhoneNumber, "9000012345", R.id.btnTrackNumber);
        assertEquals(View.GONE, main.findViewById(R.id.textViewCompany).getVisibility());
    }

    @Test
    public void locatorButtonsOpenTheirScreens() {
        MainActivity main = openLocator();
        InterstitialLoader.interstitialAd = null;
        int[] buttons = {R.id.PINCodes, R.id.STDCodes, R.id.ISDCodes, R.id.SIMDetials, R.id.Device,
                R.id.CallLOg, R.id.Contact};
        Class<?>[] screens = {FragmentPINCodes.class, FragmentSTDCodes.class, FragmentISDCodes.class,
                FragmentSimDetails.class, FragmentDeviceDetails.class, FragmentCallLogs.class,
                FragmentContacts.class};
        for (int i = 0; i < buttons.length; i++) {
            open(main, buttons[i], screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void stdCodesFindCodeByCityAndCityByCode() {
        FragmentSTDCodes std = open(startHome(), R.id.stdcodes, FragmentSTDCodes.class);
        // The city field suggests one entry per PrefixTable key, so changing that table changes
        // this count.
        assertEquals(new PrefixTable().keys.size(),
                ((android.widget.AutoCompleteTextView) std.findViewById(R.id.autoCompleteTextViewCityName))
                        .getAdapter().getCount());
        enter(std, R.id.autoCompleteTextViewCityName, "Agra", R.id.btnFindSTDCode);
        assertEquals(View.VISIBLE, std.findViewById(R.id.layoutResultSTD).getVisibility());
        // A city name returns its code with the leading zero, and the city in upper case.
        assertEquals("STD Code : 0562", text(std, R.id.textViewResultSTDCode));
        assertEquals("City : AGRA", text(std, R.id.textViewResultCity));
        // Typed as a code, the search fills the two result views the other way round and shows the
        // code without its leading zero, 0562 as 562.
        enter(std, R.id.autoCompleteTextViewCityName, "0562", R.id.btnFindSTDCode);
        assertEquals("City : AGRA", text(std, R.id.textViewResultSTDCode));
        assertEquals("STD Code : 562", text(std, R.id.textViewResultCity));
    }

    @Test
    public void isdCodesFindCodeByCountryAndCountryByCode() {
        FragmentISDCodes isd = open(startHome(), R.id.isdcodes, FragmentISDCodes.class);
        assertEquals(239, ((android.widget.AutoCompleteTextView) isd.findViewById(R.id.autoCompleteTextViewCountryName))
                .getAdapter().getCount());
        enter(isd, R.id.autoCompleteTextViewCountryName, "India", R.id.btnFindISDCode);
        assertEquals("Country : INDIA", text(isd, R.id.textViewResultCountry));
        assertEquals("ISD Code : 091", text(isd, R.id.textViewISDCode));
        // A code search swaps the views' contents as the STD search does, and echoes 91 without
        // the 0 that the name search shows.
        enter(isd, R.id.autoCompleteTextViewCountryName, "91", R.id.btnFindISDCode);
        assertEquals("Country : INDIA", text(isd, R.id.textViewISDCode));
        assertEquals("ISD Code : 91", text(isd, R.id.textViewResultCountry));
    }

    @Test
    public void pinCodesFindPinByOfficeAndOfficeByPin() {
        FragmentPINCodes pin = open(openLocator(), R.id.PINCodes, FragmentPINCodes.class);
        enter(pin, R.id.autoCompleteTextViewCityNameForPinCode, "Agra", R.id.btnFindPINCode);
        assertEquals("City : AGRA", text(pin, R.id.textViewResultCityForPinCode));
        assertEquals("PIN/ZIP Code : 282001", text(pin, R.id.textViewPinCode));
        enter(pin, R.id.autoCompleteTextViewCityNameForPinCode, "282001", R.id.btnFindPINCode);
        assertEquals("PIN/ZIP Code : 282001", text(pin, R.id.textViewResultCityForPinCode));
        // A PIN search puts the office and state, joined, into the view that shows the PIN for a
        // name search; neither search raises a toast.
        assertEquals("City : Agra UttarPradesh", text(pin, R.id.textViewPinCode));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void simDetailsShowTelephonyValuesAndCopyOrShareThem() {
        // The shadow's values are set before the screen opens, because it has read them by the
        // time setup finishes.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperatorName("Airtel");
        shadowOf(telephony).setSimCountryIso("in");
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setNetworkOperator("40410");
        FragmentSimDetails sim = open(openLocator(), R.id.SIMDetials, FragmentSimDetails.class);
        // Constants are shown by name, SIM_STATE_READY as READY and NETWORK_TYPE_LTE as LTE, while
        // the operator id is shown as given.
        assertEquals("READY", text(sim, R.id.textViewSimState));
        assertEquals("Airtel", text(sim, R.id.textViewSimOperator));
        assertEquals("LTE", text(sim, R.id.textViewNetworkType));
        assertEquals("40410", text(sim, R.id.textViewNetworkOperatorID));

        sim.findViewById(R.id.layoutSIMDetails).performClick();
        // Item 0 of the block's dialog copies the block as label-value lines to the clipboard and
        // confirms with a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) sim.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("SIM State : READY\n"));
        assertTrue(copied, copied.contains("SIM Operator : Airtel"));
        assertEquals("Details Copied", ShadowToast.getTextOfLatestToast());

        sim.findViewById(R.id.layoutNetworkdetails).performClick();
        // Item 1 shares instead: a text intent wrapped in a chooser, whose text for the network
        // block carries the network type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(sim).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Network Type : LTE"));
    }

    @Test
    public void deviceDetailsShowPhoneAndBuildValues() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Device id and phone type come from the shadow TelephonyManager; the Build values are
        // whatever Robolectric reports.
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        FragmentDeviceDetails device = open(openLocator(), R.id.Device, FragmentDeviceDetails.class);
        assertEquals("356938035643809", text(device, R.id.textViewIMEI));
        assertEquals("GSM", text(device, R.id.textViewDeviceType));
        assertEquals(Build.MODEL, text(device, R.id.textViewModel));
        // Brand and manufacturer are shown upper-cased, model and hardware as reported, and the OS
        // name line expects the literal UnKnown.
        assertEquals(Build.BRAND.toUpperCase(), text(device, R.id.textViewBrand));
        assertEquals(Build.MANUFACTURER.toUpperCase(), text(device, R.id.textViewManufacturer));
        assertEquals(Build.HARDWARE, text(device, R.id.textViewHardware));
        assertEquals("UnKnown", text(device, R.id.textViewOSName));
        assertEquals(Build.VERSION.RELEASE, text(device, R.id.textViewOSVersion));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(device, R.id.textViewSDKVersion));
        assertEquals(Build.TYPE, text(device, R.id.textViewBinaryType));
    }

    @Test
    public void callLogListsCallsNewestFirstWithLocationsFiltersAndActions() {
        // Three kinds of call: an outgoing landline call an hour before noon with no cached name,
        // a named incoming mobile call at noon, and a missed toll-free call three days back.
        addCall("01123456789", NOON_TODAY - 3600000, CallLog.Calls.OUTGOING_TYPE, 30, null);
        addCall("9810012345", NOON_TODAY, CallLog.Calls.INCOMING_TYPE, 65, "Asha");
        addCall("18001234567", NOON_TODAY - 3 * 86400000L, CallLog.Calls.MISSED_TYPE, 0, null);
        FragmentCallLogs logs = open(startHome(), R.id.calllogs, FragmentCallLogs.class);
        ListView list = logs.findViewById(R.id.listCallLogs);
        // Rows are ordered newest first, so row 0 is the noon call, row 1 the landline call and
        // row 2 the toll-free one.
        assertEquals(3, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        // A date header shows when a row's day differs from the row above; the first row is today,
        // so it reads Today, and the same-day row 1 hides its header.
        assertEquals("Today", text(first, R.id.textViewDateHeader));
        assertEquals("Asha", text(first, R.id.textViewName));
        // Prefix 9810 resolves to the DL line of areaMessages.
        assertEquals("Delhi, North India", text(first, R.id.textViewLocationLogs));
        assertEquals(DateTimeFormat.formatDate(NOON_TODAY) + " " + DateTimeFormat.formatTime(NOON_TODAY),
                text(first, R.id.textViewTimeLogs));
        assertEquals(R.drawable.insmall, shadowOf(((ImageView) first.findViewById(R.id.imageViewCAllType))
                .getDrawable()).getCreatedFromResId());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, second.findViewById(R.id.textViewDateHeader).getVisibility());
        // With no cached name the number takes the name's place, and the landline gets a city
        // followed by Landline rather than a circle line.
        assertEquals("01123456789", text(second, R.id.textViewName));
        assertEquals("NEW DELHI Landline", text(second, R.id.textViewLocationLogs));
        View third = list.getAdapter().getView(2, null, list);
        // Three days back is not today, so the header shows formatDate of that call.
        assertEquals(DateTimeFormat.formatDate(NOON_TODAY - 3 * 86400000L), text(third, R.id.textViewDateHeader));
        assertEquals("Toll Free Number", text(third, R.id.textViewLocationLogs));

        // The missed filter keeps one row and swaps the two filter buttons' backgrounds to mark
        // the active one.
        logs.findViewById(R.id.imageViewMissedCallOnly).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(R.drawable.backgroudbrown, shadowOf(
                logs.findViewById(R.id.imageViewMissedCallOnly).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.backgroud_only, shadowOf(
                logs.findViewById(R.id.imageViewAllCallOnly).getBackground()).getCreatedFromResId());
        logs.findViewById(R.id.imageViewAllCallOnly).performClick();
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is bound before the click, which passes no view, only position 0.
        list.getAdapter().getView(0, null, list);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(logs).getNextStartedActivity();
        assertEquals(ShowCallLogsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("9810012345", detail.getStringExtra("CONTACTNUMBER"));

        // Pending main-looper work runs before the context menu is requested for the first child.
        idle(0);
        list.showContextMenuForChild(list.getChildAt(0));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The context menu comes up as a dialog; its first item, Call, opens the dialler on the
        // row's number.
        assertEquals("Call", shadowOf(menu).getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        Intent dial = shadowOf(logs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810012345", dial.getDataString());
    }

    @Test
    public void callDetailCountsAndTotalsTheNumbersCalls() {
        // Five calls for prefix 9810, newest first: incoming 65 s, incoming 3725 s, outgoing 0 s,
        // missed, rejected; then one incoming call from another number that the detail must leave
        // out.
        addCall("9810012345", NOON_TODAY, CallLog.Calls.INCOMING_TYPE, 65, "Asha");
        addCall("9810012345", NOON_TODAY - 1000, CallLog.Calls.INCOMING_TYPE, 3725, "Asha");
        addCall("9810012345", NOON_TODAY - 2000, CallLog.Calls.OUTGOING_TYPE, 0, "Asha");
        addCall("9810012345", NOON_TODAY - 3000, CallLog.Calls.MISSED_TYPE, 0, "Asha");
        addCall("9810012345", NOON_TODAY - 3500, CallLog.Calls.REJECTED_TYPE, 0, "Asha");
        addCall("9811012345", NOON_TODAY - 4000, CallLog.Calls.INCOMING_TYPE, 20, "Other");
        FragmentCallLogs logs = open(startHome(), R.id.calllogs, FragmentCallLogs.class);
        ListView calls = logs.findViewById(R.id.listCallLogs);
        calls.getAdapter().getView(0, null, calls);
        // Clicking row 0 opens the detail for the newest call's number.
        calls.performItemClick(null, 0, 0);
        ShowCallLogsDetail detail = open(logs, ShowCallLogsDetail.class);

        // The header joins the cached name and the number in angle brackets.
        assertEquals("Asha <9810012345>", text(detail, R.id.textViewCallLogDetailNameAndNumber));
        // The second line is the company, a newline, then the area line, from the same 9810
        // lookup.
        assertEquals("Bharti Airtel Ltd.\nDelhi, North India", text(detail, R.id.textViewCallDetailServiceProvider));
        // Only incoming and outgoing types are counted, so the missed and rejected calls fall in
        // neither total.
        assertEquals("Number Of Calls : 2", text(detail, R.id.textViewCallLogDetailIncomingCalls));
        // 65 + 3725 = 3790 s, which is 1 hour (3600 s) plus 190 s, that is 3 min 10 s.
        assertEquals("Total  Duration  : 1 Hour 3 Mins 10 Seconds",
                text(detail, R.id.textViewCallLogDetailIncomingCallsDuration));
        assertEquals("Number Of Calls : 1", text(detail, R.id.textViewCallLogDetailOutgoingCalls));
        // The one outgoing call lasted 0 s, so the zero total shows the no-calls text although the
        // count is 1.
        assertEquals("Total  Duration  : No recent Outgoing Calls",
                text(detail, R.id.textViewCallLogDetailOutgoingCallsDuration));
        ListView list = detail.findViewById(R.id.listCallLogDetail);
        // Five rows: every call of this number, rejected included, and none of the other number's.
        assertEquals(5, list.getAdapter().getCount());
        // Per-row durations: 65 s as 1 Min 5 Sec, 3725 s as 1 Hour 2 Min 5 Sec, a 0 s outgoing
        // call as Cancelled and a missed call as Missed.
        String[] durations = {"1 Min 5 Sec", "1 Hour 2 Min 5 Sec", "Cancelled", "Missed"};
        for (int i = 0; i < durations.length; i++) {
            assertEquals(durations[i], text(list.getAdapter().getView(i, null, list),
                    R.id.textViewCallLogDetailDuration));
        }
        // a rejected call bound to the recycled view of the first row
        View rejected = list.getAdapter().getView(4, list.getAdapter().getView(0, null, list), list);
        // The date line starts with a space before the date and time.
        long date = NOON_TODAY - 3500;
        assertEquals(" " + DateTimeFormat.formatDate(date) + " " + DateTimeFormat.formatTime(date),
                text(rejected, R.id.textViewCallLogDetailDateAndTime));
        assertEquals("0:0", text(rejected, R.id.textViewCallLogDetailDuration));
        // Even on row 0's recycled view, the rejected row ends with no call-type image and a 0:0
        // duration.
        assertNull(((ImageView) rejected.findViewById(R.id.imageViewCallLogDetailCallType)).getDrawable());
    }

    @Test
    public void contactsListWithHeadersLocationsActionsSearchAndDetail() {
        // Three contacts inserted out of name order: a toll-free number, a 9810 mobile and a 9433
        // number written with a leading zero.
        addContact(1, "Ravi", "18004190000");
        addContact(2, "Asha", "9810012345");
        addContact(3, "Arun", "09433012345");
        FragmentContacts contacts = open(startHome(), R.id.contacts, FragmentContacts.class);
        assertEquals("Contacts (Total 3)", contacts.getTitle().toString());
        ListView list = contacts.findViewById(R.id.listSmartContacts);
        // Rows are sorted by name, so row 0 is the 9433 contact, row 1 the 9810 one and row 2 the
        // toll-free one.
        View arun = list.getAdapter().getView(0, null, list);
        // A letter header shows only on the first row of each initial; row 1 shares row 0's
        // letter, so its header is gone.
        assertEquals("A", text(arun, R.id.textViewContactNameHeader));
        assertEquals("Arun", text(arun, R.id.textViewSmartContactName));
        assertEquals("09433012345", text(arun, R.id.textViewSmartContactNumber));
        // The number is shown as stored, but for lookup the leading 0 is dropped: 9433 lies in
        // 9400 to 9499, so its token gives only circle KO, and areaMessages gives the Kolkata
        // line.
        assertEquals("Kolkata, East India", text(arun, R.id.textViewSmartContactLocation));
        View asha = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, asha.findViewById(R.id.textViewContactNameHeader).getVisibility());
        assertEquals("Delhi, North India", text(asha, R.id.textViewSmartContactLocation));
        View ravi = list.getAdapter().getView(2, null, list);
        assertEquals("R", text(ravi, R.id.textViewContactNameHeader));
        assertEquals("Toll Free Number", text(ravi, R.id.textViewSmartContactLocation));

        // Call and SMS icons start a dial intent and an ACTION_SENDTO smsto intent on the row's
        // number.
        asha.findViewById(R.id.imageViewCall).performClick();
        assertEquals("tel:9810012345", shadowOf(contacts).getNextStartedActivity().getDataString());
        asha.findViewById(R.id.imageViewSMS).performClick();
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9810012345", sms.getDataString());

        ((TextView) contacts.findViewById(R.id.editTextContactSearch)).setText("av");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi", text(list.getAdapter().getView(0, null, list), R.id.textViewSmartContactName));
        // A click on a filtered row passes that row's number and name to the detail screen.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ShowCallLogsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("18004190000", detail.getStringExtra("CONTACTNUMBER"));
        assertEquals("Ravi", detail.getStringExtra("CONTACTNAME"));

        // rows bound out of order keep their own numbers
        ((TextView) contacts.findViewById(R.id.editTextContactSearch)).setText("");
        list.getAdapter().getView(2, null, list);
        asha = list.getAdapter().getView(1, null, list);
        assertEquals("9810012345", text(asha, R.id.textViewSmartContactNumber));
        asha.findViewById(R.id.imageViewCall).performClick();
        assertEquals("tel:9810012345", shadowOf(contacts).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsTurnThePopUpsOff() {
        HomeScreen home = startHome();
        Setting setting = open(home, R.id.settings, Setting.class);
        // Both pop-ups are on by default.
        assertTrue(((RadioButton) setting.findViewById(R.id.radioYes)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.radioYesOut)).isChecked());
        ((RadioButton) setting.findViewById(R.id.radioNo)).setChecked(true);
        ((RadioButton) setting.findViewById(R.id.radioNoOut)).setChecked(true);
        // Saving closes the screen and writes both choices to HomeScreen.prefs.
        setting.findViewById(R.id.buttonSettings).performClick();
        assertTrue(setting.isFinishing());
        // The default of true in getBoolean means a false can only come from a written value.
        assertFalse(HomeScreen.prefs.getBoolean("SHOWINCALL", true));
        assertFalse(HomeScreen.prefs.getBoolean("SHOWOUTCALL", true));

        setting = open(home, R.id.settings, Setting.class);
        // A new Setting screen reads the saved values back into its radio buttons.
        assertTrue(((RadioButton) setting.findViewById(R.id.radioNo)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.radioNoOut)).isChecked());
    }

    @Test
    public void incomingCallPopsUpTheCallersLocationUntilAnswered() {
        // A ringing state with a +91 number brings up the caller pop-up at once, with the
        // operator's short name rather than the company, and the area line.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Call from : Airtel\nDelhi, North India", toastText(toast));
        assertEquals(R.drawable.airtel, shadowOf(((ImageView) toast.getView()
                .findViewById(R.id.imageViewCallScreen)).getDrawable()).getCreatedFromResId());
        // The pop-up stays up while the phone rings and is cancelled when the state turns to
        // OFFHOOK, even with no number.
        assertFalse(shadowOf(toast).isCancelled());
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertTrue(shadowOf(toast).isCancelled());
        // After 20 s no other toast has replaced it, so nothing is shown again once the call is
        // answered.
        idle(20000);
        assertSame(toast, ShadowToast.getLatestToast());
    }

    @Test
    public void outgoingCallPopsUpTheDialledLocation() {
        // An outgoing call's pop-up adds Number after the operator's short name.
        dial("9810012345");
        assertEquals("Call to : Airtel Number\nDelhi, North India", toastText(ShadowToast.getLatestToast()));
        // Three seconds on, the latest toast is cancelled.
        idle(3000);
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
