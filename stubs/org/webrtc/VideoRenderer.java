// Stand-in for the WebRTC build's renderer types: a frame here carries no pixels.
package org.webrtc;

public class VideoRenderer {
    public static class I420Frame {
    }
}
