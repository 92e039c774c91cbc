package com.jetbrains.codeWithMe.protocol.codec;

import com.intellij.ide.flow.FlowMarker;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypto.shaded.bundle.impl.core.CodecException;
import com.jetbrains.crypto.shaded.bundle.impl.core.CodecParameters;
import com.jetbrains.crypto.shaded.bundle.impl.core.ModeSelector;
import com.jetbrains.crypto.shaded.bundle.impl.core.params.CrtValueHolder;
import com.jetbrains.crypto.shaded.bundle.impl.core.params.ParametersWrapper;
import com.jetbrains.crypto.shaded.bundle.impl.core.params.ValueHolder;
import com.jetbrains.crypto.shaded.bundle.impl.core.properties.EngineProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntegerCodec {
    private ValueHolder value;
    private boolean enabled;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes the two encoded string blocks into the string table.
    static {
        String[] strings = new String[4];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\u0003';
        int index = -1;
        int seed = 108;
        boolean lastBlob = false;
        while (true) {
            index++;
            char[] chars = blob.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0 -> mask = 6;
                    case 1 -> mask = 83;
                    case 2 -> mask = 104;
                    case 3 -> mask = 120;
                    case 4 -> mask = 121;
                    case 5 -> mask = 73;
                    default -> mask = 58;
                }
                chars[position] = (char) (chars[position] ^ (seed ^ mask));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += chunkLength) < blobLength) {
                chunkLength = blob.charAt(index);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // continue with the second block
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u001f';
            index = -1;
            seed = 106;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[4];
    }

    public void initialize(boolean enable, CodecParameters valueHolder, long key) throws Throwable {
        long unwrapKey = key ^ 0x2f8c18587415L;
        long componentKey = key ^ 0x10b922e4c06fL;
        long sizeKey = key ^ 0x44f43d66c806L;
        long holderFlagKey = key ^ 0xd022e0b0826L;
        int holderFlagHigh = (int) (holderFlagKey >>> 48);
        int holderFlagMiddle = (int) (holderFlagKey << 16 >>> 48);
        int holderFlagLow = (int) (holderFlagKey << 32 >>> 32);
        long modeKey = key ^ 0x23e37ffd9614L;
        int modeHigh = (int) (modeKey >>> 48);
        int modeMiddle = (int) (modeKey << 16 >>> 48);
        int modeLow = (int) (modeKey << 32 >>> 32);
        long propertiesKey = key ^ 0x5f48e7819419L;
        long registerKey = key ^ 0x1b6f0fb30c57L;
        int registerHigh = (int) (registerKey >>> 48);
        int registerMiddle = (int) (registerKey << 16 >>> 48);
        int registerLow = (int) (registerKey << 32 >>> 32);
        String flag = BranchState.current();
        int size = valueHolder instanceof ParametersWrapper ? 1 : 0;
        if (flag == null) {
            if (size != 0) {
                ParametersWrapper wrapper = (ParametersWrapper) valueHolder;
                Object[] unwrapArguments = ArgPacker.packArgs(unwrapKey);
                Method unwrapMethod = ArgPacker.resolveMethod(422932642721419009L, key);
                try {
                    valueHolder = (CodecParameters) unwrapMethod.invoke(wrapper, unwrapArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ArgPacker.resolveField(395946217169050557L, key).setBoolean(this, enable);
            ValueHolder holder = (ValueHolder) valueHolder;
            ArgPacker.resolveField(395563516801547873L, key).set(this, holder);
            Object current = ArgPacker.resolveField(395563516801547873L, key).get(this);
            Object[] componentArguments = ArgPacker.packArgs(componentKey);
            Method componentMethod = ArgPacker.resolveMethod(396000917126943408L, key);
            Object component;
            try {
                component = componentMethod.invoke(current, componentArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sizeArguments = ArgPacker.packArgs(component, sizeKey);
            Method sizeMethod = ArgPacker.resolveMethod(379046239932222546L, key);
            try {
                size = (Integer) sizeMethod.invoke(null, sizeArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Object current = ArgPacker.resolveField(395563516801547873L, key).get(this);
        Object[] holderFlagArguments = ArgPacker.packArgs((short) holderFlagHigh, (char) holderFlagMiddle, holderFlagLow);
        Method holderFlagMethod = ArgPacker.resolveMethod(422569324635261495L, key);
        boolean holderFlag;
        try {
            holderFlag = (Boolean) holderFlagMethod.invoke(current, holderFlagArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] modeArguments = ArgPacker.pack(holderFlag, (short) modeHigh, enable, (char) modeMiddle, modeLow);
        Method modeMethod = ArgPacker.resolveMethod(378712669682051491L, key);
        ModeSelector mode;
        try {
            mode = (ModeSelector) modeMethod.invoke(this, modeArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] registerArguments = ArgPacker.packArgs(new EngineProperties(decodeString(-598334550 + -(char) -6601, -598334550 + -(char) -12917,
                (int) key), size, propertiesKey, (ValueHolder) ArgPacker.resolveField(395563516801547873L, key).get(this), mode), (short) registerHigh, (char) registerMiddle, registerLow);
        Method registerMethod = ArgPacker.resolveMethod(379130695434851047L, key);
        try {
            registerMethod.invoke(null, registerArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (FlowMarker.current() != null) {
            BranchState.update("");
        }
    }

    public int getByteCount(long key) throws Throwable {
        long componentKey = key ^ 0x46f0bd81a8cfL;
        String flag = BranchState.current();
        Object holder = ArgPacker.resolveField(7916488829495285441L, key).get(this);
        Object[] componentArguments = ArgPacker.packArgs(componentKey);
        Method componentMethod = ArgPacker.resolveMethod(7916966362431486480L, key);
        Object component;
        try {
            component = componentMethod.invoke(holder, componentArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] noArguments = ArgPacker.noArgs();
        Method bitLengthMethod = ArgPacker.resolveMethod(7668374007105724406L, key);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(component, noArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int enabledState = ArgPacker.resolveField(7917038651368813341L, key).getBoolean(this) ? 1 : 0;
        if (flag != null) {
            return enabledState;
        }
        if (enabledState == 0) {
            return (bitLength + 7) / 8;
        }
        return (bitLength + 7) / 8 - 1;
    }

    public int getByteCountAdjusted(long key) throws Throwable {
        long componentKey = key ^ 0x9418f3085c4L;
        String flag = BranchState.current();
        Object holder = ArgPacker.resolveField(4672004215212293066L, key).get(this);
        Object[] componentArguments = ArgPacker.packArgs(componentKey);
        Method componentMethod = ArgPacker.resolveMethod(4671914262170490651L, key);
        Object component;
        try {
            component = componentMethod.invoke(holder, componentArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] noArguments = ArgPacker.noArgs();
        Method bitLengthMethod = ArgPacker.resolveMethod(5143328713593664253L, key);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(component, noArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int enabledState = ArgPacker.resolveField(4671841417169018390L, key).getBoolean(this) ? 1 : 0;
        if (flag != null) {
            return enabledState;
        }
        if (enabledState == 0) {
            return (bitLength + 7) / 8 - 1;
        }
        return (bitLength + 7) / 8;
    }

    public BigInteger decodeBigInteger(short keyHigh, char keyMiddle, byte[] input, int offset, int length, int keyLow) throws Throwable {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long sizeKey = key ^ 0x45f5500524d7L;
        long limitKey = key ^ 0x305ed848c18L;
        String flag = BranchState.current();
        int state = length;
        Object[] sizeArguments = ArgPacker.packArgs(sizeKey);
        Method sizeMethod = ArgPacker.resolveMethod(5262775426137040464L, key);
        int size;
        try {
            size = (Integer) sizeMethod.invoke(this, sizeArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int maximum = size + 1;
        if (keyHigh >= 0 && flag == null) {
            if (state > maximum) {
                throw rethrow(new CodecException(decodeString(322301130 - 31685, -322301130 - -(char) -28107, (int) key)));
            }
            state = length;
            Object currentSize = flag;
            if (keyMiddle > '\0') {
                Object[] arguments = ArgPacker.packArgs(sizeKey);
                Method method = ArgPacker.resolveMethod(5262775426137040464L, key);
                try {
                    currentSize = method.invoke(this, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            maximum = ((Integer) currentSize).intValue() + 1;
        }
        if (state != maximum) {
            state = offset;
        } else {
            state = ArgPacker.resolveField(5262945723609323466L, key).getBoolean(this) ? 1 : 0;
            if (keyHigh >= 0 && flag == null) {
                if (state == 0) {
                    throw rethrow(new CodecException(decodeString(322301130 - 31684, -322301130 - -(char) -26123, (int) key)));
                }
                state = offset;
            }
        }

        byte[] block;
        if (flag != null || state != 0 || length != input.length) {
            if (flag == null) {
                state = length;
            }
            block = new byte[state];
            Object[] copyArguments = ArgPacker.pack(input, offset, block, 0, length);
            Method copyMethod = ArgPacker.resolveMethod(5309001469600316524L, key);
            try {
                copyMethod.invoke(null, copyArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag != null) {
                FlowMarker.update(new String[2]);
                block = input;
            }
        } else {
            block = input;
        }

        BigInteger result = new BigInteger(1, block);
        Object limit = flag;
        if (keyMiddle >= '\0') {
            if (limit != null) {
                return result;
            }
            Object holder = ArgPacker.resolveField(5263090930523517462L, key).get(this);
            Object[] limitArguments = ArgPacker.packArgs(limitKey);
            Method limitMethod = ArgPacker.resolveMethod(5263004823627030215L, key);
            try {
                limit = limitMethod.invoke(holder, limitArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Object[] compareArguments = ArgPacker.packArgs(limit);
        Method compareMethod = ArgPacker.resolveMethod(5671094960807095867L, key);
        int comparison;
        try {
            comparison = (Integer) compareMethod.invoke(result, compareArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (comparison < 0) {
            return result;
        }
        throw rethrow(new CodecException(decodeString(322301130 - 31684, -322301130 - -(char) -26123, (int) key)));
    }

    public byte[] encodeBigInteger(short keyHigh, char keyMiddle, BigInteger value, int keyLow) throws Throwable {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long sizeKey = key ^ 0x7828182e0260L;
        String flag = BranchState.current();
        Object[] noArguments = ArgPacker.noArgs();
        Method toBytesMethod = ArgPacker.resolveMethod(4806744248593626981L, key);
        byte[] bytes;
        try {
            bytes = (byte[]) toBytesMethod.invoke(value, noArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int state = ArgPacker.resolveField(4806975965936688246L, key).getBoolean(this) ? 1 : 0;
        if (keyLow >= 0 && flag == null) {
            if (state != 0) {
                if (bytes[0] == 0) {
                    int byteCount = bytes.length;
                    Object[] sizeArguments = ArgPacker.packArgs(sizeKey);
                    Method sizeMethod = ArgPacker.resolveMethod(4807117324831556475L, key);
                    int size;
                    try {
                        size = (Integer) sizeMethod.invoke(this, sizeArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (byteCount > size) {
                        byte[] trimmed = new byte[bytes.length - 1];
                        Object[] copyArguments = ArgPacker.pack(bytes, 1, trimmed, 0, trimmed.length);
                        Method copyMethod = ArgPacker.resolveMethod(4760637791339526096L, key);
                        try {
                            copyMethod.invoke(null, copyArguments);
                            return trimmed;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                int byteCount = bytes.length;
                Object[] sizeArguments = ArgPacker.packArgs(sizeKey);
                Method sizeMethod = ArgPacker.resolveMethod(4807117324831556475L, key);
                int size;
                try {
                    size = (Integer) sizeMethod.invoke(this, sizeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (byteCount < size) {
                    Object[] paddedSizeArguments = ArgPacker.packArgs(sizeKey);
                    Method paddedSizeMethod = ArgPacker.resolveMethod(4807117324831556475L, key);
                    int paddedSize;
                    try {
                        paddedSize = (Integer) paddedSizeMethod.invoke(this, paddedSizeArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    byte[] padded = new byte[paddedSize];
                    Object[] copyArguments = ArgPacker.pack(bytes, 0, padded, padded.length - bytes.length, bytes.length);
                    Method copyMethod = ArgPacker.resolveMethod(4760637791339526096L, key);
                    try {
                        copyMethod.invoke(null, copyArguments);
                        return padded;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return bytes;
            }
            state = bytes[0];
        }

        byte[] result;
        if (flag == null && state == 0) {
            // drop the leading zero byte
            result = new byte[bytes.length - 1];
            Object[] copyArguments = ArgPacker.pack(bytes, 1, result, 0, result.length);
            Method copyMethod = ArgPacker.resolveMethod(4760637791339526096L, key);
            try {
                copyMethod.invoke(null, copyArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (keyHigh < 0) {
                return result;
            }
        } else {
            if (flag == null) {
                state = bytes.length;
            }
            result = new byte[state];
            Object[] copyArguments = ArgPacker.pack(bytes, 0, result, 0, result.length);
            Method copyMethod = ArgPacker.resolveMethod(4760637791339526096L, key);
            try {
                copyMethod.invoke(null, copyArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        // clear the intermediate bytes
        Object[] fillArguments = ArgPacker.pack(bytes, (byte) 0);
        Method fillMethod = ArgPacker.resolveMethod(4761475175594988027L, key);
        try {
            fillMethod.invoke(null, fillArguments);
            return result;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public BigInteger computeResidue(short keyHigh, char keyMiddle, int keyLow, BigInteger input) throws Throwable {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long checkExponentKey = key ^ 0x2883ee6cddb6L;
        int checkExponentHigh = (int) (checkExponentKey >>> 48);
        int checkExponentMiddle = (int) (checkExponentKey << 16 >>> 48);
        int checkExponentLow = (int) (checkExponentKey << 32 >>> 32);
        long firstModulusKey = key ^ 0x4469c44af32fL;
        long secondModulusKey = key ^ 0x2676ca8adcc4L;
        int secondModulusHigh = (int) (secondModulusKey >>> 48);
        int secondModulusMiddle = (int) (secondModulusKey << 16 >>> 48);
        int secondModulusLow = (int) (secondModulusKey << 32 >>> 32);
        long firstExponentKey = key ^ 0x2cb1bae7c4fcL;
        long secondExponentKey = key ^ 0x52bc2d8f7b52L;
        int secondExponentHigh = (int) (secondExponentKey >>> 48);
        int secondExponentMiddle = (int) (secondExponentKey << 16 >>> 48);
        int secondExponentLow = (int) (secondExponentKey << 32 >>> 32);
        long coefficientKey = key ^ 0x76d281e5ab75L;
        long modulusKey = key ^ 0x1caee82e029eL;
        long plainExponentKey = key ^ 0x67c5da072618L;
        String flag = BranchState.current();
        ValueHolder holder = (ValueHolder) ArgPacker.resolveField(-4067771927202775920L, key).get(this);
        if (flag != null || holder instanceof CrtValueHolder) {
            if (flag == null) {
                holder = (ValueHolder) ArgPacker.resolveField(-4067771927202775920L, key).get(this);
            }
            CrtValueHolder crtHolder = (CrtValueHolder) holder;
            Object[] checkExponentArguments = ArgPacker.packArgs((short) checkExponentHigh, (char) checkExponentMiddle, checkExponentLow);
            Method checkExponentMethod = ArgPacker.resolveMethod(-4067619817596072236L, key);
            BigInteger checkExponent;
            try {
                checkExponent = (BigInteger) checkExponentMethod.invoke(crtHolder, checkExponentArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag != null) {
                return checkExponent;
            }
            if (checkExponent != null) {
                Object[] firstModulusArguments = ArgPacker.packArgs(firstModulusKey);
                Method firstModulusMethod = ArgPacker.resolveMethod(-4067715537652482165L, key);
                BigInteger firstModulus;
                try {
                    firstModulus = (BigInteger) firstModulusMethod.invoke(crtHolder, firstModulusArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondModulusArguments = ArgPacker.packArgs((short) secondModulusHigh, (char) secondModulusMiddle, secondModulusLow);
                Method secondModulusMethod = ArgPacker.resolveMethod(-4067475378104855180L, key);
                BigInteger secondModulus;
                try {
                    secondModulus = (BigInteger) secondModulusMethod.invoke(crtHolder, secondModulusArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] firstExponentArguments = ArgPacker.packArgs(firstExponentKey);
                Method firstExponentMethod = ArgPacker.resolveMethod(-4067526367511121061L, key);
                BigInteger firstExponent;
                try {
                    firstExponent = (BigInteger) firstExponentMethod.invoke(crtHolder, firstExponentArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondExponentArguments = ArgPacker.packArgs((short) secondExponentHigh, (char) secondExponentMiddle, secondExponentLow);
                Method secondExponentMethod = ArgPacker.resolveMethod(-4067347711140886031L, key);
                BigInteger secondExponent;
                try {
                    secondExponent = (BigInteger) secondExponentMethod.invoke(crtHolder, secondExponentArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] coefficientArguments = ArgPacker.packArgs(coefficientKey);
                Method coefficientMethod = ArgPacker.resolveMethod(-4067446271368929404L, key);
                BigInteger coefficient;
                try {
                    coefficient = (BigInteger) coefficientMethod.invoke(crtHolder, coefficientArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] firstReduceArguments = ArgPacker.packArgs(firstModulus);
                Method firstReduceMethod = ArgPacker.resolveMethod(-4057067537757005190L, key);
                Object firstReduced;
                try {
                    firstReduced = firstReduceMethod.invoke(input, firstReduceArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] firstPowerArguments = ArgPacker.packArgs(firstExponent, firstModulus);
                Method firstPowerMethod = ArgPacker.resolveMethod(-4594949205191128345L, key);
                BigInteger firstResidue;
                try {
                    firstResidue = (BigInteger) firstPowerMethod.invoke(firstReduced, firstPowerArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondReduceArguments = ArgPacker.packArgs(secondModulus);
                Method secondReduceMethod = ArgPacker.resolveMethod(-4057067537757005190L, key);
                Object secondReduced;
                try {
                    secondReduced = secondReduceMethod.invoke(input, secondReduceArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondPowerArguments = ArgPacker.packArgs(secondExponent, secondModulus);
                Method secondPowerMethod = ArgPacker.resolveMethod(-4594949205191128345L, key);
                BigInteger secondResidue;
                try {
                    secondResidue = (BigInteger) secondPowerMethod.invoke(secondReduced, secondPowerArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] differenceArguments = ArgPacker.packArgs(secondResidue);
                Method differenceMethod = ArgPacker.resolveMethod(-4047862177465708129L, key);
                BigInteger difference;
                try {
                    difference = (BigInteger) differenceMethod.invoke(firstResidue, differenceArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] scaleArguments = ArgPacker.packArgs(coefficient);
                Method scaleMethod = ArgPacker.resolveMethod(-4595256682567004929L, key);
                BigInteger scaled;
                try {
                    scaled = (BigInteger) scaleMethod.invoke(difference, scaleArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] reduceArguments = ArgPacker.packArgs(firstModulus);
                Method reduceMethod = ArgPacker.resolveMethod(-4596748618221723353L, key);
                BigInteger reduced;
                try {
                    reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] productArguments = ArgPacker.packArgs(secondModulus);
                Method productMethod = ArgPacker.resolveMethod(-4595256682567004929L, key);
                Object product;
                try {
                    product = productMethod.invoke(reduced, productArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] combineArguments = ArgPacker.packArgs(secondResidue);
                Method combineMethod = ArgPacker.resolveMethod(-4595215478522148984L, key);
                BigInteger combined;
                try {
                    combined = (BigInteger) combineMethod.invoke(product, combineArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] modulusArguments = ArgPacker.packArgs(modulusKey);
                Method modulusMethod = ArgPacker.resolveMethod(-4066771716509118399L, key);
                Object modulus;
                try {
                    modulus = modulusMethod.invoke(crtHolder, modulusArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] verifyArguments = ArgPacker.packArgs(checkExponent, modulus);
                Method verifyMethod = ArgPacker.resolveMethod(-4594949205191128345L, key);
                BigInteger verified;
                try {
                    verified = (BigInteger) verifyMethod.invoke(combined, verifyArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // the result must map back to the input
                Object check = verified;
                if (keyMiddle >= '\0') {
                    Object[] equalsArguments = ArgPacker.packArgs(input);
                    Method equalsMethod = ArgPacker.resolveMethod(-4596874110017024108L, key);
                    try {
                        check = equalsMethod.invoke(check, equalsArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if ((Boolean) check) {
                    return combined;
                }
                throw new IllegalStateException(decodeString(379578720 + 5665, -379578720 - -21838, (int) key));
            }
        }
        Object exponentHolder = ArgPacker.resolveField(-4067771927202775920L, key).get(this);
        Object[] exponentArguments = ArgPacker.packArgs(plainExponentKey);
        Method exponentMethod = ArgPacker.resolveMethod(-4057145634251305484L, key);
        Object exponent;
        try {
            exponent = exponentMethod.invoke(exponentHolder, exponentArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object modulusHolder = ArgPacker.resolveField(-4067771927202775920L, key).get(this);
        Object[] modulusArguments = ArgPacker.packArgs(modulusKey);
        Method modulusMethod = ArgPacker.resolveMethod(-4066771716509118399L, key);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(modulusHolder, modulusArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] powerArguments = ArgPacker.packArgs(exponent, modulus);
        Method powerMethod = ArgPacker.resolveMethod(-4594949205191128345L, key);
        try {
            return (BigInteger) powerMethod.invoke(input, powerArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private ModeSelector chooseMode(boolean holderFlag, short keyHigh, boolean enable, char keyMiddle, int keyLow) throws IllegalAccessException {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        String flag = BranchState.current();
        boolean firstChoice = flag == null ? holderFlag && enable : holderFlag;
        boolean secondChoice = keyLow <= 0 && flag == null ? !holderFlag && enable : holderFlag;
        boolean thirdChoice;
        if (flag != null) {
            thirdChoice = holderFlag;
        } else if (keyLow >= 0) {
            thirdChoice = !holderFlag;
        } else {
            thirdChoice = !holderFlag && !enable;
        }
        boolean selected = firstChoice;
        if (flag == null) {
            if (keyHigh >= 0) {
                if (firstChoice) {
                    return (ModeSelector) ArgPacker.resolveField(-7829944222389945081L, key).get(null);
                }
                selected = secondChoice;
                if (keyMiddle > '\0') {
                    if (secondChoice) {
                        return (ModeSelector) ArgPacker.resolveField(-7829537873449924951L, key).get(null);
                    }
                    selected = thirdChoice;
                }
            } else {
                if (firstChoice) {
                    return (ModeSelector) ArgPacker.resolveField(-7829537873449924951L, key).get(null);
                }
                selected = thirdChoice;
            }
        }
        if (selected) {
            return (ModeSelector) ArgPacker.resolveField(-7830050829019344395L, key).get(null);
        }
        return (ModeSelector) ArgPacker.resolveField(-7829622800929865506L, key).get(null);
    }

    private static CodecException rethrow(CodecException exception) {
        return exception;
    }

    // Decodes and caches one entry of the string table.
    private static String decodeString(int first, int second, int third) {
        int index = (first ^ third ^ 0x3cd0) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0 -> shift = 66;
                case 1 -> shift = 25;
                case 2 -> shift = 105;
                case 3 -> shift = 78;
                case 4 -> shift = 52;
                case 5 -> shift = 37;
                case 6 -> shift = 250;
                case 7 -> shift = 155;
                case 8 -> shift = 83;
                case 9 -> shift = 46;
                case 10 -> shift = 21;
                case 11 -> shift = 189;
                case 12 -> shift = 215;
                case 13 -> shift = 31;
                case 14 -> shift = 75;
                case 15 -> shift = 79;
                case 16 -> shift = 14;
                case 17 -> shift = 238;
                case 18 -> shift = 73;
                case 19 -> shift = 150;
                case 20 -> shift = 29;
                case 21 -> shift = 36;
                case 22 -> shift = 16;
                case 23 -> shift = 146;
                case 24 -> shift = 114;
                case 25 -> shift = 23;
                case 26 -> shift = 58;
                case 27 -> shift = 112;
                case 28 -> shift = 147;
                case 29 -> shift = 229;
                case 30 -> shift = 81;
                case 31 -> shift = 6;
                case 32 -> shift = 163;
                case 33 -> shift = 128;
                case 34 -> shift = 85;
                case 35 -> shift = 89;
                case 36 -> shift = 67;
                case 37 -> shift = 212;
                case 38 -> shift = 50;
                case 39 -> shift = 77;
                case 40 -> shift = 170;
                case 41 -> shift = 211;
                case 42 -> shift = 174;
                case 43 -> shift = 124;
                case 44 -> shift = 232;
                case 45 -> shift = 242;
                case 46 -> shift = 7;
                case 47 -> shift = 129;
                case 48 -> shift = 203;
                case 49 -> shift = 40;
                case 50 -> shift = 162;
                case 51 -> shift = 223;
                case 52 -> shift = 251;
                case 53 -> shift = 99;
                case 54 -> shift = 107;
                case 55 -> shift = 156;
                case 56 -> shift = 216;
                case 57 -> shift = 255;
                case 58 -> shift = 101;
                case 59 -> shift = 96;
                case 60 -> shift = 152;
                case 61 -> shift = 217;
                case 62 -> shift = 196;
                case 63 -> shift = 1;
                case 64 -> shift = 160;
                case 65 -> shift = 82;
                case 66 -> shift = 26;
                case 67 -> shift = 130;
                case 68 -> shift = 243;
                case 69 -> shift = 237;
                case 70 -> shift = 12;
                case 71 -> shift = 176;
                case 72 -> shift = 207;
                case 73 -> shift = 135;
                case 74 -> shift = 113;
                case 75 -> shift = 122;
                case 76 -> shift = 41;
                case 77 -> shift = 185;
                case 78 -> shift = 87;
                case 79 -> shift = 4;
                case 80 -> shift = 218;
                case 81 -> shift = 210;
                case 82 -> shift = 236;
                case 83 -> shift = 88;
                case 84 -> shift = 110;
                case 85 -> shift = 28;
                case 86 -> shift = 11;
                case 87 -> shift = 161;
                case 88 -> shift = 86;
                case 89 -> shift = 123;
                case 90 -> shift = 206;
                case 91 -> shift = 226;
                case 92 -> shift = 94;
                case 93 -> shift = 17;
                case 94 -> shift = 80;
                case 95 -> shift = 219;
                case 96 -> shift = 38;
                case 97 -> shift = 167;
                case 98 -> shift = 120;
                case 99 -> shift = 187;
                case 100 -> shift = 100;
                case 101 -> shift = 225;
                case 102 -> shift = 221;
                case 103 -> shift = 133;
                case 104 -> shift = 173;
                case 105 -> shift = 103;
                case 106 -> shift = 142;
                case 107 -> shift = 154;
                case 108 -> shift = 47;
                case 109 -> shift = 249;
                case 110 -> shift = 44;
                case 111 -> shift = 76;
                case 112 -> shift = 183;
                case 113 -> shift = 18;
                case 114 -> shift = 234;
                case 115 -> shift = 227;
                case 116 -> shift = 57;
                case 117 -> shift = 70;
                case 118 -> shift = 42;
                case 119 -> shift = 166;
                case 120 -> shift = 148;
                case 121 -> shift = 164;
                case 122 -> shift = 117;
                case 123 -> shift = 51;
                case 124 -> shift = 213;
                case 125 -> shift = 231;
                case 126 -> shift = 126;
                case 127 -> shift = 5;
                case 128 -> shift = 245;
                case 129 -> shift = 30;
                case 130 -> shift = 165;
                case 131 -> shift = 169;
                case 132 -> shift = 109;
                case 133 -> shift = 125;
                case 134 -> shift = 145;
                case 135 -> shift = 254;
                case 136 -> shift = 104;
                case 137 -> shift = 90;
                case 138 -> shift = 84;
                case 139 -> shift = 0;
                case 140 -> shift = 131;
                case 141 -> shift = 141;
                case 142 -> shift = 98;
                case 143 -> shift = 144;
                case 144 -> shift = 171;
                case 145 -> shift = 191;
                case 146 -> shift = 138;
                case 147 -> shift = 119;
                case 148 -> shift = 19;
                case 149 -> shift = 102;
                case 150 -> shift = 178;
                case 151 -> shift = 248;
                case 152 -> shift = 198;
                case 153 -> shift = 151;
                case 154 -> shift = 188;
                case 155 -> shift = 116;
                case 156 -> shift = 22;
                case 157 -> shift = 45;
                case 158 -> shift = 72;
                case 159 -> shift = 239;
                case 160 -> shift = 153;
                case 161 -> shift = 214;
                case 162 -> shift = 56;
                case 163 -> shift = 115;
                case 164 -> shift = 244;
                case 165 -> shift = 181;
                case 166 -> shift = 192;
                case 167 -> shift = 182;
                case 168 -> shift = 193;
                case 169 -> shift = 9;
                case 170 -> shift = 60;
                case 171 -> shift = 201;
                case 172 -> shift = 179;
                case 173 -> shift = 106;
                case 174 -> shift = 168;
                case 175 -> shift = 132;
                case 176 -> shift = 62;
                case 177 -> shift = 149;
                case 178 -> shift = 136;
                case 179 -> shift = 194;
                case 180 -> shift = 180;
                case 181 -> shift = 159;
                case 182 -> shift = 224;
                case 183 -> shift = 175;
                case 184 -> shift = 195;
                case 185 -> shift = 54;
                case 186 -> shift = 247;
                case 187 -> shift = 68;
                case 188 -> shift = 43;
                case 189 -> shift = 27;
                case 190 -> shift = 91;
                case 191 -> shift = 20;
                case 192 -> shift = 8;
                case 193 -> shift = 190;
                case 194 -> shift = 220;
                case 195 -> shift = 143;
                case 196 -> shift = 222;
                case 197 -> shift = 240;
                case 198 -> shift = 199;
                case 199 -> shift = 64;
                case 200 -> shift = 65;
                case 201 -> shift = 209;
                case 202 -> shift = 230;
                case 203 -> shift = 59;
                case 204 -> shift = 92;
                case 205 -> shift = 177;
                case 206 -> shift = 233;
                case 207 -> shift = 208;
                case 208 -> shift = 228;
                case 209 -> shift = 197;
                case 210 -> shift = 32;
                case 211 -> shift = 15;
                case 212 -> shift = 137;
                case 213 -> shift = 34;
                case 214 -> shift = 48;
                case 215 -> shift = 127;
                case 216 -> shift = 204;
                case 217 -> shift = 108;
                case 218 -> shift = 39;
                case 219 -> shift = 202;
                case 220 -> shift = 246;
                case 221 -> shift = 2;
                case 222 -> shift = 55;
                case 223 -> shift = 63;
                case 224 -> shift = 118;
                case 225 -> shift = 158;
                case 226 -> shift = 172;
                case 227 -> shift = 157;
                case 228 -> shift = 139;
                case 229 -> shift = 186;
                case 230 -> shift = 13;
                case 231 -> shift = 97;
                case 232 -> shift = 235;
                case 233 -> shift = 74;
                case 234 -> shift = 35;
                case 235 -> shift = 95;
                case 236 -> shift = 253;
                case 237 -> shift = 61;
                case 238 -> shift = 241;
                case 239 -> shift = 69;
                case 240 -> shift = 3;
                case 241 -> shift = 10;
                case 242 -> shift = 71;
                case 243 -> shift = 53;
                case 244 -> shift = 200;
                case 245 -> shift = 252;
                case 246 -> shift = 93;
                case 247 -> shift = 140;
                case 248 -> shift = 33;
                case 249 -> shift = 205;
                case 250 -> shift = 134;
                case 251 -> shift = 184;
                case 252 -> shift = 111;
                case 253 -> shift = 121;
                case 254 -> shift = 24;
                default -> shift = 49;
            }

            int mixed = second ^ third;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }
}
