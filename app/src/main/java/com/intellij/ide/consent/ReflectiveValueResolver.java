/*
 * Implements ContextHolder by producing descriptions, hints, date ranges, presentations and
 * summaries for remote services and client entries, reaching nearly every collaborator through
 * methods and fields that ArgPacker resolves at run time from a numeric id and a per-call long
 * seed. Each public or protected method derives secondary keys by XOR-ing the seed with constants,
 * splits some into short, char and int parts, and hands them to the invoked targets. Several
 * public methods invoke methods on this whose argument shapes match the protected helpers. Text
 * comes from a two-level string table: the static initializer fills strings, and decryptString
 * turns an entry into a cached decodedStrings value on first use. Null checks pass a numbered
 * code, 1 to 16 as in reportError's switches, to a statically invoked reporting method. Failures
 * propagate unwrapped through passThrough and sneakyThrow.
 */
package com.intellij.ide.consent;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.BoundHandle;
import com.intellij.ide.licensing.NamedKey;
import com.intellij.ide.licensing.model.RequestContext;
import com.intellij.ide.licensing.model.SummaryData;
import com.intellij.ide.licensing.ValueHolder;
import com.intellij.ide.licensing.ValuePair;
import com.intellij.ide.licensing.model.ValueSource;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.api.RemoteService;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every public and protected method follows one pattern: derive keys from the seed, read
 * FlowState.current(), resolve a Method by id, invoke it, and on InvocationTargetException rethrow
 * the target exception so callers see the callee's own failure rather than the reflection wrapper.
 */
public class ReflectiveValueResolver implements ContextHolder {
    /**
     * Set once by the constructor; a null provider makes the constructor throw through reportError
     * before this assignment, so a constructed instance holds the provider it was given.
     */
    @NotNull
    private final SessionLock delegate;

    /**
     * Filled by the static initializer with one interned string per decoded chunk, up to 33
     * entries; decryptString reads an entry here only the first time its slot is requested.
     */
    private static final String[] strings;
    /**
     * Lazy per-slot cache, same length as strings; a null entry means the slot has not been
     * decoded yet, so decryptString decodes it, stores the interned result here and returns the
     * cached value from then on.
     */
    private static final String[] decodedStrings;

