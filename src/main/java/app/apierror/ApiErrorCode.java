/*
 * Maps error codes returned by the server to Android string resource ids that the app shows to the
 * user. Each constant carries one message id, and many constants share an id, such as the generic
 * api_error_message. The static errorLookup map links string keys to constants. fromKey trims an
 * incoming key and resolves it through that map, falling back to ApiError_NotHandledError. findKey
 * runs the same map in reverse.
 */
package app.apierror;

import app.mapping.CodeMap;

import com.cymelia.epc.way2go.R;

import java.util.Map;

/**
 * Constants are resolved by the keys stored in errorLookup, not by their names, so renaming a
 * constant does not change which server key reaches it.
 */
public enum ApiErrorCode {
    /**
     * Expired and invalid sessions both show the same session-expired text, so the UI cannot tell
     * them apart by message alone.
     */
    ApiError_000_SessionExpired(R.string.base_sessionExpired),
    ApiError_001_InvalidSession(R.string.base_sessionExpired),
    ApiError_010_CardInputsNotAuthenticated(R.string.loginConfirmation_inputsNotAuthenticated_title),
    ApiError_011_PasswordShouldConsist(R.string.api_error_message),
    ApiError_012_PasswordAndConfirmationDoNotMatch(R.string.api_error_message),
    ApiError_013_UserAlreadyExists(R.string.signUpCredentials_userAlreadyExists),
    ApiError_014_EmailIncorrect(R.string.api_error_message),
    ApiError_015_EmailAndConfirmationDoNotMatch(R.string.api_error_message),
    ApiError_016_UserAlreadyCreatedForThisClient(R.string.signUpAuth_userAlreadyCreatedForThisClient),
    ApiError_017_SecurityQuestionCannotContainSign(R.string.api_error_message),
    ApiError_018_SecurityAnswerCannotContainSign(R.string.api_error_message),
    ApiError_019_ImageNameCannotContainSign(R.string.api_error_message),
    ApiError_051_UserFraudSuspended(R.string.login_userFraudSuspended),
    ApiError_052_UserDisabled(R.string.login_userDisabled),
    ApiError_053_UserLockedExceededNoOfAttempts(R.string.login_userLockedExceededNoOfAttempts),
    ApiError_054_LoginInputsNotAuthenticated(R.string.loginConfirmation_inputsNotAuthenticated),
    ApiError_055_LoginTooManyApttempts(R.string.loginConfirmation_tooManyAttempts),
    ApiError_090_RecoverUserInputsNotAuthenticated(R.string.loginConfirmation_inputsNotAuthenticated_title),
    ApiError_091_RecoverUserSecurityQuestionIsBlank(R.string.loginRecovery_securityQuestionBlank),
    ApiError_092_PleaseAnserSecurityQuestion(R.string.validation_error_M092),
    ApiError_094_RecoverUserSetYourEmail(R.string.loginRecovery_setYourEmail),
    ApiError_095_RecoverUserSecurityAnswerInvalid(R.string.loginRecovery_securityAnswerInvalid),
    ApiError_096_RecoverUserSecurityBadAnswerCountExceeded(R.string.loginRecovery_securityBadAnswerCountExceeded),
    ApiError_097_TheInfoDoesntMatch(R.string.validation_error_M097),
    ApiError_098_PleaseVerifyInputFields(R.string.validation_error_M098),
    ApiError_099_CaptchaAnswerIsNotCorrect(R.string.validation_error_M099),
    ApiError_0110_ProvidedInformationIsInvalid(R.string.api_error_message),
    ApiError_0111_EmailIsInvalid(R.string.api_error_message),
    ApiError_100_ThereIsAnException(R.string.base_serverError),
    ApiError_101_ErrorDescryptingTheData(R.string.base_serverError),
    ApiError_103_InvalidArgumentExpectingUppercase(R.string.base_serverError),
    ApiError_104_ResetPasswordInputsNotAuthenticated(R.string.loginConfirmation_inputsNotAuthenticated_title),
    ApiError_108_ResetPasswordUniqueIDError(R.string.passwordReset_error_M108),
    ApiError_110_ErrorDescryptingKey(R.string.base_serverError),
    ApiError_112_LanguageIdIsIncorrect(R.string.base_serverError),
    ApiError_1010_ResetPasswordAccountInvalid(R.string.passwordReset_accountInvalid),
    ApiError_1011_ResetPasswordInvalidCardOrCvv(R.string.passwordReset_accountInvalid),
    ApiError_1012_ResetPasswordInvalidUser(R.string.passwordReset_accountInvalid),
    ApiError_1015_ResetPasswordErrorOccured(R.string.passwordReset_errorOccured),
    ApiError_1016_ResetPasswordNewPasswordCannotBeSame(R.string.passwordReset_cannotBeSame),
    ApiError_1017_ResetPasswordPasswordOrUserIdIncorrect(R.string.passwordReset_passOrIdIncorrect),
    ApiError_1018_ResetPasswordPasswordLockedOut(R.string.passwordReset_passwordLockedOut),
    /**
     * Two constants carry 093 in their names (this one and ApiError_093 further down); which one a
     * server key resolves to depends only on the entry in errorLookup.
     */
    ApiError_093_SecurityChallengeUserSpecialChars(R.string.loginConfirmation_inputsNotAuthenticated_title),
    ApiError_240_SecurityChallengeAuthenticationLocked(R.string.securityChallenge_securityAuthenticationIsLocked),
    ApiError_241_SecurityChallengeCardNotFound(R.string.securityChallenge_cardNotFound),
    ApiError_242_SecurityChallengePinLocked(R.string.securityChallenge_pinLocked),
    ApiError_243_SecurityChallengePinChangeLocked(R.string.securityChallenge_securityProfileChangeLocked),
    ApiError_244_SecurityChallengeSecurityProfileChangeLocked(R.string.securityChallenge_securityProfileChangeLocked),
    ApiError_245_SecurityChallengeInputsNotAuthenticated(R.string.loginConfirmation_inputsNotAuthenticated_title),
    ApiError_246_One_Time_Transfer_Disabled(R.string.transfers_error_M246),
    ApiError_247_Recurring_Time_Transfer_Disabled(R.string.transfers_error_M247),
    ApiError_2138_One_Time_Transfer_BlackListed(R.string.transfers_error_M2138),
    //Password Change
    ApiError_028_PasswordChangeCannotBeTheSameAsCurrent(R.string.changePassword_cannotBeTheSameAsCurrent),
    ApiError_0210_PasswordChangeOldPasswordDoesNotMatch(R.string.changePassword_oldPasswordDoesNotMatch),
    ApiError_0211_PasswordChangeCannotBeTheSameAsCurrentOrLast2(R.string.changePassword_cannotBeTheSameAsCurrentOrLast2),

