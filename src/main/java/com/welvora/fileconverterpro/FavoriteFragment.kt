/*
 * Shows the user's favorite converted files in a vertical list and opens one when its page is
 * selected. Each new list from the view model's LiveData is stored in favoriteFiles, switches the
 * empty-state image and text on or off, and is pushed into the RecyclerView through
 * setupRecyclerView. Selecting a position reads favoriteFiles and navigates to a PDF viewer or an
 * image view. The binding and view model are set in onCreateView and onViewCreated and cleared in
 * onDestroyView, so list wiring only works between those calls.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvora.fileconverterpro.db.ConvertedFile
import app.convert.ActionFavoriteToImageViewFragment
import app.convert.BaseFragment
import app.convert.FavoriteAdapter
import app.convert.FavoriteViewModel
import app.convert.PageSelectionListener
import app.ui.binding.FavoriteListBinding

class FavoriteFragment : BaseFragment(), PageSelectionListener {

    var binding: FavoriteListBinding? = null
    var viewModel: FavoriteViewModel? = null
    var favoriteFiles: List<ConvertedFile>? = null
    /**
     * Created once per fragment instance and kept across view recreation; setupRecyclerView
     * attaches it again to each new RecyclerView.
     */
    private val adapter by lazy { FavoriteAdapter(this) }


    companion object {

        /**
         * Sets the layout manager and adapter again on every call, then gives the adapter a copy
         * of the current list; with a null binding only the adapter update runs.
         */
        fun setupRecyclerView(fragment: FavoriteFragment) {
            fragment.binding?.apply {
                favoriteRecyclerView.apply {
                    layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                    adapter=fragment.adapter
                }
            }
            // A null favoriteFiles skips the update, so the adapter keeps whatever list it held
            // before.
            fragment.favoriteFiles?.let {
                fragment.adapter.updateConvertedFiles(it.toList())
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let {
            // The host activity's move/copy panel is hidden each time this view is built.
            val moveCopy = it.findViewById<MotionLayout>(R.id.moveCopyLayout)
            moveCopy.visibility=View.GONE
        }
        binding = FavoriteListBinding.inflate(inflater, container, false)
        // Tying binding to the view lifecycle stops bound data updates once the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter and dropping the binding keeps no reference to the
        // destroyed view hierarchy.
        binding?.favoriteRecyclerView?.adapter = null
        binding = null
        viewModel = null
    }

    override fun setPageSelected(position: Int) {
        val file = favoriteFiles?.get(position)
        // A "pdf" file navigates right away with a bundle and yields null, so only other types,
        // such as "jpg", reach navigate below through ActionFavoriteToImageViewFragment.
        val action = when{
            (file != null && file.fileType == "pdf") -> {
                val bundle = Bundle()
                bundle.putParcelable("pdfFile", file)
                NavHostFragment.findNavController(this).navigate(R.id.action_favorite_to_pdfViewerFragment, bundle)
                null
            }
            file != null -> ActionFavoriteToImageViewFragment(file)
            else -> null
        }
        action?.let {
            val navController = (NavHostFragment.findNavController(this))
            navController.navigate(action)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        viewModel?.favoriteFiles?.observe(viewLifecycleOwner, object : Observer<List<ConvertedFile>?> {
            override fun onChanged(convertedFiles: List<ConvertedFile>?) {
                // A missing list is treated like an empty one
                if (convertedFiles.isNullOrEmpty()) {
                    favoriteFiles = convertedFiles
                    binding?.apply {
                        noFavoriteFilesImageView.visibility = View.VISIBLE
                        noFavoriteFilesTextView.visibility = View.VISIBLE
                    }
                    setupRecyclerView(this@FavoriteFragment)
                } else {
                    binding?.apply {
                        noFavoriteFilesImageView.visibility = View.GONE
                        noFavoriteFilesTextView.visibility = View.GONE
                    }
                    // Both branches store the list and rebuild the RecyclerView; they differ only
                    // in whether the empty-state views are shown.
                    favoriteFiles = convertedFiles
                    setupRecyclerView(this@FavoriteFragment)
                }
            }
        })

    }


    /**
     * Returns false for every position.
     */
    override fun isPageSelected(position: Int): Boolean {
        return false
    }


}
