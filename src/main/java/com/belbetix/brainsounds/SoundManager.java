/*
 * Plays looping background tracks from raw resources through one MediaPlayer kept in static
 * fields. getInstance lazily builds the singleton, whose constructor picks a random starting
 * index. initMusic then creates the player for that track, so it must run first: before it, the
 * track-switching methods only log a failure and the other controls do nothing. playTrack,
 * playNextTrack and playPrevTrack reset that same player, load another resource and restart looped
 * playback. The next and previous calls step a cursor that wraps around the list, and cleanup
 * releases the player and drops the singleton.
 */
package com.belbetix.brainsounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

/**
 * SoundManager Singleton.
 */
public class SoundManager {

    /**
     * Null until the first getInstance call, and null again after cleanup.
     */
    private static SoundManager _instance;
    private static SoundPool mSoundPool;
    static Random random ;
    private static HashMap<Integer, Integer> mSoundPoolMap;
   private static MediaPlayer mp ;
   /**
    * Index used by initMusic; it stays 0 until the constructor sets it with nextInt over the 13
    * entries, giving 0 to 12.
    */
   private static int numTrack = 0;
   private static boolean playSound;

    private static Context mContext;
   // Background music tracks
   private static int[] musicTracks = new int[]{R.raw.beach, R.raw.beach, R.raw.waves, R.raw.forest, R.raw.catpurring, R.raw.rain, R.raw.wind,R.raw.rainbird2, R.raw.office, R.raw.rainbird, R.raw.restaurant, R.raw.oceanwaves, R.raw.frogs};
    private SoundManager() {
    	random = new Random();
    	numTrack = random.nextInt(musicTracks.length);
    	playSound = true;
    }
    
    /**
     * Requests the instance of the Sound Manager and creates it
     * if it does not exist.
     *
     * @return Returns the single instance of the SoundManager
     */
    public static synchronized SoundManager getInstance() {
    	if (_instance == null) {
    		_instance = new SoundManager();
    	}

    	return _instance;
    }

    public static void initMusic(Context theContext) {
    	mp = MediaPlayer.create(theContext, musicTracks[numTrack]);
    	// Both channels play at 0.6 volume, and looping repeats the track until it is paused or
    	// replaced.
    	mp.setVolume(0.6f, 0.6f);
    	mp.setLooping(true);
       }
    
    /**
     * Cursor for next and previous only; it starts at 0 apart from numTrack, so the first next
     * call plays index 1 whatever track initMusic chose.
     */
    static int m_numTrack = 0;
    public static void playTrack(Context theContext, int numTrack2){
    	try{
    		// Only indexes past the end are wrapped: 13 becomes 0.
    		if (numTrack2 > musicTracks.length-1)
    		{
    			numTrack2 = 0;
    		}
    		// reset returns the player to its idle state, so a new data source can be set and
    		// prepared on it.
    		mp.reset();
    		AssetFileDescriptor afd = theContext.getResources().openRawResourceFd(musicTracks[numTrack2]);
    		try{
    			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
    			mp.setLooping(true);
    			mp.prepare();
    			mp.start();
    		}finally{
    			afd.close();
    		}
    	}catch(Exception e)
		{
		 // Any failure, including a null mp before initMusic, is only logged, and playback stays
		 // stopped; the track's file is closed either way.
		 LogUtils.LOG("-----------music----\n", e.toString());
		}
    	}
    	
    public static void playNextTrack(Context theContext){
    	try{
    		// Increment first, then wrap: from 12 the cursor reaches 13, fails the bound and
    		// becomes 0.
    		if (++m_numTrack > musicTracks.length-1)
    		{
    		m_numTrack = 0;
    		}
    		mp.reset();
    		AssetFileDescriptor afd = theContext.getResources().openRawResourceFd(musicTracks[m_numTrack]);
    		try{
    			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
    			mp.setLooping(true);
    			mp.prepare();
    			mp.start();
    		}finally{
    			afd.close();
    		}
    	}catch(Exception e)
		{
		 LogUtils.LOG("-----------music----\n", e.toString());
		}
    	}
    
    public static void playPrevTrack(Context theContext){
    	try{
    		// From 0 the cursor drops to -1 and wraps to the last index, 12.
    		if (--m_numTrack < 0 )
    		{
    		m_numTrack = musicTracks.length-1 ;
    		}
    		mp.reset();
    		AssetFileDescriptor afd = theContext.getResources().openRawResourceFd(musicTracks[m_numTrack]);
    		try{
    			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
    			mp.setLooping(true);
    			mp.prepare();
    			mp.start();
    		}finally{
    			afd.close();
    		}
    	}catch(Exception e)
		{
		 LogUtils.LOG("-----------music----\n", e.toString());
		}
    	}
    
    /**
     * This and the controls below do nothing while no player exists, that is before initMusic or
     * after cleanup.
     */
    public static void musicPause()
    {
    	if (mp != null)
    	{
    		mp.pause();
    	}
    }
    
    public static void musicStart()
    {
    	if (mp != null)
    	{
    		mp.setLooping(true);
    		mp.start();
    	}
    }
    public static void musicLoop(boolean loop)
    {
    	if (mp != null)
    	{
    		mp.setLooping(loop);
    	}
    }
    

    public static void musicVolume(float leftvol, float rightvol)
    {
    	if (mp != null)
    	{
    		mp.setVolume(leftvol, rightvol);
    	}
    }
    
    
    /**
     * Toggle Music ON or OFF
     */
    public static void togglePlayMusic()
    {
    	// The flag flips even when no player exists.
    	playSound = !playSound;
    	if (mp != null)
    	{
    		if (mp.isPlaying())
    		{
    			mp.pause();
    		}    	
    		else
    		{
    			mp.setLooping(true);
    			// A prepare failure is only printed, and start is still called afterwards.
    			try {
    				mp.prepare();
    			} catch (IllegalStateException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    			mp.start();
    		}
    	}
    }
    
    /**
     * Clean up the music 
     */
    public static void cleanup()
    {
    	if (mp != null)
    	{
    		mp.release();
    		mp = null;
    	}
    	if (mAudioManager != null)
    	{
    		mAudioManager.unloadSoundEffects();
    		mAudioManager = null;
    	}
    	// The next getInstance call builds a fresh instance, which picks a new random track for a
    	// later initMusic.
    	_instance = null;

    }
    
	private static AudioManager mAudioManager;
}
