/*
 * Abstract base activity for the game. onCreate points GlobalStorage at itself and builds a
 * DrawView around the GameCanvas held in the static savedObject. It also takes a dim wake lock and
 * registers the accelerometer and a receiver for screen off, screen on and unlock. The static
 * instance and handler let other classes reach the activity and post work, as RateUs and
 * showInfoAlert do. onPause saves the canvas and calls hideNotify. onResume calls showNotify
 * depending on the shared flags wasPaused, wasScreenOn, OnHomeKeyPressed and
 * OnLeaderBoardKeyPressed, which ScreenReceiver and onPause also change. notifyDestroyed tears
 * everything down and kills the process.
 */
package com.garlevel.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlevel.ads.Analytics;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Arrays;
import java.util.List;

public abstract class GameActivity extends BaseGameActivity implements SensorEventListener {

	
		
	/**
	 * Set in onCreate. Static helpers such as callBrowser, getWidth and getHeight dereference it,
	 * so they need onCreate to have run.
	 */
	static GameActivity instance;
	private DrawView canvas;
	public abstract void currencyReceived(int amount);
	public static float accelerometerPoint_x;
	/**
	 * A Handler built without a Looper argument binds to the looper of the thread that loads this
	 * class, and posted Runnables run there.
	 */
	public static Handler handler=new Handler();
	private ViewGroup controlsContainer;
	protected PowerManager.WakeLock mWakeLock;
	String TAG = "";
	private final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	public static Handler getHandler() {
		return handler;
	}

	public DrawView getCanvas() {
		return canvas;
	}

