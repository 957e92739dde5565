/*
 * Declares static native calls that set the default video codec and set up logging.
 */
package com.galnenix;

public class RoomService {
    public static native void DefaultVideoCodec(String codec);
    public static native void InitLog(String dir, int level, int maxFiles);
}
