/*
 * Shows a question's answer options as recycler rows with their text, keeping the row at the
 * position given to the constructor or to setSelected marked selected. Tapping a row passes its
 * position to the listener set through setOnItemClickListener. getViewHolder returns the most
 * recently bound holder.
 */
package com.solbeLio.parent.mylessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;

import java.util.List;

public class QuestionAdapter extends BaseRecyclerViewAdapter<Live_getEvaListEn.QuestionListEn.AnswerListEn>{
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Selected row position; the constructor value overrides -1, and any value outside 0 to size
     * minus 1 leaves no row marked.
     */
    private int mSelected = -1;

    public QuestionAdapter(List<Live_getEvaListEn.QuestionListEn.AnswerListEn> data, int layoutId, int selected) {
        super(data, layoutId);
        mSelected = selected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, Live_getEvaListEn.QuestionListEn.AnswerListEn model,final int position) {
        holder.setText(R.id.tv_question, model.Content);
        ImageView view = (ImageView) holder.getView(R.id.iv_pick);

        mViewHolder = holder;
        // The selected flag is set on every bind, true or false, so recycled views don't carry a
        // highlight from another position.
        if (mSelected == position) {
            mViewHolder.getConvertView().setSelected(true);
        } else {
            mViewHolder.getConvertView().setSelected(false);
        }
        // The handler is recreated on each bind with this position and calls through only once a
        // listener exists.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Stores the new position and refreshes all rows so only this one ends up marked.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /**
     * Holder of the latest bound row, or null before any bind.
     */
    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }
}
