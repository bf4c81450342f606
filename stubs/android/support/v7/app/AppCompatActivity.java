// Stand-in for the support library's AppCompatActivity (no registry here serves it): the support
// action bar is the Activity's own, set from the framework Toolbar that the stand-in Toolbar extends.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
