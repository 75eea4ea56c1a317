/*
 * Shows one of two dialogs built on the dlg_about layout, each ending the activity through its OK
 * button: one explains that ads failed to load, the other asks for support through store links and
 * sharing. Both launchers and close() share the static dialog, type and dlgOpened fields, so a
 * second launch is ignored while one is open, and close() reports which kind it dismissed. The
 * context must be an Activity, since it is cast for isFinishing() and finish(). OK or cancel
 * clears the shared state, calls SoundManager.cleanup() and then finishes that activity.
 */
package com.belbetix.brainsounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Dlg_Exit 
{
	/**
	 * Shared by both launch methods. Each launch replaces it, and close() dismisses whichever was
	 * created last. It is cleared when that dialog closes or is not shown, so it keeps no finished
	 * activity.
	 */
	private static Dialog dialog;
	/**
	 * Which dialog was launched last: 0 before any launch, 1 for the ads-error dialog, 2 for the
	 * exit dialog. It is not reset on close, but close() only returns it while dlgOpened is set.
	 */
	private static int type = 0;
	/**
	 * Guards against stacking dialogs. It is set on launch and cleared by close(), the OK button,
	 * cancel, or a launch on a finishing activity.
	 */
	private static boolean dlgOpened = false;

	public Dlg_Exit() {}

	/**
	 * @return 0 if the dialog was not closed, 2 for the normal dialog and 1 for the dialog with errors from ads. 
	 */
	public static int close()
	{
		// Both checks are needed: after a launch on a finishing activity the dialog is null and
		// the flag false. For example, after launchExitDialog close() returns 2, and a second
		// close() returns 0 because the flag was cleared.
		if(dialog != null && dlgOpened)
		{
			dialog.dismiss();
			dialog = null;
			dlgOpened = false;
			return type;
		}
		
		return 0;
	}
	
	/**
	 * Builds the ads-error dialog, which only offers the store link and an OK button that ends the
	 * activity.
	 */
	public static void launchDialogAddsError(final Context context)
	{
		//Make sure that we do not launch two dialogs 
		if(dlgOpened)
			return;
		
		if( context == null )
			return;
		
		// Flag and type are set before building, so a repeated call returns early and close() can
		// report type 1.
		dlgOpened = true;
		type = 1;

		final String []ABOUT_STR = { "\nPlease ensure you are connected to internet " +
				"and no ad-block app is active.\n\nI understand ads can be unpleasant, but I\u00b4m not a big company, just an indie developer.\n" +
				"If I don't put ads I would have to stop making free games.\n"+
				"\nOn this app, ads are hidden after clicking on them once, by the way :) \n"+
				"\nIf you still don\u00b4t like them, the paid version of this app costs less than 1\u20ac..."+
				"\n\n...and on top of that you would be helping an independent developer to make more free games :)" };
	
		dialog = new Dialog(context);
		try
		{
			// A layout failure is only logged, and building goes on with the same calls.
			dialog.setContentView(R.layout.dlg_about);
		} 
		catch (Exception e)
		{
			LogUtils.LOG("-", "\n\n-----------5----------\n\n" + e.toString());
		}
		
		
		dialog.setTitle("Ads Failed!");
		// Back and outside touches do not cancel it, so apart from close() the OK button is how it
		// is left.
		dialog.setCancelable(false);
		//---------------------------------------------------
		TextView text = dialog.findViewById(R.id.textAbout1);
		text.setText(ABOUT_STR[0]);
		//------------------------------------------------------
		ImageButton image = dialog.findViewById(R.id.imageAbout);
    	image.setOnClickListener(new View.OnClickListener() 
    	{
    		@Override
    		public void onClick(View v)
    		{
    			Toast.makeText(v.getContext(),"Help a poor indie developer!", Toast.LENGTH_SHORT).show();
    		}
    	});    
    	
		//---------------------------------------------------
		Button dialogButton1 = dialog.findViewById(R.id.butDonate);
		// if button is clicked, open the store page
		dialogButton1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				// Opens the store listing named in the URI through ACTION_VIEW, started from the
				// passed context.
				marketIntent.setData(Uri.parse("market://details?id=com.NumSysConv"));
				context.startActivity(marketIntent);
			}
		});	
		//---------------------------------------------------
		Button dialogButton2 = dialog.findViewById(R.id.butFeedback);
		// The feedback and all-apps buttons are hidden here, while the exit dialog gives them
		// actions.
		dialogButton2.setVisibility(View.GONE);
		//---------------------------------------------------
		Button dialogButton3 = dialog.findViewById(R.id.butAllApps);
		dialogButton3.setVisibility(View.GONE);
		//---------------------------------------------------
		Button dialogButton = dialog.findViewById(R.id.butOkAbout);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// The flag is cleared first so that a failure in dismiss, cleanup or finish,
					// which is only logged, cannot block later launches. Sound is cleaned up
					// before the activity finishes.
					dlgOpened = false;
					dialog.dismiss();
					dialog = null;
					SoundManager.cleanup();
					((Activity) context).finish();
				}
				catch(Exception e)
				{
					LogUtils.LOG("-", "\n\n-----------exit----------\n\n" + e.toString());
				}
			}
		});	
		//---------------------------------------------------
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
		    @Override
		    public void onCancel(DialogInterface dialog) 
		    {
		    	try
				{
					dlgOpened = false;
					dialog.dismiss();
					// The parameter named dialog shadows the static field, so the field is named
					// through the class to clear it.
					Dlg_Exit.dialog = null;
					SoundManager.cleanup();
					((Activity) context).finish();
				}
				catch(Exception e)
				{
					LogUtils.LOG("-", "\n\n-----------exitcancel----------\n\n" + e.toString());
				}
		    }
		});
		//---------------------------------------------------
		//---------------------------------------------------------
		if(!((Activity) context).isFinishing())
    	{	
    		dialog.show();
    	}
		else
		{
			// Showing a dialog on a finishing activity can fail, so the state is rolled back
			// instead, letting later launches and close() see no open dialog.
			dlgOpened = false;
			dialog = null;
		}
	}
	

	/**
	 * Builds the exit dialog with three paragraphs and every button active, including share; OK or
	 * cancel stops sound and finishes the activity.
	 */
	public static void launchExitDialog(final Context context)
	{
		//Make sure that we do not launch two dialogs 
		if(dlgOpened)
			return;
		
		if( context == null )
			return;
		
		dlgOpened = true;
		type = 2;

		// The three entries fill textAbout1, textAbout2 and textAbout3 in that order.
		final String []ABOUT_STR = { "\nThis is a completely free app.\n" +
				"It has one banner with ads though. The paid version of this app has no ads; has a price of almost nothing; and on top of that you will be helping an independent developer to make more free apps :)",
				"\n\nAnyway, if you are poor/mean, I would appreciate if you give this app 5 stars on Play Store and leave a comment there saying how awesome this app is " +
				"and how it saved your life from an attack of ninjas or something...",
				
				"\n\nThis is the first release of the app. Thus, it may not have been tested on every possible device yet; so if anything fails, " +
				"leave a comment and I will release an update in a couple of days!"};
		
		dialog = new Dialog(context);
		
		try
		{
			dialog.setContentView(R.layout.dlg_about);
		} 
		catch (Exception e)
		{
			LogUtils.LOG("-", "\n\n-----------5----------\n\n" + e.toString());
		}
		
		
		// Unlike the ads-error dialog, setCancelable is left at its default, so Back runs the
		// cancel listener below.
		dialog.setTitle("Help an indie developer!");
	
		//---------------------------------------------------
		TextView text = dialog.findViewById(R.id.textAbout1);
		text.setText(ABOUT_STR[0]);
				
		//---------------------------------------------------
		text = dialog.findViewById(R.id.textAbout2);
		text.setText(ABOUT_STR[1]);
		//---------------------------------------------------
		text = dialog.findViewById(R.id.textAbout3);
		text.setText(ABOUT_STR[2]);
		//------------------------------------------------------
		ImageButton image = dialog.findViewById(R.id.imageAbout);
    	image.setOnClickListener(new View.OnClickListener() 
    	{
    		@Override
    		public void onClick(View v)
    		{
    			Toast.makeText(v.getContext(),"I am begging you now", Toast.LENGTH_SHORT).show();
    		}
    	});    
    	
		//---------------------------------------------------
		Button dialogButton1 = dialog.findViewById(R.id.butDonate);
		// if button is clicked, open the publisher's store page
		dialogButton1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				// Opens a store search for the publisher; the all-apps button below opens the same
				// search.
				marketIntent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
				context.startActivity(marketIntent);
			}
		});	
		///---------------------------------------------------
		Button dialogButton2 = dialog.findViewById(R.id.butFeedback);
		// if button is clicked, open this app's store page
		dialogButton2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				// Opens this package's own store listing, where the text asks for a rating.
				marketIntent.setData(Uri.parse("market://details?id=com.belbetix.brainsounds"));
				context.startActivity(marketIntent);
			}
		});
		//---------------------------------------------------
		Button dialogButton2a = dialog.findViewById(R.id.Button01a);
		// if button is clicked, share the app
		dialogButton2a.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// No share happens when there is no BBeat instance.
				final BBeat app = BBeat.getInstance();
				if(app != null)
				{
					app.shareWith(app.getString(R.string.app_name_share), app.getString(R.string.share_text));
				}	
			}
		});
		//---------------------------------------------------
		Button dialogButton3 = dialog.findViewById(R.id.butAllApps);
		// if button is clicked, open the publisher's store page
		dialogButton3.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
				context.startActivity(marketIntent);
			}
		});	
		//---------------------------------------------------
		Button dialogButton = dialog.findViewById(R.id.butOkAbout);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Same order as the ads-error OK button: clear the flag, dismiss, clear the
					// field, clean up sound, finish.
					dlgOpened = false;
					dialog.dismiss();
					dialog = null;
					SoundManager.cleanup();
					((Activity) context).finish();
				}
				catch(Exception e)
				{
					LogUtils.LOG("-", "\n\n-----------exitfromsurfaceview2----------\n\n" + e.toString());
				}
			}
		});	
		//---------------------------------------------------
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
		    @Override
		    public void onCancel(DialogInterface dialog) 
		    {
		    	try
				{
					dlgOpened = false;
					dialog.dismiss();
					// Again qualified through the class because the parameter shadows the field.
					Dlg_Exit.dialog = null;
					SoundManager.cleanup();
					((Activity) context).finish();
				}
				catch(Exception e)
				{
					LogUtils.LOG("-", "\n\n-----------exitfromsurfaceview----------\n\n" + e.toString());
				}
		    }
		});
		//---------------------------------------------------
		//---------------------------------------------------------
		if(!((Activity) context).isFinishing())
    	{	
    		dialog.show();
    	}
		else
		{
			dlgOpened = false;
			dialog = null;
		}
	}
}
