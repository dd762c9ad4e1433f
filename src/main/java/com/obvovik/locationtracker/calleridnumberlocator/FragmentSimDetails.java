/*
 * Shows SIM and network details read from TelephonyManager when the screen opens, and lets the
 * user copy or share either group as text. onCreate maps the numeric SIM state, network type and
 * data state to labels, fills the text views, and builds two multi-line strings, simInfo and
 * networkInfo. Tapping the SIM or network layout stores the matching string in shareText and opens
 * a two-item dialog. ShareDialogListener then copies shareText to the clipboard or sends it
 * through a chooser, and dismisses the dialog held in shareDialog.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class FragmentSimDetails extends Activity 
{
	LinearLayout simLayout, networkLayout;
	/**
	 * shareText holds whichever summary the last tapped layout chose; the dialog listener reads
	 * it, so it must be set before showShareDialog runs.
	 */
	String shareText, simInfo, networkInfo;
	/**
	 * Kept as a field so ShareDialogListener can dismiss the dialog after a choice.
	 */
	AlertDialog shareDialog;
	boolean shareIsSim;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sim_details);

		if (InterstitialLoader.interstitialAd!=null && InterstitialLoader.interstitialAd.isLoaded()) {
			InterstitialLoader.interstitialAd.show();
		}

		simLayout = (LinearLayout) findViewById(R.id.layoutSIMDetails);
		networkLayout = (LinearLayout) findViewById(R.id.layoutNetworkdetails);

		TextView simState = (TextView) findViewById(R.id.textViewSimState);
		TextView simCountry = (TextView) findViewById(R.id.textViewSimCountryISO);
		TextView simSubscriber = (TextView) findViewById(R.id.textViewSimIMsi);
		TextView simOperator = (TextView) findViewById(R.id.textViewSimOperator);
		TextView simSerial = (TextView) findViewById(R.id.textViewSIMSerial);
		TextView simRoaming = (TextView) findViewById(R.id.textViewIsRoaming);

		TextView networkOperator = (TextView) findViewById(R.id.textViewOperatorName);
		TextView networkDataConnection = (TextView) findViewById(R.id.textViewDataConnection);
		TextView networkType = (TextView) findViewById(R.id.textViewNetworkType);
		TextView networkCountry = (TextView) findViewById(R.id.textViewNetworkCountryISO);
		TextView networkOperatorCode = (TextView) findViewById(R.id.textViewNetworkOperatorID);

		// Values are read once here and are not refreshed while the screen stays open. Any value
		// the service returns as null appears as the word null in the shared summaries.
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		String serialNumber = telephonyManager.getSimSerialNumber();
		String simCountryIso = telephonyManager.getSimCountryIso();
		String simOperatorName = telephonyManager.getSimOperatorName();
		String subscriberId = telephonyManager.getSubscriberId();
		String isRoaming = telephonyManager.isNetworkRoaming() ? "YES" : "NO";

		int simState1 = telephonyManager.getSimState();

		// Starts as UNKNOWN, so any state value not listed in the switch keeps that label.
		String simStateText = "UNKNOWN";
		switch(simState1) {
		case TelephonyManager.SIM_STATE_ABSENT: simStateText="ABSENT";break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED: simStateText="Network Locked";break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED: simStateText="PIN Required";break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED: simStateText="PUK Required";break;
		case TelephonyManager.SIM_STATE_READY: simStateText="READY";break;
		case TelephonyManager.SIM_STATE_UNKNOWN: simStateText="UNKNOWN";break;
		}

		String networkCountryISO = telephonyManager.getNetworkCountryIso();
		String networkOperatorID = telephonyManager.getNetworkOperator();
		String netwrokOperatorName = telephonyManager.getNetworkOperatorName();

		int netType = telephonyManager.getNetworkType();

		// Network types not listed below keep the UNKNOWN label.
		String netTypeText = "UNKNOWN";
		switch(netType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT: netTypeText="1xRTT";break;
		case TelephonyManager.NETWORK_TYPE_CDMA: netTypeText="CDMA";break;
		case TelephonyManager.NETWORK_TYPE_EDGE: netTypeText="EDGE";break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B: netTypeText="EVDO  B";break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0: netTypeText="EVDO  0";break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A: netTypeText="EVDO  A";break;
		case TelephonyManager.NETWORK_TYPE_GPRS: netTypeText="GPRS";break;
		case TelephonyManager.NETWORK_TYPE_HSDPA: netTypeText="HSDPA";break;
		case TelephonyManager.NETWORK_TYPE_HSPA: netTypeText="HSPA";break;
		case TelephonyManager.NETWORK_TYPE_HSPAP: netTypeText="HSPAP";break;
		case TelephonyManager.NETWORK_TYPE_HSUPA: netTypeText="HSUPA";break;
		case TelephonyManager.NETWORK_TYPE_IDEN: netTypeText="IDEN";break;
		case TelephonyManager.NETWORK_TYPE_LTE: netTypeText="LTE";break;
		case TelephonyManager.NETWORK_TYPE_UMTS: netTypeText="UMTS";break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN: netTypeText="UNKNOWN";break;
		}

		int dataState = telephonyManager.getDataState();
		// Starts empty, so a data state outside the four handled values shows as blank.
		String dataConnectionState = "";

		switch(dataState) {
		case TelephonyManager.DATA_CONNECTED:
			dataConnectionState = "Connected";
			break;
		case TelephonyManager.DATA_CONNECTING:
			dataConnectionState = "Connecting";
			break;
		case TelephonyManager.DATA_DISCONNECTED:
			dataConnectionState = "Disconnected";
			break;
		case TelephonyManager.DATA_SUSPENDED:
			dataConnectionState = "Suspended";
			break;
		}

		// Each field sits on its own line; for example, SIM State : READY is followed by SIM
		// Serial Number : on the next line. This text is what Copy and Share send.
		simInfo = "SIM State : " + simStateText + "\nSIM Serial Number : "
				+ serialNumber + "\nSIM Country ISO : " + simCountryIso
				+ "\nSIM Operator : " + simOperatorName + "\nSIM IMSI : "
				+ subscriberId + "\nIs IN Roaming : " + isRoaming;

		simState.setText(simStateText);
		simCountry.setText(simCountryIso);
		simSubscriber.setText(subscriberId);
		simOperator.setText(simOperatorName);
		simSerial.setText(serialNumber);
		simRoaming.setText(isRoaming);

		// Network summary in the same label-per-line form, sent when the network layout is tapped.
		networkInfo = "Operator Name : " + netwrokOperatorName
				+ "\nNetwork Type : " + netTypeText + "\nData Connection : "
				+ dataConnectionState + "\nNetwork Country ISO : "
				+ networkCountryISO + "\nOperator ID : " + networkOperatorID;

		networkOperator.setText(netwrokOperatorName);
		networkType.setText(netTypeText);
		networkDataConnection.setText(dataConnectionState);
		networkCountry.setText(networkCountryISO);
		networkOperatorCode.setText(networkOperatorID);

		simLayout.setOnClickListener(new SimInfoClickListener());
		networkLayout.setOnClickListener(new NetworkInfoClickListener());
	}


	/**
	 * Handles a tap on the SIM layout by pointing shareText at the SIM summary before opening the
	 * dialog.
	 */
	final class SimInfoClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View view)
		{
			shareIsSim = true;
			shareText = simInfo;
			showShareDialog();
		}
	}

	/**
	 * Works like the SIM listener but selects the network summary.
	 */
	final class NetworkInfoClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View view) 
		{
			shareIsSim = false;
			shareText = networkInfo;
			showShareDialog();
		}
	}

	/**
	 * Builds a new dialog on each call and replaces shareDialog with it. The list starts with no
	 * item checked (-1), so the listener fires only when the user picks Copy or Share.
	 */
	public final void showShareDialog()
	{
		String[] items = { " Copy ", " Share " };
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("Select action");
		dialogBuilder.setSingleChoiceItems(items,-1,new ShareDialogListener());
		shareDialog = dialogBuilder.create();
		shareDialog.show();
		
		
	}



	/**
	 * Handles a pick in the action dialog: index 0 copies and index 1 shares, matching the order
	 * of the items in showShareDialog.
	 */
	final class ShareDialogListener implements DialogInterface.OnClickListener 
	{
		@Override
		public final void onClick(DialogInterface dialog, int which) 
		{
			ClipboardManager clipboard;
			ClipData clip;
			Intent sharingIntent;
			String shareInfo = shareText;

			switch (which) 
			{
			case 0:
				clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clip = ClipData.newPlainText("Message", shareInfo);
				clipboard.setPrimaryClip(clip);

				Toast.makeText(FragmentSimDetails.this, "Details Copied",Toast.LENGTH_LONG).show();

				break;

			case 1:
				sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);

				sharingIntent.setType("text/plain");
				// createChooser asks the user each time which app should receive the text/plain
				// ACTION_SEND intent.
				startActivity(Intent.createChooser(sharingIntent, "Share Message"));

				break;
			}

			// Runs after either choice, so the dialog closes once an item is picked.
			shareDialog.dismiss();
		}
	}



}
