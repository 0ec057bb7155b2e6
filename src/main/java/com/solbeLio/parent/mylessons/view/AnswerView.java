/*
 * View contract that receives a Live_getEvaListEn result and an updateMain signal.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.Live_getEvaListEn;

/**
 * 评语
 */
public interface AnswerView extends IMvpView {

   void  bindData(Live_getEvaListEn data);
   void  updateMain();
}
