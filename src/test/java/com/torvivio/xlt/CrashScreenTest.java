/*
 * Sends a made-up exception through the installed default uncaught-exception handler and checks
 * that it starts the error screen as a new, cleared task and kills the current process. It then
 * builds that screen from the started intent and reads the crash details from the log: the build
 * version, the exception line, and a stack frame from this test. The screen is expected to be
 * finishing once it is set up.
 */
package com.torvivio.xlt;

import android.content.Intent;
import android.os.Process;

import com.torvivio.xlt.ui.other.DefaultErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crash screen. */
public class CrashScreenTest extends AppTestBase {

    @Test
    public void anUncaughtExceptionOpensTheErrorScreenWithItsDetails() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom in quotes"));
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, error.getFlags());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        DefaultErrorActivity screen = Robolectric.buildActivity(DefaultErrorActivity.class, error).setup().get();
        // Only the first entry under the tag is read, so the details must be the first thing
        // logged there.
        String details = ShadowLog.getLogsForTag("AppCrash~:").get(0).msg;
        assertTrue(details, details.startsWith("Build version: 1.0")
                && details.contains("java.lang.IllegalStateException: boom in quotes")
                && details.contains("at " + CrashScreenTest.class.getName()));
        assertTrue(screen.isFinishing());
    }
}
