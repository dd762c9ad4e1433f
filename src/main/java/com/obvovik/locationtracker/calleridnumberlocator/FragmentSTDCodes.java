/*
 * Looks up STD area codes by city name, or a city by its code, using the keyByCode and codeByKey
 * maps of PrefixTable. onCreate may show the loaded shared interstitial and feeds the table's keys
 * into the auto-complete field. The click listener trims, validates and upper-cases the input and
 * drops one leading zero. It then picks the map according to whether what is left is numeric.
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

public class FragmentSTDCodes extends Activity
{
	Button searchButton;
	TextView cityResult, stdResult;
	AutoCompleteTextView cityInput;
	LinearLayout resultLayout;
	PrefixTable stdData;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.std);
		
		if (InterstitialLoader.interstitialAd!=null && InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		}

		stdData = new PrefixTable();

		resultLayout = (LinearLayout) findViewById(R.id.layoutResultSTD);

		cityInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewCityName);
		cityResult = (TextView) findViewById(R.id.textViewResultCity);
		stdResult = (TextView) findViewById(R.id.textViewResultSTDCode);
		searchButton = (Button) findViewById(R.id.btnFindSTDCode);

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, stdData.keys);

		cityInput.setAdapter(arrayAdapter);

		cityInput.setThreshold(1);

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int searchType = 0;

				String cityResultText;
				String stdResultCode;
				String searchString = cityInput.getText().toString().trim();

				if (searchString.equals("")) {
					Toast.makeText(FragmentSTDCodes.this, "Please Enter City Name or STD Code", Toast.LENGTH_LONG).show();
				}

				else if (InputValidator.isValidInput(searchString)) {

					// Upper-casing comes before the lookup, so city keys in codeByKey must be
					// upper case to match.
					searchString = searchString.toUpperCase();
					// Strip the leading trunk prefix '0'
					if (searchString.charAt(0) == '0') {
						// Only one zero is removed. The input is non-empty here, so charAt(0)
						// above cannot throw. For example, 011 becomes 11 and 0 becomes an empty
						// string.
						String string = "";
						for (int i = 1; i < searchString.length(); i++) {
							string = string + searchString.charAt(i);
						}

						searchString = string;
					}

					if (InputValidator.isNumericInput(searchString)) {
						cityResultText = stdData.keyByCode
								.containsKey(searchString) ? stdData.keyByCode
								.get(searchString) : "NOT FOUND";

						stdResultCode = "";

						searchType = 0;
					}

					else {
						cityResultText = "";
						// A found code is shown with a leading zero; for example, a stored 11
						// displays as 011.
						stdResultCode = stdData.codeByKey
								.containsKey(searchString) ? "0" + stdData.codeByKey
								.get(searchString) : "NOT FOUND";

						searchType = 1;
					}

					resultLayout.setVisibility(LinearLayout.VISIBLE);

					if (searchType != 0) {
						stdResult.setText("STD Code : " + stdResultCode);
						cityResult.setText("City : " + searchString);

					}

					else {
						// For a code search, the view named for the STD code gets the city and the
						// city view gets the code without its leading zero. For example, typing
						// 011 shows STD Code : 11.
						stdResult.setText("City : " + cityResultText);
						cityResult.setText("STD Code : " + searchString);
					}

				}

				else {

					Toast.makeText(FragmentSTDCodes.this, "Invalid Input : Please Enter City Name or STD Code", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

}
