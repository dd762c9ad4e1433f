/*
 * Builds the rows of the full call log. Each row shows a date header where the day changes, the
 * cached name or else the number, the date and time, a location and operator icon from
 * PhoneLocator, and a call-type icon. getView moves the shared cursor to the row, steps back one
 * row to decide the header, then returns to the row to read the rest. Each bound row's number is
 * written into the static numbers list, which the constructor fills with one placeholder per
 * cursor row. A fresh view is inflated on every getView call, so nothing carries over from a
 * recycled row.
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

import java.util.ArrayList;
import java.util.GregorianCalendar;

public final class CallLogListAdapter extends BaseAdapter {

    private Context context;
    Cursor cursor;
    /**
     * Day key of the row above the one being bound, computed as year * 1000 + day of year in
     * getView.
     */
    int lastDay;
    /**
     * Position of the latest row whose header step finished without an exception.
     */
    int lastBoundPosition;
    /**
     * Static, so every instance shares it and each constructor replaces it; index i holds cursor
     * row i's number once that row is bound, "Unsaved" before that.
     */
    static ArrayList<String> numbers;
    LayoutInflater inflater;
    public CallLogListAdapter(Context context, Cursor cursor) {
        numbers = new ArrayList<String>();
        this.context = context;
        this.cursor = cursor;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One placeholder per cursor row, so numbers.set(position, ...) in getView has an index to
        // replace for any position.
        for (int i = 0; i < this.cursor.getCount(); i++)
            numbers.add("Unsaved");
    }

    @Override
    public int getCount() {
        // A null cursor yields an empty list.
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
        // This row's date is read here, before the header step moves the cursor to the row above.
        cursor.moveToPosition(position);
        long date = Long.parseLong(cursor.getString(cursor
                .getColumnIndex(CallLog.Calls.DATE)));


        try {
            LayoutInflater inflater;

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If inflation throws, the view passed in is returned unchanged.
            convertView = inflater.inflate(R.layout.each_call_log, null);
        } catch (Exception ex) {
            return convertView;
        }
        // The first row always gets a header. Today and Yesterday are decided by comparing the
        // whole date with today's and yesterday's.
        if (position == 0) {
            try {
                TextView dateHeader = (TextView) convertView
                        .findViewById(R.id.textViewDateHeader);
                dateHeader.setVisibility(View.VISIBLE);
                // The calendar is moved back one day only after today's string is taken, so one
                // object serves both the Today and the Yesterday comparisons.
                GregorianCalendar calendarToday = new GregorianCalendar();
                String today = DateTimeFormat.formatDate(calendarToday.getTimeInMillis());
                calendarToday.add(GregorianCalendar.DATE, -1);
                String day = DateTimeFormat.formatDate(date);
                if (today.equals(day))
                    dateHeader.setText("Today");
                else if (day.equals(DateTimeFormat.formatDate(calendarToday.getTimeInMillis())))
                    dateHeader.setText("Yesterday");
                else
                    dateHeader.setText(day);
                lastBoundPosition = position;


            } catch (Exception e) {

                return convertView;
            }

        } else
            try {
                // A header appears when the date differs from the previous row's. This relies on
                // the cursor being sorted by date so that same-day rows are adjacent.
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTimeInMillis(date);
                // Year Y and day of year D give Y * 1000 + D; D never exceeds 366, so day 45 of
                // one year and day 45 of the next differ by 1000 and never collide.
                int currentDay = cal.get(GregorianCalendar.YEAR) * 1000 + cal.get(GregorianCalendar.DAY_OF_YEAR);
                // The cursor is left on the previous row here; the binding step below moves it
                // back before reading this row's columns.
                cursor.moveToPosition(position - 1);
                long previousDate = Long.parseLong(cursor.getString(cursor
                        .getColumnIndex(CallLog.Calls.DATE)));
                GregorianCalendar cal2 = new GregorianCalendar();
                cal2.setTimeInMillis(previousDate);
                lastDay = cal2.get(GregorianCalendar.YEAR) * 1000 + cal2.get(GregorianCalendar.DAY_OF_YEAR);

                if (currentDay != lastDay) {
                    TextView dateHeader = (TextView) convertView
                            .findViewById(R.id.textViewDateHeader);
                    dateHeader.setVisibility(View.VISIBLE);
                    // Headers after the first row show the formatted date, not Today or Yesterday.
                    dateHeader.setText(DateTimeFormat.formatDate(date));
                }
                lastBoundPosition = position;

            } catch (Exception e) {

                return convertView;
            }

        // An exception anywhere in this block is swallowed, and the partly filled view is still
        // returned.
        try {
            cursor.moveToPosition(position);
            TextView textViewName = (TextView) convertView
                    .findViewById(R.id.textViewName);
            TextView textViewTime = (TextView) convertView
                    .findViewById(R.id.textViewTimeLogs);
            TextView textViewLocation = (TextView) convertView
                    .findViewById(R.id.textViewLocationLogs);
            ImageView imageViewType = (ImageView) convertView
                    .findViewById(R.id.imageViewCAllType);

            ImageView imageViewServiceProvider = (ImageView) convertView
                    .findViewById(R.id.imageViewServiceProvider);

            // CACHED_NAME is null for numbers with no saved contact, and then the number is shown
            // as the name.
            String name = cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.CACHED_NAME));
            String number = cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.NUMBER));


            int type = Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.TYPE)));
            long duration = Long.parseLong(cursor.getString(cursor
                    .getColumnIndex(CallLog.Calls.DURATION)));
            String time = "";


            // set replaces this position's placeholder each time the row is bound, in any order.
            numbers.set(position, number);
            if (name == null) {

                name = number;

            }
            time = DateTimeFormat.formatDate(date) + " " + DateTimeFormat.formatTime(date);


            // The number is first tried as a mobile number, then as a landline prefix. If the
            // mobile lookup fails and the number starts with "1800", the location becomes "Toll
            // Free Number", even when a landline prefix matched; the landline icon stays set in
            // that case.
            PhoneLocator phoneLocator = new PhoneLocator();
            boolean isSuccess = phoneLocator.lookupMobile(number);
            String Location = "Unknown Location";
            if (isSuccess) {
                Location = phoneLocator.mobileLocation;
                imageViewServiceProvider.setImageResource(phoneLocator.getOperatorIcon());
            } else {
                boolean isSucccess = phoneLocator.findPrefix(number);
                if (isSucccess) {
                    Location = phoneLocator.landlineLocation + " Landline";
                    imageViewServiceProvider.setImageResource(R.drawable.person1);
                }
                if (number.length() >= 4) {
                    String prefix = number.trim().substring(0, 4);
                    if (prefix.equals("1800"))
                        Location = "Toll Free Number";
                }
            }
            textViewName.setText(name);
            textViewTime.setText(time);
            textViewLocation.setText(Location);

            // A type matching none of the three leaves the icon as inflated.
            if (type == android.provider.CallLog.Calls.INCOMING_TYPE)

                imageViewType.setImageResource(R.drawable.insmall);

            if (type == android.provider.CallLog.Calls.OUTGOING_TYPE)

                imageViewType.setImageResource(R.drawable.outsmall);

            if (type == android.provider.CallLog.Calls.MISSED_TYPE)
                imageViewType.setImageResource(R.drawable.miscallsmall);

        } catch (Exception e) {


        }

        return convertView;

    }


}
