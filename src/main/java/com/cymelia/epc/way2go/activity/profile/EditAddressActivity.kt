/*
 * Lets the user edit a postal address and save it through ProfileService. onCreate fills the text
 * fields from a PersonInfo passed in the intent and fills the state spinner from VersionInfo
 * items, while onValueChanged later fills the country spinner from a country list. Spinner
 * selections are copied into selectedState and countryId. proceed() then either sends every field
 * or requests person details, depending on submitPending, which the update and done buttons set
 * and onError clears. After a save, navigateAfterSave opens the card cancellation screen or the
 * profile screen, depending on an intent flag.
 */
package com.cymelia.epc.way2go.activity.profile

import app.ui2.CommonHelpers
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import butterknife.ButterKnife
import com.google.android.gms.internal.measurement.n3_2
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardDetailActivity
import com.cymelia.epc.way2go.container.EpcContainer
import com.cymelia.epc.way2go.model.CountryInfoModel
import com.cymelia.epc.way2go.model.PersonInfo
import dropdown.AlertTypeAdapter
import app.form.TextChangeWatcher
import app.api.AltAuthCheckService
import app.api.ProfileService
import app.api.SessionService
import app.apierror.ApiErrorCode
import listener.ProfileUpdateListener
import listener.ValueChangeListener
import analytics.Analytics
import version.VersionInfo
import callbacks.ActivityResultCallbacks
import javax.inject.Provider

