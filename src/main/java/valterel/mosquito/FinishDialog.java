package valterel.mosquito;

import ad.handling.AdHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import prom.Dial;

public class FinishDialog {

    private static Activity act;
    private static Context context;
    private static AlertDialog dialog;
    static boolean isFinishing = false;
    static boolean clicked;
    private static AdHandler adHandler;

    public static void prepareQuitDialog(final Context context, final Activity activity) {
        FinishDialog.context = context;
        adHandler = new AdHandler(context);
        adHandler.cacheInterstitial();
        adHandler.setOnCloseInterstitialListener(new Runnable() {
            @Override
            public void run() {
                if (isFinishing) {
                    act.finish();
                }
            }
        });
        act = activity;
        isFinishing = false;

        clicked = false;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("Options");
        dialog.setMessage("Do you want to rate our app?");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isFinishing = true;

                if (!isOnline(context)) {
                    activity.finish();
                }
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "More apps", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String url = "market://details?id=" + context.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "RATE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String url = "market://details?id=" + context.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public void onDismiss(DialogInterface dialog) {

                if (!isFinishing) {
                    new Dial(context);
                }
                adHandler.showInterstitial();
            }
        });
    }

    public static void showQuitDialog() {
        dialog.show();
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
