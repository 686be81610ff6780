/*
 * Shows TokenHolder items as Glide-loaded thumbnails and provides a touch listener that turns taps
 * and long presses on rows into GalleryClickListener calls. GalleryTouchListener passes
 * intercepted events to a GestureDetector backed by GalleryGestureListener. On a single tap the
 * detector returns true and the touch listener reports onItemClick, while a long press is reported
 * by the gesture listener itself. Intercept always returns false, so the RecyclerView keeps
 * handling scrolling.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TokenHolder;
import bradavik.app.amujamu.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {
    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener {
        private GalleryAdapter.GalleryClickListener listener;
        private GestureDetector gestureDetector;

        public GalleryTouchListener(Context ctx, RecyclerView rv, GalleryAdapter.GalleryClickListener listener) {
            this.listener = listener;

            gestureDetector = new GestureDetector(ctx, new GalleryGestureListener(this, rv, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuit evaluation, the detector is fed only events that land on a
            // child while a listener is set. A tap-up returns true because
            // GalleryGestureListener.onSingleTapUp returns true.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildPosition(child));
            }

            // Since interception is never claimed, RecyclerView never routes events to the empty
            // onTouchEvent below.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView v, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public GalleryHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

    public interface GalleryClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    private Context context;
    /**
     * The list passed to the constructor is used as given, and binding and counting read it
     * directly.
     */
    private List<TokenHolder> items;

    public GalleryAdapter(Context context, List<TokenHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_thumbnail, viewGroup, false);
        return new GalleryHolder(v);
    }

    @Override
    public void onBindViewHolder(GalleryHolder galleryHolder, int i) {
        TokenHolder item = items.get(i);
        // Whatever getToken returns is handed to Glide as the load model, with a half-size
        // thumbnail requested for the same image.
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(item.getToken());
        request.thumbnail(0.5f);
        request.into(galleryHolder.thumbnail);
    }

    // Return the number of gallery items
    @Override
    public int getItemCount() {
        return items.size();
    }
}
