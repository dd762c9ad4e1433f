/*
 * Builds contact rows with a first-letter header, the name, a phone number looked up for each
 * contact, a location from PhoneLocator, and call and SMS buttons. getView inflates a fresh row
 * and moves the shared cursor to the row above to compare first letters, then moves back. Letter
 * grouping depends on the cursor being ordered by name, since only neighbouring rows are compared.
 * Each bound row queries the phone table by contact id and stores its number and name in the
 * static lists, which the constructor fills with "unknown" placeholders. The call and SMS buttons
 * read the stored number only when tapped.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

import java.util.ArrayList;

public final class SmartContactAdapter extends BaseAdapter {

    private Context context;
    Cursor cursor;
    /**
     * Both lists are static, shared by every instance, and replaced by each constructor.
     */
    static ArrayList<String> names;
    static ArrayList<String> numbers;
    /**
     * Row count taken once at construction; getCount returns this value, not the cursor's current
     * count.
     */
    int count;

    public SmartContactAdapter(Context context, Cursor cursor) {

        this.context = context;
        this.cursor = cursor;
        numbers = new ArrayList<String>();
        names = new ArrayList<String>();
        count = this.cursor.getCount();
        // One placeholder per row, so set(position, ...) in getView has an index to replace.
        for (int i = 0; i < count; i++) {
            numbers.add("unknown");
            names.add("unknown");
            System.out.println("lllllllllllllllllllll>>>>unknown");
        }
    }

    @Override
    public int getCount() {
        return count;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call, so a header hidden by default stays hidden unless
        // set below.
        convertView = inflater.inflate(R.layout.each_smart_contact,
                null);

        cursor.moveToPosition(position);

        if (position == 0) {

            TextView TextViewNameHeader = (TextView) convertView
                    .findViewById(R.id.textViewContactNameHeader);
            TextViewNameHeader.setVisibility(View.VISIBLE);

            // The header is the first character of the trimmed, upper-cased display name.
            TextViewNameHeader
                    .setText(""
                            + cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            .trim().toUpperCase().charAt(0));

        } else {
            // This row's first letter is read before the cursor moves to the row above; for
            // example, "apple" above "Berry" compares A with B and shows a "B" header.
            char initial = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).trim()
                    .toUpperCase().charAt(0);
            cursor.moveToPosition(position - 1);
            char previousInitial = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).trim()
                    .toUpperCase().charAt(0);
            if (previousInitial != initial) {
                TextView TextViewNameHeader = (TextView) convertView
                        .findViewById(R.id.textViewContactNameHeader);
                TextViewNameHeader.setVisibility(View.VISIBLE);
                TextViewNameHeader.setText(String.valueOf(initial));
            }
        }

        ImageView sms = (ImageView) convertView.findViewById(R.id.imageViewSMS);
        ImageView ServiceProvider = (ImageView) convertView
                .findViewById(R.id.imageViewContactServiceProvide);

        ImageView call = (ImageView) convertView
                .findViewById(R.id.imageViewCall);
        // position is captured here, and numbers is read only on tap. If binding returned early
        // below, the tap reads the placeholder.
        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + numbers.get(position)));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that may not be an
                // activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent(
                        Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("smsto:"
                        + Uri.encode(numbers.get(position))));
                context.startActivity(sendIntent);

            }
        });

        // Moves back to this row after the header check left the cursor on the row above.
        cursor.moveToPosition(position);

        TextView textViewName=(TextView) convertView.findViewById(R.id.textViewSmartContactName);
        TextView textViewNumber=(TextView) convertView.findViewById(R.id.textViewSmartContactNumber);
        TextView textViewLocation=(TextView) convertView.findViewById(R.id.textViewSmartContactLocation);

        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        String name =cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        // A row with no id or name returns with only its header set; its text views stay as
        // inflated.
        if (contactId==null||name==null){
            convertView.setVisibility(View.VISIBLE);
            return convertView;
        }
        // One phone-table query runs for each bound row.
        Cursor phones = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?", new String[]{contactId}, null);
        if (phones==null){
            convertView.setVisibility(View.VISIBLE);
            return convertView;
        }
        String number = "";
        // For a contact with several phones, the last one read wins; with none, number stays "".
        while (phones.moveToNext()) {
            number = phones
                    .getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

        }
        phones.close();
        // set replaces this position's placeholder each time the row is bound, in any order.
        numbers.set(position, number);
        names.set(position, name);

        PhoneLocator phoneLocator = new PhoneLocator();
        boolean isSuccess = phoneLocator.lookupMobile(numbers.get(position));
        String Location = "";
        if (isSuccess) {
            Location = phoneLocator.mobileLocation;

            ServiceProvider.setImageResource(phoneLocator.getOperatorIcon());
        } else {
            // Numbers shorter than four characters, "" included, keep an empty location.
            if (number.length() >= 4) {
                String prefix = numbers.get(position).trim().substring(0, 4);
                if (prefix.equals("1800"))
                    Location = "Toll Free Number";
                else
                    Location = "Unknown Location";
            }
        }
        textViewName.setText(name);
        textViewNumber.setText(numbers.get(position));
        textViewLocation.setText(Location);
        return convertView;

    }



}
