/*
 * Keeps a registry that maps client identifiers to FeedbackTask entries and answers lookups
 * against it: labels, child collections, attach checks and helper objects. The constructor fills
 * the store from a task collection held by the FeatureFlags owner, and each later call looks the
 * entry up there before acting. Nearly every member and method call goes through ArgPacker, which
 * resolves a reflective Field or Method from a numeric id plus a 64-bit key. That key is either
 * passed in whole or split into short/char/int parts, and callee keys are made by XOR-ing it with
 * fixed constants. Reflective failures are unwrapped to their cause and rethrown unchecked through
 * sneakyThrow.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.DetailedMessage;
import com.intellij.ide.licensing.ExperimentListener;
import com.intellij.ide.licensing.BaseClientHelper;
import com.intellij.ide.consent.ActionNode;
import com.intellij.ide.consent.SessionLock;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractNodeStore with the shared owner and cause, and serves the SessionLock
 * operations; each public method re-derives its callee keys from the key it receives, so the same
 * numeric inputs must reach it from callers.
 */
final class TreeNodeRegistry extends AbstractNodeStore implements SessionLock {
  /**
   * Client identifier given at construction; assigned once and never changed here.
   */
  private final ClientId2 key;
  /**
   * Settings descriptor given at construction; a null value is rejected through fail(0) before any
   * field is assigned.
   */
  private final @NotNull ActionNode descriptor;
  private final DetailedMessage description;
  /**
   * Map from client identifier to task, built empty per instance; HashMap gives no ordering and no
   * synchronisation of its own.
   */
  private final Map<ClientId2, FeedbackTask> entries = new HashMap<>();
  /**
   * The FeatureFlags object this registry was created for; the constructor reads its task
   * collection and updateState works against a FeatureFlags-typed field.
   */
  final FeatureFlags owner;
  /**
   * Table of encoded strings built once by the static initialiser; decryptString picks an entry
   * from it by slot number.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache, the same size as the encoded table, holding each string after its first
   * decoding so later calls return the interned result straight away.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table from length-prefixed chunks in two blocks.
  static {
    // Holds up to eight entries; each chunk read below adds one more.
    String[] strings = new String[8];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk; after each chunk the next length is read from the character that
    // follows it.
    char chunkLength = '>';
    int position = -1;
    // Seed mixed into every character's XOR mask for the first block; the second block switches to
    // a different seed.
    int seed = 116;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Masks cycle with a period of seven across a chunk, so character 0 uses 95, character 7
        // uses 95 again, and so on.
        switch (index % 7) {
          case 0:
            mask = 95;
            break;
          case 1:
            mask = 21;
            break;
          case 2:
            mask = 38;
            break;
          case 3:
            mask = 76;
            break;
          case 4:
            mask = 66;
            break;
          case 5:
            mask = 20;
            break;
          default:
            mask = 26;
            break;
        }
        // Each character is XOR-ed with seed ^ mask; with seed 116 and mask 95 the combined value
        // is 43, so a character c becomes c ^ 43.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded chunks share a single String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if data remains, the character there gives the next chunk length and
      // the loop reads again.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The loop ends only after the second block has been consumed; the first time through, the
      // state is reset for that block.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u001a';
      position = -1;
      seed = 88;
      lastBlock = true;
    }
    // Publishes the built table; decodedStrings stays empty until decryptString fills slots on
    // demand.
    encodedStrings = strings;
    decodedStrings = new String[8];
  }

   TreeNodeRegistry(FeatureFlags owner,
                    @NotNull ClientId2 key,
                    ActionNode descriptor,
                    @NlsContexts.DetailedDescription DetailedMessage description,
                             String cause,
                             long seed) {
      // The superclass receives the owner and cause before any field of this class is set.
      super(owner, cause);
     this.owner = owner;
     // Derives this instance's split key from the caller's seed; the three parts are passed to
     // each task's origin lookup in the loop below.
     long keyBits = seed ^ 0x45670aa20e9fL;
     // The top 16 bits, e.g. 0x0001000200000003 gives 1; the next line yields 2 (bits 32–47) and
     // the following one 3 (the low 32 bits).
     int keyHigh = (int) (keyBits >>> 48);
     int keyMiddle = (int) (keyBits << 16 >>> 48);
     int keyLow = (int) (keyBits << 32 >>> 32);
     // When the suspended flag is set, the do-while below runs once, so only the first task is
     // registered.
     boolean suspended = FeatureFlags.isSuspended();
     if (descriptor == null) {
       fail(0);
     }
     try {
       this.key = key;
       this.descriptor = descriptor;
       this.description = description;
       // Reads the task collection from the owner, not from this object, so the registry reflects
       // the owner's tasks as they are at construction time.
       Object tasks = ArgPacker.resolveField(7824812591052549456L, seed).get(owner);
       Object[] iteratorArgs = ArgPacker.noArgs();
       Method iteratorMethod = ArgPacker.resolveMethod(7807265576994357223L, seed);
       Iterator iterator;
       try {
         // An InvocationTargetException is unwrapped so the exception actually raised by the
         // collection surfaces, not the reflection wrapper.
         iterator = (Iterator) iteratorMethod.invoke(tasks, iteratorArgs);
       } catch (InvocationTargetException e) {
         throw e.getTargetException();
       }
       do {
         Object[] hasNextArgs = ArgPacker.noArgs();
         Method hasNextMethod = ArgPacker.resolveMethod(7807999092679763718L, seed);
         boolean hasNext;
         try {
           hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
         } catch (InvocationTargetException e) {
           throw e.getTargetException();
         }
         if (!hasNext) {
           // Construction ends normally once the iterator is exhausted; an empty collection leaves
           // the store empty.
           return;
         }
         Object[] nextArgs = ArgPacker.noArgs();
         Method nextMethod = ArgPacker.resolveMethod(7807116472911591464L, seed);
         Object next;
         try {
           next = nextMethod.invoke(iterator, nextArgs);
         } catch (InvocationTargetException e) {
           throw e.getTargetException();
         }
         FeedbackTask task = (FeedbackTask) next;
         // Store on this instance that receives the entries; it is fetched again on each pass.
         Object store = ArgPacker.resolveField(7844662491877230949L, seed).get(this);
         // The three key parts are passed with narrowing casts to short and char, matching the
         // split made above.
         Object[] originArgs = ArgPacker.packArgs((short) keyHigh, (char) keyMiddle, keyLow);
         Method originMethod = ArgPacker.resolveMethod(7825806414404679787L, seed);
         Object origin;
         try {
           origin = originMethod.invoke(task, originArgs);
         } catch (InvocationTargetException e) {
           throw e.getTargetException();
         }
         // Entries are keyed by the origin value each task returns; if two tasks return the same
         // origin, the later put goes in last.
         Object[] putArgs = ArgPacker.packArgs(origin, task);
         Method putMethod = ArgPacker.resolveMethod(7807184682687874681L, seed);
         try {
           putMethod.invoke(store, putArgs);
         } catch (InvocationTargetException e) {
           throw e.getTargetException();
         }
       } while (!suspended);
     } catch (Throwable t) {
       // Any failure, checked or not, leaves the constructor unchecked, so the object is never
       // partly published to the caller.
       throw sneakyThrow(t);
     }
  }

  @Override
  public ClientId2 findNode(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // Rebuilds the 64-bit key from its parts: the short fills bits 48–63 (sign bits cleared by
      // the shift), the char fills bits 32–47 and the int is zero-extended into bits 0–31. E.g.
      // (1, 2, 3) gives 0x0001000200000003.
      long l = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Key for the fallback call made when no stored identifier is present.
      long fallbackKey = l ^ 0x4b854faa2895L;
      boolean enabled = FeatureFlags.isEnabled();
      // Reads the stored client identifier field directly.
      ClientId2 entry = (ClientId2) ArgPacker.resolveField(-1899864520696703176L, l).get(this);
      try {
        // With the enabled flag off, the stored value is returned as is, even when it is null.
        if (!enabled) {
          return entry;
        }
        if (entry != null) {
          return entry;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // Only reached when the flag is on and the field is null; the value then comes from a method
      // on this object called with the fallback key.
      Object[] args = ArgPacker.packArgs(fallbackKey);
      Method method = ArgPacker.resolveMethod(-1899781323723303908L, l);
      try {
        return (ClientId2) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @NotNull
  public ActionNode getSettings(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        // Reads the stored settings descriptor; the key parts are used only to resolve the field
        // and the method below.
        ActionNode current = (ActionNode) ArgPacker.resolveField(-1578871726142814970L, l).get(this);
        if (current == null) {
          // When the field is null, a static method is called with the integer 1, the same
          // argument shape that fail(int) takes.
          Object[] args = ArgPacker.packArgs(1);
          Method method = ArgPacker.resolveMethod(-1578573550045619584L, l);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return current;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public ClientId2 getRootNode(long l) {
    return null;
  }

  @Override
  public Collection collectEntries(long l) {
   try {
     // Resolves the entry store on this instance and asks it for its values.
     Object store = ArgPacker.resolveField(6649449591586585087L, l).get(this);
     Object[] valuesArgs = ArgPacker.noArgs();
     Method valuesMethod = ArgPacker.resolveMethod(6645183430436521389L, l);
     Object values;
     try {
       values = valuesMethod.invoke(store, valuesArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
     // The values are passed to a static method whose result is returned, so callers receive that
     // method's collection and not the store's view itself.
     Object[] copyArgs = ArgPacker.packArgs(values);
     Method copyMethod = ArgPacker.resolveMethod(6645267518486068307L, l);
     try {
       return (Collection) copyMethod.invoke(null, copyArgs);
     } catch (InvocationTargetException e) {
       throw e.getTargetException();
     }
   } catch (Throwable t) {
     throw sneakyThrow(t);
   }
  }

  @Override
  public BaseClientHelper createChild(short keyHigh, char keyMiddle, int keyLow, ClientId2 entry) {
    try {
      // Same reassembly of the key parts as in findNode; the four keys below are derived from it
      // for the calls that follow.
      long l = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long nodeKey = l ^ 0x2d17bd34bccL;
      long stateKey = l ^ 0x5e45dca93383L;
      long flagKey = l ^ 0x1521dbf3875eL;
      long resultKey = l ^ 0x511132885536L;
      // Looks the entry up in the store; with no task registered for it, the method returns null
      // without building a helper.
      Object store = ArgPacker.resolveField(-5524863603670346005L, l).get(this);
      Object[] args = ArgPacker.packArgs(entry);
      Method method = ArgPacker.resolveMethod(-5484440280712262147L, l);
      Object found;
      try {
        found = method.invoke(store, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackTask task = (FeedbackTask) found;
      try {
        if (task != null) {
          Object[] nodeArgs = ArgPacker.packArgs(nodeKey);
          Method nodeMethod = ArgPacker.resolveMethod(-5538687752719471817L, l);
          ExperimentListener node;
          try {
            // Retrieves the task's node, which becomes the helper's node argument.
            node = (ExperimentListener) nodeMethod.invoke(task, nodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stateArgs = ArgPacker.packArgs(stateKey);
          Method stateMethod = ArgPacker.resolveMethod(-5536451474849424452L, l);
          Object state;
          try {
            state = stateMethod.invoke(task, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] flagArgs = ArgPacker.packArgs(flagKey);
          Method flagMethod = ArgPacker.resolveMethod(-5536588533362047290L, l);
          boolean flag;
          try {
            // The flag comes from the task's state object, not from the task directly, so the
            // state is fetched first.
            flag = (Boolean) flagMethod.invoke(state, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The third argument is always true here; the flag read above is passed as the fourth,
          // and the key derived with its own constant as the last.
          return new BaseClientHelper(entry, node, true, flag, resultKey);
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isAttached(short keyHigh, char keyMiddle, int keyLow, ClientId2 entry) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Split key for the task's check call; its high part is used only when keyMiddle is
      // non-zero.
      long checkBits = l ^ 0x3f746e7a01a4L;
      int checkHigh = (int) (checkBits >>> 48);
      int checkMiddle = (int) (checkBits << 16 >>> 48);
      int checkLow = (int) (checkBits << 32 >>> 32);
      // The enabled flag is held as 0 or 1 because it may itself become the first key part passed
      // to the check.
      int enabled = FeatureFlags.isEnabled() ? 1 : 0;
      Object store = ArgPacker.resolveField(-3777737496502866390L, l).get(this);
      Object[] args = ArgPacker.packArgs(entry);
      Method method = ArgPacker.resolveMethod(-3809446534358616772L, l);
      Object found;
      try {
        found = method.invoke(store, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackTask task = (FeedbackTask) found;
      int first = enabled;
      // A non-zero middle part chooses the derived high part; a zero middle part passes the
      // enabled flag (0 or 1) as the first argument instead.
      if (keyMiddle > '\0') {
        // With the flag on and no task registered, the entry counts as not attached and no check
        // runs.
        if (enabled != 0 && task == null) {
          return false;
        }
        first = (short) checkHigh;
      }
      Object[] checkArgs = ArgPacker.packArgs((short) first, (char) checkMiddle, checkLow);
      Method checkMethod = ArgPacker.resolveMethod(-3752730069269513703L, l);
      boolean allowed;
      try {
        // The answer is the task's own check result, unboxed from the reflective call.
        allowed = (Boolean) checkMethod.invoke(task, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return allowed;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @NotNull
  public Collection getChildren(ClientId2 entry, long l) {
    try {
      // Key passed to the handler when asking it for its children.
      long childKey = l ^ 0x1753545a12eeL;
      boolean enabled = FeatureFlags.isEnabled();
      // Looks the entry up in the store; the result is treated as a SessionHandlerHolder here, not
      // as a FeedbackTask.
      Object store = ArgPacker.resolveField(7334004640337313919L, l).get(this);
      Object[] args = ArgPacker.packArgs(entry);
      Method method = ArgPacker.resolveMethod(7311445632549165929L, l);
      Object found;
      try {
        found = method.invoke(store, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionHandlerHolder handler = (SessionHandlerHolder) found;
      Object result = handler;
      Collection collection;
      // A non-negative key with the flag on and no handler yields the collection from a static
      // no-argument method.
      if (l >= 0L && enabled && result == null) {
        Object[] emptyArgs = ArgPacker.noArgs();
        Method emptyMethod = ArgPacker.resolveMethod(7329485057781734022L, l);
        try {
          collection = (List) emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Otherwise, for a non-negative key, the handler is asked for its children using the
        // derived key.
        if (l >= 0L) {
          Object[] childArgs = ArgPacker.packArgs(childKey);
          Method childMethod = ArgPacker.resolveMethod(7321441056949416085L, l);
          try {
            result = childMethod.invoke(result, childArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        collection = (Collection) result;
      }
      try {
        // A positive key with a null collection at this point triggers a static call with the
        // integer 2, the argument shape fail(int) takes.
        if (l > 0L && collection == null) {
          Object[] failArgs = ArgPacker.packArgs(2);
          Method failMethod = ArgPacker.resolveMethod(7332021615967573335L, l);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return collection;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public String getLabel(ClientId2 entry) {
    try {
      // Fixed key, so the label lookup resolves the same members on every call no matter who calls
      // it.
      long l = 75145085695185L;
      long labelKey = l ^ 0x3d2abbf935d2L;
      long textBits = l ^ 0x1426726b24f3L;
      int textHigh = (int) (textBits >>> 48);
      int textMiddle = (int) (textBits << 16 >>> 48);
      int textLow = (int) (textBits << 32 >>> 32);
      long fallbackKey = l ^ 0x1d28d4ceac6L;
      String title = null;
      boolean enabled = FeatureFlags.isEnabled();
      Object store = ArgPacker.resolveField(-5403511702078713670L, l).get(this);
      Object[] args = ArgPacker.packArgs(entry);
      Method method = ArgPacker.resolveMethod(-5354153303043388500L, l);
      Object found;
      try {
        found = method.invoke(store, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackTask task = (FeedbackTask) found;
      // A label is read when the flag is off or a task exists: first a label object from the task,
      // then its text using the split key parts.
      if (!enabled || task != null) {
        Object[] labelArgs = ArgPacker.packArgs(labelKey);
        Method labelMethod = ArgPacker.resolveMethod(-5369432216764310035L, l);
        Object label;
        try {
          label = labelMethod.invoke(task, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] textArgs = ArgPacker.packArgs((short) textHigh, (char) textMiddle, textLow);
        Method textMethod = ArgPacker.resolveMethod(-5369799033823934886L, l);
        try {
          title = (String) textMethod.invoke(label, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With the flag off, the title found above is returned even if it is null.
      if (!enabled) {
        return title;
      }
      if (title != null) {
        return title;
      }
      // With the flag on and no title, the text falls back to a method on the entry itself, called
      // with its own derived key.
      Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey);
      Method fallbackMethod = ArgPacker.resolveMethod(-5380266001726857018L, l);
      try {
        return (String) fallbackMethod.invoke(entry, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public BaseClientHelper createNode(long l, ClientId2 entry, ExperimentListener node) {
    try {
      // Derives one key for every step of the attach sequence; three of them are split into parts
      // because their callees take short, char and int arguments.
      long registerBits = l ^ 0x45814afcccf6L;
      int registerHigh = (int) (registerBits >>> 48);
      int registerMiddle = (int) (registerBits << 16 >>> 48);
      int registerLow = (int) (registerBits << 32 >>> 32);
      long acceptKey = l ^ 0x7fe6f74654d3L;
      long bindKey = l ^ 0x3010122c04a4L;
      long refreshKey = l ^ 0x7ae9155377a0L;
      long notifyBits = l ^ 0x550c0fac313aL;
      int notifyHigh = (int) (notifyBits >>> 48);
      int notifyMiddle = (int) (notifyBits << 16 >>> 48);
      int notifyLow = (int) (notifyBits << 32 >>> 32);
      long resultBits = l ^ 0x2c5f60314950L;
      int resultHigh = (int) (resultBits >>> 48);
      int resultMiddle = (int) (resultBits << 16 >>> 48);
      int resultLow = (int) (resultBits << 32 >>> 32);
      // Held as 0 or 1 because, for a negative key, it becomes the first key part of the final
      // call.
      int enabled = FeatureFlags.isEnabled() ? 1 : 0;
      Object store = ArgPacker.resolveField(-431341106961064005L, l).get(this);
      Object[] args = ArgPacker.packArgs(entry);
      Method method = ArgPacker.resolveMethod(-381830975375801171L, l);
      Object found;
      try {
        found = method.invoke(store, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackTask task = (FeedbackTask) found;
      // Default first key part for the final call; it changes only when a task exists and the key
      // is negative.
      int first = (short) resultHigh;
      if (task != null) {
        // A negative key with a task registered skips registration and passes the enabled flag as
        // the first key part.
        if (l < 0L) {
          first = enabled;
        } else if (enabled != 0) {
          try {
            Object collector = ArgPacker.resolveField(-431282877376695437L, l).get(this);
            // Registration takes the key parts interleaved with the task and the node, plus a
            // trailing null, in that exact order; its result tells whether the node was taken.
            Object[] registerArgs = ArgPacker.packArgs((short) registerHigh, (char) registerMiddle, task, node, registerLow, null);
            Method registerMethod = ArgPacker.resolveMethod(-397633513480897822L, l);
            AttachResult result;
            try {
              result = (AttachResult) registerMethod.invoke(collector, registerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] acceptArgs = ArgPacker.packArgs(acceptKey);
            Method acceptMethod = ArgPacker.resolveMethod(-406806054172075598L, l);
            boolean accepted;
            try {
              accepted = (Boolean) acceptMethod.invoke(result, acceptArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Only an accepted registration binds the node to the task, then refreshes and
            // notifies the collector, in that order; a rejected one changes nothing here.
            if (accepted) {
              Object[] bindArgs = ArgPacker.packArgs(node, true, bindKey);
              Method bindMethod = ArgPacker.resolveMethod(-426772499639698334L, l);
              try {
                bindMethod.invoke(task, bindArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The collector field is read again for each step instead of reusing the earlier
              // reference.
              Object refreshTarget = ArgPacker.resolveField(-431282877376695437L, l).get(this);
              Object[] refreshArgs = ArgPacker.packArgs(refreshKey, true, null);
              Method refreshMethod = ArgPacker.resolveMethod(-411478509378298085L, l);
              try {
                refreshMethod.invoke(refreshTarget, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object notifyTarget = ArgPacker.resolveField(-431282877376695437L, l).get(this);
              Object[] notifyArgs = ArgPacker.packArgs((short) notifyHigh, (char) notifyMiddle, notifyLow);
              Method notifyMethod = ArgPacker.resolveMethod(-398341958272007074L, l);
              try {
                notifyMethod.invoke(notifyTarget, notifyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
        }
      }
      // Whatever the path, the result comes from a method on this with (short, char, int,
      // ClientId2) arguments, the same shape as createChild.
      Object[] resultArgs = ArgPacker.packArgs((short) first, (char) resultMiddle, resultLow, entry);
      Method resultMethod = ArgPacker.resolveMethod(-430987666741869457L, l);
      try {
        return (BaseClientHelper) resultMethod.invoke(this, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void detachNode(long l, ClientId2 entry) {
    try {
      // Keys for each stage of the detach walk: listing children, preparing, opening, checking,
      // rejecting and finishing.
      long childrenKey = l ^ 0x1be846b04571L;
      long prepareKey = l ^ 0x2fa57be85a8bL;
      long openKey = l ^ 0x32316ce7f456L;
      long checkKey = l ^ 0x7189045e1e76L;
      long rejectKey = l ^ 0x1438d060dab5L;
      long doneBits = l ^ 0x4134dfcceb8fL;
      int doneHigh = (int) (doneBits >>> 48);
      int doneMiddle = (int) (doneBits << 16 >>> 48);
      int doneLow = (int) (doneBits << 32 >>> 32);
      boolean suspended = FeatureFlags.isSuspended();
      // Lists the children through a method on this taking (entry, key), the same shape as
      // getChildren.
      Object[] childrenArgs = ArgPacker.packArgs(entry, childrenKey);
      Method childrenMethod = ArgPacker.resolveMethod(2355689577453718973L, l);
      Collection children;
      try {
        children = (Collection) childrenMethod.invoke(this, childrenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] iteratorArgs = ArgPacker.noArgs();
        Method iteratorMethod = ArgPacker.resolveMethod(2322340205441978242L, l);
        Object iterator;
        try {
          iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean hasMore = false;
        boolean fetched;
        // first pass prepares every child, then the children are walked again
        firstPass:
        while (true) {
          Object[] hasNextArgs = ArgPacker.noArgs();
          Method hasNextMethod = ArgPacker.resolveMethod(2319572077805087597L, l);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Holds the next child; when the iterator is exhausted, restart is set so the inner loop
          // fetches a new iterator.
          Object current = null;
          boolean restart;
          if (hasNext) {
            Object[] nextArgs = ArgPacker.noArgs();
            Method nextMethod = ArgPacker.resolveMethod(2320233816599147587L, l);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            restart = false;
          } else {
            restart = true;
          }
          while (true) {
            hasMore = false;
            if (!restart) {
              ExperimentListener node = (ExperimentListener) current;
              // Prepares one child; any exception from prepare is caught and skips the rest of
              // this block, so one failing child does not stop the others.
              prepare:
              {
                try {
                  Object[] prepareArgs = ArgPacker.packArgs(prepareKey);
                  Method prepareMethod = ArgPacker.resolveMethod(2363408583386205655L, l);
                  try {
                    prepareMethod.invoke(node, prepareArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable ignored) {
                  break prepare;
                }
                // With the suspended flag set, the walk leaves the first pass after the first
                // child it prepares.
                hasMore = suspended;
                // A negative key also ends the first pass after one prepared child, with the
                // next-element state marked as already fetched.
                if (l < 0L) {
                  fetched = true;
                  break firstPass;
                }
                if (hasMore) {
                  fetched = false;
                  break firstPass;
                }
              }
              // When suspended, the inner loop goes on to fetch a new iterator over the children
              // instead of reading the next child.
              if (suspended) {
                restart = true;
                continue;
              }
              break;
            }
            // Once every child has been prepared, a new iterator over the same collection is taken
            // so the second pass sees the children again from the start.
            Object[] restartArgs = ArgPacker.noArgs();
            Method restartMethod = ArgPacker.resolveMethod(2322340205441978242L, l);
            try {
              current = (Iterator) restartMethod.invoke(children, restartArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (l <= 0L) {
              restart = false;
              continue;
            }
            // For a positive key, the new iterator drives the second pass, and fetched is cleared
            // so its first hasNext is queried.
            iterator = current;
            fetched = false;
            break firstPass;
          }
        }
        // Second pass: fetched says whether hasMore is already current; each step queries hasNext
        // when needed, then handles one child.
        while (true) {
          if (!fetched) {
            Object[] hasNextArgs = ArgPacker.noArgs();
            Method hasNextMethod = ArgPacker.resolveMethod(2319572077805087597L, l);
            try {
              hasMore = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            fetched = true;
            continue;
          }
          if (!hasMore) {
            break;
          }
          Object[] nextArgs = ArgPacker.noArgs();
          Method nextMethod = ArgPacker.resolveMethod(2320233816599147587L, l);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ExperimentListener node = (ExperimentListener) next;
          Object[] openArgs = ArgPacker.packArgs(openKey);
          Method openMethod = ArgPacker.resolveMethod(2371726817219876866L, l);
          try {
            // Each child is opened before its service is read, so the service reflects the opened
            // state.
            openMethod.invoke(node, openArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] serviceArgs = ArgPacker.noArgs();
          Method serviceMethod = ArgPacker.resolveMethod(2371547222292217980L, l);
          RemoteService service;
          try {
            service = (RemoteService) serviceMethod.invoke(node, serviceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With the suspended flag set, the method returns after opening the first child,
          // skipping the service check.
          if (suspended) {
            return;
          }
          Object state = service;
          if (l >= 0L) {
            // For a non-negative key, a child without a service is skipped and the walk moves on
            // to the next one.
            if (service == null) {
              fetched = false;
              continue;
            }
            Object[] checkArgs = ArgPacker.packArgs(checkKey);
            Method checkMethod = ArgPacker.resolveMethod(2314310588843465336L, l);
            try {
              state = checkMethod.invoke(service, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The service's check result decides whether the walk goes on; for a negative key the
          // service object itself is unboxed here.
          boolean accepted = (Boolean) state;
          // The first child refused by its service is reported through a method on this with (key,
          // entry, node), and the walk stops there.
          if (!accepted) {
            Object[] rejectArgs = ArgPacker.packArgs(rejectKey, entry, node);
            Method rejectMethod = ArgPacker.resolveMethod(2355756875836275532L, l);
            try {
              rejectMethod.invoke(this, rejectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            break;
          }
          fetched = false;
        }
      } catch (Throwable t) {
        // On any exception, the done call still runs with the split key before the exception is
        // rethrown, so it behaves like a finally step.
        Object doneTarget = ArgPacker.resolveField(2357303154504116678L, l).get(this);
        Object[] doneArgs = ArgPacker.packArgs((short) doneHigh, (char) doneMiddle, doneLow);
        Method doneMethod = ArgPacker.resolveMethod(2363785217500552939L, l);
        try {
          doneMethod.invoke(doneTarget, doneArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw t;
      }
      // Normal completion runs the same done call with the same split key.
      Object doneTarget = ArgPacker.resolveField(2357303154504116678L, l).get(this);
      Object[] doneArgs = ArgPacker.packArgs((short) doneHigh, (char) doneMiddle, doneLow);
      Method doneMethod = ArgPacker.resolveMethod(2363785217500552939L, l);
      try {
        doneMethod.invoke(doneTarget, doneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void scheduleStart(long l, boolean force) {
    try {
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The work is wrapped in a Runnable so updateState runs on the shared application executor
      // rather than on the caller's thread.
      Object[] args = ArgPacker.packArgs((Runnable) () -> updateState(force));
      // The submitting method is resolved by id and invoked on the executor, and scheduleStart
      // returns once it has been handed over.
      Method method = ArgPacker.resolveMethod(2643981862521084971L, l);
      try {
        method.invoke(appExecutorService, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateState(boolean force) {
    try {
      // Fixed key, so every run resolves the same members regardless of the caller.
      long l = 53272403565401L;
      long stateKey = l ^ 0x2488485126fcL;
      long resetKey = l ^ 0x252f6bdff4f5L;
      long forceKey = l ^ 0x6e972dd77080L;
      long filterKey = l ^ 0x41f274a15729L;
      long selectKey = l ^ 0x32a741c54bf2L;
      long failKey = l ^ 0x4a2f7b0e57fL;
      long finishKey = l ^ 0x22b92793ecd3L;
      boolean enabled = FeatureFlags.isEnabled();
      // The FeatureFlags-typed field is read first; its state is fetched and reset before anything
      // else, so each run starts from a fresh state.
      Object outer = ArgPacker.resolveField(-2699066191175822342L, l).get(this);
      Object[] stateArgs = ArgPacker.packArgs(stateKey);
      Method stateMethod = ArgPacker.resolveMethod(-2669493552701456163L, l);
      Object state;
      try {
        state = stateMethod.invoke(outer, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = ArgPacker.packArgs(resetKey);
      Method resetMethod = ArgPacker.resolveMethod(-2669400667449365668L, l);
      try {
        resetMethod.invoke(state, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With the flag on and force set, a single call on the flags object does the work and the
      // method returns at once, skipping the finish call below.
      if (enabled && force) {
        Object forceTarget = ArgPacker.resolveField(-2699066191175822342L, l).get(this);
        Object[] forceArgs = ArgPacker.packArgs(forceKey);
        Method forceMethod = ArgPacker.resolveMethod(-2726947065054807746L, l);
        try {
          forceMethod.invoke(forceTarget, forceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      try {
        // Without the flag, done simply equals force, so a non-forced run always reaches the fail
        // call.
        boolean done = force;
        if (enabled) {
          FeatureFlags flags = (FeatureFlags) ArgPacker.resolveField(-2699066191175822342L, l).get(this);
          Object source = ArgPacker.resolveField(-2699066191175822342L, l).get(this);
          // Asks the flags object for its services filtered by isUxComponent, with false as the
          // middle argument.
          Object[] filterArgs = ArgPacker.packArgs(filterKey, false,
                  (Predicate<RemoteService>) TreeNodeRegistry::isUxComponent);
          Method filterMethod = ArgPacker.resolveMethod(-2683273041361846382L, l);
          Object filtered;
          try {
            filtered = filterMethod.invoke(source, filterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] selectArgs = ArgPacker.packArgs(filtered, selectKey);
          Method selectMethod = ArgPacker.resolveMethod(-2668354243333266358L, l);
          Object selection;
          try {
            // The filtered result is then handed back to the flags object to select from.
            selection = selectMethod.invoke(flags, selectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] emptyArgs = ArgPacker.noArgs();
          Method emptyMethod = ArgPacker.resolveMethod(-2727126996129305149L, l);
          try {
            // done takes the boolean from a no-argument call on the selection.
            done = (Boolean) emptyMethod.invoke(selection, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When done is false, the flags object is told through its fail method with the derived
        // key.
        if (!done) {
          Object failTarget = ArgPacker.resolveField(-2699066191175822342L, l).get(this);
          Object[] failArgs = ArgPacker.packArgs(failKey);
          Method failMethod = ArgPacker.resolveMethod(-2669249267929984030L, l);
          try {
            failMethod.invoke(failTarget, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (Throwable t) {
        // On any exception, the finish call still runs with the finish key and another field of
        // this object before the exception is rethrown.
        Object finishTarget = ArgPacker.resolveField(-2699066191175822342L, l).get(this);
        Object[] finishArgs = ArgPacker.packArgs(finishKey,
                ArgPacker.resolveField(-2698715463528296644L, l).get(this));
        Method finishMethod = ArgPacker.resolveMethod(-2697147655175277032L, l);
        try {
          finishMethod.invoke(finishTarget, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw t;
      }
      // Normal completion makes the same finish call, so finishing happens on both paths except
      // the early forced return.
      FeatureFlags finishTarget = (FeatureFlags) ArgPacker.resolveField(-2699066191175822342L, l).get(this);
      Object[] finishArgs = ArgPacker.packArgs(finishKey,
              ArgPacker.resolveField(-2698715463528296644L, l).get(this));
      Method finishMethod = ArgPacker.resolveMethod(-2697147655175277032L, l);
      try {
        finishMethod.invoke(finishTarget, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isUxComponent(RemoteService service) {
    try {
      long l = 96680576956874L;
      long checkKey = l ^ 0x24a7bbaaabc3L;
      boolean enabled = FeatureFlags.isEnabled();
      // Matches only BuildInfo services before the flag is considered.
      boolean result = service instanceof BuildInfo;
      // With the flag off, the result is just the type test.
      if (!enabled) {
        return result;
      }
      // With the flag on, any non-BuildInfo service passes the filter; a BuildInfo one passes only
      // if its own check method returns true.
      if (!result) {
        return true;
      }
      BuildInfo info = (BuildInfo) service;
      Object[] args = ArgPacker.packArgs(checkKey);
      Method method = ArgPacker.resolveMethod(4061812122380224758L, l);
      try {
        result = (Boolean) method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void fail(int code) {
    try {
      long l = 109899085089353L;
      // The suspended flag changes both the size of the argument array and which strings fill it.
      boolean suspended = FeatureFlags.isSuspended();
      String format;
      // Codes 1 and 2 share one message format; every other code, including 0 from the
      // constructor, uses the other.
      switch (code) {

        case 1:
        case 2:
         format = decryptString(538042350 + (char) -32158, -538042350 - 12609, (int) l);
          break;

        default:
          format = decryptString(538042350 + (char) -32157, -538042350 - 10737, (int) l);
      }

      int size;
      // When not suspended, codes 1 and 2 get two format arguments and other codes get three.
      if (suspended) {
        size = code;
      } else {
        switch (code) {
          case 1:
          case 2:
           size = 2;
            break;

          default:
           size = 3;
        }
      }

      Object[] args = new Object[size];
      if (!suspended) {
        switch (code) {
          case 1:
          case 2:
            args[0] = decryptString(538042350 + (char) -32156, 538042350 + (char) -24954, (int) l);
            break;

          default:
           args[0] = decryptString(538042350 + (char) -32155, -538042350 - 9810, (int) l);
        }
      }

      // The second argument depends on the exact code; code 2 always takes the string that codes 1
      // and 0 switch to when suspended.
      switch (code) {
        case 1:
          args[1] = decryptString(538042350 + (char) -32154, -538042350 - 10215, (int) l);
          if (suspended) {
            args[1] = decryptString(538042350 + (char) -32151, -538042350 - 26004, (int) l);
          }
          break;

        case 2:
          args[1] = decryptString(538042350 + (char) -32151, -538042350 - 26004, (int) l);
          break;

        default:
          args[1] = decryptString(538042350 + (char) -32153, -538042350 - 20367, (int) l);
          if (suspended) {
            args[1] = decryptString(538042350 + (char) -32154, -538042350 - 10215, (int) l);
            args[1] = decryptString(538042350 + (char) -32151, -538042350 - 26004, (int) l);
          }
      }

      // Only codes other than 1 and 2 fill a third argument.
      switch (code) {

        case 1:
        case 2:
          break;

        default:
          args[2] = decryptString(538042350 + (char) -32152, 538042350 + 14764, (int) l);
      }

      // The message is built with String.format from the chosen format and arguments.
      String message = String.format(format, args);
      RuntimeException error;
      // Codes 1 and 2 raise IllegalStateException; all other codes raise IllegalArgumentException.
      switch (code) {
        case 1:
        case 2:
          error = new IllegalStateException(message);
          break;

        default:
          error = new IllegalArgumentException(message);
      }
      // Thrown inside the try, so the outer catch passes it on through sneakyThrow unchanged.
      throw error;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns its argument unchanged, so "throw passThrough(e)" rethrows the same
   * IllegalArgumentException object.
   */
  private static Throwable passThrough(Throwable thrown) {
    return thrown;
  }

