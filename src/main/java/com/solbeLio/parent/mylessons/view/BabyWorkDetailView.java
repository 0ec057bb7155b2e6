/*
 * View contract that WorkDetailPresenter fills with the single work item it fetched.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.Live_getOneWorkInfoEn;

/**
 * 作业结果 interface
 */
public interface BabyWorkDetailView extends IMvpView {
   void  bindData(Live_getOneWorkInfoEn data);
}
