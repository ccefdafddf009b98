/*
 * Binds each Item to a row inflated from the layout resource given at construction, writing its
 * header, data and numero texts into the row's three TextViews.
 */
package com.elvizo.bikn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<Item> {

    /**
     * Kept because rows are inflated in getView, not by the superclass.
     */
    private final int resource;

    public ListAdapter(Context context, int resource, ArrayList<Item> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused when the list offers one; otherwise a new one is inflated
        // unattached, since the list attaches rows itself.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Item item = getItem(position);
        ((TextView) v.findViewById(R.id.header)).setText(item.GetHeader());
        ((TextView) v.findViewById(R.id.data)).setText(item.GetData());
        ((TextView) v.findViewById(R.id.numero)).setText(item.GetNumero());
        return v;
    }
}
