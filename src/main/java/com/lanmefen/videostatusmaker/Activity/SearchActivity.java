/*
 * Receives the full video list as a serializable extra and keeps a second list, results, which is
 * what the adapter displays. Each text change reruns filter, which rebuilds results in place and
 * then notifies the adapter. A tap hands the chosen video to PlayVideoActivity as Gson JSON.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.videostatus.app.adapter.VideoAdapter;
import com.videostatus.app.model.VideoItem;

import java.util.ArrayList;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * Filters the home list handed over under "videoList" by title; a tap opens the player.
 */
public class SearchActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener {

    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public ArrayList<VideoItem> results = new ArrayList<>();
    public VideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The cast is unchecked. The caller must put an ArrayList of VideoItem under "videoList",
        // and that list may contain null entries that stand for ad slots.
        videoList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("videoList");
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter keeps a reference to this results list itself, so filter has to change the
        // list in place rather than assign a new one.
        adapter = new VideoAdapter(results, this, this);
        recyclerView.setAdapter(adapter);

        EditText searchText = findViewById(R.id.et_search);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // An empty query matches every non-null title, so the screen opens showing the whole list
        // minus its ad slots.
        filter("");
    }

    /**
     * Keeps the videos whose title holds the text, ignoring case; the null ad slots are left out.
     */
    public void filter(String text) {
        results.clear();
        for (VideoItem video : videoList) {
            // The null check has to come first, because an ad slot has no title to read. Case is
            // folded on both sides, so "love" matches "Neon Love".
            if (video != null && video.getTitle().toLowerCase().contains(text.toLowerCase())) {
                results.add(video);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoClick(int position, VideoItem video) {
        // The position argument is ignored and the video object itself is passed on, so the
        // position inside the filtered list does not matter.
        startActivity(new Intent(this, PlayVideoActivity.class).putExtra("video_object", new Gson().toJson(video)));
    }
}
