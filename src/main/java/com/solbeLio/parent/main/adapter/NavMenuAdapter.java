/*
 * Builds the navigation drawer's list. Position 0 is a header holding a horizontal list of babies,
 * and each entry of the menuG1 arrays follows as a menu row. Clicking a row hands its menu id to
 * the listener. setBabyList picks the selected baby and cuts the menu to two rows when there are
 * no babies. It also passes the babies to the header's BabyNavHeadAdapter once the header exists;
 * before that, onCreateViewHolder builds that adapter from the stored fields. Choosing a baby in
 * the header updates the Global baby fields and posts a NotifyMainBabyEvent on EventBus.
 */
package com.solbeLio.parent.main.adapter;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.main.model.NotifyMainBabyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.ViewHolder> implements MyItemClickListener {

    /**
     * Receives the clicked row's menu view id, not its index.
     */
    private OnMyClickListener<Integer> listener;
    private BabyNavHeadAdapter babyNavHeadAdapter;
    private RecyclerView babyRecyclerView;
    private List<BabyEn> model;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    int viewType_normal = 0;
    int viewType_head = 1;
    int viewType_line = 2;

    private Context context;

    /**
     * Index of the selected baby in model, handed to the header adapter as its selection.
     */
    private int position;

    private int count;
    private String headUrl;
    private String name;

    /**
     * Menu rows in display order. The id, icon and title arrays run in parallel and are always
     * replaced together, and the titles' length sets the item count.
     */
    int[] menuG1Ids = {
            R.id.nav_baby,
            R.id.nav_personal,
            R.id.nav_family,
            R.id.nav_version};
    int[] menuG1Icons = {
            R.drawable.ic_menu_baby,
            R.drawable.ic_menu_personal,
            R.drawable.ic_menu_family,
            R.drawable.ic_setting};
    String[] menuG1Titles = {
            "宝贝信息",
            "个人信息",
            "家庭成员",
            "设置",
    };

    int[] menuG2Ids = {R.id.nav_version};
    int[] menuG2Icons = {R.drawable.ic_setting};
    String[] menuG2Titles = {"设置",};

    public NavMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置宝贝信息
     *
     * @param model
     * @param drawerLayout
     */
    public void setBabyList(List<BabyEn> model, final DrawerLayout drawerLayout) {
        // The selected position is the last baby whose BabyId equals Global.BabyId; if none
        // matches, the previous position is kept while it is still within the list.
        if (model != null && model.size() > 0) {
            this.model = model;
            // An index left over from a longer list is reset before the match search. For example,
            // index 3 with a new two-baby list drops to 0 unless a later match sets it.
            if (this.position >= model.size()) {
                this.position = 0;
            }
            for (int i = 0; i < model.size(); i++) {
                if (Global.BabyId == model.get(i).BabyId) {
                    this.position = i;
                }
            }

            // Any baby list gets the full four-entry menu, whether or not the baby is in a class.
            menuG1Ids = new int[]{
                    R.id.nav_baby,
                    R.id.nav_personal,
                    R.id.nav_family,
                    R.id.nav_version};
            menuG1Icons = new int[]{
                    R.drawable.ic_menu_baby,
                    R.drawable.ic_menu_personal,
                    R.drawable.ic_menu_family,
                    R.drawable.ic_setting};
            menuG1Titles = new String[]{
                    "宝贝信息",
                    "个人信息",
                    "家庭成员",
                    "设置",
            };

        } else {
            // With no babies the menu keeps only the personal and settings rows, so the drawer has
            // three items. The empty list reaches only the header adapter; the stored model keeps
            // its earlier value.
            model = new ArrayList<>();
            menuG1Ids = new int[]{
                    R.id.nav_personal,
                    R.id.nav_version};
            menuG1Icons = new int[]{
                    R.drawable.ic_menu_personal,
                    R.drawable.ic_setting};
            menuG1Titles = new String[]{
                    "个人信息",
                    "设置",
            };
        }
        // When the header is not built yet, onCreateViewHolder later picks up the selection and
        // the stored model.
        if (babyNavHeadAdapter != null) {
            babyNavHeadAdapter.setSelected(position);
            babyNavHeadAdapter.setData(model);
        }
        if (babyRecyclerView != null) {
            // Setting the adapter again makes the header list lay out the new data.
            babyRecyclerView.setAdapter(babyNavHeadAdapter);
        }
        // Every touch on the drawer first locks it closed. It is unlocked again only by a move
        // below the baby list while the drawer is open at the start edge, so drags over the baby
        // list do not move the drawer.
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if(motionEvent.getY() > babyRecyclerView.getHeight()){
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                    }
                }
                // Returning false lets the touch go on to normal handling.
                return false;
            }
        });
        notifyDataSetChanged();
    }

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }


    public String getHeadUrl() {
        return headUrl;
    }


    public String getName() {
        return name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // The header holds the baby list view, and this adapter becomes its item-click listener,
        // so baby taps arrive in onItemClick. The header adapter is created only once and is
        // reused if the header is inflated again.
        if (viewType == viewType_head) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main_navigation, parent, false);
            babyRecyclerView = (RecyclerView) convertView.findViewById(R.id.xRecyclerView);

            //加载GridView布局
            GridLayoutManager gridManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);

            if (babyRecyclerView != null) {
                babyRecyclerView.setLayoutManager(gridManager);
                babyRecyclerView.setHasFixedSize(true);
            }

            if (model == null) {
                model = new ArrayList<>();
            }
            if (babyNavHeadAdapter == null) {
                babyNavHeadAdapter = new BabyNavHeadAdapter(model, R.layout.grid_item_head_baby, position);
            }
            babyNavHeadAdapter.setOnItemClickListener(this);
            babyRecyclerView.setAdapter(babyNavHeadAdapter);

            viewHolder = new ViewHolder(convertView, viewType);
        } else if (viewType == viewType_line) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nav_line, parent, false);
            viewHolder = new ViewHolder(convertView, viewType);
        } else {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nav_menu, parent, false);
            viewHolder = new ViewHolder(convertView, viewType);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // With four menu rows, position 0 is the header and positions 1 to 4 map to menu indexes 0
        // to 3.
        if (position == 0) {
            viewType = viewType_head;
        } else if (position == menuG1Icons.length + 1) {
            viewType = viewType_line;
        } else {
            viewType = viewType_normal;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == viewType_normal) {
            // position - 1 skips the header; for example, position 2 shows the second row's icon
            // and title.
            holder.ivIcon.setImageResource(menuG1Icons[position - 1]);
            holder.tvTitle.setText(menuG1Titles[position - 1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 限制快速点击
                    if (!FastClickUtil.isFastClick()) {
                        if (listener != null) {
                            // Passes the menu id, such as nav_family, which stays right for both
                            // the four-row and the two-row menu.
                            listener.onClick(v, position, menuG1Ids[position - 1]);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The separator type is never counted here, so only the header and the menu rows are
        // shown.
        return menuG1Titles.length + 1; //+1表示增加head
    }

    @Override
    public void onItemClick(View view, int position) {
        babyNavHeadAdapter.setSelected(position);
        if (model.get(position).ClassId > 0 && model.get(position).BabyClassStatus == 0) {
            menuG1Ids = new int[]{R.id.nav_baby, R.id.nav_personal, R.id.nav_family, R.id.nav_version};
            menuG1Titles = new String[]{"宝贝信息", "个人信息", "家庭成员", "设置"};
            menuG1Icons = new int[]{
                    R.drawable.ic_menu_baby,
                    R.drawable.ic_menu_personal,
                    R.drawable.ic_menu_family,
                    R.drawable.ic_setting};
        } else {
            menuG1Ids = new int[]{R.id.nav_baby, R.id.nav_personal, R.id.nav_family, R.id.nav_version};
            menuG1Titles = new String[]{"宝贝信息", "个人信息", "家庭成员", "设置"};
            menuG1Icons = new int[]{
                    R.drawable.ic_menu_baby,
                    R.drawable.ic_menu_personal,
                    R.drawable.ic_menu_family,
                    R.drawable.ic_setting};
        }

        // setBabyList later matches this BabyId to find the selected index.
        Global.BabyId = model.get(position).BabyId;
        Global.CurrentBaby = model.get(position);
        Global.IsMast = model.get(position).IsMast;

        // Subscribers of NotifyMainBabyEvent receive the newly chosen baby.
        EventBus.getDefault().post(new NotifyMainBabyEvent(model.get(position)));

        // Redraws the whole menu because the row count may have grown from two to four.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;

        /**
         * Separator rows have no icon or title, so their fields stay null.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != viewType_line) {
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_nav_menu_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_nav_menu_title);
            }

        }
    }
}
