// Stand-in for ExoPlayer 2's DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
