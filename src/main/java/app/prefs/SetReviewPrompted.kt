package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Indicate whether a review request has been prompted.
 */
suspend fun setReviewPrompted(state: MutablePreferences, reviewPrompted: Boolean) {
    // False is stored explicitly, so the key stays present afterwards.
    state[PrefKeys.REVIEW_KEY] = reviewPrompted
}
