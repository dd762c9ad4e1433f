/*
 * Lets the user turn the incoming and outgoing call overlays on or off. onCreate checks the Yes or
 * No radio of each pair from the SHOWINCALL and SHOWOUTCALL values in HomeScreen.prefs. The save
 * button writes both values back through HomeScreen.prefsEditor and closes the screen. The call
 * receivers read keys of the same names, with the same default of true.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class Setting extends Activity {


    Button saveButton;
    RadioButton yesInCallRadio;
    RadioButton noInCallRadio;
    RadioButton yesOutCallRadio;
    RadioButton noOutCallRadio;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        if (InterstitialLoader.interstitialAd != null && InterstitialLoader.interstitialAd.isLoaded()) {
            InterstitialLoader.interstitialAd.show();
        }
        noInCallRadio = (RadioButton) findViewById(R.id.radioNo);
        yesInCallRadio = (RadioButton) findViewById(R.id.radioYes);
        yesOutCallRadio = (RadioButton) findViewById(R.id.radioYesOut);
        noOutCallRadio = (RadioButton) findViewById(R.id.radioNoOut);

        saveButton = (Button) findViewById(R.id.buttonSettings);

        // The default of true matches the receivers, so an unset key shows Yes. Both radios are
        // set explicitly so each pair starts with exactly one checked.
        if (HomeScreen.prefs.getBoolean("SHOWINCALL", true) == true) {
            yesInCallRadio.setChecked(true);
            noInCallRadio.setChecked(false);
        } else {
            yesInCallRadio.setChecked(false);
            noInCallRadio.setChecked(true);
        }

        if (HomeScreen.prefs.getBoolean("SHOWOUTCALL", true) == true) {
            yesOutCallRadio.setChecked(true);
            noOutCallRadio.setChecked(false);
        } else {
            yesOutCallRadio.setChecked(false);
            noOutCallRadio.setChecked(true);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the Yes radios are read; when Yes is not checked the value saved is false,
                // whatever the No radio shows.
                if (yesInCallRadio.isChecked()) {
                    HomeScreen.prefsEditor.putBoolean("SHOWINCALL", true);
                    HomeScreen.prefsEditor.commit();
                } else {
                    HomeScreen.prefsEditor.putBoolean("SHOWINCALL", false);
                    HomeScreen.prefsEditor.commit();
                }
                if (yesOutCallRadio.isChecked()) {
                    HomeScreen.prefsEditor.putBoolean("SHOWOUTCALL", true);
                    HomeScreen.prefsEditor.commit();
                } else {
                    HomeScreen.prefsEditor.putBoolean("SHOWOUTCALL", false);
                    HomeScreen.prefsEditor.commit();
                }
                // Closes the screen only after both commits have returned.
                finish();
            }
        });

        
    }
   
}
