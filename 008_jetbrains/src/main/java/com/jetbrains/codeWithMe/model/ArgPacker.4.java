package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ArgPacker {
  private static final Object[] cache;
  private static final String[] decodedCache;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  private static Class loadClass(long cn, long cacheIndex) {
    Class c = null;
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    try {
      if (obj instanceof String) {
        String cname = decodedCache[index];
        c = Class.forName(cname);
        ArgPacker.cache[index] = c;
        return c;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }

    c = (Class) obj;
    return c;
  }

  private static Field findDeclaredField(Class reqClass, String fieldName, Class fieldType) {
    Field[] fields = reqClass.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      if (fields[i].getName().equals(fieldName) && fields[i].getType() == fieldType)
        return fields[i];
    }

    return null;
  }

  private static Field findField(Class reqClass, String fieldName, Class fieldType) {
    Field method = findDeclaredField(reqClass, fieldName, fieldType);

    if (method != null)
      return method;

    Class[] interfaces = reqClass.getInterfaces();

    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        method = findField(interfaces[i], fieldName, fieldType);

        if (method != null)
          return method;
      }
    }

    return null;
  }

  // Entry layout: owner class code, field name, field type code, separated by '\b'.
  public static Field resolveField(long cn, long cacheIndex) {
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    if (obj instanceof String) {
      String encoded = decodedCache[index];
      int codeStart = 0;
      int codeEnd = encoded.indexOf(8);
      long code = Long.parseLong(encoded.substring(codeStart, codeEnd), 36);
      Class reqClass = loadClass(code, 0l);
      codeStart = codeEnd + 1;
      codeEnd = encoded.indexOf(8, codeStart);
      String fieldName = encoded.substring(codeStart, codeEnd);
      codeStart = codeEnd + 1;
      long fieldTypeCode = Long.parseLong(encoded.substring(codeStart), 36);
      Class fieldType = loadClass(fieldTypeCode, 0l);
      Class currentClass = reqClass;
      Field method;

      while (true) {

        method = findDeclaredField(currentClass, fieldName, fieldType);

        if (method != null) {
          ArgPacker.cache[index] = method;
          return method;
        }

        Class[] interfaces = currentClass.getInterfaces();

        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findField(interfaces[i], fieldName, fieldType);

            if (method != null) {
              ArgPacker.cache[index] = method;
              return method;
            }
          }
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          currentClass = loadClass(121049394375718l, 0l);
        }
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchFieldException in ").append(reqClass.getName());
      msg.append(' ').append(fieldType.getName()).append(' ').append(fieldName);
      throw new RuntimeException(msg.toString());
    }

    return (Field) obj;
  }

  private static Method findDeclaredMethod(Class reqClass, String methodName, Class returnType,
                                           int numArgs, Class[] argTypes) {
    Method[] methods = reqClass.getDeclaredMethods();

    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];

      if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
        Class[] paramTypes = method.getParameterTypes();

        if (paramTypes.length == numArgs) {
          boolean found = true;

          for (int j = 0; j < numArgs; j++) {
            if (paramTypes[j] != argTypes[j]) {
              found = false;
              break;
            }
          }

          if (found)
            return method;
        }
      }
    }

    return null;
  }

  private static Method findMethod(Class reqClass, String methodName, Class returnType,
                                   int numArgs, Class[] argTypes) {
    Method method = findDeclaredMethod(reqClass, methodName, returnType, numArgs, argTypes);

    if (method != null)
      return method;

    Class[] interfaces = reqClass.getInterfaces();

    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        method = findMethod(interfaces[i], methodName, returnType, numArgs, argTypes);

        if (method != null)
          return method;
      }
    }

    return null;
  }

  // Entry layout: owner class code, method name, argument type codes, return type code,
  // each followed by '\b'.
  public static Method resolveMethod(long cn, long cacheIndex) {
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    if (obj instanceof String) {
      String encoded = decodedCache[index];
      int codeStart = 0;
      int codeEnd = encoded.indexOf(8);
      long code = Long.parseLong(encoded.substring(codeStart, codeEnd), 36);
      Class reqClass = loadClass(code, 0l);
      codeStart = codeEnd + 1;
      codeEnd = encoded.indexOf(8, codeStart);
      String methodName = encoded.substring(codeStart, codeEnd);
      codeStart = codeEnd;
      int numArgs = -1;

      do {
        numArgs++;
        codeStart++;
      } while ((codeStart = encoded.indexOf(8, codeStart)) > -1);

      numArgs--;
      Class[] argTypes = new Class[numArgs];
      Class returnType = null;
      codeEnd++;

      for (int i = 0; i < numArgs + 1; i++) {
        codeStart = encoded.indexOf(8, codeEnd);
        code = Long.parseLong(encoded.substring(codeEnd, codeStart), 36);
        returnType = loadClass(code, 0l);

        if (i < numArgs)
          argTypes[i] = returnType;

        codeEnd = codeStart + 1;
      }

      Method method;
      Class currentClass = reqClass;

      while (true) {
        method = findDeclaredMethod(currentClass, methodName, returnType, numArgs, argTypes);

        if (method != null) {
          ArgPacker.cache[index] = method;
          return method;
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          loadClass(121049394375718l, 0l);
          break;
        }
      }

      currentClass = reqClass;

      while (true) {
        Class[] interfaces = currentClass.getInterfaces();

        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findMethod(interfaces[i], methodName, returnType, numArgs, argTypes);

            if (method != null) {
              ArgPacker.cache[index] = method;
              return method;
            }
          }
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          currentClass = loadClass(121049394375718l, 0l);
        }
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(reqClass.getName());
      msg.append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');

      for (int i = 0; i < numArgs; i++) {
        msg.append(argTypes[i].getName());

        if (i + 1 < numArgs)
          msg.append(", ");
      }

      msg.append(')');
      throw new RuntimeException(msg.toString());
    }

    return (Method) obj;
  }

  public static Object[] packArgs(Object a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(long a1) {
    Object[] ret = {a1};
    return ret;
  }

  public static Object[] noArgs() {
    Object[] ret = {};
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(int a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] packArgs(boolean a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, long a4, Object a5, Object a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, long a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(long a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, boolean a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, boolean a2) {
    Object[] ret = { a1, a2};
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, int a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, Object a5, int a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, long a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(long a1, boolean a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, Object a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, boolean a2, boolean a3, long a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, int a4, Object a5, Object a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(Object a1, boolean a2, long a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(boolean a1, long a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, int a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, Object a3, char a4, Object a5, Object a6, Object a7, int a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(long a1, boolean a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(int a1, int a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, boolean a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, int a5, Object a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, int a3, char a4, Object a5, int a6, long a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, Object a5, Object a6, int a7, Object a8, Object a9, long a10, boolean a11) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5, int a6, Object a7, long a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5, long a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, int a4, long a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, boolean a3, long a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, short a5, char a6, Object a7, Object a8, int a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, int a4, char a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, Object a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, int a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, short a3, char a4, Object a5, int a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5, long a6, int a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, int a4, Object a5, long a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, Object a5, long a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] pack(Object a1, short a2, Object a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, int a5, Object a6, Object a7, Object a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] pack(short a1, char a2, boolean a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(boolean a1, boolean a2, boolean a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] pack(Object a1, short a2, boolean a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4, boolean a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, int a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, Object a4, Object a5, long a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3, long a4, long a5, Object a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, long a4, Object a5, int a6, Object a7, Object a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, short a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, int a2) {
    Object[] ret = { a1, a2};
    return ret;
  }

  public static Object[] pack(Object a1, long a2, long a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(boolean a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, boolean a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, long a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5, Object a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }
}
