/*
 * Checks RTCAudioEngine's static callback registry. Start and finish callbacks are keyed by id and
 * cached ones by path. Each fires once when its matching event arrives, and a later registration
 * for the same key replaces the earlier one. record() builds a callback that appends its name, id
 * and path to the per-test list, so the order and count of firings can be compared.
 */
package com.galnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RTCAudioEngineTest {
    private final List<String> calls = new ArrayList<String>();

    private RTCAudioEngine.AudioCallback record(final String name) {
        return (id, path) -> calls.add(name + " " + id + " " + path);
    }

    @Test
    public void callbacksFireOnceAndLaterRegistrationReplaces() {
        RTCAudioEngine.setStartCallback(1, record("start"));
        RTCAudioEngine.setFinishCallback(1, record("replaced"));
        RTCAudioEngine.setFinishCallback(1, record("finish"));
        RTCAudioEngine.setCachedCallback("a.wav", record("cached"));
        // Every event is sent twice, yet each name appears once, so a callback is dropped after it
        // fires.
        for (int i = 0; i < 2; i++) {
            RTCAudioEngine.onStart(1, "a.wav");
            RTCAudioEngine.onFinish(1, "a.wav");
            // The cached callback is keyed by path only, so id 3 still reaches it and is passed
            // through.
            RTCAudioEngine.onCached(3, "a.wav");
        }
        assertEquals(Arrays.asList("start 1 a.wav", "finish 1 a.wav", "cached 3 a.wav"), calls);
    }

    @Test
    public void finishStopAndUncacheDropPendingCallbacks() {
        RTCAudioEngine.setStartCallback(1, record("start"));
        // A finish on id 1 drops its pending start, and stop and uncache drop theirs, so none of
        // the events below may reach the list.
        RTCAudioEngine.onFinish(1, "a.wav");
        RTCAudioEngine.setStartCallback(2, record("start"));
        RTCAudioEngine.setFinishCallback(2, record("finish"));
        RTCAudioEngine.stop(2);
        RTCAudioEngine.setCachedCallback("b.wav", record("cached"));
        RTCAudioEngine.uncache("b.wav");

        RTCAudioEngine.onStart(1, "a.wav");
        RTCAudioEngine.onStart(2, "b.wav");
        RTCAudioEngine.onFinish(2, "b.wav");
        RTCAudioEngine.onCached(0, "b.wav");
        assertTrue(calls.isEmpty());
    }
}
