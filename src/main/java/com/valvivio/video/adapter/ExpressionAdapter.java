/*
 * Reuses an ImageView handed back as convertView, or otherwise creates a new one. It then sizes
 * the view to a fixed square and loads the drawable named by the list entry.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/** One page of the emoji grid: each cell shows the drawable that bears the emoji's file name. */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // Converts 36 dp to pixels; at density 3.0 this is 108 px per side.
        int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        String filename = getItem(position);
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the cell without an image.
        int resId = getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName());
        imageView.setImageResource(resId);
        return imageView;
    }
}
