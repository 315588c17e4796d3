/*
 * Lists the .mp4 files in the app's private videos folder, sorted by path, and opens
 * VideoPreviewActivity with the tapped file's absolute path and name. videoFiles and the adapter's
 * names are filled in the same loop, so a row position indexes the same file in both lists.
 */
package com.lanmefen.videostatusmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * Lists the saved .mp4 files of the videos folder (the one the FileProvider shares); a tap opens
 * the preview.
 */
public class MyVideosActivity extends AppCompatActivity {

    public ArrayList<File> videoFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);

        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read; the null check
        // leaves both lists empty in that case instead of failing.
        File[] files = new File(getFilesDir(), "videos").listFiles();
        if (files != null) {
            // File compares by path, so inside one folder this orders by name: a.mp4 comes before
            // b.mp4 whatever order they were written in.
            Arrays.sort(files);
            for (File file : files) {
                // Files of any other type are skipped in both lists together, which keeps the row
                // positions aligned.
                if (file.getName().endsWith(".mp4")) {
                    videoFiles.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView listView = findViewById(R.id.lv_my_videos);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The file is not checked again at tap time; if it was deleted after listing, the
                // preview still receives its path.
                File file = videoFiles.get(position);
                startActivity(new Intent(MyVideosActivity.this, VideoPreviewActivity.class)
                        .putExtra("filePath", file.getAbsolutePath())
                        .putExtra("fileName", file.getName()));
            }
        });
    }
}
