// Stand-in for the support library's Toolbar (no registry here serves it): the framework Toolbar,
// with the constructors that code and layout inflation call.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
