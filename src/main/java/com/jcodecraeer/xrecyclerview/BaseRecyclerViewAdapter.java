/*
 * Generic RecyclerView adapter that inflates one layout id for every row and delegates binding to
 * the subclass's bindData. The list is held by reference, and a null list counts as zero items.
 */
package com.jcodecraeer.xrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public List<T> mTList;
    public int layoutId;
    public BaseRecyclerViewAdapter(List<T> TList,int layoutId) {
        mTList = TList;
        this.layoutId = layoutId;
    }
    public void setTList(List<T> TList){
        // Swaps the list without notifying the view, so the caller must call a notify method
        // afterwards.
        mTList = TList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent means the root view's layout params in the XML are applied.
        View view = inflater.inflate(layoutId, viewGroup, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Passes the position along so subclasses can wire per-row click handlers.
        bindData(baseViewHolder, mTList.get(i), i);
    }
    public abstract void bindData(BaseViewHolder baseViewHolder, T t,int position);
    @Override
    public int getItemCount() {
        // A null list is treated as zero rows rather than failing.
        return mTList==null?0:mTList.size();
    }
}
