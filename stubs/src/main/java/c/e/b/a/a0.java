// Stand-in for ExoPlayer 2's ExoPlaybackException (shrunk a0).
package c.e.b.a;

public class a0 extends Exception {
    public a0(String message) {
        super(message);
    }
}
