/*
 * Acts as the home menu. It wires the menu icons and the search area to other activities and loads
 * every phone number from the device contacts into a shared list. It may also show an interstitial
 * ad and a privacy notice. onCreate opens the preferences store and sets up views and listeners,
 * then handles the ad, the contacts and the notice in that order. Clicks on the registered views
 * all go to onClick, which compares the clicked view with the fields to pick a target.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeScreen extends Activity implements View.OnClickListener {

	ImageView stdIcon, isdIcon, settingsIcon, rateIcon, contactsIcon,
			callLogsIcon, callBlockIcon;
	TextView promoText;
	/**
	 * Static so other screens can reach the MOBILETRACKER preferences and their editor; both are
	 * set again each time this screen is created.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	String privacyMessage = "We don't collect any information from you."
			+"We also not storing any personal data from users."
			+"We are not accessing any data without users permission."
			+"Thank you";
	/**
	 * Static list of name/number pairs filled in onCreate with one map per phone number, so a
	 * contact with two numbers gives two entries.
	 */
	public static ArrayList<HashMap<String, String>> contactList;
	RelativeLayout searchLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homescreen);

		prefs = getSharedPreferences("MOBILETRACKER", MODE_PRIVATE);

		prefsEditor = prefs.edit();

		contactList = new ArrayList<HashMap<String, String>>();
		
		searchLayout = (RelativeLayout) findViewById(R.id.search);

		contactsIcon = (ImageView) findViewById(R.id.contacts);

		callLogsIcon = (ImageView) findViewById(R.id.calllogs);

		callBlockIcon = (ImageView) findViewById(R.id.callblock);

		stdIcon = (ImageView) findViewById(R.id.stdcodes);

		isdIcon = (ImageView) findViewById(R.id.isdcodes);

		settingsIcon = (ImageView) findViewById(R.id.settings);

		rateIcon = (ImageView) findViewById(R.id.rateapp);
		
		searchLayout.setOnClickListener(this);

		contactsIcon.setOnClickListener(this);

		callLogsIcon.setOnClickListener(this);

		callBlockIcon.setOnClickListener(this);

		stdIcon.setOnClickListener(this);

		isdIcon.setOnClickListener(this);

		settingsIcon.setOnClickListener(this);

		rateIcon.setOnClickListener(this);

		promoText = (TextView) findViewById(R.id.TextView01);

		promoText.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{

				Uri uri = Uri
						.parse("https://www.app-homepage.example");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);

				startActivity(intent);
			}
		});


		// If the shared ad is not ready, a new interstitial is requested with the ad unit id from
		// resources and shown as soon as it loads. Failure and close events are only passed on to
		// the base listener.
		if (InterstitialLoader.interstitialAd!=null && InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		} else {
			final InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}
			});
		}

		
		/**Getting contatcs list	*/
		ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    	
        // Cleared before filling, so recreating the screen does not duplicate entries.
        contactList.clear();
        
        if(cursor.getCount()>0){

        	while(cursor.moveToNext()){
                               
                // The contact id is used below to filter phone rows by CONTACT_ID.
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                 
                 // One map is reused for all numbers of a contact, but each number is added to the
                 // list as a copy, so later puts do not change entries already in the list.
                 HashMap<String, String> contact = new HashMap<String, String>();
                
                 //get the number of contact
               if(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0){
                     //the below cursor will give you details for multiple contacts
                     Cursor pCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "+ id, null, null);
                     // continue till this cursor reaches to all phone numbers which are associated with a contact in the contact list
                     while(pCursor.moveToNext()){
                            // A contact with, for example, three numbers runs this loop three
                            // times and adds three entries with the same name.
                            String phoneNo = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                               contact.put("name", cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
  						contact.put("number", phoneNo);
  						contactList.add(new HashMap<String, String>(contact));
                      }
                // Each phone cursor is closed after its rows are read, inside the loop over
                // contacts.
                pCursor.close();
               }
        
             }
        
        }
        cursor.close();

		
		
		// The notice appears whenever isAgreed returns false; pressing OK dismisses it and calls
		// acceptAgreement.
		if(PhotoEditorApplication.isAgreed()==false){
  			
  			AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
              builder.setTitle("Alert");
              builder.setMessage(privacyMessage);

              builder.setPositiveButton("OK",
                      new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                	
                              dialog.dismiss();
                              PhotoEditorApplication.acceptAgreement();
                
                          }
                      });
 
              builder.show();
  			
  		
  		}

	}

	@Override
	public void onClick(View view) {

		// Views are matched by reference against the fields assigned in onCreate.
		if (view == contactsIcon) {
			startActivity(new Intent(this, FragmentContacts.class));
		}

		else if (view == callLogsIcon) {
			startActivity(new Intent(this, FragmentCallLogs.class));
		}

		else if (view == stdIcon) {
			startActivity(new Intent(this, FragmentSTDCodes.class));
		}

		else if (view == isdIcon) {
			startActivity(new Intent(this, FragmentISDCodes.class));
		}

		else if (view == searchLayout) {
			startActivity(new Intent(this, MainActivity.class));
		}

		else if (view == settingsIcon) {
			startActivity(new Intent(this, Setting.class));
		}

		else if (view == rateIcon) {

			// Tries the store app through a market URI first. If no app handles it, the
			// ActivityNotFoundException branch opens the web store page for the same package id.
			String appPackageName = getPackageName();

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}

		}
	}



}
