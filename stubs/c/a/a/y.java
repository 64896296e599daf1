/* Stand-in for Volley's VolleyError (obfuscated build c.a.a.y): the error handed to an error listener. */
package c.a.a;

/**
 * A failed request: an HTTP answer outside 2xx or an I/O failure.
 */
public class y extends Exception {

    public y(Throwable cause) {
        super(cause);
    }
}
