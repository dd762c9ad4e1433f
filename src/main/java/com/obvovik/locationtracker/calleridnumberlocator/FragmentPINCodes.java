/*
 * Looks up PIN/ZIP codes by city name, or a city and its state by code, using the tables in
 * PincodeDirectory. onCreate may show the loaded shared interstitial, fills the auto-complete
 * field with the directory's names and attaches a click listener. That listener trims the input,
 * checks it with InputValidator, and uses nameByPincode with stateByPincode for numeric text or
 * pincodeByName otherwise. A missing entry becomes NOT FOUND and also raises a short toast.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

/**
 * This is to show PIN/ZIP codes
 * */

public class FragmentPINCodes extends Activity{

	TextView cityResult, pinResult;
	Button searchButton;
	AutoCompleteTextView cityInput;
	LinearLayout resultLayout;
	PincodeDirectory pinData;
	String[] pinCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pin);

		if (InterstitialLoader.interstitialAd!=null && InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		}

		pinData = new PincodeDirectory();

		pinCodes = pinData.names;

		resultLayout = (LinearLayout) findViewById(R.id.layoutResultPIN);
		cityInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewCityNameForPinCode);
		cityResult = (TextView) findViewById(R.id.textViewResultCityForPinCode);
		pinResult = (TextView) findViewById(R.id.textViewPinCode);
		searchButton = (Button) findViewById(R.id.btnFindPINCode);

		ArrayAdapter<String> cityData = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, pinCodes);

		cityInput.setAdapter(cityData);

		cityInput.setThreshold(1);

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int searchType = 0;

				String cityResultText;
				String pinResultText;
				String state = "";
				String searchText = cityInput.getText().toString().trim();

				if (searchText.equals("")) {
					Toast.makeText(FragmentPINCodes.this, "Please Enter City Name or PIN Code", Toast.LENGTH_LONG).show();
				}

				else if (InputValidator.isValidInput(searchText)) {

					// Numeric input is looked up as typed, with no case change. A missing state
					// becomes an empty string, so the city line never shows the text null.
					if (InputValidator.isNumericInput(searchText)) {
						cityResultText = pinData.nameByPincode.get(searchText);

						if(cityResultText==null){
							cityResultText = "NOT FOUND";
						}

						pinResultText = "";
						
						state = pinData.stateByPincode.get(searchText);
						if (state == null) {
							state = "";
						}
						searchType = 0;
					}

					else {
						cityResultText = "";
						// Names are looked up exactly as typed, so typing a different letter case
						// than the map's keys gives NOT FOUND; only the displayed city is
						// upper-cased.
						pinResultText = pinData.pincodeByName.get(searchText);

						if(pinResultText==null){
							pinResultText = "NOT FOUND";
						}

						searchType = 1;
					}

					resultLayout.setVisibility(LinearLayout.VISIBLE);

					// Only one of the two strings can hold NOT FOUND, since the other branch set
					// its string to empty.
					if(cityResultText.equals("NOT FOUND")||pinResultText.equals("NOT FOUND"))
					{
						Toast.makeText(FragmentPINCodes.this, "Not Found or Invalid Input", Toast.LENGTH_SHORT).show();
					}

					if (searchType == 0) {
						// For a code search, the city view carries the code and the pin view
						// carries the city followed by the state. When no state is known, the city
						// is followed by a trailing space.
						cityResult.setText("PIN/ZIP Code : " + searchText);
						pinResult.setText("City : " + cityResultText +" "+ state);

					}

					else {
						cityResult.setText("City : " + searchText.toUpperCase());
						pinResult.setText("PIN/ZIP Code : " + pinResultText);
					}

				}

				else {

					Toast.makeText(FragmentPINCodes.this, "Invalid Input : Please Enter City Name or PIN Code", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}


}
