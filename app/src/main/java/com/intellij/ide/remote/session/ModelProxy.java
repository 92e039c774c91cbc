/*
 * Builds a holder over a list of Bindable entries. The constructor checks the list, groups chosen
 * entries into the entries map, takes the ClientSession entry as handler, links the session
 * through the lock, and registers consumers that send entry and target events back into this
 * object. Almost every call goes through Method and Field objects that ArgPacker resolves from a
 * numeric handle and a 64-bit key, and each private method derives its own sub-keys from the key
 * it gets by XOR with constants. Messages come from a 22-slot string table that the static
 * initializer builds once and decodeString decodes on first use. handleEvent uses isReady and a
 * boolean instance field, which is set to true after a LicenseView has been applied.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.remote.api.RemoteSession;
import com.intellij.ide.consent.ActionNode;
import com.intellij.ide.consent.ActionTarget;
import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.remote.state.EntryState;
import com.intellij.ide.statistics.EventHandler;
import com.intellij.util.containers.ContainerUtil;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractBridgeHandler and implements ActionHolder. onUpdate is the only override in this
 * class, and the instance state is set once in the constructor.
 */
public class ModelProxy extends AbstractBridgeHandler implements ActionHolder {
    /**
     * Set in the constructor from the object returned by the ClientSession lookup over the entry
     * list, cast to ClientSession. The supplier passed next to that lookup builds an
     * IllegalStateException that names the id.
     */
    private final ClientSession handler;
    private boolean initialized;
    /**
     * Assigned once in the constructor from the Map that the grouping call returns, before the
     * link step runs. groupByType builds such a map as a LinkedHashMap, so its iteration follows
     * insertion order.
     */
    private final Map<ActionNode, Bindable> entries;

    /**
     * The static initializer fills this with 22 strings. decodeString reads a slot from it only
     * while the matching decodedStrings slot is still null.
     */
    private static final String[] encodedStrings;
    /**
     * A lazy cache of the same length as encodedStrings. Each slot gets one interned String the
     * first time decodeString computes that slot, and the slot index must fall in 0 to 21.
     */
    private static final String[] decodedStrings;

