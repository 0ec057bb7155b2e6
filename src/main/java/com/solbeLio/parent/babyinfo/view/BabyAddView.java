package com.solbeLio.parent.babyinfo.view;

import com.solbeLio.parent.base.base.IMvpView;

/**
 * The add-a-baby chooser, as its presenter sees it.
 */
public interface BabyAddView extends IMvpView {
}
