/*
 * Hides the progress view of the fragment reached through target.observer.fragment and clears the
 * window's not-touchable flag, so the screen accepts input again after a move or copy job. The
 * mode set at construction picks the branch, and because both fields are final each instance
 * always takes the same one. It touches views and the window, so it belongs on the UI thread.
 */
package unnamed;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.convert.ActionModeBaseFragment;
import app.convert.MoveFilesCompletionHandler;

/**
 * Run on the UI thread when a move or copy job started by the target's observer ends.
 */
public final class HideProgressOnFailure implements Runnable {
    /**
     * The handler whose observer.fragment supplies the progress view, the context for the toast
     * and the activity.
     */
    public final MoveFilesCompletionHandler target;
    public final int mode;

    public HideProgressOnFailure (int mode, MoveFilesCompletionHandler target) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 hides the progress view and reports a failure; mode 1 only hides it.
    // Both make the window touchable again.
    @Override
    public final void run () {
        // Only 0 and 1 are handled; any other mode reaches default, where throwing null raises a
        // NullPointerException.
        switch (this.mode) {
            case 0 : {
                ActionModeBaseFragment.getProgressView(this.target.observer.fragment).setVisibility(View.GONE);
                // requireContext throws IllegalStateException if the fragment is not attached.
                Toast.makeText(this.target.observer.fragment.requireContext(), "Operation failed", Toast.LENGTH_SHORT).show();
                Activity activity = this.target.observer.fragment.getActivity();
                // A detached fragment has no activity, so the flag is cleared only when both
                // activity and window exist.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(FLAG_NOT_TOUCHABLE);
                    }
                }
                return;
            }
            case 1 : {
                ActionModeBaseFragment.getProgressView(this.target.observer.fragment).setVisibility(View.GONE);
                Activity activity = this.target.observer.fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(FLAG_NOT_TOUCHABLE);
                    }
                }
                return;
            }
            default :
                throw null;
        }
    }
}