    //PIN management
    ApiError_603_PinManagementPinLocked(R.string.securityChallenge_pinLocked),
    ApiError_604_PinManagementProvidedInformationIsInvalid(R.string.managePinView_providedInformationIsInvalid),
    ApiError_606_PinManagementStatusInvalidForActivation(R.string.managePinView_cardStatusInvalidForActivation),

    //Transfer funds
    ApiError_1100(R.string.transfers_error_M1100),
    ApiError_1101(R.string.transfers_error_M1101),
    ApiError_1102(R.string.transfers_error_M1102),
    ApiError_1103(R.string.transfers_error_M1103),
    ApiError_1104(R.string.transfers_error_M1104),
    ApiError_1105(R.string.transfers_error_M1105),
    ApiError_1106(R.string.transfers_error_M1106),
    ApiError_1108(R.string.transfers_error_M1108),
    ApiError_1114(R.string.transfers_error_M1114),
    ApiError_1115(R.string.transfers_error_M1115),
    ApiError_1116(R.string.transfers_error_M1116),
    ApiError_1109(R.string.transfers_error_M1109),
    ApiError_1110(R.string.transfers_error_M1110),
    ApiError_1111(R.string.transfers_error_M1111),
    ApiError_1112(R.string.transfers_error_M1112),
    ApiError_1113(R.string.transfers_error_M1110),
    ApiError_1117(R.string.transfers_error_M1117),
    ApiError_1906(R.string.validation_error_M1906),
    ApiError_1915(R.string.validation_error_M1915_extra),
    ApiError_1916(R.string.validation_error_M1916),
    ApiError_1917(R.string.validation_error_M1917),
    ApiError_1918(R.string.validation_error_M1918),

