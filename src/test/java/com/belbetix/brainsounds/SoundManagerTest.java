package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private MediaPlayer music;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		// Names a raw track by its place in the resource file, so that tests can tell tracks apart.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		SoundManager.getInstance();
		SoundManager.initMusic(context);
	}

	@After
	public void tearDown() {
		SoundManager.cleanup();
	}

	private void assertPlaying(int track) throws IOException {
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(track);
		assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength()),
				shadowOf(music).getDataSource());
		afd.close();
		assertTrue(music.isPlaying());
	}

	@Test
	public void playTrackPastTheLastPlaysTheFirst() throws IOException {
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
