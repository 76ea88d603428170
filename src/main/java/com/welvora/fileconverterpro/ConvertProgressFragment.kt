/*
 * Shows the progress of a conversion: it builds a ConvertProgressViewModel from the navigation
 * arguments, starts one of four jobs in that view model's coroutine scope, and mirrors
 * progressPercentage and isComplete in a circular progress bar and buttons. The pause button
 * cancels the scope and sets conversionStoppedOrCancelled, and the resume button calls
 * startConversion again, which sees the flag and creates a new scope before launching. When
 * isComplete turns true, the buttons are hidden, mainViewModel.conversionStatus is set to 0 and a
 * delayed move home is started. The view model must exist before onCreateView, since the binding
 * is given it there.
 */
package com.welvora.fileconverterpro

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.convert.BaseFragment
import app.convert.ConvertProgressFragmentArgs
import app.convert.ConvertProgressViewModel
import app.convert.ConvertViewModelFactory
import app.convert.MainViewModel
import app.convert.delayedHomeNavigation
import app.ui.binding.ProgressFragmentBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ConvertProgressFragment : BaseFragment() {
    override var contentVisibility = View.GONE

    private val navArgs: ConvertProgressFragmentArgs by navArgs()

    /**
     * Inflated once per fragment instance with no parent, so the same view tree is returned
     * whenever onCreateView runs for this instance.
     */
    private val binding: ProgressFragmentBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_convert_progress,
            null,
            false
        )
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var convertProgressViewModel: ConvertProgressViewModel
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity get
     * through activityViewModels.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Picks the job from the navigation flags, checked in order, so pdfMerge wins over
     * mergeImagesIntoPdf, which wins over pdfIntoImages; with none set, the files are converted
     * one by one. Each completion callback receives null after success, or the cancellation or
     * failure cause, and hands it to the view model.
     */
    private fun startConversion() {
        when {
            navArgs.pdfMerge -> {
                // The three single-job modes label the buttons Stop and Restart, since a new run
                // passes the whole viewModel.files list again.
                binding.pauseButton.text = getString(R.string.stopText)
                binding.resumeButton.text = getString(R.string.restartText)
                val viewModel = convertProgressViewModel
                val files = viewModel.files
                // A cancelled scope cannot launch again, so a fresh one is created after a stop.
                if (viewModel.conversionStoppedOrCancelled.value == true) {
                    viewModel.conversionPausedOrCancelled = CoroutineScope(Dispatchers.Main + Job())
                    viewModel.conversionStoppedOrCancelled.value = false
                }
                viewModel.statusMessage.value = "Merging starting..."
                viewModel.completionHandle = viewModel.conversionPausedOrCancelled.launch(failureReported) {
                    viewModel.mergeImagesIntoPdf(files)
                }.invokeOnCompletion { viewModel.onMergeCompleted(it) }
            }

            navArgs.mergeImagesIntoPdf -> {
                binding.pauseButton.text = getString(R.string.stopText)
                binding.resumeButton.text = getString(R.string.restartText)
                val viewModel = convertProgressViewModel
                val files = viewModel.files
                // The progress observer skips 0.0, so this reset does not change the shown text or
                // bar until a new value arrives.
                viewModel.progressPercentage.value = 0.0
                if (viewModel.conversionStoppedOrCancelled.value == true) {
                    viewModel.conversionPausedOrCancelled = CoroutineScope(Dispatchers.Main + Job())
                    viewModel.conversionStoppedOrCancelled.value = false
                }
                viewModel.statusMessage.value = "Conversion starting..."
                viewModel.completionHandle = viewModel.conversionPausedOrCancelled.launch(failureReported) {
                    viewModel.mergeImageFilesIntoPdf(files)
                }.invokeOnCompletion { viewModel.onImageMergeCompleted(it) }
            }

            navArgs.pdfIntoImages -> {
                binding.pauseButton.text = getString(R.string.stopText)
                binding.resumeButton.text = getString(R.string.restartText)
                val viewModel = convertProgressViewModel
                val files = viewModel.files
                if (viewModel.conversionStoppedOrCancelled.value == true) {
                    viewModel.conversionPausedOrCancelled = CoroutineScope(Dispatchers.Main + Job())
                    viewModel.conversionStoppedOrCancelled.value = false
                }
                // Unlike the two merge modes, no status message is set before launching.
                viewModel.completionHandle = viewModel.conversionPausedOrCancelled.launch(failureReported) {
                    viewModel.convertPdfIntoImages(files)
                }.invokeOnCompletion { viewModel.onPdfIntoImagesCompleted(it) }
            }

            else -> {
                val viewModel = convertProgressViewModel
                // Starts as the whole list; after a stop with resumeIndex 2 and totalCount 5, only
                // the entries at indices 2, 3 and 4 are passed on.
                var files = viewModel.files
                // Splits maxProgress evenly: a maxProgress of 100 over 4 files gives 25 per file.
                viewModel.progressPerFile = viewModel.maxProgress / viewModel.totalCount
                // After a stop, only the files that were not converted yet are processed.
                if (viewModel.conversionStoppedOrCancelled.value == true) {
                    // Needs resumeIndex no greater than totalCount and at least totalCount entries
                    // in files; subList is a view of the existing list.
                    files = files.subList(viewModel.resumeIndex, viewModel.totalCount)
                    viewModel.conversionPausedOrCancelled = CoroutineScope(Dispatchers.Main + Job())
                }
                // Launched without failureReported and without storing the Job in
                // completionHandle, unlike the other three modes.
                viewModel.conversionPausedOrCancelled.launch {
                    viewModel.convertFiles(files)
                }.invokeOnCompletion { viewModel.onConversionCompleted(it) }
            }
        }
    }

    /**
     * The factory is only used when this fragment's ViewModelStore has no ConvertProgressViewModel
     * yet; later lookups return the existing instance, so the navigation arguments take effect
     * only at first creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as Application
        // Custom view model factory since the view model's constructor takes parameters.
        val viewModelFactory = ConvertViewModelFactory(
            application,
            navArgs.data.items,
            navArgs.quality,
            navArgs.padding,
            navArgs.fileQuality,
            navArgs.pageSize,
            navArgs.convertInto,
            navArgs.pageInfoList
        )
        convertProgressViewModel = ViewModelProvider(
            this, viewModelFactory
        )[ConvertProgressViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {
            // Giving the binding access to the conversion view model
            lifecycleOwner = viewLifecycleOwner
            viewModel = convertProgressViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the activity's moveCopyLayout while progress is shown; nothing happens if the
        // fragment has no activity.
        activity?.let {
            val moveCopyLayout = it.findViewById<MotionLayout>(R.id.moveCopyLayout)
            moveCopyLayout.visibility = View.GONE
        }

        val customCircularProgressBar = binding.progressBar
        // Set Progress
        customCircularProgressBar.apply {
            // A maximum of 100 lets the percentage values be used as progress directly.
            progressMax = 100f
            progressBarColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
            backgroundProgressBarColor = ContextCompat.getColor(requireActivity(), R.color.cardBackground)
            progressBarWidth = 10f
            backgroundProgressBarWidth = 12f
            roundBorder = true
        }

        // Set Progress Text
        convertProgressViewModel.progressPercentage.observe(
            viewLifecycleOwner,
            Observer { percentage ->
                if (percentage != null && percentage != 0.0) {
                    // Example: 42.31 is formatted with CEILING to "42.4" and shown as 42.4%; 42.0
                    // is formatted as "42", which parses back to 42.0.
                    var convertedNumber: Double = percentage
                    // Keeps the unrounded value if rounding fails.
                    runCatching {
                        val decimalFormat =
                            DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT)).apply {
                                roundingMode = RoundingMode.CEILING
                            }
                        // The decimal point is used in every locale, so the text parses back.
                        convertedNumber = decimalFormat.format(percentage).toDouble()
                    }
                    // A Double's string form always has a fractional part, so 42.0 is shown as
                    // 42.0% rather than 42%.
                    val textPercent = "$convertedNumber"
                    val progressText = "$textPercent%"
                    binding.progressBarTextView.text = progressText
                    binding.progressBar.progress = convertedNumber.toFloat()
                }

                // Checks the unrounded value: 99.95 is shown as 100.0% but toInt gives 99, so the
                // bar turns green only once the raw value's integer part is exactly 100.
                if (percentage != null && percentage.toInt() == 100) {
                    binding.progressBar.progressBarColor =
                        ContextCompat.getColor(requireActivity(), R.color.completeGreen)
                }
            }
        )

        // Runs when the view model reports completion; the title change reaches the activity's
        // support action bar only if it has one.
        convertProgressViewModel.isComplete.observe(viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                (requireActivity() as AppCompatActivity).supportActionBar?.title =
                    "Conversion Finished"
                binding.pauseButton.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.backHomeButton.visibility = View.VISIBLE
                binding.resumeButton.visibility = View.GONE
                binding.backHomeButton.visibility = View.GONE
                // Launched in lifecycleScope, so the delayed navigation is dropped if the fragment
                // is destroyed first.
                // Tells delayedHomeNavigation's observer that the conversion is over.
                mainViewModel.conversionStatus.value = 0
                lifecycleScope.launch { delayedHomeNavigation() }
            }
        }

        // Cancelling the scope cancels the running job, whose completion callback then receives a
        // CancellationException; the flag tells the next startConversion to build a new scope.
        binding.pauseButton.setOnClickListener {
            convertProgressViewModel.conversionPausedOrCancelled.cancel()
            convertProgressViewModel.conversionStoppedOrCancelled.value = true
            binding.pauseButton.visibility = View.GONE
            binding.backHomeButton.visibility = View.VISIBLE
            binding.resumeButton.visibility = View.VISIBLE
        }

        // Restores the running-state buttons and starts again; startConversion sees the stopped
        // flag and makes a new scope first.
        binding.resumeButton.setOnClickListener {
            binding.backHomeButton.visibility = View.GONE
            binding.resumeButton.visibility = View.GONE
            binding.pauseButton.visibility = View.VISIBLE
            startConversion()
        }

        // Navigates home, then watches selectedIndex with this fragment's view lifecycle and dims
        // the bottom navigation arrows whenever it equals defaultIndex; the cast requires the
        // activity to be MainActivity.
        binding.backHomeButton.setOnClickListener {
            binding.backHomeButton.visibility = View.GONE
            findNavController().navigate(R.id.action_convertProgressFragment_to_home, null, null)
            mainViewModel.selectedIndex.observe(viewLifecycleOwner, Observer { selectedIndex ->
                if (selectedIndex != null && selectedIndex == defaultIndex) {
                    (activity as MainActivity).reduceBottomNavArrowsOpacity()
                }
            })
        }
        // Runs after every observer and listener is set, so a new job starts each time this
        // fragment's view is created.
        startConversion()
    }

    companion object {
        /**
         * Selected menu index at which the bottom navigation arrows are dimmed
         * after navigating back home.
         */
        private const val defaultIndex = 0

        /** A failed merge or PDF run is shown by its completion handler instead of ending the app. */
        private val failureReported = CoroutineExceptionHandler { _, _ -> }
    }
}
