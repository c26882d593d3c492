/*
 * Builds the app's pop-up dialogs, each from its own layout resource, and wires their titles,
 * texts, buttons and click actions. Every public method goes through createDialog, which pairs a
 * CustomDialog with a listener that looks up the layout's views and fills them once the dialog
 * reports its view as created. Most methods use null or a sentinel such as -1 or 0 to mean "keep
 * what the layout already has", and convenience overloads fill in default labels and colors before
 * delegating to a fuller variant. Some methods call show() themselves and others only return the
 * dialog, so the name alone does not say whether it is already on screen. The one piece of shared
 * state is the static progress background, which each loading dialog overwrites.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

public class CustomDialogUtils {

    /**
     * Background of the progress image in the most recently built loading dialog; each call to
     * showCommonLoadingDialog replaces it, so it refers only to the newest loading dialog, never
     * to earlier ones.
     */
    public static Drawable progressBg;

    /**
     * Fills a vertical two-button layout and turns off dismissal by tapping outside, but never
     * calls show(). A null title or label keeps the layout's text, and a color of -1 keeps the
     * layout's color. Because Color.WHITE is also -1 as an int, white cannot be requested through
     * these parameters. The second button is made visible only when secondButton is non-null;
     * otherwise it keeps whatever visibility the layout gives it.
     */
    public static CustomDialog showVerticalTextTowButtonDialog(BaseView view, String title,
                                                               String firstButton, String secondButton,
                                                               int firstTextColor, int secondTextColor,
                                                               View.OnClickListener firstListener,
                                                               View.OnClickListener secondListener) {
        // All view lookups happen inside this listener, not when createDialog returns, because the
        // views are only reachable through the dialog handed to the listener.
        CustomDialog dialog = createDialog(view.getContext(), dialogTmp -> {
            YzTextView firstBtn = (YzTextView) dialogTmp.findViewById(R.id.yztv_first_btn);
            YzTextView secondBtn;
            if (null != title) {
                YzTextView tv = (YzTextView) dialogTmp.findViewById(R.id.yztv_title);
                tv.setText(title);
            }

            if (null != firstButton) {
                firstBtn.setText(firstButton);
            }

            if (firstTextColor != -1) {
                firstBtn.setTextColor(firstTextColor);
            }

            // The second button is looked up even when secondButton is null, because its color and
            // listener may still be set below.
            secondBtn = (YzTextView) dialogTmp.findViewById(R.id.yztv_second_btn);
            if (secondButton != null) {
                secondBtn.setVisibility(View.VISIBLE);
                secondBtn.setText(secondButton);
            }

            if (secondTextColor != -1) {
                secondBtn.setTextColor(secondTextColor);
            }

            if (null != firstListener) {
                firstBtn.setOnClickListener(firstListener);
            }

            if (null != secondListener) {
                secondBtn.setOnClickListener(secondListener);
            }
        }, R.layout.dialog_vertical_text_button);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * Shows a titled list of plain strings. A tap on any row goes to onItemClickListener, which
     * receives the row position into items; the dialog does not dismiss itself. The width is set
     * to 90% of the screen before show(), e.g. a 1080 px wide screen gives (int)(1080 * 0.9) = 972
     * px.
     */
    public static CustomDialog showAlertDialog(final Context activity, final String title, final String[] items, final AdapterView.OnItemClickListener onItemClickListener) {
        CustomDialog dialog = createDialog(activity, dialogTmp -> {
            TextView textView = (TextView) dialogTmp.findViewById(R.id.tv_title);
            ListView listView = (ListView) dialogTmp.findViewById(R.id.list_view);
            textView.setText(title);
            listView.setAdapter(new ArrayAdapter<>(activity, R.layout.dialog_alert_list_item1, items));
            listView.setOnItemClickListener(onItemClickListener);
        }, R.layout.dialog_alert_layout1);
        if (dialog != null) {
            dialog.setWidth((int) (ScreenUtils.getScreenWidth(activity) * 0.9));
            dialog.show();
        }
        return dialog;
    }

    /**
     * Single construction point for every dialog here: it binds a layout id to a new CustomDialog
     * and registers the listener that fills that layout's views. Callers pass ids such as
     * R.id.tv_title, which must exist in the given layout, or the findViewById casts in the
     * listeners fail.
     */
    private static CustomDialog createDialog(Context context, CustomDialog.OnViewCreatedListener listener, int layoutId) {
        CustomDialog dialog = new CustomDialog(layoutId, context);
        dialog.setOnViewCreatedListener(listener);
        return dialog;
    }

    /**
     * One-button message dialog whose confirm button does nothing unless a listener is given. A
     * null title hides the title row, and a null content hides the content row. A textColor of 0
     * keeps the layout's color; unlike most methods here, -1 is not the sentinel. The dialog is
     * made non-cancelable, so the back key cannot close it, and it is returned without being
     * shown.
     */
    public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title, final CharSequence content, final String buttonText, final int textColor, final View.OnClickListener listener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_confirm, buttonText);
                dialog.setText(R.id.tv_content, content);
                dialog.setText(R.id.tv_title, title);
                TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                if (title == null) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                }
                if (content == null) {
                    dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
                }
                if (textColor != 0) {
                    tv_confirm.setTextColor(textColor);
                }
                if (listener != null) {
                    tv_confirm.setOnClickListener(listener);
                }
            }
        }, R.layout.dialog_text_single_button);
        // With cancel disabled, the only way out is the confirm listener; callers that pass a
        // listener should dismiss the dialog from it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static CustomDialog showTextSingleButtonDialog(Context activity, CharSequence title, CharSequence content, View.OnClickListener listener) {
        // Defaults the button to R.string.confirm and the color to orange_text_color, then
        // delegates to the full version.
        return showTextSingleButtonDialog(activity, title, content, activity.getString(R.string.confirm), activity.getResources().getColor(R.color.orange_text_color), listener);
    }

    public static CustomDialog showTextSingleButtonDialog(Context activity, CharSequence title, CharSequence content, String buttonText, View.OnClickListener listener) {
        return showTextSingleButtonDialog(activity, title, content, buttonText, activity.getResources().getColor(R.color.orange_text_color), listener);
    }

    public static CustomDialog showZhQuanExchangeDiamondSucceedDialog(FragmentActivity activity, CharSequence content, String buttonText, View.OnClickListener listener) {
        // Passes a null title, so the title row is hidden, and color 0, so the confirm button
        // keeps the layout's color.
        return showTextSingleButtonDialog(activity, null, content, buttonText, 0, listener);
    }

    /**
     * Long-text variant with explicit text sizes for the title and content, forwarded to
     * CustomDialog.setText. A contentGravity of -1 keeps the layout's gravity, and a textColor of
     * -1 keeps the layout's button color. It does not set cancelable or call show().
     */
    public static CustomDialog showLongTextSingleButtonDialog(final Context activity, final CharSequence title, final CharSequence content, final int titleSize, final int contentSize, final int contentGravity, final String buttonText, final int textColor, final View.OnClickListener listener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_confirm, buttonText);
                dialog.setText(R.id.tv_content, content, contentSize);
                LogUtils.i("ContentSize:" + contentSize);
                LogUtils.i("titleSize:" + titleSize);
                dialog.setText(R.id.tv_title, title, titleSize);
                TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
                // Gravity values are Gravity constants such as Gravity.CENTER; -1 is not one of
                // the values used for a real gravity, so it works as "unchanged".
                if (contentGravity != -1) {
                    tv_content.setGravity(contentGravity);
                }
                if (title == null) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

                }
                if (content == null) {
                    dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);

                }
                if (textColor != -1) {
                    tv_confirm.setTextColor(textColor);
                }
                if (listener != null) {
                    tv_confirm.setOnClickListener(listener);

                }
            }
        }, R.layout.dialog_long_text_single_button);
        return dialog;
    }

    /**
     * Passes 0 for both text sizes and -1 for gravity, so only the sizes go through setText's
     * handling of 0, while gravity stays as in the layout.
     */
    public static CustomDialog showLongTextSingleButtonDialog(final FragmentActivity activity, final CharSequence title, final CharSequence content, final String buttonText, final int textColor, final View.OnClickListener listener) {
        return showLongTextSingleButtonDialog(activity, title, content, 0, 0, -1, buttonText, textColor, listener);
    }

    public static CustomDialog showLongTextSingleButtonDialog(final FragmentActivity activity, final CharSequence title, final CharSequence content, final String buttonText, final View.OnClickListener listener) {
        return showLongTextSingleButtonDialog(activity, title, content, buttonText, activity.getResources().getColor(R.color.orange_text_color), listener);
    }

    /**
     * Same as the version below with autoShow set to true, so the dialog comes back already
     * showing.
     */
    public static CustomDialog showTextTwoButtonDialog(final Context activity, final CharSequence title, final CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final int leftColor, final int rightColor, final int res) {
        return showTextTwoButtonDialog(true, activity, title, content, leftButton, rightButton, leftListener, rightListener, leftColor, rightColor, res);
    }

    /**
     * Two-button message dialog with an optional picture. A res of -1 skips the image, and a null
     * title or content hides its row. A null listener makes that button only dismiss. A supplied
     * listener replaces that default, so this code does not dismiss the dialog on that click.
     * Colors of -1 keep the layout's colors. The dialog is shown only when autoShow is true.
     */
    public static CustomDialog showTextTwoButtonDialog(final boolean autoShow, final Context activity, final CharSequence title, final CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final int leftColor, final int rightColor, final int res) {
        CustomDialog dialog = createDialog(activity, dialogTmp -> {
            if (res != -1) {
                dialogTmp.setImageResrouce(R.id.iv_expression, res);
            }
            dialogTmp.setText(R.id.tv_content, content);
            dialogTmp.setText(R.id.tv_title, title);
            if (title == null) {
                dialogTmp.findViewById(R.id.tv_title).setVisibility(View.GONE);
            } else {
                dialogTmp.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            }
            if (content == null) {
                dialogTmp.findViewById(R.id.tv_content).setVisibility(View.GONE);
            }
            TextView leftTextView = (TextView) dialogTmp.findViewById(R.id.tv_left_button);
            TextView rightTextView = (TextView) dialogTmp.findViewById(R.id.tv_right_button);
            if (leftListener != null) {
                leftTextView.setOnClickListener(leftListener);
            } else {
                // Default action for a missing left listener; the lambda captures dialogTmp so it
                // closes exactly this dialog.
                leftTextView.setOnClickListener(v -> dialogTmp.dismiss());
            }
            if (rightListener != null) {
                rightTextView.setOnClickListener(rightListener);
            } else {
                rightTextView.setOnClickListener(v -> dialogTmp.dismiss());
            }
            // Button labels are set unconditionally, so a null leftButton or rightButton is passed
            // straight to setText rather than keeping the layout's label.
            leftTextView.setText(leftButton);
            rightTextView.setText(rightButton);
            if (leftColor != -1) {
                leftTextView.setTextColor(leftColor);
            }
            if (rightColor != -1) {
                rightTextView.setTextColor(rightColor);
            }
        }, R.layout.dialog_text_two_button);
        if (autoShow && dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Like the two-button dialog, but the top image is loaded from headUrl as a 50 x 50 dp picture
     * with a circular placeholder instead of a drawable resource. A null or empty headUrl leaves
     * the layout's image untouched. The dialog is returned without being shown.
     */
    public static CustomDialog showNetHeadTextTwoButtonDialog(final Context activity, final CharSequence title, final CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final int leftColor, final int rightColor, final String headUrl) {
        CustomDialog dialog = createDialog(activity, dialogTmp -> {
            if (StringUtils.isNotEmpty(headUrl)) {
                YzImageView ivHead = (YzImageView) dialogTmp.findViewById(R.id.iv_expression);
                // dip2px turns the 50 dp size into pixels for the current screen density, so the
                // requested bitmap matches the displayed size.
                ImageLoaderHelper.getInstance().showFixImage(headUrl, ivHead, DensityUtil.dip2px(50.0f), DensityUtil.dip2px(50.0f), R.mipmap.default_place_holder_circle);
            }
            dialogTmp.setText(R.id.tv_content, content);
            dialogTmp.setText(R.id.tv_title, title);
            if (title == null) {
                dialogTmp.findViewById(R.id.tv_title).setVisibility(View.GONE);
            } else {
                dialogTmp.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            }
            if (content == null) {
                dialogTmp.findViewById(R.id.tv_content).setVisibility(View.GONE);
            }
            TextView leftTextView = (TextView) dialogTmp.findViewById(R.id.tv_left_button);
            TextView rightTextView = (TextView) dialogTmp.findViewById(R.id.tv_right_button);
            if (leftListener != null) {
                leftTextView.setOnClickListener(leftListener);
            } else {
                leftTextView.setOnClickListener(v -> dialogTmp.dismiss());
            }
            if (rightListener != null) {
                rightTextView.setOnClickListener(rightListener);
            } else {
                rightTextView.setOnClickListener(v -> dialogTmp.dismiss());
            }
            leftTextView.setText(leftButton);
            rightTextView.setText(rightButton);
            if (leftColor != -1) {
                leftTextView.setTextColor(leftColor);
            }
            if (rightColor != -1) {
                rightTextView.setTextColor(rightColor);
            }
        }, R.layout.dialog_net_head_text_two_button);
        return dialog;
    }

    /**
     * Same wiring as showTextTwoButtonDialog, but with a layout for multi-line content and without
     * calling show(). The same sentinels apply: -1 for the image and colors, and null for the
     * rows.
     */
    public static CustomDialog showMoreRowTextTwoButtonDialog(final FragmentActivity activity, final CharSequence title, final CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final int leftTextColor, final int rightTextColor, final int res) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                if (res != -1) {
                    dialog.setImageResrouce(R.id.iv_expression, res);
                }
                dialog.setText(R.id.tv_content, content);
                dialog.setText(R.id.tv_title, title);
                if (title == null) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                }
                if (content == null) {
                    dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
                }
                TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
                TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);
                if (leftListener != null) {
                    leftTextView.setOnClickListener(leftListener);
                } else {
                    // The anonymous listener captures the dialog parameter of onViewCreated, so
                    // dismissal targets the dialog being built.
                    leftTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                if (rightListener != null) {
                    rightTextView.setOnClickListener(rightListener);
                } else {
                    rightTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                leftTextView.setText(leftButton);
                rightTextView.setText(rightButton);
                if (leftTextColor != -1) {
                    leftTextView.setTextColor(leftTextColor);
                }
                if (rightTextColor != -1) {
                    rightTextView.setTextColor(rightTextColor);
                }
            }
        }, R.layout.dialog_more_raw_text_two_button);
        return dialog;
    }


    /**
     * The cast requires activity to be a FragmentActivity, otherwise it throws ClassCastException
     * before any dialog is built. The title is hidden, the labels are fixed strings, the left
     * color is kept from the layout (-1), the right color is orange, and no image is set (-1). The
     * dialog is shown through the autoShow path.
     */
    public static CustomDialog showTextTwoButtonDialog(final Context activity, CharSequence content, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        return showTextTwoButtonDialog((FragmentActivity) activity, null, content, "取消", "确定", cancelListener, confirmListener, -1, activity.getResources().getColor(R.color.orange_text_color), -1);
    }

    /**
     * Like the overload above but with caller-supplied labels; the title is hidden, there is no
     * image, and the right button is orange.
     */
    public static CustomDialog showTextTwoButtonDialog(final FragmentActivity activity, CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        return showTextTwoButtonDialog(activity, null, content, leftButton, rightButton, leftListener, rightListener, -1, activity.getResources().getColor(R.color.orange_text_color), -1);
    }

    /**
     * 宅券兑换钻石确认对话框
     */
    public static CustomDialog showZhaiQuanExchangeDiamondAffirmDialog(final FragmentActivity activity, CharSequence content, final String leftButton, final String rightButton, final View.OnClickListener rightListener, int rightColor) {
        // A null left listener makes the left button only dismiss, while the right button runs
        // rightListener and is drawn in rightColor.
        return showTextTwoButtonDialog(activity, null, content, leftButton, rightButton, null, rightListener, -1, rightColor, -1);
    }

    /**
     * Title plus two tappable text rows, shown immediately. A null text hides its row. A row with
     * no listener is inert, and neither row dismisses the dialog by itself.
     */
    public static CustomDialog showEditPhotoDialog(final FragmentActivity activity, final CharSequence title, final CharSequence topContent, final CharSequence bottomContent, final View.OnClickListener topContentListener, final View.OnClickListener bottomContentListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_title, title);
                if (title == null) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_content_top, topContent);
                if (topContent == null) {
                    dialog.findViewById(R.id.tv_content_top).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_content_bottom, bottomContent);
                if (bottomContent == null) {
                    dialog.findViewById(R.id.tv_content_bottom).setVisibility(View.GONE);
                }
                TextView topTextView = (TextView) dialog.findViewById(R.id.tv_content_top);
                TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_content_bottom);
                if (topContentListener != null) {
                    topTextView.setOnClickListener(topContentListener);
                }
                if (bottomContentListener != null) {
                    bottomTextView.setOnClickListener(bottomContentListener);
                }
            }
        }, R.layout.dialog_edit_photo);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Three tappable rows, title, top and bottom, each with its own optional listener, shown
     * immediately. A null title also hides the first divider and a null bottom text also hides the
     * second divider, so no divider is left dangling next to a missing row.
     */
    public static CustomDialog showVerticalTextThreeDialog(final FragmentActivity activity, final CharSequence title, final CharSequence topContent, final CharSequence bottomContent, final View.OnClickListener titleContentListener, final View.OnClickListener topContentListener, final View.OnClickListener bottomContentListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_title, title);
                if (title == null) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    dialog.findViewById(R.id.line_first).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_content_top, topContent);
                if (topContent == null) {
                    dialog.findViewById(R.id.tv_content_top).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_content_bottom, bottomContent);
                if (bottomContent == null) {
                    dialog.findViewById(R.id.tv_content_bottom).setVisibility(View.GONE);
                    dialog.findViewById(R.id.line_second).setVisibility(View.GONE);
                }
                // The title is looked up as a TextView here because, in this layout, it acts as a
                // clickable row rather than a heading.
                TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
                TextView topTextView = (TextView) dialog.findViewById(R.id.tv_content_top);
                TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_content_bottom);
                if (titleContentListener != null) {
                    titleTextView.setOnClickListener(titleContentListener);
                }
                if (topContentListener != null) {
                    topTextView.setOnClickListener(topContentListener);
                }
                if (bottomContentListener != null) {
                    bottomTextView.setOnClickListener(bottomContentListener);
                }
            }
        }, R.layout.dialog_more_operate);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Puts black in the title row, a fixed label in the top row and null in the bottom row. That
     * hides the bottom row and its divider, so bottomContentListener is attached to a hidden view.
     */
    public static CustomDialog showMoreOperateDialog(final FragmentActivity activity, final View.OnClickListener titleContentListener, final View.OnClickListener topContentListener, final View.OnClickListener bottomContentListener, String black) {
        return showVerticalTextThreeDialog(activity, black, "举报", null, titleContentListener, topContentListener, bottomContentListener);
    }


    /**
     * Loading dialog that cannot be cancelled with back. It starts two frame animations when the
     * view is created and returns without showing. A null loadingTip keeps the layout's tip text.
     */
    public static CustomDialog showCommonLoadingDialog(Context activity, final String loadingTip) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                if (loadingTip != null) {
                    dialog.setText(R.id.tv_loading_tip, loadingTip);
                }
                // Stored in the static field so the newest loading dialog's animation can be
                // reached from outside this method.
                progressBg = dialog.findViewById(R.id.iv_Progress).getBackground();
                AnimationDrawable dotProgress = (AnimationDrawable) dialog.findViewById(R.id.dot_progress).getBackground();
                // The progress background is cast to AnimationDrawable, so the layout must give
                // iv_Progress an animation-list background, or the cast throws ClassCastException.
                // A missing background (null) simply skips starting it.
                if (progressBg != null) {
                    ((AnimationDrawable) progressBg).start();

                }
                if (dotProgress != null) {
                    dotProgress.start();

                }
            }
        }, R.layout.dialog_common_loading);
        dialog.setCancelable(false);
        return dialog;
    }

    public static CustomDialog showCommonLoadingDialog(Context activity) {
        // The default tip is read through the application context, so it does not depend on the
        // passed context.
        return showCommonLoadingDialog(activity, YzApplication.context.getString(R.string.loading));

    }

    /**
     * Hides the title and keeps the layout's left label. The right button runs onClickListener, if
     * given, then the buy-diamond handler of the shared layout.
     */
    public static CustomDialog showZhaiQuanNotEnoughDialog(FragmentActivity activity, View.OnClickListener onClickListener, String content, String rightButton) {
        return showDiamondNotEnoughDialog(activity, false, onClickListener, content, null, rightButton);
    }

    public static CustomDialog showDiamondNotEnoughDialog(FragmentActivity activity, View.OnClickListener onClickListener, String content) {
        return showDiamondNotEnoughDialog(activity, true, onClickListener, content, null, null);
    }

    /**
     * isShowTitle toggles the title row. A null leftButton or rightButton keeps the layout's
     * label. The right button runs onClickListener, if given, then the buy-diamond handler.
     */
    public static CustomDialog showDiamondNotEnoughDialog(final FragmentActivity activity, final boolean isShowTitle, View.OnClickListener onClickListener, final String content, String leftButton, String rightButton) {
        // The left button always only dismisses. The right button's order is fixed: the caller's
        // listener runs first, then navigation to BuyDiamondFragment, then dismissal, so the
        // caller can act before the fragment opens. The dialog is shown immediately.
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
                if (isShowTitle) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                } else {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                }
                // Content is set unconditionally, so a null content is passed to setText instead
                // of hiding the row as other dialogs here do.
                tvContent.setText(content);
                TextView tvLeftButton = (TextView) dialog.findViewById(R.id.tv_left_button);
                TextView tvrightButton = (TextView) dialog.findViewById(R.id.tv_right_button);
                if (leftButton != null) {
                    tvLeftButton.setText(leftButton);
                }
                if (rightButton != null) {
                    tvrightButton.setText(rightButton);
                }
                tvLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Runs the caller's listener, if any, then opens BuyDiamondFragment only when the
                // host is a RootActivity, and dismisses the dialog either way.
                tvrightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                        if (activity instanceof RootActivity) {
                            ((RootActivity) activity).startFragment(new FragmentIntent(BuyDiamondFragment.class));
                        }
                        dialog.dismiss();
                    }
                });
            }
        }, R.layout.dialog_diamond_not_enough);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Fixed-text two-button dialog for an insufficient balance. The left button dismisses, and the
     * right button runs only diamondExchageListener, which does not dismiss. A null listener
     * leaves the right button without an action. It is returned without being shown.
     */
    public static CustomDialog showYinbiNotEnoughDialogInRoom(final Context activity, View.OnClickListener diamondExchageListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                // The displayed text is whatever StringUtils.processColor builds from the full
                // message, the orange color and an array holding the R.string.insufficient string.
                dialog.setText(R.id.tv_content_top, StringUtils.processColor(YzApplication.context.getString(R.string.you_zhai_bi_insufficient), activity.getResources().getColor(R.color.orange_text_color), new String[]{YzApplication.context.getString(R.string.insufficient)}));

                TextView firstButtonView = (TextView) dialog.findViewById(R.id.tv_left_button);
                TextView lastButtonView = (TextView) dialog.findViewById(R.id.tv_right_button);
                firstButtonView.setText(YzApplication.context.getString(R.string.cancel));
                lastButtonView.setText(R.string.orange_diamond_exchange);
                firstButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                lastButtonView.setOnClickListener(diamondExchageListener);
            }
        }, R.layout.dialog_yinbi_not_enough);
        return dialog;
    }

    /**
     * Warning dialog with fixed text sizes, 16 for content and 18 for title. Unlike the other
     * dialogs here it uses TextUtils.isEmpty, so both null and "" hide a row. It is returned
     * without being shown.
     */
    public static CustomDialog showLiveWarningDialog(final Context activity, final CharSequence title, final CharSequence content, final String buttonText, final View.OnClickListener onClickListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_confirm, buttonText);
                dialog.setText(R.id.tv_content, content, 16);
                dialog.setText(R.id.tv_title, title, 18);
                TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                TextView view = (TextView) dialog.findViewById(R.id.tv_content);
                if (TextUtils.isEmpty(title)) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(content)) {
                    dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);

                }
                // With no button text, the button is hidden and outside taps are left at their
                // default. With a button, outside taps are disabled, so the button, or the back
                // key if cancel is left enabled, is the way to close it.
                if (TextUtils.isEmpty(buttonText)) {
                    dialog.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                } else {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);

                }
                if (onClickListener != null) {
                    tv_confirm.setOnClickListener(onClickListener);

                }
            }
        }, R.layout.dialog_live_waring);
        return dialog;
    }

    /**
     * Bottom-sheet picker with two optional rows and a cancel row that always dismisses. A null
     * text hides its row, and a row with no listener does nothing. It is returned without being
     * shown.
     */
    public static CustomDialog showSelectPhotoDialog(final FragmentActivity activity, final CharSequence topContent, final CharSequence bottomContent, final View.OnClickListener topContentListener, final View.OnClickListener bottomContentListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_photograph, topContent);
                if (topContent == null) {
                    dialog.findViewById(R.id.tv_photograph).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_select_album, bottomContent);
                if (bottomContent == null) {
                    dialog.findViewById(R.id.tv_select_album).setVisibility(View.GONE);
                }
                TextView topTextView = (TextView) dialog.findViewById(R.id.tv_photograph);
                TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_select_album);
                TextView cancelTextView = (TextView) dialog.findViewById(R.id.tv_cancel);
                if (topContentListener != null) {
                    topTextView.setOnClickListener(topContentListener);
                }
                if (bottomContentListener != null) {
                    bottomTextView.setOnClickListener(bottomContentListener);
                }
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, R.layout.dialog_select_photo_button);

        // The window is placed at the bottom edge and given the dialogstyle animation, so the
        // sheet slides relative to the bottom of the screen.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        return dialog;
    }


    /**
     * Same bottom-sheet layout and behavior as showSelectPhotoDialog, except that the bottom row's
     * text is always red.
     */
    public static CustomDialog zoneAudioOptionDialog(final FragmentActivity activity, final CharSequence topContent, final CharSequence bottomContent, final View.OnClickListener topContentListener, final View.OnClickListener bottomContentListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_photograph, topContent);
                if (topContent == null) {
                    dialog.findViewById(R.id.tv_photograph).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_select_album, bottomContent);
                if (bottomContent == null) {
                    dialog.findViewById(R.id.tv_select_album).setVisibility(View.GONE);
                }
                TextView topTextView = (TextView) dialog.findViewById(R.id.tv_photograph);
                TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_select_album);
                // The red color is applied even when bottomContent is null and that row is hidden.
                bottomTextView.setTextColor(Color.RED);
                TextView cancelTextView = (TextView) dialog.findViewById(R.id.tv_cancel);
                if (topContentListener != null) {
                    topTextView.setOnClickListener(topContentListener);
                }
                if (bottomContentListener != null) {
                    bottomTextView.setOnClickListener(bottomContentListener);
                }
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, R.layout.dialog_select_photo_button);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        return dialog;
    }


    /**
     * Two-button dialog where the left button, labelled topContent, only dismisses.
     * topContentListener is attached to the right button, labelled bottomContent. A null text
     * hides its button, but the title is set even when null and is never hidden. It is returned
     * without being shown.
     */
    public static CustomDialog showVerifyDialog(final FragmentActivity activity, final CharSequence title, final CharSequence topContent, final CharSequence bottomContent, final View .OnClickListener topContentListener) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                dialog.setText(R.id.tv_title, title);
                dialog.setText(R.id.tv_left_button, topContent);
                if (topContent == null) {
                    dialog.findViewById(R.id.tv_left_button).setVisibility(View.GONE);
                }
                dialog.setText(R.id.tv_right_button, bottomContent);
                if (bottomContent == null) {
                    dialog.findViewById(R.id.tv_right_button).setVisibility(View.GONE);
                }
                TextView topTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
                TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_right_button);
                if (topContentListener != null) {
                    bottomTextView.setOnClickListener(topContentListener);
                }
                topTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, R.layout.dialog_verify_button);
        return dialog;
    }


    /**
     * Example view whose only wired action is the close icon, which dismisses it. It is returned
     * without being shown.
     */
    public static CustomDialog showVerifyExampleDialog(final FragmentActivity activity ) {
        CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(final CustomDialog dialog) {
                ImageView yzimg_close = (ImageView) dialog.findViewById(R.id.yzimg_close);
                yzimg_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, R.layout.dialog_verify_example);
        return dialog;
    }
}
