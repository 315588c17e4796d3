// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (shrunk r1.q).
package c.e.b.a.r1;

public class q {
}
