package com.belbetix.brainsounds;

import javax.microedition.khronos.opengles.GL11;

/**
 * Every callback runs on the rendering thread. setup comes before any redraw, and dispose comes
 * last.
 */
public interface GLVisualization extends Visualization {
	/**
	 * Called from the rendering thread when the GL component is ready. This
	 * should initialize the OpenGL environment.
	 */
	void setup(GL11 gl, int width, int height);

	/**
	 * Called from the rendering thread, should be the place to update the frame
	 * and the GL viewport.
	 */
	void redraw(GL11 gl, int width, int height, float translateX,
			float translateY);

	/**
	 * Called from the rendering thread. This should dispose of the OpenGL
	 * environment.
	 */
	void dispose(GL11 gl);
}
