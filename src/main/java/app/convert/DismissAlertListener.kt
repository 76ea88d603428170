/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package app.convert

import android.content.DialogInterface

object DismissAlertListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