    /**
     * Session, id, lock and entryList must not be null. Each null is reported through
     * failWithMessage with codes 0 to 3, which throws IllegalArgumentException for any code other
     * than 7. The three key parts rebuild one 64-bit key, and the body passes that same key to
     * every resolveField and resolveMethod call.
     */
    public ModelProxy(@NotNull final RemoteSession session, @NotNull short keyHigh, @NotNull final ClientId2 id, @NotNull char keyMiddle, int keyLow, @NotNull final SessionLock lock, @NotNull final List<Bindable> entryList) throws IllegalAccessException {
        // keyHigh fills bits 48 to 63. keyMiddle fills bits 32 to 47, since the << 48 >>> 16 pair
        // clears everything above its 16 bits. keyLow fills bits 0 to 31, since the << 32 >>> 32
        // pair drops sign extension. Example: keyHigh 1, keyMiddle 2 and keyLow -1 give
        // 0x00010002FFFFFFFF, not all ones from the sign-extended int.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // The parent constructor gets its own key, split back into the same three parts. >>> 48
        // takes the top 16 bits, << 16 >>> 48 takes the next 16, and << 32 >>> 32 takes the low
        // 32.
        long superKey = key ^ 0x3f14e0a20488L;
        int superHigh = (int) (superKey >>> 48);
        int superMiddle = (int) (superKey << 16 >>> 48);
        int superLow = (int) (superKey << 32 >>> 32);
        // Each sub-key is the main key XORed with its own constant and goes to one callee, which
        // derives further keys the same way. listenerKey and entryListenerKey use the same
        // constant, so their values are equal.
        long checkKey = key ^ 0x39ddef54ea93L;
        long groupKey = key ^ 0x200c185fd335L;
        long findKey = key ^ 0x66b73d345b96L;
        long linkKey = key ^ 0x56b3e3fbb845L;
        long listenerKey = key ^ 0x5d9eaf3f4f0cL;
        long entryListenerKey = key ^ 0x5d9eaf3f4f0cL;
        // FlowGuard.primary() is read once here. Whether it is zero decides, in the entry loop
        // below, whether binding goes on past the first entry.
        int flag = FlowGuard.primary();
        if (session == null) {
            failWithMessage(0);
        }
        if (id == null) {
            failWithMessage(1);
        }
        if (lock == null) {
            failWithMessage(2);
        }
        if (entryList == null) {
            failWithMessage(3);
        }
        // The base constructor gets the session, the id, the split parent key, the lock and a
        // ProxyFactory. That ProxyFactory is read with get(null) from a static field resolved from
        // a handle.
        super(session, id, (short) superHigh, (char) superMiddle, superLow, lock, (ProxyFactory) ArgPacker.resolveField(4958843874156178310L, key).get(null));
        // Every reflective call below follows one pattern: resolve the Method with the main key,
        // invoke it, and replace an InvocationTargetException with its cause. Callers therefore
        // see the callee's own exception, not the reflection wrapper. The outer catch passes any
        // throwable on, unchecked, through rethrowUnchecked.
        try {
            // A boolean instance field resolved from a handle is set to false before any consumer
            // is registered. handleEvent reads and later sets a boolean field through its own
            // resolveField call.
            ArgPacker.resolveField(4957710024876492108L, key).setBoolean(this, false);
            // The check runs first, before grouping or lookup. Its arguments (List, long) match
            // checkContains, which throws IllegalStateException when the list fails a check, so a
            // bad list stops construction before anything is registered.
            Object[] checkArgs = ArgPacker.packArgs(entryList, checkKey);
            Method checkMethod = ArgPacker.resolveMethod(4957635810311887300L, key);
            try {
                checkMethod.invoke(this, checkArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The arguments (long, List) match groupByType. The returned Map is stored in entries
            // before the ClientSession lookup and the link step run.
            Object[] groupArgs = ArgPacker.packArgs(groupKey, entryList);
            Method groupMethod = ArgPacker.resolveMethod(4957841593205834832L, key);
            Map grouped;
            try {
                grouped = (Map) groupMethod.invoke(this, groupArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            entries = grouped;
            // The arguments (List, long, Class) match findFirstOfType. That method finds the first
            // entry whose runtime class is ClientSession or a subclass and wraps it through a
            // static factory whose result is cast to Optional.
            Object[] findArgs = ArgPacker.packArgs(entryList, findKey, ClientSession.class);
            Method findMethod = ArgPacker.resolveMethod(4957825973875702571L, key);
            Object found;
            try {
                found = findMethod.invoke(this, findArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The supplier is passed to a method invoked on the lookup result. When called, it
            // builds an IllegalStateException whose text is two table strings around
            // String.valueOf(id). messageKey is narrowed with (int), so only its low 32 bits reach
            // decodeString.
            Object[] orElseArgs = ArgPacker.packArgs((Supplier<IllegalStateException>) () -> {
                long messageKey = 15512463588474L;
                String idText = String.valueOf(id);
                return new IllegalStateException(decodeString(958252770 + 17593, 958252770 + 16285, (int) messageKey) + idText
                        + decodeString(958252770 + 17591, 958252770 + 15361, (int) messageKey));
            });
            Method orElseMethod = ArgPacker.resolveMethod(4957473499693062298L, key);
            Object handlerEntry;
            try {
                handlerEntry = orElseMethod.invoke(found, orElseArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The invoked method's result is cast to ClientSession. A result of another type fails
            // here with ClassCastException, before the link step and any registration.
            this.handler = (ClientSession) handlerEntry;
            // The arguments (ClientId2, long, SessionLock) match linkEntry. linkEntry registers a
            // resolver and node lists, and it wires action groups only when the lock's owner id is
            // this same id.
            Object[] linkArgs = ArgPacker.packArgs(id, linkKey, lock);
            Method linkMethod = ArgPacker.resolveMethod(4957400502488826509L, key);
            try {
                linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // Registers on this object a Consumer of Bindable, tagged by a static field value and
            // listenerKey. Each entry the consumer receives is forwarded, with a derived key, to a
            // method on this object whose (long, Bindable) arguments match handleEvent.
            Object[] listenerArgs = ArgPacker.packArgs(ArgPacker.resolveField(4957571701099589215L, key).get(null), listenerKey, (Consumer<Bindable>) entry -> {
                try {
                    // The lambda uses its own fixed key, so the handles it resolves do not depend
                    // on the key given to the constructor. XOR with the constant yields the long
                    // passed as the first argument.
                    long eventKey = 8950750355054L;
                    Object[] eventArgs = ArgPacker.packArgs(eventKey ^ 0x770f310f887aL, entry);
                    Method eventMethod = ArgPacker.resolveMethod(-7136436897296468388L, eventKey);
                    try {
                        eventMethod.invoke(this, eventArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    // Consumer.accept cannot declare checked exceptions, so any failure inside the
                    // lambda leaves unchecked through rethrowUnchecked.
                    throw rethrowUnchecked(thrown);
                }
            });
            Method listenerMethod = ArgPacker.resolveMethod(4904863244868678512L, key);
            try {
                listenerMethod.invoke(this, listenerArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The entry list is walked through an Iterator obtained and advanced by reflection.
            // The no-argument methods whose results are cast to Iterator and Boolean, and the one
            // that yields each element, are resolved again on every pass.
            Object[] iteratorArgs = ArgPacker.noArgs();
            Method iteratorMethod = ArgPacker.resolveMethod(5120522721454068912L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(entryList, iteratorArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // With an empty list the first check already reports no element, so the loop ends
            // without binding anything.
            while (true) {
                Object[] hasNextArgs = ArgPacker.noArgs();
                Method hasNextMethod = ArgPacker.resolveMethod(5119659471450917969L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArgs = ArgPacker.noArgs();
                Method nextMethod = ArgPacker.resolveMethod(5120392618304000895L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                // Each element is cast to Bindable. An element of another type fails here with
                // ClassCastException, and the outer catch rethrows it.
                final Bindable entry = (Bindable) next;
                try {
                    // Gives the entry a Consumer of EventHandler, tagged by a static field value
                    // and entryListenerKey. Each handler the entry later delivers is forwarded to
                    // a method on this object, together with another static field value and a key
                    // fixed inside the lambda.
                    Object[] bindArgs = ArgPacker.packArgs(ArgPacker.resolveField(4917027347510184388L, key).get(null), entryListenerKey, (Consumer<EventHandler>) eventHandler -> {
                        try {
                            long eventKey = 116176864867173L;
                            Object[] eventArgs = ArgPacker.packArgs(ArgPacker.resolveField(-1080629703813989128L, eventKey).get(null), eventHandler, eventKey ^ 0x351b5a4dfebcL);
                            Method eventMethod = ArgPacker.resolveMethod(-1056681108221775523L, eventKey);
                            try {
                                eventMethod.invoke(this, eventArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrowUnchecked(thrown);
                        }
                    });
                    Method bindMethod = ArgPacker.resolveMethod(4917377136250943771L, key);
                    try {
                        bindMethod.invoke(entry, bindArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    // Exit rules, traced. With a nonzero primary flag, every entry is bound and
                    // the loop ends when the iterator is exhausted. With a zero flag only the
                    // first entry is bound. The constructor then returns at once if keyLow is
                    // non-negative, skipping the target registration after the loop. If keyLow is
                    // negative, the loop is left and that registration still runs.
                    int state = flag;
                    if (keyLow >= 0) {
                        if (state == 0) {
                            return;
                        }
                        state = flag;
                    }
                    if (state != 0) {
                        continue;
                    }
                } catch (IllegalStateException exception) {
                    // unwrap returns the same instance, so an IllegalStateException raised while
                    // binding is rethrown unchanged and reaches the outer catch.
                    throw unwrap(exception);
                }
                // Reached only when the flag is zero and keyLow is negative. The loop stops after
                // one entry and control goes on to the target registration.
                break;
            }
            // Registers a Consumer of ActionTarget. Each target is passed to every entry of the
            // list in order, with a static field value and a key fixed inside the lambda. The
            // lambda holds the entryList reference, so later changes to that list change which
            // entries receive targets.
            Object[] targetArgs = ArgPacker.packArgs(ArgPacker.resolveField(4917723721807136222L, key).get(null), listenerKey, (Consumer<ActionTarget>) target -> entryList.forEach((Consumer<Bindable>) listEntry -> {
                try {
                    long targetKey = 53927551116351L;
                    Object[] applyArgs = ArgPacker.packArgs(ArgPacker.resolveField(2763244629565499320L, targetKey).get(null), target, targetKey ^ 0x6db92e0829e6L);
                    Method applyMethod = ArgPacker.resolveMethod(2762890105174313172L, targetKey);
                    try {
                        applyMethod.invoke(listEntry, applyArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }));
            // The handle and key equal those of the listener registration above. The two
            // registrations differ in the static field value passed first and in the consumer
            // type.
            Method targetMethod = ArgPacker.resolveMethod(4904863244868678512L, key);
            try {
                targetMethod.invoke(this, targetArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Tests the list against three conditions and throws IllegalStateException naming the id at
     * the first failure. With a nonzero primary flag and a non-negative key, the order is: the
     * boolean from a no-argument method on the list must be false, then the list must hold a
     * ClientSession, then a LicenseView. Example: [ClientSession, LicenseView] with that boolean
     * false passes all three. [ClientSession] alone passes two and fails the last.
     */
    private void checkContains(@NotNull final List<Bindable> entryList, long key) {
        try {
            long idKey = key ^ 0x798f771b2e12L;
            int flag = FlowGuard.primary();
            Object idValue;
            // The labelled block lets a zero flag skip both the null report and the id lookup.
            // With a nonzero flag, a null list is reported through a static method with code 4
            // before the id is fetched.
            resolve: {
                idValue = entryList;
                if (flag == 0) {
                    break resolve;
                }
                if (idValue == null) {
                    Object[] reportArgs = ArgPacker.packArgs(4);
                    Method reportMethod = ArgPacker.resolveMethod(-5882694353692892607L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                // The id shown in messages comes from a method on this object, called with a
                // static field value and idKey. It is read before any test so that every message
                // can include it.
                Object[] idArgs = ArgPacker.packArgs(ArgPacker.resolveField(-5859078241250528690L, key).get(null), idKey);
                Method idMethod = ArgPacker.resolveMethod(-5871223946736133453L, key);
                try {
                    idValue = idMethod.invoke(this, idArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            ClientId2 id = (ClientId2) idValue;
            Object[] emptyArgs = ArgPacker.noArgs();
            Method emptyMethod = ArgPacker.resolveMethod(-5956400405840524849L, key);
            boolean result;
            try {
                // The list is asked for a boolean through a no-argument method resolved from a
                // handle. This value is the starting result for the tests below.
                result = (Boolean) emptyMethod.invoke(entryList, emptyArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // A negative key skips this block, so the raw boolean reaches the next block
            // unchanged. With a nonzero flag, a list for which that boolean is false then throws
            // there.
            if (key >= 0L && flag != 0) {
                if (result) {
                    String idText = String.valueOf(id);
                    throw new IllegalStateException(decodeString(893242050 + 20589, -893242050 - 28376, (int) key)
                            + idText + decodeString(893242050 + 20588, -893242050 - 30699, (int) key));
                }
                // ContainerUtil.exists tests with instanceof, so subclasses of ClientSession count
                // too. The answer replaces the earlier boolean.
                result = ContainerUtil.exists(entryList, element -> element instanceof ClientSession);
            }
            if (flag != 0) {
                if (!result) {
                    String idText = String.valueOf(id);
                    throw new IllegalStateException(decodeString(893242050 + 20587, -893242050 - 29929, (int) key) + idText
                            + decodeString(893242050 + 20586, -893242050 + -(char) -27795, (int) key));
                }
                // Same instanceof test for LicenseView. Its answer is what the final check below
                // sees.
                result = ContainerUtil.exists(entryList, element -> element instanceof LicenseView);
            }
            // Runs for every flag value. With a zero flag neither middle block runs, so this tests
            // the boolean from the list directly.
            if (!result) {
                String idText = String.valueOf(id);
                throw new IllegalStateException(decodeString(893242050 + 20585, 893242050 + 19469, (int) key) + idText
                        + decodeString(893242050 + 20584, -893242050 - 19768, (int) key));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Registers a resolver and node lists on this object. Then, only when the lock reports this
     * same id as owner (compared by reference), it wires each action group to its entry in both
     * directions. A null id is reported with code 5, and for a positive key a null lock is
     * reported with code 6. Both reports go through a static method resolved from one handle.
     */
    private void linkEntry(@NotNull final ClientId2 id, @NotNull long key, @NotNull final SessionLock lock) {
        try {
            // Sub-keys are derived as in the constructor. ownerKey is split into short, char and
            // int because the owner call takes three parts. entryKey and handlerKey use the same
            // constant and so are equal.
            long resolverKey = key ^ 0x458732f7bdf6L;
            long registerKey = key ^ 0x7cf814e1f3c5L;
            long ownerKey = key ^ 0x34b799911a6bL;
            int ownerHigh = (int) (ownerKey >>> 48);
            int ownerMiddle = (int) (ownerKey << 16 >>> 48);
            int ownerLow = (int) (ownerKey << 32 >>> 32);
            long nameKey = key ^ 0x1e523def51cbL;
            long actionKey = key ^ 0x7ac51cc3bdc5L;
            long groupsKey = key ^ 0x3fab1dbd7733L;
            long entryKey = key ^ 0xb2d4cc4f749L;
            long handlerKey = key ^ 0xb2d4cc4f749L;
            // The primary flag decides whether the group loop below goes past its first element.
            int flag = FlowGuard.primary();
            if (id == null) {
                Object[] reportArgs = ArgPacker.packArgs(5);
                Method reportMethod = ArgPacker.resolveMethod(-249360676347236201L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            // Only a positive key registers the resolver and tests the lock for null. A key of
            // zero or less goes straight to node registration.
            if (key > 0L) {
                if (lock == null) {
                    Object[] reportArgs = ArgPacker.packArgs(6);
                    Method reportMethod = ArgPacker.resolveMethod(-249360676347236201L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                // Packs three static field values, a BiFunction and resolverKey, and hands them to
                // a method on this object. The function maps an (EventSource, ActionNode) pair to
                // a Bindable.
                Object[] resolverArgs = ArgPacker.pack(ArgPacker.resolveField(-249523710989806054L, key).get(null), ArgPacker.resolveField(-255602195553104317L, key).get(null),
                        ArgPacker.resolveField(-249282208962369873L, key).get(null),
                        (BiFunction<EventSource, ActionNode, Bindable>) (eventSource, actionNode) -> {
                    try {
                        // The event source is queried with a three-part key derived from this
                        // fixed value. With a zero flag, that raw answer is returned. With a
                        // nonzero flag, a non-null answer returns an instance field cast to
                        // ClientSession, and a null answer falls back to a map-valued instance
                        // field queried with the action node. Example: nonzero flag and a null
                        // answer give the map method's result for that node.
                        long lookupKey = 63645508668197L;
                        long sourceKey = lookupKey ^ 0x26b20462cd49L;
                        int sourceHigh = (int) (sourceKey >>> 48);
                        int sourceMiddle = (int) (sourceKey << 16 >>> 48);
                        int sourceLow = (int) (sourceKey << 32 >>> 32);
                        int lookupFlag = FlowGuard.primary();
                        Object[] sourceArgs = ArgPacker.packArgs((short) sourceHigh, (char) sourceMiddle, sourceLow);
                        Method sourceMethod = ArgPacker.resolveMethod(-8550907013701035985L, lookupKey);
                        Object resolved;
                        try {
                            resolved = sourceMethod.invoke(eventSource, sourceArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        if (lookupFlag == 0) {
                            return (Bindable) resolved;
                        }
                        if (resolved != null) {
                            // The cast fails with ClassCastException if the field holds anything
                            // other than a ClientSession.
                            return (ClientSession) ArgPacker.resolveField(-8524645006997224788L, lookupKey).get(this);
                        }
                        Object entryMap = ArgPacker.resolveField(-8524198235219790031L, lookupKey).get(this);
                        Object[] getArgs = ArgPacker.packArgs(actionNode);
                        Method getMethod = ArgPacker.resolveMethod(-8483017760520965032L, lookupKey);
                        try {
                            resolved = getMethod.invoke(entryMap, getArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        return (Bindable) resolved;
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                }, resolverKey);
                Method resolverMethod = ArgPacker.resolveMethod(-249417229155127528L, key);
                try {
                    resolverMethod.invoke(this, resolverArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            // The key set of an instance map is copied into a new ArrayList, so later changes to
            // the map do not alter the list passed on. It goes, with a static field value and
            // registerKey, to a method on this object.
            Object nodes = ArgPacker.resolveField(-249183040250877165L, key).get(null);
            Object entryMap = ArgPacker.resolveField(-249123538823871992L, key).get(this);
            Object[] keySetArgs = ArgPacker.noArgs();
            Method keySetMethod = ArgPacker.resolveMethod(-22444753111308763L, key);
            Set keys;
            try {
                keys = (Set) keySetMethod.invoke(entryMap, keySetArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] registerArgs = ArgPacker.packArgs(nodes, new ArrayList(keys), registerKey);
            Method registerMethod = ArgPacker.resolveMethod(-275665422999667676L, key);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The same method handle is called a second time with two static field values in place
            // of the key-set copy. Both calls share registerKey.
            Object[] extraArgs = ArgPacker.packArgs(ArgPacker.resolveField(-249282208962369873L, key).get(null),
                    ArgPacker.resolveField(-28597485510538851L, key).get(null), registerKey);
            Method extraMethod = ArgPacker.resolveMethod(-275665422999667676L, key);
            try {
                extraMethod.invoke(this, extraArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The lock is asked for a ClientId2 with the three-part owner key.
            Object[] ownerArgs = ArgPacker.packArgs((short) ownerHigh, (char) ownerMiddle, ownerLow);
            Method ownerMethod = ArgPacker.resolveMethod(-287405047141100235L, key);
            ClientId2 ownerId;
            try {
                ownerId = (ClientId2) ownerMethod.invoke(lock, ownerArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // This is a reference comparison. An equal but distinct ClientId2 instance does not
            // match, and the method then ends after the registrations above.
            if (id == ownerId) {
                // With a matching owner, a String is read from the lock with nameKey.
                Object[] nameArgs = ArgPacker.packArgs(nameKey);
                Method nameMethod = ArgPacker.resolveMethod(-271243086973572440L, key);
                String name;
                try {
                    name = (String) nameMethod.invoke(lock, nameArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                Object groups;
                // For a non-negative key, a non-null name is first registered on this object with
                // actionKey, a static field value and an empty ClientAction array. The groups to
                // walk are then fetched from this object with groupsKey. A null name skips only
                // that registration.
                collect: {
                    groups = name;
                    if (key < 0L) {
                        break collect;
                    }
                    if (groups != null) {
                        Object[] actionArgs = ArgPacker.packArgs(actionKey,
                                ArgPacker.resolveField(-247666088338799212L, key).get(null), name, new ClientAction[0]);
                        Method actionMethod = ArgPacker.resolveMethod(-257860759573007423L, key);
                        try {
                            actionMethod.invoke(this, actionArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    }
                    Object[] groupsArgs = ArgPacker.packArgs(groupsKey);
                    Method groupsMethod = ArgPacker.resolveMethod(-249074961375808427L, key);
                    try {
                        groups = groupsMethod.invoke(this, groupsArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                // The groups are walked by reflection, and the method returns from inside the loop
                // once the iterator reports no more elements.
                Object[] iteratorArgs = ArgPacker.noArgs();
                Method iteratorMethod = ArgPacker.resolveMethod(-51062441124188939L, key);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(groups, iteratorArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                // The do-while tests the primary flag at the bottom. A nonzero flag wires every
                // group, while a zero flag wires only the first and then leaves the method. An
                // exhausted iterator returns before any wiring.
                do {
                    Object[] hasNextArgs = ArgPacker.noArgs();
                    Method hasNextMethod = ArgPacker.resolveMethod(-51235481367579628L, key);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    if (!hasNext) {
                        return;
                    }
                    Object[] nextArgs = ArgPacker.noArgs();
                    Method nextMethod = ArgPacker.resolveMethod(-51194056101762246L, key);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    // Each element is cast to Bindable and then wired in two directions.
                    final Bindable entry = (Bindable) next;
                    // First direction: this object gets a Consumer of ActionGroup that passes each
                    // group to the entry, with a static field value and a key fixed inside the
                    // lambda.
                    Object[] entryArgs = ArgPacker.packArgs(ArgPacker.resolveField(-247666088338799212L, key).get(null), entryKey, (Consumer<ActionGroup>) group -> {
                        try {
                            long groupKey = 1687971525262L;
                            Object[] bindArgs = ArgPacker.packArgs(ArgPacker.resolveField(8071080290303887622L, groupKey).get(null), group, groupKey ^ 0x5d3bd07e7f57L);
                            Method bindMethod = ArgPacker.resolveMethod(8135455220737842789L, groupKey);
                            try {
                                bindMethod.invoke(entry, bindArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrowUnchecked(thrown);
                        }
                    });
                    Method entryMethod = ArgPacker.resolveMethod(-264369248497841355L, key);
                    try {
                        entryMethod.invoke(this, entryArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                    // Second direction: the entry gets a Consumer of ActionGroup that passes each
                    // group back to a method on this object, again with a static field value and a
                    // fixed key.
                    Object[] handlerArgs = ArgPacker.packArgs(ArgPacker.resolveField(-247666088338799212L, key).get(null), handlerKey, (Consumer<ActionGroup>) group -> {
                        try {
                            long groupKey = 127640583370720L;
                            Object[] listenArgs = ArgPacker.packArgs(ArgPacker.resolveField(8461218465186335848L, groupKey).get(null), group, groupKey ^ 0x28a4712e7a39L);
                            Method listenMethod = ArgPacker.resolveMethod(8489557556726904280L, groupKey);
                            try {
                                listenMethod.invoke(this, listenArgs);
                            } catch (InvocationTargetException exception) {
                                throw exception.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw rethrowUnchecked(thrown);
                        }
                    });
                    Method handlerMethod = ArgPacker.resolveMethod(-253504773760302754L, key);
                    try {
                        handlerMethod.invoke(entry, handlerArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } while (flag != 0);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds a new list that holds one instance field value followed by every value of an instance
     * map. Example: a map of 3 values gives capacity 4 and a 4-element list with the field value
     * first. A new ArrayList is made on each call, so changing the result does not change the map.
     */
    @NotNull
    private List<Bindable> createList(long key) {
        try {
            Object entryMap = ArgPacker.resolveField(-8378435984030010053L, key).get(this);
            Object[] sizeArgs = ArgPacker.noArgs();
            Method sizeMethod = ArgPacker.resolveMethod(-8577437170483736596L, key);
            int size;
            try {
                size = (Integer) sizeMethod.invoke(entryMap, sizeArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The capacity leaves room for the map's values plus the extra element added first, so
            // filling the list needs no growth.
            ArrayList list = new ArrayList<>(size + 1);
            try {
                Object[] addArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8378869542337412954L, key).get(this));
                Method addMethod = ArgPacker.resolveMethod(-8426536609747499259L, key);
                try {
                    addMethod.invoke(list, addArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                // The map field is read again rather than reusing the earlier reference, so the
                // values come from whatever map the field holds at this point.
                Object currentMap = ArgPacker.resolveField(-8378435984030010053L, key).get(this);
                Object[] valuesArgs = ArgPacker.noArgs();
                Method valuesMethod = ArgPacker.resolveMethod(-8624643614851927034L, key);
                Object values;
                try {
                    values = valuesMethod.invoke(currentMap, valuesArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                Object[] addAllArgs = ArgPacker.packArgs(values);
                Method addAllMethod = ArgPacker.resolveMethod(-8378675774979004447L, key);
                try {
                    addAllMethod.invoke(list, addAllArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                if (key >= 0L && list == null) {
                    Object[] reportArgs = ArgPacker.packArgs(7);
                    Method reportMethod = ArgPacker.resolveMethod(-8378621229755381852L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException exception) {
                throw unwrap(exception);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Looks up the current id through a method on this object. With a zero primary flag or a null
     * id it does nothing more. Otherwise it passes a static node value, the result of a method
     * called with that id, and updateKey to an update method on this object.
     */
    @Override
    public void onUpdate(long key) {
        try {
            long idKey = key ^ 0x4d791ef8507bL;
            long updateKey = key ^ 0x276071addf7aL;
            int flag = FlowGuard.primary();
            Object[] idArgs = ArgPacker.packArgs(ArgPacker.resolveField(-3397566144521319385L, key).get(null), idKey);
            Method idMethod = ArgPacker.resolveMethod(-3392323108745124646L, key);
            Object idValue;
            try {
                idValue = idMethod.invoke(this, idArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            final ClientId2 id = (ClientId2) idValue;
            // Both early returns leave no effect beyond the id lookup.
            if (flag == 0) {
                return;
            }
            if (id == null) {
                return;
            }
            // The node is a static field value, read only once the id is known to be non-null.
            Object node = ArgPacker.resolveField(-3401149347814743300L, key).get(null);
            Object[] entriesArgs = ArgPacker.packArgs(id);
            Method entriesMethod = ArgPacker.resolveMethod(-3442057591455766048L, key);
            Object found;
            try {
                found = entriesMethod.invoke(this, entriesArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] updateArgs = ArgPacker.packArgs(node, found, updateKey);
            Method updateMethod = ArgPacker.resolveMethod(-3417114625664937829L, key);
            try {
                updateMethod.invoke(this, updateArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Applies a LicenseView entry once several checks pass: its kind matches a fixed EntryKind, it
     * passes isReady, and the list taken from its source is reported empty. After a successful
     * apply, the boolean instance field read at the start is set to true. Every failed check
     * returns without any change.
     */
    private void handleEvent(long key, final Bindable entry) {
        try {
            // readyKey and itemsKey are split into three parts because the calls that take them
            // accept a short, a char and an int.
            long kindKey = key ^ 0x49808e9e94ccL;
            long readyKey = key ^ 0x7b0c3b0ecf36L;
            int readyHigh = (int) (readyKey >>> 48);
            int readyMiddle = (int) (readyKey << 16 >>> 48);
            int readyLow = (int) (readyKey << 32 >>> 32);
            long busyKey = key ^ 0x590ce68dbfd9L;
            long itemsKey = key ^ 0x607ba8c95078L;
            int itemsHigh = (int) (itemsKey >>> 48);
            int itemsMiddle = (int) (itemsKey << 16 >>> 48);
            int itemsLow = (int) (itemsKey << 32 >>> 32);
            long applyKey = key ^ 0x64b40ed24778L;
            // FlowGuard.secondary() is read once. A zero mode runs every check below. With a
            // nonzero mode, the stored boolean must already be true to go on, and the view itself
            // is used as both the source and the list that is tested.
            int mode = FlowGuard.secondary();
            // The boolean instance field is a done marker. With a zero mode, a true value returns
            // at once.
            boolean accepted = ArgPacker.resolveField(1477280536622355713L, key).getBoolean(this);
            if (mode == 0) {
                if (accepted) {
                    return;
                }
                accepted = entry instanceof LicenseView;
            }
            if (!accepted) {
                return;
            }
            final LicenseView view = (LicenseView) entry;
            Object[] kindArgs = ArgPacker.packArgs(ArgPacker.resolveField(1468458482552493713L, key).get(null), kindKey);
            Method kindMethod = ArgPacker.resolveMethod(1472886978083605572L, key);
            Object kind;
            try {
                kind = kindMethod.invoke(entry, kindArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // The kind is compared by identity with a static EntryKind field, and any other kind
            // returns.
            if (kind != (EntryKind) ArgPacker.resolveField(1469997970327628571L, key).get(null)) {
                return;
            }
            Object sourceValue = view;
            if (mode == 0) {
                // The arguments (Object, short, char, int) match isReady, which is called
                // statically with the view.
                Object[] readyArgs = ArgPacker.packArgs(sourceValue, (short) readyHigh, (char) readyMiddle, readyLow);
                Method readyMethod = ArgPacker.resolveMethod(1478244801134603786L, key);
                boolean ready;
                try {
                    ready = (Boolean) readyMethod.invoke(null, readyArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                if (!ready) {
                    return;
                }
                // The source is fetched from the entry with the same method handle as the kind,
                // told apart only by the static field value passed first.
                Object[] sourceArgs = ArgPacker.packArgs(ArgPacker.resolveField(1468681767137400038L, key).get(null), kindKey);
                Method sourceMethod = ArgPacker.resolveMethod(1472886978083605572L, key);
                try {
                    sourceValue = sourceMethod.invoke(entry, sourceArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            final EventSource source = (EventSource) sourceValue;
            // Applies the view once when the source has no items
            complete: {
                // Trace for zero mode and a positive key: the source is asked a busy question, and
                // a busy source returns. The item list is then fetched, and since it is non-null
                // it is fetched again before the emptiness test. With a key of zero or less the
                // first fetch is skipped, so items still refers to the source and the next block's
                // fetch supplies the list.
                Object items = source;
                int state = mode;
                if (key > 0L) {
                    if (state == 0) {
                        Object[] busyArgs = ArgPacker.packArgs(busyKey);
                        Method busyMethod = ArgPacker.resolveMethod(1469723513215452349L, key);
                        boolean busy;
                        try {
                            busy = (Boolean) busyMethod.invoke(items, busyArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                        if (busy) {
                            return;
                        }
                        Object[] itemsArgs = ArgPacker.packArgs((short) itemsHigh, (char) itemsMiddle, itemsLow);
                        Method itemsMethod = ArgPacker.resolveMethod(1469393564921201950L, key);
                        try {
                            items = itemsMethod.invoke(source, itemsArgs);
                        } catch (InvocationTargetException exception) {
                            throw exception.getTargetException();
                        }
                    }
                }
                if (state == 0) {
                    // A null items value leaves the labelled block and goes straight to apply,
                    // skipping the emptiness test.
                    if (items == null) {
                        break complete;
                    }
                    Object[] itemsArgs = ArgPacker.packArgs((short) itemsHigh, (char) itemsMiddle, itemsLow);
                    Method itemsMethod = ArgPacker.resolveMethod(1469393564921201950L, key);
                    try {
                        items = itemsMethod.invoke(source, itemsArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                List list = (List) items;
                Object[] emptyArgs = ArgPacker.noArgs();
                Method emptyMethod = ArgPacker.resolveMethod(1695795940623364881L, key);
                boolean empty;
                try {
                    empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                // A non-empty list means the view is not applied and the flag keeps its value.
                if (!empty) {
                    return;
                }
            }
            // The apply call comes before the flag is set, so if it throws, the flag is not set
            // and a later event can try again.
            Object[] applyArgs = ArgPacker.packArgs(applyKey);
            Method applyMethod = ArgPacker.resolveMethod(1481886124300945797L, key);
            try {
                applyMethod.invoke(view, applyArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            // Marks the work as done. With a zero mode, every later call then returns at the first
            // check.
            ArgPacker.resolveField(1477280536622355713L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reports whether an OptionOwner's event source is present, not busy, and in the one
     * EntryState held by a static field, compared by identity. The three key parts are rejoined
     * into one 64-bit key as in the constructor. With a zero mode, a null owner is reported with
     * code 8 before its source is fetched. With a nonzero mode no call is made, and the owner
     * itself is compared with the constant.
     */
    private static boolean isReady(@NotNull final OptionOwner owner, short keyHigh, char keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long sourceKey = key ^ 0x328cb5905bfaL;
            long busyKey = key ^ 0x2200dd8370efL;
            long stateKey = key ^ 0x1b7793c79f4eL;
            int stateHigh = (int) (stateKey >>> 48);
            int stateMiddle = (int) (stateKey << 16 >>> 48);
            int stateLow = (int) (stateKey << 32 >>> 32);
            int mode = FlowGuard.secondary();
            Object sourceValue;
            resolve: {
                sourceValue = owner;
                if (mode != 0) {
                    break resolve;
                }
                if (sourceValue == null) {
                    Object[] reportArgs = ArgPacker.packArgs(8);
                    Method reportMethod = ArgPacker.resolveMethod(-2615408699975723095L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                }
                Object[] sourceArgs = ArgPacker.packArgs(ArgPacker.resolveField(-2640195371745839528L, key).get(null), sourceKey);
                Method sourceMethod = ArgPacker.resolveMethod(-2646210117490048142L, key);
                try {
                    sourceValue = sourceMethod.invoke(owner, sourceArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            final EventSource source = (EventSource) sourceValue;
            Object value;
            check: {
                value = source;
                int current = mode;
                // char is unsigned, so this test holds for every keyMiddle and the block always
                // runs.
                if (keyMiddle >= '\0') {
                    if (current == 0) {
                        if (value == null) {
                            return false;
                        }
                        value = source;
                    }
                    // A negative keyHigh skips the busy and state queries, so the source itself,
                    // not its state, is compared with the constant.
                    if (keyHigh < 0) {
                        break check;
                    }
                    current = mode;
                }
                if (current != 0) {
                    break check;
                }
                // Example for zero mode and a keyHigh of zero or more: a non-null source that is
                // not busy is asked for its state with the three-part state key. The method
                // returns true only if that state is the same object as the static EntryState
                // value.
                Object[] busyArgs = ArgPacker.packArgs(busyKey);
                Method busyMethod = ArgPacker.resolveMethod(-2642492906808423541L, key);
                boolean busy;
                try {
                    busy = (Boolean) busyMethod.invoke(value, busyArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
                if (busy) {
                    return false;
                }
                Object[] stateArgs = ArgPacker.packArgs((short) stateHigh, (char) stateMiddle, stateLow);
                Method stateMethod = ArgPacker.resolveMethod(-2642998741965911512L, key);
                try {
                    value = stateMethod.invoke(source, stateArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            return value == (EntryState) ArgPacker.resolveField(-2637121992188466623L, key).get(null);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Fills a new LinkedHashMap from three lookups in turn: the first FeedbackItem, the first
     * LicenseView and the first CollabSession in the list. Each lookup result gets a consumer that
     * puts the item under a key read from a static field inside that consumer, and the map keeps
     * that insertion order. A null list is reported with code 9 through a static method.
     */
    private Map<ActionNode, Bindable> groupByType(@NotNull long key, @NotNull List<Bindable> entryList) {
        try {
            long findKey = key ^ 0x46bb256b88a3L;
            if (entryList == null) {
                Object[] reportArgs = ArgPacker.packArgs(9);
                Method reportMethod = ArgPacker.resolveMethod(-7495571467099481113L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                }
            }
            // The map is created here and reached only through the three consumers that capture
            // it, then returned as it is.
            final LinkedHashMap<ActionNode, Bindable> grouped = new LinkedHashMap<>();
            // findKey is shared by the three lookups. Each lookup passes a Class, matching the
            // arguments of findFirstOfType.
            Object[] feedbackArgs = ArgPacker.packArgs(entryList, findKey, FeedbackItem.class);
            Method feedbackMethod = ArgPacker.resolveMethod(-7496069538278070242L, key);
            Object feedback;
            try {
                feedback = feedbackMethod.invoke(this, feedbackArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] feedbackPutArgs = ArgPacker.packArgs((Consumer<Bindable>) item -> {
                try {
                    long putKey = 23694450415028L;
                    Object[] putArgs = ArgPacker.packArgs(ArgPacker.resolveField(-3160803015741182220L, putKey).get(null), item);
                    Method putMethod = ArgPacker.resolveMethod(-3106665108045627709L, putKey);
                    try {
                        putMethod.invoke(grouped, putArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            Method feedbackPutMethod = ArgPacker.resolveMethod(-7549257527956518747L, key);
            try {
                feedbackPutMethod.invoke(feedback, feedbackPutArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] licenseArgs = ArgPacker.packArgs(entryList, findKey, LicenseView.class);
            Method licenseMethod = ArgPacker.resolveMethod(-7496069538278070242L, key);
            Object license;
            try {
                license = licenseMethod.invoke(this, licenseArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] licensePutArgs = ArgPacker.packArgs((Consumer<Bindable>) item -> {
                try {
                    long putKey = 24886673384443L;
                    Object[] putArgs = ArgPacker.packArgs(ArgPacker.resolveField(-6738141138561952646L, putKey).get(null), item);
                    Method putMethod = ArgPacker.resolveMethod(-6724459570719520628L, putKey);
                    try {
                        putMethod.invoke(grouped, putArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            Method licensePutMethod = ArgPacker.resolveMethod(-7549257527956518747L, key);
            try {
                licensePutMethod.invoke(license, licensePutArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] collabArgs = ArgPacker.packArgs(entryList, findKey, CollabSession.class);
            Method collabMethod = ArgPacker.resolveMethod(-7496069538278070242L, key);
            Object collab;
            try {
                collab = collabMethod.invoke(this, collabArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            Object[] collabPutArgs = ArgPacker.packArgs((Consumer<Bindable>) item -> {
                try {
                    long putKey = 89710135361477L;
                    Object[] putArgs = ArgPacker.packArgs(ArgPacker.resolveField(4470886534559404553L, putKey).get(null), item);
                    Method putMethod = ArgPacker.resolveMethod(4509137389781390514L, putKey);
                    try {
                        putMethod.invoke(grouped, putArgs);
                    } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            Method collabPutMethod = ArgPacker.resolveMethod(-7549257527956518747L, key);
            try {
                collabPutMethod.invoke(collab, collabPutArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
            return grouped;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Finds, with ContainerUtil.find, the first entry whose runtime class is cls or a subtype
     * (isAssignableFrom on getClass()); find yields null when nothing matches. That single value
     * goes to a static method resolved from a handle, whose result is cast to Optional. A null
     * element in the list throws NullPointerException at getClass().
     */
    private <T> Optional<T> findFirstOfType(List<Bindable> entryList, long key, Class<T> cls) {
        try {
            Object[] ofNullableArgs = ArgPacker.packArgs(ContainerUtil.find(entryList, element -> cls.isAssignableFrom(element.getClass())));
            Method ofNullableMethod = ArgPacker.resolveMethod(2276690249152172247L, key);
            try {
                return (Optional<T>) ofNullableMethod.invoke(null, ofNullableArgs);
            } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds a message with String.format and then throws: IllegalStateException for code 7 and
     * IllegalArgumentException for every other code. In this class, the constructor calls it
     * directly with codes 0 to 3.
     */
    private static void failWithMessage(int code) {
        long key = 135321521056511L;
        // With a zero secondary mode, the argument array has length 2 for code 7 and 3 otherwise,
        // and each switch below breaks after its matching case. With a nonzero mode, the length is
        // the code itself and the cases fall through.
        int mode = FlowGuard.secondary();
        String format;
        // Code 7 takes its own format, and every other code shares one.
        switch (code) {
            case 7:
                format = decodeString(13500210 + (char) -8736, 13500210 + (char) -5249, (int) key);
                break;
            default:
                format = decodeString(13500210 + (char) -8725, -13500210 + -(char) -256, (int) key);
                break;
        }
        int size = code;
        if (mode == 0) {
            switch (code) {
                case 7:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] formatArgs = new Object[size];
        // First argument for a zero mode: codes 1 and 5 share one string, 2 and 6 another, and 3,
        // 4 and 9 a third. Codes 7 and 8 each have their own, and any other code, such as 0, takes
        // the default.
        if (mode == 0) {
            switch (code) {
                default:
                    formatArgs[0] = decodeString(13500210 + (char) -8735, -13500210 + -(char) -23371, (int) key);
                    if (mode == 0) {
                        break;
                    }
                case 1:
                case 5:
                    formatArgs[0] = decodeString(13500210 + (char) -8738, -13500210 + -(char) -15892, (int) key);
                    if (mode == 0) {
                        break;
                    }
                case 2:
                case 6:
                    formatArgs[0] = decodeString(13500210 + (char) -8737, 13500210 + (char) -29456, (int) key);
                    if (mode == 0) {
                        break;
                    }
                case 3:
                case 4:
                case 9:
                    formatArgs[0] = decodeString(13500210 + (char) -8732, 13500210 + (char) -28405, (int) key);
                    if (mode == 0) {
                        break;
                    }
                case 7:
                    formatArgs[0] = decodeString(13500210 + (char) -8731, -13500210 + -(char) -26987, (int) key);
                    if (mode == 0) {
                        break;
                    }
                case 8:
                    formatArgs[0] = decodeString(13500210 + (char) -8734, 13500210 + (char) -25279, (int) key);
            }
        }
        // Second argument: code 7 has its own string, and every other code takes the default.
        switch (code) {
            default:
                formatArgs[1] = decodeString(13500210 + (char) -8733, 13500210 + (char) -11106, (int) key);
                if (mode == 0) {
                    break;
                }
            case 7:
                formatArgs[1] = decodeString(13500210 + (char) -8744, -13500210 + -(char) -31203, (int) key);
        }
        // Third argument: code 7 writes nothing, matching its two-slot array. Code 4, the pair 5
        // and 6, code 8 and code 9 each have a string, and the rest take the default.
        switch (code) {
            default:
                formatArgs[2] = decodeString(13500210 + (char) -8743, -13500210 + -(char) -15951, (int) key);
                if (mode == 0) {
                    break;
                }
            case 4:
                formatArgs[2] = decodeString(13500210 + (char) -8746, -13500210 + -(char) -24009, (int) key);
                if (mode == 0) {
                    break;
                }
            case 5:
            case 6:
                formatArgs[2] = decodeString(13500210 + (char) -8745, -13500210 + -(char) -10184, (int) key);
                if (mode == 0) {
                    break;
                }
            case 7:
                if (mode == 0) {
                    break;
                }
            case 8:
                formatArgs[2] = decodeString(13500210 + (char) -8740, -13500210 + -(char) -28447, (int) key);
                if (mode == 0) {
                    break;
                }
            case 9:
                formatArgs[2] = decodeString(13500210 + (char) -8739, -13500210 + -(char) -8636, (int) key);
        }
        // Example: code 2 (a null lock in the constructor) uses the shared format, the first
        // argument for 2 and 6, the default second and the default third, then throws
        // IllegalArgumentException.
        String message = String.format(format, formatArgs);
        RuntimeException exception;
        switch (code) {
            case 7:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    /**
     * Returns its argument unchanged, so the catch blocks that call it rethrow the very
     * IllegalStateException they caught.
     */
    private static IllegalStateException unwrap(IllegalStateException exception) {
        return exception;
    }

    // Decodes one entry of the string table on first use and caches it
    private static String decodeString(int index, int seed, int key) {
        // The slot is the low 16 bits of index ^ key ^ 0xffffb7e5. Both tables hold 22 entries, so
        // callers must pass values that land in 0 to 21. A slot, once filled, returns its first
        // decoded string whatever seed later callers pass.
        int slot = (index ^ key ^ 0xffffb7e5) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first encoded character picks a shift from a 256-case table, and
            // the default covers 255.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 210;
                    break;
                case 1:
                    shift = 185;
                    break;
                case 2:
                    shift = 29;
                    break;
                case 3:
                    shift = 98;
                    break;
                case 4:
                    shift = 72;
                    break;
                case 5:
                    shift = 113;
                    break;
                case 6:
                    shift = 203;
                    break;
                case 7:
                    shift = 85;
                    break;
                case 8:
                    shift = 119;
                    break;
                case 9:
                    shift = 230;
                    break;
                case 10:
                    shift = 164;
                    break;
                case 11:
                    shift = 254;
                    break;
                case 12:
                    shift = 13;
                    break;
                case 13:
                    shift = 183;
                    break;
                case 14:
                    shift = 74;
                    break;
                case 15:
                    shift = 94;
                    break;
                case 16:
                    shift = 4;
                    break;
                case 17:
                    shift = 155;
                    break;
                case 18:
                    shift = 133;
                    break;
                case 19:
                    shift = 156;
                    break;
                case 20:
                    shift = 232;
                    break;
                case 21:
                    shift = 124;
                    break;
                case 22:
                    shift = 87;
                    break;
                case 23:
                    shift = 134;
                    break;
                case 24:
                    shift = 55;
                    break;
                case 25:
                    shift = 215;
                    break;
                case 26:
                    shift = 126;
                    break;
                case 27:
                    shift = 22;
                    break;
                case 28:
                    shift = 10;
                    break;
                case 29:
                    shift = 71;
                    break;
                case 30:
                    shift = 59;
                    break;
                case 31:
                    shift = 50;
                    break;
                case 32:
                    shift = 79;
                    break;
                case 33:
                    shift = 127;
                    break;
                case 34:
                    shift = 174;
                    break;
                case 35:
                    shift = 9;
                    break;
                case 36:
                    shift = 111;
                    break;
                case 37:
                    shift = 151;
                    break;
                case 38:
                    shift = 153;
                    break;
                case 39:
                    shift = 122;
                    break;
                case 40:
                    shift = 179;
                    break;
                case 41:
                    shift = 167;
                    break;
                case 42:
                    shift = 202;
                    break;
                case 43:
                    shift = 39;
                    break;
                case 44:
                    shift = 139;
                    break;
                case 45:
                    shift = 237;
                    break;
                case 46:
                    shift = 187;
                    break;
                case 47:
                    shift = 223;
                    break;
                case 48:
                    shift = 67;
                    break;
                case 49:
                    shift = 0;
                    break;
                case 50:
                    shift = 121;
                    break;
                case 51:
                    shift = 26;
                    break;
                case 52:
                    shift = 37;
                    break;
                case 53:
                    shift = 6;
                    break;
                case 54:
                    shift = 125;
                    break;
                case 55:
                    shift = 77;
                    break;
                case 56:
                    shift = 175;
                    break;
                case 57:
                    shift = 150;
                    break;
                case 58:
                    shift = 152;
                    break;
                case 59:
                    shift = 43;
                    break;
                case 60:
                    shift = 197;
                    break;
                case 61:
                    shift = 214;
                    break;
                case 62:
                    shift = 193;
                    break;
                case 63:
                    shift = 142;
                    break;
                case 64:
                    shift = 213;
                    break;
                case 65:
                    shift = 168;
                    break;
                case 66:
                    shift = 117;
                    break;
                case 67:
                    shift = 225;
                    break;
                case 68:
                    shift = 92;
                    break;
                case 69:
                    shift = 41;
                    break;
                case 70:
                    shift = 247;
                    break;
                case 71:
                    shift = 188;
                    break;
                case 72:
                    shift = 252;
                    break;
                case 73:
                    shift = 86;
                    break;
                case 74:
                    shift = 240;
                    break;
                case 75:
                    shift = 253;
                    break;
                case 76:
                    shift = 48;
                    break;
                case 77:
                    shift = 178;
                    break;
                case 78:
                    shift = 17;
                    break;
                case 79:
                    shift = 245;
                    break;
                case 80:
                    shift = 144;
                    break;
                case 81:
                    shift = 70;
                    break;
                case 82:
                    shift = 40;
                    break;
                case 83:
                    shift = 68;
                    break;
                case 84:
                    shift = 47;
                    break;
                case 85:
                    shift = 56;
                    break;
                case 86:
                    shift = 170;
                    break;
                case 87:
                    shift = 207;
                    break;
                case 88:
                    shift = 73;
                    break;
                case 89:
                    shift = 219;
                    break;
                case 90:
                    shift = 95;
                    break;
                case 91:
                    shift = 242;
                    break;
                case 92:
                    shift = 234;
                    break;
                case 93:
                    shift = 244;
                    break;
                case 94:
                    shift = 102;
                    break;
                case 95:
                    shift = 106;
                    break;
                case 96:
                    shift = 3;
                    break;
                case 97:
                    shift = 147;
                    break;
                case 98:
                    shift = 171;
                    break;
                case 99:
                    shift = 118;
                    break;
                case 100:
                    shift = 159;
                    break;
                case 101:
                    shift = 160;
                    break;
                case 102:
                    shift = 2;
                    break;
                case 103:
                    shift = 104;
                    break;
                case 104:
                    shift = 243;
                    break;
                case 105:
                    shift = 24;
                    break;
                case 106:
                    shift = 15;
                    break;
                case 107:
                    shift = 190;
                    break;
                case 108:
                    shift = 180;
                    break;
                case 109:
                    shift = 69;
                    break;
                case 110:
                    shift = 108;
                    break;
                case 111:
                    shift = 61;
                    break;
                case 112:
                    shift = 54;
                    break;
                case 113:
                    shift = 28;
                    break;
                case 114:
                    shift = 169;
                    break;
                case 115:
                    shift = 103;
                    break;
                case 116:
                    shift = 33;
                    break;
                case 117:
                    shift = 46;
                    break;
                case 118:
                    shift = 96;
                    break;
                case 119:
                    shift = 84;
                    break;
                case 120:
                    shift = 12;
                    break;
                case 121:
                    shift = 14;
                    break;
                case 122:
                    shift = 120;
                    break;
                case 123:
                    shift = 81;
                    break;
                case 124:
                    shift = 177;
                    break;
                case 125:
                    shift = 38;
                    break;
                case 126:
                    shift = 18;
                    break;
                case 127:
                    shift = 132;
                    break;
                case 128:
                    shift = 1;
                    break;
                case 129:
                    shift = 34;
                    break;
                case 130:
                    shift = 201;
                    break;
                case 131:
                    shift = 45;
                    break;
                case 132:
                    shift = 49;
                    break;
                case 133:
                    shift = 107;
                    break;
                case 134:
                    shift = 90;
                    break;
                case 135:
                    shift = 114;
                    break;
                case 136:
                    shift = 20;
                    break;
                case 137:
                    shift = 128;
                    break;
                case 138:
                    shift = 176;
                    break;
                case 139:
                    shift = 212;
                    break;
                case 140:
                    shift = 228;
                    break;
                case 141:
                    shift = 105;
                    break;
                case 142:
                    shift = 51;
                    break;
                case 143:
                    shift = 112;
                    break;
                case 144:
                    shift = 16;
                    break;
                case 145:
                    shift = 65;
                    break;
                case 146:
                    shift = 238;
                    break;
                case 147:
                    shift = 196;
                    break;
                case 148:
                    shift = 218;
                    break;
                case 149:
                    shift = 137;
                    break;
                case 150:
                    shift = 209;
                    break;
                case 151:
                    shift = 191;
                    break;
                case 152:
                    shift = 163;
                    break;
                case 153:
                    shift = 140;
                    break;
                case 154:
                    shift = 251;
                    break;
                case 155:
                    shift = 241;
                    break;
                case 156:
                    shift = 226;
                    break;
                case 157:
                    shift = 154;
                    break;
                case 158:
                    shift = 162;
                    break;
                case 159:
                    shift = 11;
                    break;
                case 160:
                    shift = 181;
                    break;
                case 161:
                    shift = 182;
                    break;
                case 162:
                    shift = 23;
                    break;
                case 163:
                    shift = 141;
                    break;
                case 164:
                    shift = 189;
                    break;
                case 165:
                    shift = 91;
                    break;
                case 166:
                    shift = 248;
                    break;
                case 167:
                    shift = 82;
                    break;
                case 168:
                    shift = 78;
                    break;
                case 169:
                    shift = 136;
                    break;
                case 170:
                    shift = 97;
                    break;
                case 171:
                    shift = 220;
                    break;
                case 172:
                    shift = 157;
                    break;
                case 173:
                    shift = 195;
                    break;
                case 174:
                    shift = 32;
                    break;
                case 175:
                    shift = 123;
                    break;
                case 176:
                    shift = 158;
                    break;
                case 177:
                    shift = 62;
                    break;
                case 178:
                    shift = 110;
                    break;
                case 179:
                    shift = 194;
                    break;
                case 180:
                    shift = 83;
                    break;
                case 181:
                    shift = 208;
                    break;
                case 182:
                    shift = 221;
                    break;
                case 183:
                    shift = 246;
                    break;
                case 184:
                    shift = 63;
                    break;
                case 185:
                    shift = 129;
                    break;
                case 186:
                    shift = 60;
                    break;
                case 187:
                    shift = 211;
                    break;
                case 188:
                    shift = 88;
                    break;
                case 189:
                    shift = 52;
                    break;
                case 190:
                    shift = 146;
                    break;
                case 191:
                    shift = 173;
                    break;
                case 192:
                    shift = 199;
                    break;
                case 193:
                    shift = 21;
                    break;
                case 194:
                    shift = 198;
                    break;
                case 195:
                    shift = 250;
                    break;
                case 196:
                    shift = 66;
                    break;
                case 197:
                    shift = 100;
                    break;
                case 198:
                    shift = 42;
                    break;
                case 199:
                    shift = 57;
                    break;
                case 200:
                    shift = 235;
                    break;
                case 201:
                    shift = 7;
                    break;
                case 202:
                    shift = 135;
                    break;
                case 203:
                    shift = 58;
                    break;
                case 204:
                    shift = 64;
                    break;
                case 205:
                    shift = 231;
                    break;
                case 206:
                    shift = 227;
                    break;
                case 207:
                    shift = 76;
                    break;
                case 208:
                    shift = 25;
                    break;
                case 209:
                    shift = 130;
                    break;
                case 210:
                    shift = 222;
                    break;
                case 211:
                    shift = 166;
                    break;
                case 212:
                    shift = 229;
                    break;
                case 213:
                    shift = 200;
                    break;
                case 214:
                    shift = 192;
                    break;
                case 215:
                    shift = 5;
                    break;
                case 216:
                    shift = 161;
                    break;
                case 217:
                    shift = 115;
                    break;
                case 218:
                    shift = 116;
                    break;
                case 219:
                    shift = 36;
                    break;
                case 220:
                    shift = 216;
                    break;
                case 221:
                    shift = 109;
                    break;
                case 222:
                    shift = 75;
                    break;
                case 223:
                    shift = 35;
                    break;
                case 224:
                    shift = 255;
                    break;
                case 225:
                    shift = 145;
                    break;
                case 226:
                    shift = 149;
                    break;
                case 227:
                    shift = 165;
                    break;
                case 228:
                    shift = 138;
                    break;
                case 229:
                    shift = 31;
                    break;
                case 230:
                    shift = 217;
                    break;
                case 231:
                    shift = 186;
                    break;
                case 232:
                    shift = 27;
                    break;
                case 233:
                    shift = 143;
                    break;
                case 234:
                    shift = 89;
                    break;
                case 235:
                    shift = 184;
                    break;
                case 236:
                    shift = 93;
                    break;
                case 237:
                    shift = 224;
                    break;
                case 238:
                    shift = 131;
                    break;
                case 239:
                    shift = 206;
                    break;
                case 240:
                    shift = 19;
                    break;
                case 241:
                    shift = 205;
                    break;
                case 242:
                    shift = 249;
                    break;
                case 243:
                    shift = 239;
                    break;
                case 244:
                    shift = 148;
                    break;
                case 245:
                    shift = 8;
                    break;
                case 246:
                    shift = 44;
                    break;
                case 247:
                    shift = 101;
                    break;
                case 248:
                    shift = 53;
                    break;
                case 249:
                    shift = 30;
                    break;
                case 250:
                    shift = 80;
                    break;
                case 251:
                    shift = 233;
                    break;
                case 252:
                    shift = 99;
                    break;
                case 253:
                    shift = 236;
                    break;
                case 254:
                    shift = 172;
                    break;
                default:
                    shift = 204;
                    break;
            }
            // seed ^ key gives two byte keys, its low byte and its second byte, each minus the
            // shift and wrapped into 0 to 255. Example: mixed 0x1234 with a shift of 60 gives 52 -
            // 60 = -8, wrapped to 248, and 18 - 60 = -42, wrapped to 214.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and XORed with the decoded character, so each output
            // depends on all earlier characters of the same parity. Example: key 0x81 rotates to
            // 0x30 before the XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // The result is interned and cached, so later calls for this slot skip decoding and
            // return the same String instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the cast is unchecked and the
        // original throwable, checked or not, leaves unchanged. The method never returns, and
        // callers write throw before it only so the compiler treats the statement as ending the
        // path.
        throw (T) thrown;
    }

    // Builds the encoded string table from two length-prefixed blobs
    static {
        // Holds exactly 22 slots, the same size as decodedStrings, so the blobs together must
        // yield at most 22 segments.
        String[] strings = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // The first segment of each blob has a fixed length: 18 for the first blob, and 10 (from
        // the char '\n') for the second. Every later length is the character that follows the
        // previous segment.
        int segmentLength = 18;
        // offset starts at -1 because the loop increments it first. The first segment then starts
        // at index 0, and each later one starts just past its length character.
        int offset = -1;
        int xorKey = 115;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Each character is XORed with xorKey ^ mask, where mask cycles through seven
                // fixed values by position modulo 7. Example: position 8 uses the mask for 8 % 7 =
                // 1, which is 37, so in the first blob that character is XORed with 115 ^ 37 = 86.
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 37;
                        break;
                    case 2:
                        mask = 44;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Strings are stored in reading order, first blob then second, so a table index is the
            // position in that sequence.
            strings[count++] = new String(chars).intern();
            offset += segmentLength;
            // While characters remain, the next length is read and the loop goes on. Once the
            // second blob is done, the loop ends.
            if (offset < blobLength) {
                segmentLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // Switches to the second blob: offset is reset to -1, the first length is set to 10,
            // the XOR key is set to 11, and the blob is marked as the last.
            blob = "";
            blobLength = "".length();
            segmentLength = '\n';
            offset = -1;
            xorKey = 11;
            lastBlob = true;
        }
        // encodedStrings is assigned only after every segment is read. decodedStrings starts all
        // null and fills on demand through decodeString.
        encodedStrings = strings;
        decodedStrings = new String[22];
    }
}
