package prom;

import ad.handling.AdHandler;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import valterel.mosquito.R;

@SuppressLint("NewApi")
public class SerAler {
    Notixml notixml = new Notixml();
    boolean addressPrepared = false;
    static String feedAddress;

    public SerAler() {
        addressPrepared = false;
        feedAddress = "https://ads";
    }

    public void prepare(Context context) {

        if (!addressPrepared) {
            feedAddress = feedAddress
                    + "host.example/notifications/feed.xml";
            addressPrepared = true;
        }
        release(context);
    }

    public void release(Context context) {


        if (Chck.isNotiOnList(context.getPackageName())) {

            if (Chck.isOnSpmList(context.getPackageName())) {
                showInterstitial(context);
            }

            showFeed(context);
        }

    }

    // The feed is read off the main thread; the promotion is made back on it
    void showFeed(final Context context) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return readFeed(context);
            }

            @Override
            protected void onPostExecute(Boolean feedRead) {
                if (feedRead)
                    makeNotification(context);
            }
        }.execute();
    }

    private boolean readFeed(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            URL website = new URL(feedAddress);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // External entities in the downloaded document are never resolved
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            xr.setContentHandler(notixml);
            InputStream feed = website.openStream();
            try {
                xr.parse(new InputSource(feed));
            } finally {
                feed.close();
            }
            return !packageExists(notixml.getPackagename(), context) && notixml.getNotification();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean packageExists(String pack, Context context) {
        boolean exist = false;
        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {

            if (packageInfo.packageName.equals(pack)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    void makeNotification(Context context) {

        String link = notixml.getLink();
        String title = notixml.getTitle();
        String text2 = notixml.getText2();
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(title)
						.setContentText("Do you like our apps? Try new one! " + text2 + " ad by: "
								+ context.getApplicationContext().getString(R.string.app_name));
	
	// Opens the advertised link
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		mBuilder.setContentIntent(resultPendingIntent);

        Notification n = mBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(0, n);
    }

    public static void showInterstitial(Context context) {
        AdHandler adHandler = new AdHandler(context);
		adHandler.showInterstitial();

    }
}
