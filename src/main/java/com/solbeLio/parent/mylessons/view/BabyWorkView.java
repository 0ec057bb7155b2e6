/*
 * View contract that receives a subject list, a work list, or a failure message string for the
 * work list.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.parent.mylessons.model.Live_getWorkListEn;

import java.util.List;

/**
 * 作业结果 interface
 */
public interface BabyWorkView extends IMvpView {
   void  bindSubjectData(List<Live_getSubjectListEn> data);
   void  bindBabyData(List<Live_getWorkListEn> data);
   void  bindBabyDataFail(String msg);
}
