/*
 * Shows a help bottom sheet that opens fully expanded and can't be dragged. onCreateView inflates
 * the layout and stores the close button. onActivityCreated then attaches the button's click
 * handler, so the view must already exist at that step.
 */
package app.browser.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renritor.instasave.igsave.ins.R

class BrowserHelpDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
        // With isCancelable false, back presses and taps outside the sheet don't close it, so the
        // close button is the only way out.
        isCancelable = false
        return dialog
    }


    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeButton: AppCompatImageButton

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val helpViewModel = ViewModelProvider(this).get(HelpViewModel::class.java)
        closeButton.setOnClickListener {
            // dismissAllowingStateLoss lets the sheet close without an exception even after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_browser_help, container, false)
        closeButton = root.findViewById(R.id.close)
        return root
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}

/** HelpViewModel, as this sheet names it, is SelectBaseViewModel. */
typealias HelpViewModel = SelectBaseViewModel
