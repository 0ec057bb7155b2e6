/*
 * Callback contract that receives the chosen item position and the ListView to work with.
 */
package com.solbeLio.parent.main.model;

import android.widget.ListView;

public interface IPopListView {

    /**
     * 获取选中的item
     * @param position
     */
    public void getPosition(int position);

    void setListView(ListView mListView);


}
