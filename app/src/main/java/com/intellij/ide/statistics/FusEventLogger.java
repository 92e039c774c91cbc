package com.intellij.ide.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.intellij.ide.remote.ClientSession;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FusEventLogger {
    private static final AtomicInteger idCounter;
    private final long groupId;
    private final int version;
    private volatile EventSession session;
    private volatile ListenerRef listener;
    private static int debugLevel;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes the packed string table.
    static {
        String[] strings = new String[15];
        int count = 0;
        setDebugLevel(70);
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '*';
        int pos = -1;
        outer: while (true) {
            int xorKey = 93;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                int seed = xorKey;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        if (limit <= index) {
                            String value = new String(chars).intern();
                            switch (currentMode) {
                                case 0:
                                    strings[count++] = value;
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        break;
                                    }
                                    encodedStrings = strings;
                                    decodedStrings = new String[15];
                                    idCounter = new AtomicInteger(0);
                                    break outer;
                                default:
                                    strings[count++] = value;
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    pos = -1;
                                    break;
                            }
                            xorKey = 19;
                            pos++;
                            chunk = data.substring(pos, pos + chunkLength);
                            mode = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int currentSeed = seed;
                    int target = index;
                    while (true) {
                        char current = chars[target];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 58;
                                break;
                            case 1:
                                mask = 73;
                                break;
                            case 2:
                                mask = 96;
                                break;
                            case 3:
                                mask = 3;
                                break;
                            case 4:
                                mask = 2;
                                break;
                            case 5:
                                mask = 56;
                                break;
                            default:
                                mask = 3;
                                break;
                        }
                        chars[target] = (char) (current ^ (currentSeed ^ mask));
                        index++;
                        if (seed != 0) {
                            decoding = 1;
                            break;
                        }
                        currentSeed = seed;
                        target = seed;
                    }
                }
            }
        }
    }

    FusEventLogger() {
        try {
            long key = 52570365649534L;
            Object[] timeArgs = ArgPacker.noArgs();
            Method currentTime = ArgPacker.resolveMethod(7201846083643709110L, key);
            long time;
            try {
                time = (Long) currentTime.invoke(null, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            groupId = time;
            Object logger = ArgPacker.resolveField(6959644740669790222L, key).get(null);
            Object[] versionArgs = ArgPacker.noArgs();
            Method getVersion = ArgPacker.resolveMethod(6959563109565344729L, key);
            int loggerVersion;
            try {
                loggerVersion = (Integer) getVersion.invoke(logger, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            version = loggerVersion;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void logEvent(long key, VarargEventId id, List events) {
        try {
            Object[] args = ArgPacker.packArgs(key ^ 0x64928173f20dL, (Runnable) () -> id.log(events));
            Method method = ArgPacker.resolveMethod(516266876576679009L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private EventBuilder buildEvent(long key) {
        try {
            long fieldKey = key ^ 0x38179f411032L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            try {
                EventBuilder builder = new EventBuilder();
                Object[] versionArgs = ArgPacker.pack(ArgPacker.resolveField(-5914925539617358605L,
                        key).get(null),
                        Integer.valueOf(ArgPacker.resolveField(-5913690290680983487L, key).getInt(this)),
                        (short) fieldHigh, (char) fieldMid, fieldLow);
                Method addVersion = ArgPacker.resolveMethod(-5914621541410732676L, key);
                Object withVersion;
                try {
                    withVersion = addVersion.invoke(builder, versionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                EventField durationField = (EventField) ArgPacker.resolveField(-5913788089443044673L, key).get(null);
                Object[] timeArgs = ArgPacker.noArgs();
                Method currentTime = ArgPacker.resolveMethod(-5868688115771450422L, key);
                long now;
                try {
                    now = (Long) currentTime.invoke(null, timeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] durationArgs = ArgPacker.pack(durationField,
                        Long.valueOf(now
                        - ArgPacker.resolveField(-5913595252733104019L, key).getLong(this)), (short) fieldHigh,
                        (char) fieldMid, fieldLow);
                Method addDuration = ArgPacker.resolveMethod(-5914621541410732676L, key);
                EventBuilder result;
                try {
                    result = (EventBuilder) addDuration.invoke(withVersion, durationArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    Object[] errorArgs = ArgPacker.packArgs(0);
                    Method reportNull = ArgPacker.resolveMethod(-5913536935224449820L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void clearPending(long key) {
        try {
            long clearKey = key ^ 0x7c5d9eeec176L;
            Object[] args = ArgPacker.packArgs((short) (int) (clearKey >>> 48), (char) (int) (clearKey << 16 >>> 48),
                    (int) (clearKey << 32 >>> 32));
            Method method = ArgPacker.resolveMethod(3185735137140862097L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void applyThreeFlags(boolean first, boolean second, boolean third, long key) {
        try {
            long builderKey = key ^ 0x44247d014252L;
            long fieldKey = key ^ 0x7c33e2405260L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x975e152b1d2L;
            long logKey = key ^ 0x43fc59e1e878L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-1172845184539669634L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ArgPacker.pack(ArgPacker.resolveField(-1171670344082474890L,
                    key).get(null), Boolean.valueOf(first), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addFirst = ArgPacker.resolveMethod(-1172819160538396882L, key);
            Object withFirst;
            try {
                withFirst = addFirst.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ArgPacker.pack(ArgPacker.resolveField(-1171741798220165250L,
                    key).get(null), Boolean.valueOf(second), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addSecond = ArgPacker.resolveMethod(-1172819160538396882L, key);
            Object withSecond;
            try {
                withSecond = addSecond.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = ArgPacker.pack(ArgPacker.resolveField(-1171515093618336102L,
                    key).get(null), Boolean.valueOf(third), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addThird = ArgPacker.resolveMethod(-1172819160538396882L, key);
            Object withThird;
            try {
                withThird = addThird.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-1172694003108374246L, key);
            List events;
            try {
                events = (List) build.invoke(withThird, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey,
                    ArgPacker.resolveField(-1171633837970859132L, key).get(null), events);
            Method log = ArgPacker.resolveMethod(-1172733663239260887L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void applyTwoFlags(boolean first, boolean second, long key) {
        try {
            long builderKey = key ^ 0x7875115ebcaL;
            long fieldKey = key ^ 0x3f90ce54fbf8L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x4ad6cd46184aL;
            long logKey = key ^ 0x5f75f541e0L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(5053447971680084710L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ArgPacker.pack(ArgPacker.resolveField(5059928997086618539L,
                    key).get(null), Boolean.valueOf(first), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addFirst = ArgPacker.resolveMethod(5053334055983181494L, key);
            Object withFirst;
            try {
                withFirst = addFirst.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ArgPacker.pack(ArgPacker.resolveField(5059940820132539489L,
                    key).get(null), Boolean.valueOf(second), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addSecond = ArgPacker.resolveMethod(5053334055983181494L, key);
            Object withSecond;
            try {
                withSecond = addSecond.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(5053463912241574018L, key);
            List events;
            try {
                events = (List) build.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey,
                    ArgPacker.resolveField(5060018859845049502L, key).get(null), events);
            Method log = ArgPacker.resolveMethod(5053565797858778289L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void sendKeyed(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long builderKey = key ^ 0x19f827d2cd1eL;
            long listKey = key ^ 0x54a9bb813e9eL;
            long logKey = key ^ 0x1e2003326734L;
            Object eventId = ArgPacker.resolveField(6982903897756515117L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(6986607325745234994L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(6986662849144493654L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(6986702800258906725L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void notifySession(long key) {
        try {
            long builderKey = key ^ 0x7cfdf1a1016eL;
            long listKey = key ^ 0x31ac6df2f2eeL;
            long logKey = key ^ 0x7b25d541ab44L;
            Object eventId = ArgPacker.resolveField(-6009780310322222404L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-6015384833929508798L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-6015126995424323034L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-6015221219088173547L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void closeSession(long key) {
        try {
            long builderKey = key ^ 0x444fd2800cd7L;
            long listKey = key ^ 0x91e4ed3ff57L;
            long logKey = key ^ 0x4397f660a6fdL;
            Object eventId = ArgPacker.resolveField(-6835991676189513368L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-6828521433594001925L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-6828370248790452321L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-6828410749929751636L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void openSession(long key) {
        try {
            long builderKey = key ^ 0x10e14e077c41L;
            long listKey = key ^ 0x5db0d2548fc1L;
            long logKey = key ^ 0x17396ae7d66bL;
            Object eventId = ArgPacker.resolveField(-3335411754063945694L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-3338747038790945427L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-3338691516482148599L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-3338636033423242438L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void logBooleans(long key, boolean first, boolean second) {
        try {
            long flagKey = key ^ 0x4950e870045fL;
            Object[] args = ArgPacker.pack(first, (short) (int) (flagKey >>> 48), second, null,
                    (char) (int) (flagKey << 16 >>> 48), (int) (flagKey << 32 >>> 32));
            Method method = ArgPacker.resolveMethod(7770885629838957732L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void applyFlagSet(boolean first, short high, @Nullable boolean second, @Nullable Set features, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long builderKey = key ^ 0x536a2d25c27cL;
            long fieldKey = key ^ 0x6b7db264d24eL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x1e3bb17631fcL;
            long logKey = key ^ 0x54b209c56856L;
            int[] guard = Selectable.current();
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(8040931714179582800L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ArgPacker.pack(ArgPacker.resolveField(8041684339508868296L,
                    key).get(null), Boolean.valueOf(first), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addFirst = ArgPacker.resolveMethod(8040992836120921856L, key);
            Object withFirst;
            try {
                withFirst = addFirst.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ArgPacker.pack(ArgPacker.resolveField(8041618525131341930L,
                    key).get(null), Boolean.valueOf(second), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addSecond = ArgPacker.resolveMethod(8040992836120921856L, key);
            EventBuilder eventBuilder;
            try {
                eventBuilder = (EventBuilder) addSecond.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (guard != null) {
                return;
            }
            if (features != null) {
                Object firstField = ArgPacker.resolveField(8040716372522905285L, key).get(null);
                Object[] firstContainsArgs = ArgPacker.packArgs(ArgPacker.resolveField(8040164990728632162L,
                        key).get(null));
                Method firstContains = ArgPacker.resolveMethod(7835500960604268134L, key);
                boolean hasFirst;
                try {
                    hasFirst = (Boolean) firstContains.invoke(features, firstContainsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] firstFeatureArgs = ArgPacker.pack(firstField, Boolean.valueOf(hasFirst), (short) fieldHigh,
                        (char) fieldMid, fieldLow);
                Method addFirstFeature = ArgPacker.resolveMethod(8040992836120921856L, key);
                try {
                    addFirstFeature.invoke(eventBuilder, firstFeatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object secondField = ArgPacker.resolveField(8040624293468654022L, key).get(null);
                Object[] secondContainsArgs = ArgPacker.packArgs(ArgPacker.resolveField(8040071853165975062L,
                        key).get(null));
                Method secondContains = ArgPacker.resolveMethod(7835500960604268134L, key);
                boolean hasSecond;
                try {
                    hasSecond = (Boolean) secondContains.invoke(features, secondContainsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondFeatureArgs = ArgPacker.pack(secondField, Boolean.valueOf(hasSecond), (short) fieldHigh,
                        (char) fieldMid, fieldLow);
                Method addSecondFeature = ArgPacker.resolveMethod(8040992836120921856L, key);
                try {
                    addSecondFeature.invoke(eventBuilder, secondFeatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object thirdField = ArgPacker.resolveField(8040842458257929104L, key).get(null);
                Object[] thirdContainsArgs = ArgPacker.packArgs(ArgPacker.resolveField(8040285192192042227L,
                        key).get(null));
                Method thirdContains = ArgPacker.resolveMethod(7835500960604268134L, key);
                boolean hasThird;
                try {
                    hasThird = (Boolean) thirdContains.invoke(features, thirdContainsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] thirdFeatureArgs = ArgPacker.pack(thirdField, Boolean.valueOf(hasThird), (short) fieldHigh,
                        (char) fieldMid, fieldLow);
                Method addThirdFeature = ArgPacker.resolveMethod(8040992836120921856L, key);
                try {
                    addThirdFeature.invoke(eventBuilder, thirdFeatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object fourthField = ArgPacker.resolveField(8040824866115721866L, key).get(null);
                Object[] fourthContainsArgs = ArgPacker.packArgs(ArgPacker.resolveField(8040201400621857015L,
                        key).get(null));
                Method fourthContains = ArgPacker.resolveMethod(7835500960604268134L, key);
                boolean hasFourth;
                try {
                    hasFourth = (Boolean) fourthContains.invoke(features, fourthContainsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] fourthFeatureArgs = ArgPacker.pack(fourthField, Boolean.valueOf(hasFourth), (short) fieldHigh,
                        (char) fieldMid, fieldLow);
                Method addFourthFeature = ArgPacker.resolveMethod(8040992836120921856L, key);
                try {
                    addFourthFeature.invoke(eventBuilder, fourthFeatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object eventId = ArgPacker.resolveField(8040439102222856537L, key).get(null);
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(8041131273585563956L, key);
            Object events;
            try {
                events = build.invoke(eventBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(8041049299437466887L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void recordState(boolean enabled, long key) {
        try {
            long builderKey = key ^ 0x242788c000d9L;
            long fieldKey = key ^ 0x1c30178110ebL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x69761493f359L;
            long logKey = key ^ 0x23ffac20aaf3L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-5966610318120646155L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(-5965576239722005763L,
                    key).get(null), Boolean.valueOf(enabled), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEnabled = ArgPacker.resolveMethod(-5966654690227190363L, key);
            Object withEnabled;
            try {
                withEnabled = addEnabled.invoke(builder, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-5966529502598145135L, key);
            List events;
            try {
                events = (List) build.invoke(withEnabled, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey,
                    ArgPacker.resolveField(-5965795956113539196L, key).get(null), events);
            Method log = ArgPacker.resolveMethod(-5966428441346934878L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void logGroupTarget(@NotNull long key, @NotNull @Nullable EventGroup group, @Nullable ResolvedTarget target) {
        try {
            long builderKey = key ^ 0x50472fde216dL;
            long fieldKey = key ^ 0x6850b09f315fL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x1d16b38dd2edL;
            long logKey = key ^ 0x579f0b3e8b47L;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(1);
                    Method reportNull = ArgPacker.resolveMethod(-8321608424830450295L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(-8314094032682594191L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-8320923783990663103L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(-8322305146824961497L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(-8320862876784319471L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(builder, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(-8322483285238653150L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(-8320862876784319471L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(withGroup, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-8320728622614578651L, key);
            Object events;
            try {
                events = build.invoke(withTarget, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-8320813105023789546L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void logGroup(@NotNull long key, @NotNull EventGroup group) {
        try {
            long builderKey = key ^ 0x7863c7cb633dL;
            long fieldKey = key ^ 0x4074588a730fL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x35325b9890bdL;
            long logKey = key ^ 0x7fbbe32bc917L;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(2);
                    Method reportNull = ArgPacker.resolveMethod(-3543315725911324711L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(-3544871707229652290L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-3542631122649847279L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(-3544029806284599177L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(-3542517165081205183L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(builder, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-3542365589308393355L, key);
            Object events;
            try {
                events = build.invoke(withGroup, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-3542467353861090234L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void reportGroupTarget(@NotNull EventGroup group, @Nullable ResolvedTarget target, long key) {
        try {
            long builderKey = key ^ 0x204abd33c5e8L;
            long fieldKey = key ^ 0x185d2272d5daL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x6d1b21603668L;
            long logKey = key ^ 0x279299d36fc2L;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(3);
                    Method reportNull = ArgPacker.resolveMethod(7495895472586400012L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(7501748072203203274L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(7494926469476306116L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(7495198703347185314L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(7494881763960078484L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(builder, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(7495653918523046823L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(7494881763960078484L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(withGroup, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(7495016082551086752L, key);
            Object events;
            try {
                events = build.invoke(withTarget, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(7495107556361745043L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void submitEvent(@Nullable long key, @Nullable FusInputEvent event, @Nullable @NotNull ResolvedTarget target, @NotNull EventGroup group) {
        try {
            long builderKey = key ^ 0x2d7e6954997dL;
            long fieldKey = key ^ 0x1569f615894fL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x602ff5076afdL;
            long logKey = key ^ 0x2aa64db43357L;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(4);
                    Method reportNull = ArgPacker.resolveMethod(3788591628648709529L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(3786733183475587827L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(3789320447588929617L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] eventArgs = ArgPacker.pack(ArgPacker.resolveField(3787181209397500950L,
                    key).get(null), event, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEvent = ArgPacker.resolveMethod(3789258424223767553L, key);
            Object withEvent;
            try {
                withEvent = addEvent.invoke(builder, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(3787778742470043442L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(3789258424223767553L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(withEvent, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(3787886512274500151L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(3789258424223767553L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(withTarget, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(3789401259873354293L, key);
            Object events;
            try {
                events = build.invoke(withGroup, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(3789486239693860358L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void resetSession(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long resetKey = key ^ 0x7646f27be58cL;
            int[] guard = Selectable.current();
            EventSession current = (EventSession) ArgPacker.resolveField(386965142232045128L, key).get(this);
            if (guard == null) {
                if (current == null) {
                    return;
                }
                current = (EventSession) ArgPacker.resolveField(386965142232045128L, key).get(this);
            }
            Object[] args = ArgPacker.packArgs(resetKey);
            Method method = ArgPacker.resolveMethod(385814688351233960L, key);
            try {
                method.invoke(current, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void startEvent(@NotNull EventGroup group, @Nullable ResolvedTarget target, @Nullable String detail, @Nullable long key, @Nullable FusInputEvent event) {
        try {
            long sessionKey = key ^ 0x32b3db85eb9L;
            long builderKey = key ^ 0x3c928221db2cL;
            long fieldKey = key ^ 0x4851d60cb1eL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x71c31e7228acL;
            long logKey = key ^ 0x3b4aa6c17106L;
            Selectable.current();
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(5);
                    Method reportNull = ArgPacker.resolveMethod(8557641865093627848L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            EventSession started = new EventSession(this, group, target, detail, sessionKey, event);
            ArgPacker.resolveField(8564911473752303050L, key).set(this, started);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(8558896693978649088L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(8557390552327693667L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(8558870747269226064L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(builder, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] detailArgs = ArgPacker.pack(ArgPacker.resolveField(8564799046191758618L,
                    key).get(null), detail, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addDetail = ArgPacker.resolveMethod(8558870747269226064L, key);
            Object withDetail;
            try {
                withDetail = addDetail.invoke(withTarget, detailArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] eventArgs = ArgPacker.pack(ArgPacker.resolveField(8565799016658984519L,
                    key).get(null), event, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEvent = ArgPacker.resolveMethod(8558870747269226064L, key);
            Object withEvent;
            try {
                withEvent = addEvent.invoke(withDetail, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(8556935337520670822L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(8558870747269226064L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(withEvent, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(8559013793367982180L, key);
            List events;
            try {
                events = (List) build.invoke(withGroup, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] logArgs = ArgPacker.packArgs(logKey,
                        ArgPacker.resolveField(8564961021939179040L, key).get(null), events);
                Method log = ArgPacker.resolveMethod(8559060600324074583L, key);
                try {
                    log.invoke(null, logArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && ClientSession.get() != null) {
                    Selectable.set(new int[3]);
                }
                return;
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void finishSession(boolean flag, long key) {
        try {
            long finishKey = key ^ 0x6abb07ac5a9aL;
            int[] guard = Selectable.current();
            if (guard == null) {
                if ((EventSession) ArgPacker.resolveField(3082337906187385296L, key).get(this) != null) {
                    Object current = ArgPacker.resolveField(3082337906187385296L, key).get(this);
                    Object[] args = ArgPacker.packArgs(finishKey, flag);
                    Method method = ArgPacker.resolveMethod(3081314945860617828L, key);
                    try {
                        method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            ArgPacker.resolveField(3082337906187385296L, key).set(this, null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void clearListenerRef(long key) {
        try {
            long clearKey = key ^ 0x8b66139343dL;
            int[] guard = Selectable.current();
            ListenerRef current = (ListenerRef) ArgPacker.resolveField(-1117453803528994646L, key).get(this);
            if (guard == null) {
                if (current == null) {
                    return;
                }
                current = (ListenerRef) ArgPacker.resolveField(-1117453803528994646L, key).get(this);
            }
            Object[] args = ArgPacker.packArgs(clearKey);
            Method method = ArgPacker.resolveMethod(-1117229432013546870L, key);
            try {
                method.invoke(current, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void updateListener(short high, boolean enabled, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long fieldKey = key ^ 0x34a30414dceL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            int[] guard = Selectable.current();
            ListenerRef current = (ListenerRef) ArgPacker.resolveField(961607624152137100L, key).get(this);
            if (guard == null) {
                if (current == null) {
                    return;
                }
                current = (ListenerRef) ArgPacker.resolveField(961607624152137100L, key).get(this);
            }
            Object[] args = ArgPacker.packArgs(enabled, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method method = ArgPacker.resolveMethod(961764123634543225L, key);
            try {
                method.invoke(current, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void releaseListener(long key) {
        try {
            long releaseKey = key ^ 0x1ae6786da208L;
            int[] guard = Selectable.current();
            ListenerRef current = (ListenerRef) ArgPacker.resolveField(-7564888776155813936L, key).get(this);
            if (guard == null) {
                if (current == null) {
                    return;
                }
                current = (ListenerRef) ArgPacker.resolveField(-7564888776155813936L, key).get(this);
            }
            Object[] args = ArgPacker.packArgs(releaseKey);
            Method method = ArgPacker.resolveMethod(-7562838721836755549L, key);
            try {
                method.invoke(current, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void createListener(long key) {
        try {
            ListenerRef created = new ListenerRef(key ^ 0x13c06bfa2d98L, this);
            ArgPacker.resolveField(-676285325120584119L, key).set(this, created);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void setListenerEnabled(long key, boolean enabled) {
        try {
            long fieldKey = key ^ 0x19cfd5fbcac3L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            int[] guard = Selectable.current();
            if (guard == null) {
                if ((ListenerRef) ArgPacker.resolveField(-5000552006924400050L, key).get(this) != null) {
                    Object current = ArgPacker.resolveField(-5000552006924400050L, key).get(this);
                    Object[] args = ArgPacker.packArgs((short) fieldHigh, (char) fieldMid, fieldLow, enabled);
                    Method method = ArgPacker.resolveMethod(-5001967951681178436L, key);
                    try {
                        method.invoke(current, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            ArgPacker.resolveField(-5000552006924400050L, key).set(this, null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void recordEvent(boolean enabled, @NotNull EventGroup group, @NotNull EventActionProvider action, @Nullable EventHandler handler, long key) {
        try {
            long builderKey = key ^ 0x7b8ef6f8e1a1L;
            long fieldKey = key ^ 0x439969b9f193L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x36df6aab1221L;
            long logKey = key ^ 0x7c56d2184b8bL;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(6);
                    Method reportNull = ArgPacker.resolveMethod(5498788440570037573L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            try {
                if (key >= 0L && action == null) {
                    Object[] errorArgs = ArgPacker.packArgs(7);
                    Method reportNull = ArgPacker.resolveMethod(5498788440570037573L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(5497897820457892027L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(5497215290112862349L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(5498432994339396485L,
                    key).get(null), Boolean.valueOf(enabled), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEnabled = ArgPacker.resolveMethod(5497330013800752349L, key);
            Object withEnabled;
            try {
                withEnabled = addEnabled.invoke(builder, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(5498068613496640235L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(5497330013800752349L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(withEnabled, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionArgs = ArgPacker.pack(ArgPacker.resolveField(5498299036025146618L,
                    key).get(null), action, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addAction = ArgPacker.resolveMethod(5497330013800752349L, key);
            Object withAction;
            try {
                withAction = addAction.invoke(withGroup, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] handlerArgs = ArgPacker.pack(ArgPacker.resolveField(5498251158160249431L,
                    key).get(null), handler, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addHandler = ArgPacker.resolveMethod(5497330013800752349L, key);
            Object withHandler;
            try {
                withHandler = addHandler.invoke(withAction, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(5497486322623265513L, key);
            Object events;
            try {
                events = build.invoke(withHandler, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(5497385897026557658L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void recordGroupEvent(boolean enabled, @NotNull EventGroup group, long key) {
        try {
            long builderKey = key ^ 0x406610a30516L;
            long fieldKey = key ^ 0x78718fe21524L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0xd378cf0f696L;
            long logKey = key ^ 0x47be3443af3cL;
            try {
                if (group == null) {
                    Object[] errorArgs = ArgPacker.packArgs(8);
                    Method reportNull = ArgPacker.resolveMethod(-6271080945572879886L, key);
                    try {
                        reportNull.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object eventId = ArgPacker.resolveField(-6270408060098004118L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-6269798177858253766L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(-6270875153199464654L,
                    key).get(null), Boolean.valueOf(enabled), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEnabled = ArgPacker.resolveMethod(-6269772172089884566L, key);
            Object withEnabled;
            try {
                withEnabled = addEnabled.invoke(builder, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] groupArgs = ArgPacker.pack(ArgPacker.resolveField(-6270651501540346276L,
                    key).get(null), group, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addGroup = ArgPacker.resolveMethod(-6269772172089884566L, key);
            Object withGroup;
            try {
                withGroup = addGroup.invoke(withEnabled, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-6269638201256911266L, key);
            Object events;
            try {
                events = build.invoke(withGroup, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-6269687223611198867L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void recordDataEvent(boolean enabled, long key, EventActionProvider action) {
        try {
            long builderKey = key ^ 0x2a6aa8052577L;
            long fieldKey = key ^ 0x127d37443545L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x673b3456d6f7L;
            long logKey = key ^ 0x2db28ce58f5dL;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-8602902463731192741L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(-8604115777460707501L,
                    key).get(null), Boolean.valueOf(enabled), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEnabled = ArgPacker.resolveMethod(-8602964487096360949L, key);
            Object withEnabled;
            try {
                withEnabled = addEnabled.invoke(builder, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionArgs = ArgPacker.pack(ArgPacker.resolveField(-8603088926550587348L,
                    key).get(null), action, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addAction = ArgPacker.resolveMethod(-8602964487096360949L, key);
            EventBuilder eventBuilder;
            try {
                eventBuilder = (EventBuilder) addAction.invoke(withEnabled, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object eventId = ArgPacker.resolveField(-8603405138961601562L, key).get(null);
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-8602808453012193729L, key);
            Object events;
            try {
                events = build.invoke(eventBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-8602734296509230580L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void recordWithContext(boolean enabled, EventActionProvider action, @Nullable ResolvedTarget target, short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long builderKey = key ^ 0x76772127b1fL;
            long fieldKey = key ^ 0x3f70ed536b2dL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x4a36ee41889fL;
            long logKey = key ^ 0xbf56f2d135L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-2957610653840346573L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(-2958821779284852421L,
                    key).get(null), Boolean.valueOf(enabled), (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addEnabled = ArgPacker.resolveMethod(-2957725393097490845L, key);
            Object withEnabled;
            try {
                withEnabled = addEnabled.invoke(builder, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionArgs = ArgPacker.pack(ArgPacker.resolveField(-2957847640440809916L,
                    key).get(null), action, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addAction = ArgPacker.resolveMethod(-2957725393097490845L, key);
            Object withAction;
            try {
                withAction = addAction.invoke(withEnabled, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(-2958074768240868016L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(-2957725393097490845L, key);
            EventBuilder eventBuilder;
            try {
                eventBuilder = (EventBuilder) addTarget.invoke(withAction, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object eventId = ArgPacker.resolveField(-2959690141424831794L, key).get(null);
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-2957595811716947881L, key);
            Object events;
            try {
                events = build.invoke(eventBuilder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-2957493102540485532L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void sendMarker(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long builderKey = key ^ 0x4d19e0cf5fccL;
            long listKey = key ^ 0x487c9cac4cL;
            long logKey = key ^ 0x4ac1c42ff5e6L;
            Object eventId = ArgPacker.resolveField(-992198400395539638L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-997759826619377952L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-997608641279261564L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-997664072797968201L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void logTarget(@Nullable long key, @Nullable ResolvedTarget target) {
        try {
            long builderKey = key ^ 0x57eb9c720befL;
            long fieldKey = key ^ 0x6ffc03331bddL;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x1aba0021f86fL;
            long logKey = key ^ 0x5033b892a1c5L;
            Object eventId = ArgPacker.resolveField(-6476648045451284029L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-6484017658301840701L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(-6484446621683321440L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(-6483955445975937389L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(builder, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-6483825791719321433L, key);
            Object events;
            try {
                events = build.invoke(withTarget, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-6483900068212999020L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void flushBatch(long key) {
        try {
            long builderKey = key ^ 0x4bd1931104caL;
            long listKey = key ^ 0x6800f42f74aL;
            long logKey = key ^ 0x4c09b7f1aee0L;
            Object eventId = ArgPacker.resolveField(-6251617546238349039L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-6259659948399260186L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-6259494469961326718L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-6259560345767283791L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void finishBatch(long key) {
        try {
            long builderKey = key ^ 0x6d3c4c203a9eL;
            long listKey = key ^ 0x206dd073c91eL;
            long logKey = key ^ 0x6ae468c090b4L;
            Object eventId = ArgPacker.resolveField(-7536320392883231907L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-7533081142185086030L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-7532859593620201002L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-7532914783279231515L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void commitBatch(long key) {
        try {
            long builderKey = key ^ 0x2d4426c073c0L;
            long listKey = key ^ 0x6015ba938040L;
            long logKey = key ^ 0x2a9c0220d9eaL;
            Object eventId = ArgPacker.resolveField(-2435309976840721639L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-2437750437307385108L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-2437669625140369272L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(-2437584765847993157L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void rollbackBatch(long key) {
        try {
            long builderKey = key ^ 0x2dee28a1e894L;
            long listKey = key ^ 0x60bfb4f21b14L;
            long logKey = key ^ 0x2a360c4142beL;
            Object eventId = ArgPacker.resolveField(4999092311257745860L, key).get(null);
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(5007825002232078776L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(5007906914044883932L, key);
            Object events;
            try {
                events = build.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey, eventId, events);
            Method log = ArgPacker.resolveMethod(5007990931792306159L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void reportWithUser(long key, UserContext user) {
        try {
            long builderKey = key ^ 0x62c2ccce627bL;
            long fieldKey = key ^ 0x5ad5538f7249L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x2f93509d91fbL;
            long logKey = key ^ 0x651ae82ec851L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(-3490270596607808681L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] userArgs = ArgPacker.pack(ArgPacker.resolveField(-3491714676415533109L,
                    key).get(null), user, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addUser = ArgPacker.resolveMethod(-3490173398001555705L, key);
            Object withUser;
            try {
                withUser = addUser.invoke(builder, userArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(-3490034750080304845L, key);
            List events;
            try {
                events = (List) build.invoke(withUser, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey,
                    ArgPacker.resolveField(-3491799704820915439L, key).get(null), events);
            Method log = ArgPacker.resolveMethod(-3490085112195574528L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void submitContext(@Nullable ResolvedTarget target, short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long builderKey = key ^ 0x53e49370fe5aL;
            long fieldKey = key ^ 0x6bf30c31ee68L;
            int fieldHigh = (int) (fieldKey >>> 48);
            int fieldMid = (int) (fieldKey << 16 >>> 48);
            int fieldLow = (int) (fieldKey << 32 >>> 32);
            long listKey = key ^ 0x1eb50f230ddaL;
            long logKey = key ^ 0x543cb7905470L;
            Object[] builderArgs = ArgPacker.packArgs(builderKey);
            Method newBuilder = ArgPacker.resolveMethod(6030636853136062326L, key);
            Object builder;
            try {
                builder = newBuilder.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] targetArgs = ArgPacker.pack(ArgPacker.resolveField(6032459723995316245L,
                    key).get(null), target, (short) fieldHigh, (char) fieldMid, fieldLow);
            Method addTarget = ArgPacker.resolveMethod(6030699159951506214L, key);
            Object withTarget;
            try {
                withTarget = addTarget.invoke(builder, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ArgPacker.packArgs(listKey);
            Method build = ArgPacker.resolveMethod(6030837515945977106L, key);
            List events;
            try {
                events = (List) build.invoke(withTarget, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = ArgPacker.packArgs(logKey,
                    ArgPacker.resolveField(6028960276184596046L, key).get(null), events);
            Method log = ArgPacker.resolveMethod(6030754425911019809L, key);
            try {
                log.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void throwFormatted(int index) {
        long key = 99990716715741L;
        int[] guard = Selectable.current();
        String format;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                format = decodeString(416933670 - (char) -19915, -416933670 - -(char) -20558, (int) key);
                break;
            default:
                format = decodeString(416933670 - (char) -19914, 416933670 - 26964, (int) key);
                break;
        }
        int size;
        if (guard != null) {
            size = index;
        } else {
            switch (index) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    size = 3;
                    break;
                default:
                    size = 2;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (guard == null) {
            switch (index) {
                case 1:
                case 4:
                case 5:
                case 6:
                case 8:
                    args[0] = decodeString(416933670 - (char) -19917, 416933670 - (char) -31129, (int) key);
                    break;
                case 2:
                case 3:
                    args[0] = decodeString(416933670 - (char) -19918, 416933670 - 29366, (int) key);
                    break;
                case 7:
                    args[0] = decodeString(416933670 - (char) -19919, 416933670 - (char) -30404, (int) key);
                    break;
                default:
                    args[0] = decodeString(416933670 - (char) -19916, -416933670 - -(char) -27743, (int) key);
                    break;
            }
        }
        switch (index) {
            default:
                args[1] = decodeString(416933670 - (char) -19920, 416933670 - (char) -11120, (int) key);
                if (guard == null) {
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                args[1] = decodeString(416933670 - (char) -19921, 416933670 - (char) -8589, (int) key);
                break;
        }
        // Without a guard each case sets its own value; with one the cases fall through.
        switch (index) {
            default:
                if (guard == null) {
                    break;
                }
            case 1:
                args[2] = decodeString(416933670 - (char) -19922, 416933670 - (char) -26402, (int) key);
                if (guard == null) {
                    break;
                }
            case 2:
                args[2] = decodeString(416933670 - (char) -19923, 416933670 - (char) -27128, (int) key);
                if (guard == null) {
                    break;
                }
            case 3:
                args[2] = decodeString(416933670 - (char) -19924, 416933670 - (char) -13413, (int) key);
                if (guard == null) {
                    break;
                }
            case 4:
                args[2] = decodeString(416933670 - (char) -19925, 416933670 - 31745, (int) key);
                if (guard == null) {
                    break;
                }
            case 5:
                args[2] = decodeString(416933670 - (char) -19926, 416933670 - 28221, (int) key);
                if (guard == null) {
                    break;
                }
            case 6:
            case 7:
                args[2] = decodeString(416933670 - (char) -19927, 416933670 - (char) -23723, (int) key);
                if (guard == null) {
                    break;
                }
            case 8:
                args[2] = decodeString(416933670 - (char) -19928, 416933670 - (char) -9479, (int) key);
                break;
        }
        String message = String.format(format, args);
        RuntimeException error;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                error = new IllegalArgumentException(message);
                break;
            default:
                error = new IllegalStateException(message);
                break;
        }
        throw error;
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static int getDebugCode() {
        int level = getDebugLevel();
        try {
            if (level == 0) {
                return 33;
            }
            return 0;
        } catch (IllegalStateException e) {
            throw unwrapState(e);
        }
    }

    private static IllegalStateException unwrapState(IllegalStateException e) {
        return e;
    }

    private static String decodeString(int id, int seed, int key) {
        int slot = (id ^ key ^ 0xffffa62d) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 240;
                    break;
                case 1:
                    shift = 236;
                    break;
                case 2:
                    shift = 128;
                    break;
                case 3:
                    shift = 105;
                    break;
                case 4:
                    shift = 147;
                    break;
                case 5:
                    shift = 222;
                    break;
                case 6:
                    shift = 153;
                    break;
                case 7:
                    shift = 38;
                    break;
                case 8:
                    shift = 133;
                    break;
                case 9:
                    shift = 71;
                    break;
                case 10:
                    shift = 17;
                    break;
                case 11:
                    shift = 223;
                    break;
                case 12:
                    shift = 58;
                    break;
                case 13:
                    shift = 251;
                    break;
                case 14:
                    shift = 126;
                    break;
                case 15:
                    shift = 180;
                    break;
                case 16:
                    shift = 209;
                    break;
                case 17:
                    shift = 45;
                    break;
                case 18:
                    shift = 196;
                    break;
                case 19:
                    shift = 132;
                    break;
                case 20:
                    shift = 192;
                    break;
                case 21:
                    shift = 166;
                    break;
                case 22:
                    shift = 81;
                    break;
                case 23:
                    shift = 244;
                    break;
                case 24:
                    shift = 145;
                    break;
                case 25:
                    shift = 216;
                    break;
                case 26:
                    shift = 35;
                    break;
                case 27:
                    shift = 160;
                    break;
                case 28:
                    shift = 195;
                    break;
                case 29:
                    shift = 103;
                    break;
                case 30:
                    shift = 121;
                    break;
                case 31:
                    shift = 142;
                    break;
                case 32:
                    shift = 250;
                    break;
                case 33:
                    shift = 188;
                    break;
                case 34:
                    shift = 234;
                    break;
                case 35:
                    shift = 219;
                    break;
                case 36:
                    shift = 6;
                    break;
                case 37:
                    shift = 213;
                    break;
                case 38:
                    shift = 111;
                    break;
                case 39:
                    shift = 159;
                    break;
                case 40:
                    shift = 231;
                    break;
                case 41:
                    shift = 75;
                    break;
                case 42:
                    shift = 157;
                    break;
                case 43:
                    shift = 164;
                    break;
                case 44:
                    shift = 69;
                    break;
                case 45:
                    shift = 12;
                    break;
                case 46:
                    shift = 242;
                    break;
                case 47:
                    shift = 64;
                    break;
                case 48:
                    shift = 135;
                    break;
                case 49:
                    shift = 193;
                    break;
                case 50:
                    shift = 42;
                    break;
                case 51:
                    shift = 106;
                    break;
                case 52:
                    shift = 143;
                    break;
                case 53:
                    shift = 46;
                    break;
                case 54:
                    shift = 95;
                    break;
                case 55:
                    shift = 181;
                    break;
                case 56:
                    shift = 123;
                    break;
                case 57:
                    shift = 65;
                    break;
                case 58:
                    shift = 210;
                    break;
                case 59:
                    shift = 182;
                    break;
                case 60:
                    shift = 57;
                    break;
                case 61:
                    shift = 85;
                    break;
                case 62:
                    shift = 0;
                    break;
                case 63:
                    shift = 4;
                    break;
                case 64:
                    shift = 179;
                    break;
                case 65:
                    shift = 205;
                    break;
                case 66:
                    shift = 130;
                    break;
                case 67:
                    shift = 29;
                    break;
                case 68:
                    shift = 108;
                    break;
                case 69:
                    shift = 40;
                    break;
                case 70:
                    shift = 202;
                    break;
                case 71:
                    shift = 52;
                    break;
                case 72:
                    shift = 55;
                    break;
                case 73:
                    shift = 168;
                    break;
                case 74:
                    shift = 148;
                    break;
                case 75:
                    shift = 245;
                    break;
                case 76:
                    shift = 238;
                    break;
                case 77:
                    shift = 66;
                    break;
                case 78:
                    shift = 162;
                    break;
                case 79:
                    shift = 214;
                    break;
                case 80:
                    shift = 237;
                    break;
                case 81:
                    shift = 140;
                    break;
                case 82:
                    shift = 255;
                    break;
                case 83:
                    shift = 136;
                    break;
                case 84:
                    shift = 146;
                    break;
                case 85:
                    shift = 187;
                    break;
                case 86:
                    shift = 191;
                    break;
                case 87:
                    shift = 201;
                    break;
                case 88:
                    shift = 165;
                    break;
                case 89:
                    shift = 198;
                    break;
                case 90:
                    shift = 28;
                    break;
                case 91:
                    shift = 20;
                    break;
                case 92:
                    shift = 141;
                    break;
                case 93:
                    shift = 137;
                    break;
                case 94:
                    shift = 82;
                    break;
                case 95:
                    shift = 215;
                    break;
                case 96:
                    shift = 125;
                    break;
                case 97:
                    shift = 254;
                    break;
                case 98:
                    shift = 253;
                    break;
                case 99:
                    shift = 154;
                    break;
                case 100:
                    shift = 62;
                    break;
                case 101:
                    shift = 9;
                    break;
                case 102:
                    shift = 243;
                    break;
                case 103:
                    shift = 72;
                    break;
                case 104:
                    shift = 24;
                    break;
                case 105:
                    shift = 235;
                    break;
                case 106:
                    shift = 50;
                    break;
                case 107:
                    shift = 152;
                    break;
                case 108:
                    shift = 116;
                    break;
                case 109:
                    shift = 76;
                    break;
                case 110:
                    shift = 8;
                    break;
                case 111:
                    shift = 230;
                    break;
                case 112:
                    shift = 199;
                    break;
                case 113:
                    shift = 16;
                    break;
                case 114:
                    shift = 51;
                    break;
                case 115:
                    shift = 3;
                    break;
                case 116:
                    shift = 101;
                    break;
                case 117:
                    shift = 161;
                    break;
                case 118:
                    shift = 203;
                    break;
                case 119:
                    shift = 27;
                    break;
                case 120:
                    shift = 86;
                    break;
                case 121:
                    shift = 26;
                    break;
                case 122:
                    shift = 139;
                    break;
                case 123:
                    shift = 138;
                    break;
                case 124:
                    shift = 31;
                    break;
                case 125:
                    shift = 175;
                    break;
                case 126:
                    shift = 122;
                    break;
                case 127:
                    shift = 1;
                    break;
                case 128:
                    shift = 169;
                    break;
                case 129:
                    shift = 149;
                    break;
                case 130:
                    shift = 212;
                    break;
                case 131:
                    shift = 229;
                    break;
                case 132:
                    shift = 129;
                    break;
                case 133:
                    shift = 194;
                    break;
                case 134:
                    shift = 144;
                    break;
                case 135:
                    shift = 173;
                    break;
                case 136:
                    shift = 39;
                    break;
                case 137:
                    shift = 19;
                    break;
                case 138:
                    shift = 53;
                    break;
                case 139:
                    shift = 109;
                    break;
                case 140:
                    shift = 97;
                    break;
                case 141:
                    shift = 102;
                    break;
                case 142:
                    shift = 49;
                    break;
                case 143:
                    shift = 70;
                    break;
                case 144:
                    shift = 79;
                    break;
                case 145:
                    shift = 48;
                    break;
                case 146:
                    shift = 56;
                    break;
                case 147:
                    shift = 37;
                    break;
                case 148:
                    shift = 208;
                    break;
                case 149:
                    shift = 15;
                    break;
                case 150:
                    shift = 100;
                    break;
                case 151:
                    shift = 73;
                    break;
                case 152:
                    shift = 74;
                    break;
                case 153:
                    shift = 185;
                    break;
                case 154:
                    shift = 107;
                    break;
                case 155:
                    shift = 88;
                    break;
                case 156:
                    shift = 18;
                    break;
                case 157:
                    shift = 23;
                    break;
                case 158:
                    shift = 83;
                    break;
                case 159:
                    shift = 248;
                    break;
                case 160:
                    shift = 54;
                    break;
                case 161:
                    shift = 59;
                    break;
                case 162:
                    shift = 60;
                    break;
                case 163:
                    shift = 178;
                    break;
                case 164:
                    shift = 112;
                    break;
                case 165:
                    shift = 228;
                    break;
                case 166:
                    shift = 163;
                    break;
                case 167:
                    shift = 247;
                    break;
                case 168:
                    shift = 2;
                    break;
                case 169:
                    shift = 220;
                    break;
                case 170:
                    shift = 43;
                    break;
                case 171:
                    shift = 204;
                    break;
                case 172:
                    shift = 32;
                    break;
                case 173:
                    shift = 171;
                    break;
                case 174:
                    shift = 67;
                    break;
                case 175:
                    shift = 96;
                    break;
                case 176:
                    shift = 114;
                    break;
                case 177:
                    shift = 90;
                    break;
                case 178:
                    shift = 150;
                    break;
                case 179:
                    shift = 119;
                    break;
                case 180:
                    shift = 30;
                    break;
                case 181:
                    shift = 189;
                    break;
                case 182:
                    shift = 184;
                    break;
                case 183:
                    shift = 170;
                    break;
                case 184:
                    shift = 98;
                    break;
                case 185:
                    shift = 115;
                    break;
                case 186:
                    shift = 200;
                    break;
                case 187:
                    shift = 5;
                    break;
                case 188:
                    shift = 84;
                    break;
                case 189:
                    shift = 61;
                    break;
                case 190:
                    shift = 110;
                    break;
                case 191:
                    shift = 47;
                    break;
                case 192:
                    shift = 158;
                    break;
                case 193:
                    shift = 246;
                    break;
                case 194:
                    shift = 217;
                    break;
                case 195:
                    shift = 221;
                    break;
                case 196:
                    shift = 224;
                    break;
                case 197:
                    shift = 22;
                    break;
                case 198:
                    shift = 94;
                    break;
                case 199:
                    shift = 92;
                    break;
                case 200:
                    shift = 249;
                    break;
                case 201:
                    shift = 174;
                    break;
                case 202:
                    shift = 226;
                    break;
                case 203:
                    shift = 177;
                    break;
                case 204:
                    shift = 11;
                    break;
                case 205:
                    shift = 99;
                    break;
                case 206:
                    shift = 89;
                    break;
                case 207:
                    shift = 10;
                    break;
                case 208:
                    shift = 225;
                    break;
                case 209:
                    shift = 93;
                    break;
                case 210:
                    shift = 172;
                    break;
                case 211:
                    shift = 91;
                    break;
                case 212:
                    shift = 36;
                    break;
                case 213:
                    shift = 227;
                    break;
                case 214:
                    shift = 134;
                    break;
                case 215:
                    shift = 252;
                    break;
                case 216:
                    shift = 239;
                    break;
                case 217:
                    shift = 156;
                    break;
                case 218:
                    shift = 131;
                    break;
                case 219:
                    shift = 183;
                    break;
                case 220:
                    shift = 186;
                    break;
                case 221:
                    shift = 241;
                    break;
                case 222:
                    shift = 14;
                    break;
                case 223:
                    shift = 151;
                    break;
                case 224:
                    shift = 117;
                    break;
                case 225:
                    shift = 33;
                    break;
                case 226:
                    shift = 25;
                    break;
                case 227:
                    shift = 190;
                    break;
                case 228:
                    shift = 176;
                    break;
                case 229:
                    shift = 124;
                    break;
                case 230:
                    shift = 167;
                    break;
                case 231:
                    shift = 80;
                    break;
                case 232:
                    shift = 13;
                    break;
                case 233:
                    shift = 197;
                    break;
                case 234:
                    shift = 155;
                    break;
                case 235:
                    shift = 211;
                    break;
                case 236:
                    shift = 68;
                    break;
                case 237:
                    shift = 87;
                    break;
                case 238:
                    shift = 120;
                    break;
                case 239:
                    shift = 127;
                    break;
                case 240:
                    shift = 63;
                    break;
                case 241:
                    shift = 207;
                    break;
                case 242:
                    shift = 34;
                    break;
                case 243:
                    shift = 78;
                    break;
                case 244:
                    shift = 233;
                    break;
                case 245:
                    shift = 113;
                    break;
                case 246:
                    shift = 41;
                    break;
                case 247:
                    shift = 218;
                    break;
                case 248:
                    shift = 21;
                    break;
                case 249:
                    shift = 44;
                    break;
                case 250:
                    shift = 118;
                    break;
                case 251:
                    shift = 7;
                    break;
                case 252:
                    shift = 104;
                    break;
                case 253:
                    shift = 232;
                    break;
                case 254:
                    shift = 77;
                    break;
                default:
                    shift = 206;
                    break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                char current = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
