package app.convert

import android.view.View
import androidx.fragment.app.Fragment
import com.welvora.fileconverterpro.R

/** A screen that shows the bottom navigation and banner (contentVisibility) or hides them. */
open class BaseFragment : Fragment() {
    open var contentVisibility = View.VISIBLE

    override fun onResume() {
        super.onResume()
        activity?.findViewById<View>(R.id.bottomNavigation)?.visibility = contentVisibility
    }
}
