// Stand-in for androidx.recyclerview (not served by any registry here): a LinearLayout holding one bound ViewHolder per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null && adapter.recyclerView == this) adapter.recyclerView = null;
        adapter = newAdapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
            bindAll();
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        if (manager instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) manager).orientation);
    }

    // Only a DividerItemDecoration has an effect here, drawn as LinearLayout middle dividers, and
    // other decorations are ignored. The real RecyclerView draws any decoration.
    public void addItemDecoration(ItemDecoration decoration) {
        if (decoration instanceof DividerItemDecoration) {
            setDividerDrawable(((DividerItemDecoration) decoration).divider);
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
    }

    // Asks the parent to bring the child into view, without the real RecyclerView's animated
    // scroll.
    public void smoothScrollToPosition(int position) {
        View item = getChildAt(position);
        if (item != null) item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()));
    }

    // Creates and binds a holder for every item at once, with no recycling. The real RecyclerView
    // lays out only the items in view.
    void bindAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) removeView(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder created = adapter.onCreateViewHolder(this, type);
                created.viewType = type;
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.set(i, created);
                } else {
                    holders.add(created);
                }
                addView(created.itemView, i);
                holder = created;
            }
            bind(holder, i);
        }
    }

    void bindRange(int start, int count) {
        for (int i = start; i < start + count && i < holders.size(); i++) bind(holders.get(i), i);
    }

    void removeAt(int position) {
        ViewHolder holder = holders.remove(position);
        holder.position = NO_POSITION;
        removeView(holder.itemView);
        for (int i = position; i < holders.size(); i++) holders.get(i).position = i;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.bindAll();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (recyclerView != null) recyclerView.bindRange(positionStart, itemCount);
        }

        /**
         * Removes the view at once, without the real item-removal animation.
         */
        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) recyclerView.removeAt(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
    }
}
