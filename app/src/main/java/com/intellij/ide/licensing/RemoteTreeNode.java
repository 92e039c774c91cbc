/*
 * Tracks remote client sessions for one BaseCollector. The constructor resolves a root client id
 * through the collector and copies the collector's FeedbackTask elements into a per-client field
 * of this node. The other methods handle a client in one of two ways: the root client is answered
 * from this node's own fields or a parent object, and any other client is looked up by id in that
 * per-client field. Almost every member access goes through ArgPacker, which returns a Method or
 * Field for a long id and a key; each reflective call rethrows the exception raised inside the
 * target, and sneakyThrow passes every failure on unchecked. createNode attaches a listener and
 * then builds a BaseClientHelper, detachNode closes and detaches listeners before an unlock call,
 * and scheduleStart hands startInitially to the application executor, with ControlFlags choosing
 * between branches throughout.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.licensing.BaseClientHelper;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.DetailedMessage;
import com.intellij.ide.licensing.ExperimentListener;
import com.intellij.ide.consent.ActionNode;
import com.intellij.ide.consent.NodeDescriptor;
import com.intellij.ide.consent.SessionLock;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public class RemoteTreeNode extends AbstractNodeStore
  implements SessionLock
{
  /**
   * Display name given to the constructor; the constructor stores it without a null check.
   */
  @NlsSafe
  private final String displayName;
  private final ClientId2 owner;
  /**
   * Not null after construction: the constructor calls fail(0) first when the argument is null,
   * and fail always ends by throwing.
   */
  @NotNull
  private final ActionNode settings;
  /**
   * Not null after construction, for the same reason as settings, through fail(1).
   */
  @NotNull
  private final NodeDescriptor descriptor;
  private final DetailedMessage kind;
  /**
   * Root client id. The constructor computes it with two chained reflective calls, the first on
   * the collector and the second on that call's result, rather than taking it from an argument.
   */
  private final ClientId2 rootId;
  /**
   * Holds one FeedbackTask per ClientId2. As a HashMap it accepts a null key, and a second put
   * with an equal id replaces the earlier task.
   */
  private final Map<ClientId2, FeedbackTask> entries = new HashMap<>();
  /**
   * Package-private, so other classes in the package can reach the collector this node was built
   * from.
   */
  final BaseCollector collector;
  /**
   * Table of encoded strings filled by the static initializer. decodeString reads one slot at a
   * time from it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded strings, parallel to encodedStrings. A slot stays null until decodeString
   * first fills it.
   */
  private static final String[] decodedStrings;

  /**
   * Rejects a null settings or descriptor, stores the arguments, resolves the root id through the
   * collector, and then copies the collector's tasks into the per-client field, keyed by the id
   * each task reports. The collector and the name also go to the AbstractNodeStore constructor.
   */
  RemoteTreeNode(BaseCollector collector, String displayName, @NotNull short keyHigh, @NotNull ClientId2 owner,
                 @NotNull ActionNode settings, @NlsContexts.DetailedDescription NodeDescriptor descriptor, char keyMid,
                 @NlsContexts.DetailedDescription DetailedMessage kind, int keyLow, String name) {
    // the three key parts are packed back into one 48-bit lookup key
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // Each derived key is the packed key XORed with a constant and then split back into short,
    // char and int parts. Every constant here fits in 48 bits, so the top 16 bits, and therefore
    // the high part, are keyHigh unchanged. For a packed key of 0, this split gives high 0, mid
    // 0x23b0 and low 0x5cd5d948.
    long sourceKey = key ^ 0x23b05cd5d948L;
    int sourceKeyHigh = (int) (sourceKey >>> 48);
    // Shifting left by 16 and then unsigned-right by 48 isolates bits 32–47, the field that keyMid
    // occupies in the packed key.
    int sourceKeyMid = (int) (sourceKey << 16 >>> 48);
    int sourceKeyLow = (int) (sourceKey << 32 >>> 32);
    long rootKey = key ^ 0x49c871f0eff9L;
    int rootKeyHigh = (int) (rootKey >>> 48);
    int rootKeyMid = (int) (rootKey << 16 >>> 48);
    int rootKeyLow = (int) (rootKey << 32 >>> 32);
    long taskKey = key ^ 0x623ac4ec982cL;
    int taskKeyHigh = (int) (taskKey >>> 48);
    int taskKeyMid = (int) (taskKey << 16 >>> 48);
    int taskKeyLow = (int) (taskKey << 32 >>> 32);
    // Read once. When ControlFlags.isOn() is false, the task loop below ends after the first
    // element it processes.
    boolean repeat = ControlFlags.isOn();
    // Both null checks run before super, so an invalid argument throws before any field of this
    // node is set.
    if (settings == null) {
      fail(0);
    }

    if (descriptor == null) {
      fail(1);
    }

    // Assigned ahead of the super call, so the field already holds the collector while the
    // AbstractNodeStore constructor runs.
    this.collector = collector;
    super(collector, name);
    // Any failure in the body, including the unwrapped target of a reflective call, is rethrown as
    // the same object but unchecked through sneakyThrow.
    try {
      this.displayName = displayName;
      this.owner = owner;
      this.settings = settings;
      this.descriptor = descriptor;
      this.kind = kind;
      // packArgs builds the argument array from the three parts of the derived source key.
      // resolveMethod supplies the Method from a numeric id and the packed key.
      Object[] sourceArgs = ArgPacker.packArgs((short) sourceKeyHigh, (char) sourceKeyMid, sourceKeyLow);
      Method sourceCall = ArgPacker.resolveMethod(-423548142247916734L, key);
      Object source;
      try {
        // Invoked with the collector as receiver. The result becomes the receiver of the root
        // lookup that follows.
        source = sourceCall.invoke(collector, sourceArgs);
      } catch (InvocationTargetException e) {
        // Rethrows the exception raised inside the invoked method instead of the reflective
        // wrapper, so callers see the same exception a direct call would give.
        throw e.getTargetException();
      }
      Object[] rootArgs = ArgPacker.packArgs((short) rootKeyHigh, (char) rootKeyMid, rootKeyLow);
      Method rootCall = ArgPacker.resolveMethod(-376126912677530505L, key);
      ClientId2 root;
      try {
        root = (ClientId2) rootCall.invoke(source, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The only assignment of rootId; it happens before any task is processed.
      this.rootId = root;
      // A collector field is read by reflection and an Iterator is obtained from its value. Each
      // element is then handled as a FeedbackTask.
      Object tasks = ArgPacker.resolveField(-422081873263559709L, key).get(collector);
      Object[] iteratorArgs = ArgPacker.noArgs();
      Method iteratorCall = ArgPacker.resolveMethod(-365954918723573420L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorCall.invoke(tasks, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A do-while, so the first element is handled even when repeat is false. An exhausted
      // iterator returns straight out of the constructor, which is the loop's normal exit.
      do {
        Object[] hasNextArgs = ArgPacker.noArgs();
        Method hasNextCall = ArgPacker.resolveMethod(-366847022316031563L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextCall.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = ArgPacker.noArgs();
        Method nextCall = ArgPacker.resolveMethod(-366106256190968165L, key);
        Object next;
        try {
          next = nextCall.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An element that is not a FeedbackTask fails this cast with ClassCastException and aborts
        // construction.
        FeedbackTask task = (FeedbackTask) next;
        // A field of this node is resolved again on every pass. Each task is stored into it by a
        // reflective call that takes the id computed from the task as the first argument and the
        // task itself as the second.
        Object taskMap = ArgPacker.resolveField(-426209564725233096L, key).get(this);
        Object[] idArgs = ArgPacker.packArgs((short) taskKeyHigh, (char) taskKeyMid, taskKeyLow);
        Method idCall = ArgPacker.resolveMethod(-420525653740294440L, key);
        Object taskId;
        try {
          taskId = idCall.invoke(task, idArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] putArgs = ArgPacker.packArgs(taskId, task);
        Method putCall = ArgPacker.resolveMethod(-366033712926306102L, key);
        try {
          putCall.invoke(taskMap, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (repeat);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a ClientId2 held in a field when that value is non-null. Otherwise it computes one
   * through a reflective call on this with resolveKey. The computed value is not stored back, so
   * every call that finds the field empty repeats the lookup. When ControlFlags.isOn() is false,
   * the field is returned as it is, even when null.
   */
  @Override
  public ClientId2 findNode(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long resolveKey = key ^ 0x4b854faa2895L;
      boolean useCache = ControlFlags.isOn();
      ClientId2 cached = (ClientId2) ArgPacker.resolveField(-1884367222711775639L, key).get(this);
      boolean checkCache = useCache;
      ClientId2 result;
      try {
        result = cached;
        if (!checkCache) {
          return result;
        }
        if (result != null) {
          return cached;
        }
      } catch (IllegalArgumentException e) {
        // unwrap returns its argument unchanged, so this simply rethrows the
        // IllegalArgumentException.
        throw unwrap(e);
      }
      Object[] resolveArgs = ArgPacker.packArgs(resolveKey);
      Method resolveCall = ArgPacker.resolveMethod(-1883222784699280554L, key);
      try {
        result = (ClientId2) resolveCall.invoke(this, resolveArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @NotNull
  public ActionNode getSettings(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        ActionNode value = (ActionNode) ArgPacker.resolveField(-1554325224437638768L, key).get(this);
        if (value == null) {
          Object[] failArgs = ArgPacker.packArgs(2);
          Method failCall = ArgPacker.resolveMethod(-1555893904523322607L, key);
          try {
            failCall.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Works like getSettings, but uses code 3 and checks for null only when the key is positive. A
   * key of 0 or below returns the field even when it is null.
   */
  @Override
  @NotNull
  public NodeDescriptor getDescriptor(long key) {
    try {
      try {
        NodeDescriptor value = (NodeDescriptor) ArgPacker.resolveField(-4820664147709715766L, key).get(this);
        if (key > 0L && value == null) {
          Object[] failArgs = ArgPacker.packArgs(3);
          Method failCall = ArgPacker.resolveMethod(-4819894852358615963L, key);
          try {
            failCall.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A plain reflective read of a ClientId2 field chosen by key, with no null check and no
   * fallback.
   */
  @Override
  public ClientId2 getRootNode(long key) {
    try {
      return (ClientId2) ArgPacker.resolveField(-3653132996029928462L, key).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the per-client field and takes a collection of its values through one reflective call.
   * That collection goes to a static reflective call, and the Collection that call returns is what
   * the caller receives.
   */
  @Override
  public Collection collectEntries(long key) {
    try {
      Object taskMap = ArgPacker.resolveField(6646374204938460177L, key).get(this);
      Object[] valuesArgs = ArgPacker.noArgs();
      Method valuesCall = ArgPacker.resolveMethod(6645183430436521389L, key);
      Object values;
      try {
        values = valuesCall.invoke(taskMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = ArgPacker.packArgs(values);
      Method copyCall = ArgPacker.resolveMethod(6645267518486068307L, key);
      try {
        return (Collection) copyCall.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a BaseClientHelper for clientId. The root client gets its helper from a state object
   * held in a field of this node. Any other client is looked up in the per-client field; if found,
   * it gets a new helper made from its task's listener and the active flag of the task's session.
   * An unknown client yields null.
   */
  @Override
  public BaseClientHelper createChild(short keyHigh, char keyMid, int keyLow, ClientId2 clientId) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long rootKey = key ^ 0x784f63267e62L;
      long stateKey = key ^ 0x6fc7a7099075L;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMid = (int) (stateKey << 16 >>> 48);
      int stateKeyLow = (int) (stateKey << 32 >>> 32);
      long listenerKey = key ^ 0x2d17bd34bccL;
      long sessionKey = key ^ 0x5e45dca93383L;
      long activeKey = key ^ 0x1521dbf3875eL;
      long helperKey = key ^ 0x511132885536L;
      boolean enabled = ControlFlags.isOn();
      Object found;
      lookup:
      {
        notRoot:
        {
          try {
            found = clientId;
            if (!enabled) {
              break lookup;
            }
            // The root is fetched through a reflective call on this with rootKey each time, rather
            // than read from rootId directly.
            Object[] rootArgs = ArgPacker.packArgs(rootKey);
            Method rootCall = ArgPacker.resolveMethod(-5536541251540646495L, key);
            ClientId2 root;
            try {
              root = (ClientId2) rootCall.invoke(this, rootArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // found holds clientId at this point, so a null clientId throws NullPointerException
            // here whenever the root check runs.
            if (!found.equals(root)) {
              break notRoot;
            }
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
          try {
            // Root path: the helper is whatever the state object's reflective call returns for the
            // split state key. No new helper is constructed here.
            Object rootState = ArgPacker.resolveField(-5536866426100607093L, key).get(this);
            Object[] stateArgs = ArgPacker.packArgs((short) stateKeyHigh, (char) stateKeyMid, stateKeyLow);
            Method stateCall = ArgPacker.resolveMethod(-5538850012045966721L, key);
            try {
              return (BaseClientHelper) stateCall.invoke(rootState, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
        }
        Object taskMap = ArgPacker.resolveField(-5537034045286649083L, key).get(this);
        Object[] taskArgs = ArgPacker.packArgs(clientId);
        Method taskCall = ArgPacker.resolveMethod(-5484440280712262147L, key);
        try {
          found = taskCall.invoke(taskMap, taskArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      FeedbackTask task = (FeedbackTask) found;
      try {
        // A client without a task gives null rather than an exception, so callers must check the
        // result.
        if (task != null) {
          Object[] listenerArgs = ArgPacker.packArgs(listenerKey);
          Method listenerCall = ArgPacker.resolveMethod(-5538687752719471817L, key);
          ExperimentListener listener;
          try {
            listener = (ExperimentListener) listenerCall.invoke(task, listenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] sessionArgs = ArgPacker.packArgs(sessionKey);
          Method sessionCall = ArgPacker.resolveMethod(-5536451474849424452L, key);
          Object session;
          try {
            session = sessionCall.invoke(task, sessionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] activeArgs = ArgPacker.packArgs(activeKey);
          Method activeCall = ArgPacker.resolveMethod(-5536588533362047290L, key);
          boolean active;
          try {
            active = (Boolean) activeCall.invoke(session, activeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The third argument is fixed to true on this path. helperKey is the packed key XORed
          // with its own constant and is passed through whole.
          return new BaseClientHelper(clientId, listener, true, active, helperKey);
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks up the task for clientId and asks it, through a reflective call with the derived state
   * key, whether the client is attached. With a positive keyLow and ControlFlags.isOff() false, a
   * missing task gives false without making the call.
   */
  @Override
  public boolean isAttached(short keyHigh, char keyMid, int keyLow, ClientId2 clientId) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long stateKey = key ^ 0x3f746e7a01a4L;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMid = (int) (stateKey << 16 >>> 48);
      int stateKeyLow = (int) (stateKey << 32 >>> 32);
      // 1 when ControlFlags.isOff() is true. In that case the null check is skipped and the call's
      // result is returned directly.
      int inverted = ControlFlags.isOff() ? 1 : 0;
      Object taskMap = ArgPacker.resolveField(-3753193045834953788L, key).get(this);
      Object[] taskArgs = ArgPacker.packArgs(clientId);
      Method taskCall = ArgPacker.resolveMethod(-3809446534358616772L, key);
      Object found;
      try {
        found = taskCall.invoke(taskMap, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      FeedbackTask task = (FeedbackTask) found;
      int skip = inverted;
      FeedbackTask current;
      int keyPart;
      boolean attached;
      keyChosen:
      {
        try {
          current = task;
          keyPart = skip;
          if (keyLow <= 0) {
            break keyChosen;
          }
          if (keyPart == 0) {
            if (current == null) {
              attached = false;
              return attached;
            }
            current = task;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        keyPart = (short) stateKeyHigh;
      }
      try {
        Object[] stateArgs = ArgPacker.packArgs((short) keyPart, (char) stateKeyMid, stateKeyLow);
        Method stateCall = ArgPacker.resolveMethod(-3752730069269513703L, key);
        FeedbackTask stateOwner = current;
        try {
          attached = (Boolean) stateCall.invoke(stateOwner, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Both exits return the result of the state call unchanged; the split only separates the
        // two ControlFlags settings.
        if (skip != 0) {
          return attached;
        }
        if (!attached) {
          attached = false;
          return attached;
        }
        return true;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Finds the holder for clientId and returns the children it reports. The root client uses a
   * holder taken from a parent object held by this node; any other client is looked up by id. When
   * the holder is null, a list from a static reflective call is returned instead. A positive key
   * with a null result invokes a static method with code 4.
   */
  @Override
  @NotNull
  public Collection getChildren(ClientId2 clientId, long key) {
    try {
      long rootKey = key ^ 0x5bc095c7a8f6L;
      long childrenKey = key ^ 0x1753545a12eeL;
      boolean enabled = ControlFlags.isOn();
      SessionHandlerHolder holder;
      resolved:
      {
        Object found;
        lookup:
        {
          notRoot:
          {
            try {
              found = clientId;
              if (!enabled) {
                break lookup;
              }
              // As in createChild, the root is fetched by a reflective call on this, and equals is
              // called on clientId, so a null clientId throws.
              Object[] rootArgs = ArgPacker.packArgs(rootKey);
              Method rootCall = ArgPacker.resolveMethod(7331405679510311733L, key);
              ClientId2 root;
              try {
                root = (ClientId2) rootCall.invoke(this, rootArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!found.equals(root)) {
                break notRoot;
              }
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
            try {
              Object parent = ArgPacker.resolveField(7331080492942180639L, key).get(this);
              // Two chained field reads: a field of this node, then a SessionHandlerHolder field
              // of the object it holds.
              holder = (SessionHandlerHolder) ArgPacker.resolveField(7322237708735571296L, key).get(parent);
              break resolved;
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
          }
          // Non-root path: the holder is looked up by clientId in another field of this node, and
          // a missing client leaves it null.
          Object holders = ArgPacker.resolveField(7330913860591822225L, key).get(this);
          Object[] holderArgs = ArgPacker.packArgs(clientId);
          Method holderCall = ArgPacker.resolveMethod(7311445632549165929L, key);
          try {
            found = holderCall.invoke(holders, holderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        holder = (SessionHandlerHolder) found;
      }
      SessionHandlerHolder handler = holder;
      Collection children;
      collected:
      {
        Object source;
        castSource:
        {
          fetchChildren:
          {
            try {
              source = handler;
              if (key < 0L) {
                break castSource;
              }
              if (!enabled) {
                break fetchChildren;
              }
              if (source != null) {
                source = handler;
                break fetchChildren;
              }
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
            // Fallback when the holder is null: a static no-argument reflective call whose result
            // is cast to List.
            Object[] emptyArgs = ArgPacker.noArgs();
            Method emptyCall = ArgPacker.resolveMethod(7329485057781734022L, key);
            try {
              children = (List) emptyCall.invoke(null, emptyArgs);
              break collected;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] childrenArgs = ArgPacker.packArgs(childrenKey);
          Method childrenCall = ArgPacker.resolveMethod(7321441056949416085L, key);
          Object childOwner = source;
          try {
            source = childrenCall.invoke(childOwner, childrenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        children = (Collection) source;
      }
      try {
        // Only a positive key reaches the code-4 call. For a key of 0 or below, a null result is
        // returned as it is.
        if (key > 0L && children == null) {
          Object[] failArgs = ArgPacker.packArgs(4);
          Method failCall = ArgPacker.resolveMethod(7331596124412613830L, key);
          try {
            failCall.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return children;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Attaches listener to the session of clientId, then returns the BaseClientHelper built by a
   * final reflective call on this node. That final call runs on every path that does not throw,
   * whether or not anything was attached. The holder comes from the parent object for the root
   * client and from a lookup by id for any other client. With a positive key, a TaskBoundListener
   * goes through the enabled, permission, build and refresh checks and is not attached. Any other
   * listener is attached through a task call when the holder is a FeedbackTask, or through the
   * holder's session otherwise.
   */
  @Override
  public BaseClientHelper createNode(long key, ClientId2 clientId, ExperimentListener listener) {
    try {
      long rootKey = key ^ 0x541003173732L;
      long enabledKey = key ^ 0x5cd2bab6f97eL;
      long userKey = key ^ 0x57ffbc3b102cL;
      long buildKey = key ^ 0x325bc9dee737L;
      int buildKeyHigh = (int) (buildKey >>> 48);
      int buildKeyMid = (int) (buildKey << 16 >>> 48);
      int buildKeyLow = (int) (buildKey << 32 >>> 32);
      long refreshKey = key ^ 0x550c0fac313aL;
      int refreshKeyHigh = (int) (refreshKey >>> 48);
      int refreshKeyMid = (int) (refreshKey << 16 >>> 48);
      int refreshKeyLow = (int) (refreshKey << 32 >>> 32);
      long taskKey = key ^ 0x45814afcccf6L;
      int taskKeyHigh = (int) (taskKey >>> 48);
      int taskKeyMid = (int) (taskKey << 16 >>> 48);
      int taskKeyLow = (int) (taskKey << 32 >>> 32);
      long sessionKey = key ^ 0x4f6f2b56a45bL;
      long attachKey = key ^ 0x2a44e26b2545L;
      long successKey = key ^ 0x7fe6f74654d3L;
      long historyKey = key ^ 0x410337909f7aL;
      long registerKey = key ^ 0x3010122c04a4L;
      long notifyKey = key ^ 0x7ae9155377a0L;
      long resultKey = key ^ 0x2c5f60314950L;
      int resultKeyHigh = (int) (resultKey >>> 48);
      int resultKeyMid = (int) (resultKey << 16 >>> 48);
      int resultKeyLow = (int) (resultKey << 32 >>> 32);
      int inverted = ControlFlags.isOff() ? 1 : 0;
      Object[] rootArgs = ArgPacker.packArgs(rootKey);
      Method rootCall = ArgPacker.resolveMethod(-397885428152218383L, key);
      ClientId2 root;
      try {
        root = (ClientId2) rootCall.invoke(this, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Throws NullPointerException for a null clientId. isRoot is 1 or 0 and is used later to
      // skip the user check and to decide whether history is recorded.
      int isRoot = clientId.equals(root) ? 1 : 0;
      int skipChecks = inverted;
      SessionHandlerHolder holder;
      findHolder:
      {
        try {
          if (isRoot != 0) {
            Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
            holder = (SessionHandlerHolder) ArgPacker.resolveField(-407048317970154844L, key).get(parent);
            break findHolder;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        Object holders = ArgPacker.resolveField(-398378900507280811L, key).get(this);
        Object[] holderArgs = ArgPacker.packArgs(clientId);
        Method holderCall = ArgPacker.resolveMethod(-381830975375801171L, key);
        Object found;
        try {
          found = holderCall.invoke(holders, holderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        holder = (SessionHandlerHolder) found;
      }
      SessionHandlerHolder handler = holder;
      RemoteTreeNode target;
      int resultKeyPart;
      callResult:
      {
        useTarget:
        {
          skipAttach:
          {
            boolean taskBound;
            chooseAttach:
            {
              try {
                // With a non-negative key, a missing holder means there is nothing to attach, and
                // control jumps straight to the final helper call.
                if (key >= 0L && handler == null) {
                  break skipAttach;
                }
                // taskBound first records whether the listener is a TaskBoundListener. For other
                // listeners it is reassigned at the end of this block to whether the holder is a
                // FeedbackTask, which then picks the attach route.
                taskBound = listener instanceof TaskBoundListener;
                if (key <= 0L || skipChecks != 0 || key <= 0L) {
                  break chooseAttach;
                }
              } catch (IllegalArgumentException e) {
                throw unwrap(e);
              }
              checkTask:
              {
                if (!taskBound) {
                  break checkTask;
                }
                target = this;
                if (skipChecks != 0) {
                  break useTarget;
                }
                int allowed;
                checkAccess:
                {
                  // Each check below reads the same parent field of this node (the same field id)
                  // and calls a different reflective method on it.
                  Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(target);
                  Object[] enabledArgs = ArgPacker.packArgs(enabledKey);
                  Method enabledCall = ArgPacker.resolveMethod(-407098378286159801L, key);
                  boolean enabled;
                  try {
                    enabled = (Boolean) enabledCall.invoke(parent, enabledArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // A disabled parent ends the attempt: control goes straight to the final helper
                  // call with nothing attached.
                  if (!enabled) {
                    break skipAttach;
                  }
                  allowed = isRoot;
                  if (key <= 0L || skipChecks != 0) {
                    break checkAccess;
                  }
                  checkUser:
                  {
                    // The root client skips the per-user permission check and goes directly to the
                    // build check.
                    if (allowed != 0) {
                      break checkUser;
                    }
                    target = this;
                    if (skipChecks != 0) {
                      break useTarget;
                    }
                    // The user is obtained from clientId by a reflective call and passed to the
                    // parent's permission method. A false answer skips attaching.
                    Object userParent = ArgPacker.resolveField(-398228760764227877L, key).get(target);
                    Object[] userArgs = ArgPacker.packArgs(userKey);
                    Method userCall = ArgPacker.resolveMethod(-386005761668469282L, key);
                    Object user;
                    try {
                      user = userCall.invoke(clientId, userArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] permittedArgs = ArgPacker.packArgs(user);
                    Method permittedCall = ArgPacker.resolveMethod(-406619128202307753L, key);
                    boolean permitted;
                    try {
                      permitted = (Boolean) permittedCall.invoke(userParent, permittedArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (!permitted) {
                      break skipAttach;
                    }
                  }
                  target = this;
                  resultKeyPart = skipChecks;
                  if (key < 0L) {
                    break callResult;
                  }
                  if (resultKeyPart != 0) {
                    break useTarget;
                  }
                  // The build check passes the split build key, the holder, and the application's
                  // build time from ApplicationInfoImpl.getShadowInstance(), converted to a Date
                  // through epoch milliseconds. Its Boolean answer replaces allowed, so a root
                  // client must pass it as well.
                  Object buildParent = ArgPacker.resolveField(-398228760764227877L, key).get(target);
                  Object[] buildArgs = ArgPacker.packArgs((short) buildKeyHigh, (char) buildKeyMid, handler,
                    buildKeyLow, new Date(ApplicationInfoImpl.getShadowInstance()
                      .getBuildTime().toInstant().toEpochMilli()));
                  Method buildCall = ArgPacker.resolveMethod(-413325180329277408L, key);
                  try {
                    allowed = ((Boolean) buildCall.invoke(buildParent, buildArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                if (allowed == 0) {
                  break skipAttach;
                }
                // Once the checks pass, the parent is refreshed with the split refresh key. With
                // ControlFlags.isOff() false, the method then skips attaching, so on this path a
                // TaskBoundListener only causes the refresh.
                Object refreshParent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
                Object[] refreshArgs = ArgPacker.packArgs((short) refreshKeyHigh, (char) refreshKeyMid, refreshKeyLow);
                Method refreshCall = ArgPacker.resolveMethod(-398341958272007074L, key);
                try {
                  refreshCall.invoke(refreshParent, refreshArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (skipChecks == 0) {
                  break skipAttach;
                }
              }
              taskBound = handler instanceof FeedbackTask;
            }
            AttachResult attachResult;
            attached:
            {
              try {
                // Task route: the parent receives the split task key, the holder cast to
                // FeedbackTask and the listener, with null as the last argument.
                if (taskBound) {
                  Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
                  Object[] taskArgs = ArgPacker.packArgs((short) taskKeyHigh, (char) taskKeyMid, (FeedbackTask) handler,
                    listener, taskKeyLow, null);
                  Method taskCall = ArgPacker.resolveMethod(-397633513480897822L, key);
                  try {
                    attachResult = (AttachResult) taskCall.invoke(parent, taskArgs);
                    break attached;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw unwrap(e);
              }
              // Session route: the holder supplies a session object, and the parent attaches the
              // listener to it with attachKey.
              Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
              Object[] sessionArgs = ArgPacker.packArgs(sessionKey);
              Method sessionCall = ArgPacker.resolveMethod(-399189336052220114L, key);
              Object session;
              try {
                session = sessionCall.invoke(handler, sessionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] attachArgs = ArgPacker.packArgs(session, attachKey, listener);
              Method attachCall = ArgPacker.resolveMethod(-405509201572147577L, key);
              try {
                attachResult = (AttachResult) attachCall.invoke(parent, attachArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            AttachResult result = attachResult;
            // Only a successful AttachResult leads on to history, registration, notification and
            // refresh. A failed one falls through to the final helper call, with nothing undone
            // here.
            Object[] successArgs = ArgPacker.packArgs(successKey);
            Method successCall = ArgPacker.resolveMethod(-406806054172075598L, key);
            boolean succeeded;
            try {
              succeeded = (Boolean) successCall.invoke(result, successArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (succeeded) {
              // The listener's service is read once here and is used by the null check and the
              // history entry below.
              Object[] serviceArgs = ArgPacker.noArgs();
              Method serviceCall = ArgPacker.resolveMethod(-406316160134800695L, key);
              RemoteService service;
              try {
                service = (RemoteService) serviceCall.invoke(listener, serviceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              release:
              {
                notifyParent:
                {
                  register:
                  {
                    try {
                      int proceed = skipChecks;
                      // With a non-negative key and ControlFlags.isOff() false, only the root
                      // client goes on to the history step, and other clients go straight to
                      // registration. When ControlFlags.isOff() is true with such a key,
                      // registration and notification are skipped and only the refresh runs.
                      if (key >= 0L) {
                        if (proceed != 0) {
                          break release;
                        }
                        proceed = isRoot;
                      }
                      if (proceed == 0) {
                        break register;
                      }
                    } catch (IllegalArgumentException e) {
                      throw unwrap(e);
                    }
                    try {
                      if (key <= 0L) {
                        break notifyParent;
                      }
                      // History is recorded only when the attach result is the very object held in
                      // a static field (compared by reference, not equals) and the listener has a
                      // non-null service. Otherwise the client goes straight to registration.
                      if (result != (AttachResult) ArgPacker.resolveField(-410852372584839927L, key).get(null)) {
                        break register;
                      }
                      if (key <= 0L) {
                        break notifyParent;
                      }
                      if (service == null) {
                        break register;
                      }
                    } catch (IllegalArgumentException e) {
                      throw unwrap(e);
                    }
                    try {
                      // Appends an entry to a history object held by the parent. The entry holds
                      // the client's user, historyKey, the listener's service and the current time
                      // from new Date().
                      Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
                      Object history = ArgPacker.resolveField(-411401054399132455L, key).get(parent);
                      Object[] userArgs = ArgPacker.packArgs(userKey);
                      Method userCall = ArgPacker.resolveMethod(-386005761668469282L, key);
                      Object user;
                      try {
                        user = userCall.invoke(clientId, userArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] historyArgs = ArgPacker.packArgs(user, historyKey, service, new Date());
                      Method historyCall = ArgPacker.resolveMethod(-383070835635739529L, key);
                      try {
                        historyCall.invoke(history, historyArgs);
                        break register;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (IllegalArgumentException e) {
                      throw unwrap(e);
                    }
                  }
                  // Registers the listener on the holder with a fixed true flag. On the
                  // positive-key path with ControlFlags.isOff() false, this runs for every
                  // successful attach, whether or not history was recorded.
                  Object[] registerArgs = ArgPacker.packArgs(listener, true, registerKey);
                  Method registerCall = ArgPacker.resolveMethod(-405444046074111451L, key);
                  try {
                    registerCall.invoke(handler, registerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                // The parent is notified after registration, with a true flag and null as the last
                // argument.
                Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
                Object[] notifyArgs = ArgPacker.packArgs(notifyKey, true, null);
                Method notifyCall = ArgPacker.resolveMethod(-411478509378298085L, key);
                try {
                  notifyCall.invoke(parent, notifyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // The refresh runs after every successful attach, including when registration and
              // notification were skipped.
              Object parent = ArgPacker.resolveField(-398228760764227877L, key).get(this);
              Object[] refreshArgs = ArgPacker.packArgs((short) refreshKeyHigh, (char) refreshKeyMid, refreshKeyLow);
              Method refreshCall = ArgPacker.resolveMethod(-398341958272007074L, key);
              try {
                refreshCall.invoke(parent, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          target = this;
        }
        // Sets the high part of the result key on every path except the one that leaves callResult
        // directly, which passes skipChecks as the high part instead.
        resultKeyPart = (short) resultKeyHigh;
      }
      // The final call receives the split result key and clientId. Its BaseClientHelper is what
      // createNode returns, whether or not an attach was attempted or succeeded.
      Object[] resultArgs = ArgPacker.packArgs((short) resultKeyPart, (char) resultKeyMid, resultKeyLow, clientId);
      Method resultCall = ArgPacker.resolveMethod(-397581361208012979L, key);
      RemoteTreeNode resultTarget = target;
      try {
        return (BaseClientHelper) resultCall.invoke(resultTarget, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a display string for clientId. For the root client this is a String field of this
   * node; for any other client it is the name reported by the session of that client's task. When
   * neither gives a non-null value, a reflective call on clientId supplies the fallback.
   */
  @Override
  public String getLabel(ClientId2 clientId) {
    try {
      // Uses a fixed key instead of one passed in, so every derived key and resolved id below is
      // the same on each call.
      long key = 75145085695185L;
      long rootKey = key ^ 0x1b2004767833L;
      long sessionKey = key ^ 0x3d2abbf935d2L;
      long nameKey = key ^ 0x1426726b24f3L;
      int nameKeyHigh = (int) (nameKey >>> 48);
      int nameKeyMid = (int) (nameKey << 16 >>> 48);
      int nameKeyLow = (int) (nameKey << 32 >>> 32);
      long fallbackKey = key ^ 0x1d28d4ceac6L;
      boolean inverted = ControlFlags.isOff();
      String label = null;
      boolean skipLookup = inverted;
      resolved:
      {
        Object found;
        lookupTask:
        {
          ownLabel:
          {
            try {
              found = clientId;
              if (skipLookup) {
                break lookupTask;
              }
              Object[] rootArgs = ArgPacker.packArgs(rootKey);
              Method rootCall = ArgPacker.resolveMethod(-5369660198920158224L, key);
              ClientId2 root;
              try {
                root = (ClientId2) rootCall.invoke(this, rootArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A client other than the root goes to the per-client lookup. As in the other
              // methods, a null clientId throws at this equals call.
              if (!found.equals(root)) {
                break ownLabel;
              }
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
            label = (String) ArgPacker.resolveField(-5369055066407637712L, key).get(this);
            break resolved;
          }
          Object taskMap = ArgPacker.resolveField(-5370010734901988012L, key).get(this);
          Object[] taskArgs = ArgPacker.packArgs(clientId);
          Method taskCall = ArgPacker.resolveMethod(-5354153303043388500L, key);
          try {
            found = taskCall.invoke(taskMap, taskArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        FeedbackTask task = (FeedbackTask) found;
        FeedbackTask current;
        try {
          current = task;
          // A client without a task leaves label null, which leads to the fallback below.
          if (!skipLookup) {
            if (current == null) {
              break resolved;
            }
            current = task;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        Object[] sessionArgs = ArgPacker.packArgs(sessionKey);
        Method sessionCall = ArgPacker.resolveMethod(-5369432216764310035L, key);
        FeedbackTask sessionOwner = current;
        Object session;
        try {
          session = sessionCall.invoke(sessionOwner, sessionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The name comes from the session of the task, through a call with the split name key.
        Object[] nameArgs = ArgPacker.packArgs((short) nameKeyHigh, (char) nameKeyMid, nameKeyLow);
        Method nameCall = ArgPacker.resolveMethod(-5369799033823934886L, key);
        try {
          label = (String) nameCall.invoke(session, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String result;
      try {
        result = label;
        if (skipLookup) {
          return result;
        }
        // Only null triggers the fallback. With ControlFlags.isOff() true, label is returned as it
        // is, even when null.
        if (result != null) {
          return label;
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey);
      Method fallbackCall = ArgPacker.resolveMethod(-5380266001726857018L, key);
      try {
        result = (String) fallbackCall.invoke(clientId, fallbackArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Closes and detaches the listeners reported for clientId, then makes an unlock call on a field
   * of this node. The listeners come from a reflective call on this with clientId and childrenKey,
   * and the collection is walked twice, with a fresh iterator for the second pass.
   */
  @Override
  public void detachNode(long key, ClientId2 clientId) {
    try {
      long childrenKey = key ^ 0x1be846b04571L;
      long closeKey = key ^ 0x2fa57be85a8bL;
      long releaseKey = key ^ 0x32316ce7f456L;
      long stateKey = key ^ 0x7189045e1e76L;
      long detachKey = key ^ 0x1438d060dab5L;
      long unlockKey = key ^ 0x4134dfcceb8fL;
      int unlockKeyHigh = (int) (unlockKey >>> 48);
      int unlockKeyMid = (int) (unlockKey << 16 >>> 48);
      int unlockKeyLow = (int) (unlockKey << 32 >>> 32);
      boolean inverted = ControlFlags.isOff();
      detach:
      {
        try {
          // Listener source for both passes. Every element is later cast to ExperimentListener, so
          // a collection holding anything else fails with ClassCastException.
          Object[] childrenArgs = ArgPacker.packArgs(clientId, childrenKey);
          Method childrenCall = ArgPacker.resolveMethod(2363383051123957232L, key);
          Collection children;
          try {
            children = (Collection) childrenCall.invoke(this, childrenArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ArgPacker.noArgs();
          Method iteratorCall = ArgPacker.resolveMethod(2322340205441978242L, key);
          Object iterator;
          try {
            iterator = (Iterator) iteratorCall.invoke(children, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // first pass closes every listener, second pass detaches the first one whose service state is off
          while (true) {
            Object cursor = iterator;
            Object[] hasNextArgs = ArgPacker.noArgs();
            Method hasNextCall = ArgPacker.resolveMethod(2319572077805087597L, key);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextCall.invoke(cursor, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // exhausted becomes 1 once the first-pass iterator has no more elements, which sends
            // the inner loop to the restart branch.
            Object current = null;
            int exhausted;
            if (hasNext) {
              Object nextSource = iterator;
              Object[] nextArgs = ArgPacker.noArgs();
              Method nextCall = ArgPacker.resolveMethod(2320233816599147587L, key);
              try {
                current = nextCall.invoke(nextSource, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              exhausted = 0;
            } else {
              exhausted = 1;
            }
            while (true) {
              boolean hasMore = false;
              int step;
              firstPass:
              {
                if (exhausted == 0) {
                  ExperimentListener listener = (ExperimentListener) current;
                  closed:
                  {
                    try {
                      Object[] closeArgs = ArgPacker.packArgs(closeKey);
                      Method closeCall = ArgPacker.resolveMethod(2363408583386205655L, key);
                      try {
                        closeCall.invoke(listener, closeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable ignored) {
                      break closed;
                    }
                    hasMore = inverted;
                    if (key <= 0L) {
                      step = 1;
                      break firstPass;
                    }
                    if (hasMore) {
                      step = 0;
                      break firstPass;
                    }
                  }
                  // With ControlFlags.isOff() false, this break returns to the outer loop, which
                  // fetches the next element for closing.
                  if (inverted) {
                    exhausted = 1;
                    continue;
                  }
                  break;
                }
                // Restart: the same reflective method that produced the first iterator is called
                // again on children, so the second pass starts from the first element.
                Object[] restartArgs = ArgPacker.noArgs();
                Method restartCall = ArgPacker.resolveMethod(2322340205441978242L, key);
                try {
                  current = (Iterator) restartCall.invoke(children, restartArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (key < 0L) {
                  exhausted = 0;
                  continue;
                }
                // iterator is replaced here so the second pass reads from the new one. The
                // first-pass iterator is no longer used.
                iterator = current;
                step = 0;
              }
              while (true) {
                // A step of 0 means hasNext is checked next. A step of 1 means the element whose
                // presence was just confirmed is consumed.
                if (step != 0) {
                  if (hasMore) {
                    Object nextSource = iterator;
                    Object[] nextArgs = ArgPacker.noArgs();
                    Method nextCall = ArgPacker.resolveMethod(2320233816599147587L, key);
                    Object next;
                    try {
                      next = nextCall.invoke(nextSource, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    ExperimentListener listener = (ExperimentListener) next;
                    // Each listener in the second pass is released before its service is read,
                    // whether or not it is detached afterwards.
                    Object[] releaseArgs = ArgPacker.packArgs(releaseKey);
                    Method releaseCall = ArgPacker.resolveMethod(2371726817219876866L, key);
                    try {
                      releaseCall.invoke(listener, releaseArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] serviceArgs = ArgPacker.noArgs();
                    Method serviceCall = ArgPacker.resolveMethod(2371547222292217980L, key);
                    RemoteService service;
                    try {
                      service = (RemoteService) serviceCall.invoke(listener, serviceArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (inverted) {
                      return;
                    }
                    checked:
                    {
                      Object state = service;
                      if (key > 0L) {
                        if (!inverted) {
                          // A listener without a service is skipped rather than detached, and the
                          // pass continues with the next element.
                          if (state == null) {
                            break checked;
                          }
                          state = service;
                        }
                        Object[] stateArgs = ArgPacker.packArgs(stateKey);
                        Method stateCall = ArgPacker.resolveMethod(2314310588843465336L, key);
                        Object stateOwner = state;
                        try {
                          state = stateCall.invoke(stateOwner, stateArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      }
                      // The state call on the service must yield a Boolean. false means the
                      // listener is detached from this node together with clientId, and the pass
                      // stops after this first detach.
                      boolean active = (Boolean) state;
                      if (!active) {
                        Object[] detachArgs = ArgPacker.packArgs(detachKey, clientId, listener);
                        Method detachCall = ArgPacker.resolveMethod(2363507374101955930L, key);
                        try {
                          detachCall.invoke(this, detachArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (!inverted) {
                          break;
                        }
                      }
                    }
                    if (inverted) {
                      break;
                    }
                    step = 0;
                    continue;
                  }
                  // No more elements: the pass ends without any detach, and control goes to the
                  // unlock call.
                  break;
                }
                Object moreSource = iterator;
                Object[] moreArgs = ArgPacker.noArgs();
                Method moreCall = ArgPacker.resolveMethod(2319572077805087597L, key);
                try {
                  hasMore = (Boolean) moreCall.invoke(moreSource, moreArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                step = 1;
              }
              break detach;
            }
          }
        } catch (Throwable failure) {
          // Failure path: the same unlock call as on the normal exit runs before the failure is
          // rethrown, which acts like a finally block for the loop.
          Object unlockTarget = ArgPacker.resolveField(2363300418650178670L, key).get(this);
          Object[] unlockArgs = ArgPacker.packArgs((short) unlockKeyHigh, (char) unlockKeyMid, unlockKeyLow);
          Method unlockCall = ArgPacker.resolveMethod(2363785217500552939L, key);
          try {
            unlockCall.invoke(unlockTarget, unlockArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw failure;
        }
      }
      // Normal exit, reached after the second pass ends either at its first detach or when
      // elements run out.
      Object unlockTarget = ArgPacker.resolveField(2363300418650178670L, key).get(this);
      Object[] unlockArgs = ArgPacker.packArgs((short) unlockKeyHigh, (char) unlockKeyMid, unlockKeyLow);
      Method unlockCall = ArgPacker.resolveMethod(2363785217500552939L, key);
      try {
        unlockCall.invoke(unlockTarget, unlockArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * When initial is true and StartupUtil.isInitialStart is non-null and not yet completed,
   * completes it with false. It then submits startInitially(initial) to the application executor,
   * so the start work runs off the calling thread. With a positive key and ControlFlags.isOn()
   * false, it returns without doing either.
   */
  @Override
  public void scheduleStart(long key, boolean initial) {
    try {
      boolean enabled = ControlFlags.isOn();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      boolean active = enabled;
      completeStart:
      {
        try {
          boolean proceed = active;
          if (key > 0L) {
            if (!proceed) {
              return;
            }
            // With a positive key, initial alone decides whether the deferred is completed. When
            // initial is false, the method skips straight to submitting.
            proceed = initial;
          }
          if (!proceed) {
            break completeStart;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        CompletableDeferred deferred;
        resolveDeferred:
        {
          deferred = isInitialStart;
          if (key <= 0L || !active) {
            break resolveDeferred;
          }
          if (deferred == null) {
            break completeStart;
          }
          deferred = isInitialStart;
        }
        try {
          boolean completed = deferred.isCompleted();
          if (!active || completed) {
            break completeStart;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        // CompletableDeferred.complete returns false if the deferred was already completed. The
        // return value is ignored here, so a concurrent completion is harmless.
        isInitialStart.complete(false);
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The Runnable captures initial. The ExecutorService call is made by reflection, and no
      // handle to the submitted work is kept, so this method cannot wait for it or observe its
      // failure.
      Object[] taskArgs = ArgPacker.packArgs((Runnable) () -> startInitially(initial));
      Method submitCall = ArgPacker.resolveMethod(2655810680767348679L, key);
      try {
        submitCall.invoke(appExecutorService, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs on the executor. It resets a state object of the collector, then either makes the start
   * call and returns, or tries to lock editable services and releases if the lock reports false.
   * The lock branch ends with a finish call on both its normal and failing exits.
   */
  private void startInitially(boolean initial) {
    try {
      // Fixed key, so every derived key and resolved id in this method is constant.
      long key = 134104987615424L;
      long stateKey = key ^ 0x6d0cfac7bd65L;
      long resetKey = key ^ 0x6cabd9496f6cL;
      long startKey = key ^ 0x27139f41eb19L;
      long clientKey = key ^ 0x3107145c6235L;
      int clientKeyHigh = (int) (clientKey >>> 48);
      int clientKeyMid = (int) (clientKey << 16 >>> 48);
      int clientKeyLow = (int) (clientKey << 32 >>> 32);
      long serviceKey = key ^ 0x62cc99409f8L;
      long editableKey = key ^ 0x172e075a7fd3L;
      long userKey = key ^ 0x5b7f39795484L;
      int userKeyHigh = (int) (userKey >>> 48);
      int userKeyMid = (int) (userKey << 16 >>> 48);
      int userKeyLow = (int) (userKey << 32 >>> 32);
      long nameKey = key ^ 0x25606f5fab3cL;
      long accessKey = key ^ 0x7177544e29a2L;
      long filterKey = key ^ 0x876c637ccb0L;
      long lockKey = key ^ 0x7b23f353d06bL;
      long releaseKey = key ^ 0x4d2645267ee6L;
      long finishKey = key ^ 0x6b3d9505774aL;
      boolean inverted = ControlFlags.isOff();
      // The field read with this id is cast to BaseCollector further down. The same id is used for
      // every collector call in this method.
      Object stateOwner = ArgPacker.resolveField(4713377180030690763L, key).get(this);
      Object[] stateArgs = ArgPacker.packArgs(stateKey);
      Method stateCall = ArgPacker.resolveMethod(4714499449540205380L, key);
      Object state;
      try {
        state = stateCall.invoke(stateOwner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = ArgPacker.packArgs(resetKey);
      Method resetCall = ArgPacker.resolveMethod(4714472457957535941L, key);
      boolean skip;
      try {
        // The reset happens before any decision, on every run, including initial ones.
        resetCall.invoke(state, resetArgs);
        skip = inverted;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      checkInitial:
      {
        started:
        {
          try {
            if (skip) {
              break started;
            }
            // An initial run only makes the start call and returns. The editable-service and lock
            // logic runs only when initial is false.
            if (initial) {
              Object starter = ArgPacker.resolveField(4713377180030690763L, key).get(this);
              Object[] startArgs = ArgPacker.packArgs(startKey);
              Method startCall = ArgPacker.resolveMethod(4737427899329258151L, key);
              try {
                startCall.invoke(starter, startArgs);
                break started;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            break checkInitial;
          } catch (IllegalArgumentException e) {
            throw unwrap(e);
          }
        }
        if (!skip) {
          return;
        }
      }
      // isEditable is wrapped as a Predicate and used twice: once tested against the client's
      // service here, and once passed to the collector's filter call before locking.
      Predicate predicate = (Predicate<RemoteService>) RemoteTreeNode::isEditable;
      Object clientOwner = ArgPacker.resolveField(4713377180030690763L, key).get(this);
      Object[] clientArgs = ArgPacker.packArgs((short) clientKeyHigh, (char) clientKeyMid, clientKeyLow);
      Method clientCall = ArgPacker.resolveMethod(4711419978606243903L, key);
      BaseClientHelper helper;
      try {
        // The BaseClientHelper comes from the collector through a call with the split client key,
        // and its service is read through a second call.
        helper = (BaseClientHelper) clientCall.invoke(clientOwner, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BaseClientHelper client = helper;
      Object[] serviceArgs = ArgPacker.packArgs(serviceKey);
      Method serviceCall = ArgPacker.resolveMethod(4736223617098798060L, key);
      RemoteService service;
      try {
        service = (RemoteService) serviceCall.invoke(client, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BaseCollector owningCollector;
      RemoteTreeNode target;
      finish:
      {
        Throwable failure;
        cleanup:
        {
          boolean editable;
          checkLock:
          {
            acquireLock:
            {
              restart:
              {
                startAgain:
                {
                  checkUser:
                  {
                    if (skip) {
                      break restart;
                    }
                    // A null service, or one the predicate rejects, leads to the start call and a
                    // return, and no lock is attempted.
                    if (service != null) {
                      Object[] testArgs = ArgPacker.packArgs(service);
                      Method testCall = ArgPacker.resolveMethod(4714353828272950437L, key);
                      try {
                        editable = (Boolean) testCall.invoke(predicate, testArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (!skip) {
                        // For a service that passes the predicate, the service's own reflective
                        // check decides the route. true goes on to the access check; false goes
                        // straight to locking.
                        if (editable) {
                          Object[] editableArgs = ArgPacker.packArgs(editableKey);
                          Method editableCall = ArgPacker.resolveMethod(4736506559863258077L, key);
                          try {
                            editable = (Boolean) editableCall.invoke(service, editableArgs);
                            break checkUser;
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        break startAgain;
                      }
                      break checkUser;
                    }
                    break startAgain;
                  }
                  if (skip) {
                    break checkLock;
                  }
                  if (editable) {
                    // Access check: a registry held by the collector is asked, with the client's
                    // user name and the service, whether access is allowed. A refusal leads to the
                    // start call and a return instead of locking.
                    Object accessOwner = ArgPacker.resolveField(4713377180030690763L, key).get(this);
                    Object accessRegistry = ArgPacker.resolveField(4709105447619344329L, key).get(accessOwner);
                    Object[] userArgs = ArgPacker.packArgs((short) userKeyHigh, (char) userKeyMid, userKeyLow);
                    Method userCall = ArgPacker.resolveMethod(4736282846206725898L, key);
                    Object user;
                    try {
                      user = userCall.invoke(client, userArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] nameArgs = ArgPacker.packArgs(nameKey);
                    Method nameCall = ArgPacker.resolveMethod(4734641456828618446L, key);
                    Object name;
                    try {
                      name = nameCall.invoke(user, nameArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] accessArgs = ArgPacker.packArgs(name, service, accessKey);
                    Method accessCall = ArgPacker.resolveMethod(4714694281069823905L, key);
                    try {
                      editable = (Boolean) accessCall.invoke(accessRegistry, accessArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (!skip) {
                      if (!editable) {
                        break startAgain;
                      }
                      break acquireLock;
                    }
                    break checkLock;
                  }
                  break acquireLock;
                }
                Object restarter = ArgPacker.resolveField(4713377180030690763L, key).get(this);
                Object[] restartArgs = ArgPacker.packArgs(startKey);
                Method restartCall = ArgPacker.resolveMethod(4737427899329258151L, key);
                try {
                  restartCall.invoke(restarter, restartArgs);
                  break restart;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (!skip) {
                return;
              }
            }
            try {
              // Lock branch: the collector builds an object from filterKey, false and the
              // predicate, a second collector call takes it with lockKey, and a Boolean is read
              // from that result.
              owningCollector = (BaseCollector) ArgPacker.resolveField(4713377180030690763L, key).get(this);
              target = this;
              if (skip) {
                break finish;
              }
              Object lockOwner = ArgPacker.resolveField(4713377180030690763L, key).get(target);
              Object[] filterArgs = ArgPacker.packArgs(filterKey, false, predicate);
              Method filterCall = ArgPacker.resolveMethod(4709165309622756363L, key);
              Object filter;
              try {
                filter = filterCall.invoke(lockOwner, filterArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] lockArgs = ArgPacker.packArgs(filter, lockKey);
              Method lockCall = ArgPacker.resolveMethod(4711135130220003283L, key);
              BaseCollector lockTarget = owningCollector;
              Object lock;
              try {
                lock = lockCall.invoke(lockTarget, lockArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] heldArgs = ArgPacker.noArgs();
              Method heldCall = ArgPacker.resolveMethod(4737230414723364442L, key);
              try {
                editable = (Boolean) heldCall.invoke(lock, heldArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              failure = e;
              break cleanup;
            }
          }
          try {
            // When the lock reports false, a release call is made on the collector before
            // finishing.
            if (!editable) {
              Object releaseOwner = ArgPacker.resolveField(4713377180030690763L, key).get(this);
              Object[] releaseArgs = ArgPacker.packArgs(releaseKey);
              Method releaseCall = ArgPacker.resolveMethod(4714602962462787707L, key);
              try {
                releaseCall.invoke(releaseOwner, releaseArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable e) {
            failure = e;
            break cleanup;
          }
          owningCollector = (BaseCollector) ArgPacker.resolveField(4713377180030690763L, key).get(this);
          target = this;
          break finish;
        }
        // Cleanup: the finish call receives finishKey and the value of a field of this node, and
        // then the saved failure is rethrown.
        Object finisher = ArgPacker.resolveField(4713377180030690763L, key).get(this);
        Object[] finishArgs = ArgPacker.packArgs(finishKey,
          ArgPacker.resolveField(4714787075313082410L, key).get(this));
        Method finishCall = ArgPacker.resolveMethod(4707546538457713242L, key);
        try {
          finishCall.invoke(finisher, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        throw failure;
      }
      // The normal exit of the lock branch makes the same finish call, with owningCollector as
      // receiver.
      Object[] finishArgs = ArgPacker.packArgs(finishKey,
        ArgPacker.resolveField(4714787075313082410L, key).get(target));
      Method finishCall = ArgPacker.resolveMethod(4707546538457713242L, key);
      BaseCollector finishTarget = owningCollector;
      try {
        finishCall.invoke(finishTarget, finishArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With ControlFlags.isOn() true, accepts every service that is not a BuildInfo, null included,
   * since instanceof is false for null. A BuildInfo is accepted only when its reflective check
   * returns true. When the flag is false, the instanceof result or the check result is returned as
   * it is, so non-BuildInfo services are rejected.
   */
  private static boolean isEditable(RemoteService service) {
    try {
      long key = 123648641898587L;
      long editableKey = key ^ 0x33cb9b80a52L;
      boolean enabled = ControlFlags.isOn();
      boolean result;
      try {
        result = service instanceof BuildInfo;
        if (!enabled) {
          return result;
        }
        if (!result) {
          result = true;
          return result;
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      BuildInfo info = (BuildInfo) service;
      Object[] editableArgs = ArgPacker.packArgs(editableKey);
      Method editableCall = ArgPacker.resolveMethod(-7363575598330156697L, key);
      try {
        result = (Boolean) editableCall.invoke(info, editableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!enabled) {
        return result;
      }
      if (result) {
        result = true;
        return result;
      }
      return false;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an exception for code and throws it; it never returns normally. With
   * ControlFlags.isOn() true, codes 0 and 1 give an IllegalArgumentException whose message is
   * formatted with three arguments, and codes 2 to 4 give an IllegalStateException with two. The
   * format string and the arguments come from decodeString.
   */
  private static void fail(int code) {
    try {
      long key = 140489617014690L;
      boolean enabled = ControlFlags.isOn();
      String format;
      chosen:
      {
        // Codes 2–4 share one format string, and every other code uses the other.
        switch (code) {
          case 2:
          case 3:
          case 4:
            break;
          default:
            format = decodeString(1236776520 - (char) -29097, 1236776520 - 22020, (int) key);
            break chosen;
        }
        format = decodeString(1236776520 - (char) -29096, 1236776520 - 17250, (int) key);
      }
      int size;
      sized:
      {
        size = code;
        if (!enabled) {
          break sized;
        }
        // Argument count: 2 for codes 2–4 and 3 for any other code.
        switch (size) {
          case 2:
          case 3:
          case 4:
            size = 2;
            break sized;
          default:
            break;
        }
        size = 3;
      }
      Object[] formatArgs;
      firstFilled:
      {
        returnCase:
        {
          descriptorCase:
          {
            formatArgs = new Object[size];
            if (!enabled) {
              break firstFilled;
            }
            // First argument: code 1 has its own string, codes 2–4 share another, and the default
            // branch covers code 0 and any other code.
            switch (code) {
              case 1:
                break descriptorCase;
              case 2:
              case 3:
              case 4:
                break returnCase;
              default:
                break;
            }
            formatArgs[0] = decodeString(1236776520 - (char) -29099, 1236776520 - 18661, (int) key);
            if (!enabled) {
              break descriptorCase;
            }
            break firstFilled;
          }
          formatArgs[0] = decodeString(1236776520 - (char) -29098, -1236776520 - -16998, (int) key);
          if (!enabled) {
            break returnCase;
          }
          break firstFilled;
        }
        formatArgs[0] = decodeString(1236776520 - (char) -29101, -1236776520 - -(char) -28898, (int) key);
      }
      secondFilled:
      {
        childrenCase:
        {
          descriptorReturnCase:
          {
            // Second argument: codes 2, 3 and 4 each pick a distinct string, and codes 0 and 1
            // share the default one.
            switch (code) {
              case 2:
                break;
              case 3:
                break descriptorReturnCase;
              case 4:
                break childrenCase;
              default:
                formatArgs[1] = decodeString(1236776520 - (char) -29100, -1236776520 - -25304, (int) key);
                if (!enabled) {
                  break;
                }
                break secondFilled;
            }
            formatArgs[1] = decodeString(1236776520 - (char) -29103, 1236776520 - 18413, (int) key);
            if (!enabled) {
              break descriptorReturnCase;
            }
            break secondFilled;
          }
          formatArgs[1] = decodeString(1236776520 - (char) -29102, 1236776520 - 22671, (int) key);
          if (!enabled) {
            break childrenCase;
          }
          break secondFilled;
        }
        formatArgs[1] = decodeString(1236776520 - (char) -29105, 1236776520 - 24984, (int) key);
      }
      // Only the three-argument codes get a third argument, matching the array size chosen above.
      switch (code) {
        case 2:
        case 3:
        case 4:
          break;
        default:
          formatArgs[2] = decodeString(1236776520 - (char) -29104, -1236776520 - -24469, (int) key);
          break;
      }
      RuntimeException failure;
      created:
      {
        String message = String.format(format, formatArgs);
        // The exception type follows the same split as the format: IllegalStateException for codes
        // 2–4 and IllegalArgumentException otherwise.
        switch (code) {
          case 2:
          case 3:
          case 4:
            break;
          default:
            failure = new IllegalArgumentException(message);
            break created;
        }
        failure = new IllegalStateException(message);
      }
      // Passes through the outer catch and sneakyThrow, which rethrows the same object.
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Identity: it returns the same Throwable, so throw unwrap(e) rethrows e unchanged.
   */
  private static Throwable unwrap(Throwable failure) {
    return failure;
  }

  // lazily decodes and caches one of the packed strings
  private static String decodeString(int index, int salt, int seed) {
    // slot is the low 16 bits of index ^ seed ^ 0x5853. It must fall inside the 10-entry tables,
    // or the array access throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ seed ^ 0x5853) & 0xffff;
    // Each slot is decoded once and the interned result reused. Decoding is deterministic, so two
    // threads filling the same slot at once store equal strings.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int offset;
      // The low byte of the first character selects an offset from a fixed table. Cases cover 0 to
      // 254, and the default covers 255, since masking leaves no other value.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 102;
          break;
        case 1:
          offset = 230;
          break;
        case 2:
          offset = 56;
          break;
        case 3:
          offset = 60;
          break;
        case 4:
          offset = 107;
          break;
        case 5:
          offset = 120;
          break;
        case 6:
          offset = 6;
          break;
        case 7:
          offset = 16;
          break;
        case 8:
          offset = 153;
          break;
        case 9:
          offset = 158;
          break;
        case 10:
          offset = 145;
          break;
        case 11:
          offset = 34;
          break;
        case 12:
          offset = 173;
          break;
        case 13:
          offset = 155;
          break;
        case 14:
          offset = 9;
          break;
        case 15:
          offset = 49;
          break;
        case 16:
          offset = 68;
          break;
        case 17:
          offset = 52;
          break;
        case 18:
          offset = 83;
          break;
        case 19:
          offset = 74;
          break;
        case 20:
          offset = 171;
          break;
        case 21:
          offset = 231;
          break;
        case 22:
          offset = 64;
          break;
        case 23:
          offset = 220;
          break;
        case 24:
          offset = 46;
          break;
        case 25:
          offset = 154;
          break;
        case 26:
          offset = 84;
          break;
        case 27:
          offset = 228;
          break;
        case 28:
          offset = 193;
          break;
        case 29:
          offset = 191;
          break;
        case 30:
          offset = 199;
          break;
        case 31:
          offset = 100;
          break;
        case 32:
          offset = 23;
          break;
        case 33:
          offset = 113;
          break;
        case 34:
          offset = 17;
          break;
        case 35:
          offset = 142;
          break;
        case 36:
          offset = 118;
          break;
        case 37:
          offset = 169;
          break;
        case 38:
          offset = 134;
          break;
        case 39:
          offset = 28;
          break;
        case 40:
          offset = 130;
          break;
        case 41:
          offset = 57;
          break;
        case 42:
          offset = 225;
          break;
        case 43:
          offset = 10;
          break;
        case 44:
          offset = 99;
          break;
        case 45:
          offset = 110;
          break;
        case 46:
          offset = 54;
          break;
        case 47:
          offset = 223;
          break;
        case 48:
          offset = 157;
          break;
        case 49:
          offset = 239;
          break;
        case 50:
          offset = 78;
          break;
        case 51:
          offset = 90;
          break;
        case 52:
          offset = 89;
          break;
        case 53:
          offset = 201;
          break;
        case 54:
          offset = 253;
          break;
        case 55:
          offset = 36;
          break;
        case 56:
          offset = 92;
          break;
        case 57:
          offset = 27;
          break;
        case 58:
          offset = 185;
          break;
        case 59:
          offset = 160;
          break;
        case 60:
          offset = 183;
          break;
        case 61:
          offset = 76;
          break;
        case 62:
          offset = 132;
          break;
        case 63:
          offset = 24;
          break;
        case 64:
          offset = 198;
          break;
        case 65:
          offset = 144;
          break;
        case 66:
          offset = 174;
          break;
        case 67:
          offset = 71;
          break;
        case 68:
          offset = 1;
          break;
        case 69:
          offset = 69;
          break;
        case 70:
          offset = 243;
          break;
        case 71:
          offset = 45;
          break;
        case 72:
          offset = 112;
          break;
        case 73:
          offset = 31;
          break;
        case 74:
          offset = 88;
          break;
        case 75:
          offset = 214;
          break;
        case 76:
          offset = 103;
          break;
        case 77:
          offset = 186;
          break;
        case 78:
          offset = 70;
          break;
        case 79:
          offset = 148;
          break;
        case 80:
          offset = 163;
          break;
        case 81:
          offset = 73;
          break;
        case 82:
          offset = 168;
          break;
        case 83:
          offset = 111;
          break;
        case 84:
          offset = 127;
          break;
        case 85:
          offset = 206;
          break;
        case 86:
          offset = 180;
          break;
        case 87:
          offset = 235;
          break;
        case 88:
          offset = 55;
          break;
        case 89:
          offset = 167;
          break;
        case 90:
          offset = 126;
          break;
        case 91:
          offset = 96;
          break;
        case 92:
          offset = 66;
          break;
        case 93:
          offset = 195;
          break;
        case 94:
          offset = 87;
          break;
        case 95:
          offset = 116;
          break;
        case 96:
          offset = 11;
          break;
        case 97:
          offset = 77;
          break;
        case 98:
          offset = 3;
          break;
        case 99:
          offset = 204;
          break;
        case 100:
          offset = 151;
          break;
        case 101:
          offset = 93;
          break;
        case 102:
          offset = 222;
          break;
        case 103:
          offset = 170;
          break;
        case 104:
          offset = 35;
          break;
        case 105:
          offset = 75;
          break;
        case 106:
          offset = 187;
          break;
        case 107:
          offset = 14;
          break;
        case 108:
          offset = 19;
          break;
        case 109:
          offset = 97;
          break;
        case 110:
          offset = 232;
          break;
        case 111:
          offset = 105;
          break;
        case 112:
          offset = 252;
          break;
        case 113:
          offset = 138;
          break;
        case 114:
          offset = 18;
          break;
        case 115:
          offset = 30;
          break;
        case 116:
          offset = 251;
          break;
        case 117:
          offset = 176;
          break;
        case 118:
          offset = 63;
          break;
        case 119:
          offset = 32;
          break;
        case 120:
          offset = 125;
          break;
        case 121:
          offset = 43;
          break;
        case 122:
          offset = 101;
          break;
        case 123:
          offset = 47;
          break;
        case 124:
          offset = 166;
          break;
        case 125:
          offset = 124;
          break;
        case 126:
          offset = 189;
          break;
        case 127:
          offset = 15;
          break;
        case 128:
          offset = 121;
          break;
        case 129:
          offset = 149;
          break;
        case 130:
          offset = 20;
          break;
        case 131:
          offset = 147;
          break;
        case 132:
          offset = 133;
          break;
        case 133:
          offset = 162;
          break;
        case 134:
          offset = 117;
          break;
        case 135:
          offset = 51;
          break;
        case 136:
          offset = 205;
          break;
        case 137:
          offset = 192;
          break;
        case 138:
          offset = 61;
          break;
        case 139:
          offset = 128;
          break;
        case 140:
          offset = 237;
          break;
        case 141:
          offset = 241;
          break;
        case 142:
          offset = 216;
          break;
        case 143:
          offset = 65;
          break;
        case 144:
          offset = 196;
          break;
        case 145:
          offset = 7;
          break;
        case 146:
          offset = 123;
          break;
        case 147:
          offset = 8;
          break;
        case 148:
          offset = 184;
          break;
        case 149:
          offset = 53;
          break;
        case 150:
          offset = 115;
          break;
        case 151:
          offset = 211;
          break;
        case 152:
          offset = 131;
          break;
        case 153:
          offset = 246;
          break;
        case 154:
          offset = 5;
          break;
        case 155:
          offset = 226;
          break;
        case 156:
          offset = 234;
          break;
        case 157:
          offset = 242;
          break;
        case 158:
          offset = 82;
          break;
        case 159:
          offset = 0;
          break;
        case 160:
          offset = 244;
          break;
        case 161:
          offset = 229;
          break;
        case 162:
          offset = 248;
          break;
        case 163:
          offset = 178;
          break;
        case 164:
          offset = 72;
          break;
        case 165:
          offset = 41;
          break;
        case 166:
          offset = 22;
          break;
        case 167:
          offset = 255;
          break;
        case 168:
          offset = 21;
          break;
        case 169:
          offset = 207;
          break;
        case 170:
          offset = 91;
          break;
        case 171:
          offset = 238;
          break;
        case 172:
          offset = 114;
          break;
        case 173:
          offset = 104;
          break;
        case 174:
          offset = 29;
          break;
        case 175:
          offset = 200;
          break;
        case 176:
          offset = 213;
          break;
        case 177:
          offset = 156;
          break;
        case 178:
          offset = 59;
          break;
        case 179:
          offset = 236;
          break;
        case 180:
          offset = 106;
          break;
        case 181:
          offset = 108;
          break;
        case 182:
          offset = 42;
          break;
        case 183:
          offset = 33;
          break;
        case 184:
          offset = 197;
          break;
        case 185:
          offset = 221;
          break;
        case 186:
          offset = 95;
          break;
        case 187:
          offset = 86;
          break;
        case 188:
          offset = 210;
          break;
        case 189:
          offset = 67;
          break;
        case 190:
          offset = 224;
          break;
        case 191:
          offset = 12;
          break;
        case 192:
          offset = 245;
          break;
        case 193:
          offset = 135;
          break;
        case 194:
          offset = 152;
          break;
        case 195:
          offset = 212;
          break;
        case 196:
          offset = 150;
          break;
        case 197:
          offset = 136;
          break;
        case 198:
          offset = 62;
          break;
        case 199:
          offset = 190;
          break;
        case 200:
          offset = 181;
          break;
        case 201:
          offset = 44;
          break;
        case 202:
          offset = 122;
          break;
        case 203:
          offset = 85;
          break;
        case 204:
          offset = 209;
          break;
        case 205:
          offset = 177;
          break;
        case 206:
          offset = 165;
          break;
        case 207:
          offset = 40;
          break;
        case 208:
          offset = 203;
          break;
        case 209:
          offset = 240;
          break;
        case 210:
          offset = 143;
          break;
        case 211:
          offset = 219;
          break;
        case 212:
          offset = 249;
          break;
        case 213:
          offset = 161;
          break;
        case 214:
          offset = 79;
          break;
        case 215:
          offset = 119;
          break;
        case 216:
          offset = 194;
          break;
        case 217:
          offset = 179;
          break;
        case 218:
          offset = 139;
          break;
        case 219:
          offset = 218;
          break;
        case 220:
          offset = 98;
          break;
        case 221:
          offset = 146;
          break;
        case 222:
          offset = 4;
          break;
        case 223:
          offset = 39;
          break;
        case 224:
          offset = 94;
          break;
        case 225:
          offset = 38;
          break;
        case 226:
          offset = 13;
          break;
        case 227:
          offset = 25;
          break;
        case 228:
          offset = 37;
          break;
        case 229:
          offset = 188;
          break;
        case 230:
          offset = 129;
          break;
        case 231:
          offset = 58;
          break;
        case 232:
          offset = 227;
          break;
        case 233:
          offset = 172;
          break;
        case 234:
          offset = 182;
          break;
        case 235:
          offset = 109;
          break;
        case 236:
          offset = 254;
          break;
        case 237:
          offset = 164;
          break;
        case 238:
          offset = 202;
          break;
        case 239:
          offset = 208;
          break;
        case 240:
          offset = 159;
          break;
        case 241:
          offset = 140;
          break;
        case 242:
          offset = 233;
          break;
        case 243:
          offset = 141;
          break;
        case 244:
          offset = 50;
          break;
        case 245:
          offset = 137;
          break;
        case 246:
          offset = 250;
          break;
        case 247:
          offset = 175;
          break;
        case 248:
          offset = 247;
          break;
        case 249:
          offset = 215;
          break;
        case 250:
          offset = 26;
          break;
        case 251:
          offset = 217;
          break;
        case 252:
          offset = 81;
          break;
        case 253:
          offset = 80;
          break;
        case 254:
          offset = 2;
          break;
        default:
          offset = 48;
          break;
      }
      int mixed;
      // Both starting keys are a byte of salt ^ seed minus the offset, wrapped into 0–255; the low
      // byte gives the even-position key and the second byte the odd-position key. For a low byte
      // of 52 and an offset of 102, evenKey is 52 − 102 + 256 = 206.
      int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Every character, the first one included, is XORed with the running key for its parity, so
      // characters at even and odd positions form two independent streams.
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        char original = chars[pos];
        if (parity == 0) {
          chars[pos] = (char) (original ^ evenKey);
          // The key rotates right by 3 within 8 bits and mixes in the decoded character, so each
          // output depends on all earlier characters of its parity. For evenKey 206 (11001110),
          // the rotation gives 217 (11011001) before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned, so equal decoded strings share one instance with any other interned copy.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The cast to the inferred type parameter erases to Throwable at run time, so checked exceptions
   * leave methods that do not declare them. It never returns; the RuntimeException return type
   * only lets callers write throw sneakyThrow(e) so the compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // unpacks the XOR-encoded string table used by decodeString
  static {
    // Reads the packed text as a series of chunks. The character after each chunk gives the length
    // of the next, and every chunk is stored in decoded in order after its characters are
    // unmasked.
    String[] decoded = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // '>' is 62, the length of the first chunk. Later lengths come from the character that follows
    // each chunk.
    char chunkLength = '>';
    int position = -1;
    unpack:
    while (true) {
      int seed = 59;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int nextMode = -1;
      while (true) {
        int mode = nextMode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int chunkSeed = seed;
        boolean checkDone;
        if (charCount <= 1) {
          checkDone = false;
        } else {
          checkDone = true;
        }
        while (true) {
          if (checkDone) {
            if (charCount <= charIndex) {
              String value = new String(chars).intern();
              // mode controls what happens after a chunk is stored. With -1, unpacking continues
              // with the next chunk of the first packed text or, once that text ends, switches to
              // a second text with seed 12 and first length 26. With 0, the last chunk publishes
              // both arrays and ends the loop.
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[10];
                  break unpack;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u001a';
                  position = -1;
                  break;
              }
              seed = 12;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              nextMode = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          int xorSeed = chunkSeed;
          int target = charIndex;
          while (true) {
            char original = chars[target];
            int salt;
            // Per-character mask: the chunk seed (59 for the first text, 12 for the second) XORed
            // with one of seven salts chosen by the character's index modulo 7.
            switch (charIndex % 7) {
              case 0:
                salt = 74;
                break;
              case 1:
                salt = 27;
                break;
              case 2:
                salt = 30;
                break;
              case 3:
                salt = 36;
                break;
              case 4:
                salt = 72;
                break;
              case 5:
                salt = 5;
                break;
              default:
                salt = 105;
                break;
            }
            chars[target] = (char) (original ^ (xorSeed ^ salt));
            charIndex++;
            // Both seeds used here are non-zero, so each pass of this loop unmasks one character
            // and goes back to the end-of-chunk check.
            if (chunkSeed != 0) {
              checkDone = true;
              break;
            }
            xorSeed = chunkSeed;
            target = chunkSeed;
          }
        }
      }
    }
  }
}
