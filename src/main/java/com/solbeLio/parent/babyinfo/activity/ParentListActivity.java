/*
 * Shows the family members of a baby: a horizontal strip of baby heads above a vertical list of
 * parents. onCreate sets up the two lists and asks the presenter for the babies. getBabyHeadList
 * selects the baby named by the "babyId" intent extra and requests that baby's parents, and
 * parentList fills the parent adapter. The position field indexes babyModel as the selected baby;
 * head taps change it, and adding a parent uses it. Parent removal, lead-parent changes and
 * NotifyParentEvent update or reload the list from the presenter's results.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.adapter.BabyHeadAdapter;
import com.solbeLio.parent.babyinfo.adapter.ParentItemAdapter;
import com.solbeLio.parent.babyinfo.model.EventClickListener;
import com.solbeLio.parent.babyinfo.model.NotifyParentEvent;
import com.solbeLio.parent.babyinfo.model.ParentListEn;
import com.solbeLio.parent.babyinfo.presenter.ParentListPresenter;
import com.solbeLio.parent.babyinfo.view.ParentListView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.IntentUtils;
import com.solbeLio.parent.base.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：指定家长列表
 *
 */
public class ParentListActivity extends MvpActivity implements ParentListView, MyItemClickListener, EventClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.rv_baby_list)
    RecyclerView rvBabyList;
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.ll_empty)
    protected View mEmpty;
    private BabyHeadAdapter babyHeadAdapter;
    private ParentItemAdapter parentItemAdapter;
    private ParentListPresenter parentListPresenter;
    private List<ParentListEn> parentModel;
    private List<BabyEn> babyModel;
    /**
     * Index in babyModel of the selected baby. It stays 0 when no baby matches the intent's
     * babyId.
     */
    private int position;
    /**
     * Whether the current user is the lead parent in the last parent list received. It is passed
     * to the parent adapter.
     */
    boolean currtentIsMast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_parent);

        initView();
        // Needs parentListPresenter set by createPresenter. The result arrives in getBabyHeadList.
        parentListPresenter.getBabyList();
    }

    @Override
    protected BasePresenter createPresenter() {
        parentListPresenter = new ParentListPresenter(this, this);
        return parentListPresenter;
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_family_number));
        tvRight.setText(StringUtil.getStringRes(R.string.string_add_parent_number));
        // A span count of 1 with horizontal orientation gives a single-row scrolling strip of baby
        // heads.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);

        gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
        if (rvBabyList != null) {
            rvBabyList.setLayoutManager(gridManager);
            rvBabyList.setHasFixedSize(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        if(rvFamilyList!=null){
            rvFamilyList.setLayoutManager(linearLayoutManager);
            rvFamilyList.setHasFixedSize(true);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void addParent(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Opens the add-parent screen for the selected baby, passing its id as a string.
                IntentUtils.startActivity(this, ParentNumberAddActivity.class, "babyId", "" + babyModel.get(position).BabyId);
                break;
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void getBabyHeadList(List<BabyEn> babyModel) {
        if (babyModel != null && babyModel.size() > 0) {
            for (int i = 0; i < babyModel.size(); i++) {
                // Matches the babyId intent extra, which defaults to 0 when absent. The loop does
                // not break, so the last match wins; with no match, position keeps its earlier
                // value.
                if (getIntent().getIntExtra("babyId", 0) == babyModel.get(i).BabyId) {
                    position = i;
                }
            }
            this.babyModel = babyModel;
            babyHeadAdapter = new BabyHeadAdapter(babyModel, R.layout.grid_item_class_baby, position, 1);
            babyHeadAdapter.onClick(this);
            babyHeadAdapter.setOnItemClickListener(this);
            rvBabyList.setAdapter(babyHeadAdapter);
            // With more than one baby, the head strip is shown and the add button is hidden. With
            // a single baby, the strip is hidden and the add button appears only if that baby's
            // IsMast is set.
            if (babyHeadAdapter.getItemCount() > 1) {
                rvBabyList.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                lineBottom.setVisibility(View.GONE);
            } else {
                rvBabyList.setVisibility(View.GONE);
                if (babyModel.get(position).IsMast) {
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                lineBottom.setVisibility(View.VISIBLE);
            }
            // Loads the parents of the selected baby; the answer comes back in parentList.
            parentListPresenter.getParentList("" + babyModel.get(position).BabyId);
        }
    }

    @Override
    public void parentList(List<ParentListEn> model) {
        //刷新家长列表
        parentModel = model;
        if (model != null) {
            // Becomes true when the current user's entry has IsMast and then stops; any other
            // entry sets it false. Example: entries [other, self-mast] end true, and [self-mast,
            // other] also end true because of the break. An empty list leaves the old value.
            for(int i=0;i<model.size();i++){
                if(model.get(i).ParentId==Global.Uid&&model.get(i).IsMast){
                    currtentIsMast=true;
                    break;
                }else{
                    currtentIsMast=false;
                }
            }
        }
        // The first answer creates the adapter; later answers reuse it through setData.
        if (parentItemAdapter == null) {
            parentItemAdapter = new ParentItemAdapter(this, model, parentListPresenter, babyModel.get(position).BabyId, babyModel.get(position).BabyName,currtentIsMast);
            rvFamilyList.setAdapter(parentItemAdapter);
        } else {
            parentItemAdapter.setData(model, babyModel.get(position).BabyId, babyModel.get(position).BabyName,currtentIsMast);
            parentItemAdapter.notifyDataSetChanged();
        }
        // An empty result swaps the list for the empty view and shows the bottom line.
        if (parentItemAdapter.getItemCount() > 0) {
            mEmpty.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
            rvFamilyList.setVisibility(View.VISIBLE);
        }else{
            mEmpty.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            rvFamilyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeParentItem(int position) {
        //移除家长
        parentModel.remove(position);
        parentItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateParentList(int position) {
        //更新主家长
        parentItemAdapter.setCurMast(position);
        parentItemAdapter.notifyDataSetChanged();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A head tap selects that baby, highlights it, and reloads its parents.
        this.position = position;
        babyHeadAdapter.setSelected(position);
        parentListPresenter.getParentList("" + babyModel.get(position).BabyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyParentEvent cEvent) {
        if (cEvent != null && parentListPresenter != null) {
            // Reloads the parents of the baby given by the event's babyId.
            parentListPresenter.getParentList(cEvent.babyId);
        }
    }

    @Override
    public void onClick(int position, int status, int eventId) {
        // The position from the event indexes babyModel to pick the baby for the add-parent
        // screen.
        IntentUtils.startActivity(this, ParentNumberAddActivity.class, "babyId", "" + babyModel.get(position).BabyId);
    }
}
