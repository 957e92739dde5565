// Stand-in for the WebRTC build's audio manager, whose native engine is not built here.
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    public static void setStereoInput(boolean enable) {
    }
}
