/*
 * Replaces the default handler for uncaught exceptions. The handler turns the stack trace into
 * text, starts the error screen with that text and ends the process. The second method adds app,
 * device and OS details to that text.
 */
package com.torvivio.xlt.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.ui.other.DefaultErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

import utils.PackageUtils;

/**
 * 崩溃处理:未捕获的异常打开错误界面 DefaultErrorActivity,并把异常详情放在 intent 中
 */
public class CustomActivityOnCrash {

    private static final String EXTRA_STACK_TRACE = "activity_on_crash_stack_trace";

    public static void install(final Application application) {
        // Replaces any handler set before, and does not pass the exception on to it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Logger.e(throwable, "App has crashed, opening the error activity");
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                Intent intent = new Intent(application, DefaultErrorActivity.class);
                intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
                // NEW_TASK is needed to start an activity from the Application context. CLEAR_TASK
                // removes the pages of the crashed task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                //结束崩溃的进程,错误界面在新的进程中打开
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        // If the intent has no trace, the text ends in "null".
        return "Build version: " + PackageUtils.getVersionName() + " \n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " \n"
                + "OS version: Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ") \n \n"
                + "Stack trace:  \n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }
}
