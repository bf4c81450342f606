package valterel.mosquito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FinishDialogTest {

    @Before
    public void setUp() {
        MainActivityTest.giveMediaInfo();
    }

    @After
    public void tearDown() throws Exception {
        BootReceiverTest.stopFeed();
    }

    private static AlertDialog back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backWhileSilentShowsTheQuitDialog() {
        AlertDialog dialog = back(MainActivityTest.launch());

        assertTrue(dialog.isShowing());
        assertEquals("Options", shadowOf(dialog).getTitle());
        assertEquals("Do you want to rate our app?", shadowOf(dialog).getMessage());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals("More apps", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("RATE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void exitFinishesAtOnceOfflineAndAfterTheInterstitialOnline() {
        MainActivity online = MainActivityTest.launch();
        int shown = MainActivityTest.interstitialsShown();
        back(online).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(online.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(online.isFinishing());
        assertEquals(shown + 1, MainActivityTest.interstitialsShown());

        MainActivityTest.goOffline();
        MainActivity offline = MainActivityTest.launch();
        back(offline).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void moreAppsAndRateOpenTheStoreAndClosingShowsThePromotion() throws Exception {
        BootReceiverTest.serveFeed(BootReceiverTest.FEED);
        MainActivity activity = MainActivityTest.launch();
        int shown = MainActivityTest.interstitialsShown();

        click(back(activity), DialogInterface.BUTTON_NEGATIVE);
        BootReceiverTest.awaitFeed();

        assertEquals("market://details?id=valterel.mosquito",
                shadowOf(activity).getNextStartedActivity().getDataString());
        AlertDialog promotion = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Night Light", shadowOf(promotion).getTitle());
        assertEquals("A soft light for the night.", shadowOf(promotion).getMessage());
        assertEquals(shown + 1, MainActivityTest.interstitialsShown());
        click(promotion, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.nightlight",
                shadowOf(activity).getNextStartedActivity().getDataString());

        click(back(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=valterel.mosquito",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }
}
