/*
 * Presenter lifecycle contract: attach a view first, then detach it when done.
 */
package com.solbeLio.parent.base.base;

/**
 * MVP的Mvp(模型-视图-Presenter）
 */
public interface IPresenter<V> {
    void attachView(V mvpView);
    void detachView();
}
