/*
 * Builds a read-only record of four strings and a list of ProgressSink entries from a DOM node
 * list, matching each element's tag name, case-insensitively, against names produced at run time
 * by decodeString. parse walks the elements, passes each matching one to a helper that ArgPacker
 * resolves and that is then called by reflection, and gives each helper keys derived from the
 * caller's id; it throws if any of the four strings is still null afterwards. decodeString reads
 * the table that the static initializer fills and stores each result in a parallel cache that
 * every call shares. The getters also read their field by reflection using the id. Every failure,
 * checked or not, is passed on unchanged through rethrow.
 */
package com.jetbrains.crypto;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, because the constructor is private, and every field is final, so
 * an object never changes after parse returns it.
 */
public class XmlSettings {
    /**
     * After parse this and the next three strings are never null, because parse throws before it
     * constructs an object with any of them missing.
     */
    private final String key;
    private final String title;
    private final String name;
    private final String value;
    /**
     * Holds the read-only view made in the constructor, so calls to add or remove through it throw
     * UnsupportedOperationException.
     */
    private final List<ProgressSink> entries;

    /**
     * Filled once by the static initializer. decodeString reads it by slot and never writes to it.
     */
    private static final String[] encodedStrings;

    /**
     * Parallel to encodedStrings. A slot stays null until decodeString first decodes it, and later
     * calls then reuse the stored string.
     */
    private static final String[] decodedCache;

