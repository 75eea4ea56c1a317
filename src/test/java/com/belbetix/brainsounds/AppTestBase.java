/*
 * Prepares a Robolectric host for the app's tests. After each test it closes the exit dialog and
 * releases the player, because that static state outlives a single test.
 */
package com.belbetix.brainsounds;

import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part (media that Robolectric may play) and clears the app's static state after
 * each test; music is the last player that the app created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MediaPlayer music;

	@Before
	public void setUpHost() {
		// Every data source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Each new player overwrites the field, which is why music is the last player created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
	}

	@After
	public void tearDownApp() {
		Dlg_Exit.close();
		SoundManager.cleanup();
	}

	protected BBeat start() {
		return Robolectric.buildActivity(BBeat.class).setup().get();
	}
}
