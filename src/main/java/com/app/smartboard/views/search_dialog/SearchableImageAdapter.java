/*
 * Binds a list of search results into a RecyclerView, one row per item showing a title, a subtitle
 * and an image loaded through Universal Image Loader with rounded corners and a placeholder. The
 * row layout is chosen once per adapter from the newLayout flag. Tapping a row reports its adapter
 * position and item to the OnSearchItemSelected callback. updateList swaps the whole backing list,
 * which the owning dialog uses to show filtered results.
 */
package com.app.smartboard.views.search_dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.smartboard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SearchableImageAdapter extends RecyclerView.Adapter<SearchableImageAdapter.ViewHolder> {
    private List<SearchListItem> searchListItems;
    private OnSearchItemSelected onSearchItemSelected;
    private Activity activity;
    /**
     * Selects between the two row layouts in onCreateViewHolder; it is false unless the
     * four-argument constructor sets it.
     */
    private Boolean newLayout;
    /**
     * Assigned in each ViewHolder constructor, so it is non-null when onBindViewHolder runs,
     * because a holder is always created before it is bound.
     */
    ImageLoader imageLoader;

    SearchableImageAdapter(Activity activity, List<SearchListItem> searchListItems, OnSearchItemSelected onSearchItemSelected) {
        this.searchListItems = searchListItems;
        this.onSearchItemSelected = onSearchItemSelected;
        this.activity = activity;
        newLayout = false;

    }

    SearchableImageAdapter(Activity activity, List<SearchListItem> searchListItems, OnSearchItemSelected onSearchItemSelected,Boolean newLayout) {
      this(activity,searchListItems,onSearchItemSelected);
        this.newLayout = newLayout;
    }

    @Override
    public int getItemCount() {
        return searchListItems.size();
    }

    @Override
    public void onBindViewHolder(final SearchableImageAdapter.ViewHolder holder, int position) {
        // The loader is a process-wide singleton; if nothing has initialised it yet, the first
        // bind does so with default settings, since displayImage needs an initialised loader.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        SearchListItem item = searchListItems.get(position);
        holder.name.setText(item.title);
        holder.email.setText(item.subtitle);

        // An empty image string cancels any load still pending for this recycled ImageView and
        // then clears it, so a row without an image does not show the previous row's picture.
        if (!item.image.equals(""))
            imageLoader.displayImage(item.image, holder.image, roundProfilePic());
        else {
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }

    }

    @Override
    public SearchableImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(newLayout)
            view = inflater.inflate(R.layout.item_searchable_img_dialog_new, parent, false);
        else
            view = inflater.inflate(R.layout.searchable_img_dialog_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name,email;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            email = itemView.findViewById(R.id.email);
            image = itemView.findViewById(R.id.imageView);
            imageLoader = ImageLoader.getInstance();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition returns a negative value when the row is being removed or the
            // data changed before layout, so such taps are ignored.
            if (position < 0) return;
            SearchListItem item = searchListItems.get(position);

            // Exceptions thrown by the callback are printed and swallowed, so a failing handler
            // does not propagate out of the click dispatch.
            try {
                onSearchItemSelected.onClick(position, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row; later clicks
     * index into this new list.
     */
    public void updateList(List<SearchListItem> items) {
        searchListItems = items;
        notifyDataSetChanged();
    }
    /**
     * Builds new options on each bind: user_default is shown while the image loads, and the bitmap
     * is drawn with a corner radius of 200 pixels.
     */
    public DisplayImageOptions roundProfilePic() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_default)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }
}
