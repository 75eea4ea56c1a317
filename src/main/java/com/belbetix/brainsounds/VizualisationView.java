/*
 * View contract to start and stop a Visualization for a duration and pass it frequency and
 * progress.
 */
package com.belbetix.brainsounds;

public interface VizualisationView {
	public void setFrequency(float frequency);
	public void setProgress(float progress);
	public void startVisualization(Visualization visualization, float duration);
	public void stopVisualization();
}
