package app.convert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceRepository
import kotlinx.coroutines.launch

class MainViewModel constructor(
    val preferenceRepository: PreferenceRepository
) : ViewModel() {

    /**
     * Each call starts its own coroutine in viewModelScope, so a write still pending when the view
     * model is cleared is cancelled.
     */
    fun setQuality(quality: Int) {
        viewModelScope.launch { SetQualityTask(this@MainViewModel, quality).run() }
    }

    fun setReviewPrompted(prompted: Boolean) {
        viewModelScope.launch {
            SetReviewPromptedTask(
                this@MainViewModel,
                prompted
            ).run()
        }
    }
}
