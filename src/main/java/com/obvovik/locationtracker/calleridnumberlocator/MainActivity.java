/*
 * Lets the user type a phone number and shows the operator, location and operator icon for its
 * first four digits. The track button's handler strips a leading '+' with the next two characters,
 * or a leading '0', and checks that the rest is 4 to 10 digits. It then scans the
 * whitespace-separated CarrierData.prefixTokens for the four-digit prefix. The token after a
 * match, plus one more for prefixes outside 9200–9499, is resolved through operatorTable and
 * locationTable by findOperatorIndex and findLocation. getProviderIcon then reads the
 * operatorIndex those steps leave behind. The other buttons each open another screen.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import java.util.StringTokenizer;

public class MainActivity extends AppCompatActivity {
	/**
	 * Set by findLocation from the matched locationTable row and public so other screens can read
	 * the last match. A failed lookup does not clear them, so they keep the previous result.
	 */
	public static String lastArea = "";
	public static String lastRegion = "";
	public static String lastCircleCode = "";
	EditText phoneInput;
	Button trackButton;
	Button stdButton;
	Button isdButton;
	Button simButton;
	Button deviceButton;
	Button CallLogButton;
	Button ContactButton;
	Button pinButton;
	String location;
	String operatorType;
	String operatorName;
	TextView companyView;
	TextView locationView;
	ImageView providerImage;
	/**
	 * Scanned with StringTokenizer's default delimiters, so entries are separated by spaces, tabs
	 * or newlines and read in sequence as a prefix followed by its code tokens.
	 */
	String prefixTokens = CarrierData.prefixTokens;
	/**
	 * Holds either a row of operatorTable or a sentinel: -2, -3 and -4 for the fixed 92xx, 93xx
	 * and 94xx operators, and -1 for an operator code not found. getProviderIcon depends on the
	 * value the last lookup left here.
	 */
	int operatorIndex = 0;
	boolean found;

	/**
	 * Rows are read by column: operatorTable as code, type and company name; locationTable as
	 * code, location, area and region. CarrierData.circleCodes is indexed by the same row as
	 * locationTable, so the two must stay aligned.
	 */
	String operatorTable[][] = CarrierData.operatorTable;
	String locationTable[][] = CarrierData.locationTable;



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The loader's ad is static and may not exist or be loaded yet, so it is shown only when
		// both checks pass.
		if (InterstitialLoader.interstitialAd != null
				&& InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		}

		phoneInput = (EditText) findViewById(R.id.editTextPhoneNumber);
		providerImage = (ImageView) findViewById(R.id.imageProvider);
		companyView = (TextView) findViewById(R.id.textViewCompany);
		locationView = (TextView) findViewById(R.id.textViewLocation);

		trackButton = (Button) findViewById(R.id.btnTrackNumber);
		pinButton = (Button) findViewById(R.id.PINCodes);

		stdButton = (Button) findViewById(R.id.STDCodes);

		isdButton = (Button) findViewById(R.id.ISDCodes);

		simButton = (Button) findViewById(R.id.SIMDetials);

		deviceButton = (Button) findViewById(R.id.Device);

		CallLogButton = (Button) findViewById(R.id.CallLOg);

		ContactButton = (Button) findViewById(R.id.Contact);

		trackButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				try {
					System.out
							.println("KKKKKKKKKKKKKKKKKK1111111111111111");

					String number = phoneInput.getText().toString().trim();
					// This is checked before the charAt(0) below. Input of only spaces trims to ""
					// and gets this message.
					if (number.equals("")) {
						System.out
								.println("KKKKKKKKKKKKKKKKKK11111111111111110000");
						Toast.makeText(MainActivity.this,
								"Please Enter First 4 digit of Your Mobile Number",
								Toast.LENGTH_LONG).show();
					} else {
						String prefix = null;
						if (number.charAt(0) == '+' || number.charAt(0) == '0')

						{
							System.out
									.println("KKKKKKKKKKKKKKKKKK111111111111111100111");
							prefix = "";
							int numberLength = number.length();

							// A '+' is dropped along with the two characters after it, so
							// "+919812345678" becomes "9812345678".
							if (number.charAt(0) == '+') {

								for (numberLength = 3; numberLength < number
										.length(); numberLength++) {
									prefix += number.charAt(numberLength);

								}

							}

							else {

								// A leading '0' is dropped alone, so "09812345678" becomes
								// "9812345678".
								numberLength = 1;
								while (numberLength < number.length()) {
									prefix += number.charAt(numberLength);
									numberLength++;
								}

							}
							number = prefix;

						}

						// Checks run in order: non-digits first, then fewer than 4 digits, then
						// more than 10. Only a string passing all three reaches the lookup.
						if (!InputValidator.isDigits(number)) {
							System.out
									.println("KKKKKKKKKKKKKKKKKK111111111111111100022");
							Toast.makeText(MainActivity.this,
									"Please Enter Only Digits",
									Toast.LENGTH_LONG).show();
						} else if (number.length() < 4) {
							System.out
									.println("KKKKKKKKKKKKKKKKKK1111111111111111333");
							Toast.makeText(
									MainActivity.this,
									"Please Enter at first first 4 digits of your Mobile Number",
									Toast.LENGTH_LONG).show();

						} else if (number.length() > 10) {
							System.out
									.println("KKKKKKKKKKKKKKKKKK111111111111111100444");
							Toast.makeText(MainActivity.this,
									"Mobile Number Can not exceed 10 Digits",
									Toast.LENGTH_LONG).show();
						} else {
							System.out
									.println("KKKKKKKKKKKKKKKKKK111111111111111100555");
							// The lookup key is the first four digits, e.g. "9812" from
							// "9812345678".
							prefix = "";
							int charIndex = 0;
							while (charIndex < 4) {
								prefix += number.charAt(charIndex);
								charIndex++;
							}
							int skipScan = 0;
							// Reset on each click so a previous match cannot leak into this
							// result.
							found = false;
							// Prefixes starting below '7' (e.g. "6123") skip the token scan
							// entirely and hide the previous result.
							if (prefix.charAt(0) < '7') {
								skipScan = 1;

							}
							StringTokenizer tokenizer = new StringTokenizer(
									prefixTokens);
							if (skipScan == 0) {
								System.out
										.println("KKKKKKKKKKKKKKKKKK1111111111111111222");
								while (tokenizer.hasMoreTokens()) {
									// A token equal to the prefix starts an entry, and the next
									// token is its code. The loop does not stop at a match, so a
									// later matching entry overwrites the result. Running out of
									// tokens inside an entry throws NoSuchElementException, which
									// the outer catch prints.
									if (tokenizer.nextToken().equalsIgnoreCase(
											prefix)) {
										String col3Code = tokenizer.nextToken();
										// The prefix value picks the branch: 9200–9299 gives -2,
										// 9300–9399 gives -3 and 9400–9499 gives -4. For example,
										// "9345" is Reliance CDMA, and its single code token is
										// used directly as the location code. Every other prefix
										// gets -5.
										int codeNumeric = Integer.parseInt(prefix);
										if (codeNumeric >= 9200
												&& codeNumeric <= 9299) {
											operatorIndex = -2;
										} else if (codeNumeric >= 9300
												&& codeNumeric <= 9399) {
											operatorIndex = -3;
										} else if (codeNumeric >= 9400
												&& codeNumeric <= 9499) {
											operatorIndex = -4;
										} else {
											operatorIndex = -5;
										}
										System.out
												.println("KKKKKKKKKKKKKKKKKK1111111111111111333333");

										if (operatorIndex == -1) {
											found = false;
										} else if (operatorIndex == -2) {

											operatorType = "Tata Docomo CDMA";
											operatorName = "TATA Teleservices Ltd.";
											location = findLocation(col3Code);
											found = true;
										} else if (operatorIndex == -3) {
											operatorType = "Reliance CDMA";
											operatorName = "Reliance Communication Ltd.";
											location = findLocation(col3Code);
											found = true;
										} else if (operatorIndex == -4) {
											operatorType = "BSNL Cellone GSM";
											operatorName = "Bharat Sanchar Nigam Ltd.";
											location = findLocation(col3Code);
											found = true;
										} else {
											// For -5 entries the first code token is an operator
											// code and the token after it is the location code. If
											// the operator code is not found, the location token
											// is left unread and gets compared as a prefix on the
											// next pass.
											operatorIndex = findOperatorIndex(col3Code);

											if (operatorIndex == -1) {
												found = false;

											} else {
												operatorType = operatorTable[operatorIndex][1];
												operatorName = operatorTable[operatorIndex][2];
												col3Code = tokenizer
														.nextToken();
												location = findLocation(col3Code);
												found = true;
											}
										}
									}
								}
							}

							if (found) {
								locationView.setVisibility(View.VISIBLE);
								companyView.setVisibility(View.VISIBLE);
								providerImage.setVisibility(View.VISIBLE);
								// getProviderIcon reads operatorIndex, so this must run after the
								// scan has set it.
								providerImage.setImageResource(getProviderIcon());
								companyView.setText("Operating Company : "

										+ operatorName);
								// findLocation returns null when no locationTable row has the
								// code; the operator is still shown.
								if (location == null) {
									location = "Not Found";
								}
								locationView.setText("Location : " + location);
							} else {
								// When there is no match or the prefix is below '7', the result
								// views are hidden instead of leaving an older result on screen.
								locationView.setVisibility(View.GONE);
								companyView.setVisibility(View.GONE);
								providerImage.setVisibility(View.GONE);
							}

						}
					}
				} catch (Exception e) {
					// Errors such as a bad table index or exhausted tokens are only printed; the
					// views keep whatever state they had.
					e.printStackTrace();
				}
			}
		});

		// Each remaining button starts its own screen with an explicit Intent and passes no
		// extras.
		pinButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentPINCodes.class);
				MainActivity.this.startActivity(intent);
			}
		});

		stdButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentSTDCodes.class);
				MainActivity.this.startActivity(intent);
			}
		});

		isdButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentISDCodes.class);
				MainActivity.this.startActivity(intent);
			}
		});


		simButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentSimDetails.class);
				MainActivity.this.startActivity(intent);
			}
		});


		deviceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent =new Intent(MainActivity.this,
						FragmentDeviceDetails.class);
				MainActivity.this.startActivity(intent);
			}
		});


		CallLogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentCallLogs.class);
				MainActivity.this.startActivity(intent);
			}
		});


		ContactButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						FragmentContacts.class);
				MainActivity.this.startActivity(intent);
			}
		});



	}

	/**
	 * Scans locationTable linearly for the first row whose column 0 equals the code. On a hit it
	 * records area, region and circle code in the static fields and returns the location name.
	 * Otherwise it returns null and leaves the statics unchanged; a null code never matches
	 * because equals(null) is false.
	 */
	String findLocation(String locCode) {
		int locIndex = 0;
		while (locIndex < locationTable.length) {
			if (!locationTable[locIndex][0].equals(locCode)) {
				locIndex++;
			} else {
				lastArea = locationTable[locIndex][2];
				lastRegion = locationTable[locIndex][3];
				lastCircleCode = CarrierData.circleCodes[locIndex];

				return locationTable[locIndex][1];
			}
		}
		return null;
	}

	/**
	 * Returns the first operatorTable row whose column 0 equals the code, or -1 when none does;
	 * duplicate codes resolve to the earliest row.
	 */
	int findOperatorIndex(String oprCode) {
		int oprIndex = 0;
		while (oprIndex < operatorTable.length) {
			if (operatorTable[oprIndex][0].equals(oprCode)) {
				return oprIndex;
			} else {
				oprIndex++;
			}
		}
		return -1;
	}


	/**
	 * Maps the last lookup to a drawable. The three fixed sentinels map directly; otherwise the
	 * operator code in operatorTable[operatorIndex][0] picks the icon. An unlisted code, or an
	 * index such as -1 that makes the table access throw, returns 1.
	 */
	public int getProviderIcon() {
		int providerIcon = R.drawable.indicom;
		try {
			if (operatorIndex == -2) {
				providerIcon = R.drawable.indicom;
			} else if (operatorIndex == -3) {
				providerIcon = R.drawable.rel;
			} else if (operatorIndex == -4) {
				providerIcon = R.drawable.cellone;
			} else if (operatorTable[operatorIndex][0].equals("ID")) {
				providerIcon = R.drawable.idea;
			} else if (operatorTable[operatorIndex][0].equals("AT")) {
				providerIcon = R.drawable.airtel;
			} else if (operatorTable[operatorIndex][0].equals("CC")) {
				providerIcon = R.drawable.cellone;
			} else if (operatorTable[operatorIndex][0].equals("CG")) {
				providerIcon = R.drawable.cellone;
			} else if (operatorTable[operatorIndex][0].equals("DC")) {
				providerIcon = R.drawable.datacom;
			} else if (operatorTable[operatorIndex][0].equals("DP")) {
				providerIcon = R.drawable.dolphin;
			} else if (operatorTable[operatorIndex][0].equals("ET")) {
				providerIcon = R.drawable.elislat;
			} else if (operatorTable[operatorIndex][0].equals("LM")) {
				providerIcon = R.drawable.loop;
			} else if (operatorTable[operatorIndex][0].equals("MT")) {
				providerIcon = R.drawable.mts;
			} else if (operatorTable[operatorIndex][0].equals("PG")) {
				providerIcon = R.drawable.ping;
			} else if (operatorTable[operatorIndex][0].equals("RC")) {
				providerIcon = R.drawable.rel;
			} else if (operatorTable[operatorIndex][0].equals("RG")) {
				providerIcon = R.drawable.rel;
			} else if (operatorTable[operatorIndex][0].equals("SP")) {
				providerIcon = R.drawable.spice;
			} else if (operatorTable[operatorIndex][0].equals("ST")) {
				providerIcon = R.drawable.stel;
			} else if (operatorTable[operatorIndex][0].equals("T24")) {
				providerIcon = R.drawable.t24;
			} else if (operatorTable[operatorIndex][0].equals("TD")) {
				providerIcon = R.drawable.docomo;
			} else if (operatorTable[operatorIndex][0].equals("TI")) {
				providerIcon = R.drawable.indicom;
			} else if (operatorTable[operatorIndex][0].equals("UN")) {
				providerIcon = R.drawable.uni;
			} else if (operatorTable[operatorIndex][0].equals("VC")) {
				providerIcon = R.drawable.virgin;
			} else if (operatorTable[operatorIndex][0].equals("VG")) {
				providerIcon = R.drawable.virgin;
			} else if (operatorTable[operatorIndex][0].equals("VF")) {
				providerIcon = R.drawable.voda;
			} else if (operatorTable[operatorIndex][0].equals("AC")) {
				providerIcon = R.drawable.aircel;
			} else if (operatorTable[operatorIndex][0].equals("VD")) {
				providerIcon = R.drawable.videocon;
			} else if (operatorTable[operatorIndex][0].equals("TN")) {
				providerIcon = R.drawable.telenor;
			} else if (operatorTable[operatorIndex][0].equals("RJ")) {
				providerIcon = R.drawable.jio;
			} else if (operatorTable[operatorIndex][0].equals("SR")) {
				providerIcon = R.drawable.subrin;
			} else {
				// unknown operator code
				providerIcon = 1;
			}

		} catch (Exception e) {
			providerIcon = 1;
		}
		return providerIcon;
	}

}
