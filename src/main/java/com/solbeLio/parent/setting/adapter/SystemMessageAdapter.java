package com.solbeLio.parent.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.EventListEn;
import com.solbeLio.parent.base.utils.TimeUtils;

import java.util.List;

/**
 * 系统消息列表: title, time, content and an unread mark per message; a pending parent-binding
 * request (EventType 8, Status 0) shows refuse and agree, an audited one its result. The listeners
 * get the row's position in the data list and its message.
 */
public class SystemMessageAdapter extends BaseRecyclerViewAdapter<EventListEn> {
    private OnMyClickListener mItemListener;
    private OnMyClickListener mRefuseListener;
    private OnMyClickListener mAgreeListener;

    public SystemMessageAdapter() {
        super(null, R.layout.list_item_system_message);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void bindData(final BaseViewHolder holder, final EventListEn model, final int position) {
        holder.setText(R.id.tv_title, model.Title);
        holder.setText(R.id.tv_content, model.EventContent);
        holder.setText(R.id.tv_time, TimeUtils.getTime(model.EventTime * 1000, "yyyy-MM-dd HH:mm"));
        holder.getView(R.id.v_unread).setVisibility(model.isRead ? View.GONE : View.VISIBLE);
        boolean pending = model.EventType == 8 && model.Status == 0;
        holder.getView(R.id.tv_refuse).setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_agree).setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_status, model.EventType != 8 || pending ? ""
                : holder.itemView.getContext().getString(model.Status == 1 ? R.string.setting_agreed : R.string.setting_refused));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position, model);
                }
                holder.getView(R.id.v_unread).setVisibility(model.isRead ? View.GONE : View.VISIBLE);
            }
        });
        holder.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefuseListener != null) {
                    mRefuseListener.onClick(v, position, model);
                }
            }
        });
        holder.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgreeListener != null) {
                    mAgreeListener.onClick(v, position, model);
                }
            }
        });
    }

    public void setData(List<EventListEn> list) {
        setTList(list);
    }

    public List<EventListEn> getmList() {
        return mTList;
    }

    public void setOnItemListener(OnMyClickListener listener) {
        mItemListener = listener;
    }

    public void setOnItemRefuseListener(OnMyClickListener listener) {
        mRefuseListener = listener;
    }

    public void setOnItemAgreeListener(OnMyClickListener listener) {
        mAgreeListener = listener;
    }
}
