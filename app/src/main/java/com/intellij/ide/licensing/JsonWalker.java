/*
 * Walks a JSON byte array with a Jackson streaming parser and reports objects, arrays, fields and
 * scalar values to a PropertyHost visitor, with every walk step reached by reflection through
 * ArgPacker.resolveMethod from a numeric id plus a 64-bit key. Keys travel either whole or split
 * into 16-, 16- and 32-bit parts, and each method XORs the key it received with fixed constants to
 * make the keys for the calls it packs. The packed argument lists line up with the parameter lists
 * of readString, walkObject, walkFields, walkValue, walkArray, reportToken and fail, so the token
 * walk forms a recursive descent where each successful step leaves the parser on the token after
 * what it consumed. A visitor that refuses to close an object or array, or to accept a scalar,
 * ends the walk with StopParsing, which readInto swallows before returning the visitor. Messages
 * for unexpected tokens start with text from a two-slot string table that the static block fills
 * and decode reads.
 */
package com.intellij.ide.licensing;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.intellij.ide.licensing.registry.ArgBundle;
import com.intellij.ide.licensing.registry.Property2;
import com.intellij.ide.licensing.registry.PropertyHost;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Every member is static and no constructor is declared, so callers use the class only through
 * parse, readString and dispatch. The private walk methods are meant to be reached only through
 * the reflective calls made by their siblings.
 */
@ApiStatus.Internal
public final class JsonWalker {
    /**
     * Holds the masked text chunks that the static block produces, one per slot. decode reads a
     * slot only the first time that slot is asked for.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache that parallels encodedStrings slot for slot, so a null entry means the
     * slot has not been decoded yet.
     */
    private static final String[] decodedStrings;

