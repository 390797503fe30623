package sun.plugin.usability;

/**
 * Receives the trace lines of one thread group (see Trace.addTraceListener).
 */
public interface TraceListener {

    /**
     * @param traceFlag the targets of the line: 1 the status line, 2 the console,
     *                  4 the applet area
     */
    public void println(String message, int traceFlag);
}
