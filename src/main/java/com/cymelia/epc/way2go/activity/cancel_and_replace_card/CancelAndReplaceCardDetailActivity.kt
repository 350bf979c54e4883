/*
 * Collects a cancel reason, a delivery method and an address confirmation for a card replacement,
 * shows the matching delivery date and fee, and submits the request after a confirmation dialog.
 * onCreate wires up the views and services, fills both spinners with a leading prompt entry, and
 * marks validation as the pending step. proceed sends the network request that its flags select,
 * and the listener callbacks then hide progress and store or act on the result. onItemSelected
 * keeps the request model and the selection flags in step with the spinners, and
 * updateSubmitButton enables submission only once every required choice is made.
 */
package com.cymelia.epc.way2go.activity.cancel_and_replace_card

import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import butterknife.ButterKnife
import com.google.android.gms.internal.measurement.n3_2
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.activity.profile.EditAddressActivity
import com.cymelia.epc.way2go.container.EpcContainer
import com.cymelia.epc.way2go.model.PersonInfo
import com.cymelia.epc.way2go.model.ValidateCancelAndReplaceModel
import com.cymelia.epc.way2go.model.v2.SubmitCancelAndReplaceRequestModel
import app.network.ResponseCallback
import dropdown.AlertTypeAdapter
import clickable.StylingMoreClickableSpan
import f7.DialogCallback
import f7.SpanClickCallback
import app.api.CancelReplaceService
import app.api.ProfileService
import analytics.Analytics
import app.apierror.ApiErrorCode
import callbacks.ActivityResultCallbacks
import z3.CheckedChangeListener
import app.listener.CancelReplaceListener
import n8.PersonInfoListener
import n8.ValidateCancelReplaceListener
import java.util.Locale

