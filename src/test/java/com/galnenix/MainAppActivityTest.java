/*
 * Tests MainAppActivity under Robolectric with the three native classes shadowed, so their calls
 * land in static fields instead of native code. Each test builds a fresh activity through start().
 * The checks cover the GL view and window flag, assets copied before video setup, camera and H.264
 * choice, permission requests and the application id. Shadow fields are static and not reset
 * between tests, so a test either clears what it reads or waits for the value it expects.
 */
package com.galnenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galnenix.app.live.BuildConfig;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.SysInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainAppActivityTest.ShadowDeviceMgr.class, MainAppActivityTest.ShadowRoomService.class,
        MainAppActivityTest.ShadowVideoMgr.class})
public class MainAppActivityTest {
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    // These record the calls that would reach the native engines.
    @Implements(DeviceMgr.class)
    public static class ShadowDeviceMgr {
        static String device;

        @Implementation
        protected static void SetDefaultVideoDevice(String name) {
            device = name;
        }
    }

    @Implements(VideoMgr.class)
    public static class ShadowVideoMgr {
        /**
         * Volatile because a background thread of the activity writes it while the test thread
         * polls it.
         */
        static volatile String modelPath;

        @Implementation
        protected void Setup(int mode, String path) {
            modelPath = path;
        }
    }

    @Implements(RoomService.class)
    public static class ShadowRoomService {
        static String codec;

        @Implementation
        protected static void DefaultVideoCodec(String name) {
            codec = name;
        }
    }

    private static MainAppActivity start() {
        // setup() drives create, start, postCreate, resume and visible, so the activity's startup
        // work and its permission request are done on return.
        return Robolectric.buildActivity(MainAppActivity.class).setup().get();
    }

    @Test
    public void startShowsGlViewAndCopiesAssetsBeforeVideoSetup() throws Exception {
        MainAppActivity activity = start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The stub activity sets onCreateView()'s view as the content, so it must be the first
        // child.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(activity, MainAppActivity.sActivity);
        assertSame(activity, SysInfo.sContext);

        // Earlier tests' start threads may still set another path.
        File files = activity.getFilesDir();
        // Polls up to 100 times at 50 ms, about five seconds, until the background setup stores
        // this activity's model path.
        for (int i = 0; i < 100 && !(files + "/model").equals(ShadowVideoMgr.modelPath); i++) {
            Thread.sleep(50);
        }
        assertEquals(files + "/model", ShadowVideoMgr.modelPath);
        // Exact lengths show the files were copied whole, and the nested path shows the folders
        // were recreated.
        assertEquals(4, new File(files, "model/face/landmarks.bin").length());
        assertEquals(5, new File(files, "sound/click.wav").length());
        assertTrue(new File(files, "sound/tone.wav").exists());
    }

    @Test
    public void setupPrefersFrontCameraAndH264OnlyFromRegisteredEncoder() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // With only a back camera, at index 0, the expected device name is Camera 0.
        ShadowCamera.addCameraInfo(0, back);
        // This encoder's name is expected to match no registered prefix, so no codec should be
        // set.
        ShadowMediaCodecList.addCodec(avcEncoder("OMX.google.h264.encoder"));
        // Cleared because the field is static and an earlier start may already have set it.
        ShadowRoomService.codec = null;
        start();
        assertEquals("Camera 0", ShadowDeviceMgr.device);
        assertNull(ShadowRoomService.codec);

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // Reset so that the MediaCodecList built during the next start reads the new codec.
        ShadowMediaCodecList.reset(); // MediaCodecList keeps the list it read first
        // This name is expected to start with a registered prefix, so the stub's H.264 check
        // passes and h264 is set.
        ShadowMediaCodecList.addCodec(avcEncoder("OMX.MTK.VIDEO.ENCODER.AVC"));
        start();
        assertEquals("Camera 1", ShadowDeviceMgr.device);
        assertEquals("h264", ShadowRoomService.codec);
    }

    private static MediaCodecInfo avcEncoder(String name) {
        // The encoder's only media format is AVC at 640x480, which is the type the stub encoder
        // check looks for in getSupportedTypes.
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build();
    }

    @Test
    public void startAsksForCameraAndMicrophoneUntilGranted() {
        MainAppActivity activity = start();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMS, asked.requestedPermissions);
        assertEquals(100, asked.requestCode);

        // A granted answer reruns checkPerm, which asks again while the app still lacks them.
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(100, PERMS, granted);
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A new request object shows the activity asked again after the granted answer.
        assertNotSame(asked, again);

        // Once the shadow app holds both permissions, the handler makes no new request, and a
        // fresh activity asks for nothing.
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        activity.onRequestPermissionsResult(100, PERMS, granted);
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void applicationIdIsTheRunningAppsPackage() {
        start();
        assertEquals(BuildConfig.APPLICATION_ID, MainAppActivity.getApplicationID());
    }
}
