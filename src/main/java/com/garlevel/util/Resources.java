/*
 * Works out from the display size, at init, which asset folder and which reference image size suit
 * the device, then loads bitmaps from the app assets. Each lookup tries a folder named after the
 * exact screen size, then the chosen resolution folder, then "all". loadResizeImage scales an
 * image found outside the exact-size folder by the ratio of a requested size to the reference
 * size. init must run before any loading call, because every lookup reads the static context and
 * screen fields it sets.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {
	private static Resources instance;
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	private static int resValue;
	private static String resDirectory;
	/**
	 * Screen limits, short side then long side, for the first three names in resNames; a screen
	 * larger than all of them falls to the last name.
	 */
	private static int resInfo[][] = { {240 , 400 }, {360 , 640}, {640 , 1024}};
	private static int imagesTakenFromArtist[][] = {{240 , 320}, {320 , 480}, {480 , 800} , {800 , 1280}};
	public static String resNames[] = { "lres" , "mres" , "hres" , "xres"};
	private Hashtable images;
	public static Context context;
	public static final byte RESIZE_NONE = 0;
	public static final byte RESIZE_ONLY_WIDTH = 1;
	public static final byte RESIZE_ONLY_HEIGHT = 2;
	public static final byte RESIZE_BOTH = 3;
	public static final byte RES_LDPI		= 0;
	public static final byte RES_MDPI		= 1;
	public static final byte RES_HDPI		= 2;
	public static final byte RES_XDPI		= 3;

	/**
	 * Must run before createImage, getBasePath, loadResizeImage or isPortrait, which all read the
	 * context stored here.
	 */
	public static void init(Context contex) {
		context = contex;	

		WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		Display display = wm.getDefaultDisplay();      
		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated

		ACTUL_IMAGE_WIDTH_RESOLUTION = width;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = height;
		resDirectory = getResolutionInfo();
	}

	public Resources() {
		super();
		images = new Hashtable();
	}

	public synchronized static Resources getInstance() {

		if (instance == null) {
			instance = new Resources();
		}

		return instance;
	}

	/**
	 * Picks the first row of resInfo that the screen fits in either orientation and takes the
	 * reference size from the same row of imagesTakenFromArtist, swapped for landscape. For
	 * example 480x800 fails rows 0 and 1 but fits 640x1024, giving "hres" with reference 480x800;
	 * a 320x240 landscape screen fits row 0 through the swapped test, giving "lres" with width 320
	 * and height 240.
	 */
	private static String getResolutionInfo() {
		int i;
		for ( i = 0 ; i < resInfo.length; i++) {
			if ( (ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][0] && ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[i][1])
					|| ( ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[i][1] && ACTUL_IMAGE_HEIGHT_RESOLUTION<= resInfo[i][0])) {
				if ( ACTUL_IMAGE_WIDTH_RESOLUTION > ACTUL_IMAGE_HEIGHT_RESOLUTION) {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
				} else {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
				}
				return resNames[i];
			} 
		}
		// No row fitted, so the last folder and its reference size apply, for example 800x1280 on
		// a portrait screen.
		i = resNames.length - 1;
		if ( ACTUL_IMAGE_WIDTH_RESOLUTION > ACTUL_IMAGE_HEIGHT_RESOLUTION) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
		}
		return resNames[resNames.length - 1];
	}

	public static int getResValue() {
		return resValue;
	}


	/**
	 * Returns null, after printing the path, when no folder holds the asset (the exception from
	 * getBasePath is caught here) or when it does not decode to a BitmapDrawable.
	 */
	public static Bitmap createImage(String path)  {
		Bitmap bitmap = null;
		if(path.startsWith("/"))
		{
			path=path.substring(1, path.length());
		}
		try {
			InputStream stream = context.getAssets().open(getBasePath(path)+path);
			Drawable drawable = Drawable.createFromStream(stream, null);
			stream.close();
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		} catch (Exception e) {
			System.out.println("Problem loading asset image:  "+path);
		}
		return bitmap;
	}

	/**
	 * Returns the folder prefix with a trailing slash. The exact-size name puts width first in
	 * portrait and swaps the two otherwise, so an 800x480 landscape screen looks in "480x800".
	 * Throws when no folder holds the file.
	 */
	public static String getBasePath(String filePath){

		String imagespath="";
		String lowestsizePath="";
		if(isPortrait()){
			lowestsizePath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		}
		else{
			lowestsizePath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
		}



		if(checkFilePresent(filePath, lowestsizePath)){
			imagespath = lowestsizePath+"/";
		}else if(checkFilePresent(filePath, resDirectory)){
			imagespath = resDirectory+"/";
		}else if(checkFilePresent(filePath,"all") ){
			imagespath = "all/";
		}else{
			throw new RuntimeException("File " + filePath +  " not present in asset");
		}
		return imagespath;
	}

	private static boolean checkFilePresent(String filePath,String directory){
		boolean present=false;
		try {
			present=assetExists(filePath,directory);
		} catch (Exception e) {
			present=false;
		}
		return present;
	}
	/**
	 * Presence is tested by opening the asset and closing it at once; any exception means absent.
	 */
	public static boolean assetExists(String fileName,String directory) 
	{   
		boolean bAssetOk = false;   
		try {
			InputStream stream = context.getAssets().open(directory+"/" + fileName);
			stream.close();
			bAssetOk = true;
		} catch (Exception e) {
		} 
		return bAssetOk;
	} 
	/**
	 * Scales each side as bitmap size times requested size over reference size, with integer
	 * division: a 100 pixel wide image, target 720 and reference 480 gives 150. Passing -1 keeps
	 * that side. Any failure, including a null bitmap that needs scaling, ends in null.
	 */
	public static Bitmap loadResizeImage(String filePath,int actualWidthSize, int actualHeightSize) {
		try {
			// Like createImage, the folder checks take the path without its leading slash.
			if (filePath.startsWith("/")) {
				filePath = filePath.substring(1);
			}
			Bitmap bitmap = createImage(filePath);
			String lowestsizePath="";
			if (isPortrait()) {
				lowestsizePath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				lowestsizePath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
			}

			// images from the exact-resolution folder are used as they are; others are scaled
			if (!checkFilePresent(filePath,lowestsizePath )) {
				int width;

				if(actualWidthSize == -1)
				{
					width = bitmap.getWidth() ;
				}
				else
				{
					width = bitmap.getWidth() * actualWidthSize / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
				}

				int height;

				if(actualHeightSize == -1)
				{
					height = bitmap.getHeight();
				}
				else
				{
					height = bitmap.getHeight() * actualHeightSize / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
				}

				// Skips the resize when the sizes are unchanged or when the request equals the
				// reference size on both sides.
				if (( bitmap.getWidth() != width || bitmap.getHeight() != height) && 
						(actualWidthSize != CONSIDERED_IMAGE_WIDTH_RESOLUTION || actualHeightSize != CONSIDERED_IMAGE_HEIGHT_RESOLUTION) ) {
					bitmap = Util.resizeImageWithTransperency(bitmap, width, height);
				}
			}

			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			return null;

		} catch (Exception e) {

		}
		return null;
	}


	/**
	 * A null image removes the entry; the ""+ concatenation turns a null path into the key "null".
	 */
	protected void setImage(String path, Bitmap image) {
		if (image == null) {
			images.remove(""+path);
			return;
		} else {
			images.put("" + path, image);
		}
	}

	/**
	 * When the path is not found and has no dot, retries with ".png" appended; a missing path that
	 * already has a dot gives null.
	 */
	public Bitmap  getImageFromKey(String path) {

		Object object = images.get(path);
		if (object == null) {
			if(path.indexOf(".") == -1 ){
				path = path  +".png";
			}

		}

		return (Bitmap) images.get(path);
	}

	protected Bitmap getImage(String path) {
		return (Bitmap) images.get(path);
	}

	public Bitmap getImage(ImageLoadInfo imageInfo) {
		return imageInfo.getImage();
	}

	public static String getResDirectory(){
		return resDirectory;
	}
	/**
	 * Uses the configuration orientation; for any other value it compares the display's width and
	 * height through GameActivity, treating a square screen as portrait.
	 */
	public static boolean isPortrait()
	{
		boolean isPortrait = false;

		int orientation = context.getResources().getConfiguration().orientation;

		switch (orientation)
		{
		case Configuration.ORIENTATION_LANDSCAPE:
			isPortrait = false;
			break;  

		case Configuration.ORIENTATION_PORTRAIT:
			isPortrait = true;
			break;     

		default:
			Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();            

			// if height and width of screen are equal then

			// it is square orientation            
			if (display.getWidth() == display.getHeight()) 
			{
				isPortrait = true;               
			} 
			else 
			{ 
				if(display.getWidth() < display.getHeight())                    
					isPortrait = true;
			}
			break;

		}

		return isPortrait;			
	}

}
