/*
 * Binds Ad objects into rows showing banner name, site name and site URL, each with a button that
 * copies the ad's code through CopyCodeListener. Rows come from the list handed over by setData.
 * The context passed there is the one CopyCodeListener uses for the clipboard and the toast, so
 * setData must run before any copy button is tapped.
 */
package app.affiliate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.affiliate.model.Ad;
import bradavik.app.amujamu.R;

public class AffiliateAdsAdapter extends RecyclerView.Adapter<AffiliateAdsAdapter.AdViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setData supplies a list.
     */
    private List<Ad> ads = new ArrayList<Ad>();;
    /**
     * Null until setData runs; read directly by CopyCodeListener.
     */
    Context context;

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {

        Ad ad = ads.get(position);
        holder.bannerName.setText(ad.getBannerName());
        holder.siteName.setText(ad.getSiteName());
        holder.siteUrl.setText(ad.getSiteUrl());
        // A new listener is set on every bind, so a recycled holder copies the code of the ad it
        // now shows, not the one it showed before.
        holder.copyButton.setOnClickListener(new CopyCodeListener(this, ad));
    }

    /**
     * Keeps the caller's list reference; the rows change only after the caller notifies the
     * adapter.
     */
    public void setData(List<Ad> ads, Context context){
        this.ads = ads;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_affiliate_ads, parent, false);
        return new AdViewHolder(view);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        private TextView bannerName, siteName, siteUrl;
        private RelativeLayout mainContent;
        private Button copyButton;

        public AdViewHolder(View view) {
            super(view);

            mainContent = view.findViewById(R.id.main_content);
            bannerName = view.findViewById(R.id.banner_name);
            siteName = view.findViewById(R.id.site_name);
            siteUrl = view.findViewById(R.id.site_url);
            copyButton = view.findViewById(R.id.copy_code);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, which returns 0, so every row uses the single layout from
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

}
