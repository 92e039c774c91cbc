/*
 * Wraps a byte array treated as UTF-8 text. Equality compares the bytes, while toString and
 * hashCode decode them, so equal arrays give equal strings and equal hashes. Field reads go
 * through ArgPacker and rethrow failures unchecked.
 */
package com.intellij.remote.net;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.jetbrains.codeWithMe.model.ArgPacker;

final class Utf8Bytes {
  private final byte[] bytes;

  Utf8Bytes(byte[] bytes) {
    this.bytes = bytes;


  }

  // Reached through reflection only.
  private byte[]readBytes(short keyPart1,char keyPart2,int keyPart3){
// Rebuilds the long key from its three parts, the reverse of the split in Channel.readPayload. For
// example, parts 1, 2 and 3 give 0x0001000200000003.
try{

    return (byte[])ArgPacker.resolveField(8244339620252246622L,(long)keyPart1<<48|(long)keyPart2<<48>>>16|(long)keyPart3<<32>>>32).get(this);
}catch(Throwable t){throw rethrow(t);}
  }

  @Override
  public String toString() {
    try{

    return new String((byte[])ArgPacker.resolveField(4742192417266618872L,128372454278369L).get(this), StandardCharsets.UTF_8);
}catch(Throwable t){throw rethrow(t);}
  }

  @Override
  public  boolean equals(final Object o) {
    try{long key=39928839982892L;
  
    if (this == o) return true;
    if (!(o instanceof Utf8Bytes)) return false;

    final Utf8Bytes utf8Bytes = (Utf8Bytes)o;

    // Arrays.equals compares contents, so distinct arrays holding the same bytes are equal.
    return Arrays.equals((byte[])ArgPacker.resolveField(-3890276160933602763L,key).get(this), (byte[])ArgPacker.resolveField(-3890276160933602763L,key).get(utf8Bytes));
}catch(Throwable t){throw rethrow(t);}
  }

  @Override
  public int hashCode() {
    try{


    return new String((byte[])ArgPacker.resolveField(1095719151318015747L,22963559860762L).get(this), StandardCharsets.UTF_8).hashCode();
}catch(Throwable t){throw rethrow(t);}
  }

  private static<T extends Throwable> RuntimeException rethrow(Throwable t)throws T{throw (T)t;}
}
