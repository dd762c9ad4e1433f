/*
 * Shows who is calling while the phone rings. On each phone-state broadcast, if the SHOWINCALL
 * preference allows it, the receiver inflates the call_screen layout. For the ringing state it
 * asks PhoneLocator first for a mobile match and then for a landline prefix match, and fills the
 * text and icon from its fields. A CountDownTimer then re-shows a centered custom Toast every
 * second for 20 seconds. The toast and timer are static so the later off-hook or idle broadcast,
 * handled in a separate onReceive call, can cancel what the ringing broadcast started.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

//receiver that receives the incomming call and 
//tries to locate using PhoneLocator class and displays
//the information as a call appears

public class IncommingCallReceiver extends BroadcastReceiver {

    /**
     * Replaced on every ringing broadcast; the timer callbacks and the off-hook and idle branches
     * act on the most recent one.
     */
    public static Toast callToast;
    static boolean callScreenActive = false;
    /**
     * Keeps the current toast visible; only one runs at a time because a new ringing broadcast
     * cancels the previous timer before starting its own.
     */
    static CountDownTimer hideTimer = null;

    @Override
    public void onReceive(Context context, Intent intent) {

//The default behaviour is displaying the information
        SharedPreferences prefs = context.getSharedPreferences("MOBILETRACKER",
                Context.MODE_PRIVATE);
        // A missing key reads as true, so caller info is shown until the setting screen stores
        // false.
        boolean status = prefs.getBoolean("SHOWINCALL", true);

        try {
            if (status) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout lay = (LinearLayout) inflater.inflate(R.layout.call_screen, null);
                TextView infoText = (TextView) lay.findViewById(R.id.textViewCallScreen);
                infoText.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView imageView = (ImageView) lay.findViewById(R.id.imageViewCallScreen);
                infoText.setTextSize(15);
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // when call arrives and phone rings
                if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    callToast = new Toast(context);
                    callToast.setView(lay);
                    callToast.setGravity(Gravity.CENTER, 0, 0);
                    Bundle bundle = intent.getExtras();
                    String incomingNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    PhoneLocator phoneLocator = new PhoneLocator();
                    String callType = null;
                    boolean mobile = false;
                    boolean landline = false;
//The number is checked against various permutations
                    if (phoneLocator.lookupMobile(incomingNumber)) {
                        // After lookupMobile succeeds, PhoneLocator's mobileLocation, operatorName
                        // and getOperatorIcon hold the match, so they are read only in this
                        // branch.
                        callType = phoneLocator.mobileLocation;
                        imageView.setImageResource(phoneLocator.getOperatorIcon());
                        mobile = true;
                        // The number is overwritten with the operator name, so the text reads
                        // "Call from : <operator>" with the location on the next line.
                        incomingNumber = phoneLocator.operatorName;
                    } else if (phoneLocator.findPrefix(incomingNumber)) {
                        // For a landline the variable now holds the location name, and callType
                        // becomes that name plus " Landline".
                        incomingNumber = phoneLocator.landlineLocation;
                        callType = incomingNumber + " Landline";
                        landline = true;
                        imageView.setImageResource(R.drawable.landline);
                    }
                    if (mobile) {
                        infoText.setText("Call from : " + incomingNumber + "\n" + callType);
                    } else if (landline) {
                        infoText.setText("Landline Call from \n" + callType);
                    }

                    if (mobile == false && landline == false) {
                        infoText.setText("Landline Call from \n Unknown Location");
                    }

                    // Neither lookup matched, so the method returns before any timer starts. The
                    // toast is shown only from onTick, so nothing is displayed for this call.
                    if (mobile == false && landline == false) {
                        return;
                    }
                    // Cancel the previous call's timer so two timers never re-show toasts at once.
                    if (hideTimer != null)
                        hideTimer.cancel();
                    // 20000 ms with 1000 ms ticks gives about twenty onTick calls. Calling show()
                    // each second keeps the toast on screen longer than a single show() would.
                    hideTimer = new CountDownTimer(20000, 1000) {
                        @Override
                        public final void onTick(long millisUntilFinished) {
                            callToast.show();
                        }

                        @Override
                        public final void onFinish() {
                            callToast.cancel();
                        }
                    }.start();
                }
                // Answering the call removes the overlay and stops the timer so it cannot show the
                // toast again.
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    callToast.cancel();
                    hideTimer.cancel();
                }

                // The same cleanup runs once the line goes idle, which covers calls that end
                // without being answered.
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    callToast.cancel();
                    hideTimer.cancel();
                }
            }
        } catch (Exception e) {
        }
    }
}
