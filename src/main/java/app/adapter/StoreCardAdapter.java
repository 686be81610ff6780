/*
 * RecyclerView adapter for saved payment cards, each stored as a UserProfile. Each card row shows
 * three text fields and either a remove button or a pay button, chosen by the card's verified and
 * active flags. The remove button leads to a delete confirmation in SavePaymentsActivity, and the
 * pay button starts payment in NextLevelBookingActivity. Both listeners read this adapter's
 * context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.UserProfile;
import bradavik.app.amujamu.R;

public class StoreCardAdapter extends RecyclerView.Adapter<StoreCardAdapter.StoreCardViewHolder> {
    private List<UserProfile> cards = new ArrayList<>();
    Context context;

    /**
     * Stores the list reference without notifying; the caller must refresh the RecyclerView.
     */
    public void setData(List<UserProfile> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(StoreCardViewHolder holder, int position) {
        UserProfile card = cards.get(position);
        // UserProfile fields are reused for card data: first name is the holder name, last name
        // the card number, and address the card type.
        holder.holderNameView.setText(card.getFirstName());
        holder.cardNumberView.setText(card.getLastName());
        holder.cardTypeView.setText(card.getAddress());
        // A verified card shows remove, and an active card shows pay. The active check runs
        // second, so a card that is both shows pay. A card that is neither keeps whatever
        // visibility the layout or a recycled row left.
        if (card.isVerified())
        {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }
        if (card.isActive()) {
            holder.removeButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.VISIBLE);
        }
        // Both listeners are set on every row. Each casts the context to a different activity, so
        // only the button that matches the hosting activity can be tapped without
        // ClassCastException.
        holder.removeButton.setOnClickListener(new PaymentCardClickListener(this, card));
        holder.payButton.setOnClickListener(new BookCardClickListener(this, card));


    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public StoreCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_store_card, parent, false);
        return new StoreCardViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class StoreCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView holderNameView;
        private TextView cardNumberView;
        private TextView cardTypeView;
        private Button removeButton;
        private LinearLayout payButton;

        public StoreCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            holderNameView = itemView.findViewById(R.id.store_card_holder_name);
            cardNumberView = itemView.findViewById(R.id.store_card_no);
            cardTypeView = itemView.findViewById(R.id.store_card_type);
            removeButton = itemView.findViewById(R.id.remove_card);
            payButton = itemView.findViewById(R.id.pay_with_card);
        }

        /**
         * Intentionally empty; taps on the row itself do nothing, only the two buttons act.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
