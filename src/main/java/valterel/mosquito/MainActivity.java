package valterel.mosquito;

import ad.handling.AdHandler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean isPlaying, isMixed;
    private ImageView buttonON;
    private TextView tvFrequency;
    private MediaPlayer mediaPlayer;
    private AdHandler adHandler;
    SharedPreferences sharedpreferences;
    private SeekBar seekBar;
    private int progressValue = 3;
    private Toolbar mToolbar;
    private SwitchCompat switchCompat;


    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean keyDown = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (!isPlaying) {

                    FinishDialog.showQuitDialog();

                } else {
                    moveTaskToBack(true);
                    setNotification();
                }

                break;
            }
            default:
                keyDown = super.onKeyDown(keyCode, event);
                break;
        }

        return keyDown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        buttonON = findViewById(R.id.buttonON);
        buttonON.setOnClickListener(this);

        tvFrequency = findViewById(R.id.tvFequency);
        mediaPlayer = MediaPlayer.create(this, R.raw.s16);
        mediaPlayer.setLooping(true);
        isMixed = false;

        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            isPlaying = false;
            buttonON.setImageResource(R.drawable.button1);

        }
        if (mediaPlayer.isPlaying()) {
            isPlaying = true;
            buttonON.setImageResource(R.drawable.button2);
        }


        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                setMediaPlayer();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

                MainActivity.this.progressValue = progressValue;
            }
        });

        switchCompat = findViewById(R.id.switchCompat1);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isMixed = isChecked;
                setMediaPlayer();
            }
        });

        adHandler = new AdHandler(this);
        adHandler.showInterstitial();
        adHandler.showBanner(findViewById(R.id.adView));
        sharedpreferences = getSharedPreferences("COUNTER", Context.MODE_PRIVATE);
        FinishDialog.prepareQuitDialog(this, this);
    }

    private void setMediaPlayer() {

        mediaPlayer.stop();
        mediaPlayer.release();

        if (isMixed) {
            mediaPlayer = MediaPlayer.create(this, R.raw.smix);
            tvFrequency.setText("mixed");
        } else {
            switch (progressValue) {
                case 0:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s10);
                    tvFrequency.setText("10kHz");
                    break;
                case 1:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s12);
                    tvFrequency.setText("12kHz");
                    break;
                case 2:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s14);
                    tvFrequency.setText("14kHz");
                    break;
                case 3:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s16);
                    tvFrequency.setText("16kHz");
                    break;
                case 4:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s18);
                    tvFrequency.setText("18kHz");
                    break;
                case 5:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s20);
                    tvFrequency.setText("20kHz");
                    break;
                case 6:
                    mediaPlayer = MediaPlayer.create(this, R.raw.s22);
                    tvFrequency.setText("22kHz");
                    break;

            }
        }

        mediaPlayer.setLooping(true);

        if (isPlaying) {
            mediaPlayer.start();
        }
    }


    public void setNotification() {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Mosquito Repellent")
                        .setContentText("Tap to open");

// Creates an Intent for the Activity
        Intent resultIntent = new Intent(this, MainActivity.class);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        int mNotificationId = 1;

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Issues the notification.
        mNotifyMgr.notify(mNotificationId, notification);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String url = "market://details?id=" + getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonON:

                if (!isPlaying) {
                    mediaPlayer.start();
                    isPlaying = true;
                    buttonON.setImageResource(R.drawable.button2);
                } else {
                    mediaPlayer.stop();
                    buttonON.setImageResource(R.drawable.button1);
                    try {
                        mediaPlayer.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    isPlaying = false;

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("key", sharedpreferences.getInt("key", 0) + 1);
                    editor.commit();
                    if (sharedpreferences.getInt("key", 1) % 3 == 0) {
                        adHandler.showInterstitial();
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        if (!isChangingConfigurations())
            startActivity(new Intent(this, StarActivity.class));
    }
}
