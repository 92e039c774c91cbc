package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.MissingFileException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileStore implements FileAccess {
    private static final Logger LOG;
    private final @NotNull ClientId2 context;
    private final Date created;
    private final Date modified;
    private final String digest;
    private final String path;
    private final String label;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Unpacks the masked string table; every entry after the first of a block is preceded by its length.
    static {
        long seed = 118906708806147L;
        String[] table = new String[20];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char entryLength = '\u0004';
        int pos = -1;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + entryLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 87;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 70;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (6 ^ mask));
            } while (++i < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += entryLength) < dataLength) {
                entryLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "";
            dataLength = ""
                    .length();
            entryLength = '\u0017';
            pos = -1;
        }
        ENCODED_STRINGS = table;
        DECODED_STRINGS = new String[20];
        LOG = Logger.getInstance(decode(-539221980 - 2203, 539221980 - 22676, (int) seed));
    }

    public FileStore(final @NotNull ClientId2 context, final Date created, final long key, final @Nullable Date modified, final @Nullable @NonNls
    String digest, final @NonNls String path, final @NonNls String label) {
        this.context = context;
        this.path = path;
        this.label = label;
        this.created = created;
        this.modified = modified;
        this.digest = digest;
    }

    @Override
    public boolean exists(final long key) {
        try {
            return new File((String) ArgPacker.resolveField(-795537676311494601L, key).get(this)).exists();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean delete(final long key) {
        try {
            return FileUtil.delete(new File((String) ArgPacker.resolveField(8204312917892793625L, key).get(this)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void write(final RemoteService remoteService, final long key) throws SessionException {
        try {
            final long tokenKey = key ^ 0x2b39af2c8227L;
            final long writeKey = key ^ 0x4d3f84413cfeL;
            final long serializeKey = key ^ 0x27805e727ac2L;
            final long handleKey = key ^ 0x174562734c59L;
            final boolean flag = Flags.primary();
            try {
                try (final OutputStream outputStream = new BufferedOutputStream(new FileOutputStream((String) ArgPacker.resolveField(5174534926608446221L, key).get(this)))) {
                    outputStream.write(255);
                    outputStream.write(255);
                    boolean matches = remoteService instanceof BuildInfo;
                    if (flag) {
                        if (matches) {
                            final BuildInfo buildInfo = (BuildInfo) remoteService;
                            final Object[] getterArgs = ArgPacker.packArgs(tokenKey);
                            final Method getter = ArgPacker.resolveMethod(4976412009044693964L, key);
                            final String value;
                            try {
                                value = (String) getter.invoke(buildInfo, getterArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final Object[] writeArgs = ArgPacker.packArgs(writeKey, outputStream,
                                    decode(1265742990 + (char) -6933, 1265742990 + (char) -5907, (int) key) + value);
                            final Method writer = ArgPacker.resolveMethod(5172509288105183778L, key);
                            try {
                                writer.invoke(null, writeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (flag) {
                                return;
                            }
                        }
                        matches = remoteService instanceof AbstractLicensedAsset;
                    }
                    if (key >= 0L && flag) {
                        if (matches) {
                            final Object[] headerArgs = ArgPacker.packArgs(writeKey, outputStream,
                                    decode(1265742990 + (char) -6934, -1265874060 - -(char) -10261, (int) key));
                            final Method headerWriter = ArgPacker.resolveMethod(5172509288105183778L, key);
                            try {
                                headerWriter.invoke(null, headerArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final Object[] encoderArgs = ArgPacker.noArgs();
                            final Method encoderFactory = ArgPacker.resolveMethod(5176078914973725296L, key);
                            final Object encoder;
                            try {
                                encoder = encoderFactory.invoke(null, encoderArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final Object[] serializeArgs = ArgPacker.packArgs((AbstractLicensedAsset) remoteService, serializeKey);
                            final Method serializer = ArgPacker.resolveMethod(5172399357914417298L, key);
                            final byte[] bytes;
                            try {
                                bytes = (byte[]) serializer.invoke(null, serializeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final Object[] encodeArgs = ArgPacker.packArgs(bytes);
                            final Method encode = ArgPacker.resolveMethod(5174598757513160103L, key);
                            final Object encoded;
                            try {
                                encoded = encode.invoke(encoder, encodeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final Object[] bodyArgs = ArgPacker.packArgs(writeKey, outputStream, encoded);
                            final Method bodyWriter = ArgPacker.resolveMethod(5172509288105183778L, key);
                            try {
                                bodyWriter.invoke(null, bodyArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (flag) {
                                return;
                            }
                        }
                        matches = remoteService instanceof BoundHandle;
                    }
                    if (matches) {
                        final Object[] headerArgs = ArgPacker.packArgs(writeKey, outputStream,
                                decode(1265742990 + (char) -6931, 1265874060 - (char) -5873, (int) key));
                        final Method headerWriter = ArgPacker.resolveMethod(5172509288105183778L, key);
                        try {
                            headerWriter.invoke(null, headerArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        final Object[] getterArgs = ArgPacker.packArgs(handleKey);
                        final Method getter = ArgPacker.resolveMethod(5105824120292389168L, key);
                        final Object value;
                        try {
                            value = getter.invoke(remoteService, getterArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        final Object[] bodyArgs = ArgPacker.packArgs(writeKey, outputStream, value);
                        final Method bodyWriter = ArgPacker.resolveMethod(5172509288105183778L, key);
                        try {
                            bodyWriter.invoke(null, bodyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }
            } catch (Throwable e) {
                final Logger logger = (Logger) ArgPacker.resolveField(5174028115672377757L, key).get(null);
                final String message = e.getMessage();
                logger.info(decode(1265742990 + (char) -6932, 1265742990 + (char) -1070, (int) key) + message);
                throw new RemoteFileException(this, e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static byte[] serialize(final AbstractLicensedAsset licensedAsset, final long key) throws IOException {
        try {
            final long firstKey = key ^ 0x4c714a76b74fL;
            final long secondKey = key ^ 0x26e2e8ae7974L;
            final int secondHigh = (int) (secondKey >>> 48);
            final int secondMid = (int) (secondKey << 16 >>> 48);
            final int secondLow = (int) (secondKey << 32 >>> 32);
            final long thirdKey = key ^ 0x23f95ed0210fL;
            final boolean flag = Flags.secondary();
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try (final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream)) {
                final Object[] firstArgs = ArgPacker.packArgs(firstKey);
                final Method firstGetter = ArgPacker.resolveMethod(4607677705312033090L, key);
                final String first;
                try {
                    first = (String) firstGetter.invoke(licensedAsset, firstArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                dataOutputStream.writeUTF(first);
                final Object[] secondArgs = ArgPacker.packArgs((short) secondHigh, (char) secondMid, secondLow);
                final Method secondGetter = ArgPacker.resolveMethod(4607654445146962171L, key);
                String second;
                try {
                    second = (String) secondGetter.invoke(licensedAsset, secondArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!flag && second == null) {
                    second = "";
                }
                dataOutputStream.writeUTF(second);
                final Object[] artifactArgs = ArgPacker.packArgs(thirdKey);
                final Method artifactGetter = ArgPacker.resolveMethod(4606695085954541704L, key);
                final Object artifact;
                try {
                    artifact = artifactGetter.invoke(licensedAsset, artifactArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final Object[] thirdArgs = ArgPacker.noArgs();
                final Method thirdGetter = ArgPacker.resolveMethod(4398555251902405277L, key);
                String third;
                try {
                    third = (String) thirdGetter.invoke(artifact, thirdArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!flag && third == null) {
                    third = "";
                }
                dataOutputStream.writeUTF(third);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    private RemoteService resolve(final long key, final String content) {
        try {
            final long recordKey = key ^ 0x112214c54f73L;
            final long descriptorKey = key ^ 0x782a0b0b96ecL;
            final boolean flag = Flags.primary();
            boolean startsWith = content.startsWith(decode(-1977584160 - -15353, 1977584160 - 14338, (int) key));
            if (flag) {
                if (startsWith) {
                    final Object[] args = ArgPacker.packArgs(recordKey,
                            content.substring(decode(-1977584160 - -15353, 1977584160 - 14338, (int) key).length()),
                            ArgPacker.resolveField(8029187585645806430L, key).get(this),
                            ArgPacker.resolveField(8029142374243958717L, key).get(this));
                    final Method method = ArgPacker.resolveMethod(8029348475075298619L, key);
                    try {
                        return (AbstractLicensedAsset) method.invoke(this, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                startsWith = content.startsWith(decode(-1977584160 - -15352, -1977584160 - -27122, (int) key));
            }
            if (startsWith) {
                final Object[] args = ArgPacker.packArgs(content.substring(decode(-1977584160 - -15352,
                        -1977584160 - -27122, (int) key).length()), descriptorKey,
                        ArgPacker.resolveField(8029187585645806430L, key).get(this),
                        ArgPacker.resolveField(8029142374243958717L, key).get(this));
                final Method method = ArgPacker.resolveMethod(8029239548949105723L, key);
                try {
                    return (RemoteSessionProxy) method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Writes each char as two bytes, low byte first.
    private static void writeUtf16(final long key, final OutputStream outputStream, final String text) throws IOException {
        final boolean flag = Flags.primary();
        int i = 0;
        while (i < text.length()) {
            final char ch = text.charAt(i);
            final byte low = (byte) (ch & 0xFF);
            final byte high = (byte) (ch >> 8 & 0xFF);
            outputStream.write(low);
            outputStream.write(high);
            ++i;
            if (!flag) {
                break;
            }
        }
    }

    @Nullable
    @Override
    public RemoteService readPayload(final long key) {
        try {
            final long readKey = key ^ 0x3d1a0bf136c3L;
            final long resolveKey = key ^ 0x66cfac991e7fL;
            try {
                final Object[] readArgs = ArgPacker.packArgs(readKey);
                final Method reader = ArgPacker.resolveMethod(8148516475330488543L, key);
                final Object content;
                try {
                    content = reader.invoke(this, readArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final Object[] resolveArgs = ArgPacker.packArgs(resolveKey, content);
                final Method resolver = ArgPacker.resolveMethod(8148102560378561578L, key);
                try {
                    return (RemoteService) resolver.invoke(this, resolveArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (FileNotFoundException e) {
            } catch (Throwable e) {
                ((Logger) ArgPacker.resolveField(8148895297129553734L, key).get(null)).info(e.getMessage());
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    @Override
    public BuildInfo loadToken(final long key) {
        try {
            final long readKey = key ^ 0x594982356be9L;
            final long parseKey = key ^ 0x537cd900cb65L;
            final int parseHigh = (int) (parseKey >>> 48);
            final int parseMid = (int) (parseKey << 16 >>> 48);
            final int parseLow = (int) (parseKey << 32 >>> 32);
            final long stripKey = key ^ 0x251807d52b05L;
            final int stripHigh = (int) (stripKey >>> 48);
            final int stripMid = (int) (stripKey << 16 >>> 48);
            final int stripLow = (int) (stripKey << 32 >>> 32);
            final long fallbackKey = key ^ 0x690376bae2c1L;
            final boolean flag = Flags.secondary();
            try {
                final Object[] readArgs = ArgPacker.packArgs(readKey);
                final Method reader = ArgPacker.resolveMethod(3188333978129642997L, key);
                final Object content;
                try {
                    content = reader.invoke(this, readArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final Object[] parseArgs = ArgPacker.packArgs((short) parseHigh, (char) parseMid, parseLow, content);
                final Method parser = ArgPacker.resolveMethod(3188534266899346326L, key);
                try {
                    return (BuildInfo) parser.invoke(null, parseArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (IOException e) {
                final Object[] stripArgs = ArgPacker.packArgs((short) stripHigh,
                        ArgPacker.resolveField(3188471805649876033L, key).get(this), (char) stripMid, stripLow);
                final Method stripper = ArgPacker.resolveMethod(3188056079713410306L, key);
                String value;
                try {
                    value = (String) stripper.invoke(null, stripArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object result = value;
                if (!flag && result == null) {
                    // Fall back to the environment, then to a second lookup.
                    final Object[] envArgs = ArgPacker.packArgs((short) stripHigh,
                            EnvironmentUtil.getValue(decode(-1350676350 - 24052, -1350676350 - 21353, (int) key)),
                            (char) stripMid, stripLow);
                    final Method envStripper = ArgPacker.resolveMethod(3188056079713410306L, key);
                    try {
                        value = (String) envStripper.invoke(null, envArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    result = value;
                    if (key <= 0L) {
                        return (BuildInfo) result;
                    }
                    if (result == null) {
                        final Object[] propertyArgs = ArgPacker.packArgs(decode(-1350676350 - 24051,
                                -1350676350 + -(char) -19219, (int) key), null);
                        final Method propertyGetter = ArgPacker.resolveMethod(3363749699376286202L, key);
                        final Object property;
                        try {
                            property = propertyGetter.invoke(null, propertyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        final Object[] propertyStripArgs = ArgPacker.packArgs((short) stripHigh, property, (char) stripMid, stripLow);
                        final Method propertyStripper = ArgPacker.resolveMethod(3188056079713410306L, key);
                        try {
                            value = (String) propertyStripper.invoke(null, propertyStripArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        result = value;
                    }
                }
                final Object[] fallbackArgs = ArgPacker.packArgs(result, fallbackKey);
                final Method fallbackParser = ArgPacker.resolveMethod(3188008282194772817L, key);
                try {
                    result = fallbackParser.invoke(null, fallbackArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                return (BuildInfo) result;
            } catch (Throwable e) {
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static String stripPrefix(final short keyHigh, final String value, final char keyMid, final int keyLow) {
        try {
            final long seed = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            final int flag = Flags.secondary() ? 1 : 0;
            String strip = value;
            if (flag == 0) {
                if (strip == null) {
                    return null;
                }
                strip = value.strip();
            }
            int index = flag;
            if (keyHigh >= 0) {
                if (index != 0) {
                    return strip;
                }
                index = -1465362600 - -(char) -32211;
            }
            if (StringUtilRt.startsWithIgnoreCase(strip, decode(index, -1465362600 - -31274, (int) seed))) {
                return strip;
            }
            if (flag != 0) {
                return strip;
            }
            if (StringUtilRt.startsWithIgnoreCase(strip,
                    decode(-1465362600 - -(char) -32212, 1465362600 - (char) -31514, (int) seed))) {
                return strip;
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    private static BuildInfo parseToken(final short keyHigh, final char keyMid, final int keyLow, final String content) {
        try {
            final long seed = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            final long factoryKey = seed ^ 0x3a7fafba29a4L;
            final int flag = Flags.secondary() ? 1 : 0;
            final StringTokenizer stringTokenizer = new StringTokenizer(content, decode(1987938690 - 20379, 1987938690 - 14816, (int) seed));
            if (flag == 0) {
                final Object[] hasMoreArgs = ArgPacker.noArgs();
                final Method hasMore = ArgPacker.resolveMethod(-1774927726132902648L, seed);
                final boolean hasToken;
                try {
                    hasToken = (Boolean) hasMore.invoke(stringTokenizer, hasMoreArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!hasToken) {
                    return null;
                }
            }
            final Object[] nextArgs = ArgPacker.noArgs();
            final Method next = ArgPacker.resolveMethod(-1774899254775910392L, seed);
            final String token;
            try {
                token = (String) next.invoke(stringTokenizer, nextArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            int offset = flag;
            if (keyLow <= 0) {
                if (flag == 0 && token == null) {
                    return null;
                }
                offset = 1987938690 - 20380;
                String prefix = decode(offset, 1987938690 - 25327, (int) seed);
                if (flag == 0) {
                    if (!token.startsWith(prefix)) {
                        return null;
                    }
                    prefix = decode(1987938690 - 20380, 1987938690 - 25327, (int) seed);
                }
                offset = prefix.length();
            }
            final Object[] createArgs = ArgPacker.packArgs(token.substring(offset), factoryKey);
            final Method create = ArgPacker.resolveMethod(-1775746632743532492L, seed);
            try {
                return (BuildInfo) create.invoke(null, createArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private String readString(final long key) throws IOException {
        try {
            final boolean flag = Flags.secondary();
            try (final InputStream inputStream = new BufferedInputStream(new FileInputStream((String) ArgPacker.resolveField(5175342475367857311L, key).get(this)))) {
                inputStream.read();
                inputStream.read();
                final StringBuilder sb = new StringBuilder();
                while (true) {
                    final int low = inputStream.read();
                    if (low == -1) {
                        break;
                    }
                    final int high = inputStream.read();
                    if (key > 0L && !flag) {
                        if (high == -1) {
                            break;
                        }
                        sb.append((char) ((high << 8) + low));
                    }
                    if (flag) {
                        break;
                    }
                }
                return sb.toString();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private RemoteSessionProxy createDescriptor(final String content, final long key, final Date date, final Date secondDate) {
        try {
            final long contextKey = key ^ 0x7e8bd1ad1148L;
            final long proxyKey = key ^ 0x1e9a898c91b7L;
            final long detailKey = key ^ 0x68459ad203f5L;
            final int detailHigh = (int) (detailKey >>> 48);
            final int detailMid = (int) (detailKey << 16 >>> 48);
            final int detailLow = (int) (detailKey << 32 >>> 32);
            final boolean flag = Flags.primary();
            try {
                final Object contextValue = ArgPacker.resolveField(-466734333695786504L, key).get(this);
                final Object[] args = ArgPacker.packArgs(contextKey);
                final Method method = ArgPacker.resolveMethod(-306094440539673414L, key);
                final String value;
                try {
                    value = (String) method.invoke(contextValue, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                return new RemoteSessionProxy(content, value, proxyKey, date, secondDate);
            } catch (MissingFileException failure) {
                final Object[] args = ArgPacker.packArgs((short) detailHigh, (char) detailMid, detailLow);
                final Method method = ArgPacker.resolveMethod(-356477763660098065L, key);
                final String detail;
                try {
                    detail = (String) method.invoke(failure, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final StringBuilder sb = new StringBuilder(failure.getMessage());
                if (!flag) {
                    return null;
                }
                Object target = detail;
                if (key > 0L) {
                    if (target != null) {
                        sb.append(decode(-2127921450 - -(char) -22425, -2127921450 - -(char) -6957, (int) key)).append(detail);
                    }
                    target = ArgPacker.resolveField(-466773486295017515L, key).get(null);
                }
                ((Logger) target).info(sb.toString());
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private AbstractLicensedAsset readRecord(final long key, final String content, final Date date, final Date secondDate) {
        try {
            final long recordKey = key ^ 0x2998f65ade0aL;
            final int recordHigh = (int) (recordKey >>> 48);
            final int recordMid = (int) (recordKey << 16 >>> 48);
            final int recordLow = (int) (recordKey << 32 >>> 32);
            final long detailKey = key ^ 0x14d851cda6aL;
            final int detailHigh = (int) (detailKey >>> 48);
            final int detailMid = (int) (detailKey << 16 >>> 48);
            final int detailLow = (int) (detailKey << 32 >>> 32);
            final boolean flag = Flags.primary();
            try {
                final Object[] decoderArgs = ArgPacker.noArgs();
                final Method decoderFactory = ArgPacker.resolveMethod(2442220652827775522L, key);
                final Object decoder;
                try {
                    decoder = decoderFactory.invoke(null, decoderArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final Object[] decodeArgs = ArgPacker.packArgs(content);
                final Method decodeMethod = ArgPacker.resolveMethod(2312958860447001957L, key);
                final byte[] bytes;
                try {
                    bytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final AbstractLicensedAsset asset;
                try (final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes))) {
                    final String first = dataInputStream.readUTF();
                    final String second = dataInputStream.readUTF();
                    final String third = dataInputStream.readUTF();
                    final Object[] createArgs = ArgPacker.pack((short) recordHigh, second, first, (char) recordMid,
                            ArgPacker.resolveField(2313366489272113255L, key).get(this), date, recordLow, secondDate,
                            new EncodedAsset(third));
                    final Method create = ArgPacker.resolveMethod(2419840427126963714L, key);
                    try {
                        asset = (AbstractLicensedAsset) create.invoke(null, createArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return asset;
            } catch (MissingFileException failure) {
                final Object[] args = ArgPacker.packArgs((short) detailHigh, (char) detailMid, detailLow);
                final Method method = ArgPacker.resolveMethod(2491300198651268208L, key);
                final String detail;
                try {
                    detail = (String) method.invoke(failure, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                final StringBuilder sb = new StringBuilder(failure.getMessage());
                if (!flag) {
                    return null;
                }
                Object target = detail;
                if (key >= 0L) {
                    if (target != null) {
                        sb.append(decode(-1629069030 - 25207, -1629069030 + -(char) -16929, (int) key)).append(detail);
                    }
                    target = ArgPacker.resolveField(2313380112585608778L, key).get(null);
                }
                ((Logger) target).info(sb.toString());
            } catch (Throwable e) {
                ((Logger) ArgPacker.resolveField(2313380112585608778L, key).get(null))
                        .info(decode(-1629069030 - 25210, 1629069030 + (char) -26471, (int) key));
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decode(final int index, final int key, final int seed) {
        final int cacheIdx = (index ^ seed ^ -8827) & 0xFFFF;
        if (DECODED_STRINGS[cacheIdx] == null) {
            final char[] charArray = ENCODED_STRINGS[cacheIdx].toCharArray();
            char c;
            switch (charArray[0] & 0xFF) {
                case 0: {
                    c = 'p';
                    break;
                }
                case 1: {
                    c = 'â';
                    break;
                }
                case 2: {
                    c = 'Ý';
                    break;
                }
                case 3: {
                    c = '1';
                    break;
                }
                case 4: {
                    c = '\u0019';
                    break;
                }
                case 5: {
                    c = 'ã';
                    break;
                }
                case 6: {
                    c = 'g';
                    break;
                }
                case 7: {
                    c = '\u0007';
                    break;
                }
                case 8: {
                    c = '¥';
                    break;
                }
                case 9: {
                    c = 'á';
                    break;
                }
                case 10: {
                    c = '±';
                    break;
                }
                case 11: {
                    c = '#';
                    break;
                }
                case 12: {
                    c = 'b';
                    break;
                }
                case 13: {
                    c = '~';
                    break;
                }
                case 14: {
                    c = '¯';
                    break;
                }
                case 15: {
                    c = '\u0092';
                    break;
                }
                case 16: {
                    c = 'ò';
                    break;
                }
                case 17: {
                    c = '\u0091';
                    break;
                }
                case 18: {
                    c = 'v';
                    break;
                }
                case 19: {
                    c = 'x';
                    break;
                }
                case 20: {
                    c = 'K';
                    break;
                }
                case 21: {
                    c = '\u0018';
                    break;
                }
                case 22: {
                    c = '\u0099';
                    break;
                }
                case 23: {
                    c = '\u0084';
                    break;
                }
                case 24: {
                    c = 'ý';
                    break;
                }
                case 25: {
                    c = 'ô';
                    break;
                }
                case 26: {
                    c = '\n';
                    break;
                }
                case 27: {
                    c = '&';
                    break;
                }
                case 28: {
                    c = 'û';
                    break;
                }
                case 29: {
                    c = '{';
                    break;
                }
                case 30: {
                    c = '(';
                    break;
                }
                case 31: {
                    c = '\u0087';
                    break;
                }
                case 32: {
                    c = '\u0004';
                    break;
                }
                case 33: {
                    c = 'l';
                    break;
                }
                case 34: {
                    c = '}';
                    break;
                }
                case 35: {
                    c = ')';
                    break;
                }
                case 36: {
                    c = 'Ô';
                    break;
                }
                case 37: {
                    c = 'c';
                    break;
                }
                case 38: {
                    c = '7';
                    break;
                }
                case 39: {
                    c = 'Î';
                    break;
                }
                case 40: {
                    c = 'I';
                    break;
                }
                case 41: {
                    c = 'h';
                    break;
                }
                case 42: {
                    c = '¹';
                    break;
                }
                case 43: {
                    c = '.';
                    break;
                }
                case 44: {
                    c = ' ';
                    break;
                }
                case 45: {
                    c = 'õ';
                    break;
                }
                case 46: {
                    c = '\u009a';
                    break;
                }
                case 47: {
                    c = '¦';
                    break;
                }
                case 48: {
                    c = 'Q';
                    break;
                }
                case 49: {
                    c = '3';
                    break;
                }
                case 50: {
                    c = '\u0088';
                    break;
                }
                case 51: {
                    c = '¨';
                    break;
                }
                case 52: {
                    c = '0';
                    break;
                }
                case 53: {
                    c = 'W';
                    break;
                }
                case 54: {
                    c = '½';
                    break;
                }
                case 55: {
                    c = 'É';
                    break;
                }
                case 56: {
                    c = '\u000f';
                    break;
                }
                case 57: {
                    c = '\u001b';
                    break;
                }
                case 58: {
                    c = ',';
                    break;
                }
                case 59: {
                    c = '<';
                    break;
                }
                case 60: {
                    c = '\u0081';
                    break;
                }
                case 61: {
                    c = '\f';
                    break;
                }
                case 62: {
                    c = 'Æ';
                    break;
                }
                case 63: {
                    c = 'Ê';
                    break;
                }
                case 64: {
                    c = 'M';
                    break;
                }
                case 65: {
                    c = '¡';
                    break;
                }
                case 66: {
                    c = 'Ù';
                    break;
                }
                case 67: {
                    c = '2';
                    break;
                }
                case 68: {
                    c = 'ê';
                    break;
                }
                case 69: {
                    c = 't';
                    break;
                }
                case 70: {
                    c = '\u009f';
                    break;
                }
                case 71: {
                    c = 'Í';
                    break;
                }
                case 72: {
                    c = '\u008f';
                    break;
                }
                case 73: {
                    c = 'Ò';
                    break;
                }
                case 74: {
                    c = 'è';
                    break;
                }
                case 75: {
                    c = 'o';
                    break;
                }
                case 76: {
                    c = '9';
                    break;
                }
                case 77: {
                    c = '\u0015';
                    break;
                }
                case 78: {
                    c = '\u0094';
                    break;
                }
                case 79: {
                    c = 'ù';
                    break;
                }
                case 80: {
                    c = 'í';
                    break;
                }
                case 81: {
                    c = 'n';
                    break;
                }
                case 82: {
                    c = '°';
                    break;
                }
                case 83: {
                    c = 'O';
                    break;
                }
                case 84: {
                    c = '^';
                    break;
                }
                case 85: {
                    c = 'ÿ';
                    break;
                }
                case 86: {
                    c = 'R';
                    break;
                }
                case 87: {
                    c = 'Ü';
                    break;
                }
                case 88: {
                    c = 'Á';
                    break;
                }
                case 89: {
                    c = 'Ñ';
                    break;
                }
                case 90: {
                    c = '¤';
                    break;
                }
                case 91: {
                    c = 'Å';
                    break;
                }
                case 92: {
                    c = '\u0090';
                    break;
                }
                case 93: {
                    c = 'C';
                    break;
                }
                case 94: {
                    c = 'T';
                    break;
                }
                case 95: {
                    c = '\u00ad';
                    break;
                }
                case 96: {
                    c = 'S';
                    break;
                }
                case 97: {
                    c = '\u009e';
                    break;
                }
                case 98: {
                    c = '\u0001';
                    break;
                }
                case 99: {
                    c = '£';
                    break;
                }
                case 100: {
                    c = 'Ç';
                    break;
                }
                case 101: {
                    c = '\\';
                    break;
                }
                case 102: {
                    c = '¶';
                    break;
                }
                case 103: {
                    c = 'E';
                    break;
                }
                case 104: {
                    c = '\u00a0';
                    break;
                }
                case 105: {
                    c = '!';
                    break;
                }
                case 106: {
                    c = '+';
                    break;
                }
                case 107: {
                    c = '¿';
                    break;
                }
                case 108: {
                    c = '¢';
                    break;
                }
                case 109: {
                    c = 'ð';
                    break;
                }
                case 110: {
                    c = 'Ö';
                    break;
                }
                case 111: {
                    c = 'D';
                    break;
                }
                case 112: {
                    c = 'Ï';
                    break;
                }
                case 113: {
                    c = '4';
                    break;
                }
                case 114: {
                    c = '*';
                    break;
                }
                case 115: {
                    c = '\u0006';
                    break;
                }
                case 116: {
                    c = 'þ';
                    break;
                }
                case 117: {
                    c = 'À';
                    break;
                }
                case 118: {
                    c = '/';
                    break;
                }
                case 119: {
                    c = '\u001d';
                    break;
                }
                case 120: {
                    c = 'ä';
                    break;
                }
                case 121: {
                    c = '\"';
                    break;
                }
                case 122: {
                    c = 'ç';
                    break;
                }
                case 123: {
                    c = 'ø';
                    break;
                }
                case 124: {
                    c = 'w';
                    break;
                }
                case 125: {
                    c = 'é';
                    break;
                }
                case 126: {
                    c = '?';
                    break;
                }
                case 127: {
                    c = '`';
                    break;
                }
                case 128: {
                    c = 'à';
                    break;
                }
                case 129: {
                    c = '_';
                    break;
                }
                case 130: {
                    c = '\u0011';
                    break;
                }
                case 131: {
                    c = '¾';
                    break;
                }
                case 132: {
                    c = '\t';
                    break;
                }
                case 133: {
                    c = '»';
                    break;
                }
                case 134: {
                    c = '\u001c';
                    break;
                }
                case 135: {
                    c = 'Z';
                    break;
                }
                case 136: {
                    c = '®';
                    break;
                }
                case 137: {
                    c = '×';
                    break;
                }
                case 138: {
                    c = 'Ì';
                    break;
                }
                case 139: {
                    c = '\u0096';
                    break;
                }
                case 140: {
                    c = 'ö';
                    break;
                }
                case 141: {
                    c = '\u0095';
                    break;
                }
                case 142: {
                    c = '6';
                    break;
                }
                case 143: {
                    c = '\u0017';
                    break;
                }
                case 144: {
                    c = '@';
                    break;
                }
                case 145: {
                    c = '\u008d';
                    break;
                }
                case 146: {
                    c = 'q';
                    break;
                }
                case 147: {
                    c = 'ë';
                    break;
                }
                case 148: {
                    c = '\u000b';
                    break;
                }
                case 149: {
                    c = ':';
                    break;
                }
                case 150: {
                    c = 'µ';
                    break;
                }
                case 151: {
                    c = '\u008b';
                    break;
                }
                case 152: {
                    c = ';';
                    break;
                }
                case 153: {
                    c = '\u0097';
                    break;
                }
                case 154: {
                    c = '\u0093';
                    break;
                }
                case 155: {
                    c = 'G';
                    break;
                }
                case 156: {
                    c = '\u007f';
                    break;
                }
                case 157: {
                    c = '¼';
                    break;
                }
                case 158: {
                    c = 'º';
                    break;
                }
                case 159: {
                    c = '\u0010';
                    break;
                }
                case 160: {
                    c = '\u0002';
                    break;
                }
                case 161: {
                    c = '\u009c';
                    break;
                }
                case 162: {
                    c = '\u008c';
                    break;
                }
                case 163: {
                    c = 'ß';
                    break;
                }
                case 164: {
                    c = '\u0016';
                    break;
                }
                case 165: {
                    c = 'î';
                    break;
                }
                case 166: {
                    c = '\u0013';
                    break;
                }
                case 167: {
                    c = 'y';
                    break;
                }
                case 168: {
                    c = '\u0083';
                    break;
                }
                case 169: {
                    c = '-';
                    break;
                }
                case 170: {
                    c = '\r';
                    break;
                }
                case 171: {
                    c = '\b';
                    break;
                }
                case 172: {
                    c = '\u001e';
                    break;
                }
                case 173: {
                    c = '\u001a';
                    break;
                }
                case 174: {
                    c = 'H';
                    break;
                }
                case 175: {
                    c = 'Û';
                    break;
                }
                case 176: {
                    c = '²';
                    break;
                }
                case 177: {
                    c = 'Ð';
                    break;
                }
                case 178: {
                    c = 'ì';
                    break;
                }
                case 179: {
                    c = '«';
                    break;
                }
                case 180: {
                    c = 'B';
                    break;
                }
                case 181: {
                    c = '%';
                    break;
                }
                case 182: {
                    c = '÷';
                    break;
                }
                case 183: {
                    c = '³';
                    break;
                }
                case 184: {
                    c = 'r';
                    break;
                }
                case 185: {
                    c = '\u0098';
                    break;
                }
                case 186: {
                    c = 'k';
                    break;
                }
                case 187: {
                    c = 'ü';
                    break;
                }
                case 188: {
                    c = '\u000e';
                    break;
                }
                case 189: {
                    c = ']';
                    break;
                }
                case 190: {
                    c = 'J';
                    break;
                }
                case 191: {
                    c = 'ñ';
                    break;
                }
                case 192: {
                    c = 'Y';
                    break;
                }
                case 193: {
                    c = 'Ä';
                    break;
                }
                case 194: {
                    c = '¸';
                    break;
                }
                case 195: {
                    c = '\u0014';
                    break;
                }
                case 196: {
                    c = 's';
                    break;
                }
                case 197: {
                    c = '\u0085';
                    break;
                }
                case 198: {
                    c = '|';
                    break;
                }
                case 199: {
                    c = 'X';
                    break;
                }
                case 200: {
                    c = '$';
                    break;
                }
                case 201: {
                    c = '\u0086';
                    break;
                }
                case 202: {
                    c = '©';
                    break;
                }
                case 203: {
                    c = 'F';
                    break;
                }
                case 204: {
                    c = '\u0012';
                    break;
                }
                case 205: {
                    c = '·';
                    break;
                }
                case 206: {
                    c = 'Þ';
                    break;
                }
                case 207: {
                    c = 'a';
                    break;
                }
                case 208: {
                    c = '\u008a';
                    break;
                }
                case 209: {
                    c = '\u0080';
                    break;
                }
                case 210: {
                    c = 'å';
                    break;
                }
                case 211: {
                    c = '\u009b';
                    break;
                }
                case 212: {
                    c = 'd';
                    break;
                }
                case 213: {
                    c = '5';
                    break;
                }
                case 214: {
                    c = 'i';
                    break;
                }
                case 215: {
                    c = 'P';
                    break;
                }
                case 216: {
                    c = 'Ã';
                    break;
                }
                case 217: {
                    c = '\u0000';
                    break;
                }
                case 218: {
                    c = '=';
                    break;
                }
                case 219: {
                    c = 'm';
                    break;
                }
                case 220: {
                    c = 'È';
                    break;
                }
                case 221: {
                    c = '>';
                    break;
                }
                case 222: {
                    c = '\u009d';
                    break;
                }
                case 223: {
                    c = '§';
                    break;
                }
                case 224: {
                    c = 'f';
                    break;
                }
                case 225: {
                    c = '\u0005';
                    break;
                }
                case 226: {
                    c = 'Ú';
                    break;
                }
                case 227: {
                    c = '\'';
                    break;
                }
                case 228: {
                    c = 'A';
                    break;
                }
                case 229: {
                    c = '\u0082';
                    break;
                }
                case 230: {
                    c = '\u008e';
                    break;
                }
                case 231: {
                    c = 'ª';
                    break;
                }
                case 232: {
                    c = 'N';
                    break;
                }
                case 233: {
                    c = '[';
                    break;
                }
                case 234: {
                    c = '´';
                    break;
                }
                case 235: {
                    c = 'Â';
                    break;
                }
                case 236: {
                    c = '\u001f';
                    break;
                }
                case 237: {
                    c = 'ú';
                    break;
                }
                case 238: {
                    c = 'V';
                    break;
                }
                case 239: {
                    c = 'ï';
                    break;
                }
                case 240: {
                    c = 'L';
                    break;
                }
                case 241: {
                    c = 'e';
                    break;
                }
                case 242: {
                    c = 'U';
                    break;
                }
                case 243: {
                    c = '¬';
                    break;
                }
                case 244: {
                    c = 'j';
                    break;
                }
                case 245: {
                    c = 'ó';
                    break;
                }
                case 246: {
                    c = '\u0089';
                    break;
                }
                case 247: {
                    c = 'æ';
                    break;
                }
                case 248: {
                    c = '\u0003';
                    break;
                }
                case 249: {
                    c = 'Ë';
                    break;
                }
                case 250: {
                    c = 'u';
                    break;
                }
                case 251: {
                    c = 'Ó';
                    break;
                }
                case 252: {
                    c = 'Ø';
                    break;
                }
                case 253: {
                    c = '8';
                    break;
                }
                case 254: {
                    c = 'Õ';
                    break;
                }
                default: {
                    c = 'z';
                    break;
                }
            }
            final int shift = c;
            final int mixed = key ^ seed;
            int even = (mixed & 0xFF) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xFFFF) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ even);
                    even = ((even >>> 3 | even << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (charArray[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ charArray[i]) & 0xFF;
                }
            }
            DECODED_STRINGS[cacheIdx] = new String(charArray).intern();
        }
        return DECODED_STRINGS[cacheIdx];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
