/*
 * Pauses the running program when a call rings or is answered and resumes it when the phone goes
 * idle, going by the broadcast's "state" extra. It acts only when BBeat has an instance that is in
 * a program.
 */
package com.belbetix.brainsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCallReceiver extends BroadcastReceiver {
	private static String TAG = "BBT-CALL";

	@Override
	public void onReceive(Context context, Intent intentCall) {
		Bundle bundle = intentCall.getExtras();
		if(bundle != null) {
			final BBeat app = BBeat.getInstance();
			
			Log.i(TAG, bundle.toString());
			
			final String state = bundle.getString("state");

			Log.i(TAG, "State: " + state);
			
			if(app != null && app.isInProgram()) {
			
				if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING) ||
				   state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
					// Checked first because the same call both pauses and resumes.
					if(!app.isPaused()) {
						app.pauseOrResume();
					}
				}
				else if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
					if(app.isPaused()) {
						app.pauseOrResume();
		    		}
				}
			}
		}
	}

}
