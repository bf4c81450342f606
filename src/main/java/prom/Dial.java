package prom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * The promotion dialog: the boot notification's feed and conditions, shown as a dialog.
 */
public class Dial extends SerAler {

    public Dial(Context context) {
        prepare(context);
    }

    @Override
    public void release(final Context context) {
        if (Chck.isNotiOnList(context.getPackageName())) {
            // The feed is read off the main thread; the dialog is shown back on it
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return readFeed(context);
                }

                @Override
                protected void onPostExecute(Boolean feedRead) {
                    if (feedRead) {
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
            }.execute();
        }
    }
}
