package app.biometric

import android.content.Context
import android.content.ContextWrapper
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.biometric.BiometricFragment
import androidx.biometric.m_2
import androidx.biometric.n_2
import androidx.biometric.r_2
import androidx.biometric.t_2
import androidx.biometric.u_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import authenticators.BindingAdapters
import cancellation.CancellationHelper
import com.cymelia.epc.way2go.R
import executors.ContextExecutors
import prompt.BiometricPromptHost
import java.util.concurrent.Executor

/**
 * Provides a simple way to interact with biometric hardware and user interface.
 */
class BiometricAuthenticator(
  val mContext: Context
) : ContextWrapper(mContext) {

  var biometricManager: r_2? = null
  lateinit var executor: Executor
  lateinit var biometricPrompt: BiometricPromptHost
  var authenticationCallback: AuthenticationCallback? = null
  val authCallback = u_2(1, this)

  // 15 requests BIOMETRIC_STRONG.
  fun isAvailable(): Boolean = biometricManager?.a(15) != 1
  fun isUnsupported(): Boolean = biometricManager?.a(15) != 12
  fun isNoneEnrolled(): Boolean = biometricManager?.a(15) == 11

  /**
   * Initiates a biometric authorization prompt to the user.
   */
  fun authenticate(title: String?, cancelString: String?, callback: AuthenticationCallback?) {
    authenticationCallback = callback
    executor = if (SDK_INT >= 28) ContextExecutors.getMainExecutor(mContext) else m_2(Handler(mContext.mainLooper))
    // The cast requires mContext to be a FragmentActivity; any other Context throws
    // ClassCastException here.
    biometricPrompt = BiometricPromptHost(mContext as FragmentActivity, executor, authCallback)

    // These checks run after the callback, executor and prompt are stored, so a rejected call has
    // still replaced them.
    if (TextUtils.isEmpty(title)) {
      throw IllegalArgumentException("Title must be set and non-empty.")
    }
    if (!BindingAdapters.isSupportedCombination(15)) {
      throw IllegalArgumentException("Authenticator combination is unsupported on API $SDK_INT: BIOMETRIC_STRONG")
    }
    val deviceCredentialAllowed = BindingAdapters.isDeviceCredentialAllowed(15)
    // Exactly one of a non-empty cancel string or device-credential fallback must be present; the
    // next check rejects having both.
    if (TextUtils.isEmpty(cancelString) && !deviceCredentialAllowed) {
      throw IllegalArgumentException("Negative text must be set and non-empty.")
    }
    if (!TextUtils.isEmpty(cancelString) && deviceCredentialAllowed) {
      throw IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.")
    }

    val info = t_2()
    info.a = title
    info.b = null
    info.c = null
    info.d = cancelString
    info.e = true
    info.f = false
    info.g = 15

    val prompt = biometricPrompt
    val fragmentManager = prompt.fragmentManager as FragmentManager?
    if (fragmentManager == null) {
      Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
    } else if (fragmentManager.J()) {
      Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
    } else {
      val clientFragmentManager = prompt.fragmentManager as FragmentManager
      // Looking the fragment up by tag lets repeated calls reuse one BiometricFragment instead of
      // adding another.
      var fragment = clientFragmentManager.A("androidx.biometric.BiometricFragment") as BiometricFragment?
      if (fragment == null) {
        fragment = BiometricFragment()
        val transaction = a_2(clientFragmentManager)
        transaction.e(0, fragment, "androidx.biometric.BiometricFragment", 1)
        transaction.d(true)
        clientFragmentManager.w(true)
        clientFragmentManager.B()
      }
      val activity = fragment.g()
      if (activity == null) {
        Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
      } else {
        val viewModel = fragment.h0
        viewModel.f = info
        var authenticators = info.g
        // Zero falls back to a default picked by info.f; g is always 15 here, so this branch is
        // not taken.
        if (authenticators == 0) {
          authenticators = if (info.f) 33023 else 255
        }
        // A cancellation helper is only created below API 30 for exactly 15; otherwise any earlier
        // one is cleared.
        if (SDK_INT < 30 && authenticators == 15) {
          viewModel.g = CancellationHelper.create()
        } else {
          viewModel.g = null
        }
        if (com.cymelia.epc.way2go.R()) {
          fragment.h0.k = fragment.o(R.string.confirm_device_credential_password)
        } else {
          fragment.h0.k = null
        }
        if (com.cymelia.epc.way2go.R() && r_2.c(activity).a(255) != 0) {
          fragment.h0.n = true
          fragment.T()
        } else if (fragment.h0.p) {
          // With h0.p set, showing is deferred by 600 ms instead of calling Z() at once.
          fragment.g0_3.postDelayed(n_2(fragment), 600L)
        } else {
          fragment.Z()
        }
      }
    }
  }
}
