/*
 * Runs an exit flow for a session. confirmAndExit derives a set of per-step keys from one long
 * parameter by XOR, looks each target up with ArgPacker.resolveMethod and calls it through
 * Method.invoke, unwrapping InvocationTargetException so the callee's own exception propagates.
 * Along the way it builds a modal frame and, when a state check passes, a dialog whose exit code
 * and result decide three things: whether an action is applied to a client, whether a message box
 * is shown, and whether the frame is closed. The static helpers follow the same call pattern, and
 * several of them split a long key into short, char and int parts or rebuild it from them. Text
 * comes from decodeString, which decodes entries of encodedStrings on demand into decodedStrings;
 * the static initializer sets both arrays and must finish before any decode. Each method that uses
 * NotificationBridge.getTokens() reads it fresh, and whether the result is null switches several
 * branches.
 */
package com.intellij.ide.consent;

import com.intellij.ide.licensing.BaseClientHelper;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.statistics.ActionProvider;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Marked for removal. Apart from confirmAndExit, every member is static, and most helpers take
 * either the long session parameter or its three-part short, char and int form. Keys move between
 * the two forms through the split shown in confirmAndExit and the rebuild in resolveProvider.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class ExitHandler implements ExitAction {
  /**
   * Encoded table entries: nine slots assigned once by the static initializer. decodeString only
   * reads the entry at the index it computes and never writes here.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings, with the same nine slots. A null slot means the entry has
   * not been decoded yet, and once filled the slot holds an interned string, so later calls with
   * that index return the very same instance.
   */
  private static final String[] decodedStrings;

  /**
   * Returns nothing; what happens depends on successive resolved calls. The two returns that
   * follow the exit-state checks in the dialog path leave without closing the frame. Every other
   * path ends by invoking the same close method on exitFrame. Any exception from a callee, checked
   * or not, leaves this method unchecked through sneakyThrow.
   */
  @Override
  public void confirmAndExit(long _InjectedSessionParam_, SessionLock _sessionLock_) {
    try {
      // Each key is the parameter XOR a fixed constant, so one input yields a distinct value per
      // step, and flipping one bit of the parameter flips that same bit in every derived key. Each
      // key goes as the first or only long argument to its step below. Outside the lambdas, every
      // resolveMethod call here also receives the parameter itself next to the method id.
      long sessionKey = _InjectedSessionParam_ ^ 0x28000debe78cL;
      long frameKey = _InjectedSessionParam_ ^ 0x371df2d35c60L;
      long stateKey = _InjectedSessionParam_ ^ 0x4d5016fec5e1L;
      long closeKey = _InjectedSessionParam_ ^ 0x529dc4828ba0L;
      long fallbackKey = _InjectedSessionParam_ ^ 0x9f3c58b41a0L;
      long dialogKey = _InjectedSessionParam_ ^ 0x6961b41e624bL;
      long showKey = _InjectedSessionParam_ ^ 0x6364079a7240L;
      // Splits the show key into bits 63 to 48, bits 47 to 32 and bits 31 to 0. For example,
      // 0x0001000200000003 gives 1, 2 and 3. The later casts to short and char keep exactly those
      // 16 bits, and resolveProvider rebuilds the same long from such parts.
      int showKey1 = (int) (showKey >>> 48);
      int showKey2 = (int) (showKey << 16 >>> 48);
      int showKey3 = (int) (showKey << 32 >>> 32);
      long exitCheckKey = _InjectedSessionParam_ ^ 0x1ee4f1a71074L;
      long resultKey = _InjectedSessionParam_ ^ 0x5473b80686a3L;
      long clientKey = _InjectedSessionParam_ ^ 0x4592af5f0badL;
      long notifyKey = _InjectedSessionParam_ ^ 0x2ca2a0edff3bL;
      long messageKey = _InjectedSessionParam_ ^ 0xcb547b08fe6L;
      // Fetched once and reused: whether it is null picks the branch at every tokens check in this
      // method. In the dialog path its value is also carried in clientValue.
      int[] tokens = NotificationBridge.getTokens();

      // Resolves a method from a fixed id and the parameter, then invokes it with a null receiver,
      // which Method.invoke only accepts for a static method. InvocationTargetException is
      // unwrapped so the callee's own exception reaches the outer catch instead of the wrapper.
      // Every call below repeats this pattern.
      Object[] sessionArgs = ArgPacker.packArgs(sessionKey);
      Method sessionMethod = ArgPacker.resolveMethod(-4163005153010616684L, _InjectedSessionParam_);
      ClientSession localSession;
      try {
        localSession = (ClientSession) sessionMethod.invoke(null, sessionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Built with the lock and kept for the whole call. It is the receiver of every close call
      // and of the mapping lambda further down.
      Object[] frameArgs = ArgPacker.packArgs(frameKey, _sessionLock_);
      Method frameMethod = ArgPacker.resolveMethod(-4282027816874209107L, _InjectedSessionParam_);
      ExitFrame exitFrame;
      try {
        exitFrame = (ExitFrame) frameMethod.invoke(null, frameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Invoked with localSession as receiver. The Boolean result is unboxed, so a null return
      // from the callee throws NullPointerException here.
      Object[] stateArgs = ArgPacker.packArgs(stateKey);
      Method stateMethod = ArgPacker.resolveMethod(-4123428449113762600L, _InjectedSessionParam_);
      boolean checkResult;
      try {
        checkResult = (Boolean) stateMethod.invoke(localSession, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With tokens present, a passing check closes the frame and ends the call without any
      // dialog. A failing check is replaced by the result of a separate static check. Without
      // tokens, the first check result is used unchanged.
      if (tokens != null) {
        if (checkResult) {
          Object[] closeArgs = ArgPacker.packArgs(closeKey);
          Method closeMethod = ArgPacker.resolveMethod(-4281966450118512685L, _InjectedSessionParam_);
          try {
            closeMethod.invoke(exitFrame, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }

        Object[] fallbackArgs = ArgPacker.packArgs(fallbackKey);
        Method fallbackMethod = ArgPacker.resolveMethod(-4255094054972701968L, _InjectedSessionParam_);
        try {
          checkResult = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object clientValue;
      // Labeled block whose job is to set clientValue. It either leaves early with the value
      // already assigned, or reaches the client lookup at its end, when checkResult is false or
      // when the dialog path falls through.
      resolveClient:
      {
        // Dialog path: creates the dialog with the lock, shows it with the three-part show key,
        // and then runs an exit check on the lock.
        if (checkResult) {
          Object[] dialogArgs = ArgPacker.packArgs(dialogKey, _sessionLock_);
          Method dialogMethod = ArgPacker.resolveMethod(-4281869052605478048L, _InjectedSessionParam_);
          ExitDialog dialog;
          try {
            dialog = (ExitDialog) dialogMethod.invoke(null, dialogArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // The casts give the resolved method the short and char types it is called with. They
          // keep the 16 bits extracted above, so a showKey1 of 0xFFFF becomes the short -1.
          Object[] showArgs = ArgPacker.packArgs((short) showKey1, (char) showKey2, showKey3);
          Method showMethod = ArgPacker.resolveMethod(-4281863542724355288L, _InjectedSessionParam_);
          try {
            showMethod.invoke(dialog, showArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // The Boolean becomes 1 or 0 so that the same int can later hold the dialog's exit code.
          Object[] exitCheckArgs = ArgPacker.packArgs(_sessionLock_, exitCheckKey);
          Method exitCheckMethod = ArgPacker.resolveMethod(-4282343106702338496L, _InjectedSessionParam_);
          int exitState;
          try {
            exitState = ((Boolean) exitCheckMethod.invoke(null, exitCheckArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object dialogResult;
          // Chooses the object that becomes the action. With tokens, a nonzero exit check ends the
          // call, a negative parameter leaves with the dialog itself, and otherwise the dialog's
          // exit code replaces exitState. An exit code of 3 ends the call. Without tokens
          // exitState can only be 0 or 1 here, so that return is never taken and the result is
          // always read from the dialog.
          readResult:
          {
            if (tokens != null) {
              if (exitState != 0) {
                return;
              }
              dialogResult = dialog;
              if (_InjectedSessionParam_ < 0L) {
                break readResult;
              }
              exitState = dialog.getExitCode();
            }
            if (exitState == 3) {
              return;
            }

            // Reached only when neither return applied and the negative-parameter break was not
            // taken. The result comes from a resolved call with the dialog as receiver.
            Object[] resultArgs = ArgPacker.packArgs(resultKey);
            Method resultMethod = ArgPacker.resolveMethod(-4282281355227905944L, _InjectedSessionParam_);
            try {
              dialogResult = resultMethod.invoke(dialog, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          // The chosen object is captured as action by the consumer lambda below. A null action
          // skips the whole mapping chain, but the frame is still closed afterwards.
          ActionNode action = (ActionNode) dialogResult;
          // clientValue takes the tokens array here. A non-positive parameter leaves resolveClient
          // with that value. Otherwise, a null tokens value falls out of the dialog path to the
          // client lookup at the end of the block.
          clientValue = tokens;
          if (_InjectedSessionParam_ <= 0L) {
            break resolveClient;
          }
          if (clientValue != null) {
            if (action != null) {
              // Gets the client from the lock and passes it to a static call. On the returned
              // object it invokes a method with a Function, then on that result a method with a
              // Consumer. The Function turns each ClientId2 into a ClientAction through exitFrame,
              // and the Consumer hands the captured action to that ClientAction.
              Object[] clientArgs = ArgPacker.packArgs(clientKey);
              Method clientMethod = ArgPacker.resolveMethod(-4227167418310821453L, _InjectedSessionParam_);
              Object client;
              try {
                client = clientMethod.invoke(_sessionLock_, clientArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] optionalArgs = ArgPacker.packArgs(client);
              Method optionalMethod = ArgPacker.resolveMethod(-4244529275687646633L, _InjectedSessionParam_);
              Object optional;
              try {
                optional = optionalMethod.invoke(null, optionalArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // Derives its key from a fixed constant instead of the outer parameter, so the
              // method it resolves does not depend on the call's input. Function.apply cannot
              // declare checked exceptions, which is why it catches Throwable and rethrows through
              // sneakyThrow.
              Object[] mapArgs = ArgPacker.packArgs((Function<ClientId2, ClientAction>) entry -> {
                try {
                  long lambdaKey = 108188592987884L;
                  Object[] lambdaArgs = ArgPacker.packArgs(lambdaKey ^ 0x52badf9d37f2L, entry);
                  Method lambdaMethod = ArgPacker.resolveMethod(6715322525626777153L, lambdaKey);
                  try {
                    return (ClientAction) lambdaMethod.invoke(exitFrame, lambdaArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              Method mapMethod = ArgPacker.resolveMethod(-4244443330449123567L, _InjectedSessionParam_);
              Object mapped;
              try {
                mapped = mapMethod.invoke(optional, mapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // action is never reassigned after its declaration, which the lambda needs in order
              // to capture it. The key derivation and the rethrow work as in the Function above.
              Object[] consumeArgs = ArgPacker.packArgs((Consumer<ClientAction>) clientAction -> {
                try {
                  long lambdaKey = 66497245544632L;
                  Object[] lambdaArgs = ArgPacker.packArgs(lambdaKey ^ 0x1eb8b6026397L, action);
                  Method lambdaMethod = ArgPacker.resolveMethod(244764924884801010L, lambdaKey);
                  try {
                    lambdaMethod.invoke(clientAction, lambdaArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              Method consumeMethod = ArgPacker.resolveMethod(-4244384980102997370L, _InjectedSessionParam_);
              try {
                consumeMethod.invoke(mapped, consumeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            // Closes the frame after the chain, also when action was null and the chain was
            // skipped.
            Object[] closeArgs = ArgPacker.packArgs(closeKey);
            Method closeMethod = ArgPacker.resolveMethod(-4281966450118512685L, _InjectedSessionParam_);
            try {
              closeMethod.invoke(exitFrame, closeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return;
          }
        }

        // Reached when checkResult is false or when the dialog path fell through with null tokens.
        // The client is read from the lock using the same method id as in the chain above.
        Object[] clientArgs = ArgPacker.packArgs(clientKey);
        Method clientMethod = ArgPacker.resolveMethod(-4227167418310821453L, _InjectedSessionParam_);
        try {
          clientValue = clientMethod.invoke(_sessionLock_, clientArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The cast result feeds both the notify check and the message title lookup. A null
      // clientValue casts to null without error.
      ClientId2 clientId = (ClientId2) clientValue;
      showMessage:
      {
        // Runs the same exit check as the dialog path. With tokens, a true result skips the
        // message, and a false one is replaced by a notify check for clientId. Without tokens, the
        // exit check alone decides whether the message appears.
        Object[] exitCheckArgs = ArgPacker.packArgs(_sessionLock_, exitCheckKey);
        Method exitCheckMethod = ArgPacker.resolveMethod(-4282343106702338496L, _InjectedSessionParam_);
        boolean shouldNotify;
        try {
          shouldNotify = (Boolean) exitCheckMethod.invoke(null, exitCheckArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (tokens != null) {
          if (shouldNotify) {
            break showMessage;
          }
          Object[] notifyArgs = ArgPacker.packArgs(notifyKey, clientId);
          Method notifyMethod = ArgPacker.resolveMethod(-4255590346444241625L, _InjectedSessionParam_);
          try {
            shouldNotify = (Boolean) notifyMethod.invoke(null, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (shouldNotify) {
          // The title comes from a resolved call on the lock given the client id. The message box
          // receives messageKey together with that title and is shown at once.
          Object[] messageArgs = ArgPacker.packArgs(clientId);
          Method messageMethod = ArgPacker.resolveMethod(-4216133559055686048L, _InjectedSessionParam_);
          String title;
          try {
            title = (String) messageMethod.invoke(_sessionLock_, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          new MessageBox(messageKey, title).show();
        }
      }

      // Last step of the message path: the frame is closed whether or not a message was shown.
      Object[] closeArgs = ArgPacker.packArgs(closeKey);
      Method closeMethod = ArgPacker.resolveMethod(-4281966450118512685L, _InjectedSessionParam_);
      try {
        closeMethod.invoke(exitFrame, closeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Computes a boolean through a chain: a client read from the lock, a static call on it, then
   * three calls that share one method id. Each of those calls gets a Function, mapping in turn
   * client id to helper, helper to remote service, and service to a flag. A final resolved call on
   * the flagged object receives Boolean false as its only argument. Its result is unboxed on
   * return, so a null there throws NullPointerException.
   */
  private static boolean canExit(SessionLock _sessionLock_, long _InjectedSessionParam_) {
    try {
      Object[] clientArgs = ArgPacker.packArgs(_InjectedSessionParam_ ^ 0x5b765ef81bd9L);
      Method clientMethod = ArgPacker.resolveMethod(-3088893999803700793L, _InjectedSessionParam_);
      Object client;
      try {
        client = clientMethod.invoke(_sessionLock_, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] optionalArgs = ArgPacker.packArgs(client);
      Method optionalMethod = ArgPacker.resolveMethod(-3067943138841372125L, _InjectedSessionParam_);
      Object optional;
      try {
        optional = optionalMethod.invoke(null, optionalArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Splits the helper key the same way the show key is split in confirmAndExit and appends the
      // client id. The method is invoked on the captured lock, and the result is cast to
      // BaseClientHelper.
      Object[] helperArgs = ArgPacker.packArgs((Function<ClientId2, BaseClientHelper>) clientId -> {
        try {
          long lambdaKey = 45227529270697L;
          long helperKey = lambdaKey ^ 0xe1529a34729L;
          Object[] lambdaArgs = ArgPacker.packArgs((short) (int) (helperKey >>> 48),
            (char) (int) (helperKey << 16 >>> 48), (int) (helperKey << 32 >>> 32), clientId);
          Method lambdaMethod = ArgPacker.resolveMethod(-598016267620729477L, lambdaKey);
          try {
            return (BaseClientHelper) lambdaMethod.invoke(_sessionLock_, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method helperMethod = ArgPacker.resolveMethod(-3067888526979053723L, _InjectedSessionParam_);
      Object helper;
      try {
        helper = helperMethod.invoke(optional, helperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Maps each helper to a RemoteService through a resolved call on the helper, using a key
      // derived from a fixed constant.
      Object[] serviceArgs = ArgPacker.packArgs((Function<BaseClientHelper, RemoteService>) clientHelper -> {
        try {
          long lambdaKey = 90284416633135L;
          Object[] lambdaArgs = ArgPacker.packArgs(lambdaKey ^ 0x2dc7f3274017L);
          Method lambdaMethod = ArgPacker.resolveMethod(600484679712119299L, lambdaKey);
          try {
            return (RemoteService) lambdaMethod.invoke(clientHelper, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method serviceMethod = ArgPacker.resolveMethod(-3067888526979053723L, _InjectedSessionParam_);
      Object service;
      try {
        service = serviceMethod.invoke(helper, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads a flag from the service and inverts it when tokens are present: a service answer of
      // true yields false with tokens and true without. tokens is read again on every call of this
      // lambda, not once for canExit.
      Object[] flagArgs = ArgPacker.packArgs((Function<RemoteService, Boolean>) remoteService -> {
        try {
          long lambdaKey = 109857373075533L;
          long flagKey = lambdaKey ^ 0xd33eece875eL;
          int[] tokens = NotificationBridge.getTokens();
          boolean flag;
          Object[] lambdaArgs = ArgPacker.packArgs(flagKey);
          Method lambdaMethod = ArgPacker.resolveMethod(-5100773516968459440L, lambdaKey);
          try {
            flag = (Boolean) lambdaMethod.invoke(remoteService, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (tokens != null) {
            flag = !flag;
          }
          return flag;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method flagMethod = ArgPacker.resolveMethod(-3067888526979053723L, _InjectedSessionParam_);
      Object flagged;
      try {
        flagged = flagMethod.invoke(service, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The false packed here is the only argument to the last call, and that call's result is the
      // value canExit returns.
      Object[] defaultArgs = ArgPacker.packArgs(Boolean.valueOf(false));
      Method defaultMethod = ArgPacker.resolveMethod(-3157303148033205037L, _InjectedSessionParam_);
      Object result;
      try {
        result = defaultMethod.invoke(flagged, defaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates the dialog from the lock and the three-part split of a key derived from the parameter,
   * then packs it. It widens the dialog to at least 670 pixels and keeps the packed height: a
   * packed width of 500 becomes 670, while 720 stays. The 670 is not passed through JBUI.scale,
   * unlike the frame sizes in createFrame. The dialog is then made modal and not resizable.
   */
  private static ExitDialog createDialog(long _InjectedSessionParam_, SessionLock _sessionLock_) {
    long dialogKey = _InjectedSessionParam_ ^ 0x5bb67fb4c866L;
    ExitDialog dialog = new ExitDialog((short) (int) (dialogKey >>> 48), _sessionLock_, (char) (int) (dialogKey << 16 >>> 48), (int) (dialogKey << 32 >>> 32));
    dialog.pack();
    Dimension dim = dialog.getSize();
    dialog.setSize(Math.max(dim.width, 670), dim.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * Creates a modal frame and sets its title from a resolved call. That call gets the split title
   * key, a decoded string key and an empty argument array. After packing, the preferred size is
   * raised to at least JBUI.scale(800) by JBUI.scale(540). At a UI scale of 2, a preferred size of
   * 1200 by 900 becomes 1600 by 1080.
   */
  @NotNull
  private static ExitFrame createFrame(long _InjectedSessionParam_, SessionLock _sessionLock_) {
    try {
      long frameKey = _InjectedSessionParam_ ^ 0xb8525de6275L;
      long titleKey = _InjectedSessionParam_ ^ 0x32d3512a7ff3L;
      int titleKey1 = (int) (titleKey >>> 48);
      int titleKey2 = (int) (titleKey << 16 >>> 48);
      int titleKey3 = (int) (titleKey << 32 >>> 32);
      int[] tokens = NotificationBridge.getTokens();
      ExitFrame frame = new ExitFrame(_sessionLock_, frameKey);
      frame.setModal(true);
      Object[] titleArgs = ArgPacker.packArgs((short) titleKey1, (char) titleKey2, titleKey3,
        decodeString(-1306112550 - 11026, -1306112550 - 9620, (int) _InjectedSessionParam_), new Object[0]);
      Method titleMethod = ArgPacker.resolveMethod(-7328674043874343651L, _InjectedSessionParam_);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      frame.setTitle(title);
      frame.pack();
      Dimension size = frame.getPreferredSize();
      size.width = Math.max(JBUI.scale(800), size.width);
      size.height = Math.max(JBUI.scale(540), size.height);
      ExitFrame result = frame;
      // A negative parameter returns the packed frame without applying the computed size.
      if (_InjectedSessionParam_ < 0L) {
        return result;
      }
      int width = size.width;
      // With tokens, the computed size is applied and the window gets a minimum size through
      // JBDimension, which applies the UI scale like JBUI.scale. The non-null frame then returns
      // here. Without tokens, a static call receives the width, and the frame returns without the
      // size being set.
      if (tokens != null) {
        result.setSize(width, size.height);
        frame.getWindow().setMinimumSize(new JBDimension(800, 540));
        result = frame;
        if (result != null) {
          return result;
        }
        width = 0;
      }

      Object[] checkArgs = ArgPacker.packArgs(width);
      Method checkMethod = ArgPacker.resolveMethod(-7425034341097909785L, _InjectedSessionParam_);
      try {
        checkMethod.invoke(null, checkArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets a name from a static resolved call given the lock and the split title key. When the
   * parameter is positive and the name is null, a call with error code 1 runs before the return.
   * For a non-positive parameter, the value is returned as it is.
   */
  @Nls
  @NotNull
  static String getDialogTitle(long _InjectedSessionParam_, SessionLock _sessionLock_) {
    try {
      long titleKey = _InjectedSessionParam_ ^ 0x22d0bb7d33feL;
      int titleKey1 = (int) (titleKey >>> 48);
      int titleKey2 = (int) (titleKey << 16 >>> 48);
      int titleKey3 = (int) (titleKey << 32 >>> 32);
      Object[] titleArgs = ArgPacker.packArgs((short) titleKey1, _sessionLock_, (char) titleKey2, titleKey3);
      Method titleMethod = ArgPacker.resolveMethod(8651341950876000251L, _InjectedSessionParam_);
      String scopeName;
      try {
        scopeName = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (_InjectedSessionParam_ > 0L && scopeName == null) {
        Object[] errorArgs = ArgPacker.packArgs(1);
        Method errorMethod = ArgPacker.resolveMethod(8770344038109196453L, _InjectedSessionParam_);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return scopeName;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Fetches four texts through one resolved method: message, title, confirm label and cancel
   * label. Each call uses the same split key with a different decoded string key and an empty
   * argument array. The dialog lists cancel first and confirm second, has no project and uses
   * component as parent.
   */
  private static boolean confirmDialog(long _InjectedSessionParam_, Component component) {
    try {
      long textKey = _InjectedSessionParam_ ^ 0x49183577af94L;
      int textKey1 = (int) (textKey >>> 48);
      int textKey2 = (int) (textKey << 16 >>> 48);
      int textKey3 = (int) (textKey << 32 >>> 32);
      String applicationName = ApplicationNamesInfo.getInstance().getFullProductName();

      Object[] messageArgs = ArgPacker.packArgs((short) textKey1, (char) textKey2, textKey3,
        decodeString(-696505980 - 14038, 696505980 + 22095, (int) _InjectedSessionParam_), new Object[0]);
      Method messageMethod = ArgPacker.resolveMethod(5344693047343142266L, _InjectedSessionParam_);
      String messageText;
      try {
        messageText = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] titleArgs = ArgPacker.packArgs((short) textKey1, (char) textKey2, textKey3,
        decodeString(-696505980 - 14039, -696505980 + -(char) -26441, (int) _InjectedSessionParam_), new Object[]{});
      Method titleMethod = ArgPacker.resolveMethod(5344693047343142266L, _InjectedSessionParam_);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] okArgs = ArgPacker.packArgs((short) textKey1, (char) textKey2, textKey3,
        decodeString(-696505980 - 14040, 696505980 + (char) -27804, (int) _InjectedSessionParam_), new Object[0]);
      Method okMethod = ArgPacker.resolveMethod(5344693047343142266L, _InjectedSessionParam_);
      String okButton;
      try {
        okButton = (String) okMethod.invoke(null, okArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] cancelArgs = ArgPacker.packArgs((short) textKey1, (char) textKey2, textKey3,
        decodeString(-696505980 - 14041, -696505980 + -(char) -30761, (int) _InjectedSessionParam_), new Object[0]);
      Method cancelMethod = ArgPacker.resolveMethod(5344693047343142266L, _InjectedSessionParam_);
      String cancelButton;
      try {
        cancelButton = (String) cancelMethod.invoke(null, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Returns true only when the value from show equals the confirm label. equals is called on
      // okButton, so a null from show yields false, and any other label, including cancel, also
      // yields false.
      return okButton.equals((new MessageDialogBuilder.Message(title, messageText)).buttons(new String[]{cancelButton, okButton}).show(null, component));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the provider produced by a static resolved call on the lock. The method is resolved
   * with the rebuilt key, while the call's arguments carry the derived key in split form.
   */
  static ActionProvider resolveProvider(SessionLock _sessionLock_, short key1, char key2, int key3) {
    try {
      // Rebuilds a long from its parts: key1 fills bits 63 to 48, key2 (an unsigned char) fills
      // bits 47 to 32, and key3 fills bits 31 to 0 once the shifts clear its sign extension. Parts
      // 1, 2 and 3 give 0x0001000200000003. A key3 of -1 gives 0x00010002FFFFFFFF rather than all
      // ones.
      long providerKey = (long) key1 << 48 | (long) key2 << 48 >>> 16 | (long) key3 << 32 >>> 32;
      long argumentKey = providerKey ^ 0x6f6693f7a3c5L;
      Object[] providerArgs = ArgPacker.packArgs(_sessionLock_, (short) (int) (argumentKey >>> 48),
        (char) (int) (argumentKey << 16 >>> 48), (int) (argumentKey << 32 >>> 32));
      Method providerMethod = ArgPacker.resolveMethod(-9035602982535831773L, providerKey);
      try {
        return (ActionProvider) providerMethod.invoke(null, providerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes a key derived from the parameter, plus the lock, to a static resolved call and returns
   * once it completes. A failure in the callee propagates unchecked.
   */
  static void closeWindow(SessionLock _sessionLock_, long _InjectedSessionParam_) {
    try {
      Object[] closeArgs = ArgPacker.packArgs(_InjectedSessionParam_ ^ 0x16b6d519c77eL, _sessionLock_);
      Method closeMethod = ArgPacker.resolveMethod(890795712122005051L, _InjectedSessionParam_);
      try {
        closeMethod.invoke(null, closeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the long key from its three parts exactly as resolveProvider does, with the lock in
   * the second parameter position. The method is resolved with the rebuilt key, while the argument
   * is that key XOR a constant.
   */
  static void notifyShutdown(short key1, SessionLock _sessionLock_, char key2, int key3) {
    try {
      long shutdownKey = (long) key1 << 48 | (long) key2 << 48 >>> 16 | (long) key3 << 32 >>> 32;
      Object[] shutdownArgs = ArgPacker.packArgs(shutdownKey ^ 0x7d0e26c3414eL, _sessionLock_);
      Method shutdownMethod = ArgPacker.resolveMethod(-7521291817524425853L, shutdownKey);
      try {
        shutdownMethod.invoke(null, shutdownArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always ends by throwing IllegalStateException. The format string and first argument are
   * decoded with a fixed key, so they are the same on every call. The second argument depends on
   * code only when tokens are present: 1 picks one text and any other value the other. Without
   * tokens, the second slot stays null when passed to String.format.
   */
  private static void throwError(int code) {
    long key = 36640184035547L;
    int[] tokens = NotificationBridge.getTokens();
    String format = decodeString(181925160 + (char) -9199, -181925160 + -(char) -21077, (int) key);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(181925160 + (char) -9198, 181925160 + (char) -19633, (int) key);
    if (tokens != null) {
      switch (code) {
        case 1:
          formatArgs[1] = decodeString(181925160 + (char) -9204, 182056230 - (char) -2168, (int) key);
          break;
        default:
          formatArgs[1] = decodeString(181925160 + (char) -9197, 181925160 + (char) -15861, (int) key);
          break;
      }
    }
    String errorMessage = String.format(format, formatArgs);
    throw new IllegalStateException(errorMessage);
  }

  // Decodes an entry of the encoded string table once and caches the result.
  private static String decodeString(int keyByte, int index, int baseKey) {
    // The table index is the low 16 bits of keyByte XOR baseKey XOR a constant. It must fall
    // between 0 and 8, the length of both tables, or the array access throws
    // ArrayIndexOutOfBoundsException.
    int decodeIndex = (keyByte ^ baseKey ^ 0xffffb9e7) & 0xffff;
    if (decodedStrings[decodeIndex] == null) {
      char[] chars = encodedStrings[decodeIndex].toCharArray();
      int baseKeyValue;
      // The low byte of the entry's first char picks a base value. Cases 0 to 254 are listed, and
      // 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0:
          baseKeyValue = 124;
          break;
        case 1:
          baseKeyValue = 77;
          break;
        case 2:
          baseKeyValue = 127;
          break;
        case 3:
          baseKeyValue = 182;
          break;
        case 4:
          baseKeyValue = 22;
          break;
        case 5:
          baseKeyValue = 193;
          break;
        case 6:
          baseKeyValue = 143;
          break;
        case 7:
          baseKeyValue = 61;
          break;
        case 8:
          baseKeyValue = 161;
          break;
        case 9:
          baseKeyValue = 173;
          break;
        case 10:
          baseKeyValue = 185;
          break;
        case 11:
          baseKeyValue = 53;
          break;
        case 12:
          baseKeyValue = 181;
          break;
        case 13:
          baseKeyValue = 245;
          break;
        case 14:
          baseKeyValue = 250;
          break;
        case 15:
          baseKeyValue = 71;
          break;
        case 16:
          baseKeyValue = 117;
          break;
        case 17:
          baseKeyValue = 1;
          break;
        case 18:
          baseKeyValue = 119;
          break;
        case 19:
          baseKeyValue = 215;
          break;
        case 20:
          baseKeyValue = 112;
          break;
        case 21:
          baseKeyValue = 19;
          break;
        case 22:
          baseKeyValue = 99;
          break;
        case 23:
          baseKeyValue = 247;
          break;
        case 24:
          baseKeyValue = 227;
          break;
        case 25:
          baseKeyValue = 72;
          break;
        case 26:
          baseKeyValue = 91;
          break;
        case 27:
          baseKeyValue = 191;
          break;
        case 28:
          baseKeyValue = 129;
          break;
        case 29:
          baseKeyValue = 209;
          break;
        case 30:
          baseKeyValue = 59;
          break;
        case 31:
          baseKeyValue = 241;
          break;
        case 32:
          baseKeyValue = 81;
          break;
        case 33:
          baseKeyValue = 83;
          break;
        case 34:
          baseKeyValue = 107;
          break;
        case 35:
          baseKeyValue = 29;
          break;
        case 36:
          baseKeyValue = 42;
          break;
        case 37:
          baseKeyValue = 34;
          break;
        case 38:
          baseKeyValue = 110;
          break;
        case 39:
          baseKeyValue = 73;
          break;
        case 40:
          baseKeyValue = 196;
          break;
        case 41:
          baseKeyValue = 15;
          break;
        case 42:
          baseKeyValue = 140;
          break;
        case 43:
          baseKeyValue = 24;
          break;
        case 44:
          baseKeyValue = 62;
          break;
        case 45:
          baseKeyValue = 118;
          break;
        case 46:
          baseKeyValue = 188;
          break;
        case 47:
          baseKeyValue = 0;
          break;
        case 48:
          baseKeyValue = 208;
          break;
        case 49:
          baseKeyValue = 163;
          break;
        case 50:
          baseKeyValue = 213;
          break;
        case 51:
          baseKeyValue = 12;
          break;
        case 52:
          baseKeyValue = 20;
          break;
        case 53:
          baseKeyValue = 147;
          break;
        case 54:
          baseKeyValue = 82;
          break;
        case 55:
          baseKeyValue = 95;
          break;
        case 56:
          baseKeyValue = 10;
          break;
        case 57:
          baseKeyValue = 114;
          break;
        case 58:
          baseKeyValue = 76;
          break;
        case 59:
          baseKeyValue = 122;
          break;
        case 60:
          baseKeyValue = 239;
          break;
        case 61:
          baseKeyValue = 164;
          break;
        case 62:
          baseKeyValue = 11;
          break;
        case 63:
          baseKeyValue = 75;
          break;
        case 64:
          baseKeyValue = 103;
          break;
        case 65:
          baseKeyValue = 106;
          break;
        case 66:
          baseKeyValue = 84;
          break;
        case 67:
          baseKeyValue = 183;
          break;
        case 68:
          baseKeyValue = 109;
          break;
        case 69:
          baseKeyValue = 56;
          break;
        case 70:
          baseKeyValue = 179;
          break;
        case 71:
          baseKeyValue = 236;
          break;
        case 72:
          baseKeyValue = 123;
          break;
        case 73:
          baseKeyValue = 90;
          break;
        case 74:
          baseKeyValue = 28;
          break;
        case 75:
          baseKeyValue = 104;
          break;
        case 76:
          baseKeyValue = 200;
          break;
        case 77:
          baseKeyValue = 190;
          break;
        case 78:
          baseKeyValue = 233;
          break;
        case 79:
          baseKeyValue = 244;
          break;
        case 80:
          baseKeyValue = 230;
          break;
        case 81:
          baseKeyValue = 48;
          break;
        case 82:
          baseKeyValue = 25;
          break;
        case 83:
          baseKeyValue = 235;
          break;
        case 84:
          baseKeyValue = 153;
          break;
        case 85:
          baseKeyValue = 132;
          break;
        case 86:
          baseKeyValue = 203;
          break;
        case 87:
          baseKeyValue = 37;
          break;
        case 88:
          baseKeyValue = 237;
          break;
        case 89:
          baseKeyValue = 205;
          break;
        case 90:
          baseKeyValue = 248;
          break;
        case 91:
          baseKeyValue = 101;
          break;
        case 92:
          baseKeyValue = 157;
          break;
        case 93:
          baseKeyValue = 229;
          break;
        case 94:
          baseKeyValue = 49;
          break;
        case 95:
          baseKeyValue = 64;
          break;
        case 96:
          baseKeyValue = 254;
          break;
        case 97:
          baseKeyValue = 85;
          break;
        case 98:
          baseKeyValue = 162;
          break;
        case 99:
          baseKeyValue = 219;
          break;
        case 100:
          baseKeyValue = 58;
          break;
        case 101:
          baseKeyValue = 149;
          break;
        case 102:
          baseKeyValue = 168;
          break;
        case 103:
          baseKeyValue = 202;
          break;
        case 104:
          baseKeyValue = 174;
          break;
        case 105:
          baseKeyValue = 125;
          break;
        case 106:
          baseKeyValue = 92;
          break;
        case 107:
          baseKeyValue = 223;
          break;
        case 108:
          baseKeyValue = 57;
          break;
        case 109:
          baseKeyValue = 167;
          break;
        case 110:
          baseKeyValue = 136;
          break;
        case 111:
          baseKeyValue = 226;
          break;
        case 112:
          baseKeyValue = 139;
          break;
        case 113:
          baseKeyValue = 243;
          break;
        case 114:
          baseKeyValue = 189;
          break;
        case 115:
          baseKeyValue = 145;
          break;
        case 116:
          baseKeyValue = 156;
          break;
        case 117:
          baseKeyValue = 154;
          break;
        case 118:
          baseKeyValue = 113;
          break;
        case 119:
          baseKeyValue = 217;
          break;
        case 120:
          baseKeyValue = 18;
          break;
        case 121:
          baseKeyValue = 155;
          break;
        case 122:
          baseKeyValue = 232;
          break;
        case 123:
          baseKeyValue = 86;
          break;
        case 124:
          baseKeyValue = 170;
          break;
        case 125:
          baseKeyValue = 52;
          break;
        case 126:
          baseKeyValue = 16;
          break;
        case 127:
          baseKeyValue = 224;
          break;
        case 128:
          baseKeyValue = 128;
          break;
        case 129:
          baseKeyValue = 242;
          break;
        case 130:
          baseKeyValue = 152;
          break;
        case 131:
          baseKeyValue = 108;
          break;
        case 132:
          baseKeyValue = 50;
          break;
        case 133:
          baseKeyValue = 39;
          break;
        case 134:
          baseKeyValue = 135;
          break;
        case 135:
          baseKeyValue = 255;
          break;
        case 136:
          baseKeyValue = 2;
          break;
        case 137:
          baseKeyValue = 130;
          break;
        case 138:
          baseKeyValue = 47;
          break;
        case 139:
          baseKeyValue = 87;
          break;
        case 140:
          baseKeyValue = 249;
          break;
        case 141:
          baseKeyValue = 194;
          break;
        case 142:
          baseKeyValue = 80;
          break;
        case 143:
          baseKeyValue = 41;
          break;
        case 144:
          baseKeyValue = 45;
          break;
        case 145:
          baseKeyValue = 169;
          break;
        case 146:
          baseKeyValue = 55;
          break;
        case 147:
          baseKeyValue = 228;
          break;
        case 148:
          baseKeyValue = 221;
          break;
        case 149:
          baseKeyValue = 218;
          break;
        case 150:
          baseKeyValue = 96;
          break;
        case 151:
          baseKeyValue = 65;
          break;
        case 152:
          baseKeyValue = 150;
          break;
        case 153:
          baseKeyValue = 165;
          break;
        case 154:
          baseKeyValue = 210;
          break;
        case 155:
          baseKeyValue = 176;
          break;
        case 156:
          baseKeyValue = 116;
          break;
        case 157:
          baseKeyValue = 68;
          break;
        case 158:
          baseKeyValue = 158;
          break;
        case 159:
          baseKeyValue = 240;
          break;
        case 160:
          baseKeyValue = 225;
          break;
        case 161:
          baseKeyValue = 69;
          break;
        case 162:
          baseKeyValue = 138;
          break;
        case 163:
          baseKeyValue = 197;
          break;
        case 164:
          baseKeyValue = 246;
          break;
        case 165:
          baseKeyValue = 13;
          break;
        case 166:
          baseKeyValue = 17;
          break;
        case 167:
          baseKeyValue = 142;
          break;
        case 168:
          baseKeyValue = 192;
          break;
        case 169:
          baseKeyValue = 60;
          break;
        case 170:
          baseKeyValue = 151;
          break;
        case 171:
          baseKeyValue = 9;
          break;
        case 172:
          baseKeyValue = 216;
          break;
        case 173:
          baseKeyValue = 160;
          break;
        case 174:
          baseKeyValue = 251;
          break;
        case 175:
          baseKeyValue = 78;
          break;
        case 176:
          baseKeyValue = 54;
          break;
        case 177:
          baseKeyValue = 211;
          break;
        case 178:
          baseKeyValue = 8;
          break;
        case 179:
          baseKeyValue = 199;
          break;
        case 180:
          baseKeyValue = 4;
          break;
        case 181:
          baseKeyValue = 63;
          break;
        case 182:
          baseKeyValue = 6;
          break;
        case 183:
          baseKeyValue = 7;
          break;
        case 184:
          baseKeyValue = 172;
          break;
        case 185:
          baseKeyValue = 100;
          break;
        case 186:
          baseKeyValue = 35;
          break;
        case 187:
          baseKeyValue = 88;
          break;
        case 188:
          baseKeyValue = 184;
          break;
        case 189:
          baseKeyValue = 40;
          break;
        case 190:
          baseKeyValue = 93;
          break;
        case 191:
          baseKeyValue = 120;
          break;
        case 192:
          baseKeyValue = 36;
          break;
        case 193:
          baseKeyValue = 30;
          break;
        case 194:
          baseKeyValue = 46;
          break;
        case 195:
          baseKeyValue = 111;
          break;
        case 196:
          baseKeyValue = 3;
          break;
        case 197:
          baseKeyValue = 148;
          break;
        case 198:
          baseKeyValue = 159;
          break;
        case 199:
          baseKeyValue = 253;
          break;
        case 200:
          baseKeyValue = 234;
          break;
        case 201:
          baseKeyValue = 252;
          break;
        case 202:
          baseKeyValue = 23;
          break;
        case 203:
          baseKeyValue = 214;
          break;
        case 204:
          baseKeyValue = 141;
          break;
        case 205:
          baseKeyValue = 238;
          break;
        case 206:
          baseKeyValue = 97;
          break;
        case 207:
          baseKeyValue = 207;
          break;
        case 208:
          baseKeyValue = 102;
          break;
        case 209:
          baseKeyValue = 131;
          break;
        case 210:
          baseKeyValue = 144;
          break;
        case 211:
          baseKeyValue = 38;
          break;
        case 212:
          baseKeyValue = 195;
          break;
        case 213:
          baseKeyValue = 212;
          break;
        case 214:
          baseKeyValue = 177;
          break;
        case 215:
          baseKeyValue = 21;
          break;
        case 216:
          baseKeyValue = 67;
          break;
        case 217:
          baseKeyValue = 133;
          break;
        case 218:
          baseKeyValue = 231;
          break;
        case 219:
          baseKeyValue = 171;
          break;
        case 220:
          baseKeyValue = 94;
          break;
        case 221:
          baseKeyValue = 44;
          break;
        case 222:
          baseKeyValue = 198;
          break;
        case 223:
          baseKeyValue = 33;
          break;
        case 224:
          baseKeyValue = 51;
          break;
        case 225:
          baseKeyValue = 121;
          break;
        case 226:
          baseKeyValue = 5;
          break;
        case 227:
          baseKeyValue = 115;
          break;
        case 228:
          baseKeyValue = 178;
          break;
        case 229:
          baseKeyValue = 134;
          break;
        case 230:
          baseKeyValue = 32;
          break;
        case 231:
          baseKeyValue = 180;
          break;
        case 232:
          baseKeyValue = 14;
          break;
        case 233:
          baseKeyValue = 137;
          break;
        case 234:
          baseKeyValue = 187;
          break;
        case 235:
          baseKeyValue = 222;
          break;
        case 236:
          baseKeyValue = 74;
          break;
        case 237:
          baseKeyValue = 146;
          break;
        case 238:
          baseKeyValue = 204;
          break;
        case 239:
          baseKeyValue = 26;
          break;
        case 240:
          baseKeyValue = 98;
          break;
        case 241:
          baseKeyValue = 206;
          break;
        case 242:
          baseKeyValue = 105;
          break;
        case 243:
          baseKeyValue = 201;
          break;
        case 244:
          baseKeyValue = 70;
          break;
        case 245:
          baseKeyValue = 79;
          break;
        case 246:
          baseKeyValue = 166;
          break;
        case 247:
          baseKeyValue = 126;
          break;
        case 248:
          baseKeyValue = 89;
          break;
        case 249:
          baseKeyValue = 43;
          break;
        case 250:
          baseKeyValue = 220;
          break;
        case 251:
          baseKeyValue = 31;
          break;
        case 252:
          baseKeyValue = 27;
          break;
        case 253:
          baseKeyValue = 66;
          break;
        case 254:
          baseKeyValue = 175;
          break;
        default:
          baseKeyValue = 186;
          break;
      }
      // Two running keys come from index XOR baseKey: one from its low byte and one from the byte
      // above it. Each is reduced by the base value and wrapped into 0 to 255, so a byte of 10
      // with a base value of 30 gives 236.
      int mixedKey = index ^ baseKey;
      int decodedChar1Key = (mixedKey & 0xff) - baseKeyValue;
      if (decodedChar1Key < 0) {
        decodedChar1Key += 256;
      }
      int decodedChar2Key = ((mixedKey & 0xffff) >>> 8) - baseKeyValue;
      if (decodedChar2Key < 0) {
        decodedChar2Key += 256;
      }
      // Even positions use the first key and odd positions the second, beginning with the first
      // char itself. After each char, its key is rotated right by 3 within 8 bits and XORed with
      // the char just produced. For a key of 8, (8 >>> 3 | 8 << 5) & 0xff is 1 before that XOR.
      for (int charIndex = 0; charIndex < chars.length; charIndex++) {
        if (charIndex % 2 == 0) {
          chars[charIndex] = (char) (chars[charIndex] ^ decodedChar1Key);
          decodedChar1Key = ((decodedChar1Key >>> 3 | decodedChar1Key << 5) ^ chars[charIndex]) & 0xff;
        } else {
          chars[charIndex] = (char) (chars[charIndex] ^ decodedChar2Key);
          decodedChar2Key = ((decodedChar2Key >>> 3 | decodedChar2Key << 5) ^ chars[charIndex]) & 0xff;
        }
      }
      // Interned before it is stored, so the value returned for an index is the pooled instance
      // and equal strings share it.
      decodedStrings[decodeIndex] = new String(chars).intern();
    }

    return decodedStrings[decodeIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check or wrapping happens at runtime. The
    // RuntimeException return type is never actually produced; it lets callers write throw
    // sneakyThrow(x) so the compiler treats that path as ending.
    throw (T) thrown;
  }

  // Fills the encoded string table from the packed source strings.
  static {
    // Reads length-prefixed chunks from two sources in turn into a nine-slot array, XORing each
    // char. The first source runs in mode -1 with key 122, the second in mode 0 with key 5. When
    // the second source runs out, the array becomes encodedStrings and a fresh nine-slot
    // decodedStrings is created, which decodeString depends on.
    String[] decoded = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    // The first chunk's length is given here as 21. Every later length is the char that sits right
    // after the previous chunk, and position is moved past that char before the next substring is
    // taken.
    char chunkLength = '\u0015';
    int position = -1;
    outer:
    while (true) {
      int key = 122;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        // currentMode fixes which case of the switch below runs once this chunk is finished.
        int currentMode = mode;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int charIndex = 0;
        int checkDone;
        // While checkDone is set, the end test runs before the next char. For a chunk longer than
        // one char, that test runs first, clears the flag and lets a char through. As a result
        // each char is XORed exactly once before the end test stops the loop.
        if (length <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            if (length <= charIndex) {
              String value = new String(chars).intern();
              // Mode 0 handles the second source: with data left, it reads the next length and
              // starts the next chunk at key 5; otherwise it publishes both tables and leaves. The
              // default case handles the first source: with data left, it restarts the outer loop,
              // which resets the key to 122. When the first source is done, it switches to the
              // second source with a first chunk length of 19.
              switch (currentMode) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[9];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = "".length();
                  chunkLength = '\u0013';
                  position = -1;
                  break;
              }
              // Prepares the next chunk of the second source: position moves past the length char,
              // and mode becomes 0 for the switch that follows it.
              key = 5;
              position++;
              chunk = source.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int xorKey = key;
          char[] target = chars;
          int targetIndex = charIndex;
          while (true) {
            char current = target[targetIndex];
            int mask;
            // The mask cycles with period 7 over charIndex, so index 9 uses the same mask as index
            // 2. Each char is XORed with key XOR mask.
            switch (charIndex % 7) {
              case 0:
                mask = 95;
                break;
              case 1:
                mask = 73;
                break;
              case 2:
                mask = 23;
                break;
              case 3:
                mask = 40;
                break;
              case 4:
                mask = 116;
                break;
              case 5:
                mask = 41;
                break;
              default:
                mask = 8;
                break;
            }
            target[targetIndex] = (char) (current ^ (xorKey ^ mask));
            charIndex++;
            // key is only ever 122 or 5 here, so after each char the flag is set and control
            // returns to the end test.
            if (key != 0) {
              checkDone = 1;
              break;
            }
            xorKey = key;
            target = chars;
            targetIndex = key;
          }
        }
      }
    }
  }
}
