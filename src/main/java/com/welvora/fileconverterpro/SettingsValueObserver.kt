/*
 * Pushes one LiveData value into the views of a SettingsFragment, with a type code choosing which
 * view is updated. Quality sets both the progress label and the seek bar. The default format index
 * selects the spinner item. Premium status toggles the visibility of the go-premium card and text.
 * All writes go through the fragment's binding with safe calls, so they do nothing once that
 * binding has been cleared.
 */
package com.welvora.fileconverterpro

import android.view.View
import androidx.lifecycle.Observer

/**
 * parent is cast to SettingsFragment on every change, and T must match the cast used by the chosen
 * branch.
 */
class SettingsValueObserver<T>(private val type: Int, private val parent: Any) : Observer<T> {

    override fun onChanged(data: T) {

        val settingsFragment : SettingsFragment = parent as SettingsFragment

        when (type) {
            QUALITY_OBSERVER -> {
                val value = data as Int
                settingsFragment.binding?.qualityProgressText?.text = value.toString()
                settingsFragment.binding?.qualitySeekBar?.progress = value
            }
            DEFAULT_FORMAT_OBSERVER -> {
                val index = data as Int
                settingsFragment.binding?.defaultFormatSpinner?.setSelection(index)
            }
            PREMIUM_STATUS_OBSERVER -> {
                // Only a value of exactly 1 hides the go-premium views. Null, 0 or any other value
                // shows them.
                val value = data as Int?
                if (value != 1)
                {
                    settingsFragment.binding?.goPremiumCardView?.visibility = View.VISIBLE
                    settingsFragment.binding?.goPremiumTextView?.visibility = View.VISIBLE
                }
                else
                {
                    settingsFragment.binding?.goPremiumCardView?.visibility = View.GONE
                    settingsFragment.binding?.goPremiumTextView?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val QUALITY_OBSERVER = 1
        const val DEFAULT_FORMAT_OBSERVER = 2
        const val PREMIUM_STATUS_OBSERVER = 0
    }
}
