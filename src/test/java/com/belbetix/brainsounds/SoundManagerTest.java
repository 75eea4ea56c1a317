/*
 * Plays tracks by index on the real music player and checks which raw resource the player was
 * given. It also checks that moving between tracks wraps across the 13 tracks, numbered 0 to 12,
 * and that cleanup ends the player.
 */
package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundManagerTest extends AppTestBase {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Names a raw track by its place in the resource file, so that tests can tell tracks apart.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		// Runs after AppTestBase's setup, so the create listener is already in place to catch the
		// player made here.
		SoundManager.getInstance();
		SoundManager.initMusic(context);
	}

	private void assertPlaying(int track) throws IOException {
		// Builds the expected data source from the same resource, so it matches only if the player
		// was given exactly that track.
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(track);
		assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength()),
				shadowOf(music).getDataSource());
		afd.close();
		assertTrue(music.isPlaying());
	}

	@Test
	public void playTrackPastTheLastPlaysTheFirst() throws IOException {
		// 13 is one past the last index, 12, so track 0 plays.
		SoundManager.playTrack(context, 13);
		assertPlaying(R.raw.beach);
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() throws IOException {
		SoundManager.m_numTrack = 12;
		SoundManager.playNextTrack(context);
		assertEquals(0, SoundManager.m_numTrack);
		assertPlaying(R.raw.beach);

		SoundManager.playPrevTrack(context);
		assertEquals(12, SoundManager.m_numTrack);
		assertPlaying(R.raw.frogs);
	}

	@Test
	public void cleanupReleasesThePlayer() {
		SoundManager.cleanup();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
