package valterel.mosquito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Robolectric decodes no audio: every tone gets media info. */
    static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static int interstitialsShown() {
        return ShadowLog.getLogsForTag(com.facebook.ads.InterstitialAd.class.getName()).size()
                + ShadowLog.getLogsForTag(com.google.android.gms.ads.InterstitialAd.class.getName()).size();
    }

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static int image(MainActivity activity) {
        ImageView button = activity.findViewById(R.id.buttonON);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static MediaPlayer player(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static String frequency(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvFequency)).getText().toString();
    }

    @Before
    public void setUp() {
        giveMediaInfo();
    }

    @Test
    public void mainScreenOpens() {
        MainActivity activity = launch();

        assertNotNull(activity.getActionBar());
        assertSame(activity.findViewById(R.id.toolbar).getClass(), android.support.v7.widget.Toolbar.class);
        assertEquals(R.drawable.button1, image(activity));
        assertEquals("16kHz", frequency(activity));
        assertEquals(3, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void buttonStartsAndStopsTheToneAndEveryThirdStopShowsAnInterstitial() {
        MainActivity activity = launch();
        View button = activity.findViewById(R.id.buttonON);
        int shownAtStart = interstitialsShown();

        button.performClick();
        assertTrue(player(activity).isPlaying());
        assertEquals(R.drawable.button2, image(activity));

        button.performClick();
        assertFalse(player(activity).isPlaying());
        assertEquals(R.drawable.button1, image(activity));
        assertEquals(1, activity.getSharedPreferences("COUNTER", Context.MODE_PRIVATE).getInt("key", 0));

        button.performClick();
        assertTrue("prepared again, the tone starts again", player(activity).isPlaying());
        button.performClick();
        button.performClick();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getSharedPreferences("COUNTER", Context.MODE_PRIVATE).getInt("key", 0));
        assertEquals(shownAtStart + 1, interstitialsShown());
    }

    @Test
    public void sliderSwitchesTheToneAndAPlayingToneGoesOn() {
        MainActivity activity = launch();
        activity.findViewById(R.id.buttonON).performClick();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);

        for (int progress = 0; progress <= 6; progress++) {
            seekBar.setProgress(progress);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            assertEquals((10 + 2 * progress) + "kHz", frequency(activity));
        }
        assertTrue(player(activity).isPlaying());
        assertEquals(R.raw.s22, shadowOf(player(activity)).getSourceResId());
    }

    @Test
    public void mixedSwitchPlaysTheMix() {
        MainActivity activity = launch();

        ((Switch) activity.findViewById(R.id.switchCompat1)).setChecked(true);

        assertEquals("mixed", frequency(activity));
        assertFalse(player(activity).isPlaying());
    }

    @Test
    public void menuItemOpensTheStorePage() {
        MainActivity activity = launch();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.getItem(0));

        assertEquals("market://details?id=valterel.mosquito",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backWhilePlayingPostsTapToOpen() {
        MainActivity activity = launch();
        activity.findViewById(R.id.buttonON).performClick();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("Mosquito Repellent", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to open", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void bannerTakesTheSlotAndAdMobStandsInWhenFacebookFails() {
        MainActivity online = launch();
        View banner = online.findViewById(R.id.adView);
        assertSame(com.facebook.ads.AdView.class, banner.getClass());
        assertEquals(R.id.adView, banner.getId());
        assertTrue(interstitialsShown() > 0);

        goOffline();
        int shown = interstitialsShown();
        MainActivity offline = launch();
        assertSame(com.google.android.gms.ads.AdView.class, offline.findViewById(R.id.adView).getClass());
        assertEquals(shown, interstitialsShown());
    }
}
