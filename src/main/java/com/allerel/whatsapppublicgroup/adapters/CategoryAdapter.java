/*
 * Binds CategoryItem entries into grid cells, reusing a recycled cell when the grid passes one and
 * loading each image with Picasso. A tap on a cell starts SubCategoryActivity with the category's
 * id, name and image as extras under the keys categoryid, categoryname and image.
 */
package com.allerel.whatsapppublicgroup.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.activity.SubCategoryActivity;
import com.allerel.whatsapppublicgroup.models.CategoryItem;
import com.allerel.wpgpublicgroup.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The category grid: a cell shows a category's name and image; a tap opens its groups. */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

    private final Context context;
    private final int layoutResourceId;

    public CategoryAdapter(Context context, int layoutResourceId, List<CategoryItem> categories) {
        super(context, layoutResourceId, categories);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflated with attachToRoot false, so that the grid adds the cell to its parent itself.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        // Final so that the click listener below can capture it.
        final CategoryItem category = getItem(position);
        ((TextView) row.findViewById(R.id.categoryName)).setText(category.getCategoryName());
        // An empty image stays the plain background, as a failed load does.
        String image = category.getImage();
        Picasso.with(context).load(image.isEmpty() ? null : image)
                .into((ImageView) row.findViewById(R.id.categoryImage));

        // The listener is set again on every bind, replacing the one from the cell's previous
        // category, so a recycled cell never opens the wrong category.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubCategoryActivity.class);
                intent.putExtra("categoryid", category.getCategoryId());
                intent.putExtra("categoryname", category.getCategoryName());
                intent.putExtra("image", category.getImage());
                context.startActivity(intent);
            }
        });
        return row;
    }
}
