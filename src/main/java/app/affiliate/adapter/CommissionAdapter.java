/*
 * Binds Commission items into rows showing name, status, a two-decimal THB amount and a month-year
 * label. Tapping a row opens CommissionDetailsActivity with that commission's id, status, year and
 * month as string extras. setData supplies both the list and the context that starts the activity,
 * so it must run before a row can be tapped.
 */
package app.affiliate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.affiliate.model.Commission;
import bradavik.app.amujamu.Activity.Affiliate.Activity.CommissionDetailsActivity;
import bradavik.app.amujamu.R;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder>
{
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<Commission> items = new ArrayList<Commission>();;
    Context context;
    /**
     * Indexed with the model's 1-based month minus one.
     */
    String[] months = new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"};

    @Override
    public void onBindViewHolder(CommissionViewHolder holder, int position)
    {
        Commission commission = items.get(position);
        holder.nameText.setText(commission.getName());
        holder.statusText.setText(commission.getStatus());
        // Locale.US keeps a dot as the decimal separator regardless of device locale, so an amount
        // of 1234.5 shows as "THB 1234.50".
        holder.commissionText.setText("THB "+ String.format(Locale.US,"%.2f",commission.getAmount()));
        // The month string is parsed as 1-based, so "05" gives index 4 and the label "May, "
        // followed by the year.
        holder.yearMonthText.setText(months[Integer.parseInt(commission.getMonth()) - 1]+", "+commission.getYear());
    }

    public void setData(List<Commission> items, Context context)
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
    public CommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_commission, parent, false);
        return new CommissionViewHolder(view);
    }

    public class CommissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView idText, nameText, statusText, commissionText, yearMonthText;
        private RelativeLayout mainContent;

        public CommissionViewHolder(View view)
        {
            super(view);
            // The whole row is clickable, with the holder itself as the listener, so a tap reaches
            // onClick below.
            view.setOnClickListener(this);
            mainContent     = view.findViewById(R.id.main_content);
            idText          = view.findViewById(R.id.id);
            nameText        = view.findViewById(R.id.name);
            statusText      = view.findViewById(R.id.status);
            commissionText  = view.findViewById(R.id.commission);
            yearMonthText   = view.findViewById(R.id.year_month);
        }

        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(context, CommissionDetailsActivity.class);
            // getAdapterPosition is read at click time, so a recycled holder opens the item it
            // currently shows. Each value is concatenated onto "" and sent as a string, so id 17
            // becomes "17".
            intent.putExtra("id",""+items.get(getAdapterPosition()).getId());
            intent.putExtra("status",""+items.get(getAdapterPosition()).getStatus());
            intent.putExtra("year",""+items.get(getAdapterPosition()).getYear());
            intent.putExtra("month",""+items.get(getAdapterPosition()).getMonth());
            // The activity is started from the context that setData stored.
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }
}
