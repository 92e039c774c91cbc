/*
 * Runs one remote collaboration session for a client. The constructor compares the remote client
 * id with one taken from the session lock, stores reflective checks in isLocal, isEnabled and
 * isOnline, and builds a SessionState. It then collects a list of key/value items, stores false
 * for each item's key, and finally invokes a further method on this with a derived key.
 * startSession checks an experiment, collects strings from entries that pass a boolean test and
 * records a status option; then, while holding the session lock, it starts the session by one of
 * two routes and attaches a handler that reports the result or the error as options. Calls and
 * field accesses go through Method and Field objects that ArgPacker returns for a numeric id and a
 * key, and text comes from decodeString, which reads a table unpacked once in the static
 * initializer.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.consent2.ExperimentStatus;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.remote.session.SessionState;
import com.intellij.ide.statistics.EventHandler;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.api.RemoteService;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class RemoteSessionController2 extends AbstractExperimentTask implements CollabSession {

    /**
     * Assigned at the very end of the static initializer, after the string table is unpacked.
     * startSession obtains the Logger it writes to from a resolved static field, not from this
     * name directly.
     */
    private static final Logger log;

    /**
     * True when the remote client id equals the id the session lock returns under the derived
     * local-id key. It is set once in the constructor and never changed.
     */
    private final boolean isLocal;
    /**
     * Holds the Boolean the lock returns for the remote client id under the split api key. A null
     * answer fails on unboxing in the constructor, so the object is never built in that case.
     */
    private final boolean isEnabled;
    @NotNull
    private final Executor executor;
    /**
     * No direct assignment to this field appears in this class. Any value it holds must arrive
     * through reflection, such as the Field write that follows the SessionState construction.
     */
    @NotNull
    private SessionState sessionState;
    /**
     * collectItems reads an ApplicationInfoEx through a resolved field and calls
     * getSubscriptionFormId and areSubscriptionTipsAvailable on it. Those two results decide
     * whether any items are offered.
     */
    @NotNull
    private final ApplicationInfoEx appInfo;
    /**
     * Java runs this field initializer right after the superclass constructor returns and before
     * the constructor body. So the map exists before the body stores entries into a resolved map.
     * LinkedHashMap keeps names in insertion order, and putting a name again keeps its original
     * position.
     */
    private final Map<String, Boolean> flags = new LinkedHashMap<>();
    /**
     * Holds the raw List returned by the reflective item collection in the constructor. It is
     * stored as returned, with no copy made here.
     */
    private final List<KeyValuePair> items;
    /**
     * Result of a static reflective check given the online key, the remote client id and the lock.
     * A null Boolean would throw when unboxed, before this assignment.
     */
    private final boolean isOnline;

    /**
     * Order matters here. super runs first, then the local-id comparison, the access check, the
     * state write, the item collection, the per-item seeding and the online check. The call with
     * updateKey comes last. Resolution calls pass key itself, while arguments to the resolved
     * methods carry keys XORed with fixed constants. Any exception stops construction at that
     * step.
     */
    public RemoteSessionController2(@NotNull ClientSession sessionDetails,
                                    @NotNull ClientId2 remoteClientId,
                                    @NotNull SessionLock sessionLock,
                                    @NotNull SessionParams params,
                                    @NotNull Executor localClientCallback,
                                    @NotNull ApplicationInfoEx appInfo,
                                    @NotNull ProxyFactory proxyFactory,
                                    long key) {
        // The superclass receives key XORed with its own constant, not the raw key. Changing
        // either the key or this constant changes the value the superclass gets.
        super(sessionDetails, key ^ 0x6ee3dbbe90bL, remoteClientId, sessionLock, params, proxyFactory);
        long localIdKey = key ^ 0xd0bc6861904L;
        long apiKey = key ^ 0xf54895b1fa7L;
        // Splits apiKey into three parts: the top 16 bits, the next 16 bits and the low 32 bits.
        // They are passed below as short, char and int. For apiKey 0x0001000200000003 the parts
        // are 1, 2 and 3; readFlag shows the matching way to rebuild a long from such a triple.
        int apiKeyHigh = (int) (apiKey >>> 48);
        int apiKeyMid = (int) (apiKey << 16 >>> 48);
        int apiKeyLow = (int) (apiKey << 32 >>> 32);
        // Each later step gets its own key, made by XORing the constructor key with a distinct
        // constant. A resolved method therefore receives a value that differs from the key used to
        // resolve it.
        long stateKey = key ^ 0x7608c1119e81L;
        long itemsKey = key ^ 0x45df3439130eL;
        long onlineKey = key ^ 0xdbc02548ed7L;
        long updateKey = key ^ 0x7cd5d928d5a6L;
        try {
            // The lock is asked, through a resolved method, for a client id under localIdKey.
            // Method.invoke wraps anything that method throws in InvocationTargetException. The
            // catch unwraps it so the original exception reaches the outer handler.
            Object[] localIdArgs = ArgPacker.packArgs(localIdKey);
            Method localIdMethod = ArgPacker.resolveMethod(-2882482740309824742L, key);
            ClientId2 localClientId;
            try {
                localClientId = (ClientId2) localIdMethod.invoke(sessionLock, localIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The comparison uses equals, not identity. A distinct but equal ClientId2 instance
            // therefore counts as local.
            this.isLocal = remoteClientId.equals(localClientId);
            // The short and char casts keep only 16 bits each. remoteClientId follows the three
            // key parts in the packed argument array.
            Object[] apiArgs = ArgPacker.packArgs((short) apiKeyHigh, (char) apiKeyMid, apiKeyLow, remoteClientId);
            Method apiMethod = ArgPacker.resolveMethod(-2936678624267565309L, key);
            boolean apiAllowed;
            try {
                // Casting to Boolean and unboxing into apiAllowed throws ClassCastException for a
                // result of another type. It throws NullPointerException if the result is null.
                apiAllowed = (Boolean) apiMethod.invoke(sessionLock, apiArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.isEnabled = apiAllowed;
            // The executor passed as localClientCallback is stored unchanged.
            this.executor = localClientCallback;
            // Built from params, the lock, stateKey and the remote client id. It is then written
            // into this through a Field resolved from key, not assigned directly.
            SessionState state = new SessionState(params, sessionLock, stateKey, remoteClientId);
            ArgPacker.resolveField(-2958505895492716995L, key).set(this, state);
            this.appInfo = appInfo;
            // A method on this is invoked with (itemsKey, remoteClientId, sessionLock);
            // collectItems takes exactly these parameter types. The raw List it returns becomes
            // items.
            Object[] itemsArgs = ArgPacker.packArgs(itemsKey, remoteClientId, sessionLock);
            Method itemsMethod = ArgPacker.resolveMethod(-2954665040630615462L, key);
            List collected;
            try {
                collected = (List) itemsMethod.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // items is stored before the forEach below. That loop reads a List back through a
            // resolved field and casts each element to KeyValuePair inside the lambda.
            this.items = collected;
            ((List) ArgPacker.resolveField(-2958430067565922217L, key).get(this))
                    .forEach((Consumer<KeyValuePair>) item -> {
                try {
                    // The lambda resolves its Field and Methods with its own fixed key. That key
                    // does not depend on the constructor's key argument.
                    long lambdaKey = 98466920468941L;
                    // Reads a target object from a resolved field of this. For each item, a no-arg
                    // method on the item supplies a key, and a resolved two-argument method on the
                    // target is called with that key and Boolean false.
                    Object flagMap = ArgPacker.resolveField(1357902624123799590L, lambdaKey).get(this);
                    Object[] keyArgs = ArgPacker.noArgs();
                    Method keyMethod = ArgPacker.resolveMethod(1358049105628312712L, lambdaKey);
                    Object itemKey;
                    try {
                        itemKey = keyMethod.invoke(item, keyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Every seeded value is false. A check written as Boolean.TRUE.equals on such
                    // an entry, like the one in isFlagSet, reads it as unset.
                    Object[] putArgs = ArgPacker.packArgs(itemKey, Boolean.valueOf(false));
                    Method putMethod = ArgPacker.resolveMethod(1196731036735322810L, lambdaKey);
                    try {
                        putMethod.invoke(flagMap, putArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // Consumer.accept cannot declare checked exceptions. So any Throwable leaves
                    // through rethrow as the same object, unwrapped and undeclared.
                    throw rethrow(thrown);
                }
            });
            // The resolved method is invoked with a null target, which Method.invoke allows only
            // for static methods. Its Boolean result, given onlineKey, the client id and the lock,
            // becomes isOnline.
            Object[] onlineArgs = ArgPacker.packArgs(onlineKey, remoteClientId, sessionLock);
            Method onlineMethod = ArgPacker.resolveMethod(-2892738285360479315L, key);
            boolean online;
            try {
                online = (Boolean) onlineMethod.invoke(null, onlineArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.isOnline = online;
            // This call runs last, after every final field above has been assigned, and receives
            // updateKey. updateState takes a single long key and reads instance fields
            // reflectively, so a method invoked here sees those fields already written.
            Object[] updateArgs = ArgPacker.packArgs(updateKey);
            Method updateMethod = ArgPacker.resolveMethod(-2954717634350298507L, key);
            try {
                updateMethod.invoke(this, updateArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends three (option, value, applyKey) triples to one resolved method on this, in a fixed
     * order and with the same method id each time. The flow value from SessionOption.flowFlag
     * decides how the second and third values are derived. An exception at any step stops the
     * steps after it.
     */
    private void updateState(long key) {
        try {
            long applyKey = key ^ 0x7214dd740d99L;
            // flowFlag is read once at the start, so all three values below are derived from the
            // same flow value.
            int flow = SessionOption.flowFlag();
            // The first option is a static field, since get receives a null target. Its value is
            // an instance field passed through a static converter method.
            Object firstOption = ArgPacker.resolveField(240955370588376221L, key).get(null);
            Object[] convertArgs = ArgPacker.packArgs(ArgPacker.resolveField(240933040686968305L, key).get(this));
            Method convertMethod = ArgPacker.resolveMethod(214629963528208313L, key);
            Object firstValue;
            try {
                firstValue = convertMethod.invoke(null, convertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // All three triples share applyKey, which is the method key XORed with one constant.
            Object[] firstArgs = ArgPacker.packArgs(firstOption, firstValue, applyKey);
            Method firstMethod = ArgPacker.resolveMethod(175830802451055224L, key);
            try {
                firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second option is also a static field. It is cast to SessionOption, so any other
            // type throws ClassCastException.
            SessionOption secondOption = (SessionOption) ArgPacker.resolveField(207556412997863081L, key).get(null);
            // The resolved boolean field becomes 1 or 0. With flow nonzero the value is that 1 or
            // 0. With flow zero it becomes null when the field is false and 30 when it is true.
            // Example: flow 0 with the field true gives 30; flow 2 with the field true gives 1.
            int enabledValue = ArgPacker.resolveField(240406740969502733L, key).getBoolean(this) ? 1 : 0;
            Integer secondValue;
            if (flow != 0) {
                secondValue = enabledValue;
            } else if (enabledValue == 0) {
                secondValue = null;
            } else {
                secondValue = 30;
            }
            // secondValue is boxed as Integer, so the null case is passed as a real null argument,
            // not as zero.
            Object[] secondArgs = ArgPacker.packArgs(secondOption, secondValue, applyKey);
            Method secondMethod = ArgPacker.resolveMethod(175830802451055224L, key);
            try {
                secondMethod.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SessionOption thirdOption = (SessionOption) ArgPacker.resolveField(241056359769170514L, key).get(null);
            // Reads the same field id as the second value. When flow is zero and that field is
            // false, a second boolean field decides instead; with flow nonzero that fallback is
            // never read. Example: flow 0, first field false and second field true gives true.
            boolean thirdValue = ArgPacker.resolveField(240406740969502733L, key).getBoolean(this);
            if (flow == 0 && !thirdValue) {
                thirdValue = ArgPacker.resolveField(240483438046078533L, key).getBoolean(this);
            }
            // thirdValue is boxed with Boolean.valueOf and sent with the same applyKey. The return
            // right after the call leaves the method on success.
            Object[] thirdArgs = ArgPacker.packArgs(thirdOption, Boolean.valueOf(thirdValue), applyKey);
            Method thirdMethod = ArgPacker.resolveMethod(175830802451055224L, key);
            try {
                thirdMethod.invoke(this, thirdArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fails with IllegalStateException when the experiment reports unavailable, after logging the
     * same message as an error. Otherwise it gathers strings from entries that pass a boolean test
     * and records a status option. Then, under the session lock, it starts the session and
     * attaches a handler, returning the future from that attachment. The key is fixed inside the
     * method, so callers supply none.
     */
    @Override
    public CompletionStage<Void> startSession() {
        try {
            // Each derived key below is this constant XORed with another constant. The status and
            // steps keys are further split into 16, 16 and 32 bit parts, the same layout readFlag
            // rebuilds.
            long key = 140299886102842L;
            long experimentKey = key ^ 0x4931a1050be2L;
            long availabilityKey = key ^ 0x59bdc91620f7L;
            long applyKey = key ^ 0x2328ce5084e3L;
            long statusKey = key ^ 0x60ca8752cf56L;
            int statusKeyHigh = (int) (statusKey >>> 48);
            int statusKeyMid = (int) (statusKey << 16 >>> 48);
            int statusKeyLow = (int) (statusKey << 32 >>> 32);
            long enabledStartKey = key ^ 0xe225d1828fbL;
            long stepsStartKey = key ^ 0x6c21d6b4e93L;
            int stepsKeyHigh = (int) (stepsStartKey >>> 48);
            int stepsKeyMid = (int) (stepsStartKey << 16 >>> 48);
            int stepsKeyLow = (int) (stepsStartKey << 32 >>> 32);
            // The experiment comes from a method on this, called with a static field's value and
            // experimentKey. The result is cast to EventSource, so a result of another type throws
            // ClassCastException.
            Object[] experimentArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8411492714559822272L, key).get(null),
                    experimentKey);
            Method experimentMethod = ArgPacker.resolveMethod(-8397796774834028733L, key);
            Object experimentValue;
            try {
                experimentValue = experimentMethod.invoke(this, experimentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            EventSource experiment = (EventSource) experimentValue;
            // A method on the experiment is called with availabilityKey. A true result means
            // unavailable and ends the call here.
            Object[] unavailableArgs = ArgPacker.packArgs(availabilityKey);
            Method unavailableMethod = ArgPacker.resolveMethod(-8409485978889839725L, key);
            boolean unavailable;
            try {
                unavailable = (Boolean) unavailableMethod.invoke(experiment, unavailableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (unavailable) {
                // The message is decoded from the string table with the fixed key. It is both
                // logged and used as the exception text, so the two always match.
                String message = decodeString(484434720 - 21431, -484434720 - -18799, (int) key);
                ((Logger) ArgPacker.resolveField(-8490127342194963821L, key).get(null)).error(message);
                // Throwing here means no status option is recorded and no start method runs.
                throw new IllegalStateException(message);
            }
            // Builds a string list from an object held in an instance field through a chain of
            // calls. A no-arg call gives a collection, a second gives a stream, then come a filter
            // with the predicate below and a map with the function below. A final no-arg call
            // produces the result, which is cast to List.
            Object source = ArgPacker.resolveField(-8489536905376509743L, key).get(this);
            Object[] entriesArgs = ArgPacker.noArgs();
            Method entriesMethod = ArgPacker.resolveMethod(-8617958604586818763L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(source, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ArgPacker.noArgs();
            Method streamMethod = ArgPacker.resolveMethod(-8408403651544666316L, key);
            Object entryStream;
            try {
                entryStream = streamMethod.invoke(entries, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The predicate returns the Boolean from the entry's no-arg accessor. A null result
            // throws NullPointerException when unboxed to the boolean that test must return.
            Object[] filterArgs = ArgPacker.packArgs((Predicate<Map.Entry>) entry -> {
                try {
                    // Like the constructor lambda, these lambdas resolve with fixed keys of their
                    // own, not with startSession's key.
                    long lambdaKey = 71957325602639L;
                    Object[] valueArgs = ArgPacker.noArgs();
                    Method valueMethod = ArgPacker.resolveMethod(-2444510005323728875L, lambdaKey);
                    Object value;
                    try {
                        value = valueMethod.invoke(entry, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (Boolean) value;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method filterMethod = ArgPacker.resolveMethod(-8580381962493376689L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(entryStream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each kept entry maps to the String returned by another no-arg accessor on the entry.
            // A result of another type throws ClassCastException.
            Object[] mapArgs = ArgPacker.packArgs((Function<Map.Entry, String>) entry -> {
                try {
                    long lambdaKey = 128630936265660L;
                    Object[] nameArgs = ArgPacker.noArgs();
                    Method nameMethod = ArgPacker.resolveMethod(7124698282023937734L, lambdaKey);
                    Object name;
                    try {
                        name = nameMethod.invoke(entry, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (String) name;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method mapMethod = ArgPacker.resolveMethod(-8575524107353276500L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectArgs = ArgPacker.noArgs();
            Method collectMethod = ArgPacker.resolveMethod(-8580284100295941025L, key);
            // collectedSteps is used only by the second start route, taken when the status does
            // not match. It is still computed on every call that gets past the availability check.
            List collectedSteps;
            try {
                collectedSteps = (List) collectMethod.invoke(mapped, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Records a status option on this before the start call. The value comes from a static
            // no-arg method and is sent with applyKey, so it is applied even if starting later
            // fails.
            Object statusOption = ArgPacker.resolveField(-8406614149747033755L, key).get(null);
            Object[] currentArgs = ArgPacker.noArgs();
            Method currentMethod = ArgPacker.resolveMethod(-8411931041108826841L, key);
            Object currentValue;
            try {
                currentValue = currentMethod.invoke(null, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyArgs = ArgPacker.packArgs(statusOption, currentValue, applyKey);
            Method applyMethod = ArgPacker.resolveMethod(-8427646594210444542L, key);
            try {
                applyMethod.invoke(this, applyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The status key is passed to the experiment as short, char and int parts. The status
            // object that comes back is compared below.
            Object[] statusArgs = ArgPacker.packArgs((short) statusKeyHigh, (char) statusKeyMid, statusKeyLow);
            Method statusMethod = ArgPacker.resolveMethod(-8409815789644539344L, key);
            Object status;
            try {
                status = statusMethod.invoke(experiment, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The status is compared with == against a static ExperimentStatus field. Only that
            // exact instance sets statusEnabled; an equal but distinct object does not.
            boolean statusEnabled = status == (ExperimentStatus) ArgPacker.resolveField(-8395066501973027977L, key)
                    .get(null);
            CompletableFuture future;
            // Holds the monitor of the SessionLock read from a field of this while choosing the
            // start route, starting, and attaching the handler. These steps therefore do not
            // interleave with other code that synchronizes on the same lock. The handler runs when
            // the future completes, which need not happen while the lock is held.
            synchronized ((SessionLock) ArgPacker.resolveField(-8409724206219298400L, key).get(this)) {
                CompletableFuture started;
                // A matching status starts through one method with only enabledStartKey. Otherwise
                // a different method gets the split steps key and the collected string list. Both
                // results are cast to CompletableFuture.
                if (statusEnabled) {
                    Object starter = ArgPacker.resolveField(-8490011551543219487L, key).get(this);
                    Object[] startArgs = ArgPacker.packArgs(enabledStartKey);
                    Method startMethod = ArgPacker.resolveMethod(-8378655142586153111L, key);
                    try {
                        started = (CompletableFuture) startMethod.invoke(starter, startArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object starter = ArgPacker.resolveField(-8490011551543219487L, key).get(this);
                    Object[] startArgs = ArgPacker.packArgs((short) stepsKeyHigh, (char) stepsKeyMid, stepsKeyLow,
                            collectedSteps);
                    Method startMethod = ArgPacker.resolveMethod(-8378560890658106307L, key);
                    try {
                        started = (CompletableFuture) startMethod.invoke(starter, startArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The BiFunction receives the start result and the error. It is packed together
                // with the value of another instance field and passed to a method on the started
                // future. The handler always returns null, which matches its Void type.
                Object[] handleArgs = ArgPacker.packArgs((BiFunction<RemoteService, Throwable, Void>) (result, error) -> {
                    try {
                        long lambdaKey = 86853187175773L;
                        long notifyKey = lambdaKey ^ 0xa814853c7b0L;
                        long reportKey = lambdaKey ^ 0x124cc7d18884L;
                        long clearKey = lambdaKey ^ 0x3f6d876fc05bL;
                        long errorKey = lambdaKey ^ 0x682708744e93L;
                        int errorKeyHigh = (int) (errorKey >>> 48);
                        int errorKeyMid = (int) (errorKey << 16 >>> 48);
                        int errorKeyLow = (int) (errorKey << 32 >>> 32);
                        // flowGuard is read each time the handler runs. When it returns zero, both
                        // guarded branches are skipped and the error report below runs even after
                        // a successful start, with error null.
                        int guard = SessionOption.flowGuard();
                        if (guard != 0) {
                            // Success path: one of two static EventHandler fields is chosen by
                            // statusEnabled, which the lambda captures from startSession. this is
                            // notified with it under notifyKey, the converted result is reported
                            // under the result option, and the error option's field is then passed
                            // with null to a separate method.
                            if (error == null) {
                                EventHandler handler;
                                if (statusEnabled) {
                                    handler = (EventHandler) ArgPacker.resolveField(-8658094239966679391L, lambdaKey)
                                            .get(null);
                                } else {
                                    handler = (EventHandler) ArgPacker.resolveField(-8709649329288660193L, lambdaKey)
                                            .get(null);
                                }
                                Object[] notifyArgs = ArgPacker.packArgs(notifyKey, handler);
                                Method notifyMethod = ArgPacker.resolveMethod(-8707754276666330224L, lambdaKey);
                                try {
                                    notifyMethod.invoke(this, notifyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object resultOption = ArgPacker.resolveField(-8704748222124444414L, lambdaKey).get(null);
                                // The start result goes through a static converter before it is
                                // reported, so the option receives the converted value, not the
                                // RemoteService itself.
                                Object[] convertArgs = ArgPacker.packArgs(result);
                                Method convertMethod = ArgPacker.resolveMethod(-8706502245558116877L, lambdaKey);
                                Object resultValue;
                                try {
                                    resultValue = convertMethod.invoke(null, convertArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] reportArgs = ArgPacker.packArgs(resultOption, resultValue, reportKey);
                                Method reportMethod = ArgPacker.resolveMethod(-8688062195376896155L, lambdaKey);
                                try {
                                    reportMethod.invoke(this, reportArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // This uses the same static field that the error report below uses
                                // as its option. So a successful start passes that option with
                                // null to the resolved method.
                                Object[] clearArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8707068499246061582L,
                                        lambdaKey).get(null), null, clearKey);
                                Method clearMethod = ArgPacker.resolveMethod(-8708196933722854338L, lambdaKey);
                                try {
                                    clearMethod.invoke(this, clearArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Returning here keeps a successful start with a nonzero guard
                                // from reaching the error report.
                                return null;
                            }
                            // Failure path with a nonzero guard: the result option is first
                            // reported with the value converted from null. Execution then falls
                            // through to the error report, so two reports happen.
                            Object resultOption = ArgPacker.resolveField(-8704748222124444414L, lambdaKey).get(null);
                            Object[] convertArgs = ArgPacker.packArgs(null);
                            Method convertMethod = ArgPacker.resolveMethod(-8706502245558116877L, lambdaKey);
                            Object resultValue;
                            try {
                                resultValue = convertMethod.invoke(null, convertArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] reportArgs = ArgPacker.packArgs(resultOption, resultValue, reportKey);
                            Method reportMethod = ArgPacker.resolveMethod(-8688062195376896155L, lambdaKey);
                            try {
                                reportMethod.invoke(this, reportArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Error report: a static method converts the error together with the split
                        // error key. The report method used for results then stores that value
                        // under the error option. With a zero guard this also runs on success,
                        // converting a null error.
                        Object errorOption = ArgPacker.resolveField(-8707068499246061582L, lambdaKey).get(null);
                        Object[] errorArgs = ArgPacker.packArgs((short) errorKeyHigh, (char) errorKeyMid, errorKeyLow,
                                error);
                        Method errorMethod = ArgPacker.resolveMethod(-8707830820116459087L, lambdaKey);
                        Object errorValue;
                        try {
                            errorValue = errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] errorReportArgs = ArgPacker.packArgs(errorOption, errorValue, reportKey);
                        Method errorReportMethod = ArgPacker.resolveMethod(-8688062195376896155L, lambdaKey);
                        try {
                            errorReportMethod.invoke(this, errorReportArgs);
                            return null;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }, ArgPacker.resolveField(-8489896204475535786L, key).get(this));
                Method handleMethod = ArgPacker.resolveMethod(-8412158523147428288L, key);
                try {
                    // The future returned is the one produced by attaching the handler, not the
                    // start future itself.
                    future = (CompletableFuture) handleMethod.invoke(started, handleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return future;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setFlag(long key, String name, boolean value) {
        try {
            Object flagMap = ArgPacker.resolveField(-6704923710707009523L, key).get(this);
            Object[] putArgs = ArgPacker.packArgs(name, Boolean.valueOf(value));
            Method putMethod = ArgPacker.resolveMethod(-6867766382696232303L, key);
            try {
                putMethod.invoke(flagMap, putArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isFlagSet(long key, String name) {
        try {
            // Boolean.TRUE.equals returns true only for a stored TRUE. A missing name, a null
            // value or false all give false, and equals does not throw when given null.
            Boolean expected = Boolean.TRUE;
            Object flagMap = ArgPacker.resolveField(-8773454979467453248L, key).get(this);
            Object[] getArgs = ArgPacker.packArgs(name);
            Method getMethod = ArgPacker.resolveMethod(-8914747688119797162L, key);
            Object value;
            try {
                value = getMethod.invoke(flagMap, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return expected.equals(value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean readFlag(short keyHigh, char keyMid, int keyLow) {
        try {
            // keyHigh fills bits 48 to 63, keyMid bits 32 to 47 and keyLow bits 0 to 31. The
            // shifts drop sign extension: a short of -1 shifted left 48 leaves only the top 16
            // bits set, and an int of -1 becomes 0x00000000FFFFFFFF after the left shift and
            // unsigned right shift by 32. The char is unsigned, so it needs no masking.
            return ArgPacker.resolveField(-5610320785139330269L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).getBoolean(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private List collectItems(@NotNull long key, @NotNull ClientId2 remoteClientId, @NotNull SessionLock sessionLock) {
        try {
            // The same 16/16/32 split as elsewhere. The short and char pieces are also kept as
            // keyHigh and keyMid for the first format call.
            long formatKey = key ^ 0x888fe192234L;
            int formatKeyHigh = (int) (formatKey >>> 48);
            int formatKeyMid = (int) (formatKey << 16 >>> 48);
            int formatKeyLow = (int) (formatKey << 32 >>> 32);
            int guard = SessionOption.flowGuard();
            // The key and format string for the single item are decoded from the table with key's
            // low 32 bits. The key and format string for the all item are decoded further down.
            String singleKey = decodeString(-487973610 - -(char) -23644, 487973610 - (char) -24691, (int) key);
            short keyHigh = (short) formatKeyHigh;
            char keyMid = (char) formatKeyMid;
            String singleFormat = decodeString(-487973610 - -(char) -23645, 487973610 - (char) -8889, (int) key);
            Object[] formatValues = new Object[1];
            // The session name comes from a method on the lock given the remote client id. It
            // fills the only slot of the format argument array.
            Object[] nameArgs = ArgPacker.packArgs(remoteClientId);
            Method nameMethod = ArgPacker.resolveMethod(-4262017561387735097L, key);
            String sessionName;
            try {
                sessionName = (String) nameMethod.invoke(sessionLock, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            formatValues[0] = sessionName;
            // A static method receives the split key, the format string and the one-element array.
            // Its String result becomes the single item's value.
            Object[] formatArgs = ArgPacker.packArgs(keyHigh, keyMid, formatKeyLow, singleFormat, formatValues);
            Method formatMethod = ArgPacker.resolveMethod(-4067758086145845030L, key);
            String singleText;
            try {
                singleText = (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            KeyValuePair singleItem = new KeyValuePair(singleKey, singleText);
            String allKey = decodeString(-487973610 - -(char) -23646, 487973610 - (char) -26037, (int) key);
            // The all item's text goes through the same static method with an empty argument
            // array.
            Object[] allFormatArgs = ArgPacker.packArgs((short) formatKeyHigh, (char) formatKeyMid, formatKeyLow,
                    decodeString(-487973610 - -(char) -23639, 487973610 - (char) -20886, (int) key), new Object[0]);
            Method allFormatMethod = ArgPacker.resolveMethod(-4067758086145845030L, key);
            String allText;
            try {
                allText = (String) allFormatMethod.invoke(null, allFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            KeyValuePair allItem = new KeyValuePair(allKey, allText);
            // selected starts from one boolean field, and infoSource stays null unless a branch
            // below supplies it. When the guard is zero the branches are skipped and selected
            // alone decides.
            boolean selected = ArgPacker.resolveField(-4179866420994539867L, key).getBoolean(this);
            Object infoSource = null;
            if (guard != 0) {
                if (selected) {
                    if (key < 0L) {
                        infoSource = this;
                    } else {
                        selected = ArgPacker.resolveField(-4179866420994539867L, key).getBoolean(this);
                    }
                } else {
                    // When the first field is false and the guard is nonzero, a second boolean
                    // field is read. For a non-negative key, false there returns an empty list
                    // from a static no-arg method.
                    selected = ArgPacker.resolveField(-4179789728078880531L, key).getBoolean(this);
                    if (key >= 0L) {
                        if (!selected) {
                            Object[] emptyArgs = ArgPacker.noArgs();
                            Method emptyMethod = ArgPacker.resolveMethod(-4085999855159887750L, key);
                            try {
                                return (List) emptyMethod.invoke(null, emptyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        selected = ArgPacker.resolveField(-4179866420994539867L, key).getBoolean(this);
                    }
                }
            }
            // With no source chosen, a false selected returns both items through a static
            // two-argument method, single first. Otherwise the ApplicationInfoEx from a resolved
            // field becomes the source.
            if (infoSource == null) {
                if (!selected) {
                    Object[] pairArgs = ArgPacker.packArgs(singleItem, allItem);
                    Method pairMethod = ArgPacker.resolveMethod(-4179933920396221607L, key);
                    try {
                        return (List) pairMethod.invoke(null, pairArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                infoSource = ArgPacker.resolveField(-4179632648809935497L, key).get(this);
            }
            Object subscriptionFormId = ((ApplicationInfoEx) infoSource).getSubscriptionFormId();
            if (key < 0L) {
                return (List) subscriptionFormId;
            }
            // A null subscription form id returns the empty list, so no items are offered.
            if (subscriptionFormId == null) {
                Object[] emptyArgs = ArgPacker.noArgs();
                Method emptyMethod = ArgPacker.resolveMethod(-4085999855159887750L, key);
                try {
                    return (List) emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Only a positive key with a nonzero guard adds anything; key zero or a zero guard
            // returns this list empty. The single item is added only when subscription tips are
            // available, while the all item is always added, so the result is [single, all] or
            // [all].
            ArrayList list = new ArrayList<>();
            boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) ArgPacker.resolveField(-4179632648809935497L,
                    key).get(this)).areSubscriptionTipsAvailable();
            if (key > 0L && guard != 0) {
                if (areSubscriptionTipsAvailable) {
                    Object[] singleAddArgs = ArgPacker.packArgs(singleItem);
                    Method singleAddMethod = ArgPacker.resolveMethod(-4087131344089223839L, key);
                    try {
                        singleAddMethod.invoke(list, singleAddArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] allAddArgs = ArgPacker.packArgs(allItem);
                Method allAddMethod = ArgPacker.resolveMethod(-4087131344089223839L, key);
                try {
                    ((Boolean) allAddMethod.invoke(list, allAddArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes one entry of the string table and caches the result.
    private static String decodeString(int index, int seed, int key) {
        // The slot is index XOR key XOR 0x653, cut to 16 bits, and it must be below the arrays'
        // length of 22. The cache is checked first, so seed matters only on a slot's first decode;
        // later calls return the stored interned string.
        int slot = (index ^ key ^ 0x653) & 0xffff;
        if (stringCache[slot] == null) {
            // toCharArray returns a new array, so decoding changes this copy and leaves the table
            // entry as it is.
            char[] chars = stringTable[slot].toCharArray();
            int shift;
            // The low byte of the first character selects a shift. Each value from 0 to 254 has
            // its own case, and 255 reaches the default. For example, a first character of 0x103
            // has low byte 3, which gives shift 3.
            switch (chars[0] & 0xff) {
                case 0: {
                    shift = 165;
                    break;
                }
                case 1: {
                    shift = 164;
                    break;
                }
                case 2: {
                    shift = 135;
                    break;
                }
                case 3: {
                    shift = 3;
                    break;
                }
                case 4: {
                    shift = 221;
                    break;
                }
                case 5: {
                    shift = 19;
                    break;
                }
                case 6: {
                    shift = 189;
                    break;
                }
                case 7: {
                    shift = 230;
                    break;
                }
                case 8: {
                    shift = 179;
                    break;
                }
                case 9: {
                    shift = 223;
                    break;
                }
                case 10: {
                    shift = 187;
                    break;
                }
                case 11: {
                    shift = 129;
                    break;
                }
                case 12: {
                    shift = 93;
                    break;
                }
                case 13: {
                    shift = 47;
                    break;
                }
                case 14: {
                    shift = 240;
                    break;
                }
                case 15: {
                    shift = 160;
                    break;
                }
                case 16: {
                    shift = 133;
                    break;
                }
                case 17: {
                    shift = 61;
                    break;
                }
                case 18: {
                    shift = 142;
                    break;
                }
                case 19: {
                    shift = 40;
                    break;
                }
                case 20: {
                    shift = 245;
                    break;
                }
                case 21: {
                    shift = 194;
                    break;
                }
                case 22: {
                    shift = 161;
                    break;
                }
                case 23: {
                    shift = 229;
                    break;
                }
                case 24: {
                    shift = 30;
                    break;
                }
                case 25: {
                    shift = 58;
                    break;
                }
                case 26: {
                    shift = 239;
                    break;
                }
                case 27: {
                    shift = 220;
                    break;
                }
                case 28: {
                    shift = 34;
                    break;
                }
                case 29: {
                    shift = 156;
                    break;
                }
                case 30: {
                    shift = 99;
                    break;
                }
                case 31: {
                    shift = 75;
                    break;
                }
                case 32: {
                    shift = 241;
                    break;
                }
                case 33: {
                    shift = 55;
                    break;
                }
                case 34: {
                    shift = 233;
                    break;
                }
                case 35: {
                    shift = 51;
                    break;
                }
                case 36: {
                    shift = 7;
                    break;
                }
                case 37: {
                    shift = 122;
                    break;
                }
                case 38: {
                    shift = 212;
                    break;
                }
                case 39: {
                    shift = 42;
                    break;
                }
                case 40: {
                    shift = 228;
                    break;
                }
                case 41: {
                    shift = 201;
                    break;
                }
                case 42: {
                    shift = 10;
                    break;
                }
                case 43: {
                    shift = 118;
                    break;
                }
                case 44: {
                    shift = 50;
                    break;
                }
                case 45: {
                    shift = 106;
                    break;
                }
                case 46: {
                    shift = 27;
                    break;
                }
                case 47: {
                    shift = 166;
                    break;
                }
                case 48: {
                    shift = 11;
                    break;
                }
                case 49: {
                    shift = 211;
                    break;
                }
                case 50: {
                    shift = 112;
                    break;
                }
                case 51: {
                    shift = 64;
                    break;
                }
                case 52: {
                    shift = 251;
                    break;
                }
                case 53: {
                    shift = 70;
                    break;
                }
                case 54: {
                    shift = 88;
                    break;
                }
                case 55: {
                    shift = 170;
                    break;
                }
                case 56: {
                    shift = 222;
                    break;
                }
                case 57: {
                    shift = 97;
                    break;
                }
                case 58: {
                    shift = 146;
                    break;
                }
                case 59: {
                    shift = 226;
                    break;
                }
                case 60: {
                    shift = 86;
                    break;
                }
                case 61: {
                    shift = 4;
                    break;
                }
                case 62: {
                    shift = 5;
                    break;
                }
                case 63: {
                    shift = 113;
                    break;
                }
                case 64: {
                    shift = 67;
                    break;
                }
                case 65: {
                    shift = 224;
                    break;
                }
                case 66: {
                    shift = 198;
                    break;
                }
                case 67: {
                    shift = 208;
                    break;
                }
                case 68: {
                    shift = 68;
                    break;
                }
                case 69: {
                    shift = 169;
                    break;
                }
                case 70: {
                    shift = 79;
                    break;
                }
                case 71: {
                    shift = 91;
                    break;
                }
                case 72: {
                    shift = 163;
                    break;
                }
                case 73: {
                    shift = 63;
                    break;
                }
                case 74: {
                    shift = 28;
                    break;
                }
                case 75: {
                    shift = 109;
                    break;
                }
                case 76: {
                    shift = 185;
                    break;
                }
                case 77: {
                    shift = 145;
                    break;
                }
                case 78: {
                    shift = 81;
                    break;
                }
                case 79: {
                    shift = 43;
                    break;
                }
                case 80: {
                    shift = 21;
                    break;
                }
                case 81: {
                    shift = 202;
                    break;
                }
                case 82: {
                    shift = 197;
                    break;
                }
                case 83: {
                    shift = 2;
                    break;
                }
                case 84: {
                    shift = 171;
                    break;
                }
                case 85: {
                    shift = 85;
                    break;
                }
                case 86: {
                    shift = 190;
                    break;
                }
                case 87: {
                    shift = 119;
                    break;
                }
                case 88: {
                    shift = 73;
                    break;
                }
                case 89: {
                    shift = 18;
                    break;
                }
                case 90: {
                    shift = 0;
                    break;
                }
                case 91: {
                    shift = 25;
                    break;
                }
                case 92: {
                    shift = 84;
                    break;
                }
                case 93: {
                    shift = 117;
                    break;
                }
                case 94: {
                    shift = 33;
                    break;
                }
                case 95: {
                    shift = 152;
                    break;
                }
                case 96: {
                    shift = 123;
                    break;
                }
                case 97: {
                    shift = 76;
                    break;
                }
                case 98: {
                    shift = 159;
                    break;
                }
                case 99: {
                    shift = 246;
                    break;
                }
                case 100: {
                    shift = 205;
                    break;
                }
                case 101: {
                    shift = 37;
                    break;
                }
                case 102: {
                    shift = 69;
                    break;
                }
                case 103: {
                    shift = 143;
                    break;
                }
                case 104: {
                    shift = 219;
                    break;
                }
                case 105: {
                    shift = 254;
                    break;
                }
                case 106: {
                    shift = 72;
                    break;
                }
                case 107: {
                    shift = 39;
                    break;
                }
                case 108: {
                    shift = 177;
                    break;
                }
                case 109: {
                    shift = 172;
                    break;
                }
                case 110: {
                    shift = 53;
                    break;
                }
                case 111: {
                    shift = 52;
                    break;
                }
                case 112: {
                    shift = 180;
                    break;
                }
                case 113: {
                    shift = 105;
                    break;
                }
                case 114: {
                    shift = 74;
                    break;
                }
                case 115: {
                    shift = 209;
                    break;
                }
                case 116: {
                    shift = 14;
                    break;
                }
                case 117: {
                    shift = 154;
                    break;
                }
                case 118: {
                    shift = 247;
                    break;
                }
                case 119: {
                    shift = 6;
                    break;
                }
                case 120: {
                    shift = 65;
                    break;
                }
                case 121: {
                    shift = 107;
                    break;
                }
                case 122: {
                    shift = 71;
                    break;
                }
                case 123: {
                    shift = 173;
                    break;
                }
                case 124: {
                    shift = 44;
                    break;
                }
                case 125: {
                    shift = 236;
                    break;
                }
                case 126: {
                    shift = 87;
                    break;
                }
                case 127: {
                    shift = 56;
                    break;
                }
                case 128: {
                    shift = 137;
                    break;
                }
                case 129: {
                    shift = 46;
                    break;
                }
                case 130: {
                    shift = 250;
                    break;
                }
                case 131: {
                    shift = 45;
                    break;
                }
                case 132: {
                    shift = 216;
                    break;
                }
                case 133: {
                    shift = 95;
                    break;
                }
                case 134: {
                    shift = 120;
                    break;
                }
                case 135: {
                    shift = 191;
                    break;
                }
                case 136: {
                    shift = 96;
                    break;
                }
                case 137: {
                    shift = 151;
                    break;
                }
                case 138: {
                    shift = 227;
                    break;
                }
                case 139: {
                    shift = 157;
                    break;
                }
                case 140: {
                    shift = 196;
                    break;
                }
                case 141: {
                    shift = 36;
                    break;
                }
                case 142: {
                    shift = 255;
                    break;
                }
                case 143: {
                    shift = 244;
                    break;
                }
                case 144: {
                    shift = 162;
                    break;
                }
                case 145: {
                    shift = 237;
                    break;
                }
                case 146: {
                    shift = 186;
                    break;
                }
                case 147: {
                    shift = 110;
                    break;
                }
                case 148: {
                    shift = 15;
                    break;
                }
                case 149: {
                    shift = 231;
                    break;
                }
                case 150: {
                    shift = 249;
                    break;
                }
                case 151: {
                    shift = 193;
                    break;
                }
                case 152: {
                    shift = 116;
                    break;
                }
                case 153: {
                    shift = 203;
                    break;
                }
                case 154: {
                    shift = 218;
                    break;
                }
                case 155: {
                    shift = 17;
                    break;
                }
                case 156: {
                    shift = 101;
                    break;
                }
                case 157: {
                    shift = 174;
                    break;
                }
                case 158: {
                    shift = 149;
                    break;
                }
                case 159: {
                    shift = 175;
                    break;
                }
                case 160: {
                    shift = 22;
                    break;
                }
                case 161: {
                    shift = 49;
                    break;
                }
                case 162: {
                    shift = 138;
                    break;
                }
                case 163: {
                    shift = 82;
                    break;
                }
                case 164: {
                    shift = 235;
                    break;
                }
                case 165: {
                    shift = 144;
                    break;
                }
                case 166: {
                    shift = 127;
                    break;
                }
                case 167: {
                    shift = 181;
                    break;
                }
                case 168: {
                    shift = 121;
                    break;
                }
                case 169: {
                    shift = 83;
                    break;
                }
                case 170: {
                    shift = 57;
                    break;
                }
                case 171: {
                    shift = 195;
                    break;
                }
                case 172: {
                    shift = 31;
                    break;
                }
                case 173: {
                    shift = 158;
                    break;
                }
                case 174: {
                    shift = 104;
                    break;
                }
                case 175: {
                    shift = 24;
                    break;
                }
                case 176: {
                    shift = 206;
                    break;
                }
                case 177: {
                    shift = 131;
                    break;
                }
                case 178: {
                    shift = 225;
                    break;
                }
                case 179: {
                    shift = 141;
                    break;
                }
                case 180: {
                    shift = 147;
                    break;
                }
                case 181: {
                    shift = 66;
                    break;
                }
                case 182: {
                    shift = 182;
                    break;
                }
                case 183: {
                    shift = 215;
                    break;
                }
                case 184: {
                    shift = 132;
                    break;
                }
                case 185: {
                    shift = 29;
                    break;
                }
                case 186: {
                    shift = 108;
                    break;
                }
                case 187: {
                    shift = 92;
                    break;
                }
                case 188: {
                    shift = 48;
                    break;
                }
                case 189: {
                    shift = 252;
                    break;
                }
                case 190: {
                    shift = 204;
                    break;
                }
                case 191: {
                    shift = 9;
                    break;
                }
                case 192: {
                    shift = 167;
                    break;
                }
                case 193: {
                    shift = 217;
                    break;
                }
                case 194: {
                    shift = 89;
                    break;
                }
                case 195: {
                    shift = 130;
                    break;
                }
                case 196: {
                    shift = 78;
                    break;
                }
                case 197: {
                    shift = 41;
                    break;
                }
                case 198: {
                    shift = 150;
                    break;
                }
                case 199: {
                    shift = 80;
                    break;
                }
                case 200: {
                    shift = 77;
                    break;
                }
                case 201: {
                    shift = 214;
                    break;
                }
                case 202: {
                    shift = 20;
                    break;
                }
                case 203: {
                    shift = 13;
                    break;
                }
                case 204: {
                    shift = 188;
                    break;
                }
                case 205: {
                    shift = 23;
                    break;
                }
                case 206: {
                    shift = 124;
                    break;
                }
                case 207: {
                    shift = 139;
                    break;
                }
                case 208: {
                    shift = 183;
                    break;
                }
                case 209: {
                    shift = 32;
                    break;
                }
                case 210: {
                    shift = 243;
                    break;
                }
                case 211: {
                    shift = 148;
                    break;
                }
                case 212: {
                    shift = 126;
                    break;
                }
                case 213: {
                    shift = 176;
                    break;
                }
                case 214: {
                    shift = 98;
                    break;
                }
                case 215: {
                    shift = 54;
                    break;
                }
                case 216: {
                    shift = 16;
                    break;
                }
                case 217: {
                    shift = 192;
                    break;
                }
                case 218: {
                    shift = 248;
                    break;
                }
                case 219: {
                    shift = 59;
                    break;
                }
                case 220: {
                    shift = 238;
                    break;
                }
                case 221: {
                    shift = 12;
                    break;
                }
                case 222: {
                    shift = 200;
                    break;
                }
                case 223: {
                    shift = 125;
                    break;
                }
                case 224: {
                    shift = 210;
                    break;
                }
                case 225: {
                    shift = 26;
                    break;
                }
                case 226: {
                    shift = 207;
                    break;
                }
                case 227: {
                    shift = 115;
                    break;
                }
                case 228: {
                    shift = 102;
                    break;
                }
                case 229: {
                    shift = 114;
                    break;
                }
                case 230: {
                    shift = 184;
                    break;
                }
                case 231: {
                    shift = 168;
                    break;
                }
                case 232: {
                    shift = 242;
                    break;
                }
                case 233: {
                    shift = 8;
                    break;
                }
                case 234: {
                    shift = 128;
                    break;
                }
                case 235: {
                    shift = 62;
                    break;
                }
                case 236: {
                    shift = 234;
                    break;
                }
                case 237: {
                    shift = 35;
                    break;
                }
                case 238: {
                    shift = 134;
                    break;
                }
                case 239: {
                    shift = 111;
                    break;
                }
                case 240: {
                    shift = 199;
                    break;
                }
                case 241: {
                    shift = 213;
                    break;
                }
                case 242: {
                    shift = 1;
                    break;
                }
                case 243: {
                    shift = 155;
                    break;
                }
                case 244: {
                    shift = 178;
                    break;
                }
                case 245: {
                    shift = 60;
                    break;
                }
                case 246: {
                    shift = 103;
                    break;
                }
                case 247: {
                    shift = 94;
                    break;
                }
                case 248: {
                    shift = 38;
                    break;
                }
                case 249: {
                    shift = 232;
                    break;
                }
                case 250: {
                    shift = 253;
                    break;
                }
                case 251: {
                    shift = 153;
                    break;
                }
                case 252: {
                    shift = 136;
                    break;
                }
                case 253: {
                    shift = 100;
                    break;
                }
                case 254: {
                    shift = 90;
                    break;
                }
                // Only a low byte of 255 gets here, since every smaller value has a case above.
                default: {
                    shift = 140;
                }
            }
            // keyBits combines seed and key with XOR. Its low byte feeds evenKey and its second
            // byte feeds oddKey; each is reduced by shift and wrapped into 0 to 255. Example: low
            // byte 16 with shift 165 gives 16 - 165 = -149, and adding 256 gives 107.
            int keyBits = seed ^ key;
            int evenKey = (keyBits & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (keyBits & 0xffff) >>> 8 isolates bits 8 to 15, so the odd key never depends on the
            // upper half of keyBits.
            int oddKey = ((keyBits & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use evenKey and odd positions use oddKey. Both stay within 0 to 255,
            // so only the low 8 bits of a character change. After each step the key is rotated
            // right by 3 within 8 bits and XORed with the character just produced. Example:
            // evenKey 107 rotates to 109, and a produced 0x41 then gives 109 ^ 65 = 44.
            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned so equal results share one instance, then cached in the slot for later
            // calls.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(x). T is inferred as RuntimeException there, so no throws
        // clause is needed, and the unchecked cast lets the original object be thrown as it is. No
        // value is ever returned; the return type only lets the call follow throw.
        throw (T) thrown;
    }

    /**
     * Holds the encoded entries filled by the static initializer. decodeString indexes this array
     * and the cache by the same slot.
     */
    private static final String[] stringTable;
    /**
     * A cache with one slot per table entry, filled on demand by decodeString.
     */
    private static final String[] stringCache;

    // Unpacks the encoded string table used by decodeString.
    static {
        // decoded receives one entry per unpacked chunk, filled in order through count. More than
        // 22 chunks would overflow it.
        String[] decoded = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The input is laid out as chunk, length char, chunk, and so on, and the first length is
        // given here. offset starts at -1, so the increment at the loop head lands on the first
        // chunk character and later steps past each length character.
        char chunkLength = '5';
        int offset = -1;
        outer:
        while (true) {
            // In the first pass each character is XORed with seed 83 combined with a position
            // mask. The second pass uses 19.
            int xorSeed = 83;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int nextStage = -1;
            while (true) {
                int stage = nextStage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int seed = xorSeed;
                int scanning;
                // scanning switches between the end check and decoding one character. Its starting
                // value only decides whether the end check runs before the first character.
                if (charCount <= 1) {
                    scanning = 0;
                } else {
                    scanning = 1;
                }
                while (true) {
                    if (scanning != 0) {
                        if (charCount <= position) {
                            // When position reaches the chunk length, the chunk is interned and
                            // stored. In the first pass, where stage is -1 and the default case
                            // applies, more input continues the outer loop. When that input ends,
                            // the packed fields are reset for a second pass with seed 19 and stage
                            // 0. In stage 0, reaching the end leaves the outer loop entirely.
                            String value = new String(chars).intern();
                            switch (stage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;
                            }
                            xorSeed = 19;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            nextStage = 0;
                            break;
                        }
                        scanning = 0;
                        continue;
                    }
                    int xorKey = seed;
                    char[] target = chars;
                    int index = position;
                    while (true) {
                        char current = target[index];
                        int mask;
                        // The mask cycles with position mod 7 through 10, 47, 52, 104, 45, 90 and
                        // 116. Each character is XORed with the seed XOR that mask. Example: with
                        // seed 83 at position 9, 9 mod 7 is 2, the mask is 52, and the character
                        // is XORed with 83 ^ 52 = 103.
                        switch (position % 7) {
                            case 0:
                                mask = 10;
                                break;
                            case 1:
                                mask = 47;
                                break;
                            case 2:
                                mask = 52;
                                break;
                            case 3:
                                mask = 104;
                                break;
                            case 4:
                                mask = 45;
                                break;
                            case 5:
                                mask = 90;
                                break;
                            default:
                                mask = 116;
                                break;
                        }
                        target[index] = (char) (current ^ (xorKey ^ mask));
                        position++;
                        // Both seeds assigned in this initializer are nonzero. So after each
                        // character, control goes back to the end check.
                        if (seed != 0) {
                            scanning = 1;
                            break;
                        }
                        xorKey = seed;
                        target = chars;
                        index = seed;
                    }
                }
            }
        }
        // The table is stored only after both passes finish. The cache starts empty with the same
        // length, 22.
        stringTable = decoded;
        stringCache = new String[22];
        // log is assigned last in the initializer, after the string arrays.
        log = Logger.getInstance(RemoteSessionController2.class);
    }
}
