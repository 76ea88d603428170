/*
 * Carries the arguments for the dashboard-to-PDF-review navigation action and packs them into a
 * Bundle when the navigation framework asks for them. The action id and the arguments are read
 * separately, and each getArguments call builds a fresh Bundle whose keys are the property names.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

data class ActionDashboardFragmentToPdfReviewFragment(
    val UriList: UriList, val convertAll :Boolean,
    val convertInto :String,val isPdfMerge :Boolean,
    val mergeImagesIntoPdf :Boolean,val singleImageToPdf :Boolean,
    val pdfIntoImages :Boolean, val currentPdfUri :Int,
    val pageInfoList: SelectedPageInfoList?):NavDirections {
    override fun getActionId(): Int = R.id.action_dashboardFragment_to_pdfReviewFragment
    // Built anew on every access; UriList::class here refers to the runtime class of the property value
    override fun getArguments(): Bundle = Bundle().apply {
        // The URI list goes in as Parcelable when its class allows it, otherwise as Serializable;
        // a class that is neither makes every getArguments call throw.
        if(Parcelable::class.java.isAssignableFrom(UriList::class.java)){
            this.putParcelable("UriList",this@ActionDashboardFragmentToPdfReviewFragment.UriList as Parcelable)
        }
        else if(Serializable::class.java.isAssignableFrom(UriList::class.java)){
            this.putSerializable(
                "UriList",
                this@ActionDashboardFragmentToPdfReviewFragment.UriList as Serializable
            )
        }
        else{
            throw UnsupportedOperationException(
                UriList::class.java
                    .name +" must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The flags, the target format string and the index are stored as plain values under their
        // own names.
        this.putBoolean("convertAll",convertAll)
        this.putString("convertInto",convertInto)
        this.putBoolean("isPdfMerge",isPdfMerge)
         this.putBoolean("mergeImagesIntoPdf",mergeImagesIntoPdf)
        this.putBoolean("singleImageToPdf",singleImageToPdf)
        this.putBoolean("pdfIntoImages",pdfIntoImages)
        this.putInt("currentPdfUri",currentPdfUri)
        // Unlike UriList, pageInfoList may be null and is then stored as a null entry; if its
        // class were neither Parcelable nor Serializable, the key would be left out instead of
        // throwing.
        if(Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)){
            this.putParcelable("pageInfoList",pageInfoList as Parcelable?)
        }
        else if(Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)){
            this.putSerializable("pageInfoList",pageInfoList as Serializable?)
        }

    }
}
