/*
 * Lets the user enter a teacher's name, phone number and sex for the school and class given in the
 * intent, then posts them directly to the addTeacher API without a presenter. The back, confirm
 * and sex-selector taps go through teacherAdd, and the sex popup reports back via
 * onPopupWindowItemClick. A wait dialog is shown while the request runs. On success the page shows
 * a toast, posts NotifyClassEvent for the class and finishes. Leaving after entering any data asks
 * for confirmation first.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.model.NotifyClassEvent;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.http.retrofit.RequestBean;
import com.solbeLio.parent.base.http.retrofit.RxAppClient;
import com.solbeLio.parent.base.http.retrofit.RxResponse;
import com.solbeLio.parent.base.http.retrofit.RxSubscriber;
import com.solbeLio.parent.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加老师页
 *
 */
public class TeacherAddActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.et_teacher_phone)
    EditText etTeacherPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.line_bottom)
    View lineBottom;
    private InputMethodManager imm;
    /**
     * Both ids come from the intent, default to 0 when missing, and are sent with the request.
     */
    private int schoolId;
    private int classId;
    /**
     * True only when the popup choice equals the boy string; it also counts as entered data in
     * hasChangeInfo.
     */
    private boolean sex = false;
    /**
     * Created in the request's onStart and dismissed in onCompleted.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_teacher);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        schoolId = getIntent().getIntExtra("SchoolId", 0);
        classId = getIntent().getIntExtra("ClassId", 0);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_teacher));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_sure));
        lineBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the request is sent here through addSubscription.
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_pop_sex})
    public void teacherAdd(View v) {
        // Taps inside the FastClickUtil window are dropped, so a double tap on confirm does not
        // add the teacher twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.iv_left:
                // Goes through the onBackPressed override, so the toolbar back button also asks
                // before discarding entered data.
                onBackPressed();
                break;
            case R.id.tv_right:         //确定
                // Blank checks use trimmed text, but the request receives the strings as typed.
                String teacherName = etTeacherName.getText().toString();
                String telPhone = etTeacherPhone.getText().toString();
                if (TextUtils.isEmpty(teacherName.trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_teacher_name));
                    return;
                } else if (TextUtils.isEmpty(telPhone.trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_teacher_phone));
                    return;
                }
                addTeacher(teacherName, telPhone, sex);
                break;
            case R.id.iv_pop_sex:       //性别选择框
                // Offers the sex_text entries; the choice comes back through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(
                        this,
                        this,
                        getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                selectParentPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    private void addTeacher(final String teacherName, final String telPhone, boolean sex) {
        //请求参数存入Map中
        HashMap<String, Object> postMap = new RequestBean().pastApiVersionMap("/teacher/live/addTeacher");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userName", teacherName);
        paramMap.put("phoneNo", telPhone);
        paramMap.put("sex", sex);
        paramMap.put("schoolId", schoolId);
        paramMap.put("classId", classId);
        //发起请求
        addSubscription(RxAppClient.retrofit().live_addTeacher(postMap, paramMap), new RxSubscriber(new ApiAbsCallback() {
            @Override
            public void onStart() {
                super.onStart();
                mAlertDialog = DialogUtils.createWaitDialog(TeacherAddActivity.this, true);
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                super.onSuccess(model, response);
                // The toast joins the entered name with the success text.
                ToastUtil.show(teacherName + StringUtil.getStringRes(R.string.string_add_teacher_success));
                // NotifyClassEvent carries classId, so listeners can refresh the class the teacher
                // was added to.
                EventBus.getDefault().post(new NotifyClassEvent(classId));    //通知刷新班级
                TeacherAddActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A server message is shown only when it is not empty.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the wait dialog once the request stream completes; the null check covers
                // the case where onStart never created it.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void onPopupWindowItemClick(String data) {
        tvSex.setText(data);
        // Any choice other than the boy string, for example the girl entry, leaves sex false.
        if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
            sex = true;
        } else {
            sex = false;
        }
    }

    private boolean hasChangeInfo() {
        String teacherName = etTeacherName.getText().toString().trim();
        String telPhone = etTeacherPhone.getText().toString().trim();
        // Any non-blank field or sex set to true counts as a change. For example, picking boy
        // alone counts, but picking girl alone does not, because sex stays false.
        return !TextUtils.isEmpty(teacherName)
                || !TextUtils.isEmpty(telPhone)
                || sex;
    }

    @Override
    public void onBackPressed() {
        if (hasChangeInfo()) {
            // The give-up button finishes the page; the continue button passes no listener.
            DialogUtils.createDoubtnDialog(this
                    , StringUtil.getStringRes(R.string.string_add_teacher_exit_tip)
                    , true
                    , true
                    , StringUtil.getStringRes(R.string.string_giveup_add)
                    , new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }
                    , StringUtil.getStringRes(R.string.string_continue_add)
                    , null);
        } else {
            super.onBackPressed();
        }
    }
}
