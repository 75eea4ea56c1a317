/*
 * Holds app-wide settings as mutable static fields, namely music and sound-effect switches and
 * volumes, an ad flag and a paid-version constant, while getInstance lazily creates one instance
 * under a lock.
 */
package com.belbetix.brainsounds;

class Options 
{
	//----------------RELEASE VERSION----------------
	public final static boolean PAID_VERSION = false;
	//-----------------------------------------------
	private static Options _instance;
	
	public static boolean music = true;
	public static boolean soundEff = true;
	
	public static float musicVol = 0.65f;
	public static float soundEffVol = (1.0f);
	
	public static boolean hideAds = true;
	
	private Options()
	{
		
	}
    
    public static synchronized Options getInstance() 
    {
        if (_instance == null) 
        {
            _instance = new Options();
        }
        return _instance;
    }
}
