/*
 * Shows local image files in a grid that supports an optional multi-select mode. Each
 * TextToggleState holds a file path in text and its selection flag in enabled. Rows load their
 * image through the shared image-loader singleton. The selection marker is shown only while
 * selectionMode is set, and getSelectedItems collects every item whose flag is on.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TextToggleState;

public class LocalGalleryAdapter extends RecyclerView.Adapter<LocalGalleryAdapter.GalleryViewHolder> {

    /**
     * Owned by the adapter; setItems copies into this list instead of keeping the caller's list.
     */
    public ArrayList<TextToggleState> items = new ArrayList<>();
    private final com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private boolean selectionMode;
    private final Context context;

    public LocalGalleryAdapter(Context context) {
        this.context = context;
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .build();
        // The loader is a process-wide singleton, initialised here with a configuration built from
        // this context.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.init(configuration);
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder displayOptionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.main_image)
                .showImageOnFail(R.drawable.main_image)
                .showImageOnLoading(R.drawable.main_image);
        displayOptions = displayOptionsBuilder.build();
    }


    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Flips the item's flag and updates only the given holder's marker, so other rows need no
     * rebind.
     */
    public void toggleSelection(GalleryViewHolder holder, int pos) {
        if (items.get(pos).enabled) {
            items.get(pos).enabled = false;
        } else {
            items.get(pos).enabled = true;
        }
        holder.imgQueueMultiSelected.setSelected(items.get(pos).enabled);
    }

    public void setItems(ArrayList<TextToggleState> items) {

        // Clears first and then copies. If items is null, addAll throws, the error is printed, and
        // the adapter is left empty.
        try {
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure, so the grid always redraws from the current list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new GalleryViewHolder(v, this);
    }


    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        TextToggleState item = items.get(position);
        holder.loadImage(item.text);
        // The marker is hidden with GONE, so it takes no layout space outside selection mode.
        holder.imgQueueMultiSelected.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        if (selectionMode) {
            holder.imgQueueMultiSelected.setSelected(item.enabled);
        }

        // A new handler is attached on each bind, carrying this adapter, the bound position and
        // the holder.
        holder.container.setOnClickListener(new ItemClickHandler(this, position, holder));
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image, imgQueueMultiSelected;
        View container;

        public GalleryViewHolder(View itemView, LocalGalleryAdapter adapter) {
            super(itemView);
            image = itemView.findViewById(R.id.imgQueue);
            imgQueueMultiSelected = itemView.findViewById(R.id.imgQueueMultiSelected);
            container = itemView.findViewById(R.id.container);
        }

        public void loadImage(String uri) {
            imageLoader.displayImage("file://" + uri, image, new GalleryImageLoadListener(this));
        }
    }

    /**
     * Only onBindViewHolder applies this flag, so rows already on screen keep their old marker
     * until they are rebound.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public TextToggleState getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns enabled items in list order; the result is empty when nothing is selected.
     */
    public ArrayList<TextToggleState> getSelectedItems() {
        ArrayList<TextToggleState> selectedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).enabled) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    public interface ItemClickListener {
        void onItemClick(int position, GalleryViewHolder holder);
    }
}
