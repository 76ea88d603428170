package app.convert

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

/** A screen whose file operations run in its own scope, with the activity's view model. */
abstract class ViewModelHost : BaseFragment() {
    val viewModel: MainViewModel by activityViewModels()
    val scope get() = lifecycleScope

    /** The folder that a move or copy goes into. */
    var destinationPath = ""
}
