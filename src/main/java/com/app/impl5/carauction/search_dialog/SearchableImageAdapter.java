/*
 * Lists SearchListItem rows with a title, a subtitle and an image loaded through Universal Image
 * Loader's shared ImageLoader. Each tapped row's position and item go to the OnSearchItemSelected
 * given at construction. imageLoader is fetched in the ViewHolder constructor and initialised with
 * a default configuration on the first bind if nothing has initialised it yet. RecyclerView
 * creates a holder before binding, so the field is set by then. updateList swaps the shown rows,
 * as SearchableImageDialog does while filtering.
 */
package com.app.impl5.carauction.search_dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.impl5.carauction.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SearchableImageAdapter extends RecyclerView.Adapter<SearchableImageAdapter.ViewHolder> {

    private List<SearchListItem> searchListItems;
    private OnSearchItemSelected onSearchItemSelected;
    private Activity activity;
    ImageLoader imageLoader;

    /**
     * Holds the caller's list without copying it. The activity is used only to build the default
     * loader configuration.
     */
    SearchableImageAdapter(Activity mActivity, List<SearchListItem> feedItemList, OnSearchItemSelected onSearchItemSelected) {
        this.searchListItems = feedItemList;
        this.onSearchItemSelected = onSearchItemSelected;
        this.activity = mActivity;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, email;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameSearch);
            email = itemView.findViewById(R.id.emailSearch);
            image = itemView.findViewById(R.id.imgSearch);
            imageLoader = ImageLoader.getInstance();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            // Drops taps on a row that is detached or waiting for a refresh.
            if (position == RecyclerView.NO_POSITION) return;
            SearchListItem entity = searchListItems.get(position);
            try {
                // Exceptions thrown by the listener are printed and swallowed, so they do not
                // escape the click handler.
                onSearchItemSelected.onClick(position, entity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The loader is a process-wide singleton, so this runs at most once. Later binds skip it,
        // and any configuration set elsewhere first is kept.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        }


        SearchListItem searchableListItem = searchListItems.get(position);
        holder.name.setText(searchableListItem.title);
        holder.email.setText(searchableListItem.subtitle);
        // image must be non-null here. An empty string means the row has no picture, and no load
        // is started for it.
        if (!searchableListItem.image.equals("")) {
            imageLoader.displayImage(searchableListItem.image, holder.image, roundProfilePic());
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_img_dialog_item, parent, false);
        return new ViewHolder(view);
    }


    public void updateList(List<SearchListItem> searchListItems) {

        this.searchListItems = searchListItems;
        notifyDataSetChanged();
    }

    /**
     * Builds new options on each call: a placeholder drawable while the image loads, then the
     * bitmap drawn with a 200-pixel corner radius.
     */
    public DisplayImageOptions roundProfilePic() {
        DisplayImageOptions options =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.ic_launcher_foreground)
                        .displayer(new RoundedBitmapDisplayer(200))
                        .build();
        return options;
    }

}
