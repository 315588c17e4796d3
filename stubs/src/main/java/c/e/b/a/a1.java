// Stand-in for ExoPlayer 2's SimpleExoPlayer (shrunk a1): renders nothing; preparing posts buffering (2), then ready (3) when the source's file can be read, else an error and idle (1).
package c.e.b.a;

import android.os.Handler;
import android.os.Looper;

import c.e.b.a.n1.r;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class a1 implements q0 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<q0.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode;
    private int playbackState = 1;

    a1() {
    }

    public void a(final r source) {
        playbackState = 2;
        handler.post(() -> setState(2));
        handler.post(() -> {
            String path = source.getUri().getPath();
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile() && file.canRead()) {
                setState(3);
                return;
            }
            a0 error = new a0("cannot read " + path);
            for (q0.b_2 listener : new ArrayList<>(listeners)) {
                listener.a(error);
            }
            setState(1);
        });
    }

    private void setState(int state) {
        playbackState = state;
        for (q0.b_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }

    public void a(q0.b_2 listener) {
        listeners.add(listener);
    }

    public void b(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int t() {
        return playbackState;
    }

    public void e() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = 1;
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
