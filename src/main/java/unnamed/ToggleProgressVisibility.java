package unnamed;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.convert.ActionModeBaseFragment;

/**
 * Modes 0 and 1 undo each other's changes to the view visibility and the window flag.
 */
public final class ToggleProgressVisibility implements Runnable {
    public final ActionModeBaseFragment target;
    public final int mode;

    public ToggleProgressVisibility (int mode, ActionModeBaseFragment target) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 hides the progress view and makes the window touchable again;
    // mode 1 shows it and blocks touches on the window.
    @Override
    public final void run () {
        switch (this.mode) {
            case 0 : {
                ActionModeBaseFragment.getProgressView(this.target).setVisibility(View.GONE);
                Activity activity = this.target.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.clearFlags(FLAG_NOT_TOUCHABLE);
                    }
                }
                return;
            }
            case 1 : {
                ActionModeBaseFragment.getProgressView(this.target).setVisibility(View.VISIBLE);
                Activity activity = this.target.getActivity();
                // With no activity or window, the progress view is still shown but touches are not
                // blocked.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE);
                    }
                }
                return;
            }
            default :
                // Other modes throw NullPointerException.
                throw null;
        }
    }
}
