/*
 * View contract for my-courses screens that receives a subject list and a class information list.
 */
package com.solbeLio.parent.mylessons.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.model.ClassInfoEn;
import com.solbeLio.parent.mylessons.model.Live_getSubjectListEn;

import java.util.List;

/**
 * 我的课程 interface
 */
public interface MyLessionView extends IMvpView {

   void  bindSubjectData(List<Live_getSubjectListEn> data);
   void  bindClassData(List<ClassInfoEn> data);
}
