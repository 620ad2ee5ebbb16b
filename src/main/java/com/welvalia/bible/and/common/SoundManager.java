/*
 * Holds one lazily created shared instance with a looping MediaPlayer for music.wav. resumeMusic
 * loads and prepares the player on its first call, then starts it on every call. pauseMusic acts
 * only on a player that is loaded and playing.
 */
package com.welvalia.bible.and.common;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;

/**
 * Plays the background music from the app's assets.
 */
public class SoundManager {
	static SoundManager sharedSoundManager;
	MediaPlayer music;

	public static SoundManager sharedSoundManager() {
		if (sharedSoundManager == null)
			sharedSoundManager = new SoundManager();
		return sharedSoundManager;
	}

	public void pauseMusic() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	// Start the music, loading it the first time
	public void resumeMusic() {
		if (music == null) {
			// The asset descriptor is closed once the player is prepared; a failure to open or
			// read the asset becomes an unchecked exception.
			try (AssetFileDescriptor fd = CCDirector.sharedDirector().getActivity().getAssets().openFd("music.wav")) {
				music = new MediaPlayer();
				music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				music.setLooping(true);
				music.prepare();
			} catch (IOException e) {
				throw new RuntimeException("Can't load music.wav", e);
			}
		}
		music.start();
	}
}
