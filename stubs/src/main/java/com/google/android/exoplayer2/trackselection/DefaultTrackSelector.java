// Stand-in for ExoPlayer 2's DefaultTrackSelector: selects nothing.
package com.google.android.exoplayer2.trackselection;

import c.e.b.a.p1.a_2;

public class DefaultTrackSelector {
    public DefaultTrackSelector(a_2.d_2 trackSelectionFactory) {
    }
}
