/*
 * Shows the fragment_home_baby_no_pass layout as a static page; initData loads nothing and binds
 * no views.
 */
package com.solbeLio.parent.main.fragment;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.BaseFragment;

public class FragmentNoPass extends BaseFragment{
    @Override
    public int initView() {
        return R.layout.fragment_home_baby_no_pass;
    }

    @Override
    public void initData() {

    }

}