    // Decodes the packed string table: each chunk is XOR-ed with the block key and a 7-entry mask.
    static {
        // Capacity 33 bounds how many chunks both blocks together may yield; count indexes the
        // next free slot and is shared across both blocks, so the second block's strings follow
        // the first block's.
        String[] values = new String[33];
        int count = 0;
        String data = "";
        int length = data.length();
        // The first chunk length is fixed at 24 (0x18); each later chunk length is read from the
        // character that follows the previous chunk, so chunk lengths are stored inline.
        char chunkLength = '\u0018';
        // Starts at -1 because the loop increments before slicing, skipping the length character
        // that precedes each chunk after the first.
        int index = -1;
        int key = 98;
        boolean lastBlock = false;

        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                // The mask cycles through seven values by position within the chunk, and each is
                // combined with the block key; for example with key 98 the first character is
                // XOR-ed with 98 ^ 117 = 23 and the second with 98 ^ 77 = 47.
                switch (k % 7) {
                    case 0:
                        mask = 117;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 36;
                        break;
                    case 5:
                        mask = 6;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                // XOR is its own inverse, so the same key and mask sequence both pack and unpack a
                // chunk; the result is written back into the same array in place.
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);

            // Interning lets equal strings from different chunks share one instance.
            values[count++] = new String(chars).intern();

            // Advancing index by the chunk length lands on the next length character; while it is
            // inside the data the loop reads that length and continues with the same block.
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            // Only after the second block is exhausted are the static fields assigned; the first
            // exhaustion falls through to the reset below.
            if (lastBlock) {
                strings = values;
                decodedStrings = new String[33];
                break;
            }
            // Switches to the second block: fresh data, a first chunk length of 12 (form feed),
            // index reset to -1 and key 96, after which lastBlock makes the next exhaustion final.
            data = "";
            length = data.length();
            chunkLength = '\f';
            index = -1;
            key = 96;
            lastBlock = true;
        }
    }

    /**
     * The three seed parts mirror the short, char and int split used throughout; a null provider
     * is rejected with code 0, which reportError handles through its default branches.
     */
    public ReflectiveValueResolver(@NotNull SessionLock provider, short seedHigh, char seedMid, int seedLow) {
        long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;

        // reportError ends by throwing, so the assignment below runs only for a non-null provider.
        if (provider == null) {
            reportError(0);
        }
        this.delegate = provider;
    }

    /**
     * With a positive seed the entry is handed to a method on an instance field read through
     * resolveField, and a null entry or a null returned text each report a code (1 and 2); the
     * result is cast to String and returned.
     */
    @Override
    @NlsSafe
    @NotNull
    public String describeEntry(@NotNull long seed, @NotNull ClientId2 entry) {
        try {
            Object result = entry;
            // The whole lookup is guarded by the seed sign: for a seed of zero or less, result
            // stays the entry itself and goes straight to the String cast below.
            if (seed > 0L) {
                if (entry == null) {
                    // Code 1 is reported before the field is read, so the field's method is not
                    // reached with a null entry when the reporting method throws.
                    Object[] errorArgs = ArgPacker.packArgs(1);
                    Method reportMethod = ArgPacker.resolveMethod(-5252988916762522355L, seed);
                    try {
                        reportMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The field is read from this, so the target is an instance field of this object;
                // the entry is then passed to a method resolved for the same seed.
                Object target = ArgPacker.resolveField(-5251426456385900103L, seed).get(this);
                Object[] args = ArgPacker.packArgs(entry);
                Method method = ArgPacker.resolveMethod(-5287201871403706947L, seed);
                try {
                    result = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            String text = (String) result;
            // A null description from the target is reported as code 2, which reportError groups
            // with code 9 as an IllegalStateException rather than an argument error.
            if (seed > 0L && text == null) {
                Object[] errorArgs = ArgPacker.packArgs(2);
                Method reportMethod = ArgPacker.resolveMethod(-5252988916762522355L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            // Any other Throwable, checked ones included, leaves through sneakyThrow without being
            // wrapped; the throw keyword satisfies the compiler, since sneakyThrow itself throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike describeEntry there is no seed-sign guard: the null check (code 3) and the lookup
     * always run, and the target method receives a derived key plus the entry.
     */
    @Override
    @Nullable
    public String findLabel(@NotNull long seed, @NotNull ClientId2 entry) {
        try {
            // The derived key is the seed XOR a constant; because XOR flips only the bits set in
            // the constant, callers with different seeds produce different keys for the same
            // target.
            long authKey = seed ^ 0x70a19777bf7dL;

            if (entry == null) {
                Object[] errorArgs = ArgPacker.packArgs(3);
                Method reportMethod = ArgPacker.resolveMethod(-6474620250229023695L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Reads an instance field of this through resolveField and asks it for the label; a
            // null label is returned as is, matching the @Nullable contract.
            Object target = ArgPacker.resolveField(-6475320634434543483L, seed).get(this);
            Object[] args = ArgPacker.packArgs(authKey, entry);
            Method method = ArgPacker.resolveMethod(-6475100194723233273L, seed);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a formatted hint for the given service, or {@code null} if none applies.
     */
    @Override
    @Nullable
    public String getHint(@NotNull RemoteService service, long seed) {
        try {
            // Four derived keys are prepared up front: one for the first check, one split for the
            // second check, one split for the formatter's leading arguments, and one for the
            // fallback check.
            long applicableKey = seed ^ 0x3c334b930144L;
            long matchKey = seed ^ 0x21d1ec6a9f6eL;
            // Splitting a 64-bit key: hi takes the top 16 bits, mid bits 32 to 47 and lo the low
            // 32 bits; for a key 0x0001_0002_0000_0003 that gives hi 1, mid 2, lo 3, the inverse
            // of the packing in matches and getPresentation.
            int matchHi = (int) (matchKey >>> 48);
            int matchMid = (int) (matchKey << 16 >>> 48);
            int matchLo = (int) (matchKey << 32 >>> 32);
            long formatKey = seed ^ 0x394f60b15788L;
            int formatHi = (int) (formatKey >>> 48);
            int formatMid = (int) (formatKey << 16 >>> 48);
            int formatLo = (int) (formatKey << 32 >>> 32);
            long fallbackKey = seed ^ 0x4e1107cba352L;
            // The flags array gates most checks here: when it is null, neither follow-up check
            // runs and the outcome rests on the first check alone.
            int[] flags = FlowState.current();

            if (service == null) {
                Object[] errorArgs = ArgPacker.packArgs(4);
                Method reportMethod = ArgPacker.resolveMethod(-5701623252664431925L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            int matched;
            // The first check is invoked on this with a (service, long) argument shape, the same
            // shape as isApplicable, and its Boolean is kept as 0 or 1 in matched.
            Object[] applicableArgs = ArgPacker.packArgs(service, applicableKey);
            Method applicableMethod = ArgPacker.resolveMethod(-5703618890244015774L, seed);
            try {
                matched = ((Boolean) applicableMethod.invoke(this, applicableArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            boolean hinted = false;
            // With a positive seed and flags present, a true first check sets hinted; otherwise
            // the second check, invoked on this with the (short, service, char, int) shape of
            // matches, replaces matched.
            if (seed > 0L && flags != null) {
                if (matched != 0) {
                    hinted = true;
                } else {
                    Object[] matchArgs = ArgPacker.packArgs((short) matchHi, service, (char) matchMid, matchLo);
                    Method matchMethod = ArgPacker.resolveMethod(-5703566365054694638L, seed);
                    try {
                        matched = ((Boolean) matchMethod.invoke(this, matchArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Trace for seed > 0 with flags: first or second check true gives hinted; both false
            // runs the fallback, whose result lands in matched while hinted stays false, so a true
            // fallback takes the second format call below instead of the first.
            if (!hinted && flags != null) {
                if (matched != 0) {
                    hinted = true;
                } else {
                    Object[] fallbackArgs = ArgPacker.packArgs(service, fallbackKey);
                    Method fallbackMethod = ArgPacker.resolveMethod(-5703503607648405723L, seed);
                    try {
                        matched = ((Boolean) fallbackMethod.invoke(this, fallbackArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // A hinted service gets the first pattern formatted with the split format key and no
            // arguments by a statically invoked method.
            if (hinted) {
                Object[] hintArgs = ArgPacker.packArgs((short) formatHi, (char) formatMid, formatLo,
                        decryptString(2084799420 - (char) -19202, -2084799420 - -(char) -3715, (int) seed),
                        new Object[0]);
                Method hintMethod = ArgPacker.resolveMethod(-5606882214728585882L, seed);
                try {
                    return (String) hintMethod.invoke(null, hintArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // For a non-negative seed a zero match means no hint and null; a non-zero match
            // replaces matched with the format key's high part, so both format calls then pass the
            // same leading short and differ only in pattern.
            if (seed >= 0L) {
                if (matched == 0) {
                    return null;
                }
                matched = (short) formatHi;
            }
            // For a negative seed matched stays 0 or 1 and is passed as the leading short in place
            // of the format key's high part.
            Object[] formatArgs = ArgPacker.packArgs((short) matched, (char) formatMid, formatLo,
                    decryptString(2084799420 - (char) -19203, 2084799420 - (char) -21682, (int) seed),
                    new Object[0]);
            Method formatMethod = ArgPacker.resolveMethod(-5606882214728585882L, seed);
            try {
                return (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns {@code true} if the remote service reports itself as applicable.
     */
    protected boolean isApplicable(@NotNull RemoteService service, long seed) {
        try {
            // Reports code 5 only when flags are present and the service is null; the check itself
            // is a method invoked on the service with the derived key, and its Boolean is unboxed
            // into the return value.
            long authKey = seed ^ 0x26ecb401d5d0L;
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(5);
                Method reportMethod = ArgPacker.resolveMethod(-5648639903525287025L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object[] args = ArgPacker.packArgs(authKey);
            Method method = ArgPacker.resolveMethod(-5763639663590459804L, seed);
            try {
                return (Boolean) method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the service whether it matches; the seed is passed split into short, char and int parts.
     */
    protected boolean matches(@NotNull short seedHigh, @NotNull RemoteService service, char seedMid, int seedLow) {
        try {
            // Rebuilds the 64-bit seed from its parts: the short fills bits 48 to 63, the char
            // bits 32 to 47 and the int bits 0 to 31; for parts 1, 2, 3 the seed is
            // 0x0001_0002_0000_0003.
            long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
            long matchKey = seed ^ 0x54fa393f50e4L;
            int matchHi = (int) (matchKey >>> 48);
            int matchMid = (int) (matchKey << 16 >>> 48);
            int matchLo = (int) (matchKey << 32 >>> 32);
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(6);
                Method reportMethod = ArgPacker.resolveMethod(3436776539776013733L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The service is asked with the derived key split back into short, char and int parts,
            // so the target receives the same three-part shape this method accepts.
            Object[] args = ArgPacker.packArgs((short) matchHi, (char) matchMid, matchLo);
            Method method = ArgPacker.resolveMethod(3326331589873931591L, seed);
            try {
                return (Boolean) method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns {@code true} if the given service is selectable.
     */
    protected boolean isSelectable(@NotNull RemoteService service, long seed) {
        try {
            // Two split keys are derived: one for reading a state object from the handle and one
            // for the unlock query on that state.
            long stateKey = seed ^ 0x30b95c41704L;
            int stateHi = (int) (stateKey >>> 48);
            int stateMid = (int) (stateKey << 16 >>> 48);
            int stateLo = (int) (stateKey << 32 >>> 32);
            long unlockKey = seed ^ 0x2829c2b5d679L;
            int unlockHi = (int) (unlockKey >>> 48);
            int unlockMid = (int) (unlockKey << 16 >>> 48);
            int unlockLo = (int) (unlockKey << 32 >>> 32);
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(7);
                Method reportMethod = ArgPacker.resolveMethod(1408938170885597593L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // With flags present, any service that is not a BoundHandle is simply not selectable,
            // so the casts below only run for handles in that case.
            if (flags != null && !(service instanceof BoundHandle)) {
                return false;
            }

            BoundHandle handle = (BoundHandle) service;
            // Comparing Boolean.TRUE.equals(unlocked) means a null or FALSE reply yields false
            // without any unboxing failure; only an exact TRUE counts.
            final Boolean expected = Boolean.TRUE;
            Object[] stateArgs = ArgPacker.packArgs((short) stateHi, (char) stateMid, stateLo);
            Method stateMethod = ArgPacker.resolveMethod(1259897723255387718L, seed);
            Object state;
            try {
                state = stateMethod.invoke(handle, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // A fresh RequestContext is built for each call and passed to the unlock query on the
            // state returned by the first call, so the two calls must run in this order.
            RequestContext context = new RequestContext();
            Object[] unlockArgs = ArgPacker.packArgs((short) unlockHi, context, (char) unlockMid, unlockLo);
            Method unlockMethod = ArgPacker.resolveMethod(1260113623730591343L, seed);
            Object unlocked;
            try {
                unlocked = unlockMethod.invoke(state, unlockArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return expected.equals(unlocked);
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @NotNull
    public String describeNode(@NotNull RemoteService service, long seed) {
        try {
            // Three split keys and one plain key are derived: the split keys serve the value-pair
            // read, the two value lookups and the final formatter, the plain key the non-handle
            // text call.
            long valuesKey = seed ^ 0x46627bc8e370L;
            int valuesHi = (int) (valuesKey >>> 48);
            int valuesMid = (int) (valuesKey << 16 >>> 48);
            int valuesLo = (int) (valuesKey << 32 >>> 32);
            long valueKey = seed ^ 0x6d402cb9220dL;
            int valueHi = (int) (valueKey >>> 48);
            int valueMid = (int) (valueKey << 16 >>> 48);
            int valueLo = (int) (valueKey << 32 >>> 32);
            long textKey = seed ^ 0x67b7cb3796e1L;
            long formatKey = seed ^ 0x3237897600aeL;
            int formatHi = (int) (formatKey >>> 48);
            int formatMid = (int) (formatKey << 16 >>> 48);
            int formatLo = (int) (formatKey << 32 >>> 32);
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(8);
                Method reportMethod = ArgPacker.resolveMethod(-1731131971354812947L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object node = service;
            String text;
            // Three ways to get the node text: a negative seed casts the service itself, a
            // BoundHandle with flags present combines two values from its value pair, and any
            // other case asks the service for text with the plain key.
            if (seed < 0L) {
                text = (String) node;
            } else if (flags != null && node instanceof BoundHandle) {
                BoundHandle handle = (BoundHandle) service;
                Object[] valuesArgs = ArgPacker.packArgs((short) valuesHi, (char) valuesMid, valuesLo);
                Method valuesMethod = ArgPacker.resolveMethod(-1943220620246842830L, seed);
                ValuePair values;
                try {
                    values = (ValuePair) valuesMethod.invoke(handle, valuesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The same lookup method is called twice on the value pair, once with a new
                // ValueSource and once with a new SummaryData, so the argument object chooses
                // which value comes back.
                Object[] sourceArgs = ArgPacker.packArgs((short) valueHi, new ValueSource(), (char) valueMid, valueLo);
                Method sourceMethod = ArgPacker.resolveMethod(-1943136371256630757L, seed);
                Object source;
                try {
                    source = sourceMethod.invoke(values, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // String.valueOf turns a null value into the text "null", so detail is never null
                // and StringUtil.isEmpty is true only for an empty value.
                String detail = String.valueOf(source);

                SummaryData summary = new SummaryData();
                Object[] summaryArgs = ArgPacker.packArgs((short) valueHi, summary, (char) valueMid, valueLo);
                Method summaryMethod = ArgPacker.resolveMethod(-1943136371256630757L, seed);
                Object summaryValue;
                try {
                    summaryValue = summaryMethod.invoke(values, summaryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String head = String.valueOf(summaryValue);

                String tail;
                // An empty detail adds nothing; otherwise a separator from the string table goes
                // between head and detail, giving head + separator + detail.
                if (StringUtil.isEmpty(detail)) {
                    tail = "";
                } else {
                    tail = decryptString(-1786353030 + -(char) -12064, -1786353030 + -(char) -27569, (int) seed) + detail;
                }
                text = head + tail;
            } else {
                Object[] args = ArgPacker.packArgs(textKey);
                Method method = ArgPacker.resolveMethod(-1878643277525077947L, seed);
                try {
                    node = method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                text = (String) node;
            }

            // Starts as the pattern from the string table, so a seed of zero or less returns that
            // pattern unformatted.
            String result = decryptString(-1786353030 + -(char) -12065, -1786353030 + -(char) -19851, (int) seed);
            // With a positive seed and flags present the pattern is formatted with the node text;
            // a non-null result returns at once, a null one is reported as code 9, and with flags
            // null code 1 is reported instead.
            if (seed > 0L) {
                int errorCode = 1;
                if (flags != null) {
                    Object[] formatArgs = ArgPacker.packArgs((short) formatHi, (char) formatMid, formatLo,
                            result, new Object[]{text});
                    Method formatMethod = ArgPacker.resolveMethod(-1939273331989349824L, seed);
                    try {
                        result = (String) formatMethod.invoke(null, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (result != null) {
                        return result;
                    }
                    errorCode = 9;
                }
                Object[] errorArgs = ArgPacker.packArgs(errorCode);
                Method reportMethod = ArgPacker.resolveMethod(-1731131971354812947L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return result;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String formatRange(@NotNull RemoteService service, long seed) {
        try {
            // Derives plain keys for the start and end date reads and a split key for the
            // formatter; the date reads are invoked on this with the (service, long) shape of
            // getStartDate and findDate.
            long startKey = seed ^ 0x7c1cf4cd9929L;
            long endKey = seed ^ 0x1f7e2953844eL;
            long formatKey = seed ^ 0x10178b60066aL;
            int formatHi = (int) (formatKey >>> 48);
            int formatMid = (int) (formatKey << 16 >>> 48);
            int formatLo = (int) (formatKey << 32 >>> 32);
            int[] flags = FlowState.current();

            // The null check here is unconditional, reporting code 10 whether or not flags are
            // present.
            if (service == null) {
                Object[] errorArgs = ArgPacker.packArgs(10);
                Method reportMethod = ArgPacker.resolveMethod(-2216357585214956759L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object[] startArgs = ArgPacker.packArgs(service, startKey);
            Method startMethod = ArgPacker.resolveMethod(-2217445122062102787L, seed);
            Date startDate;
            try {
                startDate = (Date) startMethod.invoke(this, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] endArgs = ArgPacker.packArgs(service, endKey);
            Method endMethod = ArgPacker.resolveMethod(-2217370986623165940L, seed);
            Date endDate;
            try {
                endDate = (Date) endMethod.invoke(this, endArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object target = startDate;
            // With a positive seed and flags present a null start date means no range, and
            // otherwise the end date becomes the target, which the next block also requires to be
            // non-null.
            if (seed > 0L && flags != null) {
                if (target == null) {
                    return null;
                }
                target = endDate;
            }
            // With flags present a null target returns null, and a non-null one is replaced by the
            // current time, so the comparison below is between now and the end date; with flags
            // absent the start date is compared with the end date.
            if (flags != null) {
                if (target == null) {
                    return null;
                }
                target = new Date();
            }

            // The comparison is a method resolved by id and invoked on the target with the end
            // date as argument, and its Boolean decides which pattern is formatted.
            Object[] compareArgs = ArgPacker.packArgs(endDate);
            Method compareMethod = ArgPacker.resolveMethod(-2268649782307455922L, seed);
            Object compared;
            try {
                compared = compareMethod.invoke(target, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            int code = ((Boolean) compared).booleanValue() ? 1 : 0;
            // For a positive seed a true comparison formats the first pattern; a false one sets
            // code to the format key's high part and falls through to the second pattern, so both
            // calls then pass the same leading short.
            if (seed > 0L) {
                if (code != 0) {
                    Object[] formatArgs = ArgPacker.packArgs((short) formatHi, (char) formatMid, formatLo,
                            decryptString(-1751881620 + -(char) -14060, 1751881620 + (char) -18132, (int) seed),
                            new Object[]{});
                    Method formatMethod = ArgPacker.resolveMethod(-2030433978452476796L, seed);
                    try {
                        return (String) formatMethod.invoke(null, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                code = (short) formatHi;
            }

            // For a seed of zero or less code stays 0 or 1 and is passed as the leading short in
            // place of the format key's high part.
            Object[] formatArgs = ArgPacker.packArgs((short) code, (char) formatMid, formatLo,
                    decryptString(-1751881620 + -(char) -14061, 1751881620 + 26878, (int) seed),
                    new Object[]{});
            Method formatMethod = ArgPacker.resolveMethod(-2030433978452476796L, seed);
            try {
                return (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    protected Date getStartDate(@NotNull RemoteService service, long seed) {
        try {
            // Reports code 11 only when flags are present and the service is null; otherwise the
            // service itself is asked for the date with the derived key, and a null reply is
            // returned as is.
            long auth = seed ^ 0x1bf35aca4b1aL;
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(11);
                Method reportMethod = ArgPacker.resolveMethod(8652706364382544384L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object[] args = ArgPacker.packArgs(auth);
            Method method = ArgPacker.resolveMethod(8760197571487298389L, seed);
            try {
                return (Date) method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    protected Date findDate(@NotNull RemoteService service, long seed) {
        try {
            // Four keys are derived: a split key for reading the value pair, a plain key for the
            // handle's name, a plain key stored in the NamedKey, and a split key for the date
            // lookup.
            long valuesKey = seed ^ 0x7b3c508d61faL;
            int valuesHi = (int) (valuesKey >>> 48);
            int valuesMid = (int) (valuesKey << 16 >>> 48);
            int valuesLo = (int) (valuesKey << 32 >>> 32);
            long nameKey = seed ^ 0x615e72e4c9b6L;
            long entryKey = seed ^ 0x597ab1522947L;
            long dateKey = seed ^ 0x501e07fca087L;
            int dateHi = (int) (dateKey >>> 48);
            int dateMid = (int) (dateKey << 16 >>> 48);
            int dateLo = (int) (dateKey << 32 >>> 32);
            int[] flags = FlowState.current();

            // Unlike most helpers this null check runs whether or not flags are present, reporting
            // code 12.
            if (service == null) {
                Object[] errorArgs = ArgPacker.packArgs(12);
                Method reportMethod = ArgPacker.resolveMethod(7310457078392725351L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Date date = null;
            // With flags present a service that is not a BoundHandle yields null, since the lookup
            // needs the handle's value pair and name.
            if (flags != null && !(service instanceof BoundHandle)) {
                return date;
            }

            BoundHandle handle = (BoundHandle) service;
            Object[] valuesArgs = ArgPacker.packArgs((short) valuesHi, (char) valuesMid, valuesLo);
            Method valuesMethod = ArgPacker.resolveMethod(7458654199551393976L, seed);
            ValuePair values;
            try {
                values = (ValuePair) valuesMethod.invoke(handle, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] nameArgs = ArgPacker.packArgs(nameKey);
            Method nameMethod = ArgPacker.resolveMethod(7460055439303653282L, seed);
            String name;
            try {
                name = (String) nameMethod.invoke(handle, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The lookup key pairs the derived entry key with the handle's own name, so the same
            // value pair answers differently for differently named handles; the result is cast to
            // Date.
            Object[] dateArgs = ArgPacker.packArgs((short) dateHi, new NamedKey(entryKey, name), (char) dateMid, dateLo);
            Method dateMethod = ArgPacker.resolveMethod(7458711527694983313L, seed);
            Object found;
            try {
                found = dateMethod.invoke(values, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            date = (Date) found;
            return date;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String getSubtitle(@NotNull RemoteService service, long seed) {
        try {
            // Reports code 13 only when flags are present and the service is null; the subtitle is
            // then requested from the service with the derived key split into short, char and int
            // parts.
            long subtitleKey = seed ^ 0x3fcf2667be29L;
            int subtitleHi = (int) (subtitleKey >>> 48);
            int subtitleMid = (int) (subtitleKey << 16 >>> 48);
            int subtitleLo = (int) (subtitleKey << 32 >>> 32);
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(13);
                Method reportMethod = ArgPacker.resolveMethod(-473169567609191558L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object[] args = ArgPacker.packArgs((short) subtitleHi, (char) subtitleMid, subtitleLo);
            Method method = ArgPacker.resolveMethod(-515800917313790380L, seed);
            try {
                return (String) method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String getPresentation(@NotNull short seedHigh, char seedMid, int seedLow, @NotNull RemoteService service) {
        try {
            // Rebuilds the seed from its three parts as in matches, then derives split keys for
            // the value-pair read, the value lookup with a new ValueHolder, and the final
            // formatter.
            long seed = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
            long valuesKey = seed ^ 0x3b7932e3e939L;
            int valuesHi = (int) (valuesKey >>> 48);
            int valuesMid = (int) (valuesKey << 16 >>> 48);
            int valuesLo = (int) (valuesKey << 32 >>> 32);
            long valueKey = seed ^ 0x105b65922844L;
            int valueHi = (int) (valueKey >>> 48);
            int valueMid = (int) (valueKey << 16 >>> 48);
            int valueLo = (int) (valueKey << 32 >>> 32);
            long formatKey = seed ^ 0x4f2cc05d0ae7L;
            int formatHi = (int) (formatKey >>> 48);
            int formatMid = (int) (formatKey << 16 >>> 48);
            int formatLo = (int) (formatKey << 32 >>> 32);
            int[] flags = FlowState.current();

            if (flags != null && service == null) {
                Object[] errorArgs = ArgPacker.packArgs(14);
                Method reportMethod = ArgPacker.resolveMethod(-1319354856372693084L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            String value;
            // With flags present a service that is not a BoundHandle gets a null value, which then
            // makes the method return null below.
            if (flags != null && !(service instanceof BoundHandle)) {
                value = null;
            } else {
                BoundHandle handle = (BoundHandle) service;
                Object[] valuesArgs = ArgPacker.packArgs((short) valuesHi, (char) valuesMid, valuesLo);
                Method valuesMethod = ArgPacker.resolveMethod(-1206623579054929797L, seed);
                ValuePair values;
                try {
                    values = (ValuePair) valuesMethod.invoke(handle, valuesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] valueArgs = ArgPacker.packArgs((short) valueHi, new ValueHolder(), (char) valueMid, valueLo);
                Method valueMethod = ArgPacker.resolveMethod(-1206425008768784302L, seed);
                Object raw;
                try {
                    raw = valueMethod.invoke(values, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // With flags present a null raw value stays null; a non-null raw value is
                // converted with toString.
                if (flags != null && raw == null) {
                    value = null;
                } else {
                    value = raw.toString();
                }
                // With flags absent and a non-negative seedHigh the value is cleared after the
                // lookup, so the lookup still runs but its result is not used.
                if (seedHigh >= 0 && flags == null) {
                    value = null;
                }
            }

            // With flags present a null value returns null, and otherwise the pattern comes from
            // the string table; with flags absent the value itself serves as the pattern, and the
            // value is also the only format argument.
            String pattern = value;
            if (flags != null) {
                if (value == null) {
                    return null;
                }
                pattern = decryptString(-592567470 - -28805, 592567470 - 28256, (int) seed);
            }

            Object[] formatValues = {value};
            Object[] formatArgs = ArgPacker.packArgs((short) formatHi, (char) formatMid, formatLo, pattern, formatValues);
            Method formatMethod = ArgPacker.resolveMethod(-1198190362510102519L, seed);
            try {
                return (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @Nullable
    public String buildSummary(@NotNull RemoteService service, @NotNull ClientId2 entry, long seed) {
        try {
            // Derives a split key for the selection check, plain keys for the provider, formatter
            // and name calls, and a split key for the final formatter.
            long selectKey = seed ^ 0x73048cf27616L;
            int selectHi = (int) (selectKey >>> 48);
            int selectMid = (int) (selectKey << 16 >>> 48);
            int selectLo = (int) (selectKey << 32 >>> 32);
            long providerKey = seed ^ 0x4654ae3b7aefL;
            long formatterKey = seed ^ 0x6e2d0cf5b635L;
            long nameKey = seed ^ 0x2e9ba8c86f88L;
            long formatKey = seed ^ 0x6b9a0029bef0L;
            int formatHi = (int) (formatKey >>> 48);
            int formatMid = (int) (formatKey << 16 >>> 48);
            int formatLo = (int) (formatKey << 32 >>> 32);

            if (service == null) {
                Object[] errorArgs = ArgPacker.packArgs(15);
                Method reportMethod = ArgPacker.resolveMethod(6460291659758085043L, seed);
                try {
                    reportMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Object selected = entry;
            // With a positive seed a null entry is reported as code 16 and selection is decided by
            // a check invoked on this with the (short, service, char, int) shape of matches.
            if (seed > 0L) {
                if (entry == null) {
                    Object[] errorArgs = ArgPacker.packArgs(16);
                    Method reportMethod = ArgPacker.resolveMethod(6460291659758085043L, seed);
                    try {
                        reportMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] selectArgs = ArgPacker.packArgs((short) selectHi, service, (char) selectMid, selectLo);
                Method selectMethod = ArgPacker.resolveMethod(6458318311889592938L, seed);
                try {
                    selected = selectMethod.invoke(this, selectArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The selection result is unboxed here; when the check says it applies, a provider,
            // then a formatter from that provider, then a name for the entry are fetched in that
            // order, each call's target being the previous call's result.
            boolean applies = (Boolean) selected;
            if (applies) {
                Object[] providerArgs = ArgPacker.packArgs(providerKey);
                Method providerMethod = ArgPacker.resolveMethod(6582405073597295607L, seed);
                Object provider;
                try {
                    provider = providerMethod.invoke(null, providerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] formatterArgs = ArgPacker.packArgs(formatterKey);
                Method formatterMethod = ArgPacker.resolveMethod(6604547475162733383L, seed);
                Object formatter;
                try {
                    formatter = formatterMethod.invoke(provider, formatterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The entry's name is requested with a false flag and the derived name key.
                Object[] nameArgs = ArgPacker.packArgs(entry, false, nameKey);
                Method nameMethod = ArgPacker.resolveMethod(6605501401272264561L, seed);
                String name;
                try {
                    name = (String) nameMethod.invoke(formatter, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The summary is the table pattern formatted with the split format key and an
                // empty argument array.
                Object[] formatArgs = ArgPacker.packArgs((short) formatHi, (char) formatMid, formatLo,
                        decryptString(484041510 + 17563, 484041510 + 18482, (int) seed),
                        new Object[]{});
                Method formatMethod = ArgPacker.resolveMethod(6577516603456177182L, seed);
                try {
                    return (String) formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A service that is not selected gets no summary.
            return null;
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the message for the given check code and throws it: codes 2 and 9 as
     * {@link IllegalStateException}, all others as {@link IllegalArgumentException}.
     */
    private static void reportError(int source) {
        // A fixed seed is used instead of a caller's, so each code maps to the same table strings
        // on every call.
        long seed = 77118351256519L;
        int[] flags = FlowState.current();

        String pattern;
        switch (source) {
            case 2:
            case 9:
                pattern = decryptString(-2081522670 - -23058, 2081522670 - 21507, (int) seed);
                break;
            default:
                pattern = decryptString(-2081522670 - -23059, -2081522670 - -21314, (int) seed);
                break;
        }

        // With flags present the message takes two arguments for codes 2 and 9 and three for every
        // other code.
        int argumentCount;
        if (flags == null) {
            argumentCount = source;
        } else {
            switch (source) {
                case 2:
                case 9:
                    argumentCount = 2;
                    break;
                default:
                    argumentCount = 3;
                    break;
            }
        }

        Object[] args = new Object[argumentCount];

        // The first argument is chosen by group of codes: 1 and 3, 2 and 9, 4 to 7 with 15, 8 and
        // 10 to 14, 16 alone, and a default for 0 and any other code.
        if (flags != null) {
            switch (source) {
                case 1:
                case 3:
                    args[0] = decryptString(-2081522670 - -23060, 2081522670 - 15169, (int) seed);
                    break;
                case 2:
                case 9:
                    args[0] = decryptString(-2081522670 - -23055, 2081522670 - 30483, (int) seed);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 15:
                    args[0] = decryptString(-2081522670 - -23054, -2081522670 - -28437, (int) seed);
                    break;
                case 8:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    args[0] = decryptString(-2081522670 - -23057, -2081522670 - -21452, (int) seed);
                    break;
                case 16:
                    args[0] = decryptString(-2081522670 - -23056, 2081522670 - 31644, (int) seed);
                    break;
                default:
                    args[0] = decryptString(-2081522670 - -23061, 2081522670 - 8869, (int) seed);
                    break;
            }
        }

        if (flags == null) {
            args[1] = decryptString(-2081522670 - -23085, 2081522670 - 4974, (int) seed);
        } else {
            // The second argument differs for codes 2 and 9 and is shared by all other codes; with
            // flags absent it is the same string used for code 9.
            switch (source) {
                case 2:
                    args[1] = decryptString(-2081522670 - -23082, 2081522670 - 9849, (int) seed);
                    break;
                case 9:
                    args[1] = decryptString(-2081522670 - -23085, 2081522670 - 4974, (int) seed);
                    break;
                default:
                    args[1] = decryptString(-2081522670 - -23083, -2081522670 - -24043, (int) seed);
                    break;
            }
        }

        if (flags == null) {
            args[2] = decryptString(-2081522670 - -23035, -2081522670 - -16340, (int) seed);
        } else {
            switch (source) {
                case 1:
                    args[2] = decryptString(-2081522670 - -23079, 2081522670 - 9791, (int) seed);
                    break;
                // Codes 2 and 9 write no third argument because their array holds only two
                // entries; writing index 2 would throw ArrayIndexOutOfBoundsException before the
                // intended exception.
                case 2:
                case 9:
                    break;
                case 3:
                    args[2] = decryptString(-2081522670 - -23078, -2081522670 - -16236, (int) seed);
                    break;
                case 4:
                    args[2] = decryptString(-2081522670 - -23081, 2081522670 - 23458, (int) seed);
                    break;
                case 5:
                    args[2] = decryptString(-2081522670 - -23080, -2081522670 - -28865, (int) seed);
                    break;
                case 6:
                    args[2] = decryptString(-2081522670 - -23075, 2081522670 - 26730, (int) seed);
                    break;
                case 7:
                    args[2] = decryptString(-2081522670 - -23074, 2081522670 - 5471, (int) seed);
                    break;
                case 8:
                    args[2] = decryptString(-2081522670 - -23077, 2081522670 - 9531, (int) seed);
                    break;
                case 10:
                    args[2] = decryptString(-2081522670 - -23076, 2081522670 - 14523, (int) seed);
                    break;
                case 11:
                    args[2] = decryptString(-2081522670 - -23071, -2081522670 - -2409, (int) seed);
                    break;
                case 12:
                    args[2] = decryptString(-2081522670 - -23070, -2081522670 - -15177, (int) seed);
                    break;
                case 13:
                    args[2] = decryptString(-2081522670 - -23073, 2081522670 - 15000, (int) seed);
                    break;
                case 14:
                    args[2] = decryptString(-2081522670 - -23072, 2081522670 - 25207, (int) seed);
                    break;
                case 15:
                case 16:
                    args[2] = decryptString(-2081522670 - -23035, -2081522670 - -16340, (int) seed);
                    break;
                default:
                    args[2] = decryptString(-2081522670 - -23084, -2081522670 - -26038, (int) seed);
                    break;
            }
        }

        // String.format fills the chosen pattern with the collected arguments; a null slot in args
        // would be formatted as the text "null".
        String message = String.format(pattern, args);
        RuntimeException error;
        switch (source) {
            case 2:
            case 9:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        // reportError never returns normally; the caller's code after a report is only reached
        // when the report call itself completes.
        throw error;
    }

    /**
     * Returns its argument unchanged so that catch blocks can write throw passThrough(e) and
     * rethrow the same IllegalArgumentException object.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    /**
     * Returns the cached string for a slot, decoding it on first request; the slot is (slotKey ^
     * seed ^ 32234) & 0xFFFF, so for example slotKey ^ seed = 0x7DEB gives slot 1, and the slot
     * must fall within the 33-entry tables.
     */
    private static String decryptString(final int slotKey, final int charKey, final int seed) {
        final int slot = (slotKey ^ seed ^ 32234) & 0xFFFF;
        if (ReflectiveValueResolver.decodedStrings[slot] == null) {
            final char[] chars = ReflectiveValueResolver.strings[slot].toCharArray();
            // The low byte of the entry's first character selects a shift from the table, and the
            // shift is subtracted from both starting keys.
            final int shift = switch (chars[0] & 0xFF) {
                case 0 -> 4;
                case 1 -> 192;
                case 2 -> 60;
                case 3 -> 194;
                case 4 -> 9;
                case 5 -> 73;
                case 6 -> 16;
                case 7 -> 119;
                case 8 -> 32;
                case 9 -> 191;
                case 10 -> 21;
                case 11 -> 40;
                case 12 -> 95;
                case 13 -> 190;
                case 14 -> 244;
                case 15 -> 83;
                case 16 -> 74;
                case 17 -> 193;
                case 18 -> 10;
                case 19 -> 33;
                case 20 -> 201;
                case 21 -> 243;
                case 22 -> 87;
                case 23 -> 123;
                case 24 -> 69;
                case 25 -> 64;
                case 26 -> 29;
                case 27 -> 3;
                case 28 -> 94;
                case 29 -> 84;
                case 30 -> 211;
                case 31 -> 206;
                case 32 -> 241;
                case 33 -> 11;
                case 34 -> 176;
                case 35 -> 49;
                case 36 -> 111;
                case 37 -> 115;
                case 38 -> 26;
                case 39 -> 128;
                case 40 -> 8;
                case 41 -> 70;
                case 42 -> 171;
                case 43 -> 62;
                case 44 -> 198;
                case 45 -> 114;
                case 46 -> 209;
                case 47 -> 45;
                case 48 -> 28;
                case 49 -> 59;
                case 50 -> 121;
                case 51 -> 215;
                case 52 -> 185;
                case 53 -> 250;
                case 54 -> 216;
                case 55 -> 148;
                case 56 -> 183;
                case 57 -> 82;
                case 58 -> 133;
                case 59 -> 245;
                case 60 -> 61;
                case 61 -> 118;
                case 62 -> 131;
                case 63 -> 227;
                case 64 -> 234;
                case 65 -> 0;
                case 66 -> 252;
                case 67 -> 140;
                case 68 -> 196;
                case 69 -> 246;
                case 70 -> 255;
                case 71 -> 65;
                case 72 -> 144;
                case 73 -> 142;
                case 74 -> 165;
                case 75 -> 63;
                case 76 -> 157;
                case 77 -> 31;
                case 78 -> 41;
                case 79 -> 12;
                case 80 -> 172;
                case 81 -> 189;
                case 82 -> 37;
                case 83 -> 79;
                case 84 -> 181;
                case 85 -> 88;
                case 86 -> 68;
                case 87 -> 136;
                case 88 -> 175;
                case 89 -> 254;
                case 90 -> 177;
                case 91 -> 104;
                case 92 -> 226;
                case 93 -> 2;
                case 94 -> 67;
                case 95 -> 230;
                case 96 -> 180;
                case 97 -> 155;
                case 98 -> 96;
                case 99 -> 167;
                case 100 -> 24;
                case 101 -> 22;
                case 102 -> 163;
                case 103 -> 237;
                case 104 -> 235;
                case 105 -> 106;
                case 106 -> 90;
                case 107 -> 231;
                case 108 -> 66;
                case 109 -> 162;
                case 110 -> 147;
                case 111 -> 223;
                case 112 -> 141;
                case 113 -> 145;
                case 114 -> 51;
                case 115 -> 164;
                case 116 -> 5;
                case 117 -> 199;
                case 118 -> 251;
                case 119 -> 204;
                case 120 -> 112;
                case 121 -> 127;
                case 122 -> 17;
                case 123 -> 212;
                case 124 -> 160;
                case 125 -> 75;
                case 126 -> 92;
                case 127 -> 236;
                case 128 -> 19;
                case 129 -> 220;
                case 130 -> 55;
                case 131 -> 13;
                case 132 -> 122;
                case 133 -> 44;
                case 134 -> 154;
                case 135 -> 30;
                case 136 -> 120;
                case 137 -> 203;
                case 138 -> 7;
                case 139 -> 81;
                case 140 -> 99;
                case 141 -> 48;
                case 142 -> 151;
                case 143 -> 14;
                case 144 -> 158;
                case 145 -> 101;
                case 146 -> 89;
                case 147 -> 150;
                case 148 -> 117;
                case 149 -> 47;
                case 150 -> 50;
                case 151 -> 188;
                case 152 -> 130;
                case 153 -> 210;
                case 154 -> 80;
                case 155 -> 15;
                case 156 -> 174;
                case 157 -> 134;
                case 158 -> 153;
                case 159 -> 98;
                case 160 -> 42;
                case 161 -> 179;
                case 162 -> 34;
                case 163 -> 97;
                case 164 -> 125;
                case 165 -> 72;
                case 166 -> 23;
                case 167 -> 184;
                case 168 -> 205;
                case 169 -> 219;
                case 170 -> 76;
                case 171 -> 170;
                case 172 -> 166;
                case 173 -> 86;
                case 174 -> 182;
                case 175 -> 169;
                case 176 -> 186;
                case 177 -> 139;
                case 178 -> 43;
                case 179 -> 110;
                case 180 -> 149;
                case 181 -> 71;
                case 182 -> 221;
                case 183 -> 132;
                case 184 -> 54;
                case 185 -> 238;
                case 186 -> 161;
                case 187 -> 57;
                case 188 -> 116;
                case 189 -> 35;
                case 190 -> 159;
                case 191 -> 218;
                case 192 -> 208;
                case 193 -> 36;
                case 194 -> 214;
                case 195 -> 187;
                case 196 -> 85;
                case 197 -> 222;
                case 198 -> 200;
                case 199 -> 58;
                case 200 -> 178;
                case 201 -> 53;
                case 202 -> 240;
                case 203 -> 107;
                case 204 -> 146;
                case 205 -> 195;
                case 206 -> 46;
                case 207 -> 202;
                case 208 -> 105;
                case 209 -> 38;
                case 210 -> 102;
                case 211 -> 137;
                case 212 -> 207;
                case 213 -> 39;
                case 214 -> 91;
                case 215 -> 247;
                case 216 -> 224;
                case 217 -> 18;
                case 218 -> 138;
                case 219 -> 113;
                case 220 -> 233;
                case 221 -> 156;
                case 222 -> 6;
                case 223 -> 143;
                case 224 -> 109;
                case 225 -> 52;
                case 226 -> 225;
                case 227 -> 103;
                case 228 -> 217;
                case 229 -> 27;
                case 230 -> 173;
                case 231 -> 93;
                case 232 -> 229;
                case 233 -> 242;
                case 234 -> 129;
                case 235 -> 25;
                case 236 -> 228;
                case 237 -> 197;
                case 238 -> 126;
                case 239 -> 78;
                case 240 -> 1;
                case 241 -> 168;
                case 242 -> 152;
                case 243 -> 213;
                case 244 -> 124;
                case 245 -> 248;
                case 246 -> 253;
                case 247 -> 77;
                case 248 -> 20;
                case 249 -> 249;
                case 250 -> 232;
                case 251 -> 56;
                case 252 -> 135;
                case 253 -> 239;
                case 254 -> 108;
                default -> 100;
            };
            // The two starting keys come from the low and high bytes of charKey ^ seed, each
            // reduced by the shift and wrapped into 0 to 255; for 0x1234 and a shift of 0x40, low
            // is 0x34 - 0x40 + 256 = 244 and high is 0x12 - 0x40 + 256 = 210.
            int low = ((charKey ^ seed) & 0xFF) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = (((charKey ^ seed) & 0xFFFF) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            // Even positions use the low key and odd positions the high key; after each character
            // the key is rotated right by 3 within 8 bits and XOR-ed with the just-decoded
            // character, so every output character depends on all earlier ones of the same parity.
            for (int index = 0; index < chars.length; ++index) {
                switch (index % 2) {
                    case 0:
                        chars[index] ^= (char) low;
                        low = ((low >>> 3 | low << 5) ^ chars[index]) & 0xFF;
                        break;
                    default:
                        chars[index] ^= (char) high;
                        high = ((high >>> 3 | high << 5) ^ chars[index]) & 0xFF;
                        break;
                }
            }
            // The decoded text is interned and cached, so later calls for the same slot skip
            // decoding even if they pass different charKey values.
            ReflectiveValueResolver.decodedStrings[slot] = new String(chars).intern();
        }
        return ReflectiveValueResolver.decodedStrings[slot];
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked exceptions pass without a
     * throws clause; the cast is erased at run time, so the original object is thrown unwrapped,
     * and the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
