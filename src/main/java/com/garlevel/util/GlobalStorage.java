package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Singleton over the SharedPreferences file "GlobalStorage". Each value is a Java-serialized
 * object stored as a Base64 string, so any Serializable value fits.
 */
public class GlobalStorage {

	private static GlobalStorage instance;
	private SharedPreferences sharedPreferences;
	private Context context;

	private GlobalStorage() {

	}

	public void init(Context context) {
		this.context = context;
	}

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	/**
	 *  This method will save the value in shared preference, if its doesnt exist and it overrides the extisting key value pair
	 * 
	 * @param key Key that need to be saved
	 * @param value Value that need to be saved against the key
	 */
	public void addValue(String key, Object value) {
		if (validate()) {
			// An existing key is removed and written in two separate commits.
			if (sharedPreferences.contains(key)) {
				remove(key);
			}
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// A value that cannot be serialized gives null here.
			editor.putString(key, serialize(value));
			editor.commit();
		}
	}

	/**
	 * Api will clear all the key value pair from shared preferences
	 * 
	 */
	public void clear() {
		if (validate()) {
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.clear();
			edit.commit();
		}
	}

	public void remove(String key) {
		if (validate()) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	/**
	 * This method will return the value against the key
	 * 
	 * @param key Key to be searched in shared preference
	 * @return Object stored against the key, it will return null if key does not exists of shared preference 
	 * 			or if shared preference is not initiated. Init shared prefernce by calling init(Context context) method
	 * 
	 */
	public Object getValue(String key) {
		Object object = null;
		if (validate()) {

			if (sharedPreferences.contains(key)) {

				// contains is checked first, so the default is never returned. A value that cannot
				// be decoded comes back as null, the same as a missing key.
				String encoded = sharedPreferences.getString(key, "NULL");
				object = deserialize(encoded);
			}
		}
		return object;
	}

	private boolean validate() {
		boolean isValid = true;

		if (context != null && sharedPreferences == null) {
			// Opened once, on the first storage call after init.
			sharedPreferences = context.getSharedPreferences("GlobalStorage", Context.MODE_PRIVATE);
		}

		if (sharedPreferences == null) {
			isValid = false;
		}

		return isValid;
	}

	private String serialize(Object objectToWrite) {
		String s = null;
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream os = new ObjectOutputStream(bos);
			os.writeObject(objectToWrite);
			os.flush();

			byte[] data = bos.toByteArray();

			os.close();
			bos.close();

			s = new String(Base64.encode(data, Base64.DEFAULT));
		} catch (Exception ex) {
			System.out.print("GlobalStorage:error while seralizing the object");
		}
		return s;
	}

	private Object deserialize(String objectToRead) {
		Object object = null;
		try {

			byte[] data = Base64.decode(objectToRead.getBytes(), Base64.DEFAULT);

			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bis);
			object = ois.readObject();
			bis.close();
			ois.close();
		} catch (Exception ex) {
			System.out.print("GlobalStorage:error while deseralizing the object");
		}
		return object;
	}

}
