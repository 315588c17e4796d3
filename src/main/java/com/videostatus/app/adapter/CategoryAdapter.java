/*
 * Binds each Category to a row whose text is the category name and whose background is the
 * drawable resource found at the category's colorIndex in the supplied list. A tap hands the bound
 * category back through OnCategoryClickListener. The caller owns both the category list and the
 * drawable list; the adapter reads them each time a row is bound.
 */
package com.videostatus.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videostatus.app.model.Category;

import java.util.ArrayList;
import java.util.List;

import mbit.particle.lyrics.effectvideostatusmaker.R;

/**
 * A row per category: its name on the drawable at the category's colour index.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the Category object of the row that was tapped.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public Context context;
    public ArrayList<Category> categories;
    /**
     * Drawable resource ids. Every colorIndex in categories must be a valid index into this list.
     */
    public List<Integer> drawables;
    public OnCategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<Category> categories, List<Integer> drawables, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.drawables = drawables;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row's
        // views are looked up at bind time instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below captures this row's category. A recycled row
        // gets a fresh listener on its next bind.
        final Category category = categories.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_category_name);
        name.setText(category.getName());
        // For example, a colorIndex of 0 takes the first entry of drawables as this row's
        // background.
        name.setBackgroundResource(drawables.get(category.getColorIndex()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategoryClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
