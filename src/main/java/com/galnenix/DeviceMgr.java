/*
 * Declares one static native call that selects the video device by name.
 */
package com.galnenix;

public class DeviceMgr {
    public static native void SetDefaultVideoDevice(String deviceName);
}
