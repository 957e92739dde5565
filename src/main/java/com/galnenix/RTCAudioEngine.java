/*
 * Connects Java code to a native audio engine whose static native methods play, cache and control
 * sounds by integer audio id. Java keeps one-shot callbacks in three static maps: start and finish
 * callbacks keyed by audio id, and cache callbacks keyed by file path. Native code reports events
 * through onStart, onFinish and onCached, which run the matching callback once and remove it.
 * stop, stopAll, uncache and uncacheAll drop pending callbacks before they call the native side,
 * so the dropped callbacks never fire.
 */
package com.galnenix;

import java.util.HashMap;

public class RTCAudioEngine {
    public interface  AudioCallback {
        public void call(int audioId, String filePath);
    }
    private static HashMap<Integer, AudioCallback> finishMap = new HashMap<Integer, AudioCallback>();
    private static HashMap<Integer, AudioCallback> startMap = new HashMap<Integer, AudioCallback>();
    private static HashMap<String, AudioCallback> cacheMap = new HashMap<String, AudioCallback>();

    /**
     * Also removes any start callback still waiting for this id, so a sound that ends without
     * reporting a start leaves nothing behind.
     */
    public static void onFinish (int audioID, final String filePath) {
        Integer id = new Integer (audioID);
        if (finishMap.containsKey(id)) {
            finishMap.get(id).call(audioID, filePath);
            finishMap.remove (id);
        }
        startMap.remove (id);
    }

    public static void onStart (int audioID, final String filePath) {
        Integer id = new Integer (audioID);
        if (startMap.containsKey(id)) {
            startMap.get(id).call(audioID, filePath);
            startMap.remove (id);
        }
    }

    /**
     * The cache callback gets the state value in its audioId parameter, because no audio id exists
     * for a cached file.
     */
    public static void onCached(int state, String filePath) {
        if (cacheMap.containsKey(filePath)) {
            cacheMap.get(filePath).call(state, filePath);
            cacheMap.remove (filePath);
        }
    }

    public static boolean uncache (String filePath) {
        cacheMap.remove (filePath);
        return RTCAudioEngine.uncacheN (filePath);
    }

    public static int uncacheAll () {
        cacheMap.clear ();
        return RTCAudioEngine.uncacheAllN ();
    }

    /**
     * The callbacks are removed before stopN runs, so a finish event that arrives for this id
     * afterwards finds no callback.
     */
    public static boolean stop (int audioID) {
        Integer id = new Integer(audioID);
        startMap.remove (id);
        finishMap.remove (id);
        return stopN (audioID);
    }

    public static void stopAll () {
        startMap.clear ();
        finishMap.clear ();
        stopAllN ();
    }

    /**
     * Putting a callback replaces any earlier one for the same id. Registration happens after play
     * has returned the id, so a callback for an event that already fired stays in the map until
     * stop, stopAll or destory removes it.
     */
    public static boolean setFinishCallback (int audioID, AudioCallback cb) {
        Integer id = new Integer (audioID);
        finishMap.put(id, cb);
        return true;
    }

    public static boolean setStartCallback (int audioID, AudioCallback cb) {
        Integer id = new Integer (audioID);
        startMap.put(id, cb);
        return true;
    }

    public static boolean setCachedCallback (String filePath, AudioCallback cb) {
        cacheMap.put(filePath, cb);
        return true;
    }

    /**
     * Clears only the Java maps; sounds that are still playing keep running in the native engine.
     */
    public static void destory () {
        startMap.clear ();
        finishMap.clear ();
        cacheMap.clear ();
    }

    /**
     * Returns the native audio id that the set*Callback, stop, pause and resume methods take.
     */
    public static int play2d (String filePath, boolean loop, float gain) {
        return RTCAudioEngine.play (filePath, loop, gain);
    }

    public static native int play(String filePath, boolean loop, float gain);
    public static native boolean pause (int audioID);
    public static native boolean resume (int audioID);
    public static native boolean stopN (int audioID);
    public static native void stopAllN ();
    public static native float setCurrentTime (int audioID, float ctime);
    public static native float getCurrentTime (int audioID);
    public static native boolean setVolume (int audioID, float gain);
    public static native boolean setLoop (int audioID, boolean loop);
    public static native float getDuration (int audioID);
    public static native float getFileDuration (String fileName);
    public static native boolean uncacheN (String filePath);
    public static native int uncacheAllN ();
    public static native boolean cache (String filePath);
    public static native boolean isCached (String filePath);
    public static native boolean init();
}
