// Stand-in for the NetworkBench (Tingyun) APM agent's NBSTraceEngine: the injected method-trace
// calls; the stand-in records nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }

    public static void exitMethod() {
    }
}
