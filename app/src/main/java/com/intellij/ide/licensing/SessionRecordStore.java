package com.intellij.ide.licensing;

import com.intellij.ide.Prefs;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.LicenseState;
import com.intellij.ide.licensing.LicenseUnavailableException;
import com.intellij.ide.licensing.MissingFileException;
import com.intellij.ide.licensing.RecordStore;
import com.intellij.ide.licensing.server.ServerInfo;
import com.intellij.licensing.record.LicenseRecord;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypto.AssetException;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionRecordStore extends BaseSessionStore implements RecordStore {
    private static final Logger LOG;
    private static final long sessionTimeoutHours;
    private static final long sessionMaxAgeDays;
    private final AtomicReference<AbstractLicensedAsset> currentSession = new AtomicReference<>(null);
    private final long version;
    private final Flags listener;
    private final LicenseStorage storage;
    private final AtomicBoolean enabled;
    @NotNull
    private final SessionObserver observer;
    private volatile ScheduledFuture<?> scheduledTask;
    private final AtomicBoolean saving;
    private volatile List<AbstractLicensedAsset> sessions;
    private volatile boolean dirty;
    private volatile long lastUpdate;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        try {
            long seed = 69862397074859L;
            String[] table = new String[28];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '7';
            int offset = -1;
            nextChunk: while (true) {
                int salt = 36;
                offset++;
                String chunk = packed.substring(offset, offset + chunkLength);
                int stage = -1;
                while (true) {
                    int mode = stage;
                    int modeCopy = stage;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int saltCopy = salt;
                    int pending;
                    if (charCount <= 1) {
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int saltValue = saltCopy;
                            limit = limitCopy;
                            if (limitCopy <= index) {
                                String text = new String(buffer).intern();
                                int limitValue = limit;
                                switch (mode) {
                                    case 0:
                                        {
                                            table[count++] = text;
                                            if ((offset += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(offset);
                                                break;
                                            }
                                            encodedStrings = table;
                                            decodedStrings = new String[28];
                                            LOG = Logger.getInstance(decode(-459007140 + -(char) -27600, 459007140 + 25294,
                                                    (int) seed));
                                            TimeUnit hours = TimeUnit.HOURS;
                                            Object[] hoursArgs = ArgPacker.packArgs(1L);
                                            Method hoursMethod = ArgPacker.resolveMethod(6690078202141866665L, seed);
                                            long hoursValue;
                                            try {
                                                hoursValue = (Long) hoursMethod.invoke(hours, hoursArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            sessionTimeoutHours = hoursValue;
                                            TimeUnit days = TimeUnit.DAYS;
                                            Object[] daysArgs = ArgPacker.packArgs(2L);
                                            Method daysMethod = ArgPacker.resolveMethod(6690078202141866665L, seed);
                                            long daysValue;
                                            try {
                                                daysValue = (Long) daysMethod.invoke(days, daysArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            sessionMaxAgeDays = daysValue;
                                            break nextChunk;
                                        }
                                    default:
                                        table[count++] = text;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            continue nextChunk;
                                        }
                                        packed = "";
                                        packedLength = "".length();
                                        chunkLength = '\u0006';
                                        offset = -1;
                                        break;
                                }
                                salt = 78;
                                offset++;
                                chunk = packed.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            pending = 0;
                            continue;
                        }
                        int mask = saltCopy;
                        char[] target = buffer;
                        int position = index;
                        while (true) {
                            char[] out = target;
                            int at = position;
                            int maskValue = mask;
                            char original = target[position];
                            int shift;
                            switch (index % 7) {
                                case 0:
                                    shift = 51;
                                    break;
                                case 1:
                                    shift = 28;
                                    break;
                                case 2:
                                    shift = 61;
                                    break;
                                case 3:
                                    shift = 77;
                                    break;
                                case 4:
                                    shift = 6;
                                    break;
                                case 5:
                                    shift = 20;
                                    break;
                                default:
                                    shift = 80;
                                    break;
                            }
                            out[at] = (char) (original ^ (maskValue ^ shift));
                            index++;
                            if (saltCopy != 0) {
                                pending = 1;
                                break;
                            }
                            mask = saltCopy;
                            target = buffer;
                            position = saltCopy;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public SessionRecordStore(@NotNull long key, @NotNull LicenseState state, Flags listener) {
        long superKey = key ^ 0x46bec759e83L;
        long enabledKey = key ^ 0x3682a5950f98L;
        long versionSourceKey = key ^ 0x6379dfdf159fL;
        long versionKey = key ^ 0x34ecf72716eL;
        long storageKey = key ^ 0x4923dfc27d09L;
        int storageKeyHigh = (int) (storageKey >>> 48);
        int storageKeyMid = (int) (storageKey << 16 >>> 48);
        int storageKeyLow = (int) (storageKey << 32 >>> 32);
        long observerKey = key ^ 0x32a58ec3f668L;
        if (state == null) {
            formatMessage(0);
        }
        super(superKey, state);
        try {
            Object[] enabledArgs = ArgPacker.packArgs(enabledKey);
            Method enabledMethod = ArgPacker.resolveMethod(6318369136489739324L, key);
            boolean active;
            try {
                active = !(Boolean) enabledMethod.invoke(null, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.enabled = new AtomicBoolean(active);
            saving = new AtomicBoolean(false);
            Object[] sessionsArgs = ArgPacker.noArgs();
            Method sessionsMethod = ArgPacker.resolveMethod(6311771544786118822L, key);
            Object initialSessions;
            try {
                initialSessions = sessionsMethod.invoke(null, sessionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArgPacker.resolveField(6092967821725592421L, key).set(this, initialSessions);
            ArgPacker.resolveField(6092618447444584373L, key).setBoolean(this, false);
            ArgPacker.resolveField(6091861695501947283L, key).setLong(this, -1L);
            this.listener = listener;
            Object[] versionSourceArgs = ArgPacker.packArgs(versionSourceKey);
            Method versionSourceMethod = ArgPacker.resolveMethod(6333131577974878222L, key);
            Object versionSource;
            try {
                versionSource = versionSourceMethod.invoke(state, versionSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] versionArgs = ArgPacker.packArgs(versionSource, versionKey);
            Method versionMethod = ArgPacker.resolveMethod(6308726817628116506L, key);
            int versionValue;
            try {
                versionValue = (Integer) versionMethod.invoke(null, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            version = versionValue;
            Object[] storageArgs = ArgPacker.packArgs((short) storageKeyHigh, (char) storageKeyMid, storageKeyLow);
            Method storageMethod = ArgPacker.resolveMethod(6091936759905395654L, key);
            LicenseStorage loadedStorage;
            try {
                loadedStorage = (LicenseStorage) storageMethod.invoke(state, storageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            storage = loadedStorage;
            observer = new SessionObserver(listener, observerKey, state);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private String getSessionId(long key) {
        try {
            long sourceKey = key ^ 0x1fa374db6a1bL;
            long idKey = key ^ 0x55f74d6f3a9dL;
            try {
                Object holder = ArgPacker.resolveField(-3419821274794427639L, key).get(this);
                Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
                Method sourceMethod = ArgPacker.resolveMethod(-3452998874143151542L, key);
                Object source;
                try {
                    source = sourceMethod.invoke(holder, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] idArgs = ArgPacker.packArgs(idKey);
                Method idMethod = ArgPacker.resolveMethod(-3452673464229755025L, key);
                String sessionId;
                try {
                    sessionId = (String) idMethod.invoke(source, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && sessionId == null) {
                    Object[] reportArgs = ArgPacker.packArgs(1);
                    Method reportMethod = ArgPacker.resolveMethod(-3181170579796832748L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return sessionId;
            } catch (MatchException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void applyState(long key, LicenseRecord record) throws SessionException {
        try {
            long applyKey = key ^ 0x3c20ac8608c5L;
            Object target = ArgPacker.resolveField(5661016617435327828L, key).get(this);
            Object[] applyArgs = ArgPacker.packArgs(record, applyKey);
            Method applyMethod = ArgPacker.resolveMethod(5690580304266021307L, key);
            try {
                applyMethod.invoke(target, applyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void commitRecord(long key, SessionRequest2 request) throws MissingFileException {
        try {
            long buildKey = key ^ 0x5968d959da8L;
            long setKey = key ^ 0x5325f917efb3L;
            LicenseRecord record = null;
            try {
                Object[] buildArgs = ArgPacker.packArgs(request, buildKey);
                Method buildMethod = ArgPacker.resolveMethod(-3431818401013201529L, key);
                try {
                    record = (LicenseRecord) buildMethod.invoke(this, buildArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                Object[] setArgs = ArgPacker.packArgs(record, setKey);
                Method setMethod = ArgPacker.resolveMethod(-3220048981159136004L, key);
                try {
                    setMethod.invoke(this, setArgs);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                }
                throw e;
            }
            Object[] setArgs = ArgPacker.packArgs(record, setKey);
            Method setMethod = ArgPacker.resolveMethod(-3220048981159136004L, key);
            try {
                setMethod.invoke(this, setArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    private LicenseRecord buildRecord(@NotNull SessionRequest2 request, long key) throws MissingFileException {
        try {
            long dataKey = key ^ 0x5959125b1774L;
            long kindKey = key ^ 0x11295d109eb1L;
            long formatKey = key ^ 0x4fdc7797abebL;
            int formatKeyHigh = (int) (formatKey >>> 48);
            int formatKeyMid = (int) (formatKey << 16 >>> 48);
            int formatKeyLow = (int) (formatKey << 32 >>> 32);
            long clientKey = key ^ 0x719cabec3ae1L;
            int clientKeyHigh = (int) (clientKey >>> 48);
            int clientKeyMid = (int) (clientKey << 16 >>> 48);
            int clientKeyLow = (int) (clientKey << 32 >>> 32);
            long clientNameKey = key ^ 0x631b44cff49fL;
            long exceptionKey = key ^ 0x7578de198937L;
            long periodKey = key ^ 0x36e0383cfc79L;
            int periodKeyHigh = (int) (periodKey >>> 48);
            int periodKeyMid = (int) (periodKey << 16 >>> 48);
            int periodKeyLow = (int) (periodKey << 32 >>> 32);
            long resetKey = key ^ 0x719da15b94e8L;
            int checked = Flags.enabled() ? 1 : 0;
            try {
                if (request == null) {
                    Object[] reportArgs = ArgPacker.packArgs(2);
                    Method reportMethod = ArgPacker.resolveMethod(5587964034469843010L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (MissingFileException error) {
                throw passThrough(error);
            }
            Object[] emptyArgs = ArgPacker.noArgs();
            Method emptyMethod = ArgPacker.resolveMethod(5662392057149993381L, key);
            Object emptySessions;
            try {
                emptySessions = emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArgPacker.resolveField(5588299354555871846L, key).set(this, emptySessions);
            Object resolver = ArgPacker.resolveField(5584922762055291531L, key).get(this);
            Object[] dataArgs = ArgPacker.packArgs(request, dataKey);
            Method dataMethod = ArgPacker.resolveMethod(5587854727715498665L, key);
            SessionData resolved;
            try {
                resolved = (SessionData) dataMethod.invoke(resolver, dataArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SessionData data = resolved;
            Object[] assetsArgs = ArgPacker.noArgs();
            Method assetsMethod = ArgPacker.resolveMethod(5584549525741834508L, key);
            List assets;
            try {
                assets = (List) assetsMethod.invoke(data, assetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result;
            found: {
                int count;
                int expected;
                MissingFileException error;
                compare: {
                    single: {
                        store: {
                            MissingFileException failure;
                            MissingFileException rethrown;
                            rethrowFailure: {
                                try {
                                    Object[] emptyCheckArgs = ArgPacker.noArgs();
                                    Method emptyCheckMethod = ArgPacker.resolveMethod(5668768312898087474L, key);
                                    try {
                                        count = ((Boolean) emptyCheckMethod.invoke(assets, emptyCheckArgs)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    expected = checked;
                                    if (key < 0L) {
                                        break compare;
                                    }
                                    if (expected == 0) {
                                        break single;
                                    }
                                    if (count == 0) {
                                        break store;
                                    }
                                } catch (MissingFileException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (MissingFileException inner) {
                                        failure = inner;
                                        break rethrowFailure;
                                    }
                                }
                                String title;
                                titled: {
                                    int titleIndex;
                                    byIndex: {
                                        firstKind: {
                                            secondKind: {
                                                try {
                                                    try {
                                                        int[] kindTable = (int[]) ArgPacker.resolveField(5588122252519883746L,
                                                                key).get(null);
                                                        Object[] kindArgs = ArgPacker.packArgs(kindKey);
                                                        Method kindMethod = ArgPacker.resolveMethod(5659026332301921758L,
                                                                key);
                                                        SessionKind kind;
                                                        try {
                                                            kind = (SessionKind) kindMethod.invoke(request, kindArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        titleIndex = kindTable[kind.ordinal()];
                                                        if (key <= 0L) {
                                                            break byIndex;
                                                        }
                                                        switch (titleIndex) {
                                                            case 1:
                                                                break firstKind;
                                                            case 2:
                                                                break secondKind;
                                                            case 3:
                                                                titleIndex = -1801688220 + -(char) -10812;
                                                                break byIndex;
                                                            default:
                                                                break;
                                                        }
                                                    } catch (MissingFileException caught) {
                                                        failure = caught;
                                                        break rethrowFailure;
                                                    }
                                                    throw new MatchException(null, null);
                                                } catch (MissingFileException caught) {
                                                    rethrown = caught;
                                                    throw passThrough(rethrown);
                                                }
                                            }
                                            title = decode(-1801688220 + -(char) -10815, 1801688220 + (char) -24001, (int) key);
                                            break titled;
                                        }
                                        title = decode(-1801688220 + -(char) -10814, -1801688220 + -(char) -27125, (int) key);
                                        break titled;
                                    }
                                    title = decode(titleIndex, -1801688220 + -(char) -21150, (int) key);
                                }
                                String chosenTitle = title;
                                Object[] headingArgs = ArgPacker.packArgs((short) formatKeyHigh, (char) formatKeyMid, formatKeyLow,
                                        decode(-1801688220 + -(char) -10813, -1801688220 + -(char) -20702, (int) key),
                                        new Object[0]);
                                Method headingMethod = ArgPacker.resolveMethod(5643903987385323781L, key);
                                String heading;
                                try {
                                    heading = (String) headingMethod.invoke(null, headingArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                short formatShort = (short) formatKeyHigh;
                                char formatChar = (char) formatKeyMid;
                                Object[] messageParams = new Object[1];
                                Object[] clientArgs = ArgPacker.packArgs((short) clientKeyHigh, (char) clientKeyMid, clientKeyLow);
                                Method clientMethod = ArgPacker.resolveMethod(5658929247385023864L, key);
                                Object client;
                                try {
                                    client = clientMethod.invoke(request, clientArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] clientNameArgs = ArgPacker.packArgs(clientNameKey);
                                Method clientNameMethod = ArgPacker.resolveMethod(5657183111546821219L, key);
                                String clientName;
                                try {
                                    clientName = (String) clientNameMethod.invoke(client, clientNameArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                messageParams[0] = clientName;
                                Object[] messageArgs = ArgPacker.packArgs(formatShort, formatChar, formatKeyLow, chosenTitle, messageParams);
                                Method messageMethod = ArgPacker.resolveMethod(5643903987385323781L, key);
                                String message;
                                try {
                                    message = (String) messageMethod.invoke(null, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                throw new LicenseUnavailableException(heading, exceptionKey, message);
                            }
                            try {
                                throw passThrough(failure);
                            } catch (MissingFileException caught) {
                                rethrown = caught;
                            }
                            throw passThrough(rethrown);
                        }
                        try {
                            Object[] wrapArgs = ArgPacker.packArgs(assets);
                            Method wrapMethod = ArgPacker.resolveMethod(5588398204369481934L, key);
                            Object wrapped;
                            try {
                                wrapped = wrapMethod.invoke(null, wrapArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            ArgPacker.resolveField(5588299354555871846L, key).set(this, wrapped);
                            Object[] initialTimeArgs = ArgPacker.noArgs();
                            Method initialTimeMethod = ArgPacker.resolveMethod(5587985363477883892L, key);
                            long initialTime;
                            try {
                                initialTime = (Long) initialTimeMethod.invoke(data, initialTimeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] periodArgs = ArgPacker.pack((short) periodKeyHigh, (char) periodKeyMid, periodKeyLow, initialTime);
                            Method periodMethod = ArgPacker.resolveMethod(5587687002382448048L, key);
                            try {
                                periodMethod.invoke(this, periodArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] startArgs = ArgPacker.noArgs();
                            Method startMethod = ArgPacker.resolveMethod(5587563806926284460L, key);
                            long startTime;
                            try {
                                startTime = (Long) startMethod.invoke(data, startArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] endArgs = ArgPacker.noArgs();
                            Method endMethod = ArgPacker.resolveMethod(5587811638613049849L, key);
                            long endTime;
                            try {
                                endTime = (Long) endMethod.invoke(data, endArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] resetArgs = ArgPacker.pack(startTime, endTime, resetKey);
                            Method resetMethod = ArgPacker.resolveMethod(5587766506468865898L, key);
                            try {
                                resetMethod.invoke(this, resetArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            result = assets;
                            InvocationTargetException e;
                            if (key > 0L) {
                                if (checked == 0) {
                                    break found;
                                }
                                Object[] sizeArgs = ArgPacker.noArgs();
                                Method sizeMethod = ArgPacker.resolveMethod(5553226725017984773L, key);
                                Object sizeSource = result;
                                try {
                                    result = sizeMethod.invoke(sizeSource, sizeArgs);
                                } catch (InvocationTargetException invocationError) {
                                    e = invocationError;
                                    throw e.getTargetException();
                                }
                            }
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                count = (Integer) result;
                                break single;
                            } catch (InvocationTargetException invocationError) {
                                e = invocationError;
                            }
                            throw e.getTargetException();
                        } catch (MissingFileException failure) {
                            throw passThrough(failure);
                        }
                    }
                    try {
                        if (false) {
                            throw (MissingFileException) null;
                        }
                        expected = 1;
                    } catch (MissingFileException failure) {
                        error = failure;
                        throw passThrough(error);
                    }
                }
                try {
                    if (count == expected) {
                        Object[] firstArgs = ArgPacker.packArgs(0);
                        Method firstMethod = ArgPacker.resolveMethod(5553323424398312034L, key);
                        try {
                            result = (Object) firstMethod.invoke(assets, firstArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return null;
                } catch (MissingFileException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            return (LicenseRecord) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static AbstractLicensedAsset createSession(short keyHigh, String licenseBody, String sessionId, char keyMid, ClientId2 clientId,
            Date loginTime, int keyLow, Date expirationDate, EncodedAsset asset) throws MissingFileException, AssetException {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long codeKey = key ^ 0x3e1b383916ddL;
            long createKey = key ^ 0x6077d3dd47c4L;
            int createKeyHigh = (int) (createKey >>> 48);
            int createKeyMid = (int) (createKey << 16 >>> 48);
            int createKeyLow = (int) (createKey << 32 >>> 32);
            Object[] codeArgs = ArgPacker.packArgs(codeKey);
            Method codeMethod = ArgPacker.resolveMethod(-264084918093665489L, key);
            Object code;
            try {
                code = codeMethod.invoke(clientId, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] createArgs = ArgPacker.pack(licenseBody, sessionId, code, loginTime, (short) createKeyHigh, (char) createKeyMid,
                    expirationDate, asset, createKeyLow);
            Method createMethod = ArgPacker.resolveMethod(-244360443275697082L, key);
            try {
                return (AbstractLicensedAsset) createMethod.invoke(null, createArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void updateSession(long key) {
        try {
            long recordKey = key ^ 0x11987683a714L;
            long checkKey = key ^ 0x7adb0631d79dL;
            long serverKey = key ^ 0x1bebc4084cd5L;
            long serverCheckKey = key ^ 0x7e16e7b13e77L;
            long fallbackHeadKey = key ^ 0x3ba239086e49L;
            long fallbackBodyKey = key ^ 0x2fb40c709698L;
            long fallbackTailKey = key ^ 0x1658c3977499L;
            long fallbackKey = key ^ 0x46c02c58a507L;
            long serverInfoKey = key ^ 0x11b215f13b59L;
            long validityKey = key ^ 0x439f7a07977L;
            long assetServerKey = key ^ 0x1c580f4c5c42L;
            long linkKey = key ^ 0x46104188d231L;
            int linkKeyHigh = (int) (linkKey >>> 48);
            int linkKeyMid = (int) (linkKey << 16 >>> 48);
            int linkKeyLow = (int) (linkKey << 32 >>> 32);
            long attributeKey = key ^ 0x6d3216f9134cL;
            int attributeKeyHigh = (int) (attributeKey >>> 48);
            int attributeKeyMid = (int) (attributeKey << 16 >>> 48);
            int attributeKeyLow = (int) (attributeKey << 32 >>> 32);
            long queryKey = key ^ 0x1e82806e6e9bL;
            long lookupKey = key ^ 0x21087f984625L;
            int lookupKeyHigh = (int) (lookupKey >>> 48);
            int lookupKeyMid = (int) (lookupKey << 16 >>> 48);
            int lookupKeyLow = (int) (lookupKey << 32 >>> 32);
            long applyKey = key ^ 0x4b89b7ce990aL;
            long setKey = key ^ 0x2b2ab023e81fL;
            boolean checked = Flags.enabled();
            Object stateHolder = ArgPacker.resolveField(-2916728270372309922L, key).get(this);
            Object[] stateArgs = ArgPacker.packArgs(recordKey);
            Method stateMethod = ArgPacker.resolveMethod(-2916886124651941303L, key);
            LicenseRecord state;
            boolean flag;
            try {
                state = (LicenseRecord) stateMethod.invoke(stateHolder, stateArgs);
                flag = checked;
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            Throwable error;
            outer: {
                Throwable failure;
                checkFailed: {
                    boolean isAsset;
                    boolean flagCopy;
                    afterType: {
                        typeChecked: {
                            Throwable caught;
                            typeFailed: {
                                missing: {
                                    LicenseRecord current;
                                    try {
                                        current = state;
                                        if (key > 0L && flag) {
                                            if (current == null) {
                                                break missing;
                                            }
                                            current = state;
                                        }
                                    } catch (Throwable cause) {
                                        throw passThrough(cause);
                                    }
                                    try {
                                        isAsset = current instanceof AbstractLicensedAsset;
                                        flagCopy = flag;
                                        if (key < 0L) {
                                            break afterType;
                                        }
                                        if (!flagCopy) {
                                            break typeChecked;
                                        }
                                        try {
                                            if (!isAsset) {
                                                return;
                                            }
                                        } catch (Throwable cause) {
                                            caught = cause;
                                            break typeFailed;
                                        }
                                    } catch (Throwable cause) {
                                        try {
                                            throw passThrough(cause);
                                        } catch (Throwable problem) {
                                            caught = problem;
                                            break typeFailed;
                                        }
                                    }
                                }
                                try {
                                    Object stateCheckHolder = ArgPacker.resolveField(-2917088537086263814L, key).get(this);
                                    Object[] missingArgs = ArgPacker.packArgs(checkKey);
                                    Method missingMethod = ArgPacker.resolveMethod(-3118016895952189788L, key);
                                    try {
                                        isAsset = (Boolean) missingMethod.invoke(stateCheckHolder, missingArgs);
                                        break typeChecked;
                                    } catch (InvocationTargetException cause) {
                                        throw cause.getTargetException();
                                    }
                                } catch (Throwable cause) {
                                    caught = cause;
                                }
                            }
                            throw passThrough(caught);
                        }
                        try {
                            flagCopy = flag;
                        } catch (Throwable caught) {
                            failure = caught;
                            break checkFailed;
                        }
                    }
                    serverChecked: {
                        try {
                            if (flagCopy) {
                                try {
                                    if (!isAsset) {
                                        break serverChecked;
                                    }
                                    Object serverCheckHolder = ArgPacker.resolveField(-2917088537086263814L, key).get(this);
                                    Object[] checkedServerArgs = ArgPacker.packArgs(serverKey);
                                    Method checkedServerMethod = ArgPacker.resolveMethod(-3118242526996203048L, key);
                                    Object checkedServer;
                                    try {
                                        checkedServer = checkedServerMethod.invoke(serverCheckHolder, checkedServerArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    Object[] serverCheckArgs = ArgPacker.packArgs(serverCheckKey);
                                    Method serverCheckMethod = ArgPacker.resolveMethod(-3118716686950260233L, key);
                                    try {
                                        isAsset = (Boolean) serverCheckMethod.invoke(checkedServer, serverCheckArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                } catch (Throwable caught) {
                                    error = caught;
                                    break outer;
                                }
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break checkFailed;
                        }
                        if (!isAsset) {
                            return;
                        }
                    }
                    AbstractLicensedAsset asset = (AbstractLicensedAsset) state;
                    resolved: {
                        AbstractLicensedAsset candidate;
                        fallback: {
                            Throwable caught;
                            try {
                                candidate = asset;
                                if (!flag) {
                                    break fallback;
                                }
                                try {
                                    if (candidate == null) {
                                        Object headHolder = ArgPacker.resolveField(-3109596273462804645L, key)
                                                .get(this);
                                        Object[] headArgs = ArgPacker.packArgs(fallbackHeadKey);
                                        Method headMethod = ArgPacker.resolveMethod(-3150725538766868968L, key);
                                        Object head;
                                        try {
                                            head = headMethod.invoke(headHolder, headArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object bodyHolder = ArgPacker.resolveField(-3109596273462804645L, key)
                                                .get(this);
                                        Object[] bodyArgs = ArgPacker.packArgs(fallbackBodyKey);
                                        Method bodyMethod = ArgPacker.resolveMethod(-3106215660390190327L, key);
                                        Object body;
                                        try {
                                            body = bodyMethod.invoke(bodyHolder, bodyArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object tailHolder = ArgPacker.resolveField(-3109596273462804645L, key)
                                                .get(this);
                                        Object[] tailArgs = ArgPacker.packArgs(fallbackTailKey);
                                        Method tailMethod = ArgPacker.resolveMethod(-2916809999577559835L, key);
                                        Object tail;
                                        try {
                                            tail = tailMethod.invoke(tailHolder, tailArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey, head, body, tail);
                                        Method fallbackMethod = ArgPacker.resolveMethod(-2917053286991223743L, key);
                                        try {
                                            candidate = (AbstractLicensedAsset) fallbackMethod.invoke(null, fallbackArgs);
                                            break fallback;
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                    }
                                    break resolved;
                                } catch (Throwable cause) {
                                    caught = cause;
                                }
                            } catch (Throwable cause) {
                                try {
                                    throw passThrough(cause);
                                } catch (Throwable problem) {
                                    caught = problem;
                                }
                            }
                            throw passThrough(caught);
                        }
                        asset = candidate;
                    }
                    SessionRecordStore self;
                    apply: {
                        refreshed: {
                            try {
                                self = this;
                                if (key <= 0L) {
                                    return;
                                }
                                if (!flag) {
                                    break apply;
                                }
                                Object savingHolder = ArgPacker.resolveField(-2916936409954352976L, key).get(self);
                                Object[] savingArgs = ArgPacker.packArgs(false);
                                Method savingMethod = ArgPacker.resolveMethod(-3145222102199547229L, key);
                                boolean proceed;
                                try {
                                    proceed = (Boolean) savingMethod.invoke(savingHolder, savingArgs);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                if (!proceed) {
                                    break refreshed;
                                }
                            } catch (Throwable caught) {
                                throw passThrough(caught);
                            }
                            Object serverHolder = ArgPacker.resolveField(-2917088537086263814L, key).get(this);
                            Object[] serverArgs = ArgPacker.packArgs(serverKey);
                            Method serverMethod = ArgPacker.resolveMethod(-3118242526996203048L, key);
                            Object server;
                            try {
                                server = serverMethod.invoke(serverHolder, serverArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object[] infoArgs = ArgPacker.packArgs(serverInfoKey);
                            Method infoMethod = ArgPacker.resolveMethod(-3124587508672156624L, key);
                            ServerInfo info;
                            try {
                                info = (ServerInfo) infoMethod.invoke(server, infoArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            ServerInfo serverInfo = info;
                            Object[] serverIdArgs = ArgPacker.noArgs();
                            Method serverIdMethod = ArgPacker.resolveMethod(-3124522993183802702L, key);
                            String serverId;
                            try {
                                serverId = (String) serverIdMethod.invoke(serverInfo, serverIdArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Throwable caught;
                            refreshFailed: {
                                String linkValue;
                                attributeDone: {
                                    AbstractLicensedAsset inspected;
                                    linked: {
                                        boolean valid;
                                        validated: {
                                            Throwable cause;
                                            kindFailed: {
                                                boolean flagState;
                                                kindCheck: {
                                                    notValidated: {
                                                        plainAsset: {
                                                            Throwable problem;
                                                            escalate: {
                                                                Throwable fault;
                                                                wrapOnce: {
                                                                    Throwable issue;
                                                                    wrapTwice: {
                                                                        Throwable trouble;
                                                                        try {
                                                                            inspected = asset;
                                                                            flagState = flag;
                                                                            if (key < 0L) {
                                                                                break kindCheck;
                                                                            }
                                                                            if (!flagState) {
                                                                                break notValidated;
                                                                            }
                                                                            try {
                                                                                if (inspected != null) {
                                                                                    try {
                                                                                        AbstractLicensedAsset validating = asset;
                                                                                        Object[] validArgs = ArgPacker.packArgs(validityKey,
                                                                                                false);
                                                                                        Method validMethod = ArgPacker.resolveMethod(-2915182112589264151L,
                                                                                                key);
                                                                                        try {
                                                                                            valid = (Boolean) validMethod.invoke(validating, validArgs);
                                                                                        } catch (InvocationTargetException raised) {
                                                                                            throw raised.getTargetException();
                                                                                        }
                                                                                        if (flag) {
                                                                                            try {
                                                                                                if (!valid) {
                                                                                                try {
                                                                                                AbstractLicensedAsset linkedCandidate = asset;
                                                                                                Object[] assetServerArgs = ArgPacker.packArgs(assetServerKey);
                                                                                                Method assetServerMethod = ArgPacker.resolveMethod(-3099441516923932081L,
                                                                                                        key);
                                                                                                Object assetServer;
                                                                                                try {
                                                                                                assetServer = assetServerMethod.invoke(linkedCandidate, assetServerArgs);
                                                                                                } catch (InvocationTargetException raised) {
                                                                                                throw raised.getTargetException();
                                                                                                }
                                                                                                Object[] matchArgs = ArgPacker.packArgs(assetServer,
                                                                                                        serverId);
                                                                                                Method matchMethod = ArgPacker.resolveMethod(-3132277460465955337L,
                                                                                                        key);
                                                                                                try {
                                                                                                valid = (Boolean) matchMethod.invoke(null,
                                                                                                        matchArgs);
                                                                                                } catch (InvocationTargetException raised) {
                                                                                                throw raised.getTargetException();
                                                                                                }
                                                                                                if (flag) {
                                                                                                if (!valid) {
                                                                                                break plainAsset;
                                                                                                }
                                                                                                break refreshed;
                                                                                                }
                                                                                                break validated;
                                                                                                } catch (Throwable raised) {
                                                                                                problem = raised;
                                                                                                break escalate;
                                                                                                }
                                                                                                }
                                                                                                break plainAsset;
                                                                                            } catch (Throwable raised) {
                                                                                                fault = raised;
                                                                                                break wrapOnce;
                                                                                            }
                                                                                        }
                                                                                        break validated;
                                                                                    } catch (Throwable raised) {
                                                                                        issue = raised;
                                                                                        break wrapTwice;
                                                                                    }
                                                                                }
                                                                                break plainAsset;
                                                                            } catch (Throwable raised) {
                                                                                trouble = raised;
                                                                            }
                                                                        } catch (Throwable raised) {
                                                                            try {
                                                                                throw passThrough(raised);
                                                                            } catch (Throwable nested) {
                                                                                trouble = nested;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw passThrough(trouble);
                                                                        } catch (Throwable raised) {
                                                                            issue = raised;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw passThrough(issue);
                                                                    } catch (Throwable trouble) {
                                                                        fault = trouble;
                                                                    }
                                                                }
                                                                try {
                                                                    throw passThrough(fault);
                                                                } catch (Throwable issue) {
                                                                    problem = issue;
                                                                }
                                                            }
                                                            throw passThrough(problem);
                                                        }
                                                        try {
                                                            inspected = asset;
                                                        } catch (Throwable problem) {
                                                            caught = problem;
                                                            break refreshFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            flagState = flag;
                                                        } catch (Throwable problem) {
                                                            cause = problem;
                                                            break kindFailed;
                                                        }
                                                    } catch (Throwable problem) {
                                                        caught = problem;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (flagState) {
                                                            valid = inspected instanceof LinkedLicensedAsset;
                                                            break validated;
                                                        }
                                                        break linked;
                                                    } catch (Throwable problem) {
                                                        cause = problem;
                                                    }
                                                } catch (Throwable problem) {
                                                    caught = problem;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                throw passThrough(cause);
                                            } catch (Throwable problem) {
                                                caught = problem;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            if (!valid) {
                                                linkValue = null;
                                                break attributeDone;
                                            }
                                            inspected = asset;
                                        } catch (Throwable cause) {
                                            caught = cause;
                                            break refreshFailed;
                                        }
                                    }
                                    try {
                                        LinkedLicensedAsset linkedAsset = (LinkedLicensedAsset) inspected;
                                        Object[] linkArgs = ArgPacker.packArgs((short) linkKeyHigh, (char) linkKeyMid, linkKeyLow);
                                        Method linkMethod = ArgPacker.resolveMethod(-3149903631567211661L, key);
                                        Object link;
                                        try {
                                            link = linkMethod.invoke(linkedAsset, linkArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object[] attributeArgs = ArgPacker.packArgs((short) attributeKeyHigh, new AssetAttribute(),
                                                (char) attributeKeyMid, attributeKeyLow);
                                        Method attributeMethod = ArgPacker.resolveMethod(-3149819674626403494L, key);
                                        Object attribute;
                                        try {
                                            attribute = attributeMethod.invoke(link, attributeArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        linkValue = (String) attribute;
                                    } catch (Throwable cause) {
                                        caught = cause;
                                        break refreshFailed;
                                    }
                                }
                                Predicate predicate;
                                filterBuilt: {
                                    Throwable cause;
                                    filterFailed: {
                                        acceptAll: {
                                            Throwable problem;
                                            trimFailed: {
                                                String expectedLink;
                                                String linkCandidate;
                                                boolean flagState;
                                                emptyCheck: {
                                                    try {
                                                        String rawLink = linkValue;
                                                        String trimmedLink;
                                                        trimmed: {
                                                            Throwable fault;
                                                            try {
                                                                trimmedLink = rawLink;
                                                                if (!flag) {
                                                                    break trimmed;
                                                                }
                                                            } catch (Throwable issue) {
                                                                try {
                                                                    throw passThrough(issue);
                                                                } catch (Throwable trouble) {
                                                                    fault = trouble;
                                                                    throw passThrough(fault);
                                                                }
                                                            }
                                                            try {
                                                                trimmedLink = trimmedLink != null ? rawLink.trim() : null;
                                                                break trimmed;
                                                            } catch (Throwable issue) {
                                                                fault = issue;
                                                            }
                                                            throw passThrough(fault);
                                                        }
                                                        expectedLink = trimmedLink;
                                                        try {
                                                            linkCandidate = expectedLink;
                                                            flagState = flag;
                                                            if (key < 0L) {
                                                                break emptyCheck;
                                                            }
                                                            if (flagState) {
                                                                if (linkCandidate == null) {
                                                                    break acceptAll;
                                                                }
                                                                linkCandidate = expectedLink;
                                                            }
                                                        } catch (Throwable fault) {
                                                            throw passThrough(fault);
                                                        }
                                                    } catch (Throwable fault) {
                                                        caught = fault;
                                                        break refreshFailed;
                                                    }
                                                    try {
                                                        try {
                                                            flagState = flag;
                                                        } catch (Throwable fault) {
                                                            problem = fault;
                                                            break trimFailed;
                                                        }
                                                    } catch (Throwable fault) {
                                                        caught = fault;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (flagState) {
                                                            try {
                                                                if (linkCandidate.isEmpty()) {
                                                                    break acceptAll;
                                                                }
                                                            } catch (Throwable fault) {
                                                                cause = fault;
                                                                break filterFailed;
                                                            }
                                                            linkCandidate = expectedLink;
                                                        }
                                                    } catch (Throwable fault) {
                                                        problem = fault;
                                                        break trimFailed;
                                                    }
                                                    final String expected = linkCandidate;
                                                    // Linked assets only match when their attribute equals the trimmed link value, ignoring case
                                                    predicate = (Predicate<AbstractLicensedAsset>) entry -> {
                                                        try {
                                                            long lambdaKey = 79667257907470L;
                                                            long linkPartKey = lambdaKey ^ 0x230514d69e0cL;
                                                            int linkPartHigh = (int) (linkPartKey >>> 48);
                                                            int linkPartMid = (int) (linkPartKey << 16 >>> 48);
                                                            int linkPartLow = (int) (linkPartKey << 32 >>> 32);
                                                            long attributePartKey = lambdaKey ^ 0x82743a75f71L;
                                                            int attributePartHigh = (int) (attributePartKey >>> 48);
                                                            int attributePartMid = (int) (attributePartKey << 16 >>> 48);
                                                            int attributePartLow = (int) (attributePartKey << 32 >>> 32);
                                                            boolean lambdaFlag = Flags.enabled();
                                                            boolean matches;
                                                            matched: {
                                                                try {
                                                                    matches = entry instanceof LinkedLicensedAsset;
                                                                    if (!lambdaFlag) {
                                                                        return matches;
                                                                    }
                                                                    if (!matches) {
                                                                        break matched;
                                                                    }
                                                                } catch (MatchException lambdaError) {
                                                                    throw passThrough(lambdaError);
                                                                }
                                                                LinkedLicensedAsset linked = (LinkedLicensedAsset) entry;
                                                                Object[] lambdaLinkArgs = ArgPacker.packArgs((short) linkPartHigh,
                                                                        (char) linkPartMid, linkPartLow);
                                                                Method lambdaLinkMethod = ArgPacker.resolveMethod(-7461287815890370738L,
                                                                        lambdaKey);
                                                                Object lambdaLink;
                                                                try {
                                                                    lambdaLink = lambdaLinkMethod.invoke(linked, lambdaLinkArgs);
                                                                } catch (InvocationTargetException lambdaError) {
                                                                    throw lambdaError.getTargetException();
                                                                }
                                                                AssetAttribute attributeSpec = new AssetAttribute();
                                                                try {
                                                                    Object[] lambdaAttributeArgs = ArgPacker.packArgs((short) attributePartHigh,
                                                                            attributeSpec, (char) attributePartMid, attributePartLow);
                                                                    Method lambdaAttributeMethod = ArgPacker.resolveMethod(-7461071893940592793L,
                                                                            lambdaKey);
                                                                    Object lambdaAttribute;
                                                                    try {
                                                                        lambdaAttribute = lambdaAttributeMethod.invoke(lambdaLink, lambdaAttributeArgs);
                                                                    } catch (InvocationTargetException lambdaError) {
                                                                        throw lambdaError.getTargetException();
                                                                    }
                                                                    matches = expected.equalsIgnoreCase(String.valueOf(lambdaAttribute).trim());
                                                                    if (!lambdaFlag) {
                                                                        return matches;
                                                                    }
                                                                    if (!matches) {
                                                                        return false;
                                                                    }
                                                                } catch (MatchException lambdaError) {
                                                                    throw passThrough(lambdaError);
                                                                }
                                                            }
                                                            matches = true;
                                                            return matches;
                                                        } catch (Throwable thrown) {
                                                            throw rethrow(thrown);
                                                        }
                                                    };
                                                    break filterBuilt;
                                                } catch (Throwable fault) {
                                                    caught = fault;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    throw passThrough(problem);
                                                } catch (Throwable fault) {
                                                    cause = fault;
                                                    break filterFailed;
                                                }
                                            } catch (Throwable fault) {
                                                caught = fault;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                predicate = (Predicate<AbstractLicensedAsset>) entry -> true;
                                                break filterBuilt;
                                            } catch (Throwable problem) {
                                                cause = problem;
                                            }
                                        } catch (Throwable problem) {
                                            caught = problem;
                                            break refreshFailed;
                                        }
                                    }
                                    try {
                                        throw passThrough(cause);
                                    } catch (Throwable problem) {
                                        caught = problem;
                                        break refreshFailed;
                                    }
                                }
                                Predicate linkFilter;
                                List candidates;
                                listed: {
                                    try {
                                        linkFilter = predicate;
                                        Object source;
                                        queried: {
                                            try {
                                                source = serverId;
                                                if (key < 0L) {
                                                    break queried;
                                                }
                                                if (source == null) {
                                                    Object[] emptyArgs = ArgPacker.noArgs();
                                                    Method emptyMethod = ArgPacker.resolveMethod(-3129819176763741279L,
                                                            key);
                                                    try {
                                                        candidates = (List) emptyMethod.invoke(null, emptyArgs);
                                                        break listed;
                                                    } catch (InvocationTargetException cause) {
                                                        throw cause.getTargetException();
                                                    }
                                                }
                                            } catch (Throwable cause) {
                                                throw passThrough(cause);
                                            }
                                            source = ArgPacker.resolveField(-2916683081866999665L, key).get(this);
                                        }
                                        Object[] queryArgs = ArgPacker.packArgs(queryKey);
                                        Method queryMethod = ArgPacker.resolveMethod(-3132773021866540953L, key);
                                        Object query;
                                        try {
                                            query = queryMethod.invoke(serverInfo, queryArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        short lookupHigh = (short) lookupKeyHigh;
                                        Object defaultKind = ArgPacker.resolveField(-3133277716785941731L, key)
                                                .get(null);
                                        Object[] emptyListArgs = ArgPacker.noArgs();
                                        Method emptyListMethod = ArgPacker.resolveMethod(-3129819176763741279L, key);
                                        Object emptyList;
                                        try {
                                            emptyList = emptyListMethod.invoke(null, emptyListArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object[] lookupArgs = ArgPacker.pack(query, lookupHigh, serverId, defaultKind, emptyList, (char) lookupKeyMid,
                                                lookupKeyLow);
                                        Method lookupMethod = ArgPacker.resolveMethod(-2915131687022700255L, key);
                                        Object lookupTarget = source;
                                        Object lookup;
                                        try {
                                            lookup = lookupMethod.invoke(lookupTarget, lookupArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        Object[] resultArgs = ArgPacker.noArgs();
                                        Method resultMethod = ArgPacker.resolveMethod(-2917149838950102264L, key);
                                        try {
                                            candidates = (List) resultMethod.invoke(lookup, resultArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                    } catch (Throwable cause) {
                                        caught = cause;
                                        break refreshFailed;
                                    }
                                }
                                List allCandidates;
                                Predicate filter;
                                predicateBuilt: {
                                    Throwable cause;
                                    predicateFailed: {
                                        keepFilter: {
                                            InvocationTargetException problem;
                                            invokeFailed: {
                                                Object validity;
                                                validityCheck: {
                                                    try {
                                                        allCandidates = candidates;
                                                        try {
                                                            validity = asset;
                                                            if (key <= 0L) {
                                                                break validityCheck;
                                                            }
                                                            if (flag) {
                                                                if (validity == null) {
                                                                    break keepFilter;
                                                                }
                                                                validity = asset;
                                                            }
                                                        } catch (Throwable fault) {
                                                            throw passThrough(fault);
                                                        }
                                                    } catch (Throwable fault) {
                                                        caught = fault;
                                                        break refreshFailed;
                                                    }
                                                    try {
                                                        try {
                                                            Object[] validityArgs = ArgPacker.packArgs(validityKey, true);
                                                            Method validityMethod = ArgPacker.resolveMethod(-2915182112589264151L,
                                                                    key);
                                                            Object validityTarget = validity;
                                                            try {
                                                                validity = validityMethod.invoke(validityTarget, validityArgs);
                                                            } catch (InvocationTargetException fault) {
                                                                problem = fault;
                                                                break invokeFailed;
                                                            }
                                                        } catch (Throwable fault) {
                                                            cause = fault;
                                                            break predicateFailed;
                                                        }
                                                    } catch (Throwable fault) {
                                                        caught = fault;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        boolean stillValid;
                                                        try {
                                                            if (false) {
                                                                throw (InvocationTargetException) null;
                                                            }
                                                            stillValid = (Boolean) validity;
                                                        } catch (InvocationTargetException fault) {
                                                            problem = fault;
                                                            break invokeFailed;
                                                        }
                                                        if (stillValid) {
                                                            break keepFilter;
                                                        }
                                                    } catch (Throwable fault) {
                                                        cause = fault;
                                                        break predicateFailed;
                                                    }
                                                    // Keep only assets that are no longer valid and pass the link filter
                                                    filter = (Predicate<AbstractLicensedAsset>) entry -> {
                                                        try {
                                                            long lambdaKey = 7445109260492L;
                                                            long validKey = lambdaKey ^ 0x2f9d2b726c88L;
                                                            boolean lambdaFlag = Flags.disabled();
                                                            boolean accepted;
                                                            rejected: {
                                                                evaluated: {
                                                                    MatchException lambdaError;
                                                                    try {
                                                                        Object[] lambdaArgs = ArgPacker.packArgs(validKey,
                                                                                false);
                                                                        Method lambdaMethod = ArgPacker.resolveMethod(-4434890095507972330L,
                                                                                lambdaKey);
                                                                        try {
                                                                            accepted = (Boolean) lambdaMethod.invoke(entry,
                                                                                    lambdaArgs);
                                                                        } catch (InvocationTargetException lambdaFailure) {
                                                                            throw lambdaFailure.getTargetException();
                                                                        }
                                                                        if (lambdaFlag) {
                                                                            break evaluated;
                                                                        }
                                                                        if (accepted) {
                                                                            break rejected;
                                                                        }
                                                                    } catch (MatchException lambdaFailure) {
                                                                        try {
                                                                            throw passThrough(lambdaFailure);
                                                                        } catch (MatchException lambdaCaught) {
                                                                            lambdaError = lambdaCaught;
                                                                            throw passThrough(lambdaError);
                                                                        }
                                                                    }
                                                                    try {
                                                                        Object[] lambdaArgs = ArgPacker.packArgs(entry);
                                                                        Method lambdaMethod = ArgPacker.resolveMethod(-4512394730192515927L,
                                                                                lambdaKey);
                                                                        try {
                                                                            accepted = (Boolean) lambdaMethod.invoke(linkFilter,
                                                                                    lambdaArgs);
                                                                            break evaluated;
                                                                        } catch (InvocationTargetException lambdaFailure) {
                                                                            throw lambdaFailure.getTargetException();
                                                                        }
                                                                    } catch (MatchException lambdaFailure) {
                                                                        lambdaError = lambdaFailure;
                                                                    }
                                                                    throw passThrough(lambdaError);
                                                                }
                                                                try {
                                                                    if (lambdaFlag) {
                                                                        return accepted;
                                                                    }
                                                                    if (accepted) {
                                                                        return true;
                                                                    }
                                                                } catch (MatchException lambdaError) {
                                                                    throw passThrough(lambdaError);
                                                                }
                                                            }
                                                            accepted = false;
                                                            return accepted;
                                                        } catch (Throwable thrown) {
                                                            throw rethrow(thrown);
                                                        }
                                                    };
                                                    break predicateBuilt;
                                                } catch (Throwable fault) {
                                                    caught = fault;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    throw problem.getTargetException();
                                                } catch (Throwable fault) {
                                                    cause = fault;
                                                    break predicateFailed;
                                                }
                                            } catch (Throwable fault) {
                                                caught = fault;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                filter = linkFilter;
                                                break predicateBuilt;
                                            } catch (Throwable problem) {
                                                cause = problem;
                                            }
                                        } catch (Throwable problem) {
                                            caught = problem;
                                            break refreshFailed;
                                        }
                                    }
                                    try {
                                        throw passThrough(cause);
                                    } catch (Throwable problem) {
                                        caught = problem;
                                        break refreshFailed;
                                    }
                                }
                                Throwable cause;
                                selectFailed: {
                                    try {
                                        Predicate chosenFilter = filter;
                                        Object[] checkArgs = ArgPacker.packArgs(chosenFilter);
                                        Method checkMethod = ArgPacker.resolveMethod(-2903765719356727698L, key);
                                        try {
                                            checkMethod.invoke(null, checkArgs);
                                        } catch (InvocationTargetException problem) {
                                            throw problem.getTargetException();
                                        }
                                        List matching = ContainerUtil.filter(allCandidates, item -> chosenFilter.test(item));
                                        AbstractLicensedAsset picked;
                                        selected: {
                                            Object selection;
                                            single: {
                                                try {
                                                    selection = matching;
                                                    InvocationTargetException problem;
                                                    sizeFailed: {
                                                        if (key >= 0L) {
                                                            if (!flag) {
                                                                break single;
                                                            }
                                                            try {
                                                                Object[] sizeArgs = ArgPacker.noArgs();
                                                                Method sizeMethod = ArgPacker.resolveMethod(-2948314241431075583L,
                                                                        key);
                                                                Object sizeSource = selection;
                                                                try {
                                                                    selection = sizeMethod.invoke(sizeSource, sizeArgs);
                                                                } catch (InvocationTargetException fault) {
                                                                    problem = fault;
                                                                    break sizeFailed;
                                                                }
                                                            } catch (Throwable fault) {
                                                                cause = fault;
                                                                break selectFailed;
                                                            }
                                                        }
                                                        try {
                                                            int size;
                                                            try {
                                                                if (false) {
                                                                    throw (InvocationTargetException) null;
                                                                }
                                                                size = (Integer) selection;
                                                            } catch (InvocationTargetException fault) {
                                                                problem = fault;
                                                                break sizeFailed;
                                                            }
                                                            if (size == 1) {
                                                                Object[] firstArgs = ArgPacker.packArgs(0);
                                                                Method firstMethod = ArgPacker.resolveMethod(-2948411199823308698L,
                                                                        key);
                                                                try {
                                                                    selection = (Object) firstMethod.invoke(matching, firstArgs);
                                                                    break single;
                                                                } catch (InvocationTargetException fault) {
                                                                    throw fault.getTargetException();
                                                                }
                                                            }
                                                            picked = null;
                                                            break selected;
                                                        } catch (Throwable fault) {
                                                            cause = fault;
                                                            break selectFailed;
                                                        }
                                                    }
                                                    try {
                                                        throw problem.getTargetException();
                                                    } catch (Throwable fault) {
                                                        cause = fault;
                                                        break selectFailed;
                                                    }
                                                } catch (Throwable problem) {
                                                    try {
                                                        throw passThrough(problem);
                                                    } catch (Throwable fault) {
                                                        cause = fault;
                                                        break selectFailed;
                                                    }
                                                }
                                            }
                                            picked = (AbstractLicensedAsset) selection;
                                        }
                                        AbstractLicensedAsset match = picked;
                                        if (key >= 0L && match != null) {
                                            asset = match;
                                            Object[] applyArgs = ArgPacker.packArgs(applyKey, match);
                                            Method applyMethod = ArgPacker.resolveMethod(-2915055740517104216L,
                                                    key);
                                            try {
                                                applyMethod.invoke(this, applyArgs);
                                            } catch (InvocationTargetException problem) {
                                                throw problem.getTargetException();
                                            }
                                        }
                                        break refreshed;
                                    } catch (Throwable problem) {
                                        caught = problem;
                                        break refreshFailed;
                                    }
                                }
                                try {
                                    throw passThrough(cause);
                                } catch (Throwable problem) {
                                    caught = problem;
                                }
                            }
                            ((Logger) ArgPacker.resolveField(-2915005773974228250L, key).get(null))
                                    .info(caught.getMessage());
                        }
                        self = this;
                    }
                    Object[] setArgs = ArgPacker.packArgs(asset, setKey);
                    Method setMethod = ArgPacker.resolveMethod(-3099480894494035120L, key);
                    SessionRecordStore target = self;
                    try {
                        setMethod.invoke(target, setArgs);
                        return;
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                }
                try {
                    throw passThrough(failure);
                } catch (Throwable caught) {
                    error = caught;
                }
            }
            throw passThrough(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void clearState(long key) {
        try {
            long clientKey = key ^ 0x26362e07c094L;
            long clearKey = key ^ 0x65856a83f9abL;
            long applyKey = key ^ 0x36bea72c46c2L;
            Object flagHolder = ArgPacker.resolveField(8744275642935881325L, key).get(this);
            Object[] resetArgs = ArgPacker.packArgs(false);
            Method resetMethod = ArgPacker.resolveMethod(8821589218980365005L, key);
            try {
                resetMethod.invoke(flagHolder, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object clientHolder = ArgPacker.resolveField(8792542966294073734L, key).get(this);
            Object[] clientArgs = ArgPacker.packArgs(clientKey);
            Method clientMethod = ArgPacker.resolveMethod(8834727957097545925L, key);
            Object client;
            try {
                client = clientMethod.invoke(clientHolder, clientArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] clearArgs = ArgPacker.packArgs(clearKey, client);
            Method clearMethod = ArgPacker.resolveMethod(8741814079412258076L, key);
            try {
                clearMethod.invoke(this, clearArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] applyArgs = ArgPacker.packArgs(null, applyKey);
            Method applyMethod = ArgPacker.resolveMethod(8800441694859107725L, key);
            try {
                applyMethod.invoke(this, applyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Nullable
    public static AbstractLicensedAsset loadSession(long key, ClientId2 clientId, Date loginTime, Date expirationDate) {
        try {
            long prefKey = key ^ 0x7a09d048be4bL;
            long nameKey = key ^ 0x37362ce49bc8L;
            long createKey = key ^ 0x92d14dd8d15L;
            int createKeyHigh = (int) (createKey >>> 48);
            int createKeyMid = (int) (createKey << 16 >>> 48);
            int createKeyLow = (int) (createKey << 32 >>> 32);
            boolean checked = Flags.enabled();
            try {
                Object[] prefArgs = ArgPacker.packArgs(prefKey, clientId);
                Method prefMethod = ArgPacker.resolveMethod(8253323916026988253L, key);
                String prefName;
                try {
                    prefName = (String) prefMethod.invoke(null, prefArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                byte[] stored = Prefs.getByteArray(prefName, null);
                if (stored == null) {
                    return null;
                }
                Properties properties = new Properties();
                Object[] loadArgs = ArgPacker.packArgs(new InflaterInputStream(new ByteArrayInputStream(stored)));
                Method loadMethod = ArgPacker.resolveMethod(8253546552770690588L, key);
                try {
                    loadMethod.invoke(properties, loadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] idArgs = ArgPacker.packArgs(decode(2086896540 - (char) -9993,
                        2086896540 - (char) -26435, (int) key), null);
                Method idMethod = ArgPacker.resolveMethod(8253352537821485648L, key);
                String sessionId;
                try {
                    sessionId = (String) idMethod.invoke(properties, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String assetValue;
                idRead: {
                    idPresent: {
                        try {
                            assetValue = sessionId;
                            if (!checked) {
                                break idRead;
                            }
                            if (assetValue != null) {
                                break idPresent;
                            }
                        } catch (Throwable failure) {
                            throw passThrough(failure);
                        }
                        Logger logger = (Logger) ArgPacker.resolveField(8254138729863911393L, key).get(null);
                        Object[] nameArgs = ArgPacker.packArgs(nameKey);
                        Method nameMethod = ArgPacker.resolveMethod(8160734763265599034L, key);
                        String clientName;
                        try {
                            clientName = (String) nameMethod.invoke(clientId, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        logger.info(decode(2086896540 - (char) -9992, 2086896540 - (char) -10035, (int) key) + clientName
                                + decode(2086896540 - (char) -9995, -2086896540 - -(char) -6606, (int) key));
                        return null;
                    }
                    Object[] assetArgs = ArgPacker.packArgs(decode(2086896540 - (char) -9994,
                            2086896540 - (char) -15604, (int) key), null);
                    Method assetMethod = ArgPacker.resolveMethod(8253352537821485648L, key);
                    try {
                        assetValue = (String) assetMethod.invoke(properties, assetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                String assetText = assetValue;
                String licenseBody;
                bodyRead: {
                    bodyPresent: {
                        try {
                            licenseBody = assetText;
                            if (!checked) {
                                break bodyRead;
                            }
                            if (licenseBody != null) {
                                break bodyPresent;
                            }
                        } catch (Throwable failure) {
                            throw passThrough(failure);
                        }
                        Logger logger = (Logger) ArgPacker.resolveField(8254138729863911393L, key).get(null);
                        Object[] missingNameArgs = ArgPacker.packArgs(nameKey);
                        Method missingNameMethod = ArgPacker.resolveMethod(8160734763265599034L, key);
                        String missingName;
                        try {
                            missingName = (String) missingNameMethod.invoke(clientId, missingNameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        logger.info(decode(2086896540 - (char) -9997, 2086896540 - (char) -16431, (int) key) + missingName
                                + decode(2086896540 - (char) -9996, -2086896540 - -(char) -4701, (int) key));
                        return null;
                    }
                    Object[] bodyArgs = ArgPacker.packArgs(decode(2086896540 - (char) -9999,
                            2086896540 - (char) -4497, (int) key), null);
                    Method bodyMethod = ArgPacker.resolveMethod(8253352537821485648L, key);
                    try {
                        licenseBody = (String) bodyMethod.invoke(properties, bodyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                EncodedAsset asset = new EncodedAsset(assetText);
                Date expiry = expirationDate;
                Date login = loginTime;
                ClientId2 client = clientId;
                String id = sessionId;
                String body = licenseBody;
                Object[] createArgs = ArgPacker.pack((short) createKeyHigh, body, id, (char) createKeyMid, client, login, createKeyLow, expiry,
                        asset);
                Method createMethod = ArgPacker.resolveMethod(8253445249583508765L, key);
                try {
                    return (AbstractLicensedAsset) createMethod.invoke(null, createArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable error) {
                Logger logger = (Logger) ArgPacker.resolveField(8254138729863911393L, key).get(null);
                Object[] nameArgs = ArgPacker.packArgs(nameKey);
                Method nameMethod = ArgPacker.resolveMethod(8160734763265599034L, key);
                String clientName;
                try {
                    clientName = (String) nameMethod.invoke(clientId, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String message = error.getMessage();
                logger.info(decode(2086896540 - (char) -9998, 2086896540 - (char) -5169, (int) key) + clientName
                        + decode(2086896540 - (char) -10001, 2086896540 - (char) -25120, (int) key) + message);
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long readSavedTime(long key) {
        try {
            long sourceKey = key ^ 0x545a8606cb7eL;
            long nameKey = key ^ 0x3f113529b18bL;
            Object holder = ArgPacker.resolveField(8209799692193651308L, key).get(this);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceMethod = ArgPacker.resolveMethod(8174367748789504815L, key);
            Object source;
            try {
                source = sourceMethod.invoke(holder, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ArgPacker.packArgs(source, nameKey);
            Method nameMethod = ArgPacker.resolveMethod(8267216767620868348L, key);
            String prefName;
            try {
                prefName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, 0L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long readTimeWithDefault(long key) {
        try {
            long sourceKey = key ^ 0x3f3b9bc44249L;
            long nameKey = key ^ 0x14e05a40a32fL;
            Object holder = ArgPacker.resolveField(-515527795597454501L, key).get(this);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceMethod = ArgPacker.resolveMethod(-556657132833832424L, key);
            Object source;
            try {
                source = sourceMethod.invoke(holder, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ArgPacker.packArgs(nameKey, source);
            Method nameMethod = ArgPacker.resolveMethod(-320738424064982530L, key);
            String prefName;
            try {
                prefName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, ArgPacker.resolveField(-321372214292542632L, key).getLong(null));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long readTimestamp(long key) {
        try {
            long sourceKey = key ^ 0x1f5db192292cL;
            long nameKey = key ^ 0x1fb47cf13237L;
            Object holder = ArgPacker.resolveField(-7800979655501760450L, key).get(this);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceMethod = ArgPacker.resolveMethod(-7844290682585421443L, key);
            Object source;
            try {
                source = sourceMethod.invoke(holder, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ArgPacker.packArgs(source, nameKey);
            Method nameMethod = ArgPacker.resolveMethod(-8004606131399845706L, key);
            String prefName;
            try {
                prefName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, -1L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Stores the first value; the second is stored when positive and removed otherwise
    private synchronized void persistValue(long value, long secondaryValue, long key) {
        try {
            long sourceKey = key ^ 0x37a65cf260a5L;
            long firstNameKey = key ^ 0x1c7d9d7681c3L;
            long secondNameKey = key ^ 0x374f91917bbeL;
            boolean skip = Flags.disabled();
            Object prefName;
            remove: {
                long pending;
                MatchException error;
                derive: {
                    clearSecondary: {
                        MatchException failure;
                        failed: {
                            try {
                                Object holder = ArgPacker.resolveField(-2723425781917879881L, key).get(this);
                                Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
                                Method sourceMethod = ArgPacker.resolveMethod(-2690245654433324812L, key);
                                Object source;
                                try {
                                    source = sourceMethod.invoke(holder, sourceArgs);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                Object[] nameArgs = ArgPacker.packArgs(firstNameKey, source);
                                Method nameMethod = ArgPacker.resolveMethod(-2783072255125495022L, key);
                                try {
                                    prefName = (String) nameMethod.invoke(null, nameArgs);
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                if (skip) {
                                    break remove;
                                }
                                pending = value;
                                if (key < 0L) {
                                    break derive;
                                }
                                Prefs.putLong((String) prefName, pending);
                                if (secondaryValue <= 0L) {
                                    break clearSecondary;
                                }
                            } catch (MatchException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (MatchException inner) {
                                    failure = inner;
                                    break failed;
                                }
                            }
                            try {
                                try {
                                    Object holder = ArgPacker.resolveField(-2723425781917879881L, key).get(this);
                                    Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
                                    Method sourceMethod = ArgPacker.resolveMethod(-2690245654433324812L, key);
                                    Object source;
                                    try {
                                        source = sourceMethod.invoke(holder, sourceArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    Object[] nameArgs = ArgPacker.packArgs(source, secondNameKey);
                                    Method nameMethod = ArgPacker.resolveMethod(-2783007030298816193L, key);
                                    String secondName;
                                    try {
                                        secondName = (String) nameMethod.invoke(null, nameArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    Prefs.putLong(secondName, secondaryValue);
                                    if (skip) {
                                        break clearSecondary;
                                    }
                                    return;
                                } catch (MatchException caught) {
                                    failure = caught;
                                }
                            } catch (MatchException caught) {
                                error = caught;
                                throw passThrough(error);
                            }
                        }
                        try {
                            throw passThrough(failure);
                        } catch (MatchException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        prefName = ArgPacker.resolveField(-2723425781917879881L, key).get(this);
                        pending = sourceKey;
                    } catch (MatchException failure) {
                        error = failure;
                        throw passThrough(error);
                    }
                }
                try {
                    Object[] sourceArgs = ArgPacker.packArgs(pending);
                    Method sourceMethod = ArgPacker.resolveMethod(-2690245654433324812L, key);
                    Object holder = prefName;
                    Object source;
                    try {
                        source = sourceMethod.invoke(holder, sourceArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    Object[] nameArgs = ArgPacker.packArgs(source, secondNameKey);
                    Method nameMethod = ArgPacker.resolveMethod(-2783007030298816193L, key);
                    try {
                        prefName = (String) nameMethod.invoke(null, nameArgs);
                        break remove;
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            Prefs.remove((String) prefName);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized void putLongPref(short keyHigh, char keyMid, int keyLow, long value) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long sourceKey = key ^ 0x70dbc5950834L;
            long nameKey = key ^ 0x1b9076ba72c1L;
            Object holder = ArgPacker.resolveField(-5573989779793274586L, key).get(this);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceMethod = ArgPacker.resolveMethod(-5603862594553001883L, key);
            Object source;
            try {
                source = sourceMethod.invoke(holder, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nameArgs = ArgPacker.packArgs(source, nameKey);
            Method nameMethod = ArgPacker.resolveMethod(-5624668999651284042L, key);
            String prefName;
            try {
                prefName = (String) nameMethod.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.putLong(prefName, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void clearSessionPrefs(long key, ClientId2 clientId) {
        try {
            long idNameKey = key ^ 0x28f8f7ab43caL;
            long typeNameKey = key ^ 0x44d8819c4c3aL;
            long bodyNameKey = key ^ 0x68688500d859L;
            long clearKey = key ^ 0x38809dbbf0adL;
            Object[] idArgs = ArgPacker.packArgs(clientId, idNameKey);
            Method idMethod = ArgPacker.resolveMethod(-9152974495027094851L, key);
            String idName;
            try {
                idName = (String) idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(idName);
            Object[] typeArgs = ArgPacker.packArgs(typeNameKey, clientId);
            Method typeMethod = ArgPacker.resolveMethod(-9153411696976284500L, key);
            String typeName;
            try {
                typeName = (String) typeMethod.invoke(null, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(typeName);
            Object[] bodyArgs = ArgPacker.packArgs(bodyNameKey, clientId);
            Method bodyMethod = ArgPacker.resolveMethod(-9152723387099268472L, key);
            String bodyName;
            try {
                bodyName = (String) bodyMethod.invoke(null, bodyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(bodyName);
            Object holder = ArgPacker.resolveField(-9154750390622608600L, key).get(this);
            Object[] clearArgs = ArgPacker.packArgs(clearKey);
            Method clearMethod = ArgPacker.resolveMethod(-9185814169920513488L, key);
            try {
                clearMethod.invoke(holder, clearArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String buildPrefixKey(long key, ClientId2 clientId) {
        try {
            Object[] codeArgs = ArgPacker.packArgs(key ^ 0x4d3ffcac2583L);
            Method codeMethod = ArgPacker.resolveMethod(-3527520212986881935L, key);
            String code;
            try {
                code = (String) codeMethod.invoke(clientId, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return decode(-1406512170 - 16111, 1406512170 + 1555, (int) key) + code;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String keyFor(ClientId2 clientId, long key) {
        try {
            Object[] prefixArgs = ArgPacker.packArgs(key ^ 0x6c2076370ff0L, clientId);
            Method prefixMethod = ArgPacker.resolveMethod(-4381258660740204698L, key);
            String prefix;
            try {
                prefix = (String) prefixMethod.invoke(null, prefixArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return prefix + decode(-635689500 - -(char) -2768, 635558430 + (char) -18908, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String suffixKey(long key, ClientId2 clientId) {
        try {
            Object[] prefixArgs = ArgPacker.packArgs(key ^ 0x2cb0049c9463L, clientId);
            Method prefixMethod = ArgPacker.resolveMethod(6386637425024855285L, key);
            String prefix;
            try {
                prefix = (String) prefixMethod.invoke(null, prefixArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return prefix + decode(-1464445110 - -10556, -1464445110 - -24761, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String statusKey(ClientId2 clientId, long key) {
        try {
            Object[] prefixArgs = ArgPacker.packArgs(key ^ 0x782087b6e1eL, clientId);
            Method prefixMethod = ArgPacker.resolveMethod(-6711260833114646904L, key);
            String prefix;
            try {
                prefix = (String) prefixMethod.invoke(null, prefixArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return prefix + decode(-1538106450 + -(char) -7990, 1538237520 - (char) -7691, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public AbstractLicensedAsset getCurrentSession(long key) {
        try {
            Object holder = ArgPacker.resolveField(-2885388291292946L, key).get(this);
            Object[] sessionArgs = ArgPacker.noArgs();
            Method sessionMethod = ArgPacker.resolveMethod(-279119007716231235L, key);
            Object session;
            try {
                session = sessionMethod.invoke(holder, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (AbstractLicensedAsset) session;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setSession(LicenseRecord record, long key) {
        try {
            long resetKey = key ^ 0x4e0b51b3d9fcL;
            boolean skip = Flags.disabled();
            SessionRecordStore self;
            reset: {
                MatchException error;
                try {
                    self = this;
                    if (skip) {
                        break reset;
                    }
                    Object sessionRef = ArgPacker.resolveField(4581825364153073806L, key).get(self);
                    Object[] storeArgs = ArgPacker.packArgs((AbstractLicensedAsset) record);
                    Method storeMethod = ArgPacker.resolveMethod(4388428603077644610L, key);
                    try {
                        storeMethod.invoke(sessionRef, storeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (record != null) {
                        return;
                    }
                } catch (MatchException failure) {
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    self = this;
                    break reset;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            Object[] resetArgs = ArgPacker.packArgs(resetKey);
            Method resetMethod = ArgPacker.resolveMethod(4581906203528245127L, key);
            SessionRecordStore target = self;
            try {
                resetMethod.invoke(target, resetArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public List getSessions(short keyHigh, char keyMid, int keyLow) {
        try {
            return (List) ArgPacker.resolveField(-4414218963856818858L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void flush(long key) {
        try {
            Object[] flushArgs = ArgPacker.packArgs(key ^ 0x24304b4b4745L);
            Method flushMethod = ArgPacker.resolveMethod(-6832143902627253954L, key);
            try {
                flushMethod.invoke(this, flushArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void cancelScheduled(long key) {
        try {
            boolean skip = Flags.disabled();
            ScheduledFuture task = (ScheduledFuture) ArgPacker.resolveField(-1843642873889291706L, key)
                    .get(this);
            boolean flag = skip;
            ScheduledFuture current;
            boolean interrupt;
            cancel: {
                force: {
                    MatchException error;
                    try {
                        current = task;
                        interrupt = flag;
                        if (key <= 0L) {
                            break cancel;
                        }
                        if (interrupt) {
                            break force;
                        }
                        if (current == null) {
                            return;
                        }
                    } catch (MatchException failure) {
                        try {
                            throw passThrough(failure);
                        } catch (MatchException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        ArgPacker.resolveField(-1843642873889291706L, key).set(this, null);
                        current = task;
                        break force;
                    } catch (MatchException failure) {
                        error = failure;
                    }
                    throw passThrough(error);
                }
                interrupt = true;
            }
            Object[] cancelArgs = ArgPacker.packArgs(interrupt);
            Method cancelMethod = ArgPacker.resolveMethod(-1922304483828802876L, key);
            ScheduledFuture target = current;
            try {
                cancelMethod.invoke(target, cancelArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setDirty(boolean dirty, long key) {
        try {
            long timeKey = key ^ 0x193fb2384471L;
            long persistKey = key ^ 0x2e5c81345826L;
            long scheduleKey = key ^ 0x769adc7fd049L;
            boolean skip = Flags.disabled();
            MatchException error;
            schedule: {
                afterPersist: {
                    MatchException failure;
                    try {
                        if (skip) {
                            break afterPersist;
                        }
                        if (!dirty) {
                            break schedule;
                        }
                    } catch (MatchException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (MatchException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        Object[] timeArgs = ArgPacker.packArgs(timeKey);
                        Method timeMethod = ArgPacker.resolveMethod(-4646942151807275988L, key);
                        long savedTime;
                        try {
                            savedTime = (Long) timeMethod.invoke(this, timeArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        Object[] persistArgs = ArgPacker.pack(1L, savedTime, persistKey);
                        Method persistMethod = ArgPacker.resolveMethod(-4612890742736609224L, key);
                        try {
                            persistMethod.invoke(this, persistArgs);
                            break afterPersist;
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } catch (MatchException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                try {
                    if (!skip) {
                        return;
                    }
                } catch (MatchException failure) {
                    error = failure;
                    throw passThrough(error);
                }
            }
            try {
                Object[] timeArgs = ArgPacker.packArgs(timeKey);
                Method timeMethod = ArgPacker.resolveMethod(-4646942151807275988L, key);
                long savedTime;
                try {
                    savedTime = (Long) timeMethod.invoke(this, timeArgs);
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
                Object[] scheduleArgs = ArgPacker.packPair(savedTime, scheduleKey);
                Method scheduleMethod = ArgPacker.resolveMethod(-4611858131268571117L, key);
                try {
                    scheduleMethod.invoke(this, scheduleArgs);
                    return;
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
            } catch (MatchException failure) {
                error = failure;
            }
            throw passThrough(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void scheduleNext(long delay, long key) {
        try {
            long scheduleKey = key ^ 0x58c65d4b886fL;
            boolean skip = Flags.disabled();
            long nextDelay;
            scheduled: {
                capped: {
                    long candidate;
                    chosen: {
                        int comparison;
                        compared: {
                            Throwable error;
                            failed: {
                                Throwable failure;
                                try {
                                    comparison = ArgPacker.resolveField(8048622768520502410L, key).getBoolean(this)
                                            ? 1 : 0;
                                    if (skip) {
                                        break compared;
                                    }
                                    try {
                                        if (comparison != 0) {
                                            try {
                                                candidate = delay;
                                                if (!skip) {
                                                    comparison = candidate < 0L ? -1 : candidate == 0L ? 0 : 1;
                                                    break compared;
                                                }
                                                break chosen;
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break failed;
                                            }
                                        }
                                        break capped;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                    }
                                } catch (Throwable caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (Throwable inner) {
                                        failure = inner;
                                    }
                                }
                                try {
                                    throw passThrough(failure);
                                } catch (Throwable caught) {
                                    error = caught;
                                }
                            }
                            throw passThrough(error);
                        }
                        candidate = comparison <= 0 ? ArgPacker.resolveField(8048546100525539168L, key).getLong(null) : delay;
                    }
                    nextDelay = candidate;
                    if (key < 0L) {
                        return;
                    }
                    if (!skip) {
                        break scheduled;
                    }
                }
                TimeUnit unit = TimeUnit.MINUTES;
                Object[] capArgs = ArgPacker.packArgs(5L);
                Method capMethod = ArgPacker.resolveMethod(7815882231220390409L, key);
                long cap;
                try {
                    cap = (Long) capMethod.invoke(unit, capArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    Object[] propertyArgs = ArgPacker.packArgs(decode(-1666030770 + -(char) -21569,
                            1666030770 + (char) -11707, (int) key));
                    Method propertyMethod = ArgPacker.resolveMethod(7836853525712278100L, key);
                    String property;
                    try {
                        property = (String) propertyMethod.invoke(null, propertyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    cap = Math.min(Long.parseLong(property), cap);
                } catch (Throwable e) {}
                nextDelay = cap;
            }
            Object[] scheduleArgs = ArgPacker.pack(nextDelay, delay, scheduleKey);
            Method scheduleMethod = ArgPacker.resolveMethod(8048722900955492465L, key);
            try {
                scheduleMethod.invoke(this, scheduleArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void scheduleSaveTask(long initialDelay, long period, long key) {
        try {
            long cancelKey = key ^ 0x56db705001b4L;
            boolean checked = Flags.enabled();
            Object[] cancelArgs = ArgPacker.packArgs(cancelKey);
            Method cancelMethod = ArgPacker.resolveMethod(-1738904325459642417L, key);
            boolean flag;
            try {
                cancelMethod.invoke(this, cancelArgs);
                flag = checked;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ScheduledExecutorService appScheduledExecutorService;
            Runnable runnable;
            long interval;
            intervalChosen: {
                MatchException error;
                try {
                    appScheduledExecutorService = AppExecutorUtil.getAppScheduledExecutorService();
                    runnable = () -> {
                        long taskKey = 12686803553522L;
                        long flushKey = taskKey ^ 0x5be7756eb1beL;
                        long retryKey = taskKey ^ 0x4dd4832521f9L;
                        boolean taskFlag = Flags.enabled();
                        try {
                            Object[] flushArgs = ArgPacker.packArgs(flushKey);
                            Method flushMethod = ArgPacker.resolveMethod(5576442561905276102L, taskKey);
                            AbstractLicensedAsset flushed;
                            try {
                                flushed = (AbstractLicensedAsset) flushMethod.invoke(this, flushArgs);
                            } catch (InvocationTargetException taskError) {
                                throw taskError.getTargetException();
                            }
                            AbstractLicensedAsset session = flushed;
                            if (session != null) {
                                Application application = ApplicationManager.getApplication();
                                Throwable taskError;
                                noApplication: {
                                    Application app;
                                    try {
                                        app = application;
                                        if (taskFlag) {
                                            if (app == null) {
                                                break noApplication;
                                            }
                                            app = application;
                                        }
                                    } catch (Throwable taskFailure) {
                                        throw passThrough(taskFailure);
                                    }
                                    try {
                                        Object[] submitArgs = ArgPacker.packArgs((Runnable) () -> {
                                            try {
                                                long innerKey = 110927247522462L;
                                                long taskArgKey = innerKey ^ 0x754101dced55L;
                                                long runKey = innerKey ^ 0x2f4756d12624L;
                                                SessionTask task = new SessionTask(this, taskArgKey, session, period);
                                                Object[] runArgs = ArgPacker.packArgs(runKey);
                                                Method runMethod = ArgPacker.resolveMethod(4062077952894469905L,
                                                        innerKey);
                                                try {
                                                    runMethod.invoke(task, runArgs);
                                                    return;
                                                } catch (InvocationTargetException runError) {
                                                    throw runError.getTargetException();
                                                }
                                            } catch (Throwable thrown) {
                                                throw rethrow(thrown);
                                            }
                                        });
                                        Method submitMethod = ArgPacker.resolveMethod(5642765256776538118L, taskKey);
                                        Application appTarget = app;
                                        try {
                                            submitMethod.invoke(appTarget, submitArgs);
                                        } catch (InvocationTargetException taskFailure) {
                                            throw taskFailure.getTargetException();
                                        }
                                        if (taskFlag) {
                                            return;
                                        }
                                    } catch (Throwable taskFailure) {
                                        taskError = taskFailure;
                                        throw passThrough(taskError);
                                    }
                                }
                                try {
                                    Object[] retryArgs = ArgPacker.packPair(period, retryKey);
                                    Method retryMethod = ArgPacker.resolveMethod(5642825857881309603L, taskKey);
                                    try {
                                        retryMethod.invoke(this, retryArgs);
                                        return;
                                    } catch (InvocationTargetException taskFailure) {
                                        throw taskFailure.getTargetException();
                                    }
                                } catch (Throwable taskFailure) {
                                    taskError = taskFailure;
                                }
                                throw passThrough(taskError);
                            }
                        } catch (Throwable taskError) {}
                    };
                    interval = period;
                    if (!flag) {
                        break intervalChosen;
                    }
                } catch (MatchException failure) {
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    interval = interval <= 0L ? ArgPacker.resolveField(-1739103248366332145L, key).getLong(null) : period;
                    break intervalChosen;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            Object[] scheduleArgs = ArgPacker.pack(runnable, initialDelay, interval, TimeUnit.MILLISECONDS);
            Method scheduleMethod = ArgPacker.resolveMethod(-1973524454749659532L, key);
            Object scheduled;
            try {
                scheduled = scheduleMethod.invoke(appScheduledExecutorService, scheduleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArgPacker.resolveField(-1738875129163283470L, key).set(this, scheduled);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private boolean restoreSession(short keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long serverKey = key ^ 0x1bb31c5497efL;
            long infoKey = key ^ 0x11eacdade063L;
            long requestKey = key ^ 0x105b0974b8cfL;
            long commitKey = key ^ 0x78579168dc96L;
            long loadKey = key ^ 0x7d57e29cf345L;
            long applyKey = key ^ 0x4bd16f924230L;
            long timeKey = key ^ 0x4c17a90f73aL;
            long scheduleKey = key ^ 0x6b6414d76302L;
            boolean checked = Flags.enabled();
            try {
                Object holder = ArgPacker.resolveField(918289255997318848L, key).get(this);
                Object[] serverArgs = ArgPacker.packArgs(serverKey);
                Method serverMethod = ArgPacker.resolveMethod(1117955563926528738L, key);
                Object server;
                try {
                    server = serverMethod.invoke(holder, serverArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] infoArgs = ArgPacker.packArgs(infoKey);
                Method infoMethod = ArgPacker.resolveMethod(1123996033398208266L, key);
                ServerInfo serverInfo;
                try {
                    serverInfo = (ServerInfo) infoMethod.invoke(server, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                committed: {
                    MissingFileException error;
                    try {
                        if (!checked) {
                            break committed;
                        }
                        try {
                            Object[] idArgs = ArgPacker.noArgs();
                            Method idMethod = ArgPacker.resolveMethod(1124060134966944136L, key);
                            String serverId;
                            try {
                                serverId = (String) idMethod.invoke(serverInfo, idArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (serverId != null) {
                                SessionKind kind = (SessionKind) ArgPacker.resolveField(1124204741595003271L, key).get(null);
                                Object[] assetsArgs = ArgPacker.noArgs();
                                Method assetsMethod = ArgPacker.resolveMethod(1123673952659870816L, key);
                                List assets;
                                try {
                                    assets = (List) assetsMethod.invoke(null, assetsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] commitArgs = ArgPacker.packArgs(commitKey, new SessionRequest2(serverInfo, requestKey, kind, assets));
                                Method commitMethod = ArgPacker.resolveMethod(1123730952205177823L, key);
                                try {
                                    commitMethod.invoke(this, commitArgs);
                                    break committed;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            return false;
                        } catch (MissingFileException failure) {
                            error = failure;
                        }
                    } catch (MissingFileException failure) {
                        try {
                            throw passThrough(failure);
                        } catch (MissingFileException rethrown) {
                            error = rethrown;
                        }
                    }
                    throw passThrough(error);
                }
                Object[] loadArgs = ArgPacker.packArgs(loadKey);
                Method loadMethod = ArgPacker.resolveMethod(1123830928406869565L, key);
                AbstractLicensedAsset loaded;
                try {
                    loaded = (AbstractLicensedAsset) loadMethod.invoke(this, loadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                MissingFileException error;
                try {
                    boolean flag = checked;
                    if (keyLow < 0) {
                        return flag;
                    }
                    if (!flag) {
                        return true;
                    }
                    try {
                        if (loaded != null) {
                            Object[] applyArgs = ArgPacker.packArgs(applyKey, loaded);
                            Method applyMethod = ArgPacker.resolveMethod(914692963741671058L, key);
                            try {
                                applyMethod.invoke(this, applyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] timeArgs = ArgPacker.packArgs(timeKey);
                            Method timeMethod = ArgPacker.resolveMethod(921447115741486951L, key);
                            long savedTime;
                            try {
                                savedTime = (Long) timeMethod.invoke(this, timeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] scheduleArgs = ArgPacker.packPair(savedTime, scheduleKey);
                            Method scheduleMethod = ArgPacker.resolveMethod(915495747172287320L, key);
                            try {
                                scheduleMethod.invoke(this, scheduleArgs);
                                return true;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return false;
                    } catch (MissingFileException failure) {
                        error = failure;
                    }
                } catch (MissingFileException failure) {
                    try {
                        throw passThrough(failure);
                    } catch (MissingFileException rethrown) {
                        error = rethrown;
                    }
                }
                throw passThrough(error);
            } catch (MissingFileException | SessionException e) {}
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public LicenseRecord getActiveSession() {
        try {
            long key = 136920246936406L;
            Object[] sessionArgs = ArgPacker.packArgs(key ^ 0x2ce9afab9e1aL);
            Method sessionMethod = ArgPacker.resolveMethod(7117930381252139874L, key);
            try {
                return (AbstractLicensedAsset) sessionMethod.invoke(this, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void acceptSession(Object request) throws MissingFileException {
        try {
            long key = 58969481038826L;
            Object[] commitArgs = ArgPacker.packArgs(key ^ 0x60cf00099975L, (SessionRequest2) request);
            Method commitMethod = ArgPacker.resolveMethod(5366975466989966908L, key);
            try {
                commitMethod.invoke(this, commitArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void formatMessage(int index) {
        try {
            long key = 60255292815179L;
            boolean checked = Flags.enabled();
            String format;
            chosen: {
                try {
                    switch (index) {
                        case 1:
                            break;
                        default:
                            format = decode(-1196669100 - -(char) -6535, 1196538030 + (char) -2919, (int) key);
                            break chosen;
                    }
                } catch (MatchException error) {
                    throw passThrough(error);
                }
                format = decode(-1196669100 - -(char) -6538, 1196538030 + (char) -10134, (int) key);
            }
            int size;
            sized: {
                MatchException error;
                try {
                    size = index;
                    if (!checked) {
                        break sized;
                    }
                    switch (size) {
                        case 1:
                            size = 2;
                            break sized;
                        default:
                            break;
                    }
                } catch (MatchException failure) {
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    size = 3;
                    break sized;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            Object[] params;
            filled: {
                MatchException error;
                second: {
                    MatchException failure;
                    wrapped: {
                        first: {
                            MatchException caught;
                            rethrowCaught: {
                                try {
                                    params = new Object[size];
                                    if (!checked) {
                                        break filled;
                                    }
                                    switch (index) {
                                        case 1:
                                            break first;
                                        case 2:
                                            break second;
                                        default:
                                            break;
                                    }
                                } catch (MatchException inner) {
                                    try {
                                        throw passThrough(inner);
                                    } catch (MatchException nested) {
                                        caught = nested;
                                        break rethrowCaught;
                                    }
                                }
                                try {
                                    try {
                                        params[0] = decode(-1196669100 - -(char) -6537, 1196538030 + (char) -11970, (int) key);
                                        if (!checked) {
                                            break first;
                                        }
                                        break filled;
                                    } catch (MatchException inner) {
                                        caught = inner;
                                    }
                                } catch (MatchException inner) {
                                    failure = inner;
                                    break wrapped;
                                }
                            }
                            try {
                                throw passThrough(caught);
                            } catch (MatchException inner) {
                                failure = inner;
                                break wrapped;
                            }
                        }
                        try {
                            try {
                                params[0] = decode(-1196669100 - -(char) -6540, -1196669100 - -(char) -2169, (int) key);
                                if (!checked) {
                                    break second;
                                }
                                break filled;
                            } catch (MatchException caught) {
                                failure = caught;
                            }
                        } catch (MatchException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    params[0] = decode(-1196669100 - -(char) -6539, 1196538030 + (char) -4124, (int) key);
                    break filled;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            secondParam: {
                MatchException error;
                try {
                    switch (index) {
                        case 1:
                            break;
                        default:
                            params[1] = decode(-1196669100 - -(char) -6542, 1196669100 - (char) -15916, (int) key);
                            if (!checked) {
                                break;
                            }
                            break secondParam;
                    }
                } catch (MatchException failure) {
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    params[1] = decode(-1196669100 - -(char) -6541, -1196669100 - -(char) -2087, (int) key);
                    break secondParam;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            thirdParam: {
                MatchException error;
                thirdSet: {
                    MatchException failure;
                    thirdFailed: {
                        try {
                            switch (index) {
                                case 1:
                                    break;
                                case 2:
                                    break thirdSet;
                                default:
                                    params[2] = decode(-1196669100 - -(char) -6544, -1196669100 - -(char) -6584, (int) key);
                                    if (!checked) {
                                        break;
                                    }
                                    break thirdParam;
                            }
                        } catch (MatchException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (MatchException inner) {
                                failure = inner;
                                break thirdFailed;
                            }
                        }
                        try {
                            try {
                                if (!checked) {
                                    break thirdSet;
                                }
                                break thirdParam;
                            } catch (MatchException caught) {
                                failure = caught;
                            }
                        } catch (MatchException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (MatchException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    params[2] = decode(-1196669100 - -(char) -6543, 1196538030 + (char) -7326, (int) key);
                    break thirdParam;
                } catch (MatchException failure) {
                    error = failure;
                }
                throw passThrough(error);
            }
            RuntimeException error;
            built: {
                String text;
                try {
                    text = String.format(format, params);
                    switch (index) {
                        case 1:
                            break;
                        default:
                            error = new IllegalArgumentException(text);
                            break built;
                    }
                } catch (MatchException failure) {
                    throw passThrough(failure);
                }
                error = new IllegalStateException(text);
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Throwable passThrough(Throwable e) {
        return e;
    }

    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffda95) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 205; break;
                case 1: offset = 101; break;
                case 2: offset = 43; break;
                case 3: offset = 1; break;
                case 4: offset = 224; break;
                case 5: offset = 103; break;
                case 6: offset = 9; break;
                case 7: offset = 154; break;
                case 8: offset = 159; break;
                case 9: offset = 111; break;
                case 10: offset = 211; break;
                case 11: offset = 8; break;
                case 12: offset = 160; break;
                case 13: offset = 69; break;
                case 14: offset = 186; break;
                case 15: offset = 241; break;
                case 16: offset = 155; break;
                case 17: offset = 138; break;
                case 18: offset = 193; break;
                case 19: offset = 203; break;
                case 20: offset = 123; break;
                case 21: offset = 146; break;
                case 22: offset = 5; break;
                case 23: offset = 79; break;
                case 24: offset = 215; break;
                case 25: offset = 100; break;
                case 26: offset = 65; break;
                case 27: offset = 140; break;
                case 28: offset = 48; break;
                case 29: offset = 10; break;
                case 30: offset = 22; break;
                case 31: offset = 223; break;
                case 32: offset = 199; break;
                case 33: offset = 184; break;
                case 34: offset = 197; break;
                case 35: offset = 6; break;
                case 36: offset = 180; break;
                case 37: offset = 52; break;
                case 38: offset = 30; break;
                case 39: offset = 107; break;
                case 40: offset = 29; break;
                case 41: offset = 40; break;
                case 42: offset = 147; break;
                case 43: offset = 143; break;
                case 44: offset = 24; break;
                case 45: offset = 51; break;
                case 46: offset = 80; break;
                case 47: offset = 196; break;
                case 48: offset = 212; break;
                case 49: offset = 225; break;
                case 50: offset = 167; break;
                case 51: offset = 166; break;
                case 52: offset = 68; break;
                case 53: offset = 153; break;
                case 54: offset = 36; break;
                case 55: offset = 151; break;
                case 56: offset = 168; break;
                case 57: offset = 112; break;
                case 58: offset = 26; break;
                case 59: offset = 178; break;
                case 60: offset = 113; break;
                case 61: offset = 119; break;
                case 62: offset = 33; break;
                case 63: offset = 248; break;
                case 64: offset = 61; break;
                case 65: offset = 50; break;
                case 66: offset = 60; break;
                case 67: offset = 244; break;
                case 68: offset = 239; break;
                case 69: offset = 73; break;
                case 70: offset = 70; break;
                case 71: offset = 227; break;
                case 72: offset = 92; break;
                case 73: offset = 181; break;
                case 74: offset = 49; break;
                case 75: offset = 139; break;
                case 76: offset = 23; break;
                case 77: offset = 77; break;
                case 78: offset = 47; break;
                case 79: offset = 134; break;
                case 80: offset = 251; break;
                case 81: offset = 66; break;
                case 82: offset = 220; break;
                case 83: offset = 15; break;
                case 84: offset = 98; break;
                case 85: offset = 42; break;
                case 86: offset = 109; break;
                case 87: offset = 144; break;
                case 88: offset = 206; break;
                case 89: offset = 86; break;
                case 90: offset = 57; break;
                case 91: offset = 41; break;
                case 92: offset = 247; break;
                case 93: offset = 88; break;
                case 94: offset = 128; break;
                case 95: offset = 31; break;
                case 96: offset = 188; break;
                case 97: offset = 45; break;
                case 98: offset = 156; break;
                case 99: offset = 249; break;
                case 100: offset = 201; break;
                case 101: offset = 233; break;
                case 102: offset = 25; break;
                case 103: offset = 87; break;
                case 104: offset = 115; break;
                case 105: offset = 75; break;
                case 106: offset = 254; break;
                case 107: offset = 176; break;
                case 108: offset = 85; break;
                case 109: offset = 20; break;
                case 110: offset = 250; break;
                case 111: offset = 53; break;
                case 112: offset = 162; break;
                case 113: offset = 17; break;
                case 114: offset = 39; break;
                case 115: offset = 164; break;
                case 116: offset = 21; break;
                case 117: offset = 94; break;
                case 118: offset = 3; break;
                case 119: offset = 214; break;
                case 120: offset = 16; break;
                case 121: offset = 236; break;
                case 122: offset = 2; break;
                case 123: offset = 121; break;
                case 124: offset = 32; break;
                case 125: offset = 234; break;
                case 126: offset = 171; break;
                case 127: offset = 219; break;
                case 128: offset = 83; break;
                case 129: offset = 169; break;
                case 130: offset = 114; break;
                case 131: offset = 185; break;
                case 132: offset = 54; break;
                case 133: offset = 67; break;
                case 134: offset = 12; break;
                case 135: offset = 78; break;
                case 136: offset = 237; break;
                case 137: offset = 253; break;
                case 138: offset = 226; break;
                case 139: offset = 13; break;
                case 140: offset = 63; break;
                case 141: offset = 229; break;
                case 142: offset = 141; break;
                case 143: offset = 72; break;
                case 144: offset = 222; break;
                case 145: offset = 189; break;
                case 146: offset = 95; break;
                case 147: offset = 93; break;
                case 148: offset = 202; break;
                case 149: offset = 76; break;
                case 150: offset = 195; break;
                case 151: offset = 183; break;
                case 152: offset = 145; break;
                case 153: offset = 137; break;
                case 154: offset = 59; break;
                case 155: offset = 163; break;
                case 156: offset = 161; break;
                case 157: offset = 133; break;
                case 158: offset = 179; break;
                case 159: offset = 187; break;
                case 160: offset = 216; break;
                case 161: offset = 27; break;
                case 162: offset = 102; break;
                case 163: offset = 149; break;
                case 164: offset = 190; break;
                case 165: offset = 174; break;
                case 166: offset = 142; break;
                case 167: offset = 238; break;
                case 168: offset = 99; break;
                case 169: offset = 122; break;
                case 170: offset = 28; break;
                case 171: offset = 194; break;
                case 172: offset = 127; break;
                case 173: offset = 148; break;
                case 174: offset = 14; break;
                case 175: offset = 158; break;
                case 176: offset = 34; break;
                case 177: offset = 91; break;
                case 178: offset = 110; break;
                case 179: offset = 132; break;
                case 180: offset = 182; break;
                case 181: offset = 157; break;
                case 182: offset = 90; break;
                case 183: offset = 172; break;
                case 184: offset = 221; break;
                case 185: offset = 208; break;
                case 186: offset = 38; break;
                case 187: offset = 252; break;
                case 188: offset = 7; break;
                case 189: offset = 235; break;
                case 190: offset = 18; break;
                case 191: offset = 130; break;
                case 192: offset = 46; break;
                case 193: offset = 55; break;
                case 194: offset = 120; break;
                case 195: offset = 62; break;
                case 196: offset = 232; break;
                case 197: offset = 204; break;
                case 198: offset = 131; break;
                case 199: offset = 135; break;
                case 200: offset = 152; break;
                case 201: offset = 84; break;
                case 202: offset = 170; break;
                case 203: offset = 56; break;
                case 204: offset = 116; break;
                case 205: offset = 255; break;
                case 206: offset = 58; break;
                case 207: offset = 117; break;
                case 208: offset = 74; break;
                case 209: offset = 240; break;
                case 210: offset = 108; break;
                case 211: offset = 71; break;
                case 212: offset = 136; break;
                case 213: offset = 82; break;
                case 214: offset = 230; break;
                case 215: offset = 209; break;
                case 216: offset = 124; break;
                case 217: offset = 243; break;
                case 218: offset = 44; break;
                case 219: offset = 200; break;
                case 220: offset = 231; break;
                case 221: offset = 11; break;
                case 222: offset = 217; break;
                case 223: offset = 175; break;
                case 224: offset = 64; break;
                case 225: offset = 37; break;
                case 226: offset = 245; break;
                case 227: offset = 213; break;
                case 228: offset = 4; break;
                case 229: offset = 218; break;
                case 230: offset = 150; break;
                case 231: offset = 246; break;
                case 232: offset = 165; break;
                case 233: offset = 106; break;
                case 234: offset = 118; break;
                case 235: offset = 89; break;
                case 236: offset = 207; break;
                case 237: offset = 81; break;
                case 238: offset = 191; break;
                case 239: offset = 104; break;
                case 240: offset = 177; break;
                case 241: offset = 192; break;
                case 242: offset = 97; break;
                case 243: offset = 125; break;
                case 244: offset = 173; break;
                case 245: offset = 242; break;
                case 246: offset = 129; break;
                case 247: offset = 0; break;
                case 248: offset = 126; break;
                case 249: offset = 228; break;
                case 250: offset = 96; break;
                case 251: offset = 35; break;
                case 252: offset = 19; break;
                case 253: offset = 198; break;
                case 254: offset = 105; break;
                default: offset = 210; break;
            }
            int shift = offset;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
