/*
 * Plays the game's music and effects from the app assets through one shared instance, which
 * initSounds must set up before any other call. Four long tracks (splash, background, chopper and
 * car) each get their own MediaPlayer that is reloaded and started asynchronously on every play,
 * while the other twelve sounds are loaded once into a SoundPool. Each sound is addressed by its
 * SOUND_ constant, which is also its position in soundList. The pool stream IDs started for each
 * sound are kept in playedSoundIndexes so that stopSound and isPlaying can act on them. The two
 * mute flags are checked on every play, and updateSoundStatus maps game states to starts and
 * stops.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager implements MediaPlayer.OnPreparedListener {

	
	public static final int SOUND_MAFIA_SPLASH_MUSIC		= 0;
	public static final int SOUND_MAFIA_BG_MUSIC			= 1;
	public static final int SOUND_MAFIA_WIN_MUSIC			= 2;
	public static final int SOUND_MAFIA_LOSE_MUSIC			= 3;
	public static final int SOUND_MAFIA_BUTTON_SELECTION	= 4;
	public static final int SOUND_MAFIA_POLICE_MUSIC		= 5;
	public static final int SOUND_MAFIA_BLAST_MUSIC			= 6;
	public static final int SOUND_MAFIA_CAR_COLLISION_MUSIC	= 7;
	public static final int SOUND_MAFIA_MISSILE_MUSIC		= 8;
	public static final int SOUND_MAFIA_NITROUS_MUSIC		= 9;
	public static final int SOUND_MAFIA_COIN_PICKUP			= 10;
	public static final int SOUND_MAFIA_NOTE_PICKUP			= 11;
	public static final int SOUND_MAFIA_NITRO_PICKUP		= 12;
	public static final int SOUND_MAFIA_BULLET_FIRE			= 13;
	public static final int SOUND_MAFIA_CHOPPER_MUSIC		= 14;
	public static final int SOUND_MAFIA_CAR_MUSIC		    = 15;

	
	
	
	private SoundManager() {
	}

	private static SoundManager manager;

	public synchronized static SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	private SoundPool mSoundPool;
	private AudioManager  mAudioManager;
	private Context mContext;
	/**
	 * Maps a SOUND_ index to the sample ID that the pool's load call returned.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Stream IDs started per pool sound; one is added on each play and cleared only by stopSound,
	 * so a sound that ends by itself still counts as playing.
	 */
	private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
	private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();
	private boolean soundOff = false;
	private boolean musicOff = false;

	public void initSounds(Context theContext) { 
		mContext = theContext;
		// The pool plays at most four streams at once.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>(); 
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);  
		loadSounds(theContext);
	}

	/**
	 * Applies the rules about which tracks displace each other before delegating. Background and
	 * splash stop each other and loop; chopper and car loop. Win and lose stop background, car and
	 * chopper music and play once. The button sound plays once with no state check, and every
	 * other sound plays once only under the state check below.
	 */
	public void playSound(int index) {
		
		if( index ==  SOUND_MAFIA_BG_MUSIC ){
			if(isPlaying(SOUND_MAFIA_SPLASH_MUSIC)){
				stopSound(SOUND_MAFIA_SPLASH_MUSIC);
			}
			playSound(index,true);
		}else if(index == SOUND_MAFIA_SPLASH_MUSIC){
			if(isPlaying(SOUND_MAFIA_BG_MUSIC)){
				stopSound(SOUND_MAFIA_BG_MUSIC);
			}
			playSound(index,true);
		}else if(index== SOUND_MAFIA_CHOPPER_MUSIC || index == SOUND_MAFIA_CAR_MUSIC) {
			playSound(index,true);
		}else if( index == SOUND_MAFIA_WIN_MUSIC|| index == SOUND_MAFIA_LOSE_MUSIC  ){
			if(isPlaying(SOUND_MAFIA_BG_MUSIC)){
				stopSound(SOUND_MAFIA_BG_MUSIC);
			}
			if(isPlaying(SOUND_MAFIA_CAR_MUSIC)){
				stopSound(SOUND_MAFIA_CAR_MUSIC);
			}
			if(isPlaying(SOUND_MAFIA_CHOPPER_MUSIC)){
				stopSound(SOUND_MAFIA_CHOPPER_MUSIC);
			}
			playSound(index,false);
		}else if( index == SOUND_MAFIA_BUTTON_SELECTION){

			playSound(index, false);
		}else{
			// effects play only while in game state 6
			if(MafiaDriverRevengeCanvas.getInstance().getGamestate() == Constants.STATE_GAME_Play )
				playSound(index,false);
		}
	}

	/** @category [Music controlling functions]
	 *  playSound function is a general function that contains the instructions to play a specific
	 *  music track or sound.
	 * @param index sound to play
	 * @param isLooped whether the sound repeats */
	public void playSound(int index,boolean isLooped) {
		// Returns early so that a background or splash track already playing is not restarted from
		// the beginning.
		if((index==SOUND_MAFIA_BG_MUSIC || index==SOUND_MAFIA_SPLASH_MUSIC)&& isPlaying(index)){
			return;
		}
		 // soundOff silences everything except background and splash, including the car and
		 // chopper loops and the win and lose sounds; musicOff silences only background and
		 // splash.
		 if(musicOff && soundOff){
		    	return;
		}else if(soundOff && index !=SOUND_MAFIA_BG_MUSIC && index !=SOUND_MAFIA_SPLASH_MUSIC){
			return;
		}else if((index==SOUND_MAFIA_BG_MUSIC || index==SOUND_MAFIA_SPLASH_MUSIC)&& musicOff){
			return ;
		}
		// The MediaPlayer path resets the player, points it at the asset and prepares it in the
		// background; onPrepared then starts it, so playback begins after this method returns.
		SoundFile file = soundList.get(index);
		if (file.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
			try {
				MediaPlayer mp = file.getPlayer();
				mp.reset();
				AssetFileDescriptor afd;
				afd = mContext.getAssets().openFd(file.getPath());
				mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
				afd.close();
				try {
					mp.setOnPreparedListener(getInstance());
					mp.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				if (isLooped) {
					mp.setLooping(isLooped);
				}
				file.setStop(false);
			} catch (IOException e) {
				e.printStackTrace();

			}
		} else {
			try {
				ArrayList<Integer> indexes = playedSoundIndexes
						.get(index);
				if (indexes == null) {
					indexes = new ArrayList<Integer>();
					playedSoundIndexes.put(index, indexes);
				}
				// Volume is the music stream's current level over its maximum, cast to float first
				// so the division is not integer; a level of 9 out of 15 gives 0.6.
				float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
						/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int soundID = 0;
				// A loop count of -1 repeats until stopped; 0 plays once.
				if (isLooped) {
					soundID = mSoundPool.play(mSoundPoolMap.get(index), volume,
							volume, 1, -1, 1f);
				} else {
					soundID = mSoundPool.play(mSoundPoolMap.get(index), volume,
							volume, 1, 0, 1f);
				}
				// The pool returns 0 when it could not start a stream, and that ID is not
				// recorded.
				if (soundID != 0) {
					indexes.add(soundID);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/** @category [Music controlling functions]
	 *  stopSound stops the given sound if it is playing
	 * @param index sound to stop */
	public void stopSound(int index) {
		// A MediaPlayer track is stopped only while it is playing. For a pool sound every recorded
		// stream ID is stopped and removed, and the finally block empties the list even if a stop
		// throws.
		SoundFile file = soundList.get(index);
		if (file.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
			MediaPlayer mp = file.getPlayer();
			if (mp.isPlaying()) {
				mp.stop();
				file.setStop(true);
			}
		} else {
			ArrayList<Integer> indexes = playedSoundIndexes.get(index);
			if (indexes != null) {
				while (indexes.size() > 0) {
					try {
						mSoundPool.stop(indexes.get(0));
					} finally {
						indexes.remove(0);
					}
				}
			}
		}
	}

	/**
	 * A MediaPlayer track asks its player; a pool sound counts as playing while any stream ID is
	 * recorded for it.
	 */
	public boolean isPlaying(int index) {
		SoundFile f = soundList.get(index);
		boolean isPlaying = true;
		if (f.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
			isPlaying = f.getPlayer().isPlaying();
		} else {
			ArrayList<Integer> list = playedSoundIndexes.get(index);
			if (list != null) {
				if (list.size() <= 0) {
					isPlaying = false;
				}
			} else {
				isPlaying = false;
			}
		}
		return isPlaying;
	}

	public boolean isMusicOff() {
		return musicOff;
	}

	public boolean isSoundOff() {
		return soundOff;
	}

	/**
	 * Turning music off stops the background, splash, car and chopper tracks; turning it back on
	 * starts nothing.
	 */
	public void musicSwitchToggle() {
		musicOff = !musicOff;
		if (musicOff) {
			try {
				stopSound(SOUND_MAFIA_BG_MUSIC);
				
			
				stopSound(SOUND_MAFIA_SPLASH_MUSIC);
				stopSound(SOUND_MAFIA_CAR_MUSIC);
				stopSound(SOUND_MAFIA_CHOPPER_MUSIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pool sound stops run on a background thread, so this returns before they finish. The
	 * looping car and chopper players stop at once.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		if (soundOff) {
			try {
				stopSound();
				stopSound(SOUND_MAFIA_CAR_MUSIC);
				stopSound(SOUND_MAFIA_CHOPPER_MUSIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Calls must stay in ascending index order from 0, because addSound inserts into soundList at
	 * the index. An out-of-order index throws, and the empty catch here then skips it and every
	 * later sound without notice.
	 */
	public void loadSounds(Context context) {
		try {  
			addSound (SOUND_MAFIA_SPLASH_MUSIC,		SoundFile.TYPE_MEDIA_PLAYER,	"splash.mp3",							context);
			addSound (SOUND_MAFIA_BG_MUSIC, 		SoundFile.TYPE_MEDIA_PLAYER,	"bg 001.mp3",							context);
			addSound (SOUND_MAFIA_WIN_MUSIC, 		SoundFile.TYPE_SOUND_POOL,	"win.mp3", 								context);
			addSound (SOUND_MAFIA_LOSE_MUSIC, 		SoundFile.TYPE_SOUND_POOL,	"lose.mp3",								context);
			addSound (SOUND_MAFIA_BUTTON_SELECTION, SoundFile.TYPE_SOUND_POOL,	"menu selection button.wav", 			context);
			addSound (SOUND_MAFIA_POLICE_MUSIC, 	SoundFile.TYPE_SOUND_POOL,	"policesound.ogg",					    context);
			addSound (SOUND_MAFIA_BLAST_MUSIC, 		SoundFile.TYPE_SOUND_POOL,	"blastsound.ogg",						context);
			addSound (SOUND_MAFIA_CAR_COLLISION_MUSIC, SoundFile.TYPE_SOUND_POOL,	"car collide with other car.mp3",		context);
			addSound (SOUND_MAFIA_MISSILE_MUSIC, 	SoundFile.TYPE_SOUND_POOL,	"rocket.ogg",							context);
			addSound (SOUND_MAFIA_NITROUS_MUSIC, 	SoundFile.TYPE_SOUND_POOL,	"nos.ogg",								context);
			addSound (SOUND_MAFIA_COIN_PICKUP, 		SoundFile.TYPE_SOUND_POOL,	"pickupcoin.ogg",						context);
			addSound (SOUND_MAFIA_NOTE_PICKUP,		SoundFile.TYPE_SOUND_POOL,	"pickupcash.ogg",						context);
			addSound (SOUND_MAFIA_NITRO_PICKUP, 	SoundFile.TYPE_SOUND_POOL,	"pickupnitro.ogg",						context);
			addSound (SOUND_MAFIA_BULLET_FIRE, 		SoundFile.TYPE_SOUND_POOL,	"bullet fire.ogg",						context);
			addSound (SOUND_MAFIA_CHOPPER_MUSIC, 	SoundFile.TYPE_MEDIA_PLAYER,	"chopper_loop.ogg",						context);
			addSound (SOUND_MAFIA_CAR_MUSIC, 		SoundFile.TYPE_MEDIA_PLAYER,	"car driving.ogg",						context);
		} catch (Exception e) {
		} 
	}

	/**
	 * Every file is read from the "sound/" asset folder.
	 */
	private void addSound(int index, int type, String path, Context context) {
		SoundFile file = new SoundFile(index, type, "sound/" + path);
		soundList.add(index, file);
		if (type == SoundFile.TYPE_SOUND_POOL) {
			addPoolSound(index, file.getPath(), context);
		} else {
			file.setPlayer(new MediaPlayer());
		}
	}

	private void addPoolSound(int index, String path, Context context) {
		try {
			AssetFileDescriptor afd  = context.getAssets().openFd(path);
			mSoundPoolMap.put(index, mSoundPool.load(afd, 1));
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Describes one sound: its asset path, whether it uses the pool or its own MediaPlayer, and,
	 * for player tracks, whether a stop call marked it stopped.
	 */
	class SoundFile {
		String path;
		int type;
		int index;
		MediaPlayer player;
		boolean isStop = false;
		public static final int TYPE_SOUND_POOL = 0;
		public static final int TYPE_MEDIA_PLAYER = 1;

		public SoundFile(int index, int type, String path) {
			this.type = type;
			this.path = path;
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public String getPath() {
			return path;
		}

		public int getType() {
			return type;
		}

		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}

		public MediaPlayer getPlayer() {
			return player;
		}

		public boolean isStop() {
			return isStop;
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}
	}

	public SoundFile getFile(int index) {
		return soundList.get(index);
	}

	/** @category [Music controlling functions]
	 * It is used to stop all sound pool sounds that were played */
	public void stopSound() {
		// Runs on a new thread and returns at once; it calls stopSound for each pool index ever
		// played and leaves MediaPlayer tracks alone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Enumeration<Integer> enu = playedSoundIndexes.keys();
				while (enu.hasMoreElements()) {
					int key = enu.nextElement();
					stopSound(key);
				}
			}
		}).start();
	}

	/** @category [Music controlling functions]
	 * It is used to stop all sounds and music that are playing */
	public void stopSoundAndMusic() {
		// Runs on a new thread and returns at once. After stopping all pool streams, it stops each
		// MediaPlayer that is playing and not already marked stopped, then resets every player, so
		// the next playSound loads its source again.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Enumeration<Integer> enu = playedSoundIndexes.keys();
					while (enu.hasMoreElements()) {
						int key = enu.nextElement();
						stopSound(key);
					}
					for (int i = 0; i < soundList.size(); i++) {
						SoundFile f = soundList.get(i);
						if (f.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
							try {
								if (f.getPlayer().isPlaying() && !f.isStop) {
									f.getPlayer().stop();
									f.setStop(true);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							f.getPlayer().reset();
						
						}
					}
				} catch (ArrayIndexOutOfBoundsException ex) {
					ex.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}

			}
		}).start();
	}
    
	/** @category [Music controlling functions]
	 * It is used to destroy all sound and music and release all its variables */
	public void destroySound() {
		// Releases the pool and every MediaPlayer; the catch releases a player when stopping it
		// threw before the release.
		mSoundPool.release();
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile f = soundList.get(i);
			try {
				if (f.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
					if (f.getPlayer().isPlaying()) {
						f.getPlayer().stop();
						f.setStop(true);
					}
					f.getPlayer().release();
				}
			} catch (Exception e) {

				if (f.getType() == SoundFile.TYPE_MEDIA_PLAYER) {
					f.getPlayer().release();
				}
				e.printStackTrace();
			}

		}
	}

	
	/**
	 * Set as the listener on each MediaPlayer in playSound; starts playback once asynchronous
	 * preparation ends.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	/** @category [Music controlling functions]
	 *    updateSoundStatus function is used to start or stop music/sound for a game state
	 *  @param gameStatus game state for which sound is set
	 ****************************************************************************/
	public void updateSoundStatus(int gameStatus) {
		// Logo and language menu states leave sound as it is. Any state without its own case stops
		// the car loop and starts the splash music when music is on.
		switch (gameStatus) {
		case Constants.STATE_APPON_LOGO:
		case Constants.STATE_LANGMENU:
			break;

		// Background music plus the looping car sound; playSound(int) stops the splash track
		// first.
		case Constants.STATE_GAME_Play:
			if(!isMusicOff()){
				playSound(SoundManager.SOUND_MAFIA_BG_MUSIC);
			}
			if(!isSoundOff()){
				playSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
				
			}
			break;
		case Constants.STATE_OBJECTIVE: 
			if(isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ){
				stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
			}
			if(!isMusicOff()){
				playSound(SoundManager.SOUND_MAFIA_BG_MUSIC);
			}
			break;
		case Constants.STATE_PAUSE:
			if(isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ){
				stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
			}
			stopSoundAndMusic();
			break;
		// Chooses the win or lose sound from the current level's result. Both are pool sounds, so
		// musicOff has no effect here.
		case Constants.STATE_GAME_OVER: 
			if(!isSoundOff()){
				if(LevelGenerator.getInstance().isLevelWon( LevelGenerator.getInstance().getCurrentlevel())){
					playSound(SoundManager.SOUND_MAFIA_WIN_MUSIC);
				}else{
					playSound(SoundManager.SOUND_MAFIA_LOSE_MUSIC);
				} 
			}
			break;
		case Constants.STATE_LOADING:
			stopSoundAndMusic();
			break;
		// Pause-like states stop the car loop at once, then everything else on a background
		// thread.
		case Constants.STATE_SHOOT_PAUSE:
			if(isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ){
				stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
			}
			stopSoundAndMusic();
			break;
		case Constants.STATE_NITRO_PAUSE:
			if(isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ){
				stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
			}
			stopSoundAndMusic();
			break;
		default:
			if(isPlaying(SoundManager.SOUND_MAFIA_CAR_MUSIC) ){
				stopSound(SoundManager.SOUND_MAFIA_CAR_MUSIC);
			}
			if(!isMusicOff())
				playSound(SoundManager.SOUND_MAFIA_SPLASH_MUSIC);
			break;
		}
	}

	
}
