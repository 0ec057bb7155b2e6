/*
 * View contract that receives the list of children's submitted work.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.Live_getBabyWorkListEn;

import java.util.List;

/**
 * 已提交孩子列表
 */
public interface WorkBabyListView extends IMvpView {

   void  bindData(List<Live_getBabyWorkListEn> data);
}
