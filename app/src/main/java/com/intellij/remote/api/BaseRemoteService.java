/*
 * Abstract RemoteService base where isEnabled answers false and getLabel answers null.
 * invokeRemote resolves a method through ArgPacker from the caller's input, calls it reflectively
 * on this instance and returns its Boolean result. A static names array is kept with a public
 * getter and setter.
 */
package com.intellij.remote.api;

import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base implementation of {@link RemoteService}.
 */
public abstract class BaseRemoteService implements RemoteService {

  protected BaseRemoteService() {}

  @Override
  public boolean isEnabled(short keyPart1,char keyPart2,int keyPart3) {return false;}

 @Override public @NlsContexts.Label @Nullable String getLabel(short keyPart1,char keyPart2,int keyPart3) { return null;}
 private static String[]cachedNames;
 /**
  * A failure inside the invoked method comes out unwrapped, and every throwable leaves through
  * rethrow, so checked exceptions escape without being declared.
  */
 public boolean invokeRemote(long methodInput,boolean isCachedVerificationEnabled) {
   try {
     Object[] methodParams = ArgPacker.packArgs(methodInput ^ 0x47819f199357L);
     Method cachedMethod = ArgPacker.resolveMethod(-5963008689987709095L, methodInput);
    try {
      return (Boolean) cachedMethod.invoke(this, methodParams);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
   }
   catch (Throwable t) {
     throw rethrow(t);
   }
  }
  
  
  public static void setCachedNames(String[] cachedNames) {
    BaseRemoteService.cachedNames = cachedNames;
  }
  @SuppressWarnings("unused")
  public static String[]getCachedNames(){return cachedNames;}
  static {
    if (getCachedNames() != null) {
      setCachedNames(new String[3]);
    }
  }

  /**
   * T is inferred as an unchecked type, so any throwable passes through. The return type only lets
   * callers write throw rethrow(t).
   */
  private static<T extends Throwable> RuntimeException rethrow(Throwable t)throws T{throw (T)t;}
}
