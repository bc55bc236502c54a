/*
 * Places a call to the number from the start intent, then redials each time the phone goes off
 * hook and back to idle, while retryCount stays above zero, and stops itself when it runs out.
 * onStartCommand fills the fields and registers the listener before the first dial, and onDestroy
 * unregisters it.
 */
package com.weldera.AutoDail;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Dials PhoneNumber, then dials it again each time a call ends, RetryCount times, and stops itself.
 */
public class AutoRedialService extends Service {
	String phoneNumber;
	int retryCount;
	/**
	 * An IDLE state only counts as a call ending after an OFFHOOK. A lone IDLE, such as the one
	 * reported when listening begins, is ignored.
	 */
	boolean offHook;
	TelephonyManager telManager;

	PhoneStateListener listener=new PhoneStateListener()
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			if(state==TelephonyManager.CALL_STATE_OFFHOOK)
				offHook=true;
			else if(state==TelephonyManager.CALL_STATE_IDLE && offHook)
			{
				// The call has ended
				offHook=false;
				// With RetryCount 2 there are three calls in all: the first dial plus two redials.
				// The third call's end finds 0 and stops the service.
				if(retryCount>0)
				{
					retryCount--;
					dial();
				}
				else
					stopSelf();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		phoneNumber=intent.getStringExtra("PhoneNumber");
		// A missing extra gives 0, so only one call is made.
		retryCount=intent.getIntExtra("RetryCount", 0);
		telManager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		telManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		dial();
		return START_NOT_STICKY;
	}

	void dial()
	{
		Intent call=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
		// This flag is needed because the activity is started from a service, not an activity.
		call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(call);
	}

	@Override
	public void onDestroy()
	{
		// Unregistering here keeps a later call end from redialing after the service is stopped.
		telManager.listen(listener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
