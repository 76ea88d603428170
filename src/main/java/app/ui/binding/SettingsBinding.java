/*
 * Binding class for the settings screen layout, which has no variables or bound expressions: it
 * finds its views by id, hands them to the base class and attaches itself to the root. Its only
 * dirty state is a single bit, set at construction and by invalidateAll, which executeBindings
 * clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welvora.fileconverterpro.R;

public class SettingsBinding extends SettingsBindingBase {
  /**
   * Every view here is found by id, none by binding tag; slots run from 1 to 27, with slot 0 left
   * for the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  public final NestedScrollView mboundView0;

  static {
    VIEW_IDS.put(R.id.interfaceTitle, 1);
    VIEW_IDS.put(R.id.supportTitle, 2);
    VIEW_IDS.put(R.id.applicationTitle, 3);
    VIEW_IDS.put(R.id.applicationLayout, 4);
    VIEW_IDS.put(R.id.qualitySeekBar, 5);
    VIEW_IDS.put(R.id.defaultFormatSpinner, 6);
    VIEW_IDS.put(R.id.defaultFormatTextView, 7);
    VIEW_IDS.put(R.id.qualityProgressTextView, 8);
    VIEW_IDS.put(R.id.qualityTextView, 9);
    VIEW_IDS.put(R.id.textView16, 10);
    VIEW_IDS.put(R.id.currentStoragePath, 11);
    VIEW_IDS.put(R.id.folderLocationCardView, 12);
    VIEW_IDS.put(R.id.folderLocationIcon, 13);
    VIEW_IDS.put(R.id.supportLayout, 14);
    VIEW_IDS.put(R.id.rateUsTextView, 15);
    VIEW_IDS.put(R.id.goPremiumTextView, 16);
    VIEW_IDS.put(R.id.sendBugReportTextView, 17);
    VIEW_IDS.put(R.id.rateUsCardView, 18);
    VIEW_IDS.put(R.id.rateUsIcon, 19);
    VIEW_IDS.put(R.id.goPremiumCardView, 20);
    VIEW_IDS.put(R.id.goPremiumIcon, 21);
    VIEW_IDS.put(R.id.reportBugsCardView, 22);
    VIEW_IDS.put(R.id.reportBugsIcon, 23);
    VIEW_IDS.put(R.id.interfaceLayout, 24);
    VIEW_IDS.put(R.id.textView7, 25);
    VIEW_IDS.put(R.id.versionCardView, 26);
    VIEW_IDS.put(R.id.versionIcon, 27);
  }

  public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Twenty-eight slots: the 27 ids above plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
  }

  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, matching an onFieldChange that ignores every change.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[11]
        , (Spinner) bindings[6]
        , (TextView) bindings[7]
        , (MaterialCardView) bindings[12]
        , (ImageView) bindings[13]
        , (MaterialCardView) bindings[20]
        , (ImageView) bindings[21]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[24]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (SeekBar) bindings[5]
        , (TextView) bindings[9]
        , (MaterialCardView) bindings[18]
        , (ImageView) bindings[19]
        , (TextView) bindings[15]
        , (MaterialCardView) bindings[22]
        , (ImageView) bindings[23]
        , (TextView) bindings[17]
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[25]
        , (MaterialCardView) bindings[26]
        , (ImageView) bindings[27]
        );
    // The root is a NestedScrollView and is the only view whose tag is cleared, since the rest
    // carry no binding tag.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Marks the binding dirty so hasPendingBindings reports true until the first
        // executeBindings pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, here only 0x1, means a pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no bound expressions, so only the dirty flags are cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resetting to 0x1 only makes hasPendingBindings true and schedules a pass that clears it
      // again.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }
}
