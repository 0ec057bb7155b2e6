/*
 * Callback that receives the clicked view and its position.
 */
package com.solbeLio.parent.mylessons.view;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View v, int postion);
}
