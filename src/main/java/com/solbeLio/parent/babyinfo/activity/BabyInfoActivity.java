/*
 * Shows and edits the profile of one of the user's babies, with a horizontal strip of baby heads
 * for switching between them. onCreate asks BabyInfoPresenter for the baby list. getBabyHeadList
 * then picks the baby matching the "babyId" intent extra and requests its class details, which
 * getBabyInfo renders. Every handler reads the shown baby as model.get(position), so position,
 * isMast, parentExamineStatus and classId must be updated together whenever the selection or the
 * data changes. Saving a newly picked photo takes two steps: updatePhoto uploads it, and
 * setMyPhotoUrl then calls save.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.adapter.BabyHeadAdapter;
import com.solbeLio.parent.babyinfo.model.EventClickListener;
import com.solbeLio.parent.babyinfo.model.NotifyBabyEvent;
import com.solbeLio.parent.babyinfo.model.NotifyClassEvent;
import com.solbeLio.parent.babyinfo.presenter.BabyInfoPresenter;
import com.solbeLio.parent.babyinfo.view.BabyInfoView;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.adapter.AlertDialogNoCheckAdapter;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.model.BabyEn;
import com.solbeLio.parent.base.ui.DayOfYearPickerDialog;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.MaxLengthWatcher;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.TimeUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.main.activity.OnlineCourseActivity;
import com.solbeLio.parent.mylessons.model.GetBabyAndClassEn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 孩子信息
 */
