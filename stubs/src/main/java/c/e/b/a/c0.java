// Stand-in for ExoPlayer 2's ExoPlayerFactory (shrunk c0): a(Context, selector) builds a player.
package c.e.b.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class c0 {
    public static a1 a(Context context, DefaultTrackSelector trackSelector) {
        return new a1();
    }
}
