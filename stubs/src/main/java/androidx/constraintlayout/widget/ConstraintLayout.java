// Stand-in for androidx.constraintlayout (not served by any registry here): a vertical LinearLayout; constraints are ignored.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        if (params.width == 0) params.width = LayoutParams.MATCH_PARENT;
        if (params.height == 0) params.height = LayoutParams.WRAP_CONTENT;
        return params;
    }
}
