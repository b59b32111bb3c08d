/*
 * Binds a list of international holiday packages to RecyclerView rows with an image, text fields
 * and an enquire button. The list is held by reference and only read here, so callers that change
 * it must notify the adapter themselves. The callback is read when the button is tapped, so
 * setOnEnquireClick may be called before or after binding, and the button does nothing while no
 * callback is set.
 */
package com.vallatro.traveller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vallatro.traveller.DTO.holidays.International;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;

import java.util.List;

/**
 * Lists international holiday packages; each row's enquire button hands its package to the
 * registered onEnquireClick.
 */
public class HolidayInternationalAdapter extends RecyclerView.Adapter<HolidayInternationalAdapter.ViewHolder> {

    /**
     * Used both for fonts in the ViewHolder and for Picasso; the application object behind it must
     * be a CentralApp.
     */
    Context context;
    private List<International> packages;
    private onEnquireClick enquireClick;

    /**
     * The holder is an inner class because it reads the adapter's context for fonts; the five
     * typefaces are applied once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView duration;
        TextView price;
        TextView description;
        Button enquireButton;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.holiday_image);
            name = (TextView) view.findViewById(R.id.holiday_name);
            duration = (TextView) view.findViewById(R.id.holiday_duration);
            price = (TextView) view.findViewById(R.id.holiday_price);
            description = (TextView) view.findViewById(R.id.holiday_description);
            enquireButton = (Button) view.findViewById(R.id.enquire_button);

            name.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            duration.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            price.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            description.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            enquireButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        }
    }

    public HolidayInternationalAdapter(Context context, List<International> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so it takes the
        // RecyclerView's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_international_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        International international = packages.get(position);
        holder.name.setText(international.getName());
        holder.duration.setText(international.getDuration());
        holder.price.setText(international.getPrice());
        holder.description.setText(international.getDescription());
        // Picasso rejects an empty path; a null one just clears the image of a recycled row.
        Picasso.with(context).load(TextUtils.isEmpty(international.getImage()) ? null : international.getImage()).into(holder.image);

        // A new listener is set on every bind so that a recycled button refers to the package now
        // shown.
        holder.enquireButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a callback is registered.
                if (enquireClick != null) enquireClick.clicked(view, packages.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the moment the RecyclerView asks for it.
        return packages.size();
    }

    public void setOnEnquireClick(onEnquireClick enquireClick) {
        this.enquireClick = enquireClick;
    }

    public interface onEnquireClick {
        void clicked(View v, International international);
    }
}
