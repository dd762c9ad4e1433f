/*
 * Fills each row of a call-log list with the call's date and time, its duration in hours, minutes
 * and seconds, and an icon for its type. The list gets the row count from getCount and each row
 * from getView. getView moves the cursor it was given to the row's position, then reads DATE, TYPE
 * and DURATION. Rows are known only by position, since getItem and getItemId return fixed values.
 * The hosting activity owns the cursor and closes it.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public final class CallLogDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Package-private so the hosting activity can reach and close it in onDestroy; nothing in this
     * adapter closes it.
     */
    Cursor cursor;

    public CallLogDetailAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // A null cursor yields an empty list instead of an exception.
        return cursor != null ? cursor.getCount() : 0;
    }


    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when the list has no recycled view to hand back.
        if (convertView == null) {
            LayoutInflater inflater;
            try {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.each_call_log_detail,
                        null);
            } catch (Exception e) {

            }
        }

        cursor.moveToPosition(position);
        // DATE holds epoch milliseconds and DURATION holds seconds; both are read as strings and
        // parsed.
        long date = Long.parseLong(cursor.getString(cursor
                .getColumnIndex(CallLog.Calls.DATE)));

        int type = Integer.parseInt(cursor.getString(cursor
                .getColumnIndex(CallLog.Calls.TYPE)));
        long duration = Long.parseLong(cursor.getString(cursor
                .getColumnIndex(CallLog.Calls.DURATION)));

        // Splits the seconds into parts; for example, 3725 gives hours 1, remainder 125, minutes 2
        // and seconds 5, which becomes "1 Hour 2 Min 5 Sec".
        long durationHours = duration / 3600, durationRemainder = duration % 3600, durationMins = durationRemainder / 60, durationSecs = durationRemainder % 60;


        TextView textViewDateAndTime = (TextView) convertView.findViewById(R.id.textViewCallLogDetailDateAndTime);
        TextView textViewDuration = (TextView) convertView.findViewById(R.id.textViewCallLogDetailDuration);
        ImageView imageViewCallType = (ImageView) convertView.findViewById(R.id.imageViewCallLogDetailCallType);
        String DurationString = "";

        // Only non-zero parts are appended, so 3600 gives "1 Hour " and 65 gives "1 Min 5 Sec".
        if (durationHours > 0)
            DurationString = DurationString + durationHours + " Hour ";
        if (durationMins > 0)
            DurationString = DurationString + durationMins + " Min ";
        if (durationSecs > 0)
            DurationString = DurationString + durationSecs + " Sec";

        // A zero-second call leaves the string empty, and it is marked "0:0" so the branches below
        // can tell a zero-length call apart.
        if (DurationString.equalsIgnoreCase(""))
            DurationString = "0:0";

        // Every row is filled here first, since a recycled view still holds its last row's values;
        // the three known types below then set their own duration text and icon.
        textViewDateAndTime.setText(" " + DateTimeFormat.formatDate(date)
                + " " + DateTimeFormat.formatTime(date));
        textViewDuration.setText(DurationString);
        imageViewCallType.setImageDrawable(null);

        // Incoming and outgoing calls with zero duration show "Cancelled" instead of "0:0".
        if (type == android.provider.CallLog.Calls.INCOMING_TYPE) {

            textViewDateAndTime.setText(" " + DateTimeFormat.formatDate(date)
                    + " " + DateTimeFormat.formatTime(date));
            if (DurationString.equals("0:0"))
                DurationString = "Cancelled";
            textViewDuration.setText(DurationString);
            imageViewCallType.setImageResource(R.drawable.insmall);

        }
        if (type == android.provider.CallLog.Calls.OUTGOING_TYPE) {

            textViewDateAndTime.setText(" " + DateTimeFormat.formatDate(date)
                    + " " + DateTimeFormat.formatTime(date));
            if (DurationString.equals("0:0"))
                DurationString = "Cancelled";
            textViewDuration.setText(DurationString);
            imageViewCallType.setImageResource(R.drawable.outsmall);
        }
        // A missed call shows "Missed" whatever its duration; a type matching none of the three
        // keeps the default text and has no icon.
        if (type == android.provider.CallLog.Calls.MISSED_TYPE) {

            textViewDateAndTime.setText(" " + DateTimeFormat.formatDate(date)
                    + " " + DateTimeFormat.formatTime(date));
            textViewDuration.setText("Missed");
            imageViewCallType.setImageResource(R.drawable.miscallsmall);
        }

        return convertView;
    }
}
