/*
 * Lets the user pick a reason for cancelling the card and submit the cancellation through
 * CancelReplaceService. onCreate builds the reason spinner, disables the submit button and creates
 * a request model. onItemSelected writes a numeric reason code into that model and enables the
 * button. Pressing submit shows a confirmation dialog, and proceed sends the model with this
 * activity as the listener. onCancelResult or onSubmitError then hides the progress indicator and
 * reports the outcome, so the model must exist before any selection or submission, which onCreate
 * ensures.
 */
package com.cymelia.epc.way2go.activity.cancel_and_replace_card

import dropdown.AlertTypeAdapter
import analytics.Analytics
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import app.api.CancelReplaceService
import app.apierror.ApiErrorCode
import callbacks.ActivityResultCallbacks
import butterknife.ButterKnife
import app.listener.CancelReplaceListener
import clickable.CancelCardDialogListener
import clickable.StylingMoreClickableSpan
import com.google.android.material.datepicker.l_2
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.container.EpcContainer
import com.cymelia.epc.way2go.model.ValidateCancelAndReplaceModel
import com.cymelia.epc.way2go.model.v2.SubmitCancelAndReplaceRequestModel

class CancelCardActivity : BaseActivity(), View.OnClickListener
    , AdapterView.OnItemSelectedListener, ActivityResultCallbacks,
    CancelReplaceListener {

    lateinit var spinnerCancelReasonDropDown: Spinner
    // Created in onCreate and changed by onItemSelected; proceed sends this same instance, so the
    // last reason chosen is the one submitted.
    lateinit var submitCancelAndReplaceRequestModel: SubmitCancelAndReplaceRequestModel
    lateinit var submitRequest: Button
    lateinit var cancelAndReplaceCardService: CancelReplaceService


    lateinit var cancel: ImageButton
    lateinit var tvCancelCardDes: TextView


    // Back closes the screen directly instead of deferring to the base class.
    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * Index of the prompt row in the spinner; selecting it means no reason has been chosen.
         */
        const val DEFAULT_POSITION = 0
    }

    //Button Click Event
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.cancel -> {
                finish()
            }

            R.id.btn_submit_request -> {
                // Nothing is sent here; the request goes out only from proceed.
                messageHelper.showConfirmation(
                    R.string.cancel_card_confirmation_msg,
                    R.string.yes,
                    CancelCardDialogListener(this, 1),
                    null
                )
            }
        }
    }




    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == DEFAULT_POSITION) {
            // Going back to the prompt disables the button but leaves the earlier code in the
            // model. For example, after picking Lost and then the prompt, cancelReason stays 11
            // until a new reason is picked.
            this.setButtonState(false, submitRequest)
            return
        } else {
            val mCancelReason = adapterView?.selectedItem.toString()
            // Matches on the displayed text, so these strings must equal the ones in the spinner
            // array built in onCreate. Lost gives 11, Stolen 12, Damaged 25, and any other text
            // gives -1.
            submitCancelAndReplaceRequestModel.cancelReason = when (mCancelReason) {
                getString(R.string.cancel_reason_lost) ->
                    11

                getString(R.string.cancel_reason_stolen) ->
                    12

                getString(R.string.cancel_reason_damaged) ->
                    25

                else -> -1
            }
        }
        this.setButtonState(true, submitRequest)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


    /**
     * Start Implementing EPC interface
     * */
    override fun proceed() {
        // Progress is shown before the call, and both onCancelResult and onSubmitError hide it.
        lifecycleHelper.showProgress()
        cancelAndReplaceCardService.submitCancelAndReplace(submitCancelAndReplaceRequestModel, this)
    }

    override fun onCancelResult(result: Boolean) {
        lifecycleHelper.hideProgress()
        // A false result only hides the progress indicator; no message is shown.
        if (result) {
            messageHelper.showErrorWithAction(
                getString(R.string.cancel_card_cancelSuccess_msg), CancelCardDialogListener(
                    this,
                    0
                )
            )
        }
    }

    override fun onSubmitError(apiErrorCode: ApiErrorCode?) {
        Analytics.logError(this, ApiErrorCode.findKey(apiErrorCode))
        lifecycleHelper.hideProgress()
        // apiErrorCode must be non-null here, since the !! throws otherwise.
        messageHelper.showMessage(getString(apiErrorCode!!.messageId))
    }

    fun handleError(apiErrorCode: ApiErrorCode?) {
    }
//End interface implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_cancel_card)
        ButterKnife.bind(this)
        showTitle(getString(R.string.cancelCard_title))

        val mSelectedValidModel: ValidateCancelAndReplaceModel? =
            intent.getParcelableExtra("CANCEL_AND_REPLACE_BUNDLE")
        spinnerCancelReasonDropDown = findViewById(R.id.spinner_cancel_reason)
        submitRequest = findViewById(R.id.btn_submit_request)

        val application = application as EpcContainer
        val sessionService = application.appComponent.sessionServiceProvider.get()
        altAuthCheckService = application.appComponent.altAuthCheckServiceProvider.get()
        cancelAndReplaceCardService = application.appComponent.cancelReplaceServiceProvider.get()
        cancel = findViewById(R.id.cancel)
        tvCancelCardDes = findViewById(R.id.tv_cancel_card_des)
        cancel.setOnClickListener(this)
        submitRequest.setOnClickListener(this)
        // The reason starts at -1, the same value the mapping uses for unknown text. The submit
        // button stays disabled until a real reason is selected.
        submitCancelAndReplaceRequestModel = SubmitCancelAndReplaceRequestModel(
            null,
            -1,
            "cancel",
            "Y"
        )
        this.setButtonState(false, submitRequest)
        hideDoneButton()
        setCancelButtonBack()
        spinnerCancelReasonDropDown.visibility = View.VISIBLE
        //Set 0 position as 'Select Month' label
        val arr = arrayOf(
            resources.getString(R.string.onlineStatement_selectMonth),
            resources.getString(R.string.cancel_reason_lost),
            resources.getString(R.string.cancel_reason_stolen),
            resources.getString(R.string.cancel_reason_damaged)
        )
        val adapter = AlertTypeAdapter(this, arr)
        spinnerCancelReasonDropDown.adapter = adapter
        //Maximum width of the dropdown
        val display = windowManager.defaultDisplay
        // The dropdown is made as wide as the default display, measured in pixels.
        val size = Point()
        display.getSize(size)
        val width = size.x
        spinnerCancelReasonDropDown.dropDownWidth = width

        spinnerCancelReasonDropDown.onItemSelectedListener = this

        // Make the "more" part of the description clickable
        val more = getString(R.string.more_cancel_replace_card)
        val cancelListener = l_2(4, this)
        val ssBuilder = SpannableString(tvCancelCardDes.text)
        val clickableSpan = StylingMoreClickableSpan(tvCancelCardDes, cancelListener, 1)
        // The description must contain the text of more, because indexOf returns -1 otherwise and
        // setSpan does not accept a start of -1. If more starts at index 40 with length 4, the
        // span covers characters 40 to 43.
        val multi =
            tvCancelCardDes.text.toString().indexOf(more)

        ssBuilder.setSpan(
            clickableSpan,
            multi,
            more.length + multi,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass touches to the clickable span.
        tvCancelCardDes.movementMethod = LinkMovementMethod.getInstance()
        // SPANNABLE keeps the text as a Spannable, so the span stays attached.
        tvCancelCardDes.setText(ssBuilder, TextView.BufferType.SPANNABLE)
        Analytics.logScreen(this, R.string.screen_cancelCard)
    }
    
}
