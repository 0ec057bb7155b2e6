package com.solbeLio.parent.babyinfo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.utils.ToastUtil;

/**
 * A choice from the bottom of the screen (a relation to the baby, a sex): the user marks one entry
 * and confirms it; confirming with none marked shows the toast tip.
 */
public class SelectParentPopupWindow extends PopupWindow {

    public interface OnSelectParentItemClickListener {
        void onPopupWindowItemClick(String data);
    }

    private String toastTip;

    public SelectParentPopupWindow(Context context, final OnSelectParentItemClickListener listener, final String[] items) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_parent, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        final ListView listView = (ListView) view.findViewById(R.id.lv_items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    if (!TextUtils.isEmpty(toastTip)) {
                        ToastUtil.show(toastTip);
                    }
                    return;
                }
                dismiss();
                listener.onPopupWindowItemClick(items[position]);
            }
        });
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setOutsideTouchable(true);
    }

    public void setToastTip(String toastTip) {
        this.toastTip = toastTip;
    }
}
