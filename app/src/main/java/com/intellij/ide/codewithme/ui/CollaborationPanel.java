package com.intellij.ide.codewithme.ui;

import com.intellij.ide.remote.session.ActionHandler;
import com.intellij.ide.remote.session.ActionItem;
import com.intellij.ide.remote.session.AsyncSource;
import com.intellij.ide.remote.session.CheckableItem;
import com.intellij.ide.remote.session.ClickAction;
import com.intellij.ide.remote.session.ComponentModel;
import com.intellij.ide.remote.session.Descriptor;
import com.intellij.ide.remote.session.EmptyResult;
import com.intellij.ide.remote.session.FallbackResult;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class CollaborationPanel extends BannerPanel<ComponentModel> {
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Unpacks the encoded string table from its two packed blobs
  static {
    String[] strings = new String[17];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = '\u001f';
    int blobKey = 16;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 108; break;
          case 1: mask = 111; break;
          case 2: mask = 88; break;
          case 3: mask = 43; break;
          case 4: mask = 16; break;
          case 5: mask = 18; break;
          default: mask = 81; break;
        }
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (blobKey == 26) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u0006';
      blobKey = 26;
      pos = -1;
    }
    encodedStrings = strings;
    decodedCache = new String[17];
  }

  CollaborationPanel(long codeKey, @NotNull ComponentModel model) {
    super(model, codeKey ^ 0x49211de9dea6L);
  }

  @Override
  protected boolean isCloseable() {
    return true;
  }

  // Members below are resolved by key and invoked reflectively
  @Override
  @NotNull JPanel createContentPanel(long codeKey) {
    try {
      Object[] panelArgs = ArgPacker.packArgs(codeKey ^ 0x461fff36c6cL);
      Method createPanel = ArgPacker.resolveMethod(-9154283614436837856L, codeKey);
      JBPanel contentPanel;
      try {
        contentPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final GroupLayout groupLayout = new GroupLayout(contentPanel);
      contentPanel.setLayout(groupLayout);

      SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
      SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);

      Object[] headerArgs = ArgPacker.packArgs(codeKey ^ 0x708044a9c29cL);
      Method headerFactory = ArgPacker.resolveMethod(-9128669109830818967L, codeKey);
      JComponent headerPanel;
      try {
        headerPanel = (JComponent) headerFactory.invoke(this, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonsArgs = ArgPacker.packArgs(codeKey ^ 0x70df212bf454L);
      Method buttonsFactory = ArgPacker.resolveMethod(-9128587399211805129L, codeKey);
      JComponent buttonsPanel;
      try {
        buttonsPanel = (JComponent) buttonsFactory.invoke(this, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      //@formatter:off
      horizontalGroup.addGap(0, 0, Short.MAX_VALUE)
        .addGroup(groupLayout.createParallelGroup(Alignment.CENTER)
          .addComponent(headerPanel)
          .addComponent(buttonsPanel))
        .addGap(0, 0, Short.MAX_VALUE);

      verticalGroup.addGap(0, 0, Short.MAX_VALUE)
        .addComponent(headerPanel)
        .addGap(JBUI.scale(40))
        .addComponent(buttonsPanel)
        .addGap(JBUI.scale(14))
        .addGap(0, 0, Short.MAX_VALUE);
      //@formatter:on
      return contentPanel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  int getTopOffset(long codeKey) {
    return 0;
  }

  private @NotNull JComponent createHeaderPanel(long codeKey) {
    try {
      Object[] panelArgs = ArgPacker.packArgs(codeKey ^ 0x74e1bb5aaef0L);
      Method createPanel = ArgPacker.resolveMethod(4785359435993838780L, codeKey);
      JBPanel headerPanel;
      try {
        headerPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ComponentModel model = (ComponentModel) ArgPacker.resolveField(4786141437103175046L, codeKey).get(this);
      Object[] subscribeArgs = ArgPacker.packArgs(
        ArgPacker.resolveField(4785818467355982934L, codeKey).get(null),
        ArgPacker.resolveField(4885405873479258798L, codeKey).get(null),
        codeKey ^ 0x69c0d6d01473L,
        (Consumer<Pair<String, Descriptor>>) v -> {
          try {
            long textKey = 91934715708249L;
            long descriptorKey = textKey ^ 0x228bca538581L;
            long messageKey = textKey ^ 0x4cb924e16785L;
            int keyHigh = (int) (messageKey >>> 48);
            int keyMiddle = (int) (messageKey << 16 >>> 48);
            int keyLow = (int) (messageKey << 32 >>> 32);
            headerPanel.removeAll();

            final GroupLayout groupLayout = new GroupLayout(headerPanel);
            headerPanel.setLayout(groupLayout);
            ParallelGroup horizontalGroup = groupLayout.createParallelGroup(Alignment.CENTER);
            SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
            groupLayout.setHorizontalGroup(horizontalGroup);
            groupLayout.setVerticalGroup(verticalGroup);
            String message = v.first;
            Descriptor result = v.second;
            if (message != null && result != null) {
              JLabel icon = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(headerPanel), 48));
              boolean empty = result instanceof EmptyResult;
              String title;
              if (empty) {
                title = message;
              }
              else {
                Object[] textArgs = ArgPacker.packArgs(result, descriptorKey);
                Method itemText = ArgPacker.resolveMethod(-9194969557575004119L, textKey);
                try {
                  title = (String) itemText.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              JLabel text = new JLabel(title);
              JLabel subText = null;
              if (empty) {
                Object[] messageArgs = ArgPacker.packArgs((short) keyHigh, (char) keyMiddle, keyLow,
                  decode(940689390 + (char) -8358, -940689390 + -(char) -13675, (int) textKey), new Object[0]);
                Method bundleMessage = ArgPacker.resolveMethod(-9062034496832561813L, textKey);
                String subTitle;
                try {
                  subTitle = (String) bundleMessage.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                subText = new JLabel(subTitle);
              }

              text.setFont(JBFont.regular().biggerOn(empty ? 17 : 11).asBold());

              horizontalGroup.addComponent(icon).addComponent(text);
              if (subText != null) horizontalGroup.addComponent(subText);

              verticalGroup.addGap(JBUI.scale(8)).addComponent(icon).addGap(JBUI.scale(14)).addComponent(text);
              if (subText != null) {
                verticalGroup.addGap(JBUI.scale(6)).addComponent(subText);
              }
            }
            headerPanel.revalidate();
            headerPanel.repaint();
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      Method subscribe = ArgPacker.resolveMethod(4785485153209623278L, codeKey);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return headerPanel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private @NlsSafe static String getItemText(Descriptor result, long codeKey) {
    try {
      long messageKey = codeKey ^ 0x6e32eeb2e204L;
      int keyHigh = (int) (messageKey >>> 48);
      int keyMiddle = (int) (messageKey << 16 >>> 48);
      int keyLow = (int) (messageKey << 32 >>> 32);
      long countKey = codeKey ^ 0x6072c1f1ba2bL;
      if (result instanceof FallbackResult) {
        Object[] messageArgs = ArgPacker.packArgs((short) keyHigh, (char) keyMiddle, keyLow,
          decode(-230552130 + -(char) -5391, -230552130 + -(char) -15606, (int) codeKey), new Object[0]);
        Method bundleMessage = ArgPacker.resolveMethod(557334921545652458L, codeKey);
        try {
          return (String) bundleMessage.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!(result instanceof CheckableItem)) {
        return decode(-230552130 + -(char) -5393, -230552130 + -(char) -20868, (int) codeKey);
      }
      CheckableItem item = (CheckableItem) result;
      String format = decode(-230552130 + -(char) -5390, 230552130 + (char) -2942, (int) codeKey);
      Object[] params = new Object[1];
      Object[] countArgs = ArgPacker.packArgs(countKey);
      Method countGetter = ArgPacker.resolveMethod(424790559136337153L, codeKey);
      int count;
      try {
        count = (Integer) countGetter.invoke(item, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      params[0] = count;
      Object[] messageArgs = ArgPacker.packArgs((short) keyHigh, (char) keyMiddle, keyLow, format, params);
      Method bundleMessage = ArgPacker.resolveMethod(557334921545652458L, codeKey);
      try {
        return (String) bundleMessage.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private @NotNull JComponent createButtonsPanel(long codeKey) {
    try {
      Object[] panelArgs = ArgPacker.packArgs(codeKey ^ 0x74beded89838L);
      Method createPanel = ArgPacker.resolveMethod(8404002034625004148L, codeKey);
      JBPanel buttonsPanel;
      try {
        buttonsPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ComponentModel model = (ComponentModel) ArgPacker.resolveField(8404783534279869262L, codeKey).get(this);
      Object[] subscribeArgs = ArgPacker.packArgs(
        ArgPacker.resolveField(8408442612515018894L, codeKey).get(null),
        codeKey ^ 0x4c0652f27f6eL,
        (Consumer<List<ActionItem>>) actions -> {
          try {
            long listKey = 120425204027217L;
            long buttonKey = listKey ^ 0x500e0b43af65L;
            int buttonKeyHigh = (int) (buttonKey >>> 48);
            int buttonKeyMiddle = (int) (buttonKey << 16 >>> 48);
            int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
            long firstButtonKey = listKey ^ 0x7cf7fc136395L;
            long firstButtonExtraKey = listKey ^ 0x102e9de02ec4L;
            long trailingKey = listKey ^ 0x4f6684654c9L;
            int trailingKeyHigh = (int) (trailingKey >>> 48);
            int trailingKeyMiddle = (int) (trailingKey << 16 >>> 48);
            int trailingKeyLow = (int) (trailingKey << 32 >>> 32);
            buttonsPanel.removeAll();
            final GroupLayout groupLayout = new GroupLayout(buttonsPanel);
            buttonsPanel.setLayout(groupLayout);
            final ParallelGroup horizontalGroup = groupLayout.createParallelGroup(Alignment.CENTER);
            final SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
            groupLayout.setHorizontalGroup(horizontalGroup);
            groupLayout.setVerticalGroup(verticalGroup);

            final List<JButton> buttons = new ArrayList<>();
            if (actions != null) {
              int i = 0;
              while (true) {
                Object[] sizeArgs = ArgPacker.noArgs();
                Method size = ArgPacker.resolveMethod(970309349899591523L, listKey);
                int actionCount;
                try {
                  actionCount = (Integer) size.invoke(actions, sizeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (i >= actionCount) {
                  break;
                }
                Object[] getArgs = ArgPacker.packArgs(i);
                Method get = ArgPacker.resolveMethod(970353395224822276L, listKey);
                Object action;
                try {
                  action = get.invoke(actions, getArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] buttonArgs = ArgPacker.packArgs((short) buttonKeyHigh, (char) buttonKeyMiddle,
                                                            buttonKeyLow, (ActionItem) action);
                Method buttonFactory = ArgPacker.resolveMethod(895643727379615685L, listKey);
                final JButton button;
                try {
                  button = (JButton) buttonFactory.invoke(this, buttonArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The first button gets two extra calls
                if (i == 0) {
                  Object[] prepareArgs = ArgPacker.packArgs(button, firstButtonKey);
                  Method prepareFirst = ArgPacker.resolveMethod(1006259786240199515L, listKey);
                  try {
                    prepareFirst.invoke(this, prepareArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] finishArgs = ArgPacker.packArgs(firstButtonExtraKey, button);
                  Method finishFirst = ArgPacker.resolveMethod(985922159029053831L, listKey);
                  try {
                    finishFirst.invoke(this, finishArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                Object[] addArgs = ArgPacker.packArgs(button);
                Method add = ArgPacker.resolveMethod(968449833549201787L, listKey);
                try {
                  add.invoke(buttons, addArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                int width = JBUI.scale(286);
                int height = JBUI.scale(46);
                horizontalGroup.addComponent(button, GroupLayout.DEFAULT_SIZE, width, width);

                verticalGroup.addComponent(button, GroupLayout.DEFAULT_SIZE, height, height);
                Object[] sizeAgainArgs = ArgPacker.noArgs();
                Method sizeAgain = ArgPacker.resolveMethod(970309349899591523L, listKey);
                int currentCount;
                try {
                  currentCount = (Integer) sizeAgain.invoke(actions, sizeAgainArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (i < currentCount - 1) {
                  verticalGroup.addGap(JBUI.scale(6));
                }
                i++;
              }
              verticalGroup.addGap(JBUI.scale(24));
              Object[] trailingArgs = ArgPacker.packArgs((short) trailingKeyHigh, (char) trailingKeyMiddle,
                                                            trailingKeyLow);
              Method trailingFactory = ArgPacker.resolveMethod(895556882674483076L, listKey);
              final JButton button;
              try {
                button = (JButton) trailingFactory.invoke(null, trailingArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              horizontalGroup.addComponent(button);
              verticalGroup.addComponent(button);
              verticalGroup.addGap(JBUI.scale(8));
            }
            Object[] toArrayArgs = ArgPacker.packArgs((Object) new JButton[0]);
            Method toArray = ArgPacker.resolveMethod(895178954295405822L, listKey);
            Object linkedButtons;
            try {
              linkedButtons = toArray.invoke(buttons, toArrayArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            groupLayout.linkSize(SwingConstants.HORIZONTAL, (Component[]) linkedButtons);
            buttonsPanel.revalidate();
            buttonsPanel.repaint();
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      Method subscribe = ArgPacker.resolveMethod(8384605104523725177L, codeKey);
      try {
        subscribe.invoke(model, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return buttonsPanel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private @NotNull JButton createButton(short keyHigh, char keyMiddle, int keyLow, @NotNull ActionItem action) {
    try {
      long codeKey = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long labelKey = codeKey ^ 0x7638ec5fd2e4L;
      long clickKey = codeKey ^ 0x640089795d87L;
      long helpKey = codeKey ^ 0x18709ee9b82L;
      int helpKeyHigh = (int) (helpKey >>> 48);
      int helpKeyMiddle = (int) (helpKey << 16 >>> 48);
      int helpKeyLow = (int) (helpKey << 32 >>> 32);
      long asyncKey = codeKey ^ 0x7c000e1de3cbL;
      long handlerKey = codeKey ^ 0x3aa1276e3d4L;

      Object[] labelArgs = ArgPacker.packArgs(labelKey);
      Method textGetter = ArgPacker.resolveMethod(-6698437606759085392L, codeKey);
      final String label;
      try {
        label = (String) textGetter.invoke(action, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JButton button;
      if (action instanceof ClickAction) {
        final ClickAction clickAction = (ClickAction) action;
        Object[] buttonArgs = ArgPacker.packArgs(label, clickKey);
        Method buttonFactory = ArgPacker.resolveMethod(-6698596012333758454L, codeKey);
        try {
          button = (JButton) buttonFactory.invoke(this, buttonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        button.addActionListener((ActionEvent event) -> {
          try {
            long runKey = 133414769043412L;
            Object[] runArgs = ArgPacker.packArgs(runKey ^ 0x459f81369a1fL);
            Method run = ArgPacker.resolveMethod(-6587539452739968435L, runKey);
            try {
              run.invoke(clickAction, runArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      }
      else if (action instanceof AsyncSource) {
        final AsyncSource fromAct = (AsyncSource) action;
        Object[] helpArgs = ArgPacker.packArgs((short) helpKeyHigh, (char) helpKeyMiddle, helpKeyLow);
        Method helpGetter = ArgPacker.resolveMethod(-6698346965202459840L, codeKey);
        final String helpText;
        try {
          helpText = (String) helpGetter.invoke(fromAct, helpArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] registerArgs = ArgPacker.packArgs(fromAct);
        Method register = ArgPacker.resolveMethod(-6722518960227652759L, codeKey);
        try {
          register.invoke(null, registerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] buttonArgs = ArgPacker.packArgs(label, helpText, asyncKey,
                                                    (Supplier<CompletionStage>) () -> fromAct.execute());
        Method buttonFactory = ArgPacker.resolveMethod(-6698313748114415540L, codeKey);
        try {
          button = (JButton) buttonFactory.invoke(this, buttonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else if (action instanceof ActionHandler) {
        final ActionHandler adapter = (ActionHandler) action;
        Object[] buttonArgs = ArgPacker.packArgs(label, handlerKey,
                                                    ArgPacker.resolveField(-6724162400811820447L, codeKey).get(this));
        Method buttonFactory = ArgPacker.resolveMethod(-6731438977725949977L, codeKey);
        try {
          button = (JButton) buttonFactory.invoke(null, buttonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        button.addActionListener((ActionEvent event) -> {
          try {
            long handleKey = 37272062050761L;
            Object[] handleArgs = ArgPacker.packArgs(handleKey ^ 0x5c104a1f923cL);
            Method handle = ArgPacker.resolveMethod(-4398106241472755779L, handleKey);
            try {
              handle.invoke(adapter, handleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      }
      else {
        String actionText = String.valueOf(action);
        throw new IllegalArgumentException(
          decode(-1497212610 + -(char) -10980, 1497212610 + (char) -19197, (int) codeKey) + actionText);
      }
      return button;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes an entry of the string table once and caches it
  private static String decode(int key1, int key2, int key3) {
    int pos = ((key1 ^ key3 ^ 0x2415)) & 0xFFFF;
    if (decodedCache[pos] == null) {
      final char[] decoded = encodedStrings[pos].toCharArray();

      final int paramCharCount;
      switch (decoded[0] & 0xff) {
        case 0: paramCharCount = 164; break;
        case 1: paramCharCount = 98; break;
        case 2: paramCharCount = 181; break;
        case 3: paramCharCount = 104; break;
        case 4: paramCharCount = 160; break;
        case 5: paramCharCount = 188; break;
        case 6: paramCharCount = 144; break;
        case 7: paramCharCount = 215; break;
        case 8: paramCharCount = 194; break;
        case 9: paramCharCount = 66; break;
        case 10: paramCharCount = 180; break;
        case 11: paramCharCount = 187; break;
        case 12: paramCharCount = 49; break;
        case 13: paramCharCount = 184; break;
        case 14: paramCharCount = 234; break;
        case 15: paramCharCount = 103; break;
        case 16: paramCharCount = 179; break;
        case 17: paramCharCount = 170; break;
        case 18: paramCharCount = 67; break;
        case 19: paramCharCount = 211; break;
        case 20: paramCharCount = 52; break;
        case 21: paramCharCount = 53; break;
        case 22: paramCharCount = 110; break;
        case 23: paramCharCount = 74; break;
        case 24: paramCharCount = 26; break;
        case 25: paramCharCount = 96; break;
        case 26: paramCharCount = 18; break;
        case 27: paramCharCount = 88; break;
        case 28: paramCharCount = 133; break;
        case 29: paramCharCount = 22; break;
        case 30: paramCharCount = 172; break;
        case 31: paramCharCount = 186; break;
        case 32: paramCharCount = 219; break;
        case 33: paramCharCount = 253; break;
        case 34: paramCharCount = 78; break;
        case 35: paramCharCount = 244; break;
        case 36: paramCharCount = 27; break;
        case 37: paramCharCount = 6; break;
        case 38: paramCharCount = 249; break;
        case 39: paramCharCount = 141; break;
        case 40: paramCharCount = 226; break;
        case 41: paramCharCount = 159; break;
        case 42: paramCharCount = 116; break;
        case 43: paramCharCount = 213; break;
        case 44: paramCharCount = 223; break;
        case 45: paramCharCount = 69; break;
        case 46: paramCharCount = 8; break;
        case 47: paramCharCount = 203; break;
        case 48: paramCharCount = 221; break;
        case 49: paramCharCount = 11; break;
        case 50: paramCharCount = 122; break;
        case 51: paramCharCount = 101; break;
        case 52: paramCharCount = 3; break;
        case 53: paramCharCount = 251; break;
        case 54: paramCharCount = 196; break;
        case 55: paramCharCount = 89; break;
        case 56: paramCharCount = 48; break;
        case 57: paramCharCount = 174; break;
        case 58: paramCharCount = 237; break;
        case 59: paramCharCount = 99; break;
        case 60: paramCharCount = 228; break;
        case 61: paramCharCount = 190; break;
        case 62: paramCharCount = 168; break;
        case 63: paramCharCount = 195; break;
        case 64: paramCharCount = 93; break;
        case 65: paramCharCount = 220; break;
        case 66: paramCharCount = 248; break;
        case 67: paramCharCount = 124; break;
        case 68: paramCharCount = 71; break;
        case 69: paramCharCount = 242; break;
        case 70: paramCharCount = 235; break;
        case 71: paramCharCount = 114; break;
        case 72: paramCharCount = 112; break;
        case 73: paramCharCount = 150; break;
        case 74: paramCharCount = 134; break;
        case 75: paramCharCount = 76; break;
        case 76: paramCharCount = 2; break;
        case 77: paramCharCount = 85; break;
        case 78: paramCharCount = 100; break;
        case 79: paramCharCount = 230; break;
        case 80: paramCharCount = 151; break;
        case 81: paramCharCount = 232; break;
        case 82: paramCharCount = 127; break;
        case 83: paramCharCount = 210; break;
        case 84: paramCharCount = 16; break;
        case 85: paramCharCount = 176; break;
        case 86: paramCharCount = 97; break;
        case 87: paramCharCount = 65; break;
        case 88: paramCharCount = 68; break;
        case 89: paramCharCount = 125; break;
        case 90: paramCharCount = 4; break;
        case 91: paramCharCount = 54; break;
        case 92: paramCharCount = 10; break;
        case 93: paramCharCount = 1; break;
        case 94: paramCharCount = 120; break;
        case 95: paramCharCount = 163; break;
        case 96: paramCharCount = 241; break;
        case 97: paramCharCount = 21; break;
        case 98: paramCharCount = 212; break;
        case 99: paramCharCount = 38; break;
        case 100: paramCharCount = 36; break;
        case 101: paramCharCount = 37; break;
        case 102: paramCharCount = 225; break;
        case 103: paramCharCount = 70; break;
        case 104: paramCharCount = 189; break;
        case 105: paramCharCount = 231; break;
        case 106: paramCharCount = 132; break;
        case 107: paramCharCount = 182; break;
        case 108: paramCharCount = 245; break;
        case 109: paramCharCount = 142; break;
        case 110: paramCharCount = 80; break;
        case 111: paramCharCount = 162; break;
        case 112: paramCharCount = 9; break;
        case 113: paramCharCount = 175; break;
        case 114: paramCharCount = 240; break;
        case 115: paramCharCount = 60; break;
        case 116: paramCharCount = 148; break;
        case 117: paramCharCount = 61; break;
        case 118: paramCharCount = 87; break;
        case 119: paramCharCount = 146; break;
        case 120: paramCharCount = 24; break;
        case 121: paramCharCount = 185; break;
        case 122: paramCharCount = 206; break;
        case 123: paramCharCount = 86; break;
        case 124: paramCharCount = 147; break;
        case 125: paramCharCount = 40; break;
        case 126: paramCharCount = 197; break;
        case 127: paramCharCount = 91; break;
        case 128: paramCharCount = 199; break;
        case 129: paramCharCount = 75; break;
        case 130: paramCharCount = 0; break;
        case 131: paramCharCount = 214; break;
        case 132: paramCharCount = 198; break;
        case 133: paramCharCount = 247; break;
        case 134: paramCharCount = 17; break;
        case 135: paramCharCount = 29; break;
        case 136: paramCharCount = 192; break;
        case 137: paramCharCount = 239; break;
        case 138: paramCharCount = 178; break;
        case 139: paramCharCount = 157; break;
        case 140: paramCharCount = 145; break;
        case 141: paramCharCount = 46; break;
        case 142: paramCharCount = 254; break;
        case 143: paramCharCount = 126; break;
        case 144: paramCharCount = 28; break;
        case 145: paramCharCount = 135; break;
        case 146: paramCharCount = 73; break;
        case 147: paramCharCount = 243; break;
        case 148: paramCharCount = 64; break;
        case 149: paramCharCount = 140; break;
        case 150: paramCharCount = 156; break;
        case 151: paramCharCount = 123; break;
        case 152: paramCharCount = 169; break;
        case 153: paramCharCount = 41; break;
        case 154: paramCharCount = 155; break;
        case 155: paramCharCount = 34; break;
        case 156: paramCharCount = 193; break;
        case 157: paramCharCount = 14; break;
        case 158: paramCharCount = 136; break;
        case 159: paramCharCount = 106; break;
        case 160: paramCharCount = 109; break;
        case 161: paramCharCount = 7; break;
        case 162: paramCharCount = 205; break;
        case 163: paramCharCount = 83; break;
        case 164: paramCharCount = 105; break;
        case 165: paramCharCount = 119; break;
        case 166: paramCharCount = 158; break;
        case 167: paramCharCount = 200; break;
        case 168: paramCharCount = 50; break;
        case 169: paramCharCount = 222; break;
        case 170: paramCharCount = 92; break;
        case 171: paramCharCount = 94; break;
        case 172: paramCharCount = 63; break;
        case 173: paramCharCount = 208; break;
        case 174: paramCharCount = 201; break;
        case 175: paramCharCount = 171; break;
        case 176: paramCharCount = 149; break;
        case 177: paramCharCount = 56; break;
        case 178: paramCharCount = 250; break;
        case 179: paramCharCount = 42; break;
        case 180: paramCharCount = 108; break;
        case 181: paramCharCount = 13; break;
        case 182: paramCharCount = 59; break;
        case 183: paramCharCount = 82; break;
        case 184: paramCharCount = 207; break;
        case 185: paramCharCount = 154; break;
        case 186: paramCharCount = 129; break;
        case 187: paramCharCount = 102; break;
        case 188: paramCharCount = 25; break;
        case 189: paramCharCount = 44; break;
        case 190: paramCharCount = 224; break;
        case 191: paramCharCount = 57; break;
        case 192: paramCharCount = 227; break;
        case 193: paramCharCount = 90; break;
        case 194: paramCharCount = 33; break;
        case 195: paramCharCount = 43; break;
        case 196: paramCharCount = 39; break;
        case 197: paramCharCount = 118; break;
        case 198: paramCharCount = 62; break;
        case 199: paramCharCount = 209; break;
        case 200: paramCharCount = 20; break;
        case 201: paramCharCount = 252; break;
        case 202: paramCharCount = 183; break;
        case 203: paramCharCount = 218; break;
        case 204: paramCharCount = 23; break;
        case 205: paramCharCount = 12; break;
        case 206: paramCharCount = 15; break;
        case 207: paramCharCount = 246; break;
        case 208: paramCharCount = 5; break;
        case 209: paramCharCount = 111; break;
        case 210: paramCharCount = 121; break;
        case 211: paramCharCount = 202; break;
        case 212: paramCharCount = 173; break;
        case 213: paramCharCount = 238; break;
        case 214: paramCharCount = 113; break;
        case 215: paramCharCount = 45; break;
        case 216: paramCharCount = 81; break;
        case 217: paramCharCount = 152; break;
        case 218: paramCharCount = 72; break;
        case 219: paramCharCount = 153; break;
        case 220: paramCharCount = 217; break;
        case 221: paramCharCount = 115; break;
        case 222: paramCharCount = 130; break;
        case 223: paramCharCount = 166; break;
        case 224: paramCharCount = 79; break;
        case 225: paramCharCount = 77; break;
        case 226: paramCharCount = 128; break;
        case 227: paramCharCount = 58; break;
        case 228: paramCharCount = 139; break;
        case 229: paramCharCount = 107; break;
        case 230: paramCharCount = 216; break;
        case 231: paramCharCount = 19; break;
        case 232: paramCharCount = 165; break;
        case 233: paramCharCount = 84; break;
        case 234: paramCharCount = 31; break;
        case 235: paramCharCount = 35; break;
        case 236: paramCharCount = 229; break;
        case 237: paramCharCount = 32; break;
        case 238: paramCharCount = 161; break;
        case 239: paramCharCount = 55; break;
        case 240: paramCharCount = 236; break;
        case 241: paramCharCount = 167; break;
        case 242: paramCharCount = 143; break;
        case 243: paramCharCount = 95; break;
        case 244: paramCharCount = 131; break;
        case 245: paramCharCount = 177; break;
        case 246: paramCharCount = 191; break;
        case 247: paramCharCount = 117; break;
        case 248: paramCharCount = 233; break;
        case 249: paramCharCount = 47; break;
        case 250: paramCharCount = 30; break;
        case 251: paramCharCount = 204; break;
        case 252: paramCharCount = 137; break;
        case 253: paramCharCount = 255; break;
        case 254: paramCharCount = 138; break;
        default: paramCharCount = 51; break;
      }

      final int[] keys = new int[]{
        (key2 ^ key3) & 0xFF,
        ((key2 ^ key3) & 0xFFFF) >>> 8 };
      for (int i = 0; i < keys.length; i++) {
        keys[i] -= paramCharCount;
        if (keys[i] < 0) {
          keys[i] += 256;
        }
      }
      for (int i = 0; i < decoded.length; i++) {
        int keyPos = (i % 2 == 0) ? 0 : 1;
        decoded[i] ^= keys[keyPos];
        if (keyPos == 0) {
          keys[keyPos] = (keys[keyPos] >>> 3 | keys[keyPos] << 5) ^ decoded[i];
        }
        else {
          keys[keyPos] = (keys[keyPos] >>> 3 | keys[keyPos] << 5) ^ decoded[i];
        }
        keys[keyPos] &= 0xFF;
      }

      String decodedString = new String(decoded).intern();
      decodedCache[pos] = decodedString;
    }
    return decodedCache[pos];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
