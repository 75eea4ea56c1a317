/*
 * Draws the started app's whole window into a bitmap the size of its decor view and writes it out
 * as a PNG.
 */
package com.belbetix.brainsounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would (create, start, post-create, resume, visible), with
 * Robolectric as the Android host, and saves what the window shows as target/screen.png.
 * Not part of the test run: mvn test -Dtest=BBeatExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BBeatExample extends AppTestBase {
	@Test
	public void startApp() throws Exception {
		BBeat app = start();
		View screen = app.getWindow().getDecorView();
		// Width and height are nonzero only because setup() has laid the window out, and a zero
		// size would make createBitmap throw; NATIVE mode is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
