/*
 * Declares the views of the conversion progress screen, including a circular progress bar and
 * pause, resume and back buttons, plus the ConvertProgressViewModel bound to it. The subclass
 * supplies the views and implements setViewModel. There only the status and progress texts are
 * filled from the view model, while the buttons and the bar are left for the screen's own code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.convert.ConvertProgressViewModel;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressFragmentBinding extends ViewDataBinding {
  public final Button backHomeButton;

  public final CircularProgressBar progressBar;

  public final TextView statusText;

  public final TextView progressText;

  public final Button pauseButton;

  public final TextView progressBarTextView;

  public final Button resumeButton;

  public ConvertProgressViewModel mViewModel;

  public ProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backHomeButton, CircularProgressBar progressBar, TextView statusText,
      TextView progressText, Button pauseButton, TextView progressBarTextView,
      Button resumeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backHomeButton = backHomeButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.progressText = progressText;
    this.pauseButton = pauseButton;
    this.progressBarTextView = progressBarTextView;
    this.resumeButton = resumeButton;
  }

  public abstract void setViewModel(ConvertProgressViewModel viewModel);

  /**
   * Returns the last view model passed to setViewModel, or null before one is set.
   */
  public ConvertProgressViewModel getViewModel() {
    return mViewModel;
  }
}
