/*
 * Abstract base for the settings screen binding: its constructor receives all 27 looked-up views
 * plus the binding component, root view and local field count, forwards the last three to
 * ViewDataBinding, and keeps eight of the views as public final fields for code that holds the
 * binding.
 */
package app.ui.binding;

import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Comes from slot 11, the view with id currentStoragePath; field names here do not always
     * match the view ids.
     */
    public final TextView currentStoragePathText;
    public final Spinner defaultFormatSpinner;
    public final MaterialCardView goPremiumCardView;
    public final TextView goPremiumTextView;
    /**
     * Slot 8, the view with id qualityProgressTextView.
     */
    public final TextView qualityProgressText;
    public final SeekBar qualitySeekBar;
    /**
     * Slot 15 (rateUsTextView); sendBugReportText below is slot 17 (sendBugReportTextView).
     */
    public final TextView rateUsText;
    public final TextView sendBugReportText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are in alphabetical order, not slot order, so the caller must cast each slot into
     * the matching position; passing two views of the same type in swapped order compiles and
     * wires the wrong view.
     */
    public SettingsBindingBase(final java.lang.Object _bindingComponent, final android.view.View _root, final int _localFieldCount
        , final androidx.constraintlayout.widget.ConstraintLayout applicationLayout
        , final android.widget.TextView applicationTitleText
        , final android.widget.TextView currentStoragePathText
        , final android.widget.Spinner defaultFormatSpinner
        , final android.widget.TextView defaultFormatText
        , final com.google.android.material.card.MaterialCardView folderLocationCardView
        , final android.widget.ImageView folderLocationIcon
        , final com.google.android.material.card.MaterialCardView goPremiumCardView
        , final android.widget.ImageView goPremiumIcon
        , final android.widget.TextView goPremiumTextView
        , final androidx.constraintlayout.widget.ConstraintLayout interfaceLayout
        , final android.widget.TextView interfaceTitleText
        , final android.widget.TextView qualityProgressText
        , final android.widget.SeekBar qualitySeekBar
        , final android.widget.TextView qualityText
        , final com.google.android.material.card.MaterialCardView rateUsCardView
        , final android.widget.ImageView rateUsIcon
        , final android.widget.TextView rateUsText
        , final com.google.android.material.card.MaterialCardView reportBugsCardView
        , final android.widget.ImageView reportBugsIcon
        , final android.widget.TextView sendBugReportText
        , final androidx.constraintlayout.widget.ConstraintLayout supportLayout
        , final android.widget.TextView supportTitleText
        , final android.widget.TextView textView16
        , final android.widget.TextView textView7
        , final com.google.android.material.card.MaterialCardView versionCardView
        , final android.widget.ImageView versionIcon
    ) {
        // Must come first; it sets up the root and the given number of observed fields, zero for
        // the settings binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentStoragePathText = currentStoragePathText;
        this.defaultFormatSpinner = defaultFormatSpinner;
        this.goPremiumCardView = goPremiumCardView;
        this.goPremiumTextView = goPremiumTextView;
        this.qualityProgressText = qualityProgressText;
        this.qualitySeekBar = qualitySeekBar;
        this.rateUsText = rateUsText;
        this.sendBugReportText = sendBugReportText;
    }
}