	private SensorManager sensorManager;
	private BroadcastReceiver mReceiver;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public static final String TYPE_SMALL="small";
	public static final String TYPE_MEDIUM="normal";
	public static final String TYPE_LARGE="large";
	
	
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		// Exceptions from super.onCreate or the bundle read are swallowed so the rest of setup
		// still runs.
		try {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_ACTION_BUNDLE_KEY);
			
		}
		} catch (Exception e) {
		
		}
		instance = this;
		// Must come before any storage access: until a context is set, GlobalStorage reads return
		// null and writes are dropped.
		GlobalStorage.getInstance().init(this);
		// savedObject is null on a first launch, so DrawView creates a canvas. After that it holds
		// that canvas, which a later onCreate reuses.
		canvas=new DrawView(GameActivity.this,savedObject);
		savedObject = canvas.getCanvas();
		
		// The wake lock is held from creation until destory or onDestroy releases it.
		mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();
		
		RelativeLayout ll = new RelativeLayout(this);
		setContentView(ll);

		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ll.addView(canvas, layout);

		// The flag is stored as a serialized String and is set only when it equals "true". Because
		// the field is static, it is never reset to false here.
		String storage = (String) GlobalStorage.getInstance().getValue("premium");
		if (storage != null && storage.equals("true")) {
			premiumVesion = true;
		}
		
		// Registered here and again in onResume, and removed in onPause, so sensor events arrive
		// only while the activity is in front.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		
		Analytics.start(getApplicationContext());
		
		// If registering the receiver throws, the error is printed and creation carries on.
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);

			mReceiver = new ScreenReceiver();
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	} 

	public void setupTapJoy() {
		
	}
	
	
	public boolean doFaceBookLike() {
		return false;
		
		
	}
	
	public boolean isFBLiked(){
		return GlobalStorage.getInstance().getValue("FBLike")!=null;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	/**
	 * Loops over y's length, so x must have at least as many entries.
	 */
	public void print(int x[], int y[]) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < y.length; i++) {
			buffer.append("{" + x[i] + "," + y[i] + "},");
		}
	}
	


	/**
	 * Opens any URI string with ACTION_VIEW through the current instance.
	 */
	public static void callBrowser(String link){
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		instance.startActivity(myIntent);  
	}
	
	/**
	 * notifyDestroyed calls this; onDestroy later releases the lock only if it is still held.
	 */
	public void destory() {
		mWakeLock.release();
		SoundManager.getInstance().destroySound();	

	}

	public static int getHeight() {
		Display display = instance.getWindowManager().getDefaultDisplay();
		return  display.getHeight();
	}

	public static int getWidth() {
		Display display = instance.getWindowManager().getDefaultDisplay();

		return  display.getWidth();
	}

	public static WindowManager getManager() {
		return instance.getWindowManager();

	}

	public static void disableAdvertise() {
	}

	public static void enableAdvertise() {
	}

	public static void showOfferWall() {
	}

	/**
	 * Posting lets callers on any thread show the alert. The Ok listener does nothing itself,
	 * since an AlertDialog button click dismisses the dialog.
	 */
	public static void showInfoAlert(final String str) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				 
				
				new AlertDialog.Builder(GameActivity.getInstance()).setMessage(str)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).setIcon(android.R.drawable.ic_dialog_info).show();
				
				
			}
		});

	}
	/**
	 * Static, so the GameCanvas outlives the activity object. It is set in onCreate and onPause,
	 * passed to the next DrawView, and shut down in notifyDestroyed.
	 */
	public static Object savedObject; 

	/**
	 * Set by notifyDestroyed; once true, onPause and onResume leave the canvas alone.
	 */
	private boolean destroied = false;
	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		    	
		// wasPaused tells onResume that hideNotify ran and showNotify is due.
		if(canvas!=null&&!destroied){
			wasPaused=true;
			savedObject = canvas.getCanvas();
			canvas.getCanvas().hideNotify();
		}

		// When another package's activity is on top, this pause is recorded in OnHomeKeyPressed.
		if (isApplicationSentToBackground(this)){
			OnHomeKeyPressed=true;
		}	
	    	
	}
	
	/**
	 * Looks only at the top running task. Returns true when its top activity belongs to another
	 * package, and false when it is this package or the list is empty.
	 */
	public boolean isApplicationSentToBackground(final Context context){
	    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()){
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())){
                return true;
            }
        }
        return false;
	}
	
	@Override
	public abstract void onBackPressed();
		
		
		
	
	/**
	 * Order matters. The wake lock and sounds are released first, then destroied is set so
	 * lifecycle callbacks skip the canvas. After that the canvas is shut down and analytics ended,
	 * the calling thread sleeps one second, and the activity finishes before the process is
	 * killed.
	 */
	public void notifyDestroyed() {
	
		destory();
		destroied = true;
		
		if (savedObject ==null) {
			
		} else {
			((GameCanvas)savedObject).shutDown();
			
		}
		wasPaused = false;
		Analytics.end(getApplicationContext());
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Returns the device id, or a stored generated id when the device id is not available.
	 */
	public String getIMEINumber() {
		// A non-null device id is returned directly; a null id or an Exception falls through to
		// the stored id.
		String storedId=null;
		try {

			TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
			String uid = telephonyManager.getDeviceId();
			if (uid != null) {
				return uid;
			}
		} catch(Exception e) {
		} catch (final Throwable t) {
			// Any other Throwable still makes sure a stored id exists before it is rethrown.
			storedId= (String) GlobalStorage.getInstance().getValue("uid");
			if (storedId == null) {
				storedId = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", storedId);
			}
			throw t;
		}
		storedId= (String) GlobalStorage.getInstance().getValue("uid");
		// The first fallback call stores the current time in milliseconds, as a string, under
		// "uid". Later calls return that same value.
		if (storedId == null) {
			storedId = "" + System.currentTimeMillis();
			GlobalStorage.getInstance().addValue("uid", storedId);
		}
		return storedId;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Matches the RGBA_8888 format DrawView sets on its surface holder.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	PowerManager pm;

	public static boolean wasScreenOn = true;

	@Override
	protected void onResume() {
		
	 
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		// Three independent checks follow, and more than one can call showNotify in the same
		// resume. This one resumes a canvas that onPause hid, only while the screen is marked on,
		// and queues a redraw.
		if (wasPaused&&!destroied&&wasScreenOn) {
			canvas.getCanvas().showNotify();
			wasPaused=false;
		
			refreshView();
		} 
		if (!isApplicationSentToBackground(this)) {
			OnHomeKeyPressed = false;
		}
		// Covers a return while wasScreenOn is still false after ScreenReceiver saw the screen go
		// off or on.
		if (!isApplicationSentToBackground(this) && wasScreenOn==false ) {
			
            wasScreenOn = true;
            canvas.getCanvas().showNotify();
            
		}
		
			// The check above clears OnHomeKeyPressed whenever the app is in front, so this branch
			// applies only when that check found another package on top and the leaderboard flag
			// is also set.
			if (OnLeaderBoardKeyPressed&&OnHomeKeyPressed && wasScreenOn) {
				OnHomeKeyPressed = false;
				OnLeaderBoardKeyPressed = false;
				canvas.getCanvas().showNotify();
			}

	}
	
	
	/**
	 * The invalidate is posted so it runs on the handler's thread; the view then redraws through
	 * onDraw and canvas.paint.
	 */
	public void refreshView() {
		handler.post(new Runnable() {
			

			@Override
			public void run() {
				canvas.invalidate();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// isHeld prevents a second release after destory has already released the lock.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	public static boolean premiumVesion = false;
	public static boolean isAddPresent;
	/**
	 * Set by onPause and cleared by onResume and notifyDestroyed.
	 */
	public static boolean wasPaused = false;

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}


	
	
	private final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	 private boolean pendingPublishReauthorization = false;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
	
	@Override
	public GamesClient getGamesClient() {
		return super.getGamesClient();
	}
	
	
	
	private Button btnShareType1;
	private Button btnShareType2;
	private Button btnShareType3;
	private Button btnShareType4;
	private Button btnRequest;
	private ImageView img;

	private enum PendingAction {
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}
	
	/**
	 * Every broadcast first stops sound and music. Screen off and screen on both set wasScreenOn
	 * to false. In this receiver only an unlock sets it back to true, when the app is in front or
	 * both key flags are set. An unlock also resumes the canvas unless the home flag is set.
	 */
	public class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			SoundManager.getInstance().stopSoundAndMusic();
			String action = intent.getAction();
			SoundManager.getInstance().stopSound();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				(SoundManager.getInstance()).stopSoundAndMusic();
				

			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {

				wasScreenOn = false;
				(SoundManager.getInstance()).stopSoundAndMusic();

			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				if (!isApplicationSentToBackground(GameActivity.getInstance())) {
					wasScreenOn = true;
				}
				if (!OnHomeKeyPressed) {
					MafiaDriverRevengeCanvas.getInstance().showNotify();
				}
				if (OnLeaderBoardKeyPressed && OnHomeKeyPressed) {
					wasScreenOn = true;
				}

			}
		}
	}
	
	/**
	 * Instance fields shared by onPause, onResume and ScreenReceiver. OnHomeKeyPressed is set when
	 * a pause happens with another package's activity on top.
	 */
	public boolean OnHomeKeyPressed=false;
	public boolean OnLeaderBoardKeyPressed=false;
}
