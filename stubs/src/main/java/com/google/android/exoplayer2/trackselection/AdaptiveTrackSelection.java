// Stand-in for ExoPlayer 2's AdaptiveTrackSelection and its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory {
        /**
         * The meter is ignored here; ExoPlayer's factory uses it to adapt the selected bitrate.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
