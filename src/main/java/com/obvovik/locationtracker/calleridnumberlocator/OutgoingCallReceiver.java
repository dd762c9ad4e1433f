/*
 * Shows who is being called when an outgoing call is placed. If the SHOWOUTCALL preference allows
 * it, the receiver builds the call_screen toast anchored near the bottom and takes the dialed
 * number from ACTION_NEW_OUTGOING_CALL broadcasts. It looks the number up with PhoneLocator as a
 * mobile number and then as a landline prefix, and numbers starting with 1800 get a toll-free
 * message instead. When anything was recognized, a three-second CountDownTimer re-shows the toast
 * each second and cancels it at the end.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

//receiver that receives the call to number  and 
//tries to locate using PhoneLocator class and displays
//the information as a call is placd

public class OutgoingCallReceiver extends BroadcastReceiver {

    /**
     * Held per receiver object and read by the timer's callbacks, so each broadcast's timer shows
     * the toast built for it.
     */
    Toast toast;
    static CountDownTimer callTimer = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("MOBILETRACKER",
                    Context.MODE_PRIVATE);
            // A missing key reads as true, so the overlay is on by default.
            boolean status = prefs.getBoolean("SHOWOUTCALL", true);

            if (status) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lay = (LinearLayout) inflater.inflate(R.layout.call_screen, null);
                TextView infoText = (TextView) lay.findViewById(R.id.textViewCallScreen);
                infoText.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView imageView = (ImageView) lay.findViewById(R.id.imageViewCallScreen);
                infoText.setTextSize(15);
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Stays empty for any other action, so the lookups and the length check below see
                // "" rather than null.
                String incomingNumber = "";
                toast = new Toast(context);
                toast.setView(lay);
                // Placed at the bottom, 50 pixels up, where the incoming-call receiver uses the
                // center.
                toast.setGravity(Gravity.BOTTOM, 0, 50);


                if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                    incomingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                }

                PhoneLocator phoneLocator = new PhoneLocator();
                String callType = "";
                String info = "";
                boolean mobile = false;
                boolean landline = false;
                boolean tollFree = false;
//The number is checked against various permutations
                if (phoneLocator.lookupMobile(incomingNumber)) {
                    info = phoneLocator.mobileLocation;
                    imageView.setImageResource(phoneLocator.getOperatorIcon());
                    mobile = true;
                    // For a mobile match callType holds the operator name, giving "Call to :
                    // <operator> Number" with the location on the next line.
                    callType = phoneLocator.operatorName;
                } else if (phoneLocator.findPrefix(incomingNumber)) {
                    callType = phoneLocator.landlineLocation;
                    info = callType + " Landline";
                    landline = true;
                    imageView.setImageResource(R.drawable.landline);
                }

                if (mobile) {
                    infoText.setText("Call to : " + callType + " Number\n" + info);
                } else if (landline) {
                    infoText.setText(" Call to \n" + info);
                }

                // Length is checked first because substring(0, 4) throws on shorter strings. For
                // example, "18001234567" sets the toll-free flag, and its text replaces any lookup
                // text.
                if (incomingNumber.length() >= 4
                        && incomingNumber.trim().substring(0, 4)
                        .equals("1800")) {
                    tollFree = true;
                    infoText.setText("Calling  Toll Free Number");
                }

                // Nothing is shown unless one of the three cases matched.
                if (mobile || landline || tollFree) {
                    // 3000 ms with 1000 ms ticks shows the toast about three times before onFinish
                    // cancels it.
                    callTimer = new CountDownTimer(3000, 1000) {

                        @Override
                        public final void onTick(long millisUntilFinished) {
                            toast.show();

                        }

                        @Override
                        public final void onFinish() {
                            toast.cancel();
                        }
                    }.start();
                }
            }
        } catch (Exception e) {
        }
    }

}
