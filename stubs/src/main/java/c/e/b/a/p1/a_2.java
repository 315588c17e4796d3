// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (shrunk p1.a_2) and its Factory d_2.
package c.e.b.a.p1;

import c.e.b.a.r1.q;

public class a_2 {
    public static class d_2 {
        public d_2(q bandwidthMeter) {
        }
    }
}
