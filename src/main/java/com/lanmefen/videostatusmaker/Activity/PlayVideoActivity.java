/*
 * Rebuilds a VideoItem from the JSON string in the intent with Gson, shows its title and starts
 * streaming its videoUrl in the VideoView straight away.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.videostatus.app.model.VideoItem;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * Plays the template handed over as Gson JSON under "video_object".
 */
public class PlayVideoActivity extends AppCompatActivity {

    public VideoItem video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // Senders serialize the item with Gson.toJson under this same key, so the field names on
        // both sides match VideoItem.
        video = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoItem.class);
        ((TextView) findViewById(R.id.tv_title)).setText(video.getTitle());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(video.videoUrl));
        videoView.start();
    }
}
