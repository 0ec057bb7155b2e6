package com.solbeLio.parent.base.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down menu: a list on the given background, rows divided in the given colour; the caller
 * draws each row and handles its click.
 */
public class CustomPopWindow<T> extends PopupWindow {

    public interface OnCustomPopWindowCallBack {
        View getView(int position, View convertView, ViewGroup parent);

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private List<T> list;
    private final BaseAdapter adapter;

    public CustomPopWindow(Context context, List<T> list, int backgroundRes, int dividerColorRes, final OnCustomPopWindowCallBack callBack) {
        super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.list = list;
        ListView listView = (ListView) getContentView();
        listView.setBackgroundResource(backgroundRes);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(dividerColorRes)));
        listView.setDividerHeight(1);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return CustomPopWindow.this.list == null ? 0 : CustomPopWindow.this.list.size();
            }

            @Override
            public Object getItem(int position) {
                return CustomPopWindow.this.list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return callBack.getView(position, convertView, parent);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callBack.onItemClick(parent, view, position, id);
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setList(List<T> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }
}
