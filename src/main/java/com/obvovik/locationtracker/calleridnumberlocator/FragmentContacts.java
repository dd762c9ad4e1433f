/*
 * Lists the device's contacts by display name and narrows the list as the user types into a search
 * field. onCreate queries the contacts provider for id and display name, puts the total count in
 * the title and binds a SmartContactAdapter. The text watcher repeats the query after every edit,
 * with or without a name filter, and replaces the adapter. A tap reads the number and name for
 * that position from SmartContactAdapter's static lists and opens ShowCallLogsDetail with them.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class FragmentContacts extends Activity
{
	EditText searchField;
	ListView contactsList;
	SmartContactAdapter contactsAdapter;
	
	/**
	 * Static, so it is shared by every instance of this activity; it is true while the search text
	 * is non-empty and false once the text is cleared.
	 */
	static boolean searchActive = false;
	final String sortOrder = "DATE DESC";
	
	/**
	 * One watcher per activity, attached to the search field in onCreate.
	 */
	private final TextWatcher searchWatcher = new ContactSearchWatcher();
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.show_contacts);
        
        if (InterstitialLoader.interstitialAd != null && InterstitialLoader.interstitialAd.isLoaded())
        		InterstitialLoader.interstitialAd.show();
        
        contactsList = (ListView) findViewById(R.id.listSmartContacts);
        searchField = (EditText) findViewById(R.id.editTextContactSearch);
        
        searchField.addTextChangedListener(searchWatcher);
        
        Cursor smartContactsCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[]{ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME},null,null,ContactsContract.Contacts.DISPLAY_NAME);
        // The total is counted only here; later searches change the rows but not this title.
        FragmentContacts.this.setTitle("Contacts (Total "+smartContactsCursor.getCount()+")");
        
        contactsAdapter = new SmartContactAdapter(FragmentContacts.this,smartContactsCursor);
        contactsList.setAdapter(contactsAdapter);
        
        contactsList.setOnItemClickListener(new ContactItemClickListener());
        registerForContextMenu(contactsList);
    }
	
	final class ContactSearchWatcher implements TextWatcher
	{
		@Override
		public final void beforeTextChanged(CharSequence s, int start,int count,int after){}
		
		@Override
		public final void onTextChanged(CharSequence s, int start,int count,int after){}
		
		@Override
		public final void afterTextChanged(Editable s)
		{
			Cursor smartContactsSearchCursor;
			String contactSearchString = searchField.getText().toString();
			
			// Empty text brings back the full contact list sorted by name, the same query as
			// onCreate.
			if(contactSearchString.equalsIgnoreCase(""))
			{
				searchActive = false;
				smartContactsSearchCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[]{ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME},null,null,ContactsContract.Contacts.DISPLAY_NAME);
			}
			else
			{
				searchActive = true;
				
				String selection = "display_name like ?";
			    // The text is bound as an argument, so quotes in it cannot break the SQL, but %
			    // and _ still act as LIKE wildcards; typing "an" gives "%an%", which matches
			    // "Anna" or "Dan" because SQLite LIKE ignores ASCII case.
			    String[] args = {"%"+contactSearchString+"%"};
			    // This local sortOrder shadows the field, so search results sort by display_name
			    // ascending.
			    String sortOrder = "display_name ASC";
			    
				smartContactsSearchCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[]{ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME},selection,args,sortOrder);
			}

			// A new adapter replaces the old one after every edit, so the row positions read on a
			// tap belong to the latest query.
			contactsAdapter = new SmartContactAdapter(FragmentContacts.this,smartContactsSearchCursor);
			contactsList.setAdapter(contactsAdapter);
		}
	}
	
	final class ContactItemClickListener implements AdapterView.OnItemClickListener 
	{
		@Override
	    public final void onItemClick(AdapterView<?> parent,View dataList, int position, long id)
	    {
	        // Both static lists are indexed by the tapped position, so they must follow the row
	        // order of the adapter now set.
	        String clickedItemNumber = SmartContactAdapter.numbers.get(position);
	        String clickedItemName = SmartContactAdapter.names.get(position);
	        
	        Intent callLogDetailInent = new Intent(FragmentContacts.this,ShowCallLogsDetail.class);
	        callLogDetailInent.putExtra("CONTACTNUMBER",clickedItemNumber);
	        callLogDetailInent.putExtra("CONTACTNAME",clickedItemName);
	        
	        startActivity(callLogDetailInent);
	    }
	}
}
