package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BBeatTest {
	private MediaPlayer music;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
	}

	@After
	public void tearDown() {
		SoundManager.cleanup();
	}

	@Test
	public void startsAndRunsAProgramWithItsMusic() {
		BBeat app = Robolectric.buildActivity(BBeat.class).setup().get();
		assertSame(app, BBeat.getInstance());
		ToggleButton toggle = app.findViewById(R.id.toggleButton1);
		assertEquals("Start", toggle.getText().toString());

		toggle.performClick();
		assertTrue(app.isInProgram());
		assertFalse(app.isPaused());
		assertTrue(music.isPlaying());
		assertEquals("Stop program", toggle.getText().toString());

		toggle.performClick();
		assertFalse(app.isInProgram());
		assertFalse(music.isPlaying());
	}
}
