/*
 * Pairs a baby id with an IqeqOssEN value in one event object; both fields are public and may be
 * reassigned after construction.
 */
package com.solbeLio.parent.mylessons.event;

import com.solbeLio.parent.base.model.IqeqOssEN;

/**
 * Describe:获取对应babyid的IqeqOssEN
 */
public class GetIqeqOssBaskEvent {
    public int babyId;
    public IqeqOssEN oss;

    public GetIqeqOssBaskEvent(int babyId, IqeqOssEN oss) {
        this.babyId = babyId;
        this.oss = oss;
    }
}
