/*
 * Shows facts about the phone on one screen: the device id and phone type from TelephonyManager,
 * the model, brand, manufacturer and hardware from Build, and the Android release, API level, a
 * release nickname and the build type. Everything is read and written once in onCreate. Each value
 * goes into its own TextView, and the device and OS values are also joined into two
 * newline-separated strings held in the deviceDetails and osInfo fields.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class FragmentDeviceDetails extends Activity
{
	LinearLayout deviceDetailsLayout,osDetailsLayout;
	/**
	 * Multi-line summaries built in onCreate, each line of the form "Label : value".
	 */
	String deviceDetails,osInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_details);
		
		if (InterstitialLoader.interstitialAd != null && InterstitialLoader.interstitialAd.isLoaded())
				InterstitialLoader.interstitialAd.show();
        
        deviceDetailsLayout = (LinearLayout) findViewById(R.id.layoutDeviceDetails);
        osDetailsLayout = (LinearLayout) findViewById(R.id.layoutOSDetails);
		
		TextView deviceDetailsIMEI = (TextView) findViewById(R.id.textViewIMEI);
		
		TextView deviceDetailsType = (TextView) findViewById(R.id.textViewDeviceType);
		TextView deviceDetailsModel = (TextView) findViewById(R.id.textViewModel);
		TextView deviceDetailsBrand = (TextView) findViewById(R.id.textViewBrand);
		TextView deviceDetailsManufacturer = (TextView) findViewById(R.id.textViewManufacturer);
		TextView deviceDetailsHardware = (TextView) findViewById(R.id.textViewHardware);
		
		TextView deviceOSName = (TextView) findViewById(R.id.textViewOSName);
		TextView deviceOSVersion = (TextView) findViewById(R.id.textViewOSVersion);
		TextView deviceSDKVersion = (TextView) findViewById(R.id.textViewSDKVersion);
		TextView deviceBinaryType = (TextView) findViewById(R.id.textViewBinaryType);
		
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceIMEI = telephonyManager.getDeviceId();
		
		String deviceNetworkType= "";
		// Maps the radio type to a label; CDMA and GSM get their names, while PHONE_TYPE_NONE and
		// every other type, such as SIP, end as "UnKnown".
		switch (telephonyManager.getPhoneType()) 
		{
		case TelephonyManager.PHONE_TYPE_CDMA:
			deviceNetworkType="CDMA";
			break;
		case TelephonyManager.PHONE_TYPE_GSM:
			deviceNetworkType="GSM";
			break;
		case TelephonyManager.PHONE_TYPE_NONE:
			deviceNetworkType="UnKnown";
			break;
		default:
			deviceNetworkType="UnKnown";
		}
		
		// Upper-cased, so a reported "samsung" shows as "SAMSUNG"; model and hardware are shown
		// exactly as reported.
		String deviceManufacturer = Build.MANUFACTURER.toUpperCase();
		
		String deviceModel = Build.MODEL;
		String deviceBrand = Build.BRAND.toUpperCase();
		
		String deviceHardware = Build.HARDWARE;
		int sdkVersion = Build.VERSION.SDK_INT;
		String sdkOSVersion = Build.VERSION.RELEASE;
		String binaryType = Build.TYPE;
		
		String deviceOS = "UnKnown";
		
		// Looks up a nickname by exact API level, and several levels share one name: GINGERBREAD
		// and GINGERBREAD_MR1 both give "Gingerbread", and JELLY_BEAN_MR1 or MR2 give "Jelly Bean
		// Plus". SDK_INT equal to N gives "Nougat". Every level from FROYO through N_MR1 has a
		// branch, so only levels below FROYO or above N_MR1 end as "UnKnown".
		if(sdkVersion == Build.VERSION_CODES.FROYO)
			deviceOS = "Froyo";
		else if(sdkVersion == Build.VERSION_CODES.GINGERBREAD)
			deviceOS = "Gingerbread";
		else if(sdkVersion == Build.VERSION_CODES.GINGERBREAD_MR1)
			deviceOS = "Gingerbread";
		else if(sdkVersion == Build.VERSION_CODES.HONEYCOMB)
			deviceOS = "Honeycomb";
		else if(sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR1)
			deviceOS = "Honeycomb";
		else if(sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR2)
			deviceOS = "Honeycomb";
		else if(sdkVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			deviceOS = "Ice Cream Sandwich";
		else if(sdkVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			deviceOS = "Ice Cream Sandwich";
		else if(sdkVersion == Build.VERSION_CODES.JELLY_BEAN)
			deviceOS = "Jelly Bean";
		else if(sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1)
			deviceOS = "Jelly Bean Plus";
		else if(sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR2)
			deviceOS = "Jelly Bean Plus";
		else if(sdkVersion == Build.VERSION_CODES.KITKAT)
			deviceOS = "KitKat";
		else if(sdkVersion == Build.VERSION_CODES.KITKAT_WATCH)
			deviceOS = "KitKat";
		else if(sdkVersion == Build.VERSION_CODES.LOLLIPOP)
			deviceOS = "Lollipop";
		else if(sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1)
			deviceOS = "Lollipop";
		else if(sdkVersion == Build.VERSION_CODES.M)
			deviceOS = "Marshmallow";
		else if(sdkVersion == Build.VERSION_CODES.N)
			deviceOS = "Nougat";
		else if(sdkVersion == Build.VERSION_CODES.N_MR1)
			deviceOS = "Nougat";
		else
			deviceOS = "UnKnown";
			
		// Lines are joined with "\n"; if getDeviceId returned null, Java string concatenation
		// writes "null" on the IMEI line.
		deviceDetails = "IMEI Number : "+deviceIMEI+"\n"+"Device Type : "+deviceNetworkType+"\n"+"Model : "+deviceModel+"\n"+"Brand : "+deviceBrand+"\n"+"Manufacturer : "+deviceManufacturer+"\n"+ "Hardware : "+deviceHardware;
		
		deviceDetailsIMEI.setText(deviceIMEI);
		
		deviceDetailsType.setText(deviceNetworkType);
		deviceDetailsModel.setText(deviceModel);
		deviceDetailsBrand.setText(deviceBrand);
		deviceDetailsManufacturer.setText(deviceManufacturer);
		deviceDetailsHardware.setText(deviceHardware);
		
		// Same "Label : value" layout as deviceDetails, holding the nickname, release string, API
		// level and build type.
		osInfo = "OS Installed : "+deviceOS+"\n"+"SDK Version : "+sdkOSVersion+"\n"+"Android Version : "+sdkVersion+"\n"+"Binary Type : "+binaryType;
		
		deviceOSName.setText(deviceOS);
		deviceOSVersion.setText(sdkOSVersion);
		// String.valueOf is needed because setText(int) would treat the level as a string resource
		// id rather than as text.
		deviceSDKVersion.setText(String.valueOf(sdkVersion));
		deviceBinaryType.setText(binaryType);
	}
	
}
