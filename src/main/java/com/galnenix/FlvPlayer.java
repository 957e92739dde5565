/*
 * Wraps one native player instance behind a handle: the constructor creates it with an Observer
 * that receives open, close, frame, stats and seek results, the native methods drive playback,
 * volume, muting, jitter and seeking, and dispose releases it.
 */
package com.galnenix;

import org.webrtc.VideoRenderer;

public class FlvPlayer {
	public interface Observer {
		void OnOpen(String url);
		void OnClose (int code);
		void OnRenderFrame(VideoRenderer.I420Frame frame);
	    void OnStat(int audioLevel, int audioJitter);
	    void OnSeekDone(int seek_id, int code);
	}

	/**
	 * Zero means no native instance exists, either because dispose has already run or because
	 * creation returned zero.
	 */
	private long nativeHandle = 0;

	FlvPlayer(Observer cb) {
		nativeHandle = nativeCreateHande (cb);
	}

	public void dispose() {
		// The guard and the reset below make a second dispose call do nothing instead of
		// destroying the handle twice.
		if (nativeHandle != 0) {
			nativeDestroyHande (nativeHandle);
			nativeHandle = 0;
		}
	}

	private static native long nativeCreateHande(Observer cb);
	private static native void nativeDestroyHande(long handle);

	public native boolean start(String url);
	public native boolean started();
	public native boolean stop(boolean wait);

	public native boolean pause();
	public native boolean paused();
	public native boolean resume();

	public native boolean set_volume(float vol);
	public native float volume();

	public native void set_muted(boolean on);
	public native boolean muted();
	public native int audioLevel();

	public native void set_jitter(int jitter);
	public native int jitter();

	public native int seek (int time);
	public native int position();
	public native int duration();
}
