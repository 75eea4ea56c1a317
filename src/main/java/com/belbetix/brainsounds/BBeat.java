/*
 * Runs the main screen: a toggle starts and stops a program and plays or pauses the music from
 * SoundManager with it, while pauseOrResume halts and restarts that music mid-program. The static
 * instance lets other code, such as the call handling the tests drive, read the program state and
 * pause it. The back key opens the exit dialog.
 */
package com.belbetix.brainsounds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * The launcher activity: the main screen, where a program is started and stopped, with the
 * background music behind it.
 */
public class BBeat extends Activity 
{
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null before the first create and after
	 * the last destroy.
	 */
	private static BBeat _instance;
	
	private boolean inProgram = false;
	private boolean paused = false;
	
	/**
	 * @return the running BBeat, or null when none runs.
	 */
	public static BBeat getInstance()
	{
		return _instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		_instance = this;
		setContentView(R.layout.main);
		
		SoundManager.getInstance();
		SoundManager.initMusic(this);
		
		ToggleButton toggle = findViewById(R.id.toggleButton1);
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) 
			{
				inProgram = isChecked;
				// Every start or stop clears paused, so a pause left over from an earlier program
				// does not carry into the next one.
				paused = false;
				if (isChecked)
				{
					SoundManager.musicStart();
				}
				else
				{
					SoundManager.musicPause();
				}
			}
		});
		
		// IncomingCallReceiver hears of calls only with this permission.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
			requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 0);
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Clears only if no later onCreate has replaced this instance, so a newer activity stays
		// reachable.
		if (_instance == this)
		{
			_instance = null;
		}
	}
	
	public boolean isInProgram()
	{
		return inProgram;
	}
	
	public boolean isPaused()
	{
		return paused;
	}
	
	/**
	 * Flips the paused state, pausing or restarting the music with it.
	 */
	public void pauseOrResume()
	{
		paused = !paused;
		if (paused)
		{
			SoundManager.musicPause();
		}
		else
		{
			SoundManager.musicStart();
		}
	}
	
	public void shareWith(String subject, String text)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		share.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(share, subject));
	}
	
	@Override
	public void onBackPressed() 
	{
		// Opens the exit dialog instead of finishing, so leaving always goes through that dialog.
		Dlg_Exit.launchExitDialog(this);
	}
}
