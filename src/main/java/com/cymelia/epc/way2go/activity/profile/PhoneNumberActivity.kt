/*
 * Lets the user add or edit a phone number and save it through ProfileService. onCreate shows the
 * number from the PersonInfo passed in the intent, formatted for display, and titles the screen
 * edit or add depending on whether that extra is present. The submit controls show progress before
 * the call. proceed() sends the person's stored address fields unchanged, together with the new
 * number. navigateAfterSave returns to the profile screen, and onError hands the code to the base
 * activity's onApiError.
 */
package com.cymelia.epc.way2go.activity.profile

import app.ui2.CommonHelpers
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import butterknife.ButterKnife
import com.google.android.gms.internal.measurement.n3_2
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.container.EpcContainer
import com.cymelia.epc.way2go.model.PersonInfo
import com.cymelia.epc.way2go.view.alerts.ContactRowMPNView
import app.alerts.stripNonNumeric
import app.api.ProfileService
import app.apierror.ApiErrorCode
import validation.RegexValidator
import listener.ProfileUpdateListener
import callbacks.ActivityResultCallbacks
import javax.inject.Provider
import app.api.AltAuthCheckService
import app.api.SessionService

class PhoneNumberActivity : BaseActivity(), View.OnClickListener, ActivityResultCallbacks, ProfileUpdateListener {

    lateinit var updateAddButton: Button
    lateinit var cancelButton: ImageButton
    lateinit var doneButton: ImageButton
    lateinit var phoneContactRow: ContactRowMPNView
    var personInfo: PersonInfo? = null
    private lateinit var accountDataSource: ProfileService
    /**
     * Accepts only the display form with parentheses, a space and a hyphen, for example "(555)
     * 123-4567"; "5551234567" does not match.
     */
    @JvmField val phonePattern = RegexValidator("^\\([0-9]{3}\\) [0-9]{3}-[0-9]{4}$", "")
    private val valueChangeListener = ContactStateUpdater(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_phone_number)
        ButterKnife.bind(this)
        setCancelButtonBack()
        phoneContactRow = findViewById(R.id.phnNumber)
        updateAddButton = findViewById(R.id.btn_update_add)
        cancelButton = findViewById(R.id.cancel)
        doneButton = findViewById(R.id.done)

        val container = application as EpcContainer
        val registry = container.appComponent
        val altAuthCheckService = (registry.altAuthCheckServiceProvider as Provider<*>).get() as AltAuthCheckService
        sessionApi = (registry.sessionServiceProvider as Provider<*>).get() as SessionService
        accountDataSource = (registry.profileServiceProvider as Provider<*>).get() as ProfileService

        setButtonState(true, updateAddButton)
        updateDoneButton(true)
        cancelButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        updateAddButton.setOnClickListener(this)
        phoneContactRow.setOnValueChangedListener(valueChangeListener)
        personInfo = intent.getSerializableExtra(PHONE_NUMBER) as PersonInfo?
        if (personInfo != null) {
            // The first run of at least seven digits is split into three, three and the rest, so
            // "5551234567" becomes "(555) 123-4567". A value such as "555-123-4567", with no seven
            // consecutive digits, is left as it is, and a null or empty value skips the rewrite.
            var rawMsisdn = personInfo!!.phoneNbr
            if (rawMsisdn != null && !rawMsisdn.isEmpty()) {
                rawMsisdn = rawMsisdn.replaceFirst(
                    "(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3")
            }
            phoneContactRow.value = rawMsisdn
            showTitle(getString(R.string.userProfile_edit_phone))
        } else {
            showTitle(getString(R.string.userProfile_add_phone))
        }
    }

    /**
     * Unlike the address screen, no flag is set here, because proceed() only ever sends an update.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update_add -> {
                lifecycleHelper.showProgress()
                n3_2.k(this)
            }
            R.id.done -> {
                lifecycleHelper.showProgress()
                n3_2.k(this)
            }
            R.id.cancel -> finish()
        }
    }


    /**
     * Only the phone number comes from the screen; every other field is resent from personInfo, so
     * with no extra they are all null. countryCodeId is parsed to an Int, the number passes
     * through stripNonNumeric, and the update kind is "phone" where the address screen sends
     * "address".
     */
    override fun proceed() {
        val subId = CommonHelpers.toLanguageId(savedLanguageIndex)
        accountDataSource.updatePersonDetails(
            personInfo?.address1,
            personInfo?.address2,
            personInfo?.city,
            personInfo?.state,
            personInfo?.zipCode,
            personInfo?.countryCodeId?.toInt(),
            stripNonNumeric(phoneContactRow.value),
            subId,
            "phone",
            this
        )
    }

    override fun navigateAfterSave() {
        lifecycleHelper.hideProgress()
        navigator.startActivityFor(PersonalProfileActivity::class.java)
    }

    override fun onError(apiErrorCode: ApiErrorCode?) {
        super.onApiError(apiErrorCode)
        lifecycleHelper.hideProgress()
    }

    companion object{
        const val PHONE_NUMBER = "phnNumber"
    }
}