    //OTPErrorCodes
    ApiError_2131(R.string.incorrect_otp_exceed_attempts),
    ApiError_2136(R.string.api_error_message),
    ApiError_2134(R.string.incorrect_otp_message),
    ApiError_2137(R.string.expire_otp_message),
    ApiError_M2132(R.string.validation_error_M2132),

    ApiError_M2010(R.string.transfers_error_M1112),

    ApiError_041(R.string.updateAddress_userInformation_error),

    ApiError_2110(R.string.cancelCard_replacementCard_error),
    ApiError_2111(R.string.cancelCard_cardReturnedInMail_error),
    ApiError_2112(R.string.cancelCard_CardStatus_error),
    ApiError_2113(R.string.cancelCard_invalidAuthentication_error),
    ApiError_2114(R.string.cancelCard_CardStatus_error),

    ApiError_093(R.string.updateAddress_specialCharacters_error),


    //replace card
    ApiError_M2128(R.string.cancel_replace_card_insufficientfund),
    ApiError_1119_InvalidOsType(R.string.versionManagement_invalidOsType),

    /**
     * This is the fallback fromKey returns for a null key, for a key it trims away, and for any
     * key that errorLookup does not hold.
     */
    ApiError_NotHandledError(R.string.api_error_message),
    ApiError_UnknownServerError(R.string.base_serverError),
    ApiError_PasswordChanged_Biometric(R.string.biometric_expiredText);

    /**
     * Holds an R.string resource id, not text; callers must resolve it against Resources to get
     * the localized message.
     */
    public final int messageId;
    /**
     * Shared static lookup from string keys to constants, read by both findKey and fromKey;
     * entries come back untyped and are cast to ApiErrorCode.
     */
    public static final CodeMap errorLookup = new CodeMap(0);

    ApiErrorCode(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Does a linear scan of errorLookup and compares constant names through toString. It returns
     * the first key that matches, so if two keys map to one constant, the map's iteration order
     * decides which key is returned. It returns null when nothing matches, and a null value throws
     * NullPointerException on value.toString().
     */
    public static String findKey(ApiErrorCode value) {
        // CodeMap's entrySet is raw, so this unchecked cast is what lets the loop read keys as
        // String and values as ApiErrorCode.
        for (Map.Entry<String, ApiErrorCode> entry : (java.util.Set<Map.Entry<String, ApiErrorCode>>) errorLookup.entrySet()) {
            if (value.toString().equals(entry.getValue().toString())) {
                return entry.getKey();
            }
        }
        return  null;
    }

    /**
     * Worked examples: "1100:Insufficient funds" is cut to "1100", "M2132" stays "M2132", and
     * "2131" (no colon, no leading M) becomes an empty key. A null key also becomes an empty key.
     * The trimmed key is then looked up like any other.
     */
    public static ApiErrorCode fromKey(String key) {
        // Only the part before ':' is looked up; otherwise the key must start with "M".
        key = (key != null)
                ? (key.contains(":") ? key.substring(0, key.indexOf(":")) : ((key.indexOf("M") == 0) ? key : ""))
                : "";
        // containsKey is checked before get, so a missing key yields ApiError_NotHandledError
        // rather than a null from the map.
        return (errorLookup.containsKey(key))
                ? (ApiErrorCode) errorLookup.get(key)
                : ApiError_NotHandledError;
    }
}
