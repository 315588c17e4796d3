// Stand-in for ExoPlayer 2's PlayerView: a plain frame, inflatable from XML, that holds its player; c() does nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.a.q0;

public class PlayerView extends FrameLayout {
    private q0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(q0 player) {
        this.player = player;
    }

    public void c() {
    }
}
