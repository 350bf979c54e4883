package app.biometric

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.u_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import biometric.BiometricAuthCallback
import java.util.concurrent.Executor

/**
 * Provides a simple way to interact with biometric hardware and user interface.
 */
class BiometricAuthenticator(
  @JvmField val mContext: Context
) : ContextWrapper(mContext) {

  @JvmField var biometricManager: BiometricManager? = null
  lateinit var executor: Executor
  lateinit var biometricPrompt: BiometricPrompt
  var authenticationCallback: BiometricAuthCallback? = null
  val authCallback = u_2(1, this)

  fun isAvailable(): Boolean = biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
  fun hasBiometricHardware(): Boolean = biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
  fun isNoneEnrolled(): Boolean = biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

  /**
   * Initiates a biometric authorization prompt to the user.
   */
  fun authenticate(title: String?, cancelString: String?, callback: BiometricAuthCallback?) {
    authenticationCallback = callback
    executor = ContextCompat.getMainExecutor(mContext)
    // The cast requires mContext to be a FragmentActivity; any other Context throws
    // ClassCastException here.
    biometricPrompt = BiometricPrompt(mContext as FragmentActivity, executor, authCallback)

    // The title check; PromptInfo.Builder.build() checks the authenticators and the cancel text
    // (exactly one of a cancel text or the device-credential fallback).
    if (TextUtils.isEmpty(title)) {
      throw IllegalArgumentException("Title must be set and non-empty.")
    }
    val info = BiometricPrompt.PromptInfo.Builder().setTitle(title!!).setNegativeButtonText(cancelString ?: "")
      .setConfirmationRequired(true).setAllowedAuthenticators(15).build()
    biometricPrompt.authenticate(info)
  }
}
