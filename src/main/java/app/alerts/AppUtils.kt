/*
 * Top-level helpers that Java callers see as static methods of AppUtils, grouped around a few
 * jobs: AES-GCM string encryption, building alert setting rows and checking alert contacts,
 * little-endian int packing, and small network, preferences, Remote Config, Crashlytics and Kotlin
 * runtime helpers. encryptAes and decryptAes share the key kept in aesKey and derive it through
 * initEncryptionKey on first use, so no setup call is needed first. writeIntLittleEndian, readInt
 * and readInts all read and rewrite the shared counter, so each call depends on every earlier call
 * to them. The alert builders turn the codes in an AlertNotificationInfo into labelled
 * AlertSettingField rows, and hasValidContact uses hasAlertWithValue to check that every channel
 * an alert uses has a usable contact.
 */
@file:JvmName("AppUtils")

package app.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cymelia.epc.way2go.R
import com.cymelia.epc.way2go.model.AlertNotificationInfo
import com.cymelia.epc.way2go.model.AlertSettingField
import types.AlertType
import di.ServiceBuilder
import app.security.KeySource
import app.ui2.ProgressResponseBody
import kotlin.addSuppressed as addSuppressedCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionBase
import kotlin.reflect.KClass
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import java.io.Reader
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Null until getApi first runs; code that reads this field directly instead of calling getApi can
 * see null.
 */
@JvmField
var api: FirebaseRemoteConfig? = null

/**
 * Holds the AES key bytes as Base64, filled by initEncryptionKey; encryptAes and decryptAes call
 * that whenever this is still empty.
 */
@JvmField
var aesKey: String = ""

/**
 * Global state rewritten by writeIntLittleEndian, readInt and readInts, so whether a later call
 * throws depends on the order and number of all earlier calls.
 */
@JvmField
var counter: Int = 1

/**
 * The list cannot be changed, so add or set throws UnsupportedOperationException; a null element
 * is allowed.
 */
fun asSingletonList(o: Any?): List<Any?> {
    return Collections.singletonList(o)
}

/**
 * Each element of c2 is added onto c1 with plus, so an element of c2 replaces the element of c1
 * with the same key; an empty c2 returns c1 as it is, without folding.
 */
fun combineContexts(c1: CoroutineContext, c2: CoroutineContext): CoroutineContext =
    if (c2 === EmptyCoroutineContext
    ) c1 else c2.fold(c1) { acc, element ->
        acc + element
    }

fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
    return continuation.intercepted()
}

/**
 * The coroutine is created but not started: resuming the returned continuation with Unit runs
 * block on receiver and hands its result or exception to completion, with no interceptor in
 * between.
 */
fun <R, T> createUninterceptedCoroutine(
    receiver: R,
    completion: Continuation<T>,
    block: suspend R.() -> T
): Continuation<Unit> {
    return block.createCoroutineUnintercepted(receiver, completion)
}

fun createFailure(exception: Throwable): Result<Nothing> {
    return Result.failure(exception)
}

fun incrementLoginCount(context: Context) {
    val prefs = context.getSharedPreferences("EPC", Context.MODE_PRIVATE)
    // The default of 0 makes the first call store 1; apply writes the new value to disk in the
    // background.
    val newCount = prefs.getInt("3.2_login_count", 0) + 1
    prefs.edit().putInt("3.2_login_count", newCount).apply()
}

fun createEmptyBuffer(): ServiceBuilder = ServiceBuilder()

fun setCrashlyticsProgramId(programId: String) {
    // The prefix is joined with no space, so programId "42" gives the user id "Program ID:42".
    FirebaseCrashlytics.getInstance().setUserId("Program ID:" + programId)
}

