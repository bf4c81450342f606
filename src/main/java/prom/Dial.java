package prom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The promotion dialog: the boot notification's feed and conditions, shown as a dialog.
 */
public class Dial extends SerAler {

    public Dial(Context context) {
        prepare(context);
    }

    @Override
    public void release(Context context) {
        if (Chck.isNotiOnList(context.getPackageName())) {
            showFeed(context);
        }
    }

    /** The promotion as a dialog, in place of the notification. */
    @Override
    void makeNotification(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(notixml.getTitle())
                .setMessage(notixml.getText())
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notixml.getLink())));
                    }
                })
                .show();
    }
}
