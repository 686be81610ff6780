/*
 * RecyclerView adapter for the user's cart rows. Each bind fills in the tour name, date, package
 * name, formatted total and image, and feeds the row's packages into a nested QuantityAdapter. It
 * also wires a checkbox, an edit button and a delete button to listener classes that call back
 * into the presenter fragment or start an activity from the context. setData supplies the items,
 * the context and the presenter, and must run before rows are created, because the view holder
 * constructor uses the context.
 */
package bradavik.app.amujamu.Activity.Cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.QuantityAdapter;
import app.model.QuantityItem;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.TourStorage;

public class CartTourAdapter extends RecyclerView.Adapter<CartTourAdapter.TourViewHolder> {

    SharedPreferences preferences;
    TourStorage session;
    Context context;
    androidx.fragment.app.Fragment presenter;
    private List<CartTourItem> items = new ArrayList<>();
    ArrayList<QuantityItem> packages = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();
    private boolean loggedIn = false;
    private String tokenType, accessToken;

    /**
     * Keeps the list by reference and does not notify the RecyclerView. The presenter must be a
     * CartFragment for the check and delete listeners to work.
     */
    public void setData(List<CartTourItem> items, Context context, androidx.fragment.app.Fragment presenter) {
        this.items = items;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int position) {
        // Re-reads the login state and tokens from preferences on every bind, overwriting the
        // adapter's fields each time.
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
        // The old listener is detached before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous item's listener and include or exclude the wrong package.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(object.isSelected());

        RequestCreator builder = Picasso.with(context).load(object.getImageUrl());
        builder.placeholder(R.drawable.main_image);
        builder.into(holder.tourImage);

        // After the assignment on the following lines, packages refers to the item's own list, and
        // that list is what the nested adapter receives.
        packages = new ArrayList<>();
        packages.clear();
        packages = object.getPackages();
        holder.bindPackages(packages, context);

        // Attached only after the checked state is restored, so only later user taps reach the
        // presenter.
        holder.selectCheckBox.setOnCheckedChangeListener(new CartItemCheckListener(this, holder, object));

        holder.editButton.setOnClickListener(new CartItemDetailsClickListener(this, object));

        // Formats two decimals with Locale.US so the separator is always a dot. For example,
        // currency USD and 1234.5 give "USD 1234.50".
        holder.totalPrice.setText(object.getCurrency() + " " + String.format(Locale.US, "%.2f", object.getTotalPrice()));

        // Deleting goes through a confirmation dialog in the presenter, with the tour id, date and
        // package id packed as JSON.
        holder.deleteButton.setOnClickListener(new CartItemDeleteClickListener(this, object));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates adapter_tour_cart, while the cancelled-tour adapter uses adapter_tour_cart2.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tour_cart, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * An inner class, so the constructor can reach the adapter's context and preferences fields.
     */
    public class TourViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-visible rather than private, because CartItemCheckListener reads its checked
         * state.
         */
        CheckBox selectCheckBox;
        private ImageView tourImage;
        private TextView tourName, tourDate, packageName, totalPrice;
        private RecyclerView packagesList;
        private LinearLayoutManager layoutManager;
        private QuantityAdapter packageAdapter;
        private Button deleteButton, editButton;

        public TourViewHolder(View itemView) {
            super(itemView);
            tourImage = itemView.findViewById(R.id.tour_image);
            tourName = itemView.findViewById(R.id.tour_name);
            tourDate = itemView.findViewById(R.id.tour_date);
            packageName = itemView.findViewById(R.id.package_name);
            packagesList = itemView.findViewById(R.id.recycler_view_tour_cart);
            totalPrice = itemView.findViewById(R.id.total_price);
            selectCheckBox = itemView.findViewById(R.id.checkBox_item_select);

            deleteButton = itemView.findViewById(R.id.cart_item_delete);
            editButton = itemView.findViewById(R.id.cart_item_edit);

            // Each holder has its own nested list and QuantityAdapter, which are reused across
            // binds.
            packagesList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            packagesList.setLayoutManager(layoutManager);

            preferences = context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
            packageAdapter = new QuantityAdapter();
            packagesList.setAdapter(packageAdapter);
            // Nested scrolling is off, so the package list moves with the outer cart list.
            packagesList.setNestedScrollingEnabled(false);
        }

        /**
         * Passes the bound row's packages and the context to this holder's nested adapter.
         */
        private void bindPackages(ArrayList<QuantityItem> imageLinks, Context context) {
            packageAdapter.setItems(imageLinks, context);
        }
    }
}
