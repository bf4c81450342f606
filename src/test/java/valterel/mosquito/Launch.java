package valterel.mosquito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (not part of the test run):
 * mvn test -Dtest=Launch#mainScreen opens MainActivity as the launcher would;
 * mvn test -Dtest=Launch#boot -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=8089 sends BOOT_COMPLETED,
 * with the feed server of stubs/feed running on that port.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void mainScreen() {
        MainActivityTest.giveMediaInfo();
        MainActivity activity = MainActivityTest.launch();
        System.out.println(activity.getTitle() + ": " + ((TextView) activity.findViewById(R.id.tvFequency)).getText()
                + ", slider at " + ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress()
                + ", banner " + activity.findViewById(R.id.adView).getClass().getName()
                + ", interstitials shown " + MainActivityTest.interstitialsShown());
    }

    @Test
    public void boot() throws Exception {
        NotificationManager nm = BootReceiverTest.boot();
        BootReceiverTest.awaitFeed();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getString(Notification.EXTRA_TEXT) + " -> "
                    + shadowOf(n.contentIntent).getSavedIntent().getDataString());
        }
        System.out.println("notifications posted: " + shadowOf(nm).size());
    }
}
