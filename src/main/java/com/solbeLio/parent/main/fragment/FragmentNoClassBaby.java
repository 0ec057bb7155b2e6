/*
 * Shows a course menu for one child, taken from the fragment arguments or from setBabyEn, by
 * inflating one of two ViewStubs. If any OptionSwitch entry starts with "1", the with-hi layout is
 * used; otherwise the no-hi layout is used. Only one container is visible at a time, and switching
 * children can inflate the second stub as well. Clicks from both layouts share one handler that
 * opens the AR scan after a network check, the online course with the child's data, or the hi
 * course. onDestroyView clears the stub references so the next view inflates its own stubs.
 */
package com.solbeLio.parent.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.solbeLio.parent.R;
import com.solbeLio.parent.ar.ARLoadActivity;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.HiCourseActivity;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;

public class FragmentNoClassBaby extends BaseFragment implements View.OnClickListener {
    /**
     * Key under which create stores the child and initData reads it back.
     */
    private static final String BUNDLE_KEY_BABYEN = "babyEn";
    /**
     * Null means this stub has not been inflated for the current view. An inflated ViewStub leaves
     * the hierarchy, so it can be looked up and inflated only once per view.
     */
    ViewStub viewStubWithHi;
    ViewStub viewStubNoHi;
    //包含的线上课堂那一块的
    View llHiCourse;
    //开通的孩子
    View yHiCourse;
    /**
     * yScanQRCode and yOnlineCourse exist only after the with-hi stub is inflated.
     */
    View yScanQRCode;
    View yOnlineCourse;
    //不是开通的孩子
    View llNoHiCourse;
    //扫码上课
    View mScanQRCode;
    //点播上课
    View mOnlineCourse;

    private BabyEn mBabyEn;

    /**
     * The child goes into the arguments bundle rather than a field, so initData can read it after
     * the fragment is recreated.
     */
    public static FragmentNoClassBaby create(BabyEn babyEn) {
        FragmentNoClassBaby fragment = new FragmentNoClassBaby();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BABYEN, babyEn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null child is stored but triggers no refresh. refreshView also does nothing before a view
     * exists. This setter does not update the arguments, so a later initData replaces the value
     * with the one passed to create.
     */
    public void setBabyEn(BabyEn babyEn) {
        mBabyEn = babyEn;
        if (mBabyEn != null) {
            refreshView();
        }
    }

    @Override
    public int initView() {
        return R.layout.fragment_home_no_class_baby;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // refreshView returns early if getView() is still null at this point.
            mBabyEn = (BabyEn) bundle.getSerializable(BUNDLE_KEY_BABYEN);
            refreshView();
        }
    }

    private void refreshView() {
        if (null == mBabyEn || getView() == null) {
            return;
        }
        // Example: OptionSwitch ["0", "12"] gives true because "12" starts with "1". ["", "01"]
        // gives false. A null or empty list also gives false.
        boolean hasHi = false;
        if (null != mBabyEn.OptionSwitch && mBabyEn.OptionSwitch.size() > 0) {
            for (String mark : mBabyEn.OptionSwitch) {
                if (!TextUtils.isEmpty(mark) && mark.startsWith("1")) {
                    hasHi = true;
                    break;
                }
            }
        }
        if (hasHi) {
            // This block runs once per view: it finds the stub, inflates it, looks up the inflated
            // children and attaches this fragment as their click listener.
            if (viewStubWithHi == null) {
                viewStubWithHi = (ViewStub) getView().findViewById(R.id.vstub_with_hi_course);
                viewStubWithHi.inflate();
                llHiCourse = getView().findViewById(R.id.ll_hi_course);
                yHiCourse = getView().findViewById(R.id.hi_hi_course);
                yScanQRCode = getView().findViewById(R.id.hi_scan_qr_code);
                yOnlineCourse = getView().findViewById(R.id.hi_online_course);
                yHiCourse.setOnClickListener(this);
                yScanQRCode.setOnClickListener(this);
                yOnlineCourse.setOnClickListener(this);
            }
            llHiCourse.setVisibility(View.VISIBLE);
            // The other container is hidden only if its stub was inflated earlier, for example
            // when setBabyEn moves from a no-hi child to a with-hi child.
            if (llNoHiCourse != null) {
                llNoHiCourse.setVisibility(View.GONE);
            }
        } else {
            if (viewStubNoHi == null) {
                viewStubNoHi = (ViewStub) getView().findViewById(R.id.vstub_no_hi_course);
                viewStubNoHi.inflate();
                llNoHiCourse = getView().findViewById(R.id.ll_no_hi_course);
                mScanQRCode = getView().findViewById(R.id.no_hi_scan_qr_code);
                mOnlineCourse = getView().findViewById(R.id.no_hi_online_course);
                mScanQRCode.setOnClickListener(this);
                mOnlineCourse.setOnClickListener(this);
            }
            llNoHiCourse.setVisibility(View.VISIBLE);
            if (llHiCourse != null) {
                llHiCourse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, a recreated view would skip inflation and show or hide containers
        // that belong to the destroyed layout.
        viewStubWithHi = null;
        viewStubNoHi = null;
        llHiCourse = null;
        llNoHiCourse = null;
    }

    @Override
    public void onClick(View v) {
        // Ids from both layouts map to the same actions. Any exception, such as a null mBabyEn
        // after setBabyEn(null), is caught and printed.
        switch (v.getId()) {
            case R.id.no_hi_scan_qr_code:
            case R.id.hi_scan_qr_code:
                try {
                    if (!NetUtil.isNetConnected(getActivity())) {
                        ToastUtil.show(getString(R.string.no_network));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ARLoadActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.no_hi_online_course:
            case R.id.hi_online_course:
                try {
                    Intent intent = new Intent(getActivity(), OnlineCourseActivity.class);
                    // Sends the child's id, head URL and sex as separate extras and also sends the
                    // whole BabyEn.
                    intent.putExtra("babyId", mBabyEn.BabyId);
                    intent.putExtra("headUrl", mBabyEn.HeadUrl);
                    intent.putExtra("sex", mBabyEn.Sex);
                    intent.putExtra("BabyEn", mBabyEn);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This id exists only in the with-hi layout.
            case R.id.hi_hi_course:
                try {
                    Intent intent = new Intent(getActivity(), HiCourseActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            default:
                break;
        }
    }
}
