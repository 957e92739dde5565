// Stand-in for the WebRTC build's camera list: names the device's cameras from android.hardware.Camera.
package org.webrtc;

import android.hardware.Camera;

public class CameraEnumerationAndroid {
    public static String getNameOfFrontFacingDevice() {
        return nameOfFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static String getNameOfBackFacingDevice() {
        return nameOfFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    // Null when no camera faces that way.
    private static String nameOfFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                // Gives only Camera and the index, where WebRTC's device name also adds facing and
                // orientation.
                return "Camera " + i;
            }
        }
        return null;
    }
}
