// Stand-in for ExoPlayer 2's Player, its states, its repeat mode and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    /**
     * ExoPlayer's STATE_ENDED is not declared, so this player never reports an ended state.
     */
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlayerError(ExoPlaybackException error);

        void onSeekProcessed();

        void onLoadingChanged(boolean isLoading);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPositionDiscontinuity(int reason);

        void onRepeatModeChanged(int repeatMode);

        void onPlaybackParametersChanged(PlaybackParameters parameters);
    }
}
