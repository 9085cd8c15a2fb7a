package com.galvavo.supai.start;

import android.view.View;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActNewWelcome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts: the manifest's application is created and the launcher shows its splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    @Test
    public void applicationIsCreatedAndLauncherShowsTheSplash() {
        ActNewWelcome welcome = Robolectric.buildActivity(ActNewWelcome.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof PboApplication);
        assertSame(RuntimeEnvironment.getApplication(), PboApplication.getContext());
        assertTrue(PboApplication.SCREEN_WIDTH > 0);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ivDefaultSplashLogo).getVisibility());
    }
}
