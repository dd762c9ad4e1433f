// Stand-in for the phone's own Contacts and Call Log providers (a device is not rebuilt here).
// Registered by the start and the tests with Robolectric.setupContentProvider(DeviceProvider.class, ..)
// under "com.android.contacts" and "call_log". An in-memory SQLite database holds the rows that
// are inserted through the ContentResolver; query runs the caller's projection, selection,
// arguments and sort order on the table that the URI names.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class DeviceProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // has_phone_number is a stored column defaulting to 0. On a device the provider derives it
        // from the phone rows, so inserts here must set it.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT,"
                + " has_phone_number INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER,"
                + " type INTEGER, duration INTEGER, name TEXT)");
        return true;
    }

    /** content://com.android.contacts/contacts, .../data/phones and content://call_log/calls. */
    private static String table(Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("/contacts")) {
            return "contacts";
        }
        if (path.startsWith("/data/phones")) {
            return "phones";
        }
        if (path.startsWith("/calls")) {
            return "calls";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, where the platform providers report a MIME type.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }
}
