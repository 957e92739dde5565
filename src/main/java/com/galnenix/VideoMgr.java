/*
 * Declares one native instance call that takes a mode and a model path.
 */
package com.galnenix;

public class VideoMgr {
    public native void Setup(int mode, String modelPath);
}