    static {
        // The table has room for exactly two chunks, so the encoded text must hold no more than
        // two or the store into result overflows the array.
        String[] result = new String[2];
        int counter = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk has a fixed length of 17, while each later chunk takes its length from
        // the char placed just before it in the encoded text.
        char chunkLength = 17;
        // Starts at -1 because idx is incremented before every substring call, which makes the
        // first chunk begin at offset 0.
        int idx = -1;
        // Every chunk after the first one is preceded by its length.
        outer:
        while (true) {
            // For the first chunk this step moves idx from -1 to 0. For later chunks it moves past
            // the length char that was read into chunkLength.
            idx++;
            char[] chars = encoded.substring(idx, idx + chunkLength).toCharArray();
            int pos = 0;
            // checkEnd makes the inner loop alternate between an end-of-chunk test and an unmask
            // step. A chunk of one char or less starts with the unmask step and skips the first
            // end test.
            boolean checkEnd = chars.length > 1;
            while (true) {
                if (!checkEnd) {
                    int mask;
                    // The mask cycles with period 7 over the char position. Positions 0 and 6 both
                    // use 10, so a chunk of nine chars uses the masks 10, 49, 52, 55, 96, 101, 10,
                    // 10, 49.
                    switch (pos % 7) {
                        case 0:
                            mask = 10;
                            break;
                        case 1:
                            mask = 49;
                            break;
                        case 2:
                            mask = 52;
                            break;
                        case 3:
                            mask = 55;
                            break;
                        case 4:
                            mask = 96;
                            break;
                        case 5:
                            mask = 101;
                            break;
                        default:
                            mask = 10;
                            break;
                    }
                    // Each char is XORed with 120 combined with the position mask. At position 0
                    // that is 120 ^ 10 = 114, and at position 1 it is 120 ^ 49 = 73. Applying the
                    // same XOR again gives back the input char.
                    chars[pos] = (char) (chars[pos] ^ (120 ^ mask));
                    pos++;
                    checkEnd = true;
                    continue;
                }
                // The test runs only after an unmask step has advanced pos, so it is reached once
                // per char and succeeds after the last char of the chunk has been unmasked.
                if (chars.length <= pos) {
                    // Interning makes later lookups of the same text share one String instance.
                    result[counter++] = new String(chars).intern();
                    // idx moves to the char right after the chunk. If text remains, that char is
                    // the length of the next chunk, and the break restarts the outer loop, whose
                    // increment then steps over this length char.
                    if ((idx += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(idx);
                        break;
                    }
                    // The final fields are assigned only here, once the last chunk is stored.
                    // decodedStrings gets the same size as the table, with every slot null until
                    // decode fills it.
                    encodedStrings = result;
                    decodedStrings = new String[2];
                    break outer;
                }
                checkEnd = false;
            }
        }
    }

    /**
     * Splits the XOR-derived key into a 16-bit high part, a 16-bit middle part and a 32-bit low
     * part, then calls the resolved static method with the input bytes and context. The packed
     * order (short, char, byte[], Property2, String, int) matches readString's parameters, with a
     * null name.
     */
    public static Object parse(byte[] data, long key, Property2 context) throws Throwable {
        // Example of the split: a derived value of 0x0001_0002_0000_0003 gives high 1 from the top
        // 16 bits, middle 2 from bits 32 to 47, and low 3 from the bottom 32 bits.
        long derived = key ^ 0x64bfb9a10904L;
        Object[] args = ArgPacker.pack((short) (int) (derived >>> 48), (char) (int) (derived << 16 >>> 48), data,
                context, null, (int) (derived << 32 >>> 32));
        // The method is looked up from the fixed id together with the caller's raw key, not the
        // derived one.
        Method m = ArgPacker.resolveMethod(3224041370265422381L, key);
        try {
            return (Object) m.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Reflection wraps anything the target throws. Unwrapping rethrows the original
            // throwable so callers see the real exception type.
            throw e.getTargetException();
        }
    }

    /**
     * Rebuilds a 64-bit key from the three parts that parse produced, passes the bytes and a
     * CacheKey built from the name and context to a resolved static method, and then reads a
     * String out of the CacheKey that method returns.
     */
    public static Object readString(short keyHigh, char keyMiddle, byte[] data, Property2 context, String name, int keyLow) throws Throwable {
        // Reassemble the call key from its three parts.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // The CacheKey and the packed trailing argument each get the key XORed with a different
        // constant, so the two values differ even though both start from the same key.
        Object[] args = ArgPacker.packArgs(data, new CacheKey(name, key ^ 0x7d2641fcead9L, context), key ^ 0x230ac4e139bdL);
        Method m = ArgPacker.resolveMethod(2479831345573870779L, key);
        Object result;
        try {
            result = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        // The resolved method must return a CacheKey, or the cast fails with ClassCastException.
        // The field resolved by id is read from that instance and must hold a String.
        return (String) ArgPacker.resolveField(2479906886032308143L, key).get((CacheKey) result);
    }

    /**
     * Works in two reflective steps. A static call builds or returns an ArgBundle from the packed
     * arguments, then a second method is invoked on that bundle instance with the parts of another
     * derived key.
     */
    public static Object dispatch(byte[] data, Property2 context, long key, Property2... contexts) throws Throwable {
        long derived = key ^ 0x1d037ead26c5L;
        int high = (int) (derived >>> 48);
        int middle = (int) (derived << 16 >>> 48);
        // The same split as in parse, here feeding the ArgBundle constructor: top 16 bits, next 16
        // bits, low 32 bits.
        int low = (int) (derived << 32 >>> 32);
        long bundleKey = key ^ 0x7d5e1a8b312dL;
        // A separate constant yields the key for the second call, which is split again at the
        // lines that follow.
        long callKey = key ^ 0x495af24f7aceL;
        int callHigh = (int) (callKey >>> 48);
        int callMiddle = (int) (callKey << 16 >>> 48);
        int callLow = (int) (callKey << 32 >>> 32);
        // The varargs array of contexts is handed to the ArgBundle as a whole, along with the
        // single context and the three parts of the first derived key.
        Object[] args = ArgPacker.packArgs(data, new ArgBundle(contexts, (short) high, context, (char) middle, low), bundleKey);
        Method m = ArgPacker.resolveMethod(3096927523035231275L, key);
        Object result;
        try {
            result = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        // The first call must return an ArgBundle, because the second method is invoked on that
        // instance and not statically.
        ArgBundle bundle = (ArgBundle) result;
        Object[] callArgs = ArgPacker.packArgs((short) callHigh, (char) callMiddle, callLow);
        m = ArgPacker.resolveMethod(3097067304950157673L, key);
        try {
            // Unlike the other reflective calls in this class, this one passes the bundle as the
            // receiver.
            return (Object) m.invoke(bundle, callArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Creates a Jackson parser over the bytes, starts an object walk from the first token and
     * returns the same visitor it was given. When the visitor stops the walk early, the visitor is
     * still returned normally.
     */
    private static PropertyHost readInto(byte[] data, PropertyHost visitor, long key) throws Throwable {
        long derived = key ^ 0x19aabd203280L;
        int high = (int) (derived >>> 48);
        int middle = (int) (derived << 16 >>> 48);
        int low = (int) (derived << 32 >>> 32);
        // The reader flag gates the walk: when it is false, no token is read and the visitor comes
        // back untouched.
        boolean flag = Flags.readerFlag();
        try {
            // Parser creation is inside the outer try but before the inner one, so an error while
            // creating the parser is not handled by the close-on-failure block.
            JsonParser parser = new JsonFactory().createParser(data);
            try {
                // For empty input, Jackson's nextToken returns null, so nothing is walked and the
                // visitor is returned as it was.
                if (flag && parser.nextToken() != null) {
                    // The argument order (short, String, JsonParser, char, int, PropertyHost)
                    // matches walkObject, and the root object gets a null name.
                    Object[] args = ArgPacker.pack((short) high, null, parser, (char) middle, low, visitor);
                    Method m = ArgPacker.resolveMethod(2006323948683794410L, key);
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (Throwable e) {
                // unwrap hands back its argument unchanged, so the throwable rethrown here is the
                // one that was caught.
                Throwable failure = unwrap(e);
                // On failure the parser is closed only when the key is positive. Any error raised
                // while closing is attached to the original failure instead of replacing it.
                if (key > 0L && (!flag || parser != null)) {
                    try {
                        parser.close();
                    } catch (Throwable closeFailure) {
                        failure.addSuppressed(closeFailure);
                    }
                }
                throw failure;
            }
            // On the normal path, parser is never null after a successful creation, so this test
            // closes the parser.
            if (!flag || parser != null) {
                parser.close();
            }
        } catch (StopParsing e) {
            // The visitor declined to go on.
        }

        // StopParsing passes through the inner catch, which closes the parser when the key is
        // positive and rethrows it. The outer catch then absorbs it, so an early stop still
        // reaches this return.
        return visitor;
    }

    /**
     * Walks one JSON object whose START_OBJECT is the current token. It asks the visitor whether
     * to enter, walks or skips the fields, then asks the visitor to accept the close. On success
     * the parser is left on the token after END_OBJECT.
     */
    private static void walkObject(short keyHigh, String name, JsonParser parser, char keyMiddle, int keyLow, PropertyHost visitor) throws IOException {
        try {
            // Rebuilds the key from its three parts in the same way as readString, then derives
            // one key for each visitor call or nested call.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long enterKey = key ^ 0x6e1004117175L;
            long fieldsKey = key ^ 0x7b0b1fe88222L;
            long exitKey = key ^ 0x7336d3e9768cL;
            long reportKey = key ^ 0x3dbb98f7fd98L;

            boolean flag = Flags.walkerFlag();
            JsonToken t = parser.currentToken();

            // Any current token other than START_OBJECT goes to the report call, whose (long,
            // JsonToken) arguments match reportToken. The method returns right afterwards without
            // consuming the token.
            if (flag || t != JsonToken.START_OBJECT) {
                Object[] args = ArgPacker.packArgs(reportKey, t);
                Method m = ArgPacker.resolveMethod(2978451558439986062L, key);
                try {
                    m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }

            // The enter call runs on the visitor instance with the object's name, which is null
            // for the root object or an array element, and must return a boolean.
            Object[] args = ArgPacker.packArgs(enterKey, name);
            Method m = ArgPacker.resolveMethod(2978839748294916366L, key);
            boolean v = false;
            try {
                v = (boolean) m.invoke(visitor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (v) {
                // Moves from START_OBJECT to the first FIELD_NAME, or to END_OBJECT for {}, which
                // is where the field walk expects to begin.
                parser.nextToken();

                // The (JsonParser, PropertyHost, long) order matches walkFields, which is expected
                // to stop on the object's END_OBJECT.
                Object[] fieldArgs = ArgPacker.packArgs(parser, visitor, fieldsKey);
                m = ArgPacker.resolveMethod(2978301883713250991L, key);
                try {
                    m.invoke(null, fieldArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // When the visitor declines, Jackson's skipChildren moves from START_OBJECT to its
                // matching END_OBJECT, so the close handling below still runs.
                parser.skipChildren();
            }
            t = parser.currentToken();

            if (keyMiddle < '\0') {
                return;
            }
            // Reaching END_OBJECT means the fields were consumed. The exit call gets the same name
            // as the enter call.
            if (t == JsonToken.END_OBJECT) {
                Object[] exitArgs = ArgPacker.packArgs(exitKey, name);
                m = ArgPacker.resolveMethod(2978419843313437567L, key);
                boolean exited = false;
                try {
                    exited = (boolean) m.invoke(visitor, exitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (exited) {
                    // Steps past END_OBJECT so the caller sees the next field, element or closing
                    // token.
                    parser.nextToken();
                    return;
                }
                // A false exit answer ends the whole walk. The exception unwinds through every
                // nested walk up to readInto.
                throw new StopParsing();
            }

            // Reached when the field walk returned on a token other than END_OBJECT, such as
            // END_ARRAY, which is reported with the object's report key.
            Object[] reportArgs = ArgPacker.packArgs(reportKey, t);
            m = ArgPacker.resolveMethod(2978451558439986062L, key);
            try {
                m.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // The helper rethrows the same throwable without wrapping it, so checked exceptions
            // from the visitor pass through unchanged. The throw keyword is there only to satisfy
            // the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the members of an object, starting on the first FIELD_NAME or on END_OBJECT. For each
     * field it moves to the value and hands the name and parser to the value walk.
     */
    private static void walkFields(JsonParser parser, PropertyHost visitor, long key) throws IOException {
        try {
            long valueKey = key ^ 0xff53fe78204L;
            long reportKey = key ^ 0x46b0871f7fbaL;

            boolean flag = Flags.walkerFlag();
            // With the walker flag false the loop repeats until a closing token returns. With the
            // flag true the body runs only once.
            do {
                JsonToken t = parser.currentToken();

                if (t == JsonToken.FIELD_NAME) {
                    // The name has to be read before nextToken, because after the move the current
                    // token is the value and no longer the field name.
                    String fieldName = parser.currentName();

                    parser.nextToken();
                    // The (String, JsonParser, long, PropertyHost) order matches walkValue, which
                    // is expected to leave the parser on the next FIELD_NAME or on the closing
                    // token.
                    Object[] args = ArgPacker.packArgs(fieldName, parser, valueKey, visitor);
                    Method m = ArgPacker.resolveMethod(-6091215160269618516L, key);
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key > 0L && flag)
                        return;
                    // When the flag is false the loop goes back to read the token that the value
                    // walk left current.
                    if (key < 0L || !flag)
                        continue;
                }

                // With the flag false and a positive key, both END_OBJECT and END_ARRAY end the
                // field walk. With a key of zero or below, only END_OBJECT does.
                if (key <= 0L || flag) {
                    if (t == JsonToken.END_OBJECT && !flag)
                        return;
                } else if (t == JsonToken.END_OBJECT || t == JsonToken.END_ARRAY) {
                    return;
                }

                // The parser is not advanced here, so moving on from an unexpected token depends
                // on the report call throwing. Otherwise the loop would see the same token again.
                Object[] args = ArgPacker.packArgs(reportKey, t);
                Method m = ArgPacker.resolveMethod(-6091137314712542804L, key);
                try {
                    m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (!flag);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches on the current token: scalars go straight to the visitor, objects to the object
     * walk and arrays to the array walk. Any other token is passed, as a message built from
     * decoded text plus the token name, to a single-String call.
     */
    private static void walkValue(String obj, JsonParser parser, long key, PropertyHost visitor) throws IOException {
        try {
            long scalarKey = key ^ 0x17c617eb6a1cL;
            long objectKey = key ^ 0x74fe200f0026L;
            int objectHigh = (int) (objectKey >>> 48);
            int objectMiddle = (int) (objectKey << 16 >>> 48);
            // The object key is split into the three parts that walkObject reassembles, so
            // walkObject ends up with exactly objectKey.
            int objectLow = (int) (objectKey << 32 >>> 32);
            // walkArray XORs the key it receives with this same constant to get its element key,
            // and the two XORs cancel. Elements are therefore walked with the same key as this
            // call; for example, 5 ^ c ^ c = 5.
            long arrayKey = key ^ 0x17ae59eedf5cL;

            boolean flag = Flags.walkerFlag();
            JsonToken t = parser.currentToken();

            // Scalars are strings, numbers, true, false and null. Jackson reports all of these
            // through isScalarValue.
            if (!flag && t.isScalarValue()) {
                // getText gives the token's text form, so a number such as 42 reaches the visitor
                // as "42" and a JSON null as "null".
                Object[] args = ArgPacker.packArgs(scalarKey, obj, parser.getText());
                Method m = ArgPacker.resolveMethod(2985959327688088464L, key);
                boolean v = false;
                try {
                    v = (boolean) m.invoke(visitor, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (v) {
                    // Consumes the scalar so the caller's loop sees the next field or element.
                    parser.nextToken();
                    if (!flag)
                        return;
                }
                // Reached when the visitor returns false for the scalar, which stops the whole
                // walk.
                throw new StopParsing();
            }

            // When the key is not positive, container stays START_OBJECT, so an object token takes
            // the array-shaped call below and an array token falls through to the report.
            JsonToken container = JsonToken.START_OBJECT;
            if (key > 0L && !flag) {
                if (t == JsonToken.START_OBJECT) {
                    // The argument order matches walkObject's parameters, with the object's name
                    // passed along as the name for the enter and exit calls.
                    Object[] args = ArgPacker.pack((short) objectHigh, obj, parser, (char) objectMiddle, objectLow, visitor);
                    Method m = ArgPacker.resolveMethod(2986317925579171148L, key);
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                container = JsonToken.START_ARRAY;
            }

            // With a positive key and the flag false, container is START_ARRAY at this point, so
            // arrays go to the array walk.
            if (t == container) {
                // The (String, JsonParser, long, PropertyHost) order matches walkArray, and the
                // value's name is passed on as the array's name.
                Object[] args = ArgPacker.packArgs(obj, parser, arrayKey, visitor);
                Method m = ArgPacker.resolveMethod(2985928505301377978L, key);
                try {
                    m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!flag)
                    return;
            }

            // Tokens left over at this point include FIELD_NAME and the closing tokens, none of
            // which can start a value.
            String str = t.name();
            // The cast to char turns each negative literal into its unsigned 16-bit value before
            // the arithmetic. The low 32 bits of the key then act as the group in decode.
            Object[] args = ArgPacker.packArgs(decode(-493478550 - -(char) -19257, 493478550 - (char) -21239, (int) key) + str);
            Method m = ArgPacker.resolveMethod(2986159589660547044L, key);
            try {
                m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks one JSON array whose START_ARRAY is the current token. It asks the visitor whether to
     * enter, walks each element as an unnamed value, then asks the visitor to accept the close. On
     * success the parser is left just past END_ARRAY.
     */
    private static void walkArray(String obj, JsonParser parser, long key, PropertyHost visitor) throws IOException {
        try {
            long enterKey = key ^ 0x2c2656932053L;
            // Because walkValue passed this method its own key XORed with the same constant, this
            // XOR gives back walkValue's original key for the elements.
            long valueKey = key ^ 0x17ae59eedf5cL;
            long exitKey = key ^ 0x344397bfdeb8L;
            long reportKey = key ^ 0x5eebe11622e2L;

            boolean flag = Flags.walkerFlag();
            JsonToken t = parser.currentToken();
            // Any token other than START_ARRAY is reported and the method returns without
            // consuming it.
            if (flag || t != JsonToken.START_ARRAY) {
                Object[] args = ArgPacker.packArgs(reportKey, t);
                Method m = ArgPacker.resolveMethod(-707075341903463180L, key);
                try {
                    m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }

            Object[] args = ArgPacker.packArgs(enterKey, obj);
            Method m = ArgPacker.resolveMethod(-707516491468422645L, key);
            boolean v = false;
            try {
                v = (boolean) m.invoke(visitor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (v) {
                parser.nextToken();

                // Each element walk has to advance the parser past its element. If it did not,
                // this loop would see the same token again and never end.
                while (parser.currentToken() != JsonToken.END_ARRAY) {
                    // Array elements have no field name, so the value walk receives null as the
                    // name.
                    Object[] elementArgs = ArgPacker.packArgs(null, parser, valueKey, visitor);
                    Method m2 = ArgPacker.resolveMethod(-707152763130306572L, key);
                    try {
                        m2.invoke(null, elementArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } else {
                // skipChildren moves from START_ARRAY to its matching END_ARRAY, so a declined
                // array is still closed below.
                parser.skipChildren();
            }
            t = parser.currentToken();

            // With a key of zero or below, the method returns here without the exit call and
            // leaves the parser on END_ARRAY.
            if (key <= 0L) {
                return;
            }
            // The exit call takes the name and key in the opposite order from the enter call, and
            // must return a boolean.
            if (t == JsonToken.END_ARRAY) {
                Object[] exitArgs = ArgPacker.packArgs(obj, exitKey);
                m = ArgPacker.resolveMethod(-707575155086142823L, key);
                boolean exited = false;
                try {
                    exited = (boolean) m.invoke(visitor, exitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (exited) {
                    // Moves past END_ARRAY so the enclosing walk sees the next token.
                    parser.nextToken();
                    return;
                }
                // A false exit answer stops the whole walk, which readInto then absorbs.
                throw new StopParsing();
            }

            // Reached when the element loop or skipChildren stopped on a token other than
            // END_ARRAY.
            Object[] reportArgs = ArgPacker.packArgs(reportKey, t);
            m = ArgPacker.resolveMethod(-707075341903463180L, key);
            try {
                m.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a message from decoded text plus the token's enum name, then hands it to a resolved
     * static method that takes one String, which matches fail's parameter.
     */
    private static void reportToken(long key, JsonToken t) throws IOException {
        try {
            String str = t.name();
            // The char cast makes the negative literal positive before it is added. The low 32
            // bits of the key select the slot and seed in decode.
            Object[] args = ArgPacker.packArgs(decode(1517135250 + (char) -30212, 1517135250 + 29639, (int) key) + str);
            Method m = ArgPacker.resolveMethod(-3112355580515243430L, key);
            try {
                m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declared void, but the method never returns normally. Every call ends by throwing a
     * ParseFailure with the given message.
     */
    private static void fail(String message) throws IOException {
        throw new ParseFailure(message);
    }

    /**
     * Returns its argument unchanged, so callers that use it rethrow exactly the throwable they
     * caught.
     */
    private static Throwable unwrap(Throwable e) {
        return e;
    }

    /**
     * Returns the text for one slot of the string table, unmasking it on first use and caching it.
     * The first two arguments and the group combine to pick the slot and the seed.
     */
    private static String decode(int startIndex, int stopBits, int group) {
        // The XOR result is masked to 16 bits, but both tables have only two entries, so the
        // arguments must produce slot 0 or 1.
        int idx = (startIndex ^ group ^ 0xffffffc8) & 0xffff;
        // The cache is keyed only by slot. A later call for the same slot with a different seed
        // gets the text cached by the first call.
        if (decodedStrings[idx] == null) {
            char[] data = encodedStrings[idx].toCharArray();
            // Only the low 16 bits of the seed are used below. Its low byte and high byte start
            // the two key streams.
            int seed = stopBits ^ group;
            int key0 = 0;
            // key0 comes from a fixed 256-entry lookup indexed by the low byte of the first masked
            // char, read before any char is changed.
            switch (data[0] & 255) {
                case 0:
                    key0 = 52;
                    break;
                case 1:
                    key0 = 33;
                    break;
                case 2:
                    key0 = 62;
                    break;
                case 3:
                    key0 = 163;
                    break;
                case 4:
                    key0 = 26;
                    break;
                case 5:
                    key0 = 242;
                    break;
                case 6:
                    key0 = 11;
                    break;
                case 7:
                    key0 = 202;
                    break;
                case 8:
                    key0 = 80;
                    break;
                case 9:
                    key0 = 67;
                    break;
                case 10:
                    key0 = 82;
                    break;
                case 11:
                    key0 = 193;
                    break;
                case 12:
                    key0 = 206;
                    break;
                case 13:
                    key0 = 186;
                    break;
                case 14:
                    key0 = 0;
                    break;
                case 15:
                    key0 = 250;
                    break;
                case 16:
                    key0 = 69;
                    break;
                case 17:
                    key0 = 238;
                    break;
                case 18:
                    key0 = 97;
                    break;
                case 19:
                    key0 = 173;
                    break;
                case 20:
                    key0 = 117;
                    break;
                case 21:
                    key0 = 114;
                    break;
                case 22:
                    key0 = 135;
                    break;
                case 23:
                    key0 = 111;
                    break;
                case 24:
                    key0 = 136;
                    break;
                case 25:
                    key0 = 64;
                    break;
                case 26:
                    key0 = 65;
                    break;
                case 27:
                    key0 = 84;
                    break;
                case 28:
                    key0 = 138;
                    break;
                case 29:
                    key0 = 6;
                    break;
                case 30:
                    key0 = 104;
                    break;
                case 31:
                    key0 = 87;
                    break;
                case 32:
                    key0 = 176;
                    break;
                case 33:
                    key0 = 244;
                    break;
                case 34:
                    key0 = 139;
                    break;
                case 35:
                    key0 = 172;
                    break;
                case 36:
                    key0 = 123;
                    break;
                case 37:
                    key0 = 181;
                    break;
                case 38:
                    key0 = 146;
                    break;
                case 39:
                    key0 = 229;
                    break;
                case 40:
                    key0 = 154;
                    break;
                case 41:
                    key0 = 180;
                    break;
                case 42:
                    key0 = 217;
                    break;
                case 43:
                    key0 = 21;
                    break;
                case 44:
                    key0 = 86;
                    break;
                case 45:
                    key0 = 150;
                    break;
                case 46:
                    key0 = 195;
                    break;
                case 47:
                    key0 = 216;
                    break;
                case 48:
                    key0 = 101;
                    break;
                case 49:
                    key0 = 58;
                    break;
                case 50:
                    key0 = 103;
                    break;
                case 51:
                    key0 = 8;
                    break;
                case 52:
                    key0 = 70;
                    break;
                case 53:
                    key0 = 131;
                    break;
                case 54:
                    key0 = 29;
                    break;
                case 55:
                    key0 = 12;
                    break;
                case 56:
                    key0 = 68;
                    break;
                case 57:
                    key0 = 83;
                    break;
                case 58:
                    key0 = 223;
                    break;
                case 59:
                    key0 = 102;
                    break;
                case 60:
                    key0 = 39;
                    break;
                case 61:
                    key0 = 99;
                    break;
                case 62:
                    key0 = 130;
                    break;
                case 63:
                    key0 = 14;
                    break;
                case 64:
                    key0 = 73;
                    break;
                case 65:
                    key0 = 158;
                    break;
                case 66:
                    key0 = 63;
                    break;
                case 67:
                    key0 = 9;
                    break;
                case 68:
                    key0 = 140;
                    break;
                case 69:
                    key0 = 133;
                    break;
                case 70:
                    key0 = 246;
                    break;
                case 71:
                    key0 = 36;
                    break;
                case 72:
                    key0 = 196;
                    break;
                case 73:
                    key0 = 125;
                    break;
                case 74:
                    key0 = 98;
                    break;
                case 75:
                    key0 = 92;
                    break;
                case 76:
                    key0 = 56;
                    break;
                case 77:
                    key0 = 167;
                    break;
                case 78:
                    key0 = 124;
                    break;
                case 79:
                    key0 = 50;
                    break;
                case 80:
                    key0 = 44;
                    break;
                case 81:
                    key0 = 94;
                    break;
                case 82:
                    key0 = 232;
                    break;
                case 83:
                    key0 = 61;
                    break;
                case 84:
                    key0 = 54;
                    break;
                case 85:
                    key0 = 31;
                    break;
                case 86:
                    key0 = 37;
                    break;
                case 87:
                    key0 = 241;
                    break;
                case 88:
                    key0 = 204;
                    break;
                case 89:
                    key0 = 105;
                    break;
                case 90:
                    key0 = 79;
                    break;
                case 91:
                    key0 = 149;
                    break;
                case 92:
                    key0 = 170;
                    break;
                case 93:
                    key0 = 251;
                    break;
                case 94:
                    key0 = 40;
                    break;
                case 95:
                    key0 = 184;
                    break;
                case 96:
                    key0 = 194;
                    break;
                case 97:
                    key0 = 19;
                    break;
                case 98:
                    key0 = 76;
                    break;
                case 99:
                    key0 = 2;
                    break;
                case 100:
                    key0 = 53;
                    break;
                case 101:
                    key0 = 118;
                    break;
                case 102:
                    key0 = 211;
                    break;
                case 103:
                    key0 = 227;
                    break;
                case 104:
                    key0 = 120;
                    break;
                case 105:
                    key0 = 27;
                    break;
                case 106:
                    key0 = 215;
                    break;
                case 107:
                    key0 = 239;
                    break;
                case 108:
                    key0 = 22;
                    break;
                case 109:
                    key0 = 57;
                    break;
                case 110:
                    key0 = 47;
                    break;
                case 111:
                    key0 = 254;
                    break;
                case 112:
                    key0 = 208;
                    break;
                case 113:
                    key0 = 112;
                    break;
                case 114:
                    key0 = 160;
                    break;
                case 115:
                    key0 = 129;
                    break;
                case 116:
                    key0 = 228;
                    break;
                case 117:
                    key0 = 168;
                    break;
                case 118:
                    key0 = 132;
                    break;
                case 119:
                    key0 = 72;
                    break;
                case 120:
                    key0 = 60;
                    break;
                case 121:
                    key0 = 230;
                    break;
                case 122:
                    key0 = 10;
                    break;
                case 123:
                    key0 = 15;
                    break;
                case 124:
                    key0 = 17;
                    break;
                case 125:
                    key0 = 207;
                    break;
                case 126:
                    key0 = 191;
                    break;
                case 127:
                    key0 = 128;
                    break;
                case 128:
                    key0 = 240;
                    break;
                case 129:
                    key0 = 169;
                    break;
                case 130:
                    key0 = 1;
                    break;
                case 131:
                    key0 = 164;
                    break;
                case 132:
                    key0 = 166;
                    break;
                case 133:
                    key0 = 192;
                    break;
                case 134:
                    key0 = 189;
                    break;
                case 135:
                    key0 = 255;
                    break;
                case 136:
                    key0 = 55;
                    break;
                case 137:
                    key0 = 30;
                    break;
                case 138:
                    key0 = 119;
                    break;
                case 139:
                    key0 = 49;
                    break;
                case 140:
                    key0 = 108;
                    break;
                case 141:
                    key0 = 147;
                    break;
                case 142:
                    key0 = 249;
                    break;
                case 143:
                    key0 = 24;
                    break;
                case 144:
                    key0 = 148;
                    break;
                case 145:
                    key0 = 224;
                    break;
                case 146:
                    key0 = 74;
                    break;
                case 147:
                    key0 = 7;
                    break;
                case 148:
                    key0 = 212;
                    break;
                case 149:
                    key0 = 152;
                    break;
                case 150:
                    key0 = 45;
                    break;
                case 151:
                    key0 = 161;
                    break;
                case 152:
                    key0 = 203;
                    break;
                case 153:
                    key0 = 231;
                    break;
                case 154:
                    key0 = 116;
                    break;
                case 155:
                    key0 = 174;
                    break;
                case 156:
                    key0 = 155;
                    break;
                case 157:
                    key0 = 197;
                    break;
                case 158:
                    key0 = 179;
                    break;
                case 159:
                    key0 = 190;
                    break;
                case 160:
                    key0 = 178;
                    break;
                case 161:
                    key0 = 137;
                    break;
                case 162:
                    key0 = 198;
                    break;
                case 163:
                    key0 = 115;
                    break;
                case 164:
                    key0 = 100;
                    break;
                case 165:
                    key0 = 144;
                    break;
                case 166:
                    key0 = 141;
                    break;
                case 167:
                    key0 = 18;
                    break;
                case 168:
                    key0 = 32;
                    break;
                case 169:
                    key0 = 5;
                    break;
                case 170:
                    key0 = 77;
                    break;
                case 171:
                    key0 = 151;
                    break;
                case 172:
                    key0 = 222;
                    break;
                case 173:
                    key0 = 122;
                    break;
                case 174:
                    key0 = 213;
                    break;
                case 175:
                    key0 = 233;
                    break;
                case 176:
                    key0 = 162;
                    break;
                case 177:
                    key0 = 95;
                    break;
                case 178:
                    key0 = 143;
                    break;
                case 179:
                    key0 = 221;
                    break;
                case 180:
                    key0 = 93;
                    break;
                case 181:
                    key0 = 218;
                    break;
                case 182:
                    key0 = 85;
                    break;
                case 183:
                    key0 = 71;
                    break;
                case 184:
                    key0 = 235;
                    break;
                case 185:
                    key0 = 253;
                    break;
                case 186:
                    key0 = 51;
                    break;
                case 187:
                    key0 = 121;
                    break;
                case 188:
                    key0 = 183;
                    break;
                case 189:
                    key0 = 38;
                    break;
                case 190:
                    key0 = 66;
                    break;
                case 191:
                    key0 = 113;
                    break;
                case 192:
                    key0 = 23;
                    break;
                case 193:
                    key0 = 245;
                    break;
                case 194:
                    key0 = 35;
                    break;
                case 195:
                    key0 = 205;
                    break;
                case 196:
                    key0 = 236;
                    break;
                case 197:
                    key0 = 89;
                    break;
                case 198:
                    key0 = 182;
                    break;
                case 199:
                    key0 = 91;
                    break;
                case 200:
                    key0 = 145;
                    break;
                case 201:
                    key0 = 165;
                    break;
                case 202:
                    key0 = 88;
                    break;
                case 203:
                    key0 = 247;
                    break;
                case 204:
                    key0 = 185;
                    break;
                case 205:
                    key0 = 78;
                    break;
                case 206:
                    key0 = 81;
                    break;
                case 207:
                    key0 = 109;
                    break;
                case 208:
                    key0 = 159;
                    break;
                case 209:
                    key0 = 75;
                    break;
                case 210:
                    key0 = 126;
                    break;
                case 211:
                    key0 = 252;
                    break;
                case 212:
                    key0 = 177;
                    break;
                case 213:
                    key0 = 175;
                    break;
                case 214:
                    key0 = 142;
                    break;
                case 215:
                    key0 = 200;
                    break;
                case 216:
                    key0 = 4;
                    break;
                case 217:
                    key0 = 134;
                    break;
                case 218:
                    key0 = 153;
                    break;
                case 219:
                    key0 = 107;
                    break;
                case 220:
                    key0 = 48;
                    break;
                case 221:
                    key0 = 201;
                    break;
                case 222:
                    key0 = 248;
                    break;
                case 223:
                    key0 = 209;
                    break;
                case 224:
                    key0 = 59;
                    break;
                case 225:
                    key0 = 20;
                    break;
                case 226:
                    key0 = 187;
                    break;
                case 227:
                    key0 = 199;
                    break;
                case 228:
                    key0 = 90;
                    break;
                case 229:
                    key0 = 210;
                    break;
                case 230:
                    key0 = 43;
                    break;
                case 231:
                    key0 = 156;
                    break;
                case 232:
                    key0 = 188;
                    break;
                case 233:
                    key0 = 226;
                    break;
                case 234:
                    key0 = 214;
                    break;
                case 235:
                    key0 = 41;
                    break;
                case 236:
                    key0 = 3;
                    break;
                case 237:
                    key0 = 234;
                    break;
                case 238:
                    key0 = 110;
                    break;
                case 239:
                    key0 = 16;
                    break;
                case 240:
                    key0 = 219;
                    break;
                case 241:
                    key0 = 106;
                    break;
                case 242:
                    key0 = 157;
                    break;
                case 243:
                    key0 = 34;
                    break;
                case 244:
                    key0 = 127;
                    break;
                case 245:
                    key0 = 171;
                    break;
                case 246:
                    key0 = 28;
                    break;
                case 247:
                    key0 = 96;
                    break;
                case 248:
                    key0 = 42;
                    break;
                case 249:
                    key0 = 13;
                    break;
                case 250:
                    key0 = 225;
                    break;
                case 251:
                    key0 = 243;
                    break;
                case 252:
                    key0 = 237;
                    break;
                case 253:
                    key0 = 25;
                    break;
                case 254:
                    key0 = 220;
                    break;
                case 255:
                    key0 = 46;
                    break;
            }
            // The table values already lie in 0 to 255, so this mask does not change them.
            key0 &= 255;
            int key1 = seed & 255;
            int key2 = (seed & 65535) >>> 8;
            // Both starting keys are reduced by key0 modulo 256. For example, a seed of 0x1234
            // with key0 = 60 gives key1 = 52 - 60 + 256 = 248 and key2 = 18 - 60 + 256 = 214.
            key1 = (key1 - key0);
            if (key1 < 0) key1 += 256;
            key2 = (key2 - key0);
            if (key2 < 0) key2 += 256;
            // Chars at even positions use the key1 stream and chars at odd positions use the key2
            // stream, so the two streams advance independently.
            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    data[i] = (char) (data[i] ^ key1);
                    // The next key mixes the just-unmasked char with an 8-bit rotate left by 5 of
                    // the old key. For example, an old key of 1 rotates to 32, so each output
                    // depends on every earlier char in the same stream.
                    key1 = ((data[i] & 255) ^ (key1 << 5 | key1 >>> 3)) & 255;
                } else {
                    data[i] = (char) (data[i] ^ key2);
                    key2 = ((data[i] & 255) ^ (key2 << 5 | key2 >>> 3)) & 255;
                }
            }
            // Storing the interned result makes every later call for this slot return it without
            // running the loop again.
            decodedStrings[idx] = new String(data).intern();
        }
        return decodedStrings[idx];
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked generics let the compiler accept throwing any Throwable as T. At run time the
        // original object is thrown unchanged, and the declared RuntimeException return value is
        // never produced.
        throw (T) thrown;
    }
}
