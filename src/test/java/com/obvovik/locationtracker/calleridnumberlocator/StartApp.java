/*
 * Boots the app under Robolectric the way a device would and prints its first screen instead of
 * asserting anything. DeviceProvider is registered under the contacts and call-log authorities
 * before any activity starts, because the home screen reads contacts when it is created. Splash
 * runs, the main looper is advanced 1.5 seconds so that its delayed start of the next activity
 * fires, and the Intent it started is used to build HomeScreen. The visible texts are then
 * printed, followed by any privacy dialog that is showing.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import device.DeviceProvider;

/**
 * The app's start: does the host's part (Android's, here Robolectric's) and prints the first
 * screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(DeviceProvider.class, "call_log");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName() + " (" + home.getTitle() + ")");
        printTexts(home.getWindow().getDecorView());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            System.out.println("Privacy notice: " + shadowOf(notice).getTitle() + ": "
                    + shadowOf(notice).getMessage());
        }
    }

    /**
     * Walks the tree depth-first. isShown skips views that are hidden or that sit under a hidden
     * parent, so only what a user would see is printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