  private static String decryptString(int id, int salt, int seed) {
    // The slot comes from id ^ seed ^ -6120, masked to 16 bits; it indexes both the encoded table
    // and the cache.
    int slot = (id ^ seed ^ -6120) & '\uffff';
    // Decoding happens only on a cache miss; the cached interned string is returned after that.
    if (decodedStrings[slot] == null) {
      int shift = 146;
      char[] chars = encodedStrings[slot].toCharArray();
       // The low byte of the first encoded character picks the shift from the table below; a value
       // with no case keeps the default 146.
       int first = chars[0] & 255;
      switch (first) {
        case 0:
          shift = 66;
          break;

        case 1:
          shift = 59;
          break;

        case 2:
          shift = 255;
          break;

        case 3:
          shift = 184;
          break;

        case 4:
          shift = 19;
          break;

        case 5:
          shift = 219;
          break;

        case 6:
          shift = 191;
          break;

        case 7:
          shift = 186;
          break;

        case 8:
          shift = 143;
          break;

        case 9:
          shift = 32;
          break;

        case 10:
          shift = 72;
          break;

        case 11:
          shift = 70;
          break;

        case 12:
          shift = 166;
          break;

        case 13:
          shift = 207;
          break;

        case 14:
          shift = 169;
          break;

        case 15:
          shift = 20;
          break;

        case 16:
          shift = 78;
          break;

        case 17:
          shift = 24;
          break;

        case 18:
          shift = 6;
          break;

        case 19:
          shift = 144;
          break;

        case 20:
          shift = 212;
          break;

        case 21:
          shift = 170;
          break;

        case 22:
          shift = 14;
          break;

        case 23:
          shift = 165;
          break;

        case 24:
          shift = 151;
          break;

        case 25:
          shift = 136;
          break;

        case 26:
          shift = 41;
          break;

        case 27:
          shift = 12;
          break;

        case 28:
          shift = 96;
          break;

        case 29:
          shift = 229;
          break;

        case 30:
          shift = 109;
          break;

        case 31:
          shift = 177;
          break;

        case 32:
          shift = 89;
          break;

        case 33:
          shift = 222;
          break;

        case 34:
          shift = 223;
          break;

        case 35:
          shift = 236;
          break;

        case 36:
          shift = 110;
          break;

        case 37:
          shift = 92;
          break;

        case 38:
          shift = 85;
          break;

        case 39:
          shift = 67;
          break;

        case 40:
          shift = 130;
          break;

        case 41:
          shift = 242;
          break;

        case 42:
          shift = 83;
          break;

        case 43:
          shift = 220;
          break;

        case 44:
          shift = 174;
          break;

        case 45:
          shift = 94;
          break;

        case 46:
          shift = 56;
          break;

        case 47:
          shift = 210;
          break;

        case 48:
          shift = 125;
          break;

        case 49:
          shift = 91;
          break;

        case 50:
          shift = 13;
          break;

        case 51:
          shift = 5;
          break;

        case 52:
          shift = 58;
          break;

        case 53:
          shift = 243;
          break;

        case 54:
          shift = 160;
          break;

        case 55:
          shift = 155;
          break;

        case 56:
          shift = 179;
          break;

        case 57:
          shift = 162;
          break;

        case 58:
          shift = 76;
          break;

        case 59:
          shift = 120;
          break;

        case 60:
          shift = 234;
          break;

        case 61:
          shift = 176;
          break;

        case 62:
          shift = 45;
          break;

        case 63:
          shift = 252;
          break;

        case 64:
          shift = 128;
          break;

        case 65:
          shift = 9;
          break;

        case 66:
          shift = 217;
          break;

        case 67:
          shift = 153;
          break;

        case 68:
          shift = 180;
          break;

        case 69:
          shift = 225;
          break;

        case 70:
          shift = 175;
          break;

        case 71:
          shift = 232;
          break;

        case 72:
          shift = 148;
          break;

        case 73:
          shift = 63;
          break;

        case 74:
          shift = 209;
          break;

        case 75:
          shift = 131;
          break;

        case 76:
          shift = 99;
          break;

        case 77:
          shift = 133;
          break;

        case 78:
          shift = 93;
          break;

        case 79:
          shift = 22;
          break;

        case 80:
          shift = 39;
          break;

        case 81:
          shift = 154;
          break;

        case 82:
          shift = 145;
          break;

        case 83:
          shift = 54;
          break;

        case 84:
          shift = 167;
          break;

        case 85:
          shift = 33;
          break;

        case 86:
          shift = 226;
          break;

        case 87:
          shift = 61;
          break;

        case 88:
          shift = 95;
          break;

        case 89:
          shift = 103;
          break;

        case 90:
          shift = 30;
          break;

        case 91:
          shift = 227;
          break;

        case 92:
          shift = 173;
          break;

        case 93:
          shift = 132;
          break;

        case 94:
          shift = 68;
          break;

        case 95:
          shift = 178;
          break;

        case 96:
          shift = 15;
          break;

        case 97:
          shift = 119;
          break;

        case 98:
          shift = 37;
          break;

        case 99:
          shift = 193;
          break;

        case 100:
          shift = 107;
          break;

        case 101:
          shift = 189;
          break;

        case 102:
          shift = 86;
          break;

        case 103:
          shift = 35;
          break;

        case 104:
          shift = 208;
          break;

        case 105:
          shift = 168;
          break;

        case 106:
          shift = 79;
          break;

        case 107:
          shift = 44;
          break;

        case 108:
          shift = 156;
          break;

        case 109:
          shift = 246;
          break;

        case 110:
          shift = 46;
          break;

        case 111:
          shift = 241;
          break;

        case 112:
          shift = 216;
          break;

        case 113:
          shift = 137;
          break;

        case 114:
          shift = 172;
          break;

        case 115:
          shift = 55;
          break;

        case 116:
          shift = 118;
          break;

        case 117:
          shift = 104;
          break;

        case 118:
          shift = 82;
          break;

        case 119:
          shift = 121;
          break;

        case 120:
          shift = 238;
          break;

        case 121:
          shift = 2;
          break;

        case 122:
          shift = 163;
          break;

        case 123:
          shift = 3;
          break;

        case 124:
          shift = 235;
          break;

        case 125:
          shift = 150;
          break;

        case 126:
          shift = 157;
          break;

        case 127:
          shift = 43;
          break;

        case 128:
          shift = 228;
          break;

        case 129:
          shift = 215;
          break;

        case 130:
          shift = 187;
          break;

        case 131:
          shift = 116;
          break;

        case 132:
          shift = 112;
          break;

        case 133:
          shift = 248;
          break;

        case 134:
          shift = 247;
          break;

        case 135:
          shift = 196;
          break;

        case 136:
          shift = 221;
          break;

        case 137:
          shift = 253;
          break;

        case 138:
          shift = 182;
          break;

        case 139:
          shift = 230;
          break;

        case 140:
          shift = 7;
          break;

        case 141:
          shift = 126;
          break;

        case 142:
          shift = 88;
          break;

        case 143:
          shift = 127;
          break;

        case 144:
          shift = 199;
          break;

        case 145:
          shift = 240;
          break;

        case 146:
          shift = 64;
          break;

        case 147:
          shift = 11;
          break;

        case 148:
          shift = 149;
          break;

        case 149:
          shift = 244;
          break;

        case 150:
          shift = 57;
          break;

        case 151:
          shift = 205;
          break;

        case 152:
          shift = 158;
          break;

        case 153:
          shift = 48;
          break;

        case 154:
          shift = 124;
          break;

        case 155:
          shift = 195;
          break;

        case 156:
          shift = 161;
          break;

        case 157:
          shift = 113;
          break;

        case 158:
          shift = 17;
          break;

        case 159:
          shift = 10;
          break;

        case 160:
          shift = 36;
          break;

        case 161:
          shift = 101;
          break;

        case 162:
          shift = 239;
          break;

        case 163:
          shift = 201;
          break;

        case 164:
          shift = 159;
          break;

        case 165:
          shift = 190;
          break;

        case 166:
          shift = 97;
          break;

        case 167:
          shift = 171;
          break;

        case 168:
          shift = 251;
          break;

        case 169:
          shift = 52;
          break;

        case 170:
          shift = 140;
          break;

        case 171:
          shift = 98;
          break;

        case 172:
          shift = 87;
          break;

        case 173:
          shift = 135;
          break;

        case 174:
          shift = 69;
          break;

        case 175:
          shift = 42;
          break;

        case 176:
          shift = 47;
          break;

        case 177:
          shift = 203;
          break;

        case 178:
          shift = 122;
          break;

        case 179:
          shift = 71;
          break;

        case 180:
          shift = 123;
          break;

        case 181:
          shift = 106;
          break;

        case 182:
          shift = 16;
          break;

        case 183:
          shift = 194;
          break;

        case 184:
          shift = 214;
          break;

        case 185:
          shift = 84;
          break;

        case 186:
          shift = 164;
          break;

        case 187:
          shift = 73;
          break;

        case 188:
          shift = 141;
          break;

        case 189:
          shift = 18;
          break;

        case 190:
          shift = 237;
          break;

        case 191:
          shift = 245;
          break;

        case 192:
          shift = 213;
          break;

        case 193:
          shift = 29;
          break;

        case 194:
          shift = 254;
          break;

        case 195:
          shift = 115;
          break;

        case 196:
          shift = 188;
          break;

        case 197:
          shift = 100;
          break;

        case 198:
          shift = 1;
          break;

        case 199:
          shift = 139;
          break;

        case 200:
          shift = 181;
          break;

        case 201:
          shift = 77;
          break;

        case 202:
          shift = 138;
          break;

        case 203:
          shift = 231;
          break;

        case 204:
          shift = 21;
          break;

        case 205:
          shift = 34;
          break;

        case 206:
          shift = 250;
          break;

        case 207:
          shift = 218;
          break;

        case 208:
          shift = 200;
          break;

        case 209:
          shift = 198;
          break;

        case 210:
          shift = 114;
          break;

        case 211:
          shift = 38;
          break;

        case 212:
          shift = 233;
          break;

        case 213:
          shift = 90;
          break;

        case 214:
          shift = 49;
          break;

        case 215:
          shift = 204;
          break;

        case 216:
          shift = 202;
          break;

        case 217:
          shift = 28;
          break;

        case 218:
          shift = 185;
          break;

        case 219:
          shift = 81;
          break;

        case 220:
          shift = 102;
          break;

        case 221:
          shift = 60;
          break;

        case 222:
          shift = 211;
          break;

        case 223:
          shift = 31;
          break;

        case 224:
          shift = 111;
          break;

        case 225:
          shift = 192;
          break;

        case 226:
          shift = 249;
          break;

        case 227:
          shift = 26;
          break;

        case 228:
          shift = 197;
          break;

        case 229:
          shift = 65;
          break;

        case 230:
          shift = 206;
          break;

        case 231:
          shift = 134;
          break;

        case 232:
          shift = 183;
          break;

        case 233:
          shift = 147;
          break;

        case 234:
          shift = 51;
          break;

        case 235:
          shift = 74;
          break;

        case 236:
          shift = 80;
          break;

        case 237:
          shift = 105;
          break;

        case 238:
          shift = 0;
          break;

        case 239:
          shift = 8;
          break;

        case 240:
          shift = 50;
          break;

        case 241:
          shift = 108;
          break;

        case 242:
          shift = 25;
          break;

        case 243:
          shift = 53;
          break;

        case 244:
          shift = 152;
          break;

        case 245:
          shift = 75;
          break;

        case 246:
          shift = 142;
          break;

        case 247:
          shift = 117;
          break;

        case 248:
          shift = 224;
          break;

        case 249:
          shift = 4;
          break;

        case 250:
          shift = 23;
          break;

        case 251:
          shift = 40;
          break;

        case 252:
          shift = 27;
          break;

        case 253:
          shift = 62;
          break;

        case 254:
          shift = 129;
      }

      // salt ^ seed supplies two starting key bytes: the low byte for even positions and the next
      // byte for odd positions.
      int mix = salt ^ seed;
      // Each byte has the shift subtracted, wrapped into 0–255; e.g. mix 0x1234 with shift 66
      // gives even 52 − 66 = −14 → 242, and odd 18 − 66 = −48 → 208.
      int evenKey = (mix & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & '\uffff') >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions keep separate running keys, so the two halves of the string decode
      // independently.
      for (int index = 0; index < chars.length; ++index) {
        if (index % 2 == 0) {
          chars[index] ^= evenKey;
          // After each character is decoded, its key is rotated right by 3 within a byte and
          // XOR-ed with the decoded character, so every output character depends on the ones
          // before it at the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
        } else {
          chars[index] ^= oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
        }
      }

      // Interned and cached so repeated requests for this slot skip decoding.
      decodedStrings[slot] = (new String(chars)).intern();
    }

    return decodedStrings[slot];
  }

  /**
   * Rethrows any Throwable without declaring it, because the unchecked cast to T is erased; the
   * RuntimeException return type only lets callers write "throw sneakyThrow(t)", and the method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
