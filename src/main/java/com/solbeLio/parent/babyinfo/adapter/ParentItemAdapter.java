/*
 * Lists the family members linked to one baby in a RecyclerView, one row per ParentListEn showing
 * nickname, phone, avatar, a main-admin marker and two action buttons. The set-main and delete
 * buttons each open a confirmation dialog whose confirm handler calls ParentListPresenter.setMast
 * or removeParent with the row position and ids as strings. What each row shows depends on shared
 * adapter state: familyList, babyId, babyName and isCurMast. setData and setCurMast only change
 * that state, so callers must notify the adapter afterwards for rows to redraw.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.model.ParentListEn;
import com.solbeLio.parent.babyinfo.presenter.ParentListPresenter;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.OssUtil;

import java.util.List;

public class ParentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<ParentListEn> familyList;

  private int babyId;
  private String babyName;

  int currentParentId;
  boolean isCurMast;

  private Context mContext;

  private ParentListPresenter parentListPresenter;

  /**
   * Context and presenter stay fixed for the adapter's life; the list, ids and admin flag go
   * through setData, which later calls can use to replace them.
   */
  public ParentItemAdapter(Context context, List<ParentListEn> familyList, ParentListPresenter parentListPresenter, int babyId, String babyName, boolean currtentIsMast) {
    mContext = context;
    this.parentListPresenter = parentListPresenter;
    setData(familyList, babyId, babyName, currtentIsMast);
  }

  /**
   * Keeps the caller's list reference without copying it, so later edits to that list show up on
   * the next bind.
   */
  public void setData(List<ParentListEn> familyList, int babyId, String babyName, boolean currtentIsMast){
    this.familyList=familyList;
    this.babyId=babyId;
    this.babyName=babyName;
    this.isCurMast=currtentIsMast;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_parent_info, null);
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  /**
   * Marks only the entry at position as main admin and clears IsMast on every other entry; with
   * three entries and position 1, entries 0 and 2 end false and entry 1 true. It also clears
   * isCurMast, so after the next bind no row shows the set-main and delete buttons.
   */
  public void setCurMast(int position){
    isCurMast=false;
    for(int i=0;i<familyList.size();i++){
      if (position==i){
        familyList.get(i).IsMast=true;
      }else{
        familyList.get(i).IsMast=false;
      }
    }
  }

  /**
   * 是否显示设为主管理员 IsMast是否是主管理员，isCurMast当前账户是否是主管理员
   **/
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;

    // Only the last row hides its bottom divider; the others set it visible again, because a
    // recycled holder keeps its previous visibility.
    if (position == familyList.size() - 1) {
      viewHolder.lineBottom.setVisibility(View.GONE);
    } else {
      viewHolder.lineBottom.setVisibility(View.VISIBLE);
    }

    viewHolder.tvName.setText(familyList.get(position).ParentNick);
    // Concatenating with an empty string passes text to setText, so a numeric PhoneNo is shown as
    // digits instead of being read as a resource id.
    viewHolder.tvPhone.setText(""+familyList.get(position).PhoneNo);

    String headUrl = OssUtil.getOssThumbHeadUrl(familyList.get(position).HeadUrl);
    // An empty thumbnail URL gets the nickname-based default avatar directly; otherwise that same
    // default is the placeholder while the image loads.
    if (TextUtils.isEmpty(headUrl)) {
      viewHolder.ivHead.setImageResource(HeadUtil.getNickSexId(familyList.get(position).ParentNick));
    } else {
      BitmapUtils.loadImage(headUrl, viewHolder.ivHead, mContext.getResources().getDrawable(HeadUtil.getNickSexId(familyList.get(position).ParentNick)));
    }

    // On the main-admin row the marker is shown and the action buttons are hidden but keep their
    // space. On other rows the marker is removed and the buttons show only when isCurMast is true.
    if (familyList.get(position).IsMast){
      viewHolder.ivMainPrent.setVisibility(View.VISIBLE);
      viewHolder.llMast.setVisibility(View.INVISIBLE);
    }else{
      if (isCurMast){
        viewHolder.llMast.setVisibility(View.VISIBLE);
      }else{
        viewHolder.llMast.setVisibility(View.INVISIBLE);
      }
      viewHolder.ivMainPrent.setVisibility(View.GONE);
    }
    //设为主管理员点击
    viewHolder.btnSetMast.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // position is the value captured at bind time; the listener is replaced on every bind, so
        // a rebound holder acts on its new row.
        String mast=mContext.getResources().getString(R.string.string_is_set_mast);
        String nick= String.format(mast, familyList.get(position).ParentNick);
        DialogUtils.createDoubtnDialog(mContext, nick, true, true,
                mContext.getString(R.string.string_yes), new OnDialogClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The presenter gets the row position plus the baby id and the member's
                    // ParentId, both as strings.
                    parentListPresenter.setMast(position,""+babyId,""+familyList.get(position).ParentId);
                  }
                }, mContext.getString(R.string.string_not), null);
      }
    });

    //删除家庭成员点击
      viewHolder.btnDeleteFamily.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String mast=mContext.getResources().getString(R.string.string_is_delete_family);
          // babyName and the member's nickname are joined with no separator and passed as the
          // single format argument.
          String nick= String.format(mast, babyName+familyList.get(position).ParentNick);
          DialogUtils.createDoubtnHasPhotoDialog(mContext,
                  familyList.get(position).ParentNick,familyList.get(position).HeadUrl, nick, true, true,
                  mContext.getString(R.string.string_delete), new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Removal sends the position, the entry's own Id, the baby id and the
                      // ParentId.
                      parentListPresenter.removeParent(position,""+familyList.get(position).Id,""+babyId,""+familyList.get(position).ParentId);
                    }
                  }, mContext.getString(R.string.string_cancel_delete_baby), null);
        }
      });
    }


  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return familyList!=null? familyList.size():0;
  }

  /**
   * The fields are filled by ButterKnife.bind in the constructor through the generated
   * ParentItemAdapter$ViewHolder_ViewBinding.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.iv_head) RoundedImageView ivHead;
    @BindView(R.id.iv_main_parent) ImageView ivMainPrent;
    @BindView(R.id.ll_mast) LinearLayout llMast;
    @BindView(R.id.btn_set_mast) TextView btnSetMast;
    @BindView(R.id.btn_delete_family) TextView btnDeleteFamily;
    @BindView(R.id.line_bottom) View lineBottom;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
