/*
 * Builds a lookup table whose contents depend on the constructor argument. Variant 1 fills it with
 * blurred backdrops and variant 2 with plain backdrops, both keyed by Integer ids 1 to 12. Variant
 * 3 maps PIN action strings to PinAction values, and any other value fills it with API error enums
 * keyed by "M"-prefixed code strings. The no-argument constructor leaves the map empty. Because
 * the class extends a raw HashMap, keys and values are plain Objects, so callers must look up with
 * the key type of the variant they built and cast the value they get back.
 */
package app.mapping;

import java.util.HashMap;

import app.apierror.ApiErrorCode;
import app.backdrop.BackdropCatalog;
import app.backdrop.BlurredBackdrop;
import pin.PinAction;

public final class CodeMap extends HashMap {
    // variant 1: blurred backdrops by id, 2: backdrops by id, 3: PIN actions by name, otherwise API errors by code
    public CodeMap(int variant) {
        // The checks nest so that exactly one table is loaded: each inner block returns after
        // filling its entries, and only variant 1 falls through to the blurred list at the end.
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    // Keys are compared as whole strings, so leading zeros count: "M011", "M0110"
                    // and "M110" are three separate entries, and a lookup for "M11" matches none
                    // of them and returns null.
                    put("M000", ApiErrorCode.ApiError_000_SessionExpired);
                    put("M001", ApiErrorCode.ApiError_001_InvalidSession);
                    put("M010", ApiErrorCode.ApiError_010_CardInputsNotAuthenticated);
                    put("M101", ApiErrorCode.ApiError_101_ErrorDescryptingTheData);
                    put("M110", ApiErrorCode.ApiError_110_ErrorDescryptingKey);
                    put("M011", ApiErrorCode.ApiError_011_PasswordShouldConsist);
                    put("M012", ApiErrorCode.ApiError_012_PasswordAndConfirmationDoNotMatch);
                    put("M013", ApiErrorCode.ApiError_013_UserAlreadyExists);
                    put("M100", ApiErrorCode.ApiError_100_ThereIsAnException);
                    put("M104", ApiErrorCode.ApiError_104_ResetPasswordInputsNotAuthenticated);
                    put("M108", ApiErrorCode.ApiError_108_ResetPasswordUniqueIDError);
                    put("M014", ApiErrorCode.ApiError_014_EmailIncorrect);
                    put("M015", ApiErrorCode.ApiError_015_EmailAndConfirmationDoNotMatch);
                    put("M016", ApiErrorCode.ApiError_016_UserAlreadyCreatedForThisClient);
                    put("M017", ApiErrorCode.ApiError_017_SecurityQuestionCannotContainSign);
                    put("M018", ApiErrorCode.ApiError_018_SecurityAnswerCannotContainSign);
                    put("M019", ApiErrorCode.ApiError_019_ImageNameCannotContainSign);
                    put("M103", ApiErrorCode.ApiError_103_InvalidArgumentExpectingUppercase);
                    put("M0110", ApiErrorCode.ApiError_0110_ProvidedInformationIsInvalid);
                    put("M0111", ApiErrorCode.ApiError_0111_EmailIsInvalid);
                    put("M112", ApiErrorCode.ApiError_112_LanguageIdIsIncorrect);
                    put("M1010", ApiErrorCode.ApiError_1010_ResetPasswordAccountInvalid);
                    put("M1011", ApiErrorCode.ApiError_1011_ResetPasswordInvalidCardOrCvv);
                    put("M1012", ApiErrorCode.ApiError_1012_ResetPasswordInvalidUser);
                    put("M1015", ApiErrorCode.ApiError_1015_ResetPasswordErrorOccured);
                    put("M1016", ApiErrorCode.ApiError_1016_ResetPasswordNewPasswordCannotBeSame);
                    put("M1017", ApiErrorCode.ApiError_1017_ResetPasswordPasswordOrUserIdIncorrect);
                    put("M1018", ApiErrorCode.ApiError_1018_ResetPasswordPasswordLockedOut);
                    put("M093", ApiErrorCode.ApiError_093_SecurityChallengeUserSpecialChars);
                    put("M240", ApiErrorCode.ApiError_240_SecurityChallengeAuthenticationLocked);
                    put("M241", ApiErrorCode.ApiError_241_SecurityChallengeCardNotFound);
                    put("M242", ApiErrorCode.ApiError_242_SecurityChallengePinLocked);
                    put("M243", ApiErrorCode.ApiError_243_SecurityChallengePinChangeLocked);
                    put("M244", ApiErrorCode.ApiError_244_SecurityChallengeSecurityProfileChangeLocked);
                    put("M245", ApiErrorCode.ApiError_245_SecurityChallengeInputsNotAuthenticated);
                    put("M246", ApiErrorCode.ApiError_246_One_Time_Transfer_Disabled);
                    put("M2138", ApiErrorCode.ApiError_2138_One_Time_Transfer_BlackListed);
                    put("M247", ApiErrorCode.ApiError_247_Recurring_Time_Transfer_Disabled);
                    put("M028", ApiErrorCode.ApiError_028_PasswordChangeCannotBeTheSameAsCurrent);
                    put("M0210", ApiErrorCode.ApiError_0210_PasswordChangeOldPasswordDoesNotMatch);
                    put("M0211", ApiErrorCode.ApiError_0211_PasswordChangeCannotBeTheSameAsCurrentOrLast2);
                    put("M051", ApiErrorCode.ApiError_051_UserFraudSuspended);
                    put("M052", ApiErrorCode.ApiError_052_UserDisabled);
                    put("M053", ApiErrorCode.ApiError_053_UserLockedExceededNoOfAttempts);
                    put("M054", ApiErrorCode.ApiError_054_LoginInputsNotAuthenticated);
                    put("M055", ApiErrorCode.ApiError_055_LoginTooManyApttempts);
                    put("M2139", ApiErrorCode.ApiError_PasswordChanged_Biometric);
                    put("M090", ApiErrorCode.ApiError_090_RecoverUserInputsNotAuthenticated);
                    put("M091", ApiErrorCode.ApiError_091_RecoverUserSecurityQuestionIsBlank);
                    put("M092", ApiErrorCode.ApiError_092_PleaseAnserSecurityQuestion);
                    put("M094", ApiErrorCode.ApiError_094_RecoverUserSetYourEmail);
                    put("M095", ApiErrorCode.ApiError_095_RecoverUserSecurityAnswerInvalid);
                    put("M096", ApiErrorCode.ApiError_096_RecoverUserSecurityBadAnswerCountExceeded);
                    put("M097", ApiErrorCode.ApiError_097_TheInfoDoesntMatch);
                    put("M098", ApiErrorCode.ApiError_098_PleaseVerifyInputFields);
                    put("M099", ApiErrorCode.ApiError_099_CaptchaAnswerIsNotCorrect);
                    put("M603", ApiErrorCode.ApiError_603_PinManagementPinLocked);
                    put("M604", ApiErrorCode.ApiError_604_PinManagementProvidedInformationIsInvalid);
                    put("M606", ApiErrorCode.ApiError_606_PinManagementStatusInvalidForActivation);
                    put("M1100", ApiErrorCode.ApiError_1100);
                    put("M1101", ApiErrorCode.ApiError_1101);
                    put("M1102", ApiErrorCode.ApiError_1102);
                    put("M1103", ApiErrorCode.ApiError_1103);
                    put("M1104", ApiErrorCode.ApiError_1104);
                    put("M1105", ApiErrorCode.ApiError_1105);
                    put("M1106", ApiErrorCode.ApiError_1106);
                    put("M1108", ApiErrorCode.ApiError_1108);
                    put("M1114", ApiErrorCode.ApiError_1114);
                    put("M1115", ApiErrorCode.ApiError_1115);
                    put("M1116", ApiErrorCode.ApiError_1116);
                    put("M1109", ApiErrorCode.ApiError_1109);
                    put("M1110", ApiErrorCode.ApiError_1110);
                    put("M1111", ApiErrorCode.ApiError_1111);
                    put("M1112", ApiErrorCode.ApiError_1112);
                    put("M1113", ApiErrorCode.ApiError_1113);
                    put("M1117", ApiErrorCode.ApiError_1117);
                    put("M1119", ApiErrorCode.ApiError_1119_InvalidOsType);
                    put("M1906", ApiErrorCode.ApiError_1906);
                    put("M1915", ApiErrorCode.ApiError_1915);
                    put("M1916", ApiErrorCode.ApiError_1916);
                    put("M1917", ApiErrorCode.ApiError_1917);
                    put("M1918", ApiErrorCode.ApiError_1918);
                    // Held in a local so that both "M2132" and "M1912" point to the same enum
                    // constant; a lookup of either key returns ApiError_M2132.
                    ApiErrorCode apiErrorCode = ApiErrorCode.ApiError_M2132;
                    put("M2132", apiErrorCode);
                    put("M2131", ApiErrorCode.ApiError_2131);
                    put("M2136", ApiErrorCode.ApiError_2136);
                    put("M2137", ApiErrorCode.ApiError_2137);
                    put("M2134", ApiErrorCode.ApiError_2134);
                    put("M1912", apiErrorCode);
                    put("M2010", ApiErrorCode.ApiError_M2010);
                    put("M041", ApiErrorCode.ApiError_041);
                    put("M2110", ApiErrorCode.ApiError_2110);
                    put("M2111", ApiErrorCode.ApiError_2111);
                    put("M2112", ApiErrorCode.ApiError_2112);
                    put("M2113", ApiErrorCode.ApiError_2113);
                    put("M2114", ApiErrorCode.ApiError_2114);
                    // Replaces the earlier "M093" entry, because a HashMap keeps one value per key
                    // and the last put wins, so get("M093") returns ApiError_093.
                    put("M093", ApiErrorCode.ApiError_093);
                    put("M2128", ApiErrorCode.ApiError_M2128);
                    // Without this return, the error table would also receive the PIN, backdrop
                    // and blurred entries that follow.
                    return;
                }
                // Keys must match exactly, including case and order: "ActivatePin,ChangePin"
                // yields the combined action, but "ChangePin,ActivatePin" or "ActivatePin,
                // ChangePin" is not a key and yields null.
                put("ActivatePin", PinAction.ACTIVATE_PIN);
                put("ChangePin", PinAction.CHANGE_PIN);
                put("ActivatePin,ChangePin", PinAction.ACTIVATE_PIN_CHANGE_PIN);
                return;
            }
            // The int keys autobox to Integer, so a lookup must pass an int or Integer. get(1L) or
            // get("1") finds nothing, because a Long or String never equals an Integer. Ids
            // outside 1 to 12, such as 0 or 13, also return null.
            put(1, BackdropCatalog.CREEK);
            put(2, BackdropCatalog.WOLF);
            put(3, BackdropCatalog.EAGLE);
            put(4, BackdropCatalog.TEDDYBEARS);
            put(5, BackdropCatalog.MOUNTAIN);
            put(6, BackdropCatalog.WATER);
            put(7, BackdropCatalog.APPLES);
            put(8, BackdropCatalog.ROAD);
            put(9, BackdropCatalog.FOG);
            put(10, BackdropCatalog.CHESS);
            put(11, BackdropCatalog.NECKLACE);
            put(12, BackdropCatalog.FLOWER);
            return;
        }
        // Uses the same ids 1 to 12 as variant 2, so an id gives the same constant name in both
        // enums; id 2, for example, gives WOLF in BlurredBackdrop and in BackdropCatalog.
        put(1, BlurredBackdrop.CREEK);
        put(2, BlurredBackdrop.WOLF);
        put(3, BlurredBackdrop.EAGLE);
        put(4, BlurredBackdrop.TEDDYBEARS);
        put(5, BlurredBackdrop.MOUNTAIN);
        put(6, BlurredBackdrop.WATER);
        put(7, BlurredBackdrop.APPLES);
        put(8, BlurredBackdrop.ROAD);
        put(9, BlurredBackdrop.FOG);
        put(10, BlurredBackdrop.CHESS);
        put(11, BlurredBackdrop.NECKLACE);
        put(12, BlurredBackdrop.FLOWER);
    }

    /**
     * Leaves the map empty, whereas CodeMap(0) falls through to the API error table.
     */
    public CodeMap() {}
}
