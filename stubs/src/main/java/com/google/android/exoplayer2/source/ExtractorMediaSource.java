// Stand-in for ExoPlayer 2's ExtractorMediaSource: keeps the Uri it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        // Only the Uri is kept; the factories, handler and listener are ignored.
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
