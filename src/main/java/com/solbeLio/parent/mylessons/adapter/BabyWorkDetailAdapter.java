/*
 * Binds work entries into recycler rows in one of two display modes fixed at construction: mode 1
 * shows the material name with a new-item badge, and mode 2 shows the baby name and the material
 * name. The isAll flag, also fixed at construction, decides whether each row carries a subject tag
 * whose background depends on the subject name. Row taps go by position to the listener from
 * setOnItemClickListener, and getViewHolder returns the most recently bound holder.
 */
package com.solbeLio.parent.mylessons.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.mylessons.model.Work;

import java.util.List;

public class BabyWorkDetailAdapter extends BaseRecyclerViewAdapter<Work> {
    private BaseViewHolder mViewHolder;
    private MyItemClickListener myItemClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * When true, rows show the subject tag; when false, the tag is hidden.
     */
    private boolean isAll;
    /**
     * Display mode read by bindData. For any value other than 1 or 2, the name, baby, home and
     * badge views are left as they were.
     */
    private int tpye;


    public BabyWorkDetailAdapter(List<Work> data, int layoutId, boolean isAll, int type) {
        super(data, layoutId);
        this.isAll = isAll;
        tpye = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        // ViewHolderNormal adds nothing to BaseViewHolder, so rows behave as plain holders.
        return new ViewHolderNormal(view);
    }

    @Override
    public void bindData(BaseViewHolder holder, Work model,final int position) {
        holder.setText(R.id.tv_time, model.Date);

        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvWorkName = holder.getView(R.id.tv_work_name);
        TextView tvBaby = holder.getView(R.id.tv_baby);
        TextView tvHome = holder.getView(R.id.tv_home);
        if (isAll) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(model.SubjectName);
            // A null SubjectName is switched on as an empty name; unmatched
            // names fall back to the orange background.
            switch (model.SubjectName == null ? "" : model.SubjectName){
                case "英语":
                    tvType.setBackgroundResource(R.drawable.type_radius_orange);
                    break;
                case "艺术":
                    tvType.setBackgroundResource(R.drawable.type_radius_green);
                    break;
                case "思维":
                    tvType.setBackgroundResource(R.drawable.type_radius_blue);
                    break;
                default:
                    tvType.setBackgroundResource(R.drawable.type_radius_orange);
                    break;
            }
        } else {
            tvType.setVisibility(View.GONE);
        }

        // With type 1, iv_new is visible only when IsNew is true, the baby and home texts are
        // hidden, and the material name goes in tv_work_name. Type 2 hides tv_work_name, puts
        // BabyName and CourseMaterialName in tv_baby and tv_home, and leaves iv_new untouched.
        switch (tpye) {
            case 1:
                if (model.IsNew) {
                    holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_new).setVisibility(View.GONE);
                }
                tvBaby.setVisibility(View.GONE);
                tvHome.setVisibility(View.GONE);
                tvWorkName.setVisibility(View.VISIBLE);
                tvWorkName.setText(model.CourseMaterialName);
                break;
            case 2:
                tvWorkName.setVisibility(View.GONE);
                tvBaby.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.VISIBLE);
                tvBaby.setText(model.BabyName);
                tvHome.setText(model.CourseMaterialName);
                break;
        }


        SimpleDraweeView work = holder.getView(R.id.iv_home);
        // This is the same 300 by 300 thumbnail request the other work lists use. Nothing is
        // loaded when WorkPhoto is empty or null.
        if (!TextUtils.isEmpty(model.WorkPhoto)) {
            Phoenix.with(work).load(OssUtil.getOssThumbUrl(model.WorkPhoto, 300, 300, 90));
        }

        // The per-bind click handler carries this bind's position and does nothing until a
        // listener is set.
        mViewHolder = holder;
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
     * Returns the holder from the latest bind, or null before any bind.
     */
    public BaseViewHolder getViewHolder() {return mViewHolder;}

    public void setOnItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        myItemLongClickListener = listener;
    }

    /**
     * Empty subclass used as the holder type for every row.
     */
    public static class ViewHolderNormal extends BaseViewHolder {
        public ViewHolderNormal(View itemView) {
            super(itemView);
        }
    }
}
