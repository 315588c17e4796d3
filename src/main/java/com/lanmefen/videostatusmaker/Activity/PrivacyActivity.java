/*
 * Shows the privacy policy screen, which here is only the static activity_privacy layout; no data
 * is loaded.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
