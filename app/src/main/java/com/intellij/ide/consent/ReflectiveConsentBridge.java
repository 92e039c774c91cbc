/*
 * Sets up a static SessionHandler and a set of static helpers that make consent and session
 * decisions through methods and fields looked up by numeric id with ArgPacker, passing each call a
 * key derived from the caller's key. Text constants come from a packed string table that the
 * static initializer unpacks and decode turns into cached plain strings. The helpers read state
 * through those reflective calls: they choose an exit or remote consent handler, compare handlers,
 * map a session's consent status to an ActionProvider constant, build a product title, filter
 * plugins and set the trace permission. Null arguments and null results go to error paths by small
 * integer codes, and raiseError turns those codes into exceptions. Each reflective invoke unwraps
 * InvocationTargetException, and rethrow$ passes the original throwable on unchanged.
 */
package com.intellij.ide.consent;

import com.intellij.ide.gdpr.localConsents.LocalConsentOptions;
import com.intellij.ide.gdpr.trace.TraceConsentManager;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.remote.ConsentInfo;
import com.intellij.ide.remote.SessionHandler;
import com.intellij.ide.statistics.ActionProvider;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.remote.status.ClientStatus;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Holds only static members, so the string table, the cache and instance are shared by every
 * caller in the JVM and exist once the class is initialized.
 */
public final class ReflectiveConsentBridge {
    /**
     * Built once during class initialization by a reflectively resolved static method; if that
     * call fails, the class fails to initialize and instance is never set.
     */
    @NotNull
    public static final SessionHandler instance;
    /**
     * Holds the 26 masked entries produced by the static initializer; decode reads one entry by
     * index and never changes the array.
     */
    private static final String[] stringTable;
    /**
     * Parallel to stringTable and of the same length; each slot stays null until decode first
     * unmasks that entry and stores the result there.
     */
    private static final String[] stringCache;

