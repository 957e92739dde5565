/*
 * Hosts the Cocos2d-x game view and prepares the native media stack before the game runs. onCreate
 * stores the activity in a static field, loads the native libraries, keeps the screen on and calls
 * setupRTC. setupRTC configures WebRTC logging, audio, camera and hardware codecs, then copies
 * assets and sets up VideoMgr on a background thread. Camera and microphone permission is checked
 * each time the activity starts. The static methods expose build flags and the package name to
 * callers that have no activity reference.
 */
package com.galnenix;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;

import com.galnenix.Utils.AssetUtils;
import com.galnenix.app.live.BuildConfig;
import com.galnenix.app.live.R;

import java.util.EnumSet;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.SysInfo;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.Logging;
import org.webrtc.MediaCodecVideoDecoder;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainAppActivity extends Cocos2dxActivity {
    public static MainAppActivity sActivity = null;

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first because checkPerm and getApplicationID read this static field and would throw
        // a NullPointerException before it is assigned.
        sActivity = this;

        // Loaded before super.onCreate and setupRTC so that the native methods those steps call
        // are already linked.
        System.loadLibrary("FlvCodec");
        System.loadLibrary("jingle_peerconnection_so");
        System.loadLibrary("cocos2dlua");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        SysInfo.setContext(this);

        setupRTC();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, but only requests permissions that are not yet granted.
        checkPerm ();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions run the method annotated with
        // @AfterPermissionGranted(100), which is checkPerm, once request 100 is fully granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The 100 here has to match the request code passed to requestPermissions below, or the
     * re-check after a grant never runs.
     */
    @AfterPermissionGranted(100)
    public static void checkPerm() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(sActivity, perms)) {
            EasyPermissions.requestPermissions(sActivity, sActivity.getString(R.string.request_permissions),
                    100, perms);
        }
    }

    protected void setupRTC() {

        Logging.enableTracing("logcat:", EnumSet.of (Logging.TraceLevel.TRACE_DEFAULT),
                Logging.Severity.LS_INFO);

        // With the BuildConfig shown BaiDu is false, so this step is skipped and the WebRTC
        // defaults stay in place.
        if (isBaiDuInHome()) {
            WebRtcAudioManager.setStereoInput(true);
            WebRtcAudioUtils.setDefaultSampleRateHz(16000);
        }

        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);

        // Prefers the front camera and falls back to the back camera only when no front device
        // name is found.
        if (CameraEnumerationAndroid.getNameOfFrontFacingDevice() != null) {
            DeviceMgr.SetDefaultVideoDevice(CameraEnumerationAndroid.getNameOfFrontFacingDevice());
        } else {
            DeviceMgr.SetDefaultVideoDevice(CameraEnumerationAndroid.getNameOfBackFacingDevice());
        }

        String enable_codec_prefix[] = {
                "OMX.Nvidia.",
                "OMX.MTK.",
                "OMX.Intel.",
                "OMX.allwinner."
        };

        // Each prefix is registered for both encoding and decoding, which lets WebRTC use the
        // hardware codecs of these vendors.
        for (String prefix : enable_codec_prefix) {
            MediaCodecVideoEncoder.addHwCodecPrefix(prefix);
            MediaCodecVideoDecoder.addHwCodecPrefix(prefix);
        }

        // H.264 becomes the room default only when a hardware encoder supports it; otherwise
        // RoomService keeps its own default.
        if ( MediaCodecVideoEncoder.isH264HwSupported () ) {
            RoomService.DefaultVideoCodec("h264");
        }


        RTCAudioEngine.init();

        final MainAppActivity activity = this;
        final String rootdir = getFilesDir().getAbsolutePath();

        // The log folder sits under the app's private files directory, next to the sound and model
        // folders copied below.
        RoomService.InitLog(rootdir + "/log", 2, 5);

        (new Thread(new Runnable() {
            @Override
            public void run() {

                // The copying runs off the UI thread, so onCreate returns without waiting for it.
                AssetUtils.copyAssetsToDst(activity, "sound", rootdir + "/sound");

                String path = getFilesDir().getAbsolutePath() + "/model";
                // The models must finish copying before VideoMgr.Setup, which receives this same
                // path.
                AssetUtils.copyAssetsToDst(activity, "model", path);
                new VideoMgr().Setup(0, path);
            }
        })).start();


    }

    public static boolean isIntergrationMode () {
        return BuildConfig.DEBUG;
    }

    public static boolean isTestMode () {
        return BuildConfig.testMode;
    }

    /**
     * Requires onCreate to have run, because sActivity is null until then.
     */
    public static String getApplicationID () {
        return sActivity.getApplication().getPackageName();
    }

    public static String getAppChannel () {
        return BuildConfig.channel;
    }

    public static boolean isBaiDuInHome () {
        return BuildConfig.BaiDu;
    }

}
