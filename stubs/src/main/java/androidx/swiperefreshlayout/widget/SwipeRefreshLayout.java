// Stand-in for androidx.swiperefreshlayout (not served by any registry here): a pull down past 64dp starts a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only stores the flag, and no progress indicator appears. The real SwipeRefreshLayout shows
     * or hides its spinner here.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private boolean pulled(MotionEvent e) {
        boolean childAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        return childAtTop && e.getY() - downY > 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && pulled(e) && !refreshing) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return true;
    }
}