public class BabyInfoActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener, BabyInfoView, MyItemClickListener, EventClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex_boy)
    TextView tvSexBoy;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_english_name)
    EditText etEnglishName;
    @BindView(R.id.tv_parent_call)
    EditText tvParentCall;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_bottom)
    View lineBottom;

    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_resent)
    TextView tvReSent;//重新发送

    @BindView(R.id.tv_wait_examine)
    TextView tvWaitExamine;//审核状态

    /**
     * Its displayed text also serves as state: the click handler compares it with
     * string_exit_class or string_cancel_join_class to decide whether to quit the class or cancel
     * the application.
     */
    @BindView(R.id.btn_quit_class)
    TextView btnQuitClass;//退出班级／取消申请

    /**
     * The click handler reads this text too: if it equals string_append_class the join screen
     * opens, and any other text (string_cancel_concern) starts the cancel-follow dialog.
     */
    @BindView(R.id.tv_add_class)
    TextView tvAddClass;//申请加入班级／取消关注

    @BindView(R.id.tv_save)
    TextView tvSave;//保存 再次申请关联宝宝

    @BindView(R.id.ll_baby_info)
    LinearLayout llBabyInfo;//宝宝信息

    @BindView(R.id.ll_wait_examine)
    LinearLayout llWaitExamine;//审核状态

    @BindView(R.id.ll_class)
    LinearLayout llClass;


    @BindView(R.id.ll_class_info)
    LinearLayout llClassInfo;

    /**
     * Holds the chosen birthday. showBabyInfo seeds it from BabyEn.Birthday, the date picker
     * writes to it, and it supplies the picker's initial year, month and day.
     */
    private Calendar calendar;
    private Dialog mPhotoDialog;
    private View mPhonelist;
    private ListView phoneListView;
    private static final int NICK = 1;
    private static final int SEX = 0;
    private String name, birth, nickName, parentNick;
    private boolean sex;
    /**
     * Head image URL of the shown baby, taken from BabyEn.HeadUrl. After an upload it is replaced
     * by the path from setMyPhotoUrl, and save sends it.
     */
    private String mPhotoUrl = "";
    private BabyHeadAdapter babyHeadAdapter;
    private BabyInfoPresenter babyInfoPresenter;
    /**
     * Photos returned by the album or camera; only the first entry is used. saveSuccess sets it
     * back to null so hasChangeInfo no longer counts a pending photo.
     */
    private List<PhotoInfo> mResultList;
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;
    /**
     * True from the moment a photo is picked until showBabyInfo or setMyPhotoUrl resets it; while
     * it is true, tapping save uploads the photo before calling save.
     */
    private boolean isGetPhoto = false;
    private InputMethodManager imm;
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;
    /**
     * Class id from the latest getBabyInfo reply; 0 means the baby is in no class. Quit,
     * cancel-join and re-send requests all send it.
     */
    private int classId;
    /**
     * Set only by failure(). Once true, the re-send button skips the teacherMap time check.
     */
    private boolean failure;
    /**
     * Set in parentExamimeStatus: 0 when the baby's BabyParentStatus is non-zero, which shows the
     * waiting layout, and 1 when the status is 0, which shows the editable form. tv_save and
     * onBackPressed branch on it.
     */
    private int parentExamineStatus;//家长审核宝宝状态
    private GetBabyAndClassEn babyAndClassEn;
    /**
     * Records which popup was opened last, 0 for sex and 1 for parent title, so
     * onPopupWindowItemClick knows which field to fill.
     */
    private int type;
    /**
     * Index of the shown baby in model; it starts at 0 and is changed by getBabyHeadList,
     * onItemClick and deleteSuccess.
     */
    private int position;
    /**
     * Latest list from the presenter; the same list reference is also stored in Global.BabyList.
     */
    private List<BabyEn> model;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field so handlers can call it directly. onCreate uses it
        // after super.onCreate, so it must exist by then.
        babyInfoPresenter = new BabyInfoPresenter(this, this);
        return babyInfoPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        calendar = Calendar.getInstance();
        // Views are configured before getBabyList starts the load, because its callback fills the
        // adapter and text fields.
        initView();
        babyInfoPresenter.getBabyList();
    }

    private void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_baby_info));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_add_baby));
        // One row laid out horizontally, so the baby heads scroll sideways in a single line.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setHasFixedSize(true);
        }

    }

    @OnClick({R.id.tv_add_class, R.id.ll_sex, R.id.tv_right, R.id.iv_left,
            R.id.ll_head, R.id.tv_birth, R.id.tv_parent_call, R.id.ll_parent_call, R.id.tv_save, R.id.tv_resent, R.id.btn_quit_class})
    public void addParent(View view) {
        // Taps that come too close together are ignored by FastClickUtil; every other tap hides
        // the soft keyboard before acting.
        if (!FastClickUtil.isFastClick()) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            switch (view.getId()) {
                case R.id.tv_right:
                    Intent intent = new Intent(this, BabyAddActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_head:
                    // The photo-source dialog is built once on first use and then reused on later
                    // taps.
                    if (mPhotoDialog == null) {
                        mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                        phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                        ArrayList<String> photoMenuItems = new ArrayList<>();
                        photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                        photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                        AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                        phoneListView.setAdapter(adapter);
                        phoneListView.setOnItemClickListener(phoneItemClickListener);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        mPhotoDialog = builder.setTitle(StringUtil.getStringRes(R.string.string_set_head))
                                .setView(mPhonelist).create();
                        mPhotoDialog.setCancelable(true);
                        mPhotoDialog.setCanceledOnTouchOutside(true);
                    }
                    mPhotoDialog.show();
                    break;
                case R.id.tv_save:
                    // While the baby awaits parent approval, the save button re-sends the
                    // association request instead of saving edits.
                    if (parentExamineStatus == 0) {
                        //再次申请
                        if (model != null && model.size() > 0) {
                            // parentMap keeps, per list index, the time of the last request. The
                            // first request is sent at once; later ones only when
                            // TimeUtils.getTimeSpace accepts the stored time, and otherwise a
                            // "don't repeat" toast appears.
                            if (parentMap.get(position) == null) {
                                parentMap.put(position, System.currentTimeMillis());
                                babyInfoPresenter.relevanceBaby(model.get(position).BabyId, model.get(position).ParentNick,
                                        model.get(position).ParentPhoneNo, model.get(position).HeadUrl,
                                        model.get(position).Sex);
                            } else {
                                if (TimeUtils.getTimeSpace(parentMap.get(position))) {
                                    parentMap.put(position, System.currentTimeMillis());

                                    babyInfoPresenter.relevanceBaby(model.get(position).BabyId, model.get(position).ParentNick,
                                            model.get(position).ParentPhoneNo, model.get(position).HeadUrl,
                                            model.get(position).Sex);
                                } else {
                                    ToastUtil.show(R.string.string_not_repeat_send);
                                }
                            }
                        }
                    } else {//保存宝宝信息
                        // Saving needs a change (hasChangeInfo) and both a name and a parent title
                        // (isNull returns false). isNull also copies the trimmed field values that
                        // save sends.
                        if (!hasChangeInfo()) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_no_update));
                        } else
                            if (!isNull()) {
                                // A picked photo is uploaded first; setMyPhotoUrl then calls save
                                // with the uploaded path. If the network is down, nothing is sent.
                                if (isGetPhoto) {
                                    if (NetUtil.isNetConnected(this)) {
                                        if (mResultList != null && mResultList.size() > 0) {
                                            babyInfoPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                                        }
                                    } else {
                                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                                    }
                                } else {
                                    save();
                                }
                            }
                    }
                    break;
                case R.id.tv_resent://重新发送
                    // Class re-sends use the same per-index time check as parentMap, but keyed in
                    // teacherMap.
                    if (!failure) {//重新发送
                        if (teacherMap.get(position) == null) {
                            teacherMap.put(position, System.currentTimeMillis());
                            babyInfoPresenter.againClassExamine(model.get(position).BabyId + "", classId + "");
                        } else {
                            if (TimeUtils.getTimeSpace(teacherMap.get(position))) {
                                teacherMap.put(position, System.currentTimeMillis());
                                babyInfoPresenter.againClassExamine(model.get(position).BabyId + "", classId + "");
                            } else {
                                ToastUtil.show(R.string.string_not_repeat_send);
                            }
                        }
                    } else {
                        // After a failure() callback the time check is skipped, and the request is
                        // sent on every tap.
                        babyInfoPresenter.againClassExamine(model.get(position).BabyId + "", classId + "");
                    }
                    break;
                case R.id.iv_left:
                    onBackPressed();
                    break;
                case R.id.tv_add_class:
                    // The join screen gets the baby's id, its whole BabyEn, its head URL and sex,
                    // plus type 1.
                    if (tvAddClass.getText().toString().equals(getString(R.string.string_append_class))) {//申请加入班级
                        Intent intent1 = new Intent(this, OnlineCourseActivity.class);
                        intent1.putExtra("babyId", model.get(position).BabyId);
                        intent1.putExtra("BabyEn", model.get(position));
                        intent1.putExtra("headUrl", model.get(position).HeadUrl);
                        intent1.putExtra("sex", model.get(position).Sex);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                    } else {
                        //取消关注
                        onClick(0, 0, 0);
                    }
                    break;
                case R.id.btn_quit_class:
                    if (btnQuitClass.getText().toString().equals(StringUtil.getStringRes(R.string.string_exit_class))) {//退出班级
                        // Quitting happens only after the user confirms; the dialog text adds the
                        // class name shown on screen.
                        DialogUtils.createDoubtnDialog(this, getString(R.string.string_quit_class) + tvClassName.getText().toString(), true, true, getString(R.string.string_sure), new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                //退出班级
                                babyInfoPresenter.quitClass(model.get(position).BabyId, classId);
                            }
                        }, getString(R.string.string_cancel), null);
                    } else if (btnQuitClass.getText().toString().equals(StringUtil.getStringRes(R.string.string_cancel_join_class))) {//取消加入
                        String mast = getString(R.string.string_cancel_apply_class);
                        // The class nick name from the last getBabyInfo reply is put into the
                        // format string of string_cancel_apply_class.
                        String nick = String.format(mast, babyAndClassEn.ClassInfo.ClassNick);
                        DialogUtils.createDoubtnSexHasPhotoDialog(this, model.get(position).Sex, mPhotoUrl, nick, true, true, getString(R.string.string_sure), new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消加入班级
                                babyInfoPresenter.unJoinClass(classId, model.get(position).BabyId, position);
                            }
                        }, getString(R.string.string_cancel), null);
                    }
                    break;
                case R.id.tv_birth:
                    // The picker opens at the date in calendar; the chosen date is written back to
                    // it, so the next opening starts there too.
                    DayOfYearPickerDialog dayOfYearPickerDialog = new DayOfYearPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            tvBirth.setText(TimeUtils.getTime(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                            .get(Calendar.DAY_OF_MONTH));
                    dayOfYearPickerDialog.show();
                    break;
                case R.id.ll_sex://性别
                    // type has to be set before the popup opens, because onPopupWindowItemClick
                    // reads it on selection.
                    type = 0;
                    SelectParentPopupWindow selectSexPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.sex_text));
                    selectSexPopupWindow.setToastTip("请选择性别");
                    selectSexPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.ll_parent_call://家长称谓
                    type = 1;
                    SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.parent_text));
                    selectParentPopupWindow.setToastTip("请选择家长");
                    selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 孩子名字、家长称谓是否没填写
     *
     * @return
     */
    private boolean isNull() {
        // Returns true when the baby name or the parent title is empty, and shows a toast for the
        // first missing one (name is checked first). The trimmed name, birthday, English name and
        // parent title are stored in fields on every call, which save relies on.
        boolean result = true;
        name = etName.getText().toString().trim();
        birth = tvBirth.getText().toString().trim();
        nickName = etEnglishName.getText().toString().trim();
        parentNick = tvParentCall.getText().toString().trim();
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_name));
        } else if (TextUtils.isEmpty(parentNick.trim())) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_parent_nick));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Sends the values stored by the last isNull call together with sex (set in hasChangeInfo or
     * the popup) and mPhotoUrl, so it must run after those.
     */
    private void save() {
        babyInfoPresenter.saveBabyInfo(model.get(position).BabyId + "", name, birth, nickName, parentNick, sex, mPhotoUrl);
    }

    @Override
    public void getBabyHeadList(List<BabyEn> model) {
        // An empty or null list clears the global list, posts a NotifyBabyEvent with id 0 and
        // closes the screen.
        if (model != null && model.size() > 0) {
            this.model = model;
            Global.BabyList = model;
            // Selects the baby whose BabyId equals the "babyId" extra; if none matches, position
            // keeps its previous value, which is 0 on first load.
            for (int i = 0; i < model.size(); i++) {
                if (getIntent().getIntExtra("babyId", 0) == model.get(i).BabyId) {
                    position = i;
                }
            }
            EventBus.getDefault().post(new NotifyBabyEvent(0, model.get(position).BabyId));
            isMast = model.get(position).IsMast;
            babyHeadAdapter = new BabyHeadAdapter(model, R.layout.grid_item_class_baby, position, 0);
            babyHeadAdapter.setOnItemClickListener(this);
            babyHeadAdapter.onClick(this);
            mRecyclerView.setAdapter(babyHeadAdapter);
            // With two or more babies the strip is shown. With one baby that is not awaiting
            // parent approval the strip is hidden and the bottom line shown; otherwise visibility
            // is left unchanged.
            if (babyHeadAdapter.getItemCount() > 1) {
                mRecyclerView.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.GONE);
            } else if (model.get(position).BabyParentStatus == 0) {
                mRecyclerView.setVisibility(View.GONE);
                lineBottom.setVisibility(View.VISIBLE);
            }
            // The form or waiting layout is chosen before class details are requested, because
            // getBabyInfo reads parentExamineStatus.
            parentExamimeStatus(position);
            babyInfoPresenter.getBabyInfo(model.get(position).BabyId);
        } else {
            Global.BabyList = null;
            EventBus.getDefault().post(new NotifyBabyEvent(0, 0));
            finish();
        }
    }

    private void showBabyInfo(int position) {
        // Fills the form from model.get(position) and drops any picked but unsaved photo. With no
        // thumbnail URL, the default head for the baby's sex is used.
        isGetPhoto = false;
        String headUrl = OssUtil.getOssThumbHeadUrl(model.get(position).HeadUrl);
        mPhotoUrl = model.get(position).HeadUrl;
        if (TextUtils.isEmpty(headUrl)) {
            ivHead.setImageResource(HeadUtil.getBabySexId(model.get(position).Sex));
        } else {
            BitmapUtils.loadImage(headUrl, ivHead, getResources().getDrawable(HeadUtil.getBabySexId(model.get(position).Sex)));
        }
        etName.setText(model.get(position).BabyName);
        tvBirth.setText(model.get(position).Birthday);
        String birthStr = tvBirth.getText().toString().trim();
        if (!TextUtils.isEmpty(birthStr)) {
            // The stored birthday is parsed into calendar so the date picker opens on it; -1 means
            // the text could not be parsed, and calendar is then left unchanged.
            long time = TimeUtils.formatDateStringToLong(birthStr);
            if (time != -1 && calendar != null) {
                calendar.setTimeInMillis(time);
            }
        }

        if (model.get(position).Sex) {
            tvSexBoy.setText("男");
        } else {
            tvSexBoy.setText("女");
        }
        tvParentCall.setText(model.get(position).ParentNick);
        etEnglishName.setText(model.get(position).NickName);
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new MaxLengthWatcher(10, etName, this));
    }

    @Override
    public void saveSuccess() {
        // Clearing the picked photos and reloading the list redraws the form from the saved server
        // data.
        mResultList = null;
        babyInfoPresenter.getBabyList();
    }

    @Override
    public void quitSuccess() {
        // Hides the class section, refreshes the class details and posts NotifyBabyEvent with code
        // 1 for the baby that left the class.
        llClass.setVisibility(View.GONE);
        babyInfoPresenter.getBabyInfo(model.get(position).BabyId);
        EventBus.getDefault().post(new NotifyBabyEvent(1, model.get(position).BabyId));

    }

    /**
     * Copied from the shown BabyEn's IsMast. When true, join and quit-class buttons are offered;
     * when false they stay hidden, and the cancel-follow button may appear.
     */
    private boolean isMast;

    @Override
    public void setMyPhotoUrl(final String filePath) {
        // The result can arrive off the main thread, so the view work is posted to it. The
        // uploaded path becomes mPhotoUrl before save, and nothing is saved if the screen is
        // finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                if (!isFinishing())
                    save();
            }
        });
    }

    @Override
    public void deleteSuccess() {
        // Moves position back one so it stays inside the smaller list, for example from 2 to 1
        // after a deletion in a three-baby list; index 0 stays 0. The reload may still change it
        // through the babyId match.
        if (position != 0) {
            position = position - 1;
        }
        babyInfoPresenter.getBabyList();
    }

    @Override
    public void getBabyInfo(GetBabyAndClassEn model) {
        // The reply is applied to the baby at the current position, whichever baby triggered the
        // request.
        babyAndClassEn = model;
        classId = model.ClassInfo.ClassId;
        // The shown baby's entry takes its class state, which the join screen checks.
        this.model.get(position).ClassId = classId;
        this.model.get(position).BabyClassStatus = model.ClassInfo.Status;
        // Visibility and button texts are rebuilt for each class status, and the texts of
        // tvAddClass and btnQuitClass then drive the click handler.
        if (classId == 0) {//未加入班级
            llClassInfo.setVisibility(View.GONE);
            llClass.setVisibility(View.GONE);
            if (isMast) {
                tvAddClass.setVisibility(View.VISIBLE);
                tvAddClass.setText(getString(R.string.string_append_class));
            } else {
                tvAddClass.setVisibility(View.GONE);
            }
            tvWaitExamine.setText("");
            tvClassName.setText("");
        } else {
            if (model.ClassInfo.Status == 2) {//申请中
                llClassInfo.setVisibility(View.VISIBLE);
                llClass.setVisibility(View.VISIBLE);
                tvReSent.setVisibility(View.VISIBLE);
                tvAddClass.setVisibility(View.GONE);
                tvClassName.setText(model.ClassInfo.ClassNick);
                tvWaitExamine.setText(getString(R.string.string_check_tip));
                btnQuitClass.setVisibility(View.VISIBLE);
                btnQuitClass.setText(getString(R.string.string_cancel_join_class));
            } else if (model.ClassInfo.Status == 1) {//未审核通过
                llClassInfo.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
                tvAddClass.setVisibility(View.VISIBLE);
                tvAddClass.setText(getString(R.string.string_append_class));
                btnQuitClass.setVisibility(View.GONE);
            } else if (model.ClassInfo.Status == 0) {//审核通过
                llClass.setVisibility(View.VISIBLE);
                llClassInfo.setVisibility(View.VISIBLE);
                tvReSent.setVisibility(View.GONE);
                tvAddClass.setVisibility(View.GONE);
                tvWaitExamine.setText("");
                tvClassName.setText(model.ClassInfo.ClassNick);
                if (isMast) {
                    btnQuitClass.setVisibility(View.VISIBLE);
                    btnQuitClass.setText(getString(R.string.string_exit_class));
                } else {
                    btnQuitClass.setVisibility(View.GONE);
                }
            }

        }
        //关注
        if (!isMast) {
            // A non-IsMast user whose only baby is past parent review sees tvAddClass relabelled
            // as cancel follow, whatever the class branches set earlier.
            if (parentExamineStatus != 0) {//孩子已通过家长审核
                if (babyHeadAdapter.getItemCount() == 1) {//只有一个孩子
                    tvAddClass.setVisibility(View.VISIBLE);
                    tvAddClass.setText(getString(R.string.string_cancel_concern));
                }
            }
        }
    }

    @Override
    public void failure() {
        failure = true;
    }

    @Override
    public void cancelApplyHandle(int position) {
        if (babyInfoPresenter != null && model != null && model.size() > 0) {
            babyInfoPresenter.getBabyInfo(model.get(position).BabyId);
        }
    }

    /**
     * 孩子信息 是否修改
     *
     * @return
     */
    private boolean hasChangeInfo() {
        // Compares the trimmed form fields with model.get(position). It returns false until the
        // list and a getBabyInfo reply have both arrived. As a side effect it sets sex from the
        // sex label.
        boolean result = false;
        if (model == null || model.size() == 0) {
            return result;
        }
        String name = etName.getText().toString().trim();
        String birth = tvBirth.getText().toString().trim();
        String englishName = etEnglishName.getText().toString().trim();
        String parentNick = tvParentCall.getText().toString().trim();
        if (tvSexBoy.getText().toString().equals(getString(R.string.string_boy))) {
            sex = true;
        } else {
            sex = false;
        }
        BabyEn babyEn = model.get(position);
        if (babyEn != null && babyAndClassEn != null) {
            // A newly picked photo counts as a change when its path differs from mPhotoUrl. For
            // example, typing "Tom " over a stored "Tom" trims to an equal name and counts as no
            // change.
            result = !name.equals(babyEn.BabyName) || !birth.equals(babyEn.Birthday) ||
                    ((mResultList != null && !TextUtils.equals(mPhotoUrl, mResultList.get(0).getPhotoPath())))
                    || !englishName.equals(babyEn.NickName) || sex != babyEn.Sex || !parentNick.equals(babyEn.ParentNick);
        }
        return result;
    }

    /**
     * 是否返回,家长审核
     */
    @Override
    public void onBackPressed() {
        // The waiting layout has no edits to lose, so back leaves at once; the form asks for
        // confirmation only when hasChangeInfo finds changes.
        if (parentExamineStatus == 0) {
            super.onBackPressed();
        } else {
            if (hasChangeInfo()) {
                DialogUtils.createDoubtnDialog(this, StringUtil.getStringRes(R.string.string_baby_info_exit_tip), true, true,
                        StringUtil.getStringRes(R.string.string_giveup_update), new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, StringUtil.getStringRes(R.string.string_continue_update), null);
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public DialogControl getDialogControl() {
        return this.dialogControl;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position and isMast must change before the layout and class details are refreshed, since
        // both read them.
        this.position = position;
        isMast = model.get(position).IsMast;
        babyHeadAdapter.setSelected(position);
        parentExamimeStatus(position);
        babyInfoPresenter.getBabyInfo(model.get(position).BabyId);
    }

    private void parentExamimeStatus(int position) {
        // A non-zero BabyParentStatus shows the waiting layout and turns the save button into a
        // re-send; otherwise the form is filled and the button saves.
        if (model.get(position).BabyParentStatus != 0) {
            parentExamineStatus = 0;
            llWaitExamine.setVisibility(View.VISIBLE);
            llBabyInfo.setVisibility(View.GONE);
            tvSave.setText(getString(R.string.string_again_send_examine));
        } else {
            showBabyInfo(position);
            parentExamineStatus = 1;
            llWaitExamine.setVisibility(View.GONE);
            llBabyInfo.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.string_save));
        }
    }

    /**
     * 性别／家长称谓选择
     */
    @Override
    public void onPopupWindowItemClick(String data) {
        // For sex, the default head is redrawn only when there is no picked photo and no stored
        // head URL, so a real photo is never replaced.
        switch (type) {
            case 0:
                tvSexBoy.setText(data);
                if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
                    sex = true;
                } else {
                    sex = false;
                }
                if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {
                    ivHead.setImageResource(HeadUtil.getBabySexId(sex));
                }
                break;
            case 1:
                tvParentCall.setText(data);
                break;
        }
    }

    private AdapterView.OnItemClickListener phoneItemClickListener =

            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The menu item is identified by its displayed text, not by its index.
                    String itemString = ((AlertDialogNoCheckAdapter.ViewHolder) view.getTag()).tv.getText().toString();
                    if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                        mPhotoDialog.dismiss();
                        // Runtime permission requests apply from API 23; older versions open the
                        // album directly.
                        if (Build.VERSION.SDK_INT > 22) {
                            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openAlbumSingle();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                                }
                            });
                        } else {
                            openAlbumSingle();
                        }
                    } else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                        mPhotoDialog.dismiss();
                        if (Build.VERSION.SDK_INT > 22) {
                            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openCamera();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                }
                            });
                        } else {
                            openCamera();
                        }
                    }
                }
            };

    private void openAlbumSingle() {
        // Only the first returned photo is shown. Loading waits 300 ms on a Handler bound to the
        // thread that delivers the result.
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getBabySexId(sex)));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });

    }

    private void openCamera() {
        // Same as the album result, but the image is loaded at once with no delay.
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getBabySexId(sex)));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyClassEvent event) {
        if (event != null && babyInfoPresenter != null) {
            babyInfoPresenter.getBabyInfo(event.babyId);
        }
    }

    /**
     * Time of the last re-send for each list index: parentMap for association requests, teacherMap
     * for class requests. They are keyed by index, not by BabyId.
     */
    private Map<Integer, Long> parentMap = new HashMap<>();
    private Map<Integer, Long> teacherMap = new HashMap<>();

    /**
     * @param position
     * @param parentExamineStatus 家长审核宝宝状态
     * @param eventId             0取消关注，其他取消申请
     */
    @Override
    public void onClick(final int position, int parentExamineStatus, final int eventId) {
        // Dialog texts depend on parentExamineStatus: 0 offers cancel follow with a no-messages
        // note, and 2 offers delete of a baby under review. The confirm button calls deleteBaby
        // when eventId is 0 and unApplyToBabyParent otherwise. The tv_add_class path passes index
        // 0, which is the only baby when that button says cancel follow.
        String message = null;
        String cancelDeleteString = null;
        String deleteString = null;
        String noReceiveString = null;
        if (parentExamineStatus == 0) {
            noReceiveString = getString(R.string.string_no_receive_message);
            message = getResources().getString(R.string.string_delete_baby);
            cancelDeleteString = getString(R.string.string_cancel_delete_baby);
            deleteString = getString(R.string.string_cancel_concern);
        } else if (parentExamineStatus == 2) {
            noReceiveString = "";
            message = getResources().getString(R.string.string_delete_examine_baby);
            cancelDeleteString = getString(R.string.string_cancel);
            deleteString = getString(R.string.string_sure);
        }
        String babyName = String.format(message, model.get(position).BabyName);
        DialogUtils.createDoubtnTextDialog(this, babyName,
                noReceiveString,
                true, true, deleteString, new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventId == 0) {//取消关注
                            babyInfoPresenter.deleteBaby(model.get(position).BabyId);
                        } else {
                            babyInfoPresenter.unApplyToBabyParent(model.get(position).BabyId, eventId);
                        }
                    }
                }, cancelDeleteString, null);

    }
}
