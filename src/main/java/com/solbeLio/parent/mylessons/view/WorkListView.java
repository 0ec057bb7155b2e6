/*
 * View contract that WorkListPresenter fills, and bindData also receives null when either fetch
 * fails.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.parent.mylessons.model.Live_getClassWorkListEn;

import java.util.List;

/**
 * work_list
 */
public interface WorkListView extends IMvpView {

   void  bindData(List<Live_getClassWorkListEn> data);
   void  bindBabyData(List<Live_getBabyWorkListEn> data);
}
