/*
 * Shows four pages of affiliate ad links as swipeable tabs under a toolbar with an up arrow.
 * onCreate first sets up the toolbar. It then fills a pager adapter with one fragment and one
 * title per page and finally binds the tab strip to the pager. Tabs take their text from the
 * adapter's page titles, so the pager must already hold its adapter when the tabs are attached.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.BannerLinksFragment;
import app.ads.ImageLinksFragment;
import app.ads.SearchBoxFragment;
import app.ads.TextLinksFragment;

import java.util.ArrayList;
import java.util.List;

import bradavik.app.amujamu.R;

public class AffiliateAdsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Page order follows the order of the addFragment calls: Text is position 0 and Banner is
     * position 3. Each fragment instance is created once here, and the adapter hands back the same
     * instance every time.
     */
    private void setupViewPager(ViewPager viewPager) {
        AdsPagerAdapter adapter = new AdsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TextLinksFragment(), "Text");
        adapter.addFragment(new ImageLinksFragment(), "Image");
        adapter.addFragment(new SearchBoxFragment(), "Search");
        adapter.addFragment(new BannerLinksFragment(), "Banner");
        viewPager.setAdapter(adapter);
    }

     /**
      * Keeps fragments and titles in two parallel lists, so index i of one list always matches
      * index i of the other.
      */
     class AdsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public AdsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Appends to both lists together, which keeps them the same length; getCount uses the
         * fragments list alone.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_ads);

        toolbar                    = findViewById(R.id.toolbar_aff_ads);
        toolbar.setTitle("Ads Links");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        // The back listener gets this activity, so the arrow's click is handled outside this
        // class.
        toolbar.setNavigationOnClickListener(new AffiliateAdsBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager_aff_ads);
        setupViewPager(viewPager);

        // Must come after setupViewPager, otherwise the tab strip would find no adapter to build
        // tabs from.
        tabLayout = findViewById(R.id.tabs_aff_ads);
        tabLayout.setupWithViewPager(viewPager);
    }
}
