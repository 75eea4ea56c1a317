/*
 * Sends phone-state broadcasts to check the effect of a call on a running program. A ringing call
 * pauses the program and its music, which stay paused while the phone is off-hook, and the return
 * to idle resumes them once. With no program running, calls change nothing.
 */
package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;

public class IncomingCallReceiverTest extends AppTestBase {
	private static void call(BBeat app, String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state));
		// Broadcasts are delivered on the main looper, so the looper is idled before the test
		// reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCallPausesTheRunningProgramUntilIdle() {
		BBeat app = start();
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
		app.findViewById(R.id.toggleButton1).performClick();

		call(app, TelephonyManager.EXTRA_STATE_RINGING);
		assertTrue(app.isPaused());
		assertFalse(music.isPlaying());
		// Off-hook must not flip the state again, since a second pauseOrResume would resume the
		// music mid-call.
		call(app, TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertTrue(app.isPaused());

		call(app, TelephonyManager.EXTRA_STATE_IDLE);
		assertFalse(app.isPaused());
		assertTrue(music.isPlaying());
		call(app, TelephonyManager.EXTRA_STATE_IDLE);
		assertFalse(app.isPaused());
	}

	@Test
	public void callsChangeNothingWithNoProgramRunning() {
		BBeat app = start();
		call(app, TelephonyManager.EXTRA_STATE_RINGING);
		assertFalse(app.isPaused());
		assertFalse(app.isInProgram());
	}
}
