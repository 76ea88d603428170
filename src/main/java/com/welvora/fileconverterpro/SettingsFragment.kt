/*
 * Settings screen that links quality, default format, premium status and storage path in
 * MainViewModel to its views. onCreateView inflates the data binding and gets a fragment-scoped
 * view model. onViewCreated then attaches LiveData observers, which write into the views through
 * SettingsValueObserver, and UI listeners, which write back to the view model on Dispatchers.IO.
 * Both binding and viewModel are cleared in onDestroyView, so every later access goes through safe
 * calls.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.convert.MainViewModel
import app.convert.ObserveOnceWrapper
import app.convert.setFormatType
import app.ui.binding.SettingsBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. SettingsValueObserver reads it through
     * the fragment, so late callbacks simply do nothing.
     */
    var binding : SettingsBindingBase? = null
    var viewModel : MainViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides the host activity's moveCopyLayout while settings are shown.
        activity?.let {
            val moveCopy: MotionLayout = it.findViewById(R.id.moveCopyLayout)
            moveCopy.visibility = View.GONE
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Scoped to this fragment, not the activity, so this MainViewModel instance is not shared
        // with the activity.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spinner's adapter is detached before the binding is dropped.
        binding?.defaultFormatSpinner?.adapter = null
        binding = null
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel?.premiumStatus?.observe(viewLifecycleOwner, SettingsValueObserver<Int>(SettingsValueObserver.PREMIUM_STATUS_OBSERVER, this))
        // quality and formatIndex observers are wrapped in ObserveOnceWrapper together with their
        // LiveData, while premiumStatus and storagePath are observed directly.
        viewModel?.quality?.observe(viewLifecycleOwner, ObserveOnceWrapper(viewModel!!.quality, SettingsValueObserver<Int>(SettingsValueObserver.QUALITY_OBSERVER, this)))
        binding?.qualitySeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // fromUser is ignored, so progress set by the quality observer also triggers
            // setQuality and a text update.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel?.also {
                    it.viewModelScope.launch(Dispatchers.IO)
                    {
                        // setQuality runs on Dispatchers.IO inside viewModelScope, so the write
                        // continues even after this view is destroyed.
                        it.setQuality(progress)
                    }
                }
                // The label updates on the main thread immediately, without waiting for the write.
                binding?.qualityProgressText?.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        viewModel?.formatIndex?.observe(viewLifecycleOwner, ObserveOnceWrapper(viewModel!!.formatIndex, SettingsValueObserver<Int>(SettingsValueObserver.DEFAULT_FORMAT_OBSERVER, this)))
        binding?.defaultFormatSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // setSelection from the default format observer also fires this callback, so the
                // same index is written back through setFormatType.
                viewModel?.also {
                    it.viewModelScope.launch(Dispatchers.IO)
                    {
                        it.setFormatType(position)
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })
        binding?.goPremiumTextView?.setOnClickListener(SettingsClickListener(SettingsClickListener.GO_PREMIUM, this))
        // The storage path label follows every change while the view lifecycle is active.
        viewModel?.storagePath?.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                binding?.currentStoragePathText?.text = t
            }
        })
        binding?.rateUsText?.setOnClickListener(SettingsClickListener(SettingsClickListener.RATE_US, this))
        // Each clickable text gets its own SettingsClickListener, with the fragment as parent.
        binding?.sendBugReportText?.setOnClickListener(SettingsClickListener(SettingsClickListener.SEND_BUG_REPORT, this))
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
