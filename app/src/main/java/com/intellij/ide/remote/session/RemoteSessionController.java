package com.intellij.ide.remote.session;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.MissingFileException;
import com.intellij.ide.licensing.PluginLoader;
import com.intellij.ide.licensing.SessionException;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.remote.ProductDescriptor;
import com.intellij.ide.remote.SessionNode;
import com.intellij.ide.remote.consent.DefaultSessionParams;
import com.intellij.ide.consent2.ExperimentStatus;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.licensing.AbstractLicensedAsset;
import com.intellij.ide.licensing.AccountSession;
import com.intellij.ide.licensing.ClientHandler;
import com.intellij.ide.licensing.SessionKind;
import com.intellij.ide.licensing.SessionRecordStore;
import com.intellij.ide.licensing.SessionRequest2;
import com.intellij.ide.remote.licensing.SessionScope;
import com.intellij.ide.consent.ActionNode;
import com.intellij.ide.consent.Callback;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.statistics.ErrorLevel;
import com.intellij.ide.statistics.FusEventLogger;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.api.RemoteService;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSessionController {
  private static final Logger LOG;

  private final List<Consumer<String>> listeners;
  
  @NotNull
  private final SessionLock connection;
  @NotNull
  private final SessionParams session;
  @NotNull
  private final FusEventLogger handler;
  @NotNull
  private final Runnable finishCallback;

  @Nullable
  private ActionNode actionNode;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Loads the encrypted string table and the logger.
  static {
    long key = 73253807499312L;
    String[] strings = new String[20];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0018';
    int position = -1;
    outer:
    while (true) {
      int chunkKey = 31;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int charIndex = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentKey = chunkKey;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            if (limit <= charIndex) {
              String decoded = new String(buffer).intern();
              switch (currentMode) {
                case 0:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  encryptedStrings = strings;
                  decryptedStrings = new String[20];
                  LOG = Logger.getInstance(decryptString(-1154726700 - -(char) -32343, 1154726700 - (char) -32024,
                      (int) key));
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u000f';
                  position = -1;
                  break;
              }
              chunkKey = 113;
              position++;
              chunk = data.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int xorKey = currentKey;
          char[] target = buffer;
          int targetIndex = charIndex;
          while (true) {
            char original = target[targetIndex];
            int salt;
            switch (charIndex % 7) {
              case 0:
                salt = 15;
                break;
              case 1:
                salt = 96;
                break;
              case 2:
                salt = 106;
                break;
              case 3:
                salt = 27;
                break;
              case 4:
                salt = 27;
                break;
              case 5:
                salt = 69;
                break;
              default:
                salt = 49;
                break;
            }
            target[targetIndex] = (char) (original ^ (xorKey ^ salt));
            charIndex++;
            if (currentKey != 0) {
              checkEnd = 1;
              break;
            }
            xorKey = currentKey;
            target = buffer;
            targetIndex = currentKey;
          }
        }
      }
    }
  }
  
  public RemoteSessionController(@NotNull SessionLock connection, @NotNull short keyHigh, @NotNull FusEventLogger handler,
      char keyMiddle, @NotNull Runnable finishCallback, int keyLow) {
    try {
      // The three key parts form the 64-bit key used for the reflective lookups.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long accountKey = key ^ 0x952ed007f4aL;
      listeners = new ArrayList<>();
      this.connection = connection;
      Object[] accountArgs = ArgPacker.packArgs(accountKey);
      Method accountMethod = ArgPacker.resolveMethod(6265689288781034990L, key);
      AccountSession accountSession;
      try {
        accountSession = (AccountSession) accountMethod.invoke(connection, accountArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      session = new DefaultSessionParams(accountSession,
          (SessionScope) ArgPacker.resolveField(6266458296639606324L, key).get(null));
      this.finishCallback = finishCallback;
      this.handler = handler;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Nullable
  public ActionNode getActionNode(short keyHigh, char keyMiddle, int keyLow) {
    try {
      return (ActionNode) ArgPacker.resolveField(1614063679380300872L,
          (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName(long key) {
    return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
  }

  @NotNull
  public String getVersionName(long key) {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }
  
  public List createActions(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = key ^ 0x616ba413524fL;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long versionKey = key ^ 0x6ded8360fd26L;
      long clientIdKey = key ^ 0x2137a8b57a71L;
      long checkKey = key ^ 0x5b5676e2d7afL;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMiddle = (int) (checkKey << 16 >>> 48);
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      Object[] navigationArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMiddle, messageKeyLow,
          decryptString(-1193261280 - -(char) -28233, 1193261280 - (char) -21026, (int) key), new Object[0]);
      Method navigationMethod = ArgPacker.resolveMethod(-5190677357793924959L, key);
      String navigationText;
      try {
        navigationText = (String) navigationMethod.invoke(null, navigationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction action = new NavigationAction(this, navigationText);
      Object[] applyArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMiddle, messageKeyLow,
          decryptString(-1193261280 - -(char) -28234, 1193261280 - 16005, (int) key), new Object[0]);
      Method applyMethod = ArgPacker.resolveMethod(-5190677357793924959L, key);
      String applyText;
      try {
        applyText = (String) applyMethod.invoke(null, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ApplyAction applyAction = new ApplyAction(this, applyText);
      int actionsFlag = ControlFlags.primary();
      short resetKeyHigh = (short) messageKeyHigh;
      char resetKeyMiddle = (char) messageKeyMiddle;
      String resetPattern = decryptString(-1193261280 - -(char) -28235, -1193261280 - -32004, (int) key);
      Object[] resetParams = new Object[1];
      Object[] versionArgs = ArgPacker.packArgs(versionKey);
      Method versionMethod = ArgPacker.resolveMethod(-5400140089044112907L, key);
      String version;
      try {
        version = (String) versionMethod.invoke(this, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      resetParams[0] = version;
      Object[] resetArgs = ArgPacker.packArgs(resetKeyHigh, resetKeyMiddle, messageKeyLow, resetPattern, resetParams);
      Method resetMethod = ArgPacker.resolveMethod(-5190677357793924959L, key);
      String resetText;
      try {
        resetText = (String) resetMethod.invoke(null, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction resetAction = new ResetAction(this, resetText);
      Object clientIdSource = ArgPacker.resolveField(-5400233268730855135L, key).get(this);
      Object[] clientIdArgs = ArgPacker.packArgs(clientIdKey);
      Method clientIdMethod = ArgPacker.resolveMethod(-5437409337321453457L, key);
      ClientId2 id;
      try {
        id = (ClientId2) clientIdMethod.invoke(clientIdSource, clientIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (actionsFlag != 0) {
        if (id != null) {
          Object[] checkArgs = ArgPacker.packArgs((short) checkKeyHigh, (char) checkKeyMiddle, checkKeyLow);
          Method checkMethod = ArgPacker.resolveMethod(-5455254054634643152L, key);
          boolean enabled;
          try {
            enabled = ((Boolean) checkMethod.invoke(id, checkArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (enabled) {
            resetAction.putValue(decryptString(-1193261280 - -(char) -28236, -1193261280 - -(char) -30261, (int) key),
                true);
            Object[] listArgs = ArgPacker.packArgs(new Action[]{});
            Method listMethod = ArgPacker.resolveMethod(-5431624175683810908L, key);
            try {
              return (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        action.putValue(decryptString(-1193261280 - -(char) -28237, 1193261280 - 15974, (int) key), true);
      }
      Action[] actions = new Action[2];
      actions[0] = action;
      actions[1] = applyAction;
      Object[] listArgs = ArgPacker.packArgs(actions);
      Method listMethod = ArgPacker.resolveMethod(-5431624175683810908L, key);
      try {
        return (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public void openWebsite(long key) {
    try {
      long reportKey = key ^ 0x1959b62c2d50L;
      long loaderSourceKey = key ^ 0x77a0699683fcL;
      long loaderKey = key ^ 0x5fd9cb584f26L;
      long userKey = key ^ 0x1a32cb226fddL;
      long urlKey = key ^ 0x1f6f6f65969bL;
      Object reportTarget = ArgPacker.resolveField(-6872838829938371121L, key).get(this);
      Object[] reportArgs = ArgPacker.packArgs(reportKey,
          ArgPacker.resolveField(-6872934546320928258L, key).get(null),
          ArgPacker.resolveField(-6872587597204674078L, key).get(null));
      Method reportMethod = ArgPacker.resolveMethod(-6873016837495283915L, key);
      try {
        reportMethod.invoke(reportTarget, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] loaderSourceArgs = ArgPacker.packArgs(loaderSourceKey);
      Method loaderSourceMethod = ArgPacker.resolveMethod(-6752488489040538908L, key);
      Object loaderSource;
      try {
        loaderSource = loaderSourceMethod.invoke(null, loaderSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] loaderArgs = ArgPacker.packArgs(loaderKey);
      Method loaderMethod = ArgPacker.resolveMethod(-6720741617312275884L, key);
      PluginLoader loader;
      try {
        loader = (PluginLoader) loaderMethod.invoke(loaderSource, loaderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object userSource = ArgPacker.resolveField(-6871719588110134131L, key).get(this);
      Object[] userArgs = ArgPacker.packArgs(userKey);
      Method userMethod = ArgPacker.resolveMethod(-6834694015040414269L, key);
      Object user;
      try {
        user = userMethod.invoke(userSource, userArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ArgPacker.packArgs(user, false, urlKey);
      Method urlMethod = ArgPacker.resolveMethod(-6721546087158489502L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(loader, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public void run(Runnable action, Runnable afterAction, long key) {
    try {
      long statusKey = key ^ 0x35b9eda0379eL;
      int statusKeyHigh = (int) (statusKey >>> 48);
      int statusKeyMiddle = (int) (statusKey << 16 >>> 48);
      int statusKeyLow = (int) (statusKey << 32 >>> 32);
      long backgroundKey = key ^ 0x789e8b506ef0L;
      Object statusTarget = ArgPacker.resolveField(-4255351059169513056L, key).get(this);
      Object[] statusArgs = ArgPacker.packArgs((short) statusKeyHigh, (char) statusKeyMiddle, statusKeyLow);
      Method statusMethod = ArgPacker.resolveMethod(-4255127812851554479L, key);
      try {
        statusMethod.invoke(statusTarget, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      action.run();
      Object[] backgroundArgs = ArgPacker.packArgs((Callable<SessionPair>) () -> {
        try {
          long lambdaKey = 75553989680151L;
          Object[] connectArgs = ArgPacker.packArgs(lambdaKey ^ 0x34a62e4b557aL);
          Method connectMethod = ArgPacker.resolveMethod(6896289071737223189L, lambdaKey);
          try {
            return (SessionPair) connectMethod.invoke(this, connectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }, backgroundKey, (Consumer<SessionPair>) sessionPair -> {
        try {
          long lambdaKey = 125773801198531L;
          long messageKey = lambdaKey ^ 0x6d47e24df71fL;
          int messageKeyHigh = (int) (messageKey >>> 48);
          int messageKeyMiddle = (int) (messageKey << 16 >>> 48);
          int messageKeyLow = (int) (messageKey << 32 >>> 32);
          long errorKey = lambdaKey ^ 0x194d0257c877L;
          long sourceKey = lambdaKey ^ 0x2d1beeebdf21L;
          long updateKey = lambdaKey ^ 0x790bedfce813L;
          long refreshKey = lambdaKey ^ 0x5ab31d8ea5ddL;
          long progressKey = lambdaKey ^ 0x7b5b8dd136b7L;
          int flag = ControlFlags.secondary();
          if (flag != 0) {
            return;
          }
          if ((RemoteService) ArgPacker.resolveField(1179016598568756083L, lambdaKey).get(sessionPair) == null) {
            ((Logger) ArgPacker.resolveField(1178861701209325216L, lambdaKey).get(null))
                .error(decryptString(-21102270 - -31806, 21102270 - 16795, (int) lambdaKey));
            Object[] messageArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMiddle, messageKeyLow,
                decryptString(-21102270 - -31821, -21102270 - -13650, (int) lambdaKey), new Object[0]);
            Method messageMethod = ArgPacker.resolveMethod(1344058808793107953L, lambdaKey);
            Object message;
            try {
              message = messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] reportArgs = ArgPacker.packArgs(errorKey, message,
                ArgPacker.resolveField(1179265875455433637L, lambdaKey).get(null));
            Method reportMethod = ArgPacker.resolveMethod(1179028690833256210L, lambdaKey);
            try {
              reportMethod.invoke(this, reportArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            Object tracker = ArgPacker.resolveField(1179530065823900785L, lambdaKey).get(this);
            Object trackerSource = ArgPacker.resolveField(1179530065823900785L, lambdaKey).get(this);
            Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
            Method sourceMethod = ArgPacker.resolveMethod(1286478256078236991L, lambdaKey);
            Object source;
            try {
              source = sourceMethod.invoke(trackerSource, sourceArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] updateArgs = ArgPacker.packArgs(updateKey, source,
                ArgPacker.resolveField(1180889422724380707L, lambdaKey).get(sessionPair));
            Method updateMethod = ArgPacker.resolveMethod(1300731838844165216L, lambdaKey);
            try {
              updateMethod.invoke(tracker, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ArgPacker.resolveField(1180789499165395130L, lambdaKey).get(this)).run();
            Object[] refreshArgs = ArgPacker.packArgs(refreshKey);
            Method refreshMethod = ArgPacker.resolveMethod(1181064647252523207L, lambdaKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object progressTarget = ArgPacker.resolveField(1179530065823900785L, lambdaKey).get(this);
            Object[] progressArgs = ArgPacker.packArgs(progressKey, false);
            Method progressMethod = ArgPacker.resolveMethod(1178914865599741618L, lambdaKey);
            try {
              progressMethod.invoke(progressTarget, progressArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Exception ex) {
            ((Logger) ArgPacker.resolveField(1178861701209325216L, lambdaKey).get(null)).error(ex);
            Object[] reportArgs = ArgPacker.packArgs(errorKey, ex.getMessage(),
                ArgPacker.resolveField(1179265875455433637L, lambdaKey).get(null));
            Method reportMethod = ArgPacker.resolveMethod(1179028690833256210L, lambdaKey);
            try {
              reportMethod.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } finally {
            afterAction.run();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }, (Consumer<Exception>) error -> {
        try {
          long lambdaKey = 102274122925220L;
          long detailsKey = lambdaKey ^ 0x175d68c2bde5L;
          int detailsKeyHigh = (int) (detailsKey >>> 48);
          int detailsKeyMiddle = (int) (detailsKey << 16 >>> 48);
          int detailsKeyLow = (int) (detailsKey << 32 >>> 32);
          long reportKey = lambdaKey ^ 0x362a702d9f10L;
          int flag = ControlFlags.secondary();
          ((Logger) ArgPacker.resolveField(5132704033695246791L, lambdaKey).get(null)).error(error);
          String message = error.getMessage();
          boolean sessionFailure;
          if (flag != 0) {
            sessionFailure = error instanceof MissingFileException;
          } else {
            if (error instanceof MissingFileException) {
              MissingFileException missingFile = (MissingFileException) error;
              Object[] detailsArgs = ArgPacker.packArgs((short) detailsKeyHigh, (char) detailsKeyMiddle, detailsKeyLow);
              Method detailsMethod = ArgPacker.resolveMethod(4980407535474732031L, lambdaKey);
              String details;
              try {
                details = (String) detailsMethod.invoke(missingFile, detailsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!StringUtil.isEmpty(details)) {
                Object[] messageArgs = ArgPacker.packArgs((short) detailsKeyHigh, (char) detailsKeyMiddle,
                    detailsKeyLow);
                Method messageMethod = ArgPacker.resolveMethod(4980407535474732031L, lambdaKey);
                try {
                  message = (String) messageMethod.invoke(missingFile, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            sessionFailure = error instanceof SessionException;
          }
          ErrorLevel level;
          if (sessionFailure) {
            level = (ErrorLevel) ArgPacker.resolveField(5117689717803505632L, lambdaKey).get(null);
          } else {
            level = (ErrorLevel) ArgPacker.resolveField(5132616449759153346L, lambdaKey).get(null);
          }
          Object[] reportArgs = ArgPacker.packArgs(reportKey, message, level);
          Method reportMethod = ArgPacker.resolveMethod(5132959256519538805L, lambdaKey);
          try {
            reportMethod.invoke(this, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          afterAction.run();
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method backgroundMethod = ArgPacker.resolveMethod(-4254941419597267126L, key);
      try {
        backgroundMethod.invoke(null, backgroundArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void openProductPage(long key) {
    try {
      long productKey = key ^ 0x1a3a51d196ddL;
      long buildKey = key ^ 0x6a15142dd515L;
      long buildNumberKey = key ^ 0x1cb1c3235947L;
      long clientIdKey = key ^ 0x77a8f3657afcL;
      long clientIdTextKey = key ^ 0x74474c495de2L;
      long userSourceKey = key ^ 0xf52a90356cdL;
      long userKey = key ^ 0x19dd9df18736L;
      long urlSourceKey = key ^ 0x3243f31f5a07L;
      long urlBuilderKey = key ^ 0x275fcf0e713L;
      long urlKey = key ^ 0x5efa5821e1baL;
      int flag = ControlFlags.secondary();
      Object[] productArgs = ArgPacker.packArgs(productKey);
      Method productMethod = ArgPacker.resolveMethod(-5230021787364620347L, key);
      ProductDescriptor product;
      try {
        product = (ProductDescriptor) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ArgPacker.packArgs(buildKey);
      Method buildMethod = ArgPacker.resolveMethod(-5230096500177388939L, key);
      Object build;
      try {
        build = buildMethod.invoke(product, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildNumberArgs = ArgPacker.packArgs(buildNumberKey);
      Method buildNumberMethod = ArgPacker.resolveMethod(-5207606636879065041L, key);
      int buildNumber;
      try {
        buildNumber = (Integer) buildNumberMethod.invoke(build, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String buildText = Integer.toString(buildNumber);
      Object clientIdSource = ArgPacker.resolveField(-5367214422209265236L, key).get(this);
      Object[] clientIdArgs = ArgPacker.packArgs(clientIdKey);
      Method clientIdMethod = ArgPacker.resolveMethod(-5474363273405003550L, key);
      ClientId2 id;
      try {
        id = (ClientId2) clientIdMethod.invoke(clientIdSource, clientIdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object idValue = id;
      String clientIdText;
      if (key < 0L) {
        clientIdText = (String) idValue;
      } else if (flag == 0 && idValue == null) {
        clientIdText = null;
      } else {
        Object[] clientIdTextArgs = ArgPacker.packArgs(clientIdTextKey);
        Method clientIdTextMethod = ArgPacker.resolveMethod(-5230224569657368560L, key);
        try {
          clientIdText = (String) clientIdTextMethod.invoke(idValue, clientIdTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object userSourceOwner = ArgPacker.resolveField(-5368230081152997777L, key).get(this);
      Object[] userSourceArgs = ArgPacker.packArgs(userSourceKey);
      Method userSourceMethod = ArgPacker.resolveMethod(-5462357233954163019L, key);
      Object userSource;
      try {
        userSource = userSourceMethod.invoke(userSourceOwner, userSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userArgs = ArgPacker.packArgs(userKey);
      Method userMethod = ArgPacker.resolveMethod(-5471806721689192613L, key);
      String user;
      try {
        user = (String) userMethod.invoke(userSource, userArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlSourceArgs = ArgPacker.packArgs(urlSourceKey);
      Method urlSourceMethod = ArgPacker.resolveMethod(-5216773100067227787L, key);
      Object urlSource;
      try {
        urlSource = urlSourceMethod.invoke(product, urlSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlBuilderArgs = ArgPacker.packArgs(urlBuilderKey);
      Method urlBuilderMethod = ArgPacker.resolveMethod(-5466083278325705367L, key);
      Object urlBuilder;
      try {
        urlBuilder = urlBuilderMethod.invoke(urlSource, urlBuilderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ArgPacker.packArgs(urlKey, clientIdText, buildText, user);
      Method urlMethod = ArgPacker.resolveMethod(-5454194852749506622L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(urlBuilder, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag == 0 && url == null) {
        return;
      }
      BrowserUtil.browse(url);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void editProxySettings(long key, JComponent component) {
    try {
      long reportKey = key ^ 0x6501f11928baL;
      Object reportTarget = ArgPacker.resolveField(-1791147306223709579L, key).get(this);
      Object[] reportArgs = ArgPacker.packArgs(reportKey,
          ArgPacker.resolveField(-1791242922580535740L, key).get(null));
      Method reportMethod = ArgPacker.resolveMethod(-1790428425480634353L, key);
      try {
        reportMethod.invoke(reportTarget, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public void addListener(Consumer listener, short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ArgPacker.resolveField(-1876846652804996902L, key).get(this);
      Object[] addArgs = ArgPacker.packArgs(listener);
      Method addMethod = ArgPacker.resolveMethod(-1745544789574857248L, key);
      try {
        addMethod.invoke(target, addArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private SessionPair obtainConnection(long key) throws MissingFileException {
    try {
      long statusKey = key ^ 0x1903003d521bL;
      long storeKey = key ^ 0x1d957455820bL;
      int storeKeyHigh = (int) (storeKey >>> 48);
      int storeKeyMiddle = (int) (storeKey << 16 >>> 48);
      int storeKeyLow = (int) (storeKey << 32 >>> 32);
      long messageKey = key ^ 0x6f357a0fedb1L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long exceptionKey = key ^ 0x2445ceddd4d0L;
      int exceptionKeyHigh = (int) (exceptionKey >>> 48);
      int exceptionKeyMiddle = (int) (exceptionKey << 16 >>> 48);
      int exceptionKeyLow = (int) (exceptionKey << 32 >>> 32);
      long callbackKey = key ^ 0x57932ccfe9beL;
      long requestKey = key ^ 0x4d731811bfabL;
      long submitKey = key ^ 0x257f800ddbf2L;
      long assetKey = key ^ 0x207ff3f9f421L;
      long handlerKey = key ^ 0x71f493571998L;
      int handlerKeyHigh = (int) (handlerKey >>> 48);
      int handlerKeyMiddle = (int) (handlerKey << 16 >>> 48);
      int handlerKeyLow = (int) (handlerKey << 32 >>> 32);
      long configKey = key ^ 0x7de804c2fe33L;
      int configKeyHigh = (int) (configKey >>> 48);
      int configKeyMiddle = (int) (configKey << 16 >>> 48);
      int configKeyLow = (int) (configKey << 32 >>> 32);
      long applyKey = key ^ 0x55be73c2fcc6L;
      int flag = ControlFlags.secondary();
      if (flag == 0) {
        Object statusSource = ArgPacker.resolveField(789097433778067740L, key).get(this);
        Object[] statusArgs = ArgPacker.packArgs(statusKey);
        Method statusMethod = ArgPacker.resolveMethod(802370486269112930L, key);
        ExperimentStatus status;
        try {
          status = (ExperimentStatus) statusMethod.invoke(statusSource, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (status == (ExperimentStatus) ArgPacker.resolveField(804028543364938254L, key).get(null)) {
          Object[] storeArgs = ArgPacker.packArgs((short) storeKeyHigh,
              ArgPacker.resolveField(788281851928231647L, key).get(this), (char) storeKeyMiddle, storeKeyLow);
          Method storeMethod = ArgPacker.resolveMethod(788990742207412249L, key);
          SessionRecordStore store;
          try {
            store = (SessionRecordStore) storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (store == null) {
            Object[] messageArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMiddle, messageKeyLow,
                decryptString(1727764740 + (char) -12760, -1727764740 - 27061, (int) key), new Object[0]);
            Method messageMethod = ArgPacker.resolveMethod(579007423484467039L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new SessionException(message, (short) exceptionKeyHigh, (char) exceptionKeyMiddle, exceptionKeyLow);
          }
          Object callbackSource = ArgPacker.resolveField(789097433778067740L, key).get(this);
          Object[] callbackArgs = ArgPacker.packArgs(callbackKey);
          Method callbackMethod = ArgPacker.resolveMethod(811377771823286726L, key);
          Callback callback;
          try {
            callback = (Callback) callbackMethod.invoke(callbackSource, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          SessionKind kind = (SessionKind) ArgPacker.resolveField(647857993055043299L, key).get(null);
          Object[] listArgs = ArgPacker.noArgs();
          Method listMethod = ArgPacker.resolveMethod(634721100067207167L, key);
          List list;
          try {
            list = (List) listMethod.invoke(null, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] submitArgs = ArgPacker.packArgs(submitKey, new SessionRequest2(callback, requestKey, kind, list));
          Method submitMethod = ArgPacker.resolveMethod(647417120822924475L, key);
          try {
            submitMethod.invoke(store, submitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] assetArgs = ArgPacker.packArgs(assetKey);
          Method assetMethod = ArgPacker.resolveMethod(647668898349248857L, key);
          AbstractLicensedAsset asset;
          try {
            asset = (AbstractLicensedAsset) assetMethod.invoke(store, assetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new SessionPair(store, asset);
        }
      }
      Object[] handlerArgs = ArgPacker.packArgs((short) handlerKeyHigh,
          ArgPacker.resolveField(788281851928231647L, key).get(this), (char) handlerKeyMiddle, handlerKeyLow);
      Method handlerMethod = ArgPacker.resolveMethod(789194103704303645L, key);
      ClientHandler clientHandler;
      try {
        clientHandler = (ClientHandler) handlerMethod.invoke(null, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = clientHandler;
      if (key >= 0L) {
        if (flag == 0) {
          if (result == null) {
            Object[] messageArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMiddle, messageKeyLow,
                decryptString(1727764740 + (char) -12757, -1727764740 + -(char) -8949, (int) key), new Object[0]);
            Method messageMethod = ArgPacker.resolveMethod(579007423484467039L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new SessionException(message, (short) exceptionKeyHigh, (char) exceptionKeyMiddle, exceptionKeyLow);
          }
          Object[] configArgs = ArgPacker.packArgs((short) configKeyHigh, (char) configKeyMiddle, configKeyLow);
          Method configMethod = ArgPacker.resolveMethod(639939463556970747L, key);
          Object config;
          try {
            config = configMethod.invoke(clientHandler, configArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.packArgs(applyKey, config);
          Method applyMethod = ArgPacker.resolveMethod(639608018635407598L, key);
          try {
            applyMethod.invoke(clientHandler, applyArgs);
            result = clientHandler;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] serviceArgs = ArgPacker.noArgs();
        Method serviceMethod = ArgPacker.resolveMethod(640017936795092877L, key);
        try {
          result = serviceMethod.invoke(result, serviceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      RemoteService service = (RemoteService) result;
      return new SessionPair(clientHandler, service);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private void notifyListeners(long key, String message, ErrorLevel level) {
    try {
      long statusKey = key ^ 0x5b872a216cdL;
      Object statusTarget = ArgPacker.resolveField(-2876134284322837180L, key).get(this);
      Object[] statusArgs = ArgPacker.packArgs(statusKey, level);
      Method statusMethod = ArgPacker.resolveMethod(-2875789452847214604L, key);
      try {
        statusMethod.invoke(statusTarget, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ArgPacker.resolveField(-2870650472651858681L, key).get(this))
          .forEach((Consumer<Consumer>) consumer -> {
        try {
          long lambdaKey = 52522178374265L;
          Object[] acceptArgs = ArgPacker.packArgs(message);
          Method acceptMethod = ArgPacker.resolveMethod(-1509420013677938937L, lambdaKey);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private static SessionRecordStore createPrimaryPanel(short keyHigh, SessionLock connection, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long sourceKey = key ^ 0x32fc02fc4784L;
      long nodesKey = key ^ 0x693c973bef72L;
      Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
      Method sourceMethod = ArgPacker.resolveMethod(-8538997725044591206L, key);
      Object source;
      try {
        source = sourceMethod.invoke(connection, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nodesArgs = ArgPacker.packArgs(source, nodesKey);
      Method nodesMethod = ArgPacker.resolveMethod(-8552377505418030818L, key);
      Object nodes;
      try {
        nodes = nodesMethod.invoke(connection, nodesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ArgPacker.noArgs();
      Method streamMethod = ArgPacker.resolveMethod(-8453022510554684466L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(nodes, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgPacker.packArgs((Predicate<SessionNode>) node -> node instanceof SessionRecordStore);
      Method filterMethod = ArgPacker.resolveMethod(-8453170674542852845L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.packArgs((Function<SessionNode, SessionRecordStore>) node -> (SessionRecordStore) node);
      Method mapMethod = ArgPacker.resolveMethod(-8457324296780464656L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgPacker.noArgs();
      Method firstMethod = ArgPacker.resolveMethod(-8576234086584935506L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.packArgs(null);
      Method fallbackMethod = ArgPacker.resolveMethod(-8614708747039260530L, key);
      Object store;
      try {
        store = fallbackMethod.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (SessionRecordStore) store;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  private static ClientHandler createSecondaryPanel(short keyHigh, SessionLock connection, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long sourceKey = key ^ 0x5e9de5fedc17L;
      long nodesKey = key ^ 0x55d703974e1L;
      Object[] sourceArgs = ArgPacker.packArgs(sourceKey);
      Method sourceMethod = ArgPacker.resolveMethod(1363480929348857353L, key);
      Object source;
      try {
        source = sourceMethod.invoke(connection, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nodesArgs = ArgPacker.packArgs(source, nodesKey);
      Method nodesMethod = ArgPacker.resolveMethod(1359160857426578061L, key);
      Object nodes;
      try {
        nodes = nodesMethod.invoke(connection, nodesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ArgPacker.noArgs();
      Method streamMethod = ArgPacker.resolveMethod(1235033797121243229L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(nodes, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ArgPacker.packArgs((Predicate<SessionNode>) node -> node instanceof ClientHandler);
      Method filterMethod = ArgPacker.resolveMethod(1234868583119281792L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.packArgs((Function<SessionNode, ClientHandler>) node -> (ClientHandler) node);
      Method mapMethod = ArgPacker.resolveMethod(1239299402277594723L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ArgPacker.noArgs();
      Method firstMethod = ArgPacker.resolveMethod(1398496226655109181L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.packArgs(null);
      Method fallbackMethod = ArgPacker.resolveMethod(1432431003053644573L, key);
      Object clientHandler;
      try {
        clientHandler = fallbackMethod.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ClientHandler) clientHandler;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Runs the task off the UI thread and hands its result or failure back on the Swing thread.
  private static void runInBackground(Callable task, long key, Consumer onSuccess, Consumer onError) {
    try {
      Application application = ApplicationManager.getApplication();
      Object[] taskArgs = ArgPacker.packArgs((Runnable) () -> {
        try {
          long lambdaKey = 62230978184028L;
          try {
            Object[] callArgs = ArgPacker.noArgs();
            Method callMethod = ArgPacker.resolveMethod(4683641867846163023L, lambdaKey);
            Object result;
            try {
              result = (Object) callMethod.invoke(task, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long deliverKey = 30637467534040L;
                Object[] deliverArgs = ArgPacker.packArgs(result);
                Method deliverMethod = ArgPacker.resolveMethod(-8958712547636535386L, deliverKey);
                try {
                  deliverMethod.invoke(onSuccess, deliverArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
              }
            });
          } catch (Exception failure) {
            SwingUtilities.invokeLater(() -> {
              try {
                long failureKey = 94027713152942L;
                Object[] failureArgs = ArgPacker.packArgs(failure);
                Method failureMethod = ArgPacker.resolveMethod(493720573443414736L, failureKey);
                try {
                  failureMethod.invoke(onError, failureArgs);
                  return;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
              }
            });
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method executeMethod = ArgPacker.resolveMethod(-6116689865363604140L, key);
      try {
        executeMethod.invoke(application, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decryptString(int slotKey, int mixKey, int key) {
    int slot = (slotKey ^ key ^ 0x6e44) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 195;
          break;
        case 1:
          seed = 118;
          break;
        case 2:
          seed = 141;
          break;
        case 3:
          seed = 197;
          break;
        case 4:
          seed = 5;
          break;
        case 5:
          seed = 91;
          break;
        case 6:
          seed = 255;
          break;
        case 7:
          seed = 22;
          break;
        case 8:
          seed = 100;
          break;
        case 9:
          seed = 42;
          break;
        case 10:
          seed = 31;
          break;
        case 11:
          seed = 127;
          break;
        case 12:
          seed = 69;
          break;
        case 13:
          seed = 90;
          break;
        case 14:
          seed = 62;
          break;
        case 15:
          seed = 28;
          break;
        case 16:
          seed = 147;
          break;
        case 17:
          seed = 13;
          break;
        case 18:
          seed = 87;
          break;
        case 19:
          seed = 248;
          break;
        case 20:
          seed = 185;
          break;
        case 21:
          seed = 149;
          break;
        case 22:
          seed = 52;
          break;
        case 23:
          seed = 247;
          break;
        case 24:
          seed = 21;
          break;
        case 25:
          seed = 15;
          break;
        case 26:
          seed = 97;
          break;
        case 27:
          seed = 133;
          break;
        case 28:
          seed = 168;
          break;
        case 29:
          seed = 190;
          break;
        case 30:
          seed = 191;
          break;
        case 31:
          seed = 4;
          break;
        case 32:
          seed = 192;
          break;
        case 33:
          seed = 17;
          break;
        case 34:
          seed = 159;
          break;
        case 35:
          seed = 6;
          break;
        case 36:
          seed = 132;
          break;
        case 37:
          seed = 16;
          break;
        case 38:
          seed = 103;
          break;
        case 39:
          seed = 53;
          break;
        case 40:
          seed = 173;
          break;
        case 41:
          seed = 93;
          break;
        case 42:
          seed = 177;
          break;
        case 43:
          seed = 151;
          break;
        case 44:
          seed = 193;
          break;
        case 45:
          seed = 114;
          break;
        case 46:
          seed = 113;
          break;
        case 47:
          seed = 122;
          break;
        case 48:
          seed = 8;
          break;
        case 49:
          seed = 34;
          break;
        case 50:
          seed = 67;
          break;
        case 51:
          seed = 130;
          break;
        case 52:
          seed = 128;
          break;
        case 53:
          seed = 120;
          break;
        case 54:
          seed = 139;
          break;
        case 55:
          seed = 129;
          break;
        case 56:
          seed = 108;
          break;
        case 57:
          seed = 252;
          break;
        case 58:
          seed = 179;
          break;
        case 59:
          seed = 160;
          break;
        case 60:
          seed = 36;
          break;
        case 61:
          seed = 161;
          break;
        case 62:
          seed = 229;
          break;
        case 63:
          seed = 94;
          break;
        case 64:
          seed = 246;
          break;
        case 65:
          seed = 219;
          break;
        case 66:
          seed = 203;
          break;
        case 67:
          seed = 40;
          break;
        case 68:
          seed = 164;
          break;
        case 69:
          seed = 3;
          break;
        case 70:
          seed = 232;
          break;
        case 71:
          seed = 83;
          break;
        case 72:
          seed = 218;
          break;
        case 73:
          seed = 119;
          break;
        case 74:
          seed = 46;
          break;
        case 75:
          seed = 86;
          break;
        case 76:
          seed = 47;
          break;
        case 77:
          seed = 63;
          break;
        case 78:
          seed = 170;
          break;
        case 79:
          seed = 65;
          break;
        case 80:
          seed = 18;
          break;
        case 81:
          seed = 194;
          break;
        case 82:
          seed = 176;
          break;
        case 83:
          seed = 115;
          break;
        case 84:
          seed = 111;
          break;
        case 85:
          seed = 32;
          break;
        case 86:
          seed = 236;
          break;
        case 87:
          seed = 99;
          break;
        case 88:
          seed = 254;
          break;
        case 89:
          seed = 76;
          break;
        case 90:
          seed = 181;
          break;
        case 91:
          seed = 25;
          break;
        case 92:
          seed = 19;
          break;
        case 93:
          seed = 237;
          break;
        case 94:
          seed = 182;
          break;
        case 95:
          seed = 162;
          break;
        case 96:
          seed = 59;
          break;
        case 97:
          seed = 24;
          break;
        case 98:
          seed = 110;
          break;
        case 99:
          seed = 35;
          break;
        case 100:
          seed = 112;
          break;
        case 101:
          seed = 157;
          break;
        case 102:
          seed = 238;
          break;
        case 103:
          seed = 131;
          break;
        case 104:
          seed = 135;
          break;
        case 105:
          seed = 30;
          break;
        case 106:
          seed = 56;
          break;
        case 107:
          seed = 12;
          break;
        case 108:
          seed = 145;
          break;
        case 109:
          seed = 125;
          break;
        case 110:
          seed = 169;
          break;
        case 111:
          seed = 45;
          break;
        case 112:
          seed = 79;
          break;
        case 113:
          seed = 175;
          break;
        case 114:
          seed = 202;
          break;
        case 115:
          seed = 11;
          break;
        case 116:
          seed = 138;
          break;
        case 117:
          seed = 48;
          break;
        case 118:
          seed = 41;
          break;
        case 119:
          seed = 75;
          break;
        case 120:
          seed = 84;
          break;
        case 121:
          seed = 249;
          break;
        case 122:
          seed = 241;
          break;
        case 123:
          seed = 98;
          break;
        case 124:
          seed = 117;
          break;
        case 125:
          seed = 167;
          break;
        case 126:
          seed = 235;
          break;
        case 127:
          seed = 163;
          break;
        case 128:
          seed = 73;
          break;
        case 129:
          seed = 96;
          break;
        case 130:
          seed = 74;
          break;
        case 131:
          seed = 82;
          break;
        case 132:
          seed = 165;
          break;
        case 133:
          seed = 88;
          break;
        case 134:
          seed = 14;
          break;
        case 135:
          seed = 186;
          break;
        case 136:
          seed = 44;
          break;
        case 137:
          seed = 2;
          break;
        case 138:
          seed = 7;
          break;
        case 139:
          seed = 0;
          break;
        case 140:
          seed = 57;
          break;
        case 141:
          seed = 27;
          break;
        case 142:
          seed = 242;
          break;
        case 143:
          seed = 209;
          break;
        case 144:
          seed = 81;
          break;
        case 145:
          seed = 153;
          break;
        case 146:
          seed = 227;
          break;
        case 147:
          seed = 205;
          break;
        case 148:
          seed = 80;
          break;
        case 149:
          seed = 104;
          break;
        case 150:
          seed = 137;
          break;
        case 151:
          seed = 152;
          break;
        case 152:
          seed = 253;
          break;
        case 153:
          seed = 234;
          break;
        case 154:
          seed = 102;
          break;
        case 155:
          seed = 187;
          break;
        case 156:
          seed = 200;
          break;
        case 157:
          seed = 101;
          break;
        case 158:
          seed = 154;
          break;
        case 159:
          seed = 220;
          break;
        case 160:
          seed = 188;
          break;
        case 161:
          seed = 250;
          break;
        case 162:
          seed = 55;
          break;
        case 163:
          seed = 155;
          break;
        case 164:
          seed = 183;
          break;
        case 165:
          seed = 1;
          break;
        case 166:
          seed = 33;
          break;
        case 167:
          seed = 206;
          break;
        case 168:
          seed = 251;
          break;
        case 169:
          seed = 126;
          break;
        case 170:
          seed = 134;
          break;
        case 171:
          seed = 217;
          break;
        case 172:
          seed = 64;
          break;
        case 173:
          seed = 230;
          break;
        case 174:
          seed = 68;
          break;
        case 175:
          seed = 143;
          break;
        case 176:
          seed = 204;
          break;
        case 177:
          seed = 58;
          break;
        case 178:
          seed = 10;
          break;
        case 179:
          seed = 213;
          break;
        case 180:
          seed = 121;
          break;
        case 181:
          seed = 50;
          break;
        case 182:
          seed = 123;
          break;
        case 183:
          seed = 72;
          break;
        case 184:
          seed = 148;
          break;
        case 185:
          seed = 222;
          break;
        case 186:
          seed = 210;
          break;
        case 187:
          seed = 184;
          break;
        case 188:
          seed = 54;
          break;
        case 189:
          seed = 233;
          break;
        case 190:
          seed = 140;
          break;
        case 191:
          seed = 201;
          break;
        case 192:
          seed = 214;
          break;
        case 193:
          seed = 124;
          break;
        case 194:
          seed = 92;
          break;
        case 195:
          seed = 107;
          break;
        case 196:
          seed = 174;
          break;
        case 197:
          seed = 172;
          break;
        case 198:
          seed = 156;
          break;
        case 199:
          seed = 39;
          break;
        case 200:
          seed = 95;
          break;
        case 201:
          seed = 51;
          break;
        case 202:
          seed = 216;
          break;
        case 203:
          seed = 43;
          break;
        case 204:
          seed = 71;
          break;
        case 205:
          seed = 225;
          break;
        case 206:
          seed = 224;
          break;
        case 207:
          seed = 239;
          break;
        case 208:
          seed = 38;
          break;
        case 209:
          seed = 150;
          break;
        case 210:
          seed = 189;
          break;
        case 211:
          seed = 9;
          break;
        case 212:
          seed = 106;
          break;
        case 213:
          seed = 66;
          break;
        case 214:
          seed = 240;
          break;
        case 215:
          seed = 198;
          break;
        case 216:
          seed = 226;
          break;
        case 217:
          seed = 243;
          break;
        case 218:
          seed = 245;
          break;
        case 219:
          seed = 105;
          break;
        case 220:
          seed = 37;
          break;
        case 221:
          seed = 166;
          break;
        case 222:
          seed = 178;
          break;
        case 223:
          seed = 23;
          break;
        case 224:
          seed = 196;
          break;
        case 225:
          seed = 49;
          break;
        case 226:
          seed = 61;
          break;
        case 227:
          seed = 180;
          break;
        case 228:
          seed = 89;
          break;
        case 229:
          seed = 208;
          break;
        case 230:
          seed = 85;
          break;
        case 231:
          seed = 142;
          break;
        case 232:
          seed = 199;
          break;
        case 233:
          seed = 221;
          break;
        case 234:
          seed = 26;
          break;
        case 235:
          seed = 244;
          break;
        case 236:
          seed = 212;
          break;
        case 237:
          seed = 207;
          break;
        case 238:
          seed = 231;
          break;
        case 239:
          seed = 77;
          break;
        case 240:
          seed = 60;
          break;
        case 241:
          seed = 70;
          break;
        case 242:
          seed = 211;
          break;
        case 243:
          seed = 215;
          break;
        case 244:
          seed = 146;
          break;
        case 245:
          seed = 78;
          break;
        case 246:
          seed = 223;
          break;
        case 247:
          seed = 29;
          break;
        case 248:
          seed = 116;
          break;
        case 249:
          seed = 171;
          break;
        case 250:
          seed = 136;
          break;
        case 251:
          seed = 20;
          break;
        case 252:
          seed = 109;
          break;
        case 253:
          seed = 144;
          break;
        case 254:
          seed = 228;
          break;
        default:
          seed = 158;
          break;
      }
      int mix;
      int evenKey = ((mix = mixKey ^ key) & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        char current = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
