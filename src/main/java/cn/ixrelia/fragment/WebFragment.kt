package cn.ixrelia.fragment

import android.content.DialogInterface

class WebFragment {
    /**
     * Dialog click listener that does nothing, so a button only dismisses the dialog.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }
}
