/*
 * Event object carrying one BabyEn, stored by the constructor in a public field that can be
 * reassigned.
 */
package com.solbeLio.parent.main.model;

import com.solbeLio.parent.base.model.BabyEn;

/**
 * 刷新头部是否已选中宝贝
 */
public class NotifyMainBabyEvent {

    public BabyEn babyEn;



    public NotifyMainBabyEvent(BabyEn babyEn) {
        this.babyEn = babyEn;
    }
}
