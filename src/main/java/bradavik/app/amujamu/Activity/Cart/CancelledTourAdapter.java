/*
 * RecyclerView adapter that shows cancelled cart tours. Each row shows the tour name, date,
 * package name and a reason text, loads the tour image with Picasso and lists the tour's packages
 * in a nested list driven by a QuantityAdapter. setData must be called before rows are created,
 * because the view holder constructor and onBindViewHolder both use the context it stores. Each
 * bind also refreshes the login flag and token values from the shared preferences file.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.adapter.QuantityAdapter;
import app.model.QuantityItem;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;

public class CancelledTourAdapter extends RecyclerView.Adapter<CancelledTourAdapter.CancelledTourViewHolder> {

    SharedPreferences preferences;
    TourStorage session;
    Context context;
    androidx.fragment.app.Fragment presenter;
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<CartTourItem> items = new ArrayList<>();
    /**
     * Holds the package list of the most recently bound row; it is reassigned on every bind.
     */
    ArrayList<QuantityItem> packages = new ArrayList<>();
    /**
     * Set on each bind: false when the userInfo preference is empty or absent, true otherwise.
     */
    private boolean loggedIn = false;
    private String tokenType, accessToken;

    /**
     * Keeps the list by reference and does not call notifyDataSetChanged, so a caller that swaps
     * data after the adapter is attached has to trigger the refresh itself.
     */
    public void setData(List<CartTourItem> items, Context context, androidx.fragment.app.Fragment presenter) {
        this.items = items;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(CancelledTourViewHolder holder, int position) {
        // The preferences file is read on every bind, and the login and token fields are updated
        // as a side effect before the row is filled.
        SharedPreferences sharedPreferences = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("userInfo", "");

        preferences = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        session = new TourStorage();
        if (userInfo.isEmpty()) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }

        tokenType = sharedPreferences.getString("token_type", "");
        accessToken = sharedPreferences.getString("access_token", "");


        final CartTourItem object = items.get(position);

        holder.tourName.setText(object.getTourName());
        holder.tourDate.setText(object.getDate());
        holder.packageName.setText(object.getPackageName());
        holder.reason.setText(object.getReason());

        // The main_image drawable is shown in the row until Picasso finishes loading the tour
        // image.
        RequestCreator builder = Picasso.with(context).load(object.getImageUrl());
        builder.placeholder(R.drawable.main_image);
        builder.into(holder.tourImage);

        // The new list and the clear call are followed by reassignment to the item's own list. So
        // the nested adapter receives that list object itself.
        packages = new ArrayList<>();
        packages.clear();
        packages = object.getPackages();
        holder.bindPackages(packages, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CancelledTourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates adapter_tour_cart2 with attachToRoot false, because RecyclerView attaches the
        // row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tour_cart2, parent, false);
        return new CancelledTourViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * An inner, non-static class, so the constructor can use the adapter's context; this is why
     * setData has to run before the first holder is created.
     */
    public class CancelledTourViewHolder extends RecyclerView.ViewHolder {

        private ImageView tourImage;
        private TextView tourName, tourDate, packageName, reason;
        private RecyclerView packagesList;
        private LinearLayoutManager layoutManager;
        private QuantityAdapter packageAdapter;

        public CancelledTourViewHolder(View itemView) {
            super(itemView);
            tourImage = itemView.findViewById(R.id.tour_image);
            tourName = itemView.findViewById(R.id.tour_name);
            tourDate = itemView.findViewById(R.id.tour_date);
            packageName = itemView.findViewById(R.id.package_name);
            reason = itemView.findViewById(R.id.reason);
            packagesList = itemView.findViewById(R.id.recycler_view_tour_cart);

            // A fixed size lets the nested list skip re-measuring itself when its adapter content
            // changes.
            packagesList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            packagesList.setLayoutManager(layoutManager);

            preferences = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
            packageAdapter = new QuantityAdapter();
            packagesList.setAdapter(packageAdapter);
            // Nested scrolling is off, so the package list moves with the outer list instead of
            // scrolling on its own.
            packagesList.setNestedScrollingEnabled(false);
        }

        /**
         * Passes the bound row's packages and context to this holder's nested adapter, which is
         * kept when the holder is recycled.
         */
        private void bindPackages(ArrayList<QuantityItem> imageLinks, Context context) {
            packageAdapter.setItems(imageLinks, context);
        }
    }
}
