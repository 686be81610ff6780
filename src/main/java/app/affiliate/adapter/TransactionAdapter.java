/*
 * Binds AffiliationTransaction items into rows with account name, requested amount and available
 * balance, each followed by the currency, a month-year label and a colored, upper-cased status.
 * setData swaps in the list. Each bind reads one item by position and sets every text view it
 * fills.
 */
package app.affiliate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.affiliate.model.AffiliationTransaction;
import bradavik.app.amujamu.R;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>
{
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<AffiliationTransaction> items = new ArrayList<AffiliationTransaction>();
    Context context;
    String[] months = new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"};

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position)
    {
        AffiliationTransaction transaction = items.get(position);
        holder.accountName.setText(transaction.getAccountName());
        // Both amounts are printed as stored and joined to the currency with a space, so "500.00"
        // with "THB" shows "500.00 THB".
        holder.requestedAmount.setText(transaction.getRequestedAmount()+" "+transaction.getCurrency());
        holder.availableBalance.setText(transaction.getAvailableBalance()+" "+transaction.getCurrency());
        // The month string is 1-based, so "01" gives index 0 and "January, " followed by the year.
        holder.date.setText(months[Integer.parseInt(transaction.getMonth()) - 1]+", "+transaction.getYear());
        holder.status.setText(transaction.getStatus());
        // equals is case-sensitive, so colors apply only to these four lowercase values; any other
        // status leaves the view's current text color as it is.
        if(transaction.getStatus().equals("accepted"))
        {
            holder.status.setTextColor(Color.GREEN);
        }
        else if(transaction.getStatus().equals("processed"))
        {
            holder.status.setTextColor(Color.BLUE);
        }
        else if(transaction.getStatus().equals("rejected"))
        {
            holder.status.setTextColor(Color.RED);
        }
        else if(transaction.getStatus().equals("pending"))
        {
            holder.status.setTextColor(Color.GRAY);
        }
        // The color is chosen from the lowercase value first, and only then is the text replaced
        // with its upper-case form, so "accepted" shows as green "ACCEPTED".
        holder.status.setText(transaction.getStatus().toUpperCase());
    }

    /**
     * Replaces the backing list with the caller's list; the caller must notify the adapter before
     * the rows refresh.
     */
    public void setData(List<AffiliationTransaction> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_transaction_details, parent, false);
        return new TransactionViewHolder(view);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder
    {
        private TextView accountName, requestedAmount, availableBalance, currency, status, date;
        private RelativeLayout mainContent;

        public TransactionViewHolder(View view)
        {
            super(view);
            mainContent             = view.findViewById(R.id.main_content);
            accountName             = view.findViewById(R.id.account_name);
            requestedAmount         = view.findViewById(R.id.requested_amount);
            availableBalance        = view.findViewById(R.id.available_balance);
            currency                = view.findViewById(R.id.currency);
            status                  = view.findViewById(R.id.status);
            date                    = view.findViewById(R.id.date);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Delegates to the base class, which returns 0, so every row is inflated from the same
        // transaction layout.
        return super.getItemViewType(position);
    }
}
