// Stand-in for the WebRTC build's logging, whose native tracer is not built here: tracing does nothing.
package org.webrtc;

import java.util.EnumSet;

public class Logging {
    public enum TraceLevel { TRACE_DEFAULT }

    public enum Severity { LS_INFO }

    public static void enableTracing(String path, EnumSet<TraceLevel> levels, Severity minSeverity) {
    }
}
