// Stand-in for the WebRTC build's hardware encoder, whose native side is not built here: it tells whether
// the device has an H.264 encoder of a registered vendor.
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaCodecVideoEncoder {
    private static final List<String> hwCodecPrefixes = new ArrayList<String>();

    public static void addHwCodecPrefix(String prefix) {
        hwCodecPrefixes.add(prefix);
    }

    public static boolean isH264HwSupported() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || !Arrays.asList(info.getSupportedTypes()).contains("video/avc")) {
                continue;
            }
            for (String prefix : hwCodecPrefixes) {
                if (info.getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
