/*
 * Binds CommissionDetail items into rows with status, booking number, booking amount, commission
 * amount and a month-year label. It follows the same pattern as CommissionAdapter: setData swaps
 * in the list, each bind reads one item by position, and the model's month string is turned into a
 * name through the months table. Rows here have no click handling.
 */
package app.affiliate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.affiliate.model.CommissionDetail;
import bradavik.app.amujamu.R;

public class CommissionDetailsAdapter extends RecyclerView.Adapter<CommissionDetailsAdapter.CommissionDetailsViewHolder>
{
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<CommissionDetail> items = new ArrayList<CommissionDetail>();
    Context context;
    /**
     * Indexed with the model's 1-based month minus one.
     */
    String[] months = new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"};

    @Override
    public void onBindViewHolder(CommissionDetailsViewHolder holder, int position)
    {
        CommissionDetail commissionDetail = items.get(position);
        holder.statusText.setText(commissionDetail.getStatus());
        holder.bookingNoText.setText(commissionDetail.getBookingNo());
        // The amounts are not formatted; " THB" is appended to whatever string form the getter's
        // value takes, unlike the two-decimal format in CommissionAdapter.
        holder.bookingAmountText.setText(commissionDetail.getBookingAmount()+" THB");
        holder.commissionAmountText.setText( commissionDetail.getCommissionAmount() +" THB" );
        // "12" parses to index 11 and shows "December, " followed by the year.
        holder.yearMonthText.setText(months[Integer.parseInt(commissionDetail.getMonth()) - 1]+", "+commissionDetail.getYear());
    }

    /**
     * Replaces the backing list with the caller's list; the caller must still notify the adapter
     * before the rows refresh.
     */
    public void setData(List<CommissionDetail> items, Context context)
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
    public CommissionDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_commission_details, parent, false);
        return new CommissionDetailsViewHolder(view);
    }

    public class CommissionDetailsViewHolder extends RecyclerView.ViewHolder
    {
        private TextView statusText, bookingNoText, bookingAmountText, commissionAmountText, yearMonthText;
        private RelativeLayout mainContent;

        public CommissionDetailsViewHolder(View view)
        {
            super(view);
            mainContent             = view.findViewById(R.id.main_content);
            statusText              = view.findViewById(R.id.status);
            bookingNoText           = view.findViewById(R.id.bookingNo);
            bookingAmountText       = view.findViewById(R.id.bookingAmount);
            commissionAmountText    = view.findViewById(R.id.commissionAmount);
            yearMonthText           = view.findViewById(R.id.year_month);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Delegates to the base class, which returns 0, so all rows share one layout.
        return super.getItemViewType(position);
    }
}
