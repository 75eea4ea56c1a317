package com.belbetix.brainsounds;

import android.graphics.Canvas;

/**
 * Implementations draw one frame into the supplied canvas on each call.
 */
public interface CanvasVisualization extends Visualization  {
	/**
	 * Called from the drawing thread, should be the place to update the frame
	 * state.
	 */
	void redraw(Canvas canvas, int canvasWidth, int canvasHeight,
			float translateX, float translateY);
}
