/*
 * Drives the exit dialog through the app. The back key opens it, and its buttons share, open a
 * store page or exit; the error variant hides two buttons and ignores back. Each button's effect
 * is read from the activity its click tries to start, and the counts that close() returns are
 * checked.
 */
package com.belbetix.brainsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Dlg_ExitTest extends AppTestBase {
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the intent the click tried to start, or null if it started none. Each call consumes
	 * that intent, so every click is checked straight after it.
	 */
	private static Intent click(BBeat app, Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void backKeyOpensOneExitPrompt() {
		BBeat app = start();
		// Both halves of the key press are sent, because Activity acts on back only at the key-up
		// of a press whose key-down it saw.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(text(dialog, R.id.textAbout1).contains("completely free app"));
		assertTrue(text(dialog, R.id.textAbout2).contains("5 stars"));
		assertTrue(text(dialog, R.id.textAbout3).contains("first release"));

		// A second launch while the dialog shows adds no dialog. Even so, close then returns 2,
		// and it returns 0 once nothing is open.
		Dlg_Exit.launchExitDialog(app);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(2, Dlg_Exit.close());
		assertEquals(0, Dlg_Exit.close());
	}

	@Test
	public void exitPromptSharesRatesAndExits() {
		BBeat app = start();
		Dlg_Exit.launchExitDialog(app);
		Dialog dialog = ShadowDialog.getLatestDialog();

		Intent chooser = click(app, dialog, R.id.Button01a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.app_name_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(app.getString(R.string.app_name_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals("market://details?id=com.belbetix.brainsounds",
				click(app, dialog, R.id.butFeedback).getDataString());

		// The exit button dismisses the dialog, releases the player into its END state and
		// finishes the activity.
		click(app, dialog, R.id.butOkAbout);
		assertFalse(dialog.isShowing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(app.isFinishing());
	}

	@Test
	public void adsErrorDialogOffersOnlyThePaidVersion() {
		BBeat app = start();
		Dlg_Exit.launchDialogAddsError(app);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.butFeedback).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.butAllApps).getVisibility());

		// The dialog stays open on back, so it can't be dismissed that way.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		assertEquals("market://details?id=com.NumSysConv", click(app, dialog, R.id.butDonate).getDataString());
		assertEquals(1, Dlg_Exit.close());
	}
}
