/*
 * Waits briefly, navigates from the progress screen to home, then watches conversionStatus and
 * calls MainActivity.onConversionComplete whenever the status becomes 0.
 */
package app.convert

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.welvora.fileconverterpro.ConvertProgressFragment
import com.welvora.fileconverterpro.MainActivity
import com.welvora.fileconverterpro.R
import kotlinx.coroutines.delay

suspend fun ConvertProgressFragment.delayedHomeNavigation() {
    delay(300)
    findNavController().navigate(
        R.id.action_convertProgressFragment_to_home
    )
    // The observer is bound to the fragment's view lifecycle, and values other than 0 are ignored.
    mainViewModel.conversionStatus.observe(viewLifecycleOwner, Observer {
        when (it) {
            0 -> {
                (activity as MainActivity).onConversionComplete()
            }
        }
    })
}
