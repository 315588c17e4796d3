// Stand-in for ExoPlayer 2's SimpleExoPlayer: renders nothing; preparing posts buffering, then ready when the source's file can be read, else an error and idle.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void prepare(final ExtractorMediaSource source) {
        playbackState = STATE_BUFFERING;
        handler.post(() -> setState(STATE_BUFFERING));
        handler.post(() -> {
            // Only a readable local path reaches ready; an http Uri normally names no local file,
            // so streams fail here, unlike ExoPlayer.
            String path = source.getUri().getPath();
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile() && file.canRead()) {
                setState(STATE_READY);
                return;
            }
            ExoPlaybackException error = new ExoPlaybackException("cannot read " + path);
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerError(error);
            }
            setState(STATE_IDLE);
        });
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stores the flag; ExoPlayer also calls onPlayerStateChanged with the new value.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Only stores the mode; ExoPlayer also calls onRepeatModeChanged.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getPlaybackState() {
        return playbackState;
    }
}
