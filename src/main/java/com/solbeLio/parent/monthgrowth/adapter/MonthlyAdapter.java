package com.solbeLio.parent.monthgrowth.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a month's report, one per kind of growth value: the baby's score beside the class
 * average.
 */
public class MonthlyAdapter extends RecyclerView.Adapter<MonthlyAdapter.ViewHolder> {

    private List<TypeInfoEn> mList = new ArrayList<>();

    public void setListData(List<TypeInfoEn> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthly_growth, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TypeInfoEn info = mList.get(position);
        holder.tvType.setText(info.TypeName);
        holder.tvScore.setText(holder.itemView.getContext().getString(R.string.string_growth_score, Math.round(info.Score)));
        holder.tvAvgScore.setText(holder.itemView.getContext().getString(R.string.string_growth_avg_score, Math.round(info.AvgScore)));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvType;
        final TextView tvScore;
        final TextView tvAvgScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvAvgScore = (TextView) itemView.findViewById(R.id.tv_avg_score);
        }
    }
}
