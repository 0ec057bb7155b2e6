/*
 * Declares the view contract a presenter uses to hand a list of TypeInfoEn entries to the screen.
 */
package com.solbeLio.parent.monthgrowth.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.monthgrowth.ui.TypeInfoEn;

import java.util.List;

public interface IGrowValueView extends IMvpView{
    /**
     * 显示各类分的信息
     */
    void setBabyMonthGrowRep(List<TypeInfoEn> typeInfoEns);
}
