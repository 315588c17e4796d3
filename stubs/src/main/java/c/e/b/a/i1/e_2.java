// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (shrunk i1.e_2).
package c.e.b.a.i1;

public class e_2 {
}
