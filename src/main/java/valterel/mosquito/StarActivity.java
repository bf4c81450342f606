/*
 * Shows a rating prompt until the user either rates or declines it, using the boolean "rate1" in
 * the private "RATE" preferences as the only shared state. onCreate reads the flag and closes at
 * once if it is set. The rate and dont buttons both set the flag, while the later button leaves it
 * unset.
 */
package valterel.mosquito;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class StarActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		SharedPreferences activityRate = getSharedPreferences("RATE",
				MODE_PRIVATE);

		// 初始化pre值，檢查是否對已經評論過。
		boolean rate1 = activityRate.getBoolean("rate1", false);

		// A set flag means the user already rated or declined, so no layout is inflated.
		if (rate1) {
			this.finish();
		} else {
			setContentView(R.layout.starlayout);

			// 接收用戶的要評論/稍後再說/再也不說
			Button starbutton = findViewById(R.id.rate);
			starbutton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String url = "market://details?id="
							+ getPackageName();
					Log.i("test", "market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW);

					// 將已經評論過的選項記錄下來。
					SharedPreferences activityRate = getSharedPreferences(
							"RATE", MODE_PRIVATE);
					SharedPreferences.Editor editor = activityRate.edit();

					editor.putBoolean("rate1", true);
					// commit writes synchronously, so the flag is stored before the store page
					// opens.
					editor.commit();

					intent.setData(Uri.parse(url));
					// This activity stays open behind the store page.
					StarActivity.this.startActivity(intent);
				}
			});
			Button donotshow = findViewById(R.id.dont);
			donotshow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences activityRate = getSharedPreferences(
							"RATE", MODE_PRIVATE);
					SharedPreferences.Editor editor = activityRate.edit();

					editor.putBoolean("rate1", true);
					editor.commit();

					StarActivity.this.finish();
				}
			});

			Button laterreply = findViewById(R.id.later);
			laterreply.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The flag stays false, so the next launch shows the prompt again.
					StarActivity.this.finish();

				}
			});
		}
	}

}
