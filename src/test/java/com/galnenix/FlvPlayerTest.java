/*
 * Runs FlvPlayer under Robolectric with its native create and destroy calls shadowed. Create
 * always returns handle 42, and destroy records each handle it gets. This lets the test show that
 * calling dispose twice frees the handle exactly once.
 */
package com.galnenix;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlvPlayerTest.ShadowNativePlayer.class)
public class FlvPlayerTest {
    /** Hands out one native handle and records what is freed. */
    @Implements(FlvPlayer.class)
    public static class ShadowNativePlayer {
        /**
         * Static and never cleared, so the test expects exactly one entry after its own two
         * dispose calls.
         */
        static final List<Long> freed = new ArrayList<Long>();

        @Implementation
        protected static long nativeCreateHande(FlvPlayer.Observer cb) {
            return 42;
        }

        @Implementation
        protected static void nativeDestroyHande(long handle) {
            freed.add(handle);
        }
    }

    @Test
    public void disposeFreesTheHandleOnce() {
        FlvPlayer player = new FlvPlayer(null);
        player.dispose();
        player.dispose();
        assertEquals(Arrays.asList(42L), ShadowNativePlayer.freed);
    }
}
