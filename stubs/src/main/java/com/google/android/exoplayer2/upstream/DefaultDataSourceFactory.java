// Stand-in for ExoPlayer 2's DefaultDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    /**
     * Both arguments are ignored; ExoPlayer's factory builds its data sources from them.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
