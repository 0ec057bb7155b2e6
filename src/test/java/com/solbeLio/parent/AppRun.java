package com.solbeLio.parent;

import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.utils.SharePreferenceUtil;
import com.solbeLio.parent.server.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app against the backend replacement: each test starts from the
 * data file's state and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected Backend backend;

    @Before
    public void startFresh() throws Exception {
        backend = Backend.start();
        backend.reset();
        new SharePreferenceUtil();
        Global.Uid = 0;
        Global.BabyId = 0;
        Global.BabyList = null;
        Global.CurrentBaby = null;
        Global.setSn("");
        Global.setSession("");
    }
}
