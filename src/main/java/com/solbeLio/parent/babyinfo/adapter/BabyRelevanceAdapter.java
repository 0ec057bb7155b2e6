/*
 * Lists babies so the user can pick one and set the parent's title for it. Each row shows a head,
 * a name, a selection mark and a title field that only the selected row displays. Row taps reach
 * the adapter's onClick, which passes the position stored in the row's tag to OnItemClickListener.
 * setSelect moves the mark by hand, without rebinding, using a map from BabyId to row view. The
 * arrow beside the title opens SelectParentPopupWindow, and the chosen value returns through
 * onPopupWindowItemClick.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.mylessons.model.GetBabyListEn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子关联页面适配器
 * 主要功能为：选择baby，然后选择家长称呼，并把信息展示出来
 */
public class BabyRelevanceAdapter extends RecyclerView.Adapter implements View.OnClickListener,SelectParentPopupWindow.OnSelectParentItemClickListener {

    private Context context;
    private List<GetBabyListEn> dataList;
    /**
     * Selected position; -1 means nothing has been chosen yet.
     */
    private int lastPosition = -1;
    /**
     * Maps BabyId to the item view last bound for that baby, filled in onBindViewHolder; a
     * recycled view may later show a different baby, which is why setSelect checks the tag.
     */
    private Map<Integer,View> map;
    /**
     * BabyId of the row whose popup was opened last, used to find the EditText that receives the
     * chosen title.
     */
    private int babyId;
    private OnItemClickListener mOnItemClickListener = null;

    InputMethodManager imm;
    public BabyRelevanceAdapter(Context context,List<GetBabyListEn> data,InputMethodManager imm) {
        this.context = context;
        dataList = data;
        map = new HashMap<>();
        this.imm = imm;
    }

    /**
     * 更新或者装载列表数据
     * @param data
     */
    public void setList(List<GetBabyListEn> data){
        // notifyDataSetChanged is not called here, so the caller must refresh the list.
        dataList = data;
    }

    /**
     * 设置当前选中的Position
     * @param position 当前选中的Position
     */
    public void setCurrentPosition(int position){
        // Only the marker changes; rows already on screen show it on their next bind.
        lastPosition = position;
    }


    /**
     * SelectParentPopupWindow 选择框点击事件
     * @param value 选择的值
     */
    @Override
    public void onPopupWindowItemClick(String value) {
        // The value goes to two places, each looked up on its own: the model at lastPosition
        // (after a range check) and the EditText of the row saved under babyId.
        if(dataList != null && lastPosition >= 0 && lastPosition < dataList.size()){
            dataList.get(lastPosition).ParentNick = value;
        }
        if(map.get(babyId) != null)
            ((EditText)map.get(babyId).findViewById(R.id.et_parent_call)).setText(value);
    }


    /**
     * item点击监听事件接口
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_relevance_baby, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One adapter instance is the row click listener for every holder, so binding needs no new
        // listener for the row.
        viewHolder.llBady.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(dataList.get(position).BabyName);
        // The tag is reset on every bind, so it always matches the position this view currently
        // shows.
        viewHolder.llBady.setTag(position);
        String headUrl = OssUtil.getOssThumbHeadUrl(dataList.get(position).HeadUrl);
        if (TextUtils.isEmpty(headUrl)){
            viewHolder.ivHead.setImageResource(HeadUtil.getBabySexId(dataList.get(position).Sex));
        } else {
            // While the image loads, the placeholder comes from getBabySexId(false), whatever this
            // baby's Sex is.
            BitmapUtils.loadImage(headUrl,viewHolder.ivHead,context.getResources().getDrawable(HeadUtil.getBabySexId(false)));
        }

        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is ivSelect here, so setSelect takes the iv_select branch and opens the popup.
                setSelect(v,position);
            }
        });

        map.put(dataList.get(position).BabyId,viewHolder.itemView);

        //记录上一次选择的位置，并且做标记
        if(lastPosition != -1 && lastPosition == position){
            viewHolder.ivBabySelect.setImageResource(R.drawable.ic_baby_selected);
            viewHolder.llParentNick.setVisibility(View.VISIBLE);
            viewHolder.etParentCall.setText(dataList.get(position).ParentNick);
        }else {
            viewHolder.ivBabySelect.setImageResource(0);
            viewHolder.llParentNick.setVisibility(View.GONE);
        }

    }

    /**
     * 选择控件，包涵了选择孩子以及选择孩子关系
     */
    public void setSelect(View view, int position) {
        if(imm != null){
            // The keyboard is hidden before either action runs.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
       switch (view.getId()){
           case R.id.ll_baby:
               //多次点击同一宝贝，不需要重复赋值
               if(lastPosition != position){
                   ((ImageView)view.findViewById(R.id.iv_baby_select)).setImageResource(R.drawable.ic_baby_selected);
                   view.findViewById(R.id.ll_parent_nick).setVisibility(View.VISIBLE);
                   ((EditText)view.findViewById(R.id.et_parent_call)).setText(dataList.get(position).ParentNick);
               }
                //如果最后一次存在的标记不为初始值并且不等于当前值，则移除最后一个位置标记位移除标记
               if(lastPosition != -1 && lastPosition != position){
                   // Worked example: with lastPosition 2 and a tap on row 5, the view saved for
                   // row 2's BabyId is cleared only if its ll_baby tag is still 2. If that view
                   // was recycled to show another row, it is left alone and the next bind of row 2
                   // draws it unselected.
                   View lastView = map.get(dataList.get(lastPosition).BabyId);
                   if(lastView != null && Integer.valueOf(lastPosition).equals(lastView.findViewById(R.id.ll_baby).getTag())){
                       ((ImageView)lastView.findViewById(R.id.iv_baby_select)).setImageResource(0);
                       lastView.findViewById(R.id.ll_parent_nick).setVisibility(View.GONE);
                   }
               }
               // Updated only after the old row is cleared, because that step still needs the
               // previous value.
               lastPosition = position;
               break;
           case R.id.iv_select:
               // The popup reports its choice back to this adapter through onPopupWindowItemClick.
               SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(context,this,context.getResources().getStringArray(R.array.parent_text));
               selectParentPopupWindow.setToastTip("请选择家长");
               selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
               // babyId is saved so the callback knows which row's EditText to fill.
               babyId = dataList.get(position).BabyId;
               break;
           default:
               break;
       }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the ViewHolder binding, which throws if any
            // id is missing from item_relevance_baby.
            ButterKnife.bind(this, itemView);
        }
        @BindView(R.id.ll_baby)
        LinearLayout llBady;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_baby_select)
        ImageView ivBabySelect;
        @BindView(R.id.et_parent_call)
        EditText etParentCall;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll_parent_nick)
        LinearLayout llParentNick;

    }
}
