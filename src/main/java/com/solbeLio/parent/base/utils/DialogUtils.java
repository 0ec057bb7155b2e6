/*
 * Builds the app's dialogs from layout resources, all with the CustomDialog style. Most methods
 * create an AlertDialog, set its cancel rules, call show(), and only then put the inflated view
 * into the window. They return the visible dialog so the caller can dismiss it later. The button
 * handlers call the optional OnDialogClickListener first and then dismiss, so a null listener just
 * closes the dialog. createLoadingDialog and createBabyExamineDialog instead build a plain Dialog
 * with its content set up front and return it unshown, so the caller must call show().
 */
package com.solbeLio.parent.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.ui.RoundedImageView;

public class DialogUtils {
    /**
     * 创建无网络弹出框
     *
     * @param context
     * @return
     */
    public static AlertDialog createNoNetWorkDialog(Context context, String tip) {

        // Inflated with a null parent because the view is attached to the dialog window only after
        // show().
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_network, null);

        View llText = view.findViewById(R.id.ll_text);
        // The tip row is forced visible whatever the layout default is. The tip is set with no
        // empty check, so a null or empty tip leaves the row showing no text.
        llText.setVisibility(View.VISIBLE);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText(tip);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // Neither the back key nor an outside touch closes this dialog, so the caller must keep
        // the returned dialog and dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // show() comes first because AlertDialog installs its own layout into the window when it
        // is first shown. Calling setContentView afterwards replaces that layout with the custom
        // view; setting it earlier would be overwritten.
        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * Shows a view built by the caller in a dialog that the back key and outside touches cannot
     * close. The dialog is not returned and nothing here keeps a reference to it.
     */
    public static void showAlertDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Same show-then-setContentView order as createNoNetWorkDialog, for the same reason.
        dialog.show();
        window.setContentView(view);
    }


    public static Dialog createLoadingDialog(Context context) {

        View v = LayoutInflater.from(context).inflate(R.layout.progress_view, null);// 得到加载view
        // The dialog_view found inside the inflated tree, not the root v, is what becomes the
        // dialog content below.
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
// 使用ImageView显示动画
        LinearInterpolator interpolator = new LinearInterpolator();  //插值器
        // A linear interpolator keeps the rotation at constant speed instead of easing in and out.
        hyperspaceJumpAnimation.setInterpolator(interpolator);
        // The animation is attached to the image here, but this method never shows the dialog.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        Dialog loadingDialog = new Dialog(context, R.style.CustomDialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // A plain Dialog, unlike the AlertDialog builders, accepts its content before show().
        // MATCH_PARENT lets the layout fill the CustomDialog window.
        loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));// 设置布局
        // Returned unshown: the caller must call show() and later dismiss().
        return loadingDialog;
    }

    public static AlertDialog createDoubtnDialog(Context context,
                                                 String content,
                                                 boolean cancelable,
                                                 boolean canceledOnTouchOutside,
                                                 String sureStr,
                                                 OnDialogClickListener sureListener,
                                                 String cancleStr,
                                                 OnDialogClickListener cancleListener) {

        // Two-button confirm dialog. Declared final so the click handlers below can dismiss it.
        // The back key and outside touches follow the two flags, and cancelling that way calls
        // neither listener.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // TextUtils.isEmpty is true for both null and "", so either one keeps the text defined in
        // the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        // An empty label keeps the button's layout text; any other string replaces it.
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open. With a null
                // listener the button simply closes the dialog.
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same listener-then-dismiss order as the confirm button.
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        // Same show-then-setContentView order as createNoNetWorkDialog, so the custom view
        // replaces AlertDialog's own layout.
        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * 带头像的
     *
     * @param context
     * @param content
     * @param cancelable
     * @param canceledOnTouchOutside
     * @param sureStr
     * @param sureListener
     * @param cancleStr
     * @param cancleListener
     * @return
     */
    public static AlertDialog createDoubtnHasPhotoDialog(Context context,
                                                         String nick,
                                                         String headUrl,
                                                         String content,
                                                         boolean cancelable,
                                                         boolean canceledOnTouchOutside,
                                                         String sureStr,
                                                         OnDialogClickListener sureListener,
                                                         String cancleStr,
                                                         OnDialogClickListener cancleListener) {

        // Same two-button flow as createDoubtnDialog, plus an avatar. nick must be non-null,
        // because HeadUtil.getNickSexId calls equals on it in both branches below.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn_has_photo, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
        // With a URL, BitmapUtils loads it into the rounded image and is given the nickname's
        // default head drawable. With a null or empty URL, that default is set directly. For
        // example, nick "爷爷" with no URL shows ic_head_grandpa.
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(HeadUtil.getNickSexId(nick)));
        } else {
            imageView.setImageResource(HeadUtil.getNickSexId(nick));
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    public static AlertDialog createDoubtnTextDialog(Context context,
                                                     String content,
                                                     String tip,
                                                     boolean cancelable,
                                                     boolean canceledOnTouchOutside,
                                                     String sureStr,
                                                     OnDialogClickListener sureListener,
                                                     String cancleStr,
                                                     OnDialogClickListener cancleListener) {

        // Two-button dialog like createDoubtnDialog, with an extra tip line.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn_text, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        // An empty tip is set to GONE rather than INVISIBLE, so it takes no space. A non-empty tip
        // is made visible whatever the layout default is.
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        // The cancel flags come from the caller; cancelling by back key or outside touch calls
        // neither listener.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    public static AlertDialog createSingleDialog(Context context,
                                                 String content,
                                                 boolean cancelable,
                                                 boolean canceledOnTouchOutside,
                                                 String sureStr,
                                                 OnDialogClickListener sureListener) {

        // One-button version: only btn_sure is wired. It runs sureListener if one is set, then
        // dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        // A null sureListener makes this a plain close button.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * 带头像的
     *
     * @param context
     * @param content
     * @param cancelable
     * @param canceledOnTouchOutside
     * @param sureStr
     * @param sureListener
     * @return
     */
    public static AlertDialog createSingleHasPhotoDialog(Context context,
                                                         boolean sex,
                                                         String headUrl,
                                                         String content,
                                                         boolean cancelable,
                                                         boolean canceledOnTouchOutside,
                                                         String sureStr,
                                                         OnDialogClickListener sureListener) {

        // Single-button dialog whose default avatar is chosen by baby sex: true gives ic_head_boy,
        // false gives ic_head_girl.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_has_photo, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
        // The sex-based drawable is passed to BitmapUtils along with a non-empty URL, or set
        // directly when the URL is null or empty.
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(HeadUtil.getBabySexId(sex)));
        } else {
            imageView.setImageResource(HeadUtil.getBabySexId(sex));
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * 带头像的双参数的dialog
     *
     * @param context
     * @param sex
     * @param headUrl
     * @param content
     * @param cancelable
     * @param canceledOnTouchOutside
     * @param sureStr
     * @param sureListener
     * @param cancleStr
     * @param cancleListener
     * @return
     */
    public static AlertDialog createDoubtnSexHasPhotoDialog(Context context,
                                                            boolean sex,
                                                            String headUrl,
                                                            String content,
                                                            boolean cancelable,
                                                            boolean canceledOnTouchOutside,
                                                            String sureStr,
                                                            OnDialogClickListener sureListener,
                                                            String cancleStr,
                                                            OnDialogClickListener cancleListener) {

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();

        // Reuses the dialog_doubtn_has_photo layout from createDoubtnHasPhotoDialog, but takes the
        // default avatar from the baby's sex, so no nickname is needed.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn_has_photo, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_user_photo);
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(HeadUtil.getBabySexId(sex)));
        } else {
            imageView.setImageResource(HeadUtil.getBabySexId(sex));
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null cancleListener makes this button only dismiss.
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * 发送视屏时loading弹出框-- 等待中
     *
     * @return
     */
    public static AlertDialog createWaitDialog(Context context, boolean cancelable) {

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_load, null);
        // One flag drives both the back key and outside touches. Nothing in the view is filled in
        // or wired, so with cancelable false only the caller's dismiss() closes it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }


    /**
     * 宝宝审核弹出框
     *
     * @param context
     * @param headUrl
     * @param name
     * @param sureListener
     * @return
     */
    public static Dialog createBabyExamineDialog(final Context context,
                                                 String headUrl,
                                                 String name,
                                                 final OnDialogClickListener sureListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_examine, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
        // A plain Dialog with its content set before show(), returned unshown like the one from
        // createLoadingDialog. No cancel flags are set here, so the Dialog defaults apply.
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);// 创建自定义样式dialog
        RoundedImageView imageView = (RoundedImageView) v.findViewById(R.id.iv_user_photo);
        // headUrl goes to BitmapUtils without an empty check, with the app logo drawable as the
        // default image. name is shown exactly as given.
        BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(R.drawable.ic_login_logo));
        TextView tvText = (TextView) v.findViewById(R.id.tv_text);
        tvText.setText(name);

        // The ll_sure row is the only control wired: it runs sureListener if one is set, then
        // dismisses.
        LinearLayout llSure = (LinearLayout) v.findViewById(R.id.ll_sure);
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return dialog;
    }


    /**
     * 问题提醒弹出框
     *
     * @param context
     * @param content
     * @param leftContent
     * @param rightContent
     * @param listener
     * @return
     */
    public static Dialog createQuestionDialog(final Context context,
                                              String content,
                                              String leftContent,
                                              String rightContent,
                                              final OnDialogClickListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);

        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvNext = (TextView) v.findViewById(R.id.tv_next);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

        // Texts are set with no empty checks, so null or empty arguments clear the layout texts.
        tvContent.setText(content);
        // leftContent labels tv_next and rightContent labels tv_cancel.
        tvNext.setText(leftContent);
        tvCancel.setText(rightContent);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // Only tv_cancel reports to listener before dismissing. tv_next only dismisses.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // The back key and outside touches always close this dialog, and neither path calls
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(v);
        // Returned as Dialog although an AlertDialog was built; it is already showing.
        return dialog;
    }


    /**
     * 删除宝宝确认弹出框
     *
     * @param context
     * @param content1
     * @param content2
     * @param leftContent
     * @param rightContent
     * @param listener
     * @return
     */
    public static Dialog createDeleteBaby(final Context context,
                                          String content1,
                                          String content2,
                                          String leftContent,
                                          String rightContent,
                                          final OnDialogClickListener listener) {

        // Same control wiring as createQuestionDialog, with two content lines.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_delete_baby, null);

        TextView tvContent1 = (TextView) v.findViewById(R.id.tv_content1);
        TextView tvContent2 = (TextView) v.findViewById(R.id.tv_content2);
        TextView tvNext = (TextView) v.findViewById(R.id.tv_next);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        // An empty content2 hides its line with GONE, so only content1 shows. Setting its text
        // afterwards has no visible effect then.
        if (TextUtils.isEmpty(content2)) {
            tvContent2.setVisibility(View.GONE);
        }
        tvContent1.setText(content1);
        tvContent2.setText(content2);
        tvNext.setText(leftContent);
        tvCancel.setText(rightContent);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // tv_cancel, labelled with rightContent, runs listener and then dismisses; tv_next only
        // dismisses.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(v);
        return dialog;
    }

    /**
     * 修改图片的弹框
     *
     * @param context
     * @param currentProgress 当前进度
     * @param totalProgress   总进度
     * @return
     */
    public static Dialog createPhotoDialog(Context context, int currentProgress, int totalProgress, View view) {

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on when it was off.
        // After these two calls, both the back key and outside touches close the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 更新版本
     *
     * @param context
     * @return
     */
    public static Dialog createUpdateDialog(Context context, View view) {

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        dialog.show();
        // The flags are changed again after show() and these final values apply. The back key
        // closes the dialog and an outside touch does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        window.setContentView(view);
        return dialog;
    }
}
