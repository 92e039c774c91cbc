/*
 * Runs a round-based test on a BigInteger candidate where every arithmetic step, constant lookup
 * and result construction goes through a Method or Field that ArgPacker resolves from a long key
 * combined with the caller's seed. generateKey hands the candidate to a static check, may return
 * early after an iteration-count or length check and a low-bit check, then derives
 * candidateMinusOne, candidateMinusTwo, shift and oddPart and loops over rounds, drawing a random
 * witness in each. Which branches run depends on the sign of seed and on whether
 * SessionKey.state() returns null. Error text comes from decodeString, which decodes stringPool
 * entries on first use and caches them in stringCache. The static initializer fills the pool and
 * resolves three BigInteger constants before any method can run.
 */
package com.jetbrains.crypto.keys;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Вероятностная проверка большого числа-кандидата: несколько раундов со случайными значениями.
 * <p>
 * Все операции над {@link BigInteger} и создание результата выполняются через рефлексию
 * по числовым ключам.
 */
public abstract class CryptoKeys {

    /**
     * Проверяет кандидата заданным числом раундов.
     *
     * @param seed ключ для поиска методов, полей и строк
     * @param candidate проверяемое число
     * @param random источник случайных значений
     * @param iterations число раундов
     * @return результат проверки
     */
    public static SessionKey generateKey(long seed, BigInteger candidate, SecureRandom random, int iterations)
            throws Throwable {
        // Both derived seeds come from XOR with fixed masks, so the static check and the witness
        // call each get a seed distinct from the one used for lookups in this method.
        long validationSeed = seed ^ 0x178992ebd404L;
        long rangeSeed = seed ^ 0x5bbab24953fbL;
        // state is read once; its nullness, together with the sign of seed, selects branches
        // throughout the method, and when seed is not positive the array itself becomes the
        // argument list of the low-bit call.
        String[] state = SessionKey.state();
        // The packed candidate, long and String match validate's parameter list; the static method
        // resolved next receives them, and anything it throws reaches the caller unwrapped through
        // invoke.
        Object[] validationArgs = ArgPacker.packArgs(candidate, validationSeed,
                decodeString(976209360 + (char) -14553, -976209360 + -(char) -6763, (int) seed));
        invoke(ArgPacker.resolveMethod(4058882874867410429L, seed), null, validationArgs);
        // A null random source is rejected here, before any round, so the witness call inside the
        // loop always receives the non-null value.
        if (random == null) {
            throw rndWrap(new IllegalArgumentException(
                    decodeString(976209360 + (char) -14554, -976209360 + -(char) -16541, (int) seed)));
        }

        // Число раундов и длина кандидата проверяются только при положительном ключе и заданном состоянии
        int check = iterations;
        // When the gate below is skipped, iterations equal to 1 takes the early return; when it is
        // taken, iterations below 1 throws, and the early return fires only if the call on the
        // candidate yields 2.
        int expected = 1;
        if (seed > 0L && state != null) {
            // Example: seed positive, state non-null and iterations 0 throws here before the
            // candidate is examined further.
            if (check < expected) {
                throw rndWrap(new IllegalArgumentException(
                        decodeString(976209360 + (char) -14555, 976209360 + (char) -17147, (int) seed)));
            }
            Object[] lengthArgs = ArgPacker.noArgs();
            // check is overwritten by an int from a no-argument call on the candidate, so the
            // comparison below then concerns the candidate rather than the round count.
            check = (Integer) invoke(ArgPacker.resolveMethod(4468629781862108062L, seed), candidate, lengthArgs);
            expected = 2;
        }
        // Early exit through the same no-argument static call that builds the result once all
        // rounds finish.
        if (check == expected) {
            Object[] resultArgs = ArgPacker.noArgs();
            return (SessionKey) invoke(ArgPacker.resolveMethod(4059099440372656999L, seed), null, resultArgs);
        }

        // bitArgs defaults to the state array; with a positive seed a null state skips the low-bit
        // call entirely, otherwise the argument list becomes the single int 0.
        Object[] bitArgs = state;
        boolean checkLowBit = true;
        if (seed > 0L) {
            if (bitArgs == null) {
                checkLowBit = false;
            } else {
                bitArgs = ArgPacker.packArgs(0);
            }
        }
        // A false result from the boolean call on the candidate ends the method through the factor
        // call, passing the same static field that later feeds candidateMinusTwo and squareArgs.
        if (checkLowBit) {
            boolean lowBitSet = ((Boolean) invoke(ArgPacker.resolveMethod(4471106096623200456L, seed), candidate,
                    bitArgs)).booleanValue();
            if (!lowBitSet) {
                Object[] factorArgs = ArgPacker.packArgs(ArgPacker.resolveField(4059032661325248721L, seed).get(null));
                return (SessionKey) invoke(ArgPacker.resolveMethod(4047439907887308325L, seed), null, factorArgs);
            }
        }

        // candidateMinusOne and candidateMinusTwo come from the same method called on the
        // candidate with two different static fields; the field packed here is also the one every
        // later one-comparison and subtraction uses.
        Object[] oneArgs = ArgPacker.packArgs(ArgPacker.resolveField(4047381770816337669L, seed).get(null));
        BigInteger candidateMinusOne = (BigInteger) invoke(ArgPacker.resolveMethod(4173159060481912742L, seed),
                candidate, oneArgs);
        Object[] twoArgs = ArgPacker.packArgs(ArgPacker.resolveField(4059032661325248721L, seed).get(null));
        BigInteger candidateMinusTwo = (BigInteger) invoke(ArgPacker.resolveMethod(4173159060481912742L, seed),
                candidate, twoArgs);
        Object[] shiftQueryArgs = ArgPacker.noArgs();
        // shift is an int from a no-argument call on candidateMinusOne; it is passed with
        // candidateMinusOne to get oddPart and also bounds the step loop inside each round.
        int shift = (Integer) invoke(ArgPacker.resolveMethod(4047554726823462133L, seed), candidateMinusOne,
                shiftQueryArgs);
        Object[] shiftArgs = ArgPacker.packArgs(shift);
        BigInteger oddPart = (BigInteger) invoke(ArgPacker.resolveMethod(4468480226719687085L, seed),
                candidateMinusOne, shiftArgs);
        // round counts passing rounds; the labeled loop restarts for each new witness, while the
        // inner loop handles one witness and the path to the final result.
        int round = 0;
        rounds:
        while (true) {
            Object witness = null;
            boolean finished;
            // Example: iterations 3 draws witnesses in rounds 0, 1 and 2, and the fourth pass
            // through the labeled loop sets finished without drawing.
            if (round < iterations) {
                Object[] rangeArgs = ArgPacker.packArgs(ArgPacker.resolveField(4059032661325248721L, seed).get(null),
                        candidateMinusTwo, rangeSeed, random);
                // The witness call takes the static field, candidateMinusTwo as the other bound,
                // rangeSeed and random, and is static because target is null.
                witness = invoke(ArgPacker.resolveMethod(4173363891291631619L, seed), null, rangeArgs);
                finished = false;
            } else {
                finished = true;
            }
            while (true) {
                // Once finished is set the result is built; it is returned at once only when seed
                // is not negative, otherwise finished is cleared and control continues with
                // witness holding that result.
                if (finished) {
                    Object[] resultArgs = ArgPacker.noArgs();
                    witness = (SessionKey) invoke(ArgPacker.resolveMethod(4059099440372656999L, seed), null,
                            resultArgs);
                    if (seed >= 0L) {
                        return (SessionKey) witness;
                    }
                    finished = false;
                }
                BigInteger base = (BigInteger) witness;
                // common comes from a call on base with the candidate; for a non-positive seed it
                // becomes power directly, skipping both the comparison and the power call.
                Object[] candidateArgs = ArgPacker.packArgs(candidate);
                BigInteger common = (BigInteger) invoke(ArgPacker.resolveMethod(4047497566773063156L, seed), base,
                        candidateArgs);
                BigInteger power;
                if (seed <= 0L) {
                    power = common;
                } else {
                    BigInteger exponent = (BigInteger) ArgPacker.resolveField(4047381770816337669L, seed).get(null);
                    BigInteger powerBase = common;
                    // With a positive seed and non-null state, common above the one field ends the
                    // test through the factor call with common; otherwise the power call uses base
                    // raised by oddPart against the candidate.
                    if (state != null) {
                        Object[] compareArgs = ArgPacker.packArgs(exponent);
                        int comparison = (Integer) invoke(ArgPacker.resolveMethod(4471170352861437572L, seed), common,
                                compareArgs);
                        if (comparison > 0) {
                            Object[] factorArgs = ArgPacker.packArgs(common);
                            return (SessionKey) invoke(ArgPacker.resolveMethod(4047439907887308325L, seed), null,
                                    factorArgs);
                        }
                        // Only this branch swaps in base and oddPart; with a null state the power
                        // call keeps common and the one field as its inputs.
                        powerBase = base;
                        exponent = oddPart;
                    }
                    Object[] powerArgs = ArgPacker.packArgs(exponent, candidate);
                    power = (BigInteger) invoke(ArgPacker.resolveMethod(4468246820300944606L, seed), powerBase,
                            powerArgs);
                }
                // Без положительного ключа или состояния раунд не засчитывается
                if (seed <= 0L || state == null) {
                    // A non-null state here restarts the labeled loop without incrementing round,
                    // while a null state sets finished so the next inner pass builds the result.
                    if (state != null) {
                        continue rounds;
                    }
                    finished = true;
                    continue;
                }
                // A round passes at once when power matches either the one field or
                // candidateMinusOne, both tested by the same boolean method.
                Object[] equalsOneArgs = ArgPacker.packArgs(ArgPacker.resolveField(4047381770816337669L, seed)
                        .get(null));
                boolean passed = (Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed), power,
                        equalsOneArgs);
                if (!passed) {
                    Object[] equalsLastArgs = ArgPacker.packArgs(candidateMinusOne);
                    passed = ((Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed), power,
                            equalsLastArgs)).booleanValue();
                }
                if (!passed) {
                    BigInteger previous = power;
                    // Runs at most shift - 1 times; each step replaces power using the squareArgs
                    // field and candidate, then a match with candidateMinusOne passes the round
                    // and a match with the one field stops without passing. Example: shift 1 runs
                    // no steps, shift 3 runs up to two.
                    for (int step = 1; step < shift; step++) {
                        Object[] squareArgs = ArgPacker.packArgs(
                                ArgPacker.resolveField(4059032661325248721L, seed).get(null), candidate);
                        power = (BigInteger) invoke(ArgPacker.resolveMethod(4468246820300944606L, seed), power,
                                squareArgs);
                        Object[] stepLastArgs = ArgPacker.packArgs(candidateMinusOne);
                        if (((Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed), power,
                                stepLastArgs)).booleanValue()) {
                            passed = true;
                            break;
                        }
                        Object[] stepOneArgs = ArgPacker.packArgs(
                                ArgPacker.resolveField(4047381770816337669L, seed).get(null));
                        if (((Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed), power,
                                stepOneArgs)).booleanValue()) {
                            break;
                        }
                        // previous trails power, so after a normal end it equals power, and after
                        // a stop on the one field it holds the value from the step before.
                        previous = power;
                    }
                    // For a failed round, if power is not the one field one more step is computed;
                    // previous becomes that squared value unless it matches the one field, in
                    // which case previous stays the current power.
                    if (!passed) {
                        Object[] finalOneArgs = ArgPacker.packArgs(
                                ArgPacker.resolveField(4047381770816337669L, seed).get(null));
                        boolean reachedOne = ((Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed),
                                power, finalOneArgs)).booleanValue();
                        if (!reachedOne) {
                            previous = power;
                            Object[] lastSquareArgs = ArgPacker.packArgs(
                                    ArgPacker.resolveField(4059032661325248721L, seed).get(null), candidate);
                            BigInteger squared = (BigInteger) invoke(ArgPacker.resolveMethod(4468246820300944606L, seed),
                                    power, lastSquareArgs);
                            Object[] squaredOneArgs = ArgPacker.packArgs(
                                    ArgPacker.resolveField(4047381770816337669L, seed).get(null));
                            if (!((Boolean) invoke(ArgPacker.resolveMethod(4471387922279313837L, seed), squared,
                                    squaredOneArgs)).booleanValue()) {
                                previous = squared;
                            }
                        }
                        // difference is previous reduced by the one field through the method that
                        // produced candidateMinusOne, and common is recomputed from difference and
                        // the candidate through the method that produced common before.
                        Object[] subtractArgs = ArgPacker.packArgs(
                                ArgPacker.resolveField(4047381770816337669L, seed).get(null));
                        Object difference = invoke(ArgPacker.resolveMethod(4173159060481912742L, seed), previous,
                                subtractArgs);
                        Object[] divisorArgs = ArgPacker.packArgs(candidate);
                        common = (BigInteger) invoke(ArgPacker.resolveMethod(4047497566773063156L, seed), difference,
                                divisorArgs);
                        Object[] limitArgs = ArgPacker.packArgs(
                                ArgPacker.resolveField(4047381770816337669L, seed).get(null));
                        int comparison = (Integer) invoke(ArgPacker.resolveMethod(4471170352861437572L, seed), common,
                                limitArgs);
                        // common at or below the one field returns the result of a separate
                        // no-argument static method; a larger value goes to the factor call used
                        // by the earlier exits.
                        if (comparison <= 0) {
                            Object[] noArgs = ArgPacker.noArgs();
                            return (SessionKey) invoke(ArgPacker.resolveMethod(4047187006658386112L, seed), null,
                                    noArgs);
                        }
                        Object[] factorArgs = ArgPacker.packArgs(common);
                        return (SessionKey) invoke(ArgPacker.resolveMethod(4047439907887308325L, seed), null,
                                factorArgs);
                    }
                }
                // Only a passing round reaches here, so with a positive seed and state set the
                // result is built only after iterations passing rounds.
                round++;
                continue rounds;
            }
        }
    }

    // ---- Валидация ----
    private static void validate(BigInteger modulus, long seed, String name) throws Throwable {
        // Read the same way as in generateKey; its nullness and the sign of seed pick the argument
        // list and the threshold below.
        String[] state = SessionKey.state();
        checks:
        {
            Object[] args = state;
            // With a positive seed, a non-null state and a null modulus jump straight to the
            // exception; otherwise the argument list becomes empty, while a non-positive seed
            // passes the state array itself.
            if (seed > 0L) {
                if (args != null && modulus == null) {
                    break checks;
                }
                args = ArgPacker.noArgs();
            }
            // value must reach minimum for a normal return; minimum is 1 unless the gated branch
            // below raises it to 2.
            int value = (Integer) invoke(ArgPacker.resolveMethod(-1364373146701850973L, seed), modulus, args);
            int minimum = 1;
            // Example: seed 0, state set, first call 5 and second call 1 throws; a second call of
            // 2 or more returns normally.
            if (seed >= 0L && state != null) {
                if (value < minimum) {
                    break checks;
                }
                Object[] lengthArgs = ArgPacker.noArgs();
                value = (Integer) invoke(ArgPacker.resolveMethod(-1583063004118474854L, seed), modulus, lengthArgs);
                minimum = 2;
            }
            if (value >= minimum) {
                return;
            }
        }
        // Every break out of the checks block and every value below minimum ends here; the message
        // is name followed by a decoded suffix, and a null name appears as the text null.
        throw rndWrap(new IllegalArgumentException("" + name
                + decodeString(-1461954780 + -(char) -460, -1462085850 - -(char) -2139, (int) seed)));
    }

    // ---- Константы, получаемые через рефлексию ----
    private static final BigInteger modulus;
    /**
     * Assigned once in the static initializer from the same static method as modulus and
     * privateExponent, called with 2L; a failure there aborts class initialization.
     */
    private static final BigInteger generator;
    private static final BigInteger privateExponent;

    /**
     * Returns its argument unchanged; each call site throws the returned exception itself.
     */
    private static IllegalArgumentException rndWrap(IllegalArgumentException e) {
        return e;
    }

    // Вызов через рефлексию с разворачиванием InvocationTargetException
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        // Unwrapping lets an exception thrown by the reflected method, such as an
        // IllegalArgumentException from validate, reach callers as if called directly;
        // IllegalAccessException and other reflection errors pass through unchanged.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Holds the entries decoded by the static initializer; decodeString applies a second,
     * seed-dependent decoding to them on demand.
     */
    private static final String[] stringPool;
    /**
     * Same length as stringPool and all null at first; each slot is filled by decodeString on its
     * first request and reused afterwards.
     */
    private static final String[] stringCache;

    // Расшифровка строки из пула по ключам; результат кэшируется
    private static String decodeString(int selector, int keyBits, int seed) {
        // The index keeps only the low 16 bits of the three-way XOR, so callers must pass selector
        // and seed values that land inside the arrays, otherwise the lookup throws
        // ArrayIndexOutOfBoundsException.
        int index = (selector ^ seed ^ 0xffffb19c) & 0xffff;
        if (stringCache[index] == null) {
            char[] chars = stringPool[index].toCharArray();
            int mask;
            // The low byte of the first stored char picks mask from a fixed 256-way table; the
            // default case covers 255.
            switch (chars[0] & 0xff) {
                case 0: mask = 77; break;
                case 1: mask = 168; break;
                case 2: mask = 66; break;
                case 3: mask = 51; break;
                case 4: mask = 14; break;
                case 5: mask = 127; break;
                case 6: mask = 17; break;
                case 7: mask = 57; break;
                case 8: mask = 116; break;
                case 9: mask = 243; break;
                case 10: mask = 41; break;
                case 11: mask = 103; break;
                case 12: mask = 89; break;
                case 13: mask = 102; break;
                case 14: mask = 231; break;
                case 15: mask = 210; break;
                case 16: mask = 79; break;
                case 17: mask = 248; break;
                case 18: mask = 143; break;
                case 19: mask = 26; break;
                case 20: mask = 213; break;
                case 21: mask = 236; break;
                case 22: mask = 94; break;
                case 23: mask = 124; break;
                case 24: mask = 234; break;
                case 25: mask = 129; break;
                case 26: mask = 67; break;
                case 27: mask = 110; break;
                case 28: mask = 147; break;
                case 29: mask = 80; break;
                case 30: mask = 109; break;
                case 31: mask = 191; break;
                case 32: mask = 142; break;
                case 33: mask = 84; break;
                case 34: mask = 159; break;
                case 35: mask = 105; break;
                case 36: mask = 225; break;
                case 37: mask = 176; break;
                case 38: mask = 27; break;
                case 39: mask = 201; break;
                case 40: mask = 11; break;
                case 41: mask = 238; break;
                case 42: mask = 240; break;
                case 43: mask = 155; break;
                case 44: mask = 138; break;
                case 45: mask = 53; break;
                case 46: mask = 91; break;
                case 47: mask = 189; break;
                case 48: mask = 61; break;
                case 49: mask = 49; break;
                case 50: mask = 164; break;
                case 51: mask = 70; break;
                case 52: mask = 29; break;
                case 53: mask = 78; break;
                case 54: mask = 217; break;
                case 55: mask = 22; break;
                case 56: mask = 181; break;
                case 57: mask = 74; break;
                case 58: mask = 112; break;
                case 59: mask = 56; break;
                case 60: mask = 208; break;
                case 61: mask = 151; break;
                case 62: mask = 47; break;
                case 63: mask = 204; break;
                case 64: mask = 40; break;
                case 65: mask = 120; break;
                case 66: mask = 117; break;
                case 67: mask = 59; break;
                case 68: mask = 52; break;
                case 69: mask = 196; break;
                case 70: mask = 206; break;
                case 71: mask = 24; break;
                case 72: mask = 166; break;
                case 73: mask = 161; break;
                case 74: mask = 136; break;
                case 75: mask = 223; break;
                case 76: mask = 139; break;
                case 77: mask = 239; break;
                case 78: mask = 114; break;
                case 79: mask = 173; break;
                case 80: mask = 220; break;
                case 81: mask = 83; break;
                case 82: mask = 48; break;
                case 83: mask = 215; break;
                case 84: mask = 171; break;
                case 85: mask = 186; break;
                case 86: mask = 214; break;
                case 87: mask = 227; break;
                case 88: mask = 104; break;
                case 89: mask = 247; break;
                case 90: mask = 37; break;
                case 91: mask = 141; break;
                case 92: mask = 2; break;
                case 93: mask = 152; break;
                case 94: mask = 99; break;
                case 95: mask = 39; break;
                case 96: mask = 148; break;
                case 97: mask = 163; break;
                case 98: mask = 73; break;
                case 99: mask = 128; break;
                case 100: mask = 167; break;
                case 101: mask = 228; break;
                case 102: mask = 97; break;
                case 103: mask = 133; break;
                case 104: mask = 169; break;
                case 105: mask = 156; break;
                case 106: mask = 175; break;
                case 107: mask = 88; break;
                case 108: mask = 119; break;
                case 109: mask = 209; break;
                case 110: mask = 134; break;
                case 111: mask = 140; break;
                case 112: mask = 9; break;
                case 113: mask = 65; break;
                case 114: mask = 149; break;
                case 115: mask = 135; break;
                case 116: mask = 45; break;
                case 117: mask = 255; break;
                case 118: mask = 160; break;
                case 119: mask = 6; break;
                case 120: mask = 118; break;
                case 121: mask = 249; break;
                case 122: mask = 0; break;
                case 123: mask = 50; break;
                case 124: mask = 162; break;
                case 125: mask = 12; break;
                case 126: mask = 46; break;
                case 127: mask = 76; break;
                case 128: mask = 199; break;
                case 129: mask = 232; break;
                case 130: mask = 28; break;
                case 131: mask = 71; break;
                case 132: mask = 244; break;
                case 133: mask = 55; break;
                case 134: mask = 218; break;
                case 135: mask = 242; break;
                case 136: mask = 126; break;
                case 137: mask = 197; break;
                case 138: mask = 125; break;
                case 139: mask = 235; break;
                case 140: mask = 180; break;
                case 141: mask = 153; break;
                case 142: mask = 31; break;
                case 143: mask = 184; break;
                case 144: mask = 233; break;
                case 145: mask = 101; break;
                case 146: mask = 132; break;
                case 147: mask = 172; break;
                case 148: mask = 154; break;
                case 149: mask = 198; break;
                case 150: mask = 246; break;
                case 151: mask = 7; break;
                case 152: mask = 23; break;
                case 153: mask = 212; break;
                case 154: mask = 44; break;
                case 155: mask = 200; break;
                case 156: mask = 122; break;
                case 157: mask = 207; break;
                case 158: mask = 98; break;
                case 159: mask = 10; break;
                case 160: mask = 32; break;
                case 161: mask = 19; break;
                case 162: mask = 230; break;
                case 163: mask = 20; break;
                case 164: mask = 85; break;
                case 165: mask = 252; break;
                case 166: mask = 60; break;
                case 167: mask = 205; break;
                case 168: mask = 30; break;
                case 169: mask = 224; break;
                case 170: mask = 38; break;
                case 171: mask = 82; break;
                case 172: mask = 185; break;
                case 173: mask = 165; break;
                case 174: mask = 192; break;
                case 175: mask = 113; break;
                case 176: mask = 144; break;
                case 177: mask = 107; break;
                case 178: mask = 68; break;
                case 179: mask = 202; break;
                case 180: mask = 86; break;
                case 181: mask = 8; break;
                case 182: mask = 35; break;
                case 183: mask = 13; break;
                case 184: mask = 18; break;
                case 185: mask = 130; break;
                case 186: mask = 250; break;
                case 187: mask = 216; break;
                case 188: mask = 219; break;
                case 189: mask = 108; break;
                case 190: mask = 1; break;
                case 191: mask = 75; break;
                case 192: mask = 194; break;
                case 193: mask = 5; break;
                case 194: mask = 90; break;
                case 195: mask = 253; break;
                case 196: mask = 178; break;
                case 197: mask = 63; break;
                case 198: mask = 157; break;
                case 199: mask = 72; break;
                case 200: mask = 182; break;
                case 201: mask = 42; break;
                case 202: mask = 34; break;
                case 203: mask = 106; break;
                case 204: mask = 4; break;
                case 205: mask = 195; break;
                case 206: mask = 221; break;
                case 207: mask = 158; break;
                case 208: mask = 3; break;
                case 209: mask = 237; break;
                case 210: mask = 69; break;
                case 211: mask = 146; break;
                case 212: mask = 36; break;
                case 213: mask = 131; break;
                case 214: mask = 81; break;
                case 215: mask = 100; break;
                case 216: mask = 16; break;
                case 217: mask = 229; break;
                case 218: mask = 188; break;
                case 219: mask = 43; break;
                case 220: mask = 177; break;
                case 221: mask = 187; break;
                case 222: mask = 226; break;
                case 223: mask = 15; break;
                case 224: mask = 92; break;
                case 225: mask = 179; break;
                case 226: mask = 222; break;
                case 227: mask = 87; break;
                case 228: mask = 62; break;
                case 229: mask = 150; break;
                case 230: mask = 211; break;
                case 231: mask = 251; break;
                case 232: mask = 137; break;
                case 233: mask = 96; break;
                case 234: mask = 95; break;
                case 235: mask = 241; break;
                case 236: mask = 33; break;
                case 237: mask = 190; break;
                case 238: mask = 245; break;
                case 239: mask = 21; break;
                case 240: mask = 58; break;
                case 241: mask = 111; break;
                case 242: mask = 174; break;
                case 243: mask = 123; break;
                case 244: mask = 193; break;
                case 245: mask = 64; break;
                case 246: mask = 183; break;
                case 247: mask = 145; break;
                case 248: mask = 54; break;
                case 249: mask = 254; break;
                case 250: mask = 170; break;
                case 251: mask = 93; break;
                case 252: mask = 121; break;
                case 253: mask = 115; break;
                case 254: mask = 203; break;
                default: mask = 25; break;
            }
            // mixed combines keyBits with the seed; its low byte seeds evenKey and its second byte
            // seeds oddKey, each reduced by mask modulo 256. Example: low byte 10 with mask 77
            // gives -67, then 189.
            int mixed = keyBits ^ seed;
            int evenKey = (mixed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys; after each XOR the key is rotated
            // right by 3 within 8 bits and mixed with the decoded char, so each char depends on
            // all earlier chars of the same parity.
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            // Interning makes repeated messages share one instance; the cache slot makes later
            // calls with the same index skip decoding.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    // Пробрасывает проверяемое исключение без его объявления
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked Throwable leaves without a throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Расшифровка пула строк (два блока с разными ключами) и получение констант через рефлексию
    static {
        try {
            // Fixed seed used only for the reflective lookups in this block.
            long seed = 63969729644488L;
            String[] decoded = new String[4];
            int count = 0;
            String packed = "";
            int packedLength = packed.length();
            // packed holds segments separated by a length char; the first segment's length comes
            // from this initial value rather than from packed, and the second block starts with
            // length 24 and key 60.
            char segmentLength = '\t';
            int offset = -1;
            int chunkKey = 67;
            boolean lastChunk = false;
            while (true) {
                offset++;
                // offset starts at -1 and is incremented before each read, so a read always begins
                // just after the preceding length char.
                char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
                int position = 0;
                do {
                    int salt;
                    // The XOR key for each char is chunkKey combined with a salt that cycles with
                    // position modulo 7.
                    switch (position % 7) {
                        case 0: salt = 30; break;
                        case 1: salt = 9; break;
                        case 2: salt = 13; break;
                        case 3: salt = 115; break;
                        case 4: salt = 85; break;
                        case 5: salt = 46; break;
                        default: salt = 70; break;
                    }
                    chars[position] = (char) (chars[position] ^ (chunkKey ^ salt));
                    position++;
                } while (position < chars.length);
                // decoded has four slots, so both blocks together must yield at most four
                // segments.
                decoded[count++] = new String(chars).intern();
                if ((offset += segmentLength) < packedLength) {
                    segmentLength = packed.charAt(offset);
                    continue;
                }
                // When the first block is used up, lastChunk is set and the second block is loaded
                // with its own key and length; after the second block the loop ends.
                if (lastChunk) {
                    break;
                }
                lastChunk = true;
                packed = "";
                packedLength = packed.length();
                segmentLength = '\u0018';
                offset = -1;
                chunkKey = 60;
            }
            // The pool is published only after both blocks decode, and the cache gets the same
            // length so indexes line up.
            stringPool = decoded;
            stringCache = new String[4];
            // All three constants come from one static method called with 1L, 2L and 3L, in that
            // order.
            Object[] modulusArgs = ArgPacker.packArgs(1L);
            modulus = (BigInteger) invoke(ArgPacker.resolveMethod(347730658392543959L, seed), null, modulusArgs);
            Object[] generatorArgs = ArgPacker.packArgs(2L);
            generator = (BigInteger) invoke(ArgPacker.resolveMethod(347730658392543959L, seed), null, generatorArgs);
            Object[] exponentArgs = ArgPacker.packArgs(3L);
            privateExponent = (BigInteger) invoke(ArgPacker.resolveMethod(347730658392543959L, seed), null,
                    exponentArgs);
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged; the JVM wraps a non-Error throwable from a static
            // initializer in ExceptionInInitializerError, so the class becomes unusable.
            throw sneakyThrow(thrown);
        }
    }

}
