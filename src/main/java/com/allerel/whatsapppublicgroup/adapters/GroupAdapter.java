/*
 * RecyclerView adapter over a list of Group objects that it holds by reference, so changes to the
 * caller's list show only after the adapter is notified. The holder looks up the name and icon
 * views once per row, each bind fills them and loads the icon with Picasso, and a tap hands the
 * group's link to an implicit VIEW intent.
 */
package com.allerel.whatsapppublicgroup.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.whatsapppublicgroup.models.Group;
import com.allerel.wpgpublicgroup.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** A list of groups: a row shows a group's name and icon; a tap opens its invite link. */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Group> groups;

    public GroupAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Caches the row's two views so that binding a row does not call findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView groupName;
        final ImageView groupIcon;

        ViewHolder(View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            groupIcon = (ImageView) itemView.findViewById(R.id.groupIcon);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.group_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount(), which is groups.size().
        final Group group = groups.get(position);
        holder.groupName.setText(group.getGroupName());
        Picasso.with(context).load(group.getImage()).into(holder.groupIcon);
        // The listener is reset on every bind so that a reused row opens the group it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed as given; the app that handles it depends on the link's
                // scheme and host.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(group.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
