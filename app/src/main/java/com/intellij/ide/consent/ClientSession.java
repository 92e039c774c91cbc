/*
 * Builds asynchronous session operations on top of the session components found for one client id.
 * The constructor invokes a resolved method on the lock and stores the first ClientHandler,
 * SessionRecordStore, HostHandler and ItemContainer in the returned collection, or null for any
 * type that is absent. When NotificationBridge.getTokens() returns non-null, most public methods
 * first check that the component they use is present, and otherwise log an error and return a
 * future failed with ComponentUnavailableException. Field reads and method calls go through
 * ArgPacker, which resolves each member from a numeric id and a long key, so every method derives
 * per-call keys by XORing its key with constants. The work itself is packed, with a derived key,
 * as a ThrowableComputable and passed to a resolved method on this instance whose argument pair
 * matches runAsync, which runs it on the application executor and completes the returned
 * CompletableFuture.
 */
package com.intellij.ide.consent;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.session.HostException;
import com.intellij.ide.session.ListingException;
import com.intellij.ide.licensing.MissingFileException;
import com.intellij.ide.session.ServiceDescriptor;
import com.intellij.ide.session.ServiceException;
import com.intellij.ide.session.SessionComponent;
import com.intellij.ide.licensing.AbstractLicensedAsset;
import com.intellij.ide.licensing.ClientHandler;
import com.intellij.ide.session.licensing.ExtendedRemoteService;
import com.intellij.ide.licensing.HostHandler;
import com.intellij.ide.session.licensing.HostRequest;
import com.intellij.ide.session.licensing.HostResponse;
import com.intellij.ide.session.licensing.HostResult;
import com.intellij.ide.licensing.ItemContainer;
import com.intellij.ide.session.licensing.LookupKey;
import com.intellij.ide.licensing.SessionKind;
import com.intellij.ide.licensing.SessionRecordStore;
import com.intellij.ide.licensing.SessionRequest2;
import com.intellij.ide.consent2.ExperimentStatus;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClientSession {
    /**
     * Assigned as the last step of the static initializer, after the string table is complete,
     * rather than at its declaration.
     */
    private static final Logger log;
    @NotNull
    private final ExecutorService executor;
    @NotNull
    private final SessionParams params;
    @NotNull
    private final SessionLock lock;
    @NotNull
    private final ClientId2 clientId;
    @Nullable
    private final SessionRecordStore sessionStore;
    @Nullable
    private final ClientHandler clientHandler;
    @Nullable
    private final HostHandler hostHandler;
    @Nullable
    private final ItemContainer itemContainer;
    /**
     * Holds the 18 still-encoded entries unpacked by the static initializer. decodeString indexes
     * it by the slot it computes, so every caller's arguments must map to a slot from 0 to 17.
     */
    private static final String[] encodedStrings;
    /**
     * Parallel cache for encodedStrings with the same length. A null entry means that slot has not
     * been decoded yet, and decodeString fills each slot at most once per successful decode.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table chunk by chunk; each chunk is XOR-decoded character by character.
    static {
        // Sized to match decodedStrings. count advances once per decoded chunk, so the packed
        // input must hold no more than 18 chunks, or the store into the array fails.
        String[] encoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Each chunk is prefixed by one character whose char value is its length. The first length
        // comes from this literal, whose char value is 48, so the first chunk is read as 48
        // characters.
        char chunkLength = '0';
        int position = -1;
        chunks:
        while (true) {
            // The first pass uses this salt. When the first packed input runs out, the code
            // switches to the second input with salt 30 and a starting chunk length of 16.
            int salt = 67;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            // A mode of -1 marks the first pass, whose end switches inputs. The mode is set to 0
            // for the second pass, whose end publishes the arrays.
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int limit = chars.length;
                int index = 0;
                int currentSalt = salt;
                // For a one-character chunk, the loop starts directly at the XOR step. For longer
                // chunks, it first passes the end check, which clears the flag while characters
                // remain.
                boolean decoded = limit > 1;
                while (true) {
                    if (decoded) {
                        if (limit <= index) {
                            // Interning lets repeated table entries share one String instance.
                            String value = new String(chars).intern();
                            switch (currentMode) {
                                case 0:
                                    encoded[count++] = value;
                                    // Skips past the chunk just read. When input remains, the
                                    // character at the new position becomes the next chunk length,
                                    // and position is then incremented past it when the chunk is
                                    // read.
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    // The arrays and the logger are published only here, at the
                                    // end of the second pass, so no static field is seen
                                    // half-built.
                                    encodedStrings = encoded;
                                    decodedStrings = new String[18];
                                    log = Logger.getInstance(ClientSession.class);
                                    break chunks;
                                default:
                                    encoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue chunks;
                                    }
                                    // The first input is exhausted, so the code loads the second
                                    // input, resets position to -1 so the increment lands on index
                                    // 0, and falls through to the second-pass setup below.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0010';
                                    position = -1;
                                    break;
                            }
                            salt = 30;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        decoded = false;
                        continue;
                    }
                    // With a non-zero salt, which both passes use, each trip through this inner
                    // loop transforms exactly one character and then returns to the end check.
                    int xorKey = currentSalt;
                    char[] buffer = chars;
                    int at = index;
                    while (true) {
                        char original = buffer[at];
                        int mask;
                        // The mask cycles with period 7 over the character index. For example,
                        // index 9 gives 9 % 7 = 2 and uses the case-2 mask, and index 13 falls to
                        // the default arm.
                        switch (index % 7) {
                            case 0:
                                mask = 98;
                                break;
                            case 1:
                                mask = 127;
                                break;
                            case 2:
                                mask = 53;
                                break;
                            case 3:
                                mask = 126;
                                break;
                            case 4:
                                mask = 112;
                                break;
                            case 5:
                                mask = 50;
                                break;
                            default:
                                mask = 126;
                                break;
                        }
                        // Each character is XORed once with the pass salt combined with the
                        // positional mask. Applying the same operation again would restore the
                        // stored character.
                        buffer[at] = (char) (original ^ (xorKey ^ mask));
                        index++;
                        if (currentSalt != 0) {
                            decoded = true;
                            break;
                        }
                        xorKey = currentSalt;
                        buffer = chars;
                        at = currentSalt;
                    }
                }
            }
        }
    }

    /**
     * The key must come from the same scheme as the member ids used below, because ArgPacker
     * resolves every reflective call here from an id and this key.
     */
    public ClientSession(@NotNull SessionParams params, @NotNull SessionLock lock, @NotNull long key, @NotNull ClientId2 clientId) {
        try {
            // Derived key packed with the client id for the component lookup. The raw key is kept
            // for resolving the lookup method itself.
            long componentsKey = key ^ 0x20c392502f73L;
            // throwFormatted never returns normally, so each null check aborts construction with
            // an IllegalArgumentException before any field is assigned. Indexes 0, 1 and 2 choose
            // the message argument for params, lock and clientId.
            if (params == null) {
                throwFormatted(0);
            }
            if (lock == null) {
                throwFormatted(1);
            }
            if (clientId == null) {
                throwFormatted(2);
            }
            this.executor = AppExecutorUtil.getAppExecutorService();
            this.params = params;
            this.lock = lock;
            this.clientId = clientId;
            // The method resolved from this id is invoked on the lock with the client id and the
            // derived key, and its result is cast to a collection of SessionComponent.
            Object[] arguments = ArgPacker.packArgs(clientId, componentsKey);
            Method method = ArgPacker.resolveMethod(5282317775408173343L, key);
            Collection<SessionComponent> components;
            try {
                components = (Collection<SessionComponent>) method.invoke(lock, arguments);
            } catch (InvocationTargetException e) {
                // Unwrapping the reflection wrapper lets the caller see the exception the lookup
                // actually threw. The outer catch then passes it on unchanged through rethrow.
                throw e.getTargetException();
            }
            // ContainerUtil.find returns the first element matching the predicate, or null when
            // none does. If several components implement the same interface, only the earliest in
            // the collection's order is kept.
            this.clientHandler = (ClientHandler) ContainerUtil.find(components, component -> component instanceof ClientHandler);
            this.sessionStore = (SessionRecordStore) ContainerUtil.find(components, component -> component instanceof SessionRecordStore);
            this.hostHandler = (HostHandler) ContainerUtil.find(components, component -> component instanceof HostHandler);
            this.itemContainer = (ItemContainer) ContainerUtil.find(components, component -> component instanceof ItemContainer);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The future fails in four cases: no tokens or no store, a list check that yields false, a
     * status that differs from the expected constant, or an error while the queued action runs.
     * Only after passing the checks is a session request built from the caller's list and queued.
     */
    public CompletableFuture startSession(long key, List list) {
        try {
            // Every derived key here is the caller's key XORed with a fixed constant, so one input
            // key yields a distinct key for each reflective call that follows.
            long messageKey = key ^ 0x1170fa35bbacL;
            // The 64-bit key is split into three parts for resolved methods that take a short, a
            // char and an int. For key 0, messageKey is 0x1170fa35bbac, so the high part is
            // 0x0000, the middle part is 0x1170 and the low part is 0xfa35bbac.
            int messageHigh = (int) (messageKey >>> 48);
            int messageMid = (int) (messageKey << 16 >>> 48);
            int messageLow = (int) (messageKey << 32 >>> 32);
            long statusKey = key ^ 0x674680070406L;
            long callbackKey = key ^ 0x29d6acf5bfa3L;
            long requestKey = key ^ 0x3336982be9b6L;
            long asyncKey = key ^ 0xb93f35d684cL;
            // When this returns null, the labelled block is skipped entirely, and the method
            // returns the ComponentUnavailableException failure below.
            int[] tokens = NotificationBridge.getTokens();
            unavailable:
            {
                if (tokens == null) {
                    break unavailable;
                }
                // The field read here is cast to SessionRecordStore and is held as Object so that
                // the same variable can later hold the Boolean from the list check.
                Object accepted = (SessionRecordStore) ArgPacker.resolveField(6756496474042649180L, key).get(this);
                // A non-negative key enables the store null check and the list check. A store
                // missing at this point is logged and leads to the unavailable result, not an
                // exception thrown to the caller.
                if (key >= 0L) {
                    if (accepted == null) {
                        ((Logger) ArgPacker.resolveField(6756585900852718125L, key).get(null))
                                .error(new IllegalStateException(decodeString(-423225030 - 1479, 423225030 - 13739,
                                        (int) key)));
                        break unavailable;
                    }
                    // The list check passes one decoded table entry to a method resolved on the
                    // caller's list. Its Boolean result replaces the store reference in accepted.
                    Object[] acceptArguments = ArgPacker.packArgs(decodeString(-423225030 - 1480, 423225030 - 26149,
                            (int) key));
                    Method acceptMethod = ArgPacker.resolveMethod(6735916527052874360L, key);
                    try {
                        accepted = acceptMethod.invoke(list, acceptArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean allowed = (Boolean) accepted;
                if (!allowed) {
                    // The message is built by a static resolved method from the three parts of
                    // messageKey, a decoded entry and an empty varargs array. The result becomes
                    // the message of the IllegalStateException that fails the future.
                    Object[] messageArguments = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                            decodeString(-423225030 - 1481, 423225030 + 2003, (int) key), new Object[0]);
                    Method messageMethod = ArgPacker.resolveMethod(6779169141227077954L, key);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(null, messageArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] failureArguments = ArgPacker.packArgs(new IllegalStateException(message));
                    Method failureMethod = ArgPacker.resolveMethod(6765319972986466701L, key);
                    try {
                        // The failure path returns the future supplied by a static resolved method
                        // given the exception. Nothing is queued, so no request is sent when the
                        // list check fails.
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The status is read from a field object using statusKey. It is then compared by
                // reference with a static constant, which works for enum values such as
                // ExperimentStatus.
                Object statusSource = ArgPacker.resolveField(6756038322933684367L, key).get(this);
                Object[] statusArguments = ArgPacker.packArgs(statusKey);
                Method statusMethod = ArgPacker.resolveMethod(6719346391504233599L, key);
                ExperimentStatus status;
                try {
                    status = (ExperimentStatus) statusMethod.invoke(statusSource, statusArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Any status other than the expected constant, null included, fails the future
                // with a second decoded message and queues no work.
                if (status != (ExperimentStatus) ArgPacker.resolveField(6716280976712985619L, key).get(null)) {
                    Object[] messageArguments = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                            decodeString(-423225030 - 1482, 423225030 - 13793, (int) key), new Object[0]);
                    Method messageMethod = ArgPacker.resolveMethod(6779169141227077954L, key);
                    String message;
                    try {
                        message = (String) messageMethod.invoke(null, messageArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] failureArguments = ArgPacker.packArgs(new IllegalStateException(message));
                    Method failureMethod = ArgPacker.resolveMethod(6765319972986466701L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The callback comes from the same field that supplied the status, read again
                // rather than cached in a local.
                Object callbackSource = ArgPacker.resolveField(6756038322933684367L, key).get(this);
                Object[] callbackArguments = ArgPacker.packArgs(callbackKey);
                Method callbackMethod = ArgPacker.resolveMethod(6728353161659457499L, key);
                Callback callback;
                try {
                    callback = (Callback) callbackMethod.invoke(callbackSource, callbackArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The request captures the callback, a derived key, a static SessionKind and the
                // caller's list unchanged. The action below hands this object on as it is.
                SessionRequest2 request = new SessionRequest2(callback, requestKey,
                        (SessionKind) ArgPacker.resolveField(6719138253641671243L, key).get(null), list);
                // The action runs later on the executor, not on the caller's thread, so exceptions
                // it throws fail the future rather than reaching the caller of startSession.
                ThrowableComputable<RemoteService, Throwable> action = () -> {
                    // The lambda uses its own fixed key instead of the caller's, so member
                    // resolution inside the action does not depend on the key passed to
                    // startSession.
                    long lambdaKey = 50835700496162L;
                    long handleKey = lambdaKey ^ 0x7b52fd2f65bdL;
                    long resolveKey = lambdaKey ^ 0x644a8d5375beL;
                    Object store = ArgPacker.resolveField(-5363288157898595826L, lambdaKey).get(this);
                    Object[] handleArguments = ArgPacker.packArgs(handleKey, request);
                    Method handleMethod = ArgPacker.resolveMethod(-5281798371407123724L, lambdaKey);
                    try {
                        // The request is handed to the component in the field first. Only
                        // afterwards is that same field's value passed, with resolveKey, to a
                        // method of this class whose result becomes the future's value.
                        handleMethod.invoke(store, handleArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resolveArguments = ArgPacker.packArgs(
                            ArgPacker.resolveField(-5363288157898595826L, lambdaKey).get(this), resolveKey);
                    Method resolveMethod = ArgPacker.resolveMethod(-5363417605467262284L, lambdaKey);
                    try {
                        return (RemoteService) resolveMethod.invoke(this, resolveArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                };
                // The action and asyncKey are passed to a method on this instance, and its
                // returned CompletableFuture is returned as is, still pending while the work runs.
                Object[] asyncArguments = ArgPacker.packArgs(action, asyncKey);
                Method asyncMethod = ArgPacker.resolveMethod(6756228430351424010L, key);
                try {
                    return (CompletableFuture) asyncMethod.invoke(this, asyncArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Reached when the tokens are null or when the store check breaks out of the block.
            // The static method resolved here turns the exception into the returned future.
            Object[] arguments = ArgPacker.packArgs(new ComponentUnavailableException());
            Method method = ArgPacker.resolveMethod(6765319972986466701L, key);
            try {
                return (CompletableFuture) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Unlike startSession, this method still queues its action when the tokens are null, skipping
     * the ClientHandler check in that case.
     */
    public CompletableFuture prepareSession(long key) {
        try {
            long asyncKey = key ^ 0x747f545c96fdL;
            int[] tokens = NotificationBridge.getTokens();
            if (tokens != null) {
                // The field is cast to ClientHandler. If it is missing, the error is logged and a
                // failed future is returned immediately, so the action never runs.
                if ((ClientHandler) ArgPacker.resolveField(-6669129019377022454L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(-6668343440750881636L, key).get(null))
                            .error(new IllegalStateException(decodeString(1103609400 + 12174, 1103609400 + 11070, (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(-6678203522313924804L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            ThrowableComputable<RemoteService, Throwable> action = () -> {
                // As in every lambda here, a fixed local key drives member resolution, and derived
                // keys come from XORs with constants.
                long lambdaKey = 85057813497233L;
                long handlerKey = lambdaKey ^ 0x40a572fcb2cfL;
                int handlerHigh = (int) (handlerKey >>> 48);
                int handlerMid = (int) (handlerKey << 16 >>> 48);
                int handlerLow = (int) (handlerKey << 32 >>> 32);
                long registerKey = lambdaKey ^ 0x68f305fcb03aL;
                long resolveKey = lambdaKey ^ 0x72a864f870dL;
                long configureKey = lambdaKey ^ 0x45e64d651bbeL;
                // Both locals read the same field. One receives the prepare call and the other
                // receives the prepared value, so the handler feeds its own registration.
                Object handler = ArgPacker.resolveField(5125732553479515738L, lambdaKey).get(this);
                Object source = ArgPacker.resolveField(5125732553479515738L, lambdaKey).get(this);
                // Passes the three parts of handlerKey: bits 48 to 63 as a short, bits 32 to 47 as
                // a char and bits 0 to 31 as an int.
                Object[] prepareArguments = ArgPacker.packArgs((short) handlerHigh, (char) handlerMid, handlerLow);
                Method prepareMethod = ArgPacker.resolveMethod(4908282304837678087L, lambdaKey);
                Object prepared;
                try {
                    prepared = prepareMethod.invoke(source, prepareArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] registerArguments = ArgPacker.packArgs(registerKey, prepared);
                Method registerMethod = ArgPacker.resolveMethod(4907909121962871826L, lambdaKey);
                try {
                    // Registration must finish before the lookup below, because that lookup reads
                    // the same field's state to produce the result.
                    registerMethod.invoke(handler, registerArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resolveArguments = ArgPacker.packArgs(
                        ArgPacker.resolveField(5125732553479515738L, lambdaKey).get(this), resolveKey);
                Method resolveMethod = ArgPacker.resolveMethod(5125715928051400711L, lambdaKey);
                RemoteService result;
                try {
                    // The result is captured here, before the configuration step. Anything the
                    // configuration call does afterwards does not change the value the future
                    // completes with.
                    result = (RemoteService) resolveMethod.invoke(this, resolveArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The argument order, key first and then the field value, matches the parameters
                // of configure.
                Object[] configureArguments = ArgPacker.packArgs(configureKey,
                        ArgPacker.resolveField(5125732553479515738L, lambdaKey).get(this));
                Method configureMethod = ArgPacker.resolveMethod(5126700800999008567L, lambdaKey);
                try {
                    // If this call throws, the action fails and the future completes with that
                    // exception, even though the result was already computed.
                    configureMethod.invoke(this, configureArguments);
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            };
            Object[] arguments = ArgPacker.packArgs(action, asyncKey);
            Method method = ArgPacker.resolveMethod(-6668830377739803461L, key);
            try {
                return (CompletableFuture) method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a chain of four resolved calls, each invoked on the previous call's result, so the
     * browser step is reached only through the mapping and the predicate.
     */
    private void configure(long key, ClientHandler handler) {
        try {
            // The first call is static and receives the handler. Its result is the receiver of the
            // mapping step.
            Object[] arguments = ArgPacker.packArgs(handler);
            Method method = ArgPacker.resolveMethod(6663204619470623543L, key);
            Object optional;
            try {
                optional = method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The mapping function asks the current element for its RemoteService through a
            // resolved no-argument method. Its own exceptions are rethrown without being wrapped.
            Object[] mapArguments = ArgPacker.packArgs((Function<ClientHandler, RemoteService>) current -> {
                try {
                    long lambdaKey = 58259876146237L;
                    Object[] values = ArgPacker.noArgs();
                    Method lookup = ArgPacker.resolveMethod(-1319123674119789859L, lambdaKey);
                    try {
                        return (RemoteService) lookup.invoke(current, values);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method mapMethod = ArgPacker.resolveMethod(6663259368233913969L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(optional, mapArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The predicate is handed to the filter step. It accepts a service only when the
            // option lookup on it yields a flag equal to Boolean.TRUE.
            Object[] filterArguments = ArgPacker.packArgs((Predicate<RemoteService>) service -> {
                try {
                    long lambdaKey = 93603639929431L;
                    long optionKey = lambdaKey ^ 0x3e5025f82d55L;
                    int optionHigh = (int) (optionKey >>> 48);
                    int optionMid = (int) (optionKey << 16 >>> 48);
                    int optionLow = (int) (optionKey << 32 >>> 32);
                    long flagKey = lambdaKey ^ 0x15727289ec28L;
                    int flagHigh = (int) (flagKey >>> 48);
                    int flagMid = (int) (flagKey << 16 >>> 48);
                    int flagLow = (int) (flagKey << 32 >>> 32);
                    int[] tokens = NotificationBridge.getTokens();
                    // With tokens present, any service that is not an ExtendedRemoteService is
                    // rejected before the cast below is reached.
                    if (tokens != null && !(service instanceof ExtendedRemoteService)) {
                        return false;
                    }
                    ExtendedRemoteService extended = (ExtendedRemoteService) service;
                    Boolean expected = Boolean.TRUE;
                    Object[] optionValues = ArgPacker.packArgs((short) optionHigh, (char) optionMid, optionLow);
                    Method optionLookup = ArgPacker.resolveMethod(3111199088906456087L, lambdaKey);
                    Object options;
                    try {
                        options = optionLookup.invoke(extended, optionValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A new LookupKey is created on each test and sits between the short and the
                    // char in the flag lookup's arguments.
                    LookupKey lookupKey = new LookupKey();
                    Object[] flagValues = ArgPacker.packArgs((short) flagHigh, lookupKey, (char) flagMid, flagLow);
                    Method flagLookup = ArgPacker.resolveMethod(3111406738753694782L, lambdaKey);
                    Object flag;
                    try {
                        flag = flagLookup.invoke(options, flagValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The comparison is written as Boolean.TRUE.equals(flag), so a null flag or
                    // Boolean.FALSE both reject the service without a NullPointerException.
                    return expected.equals(flag);
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method filterMethod = ArgPacker.resolveMethod(6662801479839500070L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(mapped, filterArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The consumer assembles a URL from the handler's settings and the client id, then
            // opens it.
            Object[] actionArguments = ArgPacker.packArgs((Consumer<RemoteService>) service -> {
                try {
                    long lambdaKey = 52683973629808L;
                    long settingsKey = lambdaKey ^ 0x7eee9d89a05dL;
                    int settingsHigh = (int) (settingsKey >>> 48);
                    int settingsMid = (int) (settingsKey << 16 >>> 48);
                    int settingsLow = (int) (settingsKey << 32 >>> 32);
                    long numberKey = lambdaKey ^ 0x1b8b519b7829L;
                    long idKey = lambdaKey ^ 0x737ddef17c8cL;
                    long providerKey = lambdaKey ^ 0x1d00c369b7b3L;
                    long sourceKey = lambdaKey ^ 0x357961a77b69L;
                    long builderKey = lambdaKey ^ 0x54f6e48c67dL;
                    long urlKey = lambdaKey ^ 0x59c0ca99c0d4L;
                    Object[] settingsValues = ArgPacker.packArgs((short) settingsHigh, (char) settingsMid, settingsLow);
                    Method settingsLookup = ArgPacker.resolveMethod(-7700946697310493885L, lambdaKey);
                    Object settings;
                    try {
                        // Settings are taken from the handler parameter, not from a field, so the
                        // consumer works with the same handler the chain started from.
                        settings = settingsLookup.invoke(handler, settingsValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] numberValues = ArgPacker.packArgs(numberKey);
                    Method numberLookup = ArgPacker.resolveMethod(-7578192165958618815L, lambdaKey);
                    int number;
                    try {
                        number = (Integer) numberLookup.invoke(settings, numberValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The integer is turned into decimal text, so a value of 42 is passed on as
                    // "42".
                    String numberText = Integer.toString(number);
                    // The id text comes from a field of this instance through a resolved call
                    // keyed by idKey.
                    Object id = ArgPacker.resolveField(-7654787630211760421L, lambdaKey).get(this);
                    Object[] idValues = ArgPacker.packArgs(idKey);
                    Method idLookup = ArgPacker.resolveMethod(-7636832504825691778L, lambdaKey);
                    String idText;
                    try {
                        idText = (String) idLookup.invoke(id, idValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    int[] tokens = NotificationBridge.getTokens();
                    Object[] providerValues = ArgPacker.packArgs(providerKey);
                    Method providerLookup = ArgPacker.resolveMethod(-7636629567327951189L, lambdaKey);
                    Object provider;
                    try {
                        // The provider comes from a static resolved call. The builder that formats
                        // the URL is then reached through the provider and a source object.
                        provider = providerLookup.invoke(null, providerValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] sourceValues = ArgPacker.packArgs(sourceKey);
                    Method sourceLookup = ArgPacker.resolveMethod(-7569341803915782629L, lambdaKey);
                    Object source;
                    try {
                        source = sourceLookup.invoke(provider, sourceValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] builderValues = ArgPacker.packArgs(builderKey);
                    Method builderLookup = ArgPacker.resolveMethod(-7689169575408454649L, lambdaKey);
                    Object builder;
                    try {
                        builder = builderLookup.invoke(source, builderValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The URL call takes the key, the id text, the number text and an explicit
                    // null as its fourth argument.
                    Object[] urlValues = ArgPacker.packArgs(urlKey, idText, numberText, null);
                    Method urlLookup = ArgPacker.resolveMethod(-7700933711341934932L, lambdaKey);
                    String url;
                    try {
                        url = (String) urlLookup.invoke(builder, urlValues);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With tokens present, a null URL ends the consumer quietly, so no browser is
                    // opened and no error is raised.
                    if (tokens != null && url == null) {
                        return;
                    }
                    // BrowserUtil.browse asks the IDE to open the URL in the user's configured
                    // browser.
                    BrowserUtil.browse(url);
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method actionMethod = ArgPacker.resolveMethod(6663348369594287078L, key);
            try {
                actionMethod.invoke(filtered, actionArguments);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The key arrives as three parts and is reassembled before use. Otherwise this follows
     * startSession, but without the list and status checks.
     */
    public CompletableFuture attachSession(short keyHigh, char keyMid, int keyLow, List list) {
        try {
            // Rebuilds the 64-bit key: the short supplies bits 48 to 63, the char bits 32 to 47
            // and the int bits 0 to 31, each masked by its shifts. For example, parts 0x0001,
            // 0x0002 and 0x00000003 give 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long callbackKey = key ^ 0x5eda4b87277aL;
            long requestKey = key ^ 0x443a7f59716fL;
            long asyncKey = key ^ 0x7c9f142ff095L;
            int[] tokens = NotificationBridge.getTokens();
            unavailable:
            {
                // Null tokens skip the block and lead straight to the
                // ComponentUnavailableException future at the end.
                if (tokens == null) {
                    break unavailable;
                }
                // A missing store is logged and leads to the same unavailable result as missing
                // tokens.
                if ((SessionRecordStore) ArgPacker.resolveField(-4243918405606878587L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(-4243164798502587660L, key).get(null))
                            .error(new IllegalStateException(decodeString(28573260 + (char) -29342, 28573260 + (char) -28462,
                                    (int) key)));
                    break unavailable;
                }
                Object callbackSource = ArgPacker.resolveField(-4243743232714751914L, key).get(this);
                Object[] callbackArguments = ArgPacker.packArgs(callbackKey);
                Method callbackMethod = ArgPacker.resolveMethod(-4213506121326655742L, key);
                Callback callback;
                try {
                    callback = (Callback) callbackMethod.invoke(callbackSource, callbackArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The request carries the caller's list unchanged, like the one built in
                // startSession.
                SessionRequest2 request = new SessionRequest2(callback, requestKey,
                        (SessionKind) ArgPacker.resolveField(-4163104924244529113L, key).get(null), list);
                // The action hands the request to a field's component and then resolves a
                // RemoteService from that field through a method of this class.
                ThrowableComputable<RemoteService, Throwable> action = () -> {
                    long lambdaKey = 40626578575597L;
                    long handleKey = lambdaKey ^ 0x719dfa390272L;
                    long resolveKey = lambdaKey ^ 0x6e858a451271L;
                    Object store = ArgPacker.resolveField(-3287962971125103167L, lambdaKey).get(this);
                    Object[] handleArguments = ArgPacker.packArgs(handleKey, request);
                    Method handleMethod = ArgPacker.resolveMethod(-3351730825453580997L, lambdaKey);
                    try {
                        handleMethod.invoke(store, handleArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resolveArguments = ArgPacker.packArgs(
                            ArgPacker.resolveField(-3287962971125103167L, lambdaKey).get(this), resolveKey);
                    Method resolveMethod = ArgPacker.resolveMethod(-3288090803920284293L, lambdaKey);
                    try {
                        return (RemoteService) resolveMethod.invoke(this, resolveArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                };
                Object[] asyncArguments = ArgPacker.packArgs(action, asyncKey);
                Method asyncMethod = ArgPacker.resolveMethod(-4243649811354533165L, key);
                try {
                    return (CompletableFuture) asyncMethod.invoke(this, asyncArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Shared fallback for both the missing-tokens and the missing-store cases.
            Object[] arguments = ArgPacker.packArgs(new ComponentUnavailableException());
            Method method = ArgPacker.resolveMethod(-4234991517128447660L, key);
            try {
                return (CompletableFuture) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Queues registration of the asset and resolves it back as an AbstractLicensedAsset. The
     * queued path runs only for a non-negative key.
     */
    public CompletableFuture registerAsset(@NotNull long key, @NotNull AbstractLicensedAsset asset) {
        try {
            long asyncKey = key ^ 0x1fbbfedf6428L;
            int[] tokens = NotificationBridge.getTokens();
            // A null asset triggers a static resolved call with index 3, which matches a case in
            // throwFormatted's argument choice.
            if (asset == null) {
                Object[] arguments = ArgPacker.packArgs(3);
                Method method = ArgPacker.resolveMethod(5882104168181898550L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The result starts as this instance and is replaced by the future only on the
            // non-negative key path.
            Object result = this;
            if (key >= 0L) {
                // The store check runs only when tokens are present. Without tokens, the action is
                // queued even if the store is missing.
                if (tokens != null && (SessionRecordStore) ArgPacker.resolveField(5883937068639307320L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(5881739855011980873L, key).get(null))
                            .error(new IllegalStateException(decodeString(-347859780 - -2647, -347859780 - -1767, (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(5874710984684518889L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                ThrowableComputable<AbstractLicensedAsset, Throwable> action = () -> {
                    long lambdaKey = 59856163572397L;
                    long registerKey = lambdaKey ^ 0x303b46b83781L;
                    long resolveKey = lambdaKey ^ 0x7c06cfd3c831L;
                    Object store = ArgPacker.resolveField(585148656624443265L, lambdaKey).get(this);
                    // The asset comes first and the derived key second. This argument order
                    // differs from most other calls here, where the key comes first.
                    Object[] registerArguments = ArgPacker.packArgs(asset, registerKey);
                    Method registerMethod = ArgPacker.resolveMethod(820347402006916302L, lambdaKey);
                    try {
                        registerMethod.invoke(store, registerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] resolveArguments = ArgPacker.packArgs(
                            ArgPacker.resolveField(585148656624443265L, lambdaKey).get(this), resolveKey);
                    Method resolveMethod = ArgPacker.resolveMethod(584984540079755067L, lambdaKey);
                    Object resolved;
                    try {
                        resolved = resolveMethod.invoke(this, resolveArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The resolved value is cast to the asset type, so the future completes with
                    // whatever asset the store resolution returns.
                    return (AbstractLicensedAsset) resolved;
                };
                Object[] arguments = ArgPacker.packArgs(action, asyncKey);
                Method method = ArgPacker.resolveMethod(5883642705153611374L, key);
                try {
                    result = method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // On the queued path this is the future from the asynchronous call, already returned
            // before the registration runs.
            return (CompletableFuture) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The parameter order is high part, middle part, text, low part. The text is trimmed inside
     * the action, so leading and trailing whitespace never reaches the handler.
     */
    public CompletableFuture joinSession(@NotNull short keyHigh, char keyMid, @NotNull String input, int keyLow) {
        try {
            // Same reassembly as in attachSession. For example, parts 0x0000, 0x1170 and
            // 0xfa35bbac give 0x00001170fa35bbac.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long asyncKey = key ^ 0x6600549a0fabL;
            int[] tokens = NotificationBridge.getTokens();
            // A null input triggers a static resolved call with index 4, which matches a case in
            // throwFormatted.
            if (input == null) {
                Object[] arguments = ArgPacker.packArgs(4);
                Method method = ArgPacker.resolveMethod(4188936064747370165L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = this;
            // Since char is unsigned, this holds for any middle part other than zero, and only
            // then is the work queued. A zero middle part leaves result as this instance.
            if (keyMid > '\0') {
                // The field is checked as a ClientHandler. A missing handler is logged and turned
                // into a failed future.
                if (tokens != null && (ClientHandler) ArgPacker.resolveField(4189592312664167260L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(4189291616759598538L, key).get(null))
                            .error(new IllegalStateException(decodeString(1090633470 - 19054, 1090633470 - 20190, (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(4180557856009999978L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Sends the trimmed input to the handler, checks the current service and either
                // resolves a RemoteService or throws the MissingFileException the check produced.
                ThrowableComputable<RemoteService, Throwable> action = () -> {
                    long lambdaKey = 30267535489584L;
                    long inputKey = lambdaKey ^ 0x3e28208d8f9bL;
                    long optionKey = lambdaKey ^ 0x70f6dbfe7d32L;
                    int optionHigh = (int) (optionKey >>> 48);
                    int optionMid = (int) (optionKey << 16 >>> 48);
                    int optionLow = (int) (optionKey << 32 >>> 32);
                    long flagKey = lambdaKey ^ 0x5bd48c8fbc4fL;
                    int flagHigh = (int) (flagKey >>> 48);
                    int flagMid = (int) (flagKey << 16 >>> 48);
                    int flagLow = (int) (flagKey << 32 >>> 32);
                    long checkKey = lambdaKey ^ 0x1e4020284d0cL;
                    long resolveKey = lambdaKey ^ 0x51f1a33eb8acL;
                    int[] lambdaTokens = NotificationBridge.getTokens();
                    Object handler = ArgPacker.resolveField(8683806783333749243L, lambdaKey).get(this);
                    // trim() runs when the action executes. The input was already checked for null
                    // when joinSession was called.
                    Object[] inputArguments = ArgPacker.packArgs(inputKey, input.trim());
                    Method inputMethod = ArgPacker.resolveMethod(8916339517830345651L, lambdaKey);
                    try {
                        inputMethod.invoke(handler, inputArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Stays null unless the probe reports a MissingFileException. Any other
                    // outcome of the check leaves it null.
                    MissingFileException failure = null;
                    checked:
                    {
                        try {
                            Object source = ArgPacker.resolveField(8683806783333749243L, lambdaKey).get(this);
                            Object[] currentArguments = ArgPacker.noArgs();
                            Method currentMethod = ArgPacker.resolveMethod(8916185506858120400L, lambdaKey);
                            RemoteService current;
                            try {
                                current = (RemoteService) currentMethod.invoke(source, currentArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object outcome = current;
                            // The check runs only when tokens are present at execution time. The
                            // token value is read inside the lambda, not taken from the outer
                            // call.
                            if (lambdaTokens != null) {
                                // An ExtendedRemoteService whose option flag is Boolean.TRUE skips
                                // the probe entirely and leaves failure null.
                                if (outcome instanceof ExtendedRemoteService) {
                                    ExtendedRemoteService extended = (ExtendedRemoteService) current;
                                    Object[] optionArguments = ArgPacker.packArgs((short) optionHigh, (char) optionMid, optionLow);
                                    Method optionMethod = ArgPacker.resolveMethod(8884051412389960816L, lambdaKey);
                                    Object options;
                                    try {
                                        options = optionMethod.invoke(extended, optionArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    LookupKey lookupKey = new LookupKey();
                                    Object[] flagArguments = ArgPacker.packArgs((short) flagHigh, lookupKey, (char) flagMid, flagLow);
                                    Method flagMethod = ArgPacker.resolveMethod(8884090611472137305L, lambdaKey);
                                    Object flag;
                                    try {
                                        flag = flagMethod.invoke(options, flagArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (Boolean.TRUE.equals(flag)) {
                                        break checked;
                                    }
                                }
                                // The probe returns the MissingFileException as a value instead of
                                // throwing it. This lets the task finish normally and hand the
                                // exception back for the outer action to throw.
                                ThrowableComputable<MissingFileException, Throwable> check = () -> {
                                    long innerKey = 73759674577209L;
                                    long probeKey = innerKey ^ 0x3eb0b1984811L;
                                    int probeHigh = (int) (probeKey >>> 48);
                                    int probeMid = (int) (probeKey << 16 >>> 48);
                                    int probeLow = (int) (probeKey << 32 >>> 32);
                                    try {
                                        Object probeTarget = ArgPacker.resolveField(-5509506737692173582L, innerKey)
                                                .get(this);
                                        Object[] probeArguments = ArgPacker.packArgs((short) probeHigh, (char) probeMid,
                                                probeLow);
                                        Method probeMethod = ArgPacker.resolveMethod(-5508828100462675433L,
                                                innerKey);
                                        try {
                                            // A probe that returns normally yields null, meaning
                                            // nothing is missing.
                                            probeMethod.invoke(probeTarget, probeArguments);
                                            return null;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (MissingFileException missing) {
                                        return missing;
                                    }
                                };
                                // The probe computable and checkKey are passed to a method of this
                                // class. The result is then waited on, so the probe runs as a
                                // separate task.
                                Object[] checkArguments = ArgPacker.packArgs(check, checkKey);
                                Method checkMethod = ArgPacker.resolveMethod(8683753882562133834L, lambdaKey);
                                Object pending;
                                try {
                                    pending = checkMethod.invoke(this, checkArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The wait is bounded at 5000 milliseconds. If the wait itself
                                // throws, for example when the bound is exceeded, the catch below
                                // leaves failure null and joining continues.
                                Object[] waitArguments = ArgPacker.packArgs(5000L, TimeUnit.MILLISECONDS);
                                Method waitMethod = ArgPacker.resolveMethod(8683650868861617108L, lambdaKey);
                                try {
                                    outcome = waitMethod.invoke(pending, waitArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            // Casting the check outcome yields either null or the exception the
                            // probe caught.
                            failure = (MissingFileException) outcome;
                        } catch (Throwable ignored) {
                            // any error while checking leaves no failure to report
                        }
                    }
                    // With tokens present and no reported failure, the service is resolved from
                    // the handler field and becomes the future's value.
                    if (lambdaTokens != null && failure == null) {
                        Object[] resolveArguments = ArgPacker.packArgs(
                                ArgPacker.resolveField(8683806783333749243L, lambdaKey).get(this), resolveKey);
                        Method resolveMethod = ArgPacker.resolveMethod(8683896251120484262L, lambdaKey);
                        try {
                            return (RemoteService) resolveMethod.invoke(this, resolveArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Reached when the probe reported a missing file. That exception becomes the
                    // failure of the future.
                    throw failure;
                };
                Object[] arguments = ArgPacker.packArgs(action, asyncKey);
                Method method = ArgPacker.resolveMethod(4189926989093322221L, key);
                try {
                    result = method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Queues a request on the session store and returns the resulting list. The asset read at the
     * start is passed back to the store whether the request succeeds or fails.
     */
    public CompletableFuture closeSession(long key) {
        try {
            long asyncKey = key ^ 0x74aee0c599fbL;
            int[] tokens = NotificationBridge.getTokens();
            // When tokens are present, a missing SessionRecordStore is logged and turned into a
            // failed future. Without tokens, the action is queued anyway.
            if (tokens != null) {
                if ((SessionRecordStore) ArgPacker.resolveField(-6020016910313899029L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(-6020388935377232998L, key).get(null))
                            .error(new IllegalStateException(decodeString(-178386270 - -(char) -10210,
                                    -178386270 - -(char) -9266, (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(-6029121885316431814L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            ThrowableComputable<List, Throwable> action = () -> {
                long lambdaKey = 57928070889991L;
                long assetKey = lambdaKey ^ 0x64c1fb137f4bL;
                long callbackKey = lambdaKey ^ 0x132d242562d4L;
                long requestKey = lambdaKey ^ 0x779b26aef2a7L;
                long handleKey = lambdaKey ^ 0x61c188e75098L;
                long listKey = lambdaKey ^ 0x4fcdc92f4200L;
                int listHigh = (int) (listKey >>> 48);
                int listMid = (int) (listKey << 16 >>> 48);
                int listLow = (int) (listKey << 32 >>> 32);
                long restoreKey = lambdaKey ^ 0x32e471f0bf2bL;
                // The asset is read before the try block, so it is in hand for the restore call in
                // the finally block.
                Object store = ArgPacker.resolveField(-9172461051761060053L, lambdaKey).get(this);
                Object[] assetArguments = ArgPacker.packArgs(assetKey);
                Method assetMethod = ArgPacker.resolveMethod(-8964767106234680781L, lambdaKey);
                AbstractLicensedAsset asset;
                try {
                    asset = (AbstractLicensedAsset) assetMethod.invoke(store, assetArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The try covers the callback lookup, the request and the listing. A
                // ListingException from any of them yields the fallback list.
                try {
                    Object target = ArgPacker.resolveField(-9172461051761060053L, lambdaKey).get(this);
                    Object callbackSource = ArgPacker.resolveField(-9172284376636750344L, lambdaKey).get(this);
                    Object[] callbackArguments = ArgPacker.packArgs(callbackKey);
                    Method callbackMethod = ArgPacker.resolveMethod(-9211880530456984916L, lambdaKey);
                    Callback callback;
                    try {
                        callback = (Callback) callbackMethod.invoke(callbackSource, callbackArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Uses the two-argument SessionRequest2 constructor, which carries no list,
                    // unlike the requests built in startSession and attachSession.
                    Object[] handleArguments = ArgPacker.packArgs(handleKey, new SessionRequest2(callback, requestKey));
                    Method handleMethod = ArgPacker.resolveMethod(-8964886959277039663L, lambdaKey);
                    try {
                        handleMethod.invoke(target, handleArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object listSource = ArgPacker.resolveField(-9172461051761060053L, lambdaKey).get(this);
                    Object[] listArguments = ArgPacker.packArgs((short) listHigh, (char) listMid, listLow);
                    Method listMethod = ArgPacker.resolveMethod(-9210562191044393539L, lambdaKey);
                    try {
                        // The listing call receives the three parts of listKey, and its result
                        // becomes the future's value.
                        return (List) listMethod.invoke(listSource, listArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (ListingException listingFailure) {
                    Object[] emptyArguments = ArgPacker.noArgs();
                    Method emptyMethod = ArgPacker.resolveMethod(-8960826508749177707L, lambdaKey);
                    try {
                        return (List) emptyMethod.invoke(null, emptyArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } finally {
                    // Runs after success, after the fallback or after any other exception. If the
                    // restore call throws, its exception replaces the list or the earlier
                    // exception as the outcome.
                    Object restoreTarget = ArgPacker.resolveField(-9172461051761060053L, lambdaKey).get(this);
                    Object[] restoreArguments = ArgPacker.packArgs(asset, restoreKey);
                    Method restoreMethod = ArgPacker.resolveMethod(-8950773131526413212L, lambdaKey);
                    try {
                        restoreMethod.invoke(restoreTarget, restoreArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            };
            // Like the other methods, this returns the future from the asynchronous call while the
            // action is still pending.
            Object[] arguments = ArgPacker.packArgs(action, asyncKey);
            Method method = ArgPacker.resolveMethod(-6019748324114617411L, key);
            try {
                return (CompletableFuture) method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sends the text to the host handler with a response callback that runs the runnable. A
     * negative low key part is required for any work to be queued.
     */
    public CompletableFuture notifyAndRun(@NotNull String text, @Nullable short keyHigh, char keyMid, int keyLow, @Nullable Runnable runnable) {
        try {
            // Same reassembly as the other split-key methods. Here the sign of keyLow also picks
            // the path below.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long asyncKey = key ^ 0x53bff5e9d514L;
            int[] tokens = NotificationBridge.getTokens();
            // A null text triggers a static resolved call with index 5, which matches a case in
            // throwFormatted.
            if (text == null) {
                Object[] arguments = ArgPacker.packArgs(5);
                Method method = ArgPacker.resolveMethod(-2261613403528942582L, key);
                try {
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object result = this;
            // Only a negative low part queues the request. Otherwise result stays as this
            // instance.
            if (keyLow < 0) {
                if (tokens != null && (HostHandler) ArgPacker.resolveField(-2261580807930629148L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(-2261810625664936075L, key).get(null))
                            .error(new IllegalStateException(decodeString(-529391730 - -(char) -29023,
                                    -529391730 - -(char) -29935, (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(-2253094455022056235L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Starts the host, sends the request, and resolves a HostResult. On failure it
                // runs a cleanup call, depending on the failure type, before rethrowing.
                ThrowableComputable<HostResult, Throwable> action = () -> {
                    long lambdaKey = 56188884064584L;
                    long startKey = lambdaKey ^ 0x68212ec45266L;
                    long requestKey = lambdaKey ^ 0x288f0ac9001L;
                    long sendKey = lambdaKey ^ 0x58eb695ec593L;
                    long resolveKey = lambdaKey ^ 0x796ce8f45bd4L;
                    long retryKey = lambdaKey ^ 0x3556e15c4a07L;
                    long detailKey = lambdaKey ^ 0x6df2fa1c12c6L;
                    long cleanupKey = lambdaKey ^ 0x1e7bd1bc4c7bL;
                    int[] lambdaTokens = NotificationBridge.getTokens();
                    try {
                        Object host = ArgPacker.resolveField(-7206562741748807548L, lambdaKey).get(this);
                        Object[] startArguments = ArgPacker.packArgs(startKey);
                        Method startMethod = ArgPacker.resolveMethod(-7453156074633869087L, lambdaKey);
                        try {
                            // The start call must come before the send, which reads the same host
                            // field.
                            startMethod.invoke(host, startArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object target = ArgPacker.resolveField(-7206562741748807548L, lambdaKey).get(this);
                        // The HostRequest carries a derived key, the text and a response consumer.
                        // The consumer may run later, on whatever thread the host uses to deliver
                        // the response.
                        Object[] sendArguments = ArgPacker.packArgs(new HostRequest(requestKey, text,
                                (Consumer<HostResponse>) response -> {
                            try {
                                int[] responseTokens = NotificationBridge.getTokens();
                                // A null response is ignored, so the runnable does not run.
                                if (response == null) {
                                    return;
                                }
                                // With tokens present, a null runnable is also ignored. The run
                                // below happens only for a non-null response with a runnable
                                // supplied.
                                if (responseTokens != null && runnable == null) {
                                    return;
                                }
                                runnable.run();
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        }), sendKey);
                        Method sendMethod = ArgPacker.resolveMethod(-7443649957571875783L, lambdaKey);
                        try {
                            sendMethod.invoke(target, sendArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] resolveArguments = ArgPacker.packArgs(
                                ArgPacker.resolveField(-7206562741748807548L, lambdaKey).get(this), resolveKey);
                        Method resolveMethod = ArgPacker.resolveMethod(-7207081854931100450L, lambdaKey);
                        Object resolved;
                        try {
                            resolved = resolveMethod.invoke(this, resolveArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Returned only after start, send and resolve have all succeeded.
                        return (HostResult) resolved;
                    } catch (HostException failure) {
                        if (lambdaTokens != null) {
                            Object[] retryArguments = ArgPacker.packArgs(retryKey);
                            Method retryMethod = ArgPacker.resolveMethod(-7276439198360063990L, lambdaKey);
                            boolean retryable;
                            try {
                                retryable = (Boolean) retryMethod.invoke(failure, retryArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            boolean cleanup;
                            // Cleanup runs when the failure reports itself retryable, or when it
                            // is not retryable and its detail text is null. A non-retryable
                            // failure with detail text skips cleanup.
                            if (retryable) {
                                cleanup = true;
                            } else {
                                Object[] detailArguments = ArgPacker.packArgs(detailKey);
                                Method detailMethod = ArgPacker.resolveMethod(-7276381602438587031L, lambdaKey);
                                String detail;
                                try {
                                    detail = (String) detailMethod.invoke(failure, detailArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // A non-null detail keeps the host state as it is.
                                cleanup = detail == null;
                            }
                            if (cleanup) {
                                Object cleanupTarget = ArgPacker.resolveField(-7206562741748807548L, lambdaKey).get(this);
                                Object[] cleanupArguments = ArgPacker.packArgs(cleanupKey);
                                Method cleanupMethod = ArgPacker.resolveMethod(-7276269802121923724L, lambdaKey);
                                try {
                                    cleanupMethod.invoke(cleanupTarget, cleanupArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        // The same HostException object fails the future, whether or not cleanup
                        // ran.
                        throw failure;
                    } catch (Throwable error) {
                        Object cleanupTarget = ArgPacker.resolveField(-7206562741748807548L, lambdaKey).get(this);
                        Object[] cleanupArguments = ArgPacker.packArgs(cleanupKey);
                        Method cleanupMethod = ArgPacker.resolveMethod(-7276269802121923724L, lambdaKey);
                        try {
                            cleanupMethod.invoke(cleanupTarget, cleanupArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // If the cleanup call itself fails, that failure is thrown instead of the
                        // original error.
                        throw error;
                    }
                };
                Object[] arguments = ArgPacker.packArgs(action, asyncKey);
                Method method = ArgPacker.resolveMethod(-2262309108582881454L, key);
                try {
                    result = method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (CompletableFuture) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Resolves a RemoteService from the ItemContainer field on the executor. This method has no
     * other side effects of its own.
     */
    public CompletableFuture refreshSession(long key) {
        try {
            long asyncKey = key ^ 0x10f1c0a99ce0L;
            int[] tokens = NotificationBridge.getTokens();
            if (tokens != null) {
                // With tokens present, a missing ItemContainer is logged and returned as a failed
                // future. Without tokens, the action is queued anyway.
                if ((ItemContainer) ArgPacker.resolveField(-6239300410949821435L, key).get(this) == null) {
                    ((Logger) ArgPacker.resolveField(-6239688398382440831L, key).get(null))
                            .error(new IllegalStateException(decodeString(-718132530 - -(char) -17140, -718132530 - -29704,
                                    (int) key)));
                    Object[] failureArguments = ArgPacker.packArgs(new ComponentUnavailableException());
                    Method failureMethod = ArgPacker.resolveMethod(-6246732609057831647L, key);
                    try {
                        return (CompletableFuture) failureMethod.invoke(null, failureArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            ThrowableComputable<RemoteService, Throwable> action = () -> {
                long lambdaKey = 79570805394761L;
                Object[] resolveArguments = ArgPacker.packArgs(
                        ArgPacker.resolveField(1152024565359491728L, lambdaKey).get(this), lambdaKey ^ 0x228131acfd5L);
                Method resolveMethod = ArgPacker.resolveMethod(1151292544345540831L, lambdaKey);
                try {
                    return (RemoteService) resolveMethod.invoke(this, resolveArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            };
            Object[] arguments = ArgPacker.packArgs(action, asyncKey);
            Method method = ArgPacker.resolveMethod(-6237790511687979354L, key);
            try {
                return (CompletableFuture) method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Registers the component with a store field under a second field's value, asks the store for
     * a ServiceDescriptor, and converts the descriptor into the returned RemoteService.
     */
    @Nullable
    private RemoteService resolveDescriptor(SessionComponent component, long key) throws Exception {
        try {
            long registerKey = key ^ 0x411e85cf394cL;
            long descriptorKey = key ^ 0x6d41e5fe701cL;
            int descriptorHigh = (int) (descriptorKey >>> 48);
            int descriptorMid = (int) (descriptorKey << 16 >>> 48);
            int descriptorLow = (int) (descriptorKey << 32 >>> 32);
            long resultKey = key ^ 0x35ad9f3f8ba4L;
            int[] tokens = NotificationBridge.getTokens();
            Object store = ArgPacker.resolveField(-4600422318992577575L, key).get(this);
            // Registration must happen before the descriptor lookup, which reads the same store
            // under the same second field value.
            Object[] registerArguments = ArgPacker.packArgs(registerKey,
                    ArgPacker.resolveField(-4600182198150550729L, key).get(this), component);
            Method registerMethod = ArgPacker.resolveMethod(-4372405203447902913L, key);
            try {
                registerMethod.invoke(store, registerArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = ArgPacker.resolveField(-4600422318992577575L, key).get(this);
            // The descriptor lookup takes the three parts of descriptorKey, followed by the second
            // field's value.
            Object[] descriptorArguments = ArgPacker.packArgs((short) descriptorHigh, (char) descriptorMid, descriptorLow,
                    ArgPacker.resolveField(-4600182198150550729L, key).get(this));
            Method descriptorMethod = ArgPacker.resolveMethod(-4573959525210355122L, key);
            ServiceDescriptor descriptor;
            try {
                descriptor = (ServiceDescriptor) descriptorMethod.invoke(source, descriptorArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = descriptor;
            // The null check and the conversion happen only for a non-negative key.
            if (key >= 0L) {
                // With tokens present, a missing descriptor gives null to the caller instead of an
                // exception.
                if (tokens != null && result == null) {
                    return null;
                }
                Object[] resultArguments = ArgPacker.packArgs(resultKey);
                Method resultMethod = ArgPacker.resolveMethod(-4330701664029322832L, key);
                try {
                    // The conversion is invoked on the descriptor itself, with a derived key.
                    result = resultMethod.invoke(result, resultArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Although only Exception is declared, rethrow lets any Throwable escape unchanged.
            return (RemoteService) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the future at once and completes it from an executor thread, with the computed value
     * or with whatever the computation threw.
     */
    private CompletableFuture runAsync(ThrowableComputable computable, long key) {
        try {
            // Created before submission, so the future can be returned even though the task may
            // not have started yet.
            CompletableFuture future = new CompletableFuture<>();
            // The executor is read from a field through ArgPacker, not through the executor field
            // directly.
            Object executorService = ArgPacker.resolveField(3859457554213406125L, key).get(this);
            // The Runnable settles the future on every path: a value, a ServiceException after a
            // warning call, or any other Throwable.
            Object[] arguments = ArgPacker.packArgs((Runnable) () -> {
                try {
                    long lambdaKey = 96599016493162L;
                    long warningKey = lambdaKey ^ 0x4fe153ac417fL;
                    try {
                        // compute() runs on the executor thread, so blocking work inside an action
                        // never holds up the caller.
                        Object[] completeArguments = ArgPacker.packArgs(computable.compute());
                        Method completeMethod = ArgPacker.resolveMethod(5853595285503086116L, lambdaKey);
                        try {
                            completeMethod.invoke(future, completeArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (ServiceException serviceFailure) {
                        Object warningTarget = ArgPacker.resolveField(5969552644706228117L, lambdaKey).get(this);
                        Object[] warningArguments = ArgPacker.packArgs(warningKey);
                        Method warningMethod = ArgPacker.resolveMethod(5924738553315314042L, lambdaKey);
                        try {
                            warningMethod.invoke(warningTarget, warningArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] failArguments = ArgPacker.packArgs(serviceFailure);
                        Method failMethod = ArgPacker.resolveMethod(5970381652385797857L, lambdaKey);
                        try {
                            failMethod.invoke(future, failArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable error) {
                        Object[] failArguments = ArgPacker.packArgs(error);
                        Method failMethod = ArgPacker.resolveMethod(5970381652385797857L, lambdaKey);
                        try {
                            failMethod.invoke(future, failArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method method = ArgPacker.resolveMethod(3961271571713166947L, key);
            try {
                // Submits the Runnable through a resolved method on the executor object. The
                // future is returned only if submission succeeds.
                method.invoke(executorService, arguments);
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds an IllegalArgumentException from a decoded format string and three arguments chosen
     * by index, then throws it. No path returns normally.
     */
    private static void throwFormatted(int index) {
        try {
            long key = 42506352909197L;
            int[] tokens = NotificationBridge.getTokens();
            // The format and all arguments are decoded from the string table with a fixed key, so
            // the message does not depend on any caller key.
            String format = decodeString(-938461200 - -24472, -938461200 - -(char) -27107, (int) key);
            Object[] arguments = new Object[3];
            // arguments[0] is chosen only when tokens are present. Indexes 1 to 5 each have their
            // own entry, and every other index, 0 included, uses the default entry.
            if (tokens != null) {
                switch (index) {
                    case 1:
                        arguments[0] = decodeString(-938461200 - -24470, 938461200 - 28550, (int) key);
                        break;
                    case 2:
                        arguments[0] = decodeString(-938461200 - -24471, -938461200 - -21407, (int) key);
                        break;
                    case 3:
                        arguments[0] = decodeString(-938461200 - -24468, 938461200 - 30600, (int) key);
                        break;
                    case 4:
                        arguments[0] = decodeString(-938461200 - -24469, -938461200 - -21864, (int) key);
                        break;
                    case 5:
                        arguments[0] = decodeString(-938461200 - -24466, 938461200 - 32103, (int) key);
                        break;
                    default:
                        arguments[0] = decodeString(-938461200 - -24473, 938461200 - 19685, (int) key);
                        break;
                }
            }
            // The middle argument is the same for every index.
            arguments[1] = decodeString(-938461200 - -24467, 938461200 - (char) -21906, (int) key);
            // arguments[2] has its own entries for indexes 3, 4 and 5. Indexes 0, 1 and 2 share
            // the default entry.
            if (tokens != null) {
                switch (index) {
                    case 3:
                        arguments[2] = decodeString(-938461200 - -24465, 938461200 - 18461, (int) key);
                        break;
                    case 4:
                        arguments[2] = decodeString(-938461200 - -24494, -938461200 - -32655, (int) key);
                        break;
                    case 5:
                        arguments[2] = decodeString(-938461200 - -24495, 938461200 - 30817, (int) key);
                        break;
                    default:
                        arguments[2] = decodeString(-938461200 - -24464, 938461200 - (char) -32720, (int) key);
                        break;
                }
            }
            // String.format fills the placeholders with the three arguments in order. Any argument
            // not set above stays null.
            String message = String.format(format, arguments);
            // Thrown directly. The surrounding catch passes it on unchanged through rethrow.
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes the table entry chosen by the arguments once and caches the result.
    private static String decodeString(int first, int second, int key) {
        // The slot comes from the low 16 bits of first XOR key XOR 0x4c03. For example, if first ^
        // key ends in 0x4c05, the slot is 0x4c05 ^ 0x4c03 = 6.
        int slot = (first ^ key ^ 0x4c03) & 0xffff;
        // Decoding runs only on the first request for a slot. Later calls with arguments that map
        // to the same slot return the cached string.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int seed;
            // A fixed table of 256 cases maps the low byte of the first encoded character to a
            // seed. Bytes not listed fall to the default seed.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 137;
                    break;
                case 1:
                    seed = 9;
                    break;
                case 2:
                    seed = 73;
                    break;
                case 3:
                    seed = 104;
                    break;
                case 4:
                    seed = 237;
                    break;
                case 5:
                    seed = 82;
                    break;
                case 6:
                    seed = 18;
                    break;
                case 7:
                    seed = 175;
                    break;
                case 8:
                    seed = 100;
                    break;
                case 9:
                    seed = 56;
                    break;
                case 10:
                    seed = 34;
                    break;
                case 11:
                    seed = 155;
                    break;
                case 12:
                    seed = 65;
                    break;
                case 13:
                    seed = 146;
                    break;
                case 14:
                    seed = 92;
                    break;
                case 15:
                    seed = 148;
                    break;
                case 16:
                    seed = 250;
                    break;
                case 17:
                    seed = 66;
                    break;
                case 18:
                    seed = 159;
                    break;
                case 19:
                    seed = 69;
                    break;
                case 20:
                    seed = 161;
                    break;
                case 21:
                    seed = 236;
                    break;
                case 22:
                    seed = 55;
                    break;
                case 23:
                    seed = 85;
                    break;
                case 24:
                    seed = 145;
                    break;
                case 25:
                    seed = 152;
                    break;
                case 26:
                    seed = 238;
                    break;
                case 27:
                    seed = 108;
                    break;
                case 28:
                    seed = 224;
                    break;
                case 29:
                    seed = 25;
                    break;
                case 30:
                    seed = 110;
                    break;
                case 31:
                    seed = 168;
                    break;
                case 32:
                    seed = 207;
                    break;
                case 33:
                    seed = 83;
                    break;
                case 34:
                    seed = 180;
                    break;
                case 35:
                    seed = 196;
                    break;
                case 36:
                    seed = 46;
                    break;
                case 37:
                    seed = 125;
                    break;
                case 38:
                    seed = 54;
                    break;
                case 39:
                    seed = 93;
                    break;
                case 40:
                    seed = 58;
                    break;
                case 41:
                    seed = 225;
                    break;
                case 42:
                    seed = 41;
                    break;
                case 43:
                    seed = 59;
                    break;
                case 44:
                    seed = 28;
                    break;
                case 45:
                    seed = 156;
                    break;
                case 46:
                    seed = 57;
                    break;
                case 47:
                    seed = 142;
                    break;
                case 48:
                    seed = 226;
                    break;
                case 49:
                    seed = 27;
                    break;
                case 50:
                    seed = 253;
                    break;
                case 51:
                    seed = 176;
                    break;
                case 52:
                    seed = 157;
                    break;
                case 53:
                    seed = 158;
                    break;
                case 54:
                    seed = 160;
                    break;
                case 55:
                    seed = 227;
                    break;
                case 56:
                    seed = 192;
                    break;
                case 57:
                    seed = 205;
                    break;
                case 58:
                    seed = 135;
                    break;
                case 59:
                    seed = 172;
                    break;
                case 60:
                    seed = 19;
                    break;
                case 61:
                    seed = 165;
                    break;
                case 62:
                    seed = 11;
                    break;
                case 63:
                    seed = 121;
                    break;
                case 64:
                    seed = 120;
                    break;
                case 65:
                    seed = 106;
                    break;
                case 66:
                    seed = 144;
                    break;
                case 67:
                    seed = 91;
                    break;
                case 68:
                    seed = 0;
                    break;
                case 69:
                    seed = 97;
                    break;
                case 70:
                    seed = 96;
                    break;
                case 71:
                    seed = 201;
                    break;
                case 72:
                    seed = 62;
                    break;
                case 73:
                    seed = 48;
                    break;
                case 74:
                    seed = 90;
                    break;
                case 75:
                    seed = 216;
                    break;
                case 76:
                    seed = 102;
                    break;
                case 77:
                    seed = 22;
                    break;
                case 78:
                    seed = 117;
                    break;
                case 79:
                    seed = 95;
                    break;
                case 80:
                    seed = 210;
                    break;
                case 81:
                    seed = 6;
                    break;
                case 82:
                    seed = 42;
                    break;
                case 83:
                    seed = 190;
                    break;
                case 84:
                    seed = 115;
                    break;
                case 85:
                    seed = 99;
                    break;
                case 86:
                    seed = 87;
                    break;
                case 87:
                    seed = 182;
                    break;
                case 88:
                    seed = 211;
                    break;
                case 89:
                    seed = 222;
                    break;
                case 90:
                    seed = 30;
                    break;
                case 91:
                    seed = 177;
                    break;
                case 92:
                    seed = 49;
                    break;
                case 93:
                    seed = 119;
                    break;
                case 94:
                    seed = 129;
                    break;
                case 95:
                    seed = 171;
                    break;
                case 96:
                    seed = 199;
                    break;
                case 97:
                    seed = 72;
                    break;
                case 98:
                    seed = 15;
                    break;
                case 99:
                    seed = 167;
                    break;
                case 100:
                    seed = 23;
                    break;
                case 101:
                    seed = 252;
                    break;
                case 102:
                    seed = 136;
                    break;
                case 103:
                    seed = 203;
                    break;
                case 104:
                    seed = 169;
                    break;
                case 105:
                    seed = 249;
                    break;
                case 106:
                    seed = 103;
                    break;
                case 107:
                    seed = 198;
                    break;
                case 108:
                    seed = 173;
                    break;
                case 109:
                    seed = 143;
                    break;
                case 110:
                    seed = 80;
                    break;
                case 111:
                    seed = 221;
                    break;
                case 112:
                    seed = 8;
                    break;
                case 113:
                    seed = 29;
                    break;
                case 114:
                    seed = 105;
                    break;
                case 115:
                    seed = 45;
                    break;
                case 116:
                    seed = 64;
                    break;
                case 117:
                    seed = 229;
                    break;
                case 118:
                    seed = 51;
                    break;
                case 119:
                    seed = 230;
                    break;
                case 120:
                    seed = 242;
                    break;
                case 121:
                    seed = 124;
                    break;
                case 122:
                    seed = 116;
                    break;
                case 123:
                    seed = 128;
                    break;
                case 124:
                    seed = 37;
                    break;
                case 125:
                    seed = 206;
                    break;
                case 126:
                    seed = 134;
                    break;
                case 127:
                    seed = 179;
                    break;
                case 128:
                    seed = 84;
                    break;
                case 129:
                    seed = 43;
                    break;
                case 130:
                    seed = 123;
                    break;
                case 131:
                    seed = 240;
                    break;
                case 132:
                    seed = 195;
                    break;
                case 133:
                    seed = 213;
                    break;
                case 134:
                    seed = 112;
                    break;
                case 135:
                    seed = 36;
                    break;
                case 136:
                    seed = 70;
                    break;
                case 137:
                    seed = 16;
                    break;
                case 138:
                    seed = 174;
                    break;
                case 139:
                    seed = 53;
                    break;
                case 140:
                    seed = 186;
                    break;
                case 141:
                    seed = 127;
                    break;
                case 142:
                    seed = 79;
                    break;
                case 143:
                    seed = 21;
                    break;
                case 144:
                    seed = 170;
                    break;
                case 145:
                    seed = 181;
                    break;
                case 146:
                    seed = 67;
                    break;
                case 147:
                    seed = 140;
                    break;
                case 148:
                    seed = 228;
                    break;
                case 149:
                    seed = 47;
                    break;
                case 150:
                    seed = 147;
                    break;
                case 151:
                    seed = 94;
                    break;
                case 152:
                    seed = 183;
                    break;
                case 153:
                    seed = 81;
                    break;
                case 154:
                    seed = 254;
                    break;
                case 155:
                    seed = 86;
                    break;
                case 156:
                    seed = 10;
                    break;
                case 157:
                    seed = 52;
                    break;
                case 158:
                    seed = 38;
                    break;
                case 159:
                    seed = 118;
                    break;
                case 160:
                    seed = 246;
                    break;
                case 161:
                    seed = 191;
                    break;
                case 162:
                    seed = 239;
                    break;
                case 163:
                    seed = 247;
                    break;
                case 164:
                    seed = 40;
                    break;
                case 165:
                    seed = 39;
                    break;
                case 166:
                    seed = 98;
                    break;
                case 167:
                    seed = 76;
                    break;
                case 168:
                    seed = 89;
                    break;
                case 169:
                    seed = 132;
                    break;
                case 170:
                    seed = 209;
                    break;
                case 171:
                    seed = 223;
                    break;
                case 172:
                    seed = 220;
                    break;
                case 173:
                    seed = 32;
                    break;
                case 174:
                    seed = 12;
                    break;
                case 175:
                    seed = 131;
                    break;
                case 176:
                    seed = 231;
                    break;
                case 177:
                    seed = 163;
                    break;
                case 178:
                    seed = 107;
                    break;
                case 179:
                    seed = 234;
                    break;
                case 180:
                    seed = 33;
                    break;
                case 181:
                    seed = 194;
                    break;
                case 182:
                    seed = 184;
                    break;
                case 183:
                    seed = 200;
                    break;
                case 184:
                    seed = 111;
                    break;
                case 185:
                    seed = 251;
                    break;
                case 186:
                    seed = 189;
                    break;
                case 187:
                    seed = 217;
                    break;
                case 188:
                    seed = 150;
                    break;
                case 189:
                    seed = 133;
                    break;
                case 190:
                    seed = 31;
                    break;
                case 191:
                    seed = 74;
                    break;
                case 192:
                    seed = 255;
                    break;
                case 193:
                    seed = 218;
                    break;
                case 194:
                    seed = 233;
                    break;
                case 195:
                    seed = 5;
                    break;
                case 196:
                    seed = 126;
                    break;
                case 197:
                    seed = 71;
                    break;
                case 198:
                    seed = 149;
                    break;
                case 199:
                    seed = 7;
                    break;
                case 200:
                    seed = 153;
                    break;
                case 201:
                    seed = 138;
                    break;
                case 202:
                    seed = 193;
                    break;
                case 203:
                    seed = 154;
                    break;
                case 204:
                    seed = 24;
                    break;
                case 205:
                    seed = 241;
                    break;
                case 206:
                    seed = 101;
                    break;
                case 207:
                    seed = 68;
                    break;
                case 208:
                    seed = 113;
                    break;
                case 209:
                    seed = 75;
                    break;
                case 210:
                    seed = 243;
                    break;
                case 211:
                    seed = 235;
                    break;
                case 212:
                    seed = 164;
                    break;
                case 213:
                    seed = 78;
                    break;
                case 214:
                    seed = 187;
                    break;
                case 215:
                    seed = 204;
                    break;
                case 216:
                    seed = 26;
                    break;
                case 217:
                    seed = 109;
                    break;
                case 218:
                    seed = 44;
                    break;
                case 219:
                    seed = 61;
                    break;
                case 220:
                    seed = 232;
                    break;
                case 221:
                    seed = 13;
                    break;
                case 222:
                    seed = 3;
                    break;
                case 223:
                    seed = 14;
                    break;
                case 224:
                    seed = 151;
                    break;
                case 225:
                    seed = 35;
                    break;
                case 226:
                    seed = 166;
                    break;
                case 227:
                    seed = 63;
                    break;
                case 228:
                    seed = 178;
                    break;
                case 229:
                    seed = 197;
                    break;
                case 230:
                    seed = 208;
                    break;
                case 231:
                    seed = 2;
                    break;
                case 232:
                    seed = 1;
                    break;
                case 233:
                    seed = 122;
                    break;
                case 234:
                    seed = 219;
                    break;
                case 235:
                    seed = 212;
                    break;
                case 236:
                    seed = 141;
                    break;
                case 237:
                    seed = 4;
                    break;
                case 238:
                    seed = 202;
                    break;
                case 239:
                    seed = 162;
                    break;
                case 240:
                    seed = 215;
                    break;
                case 241:
                    seed = 244;
                    break;
                case 242:
                    seed = 139;
                    break;
                case 243:
                    seed = 88;
                    break;
                case 244:
                    seed = 214;
                    break;
                case 245:
                    seed = 77;
                    break;
                case 246:
                    seed = 185;
                    break;
                case 247:
                    seed = 188;
                    break;
                case 248:
                    seed = 248;
                    break;
                case 249:
                    seed = 114;
                    break;
                case 250:
                    seed = 60;
                    break;
                case 251:
                    seed = 245;
                    break;
                case 252:
                    seed = 17;
                    break;
                case 253:
                    seed = 130;
                    break;
                case 254:
                    seed = 50;
                    break;
                default:
                    seed = 20;
                    break;
            }
            // The low 32 bits of the caller's key are XORed with second. The low byte of the
            // result keys the even positions and the next byte keys the odd positions.
            int mixed = second ^ key;
            // The subtraction wraps into 0 to 255. For example, a low byte of 16 with a seed of 20
            // gives -4, which becomes 252.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking to 16 bits and shifting right by 8 isolates bits 8 to 15 before the same
            // seed is subtracted and wrapped.
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use two independent running keys. Each output character
            // depends on the earlier decoded characters of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits and mixed with the decoded
                    // character. For example, a key of 1 rotates to 32 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Only fully decoded strings are stored, and interning lets equal results share one
            // instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so checked throwables pass through as the same
        // object. The RuntimeException return type lets callers write "throw rethrow(e)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
