// Stand-in for the WebRTC build's factory, whose native engine is not built here: it sets nothing up.
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static void initializeAndroidGlobals(Context context, boolean initializeAudio, boolean initializeVideo,
                                                boolean videoHwAcceleration) {
    }
}
