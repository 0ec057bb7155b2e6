/*
 * Shows a class contact list in a RecyclerView, mixing section titles (plain Strings), babies,
 * their parents and teachers in one caller-supplied list. getItemViewType picks a row type from
 * each element's runtime class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends the row to a per-type bind method. The Mast-teacher id and the isCurMast
 * flag are shared between setCurMastTeacherId and teacher binding, and teacher binding also
 * rewrites them. The mutators only change the list, so the caller must notify the RecyclerView
 * itself afterwards.
 */
package com.solbeLio.parent.babyinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.fragment.ClassFragment;
import com.solbeLio.parent.babyinfo.model.ClassContactEn;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.OssUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    public static final int TYPE_BABY = 10;
    public static final int TYPE_PARENT = 11;
    public static final int TYPE_TEACHER = 12;
    public static final int TYPE_TITLE = 13;

    private List<Object> mData;
    private OnMyClickListener onItemHeadClickListener;
    private OnMyClickListener onItemExpandListener;
    private OnMyClickListener myItemClickListener;
    private OnMyClickListener onItemExchangeListener;
    /**
     * Uid of the teacher shown as Mast; zero means not yet known, and teacher binding then trusts
     * each row's own IsMast flag.
     */
    private int CurMastTeacherId;
    /**
     * True when the logged-in user (Global.Uid) is the Mast teacher; only then do other teacher
     * rows show the exchange button.
     */
    private boolean isCurMast;
    /**
     * The initial flag holds until setCurMastTeacherId runs or the Mast teacher's row is bound,
     * and either of these recomputes it.
     */
    public ClassAdapter(boolean isCurMast) {
        this.isCurMast = isCurMast;
    }

    public void setOnItemExpandListener(OnMyClickListener onItemExpandListener) {
        this.onItemExpandListener = onItemExpandListener;
    }
    public void setMyItemClickListener(OnMyClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
    public void setOnItemHeadClickListener(OnMyClickListener onItemHeadClickListener) {
        this.onItemHeadClickListener = onItemHeadClickListener;
    }
    public void setOnItemExchangeListener(OnMyClickListener onItemExchangeListener) {
        this.onItemExchangeListener = onItemExchangeListener;
    }
    /**
     * Also recomputes isCurMast, e.g. id 7 with Global.Uid 7 gives true and any other Uid gives
     * false; rows already on screen keep the old state until rebound.
     */
    public void setCurMastTeacherId(int curMastTeacherId) {
        CurMastTeacherId = curMastTeacherId;
        if(CurMastTeacherId== Global.Uid){
            isCurMast = true;
        }else{
            isCurMast = false;
        }
    }
    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * after a notify.
     */
    public void setData(List<Object> data){
        mData = data;
    }
    /**
     * Creates the list on first use; a position outside 0..size makes add throw, the exception is
     * only printed and the list is left unchanged.
     */
    public void addObject(int position, Object object){
        try{
            if(mData==null){
                mData = new ArrayList<>();
            }
            mData.add(position,object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Inserts the whole list at position, keeping its order, with the same lazy creation and
     * printed-only failures as addObject.
     */
    public void addObjectList(int position, List<Object> object){
        try{
            if(mData==null){
                mData = new ArrayList<>();
            }
            mData.addAll(position, object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void remove(int position){
        try{
            // The size check skips positions past the end; a negative position still throws and is
            // only printed.
            if(mData!=null && mData.size()>position)
                mData.remove(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * No guard here: a null list or a bad index throws to the caller.
     */
    public Object getItem(int position){
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_BABY:
                // Each root view gets full-width, wrap-height params, replacing whatever params it
                // was inflated with.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_baby,parent,false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ViewHolderBaby(view);
                break;
            case TYPE_PARENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_parent,parent,false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder =new ViewHolderParent(view);
                break;
            case TYPE_TEACHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_teacher,parent,false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder =new ViewHolderTeacher(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_lettter,parent,false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder =new ViewHolderTitle(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding (a wrong cast, a null field) is printed, which leaves that
        // row partly bound rather than stopping the list.
        try{
            int viewType = getItemViewType(position);
            switch (viewType){
                case TYPE_BABY:
                    onBindBabyViewHolder(holder,position);
                    break;
                case TYPE_PARENT:
                    onBindParentViewHolder(holder,position);
                    break;
                case TYPE_TEACHER:
                    onBindTeacherViewHolder(holder,position);
                    break;
                case TYPE_TITLE:
                    onBindTitleViewHolder(holder,position);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list never set counts as empty, so an adapter without data shows no rows.
        return mData==null?0:mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check lets the bind methods ask about neighbours at -1 or at size; those
        // positions, like elements of any other class, fall back to the base adapter's type, which
        // matches none of the type codes.
        if(mData!=null && position>=0 && position<mData.size()){
            Object object = mData.get(position);
            if(object instanceof ClassContactEn.BabyiesEn){
                return TYPE_BABY;
            }else if(object instanceof ClassContactEn.BabyiesEn.ParentListEn) {
                return TYPE_PARENT;
            }else if(object instanceof ClassContactEn.TeacheresEn) {
                return TYPE_TEACHER;
            }else if(object instanceof String) {
                return TYPE_TITLE;
            }
        }
        return super.getItemViewType(position);
    }

    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
        String title = (String) mData.get(position);
        viewHolder.tvName.setText(title);
    }

    /**
     * Besides filling the row, this keeps the shared Mast state in step, so the order in which
     * teacher rows are bound matters.
     */
    public void onBindTeacherViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderTeacher viewHolder = (ViewHolderTeacher) holder;
        final ClassContactEn.TeacheresEn contactTeacherEN = (ClassContactEn.TeacheresEn) mData.get(position);
        viewHolder.tvName.setText(""+contactTeacherEN.UserName);
        // Once the Mast id is known it overrides the flag stored on every teacher object; e.g.
        // with id 5, the row with Uid 5 gets IsMast true and all others false, and isCurMast
        // becomes true only if Global.Uid is also 5.
        if(CurMastTeacherId>0){
            if(CurMastTeacherId!=contactTeacherEN.Uid){
                contactTeacherEN.IsMast = false;
            }else{
                contactTeacherEN.IsMast = true;
                if(contactTeacherEN.Uid==Global.Uid){
                    isCurMast = true;
                }else{
                    isCurMast = false;
                }
            }
        }
        if (contactTeacherEN.IsMast){
            viewHolder.tvMast.setVisibility(View.VISIBLE);
            viewHolder.btnExchangeMast.setVisibility(View.INVISIBLE);
            // Records this row as Mast, so with no id set the first bound teacher flagged IsMast
            // fixes the id for later rows.
            CurMastTeacherId = contactTeacherEN.Uid;
        }else{
            viewHolder.tvMast.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space, so names stay aligned whether
            // or not the button shows.
            if(isCurMast){
                viewHolder.btnExchangeMast.setVisibility(View.VISIBLE);
            }else{
                viewHolder.btnExchangeMast.setVisibility(View.INVISIBLE);
            }

        }
        // No fast-click guard on the exchange button; it passes the position captured at bind time
        // together with the teacher object.
        viewHolder.btnExchangeMast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemExchangeListener!=null){
                    onItemExchangeListener.onClick(v,position,contactTeacherEN);
                }
            }
        });
        String url = OssUtil.getOssThumbHeadUrl(contactTeacherEN.HeadUrl);
        // An empty thumbnail URL falls back to the app logo; otherwise ImageLoader loads the URL
        // into the head view.
        if(TextUtils.isEmpty(url)){
            viewHolder.ivHead.setImageResource(R.drawable.ic_login_logo);
        }else{
            ImageLoader.getInstance().displayImage(url,viewHolder.ivHead);
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head and row listeners skip taps that FastClickUtil reports as too quick, so
                // a double tap fires once.
                if(onItemHeadClickListener!=null && !FastClickUtil.isFastClick()){
                    onItemHeadClickListener.onClick(v,position,contactTeacherEN);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myItemClickListener!=null && !FastClickUtil.isFastClick()){
                    myItemClickListener.onClick(v,position,contactTeacherEN);
                }
            }
        });
        // The divider is hidden before a section title and on the last row; the second test covers
        // the last row, where position+1 gives no type code.
        if(getItemViewType(position+1)==TYPE_TITLE || position+1==getItemCount()){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    public void onBindBabyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBaby viewHolder = (ViewHolderBaby) holder;
        final ClassContactEn.BabyiesEn contactBabyEN = (ClassContactEn.BabyiesEn) mData.get(position);
        viewHolder.tvName.setText(contactBabyEN.BabyName);
        // A null parent list counts as zero, e.g. two parents show "2个家长".
        viewHolder.tvCount.setText((contactBabyEN.ParentList==null?0:contactBabyEN.ParentList.size())+"个家长");
        // A seat number of "0" or a null SeatNumber is shown as blank.
        if (contactBabyEN.SeatNumber != null && !contactBabyEN.SeatNumber.equals("0")) {
            viewHolder.tvNum.setText(contactBabyEN.SeatNumber + "");
        }else{
            viewHolder.tvNum.setText("");
        }
        String url = OssUtil.getOssThumbHeadUrl(contactBabyEN.HeadUrl);
        if(TextUtils.isEmpty(url)){
            // Without a photo the default image comes from HeadUtil.getBabySexId(false).
            viewHolder.ivHead.setImageResource(HeadUtil.getBabySexId(false));
        }else{
            ImageLoader.getInstance().displayImage(url,viewHolder.ivHead);
        }
        // Tapping the baby row and tapping its head both go to the head listener with the baby
        // object.
        viewHolder.llBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FastClickUtil.isFastClick()){
                    if(onItemHeadClickListener!=null){
                        onItemHeadClickListener.onClick(v,position,contactBabyEN);
                    }
                }
            }
        });
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FastClickUtil.isFastClick() ){
                    if(onItemHeadClickListener!=null){
                        onItemHeadClickListener.onClick(v,position,contactBabyEN);
                    }
                }
            }
        });
        // The top spacer is hidden right under a section title; at position 0 the neighbour lookup
        // gives no type code, so the spacer shows.
        if(getItemViewType(position-1)==TYPE_TITLE){
            viewHolder.top.setVisibility(View.GONE);
        }else{
            viewHolder.top.setVisibility(View.VISIBLE);
        }
    }

    public void onBindParentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderParent viewHolder = (ViewHolderParent) holder;
        final ClassContactEn.BabyiesEn.ParentListEn contactParentEN = (ClassContactEn.BabyiesEn.ParentListEn) mData.get(position);
        // Baby name and nickname are joined with no separator, e.g. "Amy" and "Mom" give "AmyMom";
        // a null babyListEn throws, and onBindViewHolder only prints it.
        viewHolder.tvName.setText(contactParentEN.babyListEn.BabyName+contactParentEN.NickName);
        String url = OssUtil.getOssThumbHeadUrl(contactParentEN.HeadUrl);
        if(TextUtils.isEmpty(url)){
            // Without a photo the default image is chosen from the nickname by
            // HeadUtil.getNickSexId.
            viewHolder.ivHead.setImageResource(HeadUtil.getNickSexId(contactParentEN.NickName));
        }else{
            ImageLoader.getInstance().displayImage(url,viewHolder.ivHead);
        }
        if(contactParentEN.IsMast){
            viewHolder.ivMast.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivMast.setVisibility(View.INVISIBLE);
        }
        // The arrow shows only on rows flagged isExpand; an index above ClassFragment.ExpandIndex
        // shows the up arrow, e.g. index 3 with ExpandIndex 2 is up, while index 2 is down.
        if(contactParentEN.isExpand){
            if(contactParentEN.index> ClassFragment.ExpandIndex){
                viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_up);
            }else{
                viewHolder.ivExpand.setImageResource(R.drawable.ic_arrow_down);
            }
            viewHolder.ivExpand.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivExpand.setVisibility(View.INVISIBLE);
        }
        viewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemHeadClickListener!=null && !FastClickUtil.isFastClick()){
                    onItemHeadClickListener.onClick(v,position,contactParentEN);
                }
            }
        });
        // The expand listener has no fast-click guard, unlike the head and row listeners.
        viewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemExpandListener!=null){
                    onItemExpandListener.onClick(v,position,contactParentEN);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myItemClickListener!=null && !FastClickUtil.isFastClick() ){
                    myItemClickListener.onClick(v,position,contactParentEN);
                }
            }
        });

        // True when a next row exists; the divider is then hidden only when the next row starts
        // another baby, and on the last row it is always hidden.
        if(position+1<=getItemCount()-1){

            if(getItemViewType(position+1)==TYPE_BABY){
                viewHolder.line.setVisibility(View.GONE);
            }else{
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.line.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for section title rows; like the other holders it looks up its child views once, when
     * the view is inflated.
     */
    public static class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView tvName;
        public ViewHolderTitle(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holder for teacher rows: head, name, Mast label, exchange button and divider.
     */
    public static class ViewHolderTeacher extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvMast;
        Button btnExchangeMast;
        View line;
        public ViewHolderTeacher(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMast = (TextView) itemView.findViewById(R.id.tv_mast);
            btnExchangeMast = (Button) itemView.findViewById(R.id.btn_exchangemast);
            line = (View) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Holder for parent rows; the Mast marker is iv_main_parent and the divider is v_line in this
     * layout.
     */
    public static class ViewHolderParent extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        ImageView ivExpand;
        ImageView ivMast;
        View line;
        public ViewHolderParent(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
            ivMast = (ImageView) itemView.findViewById(R.id.iv_main_parent);
            line = (View) itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Holder for baby rows; llBaby is the tap target for the whole baby entry and top is the
     * spacer hidden under titles.
     */
    public static class ViewHolderBaby extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvCount;
        TextView tvName;
        TextView tvNum;
        LinearLayout llBaby;
        View top;
        public ViewHolderBaby(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            llBaby = (LinearLayout) itemView.findViewById(R.id.ll_baby);
            top = (View) itemView.findViewById(R.id.v_top);
        }
    }
    
}
