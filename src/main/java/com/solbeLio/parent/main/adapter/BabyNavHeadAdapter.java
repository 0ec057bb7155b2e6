/*
 * Renders one tile per BabyEn plus one trailing tile that opens BabyAddActivity: getItemCount adds
 * one to the list size, and onBindViewHolder tells the extra tile apart by its position reaching
 * the list size. The tile at index mSelected gets a 70dp avatar, the text_save colour and the d8
 * text size, while other baby tiles get 60dp, text_black_333 and d7. setSelected and setData
 * change state and redraw every tile through notifyDataSetChanged. Taps on baby avatars go to the
 * listener set through setOnItemClickListener.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyAddActivity;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.IntentUtils;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;

import java.util.List;

public class BabyNavHeadAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; getItemCount and onBindViewHolder call size() on it with no null check, so it
     * must be non-null before the adapter is used.
     */
    private List<BabyEn> mTList;

    /**
     * Taken from the parent in onCreateViewHolder and used while binding for resources and to
     * start BabyAddActivity, so binding relies on a holder having been created first.
     */
    private Context mContext;
    private int mLayoutId;

    private MyItemClickListener myItemClickListener;
    /**
     * Scratch values rewritten on each bind of a baby tile before params is applied to that tile's
     * avatar; they carry nothing from one bind to the next.
     */
    private int width, height;
    private LinearLayout.LayoutParams params;

    /**
     * selected is the index of the highlighted tile; an index outside 0..size-1, such as -1 or the
     * add tile's index, leaves no baby tile highlighted.
     */
    public BabyNavHeadAdapter(List<BabyEn> TList, int layoutId, int selected) {
        this.mTList = TList;
        this.mSelected = selected;
        this.mLayoutId = layoutId;

    }

    /**
     * Field initializers run before the constructor body wherever they appear, so the
     * constructor's value always replaces this 0.
     */
    private int mSelected = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false so the RecyclerView attaches the item itself; the
        // layout must hold the three ids the holder binds, or ButterKnife fails.
        View view = inflater.inflate(mLayoutId, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Positions 0..size-1 are babies and position size is the add tile: with 3 babies
        // getItemCount is 4, and position 3 takes the else branch.
        if (position < mTList.size()) {
            // Both branches set selection, both text colours, the avatar size and the name text
            // size, so a recycled holder never keeps the other branch's look.
            if (mSelected == position) {
                viewHolder.itemView.setSelected(true);
                viewHolder.tvBabyName.setTextColor(mContext.getResources().getColor(R.color.text_save));
                viewHolder.tvClassName.setTextColor(mContext.getResources().getColor(R.color.text_save));
                // dpTopx turns the 70dp side into pixels for the selected avatar; the unselected
                // branch uses 60dp.
                width = ScreenUtils.dpTopx(70);
                height = ScreenUtils.dpTopx(70);
                params = new LinearLayout.LayoutParams(width, height);
                ((ViewHolder) holder).tvBabyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.d8));
            } else {
                viewHolder.itemView.setSelected(false);
                viewHolder.tvBabyName.setTextColor(mContext.getResources().getColor(R.color.text_black_333));
                viewHolder.tvClassName.setTextColor(mContext.getResources().getColor(R.color.text_black_333));
                width = ScreenUtils.dpTopx(60);
                height = ScreenUtils.dpTopx(60);
                params = new LinearLayout.LayoutParams(width, height);
                ((ViewHolder) holder).tvBabyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.d7));
            }
            // Applied after either branch so the avatar takes the size chosen above.
            viewHolder.simpleDraweeView.setLayoutParams(params);
            if (mTList.get(position).BabyParentStatus == 2) {
                viewHolder.tvClassName.setText(mContext.getString(R.string.string_examining));
            } else {
                viewHolder.tvClassName.setText(mTList.get(position).ClassNick);//家长状态为2代表待审核
            }
            viewHolder.tvBabyName.setText(mTList.get(position).BabyName);
            // TextUtils.isEmpty treats null and "" alike; either one makes the avatar fall back to
            // a sex-based drawable from HeadUtil instead of loading through Phoenix.
            String headUrl= OssUtil.getOssThumbHeadUrl(mTList.get(position).HeadUrl);
            if (!TextUtils.isEmpty(headUrl)) {
                Phoenix.with(viewHolder.simpleDraweeView).load(headUrl);
            }else {
                viewHolder.simpleDraweeView.setActualImageResource(HeadUtil.getBabySexId(mTList.get(position).Sex));
            }

            // Only the avatar is clickable; the bound position goes to the listener, and with no
            // listener set the tap does nothing.
            viewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(v, position);
                    }
                }
            });

        } else {
            // Whatever the list size, the add tile shows the add-baby icon and opens
            // BabyAddActivity when tapped.
            viewHolder.simpleDraweeView.setImageResource(R.drawable.ic_nav_add_baby);
            // With no babies the add tile is the only item, so it carries the orange add-baby
            // caption; otherwise its texts are blanked and it is unselected so a recycled baby
            // tile's text does not linger.
            if (mTList.size() == 0) {
                viewHolder.tvBabyName.setText(mContext.getString(R.string.string_add_baby));
                viewHolder.tvBabyName.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else {
                viewHolder.itemView.setSelected(false);
                viewHolder.tvBabyName.setText("");
                viewHolder.tvClassName.setText("");
            }
            viewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(mContext, BabyAddActivity.class);
                }
            });
        }
    }

    /**
     * Moves the highlight and rebinds all items, so the old and the new selected tile both
     * restyle.
     */
    public void setSelected(int position) {
        this.mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add tile, so an empty list still yields one item.
        return mTList.size() + 1;
    }

    /**
     * 刷新数据
     *
     */
    public void setData(List<BabyEn> model) {
        // Keeps the given list reference and redraws; mSelected is kept, so it may now point at a
        // different baby or at none.
        this.mTList = model;
        notifyDataSetChanged();
    }

    /**
     * Holds the three views ButterKnife binds from the item layout in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nav_menu_title)
        TextView tvBabyName;

        @BindView(R.id.tv_class_name)
        TextView tvClassName;

        @BindView(R.id.iv_nav_menu_icon)
        SimpleDraweeView simpleDraweeView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives taps on baby avatars only; the add tile's click opens BabyAddActivity and never
     * calls it.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }
}
