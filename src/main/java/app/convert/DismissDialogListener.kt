/*
 * Button listener whose only effect is to dismiss the clicked dialog.
 */
package app.convert

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
