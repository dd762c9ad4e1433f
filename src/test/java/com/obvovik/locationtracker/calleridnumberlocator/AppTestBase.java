/*
 * Shared Robolectric set-up: DeviceProvider answers the contacts and call_log authorities, and the
 * add helpers insert through the application's ContentResolver, so data must be seeded before the
 * screen that reads it is built. Navigation follows recorded intents: a click queues the next
 * started activity, and open takes it, checks its target class and builds that screen. Main-looper
 * time moves through idle, so delayed starts, broadcasts and pop-up timeouts run there.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import device.DeviceProvider;

/** The host's part: the device stand-in, the start from Splash and the screens' navigation. */
abstract class AppTestBase {

    ContentResolver resolver;

    @Before
    public void registerDevice() {
        // Registers DeviceProvider for the two authorities the app queries, contacts and call_log,
        // before any test seeds data.
        Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(DeviceProvider.class, "call_log");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Inserts a contact flagged as having a phone number, then its first phone row under the same
     * id; further numbers for that contact go through addPhone.
     */
    void addContact(long id, String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts._ID, id);
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact);
        addPhone(id, number);
    }

    void addPhone(long id, String number) {
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
    }

    /**
     * Seeds one call-log row; name may be null, and the call-log tests expect the number to be
     * shown in place of a name then.
     */
    void addCall(String number, long date, int type, int duration, String name) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DURATION, duration);
        call.put(CallLog.Calls.CACHED_NAME, name);
        resolver.insert(Uri.parse("content://call_log/calls"), call);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Splash, its 1.5 s, then the HomeScreen it asked for. */
    static HomeScreen startHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash starts nothing until 1.5 s have passed, so the clock is moved that far before its
        // next intent is read.
        idle(1500);
        return Robolectric.buildActivity(HomeScreen.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
    }

    /** Clicks the view and builds the screen that the click started, checking its class. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return open(from, screen);
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the recorded queue, so each started screen
        // must be read once, in the order started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static MainActivity openLocator() {
        return open(startHome(), R.id.search, MainActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types into a screen's field and presses its button. */
    static void enter(Activity activity, int fieldId, String input, int buttonId) {
        ((TextView) activity.findViewById(fieldId)).setText(input);
        activity.findViewById(buttonId).performClick();
    }

    static void phoneState(String state, String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Broadcasts reach receivers through the main looper, so idle(0) lets the receiver run
        // before the caller asserts.
        idle(0);
    }

    static void dial(String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        idle(0);
    }

    static String toastText(Toast toast) {
        // Reads the text of the custom view that the call pop-up toast carries, not a plain toast
        // message.
        return ((TextView) toast.getView().findViewById(R.id.textViewCallScreen)).getText().toString();
    }
}
