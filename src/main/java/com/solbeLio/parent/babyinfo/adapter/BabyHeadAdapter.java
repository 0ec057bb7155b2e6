/*
 * Shows a row of baby heads with one selected position. The selected item is enlarged to 65dp,
 * gets the highlight text color and may show an action label. The others are 50dp with the label
 * hidden. type picks the label rules: 0 for the baby info page, otherwise the baby list used while
 * filling in information. setSelected stores a new position and rebinds every item. Taps leave
 * through the item click listener, and label taps through the EventClickListener registered with
 * onClick.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.jcodecraeer.xrecyclerview.MyItemLongClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.model.EventClickListener;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;

import java.util.List;

/**
 * 宝贝信息列表适配器
 */
public class BabyHeadAdapter extends BaseRecyclerViewAdapter<BabyEn> {
    private MyItemLongClickListener myItemLongClickListener;
    private MyItemClickListener myItemClickListener;
    private Context mContext;
    /**
     * Position drawn as selected, first taken from the constructor; a value matching no position
     * leaves every item unselected.
     */
    private int mSelected = 0;
    private int type;//0 孩子信息页面的adapter；1 填写信息的时候宝贝列表
    private EventClickListener eventClickListener;
    /**
     * Holder of the most recently bound item, which is what getViewHolder returns.
     */
    private BaseViewHolder mViewHolder;
    private int screenWidth;

    public BabyHeadAdapter(List<BabyEn> mData, int layoutId, int selected, int fragmentPosition) {
        super(mData, layoutId);
        mSelected = selected;
        this.type = fragmentPosition;
    }

    /**
     * 取消关注Baby点击事件
     *
     * @param eventClickListener 事件监听
     */
    public void onClick(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is taken from the parent here and later read by bindData for colors, so bindData
        // depends on onCreateViewHolder having run first.
        mContext = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(layoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(v);
        return holder;
    }

    @Override
    public void bindData(BaseViewHolder holder, final BabyEn model, final int position) {

        //初始化UI
        TextView tvBaby = (TextView) holder.getView(R.id.tv_baby);
        SimpleDraweeView ivBaby = (SimpleDraweeView) holder.getView(R.id.iv_baby);
        TextView tvDeleteBaby = (TextView) holder.getView(R.id.tv_delete_baby);

        tvBaby.setText(model.BabyName);

        // When the thumbnail URL comes back empty, the sex-based default head resource is shown
        // instead of a loaded image.
        String headUrl = OssUtil.getOssThumbHeadUrl(model.HeadUrl);
        if (!TextUtils.isEmpty(headUrl)) {
            Phoenix.with(ivBaby).load(headUrl);
        } else {
            ivBaby.setActualImageResource(HeadUtil.getBabySexId(model.Sex));
        }

        mViewHolder = holder;


        // Both branches set text color, label visibility, selected state and image size, because a
        // recycled holder keeps whatever the previous item set.
        if (mSelected == position) {
            mViewHolder.getConvertView().setSelected(true);
            tvBaby.setTextColor(mContext.getResources().getColor(R.color.text_save));
            int screenWidth = ScreenUtils.dpTopx(65);
            int screenHeight = ScreenUtils.dpTopx(65);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
            if (type == 0) {
                //宝贝本人不显示；关注显示“取消关注”，已申请显示“取消申请”
                if (model.IsMast)
                    tvDeleteBaby.setVisibility(View.GONE);
                else {
                    tvDeleteBaby.setVisibility(View.VISIBLE);
                    // A status other than 0 or 2 leaves the label visible with whatever text the
                    // view held before, which may come from a recycled item.
                    if (model.BabyParentStatus == 0) {
                        tvDeleteBaby.setText(R.string.string_cancel_concern);
                    } else if (model.BabyParentStatus == 2) {
                        tvDeleteBaby.setText(R.string.string_cancel_apply);
                    }
                }
            } else {
                //宝贝本人且状态不为2时显示“添加家长”，其余不显示
                if (model.IsMast) {
                    tvDeleteBaby.setVisibility(View.VISIBLE);
                    if (model.BabyParentStatus != 2) {
                        tvDeleteBaby.setText(R.string.string_add_parent_number);
                    } else {
                        tvDeleteBaby.setVisibility(View.GONE);
                    }
                } else {
                    tvDeleteBaby.setVisibility(View.GONE);
                }
            }
            ivBaby.setLayoutParams(params);

            // The label reports the row position together with the model's status and event id, so
            // the listener can tell a concern from an application; nothing happens until onClick
            // has registered a listener.
            tvDeleteBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventClickListener != null) {
                        eventClickListener.onClick(position, model.BabyParentStatus, model.EventId);
                    }
                }
            });

        } else {
            tvBaby.setTextColor(mContext.getResources().getColor(R.color.text_black_333));
            tvDeleteBaby.setVisibility(View.GONE);
            mViewHolder.getConvertView().setSelected(false);
            int screenWidth = ScreenUtils.dpTopx(50);
            int screenHeight = ScreenUtils.dpTopx(50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
            ivBaby.setLayoutParams(params);

        }

        // The whole item forwards only its position; the selection itself changes only through
        // setSelected.
        mViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    public void setSelected(int position) {
        // notifyDataSetChanged rebinds every item, so the old selection shrinks back to 50dp and
        // the new one grows to 65dp.
        mSelected = position;
        notifyDataSetChanged();
    }

    public BaseViewHolder getViewHolder() {
        return mViewHolder;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.myItemLongClickListener = listener;
    }
}
