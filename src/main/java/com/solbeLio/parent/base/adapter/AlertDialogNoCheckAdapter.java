package com.solbeLio.parent.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeLio.parent.R;

import java.util.List;

/**
 * The rows of a list dialog, one text each and no check mark; each row's ViewHolder is its tag,
 * so a click listener reads the chosen text from it.
 */
public class AlertDialogNoCheckAdapter<T> extends BaseAdapter {

    private final List<T> items;
    private final Context context;

    public AlertDialogNoCheckAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alertdialog_no_check, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(String.valueOf(getItem(position)));
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv;
    }
}
