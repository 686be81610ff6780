/*
 * Runs the first-launch introduction: a pager of four slide layouts with a row of dot indicators
 * and skip and next buttons. Before that, any link URI that opened the app is recorded as an
 * affiliate value. On later launches the slides are skipped and the preference screen opens at
 * once. Page changes and the two buttons are handled by listener objects that receive this
 * activity. goToPreferences clears the first-launch flag, so the intro appears only until it is
 * left once.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.prefs.WelcomePrefs;

public class WelcomeActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created during field setup, before onCreate runs, holding this activity; it is added to the
     * pager only after the layout is inflated.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);
    private LinearLayout dotsLayout;
    private SlideAdapter adapter;
    private TextView[] dots;
    private WelcomePrefs permissionManager;
    int[] slideLayouts;
    Button skipButton, nextButton;
    ViewPager pager;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        //CHECK DEEP LINK
        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            String uri = this.getIntent().getDataString();
            Log.e("amujamu", "Deep link clicked " + uri);
            SharedPreferences.Editor edit1 = prefs.edit();
            edit1.putString("affiliate", uri);
            edit1.apply();
            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("referralCode", "");
            edit2.apply();
        }

        permissionManager = new WelcomePrefs(this);

        // Returning users get referralCode reset to empty and go straight to preferences; the
        // return stops onCreate before any layout is inflated.
        if (!permissionManager.isFirstTimeLaunch()) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("referralCode", "");
            edit.apply();
            goToPreferences();
            finish();
            return;
        }

        // On API 21 and later, the layout is allowed to extend under the status bar;
        // setStatusBarTransparent adds the window flag that goes with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(options);
        }
        setContentView(R.layout.activity_welcome);
        pager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        // This array sets the page order and the number of dots; the dot color arrays are indexed
        // by page, so each slide needs an entry in both.
        slideLayouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide4};
        // The dots for page 0 are drawn before the adapter is attached.
        addDots(0);
        setStatusBarTransparent();
        adapter = new SlideAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);
        skipButton.setOnClickListener(new WelcomeSkipClickListener(this));
        nextButton.setOnClickListener(new WelcomeNextClickListener(this));

    }

    /**
     * Rebuilds the whole row on each call. The container is emptied, one bullet TextView per slide
     * is added in the inactive color for currentPage, then the current dot is recolored in the
     * active color: page 2 of 4 gives four dots with the third one highlighted. currentPage must
     * be a valid slide index, since it indexes the dots and both color arrays.
     */
    final void addDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);

        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    /**
     * An offset from the pager's current item: on page 1, an offset of 1 gives 2. The result is
     * not limited to the slide count.
     */
    final int getNextPosition(int position) {
        return pager.getCurrentItem() + position;
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Clears the first-launch flag before leaving, so the next onCreate takes the early exit to
     * preferences.
     */
    final void goToPreferences() {
        permissionManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, PreferenceActivity.class));
        finish();
    }

    /**
     * Pager adapter that inflates one layout from slideLayouts per page and uses the inflated view
     * itself as the page key.
     */
    public class SlideAdapter extends androidx.viewpager.widget.PagerAdapter {

        private LayoutInflater inflater;

        // number of slides
        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        // whether the page view belongs to the given key object
        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // A plain identity check works because instantiateItem returns the page view as its
            // key.
            return v == obj;
        }

        // inflates the slide for the given position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched again on each call and kept in the field; inflating with
            // attachToRoot false and then calling addView puts the view in the container exactly
            // once.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        // removes the slide view from the pager
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // The key object is the page view, so the cast holds, and removing it undoes the
            // addView from instantiateItem.
            container.removeView(view);
        }
    }
}
