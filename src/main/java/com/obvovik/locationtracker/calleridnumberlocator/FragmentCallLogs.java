/*
 * Shows the device call log in a list, newest call first, and lets the user filter it to all,
 * incoming, outgoing or missed calls with four image buttons. onCreate loads every call into a
 * CallLogListAdapter. Each filter listener highlights its own button, queries the call log
 * provider again with a type selection and puts a new adapter into the same ListView. Row taps and
 * the long-press menu both turn a row position into a number through the adapter's static numbers
 * list, so that list must follow the order of the rows on screen. A tap opens ShowCallLogsDetail;
 * the menu opens the dialer or an SMS screen.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.MobileNumberTrackerLocation.MobileNumberTracker.R;

public class FragmentCallLogs extends Activity
{
	LinearLayout callLogsLayout;
	ImageView allCallsButton,incomingCallsButton,outgoingCallsButton,missedCallsButton;
	ListView callLogsList;
	CallLogListAdapter callLogAdapter;
	
	/**
	 * Sort clause for every call log query here; it orders rows by the date column, newest first.
	 */
	final String sortOrder = "DATE DESC";
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.show_call_logs);
        
        // Shows the shared interstitial ad each time this screen is created, but only if one has
        // already finished loading; otherwise the screen opens without it.
        if (InterstitialLoader.interstitialAd != null && InterstitialLoader.interstitialAd.isLoaded())
        		InterstitialLoader.interstitialAd.show();
        
        callLogsLayout = (LinearLayout) findViewById(R.id.layoutCallLogs);
        allCallsButton = (ImageView) findViewById(R.id.imageViewAllCallOnly);
        incomingCallsButton = (ImageView) findViewById(R.id.imageViewIncomingCallOnly);
        outgoingCallsButton = (ImageView) findViewById(R.id.imageViewOutgoingCallOnly);
        missedCallsButton = (ImageView) findViewById(R.id.imageViewMissedCallOnly);
        callLogsList = (ListView) findViewById(R.id.listCallLogs);
        // Unfiltered query with no projection, selection or arguments, so every column of every
        // call log row goes to the adapter.
        callLogAdapter = new CallLogListAdapter(this,getContentResolver().query(Uri.parse("content://call_log/calls"),null,null,null,sortOrder));
        callLogsList.setAdapter(callLogAdapter);
        // Registering the list makes a long press call onCreateContextMenu below, with the pressed
        // row's position carried in the menu info.
        registerForContextMenu(callLogsList);
        
        callLogsList.setOnItemClickListener(new CallLogItemClickListener());
        
        allCallsButton.setOnClickListener(new AllCallsClickListener());
        incomingCallsButton.setOnClickListener(new IncomingCallsClickListener());
        outgoingCallsButton.setOnClickListener(new OutgoingCallsClickListener());
        missedCallsButton.setOnClickListener(new MissedCallsClickListener());
        allCallsButton.setOnClickListener(new AllCallsReloadClickListener());
    }
	
	@Override
	public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select The Action");
		// Both items take the list view's id as their item id, so onContextItemSelected can tell
		// them apart only by title, and the titles must match in both methods.
		menu.add(0,v.getId(),0,"Call");
		menu.add(0,v.getId(),0,"Send SMS");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		try
		{
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
			// Position of the long-pressed row, used as the index into the adapter's static
			// numbers list.
			int menuItemIndex = info.position;
			
			String selectedNumber = CallLogListAdapter.numbers.get(menuItemIndex);
			
			if(item.getTitle() == "Call")
			{
				String uri = "tel:" + Uri.encode(selectedNumber);
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(uri));
				startActivity(intent);
				return true;
			}
			else if(item.getTitle() == "Send SMS")
			{
				// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				// The number is encoded so characters such as '#' are not read as URI syntax, as
				// in the tel: branch.
				String uri = "smsto:"+Uri.encode(selectedNumber);
				intent.setData(Uri.parse(uri));
				startActivity(intent);
				return true;
			}
			else
			{
				// Returning false lets other handlers process items this menu did not add.
				return false;
			}
		}
		catch(Exception e)
		{
			return true;
		}
	}
	
	/**
	 * Highlights the all-calls button, clears the other three highlights and reloads the full call
	 * log into a new adapter.
	 */
	final class AllCallsClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			allCallsButton.setBackgroundResource(R.drawable.backgroudbrown);
			incomingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			outgoingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			missedCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			
			Cursor callLogsCursor = getContentResolver().query(Uri.parse("content://call_log/calls"),null,null,null,sortOrder);
			// If the provider returns null, the old adapter and rows stay on screen, though the
			// button highlight has already moved.
			if (callLogsCursor != null)
			{
				callLogAdapter = new CallLogListAdapter(FragmentCallLogs.this,callLogsCursor);
				callLogsList.setAdapter(callLogAdapter);
				registerForContextMenu(callLogsList);
			}
		}
	}
	
	/**
	 * Same steps as the all-calls listener, but the query keeps only incoming calls.
	 */
	final class IncomingCallsClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			allCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			incomingCallsButton.setBackgroundResource(R.drawable.backgroudbrown);
			outgoingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			missedCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			
			// The selection "type=?" has its placeholder bound to
			// String.valueOf(CallLog.Calls.INCOMING_TYPE), so only rows whose type column equals
			// that constant come back, still newest first.
			Cursor incomingCallsCursor = getContentResolver().query(Uri.parse("content://call_log/calls"),null,CallLog.Calls.TYPE + "=?",new String[]{String.valueOf(CallLog.Calls.INCOMING_TYPE)},sortOrder);
			if(incomingCallsCursor != null)
			{
				callLogAdapter = new CallLogListAdapter(FragmentCallLogs.this,incomingCallsCursor);
				callLogsList.setAdapter(callLogAdapter);
				registerForContextMenu(callLogsList);
			}
		}
	}
	
	/**
	 * Outgoing filter: same selection as the incoming one, with OUTGOING_TYPE bound instead.
	 */
	final class OutgoingCallsClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			allCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			incomingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			outgoingCallsButton.setBackgroundResource(R.drawable.backgroudbrown);
			missedCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			
			Cursor OutgoingCallsCursor = getContentResolver().query(Uri.parse("content://call_log/calls"),null,CallLog.Calls.TYPE + "=?",new String[]{String.valueOf(CallLog.Calls.OUTGOING_TYPE)},sortOrder);
			if(OutgoingCallsCursor != null)
			{
				callLogAdapter = new CallLogListAdapter(FragmentCallLogs.this,OutgoingCallsCursor);
				callLogsList.setAdapter(callLogAdapter);
				registerForContextMenu(callLogsList);
			}
		}
	}
	
	/**
	 * Missed filter: same selection, with MISSED_TYPE bound instead.
	 */
	final class MissedCallsClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			allCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			incomingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			outgoingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			missedCallsButton.setBackgroundResource(R.drawable.backgroudbrown);
			
			Cursor missedCallsCursor = getContentResolver().query(Uri.parse("content://call_log/calls"),null,CallLog.Calls.TYPE + "=?",new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)},sortOrder);
			if (missedCallsCursor != null)
			{
				callLogAdapter = new CallLogListAdapter(FragmentCallLogs.this,missedCallsCursor);
				callLogsList.setAdapter(callLogAdapter);
				registerForContextMenu(callLogsList);
			}
		}
	}
	
	/**
	 * Runs the same unfiltered query as onCreate, so the full list is rebuilt and the all-calls
	 * button is highlighted again.
	 */
	final class AllCallsReloadClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			allCallsButton.setBackgroundResource(R.drawable.backgroudbrown);
			incomingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			outgoingCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			missedCallsButton.setBackgroundResource(R.drawable.backgroud_only);
			
			Cursor allCallsCursor = getContentResolver().query(Uri.parse("content://call_log/calls"),null,null,null,sortOrder);
			
			if (allCallsCursor != null)
			{
				// Each click builds a new adapter rather than changing the cursor of the old one;
				// setAdapter replaces whatever adapter the list had.
				callLogAdapter = new CallLogListAdapter(FragmentCallLogs.this,allCallsCursor);
				callLogsList.setAdapter(callLogAdapter);
				registerForContextMenu(callLogsList);
			}
		}
	}
	
	final class CallLogItemClickListener implements AdapterView.OnItemClickListener 
	{
		@Override
	    public final void onItemClick(AdapterView<?> parent,View dataList,int position,long id)
	    {
	        // The position indexes the static numbers list directly, so this is the tapped number
	        // only while that list is in row order for the adapter now set.
	        String clickedItemNumber = CallLogListAdapter.numbers.get(position);
	        
	        Intent callLogDetailInent = new Intent(FragmentCallLogs.this,ShowCallLogsDetail.class);
	        callLogDetailInent.putExtra("CONTACTNUMBER",clickedItemNumber);
	        // The name extra is a single space, not a value read from the row.
	        callLogDetailInent.putExtra("CONTACTNAME"," ");
	        
	        startActivity(callLogDetailInent);	        
	    }
	}
}