class EditAddressActivity : BaseActivity(), View.OnClickListener, ProfileUpdateListener, ValueChangeListener,
    ActivityResultCallbacks, AdapterView.OnItemSelectedListener {

    var personInfo: PersonInfo? = null
    lateinit var addressOneEditText: EditText
    lateinit var addressTwoEditText: EditText
    lateinit var cityEditText: EditText
    lateinit var zipCodeEditText: EditText
    private lateinit var countrySpinner: Spinner
    private lateinit var stateSpinner: Spinner
    lateinit var cancelButton: ImageButton
    lateinit var doneButton: ImageButton
    lateinit var updateAddButton: Button
    /**
     * Country id sent with the update. It stays 0 until a country spinner item is selected, and is
     * then parsed from the selected model's value.
     */
    private var countryId = 0
    /**
     * proceed() reads this to choose between sending the update and fetching person details. Both
     * submit buttons set it and any error clears it.
     */
    private var submitPending = false
    private var countryList: ArrayList<*>? = null
    private var addressFormatter: AlertTypeAdapter? = null
    lateinit var addressOneErrorText: TextView
    lateinit var cityErrorText: TextView
    lateinit var zipErrorText: TextView
    @JvmField var addressOneValid = false
    @JvmField var cityValid = false
    @JvmField var zipCodeValid = false
    var stateNames: List<String>? = null
    private var selectedState: String? = null
    private var isCancelCardDetails = false
    private lateinit var accountDataSource: ProfileService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_edit_address)
        ButterKnife.bind(this)
        showTitle(getString(R.string.edit_address_title))
        setCancelButtonBack()
        addressOneEditText = findViewById(R.id.address_one)
        addressTwoEditText = findViewById(R.id.address_two)
        cityEditText = findViewById(R.id.ed_city)
        zipCodeEditText = findViewById(R.id.ed_zip_code)
        countrySpinner = findViewById(R.id.spinner_select_country)
        stateSpinner = findViewById(R.id.spinner_select_state)
        updateAddButton = findViewById(R.id.btn_update_add)
        cancelButton = findViewById(R.id.cancel)
        doneButton = findViewById(R.id.done)
        addressOneErrorText = findViewById(R.id.tv_address_one_error)
        cityErrorText = findViewById(R.id.tv_city_error)
        zipErrorText = findViewById(R.id.tv_zip_error)
        cancelButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        updateAddButton.setOnClickListener(this)
        val container = application as EpcContainer
        val registry = container.appComponent
        val altAuthCheckService = (registry.altAuthCheckServiceProvider as Provider<*>).get() as AltAuthCheckService
        sessionApi = (registry.sessionServiceProvider as Provider<*>).get() as SessionService
        accountDataSource = (registry.profileServiceProvider as Provider<*>).get() as ProfileService
        // Both submit controls start enabled; updateSubmitState can later disable them.
        setButtonState(true, updateAddButton)
        updateDoneButton(true)
        addressOneEditText.addTextChangedListener(
            TextChangeWatcher(
                this,
                addressOneEditText
            )
        )
        cityEditText.addTextChangedListener(
            TextChangeWatcher(
                this,
                cityEditText
            )
        )
        zipCodeEditText.addTextChangedListener(
            TextChangeWatcher(
                this,
                zipCodeEditText
            )
        )
        // If the extra is absent, personInfo stays null and the text fields stay empty.
        personInfo = intent.getSerializableExtra(PERSON_ADDRESS) as PersonInfo?
        isCancelCardDetails = intent.getBooleanExtra(
            "isCancelCardDetails", false
        )
        personInfo?.let {
            addressOneEditText.setText(it.address1)
            addressTwoEditText.setText(it.address2)
            zipCodeEditText.setText(it.zipCode)
            cityEditText.setText(it.city)
        }
        // submitPending is still false here, so a proceed() run started now takes the fetch branch
        // rather than sending an update.
        n3_2.k(this)
        stateSpinner.onItemSelectedListener = this@EditAddressActivity
        countrySpinner.onItemSelectedListener = this@EditAddressActivity

        // State names come only from VersionInfo; when its items are null the state spinner gets
        // no adapter and selectedState stays null.
        if (VersionInfo.getInstance().items != null) {
            stateNames = VersionInfo.getInstance().items
            val adapter = ArrayAdapter<String>(
                this@EditAddressActivity,
                android.R.layout.simple_spinner_item,
                VersionInfo.getInstance().items
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            stateSpinner.adapter = adapter
            // Selects the entry equal to the saved state. getPosition returns the index of the
            // first equal item, so with the list ["CA","NY"] and a saved "NY" the spinner moves to
            // position 1. If nothing matches, no selection is made here.
            stateNames?.forEach { state ->

                if (state == personInfo?.state) {
                    val position = adapter.getPosition(state)
                    stateSpinner.setSelection(position)
                }

            }
        }
    }

    /**
     * Both submit controls mark the next proceed() as a save before the call; cancel closes the
     * screen without saving.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update_add -> {
                submitPending = true
                n3_2.k(this)
            }
            R.id.done -> {
                submitPending = true
                n3_2.k(this)
            }
            R.id.cancel -> finish()
        }
    }

    /**
     * Back leaves the screen without saving, the same as the cancel button.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Progress is shown for both branches, and navigateAfterSave, onValueChanged and onError each
     * hide it. The update sends the current text fields, the selectedState and countryId taken
     * from the spinners, the phone number kept from personInfo, and a language id derived from the
     * saved language index.
     */
    override fun proceed() {
        lifecycleHelper.showProgress()
        if (submitPending) {
            val subId = CommonHelpers.toLanguageId(savedLanguageIndex)
            accountDataSource.updatePersonDetails(
                addressOneEditText.text.toString(),
                addressTwoEditText.text.toString(),
                cityEditText.text.toString(),
                selectedState,
                zipCodeEditText.text.toString(),
                countryId,
                personInfo?.phoneNbr,
                subId,
                "address",
                this
            )
        } else {
            accountDataSource.getPersonDetails(this)
        }
    }

    override fun navigateAfterSave() {
        lifecycleHelper.hideProgress()
        // Opened from the card cancellation flow, the screen returns there with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing instance of it;
        // otherwise the profile screen is started.
        if(isCancelCardDetails){
            navigator.startActivityWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP, CancelAndReplaceCardDetailActivity::class.java)
        }else {
            navigator.startActivityFor(PersonalProfileActivity::class.java)
        }
    }

    /**
     * Clearing submitPending makes a later proceed() fetch instead of resubmitting. ApiError_093
     * gets its own message about special characters; any other code shows the message resource it
     * carries.
     */
    override fun onError(errorCode: ApiErrorCode?) {
        submitPending = false
        Analytics.logError(this, ApiErrorCode.findKey(errorCode))
        lifecycleHelper.hideProgress()
        if (errorCode == ApiErrorCode.ApiError_093) {
            messageHelper.showMessage(getString(R.string.updateAddress_specialCharacters_error))
        } else {
            messageHelper.showMessage(getString(errorCode!!.messageId))
        }
    }

    /**
     * The countries arrived: the country spinner offers them, with the person's country selected.
     */
    override fun onValueChanged(countries: List<CountryInfoModel>) {
        lifecycleHelper.hideProgress()
        countryList = ArrayList(countries)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        countrySpinner.adapter = adapter
        // Every matching index calls setSelection, so with duplicate values the last match wins.
        // With no personInfo, only entries whose value is null match.
        countries.forEachIndexed { position, country ->
            if (country.value == personInfo?.countryCodeId) countrySpinner.setSelection(position)
        }
    }

    /**
     * The state position indexes stateNames, the same VersionInfo list that backs the state
     * adapter, so positions line up. For the country spinner the selected item is the
     * CountryInfoModel itself, and a value of "12" becomes countryId 12.
     */
    override fun onItemSelected(onItemSelectedeEvent: AdapterView<*>?, p1: View?, position: Int, l: Long) {
        if (onItemSelectedeEvent?.id == R.id.spinner_select_state) {
            selectedState = stateNames?.get(position).toString()
        }
        if (onItemSelectedeEvent?.id == R.id.spinner_select_country) {
            val model = onItemSelectedeEvent.selectedItem as CountryInfoModel
            countryId =  model.value!!.toInt()
        }
    }


    override fun onNothingSelected(p0: AdapterView<*>?) {

    }


    /**
     * Enables both submit controls and hides all three error labels only when all three flags are
     * true. Otherwise it disables both controls and leaves the labels as they are.
     */
    fun updateSubmitState(
        addressOneVerifed: Boolean, cityVerifed: Boolean, zipCodeVerifed: Boolean) {
        if (addressOneVerifed && cityVerifed && zipCodeVerifed) {
            addressOneErrorText.visibility = View.GONE
            cityErrorText.visibility = View.GONE
            zipErrorText.visibility = View.GONE
            setButtonState(true, updateAddButton)
            updateDoneButton(true)
        } else {
            setButtonState(false, updateAddButton)
            updateDoneButton(false)
        }
    }
    /**
     * Intent extra key under which the caller passes the PersonInfo to edit.
     */
    companion object{
        const val PERSON_ADDRESS = "updateAddress"
    }
}
