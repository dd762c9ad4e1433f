/*
 * Lets the user look up an international dialling code by country name, or a country by its code,
 * using the tables in CountryCodeTable. onCreate may show the shared interstitial ad if it is
 * already loaded, then feeds the table's country names into the auto-complete field. The button's
 * listener reads the field and asks InputValidator whether the text is numeric. It then looks the
 * text up in codeToCountry or countryToCode and writes the result into two text views inside
 * resultLayout, which becomes visible on the first valid search.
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

public class FragmentISDCodes extends Activity 
{
	TextView isdCodeResult, countryResult;
	AutoCompleteTextView countryInput;
	Button searchButton;
	String countryName, isdCode;
	CountryCodeTable isdData;
	LinearLayout resultLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.isd);

		// Shows the interstitial held by InterstitialLoader only when it exists and has finished
		// loading; otherwise the screen opens with no ad.
		if ((InterstitialLoader.interstitialAd) != null
				&& InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		}

		isdData = new CountryCodeTable();

		// Getting layout...

		resultLayout = (LinearLayout) findViewById(R.id.layoutResultISD);

		countryInput = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewCountryName);

		countryResult = (TextView) findViewById(R.id.textViewResultCountry);

		isdCodeResult = (TextView) findViewById(R.id.textViewISDCode);

		searchButton = (Button) findViewById(R.id.btnFindISDCode);

		ArrayAdapter<String> countryData = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item,
				isdData.countryNames);

		countryInput.setAdapter(countryData);

		// With a threshold of 1, suggestions appear after the first typed character.
		countryInput.setThreshold(1);

		searchButton.setOnClickListener(new CountrySearchListener());
	}

	/**
	 * Handles search on click event. Finds country name/isd code based on the
	 * input
	 * */
	final class CountrySearchListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View mainButton)
		{

			String searchInput = countryInput.getText().toString().trim();

			// The text is trimmed first, so input made only of spaces also lands here.
			if (searchInput.equals("")) {
				Toast.makeText(FragmentISDCodes.this,
						"Please Enter Country Name or ISD Code",
						Toast.LENGTH_LONG).show();
			}

			else if (InputValidator.isValidInput(searchInput)) 
			{
				// Upper-casing means name lookups match only upper-case keys in countryToCode;
				// digits are unchanged, so code lookups are not affected.
				String inputData = searchInput.toUpperCase();

				// searchType is 0 for a code lookup and 1 for a name lookup, and it picks which
				// labels go into which view below.
				int searchType = 0;

				resultLayout.setVisibility(View.VISIBLE);

				if (InputValidator.isNumericInput(inputData)) {
					countryName = isdData.codeToCountry.containsKey(inputData) ? isdData.codeToCountry
							.get(inputData) : "NOT FOUND";
					searchType = 0;
				}

				else {
					isdCode = isdData.countryToCode.containsKey(inputData) ? "0" + isdData.countryToCode
							.get(inputData) : "NOT FOUND";
					searchType = 1;
				}


				if (searchType != 0) {
					countryResult.setText("Country : " + inputData);
					// A found code is shown with a leading 0. For example, a stored "91"
					// displays as "ISD Code : 091".
					isdCodeResult.setText("ISD Code : " + isdCode);
				}

				else {
					// For a code lookup, the view named for the ISD code shows the country and the
					// country view shows the entered code. For example, input 91 that is not in
					// the table shows Country : NOT FOUND and ISD Code : 91.
					isdCodeResult.setText("Country : " + countryName);
					countryResult.setText("ISD Code : " + inputData);
				}

			}

			else 
			{

				Toast.makeText(FragmentISDCodes.this,
						"Invalid Input : Please Enter Country Name or ISD Code",
						Toast.LENGTH_LONG).show();
			}

		}
	}
}
