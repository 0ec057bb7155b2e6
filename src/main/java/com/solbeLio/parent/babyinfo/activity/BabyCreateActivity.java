/*
 * Form screen for creating a baby record: name, English name, birth date, sex, parent title and an
 * optional head photo. Text watchers keep the finish button enabled only while both name and
 * parent title hold text, and the name watcher cuts input to a weighted length limit. If a photo
 * was picked, finish first uploads it through the presenter; its setMyPhotoUrl callback stores the
 * returned address and then calls save. Without a new photo, save runs at once. On success an
 * event with the new baby id is posted and the app restarts at the login screen in a fresh task.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.model.NotifyBabyEvent;
import com.solbeLio.parent.babyinfo.presenter.BabyCreatePresenter;
import com.solbeLio.parent.babyinfo.view.BabyCreateView;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.adapter.AlertDialogNoCheckAdapter;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.ui.DayOfYearPickerDialog;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.TimeUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.activity.LoginActivity;
import com.solbeLio.parent.mylessons.model.BabyInfoEn;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: --创建宝贝
 */
public class BabyCreateActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener, BabyCreateView {
    /**
     * Values for type, telling onPopupWindowItemClick whether the open popup chooses sex or parent
     * title.
     */
    private static final int SEX = 0;
    private static final int NICK = 1;
    /**
     * true means boy. It is changed only in onPopupWindowItemClick, sent to createBaby and used to
     * pick the default head image.
     */
    private boolean sex = false;
    private String phoneNo = "";
    public static final String PHONENO = "phoneNo";
    public static final String CLASS_ID = "classId";
    public static final String SCHOOL_ID = "schoolId";

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    /**
     * 相册选择图片
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 0x01;
    /**
     * 相机拍摄图片
     */
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 0x02;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_english_name)
    EditText etEnglishName;
    @BindView(R.id.et_parent_call)
    EditText etParentCall;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_sex_boy)
    TextView tvSex;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    /**
     * Used to hide the soft keyboard before any click in addBaby is handled.
     */
    private InputMethodManager imm;
    /**
     * Set to SEX or NICK just before a popup is shown, and read when the user picks an item.
     */
    private int type;
    private ListView phoneListView;
    private View mPhonelist;
    /**
     * Built on the first head tap and reused afterwards, so its list and adapter are created only
     * once.
     */
    private Dialog mPhotoDialog;
    /**
     * Result of the latest album or camera pick; only the first entry's path is ever used.
     */
    private List<PhotoInfo> mResultList;
    private String mPhotoUrl = "";//上传照片返回地址
    /**
     * While true, a picked photo is waiting to be uploaded; setMyPhotoUrl clears it once the
     * uploaded address arrives.
     */
    private boolean isGetPhoto = false;//是否拿了照片
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.line_bottom)
    View lineBottom;

    /**
     * Holds the chosen birth date and gives the picker its starting date; it begins at the current
     * date and time.
     */
    private Calendar calendar;
    private boolean isSign;

    private int classId;

    private int schoolId;

    /**
     * Handles a tap in the photo-source dialog. It closes the dialog and opens the album or the
     * camera. On API 23 and later it first asks for storage permissions, plus camera permission
     * for the camera.
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The row text is read from the adapter's ViewHolder stored as the view's tag, so rows
            // are matched by label, not by position.
            String itemString = ((AlertDialogNoCheckAdapter.ViewHolder) view
                    .getTag()).tv.getText().toString();

            if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                mPhotoDialog.dismiss();
                // SDK_INT above LOLLIPOP_MR1 (API 22) means API 23 or later, where these
                // permissions are requested at runtime.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        // On denial the dialog stays closed and nothing is opened.
                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else
                    openAlbumSingle();
            } else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else
                    openCamera();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_baby);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        calendar = Calendar.getInstance();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_create_baby));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        // Shows the default head for the starting sex value, false, before any photo is chosen.
        ivHead.setImageResource(HeadUtil.getBabySexId(sex));
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Finish is enabled only when both name and parent title are non-empty; clearing
                // either field disables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(etParentCall.getText().toString().trim()))
                        btnFinish.setEnabled(true);
                    // If the text is over the weighted limit, the field is rewritten with the
                    // shortened text and the cursor moved to the end. That setText runs
                    // afterTextChanged again, but the second pass finds the text within the limit
                    // and stops.
                    String limitSubstring = getLimitSubstring(s.toString());
                    if (!TextUtils.isEmpty(limitSubstring)&&!limitSubstring.equals(s.toString())){
                        etName.setText(limitSubstring);
                        etName.setSelection(limitSubstring.length());
                    }
                } else
                    btnFinish.setEnabled(false);
            }
        });
        etParentCall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher: enabling also needs the name field to be non-empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(etName.getText().toString().trim()))
                        btnFinish.setEnabled(true);
                } else
                    btnFinish.setEnabled(false);
            }
        });
    }

    /**
     * Weighs each char by its UTF-8 size: 3 bytes count as 2 and anything else as 1. Once the
     * total passes 10 it shows a tip and cuts the string just before that char. For example, nine
     * ASCII letters followed by two 3-byte chars reach 11 at index 9, so the result keeps the nine
     * letters. Five 3-byte chars total exactly 10 and are kept whole.
     */
    private String getLimitSubstring(String inputStr) {
        int orignLen = inputStr.length();
        int resultLen = 0;
        for (int i = 0; i < orignLen; i++) {
            String s = inputStr.substring(i, i + 1);
            try {
                if (s.getBytes("utf-8").length == 3) {
                    resultLen += 2;
                } else
                    resultLen += 1;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (resultLen > 10) {
                ToastUtil.show(StringUtil.getStringRes(R.string.string_name_length_tip));
                inputStr = inputStr.substring(0, i);
                break;
            }
        }
        return inputStr;
    }

    /**
     * Package-visible field set in createPresenter; addBaby and save call it directly.
     */
    BabyCreatePresenter babyCreatePresenter;

    @Override
    protected BasePresenter createPresenter() {
        babyCreatePresenter = new BabyCreatePresenter(this, this);
        return babyCreatePresenter;
    }

    /**
     * Single click handler for six bound views. Taps that come too fast are dropped, and the
     * keyboard is hidden before the switch picks the action.
     */
    @OnClick({R.id.ll_parent_call, R.id.ll_sex, R.id.iv_left, R.id.ll_head, R.id.tv_birth, R.id.btn_finish})
    public void addBaby(View view) {
        if (FastClickUtil.isFastClick())
            return;
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.ll_head://宝贝头像
                // The dialog is built only when it does not exist yet; later taps just show it
                // again.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(BabyCreateActivity.this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(
                            photoMenuItems, BabyCreateActivity.this);
                    phoneListView.setAdapter(adapter);
                    phoneListView.setOnItemClickListener(phoneItemClickListener);
                    AlertDialog.Builder cb = new AlertDialog.Builder(BabyCreateActivity.this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist)
                            .create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.ll_parent_call://家长称谓
                // type must be set before the popup is shown, because the popup reports back
                // through onPopupWindowItemClick, which reads it.
                type = NICK;
                // this is passed twice: once as the context and once as the item-click listener.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.parent_text));
                selectParentPopupWindow.setToastTip("请选择家长");
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_sex://选择性别
                type = SEX;
                SelectParentPopupWindow selectSexPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.sex_text));
                selectSexPopupWindow.setToastTip("请选择性别");
                selectSexPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_left://返回
                // Goes through onBackPressed, so unsaved input brings up the confirm dialog.
                onBackPressed();
                break;
            case R.id.btn_finish:
                String name = etName.getText().toString().trim();
                String sexContent = tvSex.getText().toString().trim();
                String parentCall = etParentCall.getText().toString().trim();
                // An empty name gets its own message. The next check then catches a missing sex or
                // parent title, since its name test can no longer be true. Birth date is not
                // required.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_name));
                    break;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sexContent) || TextUtils.isEmpty(parentCall)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_info_lack));
                    break;
                }
                // With a picked photo, the upload comes first and save runs later from
                // setMyPhotoUrl. Without one, save runs now with mPhotoUrl, which may be empty or
                // hold an earlier upload's address.
                if (isGetPhoto) {
                    if (NetUtil.isNetConnected(this)) {
                        // Only the first picked photo is uploaded. When offline, nothing is sent
                        // and a toast is shown instead.
                        babyCreatePresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                    } else
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                } else
                    save();
                break;
            case R.id.tv_birth:
                // The picker opens at the date held in calendar, so reopening starts from the last
                // choice. The chosen date is written back and shown in a year, month, day pattern.
                new DayOfYearPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvBirth.setText(TimeUtils.getTime(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the form to the presenter. The name is trimmed, but English name and parent title go
     * as typed. Birth is the shown formatted text, or empty if no date was picked.
     */
    private void save() {
        babyCreatePresenter.createBaby(etName.getText().toString().trim(), etEnglishName.getText().toString(), tvBirth.getText().toString(), mPhotoUrl, sex, etParentCall.getText().toString());
    }

    /**
     * Opens single-image album selection. On success it stores the result, marks a photo as
     * waiting for upload, and after 300 ms shows it in the head view. The sex-based default image
     * is the placeholder. Failure is ignored.
     */
    private void openAlbumSingle() {
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                new Handler().postDelayed(new Runnable() {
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

    /**
     * Same flow as openAlbumSingle but for a camera shot, and the preview is shown at once with no
     * delay.
     */
    private void openCamera() {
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

    /**
     * Routes the popup's choice by type. For sex, the value becomes true only when data equals the
     * boy string. The default head is swapped only if no photo has been picked or uploaded.
     */
    @Override
    public void onPopupWindowItemClick(String data) {
        switch (type) {
            case SEX://性别
                tvSex.setText(data);
                if (data.equals(StringUtil.getStringRes(R.string.string_boy)))
                    sex = true;
                else
                    sex = false;
                if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl))
                    ivHead.setImageResource(HeadUtil.getBabySexId(sex));
                break;
            case NICK://家长称谓
                // Writing the parent title into the edit text also runs its watcher, which can
                // enable finish.
                etParentCall.setText(data);
                break;
        }
    }

    /**
     * Posts NotifyBabyEvent with the new id, then starts LoginActivity with NEW_TASK and
     * CLEAR_TASK, which clears every activity in the task, this one included.
     */
    @Override
    public void success(BabyInfoEn babyInfoEn) {
        EventBus.getDefault().post(new NotifyBabyEvent(1, babyInfoEn.BabyId));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Presenter callback carrying the uploaded photo's address; the body runs on the UI thread
     * through runOnUiThread. Clearing isGetPhoto first means a later finish reuses mPhotoUrl
     * rather than uploading again.
     */
    @Override
    public void setMyPhotoUrl(final String filePath) {
        runOnUiThread(new Runnable() {
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                // save is skipped once the activity is finishing.
                if (!isFinishing()) {
                    save();
                }
            }
        });
    }

    /**
     * True if anything differs from the blank form: a pending or uploaded photo, any text field,
     * boy chosen, or a birth date. Sex counts only when true, so choosing girl alone reports no
     * change.
     */
    private boolean hasChangeInfo() {
        String name = etName.getText().toString().trim();
        String englishName = etEnglishName.getText().toString().trim();
        String parentCall = etParentCall.getText().toString().trim();
        return isGetPhoto || !TextUtils.isEmpty(mPhotoUrl) || !TextUtils.isEmpty(name) || !TextUtils.isEmpty(englishName) || !TextUtils.isEmpty(parentCall) || sex || !TextUtils.isEmpty(tvBirth.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // With changes, a two-button dialog asks first: give up finishes the activity, and
        // continue has no listener. With no changes, back behaves as usual.
        if (hasChangeInfo())
            DialogUtils.createDoubtnDialog(this, StringUtil.getStringRes(R.string.string_create_baby_exit_tip),
                    true, true, StringUtil.getStringRes(R.string.string_giveup_create), new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, StringUtil.getStringRes(R.string.string_continue_create), null);
        else
            super.onBackPressed();
    }

    /**
     * Exposes the dialogControl field from the base activity through the BabyCreateView contract.
     */
    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
