/*
 * Click callback carrying the clicked View, its position and a typed data item.
 */
package com.solbeLio.parent.base.listener;

import android.view.View;

public interface OnMyClickListener<T> {
    void onClick(View v, int position, T data);
}
