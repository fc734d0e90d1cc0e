// Stand-in for the transport runtime's dropped-events record (LogEventDropped), under the shortened
// name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the library's own
// lambda. The running app uses the served library, whose own code does this work; this shell
// carries only the members that the dispatcher's case calls, so the dispatcher compiles. a_2 is the
// reason.
package eh;

public class c_2 {
    public enum a_2 {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
