/*
 * View contract that receives a baby-work list and whether a photo exists.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.mylessons.model.NoWorkBabyListEn;

import java.util.List;

/**
 * 给打分
 */
public interface TakeGradeView extends IMvpView {

   void  initBabyWorkData(List<NoWorkBabyListEn> data);
   void  isHasPhoto(boolean isHasPhoto);
}
