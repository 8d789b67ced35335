package com.evlelor.nursery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: the launcher intent that the manifest declares, and the activity it
 * names set up as Android would. `mvn test -Dtest=StartTest` runs only this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensTheHomeMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        assertEquals(HomeActivity.class, activity.getClass());
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            assertFalse(((Button) menu.getChildAt(i)).getText().toString().isEmpty());
        }
    }
}
