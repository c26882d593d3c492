/*
 * Keeps three notification switches (sound, launch sound, shake) and a first-run flag in the
 * private "Setting" SharedPreferences file, reached through a lazily created singleton. initConfig
 * copies the stored switches into fields, defaulting each to true. The getters read only those
 * fields, and every setter rewrites all three keys from the fields and commits. initConfig should
 * therefore run before any setter; otherwise the untouched switches are written as false.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;

public class SettingManager{
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor; 
	final private String LAUNCH_SOUND_KEY = "launch_sound";
	final private String SOUND_NOTIFY_KEY = "soundNotify";
	final private String SHAKE_NOTIFY_KEY = "shakeNotify";
	private boolean soundNotify;
	private boolean launchSoundNotify;
	private boolean shakeNotify;
	public boolean isSoundNotify() {
		return soundNotify;
	}

	/**
	 * Read straight from storage rather than a field; true until setFirstRunToFalse has committed
	 * false.
	 */
	public boolean isFirstRun(){
		return getSharedPreferences().getBoolean("isFirstRun", true);
	}
	
	public void setSoundNotify(boolean soundNotify) {
		this.soundNotify = soundNotify;
		saveConfig();
	}
	public boolean isLaunchSoundNotify() {
		return launchSoundNotify;
	}
	public void setLaunchSoundNotify(boolean launchSoundNotify) {
		this.launchSoundNotify = launchSoundNotify;
		saveConfig();
	}
	public boolean isShakeNotify() {
		return shakeNotify;
	}
	public void setShakeNotify(boolean shakeNotify) {
		this.shakeNotify = shakeNotify;
		saveConfig();
	}

	private static SettingManager instance;

	/**
	 * Created on first call; later calls return the same object, so the cached fields and editor
	 * are shared.
	 */
	public static SettingManager getInstance() {
		if (instance == null) {
			instance = new SettingManager();
		}
		return instance;
	}

	private SharedPreferences getSharedPreferences() {
		// Uses the application context held in YzApplication, so that context must be set before
		// the first settings access.
		LogUtils.i("YzApplication.context:"+YzApplication.context);
		if (sharedPreferences == null) {
			sharedPreferences = YzApplication.context.getSharedPreferences("Setting",
					Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}

	private SharedPreferences.Editor getEditor() {
		// One editor is kept and reused for every write, including setFirstRunToFalse.
		if (editor == null) {
			editor = getSharedPreferences().edit();
		}
		return editor; 
	}
	
	private void saveConfig(){
		getEditor().putBoolean(SOUND_NOTIFY_KEY, this.soundNotify);
		getEditor().putBoolean(SHAKE_NOTIFY_KEY, this.shakeNotify);
		getEditor().putBoolean(LAUNCH_SOUND_KEY, this.launchSoundNotify);
		getEditor().commit();
	}
	
	public void setFirstRunToFalse() {
		getEditor().putBoolean("isFirstRun", false).commit();
	}
	
	public void initConfig(){
		this.soundNotify = getSharedPreferences().getBoolean(SOUND_NOTIFY_KEY,true);
		this.shakeNotify = getSharedPreferences().getBoolean(SHAKE_NOTIFY_KEY,true);
		this.launchSoundNotify = getSharedPreferences().getBoolean(LAUNCH_SOUND_KEY,true);
	}
}
