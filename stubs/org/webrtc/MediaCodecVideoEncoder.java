// Stand-in for the WebRTC build's hardware encoder, whose native side is not built here: it tells whether
// the device has an H.264 encoder of a registered vendor.
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class MediaCodecVideoEncoder {
    // A set, since each start of the activity registers the same prefixes again.
    private static final Set<String> hwCodecPrefixes = new LinkedHashSet<String>();

    public static void addHwCodecPrefix(String prefix) {
        hwCodecPrefixes.add(prefix);
    }

    public static boolean isH264HwSupported() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()
                    || !Arrays.asList(info.getSupportedTypes()).contains(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                continue;
            }
            // Only registered prefixes count here, while WebRTC also has built-in vendor prefixes
            // and checks color formats.
            for (String prefix : hwCodecPrefixes) {
                if (info.getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
