package valterel.mosquito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    private static SharedPreferences rate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RATE", Context.MODE_PRIVATE);
    }

    private static StarActivity prompt() {
        return Robolectric.buildActivity(StarActivity.class).setup().get();
    }

    @Test
    public void destroyingTheMainScreenStopsTheToneAndOpensThePromptUnlessRotatedAndRateIsRemembered() {
        MainActivityTest.giveMediaInfo();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity rotated = main.get();
        rotated.findViewById(R.id.buttonON).performClick();
        MediaPlayer tone = MainActivityTest.player(rotated);

        main.recreate();
        assertNull("a rotation doesn't ask", shadowOf(rotated).getNextStartedActivity());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
        main.destroy();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), started.getComponent().getClassName());

        StarActivity prompt = Robolectric.buildActivity(StarActivity.class, started).setup().get();
        prompt.findViewById(R.id.rate).performClick();

        assertTrue(rate().getBoolean("rate1", false));
        assertEquals("market://details?id=valterel.mosquito",
                shadowOf(prompt).getNextStartedActivity().getDataString());
        assertTrue("answered, the prompt closes at once", prompt().isFinishing());
    }

    @Test
    public void laterWritesNothingAndDontIsRemembered() {
        StarActivity later = prompt();
        later.findViewById(R.id.later).performClick();
        assertTrue(later.isFinishing());
        assertFalse(rate().contains("rate1"));

        StarActivity dont = prompt();
        assertFalse(dont.isFinishing());
        dont.findViewById(R.id.dont).performClick();
        assertTrue(dont.isFinishing());
        assertTrue(rate().getBoolean("rate1", false));
        assertTrue(prompt().isFinishing());
    }
}
