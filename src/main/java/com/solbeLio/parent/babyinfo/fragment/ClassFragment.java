/*
 * Shows one class's contact list, babies with their parents and teachers, in a pull-to-refresh
 * XRecyclerView. initData reads the ClassInfoEn argument, sets up the list and the ClassAdapter
 * listeners, and creates MyClassPresenter last. The presenter answers through the MyClassView
 * callbacks setClassContactList, onRefreshCompleted and exchangeMastTeacherSuccess. Reloads come
 * from pull-to-refresh and from a matching NotifyClassEvent. Tapping a parent row expands or
 * collapses that baby's parent group by inserting or removing entries from ExpandIndex onward in
 * the adapter's flat list.
 */
package com.solbeLio.parent.babyinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.activity.BabyInfoActivity;
import com.solbeLio.parent.babyinfo.adapter.ClassAdapter;
import com.solbeLio.parent.babyinfo.model.ClassContactEn;
import com.solbeLio.parent.babyinfo.model.NotifyClassEvent;
import com.solbeLio.parent.babyinfo.presenter.MyClassPresenter;
import com.solbeLio.parent.babyinfo.view.MyClassView;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnMyClickListener;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassFragment extends BaseFragment implements MyClassView {

  @BindView(R.id.tv_classcode)
  TextView tvClassCode;

  /**
   * Not annotated: initData looks it up through getView, so that method needs the fragment's view
   * to exist already.
   */
  XRecyclerView recyclerView;

  ClassAdapter mAdapter;

  ClassInfoEn classEn;

  MyClassPresenter presenter;

  @Override
  public int initView() {
    return R.layout.fragment_my_class;
  }

  @Override
  public void initData() {
    // The arguments must carry a ClassInfoEn under "ClassEn"; the adapter, the class code and the
    // presenter all read it.
    classEn = (ClassInfoEn) getArguments().getSerializable("ClassEn");

    recyclerView = (XRecyclerView) getView().findViewById(R.id.recyclerview_class);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setRefreshing(true);
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.setRefreshProgressStyle(22);
    recyclerView.setLoadingMoreProgressStyle(7);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // The null check covers refreshes that come before the presenter is created at the end of
        // initData.
        if (presenter != null) {
          presenter.initData(classEn.ClassId);
        }
      }

      @Override
      public void onLoadMore() {
      }
    });

    // ClassAdapter gets the class's IsMast flag at creation; exchangeMastTeacherSuccess later
    // updates the adapter through setCurMastTeacherId.
    mAdapter = new ClassAdapter(classEn.IsMast);
    recyclerView.setAdapter(mAdapter);
    tvClassCode.setText(classEn.ClassCode);

    mAdapter.setOnItemExpandListener(new OnMyClickListener() {
      @Override
      public void onClick(View v, int position, Object item) {
        try {
          // Fast repeated taps are dropped, and only parent entries can expand or collapse; any
          // exception from the toggle is printed, not thrown.
          if (!FastClickUtil.isFastClick() && item instanceof ClassContactEn.BabyiesEn.ParentListEn) {
            onExpandParentItem(v, position, item);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    mAdapter.setOnItemHeadClickListener(new OnMyClickListener() {
      @Override
      public void onClick(View v, int position, Object item) {
        try {
          if (!FastClickUtil.isFastClick()) {
            // Baby rows open BabyInfoActivity with the baby id and the class IsMast flag, but only
            // while the network is connected; teacher rows do nothing.
            if (item instanceof ClassContactEn.BabyiesEn) {
              if (NetUtil.isNetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), BabyInfoActivity.class);
                intent.putExtra("babyId", ((ClassContactEn.BabyiesEn) item).BabyId);
                intent.putExtra("IsMast",classEn.IsMast);
                startActivity(intent);
              } else {
                ToastUtil.show(getString(R.string.no_network_baby_info));
              }
            } else if (item instanceof ClassContactEn.TeacheresEn) {
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    mAdapter.setOnItemExchangeListener(new OnMyClickListener<ClassContactEn.TeacheresEn>() {
      @Override
      public void onClick(View v, int position, ClassContactEn.TeacheresEn item) {
        // The teacher exchange needs the presenter, which is asked to show the exchange dialog for
        // the chosen teacher.
        if (!FastClickUtil.isFastClick() && presenter != null) {
          int classId=classEn.ClassId;
          presenter.showExchangeMastTeacherDialog(classId,item.Uid,item.UserName);
        }
      }
    });
    // Created after all listeners are set; each listener that uses it checks for null first.
    presenter = new MyClassPresenter(this, classEn.ClassId);
  }

  /**
   * Flat-list toggle for a baby's parent group. Collapse applies when the tapped entry's index is
   * past ExpandIndex: with 4 parents and ExpandIndex 1, itemCount is 3, so a tap at position 10
   * removes positions 10, 9 and 8 and sets isExpand on the entry left at 7. Otherwise parents from
   * ExpandIndex to the end, here 3 entries, are inserted after position, with the last one flagged
   * isExpand and each linked back to the same babyListEn.
   */
  private void onExpandParentItem(View v, final int position, Object item) {
    try {
      ClassContactEn.BabyiesEn.ParentListEn parentEN = (ClassContactEn.BabyiesEn.ParentListEn) item;
      List<ClassContactEn.BabyiesEn.ParentListEn> parentENList = parentEN.babyListEn.ParentList;
      if (parentENList != null && parentENList.size() > 0) {
        if (parentEN.index > ExpandIndex) {
          int itemCount = parentENList.size() - ExpandIndex;
          int positionStart = position - itemCount;
          // Removing from the highest position downward leaves the lower positions that are still
          // to be removed unchanged.
          for (int i = 0; i < itemCount; i++) {
            mAdapter.remove(position - i);
          }
          ((ClassContactEn.BabyiesEn.ParentListEn) mAdapter.getItem(positionStart)).isExpand = true;
          mAdapter.notifyItemRangeRemoved(position + 1 - itemCount + 1, itemCount);
          mAdapter.notifyItemRangeChanged(positionStart + 1, mAdapter.getItemCount() + 1 - (positionStart + 1));
        } else {
          int itemCount = parentENList.size() - parentEN.index;
          parentEN.isExpand = false;
          int positionStart = position + 1;
          List<Object> addList = new ArrayList<>();
          for (int i = ExpandIndex; i < parentENList.size(); i++) {
            if (i == parentENList.size() - 1) {
              parentENList.get(i).isExpand = true;
            }
            parentENList.get(i).babyListEn = parentEN.babyListEn;
            addList.add(parentENList.get(i));
          }
          mAdapter.addObjectList(positionStart, addList);
          mAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
          mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getItemCount() + 1 - (position + 1));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public DialogControl getDialogControl() {
    return null;
  }

  @Override
  public Activity getContextActivity() {
    return getActivity();
  }

  @Override
  public void setClassContactList(List<Object> list) {
    if (mAdapter != null) {
      mAdapter.setData(list);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void exchangeMastTeacherSuccess(int teacherId) {
    // classEn.IsMast becomes true only when the new main teacher's id equals Global.Uid; the
    // adapter then gets the new id and redraws.
    if (classEn != null){
      if (teacherId !=Global.Uid){
        classEn.IsMast=false;
      }else{
        classEn.IsMast=true;
      }
    }
    if (mAdapter != null){
      mAdapter.setCurMastTeacherId(teacherId);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onRefreshCompleted() {
    if (recyclerView != null) {
      recyclerView.refreshComplete();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(NotifyClassEvent event) {
    if (event == null) {
      return;
    }
    // EventBus delivers this on the main thread; only an event whose babyId field equals ClassId
    // triggers a reload.
    if (event.babyId == classEn.ClassId && presenter != null) {
      presenter.initData(classEn.ClassId);
    }
  }
  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Number of leading parent entries a baby keeps in the list: expanding inserts the entries from
   * this index on, and collapsing removes all entries past it.
   */
  public static int ExpandIndex = 1;
}
