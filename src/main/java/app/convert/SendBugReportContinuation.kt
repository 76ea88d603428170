/*
 * Shows a sending toast, suspends for three seconds without blocking the thread, then shows a sent
 * toast; requireContext throws if the fragment has detached during the wait.
 */
package app.convert

import android.widget.Toast
import com.welvora.fileconverterpro.SettingsFragment
import kotlinx.coroutines.delay

suspend fun sendBugReportContinuation(fragment: SettingsFragment) {
    Toast.makeText(fragment.requireContext(),"Sending bug report",Toast.LENGTH_SHORT).show()
    delay(3000)
    Toast.makeText(fragment.requireContext(),"Bug report sent",Toast.LENGTH_SHORT).show()
}
