/*
 * Robolectric tests for AutoDailActivity and AutoRedialService. start types a retry count and
 * clicks Start, returning the service intent the click sent. endCall pushes OFFHOOK then IDLE
 * through the shadow TelephonyManager, so the service's listener sees one finished call. The tests
 * check that the area spinner fills the number field, that the intent extras drive the redial
 * count, and that Stop ends redialing.
 */
package com.weldera.AutoDail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AutoDailActivityTest {
	AutoDailActivity activity=Robolectric.buildActivity(AutoDailActivity.class).setup().get();
	ShadowApplication app=shadowOf(activity.getApplication());

	Intent start(String retry)
	{
		activity.retryEdit.setText(retry);
		activity.buttonStart.performClick();
		// Gives null when the click started no service.
		return app.getNextStartedService();
	}

	void endCall()
	{
		TelephonyManager telManager=activity.getSystemService(TelephonyManager.class);
		shadowOf(telManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(telManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
	}

	@Test
	public void pickingAnAreaFillsItsNumber()
	{
		String[] areaNums=activity.getResources().getStringArray(R.array.area_num);
		// Idling the main looper lets the spinner's pending selection callback run before the
		// field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(areaNums[0], activity.pnumEdit.getText().toString());
		((Spinner)activity.findViewById(R.id.selspinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(areaNums[2], activity.pnumEdit.getText().toString());
	}

	@Test
	public void startRedialsRetryCountTimesThenStops()
	{
		// An empty count starts no service, while "010" is read as 10.
		assertNull(start(""));
		assertEquals(10, start("010").getIntExtra("RetryCount", 0));
		activity.pnumEdit.setText("12345");
		Intent intent=start("2");
		assertEquals("12345", intent.getStringExtra("PhoneNumber"));
		// startCommand runs onStartCommand, which registers the listener and dials once.
		ServiceController<AutoRedialService> service=Robolectric.buildService(AutoRedialService.class, intent).create().startCommand(0, 1);
		// RetryCount 2 means three dials: each endCall either redials or, on the third, calls
		// stopSelf.
		for(int call=0; call<3; call++)
		{
			Intent dialed=app.getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, dialed.getAction());
			assertEquals("tel:12345", dialed.getDataString());
			endCall();
		}
		assertNull(app.getNextStartedActivity());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void stopEndsRedialing()
	{
		ServiceController<AutoRedialService> service=Robolectric.buildService(AutoRedialService.class, start("3")).create().startCommand(0, 1);
		// Discards the first dial so that only a redial could show up later.
		app.getNextStartedActivity();
		activity.buttonStop.performClick();
		assertEquals(AutoRedialService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		// The Stop click is only recorded here, so destroy is called to run onDestroy and
		// unregister the listener before a call end is simulated.
		service.destroy();
		endCall();
		assertNull(app.getNextStartedActivity());
	}
}
