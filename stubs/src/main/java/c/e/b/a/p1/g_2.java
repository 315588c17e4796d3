// Stand-in for ExoPlayer 2's TrackSelectionArray (shrunk p1.g_2).
package c.e.b.a.p1;

public class g_2 {
}
