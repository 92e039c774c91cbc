/*
 * Stages account and consent dialogs and asynchronous account lookups. Each public entry point
 * checks its not-null argument, then routes every real step through methods that
 * ArgPacker.resolveMethod returns for a numeric id and the caller's token. It unwraps
 * InvocationTargetException so the underlying cause surfaces, and rethrows it unchecked through
 * sneakyThrow. Tokens are 64-bit values that are sometimes split into short, char and int parts
 * and rebuilt with the same shifts; each step receives the token XORed with its own constant.
 * Dialog paths end by hiding the splash screen and showing a DialogWrapper, while buildDialog
 * applies the shared size, colors, title and close listener. Display and message strings come from
 * a 15-entry table that the static initializer fills and decryptString decodes lazily.
 */
package com.intellij.ide.licensing.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.licensing.auth.AuthDetails;
import com.intellij.ide.licensing.AccountSession;
import com.intellij.ide.licensing.AuthInfo;
import com.intellij.ide.licensing.ClientChannel;
import com.intellij.ide.licensing.ServiceFactory;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailPanel {
  /**
   * Fifteen entries filled once by the static initializer. They are still encoded here;
   * decryptString applies the second decoding step before any caller sees a value.
   */
  private static final String[] strings;
  /**
   * Parallel to strings and of the same length. A slot stays null until decryptString first
   * decodes it, and afterwards holds the final interned value for every later call.
   */
  private static final String[] decodedCache;

  static {
    // two packed blobs of length-prefixed chunks, each chunk xor-encoded with its blob's key
    String[] decoded = new String[15];
    // Index of the next free slot in decoded. It rises by one per chunk, so the two blobs together
    // must hold exactly 15 chunks or the array store overflows.
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Only the first chunk's length comes from this constant. Every later length is read from the
    // character that directly follows the previous chunk.
    int chunkLength = 18;
    // Starts at -1 because the loop pre-increments. For example, the first chunk is read from [0,
    // 18), the character at 18 gives the next length, and the next chunk starts at 19 after the
    // increment skips that length character.
    int pos = -1;
    int key = 70;
    boolean lastBlob = false;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask repeats every 7 characters and is XORed with the blob key. For example, at j =
        // 9, 9 % 7 = 2 gives mask 94, and with key 70 each such character is XORed with 70 ^ 94 =
        // 24.
        switch (j % 7) {
          case 0: mask = 4; break;
          case 1: mask = 8; break;
          case 2: mask = 94; break;
          case 3: mask = 124; break;
          case 4: mask = 72; break;
          case 5: mask = 125; break;
          default: mask = 40; break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      // Interning makes equal decoded chunks share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk just read. If more data remains, the character at the new position
      // becomes the next chunk length, and the pre-increment at the top of the loop steps over it.
      if ((pos += chunkLength) < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      // The loop ends only after the second blob is used up, which gives exactly two passes.
      if (lastBlob) {
        break;
      }
      // Resets the cursor state for the second blob: the first chunk length becomes 20, pos goes
      // back to -1 for the same pre-increment, and the key becomes 94.
      lastBlob = true;
      blob = "";
      blobLength = "".length();
      chunkLength = 20;
      pos = -1;
      key = 94;
    }
    strings = decoded;
    // Left empty so each entry is decoded only on first request.
    decodedCache = new String[15];
  }

  // members are resolved reflectively from an id and the call token
  public static void runAction(AccountSession s, @NotNull @NlsSafe String key, long token) {
    // Any Throwable from the reflective steps, checked or not, leaves through sneakyThrow without
    // being wrapped.
    try {
      // Only the second call receives this derived value. The first, null-key branch resolves its
      // target with the raw token.
      long derived = token ^ 0xefc4e3188c7L;
      try {
        // The @NotNull annotation does not stop a null at runtime. A null key triggers a static
        // call with a small integer argument before the main call, and an IllegalArgumentException
        // from that call passes through wrapError unchanged.
        if (key == null) {
          Object[] args = ArgPacker.packArgs(0);
          Method method = ArgPacker.resolveMethod(-6064368918968551158L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the invoked method, not the reflection wrapper,
            // so callers see the real cause.
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The argument order is session, then a static field's value (get(null) reads a static
      // field), then the derived token, then the key. The resolved method must accept exactly this
      // order.
      Object[] args = ArgPacker.packArgs(s,
          ArgPacker.resolveField(-6065203509363241833L, token).get(null), derived, key);
      // The method is invoked with a null receiver, so it must be static, or invoke fails.
      Method method = ArgPacker.resolveMethod(-6065114882014789912L, token);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showConsentDialog(long token, @NotNull @NlsSafe String key) {
    try {
      // This value is not passed whole. It is split into three parts so it can be handed over as
      // short, char and int arguments.
      long consentToken = token ^ 0x4cc082a63c9cL;
      // The top 16 bits. For example, 0x0001000200000003 splits into high 1, middle 2 and low 3.
      int tokenHigh = (int) (consentToken >>> 48);
      // Shifting left 16 and then unsigned right 48 isolates bits 32 to 47, the middle 16 bits.
      int tokenMid = (int) (consentToken << 16 >>> 48);
      // The low 32 bits. The cast to int keeps them exactly, with the sign bit possibly set.
      int tokenLow = (int) (consentToken << 32 >>> 32);
      long dialogToken = token ^ 0x55ce4363dfa2L;
      try {
        if (key == null) {
          Object[] args = ArgPacker.packArgs(1);
          Method method = ArgPacker.resolveMethod(-400810625812535123L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The short and char casts keep the same 16 bits. This short, char, int order is the shape
      // that runTask, findEapConsent and the other split-token methods rebuild with left and
      // unsigned right shifts.
      Object[] args = ArgPacker.packArgs((short) tokenHigh, (char) tokenMid, tokenLow);
      Method method = ArgPacker.resolveMethod(-400244879157917260L, token);
      Consent consent;
      try {
        consent = (Consent) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = consent;
      // For a positive token, a null Consent ends the method quietly without any dialog. Otherwise
      // the second call turns key, dialogToken and the Consent into the dialog.
      if (token > 0L) {
        if (result == null) {
          return;
        }
        Object[] dialogArgs = ArgPacker.packArgs(key, dialogToken, consent);
        Method dialogMethod = ArgPacker.resolveMethod(-400120836238685468L, token);
        try {
          result = dialogMethod.invoke(null, dialogArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper dialog = (DialogWrapper) result;

      // Hides the startup splash before the modal show, so the dialog is not left behind the
      // splash window.
      SplashManagerKt.hideSplash();

      // DialogWrapper.show blocks for modal dialogs, so this method returns only after the dialog
      // closes.
      dialog.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runTask(short tokenHigh, AccountSession session, char tokenMid, Handler resultHandler, int tokenLow) {
    try {
      // Rebuilds the token from its parts. Shifting the short left 48 drops its sign extension,
      // the char lands in bits 32 to 47, and the int is zero-extended. For example, high 1, middle
      // 2 and low -1 give 0x00010002FFFFFFFF.
      long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
      long derived = token ^ 0x5e11400b0e4bL;
      // The first call takes no arguments. Its result becomes the last argument of the second
      // call, so the order of the two calls matters.
      Object[] args = ArgPacker.noArgs();
      Method method = ArgPacker.resolveMethod(3267058760543202481L, token);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second call receives the session, the handler, the derived token and the value from
      // the first call, in that order.
      Object[] runArgs = ArgPacker.packArgs(session, resultHandler, derived, value);
      Method runMethod = ArgPacker.resolveMethod(3267417377681717348L, token);
      try {
        runMethod.invoke(null, runArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showDialog(AccountSession session, Handler resultHandler, long token, @NotNull @NlsSafe String path) {
    try {
      // This derived token goes to the dialog factory. The null-path check resolves its target
      // with the raw token.
      long derived = token ^ 0x35477759a54dL;
      try {
        if (path == null) {
          Object[] args = ArgPacker.packArgs(2);
          Method method = ArgPacker.resolveMethod(2526526423758549453L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The factory call comes before hideSplash, so the splash stays visible if building the
      // dialog fails.
      Object[] args = ArgPacker.packArgs(derived, session, resultHandler, path);
      Method method = ArgPacker.resolveMethod(2530244418714886124L, token);
      DialogWrapper dialog;
      try {
        dialog = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SplashManagerKt.hideSplash();

      dialog.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runBackgroundTask(SessionParams params, boolean flag, @Nullable String text, long token) {
    try {
      long derived = token ^ 0x7d1883bc59f1L;
      Object[] args = ArgPacker.noArgs();
      // Same two-step pattern as runTask: a no-argument call supplies the final element for the
      // second call.
      Method method = ArgPacker.resolveMethod(8747863686417823873L, token);
      Object value;
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Uses ArgPacker.pack rather than packArgs. The resulting array must follow the order
      // params, flag, derived token, text, value.
      Object[] runArgs = ArgPacker.pack(params, flag, derived, text, value);
      Method runMethod = ArgPacker.resolveMethod(8748781880870124163L, token);
      try {
        runMethod.invoke(null, runArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showSubDialog(SessionParams params, boolean flag, long token, @Nullable String text,
      @NotNull @NlsSafe String path) {
    try {
      // Two separate tokens are derived, one for the dialog factory and one for the later call on
      // params.
      long dialogToken = token ^ 0x9f43d165a8cL;
      long paramsToken = token ^ 0x73f2025b5aaeL;
      try {
        if (path == null) {
          Object[] args = ArgPacker.packArgs(3);
          Method method = ArgPacker.resolveMethod(2349311523191206471L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The second element is read from a static field and sits between params and path. The
      // dialog token comes last.
      Object[] args = ArgPacker.packArgs(params,
          ArgPacker.resolveField(2349127567005432355L, token).get(null), path, dialogToken);
      Method method = ArgPacker.resolveMethod(2349248724812819925L, token);
      DialogWrapper wrapper;
      try {
        wrapper = (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] paramsArgs = ArgPacker.packArgs(paramsToken, flag, text);
      Method paramsMethod = ArgPacker.resolveMethod(2349106836238968485L, token);
      try {
        // The receiver is params itself, so this is an instance method of its class. It runs after
        // the dialog exists and before it is shown, and receives the flag and text.
        paramsMethod.invoke(params, paramsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unlike showConsentDialog and showDialog, this path does not hide the splash before
      // showing.
      wrapper.show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static CompletableFuture scheduleAsync(@Nullable String key, AccountSession s, short tokenHigh, ServiceFactory factory,
      Map data, char tokenMid, int tokenLow) {
    try {
      // Same token rebuild as runTask. For example, high 0, middle 0 and low 5 give token 5.
      long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
      Object[] args = ArgPacker.packArgs(key, token ^ 0x7147cf21e987L, factory, data);
      Method method = ArgPacker.resolveMethod(-6894828371873179603L, token);
      ClientChannel channel;
      try {
        // Invoked on the session instance, not statically. It turns key, a derived token, the
        // factory and the data map into a ClientChannel.
        channel = (ClientChannel) method.invoke(s, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier does no work yet. It reads the AuthInfo from the channel only when the
      // resolved async helper runs it.
      Object[] asyncArgs = ArgPacker.packArgs((Supplier<AuthInfo>) () -> {
        try {
          // The lambda resolves its method with this fixed token instead of the caller's, so it
          // does not depend on the token argument once created.
          long resultToken = 85225456347531L;
          Object[] resultArgs = ArgPacker.noArgs();
          Method resultMethod = ArgPacker.resolveMethod(2947316321432166845L, resultToken);
          Object value;
          try {
            value = resultMethod.invoke(channel, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (AuthInfo) value;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method asyncMethod = ArgPacker.resolveMethod(-6689947010159438634L, token);
      try {
        // The future comes straight from the resolved helper. This method adds no continuation of
        // its own.
        return (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static CompletableFuture startFuture(short tokenHigh, AccountSession s, ServiceFactory factory, char tokenMid,
      int tokenLow, @NotNull @NlsSafe String path, Map data) {
    try {
      long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
      // Only the main call gets this derived token. The null-path check uses the raw one.
      long derived = token ^ 0x5f9301406104L;
      try {
        if (path == null) {
          Object[] args = ArgPacker.packArgs(5);
          Method method = ArgPacker.resolveMethod(2498986762993873011L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // Seven values are passed, with the flag true and the text null. This matches the parameter
      // list of invokeLaterFuture in order.
      Object[] args = ArgPacker.pack(derived, s, factory, true, null, path, data);
      Method method = ArgPacker.resolveMethod(2499347503656459405L, token);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static CompletableFuture invokeLaterFuture(long token, AccountSession s, ServiceFactory factory, boolean flag,
      @Nullable String text, @NotNull @NlsSafe String path, Map data) {
    try {
      try {
        // The not-null check for path runs only for positive tokens. With a zero or negative
        // token, a null path goes straight on to the event-thread work.
        if (token > 0L && path == null) {
          Object[] args = ArgPacker.packArgs(6);
          Method method = ArgPacker.resolveMethod(4875833428536676727L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // Created without a value and returned at once. Nothing in this method completes it;
      // completion depends on the FutureCallback registered below.
      CompletableFuture future = new CompletableFuture<>();
      // Defers all UI work to the Swing event dispatch thread, so the caller gets the future
      // before any dialog exists.
      SwingUtilities.invokeLater(() -> {
        try {
          // The later steps use a fixed token instead of the method's token argument. The three
          // derived tokens each come from it by a distinct XOR.
          long laterToken = 24314901697552L;
          long callbackToken = laterToken ^ 0x33cc0cb5741aL;
          long registerToken = laterToken ^ 0x2e0f33d840f6L;
          long dialogToken = laterToken ^ 0x5aeb0772369fL;
          // The proxy pairs the session with the factory. The same instance receives the callback
          // and then goes to the dialog step.
          RemoteServiceProxy proxy = new RemoteServiceProxy(s, factory);
          Object[] registerArgs = ArgPacker.packArgs(new FutureCallback(callbackToken, future), registerToken);
          Method registerMethod = ArgPacker.resolveMethod(1587381608020436200L, laterToken);
          try {
            // Registration runs on the proxy instance before the dialog step, so the callback that
            // holds the future is in place when the dialog works with the proxy.
            registerMethod.invoke(proxy, registerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dialogArgs = ArgPacker.pack(proxy, flag, dialogToken, text, path);
          Method dialogMethod = ArgPacker.resolveMethod(1587463029886113261L, laterToken);
          try {
            // Invoked statically with proxy, flag, token, text and path. This is the step that
            // actually presents the UI.
            dialogMethod.invoke(null, dialogArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          // A failure here is thrown on the event dispatch thread. It does not pass through the
          // returned future.
          throw sneakyThrow(t);
        }
      });
      return future;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NlsSafe
  private static String getAppVersion() {
    // The version name comes from the shadow ApplicationInfoImpl instance, not from a running
    // application service.
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Follows info to its details and then to a string. A null at any step counts as empty;
   * otherwise the boolean from a final call on info, given checkToken, decides.
   */
  private static boolean isEmptyResult(AuthInfo info, long token) {
    try {
      long checkToken = token ^ 0x5b45f9091c9bL;
      int mode = FlowState.mode();
      Object value = info;
      // A nonzero FlowState mode enables the null guard and the first step from info to its
      // details object.
      if (mode != 0) {
        if (value == null) {
          return true;
        }
        Object[] args = ArgPacker.noArgs();
        Method method = ArgPacker.resolveMethod(-7778625863141817968L, token);
        try {
          value = method.invoke(info, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reaches the details and string lookups only for a non-negative token. With mode nonzero,
      // the same method id is resolved and invoked again.
      if (token >= 0L) {
        if (mode != 0) {
          if (value == null) {
            return true;
          }
          Object[] args = ArgPacker.noArgs();
          Method method = ArgPacker.resolveMethod(-7778625863141817968L, token);
          try {
            value = method.invoke(info, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The cast assumes the previous call returned AuthDetails, and ClassCastException is
        // raised otherwise.
        AuthDetails details = (AuthDetails) value;
        Object[] args = ArgPacker.noArgs();
        Method method = ArgPacker.resolveMethod(-7527473868705138280L, token);
        try {
          value = method.invoke(details, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A null string returns true at once, before the final check call on info.
      String text = (String) value;
      if (text == null) {
        return true;
      }
      // The final check runs only with a non-null string and uses the derived checkToken, not the
      // raw token.
      Object[] args = ArgPacker.packArgs(checkToken);
      Method method = ArgPacker.resolveMethod(-7778659166968307598L, token);
      Object result;
      try {
        result = method.invoke(info, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean empty = (Boolean) result;
      return empty;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  static Consent findEapConsent(short tokenHigh, char tokenMid, int tokenLow) {
    try {
      // Same split-token rebuild as runTask. The sign of tokenLow alone also picks a branch below.
      long token = (long) tokenHigh << 48 | (long) tokenMid << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
      int mode = FlowState.mode();
      // Reads the consents matching the EAP feedback condition and takes the first element of the
      // returned pair, which is a List.
      List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
          .getFirst();
      Object[] args = ArgPacker.noArgs();
      Method method = ArgPacker.resolveMethod(-4201910984594057712L, token);
      Iterator iterator;
      try {
        // Invoked on the list to get its Iterator. The iterator is kept so the element read below
        // comes from the same traversal.
        iterator = (Iterator) method.invoke(consents, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object value = iterator;
      if (tokenLow < 0) {
        if (mode == 0) {
          return (Consent) value;
        }
        Object[] hasNextArgs = ArgPacker.noArgs();
        Method hasNextMethod = ArgPacker.resolveMethod(-4202773950601081103L, token);
        try {
          value = hasNextMethod.invoke(value, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // No remaining element means no matching consent, so the method returns null.
      boolean hasMore = (Boolean) value;
      if (!hasMore) {
        return null;
      }
      Object[] nextArgs = ArgPacker.noArgs();
      Method nextMethod = ArgPacker.resolveMethod(-4202041500061052449L, token);
      try {
        // Only the first element is returned. Any later matching consents are ignored.
        value = nextMethod.invoke(iterator, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Consent) value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createDialog(long token, AccountSession s, Handler resultHandler, @NotNull @NlsSafe String path) {
    try {
      // This derived token goes last in the factory call's arguments.
      long derived = token ^ 0x54b42f00fc4bL;
      try {
        if (path == null) {
          Object[] args = ArgPacker.packArgs(7);
          Method method = ArgPacker.resolveMethod(-8764793078593776512L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // The proxy's factory is read from a static field, not passed in. The proxy is then handed
      // over with the handler, the path and the derived token.
      Object[] args = ArgPacker.packArgs(new RemoteServiceProxy(s,
          (ServiceFactory) ArgPacker.resolveField(-8850537365592981586L, token).get(null)), resultHandler, path, derived);
      Method method = ArgPacker.resolveMethod(-8764734930692912366L, token);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createWrapper(SessionParams params, Handler resultHandler, @NotNull @NlsSafe String path, long token) {
    try {
      long derived = token ^ 0x1d328e212e35L;
      int mode = FlowState.mode();
      try {
        // The not-null check for path runs only when the FlowState mode is nonzero.
        if (mode != 0 && path == null) {
          Object[] args = ArgPacker.packArgs(8);
          Method method = ArgPacker.resolveMethod(8797332816789334219L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      // Building SupplierDialog is deferred inside a supplier. The XOR of two literals is a
      // compile-time constant and does not depend on the token.
      Object[] args = ArgPacker.packArgs(path,
          (Supplier<DialogWrapper>) () -> new SupplierDialog(params, 0x4759112952ccL ^ 0x7bfe09038228L, resultHandler, path),
          derived);
      Method method = ArgPacker.resolveMethod(8798630180819787367L, token);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String path, long token, Consent consent) {
    try {
      long derived = token ^ 0x27b6e4e271f1L;
      int mode = FlowState.mode();
      try {
        if (mode != 0 && path == null) {
          Object[] args = ArgPacker.packArgs(9);
          Method method = ArgPacker.resolveMethod(2725343057500059407L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object[] args = ArgPacker.packArgs(path,
          (Supplier<DialogWrapper>) () -> new ConsentPanel(path, consent, 0x300ebe49a6fbL ^ 0x7ec8141bbf5cL), derived);
      Method method = ArgPacker.resolveMethod(2728962623701254563L, token);
      try {
        return (DialogWrapper) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static DialogWrapper buildDialog(@NotNull @NlsSafe String title, @NotNull Supplier supplier, long token) {
    try {
      int mode = FlowState.mode();
      try {
        // A null title triggers the error step only for a non-negative token. The supplier check
        // below uses a different integer argument.
        if (token >= 0L && title == null) {
          Object[] args = ArgPacker.packArgs(10);
          Method method = ArgPacker.resolveMethod(6062824370944624382L, token);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapError(e);
      }
      Object value = supplier;
      // With a nonzero mode, the supplier is checked for null and then invoked with no arguments
      // to produce the dialog instance.
      if (mode != 0) {
        try {
          if (value == null) {
            Object[] args = ArgPacker.packArgs(11);
            Method method = ArgPacker.resolveMethod(6062824370944624382L, token);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw wrapError(e);
        }
        Object[] args = ArgPacker.noArgs();
        Method method = ArgPacker.resolveMethod(6320351462369304345L, token);
        try {
          value = method.invoke(supplier, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      DialogWrapper dialog = (DialogWrapper) value;

      // Fixed 600 by 500 size and not resizable, so every dialog built here shares one layout.
      dialog.setSize(600, 500);
      // Both the content panel and the root pane get the theme background, so no area of the
      // window shows a different color.
      dialog.getContentPanel().setBackground(JBColor.background());
      dialog.getRootPane().setBackground(JBColor.background());
      dialog.setResizable(false);
      // The bundle key comes from decryptString. Its slot is (seed ^ tweak ^ 0xFFFFDA53) & 0xFFFF
      // with tweak equal to the token's low 32 bits, so only tokens whose low 16 bits land in 0 to
      // 14 pick a valid entry. The title fills the message's placeholder.
      dialog.setTitle(IdeBundle.message(decryptString(179172690 + (char) -26861, -179172690 + -(char) -5078, (int) token),
          new Object[]{title}));
      // The listener holds the dialog, so window events can reach that specific instance.
      dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
      return dialog;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static AuthInfo awaitResult(ClientChannel channel) {
    try {
      long token = 62656043862112L;
      // Waits on the channel for at most 30000 milliseconds, 30 seconds. A timeout or failure from
      // that call leaves through sneakyThrow.
      Object[] args = ArgPacker.packArgs(30000L, TimeUnit.MILLISECONDS);
      Method method = ArgPacker.resolveMethod(-3959259228456333137L, token);
      Object value;
      try {
        value = method.invoke(channel, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (AuthInfo) value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static CompletionStage chain(AccountSession s, ServiceFactory factory, String key, Map data, AuthInfo res) {
    try {
      long token = 107559731861165L;
      long checkToken = token ^ 0x3030f12f80b4L;
      long startToken = token ^ 0x33ece0965712L;
      // Only an inverse mode of 0 allows the empty-result branch. Any other value goes straight to
      // the final call with res.
      int inverseMode = FlowState.inverseMode();
      if (inverseMode == 0) {
        // Passes res and a derived token to a static method, an argument shape that matches
        // isEmptyResult. A true result selects the restart path.
        Object[] checkArgs = ArgPacker.packArgs(res, checkToken);
        Method checkMethod = ArgPacker.resolveMethod(1493500979432099812L, token);
        boolean empty;
        try {
          empty = (Boolean) checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (empty) {
          Object[] args = ArgPacker.noArgs();
          Method method = ArgPacker.resolveMethod(1493335092338477657L, token);
          Object value;
          try {
            value = method.invoke(res, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Uses the same seven-value order as startFuture's call, but with the flag false and the
          // value read from res in the text position.
          Object[] startArgs = ArgPacker.pack(startToken, s, factory, false, value, key, data);
          Method startMethod = ArgPacker.resolveMethod(1493254644898851483L, token);
          try {
            return (CompletableFuture) startMethod.invoke(null, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Used when the check is skipped or reports a non-empty result. It wraps res through a
      // single-argument static method that returns a CompletableFuture.
      Object[] args = ArgPacker.packArgs(res);
      Method method = ArgPacker.resolveMethod(1494810543850402574L, token);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void throwFormatted(int callType) {
    // A fixed token makes every slot here constant. Its low 32 bits, 0xF9C466AA, give tweak low
    // bits 0x66AA.
    long token = 93187802228394L;
    int mode = FlowState.mode();
    // Worked slot: 103152090 + 49950 has low 16 bits 0xBCF8, and 0xBCF8 ^ 0x66AA ^ 0xDA53 = 1, so
    // the template comes from slot 1.
    String template = decryptString(103152090 + (char) -15586, 103152090 + (char) -22777, (int) token);
    Object[] args = new Object[3];
    // The first placeholder is filled only when the mode is nonzero. Case 11 picks slot 3, since
    // 0xBCFA gives 3, and every other case picks slot 2.
    if (mode != 0) {
      switch (callType) {
        case 11:
          args[0] = decryptString(103152090 + (char) -15584, -103152090 + -(char) -5498, (int) token);
          break;
        default:
          args[0] = decryptString(103152090 + (char) -15583, -103152090 + -(char) -37, (int) token);
          break;
      }
    }
    // The middle placeholder is set whatever the mode or call type. Its seed offset gives slot 4.
    args[1] = decryptString(103152090 + (char) -15581, 103152090 + (char) -3455, (int) token);
    if (mode != 0) {
      // The third placeholder depends on callType, with 7 and 8 sharing one entry and 10 and 11
      // sharing another. When the mode is 0, args[0] and args[2] stay null for String.format.
      switch (callType) {
        case 1:
          args[2] = decryptString(103152090 + (char) -15579, -103152090 + -(char) -17354, (int) token);
          break;
        case 2:
          args[2] = decryptString(103152090 + (char) -15580, 103152090 + (char) -19364, (int) token);
          break;
        case 3:
          args[2] = decryptString(103152090 + (char) -15593, -103152090 + -(char) -2968, (int) token);
          break;
        case 4:
          args[2] = decryptString(103152090 + (char) -15594, 103152090 + (char) -21014, (int) token);
          break;
        case 5:
          args[2] = decryptString(103152090 + (char) -15591, -103152090 + -(char) -19413, (int) token);
          break;
        case 6:
          args[2] = decryptString(103152090 + (char) -15592, -103152090 + -(char) -19800, (int) token);
          break;
        case 7:
        case 8:
          args[2] = decryptString(103152090 + (char) -15589, -103152090 + -(char) -20764, (int) token);
          break;
        case 9:
          args[2] = decryptString(103152090 + (char) -15590, 103152090 + (char) -24641, (int) token);
          break;
        case 10:
        case 11:
          args[2] = decryptString(103152090 + (char) -15587, 103152090 + (char) -29761, (int) token);
          break;
        default:
          args[2] = decryptString(103152090 + (char) -15582, 103152090 + (char) -12966, (int) token);
          break;
      }
    }
    // Always throws, so callers treat this method as ending the flow.
    throw new IllegalArgumentException(String.format(template, args));
  }

  private static IllegalArgumentException wrapError(IllegalArgumentException e) {
    // Returns its argument unchanged, so the original exception and its stack trace propagate.
    return e;
  }

  // decodes and caches the string in the slot picked by seed and tweak
  private static String decryptString(int seed, int salt, int tweak) {
    // Only the low 16 bits of seed ^ tweak ^ 0xFFFFDA53 select the slot. The result must fall in 0
    // to 14, or the array access throws.
    int slot = (seed ^ tweak ^ 0xFFFFDA53) & 0xFFFF;
    if (decodedCache[slot] == null) {
      char[] buffer = strings[slot].toCharArray();
      int constKey;
      // The table key depends only on the low byte of the encoded entry's first character, which
      // is itself decoded in the loop below.
      switch (buffer[0] & 0xFF) {
        case 0: constKey = 228; break;
        case 1: constKey = 96; break;
        case 2: constKey = 97; break;
        case 3: constKey = 36; break;
        case 4: constKey = 45; break;
        case 5: constKey = 9; break;
        case 6: constKey = 83; break;
        case 7: constKey = 170; break;
        case 8: constKey = 107; break;
        case 9: constKey = 24; break;
        case 10: constKey = 246; break;
        case 11: constKey = 210; break;
        case 12: constKey = 159; break;
        case 13: constKey = 150; break;
        case 14: constKey = 31; break;
        case 15: constKey = 13; break;
        case 16: constKey = 28; break;
        case 17: constKey = 242; break;
        case 18: constKey = 249; break;
        case 19: constKey = 250; break;
        case 20: constKey = 204; break;
        case 21: constKey = 225; break;
        case 22: constKey = 207; break;
        case 23: constKey = 115; break;
        case 24: constKey = 90; break;
        case 25: constKey = 155; break;
        case 26: constKey = 116; break;
        case 27: constKey = 163; break;
        case 28: constKey = 224; break;
        case 29: constKey = 64; break;
        case 30: constKey = 25; break;
        case 31: constKey = 74; break;
        case 32: constKey = 95; break;
        case 33: constKey = 212; break;
        case 34: constKey = 161; break;
        case 35: constKey = 195; break;
        case 36: constKey = 176; break;
        case 37: constKey = 237; break;
        case 38: constKey = 193; break;
        case 39: constKey = 165; break;
        case 40: constKey = 218; break;
        case 41: constKey = 5; break;
        case 42: constKey = 185; break;
        case 43: constKey = 109; break;
        case 44: constKey = 15; break;
        case 45: constKey = 247; break;
        case 46: constKey = 78; break;
        case 47: constKey = 216; break;
        case 48: constKey = 130; break;
        case 49: constKey = 26; break;
        case 50: constKey = 244; break;
        case 51: constKey = 111; break;
        case 52: constKey = 19; break;
        case 53: constKey = 72; break;
        case 54: constKey = 23; break;
        case 55: constKey = 248; break;
        case 56: constKey = 213; break;
        case 57: constKey = 233; break;
        case 58: constKey = 35; break;
        case 59: constKey = 65; break;
        case 60: constKey = 227; break;
        case 61: constKey = 17; break;
        case 62: constKey = 76; break;
        case 63: constKey = 70; break;
        case 64: constKey = 147; break;
        case 65: constKey = 113; break;
        case 66: constKey = 32; break;
        case 67: constKey = 92; break;
        case 68: constKey = 124; break;
        case 69: constKey = 154; break;
        case 70: constKey = 234; break;
        case 71: constKey = 100; break;
        case 72: constKey = 153; break;
        case 73: constKey = 27; break;
        case 74: constKey = 214; break;
        case 75: constKey = 57; break;
        case 76: constKey = 175; break;
        case 77: constKey = 236; break;
        case 78: constKey = 61; break;
        case 79: constKey = 71; break;
        case 80: constKey = 125; break;
        case 81: constKey = 103; break;
        case 82: constKey = 39; break;
        case 83: constKey = 79; break;
        case 84: constKey = 75; break;
        case 85: constKey = 141; break;
        case 86: constKey = 189; break;
        case 87: constKey = 164; break;
        case 88: constKey = 160; break;
        case 89: constKey = 55; break;
        case 90: constKey = 85; break;
        case 91: constKey = 251; break;
        case 92: constKey = 219; break;
        case 93: constKey = 171; break;
        case 94: constKey = 3; break;
        case 95: constKey = 255; break;
        case 96: constKey = 139; break;
        case 97: constKey = 87; break;
        case 98: constKey = 104; break;
        case 99: constKey = 231; break;
        case 100: constKey = 243; break;
        case 101: constKey = 1; break;
        case 102: constKey = 33; break;
        case 103: constKey = 89; break;
        case 104: constKey = 98; break;
        case 105: constKey = 145; break;
        case 106: constKey = 114; break;
        case 107: constKey = 0; break;
        case 108: constKey = 235; break;
        case 109: constKey = 117; break;
        case 110: constKey = 142; break;
        case 111: constKey = 221; break;
        case 112: constKey = 174; break;
        case 113: constKey = 136; break;
        case 114: constKey = 108; break;
        case 115: constKey = 198; break;
        case 116: constKey = 18; break;
        case 117: constKey = 167; break;
        case 118: constKey = 241; break;
        case 119: constKey = 182; break;
        case 120: constKey = 226; break;
        case 121: constKey = 205; break;
        case 122: constKey = 240; break;
        case 123: constKey = 128; break;
        case 124: constKey = 82; break;
        case 125: constKey = 197; break;
        case 126: constKey = 169; break;
        case 127: constKey = 16; break;
        case 128: constKey = 208; break;
        case 129: constKey = 102; break;
        case 130: constKey = 166; break;
        case 131: constKey = 146; break;
        case 132: constKey = 254; break;
        case 133: constKey = 215; break;
        case 134: constKey = 123; break;
        case 135: constKey = 54; break;
        case 136: constKey = 10; break;
        case 137: constKey = 151; break;
        case 138: constKey = 162; break;
        case 139: constKey = 120; break;
        case 140: constKey = 137; break;
        case 141: constKey = 196; break;
        case 142: constKey = 229; break;
        case 143: constKey = 135; break;
        case 144: constKey = 222; break;
        case 145: constKey = 149; break;
        case 146: constKey = 37; break;
        case 147: constKey = 63; break;
        case 148: constKey = 186; break;
        case 149: constKey = 223; break;
        case 150: constKey = 60; break;
        case 151: constKey = 126; break;
        case 152: constKey = 200; break;
        case 153: constKey = 173; break;
        case 154: constKey = 118; break;
        case 155: constKey = 44; break;
        case 156: constKey = 110; break;
        case 157: constKey = 112; break;
        case 158: constKey = 121; break;
        case 159: constKey = 184; break;
        case 160: constKey = 211; break;
        case 161: constKey = 143; break;
        case 162: constKey = 52; break;
        case 163: constKey = 73; break;
        case 164: constKey = 62; break;
        case 165: constKey = 14; break;
        case 166: constKey = 133; break;
        case 167: constKey = 183; break;
        case 168: constKey = 34; break;
        case 169: constKey = 91; break;
        case 170: constKey = 203; break;
        case 171: constKey = 46; break;
        case 172: constKey = 47; break;
        case 173: constKey = 2; break;
        case 174: constKey = 180; break;
        case 175: constKey = 58; break;
        case 176: constKey = 119; break;
        case 177: constKey = 209; break;
        case 178: constKey = 158; break;
        case 179: constKey = 172; break;
        case 180: constKey = 50; break;
        case 181: constKey = 40; break;
        case 182: constKey = 127; break;
        case 183: constKey = 217; break;
        case 184: constKey = 132; break;
        case 185: constKey = 220; break;
        case 186: constKey = 138; break;
        case 187: constKey = 101; break;
        case 188: constKey = 53; break;
        case 189: constKey = 88; break;
        case 190: constKey = 42; break;
        case 191: constKey = 131; break;
        case 192: constKey = 191; break;
        case 193: constKey = 29; break;
        case 194: constKey = 252; break;
        case 195: constKey = 41; break;
        case 196: constKey = 178; break;
        case 197: constKey = 51; break;
        case 198: constKey = 67; break;
        case 199: constKey = 129; break;
        case 200: constKey = 201; break;
        case 201: constKey = 238; break;
        case 202: constKey = 94; break;
        case 203: constKey = 190; break;
        case 204: constKey = 202; break;
        case 205: constKey = 43; break;
        case 206: constKey = 192; break;
        case 207: constKey = 187; break;
        case 208: constKey = 99; break;
        case 209: constKey = 11; break;
        case 210: constKey = 84; break;
        case 211: constKey = 177; break;
        case 212: constKey = 144; break;
        case 213: constKey = 59; break;
        case 214: constKey = 181; break;
        case 215: constKey = 245; break;
        case 216: constKey = 69; break;
        case 217: constKey = 12; break;
        case 218: constKey = 81; break;
        case 219: constKey = 253; break;
        case 220: constKey = 77; break;
        case 221: constKey = 20; break;
        case 222: constKey = 152; break;
        case 223: constKey = 157; break;
        case 224: constKey = 38; break;
        case 225: constKey = 239; break;
        case 226: constKey = 21; break;
        case 227: constKey = 179; break;
        case 228: constKey = 48; break;
        case 229: constKey = 30; break;
        case 230: constKey = 93; break;
        case 231: constKey = 168; break;
        case 232: constKey = 86; break;
        case 233: constKey = 4; break;
        case 234: constKey = 66; break;
        case 235: constKey = 22; break;
        case 236: constKey = 156; break;
        case 237: constKey = 199; break;
        case 238: constKey = 80; break;
        case 239: constKey = 68; break;
        case 240: constKey = 134; break;
        case 241: constKey = 188; break;
        case 242: constKey = 206; break;
        case 243: constKey = 122; break;
        case 244: constKey = 56; break;
        case 245: constKey = 232; break;
        case 246: constKey = 6; break;
        case 247: constKey = 105; break;
        case 248: constKey = 140; break;
        case 249: constKey = 7; break;
        case 250: constKey = 49; break;
        case 251: constKey = 194; break;
        case 252: constKey = 148; break;
        case 253: constKey = 106; break;
        case 254: constKey = 230; break;
        default: constKey = 8; break;
      }

      // Salt and tweak together supply two starting keys, from the low and second bytes of their
      // XOR.
      int mix = salt ^ tweak;
      // The subtraction wraps into 0 to 255. For example, a low byte of 16 and a table key of 96
      // give 16 - 96 + 256 = 176.
      int c1 = (mix & 0xFF) - constKey;
      if (c1 < 0) c1 += 256;
      int c2 = ((mix & 0xFFFF) >>> 8) - constKey;
      if (c2 < 0) c2 += 256;

      // Even positions use c1 and odd positions use c2. After each character, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so each later key depends
      // on earlier output. For example, 0x01 rotates to 0x20.
      for (int i = 0; i < buffer.length; i++) {
        if (i % 2 == 0) {
          buffer[i] = (char) (buffer[i] ^ c1);
          c1 = (((c1 >>> 3) | (c1 << 5)) ^ buffer[i]) & 0xFF;
        } else {
          buffer[i] = (char) (buffer[i] ^ c2);
          c2 = (((c2 >>> 3) | (c2 << 5)) ^ buffer[i]) & 0xFF;
        }
      }

      // Stored interned. Later calls that map to the same slot return this value without decoding
      // again, whatever their salt.
      decodedCache[slot] = new String(buffer).intern();
    }
    return decodedCache[slot];
  }

  /**
   * The cast to T is erased at runtime, so checked exceptions leave without being declared. The
   * RuntimeException return type only lets callers write throw sneakyThrow(t), and the method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
