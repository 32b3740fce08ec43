// Stand-in for the NetworkBench (Tingyun) APM agent's NBSTraceUnit: a trace record; the stand-in
// records nothing, so it holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
