/*
 * Fills a plain list with the names from StartActivity.appList and, on a tap, sends an ACTION_VIEW
 * intent for the tapped item's app link. The static list is read once when the screen is created
 * and again at tap time, so both reads assume it has not changed in between.
 */
package com.lanmefen.videostatusmaker.MoreApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.general.ads.manager.MoreAppItem;
import com.lanmefen.videostatusmaker.Activity.StartActivity;

import java.util.ArrayList;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * Lists the config's apps by name; a tap opens that app's link.
 */
public class MoreAppActivity extends AppCompatActivity {

    /**
     * The API base that app 53 of the config replaces; "myapp" becomes the API path.
     */
    public static String apiBaseUrl = "https://api.example/AppAPImyapp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order with none skipped, so a row's position equals its index in
        // appList.
        for (MoreAppItem item : StartActivity.appList) {
            names.add(item.getAppName());
        }
        ListView listView = findViewById(R.id.lv_more_apps);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The link is parsed exactly as stored, and its scheme decides which app the
                // system offers to open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.appList.get(position).getAppLink())));
            }
        });
    }
}
