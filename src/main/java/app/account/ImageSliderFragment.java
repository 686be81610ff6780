/*
 * Full-screen dialog that pages through images taken from its arguments, starting at a given
 * index. ImagePageChangeListener keeps an "n of total" label in step by calling updateCounter.
 * Callers must supply a serializable ArrayList of TokenHolder under "images" and an int under
 * "position", and newInstance sets neither. Each page loads the holder's token through Glide into
 * a freshly inflated view.
 */
package app.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.model.TokenHolder;
import bradavik.app.amujamu.R;

public class ImageSliderFragment extends androidx.fragment.app.DialogFragment {
    
    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private TextView counterLabel;
    private ArrayList<TokenHolder> images;
    private String tag = ImageSliderFragment.class.getSimpleName();
    private int position = 0;
    
    ViewPager.OnPageChangeListener pageListener = new ImagePageChangeListener(this);

    /**
     * Turns the zero-based index into a one-based label, so index 0 of 5 images shows "1 of 5". An
     * index outside the list throws from images.get.
     */
    final void updateCounter(int state) {
        counterLabel.setText((state + 1) + " of " + images.size());
        TokenHolder image = images.get(state);
    }
    
    public static ImageSliderFragment newInstance() {
        return new ImageSliderFragment();
    }
    
    /**
     * Jumps to the page without animation, then sets the label from the position field, which
     * onCreateView has set to the same value.
     */
    private void showPage(int position) {
        pager.setCurrentItem(position, false);
        updateCounter(this.position);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style; the theme makes the dialog fill the screen without a
        // title bar.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        
        pager = view.findViewById(R.id.viewpager_gallery);
        counterLabel = view.findViewById(R.id.lbl_count);
        // The arguments bundle must be present. A missing "position" reads as 0, so the slider
        // opens on the first image.
        images = (ArrayList<TokenHolder>) getArguments().getSerializable("images");
        position = getArguments().getInt("position");
        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        // The listener is added before showPage, so the label follows every later page change.
        pager.addOnPageChangeListener(pageListener);
        showPage(position);
        return view;
    }
    
    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        
        private LayoutInflater inflater;
        
        @Override
        public int getCount() {
            return images.size();
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);
    
            ImageView imageView = view.findViewById(R.id.image_preview);
    
            TokenHolder image = images.get(position);
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getActivity()).load(image.getToken());
            // Glide shows a half-size load first while the full image arrives.
            requestBuilder.thumbnail(0.5f);
            requestBuilder.into(imageView);
    
            // The same view is added and returned, so isViewFromObject matches it and destroyItem
            // can remove it.
            container.addView(view);
            return view;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }
    
    }
    
}
