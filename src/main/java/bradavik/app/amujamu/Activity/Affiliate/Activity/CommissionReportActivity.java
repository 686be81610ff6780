/*
 * Hosts three commission tabs in a ViewPager. setupViewPager fills ReportPagerAdapter with the
 * Earned, Pending and Canceled fragments in that order. The TabLayout is then bound to the pager,
 * so each tab label comes from getPageTitle. The toolbar navigation icon is wired to
 * CommissionReportBackClickListener.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import bradavik.app.amujamu.R;
import app.ads.CanceledCommissionFragment;
import app.ads.EarnedCommissionFragment;
import app.ads.PendingCommissionFragment;

public class CommissionReportActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabs;
    private LottieAnimationView loadingAnimation;
    private CardView noResultCard;

    /**
     * Keeps fragments and titles in two private parallel lists that only addFragment appends to,
     * so index i in both names the same page. A position past the end throws
     * IndexOutOfBoundsException from the list.
     */
    class ReportPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ReportPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position. After the activity is recreated, the restored fragment may be shown
            // instead of the one added in setupViewPager.
            return fragments.get(position);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        // Tab order equals insertion order: Earned is position 0, Pending 1 and Canceled 2, and
        // position 0 opens first.
        CommissionReportActivity.ReportPagerAdapter adapter = new CommissionReportActivity.ReportPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new EarnedCommissionFragment(), "Earned");
        adapter.addFragment(new PendingCommissionFragment(), "Pending");
        adapter.addFragment(new CanceledCommissionFragment(), "Canceled");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_commission_report);

        loadingAnimation = findViewById(R.id.webView_my_review);
        noResultCard = findViewById(R.id.no_result_commission);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Commission Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        toolbar.setNavigationOnClickListener(new CommissionReportBackClickListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabs = findViewById(R.id.tabs);
        // Runs after setupViewPager, so the tabs are built from the adapter already set on the
        // pager.
        tabs.setupWithViewPager(viewPager);

    }
}
