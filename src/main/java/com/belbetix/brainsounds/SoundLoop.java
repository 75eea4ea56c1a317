/*
 * Lists the selectable sound loops: none, white noise or unity.
 */
package com.belbetix.brainsounds;

public enum SoundLoop {
	NONE,
	WHITE_NOISE,
	UNITY;
}