class CancelAndReplaceCardDetailActivity : BaseActivity(),
    View.OnClickListener, AdapterView.OnItemSelectedListener,
    CancelReplaceListener, ActivityResultCallbacks, PersonInfoListener,
    ValidateCancelReplaceListener {

    //Drop Down Views and Variables
    private lateinit var spinnerCancelReasonDropDown: Spinner
    private lateinit var deliveryMethodDropDown: Spinner
    /**
     * Set when the matching spinner has a real entry chosen, not the prompt at position 0.
     * updateSubmitButton(true) needs both of these, plus addressSelected.
     */
    private var deliveryMethodSelected = false
    private var cancelReasonSelected = false

    //Update Address Views
    private lateinit var selectAddressCheckBox: CheckBox
    /**
     * Third condition checked by updateSubmitButton. It is a public var, so it can be set from
     * outside this class.
     */
    var addressSelected = false

    //Req Labels
    private var validateModel: ValidateCancelAndReplaceModel? = null
    private lateinit var tvEstDeliveryDate: TextView
    private lateinit var tvReplacementCost: TextView
    private lateinit var tvCurrentBalance: TextView
    private lateinit var tvTerms: TextView
    private lateinit var tvVerifyAddress: TextView
    private lateinit var tvVerityAddressNav: TextView
    /**
     * These three flags choose which request proceed sends. They are checked in the order
     * validatingCard, fetchingAccount, submittingRequest, so only the first flag that is set runs.
     */
    var submittingRequest = false
    var fetchingAccount = false
    var validatingCard = false
    private lateinit var submitCancelAndReplaceRequestModel: SubmitCancelAndReplaceRequestModel

    //Buttons
    private lateinit var submitRequest: Button

    //Service
    private lateinit var cancelAndReplaceCardService: CancelReplaceService
    private lateinit var accountDataSource: ProfileService

    /**
     * The submit button asks for confirmation instead of sending at once, passing a DialogCallback
     * bound to this activity. A null view or any other id does nothing.
     */
    override fun onClick(clickedItem: View?) {
        when(clickedItem?.id){
            R.id.btn_submit_request ->
                messageHelper.showConfirmation(
                    R.string.cancel_and_replace_card_confirmation_msg, R.string.yes,
                    DialogCallback(this, 1), null)

            R.id.cancel -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_cancel_and_replace_card_detail)
        ButterKnife.bind(this)
        showTitle(getString(R.string.more_cancel_replace_card))
        hideDoneButton()
        setCancelButtonBack()
        //Labels
        tvEstDeliveryDate = findViewById(R.id.tv_est_delivery_date)
        tvReplacementCost = findViewById(R.id.tv_replacement_cost)
        tvCurrentBalance = findViewById(R.id.tv_current_balance)
        tvTerms = findViewById(R.id.tv_terms)
        tvVerifyAddress = findViewById(R.id.tv_verify_address)
        tvVerityAddressNav = findViewById(R.id.tv_verify_address_with_nav)
        //Buttons & Dropdowns
        submitRequest = findViewById(R.id.btn_submit_request)
        deliveryMethodDropDown = findViewById(R.id.spinner_delivery_method)
        spinnerCancelReasonDropDown = findViewById(R.id.spinner_cancel_reason)
        selectAddressCheckBox = findViewById(R.id.cb_select_address)
        //Listeners
        submitRequest.setOnClickListener(this)
        findViewById<ImageButton>(R.id.cancel)!!.setOnClickListener(this)
        val registry = (application as EpcContainer).appComponent
        registry.altAuthCheckServiceProvider.get()
        sessionApi = registry.sessionServiceProvider.get()
        cancelAndReplaceCardService = registry.cancelReplaceServiceProvider.get()
        accountDataSource = registry.profileServiceProvider.get()

        spinnerCancelReasonDropDown.setOnItemSelectedListener(this)
        deliveryMethodDropDown.setOnItemSelectedListener(this)
        spinnerCancelReasonDropDown.visibility = View.VISIBLE
        // Position 0 is the prompt entry. That is why NO_SELECTION is 0 and why onItemSelected
        // treats that position as no choice.
        val spinnerCancelReasonOptions = arrayOf(
            resources.getString(R.string.dropdown_select_title),
            resources
                .getString(R.string.cancel_reason_lost),
            resources.getString(R.string.cancel_reason_stolen),
            resources.getString(R.string.cancel_reason_damaged)
        )
        val spinnerCancelReasonAdapter = AlertTypeAdapter(
            this, spinnerCancelReasonOptions)
        spinnerCancelReasonDropDown.adapter = spinnerCancelReasonAdapter
        // The drop-down list is made as wide as the display, measured in pixels by getSize.
        val spinnerCancelReasonPoint = Point()
        windowManager.defaultDisplay.getSize(spinnerCancelReasonPoint)
        val spinnerCancelReasonWidth = spinnerCancelReasonPoint.x
        spinnerCancelReasonDropDown.dropDownWidth = spinnerCancelReasonWidth
        deliveryMethodDropDown.visibility = View.VISIBLE
        val deliveryMethodOptions = arrayOf(resources.getString(R
            .string.dropdown_select_title),resources
            .getString(R.string.delivery_expedite),resources
            .getString(R.string.delivery_standard))

        val deliveryMethodAdapter = AlertTypeAdapter(this@CancelAndReplaceCardDetailActivity, deliveryMethodOptions)
        deliveryMethodDropDown.adapter = deliveryMethodAdapter
        val deliveryMethodPoint = Point()
        windowManager.defaultDisplay.getSize(deliveryMethodPoint)
        val deliveryMethodWidth = deliveryMethodPoint.x
        deliveryMethodDropDown.dropDownWidth = deliveryMethodWidth
        // Only validatingCard is set, so the first proceed call validates the card before any
        // account fetch or submit.
        validatingCard = true
        fetchingAccount = false
        submittingRequest = false
        n3_2.k(this)
        // setClickableSpan searches case-sensitively, so this lowercased text must appear exactly
        // like this in tvTerms.
        val toLowerCase = "www.CardSite.example".toLowerCase(Locale.getDefault())
        setClickableSpan(tvTerms, toLowerCase, SpanClickCallback(this, 0))
        val address =
            getString(R.string.cancel_replace_card_update_address_attributedText)
        setClickableSpan(tvVerityAddressNav, address, SpanClickCallback(this, 1))
        selectAddressCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        // The button starts disabled. Only updateSubmitButton(true) turns it on again, and only
        // once all three selections are made.
        updateSubmitButton(false)
        // onItemSelected writes the chosen delivery method and cancel reason into this model in
        // place, so a submit sends the last choices made.
        submitCancelAndReplaceRequestModel = SubmitCancelAndReplaceRequestModel(
            NO_SELECTION, -1, "replace", "Y"
        )
    }

    /**
     * Shows progress and sends at most one request. The listener callbacks below hide progress
     * again when results or errors come back.
     */
    override fun proceed() {
        lifecycleHelper.showProgress()
        if (validatingCard) {
            // If api is null, no validation request is queued.
            cancelAndReplaceCardService.api?.validateCancelAndReplaceCard()?.enqueue(ResponseCallback(cancelAndReplaceCardService, this, 27))
        } else if (fetchingAccount) {
            accountDataSource.api.getPersonalProfileInfo().enqueue(ResponseCallback(accountDataSource, this, 1))
        } else if (submittingRequest) {
            cancelAndReplaceCardService
                .submitCancelAndReplace(submitCancelAndReplaceRequestModel,this)
        }
    }

    companion object {
        /**
         * Spinner position of the prompt entry. It is also the delivery method stored when the
         * selected text matches no known option.
         */
        private const val NO_SELECTION = 0

        /**
         * Wraps the first occurrence of clickableString in the view's current text with a
         * clickable span. The search is case-sensitive and starts at 0. The string must occur in
         * the text, because an index of -1 would give setSpan an invalid range. LinkMovementMethod
         * lets the span receive taps.
         */
        private fun setClickableSpan(
            view: TextView, clickableString: String, callback: SpanClickCallback) {
            val builder = SpannableString(view.text)
            val cLink = StylingMoreClickableSpan(view, callback, 0)
            val index = view.text.toString().indexOf(clickableString, 0, false)
            builder.setSpan(cLink, index, index + clickableString.length, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE)
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Disabling always applies. Enabling applies only when a reason, a delivery method and an
     * address are all chosen; otherwise the button keeps its current state. For example, picking a
     * delivery method while no reason is chosen leaves the button disabled.
     */
    fun updateSubmitButton(enable: Boolean) {
        if (enable) {
            if (cancelReasonSelected && deliveryMethodSelected && addressSelected) {
                setButtonState(enable, submitRequest)
            }
        } else {
            setButtonState(enable, submitRequest)
        }
    }

    /**
     * Opens EditAddressActivity with the profile and an isCancelCardDetails flag. A null profile
     * only hides progress.
     */
    override fun onPersonInfoLoaded(personInfo: PersonInfo?) {
        lifecycleHelper.hideProgress()
        val bundle = Bundle()
        bundle.putBoolean("isCancelCardDetails", true)
        if (personInfo != null) {
            bundle.putSerializable("updateAddress", personInfo)
            navigator.startActivityWithExtras(bundle, EditAddressActivity::class.java)
        }
    }

    /**
     * On failure, only the progress is hidden. On success, the message is shown through
     * showErrorWithAction with a DialogCallback.
     */
    override fun onCancelResult(isSuccess: Boolean) {
        lifecycleHelper.hideProgress()
        if (isSuccess) {
            messageHelper.showErrorWithAction(
                getString(R.string.cancel_replace_cancelSuccess_msg),
                DialogCallback(this, 0))
        }
    }

    /**
     * Clears submittingRequest, so a later proceed no longer picks the submit step. It then logs
     * the error key and shows the error's message.
     */
    override fun onSubmitError(apiErrorCode: ApiErrorCode?) {
        submittingRequest = false
        Analytics.logError(this,ApiErrorCode.findKey(apiErrorCode))
        lifecycleHelper.hideProgress()
        messageHelper.showMessage(getString(apiErrorCode!!.messageId))
    }

    /**
     * Failure path for the other requests. Unlike onSubmitError, it leaves the step flags
     * unchanged, so the next proceed picks the same step again.
     */
    override fun onRequestFailed(apiErrorCode: ApiErrorCode) {
        Analytics.logError(this,ApiErrorCode.findKey(apiErrorCode))
        lifecycleHelper.hideProgress()
        messageHelper.showMessage(getString(apiErrorCode.messageId))
    }

    /**
     * The card may be replaced: the delivery dates and fees are kept for the delivery choice.
     */
    override fun onCancelReplaceValidated(model: ValidateCancelAndReplaceModel) {
        lifecycleHelper.hideProgress()
        // Clearing this flag lets the next proceed move on to whichever later step is flagged.
        validatingCard = false
        validateModel = model
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        if (adapterView?.id == R.id.spinner_delivery_method) {
            // Back on the prompt, the date label shows the standard date, the cost shows the zero
            // placeholder, and the button is disabled.
            if (i == NO_SELECTION) {
                tvEstDeliveryDate.text = validateModel?.standardDeliveryDate
                tvReplacementCost.text = getString(R.string.zero_dollar_placeholder)
                deliveryMethodSelected = false
                updateSubmitButton(false)
            } else {
                // Choices are matched by their displayed text, not by position, so they rely on
                // the same string resources that filled the spinner. For example, the standard
                // entry stores 2 and shows the standard date and mobile replacement fee, while the
                // expedite entry stores 1 and shows the expedite values.
                val selected = adapterView.selectedItem?.toString()
                if (selected == getString(R.string.delivery_standard)) {
                    submitCancelAndReplaceRequestModel.deliveryMethod = 2
                    tvEstDeliveryDate.text = validateModel?.standardDeliveryDate
                    tvReplacementCost.text = validateModel?.cardReplacementFeeMobile
                } else if (selected == getString(R.string.delivery_expedite)) {
                    submitCancelAndReplaceRequestModel.deliveryMethod = 1
                    tvEstDeliveryDate.text = validateModel?.expediteDeliveryDate
                    tvReplacementCost.text = validateModel?.expediteCardReplacementFeeMobile
                } else {
                    // Any other text stores NO_SELECTION but still counts as selected below.
                    submitCancelAndReplaceRequestModel.deliveryMethod = NO_SELECTION
                }
                deliveryMethodSelected = true
                updateSubmitButton(true)
            }
        } else if (adapterView?.id == R.id.spinner_cancel_reason) {
            if (i == NO_SELECTION) {
                cancelReasonSelected = false
                updateSubmitButton(false)
            } else {
                cancelReasonSelected = true
                // The reason text maps to the request codes 11, 12 and 25. Any other text stores
                // -1, while cancelReasonSelected stays true.
                val selected = adapterView.selectedItem.toString()
                if (selected == getString(R.string.cancel_reason_lost)) {
                    submitCancelAndReplaceRequestModel.cancelReason = 11
                } else if (selected == getString(R.string.cancel_reason_stolen)) {
                    submitCancelAndReplaceRequestModel.cancelReason = 12
                } else if (selected == getString(R.string.cancel_reason_damaged)) {
                    submitCancelAndReplaceRequestModel.cancelReason = 25
                } else {
                    submitCancelAndReplaceRequestModel.cancelReason = -1
                }
                updateSubmitButton(true)
            }
        }
    }

    /**
     * Nothing to do here. The flags change only on an explicit choice, and choosing the prompt
     * counts as one.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    override fun onBackPressed() {
        finish()
    }
}
