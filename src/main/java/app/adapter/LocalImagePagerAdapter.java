/*
 * PagerAdapter that shows drawable resource IDs as full pages, one inflated image layout per
 * position. It keeps no saved state, and each page object is the view itself.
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

import bradavik.app.amujamu.R;

public class LocalImagePagerAdapter extends PagerAdapter {
    private ArrayList<Integer> images;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list is referenced, not copied; changes to it need notifyDataSetChanged on this adapter.
     */
    public LocalImagePagerAdapter(Context context,ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the page view as its key, matching is a plain identity
        // check.
        return view.equals(object);
    }

    /**
     * Restoring and saving are no-ops, so the pager recreates pages from the list after a
     * configuration change.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_images_layout, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        imageView.setImageResource(images.get(position));
        // The page is inserted at child index 0, so child order does not follow position; the
        // pager finds pages through isViewFromObject, not by index.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
