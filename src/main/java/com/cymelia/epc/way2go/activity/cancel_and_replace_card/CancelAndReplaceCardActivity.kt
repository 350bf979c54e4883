/*
 * Shows a menu where the user chooses between cancelling the card alone and cancelling and
 * replacing it, and sends each choice to its own screen. onCreate inflates the layout and gets the
 * session service from the app component. It then sets up the header and makes this activity the
 * click listener for the cancel button and both option rows. onClick starts CancelCardActivity or
 * CancelAndReplaceCardDetailActivity through the navigator.
 */
package com.cymelia.epc.way2go.activity.cancel_and_replace_card

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.container.EpcContainer
import version.VersionInfo
import analytics.Analytics

class CancelAndReplaceCardActivity : BaseActivity(), View.OnClickListener {
    private lateinit var cancelOption: ConstraintLayout
    private lateinit var cancelReplaceOption: ConstraintLayout

    /**
     * Dispatches by view id, and a null view or any other id does nothing. The header cancel
     * button and the back press both lead to openTransactions; neither finishes this screen.
     */
    override fun onClick(clickedItem: View?) {
        when(clickedItem?.id){
            R.id.cancel -> openTransactions()
            R.id.cl_cancel_option ->
                navigator.startActivityFor(CancelCardActivity::class.java)
            R.id.cl_cancel_replace_option ->
                navigator.startActivityFor(CancelAndReplaceCardDetailActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_cancel_and_replace_card)
        ButterKnife.bind(this)
        cancelOption = findViewById(R.id.cl_cancel_option)
        cancelReplaceOption = findViewById(R.id.cl_cancel_replace_option)

        val registry = (application as EpcContainer).appComponent
        registry.altAuthCheckServiceProvider.get()
        sessionApi = registry.sessionServiceProvider.get()
        showCancelButton()
        hideDoneButton()
        showTitle(getString(R.string.more_cancel_replace_card))

        findViewById<ImageButton>(R.id.cancel)!!.setOnClickListener(this)
        cancelOption.setOnClickListener(this)
        cancelReplaceOption.setOnClickListener(this)
        // Each option row is made visible only when its VersionInfo flag is set; otherwise it
        // keeps the visibility the layout gives it.
        if (VersionInfo.getInstance().forced) {
            cancelOption.visibility = View.VISIBLE
        }
        if (VersionInfo.getInstance().dismissed) {
            cancelReplaceOption.visibility = View.VISIBLE
        }
        Analytics.logScreen(this,R.string.screen_cancelAndReplaceCard)
    }

    override fun onBackPressed() {
        openTransactions()
    }

}
