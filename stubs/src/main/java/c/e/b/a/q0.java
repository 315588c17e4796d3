// Stand-in for ExoPlayer 2's Player (shrunk q0) and its EventListener b_2; a(boolean, int) is the player-state change.
package c.e.b.a;

import c.e.b.a.p1.g_2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface q0 {
    interface b_2 {
        void a(boolean playWhenReady, int playbackState);

        void a(b1 timeline, Object manifest, int reason);

        void a(TrackGroupArray trackGroups, g_2 trackSelections);

        void a(a0 error);

        void a();

        void a(boolean isLoading);

        void b(boolean shuffleModeEnabled);

        void b(int reason);

        void c(int repeatMode);

        void a(o0 parameters);
    }
}
