// Stand-in for the WebRTC build's audio settings, whose native engine is not built here.
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {
    public static void setDefaultSampleRateHz(int sampleRateHz) {
    }
}
