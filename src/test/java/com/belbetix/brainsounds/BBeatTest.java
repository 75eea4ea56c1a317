/*
 * Starts the app and checks that it registers itself as the instance. It then clicks the toggle
 * twice, checking that a program starts with its music playing and stops with the music halted.
 */
package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import org.junit.Test;

public class BBeatTest extends AppTestBase {
	@Test
	public void startsAndRunsAProgramWithItsMusic() {
		BBeat app = start();
		assertSame(app, BBeat.getInstance());
		ToggleButton toggle = app.findViewById(R.id.toggleButton1);
		assertEquals("Start", toggle.getText().toString());

		toggle.performClick();
		assertTrue(app.isInProgram());
		assertFalse(app.isPaused());
		assertTrue(music.isPlaying());
		assertEquals("Stop program", toggle.getText().toString());

		toggle.performClick();
		// isPaused stays false after stopping, because the listener clears it on every toggle.
		assertFalse(app.isInProgram());
		assertFalse(music.isPlaying());
	}
}
