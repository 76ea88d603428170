package app.convert

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

/** A screen whose file operations run in its own scope and report back when they end. */
abstract class ViewModelHost : BaseFragment() {
    val viewModel: MainViewModel by viewModels()
    val scope get() = lifecycleScope

    /** The folder that a move or copy goes into. */
    var destinationPath = ""

    abstract fun onCancelled()

    abstract fun onFinished()
}
