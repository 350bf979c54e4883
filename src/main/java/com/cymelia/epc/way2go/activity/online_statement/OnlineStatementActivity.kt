/*
 * Lets the user pick one of recent months from a spinner, reveal the statement panel for it, and
 * open a saved statement file in a PDF viewer. onCreate binds the views, reads the month count
 * from the session and the card number from preferences, and fills the spinner with a prompt entry
 * followed by month labels counting back from last month. Picking an entry stores its zero-based
 * month and year in selectedMonth and selectedYear, which proceed passes to the payment service;
 * onStatementSaved later hides the progress and opens the file. Tapping the download card asks for
 * storage permission when it is denied, and once it is granted runs the same call the granted path
 * runs directly.
 */
package com.cymelia.epc.way2go.activity.online_statement

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import butterknife.ButterKnife
import com.google.android.gms.internal.measurement.n3_2
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.activity.BaseActivity
import com.cymelia.epc.way2go.container.EpcContainer
import dropdown.AlertTypeAdapter
import session.SessionHolder
import g7.ClickableLinkSpan
import app.api.PaymentService
import n8.StatementListener
import analytics.Analytics
import callbacks.ActivityResultCallbacks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.io.File

/**
 * The screen is its own click, spinner-selection, statement and activity-result listener, so the
 * same instance is handed to the views and to the service.
 */
