package com.intellij.ide.y.L;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class J extends com.intellij.ide.y.s {
  public static final Key<String> X;
  private com.intellij.ide.y.D s;
  private com.intellij.ide.y.I T;
  private com.intellij.ide.y.T.R L;
  private final ConcurrentMap<String, p> k;
  private static final String[] a;
  private static final String[] b;

  // Decodes the packed string table used by b(int, int, int).
  static {
    long key = 97665492390003L;
    String[] decoded = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0005';
    int offset = -1;
    decode: while (true) {
      int seed = 90;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int mode = stage;
        int modeCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int maskCopy = mask;
            limit = limitCopy;
            if (limitCopy <= position) {
              String value = new String(buffer).intern();
              int finalLimit = limit;
              switch (mode) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  a = decoded;
                  b = new String[16];
                  X = Key.create(b(2063959290 - (char) -10595, 2063959290 - (char) -3081, (int) key));
                  break decode;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue decode;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = '\u001c';
                  offset = -1;
                  break;
              }
              seed = 92;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int xorSeed = mask;
          char[] target = buffer;
          int at = position;
          while (true) {
            char[] out = target;
            int outAt = at;
            int seedAt = xorSeed;
            char current = target[at];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 15;
                break;
              case 1:
                salt = 41;
                break;
              case 2:
                salt = 126;
                break;
              case 3:
                salt = 79;
                break;
              case 4:
                salt = 78;
                break;
              case 5:
                salt = 118;
                break;
              default:
                salt = 37;
                break;
            }
            out[outAt] = (char) (current ^ (seedAt ^ salt));
            position++;
            if (mask != 0) {
              ready = 1;
              break;
            }
            xorSeed = mask;
            target = buffer;
            at = mask;
          }
        }
      }
    }
  }

  public J() {
    super();
    long key = 22132951033025L;
    long lookupKey = key ^ 0x14a048296a5dL;
    long pnKey = key ^ 0x19eb4165edb1L;
    long dKey = key ^ 0x50fdf907e38bL;
    long nameKey = key ^ 0x51aba3c07ad6L;
    long sourceKey = key ^ 0x7a4e2594b057L;
    long registryKey = key ^ 0x286b12985fd4L;
    try {
      k = new ConcurrentHashMap<>();
      boolean flag = p.z();
      Pl plInstance = new Pl();
      com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2695143259449259625L, key).set(null, plInstance);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(ApplicationNamesInfo.getInstance()
          .getLowercaseProductName(), lookupKey);
      Method lookup = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2674285392156511300L, key);
      com.intellij.ide.y.E source;
      boolean skip;
      try {
        source = (com.intellij.ide.y.E) lookup.invoke(null, lookupArgs);
        skip = flag;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      resolved: {
        try {
          if (skip) {
            return;
          }
          if (source != null) {
            break resolved;
          }
        } catch (IllegalStateException ise) {
          throw a(ise);
        }
        source = (com.intellij.ide.y.E) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2674901997688423092L, key).get(null);
      }
      T = new Pn(source, pnKey);
      s = new com.intellij.ide.y.D(dKey, source);
      com.intellij.ide.y.E receiver = source;
      Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(nameKey);
      Method nameGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2685593344120795350L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(receiver, nameArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      L = new com.intellij.ide.y.T.R(new com.intellij.ide.y.u.s(sourceKey, name), registryKey);
      com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2691043001530302859L, key).setBoolean(this, true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static synchronized J y_11(long key) {
    try {
      long packedKey = key ^ 0xd5d284b5ba8L;
      int high = (int) (packedKey >>> 48);
      int middle = (int) (packedKey << 16 >>> 48);
      int low = (int) (packedKey << 32 >>> 32);
      long existingKey = key ^ 0x40300f5c24d0L;
      long registerKey = key ^ 0x7d341cf3dcc2L;
      boolean flag = p.H();
      com.intellij.ide.y.s service;
      found: {
        try {
          Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) high, (char) middle, low);
          Method check = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(418258259276774503L, key);
          boolean present;
          try {
            present = (Boolean) check.invoke(null, checkArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          if (present) {
            Object[] existingArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(existingKey);
            Method existing = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(389104996120638920L, key);
            try {
              service = (com.intellij.ide.y.s) existing.invoke(null, existingArgs);
              break found;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
        } catch (IllegalStateException ise) {
          throw a(ise);
        }
        Object[] registerArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(new J(), registerKey);
        Method register = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(418008232884359655L, key);
        try {
          service = (com.intellij.ide.y.s) register.invoke(null, registerArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
      com.intellij.ide.y.s candidate = service;
      com.intellij.ide.y.s result;
      checked: {
        IllegalStateException failure;
        try {
          result = candidate;
          if (!flag) {
            break checked;
          }
          if (!(result instanceof J)) {
            return null;
          }
        } catch (IllegalStateException ise) {
          try {
            throw a(ise);
          } catch (IllegalStateException rethrown) {
            failure = rethrown;
            throw a(failure);
          }
        }
        try {
          result = candidate;
          break checked;
        } catch (IllegalStateException ise) {
          failure = ise;
        }
        throw a(failure);
      }
      return (J) result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public p y(String name, short keyHigh, char keyMiddle, Function factory, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object registry = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-535506960401868472L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name, factory);
      Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-535266385610611684L, key);
      Object result;
      try {
        result = target.invoke(registry, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      return (p) result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public p P(long key, String name) {
    try {
      Object registry = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1457027645931697633L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name);
      Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1457914873643557107L, key);
      Object result;
      try {
        result = target.invoke(registry, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      return (p) result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public p y(short keyHigh, char keyMiddle, int keyLow, String name) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long initKey = key ^ 0x420d329148a1L;
      boolean flag = p.z();
      Object registry = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3539109600592367812L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(name);
      Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3539540760104327173L, key);
      Object found;
      try {
        found = target.invoke(registry, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      p entry = (p) found;
      boolean skip = flag;
      p result;
      IllegalStateException failure;
      try {
        result = entry;
        if (skip) {
          return result;
        }
        if (result == null) {
          result = entry;
          return result;
        }
      } catch (IllegalStateException ise) {
        try {
          throw a(ise);
        } catch (IllegalStateException rethrown) {
          failure = rethrown;
          throw a(failure);
        }
      }
      try {
        Object[] initArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(initKey);
        Method init = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3540147001340287480L, key);
        try {
          init.invoke(entry, initArgs);
          result = entry;
          return result;
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      } catch (IllegalStateException ise) {
        failure = ise;
      }
      throw a(failure);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public Iterable y_8(long key) {
    try {
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
        Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4866304339392806073L, key);
        List list;
        try {
          list = (List) target.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (key > 0L && list == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(0);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4897546547273858521L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return list;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public boolean y_4(long key) {
    try {
      boolean flag = p.z();
      try {
        Object state = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(8857221409675205426L, key).get(this);
        Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
        Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8851611211260428534L, key);
        boolean value;
        try {
          value = (Boolean) target.invoke(state, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (!flag) {
          value = !value;
        }
        return value;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public void y(@Nullable String first, @Nullable String second, com.intellij.ide.y.e handler, long key) {}

  @Override
  public void y(@NotNull long key, @NotNull com.intellij.ide.y.m value) {
    try {
      try {
        if (key > 0L && value == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(1);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3602589186861404112L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public com.intellij.ide.y.Y y_9(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-1298827464559946820L,
          key).get(this));
      Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1298753236965188845L, key);
      try {
        return (com.intellij.ide.y.Y) target.invoke(this, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private com.intellij.ide.y.Y y(com.intellij.ide.y.T.R registry) {
    return new l(this, registry);
  }

  @Override
  @NotNull
  public com.intellij.ide.y.D y_3(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long entryKey = key ^ 0L;
      int entryHigh = (int) (entryKey >>> 48);
      int entryMiddle = (int) (entryKey << 16 >>> 48);
      int entryLow = (int) (entryKey << 32 >>> 32);
      boolean flag = p.H();
      Object entries = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2533559856428974832L, key).get(this);
      Object[] valuesArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method values = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2533750135475360529L, key);
      Object collection;
      try {
        collection = values.invoke(entries, valuesArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method iteratorGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2570090549031865362L, key);
      Iterator iterator;
      boolean check;
      try {
        iterator = (Iterator) iteratorGetter.invoke(collection, iteratorArgs);
        check = flag;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object current;
      found: {
        empty: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationError;
            if (keyMiddle > '\0') {
              if (!check) {
                break found;
              }
              Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
              Method hasNext = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2567211371257440509L, key);
              Object receiver = current;
              try {
                current = hasNext.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException ite) {
                invocationError = ite;
                throw invocationError.getTargetException();
              }
            }
            boolean hasMore;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasMore = (Boolean) current;
            } catch (InvocationTargetException ite) {
              invocationError = ite;
              throw invocationError.getTargetException();
            }
            if (!hasMore) {
              break empty;
            }
          } catch (IllegalStateException ise) {
            try {
              throw a(ise);
            } catch (IllegalStateException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method next = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2568028140595427283L, key);
            try {
              current = next.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } catch (IllegalStateException ise) {
            failure = ise;
          }
          throw a(failure);
        }
        try {
          com.intellij.ide.y.D result = (com.intellij.ide.y.D) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(2533377328577711517L,
              key).get(this);
          if (keyLow <= 0 && result == null) {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(3);
            Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2533768722728131847L, key);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
          return result;
        } catch (IllegalStateException ise) {
          throw a(ise);
        }
      }
      p entry = (p) current;
      try {
        Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) entryHigh, (char) entryMiddle, entryLow);
        Method lookup = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2554983451609250473L, key);
        com.intellij.ide.y.D result;
        try {
          result = (com.intellij.ide.y.D) lookup.invoke(entry, lookupArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (keyLow <= 0 && result == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(2);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(2533768722728131847L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public String y_5(long key) {
    try {
      long firstKey = key ^ 0x403c403273d7L;
      long secondKey = key ^ 0x143a21e2aba6L;
      long nameKey = key ^ 0x47732e404ecbL;
      Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(firstKey);
      Method firstGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1225857465255285735L, key);
      Object first;
      try {
        first = firstGetter.invoke(this, firstArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(secondKey);
      Method secondGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1272671827703262199L, key);
      Object second;
      try {
        second = secondGetter.invoke(first, secondArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(nameKey);
      Method nameGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1249804088719770827L, key);
      String name;
      try {
        name = (String) nameGetter.invoke(second, nameArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      return name + b(1221572400 + (char) -2109, -1221572400 + -(char) -4534, (int) key);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.y.I y_7(long key) {
    try {
      long entryKey = key ^ 0L;
      boolean flag = p.H();
      Object entries = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7122171717598102286L, key).get(this);
      Object[] valuesArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method values = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7122366290575758063L, key);
      Object collection;
      try {
        collection = values.invoke(entries, valuesArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method iteratorGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7085500911753448940L, key);
      Iterator iterator;
      boolean check;
      try {
        iterator = (Iterator) iteratorGetter.invoke(collection, iteratorArgs);
        check = flag;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object current;
      found: {
        empty: {
          IllegalStateException failure;
          try {
            current = iterator;
            InvocationTargetException invocationError;
            if (key > 0L) {
              if (!check) {
                break found;
              }
              Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
              Method hasNext = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7088273385880545539L, key);
              Object receiver = current;
              try {
                current = hasNext.invoke(receiver, hasNextArgs);
              } catch (InvocationTargetException ite) {
                invocationError = ite;
                throw invocationError.getTargetException();
              }
            }
            boolean hasMore;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              hasMore = (Boolean) current;
            } catch (InvocationTargetException ite) {
              invocationError = ite;
              throw invocationError.getTargetException();
            }
            if (!hasMore) {
              break empty;
            }
          } catch (IllegalStateException ise) {
            try {
              throw a(ise);
            } catch (IllegalStateException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method next = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7087959694115010093L, key);
            try {
              current = next.invoke(iterator, nextArgs);
              break found;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } catch (IllegalStateException ise) {
            failure = ise;
          }
          throw a(failure);
        }
        try {
          com.intellij.ide.y.I result = (com.intellij.ide.y.I) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7121947331473204427L,
              key).get(this);
          if (key >= 0L && result == null) {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(5);
            Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7122384604053626105L, key);
            try {
              report.invoke(null, reportArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
          return result;
        } catch (IllegalStateException ise) {
          throw a(ise);
        }
      }
      p entry = (p) current;
      try {
        Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(entryKey);
        Method lookup = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7097564042600148832L, key);
        com.intellij.ide.y.I result;
        try {
          result = (com.intellij.ide.y.I) lookup.invoke(entry, lookupArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(4);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7122384604053626105L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  @NotNull
  public Deferred y_10(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long callKey = key ^ 0xe5b7f5df3b3L;
      try {
        Object[] args = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(GlobalScope.INSTANCE, (Supplier<List>) () -> {
          try {
            long taskKey = 75177593053324L;
            long packedKey = taskKey ^ 0x1a3bb9546a66L;
            int high = (int) (packedKey >>> 48);
            int middle = (int) (packedKey << 16 >>> 48);
            int low = (int) (packedKey << 32 >>> 32);
            long awaitKey = taskKey ^ 0xe54db08bfd9L;
            SmartList results = new SmartList();
            boolean flag = p.H();
            Object entries = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6822935931689697143L, taskKey).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method values = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6822745638114176664L, taskKey);
            Object collection;
            try {
              collection = values.invoke(entries, valuesArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method iteratorGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6785861326038987157L, taskKey);
            Iterator iterator;
            boolean check;
            try {
              iterator = (Iterator) iteratorGetter.invoke(collection, iteratorArgs);
              check = flag;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            SmartList collected;
            while (true) {
              Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
              Method hasNext = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6784218136772859260L, taskKey);
              boolean hasMore;
              try {
                hasMore = (Boolean) hasNext.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
              if (!hasMore) {
                break;
              }
              Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
              Method next = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6783974289773873750L, taskKey);
              Object item;
              try {
                item = next.invoke(iterator, nextArgs);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
              p entry = (p) item;
              Object[] loadArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((short) high, (char) middle, low);
              Method load = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6835196296636653822L, taskKey);
              Deferred pending;
              try {
                pending = (Deferred) load.invoke(entry, loadArgs);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
              try {
                Object[] awaitArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(awaitKey, pending);
                Method await = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6825010598763940225L, taskKey);
                try {
                  await.invoke(null, awaitArgs);
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
                collected = results;
                if (!check) {
                  return collected;
                }
                Object[] addArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(pending.getCompleted());
                Method add = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6835404025121076475L, taskKey);
                SmartList receiver = collected;
                try {
                  add.invoke(receiver, addArgs);
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
                if (check) {
                  continue;
                }
              } catch (IllegalStateException ise) {
                throw a(ise);
              }
              break;
            }
            collected = results;
            return collected;
          } catch (Throwable thrown) {
            throw rethrow$(thrown);
          }
        }, callKey);
        Method target = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3804274355034269794L, key);
        Deferred deferred;
        try {
          deferred = (Deferred) target.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        if (keyMiddle > '\0' && deferred == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(6);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3803615691372727016L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return deferred;
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static void y(Future future, @NotNull short keyHigh, char keyMiddle, int keyLow, @NotNull com.intellij.ide.y.T.A action) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        if (action == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(7);
          Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4212747729195730008L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
      } catch (IllegalStateException ise) {
        throw a(ise);
      }
      SwingUtilities.invokeLater(new PT(future, action));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @NotNull
  static Iterator y(@NotNull short keyHigh, char keyMiddle, @NotNull Collection collection, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      boolean flag = p.H();
      Object current;
      loaded: {
        checked: {
          IllegalStateException failure;
          try {
            current = collection;
            if (!flag) {
              break loaded;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalStateException ise) {
            try {
              throw a(ise);
            } catch (IllegalStateException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(8);
            Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6264178774768281792L, key);
            try {
              report.invoke(null, reportArgs);
              break checked;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } catch (IllegalStateException ise) {
            failure = ise;
          }
          throw a(failure);
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        Object[] joinArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
        Method join = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6260749906981452506L, key);
        try {
          current = join.invoke(enabledPluginRawList, joinArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
      List plugins = (List) current;
      Object[] streamArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method streamGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6261382227892649882L, key);
      Object stream;
      try {
        stream = streamGetter.invoke(collection, streamArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs((Function<com.intellij.ide.y.u.u, PluginId>) item -> {
        try {
          long itemKey = 106526041479556L;
          Object[] idArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(itemKey ^ 0x699ab904f9d0L);
          Method idGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7473738440844906263L, itemKey);
          try {
            return (PluginId) idGetter.invoke(item, idArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
      Method map = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6266122788782956964L, key);
      Object mapped;
      try {
        mapped = map.invoke(stream, mapArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] collectorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method collectorFactory = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6264473164129358072L, key);
      Object collector;
      try {
        collector = collectorFactory.invoke(null, collectorArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(collector);
      Method collect = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6267322757103938282L, key);
      Object collected;
      try {
        collected = collect.invoke(mapped, collectArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Set ids = (Set) collected;
      ArrayList result = new ArrayList<>(collection);
      Object[] pluginIteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
      Method pluginIteratorGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6225357949705323995L, key);
      Iterator pluginIterator;
      try {
        pluginIterator = (Iterator) pluginIteratorGetter.invoke(plugins, pluginIteratorArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
        Method hasNext = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6226091732212833594L, key);
        boolean hasMore;
        try {
          hasMore = (Boolean) hasNext.invoke(pluginIterator, hasNextArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        Iterator resultIterator = null;
        int finished;
        if (hasMore) {
          resultIterator = pluginIterator;
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            Object[] resultIteratorArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method resultIteratorGetter = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6225357949705323995L, key);
            try {
              resultIterator = (Iterator) resultIteratorGetter.invoke(result, resultIteratorArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            if (keyMiddle <= '\0') {
              finished = 0;
              continue;
            }
          } else if (keyMiddle > '\0' && flag) {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgPacker.noArgs();
            Method next = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6225210185649734164L, key);
            Iterator receiver = resultIterator;
            Object item;
            try {
              item = next.invoke(receiver, nextArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) item;
            Object[] containsArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(descriptor.getPluginId());
            Method contains = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6264868821995658282L, key);
            boolean known;
            try {
              known = (Boolean) contains.invoke(ids, containsArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            if (!known) {
              String productCode = descriptor.getProductCode();
              try {
                if (productCode != null) {
                  Object[] wrapArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(descriptor);
                  Method wrap = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6266985779888144557L, key);
                  Object wrapped;
                  try {
                    wrapped = wrap.invoke(null, wrapArgs);
                  } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                  }
                  Object[] addArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(wrapped);
                  Method add = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6241387361856191675L, key);
                  try {
                    add.invoke(result, addArgs);
                  } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                  }
                }
              } catch (IllegalStateException ise) {
                throw a(ise);
              }
            }
            if (!flag) {
              finished = 1;
              continue;
            }
            break;
          }
          try {
            if (keyHigh >= 0 && resultIterator == null) {
              Object[] reportArgs = com.jetbrains.codeWithMe.model.ArgPacker.packArgs(9);
              Method report = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6264178774768281792L, key);
              try {
                report.invoke(null, reportArgs);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
            }
            return resultIterator;
          } catch (IllegalStateException ise) {
            throw a(ise);
          }
        }
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Builds and throws the exception for a null argument or result with the given index.
  private static void P(int index) {
    long key = 65591527641801L;
    boolean flag = p.H();
    String format;
    formatChosen: {
      try {
        switch (index) {
          case 1:
          case 7:
          case 8:
            break;
          default:
            format = b(1212921780 - (char) -30000, -1212921780 - -15538, (int) key);
            break formatChosen;
        }
      } catch (IllegalStateException thrown) {
        throw a(thrown);
      }
      format = b(1212921780 - (char) -30001, 1212921780 - 19327, (int) key);
    }
    int size;
    sizeChosen: {
      IllegalStateException failure;
      try {
        size = index;
        if (!flag) {
          break sizeChosen;
        }
        switch (size) {
          case 1:
          case 7:
          case 8:
            size = 3;
            break sizeChosen;
          default:
            break;
        }
      } catch (IllegalStateException thrown) {
        try {
          throw a(thrown);
        } catch (IllegalStateException rethrown) {
          failure = rethrown;
          throw a(failure);
        }
      }
      try {
        size = 2;
        break sizeChosen;
      } catch (IllegalStateException thrown) {
        failure = thrown;
      }
      throw a(failure);
    }
    Object[] args;
    firstSet: {
      IllegalStateException failure;
      firstCase8: {
        IllegalStateException earlierFailure;
        firstCaught17: {
          firstCase17: {
            IllegalStateException pendingFailure;
            firstCaughtDefault: {
              try {
                args = new Object[size];
                if (!flag) {
                  break firstSet;
                }
                switch (index) {
                  case 1:
                  case 7:
                    break firstCase17;
                  case 8:
                    break firstCase8;
                  default:
                    break;
                }
              } catch (IllegalStateException thrown) {
                try {
                  throw a(thrown);
                } catch (IllegalStateException rethrown) {
                  pendingFailure = rethrown;
                  break firstCaughtDefault;
                }
              }
              try {
                try {
                  args[0] = b(1212921780 - (char) -29998, 1212921780 - 27375, (int) key);
                  if (!flag) {
                    break firstCase17;
                  }
                  break firstSet;
                } catch (IllegalStateException thrown) {
                  pendingFailure = thrown;
                }
              } catch (IllegalStateException thrown) {
                earlierFailure = thrown;
                break firstCaught17;
              }
            }
            try {
              throw a(pendingFailure);
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
              break firstCaught17;
            }
          }
          try {
            try {
              args[0] = b(1212921780 - (char) -29999, 1212921780 - 32363, (int) key);
              if (!flag) {
                break firstCase8;
              }
              break firstSet;
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
            }
          } catch (IllegalStateException thrown) {
            failure = thrown;
            throw a(failure);
          }
        }
        try {
          throw a(earlierFailure);
        } catch (IllegalStateException thrown) {
          failure = thrown;
          throw a(failure);
        }
      }
      try {
        args[0] = b(1212921780 - (char) -29996, -1212921780 - -(char) -22627, (int) key);
        break firstSet;
      } catch (IllegalStateException thrown) {
        failure = thrown;
      }
      throw a(failure);
    }
    secondSet: {
      IllegalStateException failure;
      secondCase9: {
        IllegalStateException earlierFailure;
        secondCaught6: {
          secondCase6: {
            IllegalStateException pendingFailure;
            secondCaught45: {
              secondCase45: {
                IllegalStateException heldFailure;
                secondCaught23: {
                  secondCase23: {
                    IllegalStateException caughtFailure;
                    secondCaught178: {
                      try {
                        switch (index) {
                          case 1:
                          case 7:
                          case 8:
                            break;
                          case 2:
                          case 3:
                            break secondCase23;
                          case 4:
                          case 5:
                            break secondCase45;
                          case 6:
                            break secondCase6;
                          case 9:
                            break secondCase9;
                          default:
                            args[1] = b(1212921780 - (char) -29997,
                                1212921780 - (char) -28286, (int) key);
                            if (!flag) {
                              break;
                            }
                            break secondSet;
                        }
                      } catch (IllegalStateException thrown) {
                        try {
                          throw a(thrown);
                        } catch (IllegalStateException rethrown) {
                          caughtFailure = rethrown;
                          break secondCaught178;
                        }
                      }
                      try {
                        try {
                          args[1] = b(1212921780 - (char) -30010, -1212921780 - -(char) -31885,
                              (int) key);
                          if (!flag) {
                            break secondCase23;
                          }
                          break secondSet;
                        } catch (IllegalStateException thrown) {
                          caughtFailure = thrown;
                        }
                      } catch (IllegalStateException thrown) {
                        heldFailure = thrown;
                        break secondCaught23;
                      }
                    }
                    try {
                      throw a(caughtFailure);
                    } catch (IllegalStateException thrown) {
                      heldFailure = thrown;
                      break secondCaught23;
                    }
                  }
                  try {
                    try {
                      args[1] = b(1212921780 - (char) -30011, 1212921780 - (char) -23199, (int) key);
                      if (!flag) {
                        break secondCase45;
                      }
                      break secondSet;
                    } catch (IllegalStateException thrown) {
                      heldFailure = thrown;
                    }
                  } catch (IllegalStateException thrown) {
                    pendingFailure = thrown;
                    break secondCaught45;
                  }
                }
                try {
                  throw a(heldFailure);
                } catch (IllegalStateException thrown) {
                  pendingFailure = thrown;
                  break secondCaught45;
                }
              }
              try {
                try {
                  args[1] = b(1212921780 - (char) -30008, -1212921780 - -(char) -25064, (int) key);
                  if (!flag) {
                    break secondCase6;
                  }
                  break secondSet;
                } catch (IllegalStateException thrown) {
                  pendingFailure = thrown;
                }
              } catch (IllegalStateException thrown) {
                earlierFailure = thrown;
                break secondCaught6;
              }
            }
            try {
              throw a(pendingFailure);
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
              break secondCaught6;
            }
          }
          try {
            try {
              args[1] = b(1212921780 - (char) -30009, -1212921780 - -(char) -31407, (int) key);
              if (!flag) {
                break secondCase9;
              }
              break secondSet;
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
            }
          } catch (IllegalStateException thrown) {
            failure = thrown;
            throw a(failure);
          }
        }
        try {
          throw a(earlierFailure);
        } catch (IllegalStateException thrown) {
          failure = thrown;
          throw a(failure);
        }
      }
      try {
        args[1] = b(1212921780 - (char) -30006, -1212921780 - -26405, (int) key);
        break secondSet;
      } catch (IllegalStateException thrown) {
        failure = thrown;
      }
      throw a(failure);
    }
    thirdSet: {
      IllegalStateException failure;
      thirdCase8: {
        IllegalStateException earlierFailure;
        thirdCaught7: {
          thirdCase7: {
            IllegalStateException pendingFailure;
            thirdCaught1: {
              try {
                switch (index) {
                  case 1:
                    break;
                  case 7:
                    break thirdCase7;
                  case 8:
                    break thirdCase8;
                  default:
                    if (!flag) {
                      break;
                    }
                    break thirdSet;
                }
              } catch (IllegalStateException thrown) {
                try {
                  throw a(thrown);
                } catch (IllegalStateException rethrown) {
                  pendingFailure = rethrown;
                  break thirdCaught1;
                }
              }
              try {
                try {
                  args[2] = b(1212921780 - (char) -30007, -1212921780 - -25226, (int) key);
                  if (!flag) {
                    break thirdCase7;
                  }
                  break thirdSet;
                } catch (IllegalStateException thrown) {
                  pendingFailure = thrown;
                }
              } catch (IllegalStateException thrown) {
                earlierFailure = thrown;
                break thirdCaught7;
              }
            }
            try {
              throw a(pendingFailure);
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
              break thirdCaught7;
            }
          }
          try {
            try {
              args[2] = b(1212921780 - (char) -30004, 1212921780 - 23989, (int) key);
              if (!flag) {
                break thirdCase8;
              }
              break thirdSet;
            } catch (IllegalStateException thrown) {
              earlierFailure = thrown;
            }
          } catch (IllegalStateException thrown) {
            failure = thrown;
            throw a(failure);
          }
        }
        try {
          throw a(earlierFailure);
        } catch (IllegalStateException thrown) {
          failure = thrown;
          throw a(failure);
        }
      }
      try {
        args[2] = b(1212921780 - (char) -30005, 1212921780 - (char) -31664, (int) key);
        break thirdSet;
      } catch (IllegalStateException thrown) {
        failure = thrown;
      }
      throw a(failure);
    }
    RuntimeException error;
    created: {
      String message;
      try {
        message = String.format(format, args);
        switch (index) {
          case 1:
          case 7:
          case 8:
            break;
          default:
            error = new IllegalStateException(message);
            break created;
        }
      } catch (IllegalStateException thrown) {
        throw a(thrown);
      }
      error = new IllegalArgumentException(message);
    }
    throw error;
  }

  private static IllegalStateException a(IllegalStateException e) {
    return e;
  }

  // Decrypts a string-table entry on first use and caches it.
  private static String b(int slotHash, int maskHash, int key) {
    int slot = (slotHash ^ key ^ 0xffffbe2f) & 0xffff;
    if (b[slot] == null) {
      char[] chars = a[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 7;
          break;
        case 1:
          shift = 235;
          break;
        case 2:
          shift = 104;
          break;
        case 3:
          shift = 140;
          break;
        case 4:
          shift = 66;
          break;
        case 5:
          shift = 97;
          break;
        case 6:
          shift = 151;
          break;
        case 7:
          shift = 178;
          break;
        case 8:
          shift = 177;
          break;
        case 9:
          shift = 103;
          break;
        case 10:
          shift = 68;
          break;
        case 11:
          shift = 168;
          break;
        case 12:
          shift = 251;
          break;
        case 13:
          shift = 165;
          break;
        case 14:
          shift = 17;
          break;
        case 15:
          shift = 196;
          break;
        case 16:
          shift = 65;
          break;
        case 17:
          shift = 155;
          break;
        case 18:
          shift = 60;
          break;
        case 19:
          shift = 11;
          break;
        case 20:
          shift = 237;
          break;
        case 21:
          shift = 187;
          break;
        case 22:
          shift = 193;
          break;
        case 23:
          shift = 139;
          break;
        case 24:
          shift = 43;
          break;
        case 25:
          shift = 54;
          break;
        case 26:
          shift = 252;
          break;
        case 27:
          shift = 59;
          break;
        case 28:
          shift = 50;
          break;
        case 29:
          shift = 227;
          break;
        case 30:
          shift = 10;
          break;
        case 31:
          shift = 127;
          break;
        case 32:
          shift = 53;
          break;
        case 33:
          shift = 107;
          break;
        case 34:
          shift = 156;
          break;
        case 35:
          shift = 170;
          break;
        case 36:
          shift = 204;
          break;
        case 37:
          shift = 144;
          break;
        case 38:
          shift = 220;
          break;
        case 39:
          shift = 81;
          break;
        case 40:
          shift = 171;
          break;
        case 41:
          shift = 181;
          break;
        case 42:
          shift = 15;
          break;
        case 43:
          shift = 83;
          break;
        case 44:
          shift = 163;
          break;
        case 45:
          shift = 19;
          break;
        case 46:
          shift = 98;
          break;
        case 47:
          shift = 39;
          break;
        case 48:
          shift = 201;
          break;
        case 49:
          shift = 198;
          break;
        case 50:
          shift = 131;
          break;
        case 51:
          shift = 240;
          break;
        case 52:
          shift = 5;
          break;
        case 53:
          shift = 40;
          break;
        case 54:
          shift = 245;
          break;
        case 55:
          shift = 124;
          break;
        case 56:
          shift = 42;
          break;
        case 57:
          shift = 246;
          break;
        case 58:
          shift = 29;
          break;
        case 59:
          shift = 223;
          break;
        case 60:
          shift = 99;
          break;
        case 61:
          shift = 8;
          break;
        case 62:
          shift = 35;
          break;
        case 63:
          shift = 28;
          break;
        case 64:
          shift = 25;
          break;
        case 65:
          shift = 119;
          break;
        case 66:
          shift = 190;
          break;
        case 67:
          shift = 239;
          break;
        case 68:
          shift = 162;
          break;
        case 69:
          shift = 186;
          break;
        case 70:
          shift = 27;
          break;
        case 71:
          shift = 253;
          break;
        case 72:
          shift = 20;
          break;
        case 73:
          shift = 67;
          break;
        case 74:
          shift = 64;
          break;
        case 75:
          shift = 132;
          break;
        case 76:
          shift = 34;
          break;
        case 77:
          shift = 61;
          break;
        case 78:
          shift = 191;
          break;
        case 79:
          shift = 228;
          break;
        case 80:
          shift = 91;
          break;
        case 81:
          shift = 38;
          break;
        case 82:
          shift = 111;
          break;
        case 83:
          shift = 109;
          break;
        case 84:
          shift = 230;
          break;
        case 85:
          shift = 176;
          break;
        case 86:
          shift = 129;
          break;
        case 87:
          shift = 160;
          break;
        case 88:
          shift = 180;
          break;
        case 89:
          shift = 219;
          break;
        case 90:
          shift = 222;
          break;
        case 91:
          shift = 238;
          break;
        case 92:
          shift = 249;
          break;
        case 93:
          shift = 76;
          break;
        case 94:
          shift = 48;
          break;
        case 95:
          shift = 217;
          break;
        case 96:
          shift = 110;
          break;
        case 97:
          shift = 194;
          break;
        case 98:
          shift = 203;
          break;
        case 99:
          shift = 44;
          break;
        case 100:
          shift = 135;
          break;
        case 101:
          shift = 199;
          break;
        case 102:
          shift = 161;
          break;
        case 103:
          shift = 208;
          break;
        case 104:
          shift = 84;
          break;
        case 105:
          shift = 85;
          break;
        case 106:
          shift = 6;
          break;
        case 107:
          shift = 141;
          break;
        case 108:
          shift = 188;
          break;
        case 109:
          shift = 232;
          break;
        case 110:
          shift = 146;
          break;
        case 111:
          shift = 154;
          break;
        case 112:
          shift = 100;
          break;
        case 113:
          shift = 96;
          break;
        case 114:
          shift = 229;
          break;
        case 115:
          shift = 125;
          break;
        case 116:
          shift = 169;
          break;
        case 117:
          shift = 95;
          break;
        case 118:
          shift = 105;
          break;
        case 119:
          shift = 212;
          break;
        case 120:
          shift = 241;
          break;
        case 121:
          shift = 121;
          break;
        case 122:
          shift = 16;
          break;
        case 123:
          shift = 153;
          break;
        case 124:
          shift = 82;
          break;
        case 125:
          shift = 73;
          break;
        case 126:
          shift = 74;
          break;
        case 127:
          shift = 21;
          break;
        case 128:
          shift = 136;
          break;
        case 129:
          shift = 72;
          break;
        case 130:
          shift = 58;
          break;
        case 131:
          shift = 197;
          break;
        case 132:
          shift = 9;
          break;
        case 133:
          shift = 184;
          break;
        case 134:
          shift = 86;
          break;
        case 135:
          shift = 167;
          break;
        case 136:
          shift = 206;
          break;
        case 137:
          shift = 248;
          break;
        case 138:
          shift = 56;
          break;
        case 139:
          shift = 89;
          break;
        case 140:
          shift = 166;
          break;
        case 141:
          shift = 92;
          break;
        case 142:
          shift = 128;
          break;
        case 143:
          shift = 79;
          break;
        case 144:
          shift = 207;
          break;
        case 145:
          shift = 133;
          break;
        case 146:
          shift = 149;
          break;
        case 147:
          shift = 13;
          break;
        case 148:
          shift = 243;
          break;
        case 149:
          shift = 33;
          break;
        case 150:
          shift = 192;
          break;
        case 151:
          shift = 102;
          break;
        case 152:
          shift = 142;
          break;
        case 153:
          shift = 175;
          break;
        case 154:
          shift = 90;
          break;
        case 155:
          shift = 134;
          break;
        case 156:
          shift = 12;
          break;
        case 157:
          shift = 138;
          break;
        case 158:
          shift = 211;
          break;
        case 159:
          shift = 52;
          break;
        case 160:
          shift = 159;
          break;
        case 161:
          shift = 87;
          break;
        case 162:
          shift = 213;
          break;
        case 163:
          shift = 101;
          break;
        case 164:
          shift = 116;
          break;
        case 165:
          shift = 242;
          break;
        case 166:
          shift = 2;
          break;
        case 167:
          shift = 172;
          break;
        case 168:
          shift = 205;
          break;
        case 169:
          shift = 120;
          break;
        case 170:
          shift = 108;
          break;
        case 171:
          shift = 218;
          break;
        case 172:
          shift = 145;
          break;
        case 173:
          shift = 234;
          break;
        case 174:
          shift = 32;
          break;
        case 175:
          shift = 45;
          break;
        case 176:
          shift = 62;
          break;
        case 177:
          shift = 173;
          break;
        case 178:
          shift = 80;
          break;
        case 179:
          shift = 185;
          break;
        case 180:
          shift = 236;
          break;
        case 181:
          shift = 57;
          break;
        case 182:
          shift = 174;
          break;
        case 183:
          shift = 49;
          break;
        case 184:
          shift = 118;
          break;
        case 185:
          shift = 226;
          break;
        case 186:
          shift = 183;
          break;
        case 187:
          shift = 88;
          break;
        case 188:
          shift = 94;
          break;
        case 189:
          shift = 130;
          break;
        case 190:
          shift = 18;
          break;
        case 191:
          shift = 115;
          break;
        case 192:
          shift = 22;
          break;
        case 193:
          shift = 106;
          break;
        case 194:
          shift = 3;
          break;
        case 195:
          shift = 51;
          break;
        case 196:
          shift = 152;
          break;
        case 197:
          shift = 63;
          break;
        case 198:
          shift = 158;
          break;
        case 199:
          shift = 47;
          break;
        case 200:
          shift = 36;
          break;
        case 201:
          shift = 30;
          break;
        case 202:
          shift = 113;
          break;
        case 203:
          shift = 148;
          break;
        case 204:
          shift = 1;
          break;
        case 205:
          shift = 122;
          break;
        case 206:
          shift = 157;
          break;
        case 207:
          shift = 143;
          break;
        case 208:
          shift = 147;
          break;
        case 209:
          shift = 37;
          break;
        case 210:
          shift = 247;
          break;
        case 211:
          shift = 4;
          break;
        case 212:
          shift = 69;
          break;
        case 213:
          shift = 189;
          break;
        case 214:
          shift = 200;
          break;
        case 215:
          shift = 164;
          break;
        case 216:
          shift = 221;
          break;
        case 217:
          shift = 215;
          break;
        case 218:
          shift = 46;
          break;
        case 219:
          shift = 71;
          break;
        case 220:
          shift = 24;
          break;
        case 221:
          shift = 0;
          break;
        case 222:
          shift = 137;
          break;
        case 223:
          shift = 75;
          break;
        case 224:
          shift = 250;
          break;
        case 225:
          shift = 23;
          break;
        case 226:
          shift = 216;
          break;
        case 227:
          shift = 93;
          break;
        case 228:
          shift = 179;
          break;
        case 229:
          shift = 41;
          break;
        case 230:
          shift = 214;
          break;
        case 231:
          shift = 255;
          break;
        case 232:
          shift = 114;
          break;
        case 233:
          shift = 77;
          break;
        case 234:
          shift = 195;
          break;
        case 235:
          shift = 26;
          break;
        case 236:
          shift = 123;
          break;
        case 237:
          shift = 126;
          break;
        case 238:
          shift = 244;
          break;
        case 239:
          shift = 209;
          break;
        case 240:
          shift = 224;
          break;
        case 241:
          shift = 150;
          break;
        case 242:
          shift = 55;
          break;
        case 243:
          shift = 78;
          break;
        case 244:
          shift = 254;
          break;
        case 245:
          shift = 233;
          break;
        case 246:
          shift = 231;
          break;
        case 247:
          shift = 210;
          break;
        case 248:
          shift = 117;
          break;
        case 249:
          shift = 182;
          break;
        case 250:
          shift = 31;
          break;
        case 251:
          shift = 70;
          break;
        case 252:
          shift = 14;
          break;
        case 253:
          shift = 225;
          break;
        case 254:
          shift = 112;
          break;
        default:
          shift = 202;
          break;
      }
      int offset = shift;
      int mask;
      int even = ((mask = maskHash ^ key) & 0xff) - offset;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mask & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char current = chars[at];
        if (parity == 0) {
          chars[at] = (char) (current ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (current ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      b[slot] = new String(chars).intern();
    }
    return b[slot];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
