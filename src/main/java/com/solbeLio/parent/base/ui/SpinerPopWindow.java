package com.solbeLio.parent.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list under a selector: one row per entry, the selected row marked. The callback
 * names the rows and gives their text colour; without one a row shows the entry's toString.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    public interface ISpinerPopWindowCallBack<T> {
        String getItemName(int position, T entity);

        int ItemNameColor(int position, T entity);
    }

    private final ListView listView;
    private final AdapterView.OnItemClickListener listener;
    private final BaseAdapter adapter;
    private int selectedPosition = -1;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        this(context, list, 0, 0, listener, null);
    }

    public SpinerPopWindow(Context context, final List<T> list, final int bgRes, final int itemBgRes,
                           AdapterView.OnItemClickListener listener, final ISpinerPopWindowCallBack<T> callBack) {
        super(context);
        this.listener = listener;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                T entity = list.get(position);
                row.setText(callBack != null ? callBack.getItemName(position, entity) : String.valueOf(entity));
                row.setTextColor(callBack != null ? callBack.ItemNameColor(position, entity) : Color.DKGRAY);
                if (position == selectedPosition) {
                    if (itemBgRes != 0) {
                        row.setBackgroundResource(itemBgRes);
                    } else {
                        row.setBackgroundColor(Color.LTGRAY);
                    }
                } else {
                    row.setBackgroundColor(Color.TRANSPARENT);
                }
                return row;
            }
        };
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        if (bgRes != 0) {
            setBackgroundDrawable(context.getResources().getDrawable(bgRes));
        } else {
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    /** Picks the entry at the position as a tap on its row would. */
    public void performItemClick(int position) {
        listener.onItemClick(listView, null, position, position);
    }
}
