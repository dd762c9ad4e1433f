/*
 * Shows the history of the number passed in the "CONTACTNUMBER" extra. A header gives the name and
 * number, an operator or landline location, and the count and total duration of incoming and
 * outgoing calls; below it is a list of each call to or from that number. onCreate queries the
 * call log twice with the same number filter and newest-first order. The first cursor is walked
 * once for the totals and closed. The second is handed to CallLogDetailAdapter and closed in
 * onDestroy.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class ShowCallLogsDetail extends Activity {

    /**
     * Sort expression passed to both call-log queries: newest calls first.
     */
    final String sortOrder = "DATE DESC";
    CallLogDetailAdapter callLogAdapter;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_call_log_detail);
        // The ad is shown only if the shared loader already has one ready; otherwise this step is
        // skipped.
        if (InterstitialLoader.interstitialAd != null && InterstitialLoader.interstitialAd.isLoaded())
            InterstitialLoader.interstitialAd.show();

        LinearLayout linearLayoutShowLogDetail = (LinearLayout) findViewById(R.id.layoutShowCallLogDetail);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_right);
        linearLayoutShowLogDetail.setAnimation(animation);
        animation.start();

        listView = (ListView) findViewById(R.id.listCallLogDetail);
        TextView textNameAndNumber = (TextView) findViewById(R.id.textViewCallLogDetailNameAndNumber);
        ImageView ServiceProviderImage = (ImageView) findViewById(R.id.imageViewCallDetailServiceProvider);
        TextView ServiceProviderName = (TextView) findViewById(R.id.textViewCallDetailServiceProvider);
        TextView numberOfIncomingCalls = (TextView) findViewById(R.id.textViewCallLogDetailIncomingCalls);
        TextView incomingCallDuration = (TextView) findViewById(R.id.textViewCallLogDetailIncomingCallsDuration);
        TextView numberOfOutgoingCalls = (TextView) findViewById(R.id.textViewCallLogDetailOutgoingCalls);
        TextView outgoingCallDuration = (TextView) findViewById(R.id.textViewCallLogDetailOutgoingCallsDuration);


        Bundle bundle = getIntent().getExtras();
        String num = bundle.getString("CONTACTNUMBER");
        // The selection matches only rows whose stored number string equals num exactly.
        Cursor cursor = getContentResolver().query(Uri
                .parse("content://call_log/calls"), null, "number=?",
                new String[]{num}, sortOrder);
        // If the query returns no cursor, the screen keeps its layout defaults and gets no list
        // adapter.
        if (cursor != null)
        {   PhoneLocator phoneLocator = new PhoneLocator();
            boolean isSuccess = phoneLocator.lookupMobile(num);
            String Location = "Unknown Location";
            // Durations are summed in seconds.
            int inCall = 0, inDuration = 0, outCall = 0, outDuration = 0;
            String name = null;
            if (isSuccess)
            {   Location = phoneLocator.mobileLocation;
                ServiceProviderImage.setImageResource(phoneLocator.getOperatorIcon());
                ServiceProviderName.setText(phoneLocator.companyName + "\n" + Location);
            } else {
                boolean isSucccess = phoneLocator.findPrefix(num);
                if (isSucccess) {
                    Location = phoneLocator.landlineLocation;
                    ServiceProviderImage.setImageResource(R.drawable.person1);

                }
                // The landline label is set even when no prefix matched, and then the location
                // reads "Unknown Location".
                ServiceProviderName.setText("Landline Number" + "\n" + Location);

                // A "1800" start replaces the label with the toll-free text.
                if (num.length() >= 4) {
                    String prefix = num.trim().substring(0, 4);
                    if (prefix.equals("1800")) {
                        Location = "All India Toll Free number";
                        ServiceProviderName
                                .setText(Location);
                    }

                }

            }

            // name ends holding the cached name of the last row read, which is the oldest call
            // given the DESC order. Missed and other call types count toward neither total.
            while (cursor.moveToNext()) {

                int duration = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                int type = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE)));
                name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                if (type == android.provider.CallLog.Calls.INCOMING_TYPE) {
                    inCall++;
                    inDuration = inDuration + duration;
                }
                if (type == android.provider.CallLog.Calls.OUTGOING_TYPE) {
                    outCall++;
                    outDuration = outDuration + duration;
                }
            }
            cursor.close();
            // Falls back to the name the caller passed when the last row read has no cached name.
            if (name == null)
                name = getIntent().getExtras().getString(
                        "CONTACTNAME");
            // For example, a total of 3725 seconds gives "1 Hour 2 Mins 5 Seconds".
            int inHours = inDuration / 3600, inRemainder = inDuration % 3600;
            int inMins = inRemainder / 60, inSecs = inRemainder % 60;
            String incom = "";
            if (inHours > 0)
                incom = incom + inHours + " Hour ";
            if (inMins > 0)
                incom = incom + inMins + " Mins ";
            if (inSecs > 0)
                incom = incom + inSecs + " Seconds";


            // The in* variables are reused for the outgoing total.
            inHours = outDuration / 3600;
            inRemainder = outDuration % 3600;
            inMins = inRemainder / 60;
            inSecs = inRemainder % 60;
            String outgoing = "";
            if (inHours > 0)
                outgoing = outgoing + inHours + " Hour ";
            if (inMins > 0)
                outgoing = outgoing + inMins + " Mins ";
            if (inSecs > 0)
                outgoing = outgoing + inSecs + " Seconds";

            // Only a zero total gives these messages, so two outgoing calls of 0 seconds show
            // "Number Of Calls : 2" together with "No recent Outgoing Calls".
            if (incom.equals(""))
                incom = "No recent Incoming Calls";
            if (outgoing.equals(""))
                outgoing = "No recent Outgoing Calls";

            // A name of a single space shows the bare number; any other name shows as "name
            // <num>".
            if (name.equals(" "))
                textNameAndNumber.setText(num);
            else
                textNameAndNumber.setText(name + " " + "<" + num + ">");

            numberOfIncomingCalls.setText("Number Of Calls : " + inCall);
            incomingCallDuration.setText("Total  Duration  : " + incom);


            numberOfOutgoingCalls.setText("Number Of Calls : " + outCall);
            outgoingCallDuration.setText("Total  Duration  : " + outgoing);

            // This second cursor stays open for the list and is closed in onDestroy; the first was
            // closed above.
            Cursor cursor2 = getContentResolver().query(
                    android.provider.CallLog.Calls.CONTENT_URI, null,
                    "number=?", new String[]{num}, sortOrder);
            callLogAdapter = new CallLogDetailAdapter(this, cursor2);

            listView.setAdapter(callLogAdapter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the list's cursor when the screen goes away, since the adapter never closes it.
        if (callLogAdapter != null && callLogAdapter.cursor != null)
            callLogAdapter.cursor.close();
    }
}
