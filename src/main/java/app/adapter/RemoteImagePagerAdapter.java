/*
 * PagerAdapter that loads each page's image from a URL with Picasso. The URL is taken from
 * TextValue.getText at that position. Pages are inflated views that act as their own keys, and no
 * pager state is saved.
 */
package app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.model.TextValue;
import bradavik.app.amujamu.R;

public class RemoteImagePagerAdapter extends PagerAdapter {

    private ArrayList<TextValue> imageUrls;
    private LayoutInflater inflater;
    private Context context;
    int index;

    /**
     * The index is only stored here; nothing in this class reads it.
     */
    public RemoteImagePagerAdapter(Context context, ArrayList<TextValue> imageUrls, int index) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.index = index;
        this.inflater = LayoutInflater.from(context);
        // The list is referenced, not copied; later changes to it need another
        // notifyDataSetChanged call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.sliding_images_layout, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        // The placeholder shows until the load finishes, and main_image replaces it when the URL
        // fails or is unreachable.
        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(context)
                .load(imageUrls.get(position).getText());
        requestCreator.error(R.drawable.main_image);
        requestCreator.placeholder(R.drawable.mascot_amujamu);
        requestCreator.into(imageView);

        // Pages are appended as the last child; the pager finds them through isViewFromObject, not
        // by child index.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