    // Unpacks the two string pools into the encoded string table
    static {
        // The size of 15 limits how many pieces the two pools can hold together. decodeString
        // selects from the same 15 slots, so any slot it computes must lie in 0 to 14.
        String[] decoded = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first piece of the first pool: '\b' is 8. The char that follows each piece
        // gives the length of the next one.
        char partLength = '\b';
        // Starts at -1 because the loop increments the position before it slices. The first piece
        // therefore starts at index 0, and each later increment steps over the length char.
        int position = -1;
        // Combined with the per-position shift below. The first pool uses 124, and the second pool
        // switches this to 108.
        int mask = 124;
        boolean firstPool = true;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int shift;
                // The shift repeats every seven characters of a piece. Positions 5 and 6 both use
                // 12, so the cycle holds only six different values.
                switch (index % 7) {
                    case 0: {
                        shift = 50;
                        break;
                    }
                    case 1: {
                        shift = 74;
                        break;
                    }
                    case 2: {
                        shift = 9;
                        break;
                    }
                    case 3: {
                        shift = 47;
                        break;
                    }
                    case 4: {
                        shift = 70;
                        break;
                    }
                    case 5: {
                        shift = 12;
                        break;
                    }
                    default: {
                        shift = 12;
                        break;
                    }
                }
                // With mask 124, position 0 uses 124 ^ 50 = 78 and position 1 uses 124 ^ 74 = 54.
                // In the second pool, position 0 uses 108 ^ 50 = 94. Each char is XORed with that
                // combined value.
                chars[index] = (char) (chars[index] ^ (mask ^ shift));
                index++;
            } while (index < chars.length);
            // Interning makes equal strings share one instance. The counter moves forward for each
            // piece across both pools, so the second pool's pieces come after the first pool's in
            // the table.
            decoded[count++] = new String(chars).intern();
            // Moves past the piece just read. If data remains, the char at the new position is the
            // next piece's length, and the loop's increment then skips it.
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            // Runs only once the second pool is used up; at that point count is the total number
            // of pieces in both pools.
            if (!firstPool) {
                break;
            }
            // Switch over to the second pool
            firstPool = false;
            packed = "";
            packedLength = ""
                    .length();
            // '%' is 37, so the second pool starts with a piece of 37 characters.
            partLength = '%';
            position = -1;
            mask = 108;
        }
        encodedStrings = decoded;
        // Starts with every entry null, so decodeString does each slot's decoding only once, on
        // its first use.
        decodedCache = new String[15];
    }

    /**
     * Called only by parse, after its null checks. The list is wrapped in
     * Collections.unmodifiableList, which gives a read-only view instead of a second list.
     */
    private XmlSettings(String key, String title, String name, String value, List<ProgressSink> entries) {
        this.key = key;
        this.title = title;
        this.name = name;
        this.value = value;
        this.entries = Collections.unmodifiableList(entries);
    }

    /**
     * Turns each qualifying child element into a ProgressSink and returns them in document order.
     * Its parameters, a long and a NodeList, have the same shape as the argument pack that parse
     * builds for its last tag. The id, narrowed to int, is the info argument of every decodeString
     * call here.
     */
    private static List parseEntries(long id, NodeList nodes) {
        List result = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Skips nodes that are not elements, such as text between tags, because tag names and
            // attributes exist only on elements.
            if (!(node instanceof Element)) {
                continue;
            }
            Element element = (Element) node;
            // (char) -29962 wraps to 35574, so the first argument is 1849921980 - 35574 =
            // 1849886406. decodeString XORs this with the id and 0x3d9c to pick a slot, so the
            // slot depends on the id the caller passes.
            if (!decodeString(1849921980 - (char) -29962, 1849921980 - 10535, (int) id)
                    .equalsIgnoreCase(element.getTagName())) {
                continue;
            }
            // The char operand here is one step next to the tag-name lookup's, so, for the same
            // id, this name comes from a slot next to or near that one.
            String flag = element.getAttribute(decodeString(1849921980 - (char) -29963, -1849921980 - -12692,
                    (int) id));
            // Only entries whose flag attribute is missing, empty or true are taken
            if (!(flag == null || flag.isEmpty() || Boolean.parseBoolean(flag))) {
                // By the DOM standard, getAttribute returns an empty string for a missing
                // attribute, so a missing flag passes the isEmpty test. Boolean.parseBoolean
                // ignores case, so "TRUE" is kept, while "false", "yes" and "1" all skip the
                // element.
                continue;
            }
            // The key and the value are read before the entry is built, because both must be
            // checked before the constructor call.
            String entryKey = element.getAttribute(decodeString(1849921980 - (char) -29960, 1849921980 - 18646,
                    (int) id));
            String entryValue = element.getAttribute(decodeString(1849921980 - (char) -29961, -1849921980 - -21566,
                    (int) id));
            if (entryKey == null || entryValue == null) {
                continue;
            }
            // Arguments are passed as entry key, two further attributes, then entry value last.
            // This order must match ProgressSink's constructor.
            result.add(new ProgressSink(entryKey,
                    element.getAttribute(decodeString(1849921980 - (char) -29958, -1849921980 - -29994, (int) id)),
                    element.getAttribute(decodeString(1849921980 - (char) -29959, -1849921980 - -9723, (int) id)),
                    entryValue));
        }
        // The list is empty, and never null, when no child element qualifies.
        return result;
    }

    /**
     * Reads each recognized child tag into one of five slots, then requires the four text slots to
     * be set. Any throwable from inside, including the Exceptions it throws itself, leaves through
     * rethrow unchanged.
     */
    public static XmlSettings parse(long id, NodeList nodes) throws Exception {
        try {
            // Keys handed on to the reflectively invoked helpers
            long textKey = id ^ 0x15a10c56207eL;
            // textKey is split into bits 48–63, bits 32–47 and bits 0–31. For example, textKey
            // 0x0001000200000003 gives high 1, middle 2 and low 3. readElementText puts the same
            // pieces back together.
            int textKeyHigh = (int) (textKey >>> 48);
            int textKeyMiddle = (int) (textKey << 16 >>> 48);
            int textKeyLow = (int) (textKey << 32 >>> 32);
            // Uses a different XOR constant from textKey and is passed on whole as a long, not
            // split into parts.
            long entriesKey = id ^ 0x52f16fba7353L;
            String key = null;
            String title = null;
            String name = null;
            String value = null;
            // Starts empty, so input with no list tag gives an empty entry list instead of null.
            List entries = new ArrayList();

            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (!(node instanceof Element)) {
                    continue;
                }
                Element element = (Element) node;
                // Compared below with equalsIgnoreCase, so "Name" and "NAME" would match the same
                // decoded tag. An element whose tag matches none of the five is ignored.
                String tagName = element.getTagName();

                // Each matching branch ends with continue, so one element fills at most one slot.
                // If a tag appears twice, the later element overwrites the earlier result, and the
                // last one wins.
                if (decodeString(33160710 - (char) -30605, -33160710 - -(char) -8893, (int) id)
                        .equalsIgnoreCase(tagName)) {
                    // The pack order, short, char, Element then int, is the same as
                    // readElementText's parameter order. Casting the high part to short can make
                    // it negative, but shifting left by 48 when it is rebuilt drops that sign
                    // extension.
                    Object[] args = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMiddle, element,
                            textKeyLow);
                    // The Method is looked up from a fixed constant and the id, then called with a
                    // null receiver. The call works only if the resolved method is static.
                    Method method = ArgPacker.resolveMethod(5576734623777480489L, id);
                    try {
                        key = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        // Removes the reflection wrapper so the caller sees the helper's own
                        // exception. The outer catch then passes that exception on unchanged.
                        throw e.getTargetException();
                    }
                    continue;
                }

                if (decodeString(33160710 - (char) -30604, 33160710 - (char) -19070, (int) id)
                        .equalsIgnoreCase(tagName)) {
                    Object[] args = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMiddle, element,
                            textKeyLow);
                    // Uses the same constant as the other text branches, so all four text tags go
                    // through one resolved helper. Only the variable that receives the result
                    // differs.
                    Method method = ArgPacker.resolveMethod(5576734623777480489L, id);
                    try {
                        title = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    continue;
                }

                // The third text tag works like the two before it. Its decoded name comes from the
                // slot that this first argument, XORed with the id, selects.
                if (decodeString(33160710 - (char) -30615, 33160710 - (char) -2965, (int) id)
                        .equalsIgnoreCase(tagName)) {
                    Object[] args = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMiddle, element,
                            textKeyLow);
                    Method method = ArgPacker.resolveMethod(5576734623777480489L, id);
                    try {
                        name = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    continue;
                }

                if (decodeString(33160710 - (char) -30614, 33160710 - (char) -16966, (int) id)
                        .equalsIgnoreCase(tagName)) {
                    Object[] args = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMiddle, element,
                            textKeyLow);
                    Method method = ArgPacker.resolveMethod(5576734623777480489L, id);
                    try {
                        value = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    continue;
                }

                // The list tag needs no continue, because it is the last test in the loop body.
                if (decodeString(33160710 - (char) -30617, 33160710 - (char) -31723, (int) id)
                        .equalsIgnoreCase(tagName)) {
                    // Passes this element's child nodes rather than the element itself, together
                    // with the whole entriesKey. The shape, a long and a NodeList, matches
                    // parseEntries's parameters.
                    Object[] args = ArgPacker.packArgs(entriesKey, element.getChildNodes());
                    Method method = ArgPacker.resolveMethod(5576811798274168176L, id);
                    try {
                        // Replaces the list instead of adding to it, so a second list tag discards
                        // the entries taken from the first one.
                        entries = (List) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }

            // The checks run in the order key, title, name, value, so only the first missing one
            // is reported, with a message decoded from the table. A helper that returned null, for
            // example for an element with no text, counts as missing.
            if (key == null) {
                throw new Exception(decodeString(33160710 - (char) -30616, 33160710 - (char) -4780, (int) id));
            }
            if (title == null) {
                throw new Exception(decodeString(33160710 - (char) -30611, 33160710 - (char) -21731, (int) id));
            }
            if (name == null) {
                throw new Exception(decodeString(33160710 - (char) -30610, 33160710 - (char) -15655, (int) id));
            }
            if (value == null) {
                throw new Exception(decodeString(33160710 - (char) -30613, -33160710 - -(char) -32742, (int) id));
            }
            // entries is not checked, so an object with an empty entry list is valid.
            return new XmlSettings(key, title, name, value, entries);
        } catch (Throwable thrown) {
            // Also catches the Exceptions thrown just above and rethrows the same objects. Writing
            // it as a throw statement lets the compiler see that this path ends here, because
            // rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the trimmed value of the element's first child node, or null when there is none. For
     * example, <x>  abc  </x> gives "abc" and <x/> gives null. <x><y/></x> also gives null,
     * because under DOM an element node's value is null. Only the first child is read, so text
     * that follows a nested element is not seen.
     */
    private static String readElementText(short keyHigh, char keyMiddle, Element element, int keyLow) {
        // Puts back together the three parts that parse split off. (long) keyMiddle << 48 >>> 16
        // places the middle part at bits 32–47, and << 32 >>> 32 clears the sign bits that
        // widening an int to long adds.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        Node firstChild = element.getFirstChild();
        String text = firstChild == null ? null : firstChild.getNodeValue();
        return text != null ? text.trim() : null;
    }

    /**
     * The field is chosen by resolveField from a fixed constant and the id, then read from this
     * object. Any failure in finding or reading it, including a failed String cast, is rethrown
     * unchanged.
     */
    public String getName(long id) {
        try {
            Field field = ArgPacker.resolveField(7868364933712399534L, id);
            return (String) field.get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Works like the getter above but with its own constant. The cast to String fails if the
     * resolved field holds some other type.
     */
    public String getTitle(long id) {
        try {
            Field field = ArgPacker.resolveField(5021300798215947655L, id);
            return (String) field.get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resolves its field from its own constant and the caller's id. Reflection errors come out as
     * the original throwable, without a wrapper.
     */
    public String getKey(long id) {
        try {
            Field field = ArgPacker.resolveField(5551801942393310673L, id);
            return (String) field.get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses a negative constant but follows the same resolve-then-read steps as the other getters.
     */
    public String getValue(long id) {
        try {
            Field field = ArgPacker.resolveField(-7265248902718413307L, id);
            return (String) field.get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns whatever the resolved field holds, cast to a raw List. If that is the entries field,
     * it is the read-only view made in the constructor.
     */
    public List getEntries(long id) {
        try {
            Field field = ArgPacker.resolveField(707366910963421796L, id);
            return (List) field.get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the string for the slot picked from key and info, decoding it from encodedStrings
     * the first time and reading it from decodedCache after that. salt plays no part in picking
     * the slot; it only feeds the decoding keys.
     */
    private static String decodeString(int key, int salt, int info) {
        // The slot is the low 16 bits of key ^ info ^ 0x3d9c. It must be in 0 to 14, or the array
        // access throws ArrayIndexOutOfBoundsException. The same key and info always give the same
        // slot.
        int index = (key ^ info ^ 0x3d9c) & 0xFFFF;
        // The cache is keyed only by slot. A later call that reaches the same slot with a
        // different salt gets back the string decoded the first time.
        if (decodedCache[index] == null) {
            char[] data = encodedStrings[index].toCharArray();
            int seed = 0;
            // The low byte of the first encoded char selects the seed from a 256-way table.
            // Masking with 0xFF folds larger chars into that range, and byte value 255 falls
            // through to the default.
            switch (data[0] & 0xFF) {
                case 0: {
                    seed = 0xAE;
                    break;
                }
                case 1: {
                    seed = 0xBC;
                    break;
                }
                case 2: {
                    seed = 0x54;
                    break;
                }
                case 3: {
                    seed = 0x68;
                    break;
                }
                case 4: {
                    seed = 0x9A;
                    break;
                }
                case 5: {
                    seed = 0xE0;
                    break;
                }
                case 6: {
                    seed = 0xA8;
                    break;
                }
                case 7: {
                    seed = 0x15;
                    break;
                }
                case 8: {
                    seed = 0x89;
                    break;
                }
                case 9: {
                    seed = 0x03;
                    break;
                }
                case 10: {
                    seed = 0x91;
                    break;
                }
                case 11: {
                    seed = 0xFD;
                    break;
                }
                case 12: {
                    seed = 0xC9;
                    break;
                }
                case 13: {
                    seed = 0xA4;
                    break;
                }
                case 14: {
                    seed = 0x5F;
                    break;
                }
                case 15: {
                    seed = 0x47;
                    break;
                }
                case 16: {
                    seed = 0xCD;
                    break;
                }
                case 17: {
                    seed = 0xF3;
                    break;
                }
                case 18: {
                    seed = 0x2C;
                    break;
                }
                case 19: {
                    seed = 0xA0;
                    break;
                }
                case 20: {
                    seed = 0x3C;
                    break;
                }
                case 21: {
                    seed = 0x52;
                    break;
                }
                case 22: {
                    seed = 0x4D;
                    break;
                }
                case 23: {
                    seed = 0xF4;
                    break;
                }
                case 24: {
                    seed = 0xB8;
                    break;
                }
                case 25: {
                    seed = 0xDA;
                    break;
                }
                case 26: {
                    seed = 0x48;
                    break;
                }
                case 27: {
                    seed = 0x90;
                    break;
                }
                case 28: {
                    seed = 0x98;
                    break;
                }
                case 29: {
                    seed = 0xCE;
                    break;
                }
                case 30: {
                    seed = 0x13;
                    break;
                }
                case 31: {
                    seed = 0x38;
                    break;
                }
                case 32: {
                    seed = 0x9E;
                    break;
                }
                case 33: {
                    seed = 0xC6;
                    break;
                }
                case 34: {
                    seed = 0xCF;
                    break;
                }
                case 35: {
                    seed = 0x88;
                    break;
                }
                case 36: {
                    seed = 0xFB;
                    break;
                }
                case 37: {
                    seed = 0xD7;
                    break;
                }
                case 38: {
                    seed = 0x4F;
                    break;
                }
                case 39: {
                    seed = 0x1E;
                    break;
                }
                case 40: {
                    seed = 0x4C;
                    break;
                }
                case 41: {
                    seed = 0xE7;
                    break;
                }
                case 42: {
                    seed = 0x39;
                    break;
                }
                case 43: {
                    seed = 0x40;
                    break;
                }
                case 44: {
                    seed = 0x0A;
                    break;
                }
                case 45: {
                    seed = 0x3E;
                    break;
                }
                case 46: {
                    seed = 0x57;
                    break;
                }
                case 47: {
                    seed = 0x9D;
                    break;
                }
                case 48: {
                    seed = 0x27;
                    break;
                }
                case 49: {
                    seed = 0xC1;
                    break;
                }
                case 50: {
                    seed = 0x83;
                    break;
                }
                case 51: {
                    seed = 0xEE;
                    break;
                }
                case 52: {
                    seed = 0x59;
                    break;
                }
                case 53: {
                    seed = 0x37;
                    break;
                }
                case 54: {
                    seed = 0x2F;
                    break;
                }
                case 55: {
                    seed = 0xDF;
                    break;
                }
                case 56: {
                    seed = 0x2D;
                    break;
                }
                case 57: {
                    seed = 0x1A;
                    break;
                }
                case 58: {
                    seed = 0x70;
                    break;
                }
                case 59: {
                    seed = 0x9F;
                    break;
                }
                case 60: {
                    seed = 0xF5;
                    break;
                }
                case 61: {
                    seed = 0x64;
                    break;
                }
                case 62: {
                    seed = 0x11;
                    break;
                }
                case 63: {
                    seed = 0x7E;
                    break;
                }
                case 64: {
                    seed = 0x92;
                    break;
                }
                case 65: {
                    seed = 0x74;
                    break;
                }
                case 66: {
                    seed = 0x31;
                    break;
                }
                case 67: {
                    seed = 0x36;
                    break;
                }
                case 68: {
                    seed = 0x79;
                    break;
                }
                case 69: {
                    seed = 0x44;
                    break;
                }
                case 70: {
                    seed = 0xAA;
                    break;
                }
                case 71: {
                    seed = 0xEC;
                    break;
                }
                case 72: {
                    seed = 0x5B;
                    break;
                }
                case 73: {
                    seed = 0x6B;
                    break;
                }
                case 74: {
                    seed = 0x35;
                    break;
                }
                case 75: {
                    seed = 0x62;
                    break;
                }
                case 76: {
                    seed = 0x8F;
                    break;
                }
                case 77: {
                    seed = 0x20;
                    break;
                }
                case 78: {
                    seed = 0xD6;
                    break;
                }
                case 79: {
                    seed = 0x55;
                    break;
                }
                case 80: {
                    seed = 0xB3;
                    break;
                }
                case 81: {
                    seed = 0x63;
                    break;
                }
                case 82: {
                    seed = 0x67;
                    break;
                }
                case 83: {
                    seed = 0x14;
                    break;
                }
                case 84: {
                    seed = 0x81;
                    break;
                }
                case 85: {
                    seed = 0x85;
                    break;
                }
                case 86: {
                    seed = 0x17;
                    break;
                }
                case 87: {
                    seed = 0x23;
                    break;
                }
                case 88: {
                    seed = 0x71;
                    break;
                }
                case 89: {
                    seed = 0xF9;
                    break;
                }
                case 90: {
                    seed = 0xEA;
                    break;
                }
                case 91: {
                    seed = 0xD5;
                    break;
                }
                case 92: {
                    seed = 0x6A;
                    break;
                }
                case 93: {
                    seed = 0x7F;
                    break;
                }
                case 94: {
                    seed = 0xFF;
                    break;
                }
                case 95: {
                    seed = 0x0B;
                    break;
                }
                case 96: {
                    seed = 0xC8;
                    break;
                }
                case 97: {
                    seed = 0x50;
                    break;
                }
                case 98: {
                    seed = 0xAC;
                    break;
                }
                case 99: {
                    seed = 0x02;
                    break;
                }
                case 100: {
                    seed = 0x2E;
                    break;
                }
                case 101: {
                    seed = 0x6F;
                    break;
                }
                case 102: {
                    seed = 0xFC;
                    break;
                }
                case 103: {
                    seed = 0x5A;
                    break;
                }
                case 104: {
                    seed = 0x01;
                    break;
                }
                case 105: {
                    seed = 0x4B;
                    break;
                }
                case 106: {
                    seed = 0xF1;
                    break;
                }
                case 107: {
                    seed = 0xDD;
                    break;
                }
                case 108: {
                    seed = 0x25;
                    break;
                }
                case 109: {
                    seed = 0xA5;
                    break;
                }
                case 110: {
                    seed = 0xB5;
                    break;
                }
                case 111: {
                    seed = 0xE3;
                    break;
                }
                case 112: {
                    seed = 0x08;
                    break;
                }
                case 113: {
                    seed = 0x32;
                    break;
                }
                case 114: {
                    seed = 0xAF;
                    break;
                }
                case 115: {
                    seed = 0x8B;
                    break;
                }
                case 116: {
                    seed = 0x06;
                    break;
                }
                case 117: {
                    seed = 0x61;
                    break;
                }
                case 118: {
                    seed = 0x04;
                    break;
                }
                case 119: {
                    seed = 0xDB;
                    break;
                }
                case 120: {
                    seed = 0xA9;
                    break;
                }
                case 121: {
                    seed = 0x07;
                    break;
                }
                case 122: {
                    seed = 0xBE;
                    break;
                }
                case 123: {
                    seed = 0xA7;
                    break;
                }
                case 124: {
                    seed = 0x5C;
                    break;
                }
                case 125: {
                    seed = 0x29;
                    break;
                }
                case 126: {
                    seed = 0x00;
                    break;
                }
                case 127: {
                    seed = 0x56;
                    break;
                }
                case 128: {
                    seed = 0xB1;
                    break;
                }
                case 129: {
                    seed = 0x80;
                    break;
                }
                case 130: {
                    seed = 0x18;
                    break;
                }
                case 131: {
                    seed = 0x6C;
                    break;
                }
                case 132: {
                    seed = 0x69;
                    break;
                }
                case 133: {
                    seed = 0x0C;
                    break;
                }
                case 134: {
                    seed = 0x1C;
                    break;
                }
                case 135: {
                    seed = 0x4E;
                    break;
                }
                case 136: {
                    seed = 0xC7;
                    break;
                }
                case 137: {
                    seed = 0xD1;
                    break;
                }
                case 138: {
                    seed = 0x73;
                    break;
                }
                case 139: {
                    seed = 0x76;
                    break;
                }
                case 140: {
                    seed = 0x58;
                    break;
                }
                case 141: {
                    seed = 0xAB;
                    break;
                }
                case 142: {
                    seed = 0xBF;
                    break;
                }
                case 143: {
                    seed = 0x75;
                    break;
                }
                case 144: {
                    seed = 0x6E;
                    break;
                }
                case 145: {
                    seed = 0x5E;
                    break;
                }
                case 146: {
                    seed = 0xB9;
                    break;
                }
                case 147: {
                    seed = 0x28;
                    break;
                }
                case 148: {
                    seed = 0xED;
                    break;
                }
                case 149: {
                    seed = 0x7D;
                    break;
                }
                case 150: {
                    seed = 0x49;
                    break;
                }
                case 151: {
                    seed = 0x16;
                    break;
                }
                case 152: {
                    seed = 0xC2;
                    break;
                }
                case 153: {
                    seed = 0x10;
                    break;
                }
                case 154: {
                    seed = 0x93;
                    break;
                }
                case 155: {
                    seed = 0xDC;
                    break;
                }
                case 156: {
                    seed = 0xF8;
                    break;
                }
                case 157: {
                    seed = 0x24;
                    break;
                }
                case 158: {
                    seed = 0xCC;
                    break;
                }
                case 159: {
                    seed = 0x42;
                    break;
                }
                case 160: {
                    seed = 0x0F;
                    break;
                }
                case 161: {
                    seed = 0x22;
                    break;
                }
                case 162: {
                    seed = 0xC0;
                    break;
                }
                case 163: {
                    seed = 0x99;
                    break;
                }
                case 164: {
                    seed = 0xF6;
                    break;
                }
                case 165: {
                    seed = 0x53;
                    break;
                }
                case 166: {
                    seed = 0x87;
                    break;
                }
                case 167: {
                    seed = 0xD3;
                    break;
                }
                case 168: {
                    seed = 0xCB;
                    break;
                }
                case 169: {
                    seed = 0xB7;
                    break;
                }
                case 170: {
                    seed = 0x3B;
                    break;
                }
                case 171: {
                    seed = 0xC3;
                    break;
                }
                case 172: {
                    seed = 0x8C;
                    break;
                }
                case 173: {
                    seed = 0xF2;
                    break;
                }
                case 174: {
                    seed = 0xEF;
                    break;
                }
                case 175: {
                    seed = 0xB0;
                    break;
                }
                case 176: {
                    seed = 0x0E;
                    break;
                }
                case 177: {
                    seed = 0x78;
                    break;
                }
                case 178: {
                    seed = 0xD2;
                    break;
                }
                case 179: {
                    seed = 0xFE;
                    break;
                }
                case 180: {
                    seed = 0x9B;
                    break;
                }
                case 181: {
                    seed = 0x7C;
                    break;
                }
                case 182: {
                    seed = 0x84;
                    break;
                }
                case 183: {
                    seed = 0x65;
                    break;
                }
                case 184: {
                    seed = 0x9C;
                    break;
                }
                case 185: {
                    seed = 0xE4;
                    break;
                }
                case 186: {
                    seed = 0x97;
                    break;
                }
                case 187: {
                    seed = 0xD4;
                    break;
                }
                case 188: {
                    seed = 0xA6;
                    break;
                }
                case 189: {
                    seed = 0x95;
                    break;
                }
                case 190: {
                    seed = 0xD8;
                    break;
                }
                case 191: {
                    seed = 0xA3;
                    break;
                }
                case 192: {
                    seed = 0xDE;
                    break;
                }
                case 193: {
                    seed = 0x0D;
                    break;
                }
                case 194: {
                    seed = 0x86;
                    break;
                }
                case 195: {
                    seed = 0x51;
                    break;
                }
                case 196: {
                    seed = 0x82;
                    break;
                }
                case 197: {
                    seed = 0xE9;
                    break;
                }
                case 198: {
                    seed = 0xC4;
                    break;
                }
                case 199: {
                    seed = 0xB6;
                    break;
                }
                case 200: {
                    seed = 0x34;
                    break;
                }
                case 201: {
                    seed = 0xE5;
                    break;
                }
                case 202: {
                    seed = 0x94;
                    break;
                }
                case 203: {
                    seed = 0x19;
                    break;
                }
                case 204: {
                    seed = 0x8D;
                    break;
                }
                case 205: {
                    seed = 0x60;
                    break;
                }
                case 206: {
                    seed = 0xEB;
                    break;
                }
                case 207: {
                    seed = 0x4A;
                    break;
                }
                case 208: {
                    seed = 0x05;
                    break;
                }
                case 209: {
                    seed = 0x1B;
                    break;
                }
                case 210: {
                    seed = 0x66;
                    break;
                }
                case 211: {
                    seed = 0x26;
                    break;
                }
                case 212: {
                    seed = 0xE2;
                    break;
                }
                case 213: {
                    seed = 0xFA;
                    break;
                }
                case 214: {
                    seed = 0x21;
                    break;
                }
                case 215: {
                    seed = 0xCA;
                    break;
                }
                case 216: {
                    seed = 0xD0;
                    break;
                }
                case 217: {
                    seed = 0xBB;
                    break;
                }
                case 218: {
                    seed = 0xF0;
                    break;
                }
                case 219: {
                    seed = 0x3A;
                    break;
                }
                case 220: {
                    seed = 0x1F;
                    break;
                }
                case 221: {
                    seed = 0xE8;
                    break;
                }
                case 222: {
                    seed = 0x77;
                    break;
                }
                case 223: {
                    seed = 0xAD;
                    break;
                }
                case 224: {
                    seed = 0x3D;
                    break;
                }
                case 225: {
                    seed = 0x41;
                    break;
                }
                case 226: {
                    seed = 0x8E;
                    break;
                }
                case 227: {
                    seed = 0x43;
                    break;
                }
                case 228: {
                    seed = 0x46;
                    break;
                }
                case 229: {
                    seed = 0x30;
                    break;
                }
                case 230: {
                    seed = 0x7B;
                    break;
                }
                case 231: {
                    seed = 0x33;
                    break;
                }
                case 232: {
                    seed = 0xBD;
                    break;
                }
                case 233: {
                    seed = 0x8A;
                    break;
                }
                case 234: {
                    seed = 0xA2;
                    break;
                }
                case 235: {
                    seed = 0x3F;
                    break;
                }
                case 236: {
                    seed = 0xBA;
                    break;
                }
                case 237: {
                    seed = 0x96;
                    break;
                }
                case 238: {
                    seed = 0xF7;
                    break;
                }
                case 239: {
                    seed = 0xC5;
                    break;
                }
                case 240: {
                    seed = 0xE6;
                    break;
                }
                case 241: {
                    seed = 0x1D;
                    break;
                }
                case 242: {
                    seed = 0x45;
                    break;
                }
                case 243: {
                    seed = 0xD9;
                    break;
                }
                case 244: {
                    seed = 0xB4;
                    break;
                }
                case 245: {
                    seed = 0x7A;
                    break;
                }
                case 246: {
                    seed = 0x2B;
                    break;
                }
                case 247: {
                    seed = 0x09;
                    break;
                }
                case 248: {
                    seed = 0xB2;
                    break;
                }
                case 249: {
                    seed = 0x2A;
                    break;
                }
                case 250: {
                    seed = 0x12;
                    break;
                }
                case 251: {
                    seed = 0xE1;
                    break;
                }
                case 252: {
                    seed = 0x72;
                    break;
                }
                case 253: {
                    seed = 0x6D;
                    break;
                }
                case 254: {
                    seed = 0x5D;
                    break;
                }
                default: {
                    seed = 0xA1;
                    break;
                }
            }

            int seedA = seed;
            // Only the low 16 bits of info ^ salt are used. For example, if info ^ salt is 0x1234
            // and the seed is 0x54, keyA = 0x34 - 0x54 = -32, which becomes 224, and keyB = 0x12 -
            // 0x54 = -66, which becomes 190.
            int keyA = ((info ^ salt) & 0xFF) - seedA;
            if (keyA < 0) {
                keyA += 256;
            }
            int keyB = (((info ^ salt) & 0xFFFF) >>> 8) - seedA;
            if (keyB < 0) {
                keyB += 256;
            }

            // Even positions use keyA and odd positions use keyB, starting with position 0. After
            // each char, its key is rotated left by 5 within 8 bits and mixed with the char just
            // produced, so decoding must run from the start in order. For example, keyA 224 (0xE0)
            // rotates to 0x1C.
            for (int i = 0; i < data.length; ++i) {
                if (i % 2 == 0) {
                    data[i] ^= keyA;
                    // The key is at most 255, so the XOR changes only a char's low 8 bits. The
                    // mask keeps the rolling key to one byte even when a char is above 255.
                    keyA = (keyA << 5 | keyA >>> 3) ^ data[i];
                    keyA &= 0xFF;
                } else {
                    data[i] ^= keyB;
                    keyB = (keyB << 5 | keyB >>> 3) ^ data[i];
                    keyB &= 0xFF;
                }
            }
            // Stored interned, so every call that reaches this slot gets back the same instance.
            decodedCache[index] = new String(data).intern();
        }
        return decodedCache[index];
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original object is thrown as it is,
        // checked or not, without a wrapper. The RuntimeException return type lets callers write
        // throw rethrow(x) even though this never returns.
        throw (T) thrown;
    }
}
