/*
 * Drives a mixed list in which a null entry marks an ad slot. getItemViewType returns 1 for null
 * and 0 otherwise, and onCreateViewHolder inflates the ad layout or the video layout to match.
 * onBindViewHolder either asks AdManager to load a native ad into the row or shows the title and
 * wires up the tap. The context must be an Activity, because ad rows cast it to one.
 */
package com.videostatus.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.general.ads.manager.AdManager;
import com.videostatus.app.model.VideoItem;

import java.util.ArrayList;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * A row per video showing its title. A null entry is an ad slot: its row gets a native ad and no
 * tap.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(int position, VideoItem video);
    }

    public ArrayList<VideoItem> videos;
    public Context context;
    public OnVideoClickListener listener;

    public VideoAdapter(ArrayList<VideoItem> videos, Context context, OnVideoClickListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, in the list v0, v1, v2, v3, null, position 4 gets type 1 and the native-ad
        // layout.
        return videos.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_native_ad : R.layout.item_video;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final VideoItem video = videos.get(position);
        if (video == null) {
            // A new native ad load starts every time this row is bound, including after it has
            // been recycled.
            AdManager.getInstance().showNativeAd((Activity) context, holder.itemView.findViewById(R.id.fl_adplaceholder), holder.itemView.findViewById(R.id.native_ad_container), position);
            // Returning before any click listener is set leaves ad rows untappable. Because video
            // rows and ad rows use different view types, an ad row never inherits a video row's
            // listener.
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_video_title)).setText(video.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it reflects any moves since the row
                // was bound, while the video is the one captured at bind time.
                listener.onVideoClick(holder.getAdapterPosition(), video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
