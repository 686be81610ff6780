/*
 * Shows transaction lists in four tabs, Pending, Accepted, Processed and Rejected, backed by
 * TransactionPagerAdapter and linked to a TabLayout. The toolbar navigation icon goes back through
 * TransactionBackClickListener. The withdraw button opens WithdrawRequestActivity through
 * TransactionWithdrawClickListener.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.AcceptedTransactionFragment;
import app.ads.PendingTransactionFragment;
import app.ads.ProcessedTransactionFragment;
import app.ads.RejectedTransactionFragment;

import java.util.ArrayList;
import java.util.List;

import bradavik.app.amujamu.R;

public class TransactionActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabs;
    private Button withdrawButton;

    /**
     * Parallel-list pager: addFragment appends a fragment and its title together, so both private
     * lists keep the same length and index i names one page. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    class TransactionPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TransactionPagerAdapter(FragmentManager manager) {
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
            // Called only when the FragmentManager has no stored fragment for this position. After
            // recreation, a restored fragment can be shown instead of the new instance added in
            // setupViewPager.
            return fragments.get(position);
        }
    }


    private void setupViewPager(ViewPager viewPager) {
        // Pending lands at position 0 and opens first; Rejected is position 3.
        TransactionActivity.TransactionPagerAdapter adapter = new TransactionActivity.TransactionPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PendingTransactionFragment(), "Pending");
        adapter.addFragment(new AcceptedTransactionFragment(), "Accepted");
        adapter.addFragment(new ProcessedTransactionFragment(), "Processed");
        adapter.addFragment(new RejectedTransactionFragment(), "Rejected");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Transaction Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        toolbar.setNavigationOnClickListener(new TransactionBackClickListener(this));

        withdrawButton = findViewById(R.id.withdraw_btn);
        withdrawButton.setOnClickListener(new TransactionWithdrawClickListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager_transaction);
        setupViewPager(viewPager);
        tabs = findViewById(R.id.tabs_transaction);
        // Tab labels come from getPageTitle of the adapter set on the pager just above.
        tabs.setupWithViewPager(viewPager);


    }
}