    static {
        try {
            // The three parts split from mixed are its top 16 bits, the next 16 bits and the low
            // 32 bits; a mixed value of 0x0001_0002_00000003 would give k1 = 1, k2 = 2 and k3 = 3.
            long key = 76197493334807L;
            long mixed = key ^ 0x6f3f05c402a4L;
            int k1 = (int) (mixed >>> 48);
            int k2 = (int) (mixed << 16 >>> 48);
            int k3 = (int) (mixed << 32 >>> 32);
            String[] s = new String[26];
            int index = 0;
            String w = "";
            int length = "".length();
            // Length of the first chunk; each later chunk's length is read from the char just
            // before that chunk.
            int offset = 4;
            int currentIndex = -1;
            // Unpacks the string table: the first block is masked with 39, the second with 71.
            outer:
            while (true) {
                // Despite its name, chunkLength holds the phase mask and not a length; it is XORed
                // into every char of the chunk.
                int chunkLength = 39;
                currentIndex++;
                // currentIndex was just moved past the length char, so the substring is exactly
                // the offset chars that form one chunk.
                String cw = w.substring(currentIndex, currentIndex + offset);
                int phase = -1;
                while (true) {
                    char[] chars = cw.toCharArray();
                    int chunkIndex = 0;
                    do {
                        // Every char gets the phase mask XORed with one of seven fixed values
                        // picked by its position mod 7; the char at position 8, for example, uses
                        // the same value as the one at position 1.
                        int charIndex = chunkIndex % 7;
                        chars[chunkIndex] ^= chunkLength ^ (charIndex == 0 ? 10 : (charIndex == 1 ? 110
                                                                                                   : (charIndex == 2 ? 5
                                                                                                                     : (charIndex == 3 ? 111
                                                                                                                                       : (charIndex == 4 ? 127
                                                                                                                                                         : (charIndex == 5 ? 118
                                                                                                                                                                           : 5))))));
                        ++chunkIndex;
                    } while (chunkIndex < chars.length);
                    // Interning lets equal unpacked strings share one instance; the chunk goes
                    // into the next free slot of s.
                    cw = new String(chars).intern();
                    s[index++] = cw;
                    currentIndex += offset;
                    // phase is -1 while the first block is read and 0 once the second block has
                    // started.
                    if (phase == 0) {
                        // In the second block, reaching the end of the text stops the whole
                        // unpacking loop.
                        if (currentIndex >= length) {
                            break outer;
                        }
                        offset = w.charAt(currentIndex);
                    } else {
                        // While the first block still has data, the next length is read and the
                        // outer loop masks the next chunk with 39 again; once it is used up, w,
                        // length, offset and currentIndex are reset for the second block.
                        if (currentIndex < length) {
                            offset = w.charAt(currentIndex);
                            continue outer;
                        }
                        w = "";
                        length = "".length();
                        offset = 24;
                        currentIndex = -1;
                    }
                    // Every chunk read from here on uses the second mask until the second block
                    // ends.
                    chunkLength = 71;
                    currentIndex++;
                    cw = w.substring(currentIndex, currentIndex + offset);
                    phase = 0;
                }
            }
            // The table is published only after the loop has finished; a failure part-way leaves
            // both fields unset and class initialization fails.
            stringTable = s;
            stringCache = new String[26];
            // Two decoded strings and the three parts split from mixed are packed as the arguments
            // of the method that builds instance.
            Object[] os = ArgPacker.pack(decode(-478536570 - -3804, -478536570 - -17843, (int) key),
                    decode(-478536570 - -3815, -478536570 - -15409, (int) key), (short) k1, (char) k2, k3);
            Method m = ArgPacker.resolveMethod(-2175397005583206817L, key);
            // Unwrapping the InvocationTargetException makes the target's own exception, not the
            // reflection wrapper, reach the outer catch.
            try { instance = (SessionHandler) m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        } catch (Throwable t) {
            // The JVM wraps a non-Error throwable from a static initializer in
            // ExceptionInInitializerError, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw rethrow$(t);
        }
    }

    /**
     * Calls a resolved static method, then picks ExitHandler or RemoteConsentHandler by comparing
     * a decoded constant with a reflectively read string, and runs the chosen handler with
     * sessionLock. The finally block then reads an object through the same method id and calls a
     * second method on it, whatever the handler did. The three sub-keys come from key by XOR with
     * fixed constants.
     */
    public static void confirmAndExit(long key, SessionLock sessionLock) {try { long k0 = key ^ 0x21b4446d1902L; long k1 = key ^ 0x2874995bc4ecL; long k2 = key ^ 0x2b17f6382d61L;
        // The result of this first call is discarded; the same method id runs again in the finally
        // block, where its result is used.
        Object[] os = ArgPacker.packArgs(k0); Method m = ArgPacker.resolveMethod(145775616068437536L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        try {
            // The comparison ignores case, so values that differ only in letter case select the
            // same handler.
            String expected = decode(-642898350 - -(char) -23169, 642898350 - (char) -26685, (int) key);
            Object[] os_2 = ArgPacker.packArgs(decode(-642898350 - -(char) -23170, 642898350 - (char) -16610, (int) key));
            Method m_2 = ArgPacker.resolveMethod(174070290811616508L, key);
            String s;
            try {
                s = (String) m_2.invoke(null, os_2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both handler types are called through the same resolved method, so m_3 must be
            // callable on either one; otherwise Method.invoke throws IllegalArgumentException.
            Object handler = expected.equalsIgnoreCase(s) ? new ExitHandler() : new RemoteConsentHandler();
            Object[] os_3 = ArgPacker.packArgs(k1, sessionLock);
            Method m_3 = ArgPacker.resolveMethod(105283066675658289L, key);
            try { m_3.invoke(handler, os_3); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        } finally {
            // always released again, also when the handler fails
            Object[] os_4 = ArgPacker.packArgs(k0); Method m_4 = ArgPacker.resolveMethod(145775616068437536L, key);
            // Same method id and argument as the first call in the try block; this time the
            // returned object is the receiver of the next call.
            Object lock; try { lock = m_4.invoke(null, os_4); } catch (InvocationTargetException e) { throw e.getTargetException(); }
            Object[] os_5 = ArgPacker.packArgs(k2); Method m_5 = ArgPacker.resolveMethod(145409363286894342L, key);
            // This runs even when m_3 throws; if this call throws as well, its exception replaces
            // the handler's exception, as finally does in Java.
            try { m_5.invoke(lock, os_5); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        }
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Scans every window the AWT toolkit knows of and returns true at the first visible Frame;
     * dialogs and other non-Frame windows never count, and with no windows the result is false.
     */
    public static boolean hasVisibleFrame(short s, char c, int i) {{
        long k0 = (long)s<<48 | (long)c<<48>>>16 | (long)i<<32>>>32;
        for (Window window : Window.getWindows()) {
            if (window instanceof Frame && window.isVisible()) {
                return true;
            }
        }
        return false;
    }}

    /**
     * Returns true while StartupUtil.isInitialStart has not completed and false once it has; a
     * null deferred gives false when k0 is zero or positive.
     */
    public static boolean isInitialStartCompleted(long k0) {CompletableDeferred<?> isInitialStart = StartupUtil.isInitialStart;
        if (k0 >= 0L && isInitialStart == null) return false;
        return !isInitialStart.isCompleted();}

    /**
     * Compares by identity with a static SessionHandler field looked up by id, so an equal but
     * different handler object gives false; a null handler first goes to the error path with code
     * 0.
     */
    public static boolean isCurrentHandler(@NotNull SessionHandler handler, long key) {try {
        if (handler == null) { Object[] os = ArgPacker.packArgs(0); Method m = ArgPacker.resolveMethod(7477674390320409923L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        return handler == (SessionHandler) ArgPacker.resolveField(7479218485112468838L, key).get(null);
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * A null handler goes to error code 1, and a null sessionLock goes to code 2 when key is
     * positive. If a reflectively read string equals a decoded constant, ignoring case, the result
     * is true at once; otherwise the answer comes from a second resolved static method.
     */
    public static boolean checkHandlerMatch(@NotNull long key, @NotNull SessionHandler handler, @NotNull SessionLock sessionLock) {try { long k0 = key ^ 0x29c2b7b6f661L; int k1 = (int) (k0>>>48); int k2 = (int) ((k0<<16)>>>48); int k3 = (int) ((k0<<32)>>>32);
        if (handler == null) { Object[] os = ArgPacker.packArgs(1); Method m = ArgPacker.resolveMethod(6477352109542036321L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        if (key > 0L && sessionLock == null) { Object[] os = ArgPacker.packArgs(2); Method m = ArgPacker.resolveMethod(6477352109542036321L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        String expected = decode(729273480 + (char) -16711, -729404550 - -(char) -1044, (int) key);
        Object[] os = ArgPacker.packArgs(decode(729273480 + (char) -16712, 729273480 + (char) -13759, (int) key)); Method m = ArgPacker.resolveMethod(6554990701469246574L, key);
        String actual; try { actual = (String) m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (expected.equalsIgnoreCase(actual)) { return true; }
        // The packed arguments (handler, short, char, sessionLock, int) follow the parameter order
        // of matchesHandler, with the key parts split from k0 in the same way as in the static
        // initializer.
        os = ArgPacker.packArgs(handler, (short) k1, (char) k2, sessionLock, k3); m = ArgPacker.resolveMethod(6440358785742259398L, key); try { return (Boolean) m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Rebuilds a long key from its three parts and asks sessionLock two questions. If the lock's
     * own handler equals the given one, the answer is false; otherwise the result is the negation
     * of a second boolean query on the lock about the given handler. Codes 3 and 4 report a null
     * handler or, when s is zero or positive, a null sessionLock.
     */
    public static boolean matchesHandler(@NotNull SessionHandler handler, @NotNull short s, char c, @NotNull SessionLock sessionLock, int i) {try {
        // s fills bits 48 to 63, c bits 32 to 47 and i the low 32 bits; s = 1, c = 2 and i = 3
        // give 0x0001_0002_00000003, and splitting k2 the same way gives k3, k4 and k5.
        long k0 = (long)s<<48 | (long)c<<48>>>16 | (long)i<<32>>>32; long k1 = k0 ^ 0x2975736461b2L; long k2 = k0 ^ 0x2b2a3cb96711L; int k3 = (int) (k2>>>48); int k4 = (int) ((k2<<16)>>>48); int k5 = (int) ((k2<<32)>>>32);
        if (handler == null) { Object[] os = ArgPacker.packArgs(3); Method m = ArgPacker.resolveMethod(-5799223798157302528L, k0); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        if (s >= 0 && sessionLock == null) { Object[] os = ArgPacker.packArgs(4); Method m = ArgPacker.resolveMethod(-5799223798157302528L, k0); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs(k1); Method m = ArgPacker.resolveMethod(-5815984098102930516L, k0); SessionHandler h;
        try { h = (SessionHandler) m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // The check uses equals, so an equal handler returns false before the second query runs.
        if (handler.equals(h)) return false;
        os = ArgPacker.packArgs((short) k3, (char) k4, k5, handler); m = ArgPacker.resolveMethod(-5798113872859693131L, k0);
        boolean matches; try { matches = (Boolean) m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        return !matches;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Codes 5 and 6 report a null handler or sessionLock. The method asks the lock for the
     * ConsentInfo of the handler and returns a boolean read from that info through another
     * resolved method.
     */
    public static boolean checkAccepted(@NotNull long key, @NotNull SessionHandler handler, @NotNull SessionLock sessionLock) {try { long k0 = key ^ 0x48ca928b32afL; int k1 = (int) (k0>>>48); int k2 = (int) ((k0<<16)>>>48); int k3 = (int) ((k0<<32)>>>32); long k4 = key ^ 0x6ccd3c9231aaL;
        if (handler == null) { Object[] os = ArgPacker.packArgs(5); Method m = ArgPacker.resolveMethod(-9008855811226695553L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        if (sessionLock == null) { Object[] os = ArgPacker.packArgs(6); Method m = ArgPacker.resolveMethod(-9008855811226695553L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs((short) k1, (char) k2, k3, handler); Method m = ArgPacker.resolveMethod(-9064288643918083843L, key);
        ConsentInfo consentInfo;
        try { consentInfo = (ConsentInfo) m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // A missing ConsentInfo counts as not accepted and causes no error.
        if (consentInfo == null) return false;
        Object[] os2 = ArgPacker.packArgs(k4); Method m2 = ArgPacker.resolveMethod(-9102505281840939878L, key);
        try { return (Boolean) m2.invoke(consentInfo, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Maps the lock's current consent state to one of several static ActionProvider fields,
     * checked in a fixed order where the first match wins: no handler, no ConsentInfo, a flag on
     * the ConsentInfo, no status, four boolean tests on the status, and a last fallback. Each
     * chosen field must be non-null, and each branch has its own error code so a failure shows
     * which branch it came from.
     */
    static @NotNull ActionProvider lookupConsent(@NotNull SessionLock sessionLock, short s, char c, int i) {try {
        long key = (long)s<<48 | (long)c<<48>>>16 | (long)i<<32>>>32; long k4 = key ^ 0x606bbdc0ef46L;
        long k5 = key ^ 0x1824dee69124L; int k6 = (int) (k5>>>48); int k7 = (int) ((k5<<16)>>>48); int k8 = (int) ((k5<<32)>>>32);
        long k9 = key ^ 0x7cfa2d2369e9L; int k10 = (int) (k9>>>48); int k11 = (int) ((k9<<16)>>>48); int k12 = (int) ((k9<<32)>>>32);
        long k13 = key ^ 0x40c8a4276a9cL; long k14 = key ^ 0x3a72e454464L; long k15 = key ^ 0xd11fd6f403L; long k16 = key ^ 0x6d5b1b39f75bL; long k17 = key ^ 0x21d6b83eac3bL;
        long k18 = key ^ 0x6c5304825f7aL; int k19 = (int) (k18>>>48); int k20 = (int) ((k18<<16)>>>48); int k21 = (int) ((k18<<32)>>>32);
        // A null sessionLock goes to error code 7 before any lookup.
        if (sessionLock == null) { Object[] os = ArgPacker.packArgs(7); Method m = ArgPacker.resolveMethod(2409792696873069556L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs(k4); Method m = ArgPacker.resolveMethod(2431152529370094936L, key);
        SessionHandler handler; try { handler = (SessionHandler) m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        ActionProvider result;
        if (handler == null) {
            // This field is returned for three different cases: no handler, no ConsentInfo and no
            // status.
            result = (ActionProvider) ArgPacker.resolveField(2409930444227918578L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(8); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs((short) k6, (char) k7, k8, handler); m = ArgPacker.resolveMethod(2431518762538265462L, key);
        ConsentInfo consentInfo;
        try { consentInfo = (ConsentInfo) m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (consentInfo == null) {
            result = (ActionProvider) ArgPacker.resolveField(2409930444227918578L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(9); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        // The ConsentInfo flag is checked before the status is read, so when it is true the status
        // tests never run.
        os = ArgPacker.packArgs((short) k10, (char) k11, k12); m = ArgPacker.resolveMethod(2459283383195420785L, key);
        boolean flag; try { flag = (Boolean) m.invoke(consentInfo, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410016715886404827L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(10); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        // The status comes from the ConsentInfo; the four tests that follow call different boolean
        // methods on it, each with its own sub-key, and each maps to a different field.
        os = ArgPacker.packArgs(k13); m = ArgPacker.resolveMethod(2512503560496623752L, key);
        ClientStatus status; try { status = (ClientStatus) m.invoke(consentInfo, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (status == null) {
            result = (ActionProvider) ArgPacker.resolveField(2409930444227918578L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(11); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs(k14); m = ArgPacker.resolveMethod(2429504020261513168L, key);
        try { flag = (Boolean) m.invoke(status, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410073549293782806L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(12); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs(k15); m = ArgPacker.resolveMethod(2429369279392830034L, key);
        try { flag = (Boolean) m.invoke(status, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410282211680753736L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(13); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs(k16); m = ArgPacker.resolveMethod(2429432015874569016L, key);
        try { flag = (Boolean) m.invoke(status, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410227388092442352L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(14); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs(k17); m = ArgPacker.resolveMethod(2428904505111647498L, key);
        try { flag = (Boolean) m.invoke(status, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410404992056013450L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(15); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        os = ArgPacker.packArgs((short) k19, (char) k20, k21); m = ArgPacker.resolveMethod(2429613230040390361L, key);
        try { flag = (Boolean) m.invoke(status, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (flag) {
            result = (ActionProvider) ArgPacker.resolveField(2410428205476014174L, key).get(null);
            if (result == null) { Object[] os2 = ArgPacker.packArgs(16); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return result;
        }
        // Reached only when every earlier test was false; this is the one branch whose field
        // differs from the others.
        result = (ActionProvider) ArgPacker.resolveField(2410175217864834633L, key).get(null);
        if (i < 0 && result == null) { Object[] os2 = ArgPacker.packArgs(17); Method m2 = ArgPacker.resolveMethod(2409792696873069556L, key); try { m2.invoke(null, os2); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        return result;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Returns true at once when the no-argument boolean query on the Application is false.
     * Otherwise it returns whether a reflectively read count is non-zero, so any negative count
     * also gives true.
     */
    public static boolean isApplicationReady(long key) {try { long k0 = key ^ 0x1fdf9a1da98bL; int k1 = (int) (k0>>>48); int k2 = (int) ((k0<<16)>>>48); int k3 = (int) ((k0<<32)>>>32);
        Application application = ApplicationManager.getApplication();
        Object[] os = ArgPacker.noArgs(); Method m = ArgPacker.resolveMethod(-5823500243278819402L, key);
        boolean state; try { state = (Boolean) m.invoke(application, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (!state) return true;
        os = ArgPacker.packArgs((short) k1, (char) k2, k3); m = ArgPacker.resolveMethod(-6024678159388087265L, key);
        int count; try { count = (Integer) m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        return count != 0;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * A null handler goes to error code 18. A session object from one resolved static method is
     * passed, with the handler and a sub-key, to a second static method whose boolean becomes the
     * result.
     */
    public static boolean isRemoteSession(@NotNull short s, @NotNull SessionHandler handler, char c, int i) {try {
        long key = (long)s<<48 | (long)c<<48>>>16 | (long)i<<32>>>32; long k0 = key ^ 0x5d7db4d70dL; long k1 = key ^ 0x5a6e0f36a1f2L;
        if (handler == null) { Object[] os = ArgPacker.packArgs(18); Method m = ArgPacker.resolveMethod(-784963251951370338L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs(k0); Method m = ArgPacker.resolveMethod(-667904369484544491L, key);
        Object session; try { session = m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        os = ArgPacker.packArgs(session, handler, k1); m = ArgPacker.resolveMethod(-773789122028626142L, key);
        try { return (Boolean) m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Code 19 reports a null handler. The handler is asked first whether the check applies to it,
     * so this call runs even when session is null. Both a handler that does not apply and a null
     * session give false; otherwise the result is the negation of a boolean read from the session.
     */
    public static boolean shouldSkipHandler(@Nullable ClientSession session, @NotNull SessionHandler handler, long key) {try { long k0 = key ^ 0x4dc00e613700L; int k1 = (int) (k0>>>48); int k2 = (int) ((k0<<16)>>>48); int k3 = (int) ((k0<<32)>>>32); long k4 = key ^ 0x3f6369975492L;
        if (handler == null) { Object[] os = ArgPacker.packArgs(19); Method m = ArgPacker.resolveMethod(6118450683311382124L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs((short) k1, (char) k2, k3); Method m = ArgPacker.resolveMethod(6117046910009065887L, key);
        boolean applies; try { applies = (Boolean) m.invoke(handler, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (!applies) { return false; }
        if (session == null) { return false; }
        os = ArgPacker.packArgs(k4); m = ArgPacker.resolveMethod(6320188134503744939L, key);
        boolean result; try { result = (Boolean) m.invoke(session, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        return !result;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Builds a localized title from a string chain: a client id read from sessionLock, an object
     * looked up by that id, and an object derived from it with a per-handler function. The last
     * object is given a fallback supplier and returns the text that is placed in the message.
     * Codes 20 to 22 report a null lock or a null message.
     */
    static @Nls @NotNull String getProductTitle(@NotNull short s, @NotNull SessionLock sessionLock, char c, int i) {try {
        long key = (long)s<<48 | (long)c<<48>>>16 | (long)i<<32>>>32; long k0 = key ^ 0x2faba64f8571L; long k1 = key ^ 0x6ff7aae9ad4fL; int k2 = (int) (k1>>>48); int k3 = (int) ((k1<<16)>>>48); int k4 = (int) ((k1<<32)>>>32);
        if (sessionLock == null) { Object[] os = ArgPacker.packArgs(20); Method m = ArgPacker.resolveMethod(5424025484310364611L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        Object[] os = ArgPacker.packArgs(k0); Method m = ArgPacker.resolveMethod(5443303390986303343L, key);
        Object clientId; try { clientId = m.invoke(sessionLock, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        os = ArgPacker.packArgs(clientId); m = ArgPacker.resolveMethod(5459503103847220363L, key);
        Object gw; try { gw = m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // The function asks sessionLock for a string per handler and resolves its method with a
        // fixed key constant, not with the caller's key.
        os = ArgPacker.packArgs((Function<SessionHandler, String>) handler -> {
            try {
                long k = 79900704020773L;
                Object[] _os = ArgPacker.packArgs(handler);
                Method _m = ArgPacker.resolveMethod(-7271313814488893430L, k); try { return (String) _m.invoke(sessionLock, _os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
            } catch (Throwable t) { throw rethrow$(t); }
        });
        m = ArgPacker.resolveMethod(5459734382189042125L, key);
        Object thr; try { thr = m.invoke(gw, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // Passed as a Supplier, so the version name is read only if the receiving method calls
        // get.
        os = ArgPacker.packArgs((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
        Method m2 = ArgPacker.resolveMethod(5424239073223821564L, key);
        String s2; try { s2 = (String) m2.invoke(thr, os); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        // A null, empty or blank result selects a message with no parameters instead of the
        // truncated text.
        if (StringUtil.isEmptyOrSpaces(s2)) {
            Object[] os_2 = ArgPacker.packArgs((short) k2, (char) k3, k4, decode(1239791130 - 13365, -1239791130 - -12392, (int) key), new Object[0]);
            m = ArgPacker.resolveMethod(5257685305380394913L, key);
            String message; try { message = (String) m.invoke(null, os_2); } catch (InvocationTargetException e) { throw e.getTargetException(); }
            if (message == null) { Object[] os_3 = ArgPacker.packArgs(21); Method m_3 = ArgPacker.resolveMethod(5424025484310364611L, key); try { m_3.invoke(null, os_3); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
            return message;
        }
        // long names are cut to 24 characters plus a suffix
        if (s2.length() > 25) s2 = s2.substring(0, 24) + decode(1239791130 - 13366, -1239791130 - 16871, (int) key);
        // s2 now has at most 25 chars: a 30-char name becomes its first 24 chars plus the suffix,
        // while a 25-char name passes unchanged.
        Object[] os_2 = ArgPacker.packArgs((short) k2, (char) k3, k4, decode(1239791130 - 13363, 1239791130 - 7811, (int) key), new Object[]{s2});
        m = ArgPacker.resolveMethod(5257685305380394913L, key);
        String message; try { message = (String) m.invoke(null, os_2); } catch (InvocationTargetException e) { throw e.getTargetException(); }
        if (message == null) { Object[] os_3 = ArgPacker.packArgs(22); Method m_3 = ArgPacker.resolveMethod(5424025484310364611L, key); try { m_3.invoke(null, os_3); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        return message;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * The three key parts are rebuilt only to resolve the error method; the filter itself needs no
     * key.
     */
    public static @NotNull @Unmodifiable List<IdeaPluginDescriptor> getPluginsWithProductCode(short k1, char k2, int k3) {try {
        long key = (long)k1<<48 | (long)k2<<48>>>16 | (long)k3<<32>>>32;
        List<IdeaPluginDescriptor> list = ContainerUtil.filter(
        PluginManager.getPlugins(),
        (IdeaPluginDescriptor p) -> {
            long k = 122354983641985L;
            // Enabled plugins are dropped first, so the list holds only disabled plugins whose
            // product code is non-null.
            if (p.isEnabled()) return false;
            if (p.getProductCode() != null) return true;
            return false;
            });
        // A null result from ContainerUtil.filter goes to error code 23.
        if(list == null) { Object[] os = ArgPacker.packArgs(23); Method m = ArgPacker.resolveMethod(-9001486875519252079L, key); try { m.invoke(null, os); } catch (InvocationTargetException e) { throw e.getTargetException(); } }
        return list;
    } catch (Throwable t) { throw rethrow$(t); }}

    /**
     * Sets the non-commercial trace permission to true when the manager says trace consent can be
     * collected; it never sets it to false. A null manager returns early when key is positive.
     */
    public static void enableTraceCollection(long key) {TraceConsentManager consentManager = TraceConsentManager.getInstance();
        if (key > 0L && consentManager == null) {
            return;
        }
        if (consentManager.canCollectTraceConsent()) LocalConsentOptions.INSTANCE.setTraceDataCollectionNonComPermission(true);
    }

    /**
     * Turns an error code into an exception. Codes 8 to 17 and 21 to 23 use a two-parameter format
     * and throw IllegalStateException; every other code uses a three-parameter format and throws
     * IllegalArgumentException. The parameters are decoded constants chosen by code groups.
     */
    private static void raiseError(int _ErrorCode) {long key = 106166915761688L;

        // Starts true and is switched off only for the codes that report a null result.
        boolean _ErrorWithErrorList = true;

        switch (_ErrorCode){
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
        _ErrorWithErrorList = false;
        }

        String _ErrorFormat;
        // The format has to match the parameter count: the three-argument format goes with the
        // three-element array built below.
        if (_ErrorWithErrorList)
            _ErrorFormat = decode(380758350 + (char) -6891, 380758350 + (char) -13952, (int) key);
        else
            _ErrorFormat = decode(380758350 + (char) -6894, -380758350 + -(char) -8146, (int) key);

        Object[] _ErrorParams;
        // The array size follows the same flag, so _ErrorParams[2] exists only when the list
        // format is used.
        if(_ErrorWithErrorList)
            _ErrorParams = new Object[3];
        else
            _ErrorParams = new Object[2];

        // Codes 2, 4, 6, 7 and 20 share one first parameter, the null-result codes a second, 18
        // and 19 a third, and any other code, such as 0, 1, 3 or 5, the default.
        switch (_ErrorCode)
        {
            case 2:
            case 4:
            case 6:
            case 7:
            case 20:
                _ErrorParams[0] = decode(380758350 + (char) -6888, 380758350 + (char) -1202, (int) key);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
                _ErrorParams[0] = decode(380758350 + (char) -6887, 380758350 + (char) -24270, (int) key);
                break;
            case 18:
            case 19:
                _ErrorParams[0] = decode(380758350 + (char) -6890, 380889420 - (char) -3441, (int) key);
                break;
            default:
                _ErrorParams[0] = decode(380758350 + (char) -6893, -380889420 - -(char) -812, (int) key);
                break;
        }

        // The null-result codes are split into three groups here: 8 to 17, 21 and 22, and 23;
        // every argument code gets the default.
        switch (_ErrorCode)
        {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                _ErrorParams[1] = decode(380758350 + (char) -6868, -380758350 + -(char) -17320, (int) key);
                break;
            case 21:
            case 22:
                _ErrorParams[1] = decode(380758350 + (char) -6867, 380889420 - (char) -4101, (int) key);
                break;
            case 23:
                _ErrorParams[1] = decode(380758350 + (char) -6870, 380758350 + (char) -15327, (int) key);
                break;
            default:
                _ErrorParams[1] = decode(380758350 + (char) -6889, -380758350 + -(char) -5256, (int) key);
                break;
        }

        // The third parameter exists only for argument codes; for example, codes 3 and 4 share one
        // value, and code 7 and code 20 each have their own.
        if (_ErrorWithErrorList)
        {
            switch (_ErrorCode)
            {
                case 1:
                case 2:
                    _ErrorParams[2] = decode(380758350 + (char) -6864, 380889420 - (char) -4078, (int) key);
                    break;
                case 3:
                case 4:
                    _ErrorParams[2] = decode(380758350 + (char) -6863, -380889420 - -(char) -4821, (int) key);
                    break;
                case 5:
                case 6:
                    _ErrorParams[2] = decode(380758350 + (char) -6866, 380758350 + (char) -2614, (int) key);
                    break;
                case 7:
                    _ErrorParams[2] = decode(380758350 + (char) -6865, -380758350 + -(char) -7195, (int) key);
                    break;
                case 18:
                case 19:
                    _ErrorParams[2] = decode(380758350 + (char) -6876, -380758350 + -(char) -1027, (int) key);
                    break;
                case 20:
                    _ErrorParams[2] = decode(380758350 + (char) -6875, 380889420 - (char) -3713, (int) key);
                    break;
                default:
                    _ErrorParams[2] = decode(380758350 + (char) -6869, -380758350 + -(char) -22677, (int) key);
                    break;
            }
        }

        // String.format ignores surplus parameters, but a format needing more than the array holds
        // would throw MissingFormatArgumentException.
        String _ErrorText = String.format(_ErrorFormat, _ErrorParams);
        // The exception type repeats the grouping used for the format: null-result codes give
        // IllegalStateException, and the rest give IllegalArgumentException.
        switch (_ErrorCode)
        {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
                throw new IllegalStateException(_ErrorText);
            default:
                throw new IllegalArgumentException(_ErrorText);
        }
}
    // Decodes an entry of the string table once and caches it.
    private static String decode(int id, int salt, int key) {
        // Only the low 16 bits of id ^ key ^ 0xffffc872 pick the entry; for example, low bits
        // equal to 5 select entry 5. Any result of 26 or more is outside the table and throws
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0xffffc872) & 0xffff;
        // Each entry is unmasked at most once per successful call; later calls with the same index
        // return the cached string without reading salt.
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int k;
            // The start value k comes from the low byte of the first masked char through a
            // 256-case table, so every byte value has exactly one k.
            switch (chars[0] & 0xff) {
                case 0: k = 227; break;
                case 1: k = 91; break;
                case 2: k = 107; break;
                case 3: k = 19; break;
                case 4: k = 202; break;
                case 5: k = 38; break;
                case 6: k = 160; break;
                case 7: k = 51; break;
                case 8: k = 154; break;
                case 9: k = 7; break;
                case 10: k = 218; break;
                case 11: k = 3; break;
                case 12: k = 12; break;
                case 13: k = 221; break;
                case 14: k = 119; break;
                case 15: k = 150; break;
                case 16: k = 216; break;
                case 17: k = 56; break;
                case 18: k = 31; break;
                case 19: k = 167; break;
                case 20: k = 171; break;
                case 21: k = 179; break;
                case 22: k = 248; break;
                case 23: k = 145; break;
                case 24: k = 121; break;
                case 25: k = 76; break;
                case 26: k = 105; break;
                case 27: k = 209; break;
                case 28: k = 224; break;
                case 29: k = 102; break;
                case 30: k = 168; break;
                case 31: k = 244; break;
                case 32: k = 255; break;
                case 33: k = 45; break;
                case 34: k = 10; break;
                case 35: k = 214; break;
                case 36: k = 72; break;
                case 37: k = 252; break;
                case 38: k = 129; break;
                case 39: k = 245; break;
                case 40: k = 243; break;
                case 41: k = 193; break;
                case 42: k = 112; break;
                case 43: k = 22; break;
                case 44: k = 70; break;
                case 45: k = 4; break;
                case 46: k = 131; break;
                case 47: k = 27; break;
                case 48: k = 189; break;
                case 49: k = 97; break;
                case 50: k = 103; break;
                case 51: k = 172; break;
                case 52: k = 84; break;
                case 53: k = 106; break;
                case 54: k = 157; break;
                case 55: k = 219; break;
                case 56: k = 40; break;
                case 57: k = 225; break;
                case 58: k = 116; break;
                case 59: k = 64; break;
                case 60: k = 11; break;
                case 61: k = 201; break;
                case 62: k = 24; break;
                case 63: k = 29; break;
                case 64: k = 186; break;
                case 65: k = 96; break;
                case 66: k = 165; break;
                case 67: k = 15; break;
                case 68: k = 20; break;
                case 69: k = 124; break;
                case 70: k = 199; break;
                case 71: k = 90; break;
                case 72: k = 39; break;
                case 73: k = 217; break;
                case 74: k = 49; break;
                case 75: k = 229; break;
                case 76: k = 28; break;
                case 77: k = 37; break;
                case 78: k = 200; break;
                case 79: k = 113; break;
                case 80: k = 78; break;
                case 81: k = 104; break;
                case 82: k = 36; break;
                case 83: k = 133; break;
                case 84: k = 99; break;
                case 85: k = 81; break;
                case 86: k = 60; break;
                case 87: k = 47; break;
                case 88: k = 173; break;
                case 89: k = 230; break;
                case 90: k = 41; break;
                case 91: k = 208; break;
                case 92: k = 14; break;
                case 93: k = 152; break;
                case 94: k = 118; break;
                case 95: k = 174; break;
                case 96: k = 92; break;
                case 97: k = 223; break;
                case 98: k = 139; break;
                case 99: k = 211; break;
                case 100: k = 32; break;
                case 101: k = 159; break;
                case 102: k = 0; break;
                case 103: k = 80; break;
                case 104: k = 206; break;
                case 105: k = 18; break;
                case 106: k = 163; break;
                case 107: k = 53; break;
                case 108: k = 177; break;
                case 109: k = 57; break;
                case 110: k = 95; break;
                case 111: k = 249; break;
                case 112: k = 136; break;
                case 113: k = 88; break;
                case 114: k = 192; break;
                case 115: k = 164; break;
                case 116: k = 162; break;
                case 117: k = 26; break;
                case 118: k = 210; break;
                case 119: k = 213; break;
                case 120: k = 250; break;
                case 121: k = 238; break;
                case 122: k = 13; break;
                case 123: k = 134; break;
                case 124: k = 246; break;
                case 125: k = 228; break;
                case 126: k = 151; break;
                case 127: k = 143; break;
                case 128: k = 251; break;
                case 129: k = 55; break;
                case 130: k = 110; break;
                case 131: k = 5; break;
                case 132: k = 2; break;
                case 133: k = 33; break;
                case 134: k = 17; break;
                case 135: k = 30; break;
                case 136: k = 108; break;
                case 137: k = 140; break;
                case 138: k = 94; break;
                case 139: k = 233; break;
                case 140: k = 89; break;
                case 141: k = 69; break;
                case 142: k = 25; break;
                case 143: k = 158; break;
                case 144: k = 176; break;
                case 145: k = 71; break;
                case 146: k = 34; break;
                case 147: k = 170; break;
                case 148: k = 67; break;
                case 149: k = 87; break;
                case 150: k = 212; break;
                case 151: k = 98; break;
                case 152: k = 142; break;
                case 153: k = 126; break;
                case 154: k = 122; break;
                case 155: k = 254; break;
                case 156: k = 125; break;
                case 157: k = 1; break;
                case 158: k = 117; break;
                case 159: k = 9; break;
                case 160: k = 109; break;
                case 161: k = 75; break;
                case 162: k = 114; break;
                case 163: k = 148; break;
                case 164: k = 73; break;
                case 165: k = 187; break;
                case 166: k = 85; break;
                case 167: k = 191; break;
                case 168: k = 59; break;
                case 169: k = 215; break;
                case 170: k = 141; break;
                case 171: k = 144; break;
                case 172: k = 50; break;
                case 173: k = 185; break;
                case 174: k = 48; break;
                case 175: k = 239; break;
                case 176: k = 237; break;
                case 177: k = 100; break;
                case 178: k = 247; break;
                case 179: k = 188; break;
                case 180: k = 101; break;
                case 181: k = 153; break;
                case 182: k = 132; break;
                case 183: k = 205; break;
                case 184: k = 184; break;
                case 185: k = 65; break;
                case 186: k = 21; break;
                case 187: k = 169; break;
                case 188: k = 183; break;
                case 189: k = 235; break;
                case 190: k = 86; break;
                case 191: k = 231; break;
                case 192: k = 232; break;
                case 193: k = 79; break;
                case 194: k = 204; break;
                case 195: k = 54; break;
                case 196: k = 222; break;
                case 197: k = 195; break;
                case 198: k = 35; break;
                case 199: k = 93; break;
                case 200: k = 161; break;
                case 201: k = 44; break;
                case 202: k = 82; break;
                case 203: k = 8; break;
                case 204: k = 83; break;
                case 205: k = 146; break;
                case 206: k = 111; break;
                case 207: k = 207; break;
                case 208: k = 115; break;
                case 209: k = 196; break;
                case 210: k = 135; break;
                case 211: k = 16; break;
                case 212: k = 180; break;
                case 213: k = 43; break;
                case 214: k = 62; break;
                case 215: k = 46; break;
                case 216: k = 42; break;
                case 217: k = 198; break;
                case 218: k = 23; break;
                case 219: k = 220; break;
                case 220: k = 128; break;
                case 221: k = 236; break;
                case 222: k = 181; break;
                case 223: k = 234; break;
                case 224: k = 194; break;
                case 225: k = 127; break;
                case 226: k = 130; break;
                case 227: k = 241; break;
                case 228: k = 182; break;
                case 229: k = 63; break;
                case 230: k = 203; break;
                case 231: k = 166; break;
                case 232: k = 6; break;
                case 233: k = 66; break;
                case 234: k = 242; break;
                case 235: k = 226; break;
                case 236: k = 120; break;
                case 237: k = 74; break;
                case 238: k = 52; break;
                case 239: k = 156; break;
                case 240: k = 253; break;
                case 241: k = 175; break;
                case 242: k = 190; break;
                case 243: k = 58; break;
                case 244: k = 178; break;
                case 245: k = 149; break;
                case 246: k = 240; break;
                case 247: k = 147; break;
                case 248: k = 137; break;
                case 249: k = 123; break;
                case 250: k = 77; break;
                case 251: k = 155; break;
                case 252: k = 138; break;
                case 253: k = 68; break;
                case 254: k = 61; break;
                default: k = 197; break;
            }
            // Only the low 16 bits of salt ^ key matter: the low byte seeds pos and the next byte
            // seeds pos2.
            int mixed = salt ^ key;
            // The subtraction wraps modulo 256; a low byte of 10 with k = 30 gives -20, which
            // becomes 236.
            int pos = (mixed & 0xff) - k;
            if (pos < 0) pos += 256;
            int pos2 = ((mixed & 0xffff) >>> 8) - k;
            if (pos2 < 0) pos2 += 256;
            // Even positions use the pos stream and odd positions the pos2 stream, so the two
            // streams run independently.
            for (int j = 0; j < chars.length; j++)
                if (j%2==0) {
                    chars[j] ^= pos&0xff;
                    // The stream value is rotated right by 3 within one byte and XORed with the
                    // just-unmasked char, so 0x01 rotates to 0x20; each later char therefore
                    // depends on every earlier char in its stream.
                    pos = ((pos >>> 3 | pos <<5)^chars[j])&0xff;
                } else {
                    chars[j] ^= pos2&0xff;
                    pos2 = ((pos2 >>> 3 | pos2 <<5)^chars[j])&0xff;
                }
            // The unmasked text is interned and stored, so every later caller gets the same String
            // instance.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }
    /**
     * Lets checked throwables leave methods that do not declare them; it never returns, and the
     * RuntimeException return type only lets callers write throw rethrow$(t).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The cast to T is unchecked and erased at runtime, so t is thrown as it is, without
        // wrapping.
        @SuppressWarnings("unchecked") T _t = (T) t;throw _t;}
}
