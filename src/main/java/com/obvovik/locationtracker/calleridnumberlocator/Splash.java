/*
 * Shows the splash layout and starts loading the shared interstitial so it may be ready when later
 * screens check for it. After 1500 ms it opens HomeScreen and finishes, so Back does not return
 * here.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		InterstitialLoader.loadInterstitial(getResources().getString(R.string.inter_ad), this);
		new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
            	Intent i = new Intent(Splash.this,HomeScreen.class);
            	startActivity(i);
                finish();
            }
        }, 1500);
	}
}
