// Stand-in for androidx.fragment (not served by any registry here): the framework Fragment, whose lifecycle the activity drives.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

public class Fragment extends android.app.Fragment {
    public final FragmentActivity requireActivity() {
        if (getActivity() == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (FragmentActivity) getActivity();
    }

    public final Context requireContext() {
        if (getContext() == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return getContext();
    }

    public final View requireView() {
        if (getView() == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return getView();
    }
}
