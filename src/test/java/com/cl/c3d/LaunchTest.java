/*
 * Checks under Robolectric that the package's launcher intent opens an activity whose content
 * comes from the activity_main layout. It follows the intent the package manager returns rather
 * than naming the activity class, so the test tracks whatever activity the manifest marks as the
 * launcher.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theLaunchIntentShowsActivityMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, which
        // makes the next line throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout passed to setContentView becomes the first child of the android.R.id.content
        // frame.
        assertEquals(R.layout.activity_main, content.getChildAt(0).getSourceLayoutResId());
    }
}
