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
    void makeNNot(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(xmll.getTitle())
                .setMessage(xmll.getText())
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(xmll.getLink())));
                    }
                })
                .show();
    }
}
