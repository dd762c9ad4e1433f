/*
 * Runs once at process start to set up shared state. It opens the "songcutter" preferences and one
 * editor into static fields, stores the instance and application context, and sorts the device's
 * memory class into low, medium and large-heap flags. The static isAgreed and acceptAgreement read
 * and write an "Agree" flag through those fields, so they rely on onCreate having run first.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

// Main application class
public class PhotoEditorApplication extends Application {
    /**
     * Memory class in MB: 32 or less sets lowMemory, 33 to 63 sets mediumMemory, and 64 or more
     * sets largeHeap. For example, 48 gives mediumMemory true and largeHeap false.
     */
    static boolean lowMemory = false;
    static boolean mediumMemory = false;
    static boolean largeHeap = false;
    public static final String TAG = PhotoEditorApplication.class.getSimpleName();
    static Context appContext;
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    private static PhotoEditorApplication instance;
    final String prefsName = "songcutter";
    int memoryClass;

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        instance = this;

        // Application context
        appContext = getApplicationContext();

        // Handle memory requirements, depending on device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = activityManager.getMemoryClass();

        {
            if (activityManager.getMemoryClass() <= 32) {
                lowMemory = true;

            } else

            if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64)
                mediumMemory = true;
            if (activityManager.getMemoryClass() < 64) {
                largeHeap = false;
            } else {
                largeHeap = true;
            }
        }


    }

    /**
     * Returns false until acceptAgreement has stored true.
     */
    static public boolean isAgreed() {
        boolean agree = preferences.getBoolean("Agree", false);

        return agree;
    }

    public static void acceptAgreement() {
        // commit() writes the value synchronously before returning.
        preferencesEditor.putBoolean("Agree", true).commit();

    }

}
