/*
 * Abstract checked-exception base for this package that skips stack-trace capture, plus a static
 * flag the class initializer sets to true.
 */
package com.intellij.remote.net;

public abstract class BaseRemoteException extends Exception {

  @Override
  public synchronized Throwable fillInStackTrace() {


    // Returning this without calling super leaves the trace empty, so constructing these
    // exceptions skips stack capture.
    return this;
  }

  protected BaseRemoteException (final String message) {
    super(message);
  }

  protected BaseRemoteException () {
    super();
  }
private static boolean flag;

 public static void setFlag(boolean _flag_ ) {
   BaseRemoteException.flag = _flag_ ;
 }
  public static boolean isFlagSet(){return  flag;}
  public static boolean isFlagClear(){return !(isFlagSet());}

static{if(isFlagClear())setFlag(true);}
}
