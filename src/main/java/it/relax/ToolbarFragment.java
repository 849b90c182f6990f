package it.relax;

import android.app.Activity;
import android.app.Fragment;

/**
 * Headless fragment that requires its hosting activity to implement {@link ToolbarCallbacks}.
 */
public class ToolbarFragment extends Fragment {

    /**
     * The callback interface that the hosting activity must implement.
     */

    public interface ToolbarCallbacks {
        void onDigitPressed(String query);

        void onSearch(String query);
    }

    /**
     * The current activity that hosts and implements the callbacks for this fragment.
     */

    private ToolbarCallbacks mCallbacks;

    /**
     * Lifecycle method called when the fragment is attached to the containing activity.
     */
    @Override
    public void onAttach(Activity activity) {
        // This is the android.app.Fragment variant, which receives the Activity rather than a
        // Context.
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.

        if (!(activity instanceof ToolbarCallbacks)) {
            // Checking before the cast turns a host without the callbacks into a clear error at
            // attach time, not a ClassCastException later.
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        mCallbacks = (ToolbarCallbacks) activity;
    }

}
