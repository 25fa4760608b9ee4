/*
 * Decides when to show a rate-us prompt and builds it, keeping its state in static fields that are
 * saved through GlobalStorage under three keys. DisplayRateus is the entry point. It reloads the
 * saved values and turns prompting on once the current level reaches 4. It then either posts the
 * dialog to GameActivity's handler or calls setNextState, counting each call while prompting is
 * on. The dialog's handlers open the store listing or defer, and they can set rateNever, which
 * stops all later prompts.
 */
package com.garlevel.rateus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;
import com.garlevel.mafiadriverrevenge.R;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

public class RateUs {
	/**
	 * Guards for the dialog being shown. Both are reset to false just before show(), and each
	 * handler acts only while its flag is false, so a repeated click or key event on the same
	 * dialog does nothing.
	 */
	public static boolean OK_CLICKED = false;
	public static boolean LATER_CLICKED = false;
	/**
	 * Counts DisplayRateus calls made since activation. It is saved under RateCounterRms and
	 * reloaded from storage before each use.
	 */
	public static int rateCounter;
	/**
	 * Once true and saved, DisplayRateus neither shows the dialog nor advances the counter again.
	 */
	public static boolean rateNever = false;
	public static boolean rateActivated = false;
	public static String RateNeverRms="MAFIA_DRIVERREVENGE_RATE_NEVER";
	public static String RateCounterRms="MAFIA_DRIVERREVENGE_RATE_COUNTER";	
	public static String RateActivatedRms="MAFIA_DRIVERREVENGE_RATE_ACTIVATED";	
	
	
	/**
	 * Builds the dialog without showing it. The saved counter and never flag are reloaded first,
	 * and a missing key leaves the current static value in place.
	 */
	public static AlertDialog makerateusDialogBox() {
		AlertDialog dlg;
		
		if(GlobalStorage.getInstance().getValue(RateCounterRms)!= null)
			rateCounter = (Integer) GlobalStorage.getInstance().getValue(RateCounterRms);
		
		if(GlobalStorage.getInstance().getValue(RateNeverRms)!= null)
			rateNever = (Boolean) GlobalStorage.getInstance().getValue(RateNeverRms);
		
		String title = "RATE US !";
		String message = "Please rate us to offer you better games.";
		String ok = "Ok";
		String later = "Later";

		dlg = new AlertDialog.Builder(MafiaDriverRevengeMidlet.getMidletInstance()).setIcon(R.drawable.ic_launcher)
				.setTitle(title).setMessage(message).setNeutralButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
						}
											
						
						if (!OK_CLICKED) {
							
							// Only an ActivityNotFoundException from the market URI reaches the
							// web fallback; any other exception propagates out of onClick.
							try {

								MafiaDriverRevengeMidlet.getMidletInstance().startActivity(
										new Intent(Intent.ACTION_VIEW, Uri
												.parse("market://details?id=com.garlevel.mafiadriverrevenge")));

							} catch (ActivityNotFoundException ex) {

								// No store app installed, open the store page in a browser instead
								final Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.mafiadriverrevenge");
								final Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
								MafiaDriverRevengeMidlet.getMidletInstance().startActivity(launchBrowser);

							}
							
							// Choosing Ok ends prompting for good, whatever the counter holds.
							rateNever = true;
							GlobalStorage.getInstance().addValue(RateNeverRms, rateNever);
							GlobalStorage.getInstance().addValue(RateCounterRms, rateCounter);	
							
							dialog.dismiss();
							setNextState();
							OK_CLICKED = true;
						}
					}

				})
				.setNegativeButton(later, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
						}

						
						if (!LATER_CLICKED) {
							
							// DisplayRateus advances the counter right after posting the dialog,
							// so a click sees one more than the value that showed it. A dialog
							// shown at 6 sees 7 and leaves prompting on, while the one shown at 8
							// sees 9 and sets rateNever.
							if( rateCounter >= 8 ){
							
								rateNever = true;
								GlobalStorage.getInstance().addValue(RateNeverRms, rateNever);
								GlobalStorage.getInstance().addValue(RateCounterRms, rateCounter);	
							}
							
							dialog.dismiss();
							setNextState();

							LATER_CLICKED = true;
						}
					}

				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

						// onKey fires for both key down and key up. The LATER_CLICKED guard makes
						// only the first one act. Returning false leaves the key unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK) {

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
							}
							
							
							// Back follows the same path as Later and shares LATER_CLICKED, so
							// back after Later, or Later after back, does nothing more.
							if (!LATER_CLICKED) {
								
								if( rateCounter >= 8 ){
								
									rateNever = true;
									GlobalStorage.getInstance().addValue(RateNeverRms, rateNever);
									GlobalStorage.getInstance().addValue(RateCounterRms, rateCounter);	
								}
								
								dialog.dismiss();
								setNextState();

								LATER_CLICKED = true;
							}
						}
						return false;
					}

				}).create();
		return dlg;
	}
	
	
	public static void DisplayRateus() {
		
		if(GlobalStorage.getInstance().getValue(RateActivatedRms) != null)
			rateActivated = (Boolean)GlobalStorage.getInstance().getValue(RateActivatedRms);
		if(GlobalStorage.getInstance().getValue(RateCounterRms) != null)
			rateCounter = (Integer)GlobalStorage.getInstance().getValue(RateCounterRms);
		if(GlobalStorage.getInstance().getValue(RateNeverRms) != null)
			rateNever = (Boolean)GlobalStorage.getInstance().getValue(RateNeverRms);
		
		// Activation happens once and is saved: the first call made at level 4 or higher turns it
		// on, and the counter only moves from then on.
		if(LevelGenerator.getInstance().getCurrentlevel() >= 4 && rateActivated == false){		
			
			rateActivated = true;
			GlobalStorage.getInstance().addValue(RateActivatedRms, rateActivated);			
		}
		
		// The dialog is shown on every second call, up to the ninth
		if(!rateNever && rateActivated && (rateCounter == 0 || rateCounter == 2 || rateCounter == 4 || rateCounter == 6 || rateCounter == 8) ){
			
			// The dialog is built and shown on the handler's thread, but the counter is advanced
			// here on the calling thread, not when a button is pressed. A counter of 0 shows and
			// stores 1, 1 skips and stores 2, and so on, until 8 shows and stores 9.
			GameActivity.getHandler().post(new Runnable() {
				@Override
				public void run() {
					AlertDialog dlgAlert = makerateusDialogBox();					
					LATER_CLICKED = false;
					OK_CLICKED = false;
					dlgAlert.show();
				}
			});
			
			rateCounter++;
			GlobalStorage.getInstance().addValue(RateCounterRms, rateCounter);
			
		} else {		
			
			// Counting goes on past 8 while rateNever is false, and values of 9 and up never match
			// the show condition above.
			if(rateActivated && !rateNever ){
				rateCounter++;
				GlobalStorage.getInstance().addValue(RateCounterRms, rateCounter);		
			}			
			setNextState();
		}
	}
	
	private static void setNextState() {
	}
}
