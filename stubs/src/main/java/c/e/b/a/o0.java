// Stand-in for ExoPlayer 2's PlaybackParameters (shrunk o0).
package c.e.b.a;

public class o0 {
}
