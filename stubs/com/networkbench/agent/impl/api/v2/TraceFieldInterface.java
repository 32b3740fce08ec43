// Stand-in for the NetworkBench (Tingyun) APM agent's TraceFieldInterface, which its byte-code
// injection adds to traced classes. The APM records nothing here; setting the trace is a no-op
// that a class may override.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
