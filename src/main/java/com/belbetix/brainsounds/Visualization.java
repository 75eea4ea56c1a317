/*
 * Receives a frequency value through its single setFrequency method.
 */
package com.belbetix.brainsounds;

public interface Visualization {
	public void setFrequency(float frequency);
}
