/*
 * Hides the progress view of the fragment reached through target.owner.host and clears the
 * window's not-touchable flag, restoring input after a job ends. The final mode field fixes which
 * of the two branches runs. It also shows a short failure toast in mode 0, and because it changes
 * views and window flags it should run on the UI thread.
 */
package unnamed;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.convert.ActionModeBaseFragment;
import app.convert.JobCompletionHandler;

/**
 * This behaves like HideProgressOnFailure, for a JobCompletionHandler reached through owner
 * rather than observer.
 */
public final class HideProgressOnFailureAlt implements Runnable {
    /**
     * The handler whose owner.host fragment gives the progress view, toast context and activity.
     */
    public final JobCompletionHandler target;
    public final int mode;

    public HideProgressOnFailureAlt (int mode, JobCompletionHandler target) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 hides the progress view and reports a failure; mode 1 only hides it.
    // Both make the window touchable again.
    @Override
    public final void run () {
        // Any mode besides 0 and 1 throws a NullPointerException, since the default branch throws
        // null.
        switch (this.mode) {
            case 0 : {
                ActionModeBaseFragment.getProgressView(this.target.owner.host).setVisibility(View.GONE);
                // requireContext throws IllegalStateException when the host fragment is detached.
                Toast.makeText(this.target.owner.host.requireContext(), "Operation failed", Toast.LENGTH_SHORT).show();
                Activity activity = this.target.owner.host.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(FLAG_NOT_TOUCHABLE);
                    }
                }
                return;
            }
            case 1 : {
                ActionModeBaseFragment.getProgressView(this.target.owner.host).setVisibility(View.GONE);
                Activity activity = this.target.owner.host.getActivity();
                // Without an activity or window there is nothing to clear, so the run ends after
                // hiding the view.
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