fun initEncryptionKey() {
    // This decoded key is kept only when SHA-256 is unavailable; otherwise the digest below
    // replaces it.
    var key: Key = SecretKeySpec(
        Base64.decode(
            KeySource.getKey(), Base64.NO_WRAP
        ), "AES"
    )
    try {
        // The digest of the key string's UTF-8 bytes is always 32 bytes, giving an AES-256 key
        // whatever the length of the string.
        val sha1 = MessageDigest.getInstance("SHA-256")
        key = SecretKeySpec(
            sha1.digest(
                KeySource.getKey().toByteArray(
                    StandardCharsets.UTF_8
                )
            ), "AES"
        )
    } catch (NSAE: NoSuchAlgorithmException) {
        println(NSAE)
    }
    // Stored as Base64, so each encrypt or decrypt decodes it back to bytes before use.
    aesKey = Base64.encodeToString(key.encoded, Base64.NO_WRAP)
}

fun encryptAes(`in`: String?): String? {
    try {
        val random = SecureRandom()
        // A new random 12-byte IV on every call means the same text encrypts to a different result
        // each time.
        val iv = ByteArray(12)
        random.nextBytes(iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val parameterSpec = GCMParameterSpec(128, iv)
        if (aesKey.length == 0) {
            initEncryptionKey()
        }
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(Base64.decode(aesKey, Base64.NO_WRAP), "AES"),
            parameterSpec
        )
        val cipherText = cipher.doFinal(`in`?.toByteArray(StandardCharsets.UTF_8))
        // The 128-bit tag set above is part of cipherText, so a 5-byte text gives 21 bytes here, a
        // 33-byte payload and 44 Base64 characters.
        val encryptedPayload =
            ByteArray(cipherText.size + 12) // 12 for ivSize, remaining is payload size
        System.arraycopy(iv, 0, encryptedPayload, 0, 12)
        System.arraycopy(cipherText, 0, encryptedPayload, 12, cipherText.size)
        return Base64.encodeToString(encryptedPayload, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Expects the layout encryptAes writes: a 12-byte IV, then ciphertext and tag. Any failure returns
 * "", the same result as decrypting an encrypted empty string.
 */
fun decryptAes(`in`: String?): String {
    try {
        val cipherText = `in`?.let { Base64.decode(it, Base64.NO_WRAP) }
        // A null input leaves iv null, which GCMParameterSpec rejects, so control goes to the
        // catch and "" is returned.
        val iv = cipherText?.copyOfRange(0, 12)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val parameterSpec = GCMParameterSpec(128, iv)
        if (aesKey.length == 0) {
            initEncryptionKey()
        }
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(Base64.decode(aesKey, Base64.NO_WRAP), "AES"),
            parameterSpec
        )
        // Decrypts only the bytes after the IV; a wrong key or changed data fails the tag check,
        // throws, and also ends in "".
        val plainText = cipher.doFinal(cipherText!!, 12, cipherText.size - 12)
        return String(plainText, StandardCharsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

@SuppressLint("Recycle")
fun copyResponseBody(responseBody: ResponseBody?): ProgressResponseBody? {
    if (responseBody == null) return null
    // The whole body is read into memory here, however large it is.
    val clone = Buffer()
    try {
        responseBody.source().also {
            clone.writeAll(it)
            // The original source is drained and closed, so later reads must use the returned
            // ProgressResponseBody, which gets both the original body and the copy.
            it.close()
        }
    } catch (e: IOException) {
        // A read failure gives null, the same result as a null body.
        return null
    }
    return ProgressResponseBody(responseBody, clone)
}

/**
 * Lazily obtains and caches the Remote Config instance
 */
fun getApi(): FirebaseRemoteConfig? {
    if (api == null) {
        api = FirebaseRemoteConfig.getInstance()
    }
    return api
}

/**
 * Util method to remove any character that is not a digit or a dot
 */
fun stripNonNumeric(text: String): String {
    // "$1,234.50" becomes "1234.50"; every dot is kept, so "1.2.3" comes back unchanged.
    return text.replace("[^0-9.]".toRegex(), "")
}

fun checkFunction2(p: Function2<*, *, *>?) {
    // Null passes. A FunctionBase is checked by its arity; any other object fails only when it is
    // also a Function0 or Function1.
    if (p != null && (if (p is FunctionBase<*>) p.arity != 2 else p is Function0<*> || p is Function1<*, *>)) throwClassCastException(
        "kotlin.jvm.functions.Function2",
        p
    )
}

@Suppress("UNCHECKED_CAST")
fun asMutableList(o: Any?): MutableList<Any?>? {
    // Null stays null and a non-List throws ClassCastException; element types are not checked, so
    // a wrong element type fails only later, where it is read.
    return o as MutableList<Any?>?
}

/**
 * Builds a US-locale format from DateFormat style constants
 * (0 full, 1 long, 2 medium, 3 short).
 *
 * @param dateStyle
 * @param timeStyle
 * @return
 */
fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
    val datePart = when (dateStyle) {
        0 -> "EEEE, MMMM d, yyyy"
        1 -> "MMMM d, yyyy"
        2 -> "MMM d, yyyy"
        3 -> "M/d/yy"
        else -> throw java.lang.IllegalArgumentException("Unknown DateFormat style: $dateStyle")
    }
    val timePart = when (timeStyle) {
        // Full and long time styles share the pattern with the zone name.
        0, 1 -> "h:mm:ss a z"
        2 -> "h:mm:ss a"
        3 -> "h:mm a"
        else -> throw java.lang.IllegalArgumentException("Unknown DateFormat style: $timeStyle")
    }
    // The two parts are joined by one space, so styles 2 and 3 give "MMM d, yyyy h:mm a"; a style
    // outside 0 to 3 throws before any format is built.
    return SimpleDateFormat("$datePart $timePart", Locale.US)
}

/**
 * An empty list gives -1; for a single line, index 0 is both first and last.
 */
fun getLastIndex(list: List<*>) = list.size - 1

// Nothing is recorded for the suspended frame.
fun Continuation<*>.checkFrame() {}

fun String.trimMargin(): String {
    val marginPrefix = "|"
    if (marginPrefix.isBlank()) throw IllegalArgumentException("marginPrefix must be non-blank string.")
    val lines = lines()
    val lastIndex = getLastIndex(lines)
    return lines.mapIndexedNotNull { index, line ->
        if ((index == 0 || index == lastIndex) && line.isBlank()) {
            null
        } else {
            val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
            // "  |x" becomes "x", while "  x" has no prefix after its whitespace and stays "  x",
            // indentation included.
            if (firstNonWhitespace != -1 && line.startsWith(marginPrefix, firstNonWhitespace)) {
                line.substring(firstNonWhitespace + marginPrefix.length)
            } else {
                line
            }
        }
    }.joinTo(StringBuilder(length), "\n").toString()
}

fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    // A transform, when given, wins over every type check below.
    when {
        transform != null -> builder.append(transform(element))
        // A null element is appended as the text "null".
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

// Writes the four bytes of value starting at offset, lowest byte first,
// then updates the shared counter; an even step aborts.
fun writeIntLittleEndian(bytes: ByteArray, value: Int, offset: Int) {
    val step = (counter + 13) % 128 + 119
    // Each toByte keeps only the low 8 bits, so 0x12345678 at offset 0 writes 0x78, 0x56, 0x34,
    // 0x12 into bytes 0 to 3; the array needs offset + 4 bytes.
    bytes[offset] = value.toByte()
    bytes[offset + 1] = (value ushr 8).toByte()
    bytes[offset + 2] = (value ushr 16).toByte()
    bytes[offset + 3] = (value ushr 24).toByte()
    // The bytes are already written when the NullPointerException below is thrown.
    counter = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
}

fun createDepositAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        0,
        R.string.alerts_depositAlert_label,
        R.string.alerts_depositAlert_description,
        "",
        false,
        AlertType.fromCode(notificationInfo.depositAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Phone.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createLowBalanceAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        1,
        R.string.alerts_lowBalanceAlert_label,
        R.string.alerts_lowBalanceAlert_description,
        notificationInfo.lowBalanceAmount,
        true,
        AlertType.fromCode(notificationInfo.lowBalanceAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Phone.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createHighDollarAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        2,
        R.string.alerts_highDollarAlert_label,
        R.string.alerts_highDollarAlert_description,
        notificationInfo.highDollarAmount,
        true,
        AlertType.fromCode(notificationInfo.highDollarAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createOverLimitAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        3,
        R.string.alerts_overLimitAlert_label,
        R.string.alerts_overLimitAlert_description,
        "",
        false,
        AlertType.fromCode(notificationInfo.overLimitAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Phone.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createCardNotPresentAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        4,
        R.string.alerts_cardNotPresentAlert_label,
        R.string.alerts_cardNotPresentAlert_description,
        "",
        false,
        AlertType.fromCode(notificationInfo.cardNotPresentAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createForeignTransactionAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        5,
        R.string.alerts_foreignTransactionAlert_label,
        R.string.alerts_foreignTransactionAlert_description,
        "",
        false,
        AlertType.fromCode(notificationInfo.foreignTransactionAlert)
            .getLabel(context),
        arrayOf<String>(
            AlertType.None.getLabel(
                context
            ),
            AlertType.Text.getLabel(
                context
            ),
            AlertType.Email.getLabel(
                context
            )
        )
    )
}

fun createFundsTransferReturnAlertField(context: Context, notificationInfo: AlertNotificationInfo): AlertSettingField {
    return AlertSettingField(
        6,
        R.string.alerts_fundsTransferReturn_label,
        R.string.alerts_fundsTransferReturn_description,
        "",
        false,
        AlertType.fromCode(notificationInfo.fundsTransferReturn)
            .getLabel(context),
        arrayOf<String>(
            AlertType.Phone.getLabel(context),
            AlertType.Email.getLabel(context)
        )
    )
}

fun isWifiOrMobileConnected(context: Context): Boolean {
    val connManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connManager.activeNetworkInfo
    // An active network of any other type, such as Ethernet, counts as not connected.
    return networkInfo != null && networkInfo.isConnectedOrConnecting && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
}

fun throwOnFailure(p: Result<*>) {
    // A success value returns normally; a failure rethrows its own exception.
    p.exceptionOrNull()?.let { throw it }
}

fun throwClassCastException(name: String, p: Any?): Nothing {
    // For example, a String gives "java.lang.String cannot be cast to
    // kotlin.jvm.functions.Function2".
    throw ClassCastException((if (p == null) "null" else p::class.java.name) + " cannot be cast to " + name)
}

fun Throwable.addSuppressedException(otherException: Throwable) {
    val cause = this
    // Throwable.addSuppressed throws IllegalArgumentException when an exception is added to
    // itself, so that case is skipped.
    if (cause !== otherException) {
        cause.addSuppressedCompat(otherException)
    }
}

@OptIn(InternalCoroutinesApi::class)
fun reportCoroutineException(context: CoroutineContext, exception: Throwable) {
    // The exception goes to the CoroutineExceptionHandler in context when there is one, and to the
    // coroutines library's global handling otherwise.
    handleCoroutineException(context, exception)
}

fun readInts(byteArray: ByteArray, offset: Int, result: IntArray, off: Int, len: Int) {
    // Each call moves counter once here and once more per int through readInt, so the parity
    // check below depends on len.
    counter = ((counter + 91) % 128 + 11) % 128
    var v2 = 0
    var byteIndex = offset
    // Reads ints four bytes apart: offset 0 and len 2 read bytes 0 to 3 into result[off] and bytes
    // 4 to 7 into result[off + 1]. byteArray needs offset + 4 * len bytes; with len 0 only the
    // counter changes.
    while (v2 < len) {
        result[off + v2] = readInt(byteArray, byteIndex)
        byteIndex += 4
        ++v2
    }
    // The counter must stay in step with the reads above.
    if ((counter + 35) % 2 != 0) {
        throw NullPointerException()
    }
}

// Reads four bytes starting at index, lowest byte first.
fun readInt(bytes: ByteArray, index: Int): Int {
    val step = (counter + 105) % 128 + 123
    // The lower three bytes are masked against sign extension; the top byte needs no mask because
    // shl 24 pushes the extended bits out. Bytes FF 00 00 80 give 0x800000FF, which is
    // -2147483393.
    val value = (bytes[index].toInt() and 0xFF) or
            ((bytes[index + 1].toInt() and 0xFF) shl 8) or
            ((bytes[index + 2].toInt() and 0xFF) shl 16) or
            (bytes[index + 3].toInt() shl 24)
    // When this step throws, the value read above is lost.
    counter = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
    return value
}

/**
 * Returns the part of the path after the services marker, or after the
 * recipient marker when there is no services marker.
 */
fun extractRecipientId(str: String): String {
    val index = """goedcrecipient/"""
    val index2 = "goedcservices"
    // The services marker wins whenever it appears, even when the recipient marker is also
    // present; neither marker contains a regex metacharacter.
    val id = if (!str.contains(index2)) Pattern.compile(index).split(str) else Pattern.compile(index2).split(str)
    // "a/goedcrecipient/77" gives "77". Only the text between the first and second marker is
    // returned. A missing marker, or one with nothing after it, leaves a single element, and this
    // index throws ArrayIndexOutOfBoundsException.
    return id[1]
}

/**
 * Wrapper for reading a full string
 */
fun readFully(reader: Reader): String {
    val BUFSIZE = 4096
    val buffer = CharArray(BUFSIZE)
    val out = StringBuilder()
    while (true) {
        try {
            // Reads up to 4096 characters per pass, and -1 ends the loop; the reader is never
            // closed here, so closing it is the caller's job.
            val rsz: Int = reader.read(buffer)
            if (rsz < 0) break
            out.append(buffer, 0, rsz)
        } catch (e: IOException) {
            // After a read error the text read so far is still returned.
            e.printStackTrace()
            break
        }
    }
    return out.toString()
}

fun getJavaObjectType(kclass: KClass<*>): Class<*> {
    // Works for KClass values made with ::class on the JVM; any KClass that is not a
    // ClassBasedDeclarationContainer throws ClassCastException here.
    val java = (kclass as ClassBasedDeclarationContainer).jClass
    // Int::class gives java.lang.Integer and the void type gives java.lang.Void; classes that are
    // not primitive, such as String, come back as they are.
    return if (!java.isPrimitive) java
    else when (java.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> java
    }
}

fun hasAlertWithValue(notificationInfo: AlertNotificationInfo, alertValue: String): Boolean {
    // A null field matches nothing; every field is still checked.
    var hasAlert = false
    try {
        // The match ignores case, so "e" matches a stored "E".
        hasAlert = alertValue.equals(notificationInfo.depositAlert, ignoreCase = true)
        if (alertValue.equals(notificationInfo.lowBalanceAlert, ignoreCase = true)) {
            hasAlert = true
        }
        if (alertValue.equals(notificationInfo.highDollarAlert, ignoreCase = true)) {
            hasAlert = true
        }
        if (alertValue.equals(notificationInfo.overLimitAlert, ignoreCase = true)) {
            hasAlert = true
        }
        if (alertValue.equals(notificationInfo.cardNotPresentAlert, ignoreCase = true)) {
            hasAlert = true
        }
        if (alertValue.equals(notificationInfo.foreignTransactionAlert, ignoreCase = true)) {
            hasAlert = true
        }
        if (alertValue.equals(notificationInfo.fundsTransferReturn, ignoreCase = true)) {
            // A match on the last field returns at once; an exception part way through keeps
            // whatever was found before it.
            return true
        }
    } catch (e: Exception) {
    }
    return hasAlert
}

fun hasValidContact(notificationInfo: AlertNotificationInfo): Boolean {
    var hasValid = true
    // Channels are checked in order: email with code E, phone with P, SMS with T. A missing
    // contact fails only if some alert uses that channel's code, and a present one fails when its
    // bad flag is set. For example, an empty email with depositAlert "E" returns false without
    // checking phone or SMS.
    if (if (notificationInfo.email.isNullOrEmpty()) hasAlertWithValue(notificationInfo, "E") else notificationInfo.badEmail) {
        hasValid = false
    } else if (if (notificationInfo.phone.isNullOrEmpty()) hasAlertWithValue(notificationInfo, "P") else notificationInfo.invalidPhoneNumber) {
        hasValid = false
    } else if (if (notificationInfo.sms.isNullOrEmpty()) hasAlertWithValue(notificationInfo, "T") else notificationInfo.badSmsNumber) {
        hasValid = false
    }
    return hasValid
}
