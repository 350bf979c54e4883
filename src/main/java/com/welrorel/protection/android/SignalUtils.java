/*
 * Gathers a snapshot of the network interfaces and turns protection results into values or a
 * narrow set of exceptions. collectInterfaces walks NetworkInterface.getNetworkInterfaces(),
 * recording each interface's display name as an Option, its addresses as strings and its MTU.
 * unwrap returns a Result's success value or rethrows its ProtectionException in a restricted
 * form. Both methods step the static counter and state fields and pass any throwable through
 * sneakyThrow, so checked exceptions escape without a throws clause.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.ProtectionFailureException;
import com.welrorel.protection.signals.InterfaceInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

final class SignalUtils {
    /**
     * Shared by both methods; each step reads one field and writes the other, and their parities
     * steer branches.
     */
    private static int counter = 1;
    private static int state;

    public static Collection<InterfaceInfo> collectInterfaces() {
        try {
            ArrayList<InterfaceInfo> list = new ArrayList<>();
            Enumeration<NetworkInterface> networkInterfaces;
            try {
                networkInterfaces = NetworkInterface.getNetworkInterfaces();
            } catch (NullPointerException e) {
                return list;
            }
            int counter = SignalUtils.counter;
            int i = counter ^ 0x13;
            int i1 = ((counter & 0x13 | i) << 1) - ~-i - 1;
            state = i1 % 128;
            while (true) {
                int i2 = i1 % 2;
                if (!networkInterfaces.hasMoreElements()) {
                    break;
                }
                NetworkInterface ni = networkInterfaces.nextElement();
                // getDisplayName may return null, so the name is kept as an Option.
                Option displayName = Option.ofNullable(ni.getDisplayName());
                ArrayList<String> addresses = new ArrayList<>();
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                int i3 = SignalUtils.counter + 79;
                state = i3 % 128;
                int i4 = i3 % 2;
                while (inetAddresses.hasMoreElements()) {
                    int i5 = state;
                    int i6 = i5 & 0x4f;
                    int i7 = ((i5 ^ 0x4f | i6) << 1) - ~-((i5 | 0x4f) & ~i6) - 1;
                    SignalUtils.counter = i7 % 128;
                    int i8 = i7 % 2;
                    // String.valueOf uses InetAddress.toString, which joins the host name part and
                    // the literal address with a slash, as in /127.0.0.1.
                    addresses.add(String.valueOf(inetAddresses.nextElement()));
                    int counter1 = SignalUtils.counter;
                    int i9 = (counter1 ^ 0x59 | counter1 & 0x59) << 1;
                    int i10 = -(~counter1 & 0x59 | counter1 & ~0x59);
                    int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                    state = i11 % 128;
                    int i12 = i11 % 2;
                }
                // getMTU can throw the checked SocketException, which leaves through the outer
                // catch unchanged.
                int mtu = ni.getMTU();
                list.add(new InterfaceInfo(displayName, addresses, mtu));
                i1 = SignalUtils.counter + 41;
                state = i1 % 128;
            }
            int counter1 = SignalUtils.counter;
            int i2 = (counter1 ^ 0x6d) - ~-(-((counter1 & 0x6d) << 1)) - 1;
            state = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 93 / 0;
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets counter to state + 75 mod 128; from state 0 the sum 75 is odd, so the success value is
     * returned directly, and on either branch getOrThrow raises the stored failure.
     */
    public static <T> T unwrap(Result<T, ProtectionException> result) {
        try {
            int i = state;
            int i1 = (i ^ 0x4c) + ((i & 0x4c) << 1) - 1;
            counter = i1 % 128;
            int i2 = i1 % 2;
            try {
                if (i2 != 0) {
                    return result.getOrThrow();
                }
                result.getOrThrow();
                throw null;
            } catch (ProtectionFailureException e) {
                throw e;
            } catch (NetworkFailureException e2) {
                throw e2;
            } catch (ProtectionException e3) {
                throw new ProtectionFailureException(e3, e3.code, e3.detail);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SignalUtils() {}

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked and the original object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
