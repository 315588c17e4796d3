// Stand-in for ExoPlayer 2's Timeline (shrunk b1).
package c.e.b.a;

public class b1 {
}