class OnlineStatementActivity : BaseActivity(), StatementListener,
    View.OnClickListener,
    AdapterView.OnItemSelectedListener, ActivityResultCallbacks {

    /**
     * Holds the zero-based Calendar.MONTH value, so January is 0 and December is 11; it keeps its
     * last value when the prompt entry is re-selected.
     */
    private var selectedMonth: Int = 0
    private var selectedYear: Int = 0

    /**
     * Overwritten from the session in onCreate before the spinner list is built, so 24 only
     * applies if it is read earlier.
     */
    private var monthCount: Int = 24

    private lateinit var monthlyStatementDataSource: PaymentService

    /**
     * Must match the check in onRequestPermissionsResult so that only this screen's request is
     * handled there.
     */
    private val storagePermissionRequestCode = 100


    lateinit var tvCardNo: TextView

    lateinit var tvSelectedMonth: TextView

    lateinit var spinnerMonthYear: Spinner

    lateinit var cvDownloadPdf: CardView

    lateinit var tvMonthlyActivity: TextView

    lateinit var searchBtn: Button


    lateinit var cvViewDownloadPDF: CardView

    lateinit var statementDetailsTextView: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayout(R.layout.activity_online_statement)

        ButterKnife.bind(this)

        searchBtn = this.findViewById(R.id.btn_search) as Button
        spinnerMonthYear = this.findViewById(R.id.spinner_month_year) as Spinner
        statementDetailsTextView = this.findViewById(R.id.tv_statement_details) as TextView
        tvSelectedMonth = this.findViewById(R.id.tv_selected_month) as TextView
        tvMonthlyActivity = this.findViewById(R.id.tv_monthly_activity) as TextView
        cvDownloadPdf = this.findViewById(R.id.cv_download_pdf) as CardView
        cvViewDownloadPDF = this.findViewById(R.id.cv_view_download) as CardView
        tvCardNo = this.findViewById(R.id.tv_card_no) as TextView

        monthCount = SessionHolder.getInstance().monthCount

        showCancelButton()
        hideDoneButton()
        showTitle(getString(R.string.more_onlineStatement))

        val component = (application as EpcContainer).appComponent

        val altAuthCheckService = component.altAuthCheckServiceProvider.get()
        sessionApi = component.sessionServiceProvider.get()
        monthlyStatementDataSource = component.paymentServiceProvider.get()
        val epcSharedPrefs = getSharedPreferences("EPC", Context.MODE_PRIVATE)
        // Falls back to an empty string when no card number is stored, leaving the label blank.
        val cardNo = epcSharedPrefs.getString("cardNumber", "")
        tvCardNo.text = cardNo

        val actionbar = this.findViewById(R.id.cancel) as ImageButton
        actionbar.setOnClickListener(this)
        searchBtn.setOnClickListener(this)
        cvViewDownloadPDF.setOnClickListener(this)

        val strMessage = getString(R.string.onlineStatement_instruction)
        statementDetailsTextView.text = StringBuilder(strMessage)
            .append(getString(R.string.onlineStatement_readMore))

        val strReadMore = getString(R.string.onlineStatement_readMore)
        // Must run after the text is set, because linkifyText searches the view's current text for
        // the read-more string appended just above.
        linkifyText(statementDetailsTextView, strReadMore);


        spinnerMonthYear.visibility = View.VISIBLE
        val dataList = Array(monthCount + 1) { "" }
        dataList[0] = getString(R.string.onlineStatement_selectMonth)
        val calendar = Calendar.getInstance()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val lang = sharedPreferences.getString("LANGUAGE", "")

        val sdf: SimpleDateFormat
        // Language indexes 0 and 2 format month names in US English; any other index formats with
        // the stored language code.
        if (this.savedLanguageIndex == 2 || this.savedLanguageIndex == 0) {
            sdf = SimpleDateFormat("MMMM yyyy", Locale.US)
        } else {
            sdf = SimpleDateFormat("MMMM yyyy", Locale(lang))
        }
        val monthDate = calendar.time
        for (currentIndex in 1..monthCount) {
            // cal is the same Calendar object, not a copy, so each step moves one month further
            // back: if today is in March 2024, entry 1 is February 2024 and entry 2 is January
            // 2024.
            val cal = calendar
            cal.add(Calendar.MONTH, -1)
            val monthDate = cal.time
            if ((lang ?: "").startsWith("ht")) {
                // Month names are replaced with the app's own translations
                val monthName = sdf.format(monthDate)
                // The "MMMM yyyy" pattern puts a single space between month and year, so index 0
                // is the month name and index 1 the year.
                val monthNamePair = monthName.split(" ").toTypedArray()
                // Only English month names match a case below and are swapped for string
                // resources; any other name is kept as the formatter produced it.
                when (monthNamePair[0].lowercase(Locale.getDefault())) {
                    "january" -> dataList[currentIndex] =
                        "${getString(R.string.january)} ${monthNamePair[1]}"

                    "february" -> dataList[currentIndex] =
                        "${getString(R.string.february)} ${monthNamePair[1]}"

                    "march" -> dataList[currentIndex] =
                        "${getString(R.string.march)} ${monthNamePair[1]}"

                    "april" -> dataList[currentIndex] =
                        "${getString(R.string.april)} ${monthNamePair[1]}"

                    "may" -> dataList[currentIndex] =
                        "${getString(R.string.may)} ${monthNamePair[1]}"

                    "june" -> dataList[currentIndex] =
                        "${getString(R.string.june)} ${monthNamePair[1]}"

                    "july" -> dataList[currentIndex] =
                        "${getString(R.string.july)} ${monthNamePair[1]}"

                    "august" -> dataList[currentIndex] =
                        "${getString(R.string.august)} ${monthNamePair[1]}"

                    "september" -> dataList[currentIndex] =
                        "${getString(R.string.september)} ${monthNamePair[1]}"

                    "october" -> dataList[currentIndex] =
                        "${getString(R.string.october)} ${monthNamePair[1]}"

                    "november" -> dataList[currentIndex] =
                        "${getString(R.string.november)} ${monthNamePair[1]}"

                    "december" -> dataList[currentIndex] =
                        "${getString(R.string.december)} ${monthNamePair[1]}"

                    else -> dataList[currentIndex] ="${monthNamePair[0]} ${monthNamePair[1]}"
                }
            } else {
                dataList[currentIndex] = sdf.format(monthDate)
            }
        }
        val adapter = AlertTypeAdapter(this, dataList)
        spinnerMonthYear.adapter = adapter
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenWidth = size.x
        // Widens the dropdown to the full screen width in pixels, independent of the spinner's own
        // width.
        spinnerMonthYear.dropDownWidth = screenWidth

        spinnerMonthYear.onItemSelectedListener = this
        Analytics.logScreen(this, R.string.screen_online_statement)
    }

    /**
     * The progress shown here stays up until onStatementSaved hides it.
     */
    override fun proceed() {
        lifecycleHelper.showProgress()
        // The month is zero-based as set in onItemSelected, e.g. 1 for February.
        monthlyStatementDataSource.monthlyStatement(selectedMonth, selectedYear, this, this)
    }

    /**
     * The PDF is saved: a PDF viewer opens it through GenericFileProvider.
     */
    override fun onStatementSaved(file: File) {
        lifecycleHelper.hideProgress()
        // The authority string must match a FileProvider declared for the app, and the file must
        // lie in one of its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, "com.cymelia.epc.way2go.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles application/pdf.
            messageHelper.showMessage(getString(R.string.onlineStatement_noPdfViewer))
        }
    }

    /**
     * Requires spannableText to occur in the view's text; only its first occurrence becomes the
     * clickable span.
     */
    fun linkifyText(view: TextView, spannableText: String) {
        val s = SpannableString(view.text)

        val span = ClickableLinkSpan(view, this)

        val startIndexOfLink = view.text.toString().indexOf(spannableText, 0)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted at either edge.
        s.setSpan(span, startIndexOfLink, startIndexOfLink + spannableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not route taps to clickable spans.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(s, TextView.BufferType.SPANNABLE)
    }

    /**
     * Back behaves like the cancel button instead of simply finishing this screen.
     */
    override fun onBackPressed() {
        openTransactions()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                openTransactions()
            }
            R.id.cv_view_download -> {
                // On denial the flow continues in onRequestPermissionsResult with the request code
                // from storagePermissionRequestCode.
                if (ContextCompat.checkSelfPermission(
                        this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    == PackageManager.PERMISSION_DENIED
                ) {
                    // Permission is not granted, request it.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), storagePermissionRequestCode
                    )

                } else {
                    n3_2.k(this)
                }
            }
            // Only reveals the panels; onItemSelected hides them again, so each newly picked month
            // needs another search tap.
            R.id.btn_search -> {
                tvMonthlyActivity.visibility = View.VISIBLE
                cvDownloadPdf.visibility=View.VISIBLE
            }


        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

        tvMonthlyActivity.visibility = View.GONE
        cvDownloadPdf.visibility = View.GONE

        // Position 0 is the prompt, so the search button is disabled and the previous month and
        // year are left unchanged.
        if (pos == 0) {
            setButtonState(false, searchBtn)
            return
        }
        setButtonState(true, searchBtn)
        val calendar = Calendar.getInstance()
        // Entry pos is pos months back (it was -pos + 1: one month later than shown).
        // selectedMonth is Calendar.MONTH, which is zero-based (January is 0).
        calendar.add(Calendar.MONTH, -pos)
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedYear = calendar.get(Calendar.YEAR)

        // The label shows the spinner's own text for the entry, so it matches the translated name
        // built in onCreate.
        tvSelectedMonth.text = parent?.getItemAtPosition(pos).toString()

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checking the request code of our request
        if (requestCode == storagePermissionRequestCode) {

            // If permission is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                n3_2.k(this)

            } else {
                // The message is shown for any outcome other than a grant, including an empty
                // result.
                messageHelper.showMessage(getString(R.string.storage_permission_denied))

            }

        }
    }
}
