package com.intellij.ide.licensing;

import com.intellij.ide.licensing.BaseClientHelper;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.licensing.DetailedMessage;
import com.intellij.ide.licensing.LicenseState;
import com.intellij.ide.licensing.PluginLoader;
import com.intellij.ide.codewithme.ClientSession;
import com.intellij.ide.codewithme.LicenseKey;
import com.intellij.ide.codewithme.PluginEntry;
import com.intellij.ide.consent.ApplicationAction;
import com.intellij.ide.licensing.consent.ConsentHelper;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class LicenseCheckSession extends FeatureFlags {
  private final ClientId2 host;
  private final String ownerKey;
  private final File licenseFile;
  private final BaseClientHelper settings;
  private final LicenseState pendingState;
  private final BiConsumer<? super Project, Boolean> onLicenseChecked;
  private final BiConsumer<? super Project, ? super LicensingFacade> onFacadeReady;
  private final PluginLoader projectHolder;
  private final Future<? extends Project> projectFuture;
  private final Collection<PluginEntry> modules;
  private final String sessionKey;
  private volatile boolean ready;

  public LicenseCheckSession(ClientId2 host,
                             int notificationActivityDelay,
                             String key,
                             long jointSessionId,
                             Collection activeFeatures,
                             String sessionKey,
                             Future projectFuture,
                             BiConsumer onLicenseChecked,
                             @NotNull BiConsumer onFacadeReady,
                             @NotNull File licenseFile) {
    super(jointSessionId ^ 0xf65a2b960e4L, new LazySupplier(() -> null));
    long pendingKey = jointSessionId ^ 0xc9b4c31aad5L;
    long settingsKey = jointSessionId ^ 0x612ee67d72f6L;
    long hostKey = jointSessionId ^ 0x6078bcbaebabL;
    long licenseKeyKey = jointSessionId ^ 0x4b9d3aee212aL;
    long holderKey = jointSessionId ^ 0x19b80de2cea9L;
    if (licenseFile == null) fail(0);
    try {
      ArgPacker.resolveField(-5253867141995428361L, jointSessionId).setBoolean(this, true);
      this.host = host;
      this.sessionKey = sessionKey;

      Object[] copyArgs = ArgPacker.packArgs(activeFeatures);
      Method copyMethod = ArgPacker.resolveMethod(-5471711216437603205L, jointSessionId);
      try {
        this.modules = (Collection<PluginEntry>)copyMethod.invoke(null, copyArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      this.projectFuture = projectFuture;
      this.ownerKey = key;
      this.licenseFile = licenseFile;
      this.pendingState = new PendingStore(host, pendingKey, key, notificationActivityDelay);
      this.settings = new BaseClientHelper(settingsKey, host);

      Object[] args8 = ArgPacker.packArgs(hostKey);
      Method method8 = ArgPacker.resolveMethod(-5460591209468419669L, jointSessionId);
      String hostValue;
      try {
        hostValue = (String)method8.invoke(host, args8);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.projectHolder = new ConsentHelper(new LicenseKey(licenseKeyKey, hostValue), holderKey);
      this.onLicenseChecked = onLicenseChecked;
      this.onFacadeReady = onFacadeReady;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected boolean getFlag(long jointSessionId) {
    try {
      return ArgPacker.resolveField(2795233282738918443L, jointSessionId).getBoolean(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public PluginLoader getProjectHolder(long jointSessionId) {
    try {
      return (PluginLoader)ArgPacker.resolveField(-1246793783056657365L, jointSessionId).get(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  @Override
  public BaseClientHelper getSettings(short crreventId, char abdErrorId, int trmErrorId) {
    try {
      long jointSessionId = (long)crreventId << 48 | (long)abdErrorId << 48 >>> 16 | (long)trmErrorId << 32 >>> 32;
      try {
        BaseClientHelper obj = (BaseClientHelper)ArgPacker.resolveField(2332550405587531000L, jointSessionId).get(this);
        if (obj == null) {
          Object[] args = ArgPacker.packArgs(1);
          Method method = ArgPacker.resolveMethod(2331900301739831394L, jointSessionId);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return obj;
      }
      catch (IllegalArgumentException ex) {
        throw wrap(ex);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String getLicenseKey(long jointSessionId) {
    try {
      long jointSessionIdShortened = jointSessionId ^ 0x1dddabdcf400L;
      Object[] args = ArgPacker.packArgs((short)(int)(jointSessionIdShortened >>> 48), (char)(int)(jointSessionIdShortened << 16 >>> 48), (int)(jointSessionIdShortened << 32 >>> 32), decrypt(1221703470 - (char) -9095, 1221572400 + (char) -10223, (int)jointSessionId), new Object[]{});
      Method method = ArgPacker.resolveMethod(1276909890858127086L, jointSessionId);
      try {
        return (String)method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  @Override
  public LicenseState getPendingState(long jointSessionId) {
    try {
      try {
        LicenseState obj = (LicenseState)ArgPacker.resolveField(7034801702269331175L, jointSessionId).get(this);
        if (jointSessionId > 0L && obj == null) {
          Object[] args = ArgPacker.packArgs(2);
          Method method = ArgPacker.resolveMethod(7035353574472380828L, jointSessionId);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return obj;
      }
      catch (IllegalArgumentException ex) {
        throw wrap(ex);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final boolean isLocked(long jointSessionId) {
    return false;
  }

  @Override
  public void attach(@NotNull long blcDefVersion, @NotNull DetailedMessage failureReason) {
    try {
      long registerKey = blcDefVersion ^ 0x2bb00cba59f3L;
      long collectKey = blcDefVersion ^ 0xf8c75d6bc52L;
      long emptyKey = blcDefVersion ^ 0x6cc726e407a8L;
      long delayKey = blcDefVersion ^ 0x1bc2300ca21bL;
      int delayKeyHigh = (int) (delayKey >>> 48);
      int delayKeyMid = (int) (delayKey << 16 >>> 48);
      int delayKeyLow = (int) (delayKey << 32 >>> 32);
      long scheduleKey = blcDefVersion ^ 0x46e4b89ba37dL;
      long taskKey = blcDefVersion ^ 0x77773f8453b3L;
      int taskKeyHigh = (int) (taskKey >>> 48);
      int taskKeyMid = (int) (taskKey << 16 >>> 48);
      int taskKeyLow = (int) (taskKey << 32 >>> 32);
      long applyKey = blcDefVersion ^ 0x587a65820b88L;
      int applyKeyHigh = (int) (applyKey >>> 48);
      int applyKeyMid = (int) (applyKey << 16 >>> 48);
      int applyKeyLow = (int) (applyKey << 32 >>> 32);

      boolean check = FeatureFlags.isPrimaryEnabled();
      try {
        if (!check && failureReason == null) {
          Object[] args1 = ArgPacker.packArgs(3);
          Method method1 = ArgPacker.resolveMethod(3642185067581219509L, blcDefVersion);
          try {
            method1.invoke(null, args1);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException iae) {
        throw wrap(iae);
      }

      try {
        Object[] args1 = ArgPacker.noArgs();
        Method method1 = ArgPacker.resolveMethod(3583622738642184276L, blcDefVersion);
        try {
          method1.invoke(failureReason, args1);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      finally {
        Object[] args2 = ArgPacker.packArgs((Iterable<Object>) () -> {
          try {
            long modulesKey = 58757448567978L;
            long iteratorKey = modulesKey ^ 0x69d2de0ddb98L;
            Object[] sourceArgs = ArgPacker.packArgs((short) (int) (iteratorKey >>> 48), (char) (int) (iteratorKey << 16 >>> 48), ArgPacker.resolveField(-8212792321344493342L, modulesKey).get(this), (int) (iteratorKey << 32 >>> 32));
            Method sourceMethod = ArgPacker.resolveMethod(-8267709158087603621L, modulesKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] mapArgs = ArgPacker.packArgs(source, (Function<PluginEntry, FeedbackTask>) featureId -> {
              try {
                long entryKey = 78012144047928L;
                long clientKey = entryKey ^ 0x2f0a53ad5ab1L;
                return new FeedbackTask(entryKey ^ 0xfecb216363eL, this, featureId,
                  new ClientSession(featureId, (String) ArgPacker.resolveField(6166820740418677650L, entryKey).get(this),
                                    (short) (int) (clientKey >>> 48), (char) (int) (clientKey << 16 >>> 48),
                                    (File) ArgPacker.resolveField(6166721300376927278L, entryKey).get(this),
                                    (int) (clientKey << 32 >>> 32)));
              }
              catch (Throwable t) {
                throw rethrow(t);
              }
            });
            Method mapMethod = ArgPacker.resolveMethod(-8282625078114703204L, modulesKey);
            try {
              return (Iterator) mapMethod.invoke(null, mapArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, registerKey);
        Method method2 = ArgPacker.resolveMethod(3596959299491782297L, blcDefVersion);
        try {
          method2.invoke(this, args2);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        Object[] args3 = ArgPacker.packArgs(collectKey, true, null);
        Method method3 = ArgPacker.resolveMethod(3582709284284749033L, blcDefVersion);
        Collection clients;
        try {
          clients = (Collection) method3.invoke(this, args3);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        finish:
        {
          ArgPacker.resolveField(3583716822369424744L, blcDefVersion).setBoolean(this, true);
          Object current = clients;
          if (blcDefVersion > 0L) {
            if (!check) {
              Object[] args4 = ArgPacker.noArgs();
              Method method4 = ArgPacker.resolveMethod(3579006955897062546L, blcDefVersion);
              boolean empty;
              try {
                empty = (Boolean) method4.invoke(current, args4);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (empty) {
                Object[] args5 = ArgPacker.packArgs(emptyKey, ArgPacker.resolveField(3582073829223363035L, blcDefVersion).get(null));
                Method method5 = ArgPacker.resolveMethod(3596827995987778915L, blcDefVersion);
                try {
                  method5.invoke(this, args5);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (!check) {
                  break finish;
                }
              }

              Object scheduler = ArgPacker.resolveField(3582646002866472747L, blcDefVersion).get(this);
              Object[] args6 = ArgPacker.packArgs((short) delayKeyHigh, (char) delayKeyMid, delayKeyLow);
              Method method6 = ArgPacker.resolveMethod(3582832707934191777L, blcDefVersion);
              long n1;
              try {
                n1 = (Long) method6.invoke(null, args6);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] args7 = ArgPacker.packArgs(Math.min(Math.max(5000L, n1), 15 * 60 * 1000L), this, scheduleKey);
              Method method7 = ArgPacker.resolveMethod(3576668583296556495L, blcDefVersion);
              try {
                method7.invoke(scheduler, args7);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }

              Object[] args8 = ArgPacker.noArgs();
              Method method8 = ArgPacker.resolveMethod(3566284937174654661L, blcDefVersion);
              Object iterator;
              try {
                iterator = method8.invoke(clients, args8);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] args9 = ArgPacker.noArgs();
              Method method9 = ArgPacker.resolveMethod(3563544678829171972L, blcDefVersion);
              try {
                current = method9.invoke(iterator, args9);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            FeedbackTask task = (FeedbackTask) current;
            Object[] args10 = ArgPacker.packArgs((short) taskKeyHigh, (char) taskKeyMid, taskKeyLow);
            Method method10 = ArgPacker.resolveMethod(3582309388325889351L, blcDefVersion);
            try {
              current = method10.invoke(task, args10);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }

          ClientId2 target = (ClientId2) current;
          Object[] args11 = ArgPacker.packArgs(ArgPacker.resolveField(3641253283261375977L, blcDefVersion).get(this), (short) applyKeyHigh, (char) applyKeyMid, applyKeyLow, (ApplicationAction) application -> {
            try {
              long actionKey = 124602074741028L;
              Object[] actionArgs = ArgPacker.packArgs(actionKey ^ 0xc1183fddd2bL, application, target, null);
              Method actionMethod = ArgPacker.resolveMethod(4104250376359032631L, actionKey);
              try {
                actionMethod.invoke(this, actionArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          });
          Method method11 = ArgPacker.resolveMethod(3586940717157801637L, blcDefVersion);
          try {
            method11.invoke(null, args11);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final void setActive(long jointSessionId) {
    try {
      Object[] args3 = ArgPacker.packArgs(jointSessionId ^ 0x38c14986155aL, false);
      Method method3 = ArgPacker.resolveMethod(-6235946266902348414L, jointSessionId);
      try {
        method3.invoke(this, args3);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected final void setReady(long jointSessionId) {
    try {
      Object[] args3 = ArgPacker.packArgs(jointSessionId ^ 0x62bb9d1fffecL, true);
      Method method3 = ArgPacker.resolveMethod(4882796526998738740L, jointSessionId);
      try {
        method3.invoke(this, args3);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void showProjectMessage(long jointSessionId, boolean reattach) {
    boolean check = FeatureFlags.isSecondaryEnabled();
    try {
      Object futureObj = ArgPacker.resolveField(-4888291559807489208L, jointSessionId).get(this);
      Object[] args6 = ArgPacker.packArgs(10L, TimeUnit.MILLISECONDS);
      Method method6 = ArgPacker.resolveMethod(-4654842427714840880L, jointSessionId);
      Object projectObj;
      try {
        projectObj = method6.invoke(futureObj, args6);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Project p = (Project) projectObj;
      if (check && p == null) {
        return;
      }
      if (!p.isDisposed()) {
        Application app = ApplicationManager.getApplication();
        if (jointSessionId <= 0L) {
          return;
        }
        if (check && app == null) {
          return;
        }

        Object[] args1 = ArgPacker.packArgs((Runnable) () -> {
          try {
            long jointSessionId1 = 97104036432881L;
            try {
              if (!p.isDisposed()) {
                Object notifiedObj = ArgPacker.resolveField(673936339973818868L, jointSessionId1).get(this);
                Object[] args2 = ArgPacker.packArgs(p, Boolean.valueOf(reattach));
                Method method2 = ArgPacker.resolveMethod(763145883225995041L, jointSessionId1);
                try {
                  method2.invoke(notifiedObj, args2);
                }
                catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
            }
            catch (IllegalArgumentException ex) {
              throw wrap(ex);
            }
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        }, ModalityState.nonModal());

        Method method1 = ArgPacker.resolveMethod(-4674806406201270748L, jointSessionId);
        try {
          method1.invoke(app, args1);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    }
    catch (Throwable ignore) {
    }
  }

  @NotNull
  @Override
  public Deferred getDeferredResult(short crreventId, char abdErrorId, int trmErrorId) {
    try {
      long jointSessionId = (long)crreventId << 48 | (long)abdErrorId << 48 >>> 16 | (long)trmErrorId << 32 >>> 32;
      long jointSessionIdShortened = jointSessionId ^ 0L;
      int superKeyHigh = (int) (jointSessionIdShortened >>> 48);
      int superKeyMid = (int) (jointSessionIdShortened << 16 >>> 48);
      int superKeyLow = (int) (jointSessionIdShortened << 32 >>> 32);
      long jointSessionId2 = jointSessionId ^ 0x39a066f0a9f0L;
      boolean check = FeatureFlags.isPrimaryEnabled();
      Deferred deferred = super.getDeferredResult((short) superKeyHigh, (char) superKeyMid, superKeyLow);
      try {
        Object transportEnabledObj = ArgPacker.resolveField(-4017082255738593503L, jointSessionId).get(this);
        Object[] args4 = ArgPacker.noArgs();
        Method method4 = ArgPacker.resolveMethod(-3781324915987329890L, jointSessionId);
        boolean transportEnabled;
        try {
          transportEnabled = (Boolean) method4.invoke(transportEnabledObj, args4);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        if (check || transportEnabled) {
          if (!check) {
            Object stateObj = ArgPacker.resolveField(-4017082255738593503L, jointSessionId).get(this);
            Object[] args5 = ArgPacker.noArgs();
            Method method5 = ArgPacker.resolveMethod(-3818232264703514936L, jointSessionId);
            try {
              transportEnabled = (Boolean) method5.invoke(stateObj, args5);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }

          if (!transportEnabled) {
            Object[] args6 = ArgPacker.packArgs(GlobalScope.INSTANCE, jointSessionId2, deferred, (Function<Object, Object>)licensingFacade -> {
              try {
                long jointSessionId1 = 38615130882930L;
                boolean check1 = FeatureFlags.isSecondaryEnabled();
                if (!check1) {
                  return licensingFacade;
                }

                if (licensingFacade instanceof LicensingFacade) {
                  try {
                    Object loadStateCheckerObj = ArgPacker.resolveField(-4478819374984390983L, jointSessionId1).get(this);
                    Object[] projectArgs = ArgPacker.noArgs();
                    Method projectMethod = ArgPacker.resolveMethod(-4425910101629794921L, jointSessionId1);
                    Object projObj;
                    try {
                      projObj = projectMethod.invoke(loadStateCheckerObj, projectArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }

                    Project proj = (Project) projObj;

                    Application app = ApplicationManager.getApplication();
                    Object[] laterArgs = ArgPacker.packArgs((Runnable) () -> {
                      try {
                        long jointSessionId3 = 100454600682302L;
                        Object onFacadeReadyObj = ArgPacker.resolveField(2996223056926401541L, jointSessionId3).get(this);
                        Object[] acceptArgs = ArgPacker.packArgs(proj, (LicensingFacade) licensingFacade);
                        Method acceptMethod = ArgPacker.resolveMethod(3051257119433005038L, jointSessionId3);
                        try {
                          acceptMethod.invoke(onFacadeReadyObj, acceptArgs);
                        }
                        catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      catch (Throwable t) {
                        throw rethrow(t);
                      }
                    }, ModalityState.any());

                    Method laterMethod = ArgPacker.resolveMethod(-4400433084249513003L, jointSessionId1);
                    try {
                      laterMethod.invoke(app, laterArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                  catch (Throwable ignore) {
                  }
                }

                return licensingFacade;
              }
              catch (Throwable t) {
                throw rethrow(t);
              }
            });

            Method method6 = ArgPacker.resolveMethod(-3818321601156202558L, jointSessionId);
            Deferred deferred1;
            try {
              deferred1 = (Deferred) method6.invoke(null, args6);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }

            if (abdErrorId >= '\0' && deferred1 == null) {
              Object[] args3 = ArgPacker.packArgs(5);
              Method method3 = ArgPacker.resolveMethod(-4016220839128016771L, jointSessionId);
              try {
                method3.invoke(null, args3);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            return deferred1;
          }
        }

        if (deferred == null) {
          Object[] args1 = ArgPacker.packArgs(4);
          Method method1 = ArgPacker.resolveMethod(-4016220839128016771L, jointSessionId);
          try {
            method1.invoke(null, args1);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return deferred;
      }
      catch (IllegalArgumentException ex) {
        throw wrap(ex);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  protected void reset(long jointSessionId) {
    try {
      long jointSessionIdShortened = jointSessionId ^ 0x7b024e6fbc3bL;
      long superKey = jointSessionId ^ 0L;

      try {
        ArgPacker.resolveField(8848129120272566315L, jointSessionId).setBoolean(this, false);

        Object[] args8 = ArgPacker.packArgs(ArgPacker.resolveField(8789167554752084030L, jointSessionId).get(this), jointSessionIdShortened);
        Method method8 = ArgPacker.resolveMethod(8764863098198756954L, jointSessionId);
        try {
          method8.invoke(null, args8);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      finally {
        super.reset(superKey);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void fail(int index) {
    try {
      long seed = 90406910646292L;
      boolean check = FeatureFlags.isSecondaryEnabled();

      String template;
      try {
        switch (index) {
          case 1:
          case 2:
          case 4:
          case 5:
            template = decrypt(-2144043060 - -4786, -2144043060 - -6526, (int) seed);
            break;

          default:
            template = decrypt(-2144043060 - -4787, -2144043060 - -29167, (int) seed);
            break;
        }
      }
      catch (IllegalArgumentException ex) {
        throw wrap(ex);
      }

      int size = index;
      if (check) {
        switch (index) {
          case 1:
          case 2:
          case 4:
          case 5:
            size = 2;
            break;

          default:
            size = 3;
            break;
        }
      }

      Object[] argsArray = new Object[size];
      if (check) {
        switch (index) {
          default:
            argsArray[0] = decrypt(-2144043060 - -4781, -2144043060 - -12890, (int) seed);
            break;

          case 1:
          case 2:
          case 4:
          case 5:
            argsArray[0] = decrypt(-2144043060 - -4780, 2144043060 - 13374, (int) seed);
            break;

          case 3:
            argsArray[0] = decrypt(-2144043060 - -4783, -2144043060 - -14994, (int) seed);
            break;
        }
      }

      // without the flag the cases fall through to the last assignment
      switch (index) {
        default:
          argsArray[1] = decrypt(-2144043060 - -4782, -2144043060 - -26887, (int) seed);
          if (check) break;
        case 1:
          argsArray[1] = decrypt(-2144043060 - -4777, -2144043060 - -23299, (int) seed);
          if (check) break;
        case 2:
          argsArray[1] = decrypt(-2144043060 - -4776, 2144043060 - 24851, (int) seed);
          if (check) break;
        case 4:
        case 5:
          argsArray[1] = decrypt(-2144043060 - -4779, -2144043060 - -18292, (int) seed);
      }

      switch (index) {
        default:
          argsArray[2] = decrypt(-2144043060 - -4778, -2144043060 - -7559, (int) seed);
          if (check) break;
        case 1:
        case 2:
        case 4:
        case 5:
          if (check) break;
        case 3:
          argsArray[2] = decrypt(-2144043060 - -4773, -2144043060 - -19980, (int) seed);
      }

      String string;
      try {
        string = String.format(template, argsArray);
      }
      catch (IllegalArgumentException ex) {
        throw wrap(ex);
      }

      switch (index) {
        case 1:
        case 2:
        case 4:
        case 5:
          throw new IllegalStateException(string);

        default:
          throw new IllegalArgumentException(string);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Throwable wrap(Throwable e) {
    return e;
  }

  // Lazily decodes and caches an entry of the string table.
  private static String decrypt(int aRow, int aColumn, int trmErrorId) {
    int slot = (aRow ^ trmErrorId ^ 0xffffca69) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] aWork = encryptedStrings[slot].toCharArray();
      int aShift;
      switch (aWork[0] & 0xFF) {
        case 0:
          aShift = 77;
          break;
        case 1:
          aShift = 152;
          break;
        case 2:
          aShift = 44;
          break;
        case 3:
          aShift = 178;
          break;
        case 4:
          aShift = 74;
          break;
        case 5:
          aShift = 211;
          break;
        case 6:
          aShift = 41;
          break;
        case 7:
          aShift = 154;
          break;
        case 8:
          aShift = 219;
          break;
        case 9:
          aShift = 189;
          break;
        case 10:
          aShift = 62;
          break;
        case 11:
          aShift = 171;
          break;
        case 12:
          aShift = 56;
          break;
        case 13:
          aShift = 61;
          break;
        case 14:
          aShift = 134;
          break;
        case 15:
          aShift = 94;
          break;
        case 16:
          aShift = 98;
          break;
        case 17:
          aShift = 132;
          break;
        case 18:
          aShift = 129;
          break;
        case 19:
          aShift = 177;
          break;
        case 20:
          aShift = 225;
          break;
        case 21:
          aShift = 254;
          break;
        case 22:
          aShift = 79;
          break;
        case 23:
          aShift = 125;
          break;
        case 24:
          aShift = 150;
          break;
        case 25:
          aShift = 0;
          break;
        case 26:
          aShift = 69;
          break;
        case 27:
          aShift = 91;
          break;
        case 28:
          aShift = 206;
          break;
        case 29:
          aShift = 185;
          break;
        case 30:
          aShift = 2;
          break;
        case 31:
          aShift = 224;
          break;
        case 32:
          aShift = 253;
          break;
        case 33:
          aShift = 240;
          break;
        case 34:
          aShift = 149;
          break;
        case 35:
          aShift = 68;
          break;
        case 36:
          aShift = 38;
          break;
        case 37:
          aShift = 88;
          break;
        case 38:
          aShift = 83;
          break;
        case 39:
          aShift = 10;
          break;
        case 40:
          aShift = 66;
          break;
        case 41:
          aShift = 19;
          break;
        case 42:
          aShift = 234;
          break;
        case 43:
          aShift = 96;
          break;
        case 44:
          aShift = 13;
          break;
        case 45:
          aShift = 236;
          break;
        case 46:
          aShift = 170;
          break;
        case 47:
          aShift = 210;
          break;
        case 48:
          aShift = 95;
          break;
        case 49:
          aShift = 21;
          break;
        case 50:
          aShift = 43;
          break;
        case 51:
          aShift = 60;
          break;
        case 52:
          aShift = 196;
          break;
        case 53:
          aShift = 4;
          break;
        case 54:
          aShift = 39;
          break;
        case 55:
          aShift = 218;
          break;
        case 56:
          aShift = 115;
          break;
        case 57:
          aShift = 49;
          break;
        case 58:
          aShift = 111;
          break;
        case 59:
          aShift = 14;
          break;
        case 60:
          aShift = 231;
          break;
        case 61:
          aShift = 82;
          break;
        case 62:
          aShift = 100;
          break;
        case 63:
          aShift = 1;
          break;
        case 64:
          aShift = 32;
          break;
        case 65:
          aShift = 209;
          break;
        case 66:
          aShift = 73;
          break;
        case 67:
          aShift = 160;
          break;
        case 68:
          aShift = 203;
          break;
        case 69:
          aShift = 133;
          break;
        case 70:
          aShift = 47;
          break;
        case 71:
          aShift = 93;
          break;
        case 72:
          aShift = 169;
          break;
        case 73:
          aShift = 167;
          break;
        case 74:
          aShift = 151;
          break;
        case 75:
          aShift = 247;
          break;
        case 76:
          aShift = 191;
          break;
        case 77:
          aShift = 136;
          break;
        case 78:
          aShift = 27;
          break;
        case 79:
          aShift = 173;
          break;
        case 80:
          aShift = 113;
          break;
        case 81:
          aShift = 166;
          break;
        case 82:
          aShift = 216;
          break;
        case 83:
          aShift = 212;
          break;
        case 84:
          aShift = 155;
          break;
        case 85:
          aShift = 176;
          break;
        case 86:
          aShift = 99;
          break;
        case 87:
          aShift = 157;
          break;
        case 88:
          aShift = 164;
          break;
        case 89:
          aShift = 230;
          break;
        case 90:
          aShift = 220;
          break;
        case 91:
          aShift = 175;
          break;
        case 92:
          aShift = 6;
          break;
        case 93:
          aShift = 241;
          break;
        case 94:
          aShift = 92;
          break;
        case 95:
          aShift = 84;
          break;
        case 96:
          aShift = 145;
          break;
        case 97:
          aShift = 37;
          break;
        case 98:
          aShift = 72;
          break;
        case 99:
          aShift = 75;
          break;
        case 100:
          aShift = 33;
          break;
        case 101:
          aShift = 81;
          break;
        case 102:
          aShift = 25;
          break;
        case 103:
          aShift = 70;
          break;
        case 104:
          aShift = 215;
          break;
        case 105:
          aShift = 184;
          break;
        case 106:
          aShift = 139;
          break;
        case 107:
          aShift = 229;
          break;
        case 108:
          aShift = 244;
          break;
        case 109:
          aShift = 53;
          break;
        case 110:
          aShift = 137;
          break;
        case 111:
          aShift = 251;
          break;
        case 112:
          aShift = 105;
          break;
        case 113:
          aShift = 45;
          break;
        case 114:
          aShift = 142;
          break;
        case 115:
          aShift = 103;
          break;
        case 116:
          aShift = 29;
          break;
        case 117:
          aShift = 48;
          break;
        case 118:
          aShift = 168;
          break;
        case 119:
          aShift = 101;
          break;
        case 120:
          aShift = 237;
          break;
        case 121:
          aShift = 11;
          break;
        case 122:
          aShift = 135;
          break;
        case 123:
          aShift = 144;
          break;
        case 124:
          aShift = 239;
          break;
        case 125:
          aShift = 126;
          break;
        case 126:
          aShift = 90;
          break;
        case 127:
          aShift = 156;
          break;
        case 128:
          aShift = 116;
          break;
        case 129:
          aShift = 165;
          break;
        case 130:
          aShift = 222;
          break;
        case 131:
          aShift = 12;
          break;
        case 132:
          aShift = 86;
          break;
        case 133:
          aShift = 22;
          break;
        case 134:
          aShift = 110;
          break;
        case 135:
          aShift = 235;
          break;
        case 136:
          aShift = 195;
          break;
        case 137:
          aShift = 85;
          break;
        case 138:
          aShift = 64;
          break;
        case 139:
          aShift = 28;
          break;
        case 140:
          aShift = 226;
          break;
        case 141:
          aShift = 252;
          break;
        case 142:
          aShift = 183;
          break;
        case 143:
          aShift = 71;
          break;
        case 144:
          aShift = 246;
          break;
        case 145:
          aShift = 114;
          break;
        case 146:
          aShift = 221;
          break;
        case 147:
          aShift = 57;
          break;
        case 148:
          aShift = 232;
          break;
        case 149:
          aShift = 130;
          break;
        case 150:
          aShift = 51;
          break;
        case 151:
          aShift = 131;
          break;
        case 152:
          aShift = 65;
          break;
        case 153:
          aShift = 161;
          break;
        case 154:
          aShift = 207;
          break;
        case 155:
          aShift = 194;
          break;
        case 156:
          aShift = 227;
          break;
        case 157:
          aShift = 20;
          break;
        case 158:
          aShift = 193;
          break;
        case 159:
          aShift = 163;
          break;
        case 160:
          aShift = 23;
          break;
        case 161:
          aShift = 34;
          break;
        case 162:
          aShift = 214;
          break;
        case 163:
          aShift = 7;
          break;
        case 164:
          aShift = 188;
          break;
        case 165:
          aShift = 199;
          break;
        case 166:
          aShift = 30;
          break;
        case 167:
          aShift = 197;
          break;
        case 168:
          aShift = 179;
          break;
        case 169:
          aShift = 120;
          break;
        case 170:
          aShift = 52;
          break;
        case 171:
          aShift = 153;
          break;
        case 172:
          aShift = 204;
          break;
        case 173:
          aShift = 213;
          break;
        case 174:
          aShift = 31;
          break;
        case 175:
          aShift = 228;
          break;
        case 176:
          aShift = 201;
          break;
        case 177:
          aShift = 181;
          break;
        case 178:
          aShift = 15;
          break;
        case 179:
          aShift = 158;
          break;
        case 180:
          aShift = 117;
          break;
        case 181:
          aShift = 242;
          break;
        case 182:
          aShift = 67;
          break;
        case 183:
          aShift = 187;
          break;
        case 184:
          aShift = 205;
          break;
        case 185:
          aShift = 208;
          break;
        case 186:
          aShift = 63;
          break;
        case 187:
          aShift = 146;
          break;
        case 188:
          aShift = 40;
          break;
        case 189:
          aShift = 190;
          break;
        case 190:
          aShift = 55;
          break;
        case 191:
          aShift = 198;
          break;
        case 192:
          aShift = 192;
          break;
        case 193:
          aShift = 122;
          break;
        case 194:
          aShift = 76;
          break;
        case 195:
          aShift = 248;
          break;
        case 196:
          aShift = 217;
          break;
        case 197:
          aShift = 78;
          break;
        case 198:
          aShift = 250;
          break;
        case 199:
          aShift = 9;
          break;
        case 200:
          aShift = 102;
          break;
        case 201:
          aShift = 233;
          break;
        case 202:
          aShift = 16;
          break;
        case 203:
          aShift = 243;
          break;
        case 204:
          aShift = 58;
          break;
        case 205:
          aShift = 50;
          break;
        case 206:
          aShift = 182;
          break;
        case 207:
          aShift = 107;
          break;
        case 208:
          aShift = 180;
          break;
        case 209:
          aShift = 223;
          break;
        case 210:
          aShift = 8;
          break;
        case 211:
          aShift = 119;
          break;
        case 212:
          aShift = 159;
          break;
        case 213:
          aShift = 127;
          break;
        case 214:
          aShift = 36;
          break;
        case 215:
          aShift = 5;
          break;
        case 216:
          aShift = 108;
          break;
        case 217:
          aShift = 109;
          break;
        case 218:
          aShift = 121;
          break;
        case 219:
          aShift = 255;
          break;
        case 220:
          aShift = 118;
          break;
        case 221:
          aShift = 245;
          break;
        case 222:
          aShift = 123;
          break;
        case 223:
          aShift = 104;
          break;
        case 224:
          aShift = 174;
          break;
        case 225:
          aShift = 148;
          break;
        case 226:
          aShift = 172;
          break;
        case 227:
          aShift = 147;
          break;
        case 228:
          aShift = 140;
          break;
        case 229:
          aShift = 54;
          break;
        case 230:
          aShift = 106;
          break;
        case 231:
          aShift = 143;
          break;
        case 232:
          aShift = 124;
          break;
        case 233:
          aShift = 162;
          break;
        case 234:
          aShift = 238;
          break;
        case 235:
          aShift = 89;
          break;
        case 236:
          aShift = 112;
          break;
        case 237:
          aShift = 42;
          break;
        case 238:
          aShift = 17;
          break;
        case 239:
          aShift = 80;
          break;
        case 240:
          aShift = 202;
          break;
        case 241:
          aShift = 35;
          break;
        case 242:
          aShift = 18;
          break;
        case 243:
          aShift = 87;
          break;
        case 244:
          aShift = 3;
          break;
        case 245:
          aShift = 141;
          break;
        case 246:
          aShift = 128;
          break;
        case 247:
          aShift = 97;
          break;
        case 248:
          aShift = 46;
          break;
        case 249:
          aShift = 186;
          break;
        case 250:
          aShift = 24;
          break;
        case 251:
          aShift = 249;
          break;
        case 252:
          aShift = 138;
          break;
        case 253:
          aShift = 59;
          break;
        case 254:
          aShift = 200;
          break;
        default:
          aShift = 26;
          break;
      }
      int k0 = aShift;
      int mixed = aColumn ^ trmErrorId;
      int key1 = (mixed & 0xff) - k0;
      if (key1 < 0) {
        key1 = key1 + 256;
      }
      int key2 = ((mixed & 0xffff) >>> 8) - k0;
      if (key2 < 0) {
        key2 = key2 + 256;
      }
      for (int i = 0; i < aWork.length; i++) {
        if (i % 2 == 0) {
          aWork[i] = (char)(aWork[i] ^ key1);
          key1 = (key1 << 5 | key1 >>> 3) ^ aWork[i];
          key1 = key1 & 0xff;
        }
        else {
          aWork[i] = (char)(aWork[i] ^ key2);
          key2 = (key2 << 5 | key2 >>> 3) ^ aWork[i];
          key2 = key2 & 0xff;
        }
      }
      decryptedStrings[slot] = new String(aWork).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e; }

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
  static {
    String[] res = new String[13];
    int count = 0;
    String tmp = "";
    int size = "".length();
    char chunkLength = '\u0015';
    int pos = -1;
    next:
    while (true) {
      int seed = 37;
      pos++;
      String block = tmp.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = block.toCharArray();
        int len = chars.length;
        int idx = 0;
        boolean checkDone = len > 1;
        while (true) {
          if (checkDone) {
            if (len <= idx) {
              String value = new String(chars).intern();
              switch (stage) {
                case 0:
                  res[count++] = value;
                  if ((pos += chunkLength) < size) {
                    chunkLength = tmp.charAt(pos);
                    break;
                  }
                  break next;
                default:
                  res[count++] = value;
                  if ((pos += chunkLength) < size) {
                    chunkLength = tmp.charAt(pos);
                    continue next;
                  }
                  tmp = "";
                  size = "".length();
                  chunkLength = '\u0006';
                  pos = -1;
                  break;
              }
              seed = 35;
              pos++;
              block = tmp.substring(pos, pos + chunkLength);
              stage = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          int key = seed;
          int target = idx;
          while (true) {
            char original = chars[target];
            int mask;
            switch (idx % 7) {
              case 0:
                mask = 127;
                break;
              case 1:
                mask = 113;
                break;
              case 2:
                mask = 124;
                break;
              case 3:
                mask = 61;
                break;
              case 4:
                mask = 47;
                break;
              case 5:
                mask = 60;
                break;
              default:
                mask = 108;
                break;
            }
            chars[target] = (char) (original ^ (key ^ mask));
            idx++;
            if (seed != 0) {
              checkDone = true;
              break;
            }
            key = seed;
            target = seed;
          }
        }
      }
    }
    encryptedStrings = res;
    decryptedStrings = new String[13];
  }
}
