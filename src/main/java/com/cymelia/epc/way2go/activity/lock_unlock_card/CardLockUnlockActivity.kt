/*
 * Shows whether the card is locked and toggles it through ReturnService. onCreate reads the
 * IS_SHOW_LOCK_UNLOCK flag from the EPC shared preferences into isLockUnlockShown, which drives
 * the switch and the labels. Flipping the switch only opens a confirmation dialog and puts the
 * switch back. proceed then sends an unsuspend request when the flag is true, or a suspend request
 * when it is false. On a Success response, onPrimaryResult and onSecondaryResult store the new
 * flag and refresh the view through updateLockState.
 */
package com.cymelia.epc.way2go.activity.lock_unlock_card

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.api.ApiCallback
import app.api.ReturnService
import app.apierror.ApiErrorCode
import callbacks.ActivityResultCallbacks
import butterknife.ButterKnife
import app.listener.ReturnResultListener
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.container.EpcContainer
import dialog.CardLockDialogListener
import app.ui2.AppConstants

class CardLockUnlockActivity : BaseActivity(), ActivityResultCallbacks, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener,
    ReturnResultListener {
    /**
     * True means the card is shown as unlocked with the switch on; it mirrors the stored
     * preference after onCreate and after each successful result.
     */
    var isLockUnlockShown: Boolean = false

    /**
     * Provides the api whose suspend and unsuspend calls proceed enqueues; the ?. chains skip the
     * request when api is null.
     */
    lateinit var cardLockUnlockDataSource: ReturnService

    lateinit var cancel: ImageButton
    lateinit var tvCardLockDesc: TextView
    lateinit var tvUnlockCard: TextView
    lateinit var unlockLockCardSwitch: SwitchCompat


    companion object {
        const val DEFAULT_POSITION = 0
    }


    /**
     * Back leads to openTransactions instead of simply finishing.
     */
    override fun onBackPressed() {
        openTransactions()
    }

    /**
     * Start Implementing EPC interface
     * */
    override fun proceed() {
        lifecycleHelper.showProgress()
        // An unlocked card gets locked, a locked one unlocked
        if (isLockUnlockShown) {
            val dataSource = cardLockUnlockDataSource
            // The last ApiCallback argument is 1 here and 0 for the suspend request.
            dataSource.api?.submitCardUnsuspend()?.enqueue(ApiCallback(dataSource, this, 1))
        } else {
            val dataSource = cardLockUnlockDataSource
            dataSource.api?.submitCardSuspend()?.enqueue(ApiCallback(dataSource, this, 0))
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Setting isChecked below re-enters this method. Turning the switch on while the flag is
        // false resets it to off, and the nested call, with isChecked false and the flag false,
        // does nothing, so only one dialog opens.
        if (isChecked) {
            if (!isLockUnlockShown) {
                val message = tvUnlockCard.text.toString()
                messageHelper.showConfirmDialog(
                    "", message,
                    R.string.esign_optIn_popup_yes, R.string.no,
                    CardLockDialogListener(
                        this,
                        0
                    ),
                    CardLockDialogListener(
                        this, 1
                    )
                )
                // The switch is put back so its visible state changes only after a successful
                // response calls updateLockState.
                unlockLockCardSwitch.isChecked = false
            }
        } else {
            if (isLockUnlockShown) {
                val message = tvUnlockCard.text.toString()
                messageHelper.showConfirmDialog(
                    "", message,
                    R.string.esign_optIn_popup_yes, R.string.no,
                    CardLockDialogListener(
                        this,
                        0
                    ),
                    CardLockDialogListener(
                        this, 1
                    )
                )
                unlockLockCardSwitch.isChecked = true
            }

        }
    }

    /**
     * The parameter shadows the field. Callers assign the field first, so the isChecked change
     * here, which fires onCheckedChanged, finds the switch and the flag in agreement and opens no
     * dialog.
     */
    fun updateLockState(isLockUnlockShown: Boolean) {

        if (isLockUnlockShown) {
            unlockLockCardSwitch.isChecked = true
            tvUnlockCard.text = getString(R.string.card_unlock_title)
            tvCardLockDesc.text = getString(R.string.card_unlocked_desc)
        } else {
            tvUnlockCard.text = getString(R.string.popup_cardLocked_title)
            tvCardLockDesc.text = getString(R.string.card_locked_desc)
            unlockLockCardSwitch.isChecked = false
        }
    }

    override fun onSecondaryResult(response: String) {

        lifecycleHelper.hideProgress()
        // Any response other than Success, ignoring case, leaves the flag and the view as they
        // were.
        if (response.equals("Success", ignoreCase = true)) {
            with(getSharedPreferences("EPC", Context.MODE_PRIVATE).edit()) {
                putBoolean(AppConstants.IS_SHOW_LOCK_UNLOCK, false)
                apply()
                // apply updates the in-memory preferences at once, so reading back returns the
                // value just written, which is false here.
                isLockUnlockShown = getSharedPreferences(
                    "EPC",
                    Context.MODE_PRIVATE
                ).getBoolean(AppConstants.IS_SHOW_LOCK_UNLOCK, false)
                updateLockState(false)
            }

        }
    }

    override fun onPrimaryResult(response: String) {
        lifecycleHelper.hideProgress()
        if (response.equals("Success", ignoreCase = true)) {
            with(getSharedPreferences("EPC", Context.MODE_PRIVATE).edit()) {
                putBoolean(AppConstants.IS_SHOW_LOCK_UNLOCK, true)
                apply()
                isLockUnlockShown =
                    getSharedPreferences("EPC", Context.MODE_PRIVATE).getBoolean(
                        AppConstants.IS_SHOW_LOCK_UNLOCK, false
                    )
                // Must follow the field assignment; with the flag still false, checking the switch
                // would open the confirmation dialog again.
                updateLockState(true)
            }
        }
    }

    override fun onError(apiErrorCode: ApiErrorCode?) {
        super.onApiError(apiErrorCode)
        lifecycleHelper.hideProgress()
        // apiErrorCode must be non-null, since the !! throws otherwise.
        messageHelper.showMessage(getString(apiErrorCode!!.messageId))
    }
//End interface implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_card_lock_unlock)
        ButterKnife.bind(this)
        showCancelButton()
        hideDoneButton()
        showTitle(getString(R.string.more_lockUnlock))
        val application = application as EpcContainer
        val sessionService = application.appComponent.sessionServiceProvider.get()
        altAuthCheckService = application.appComponent.altAuthCheckServiceProvider.get()
        cardLockUnlockDataSource = application.appComponent.returnServiceProvider.get()
        cancel = findViewById(R.id.cancel)
        tvCardLockDesc = findViewById(R.id.card_lock_desc)
        tvUnlockCard = findViewById(R.id.tv_unlock_card)
        unlockLockCardSwitch = findViewById(R.id.switch_unlock_lock_card)
        cancel.setOnClickListener(this)
        isLockUnlockShown =
        getSharedPreferences(
            "EPC",
            Context.MODE_PRIVATE
        ).getBoolean(
                AppConstants.IS_SHOW_LOCK_UNLOCK, false
            )

        // The switch is set before the listener is registered below, so this initial state opens
        // no dialog.
        if (isLockUnlockShown) {
            unlockLockCardSwitch.isChecked = true
            tvUnlockCard.text = getString(R.string.card_unlock_title)
            tvCardLockDesc.text = getString(R.string.card_unlocked_desc)
        } else {
            unlockLockCardSwitch.isChecked = false
            tvUnlockCard.text = getString(R.string.popup_cardLocked_title)
            tvCardLockDesc.text = getString(R.string.card_locked_desc)
        }
        unlockLockCardSwitch.setOnCheckedChangeListener(this)
        Analytics.logScreen(this, R.string.screen_lockUnlock)
    }

    /**
     * Only the cancel button is registered with this listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cancel -> {
                openTransactions()
            }
        }
    }

}
