/*
 * Shows PriceQuote destinations as cards with a Picasso-loaded image, a name, a note, a tour count
 * and a temperature line. Tapping a card whose code equals "destinations" opens
 * DestinationLandingActivity with the card's name, label and rank as string extras and a fade
 * transition. Taps on cards with any other code do nothing. The context given to setData is used
 * for image loading and for starting the activity, and it must be an Activity for the transition
 * cast.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.PriceQuote;
import bradavik.app.amujamu.Activity.MainPage.DestinationLandingActivity;
import bradavik.app.amujamu.R;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationHolder>{
    public class DestinationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView country;
        private TextView name;
        private ImageView image;
        private TextView tourCount;
        private TextView weather;

        public DestinationHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            image=itemView.findViewById(R.id.destinationImageView);
            name = itemView.findViewById(R.id.destinationName);
            country = itemView.findViewById(R.id.destinationCountry);
            tourCount = itemView.findViewById(R.id.destinationTourCount);
            weather = itemView.findViewById(R.id.destinationWeather);
        }

        @Override
        public void onClick(View v) {
            String id = "Type: "+ destinations.get(getAdapterPosition()).getCode() +"\n" +
                    "Title: " +destinations.get(getAdapterPosition()).getName() +"\n"+
                    "ID: " +destinations.get(getAdapterPosition()).getRank();

            // Each lookup reads getAdapterPosition again, which gives the holder's current
            // position. A null code would throw here.
            if (destinations.get(getAdapterPosition()).getCode().equals("destinations")){
                Intent intent = new Intent(context, DestinationLandingActivity.class);
                // Each value is appended to "" so it is stored as a String, e.g. a numeric rank of
                // 7 becomes "7" and a null value becomes "null".
                intent.putExtra("TITLE", ""+ destinations.get(getAdapterPosition()).getName());
                intent.putExtra("image", ""+ destinations.get(getAdapterPosition()).getLabel());
                intent.putExtra("id", ""+ destinations.get(getAdapterPosition()).getRank());
                // The cast to Activity after this call fails if the context given to setData is
                // not an Activity.
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    Context context;
    private List<PriceQuote> destinations = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public DestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DestinationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_destination, parent, false));
    }

    @Override
    public void onBindViewHolder(DestinationHolder holder, int position) {
        final PriceQuote destination = destinations.get(position);

        // The label value is the image source, and main_image is displayed until the load
        // completes.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(destination.getLabel());
        request.placeholder(R.drawable.main_image);
        request.into(holder.image);
        holder.name.setText(destination.getName());
        holder.country.setText(destination.getNote());

        // A quantity of 0 hides both the count and the note but keeps their space, because
        // INVISIBLE views are still laid out. The else branch restores visibility, since a
        // recycled holder may have been hidden for an earlier item.
        if (destination.getQuantity() == 0){
            holder.tourCount.setVisibility(View.INVISIBLE);
            holder.country.setVisibility(View.INVISIBLE);
        } else {
            holder.tourCount.setVisibility(View.VISIBLE);
            holder.country.setVisibility(View.VISIBLE);
        }

        // The text is set even while hidden, e.g. 3 gives "3 Tours".
        holder.tourCount.setText(destination.getQuantity() + " Tours");

        // Prints the amount to one decimal with a degree-Celsius sign, e.g. 24.56 gives "24.6°C".
        holder.weather.setText(String.format(Locale.US, "%.1f", destination.getAmount()) + "\u00B0C");
    }

    public void setData(List<PriceQuote> data, Context ctx) {
        destinations = data;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }
}
