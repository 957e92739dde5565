// Stand-in for the WebRTC build's hardware decoder, whose native side is not built here: no decoder is chosen.
package org.webrtc;

public class MediaCodecVideoDecoder {
    public static void addHwCodecPrefix(String prefix) {
    }
}
