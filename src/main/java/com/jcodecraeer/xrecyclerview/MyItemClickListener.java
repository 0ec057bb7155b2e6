/*
 * Callback reporting a tapped item view and its position.
 */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view,int postion);
}
