/*
 * Keeps a static reference to the running activity, restores and persists game progress through
 * the GlobalStorage key-value store, and routes the Android back button into the game canvas's
 * state machine. The progress covers challenge unlocks, per-level stars, help flags, rate prompt
 * state and coins. loadRMS overwrites the shared static fields in Constants, GallaryScreen and
 * RateUs. saveRMS writes some of them back and runs from both destroyApp and closeApp, so progress
 * is stored before the activity ends. Sign-in success serves a pending leaderboard request.
 */
package com.garlevel.mafiadriverrevenge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.menus.ChallengesMenu;
import com.garlevel.menus.GallaryScreen;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

public class MafiaDriverRevengeMidlet extends GameActivity {

	/**
	 * Set by the constructor; getInstance, getMidletInstance and checkInternetConnection all read
	 * it, so they yield null or fail before the activity has been constructed.
	 */
	private static MafiaDriverRevengeMidlet midletInstance;

	
	public static GameActivity getInstance(){
		return getMidletInstance(); 
	}
	
	public MafiaDriverRevengeMidlet() {
		midletInstance = this;

	}

	
	public void startApp() {
	
	}

	
	public void pauseApp() {
		
	}

	
	public void destroyApp(boolean unconditional) {
		// Saving comes before notifyDestroyed so progress is written while the activity is still
		// alive.
		saveRMS();
		notifyDestroyed();
	}

	public static MafiaDriverRevengeMidlet getMidletInstance(){
		return midletInstance;
	}


	/**
	 * Each key is checked for null first, so a missing entry on first launch keeps the static
	 * field's current default; the casts assume the stored values are Integer, int[] and Boolean
	 * as written by saveRMS or elsewhere.
	 */
	public void loadRMS() {
		if (GlobalStorage.getInstance().getValue(ChallengesMenu.MAFIA_RMS_CHALLANGE) != null) {
			GallaryScreen.MAX_UNLOCAKED_CHALLANGES = (Integer) GlobalStorage.getInstance().getValue(ChallengesMenu.MAFIA_RMS_CHALLANGE);
		}
		
		if (GlobalStorage.getInstance().getValue("LEVELWISE_STARCOUNT") != null) {
			Constants.StarCount = (int[]) GlobalStorage.getInstance().getValue("LEVELWISE_STARCOUNT");
		}
		
		if (GlobalStorage.getInstance().getValue(RateUs.RateCounterRms)!=null) {
			RateUs.rateCounter=(Integer) GlobalStorage.getInstance().getValue(RateUs.RateCounterRms);
		}
		if (GlobalStorage.getInstance().getValue(RateUs.RateNeverRms)!=null) {
			RateUs.rateNever=(Boolean) GlobalStorage.getInstance().getValue(RateUs.RateNeverRms);
		}
		if (GlobalStorage.getInstance().getValue(RateUs.RateActivatedRms)!=null) {
			RateUs.rateActivated=(Boolean) GlobalStorage.getInstance().getValue(RateUs.RateActivatedRms);
		}
		if (GlobalStorage.getInstance().getValue("SHOOT_HELP") != null) {
			Constants.IS_SHOOTHELP_SHOWN = (Boolean) GlobalStorage.getInstance().getValue("SHOOT_HELP");
		}
		if (GlobalStorage.getInstance().getValue("NITRO_HELP") != null) {
			Constants.IS_NIRO_HELP_SHOWN = (Boolean) GlobalStorage.getInstance().getValue("NITRO_HELP");
		}
		if (GlobalStorage.getInstance().getValue("MAX_COIN_COUNT") != null) {
			Constants.NoOfCoinsCollected = (Integer) GlobalStorage.getInstance().getValue("MAX_COIN_COUNT");
		}
		
	}

	public void saveRMS() {
		// The endless-mode level number is never written as the current level, so a resume keeps
		// the last regular level.
		if (LevelGenerator.getInstance().getCurrentlevel() != Constants.ENDLESS_LEVEL_NO) {
			// When the current level is 31, the stored current level is 14 instead of 31.
			if(LevelGenerator.getInstance().getCurrentlevel() == 31){
				GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, 14);
			}else {
				GlobalStorage.getInstance().addValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL, LevelGenerator.getInstance().getCurrentlevel());
			}
		}
		GlobalStorage.getInstance().addValue(ChallengesMenu.MAFIA_RMS_CHALLANGE, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
		GlobalStorage.getInstance().addValue("LEVELWISE_STARCOUNT", Constants.StarCount);
		GlobalStorage.getInstance().addValue("SHOOT_HELP", Constants.IS_SHOOTHELP_SHOWN);
		GlobalStorage.getInstance().addValue("NITRO_HELP", Constants.IS_NIRO_HELP_SHOWN);
	}

	/**
	 * Saves first, then flips both the music and sound switches when sound is not off, and only
	 * then ends the activity.
	 */
	public void closeApp() {
		getMidletInstance().saveRMS();
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().musicSwitchToggle();
			SoundManager.getInstance().soundSwitchToggle();
		}

		getMidletInstance().notifyDestroyed();

	}


	@Override
	public void currencyReceived(int amount) {
		
		
	}
	
	
	
	/**
	 * Outside splash and main menu, challenges returns to the main menu, gameplay pauses, pause
	 * resumes, and any other state is left unchanged. On splash or main menu, the language menu
	 * stops audio and exits at once, and any other state shows the exit confirmation alert.
	 */
	@Override
	public void onBackPressed() {
		
		if (MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_SPLASH_SCREEN && MafiaDriverRevengeCanvas.getInstance().getGamestate() != Constants.STATE_MAIN_MENU) {
			if (MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_CHALLENGES_MENU) {
				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_MAIN_MENU);
			}else if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play){
				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_PAUSE);
			}else if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_PAUSE){
				MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_GAME_Play);
			}else {
				MafiaDriverRevengeCanvas.getInstance().getGamestate();
			}
			
		} else {
			
			if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_LANGMENU){
				SoundManager.getInstance().stopSoundAndMusic();
				getMidletInstance().notifyDestroyed();
				
			}else {
				MafiaDriverRevengeCanvas.getInstance().exitConfirmAlert.show();
			}
		}
		
	}
	/**
	 * Returns true when the mobile or wifi network is connected or connecting. A network type the
	 * device lacks gives a null state, which matches neither constant and so counts as not
	 * connected.
	 */
	public static final boolean checkInternetConnection() {
		boolean isConnected = false;
	 
		ConnectivityManager conMan = (ConnectivityManager)getMidletInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
	 
		// mobile (absent on devices without a mobile radio)
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
	 
		// wifi
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
	 
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			isConnected = true;
		} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			isConnected = true;
		}
	 return isConnected;
	}

	@Override
	public void onSignInFailed() {
		
	}

	/**
	 * The showLeaderBoard flag marks a leaderboard request made before sign-in; it is served once
	 * and cleared so later sign-ins do not reopen it.
	 */
	@Override
	public void onSignInSucceeded() {
		if (MafiaDriverRevengeCanvas.showLeaderBoard) {
			MafiaDriverRevengeCanvas.getInstance().showLeaderBoard();
			MafiaDriverRevengeCanvas.showLeaderBoard = false;
		}	

		
	}

	
	

}
