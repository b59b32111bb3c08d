/*
 * Base for auto-complete dropdowns that fetch suggestions from the server as the user types. The
 * filter calls the subclass's search on its worker thread, and publishResults swaps in the new
 * list on the UI thread before the widget reads it through getCount, getItem and getView. A failed
 * or empty search never clears the old list; it only invalidates the dropdown.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared body of the auto-complete adapters: a subclass gives the synchronous search and the text
 * of an item, which is both the row text and the text put in the field on a pick.
 */
public abstract class AutoCompleteAdapter<T> extends BaseAdapter implements Filterable {

    Context context;
    /**
     * The list is replaced as a whole in publishResults, never edited in place; it starts empty,
     * so getCount is 0 before the first search.
     */
    private List<T> results = new ArrayList<>();
    /**
     * One Api per adapter, obtained when the adapter is built and used by the subclasses' search
     * methods.
     */
    protected Api api = ServiceGenerator.getApi();

    public AutoCompleteAdapter(Context context) {
        this.context = context;
    }

    /** Runs on the filter's worker thread; returns null when the server found nothing. */
    protected abstract List<T> search(String query) throws IOException;

    protected abstract String textOf(T item);

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public T getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different item after each new search.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform's one-line dropdown row has a TextView as its root, which the casts below
        // rely on; the font is set only when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            ((TextView) convertView).setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        }
        ((TextView) convertView).setText(textOf(getItem(position)));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint, or a search that returns null, leaves count at 0; an
                // IOException is only logged and also ends with an empty result.
                if (constraint != null) {
                    try {
                        List<T> found = search(constraint.toString());
                        if (found != null) {
                            filterResults.values = found;
                            filterResults.count = found.size();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (filterResults != null && filterResults.count > 0) {
                    results = (List<T>) filterResults.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public CharSequence convertResultToString(Object resultValue) {
                return textOf((T) resultValue);
            }
        };
    }
}
