/*
 * Builds the app's common dialogs from one shared instance. showMessageDialog and showSimpleDialog
 * inflate custom layouts in the CustomDialog style and size them against the screen width. Both
 * return the created dialog without showing it, so callers call show().
 * showMissingPermissionDialog builds a standard alert and shows it at once. Button clicks in
 * showSimpleDialog go to a DialogOnLickListener, which receives the dialog and must dismiss it
 * itself.
 */
package com.torvivio.xlt.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;

import utils.ScreenUtils;
import utils.UIUtils;

public class SimpleDialogManager {
    private SimpleDialogManager() {

    }

    /**
     * Returns the shared instance, creating it under the class lock if the field is still null.
     */
    public static SimpleDialogManager getInstance() {
        if (instance == null) {
            synchronized (SimpleDialogManager.class) {
                if (instance == null) {
                    instance = new SimpleDialogManager();
                }
            }
        }
        return instance;

    }

    /**
     * Fits one message into a fixed-size dialog by estimating how many lines the text wraps to.
     */
    public AlertDialog showMessageDialog(Activity activity, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_message, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        //计算弹框宽度
        float margin = 217 / 750f * ScreenUtils.getScreenWidth(activity);
        int width = (int) (ScreenUtils.getScreenWidth(activity) - margin);
        //计算文字长度 每行显示的字数
        int textWidth = width - tvTitle.getPaddingLeft() - tvTitle.getPaddingRight();
        // Each character is taken as one text size wide. For example, 26 px text in a 520 px text
        // area gives 20 characters per line, so a 45-character message needs ceil(45/20) = 3
        // lines.
        int charsPerLine = (int) (textWidth / tvTitle.getTextSize());
        //总共的行数
        int lineCount = (int) Math.ceil(tvTitle.getText().toString().length() / (charsPerLine * 1f));
        //加上行间距
        int extraLinesHeight = (int) ((lineCount - 1) * tvTitle.getTextSize());
        //上下边距
        int padding = UIUtils.dip2px(58);
        // With an empty text the line count is 0, so height is dip2px(58) minus one text size.
        int height = extraLinesHeight + padding;
        Logger.d("宽:" + width + "\n高:" + height);
        // The cast requires the message view's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        tvTitle.setLayoutParams(layoutParams);
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    /**
     * Click callbacks for showSimpleDialog's two buttons; each gets the dialog and the clicked
     * view, and neither dismisses the dialog on its own.
     */
    public interface DialogOnLickListener {
        void onLeftButtonClick(Dialog dialog, View view);

        void onRightButtonClick(Dialog dialog, View view);
    }

    /**
     * A non-cancelable help dialog shown immediately: the quit button finishes the given activity,
     * and the settings button opens this app's details page.
     */
    public void showMissingPermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });

        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 启动应用的设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * @param leftText   可为null
     * @param rightText  可为null
     */
    public AlertDialog showSimpleDialog(Context context, String title, String message, String leftText, String rightText, final boolean isCancel, DialogOnLickListener onLickListener) {
        // The message is parsed as HTML. An empty title or message hides its view, and an empty
        // button text keeps the layout's own label.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common_activity, null);
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvLeftButton = dialogView.findViewById(R.id.tv_left_button);
        TextView tvRightButton = dialogView.findViewById(R.id.tv_right_button);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(Html.fromHtml(message));
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvLeftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRightButton.setText(rightText);
        }

        // The margin is 148/750 of the screen width: a 1080 px screen gives (int) 213.12 = 213, so
        // the window is 867 px wide.
        int margin = (int) (ScreenUtils.getScreenWidth(context) * (148f / 750f));
        Logger.d("边距:" + margin);
        builder.setView(dialogView);
        builder.setCancelable(isCancel);
        final AlertDialog dialog = builder.create();
        tvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the buttons do nothing, so a non-cancelable dialog cannot
                // then be closed by them.
                if (onLickListener != null) {
                    onLickListener.onLeftButtonClick(dialog, view);
                }
            }
        });
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLickListener != null) {
                    onLickListener.onRightButtonClick(dialog, view);
                }
            }
        });
        // Padding is cleared and the width set on the created dialog's window, so the layout spans
        // exactly the computed width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) - margin, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    private static volatile SimpleDialogManager instance = new SimpleDialogManager();
}
