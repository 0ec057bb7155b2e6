/*
 * Single-method callback that receives the View that was clicked.
 */
package com.solbeLio.parent.base.listener;

import android.view.View;

public interface OnDialogClickListener {
    void onClick(View view);
}
