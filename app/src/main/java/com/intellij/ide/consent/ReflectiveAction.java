package com.intellij.ide.consent;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

import com.intellij.ide.remote.MessageFactory;
import com.jetbrains.codeWithMe.model.ArgPacker;

final class ReflectiveAction extends AbstractAction {
  final ActionHost host;

  ReflectiveAction(long key, ActionHost host) {
    super(MessageFactory.format((short)((int)((key ^ 0x7dcecf91bf6eL) >>> 48)), (char)((int)((key ^ 0x7dcecf91bf6eL) << 16 >>> 48)), (int)((key ^ 0x7dcecf91bf6eL) << 32 >>> 32), actionName, new Object[0]));
    this.host = host;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    try {
      long key = 83574606149422L;
      long firstKey = key ^ 0x46e060b3a763L;
      int firstHigh = (int)(firstKey >>> 48);
      int firstMiddle = (int)(firstKey << 16 >>> 48);
      int firstLow = (int)(firstKey << 32 >>> 32);
      long secondKey = key ^ 0x2d60c90c6f25L;
      int secondHigh = (int)(secondKey >>> 48);
      int secondMiddle = (int)(secondKey << 16 >>> 48);
      int secondLow = (int)(secondKey << 32 >>> 32);

      // First reflective call on the host field, with arguments built from a static field
      Object target = ArgPacker.resolveField(3613672676229830008L, key).get(this);
      Object[] arguments = ArgPacker.packArgs((short)firstHigh, (char)firstMiddle, firstLow, ArgPacker.resolveField(3848992687117536221L, key).get(null));
      Method method = ArgPacker.resolveMethod(3819449181568008085L, key);

      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Second reflective call on the host field, with a false flag
      Object secondTarget = ArgPacker.resolveField(3613672676229830008L, key).get(this);
      Object[] secondArguments = ArgPacker.packArgs(false, (short)secondHigh, (char)secondMiddle, secondLow);
      Method secondMethod = ArgPacker.resolveMethod(3823772489691084008L, key);

      try {
        secondMethod.invoke(secondTarget, secondArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static final String actionName;

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Decodes the action name key in place
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    char seed = '_';

    do {
      char key;
      switch(index % 7) {
      case 0:
        key = '6';
        break;
      case 1:
        key = '\t';
        break;
      case 2:
        key = '|';
        break;
      case 3:
        key = '\u0003';
        break;
      case 4:
        key = '\u000b';
        break;
      case 5:
        key = '[';
        break;
      default:
        key = '}';
        break;
      }

      chars[index] = (char)(chars[index] ^ (seed ^ key));
      ++index;
    } while(index < length);

    actionName = (new String(chars)).intern();
  }
}
