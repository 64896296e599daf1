/* Stand-in for Volley's Response (obfuscated build c.a.a.t): only its two nested listener interfaces are used. */
package c.a.a;

/**
 * Holder of the response listener (b_2) and the error listener (a_2) of a request.
 */
public class t {

    /**
     * Receives the successful answer of a request, on the main thread.
     */
    public interface b_2<T> {
        void a(T response);
    }

    /**
     * Receives the failure of a request, on the main thread.
     */
    public interface a_2 {
        void a(y error);
    }
}
