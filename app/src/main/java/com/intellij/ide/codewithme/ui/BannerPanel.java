package com.intellij.ide.codewithme.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.consent.ActionTarget;
import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.remote.session.Bindable;
import com.intellij.ide.codewithme.consent.session.Callback;
import com.intellij.ide.remote.session.ClientAction;
import com.intellij.ide.remote.session.ClientActionGroup;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class BannerPanel<T extends Bindable> extends PanelBase<T> {
  @NlsContexts.DialogTitle
  @Nullable
  private final String title;
  private JLabel titleLabel;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decrypts the packed string table.
  static {
    String[] strings = new String[17];
    int count = 0;
    String table = "";
    int tableLength = "".length();
    char segmentLength = '\u0005';
    int position = -1;
    int seed = 121;
    boolean lastTable = false;
    while (true) {
      position++;
      char[] chars = table.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 122;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 59;
            break;
          case 3:
            mask = 124;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 44;
            break;
          default:
            mask = 57;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += segmentLength) < tableLength) {
        segmentLength = table.charAt(position);
        continue;
      }
      if (lastTable) {
        break;
      }
      lastTable = true;
      table = "";
      tableLength = "".length();
      segmentLength = '\u0006';
      position = -1;
      seed = 62;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  BannerPanel(@NotNull Bindable bindable, long key) {
    this(key ^ 0x2bc1487073a0L, bindable, null);
  }

  BannerPanel(long key, @NotNull Bindable bindable, @NlsContexts.DialogTitle @Nullable String title) {
    super(key ^ 0x1916e21fd7aaL, bindable);
    this.title = title;
    setLayout(new BorderLayout());
  }

  @NotNull
  static JBFont titleFont(short high, char middle, int low) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      JBFont font = JBFont.regular().biggerOn(7.0F).asBold();
      if (font == null) {
        Object[] checkArgs = ArgPacker.packArgs(2);
        Method checkMethod = ArgPacker.resolveMethod(4427091980366610313L, key);
        try {
          checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return font;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void setTitleVisible(long key, boolean visible) {
    try {
      JLabel label = (JLabel) ArgPacker.resolveField(-7615442451756573695L, key).get(this);
      label.setVisible(visible
          && ((JLabel) ArgPacker.resolveField(-7615442451756573695L, key).get(this)).getText() != null);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  final void buildComponents(long key) {
    try {
      long titleKey = key ^ 0x526d197f8e41L;
      int high = (int) (titleKey >>> 48);
      int middle = (int) (titleKey << 16 >>> 48);
      int low = (int) (titleKey << 32 >>> 32);
      long contentKey = key ^ 0x4588011cbb7fL;
      long wrapperKey = key ^ 0x99093bdafaaL;
      Object[] titleArgs = ArgPacker.packArgs((short) high, (char) middle, low);
      Method titleMethod = ArgPacker.resolveMethod(4399622122106966699L, key);
      Object label;
      try {
        label = titleMethod.invoke(this, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArgPacker.resolveField(4399675348567799647L, key).set(this, label);
      add((JLabel) ArgPacker.resolveField(4399675348567799647L, key).get(this),
          decodeString(-126875760 + -(char) -17664, 126875760 + (char) -2042, (int) key));
      Object[] contentArgs = ArgPacker.packArgs(contentKey);
      Method contentMethod = ArgPacker.resolveMethod(4399828736432216976L, key);
      JPanel content;
      try {
        content = (JPanel) contentMethod.invoke(this, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(content, decodeString(-126875760 + -(char) -17665, 126875760 + (char) -22853, (int) key));
      Object[] wrapperArgs = ArgPacker.packArgs(wrapperKey, content);
      Method wrapperMethod = ArgPacker.resolveMethod(4399746462885382126L, key);
      JPanel wrapper;
      try {
        wrapper = (JPanel) wrapperMethod.invoke(this, wrapperArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L && wrapper != null) {
        add(wrapper, decodeString(-126875760 + -(char) -17666, -126875760 + -(char) -21521, (int) key));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  JLabel createTitleLabel(short high, char middle, int low) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long fontKey = key ^ 0x50b37b248e3dL;
      int fontHigh = (int) (fontKey >>> 48);
      int fontMiddle = (int) (fontKey << 16 >>> 48);
      int fontLow = (int) (fontKey << 32 >>> 32);
      long insetKey = key ^ 0x11fbaa4ae1fcL;
      JLabel label = new JLabel((String) ArgPacker.resolveField(-5526069857928245877L, key).get(this));
      ClientSession[] sessions = CardPanelBase.sessions();
      Object[] fontArgs = ArgPacker.packArgs((short) fontHigh, (char) fontMiddle, fontLow);
      Method fontMethod = ArgPacker.resolveMethod(-5476300141177713695L, key);
      JBFont font;
      try {
        font = (JBFont) fontMethod.invoke(null, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      label.setFont(font);
      Object[] insetArgs = ArgPacker.packArgs(insetKey);
      Method insetMethod = ArgPacker.resolveMethod(-5347964553539453755L, key);
      int inset;
      try {
        inset = (Integer) insetMethod.invoke(this, insetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      label.setBorder(JBUI.Borders.empty(24, inset, 20, 0));
      if (middle <= '\0') {
        return label;
      }
      int checkIndex = 0;
      if (sessions != null) {
        // the title stays hidden until it is shown explicitly
        label.setVisible(false);
        if (label != null) {
          return label;
        }
        checkIndex = 3;
      }
      Object[] checkArgs = ArgPacker.packArgs(checkIndex);
      Method checkMethod = ArgPacker.resolveMethod(-5526655613681012300L, key);
      try {
        checkMethod.invoke(null, checkArgs);
        return label;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  protected boolean isCloseable() {
    return false;
  }

  @Nullable
  JPanel createWrapperPanel(long key, @Nullable JPanel panel) {
    try {
      long panelKey = key ^ 0x48796d5278b9L;
      long listenerKey = key ^ 0x555800d8c23aL;
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method panelMethod = ArgPacker.resolveMethod(-7773143046334373131L, key);
      JBPanel created;
      try {
        created = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel wrapper = created;
      Object source = ArgPacker.resolveField(-7772378566074358833L, key).get(this);
      Object[] listenerArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7726596664041543509L, key).get(null),
          ArgPacker.resolveField(-7725121326466232606L, key).get(null), listenerKey,
          (Consumer<Pair>) pair -> {
            try {
              long lambdaKey = 137104306106182L;
              long notifyKey = lambdaKey ^ 0x4b3c6248544bL;
              ClientActionGroup first = (ClientActionGroup) pair.first;
              ClientSession[] sessions = CardPanelBase.sessions();
              ClientActionGroup second = (ClientActionGroup) pair.second;
              ClientActionGroup shown = first;
              if (sessions != null) {
                if (shown != null) {
                  Object[] errorArgs = ArgPacker.pack(first, wrapper, panel,
                      ArgPacker.resolveField(7870526681057923415L, lambdaKey).get(null), notifyKey,
                      EditorNotificationPanel.Status.Error);
                  Method errorMethod = ArgPacker.resolveMethod(7735582781396285144L, lambdaKey);
                  try {
                    errorMethod.invoke(this, errorArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (sessions != null) {
                    return;
                  }
                }
                shown = second;
              }
              if (shown != null) {
                Object[] infoArgs = ArgPacker.pack(second, wrapper, panel,
                    ArgPacker.resolveField(7869754481167791902L, lambdaKey).get(null), notifyKey,
                    EditorNotificationPanel.Status.Info);
                Method infoMethod = ArgPacker.resolveMethod(7735582781396285144L, lambdaKey);
                try {
                  infoMethod.invoke(this, infoArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (sessions != null) {
                  return;
                }
              }
              Object[] clearArgs = ArgPacker.pack(null, wrapper, panel, null, notifyKey, null);
              Method clearMethod = ArgPacker.resolveMethod(7735582781396285144L, lambdaKey);
              try {
                clearMethod.invoke(this, clearArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
      Method listenerMethod = ArgPacker.resolveMethod(-7773131606989998937L, key);
      try {
        listenerMethod.invoke(source, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.setBorder(JBUI.Borders.empty(1));
      return wrapper;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void showNotification(@NlsSafe @Nullable ClientActionGroup group, @NotNull JPanel panel,
      @Nullable JComponent component, @Nullable Callback callback, long key,
      @Nullable EditorNotificationPanel.Status status) {
    try {
      long insetKey = key ^ 0x262e3c646da0L;
      long finishKey = key ^ 0x29e50984e61dL;
      ClientSession[] sessions = CardPanelBase.sessions();
      if (sessions != null && panel == null) {
        Object[] checkArgs = ArgPacker.packArgs(4);
        Method checkMethod = ArgPacker.resolveMethod(4544510074029178344L, key);
        try {
          checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      panel.removeAll();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      boolean noInset = false;
      if (key > 0L && sessions != null) {
        Object[] flagArgs = ArgPacker.noArgs();
        Method flagMethod = ArgPacker.resolveMethod(4544613242765350704L, key);
        try {
          noInset = (Boolean) flagMethod.invoke(this, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int inset;
      if (noInset) {
        inset = 0;
      } else {
        Object[] insetArgs = key <= 0L ? sessions : ArgPacker.packArgs(insetKey);
        Method insetMethod = ArgPacker.resolveMethod(4148942562591830169L, key);
        try {
          inset = (Integer) insetMethod.invoke(this, insetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int horizontalInset = inset;
      if (sessions == null || component != null) {
        component.setBorder(JBUI.Borders.empty(0, horizontalInset));
      }
      if (key <= 0L) {
        return;
      }
      if (group != null && callback != null) {
        if (key <= 0L) {
          return;
        }
        if (status != null) {
          int textWidth;
          switch (((int[]) ArgPacker.resolveField(4544679774434828298L, key).get(null))[((ProxyFactory) ArgPacker.resolveField(4150053772261671256L, key).get(this)).ordinal()]) {
            case 1:
              textWidth = 450;
              break;
            case 2:
              textWidth = 320;
              break;
            default:
              throw new MatchException(null, null);
          }
          int bannerWidth;
          switch (((int[]) ArgPacker.resolveField(4544679774434828298L, key).get(null))[((ProxyFactory) ArgPacker.resolveField(4150053772261671256L, key).get(this)).ordinal()]) {
            case 1:
              bannerWidth = 660;
              break;
            case 2:
              bannerWidth = 480;
              break;
            default:
              throw new MatchException(null, null);
          }
          int scale = JBUI.scale(bannerWidth);
          Object[] textArgs = ArgPacker.noArgs();
          Method textMethod = ArgPacker.resolveMethod(4544182881986100624L, key);
          String text;
          try {
            text = (String) textMethod.invoke(group, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String html = HtmlChunk.raw(text)
              .wrapWith(HtmlChunk.div(decodeString(2000521410 + (char) -14900, -2000521410 + -(char) -31800,
                  (int) key) + textWidth + decodeString(2000521410 + (char) -14905, 2000521410 + (char) -29933,
                  (int) key)))
              .wrapWith(HtmlChunk.html()).toString();
          InlineBanner banner = new NotificationInlineBanner(this, html, status);
          Object[] actionsArgs = ArgPacker.noArgs();
          Method actionsMethod = ArgPacker.resolveMethod(4544226834684524839L, key);
          ClientAction[] actions;
          try {
            actions = (ClientAction[]) actionsMethod.invoke(group, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          int actionCount = actions.length;
          int index = 0;
          Object closeableValue;
          closeableResolved: {
            actionsSkipped: {
              while (index < actionCount) {
                ClientAction action = actions[index];
                Object[] actionTextArgs = ArgPacker.noArgs();
                Method actionTextMethod = ArgPacker.resolveMethod(4544284952074817561L, key);
                String actionText;
                try {
                  actionText = (String) actionTextMethod.invoke(action, actionTextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                banner.addAction(actionText, () -> {
                  try {
                    long lambdaKey = 99172900951970L;
                    long consentKey = lambdaKey ^ 0x6c99c052d57aL;
                    Object[] handlerArgs = ArgPacker.noArgs();
                    Method handlerMethod = ArgPacker.resolveMethod(6032996592984371798L, lambdaKey);
                    Object handler;
                    try {
                      handler = handlerMethod.invoke(action, handlerArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object consentSource = ArgPacker.resolveField(6141492946238563031L, lambdaKey).get(this);
                    Object[] consentArgs = ArgPacker.packArgs(
                        ArgPacker.resolveField(6180187047535219749L, lambdaKey).get(null), consentKey);
                    Method consentMethod = ArgPacker.resolveMethod(6180799055651966450L, lambdaKey);
                    Object consent;
                    try {
                      consent = consentMethod.invoke(consentSource, consentArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] applyArgs = ArgPacker.packArgs((ActionTarget) consent);
                    Method applyMethod = ArgPacker.resolveMethod(6257192615257361116L, lambdaKey);
                    try {
                      applyMethod.invoke(handler, applyArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable t) {
                    throw rethrow(t);
                  }
                });
                index++;
                closeableValue = sessions;
                if (key < 0L) {
                  break closeableResolved;
                }
                if (closeableValue == null) {
                  break actionsSkipped;
                }
              }
              Object[] finishArgs = ArgPacker.packArgs(banner, finishKey);
              Method finishMethod = ArgPacker.resolveMethod(4148140782927678632L, key);
              try {
                finishMethod.invoke(null, finishArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] closeableArgs = ArgPacker.noArgs();
            Method closeableMethod = ArgPacker.resolveMethod(4544367575511997275L, key);
            try {
              closeableValue = closeableMethod.invoke(group, closeableArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          boolean closeable = (Boolean) closeableValue;
          if (key > 0L && sessions != null) {
            if (closeable) {
              banner.setCloseAction(() -> {
                try {
                  long lambdaKey = 115743689816483L;
                  long closeKey = lambdaKey ^ 0x35f67f0b347aL;
                  Object closeTarget = ArgPacker.resolveField(4268220840200473814L, lambdaKey).get(this);
                  Object[] closeArgs = ArgPacker.packArgs(callback, null, closeKey);
                  Method closeMethod = ArgPacker.resolveMethod(4308706410400077128L, lambdaKey);
                  try {
                    closeMethod.invoke(closeTarget, closeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  throw rethrow(t);
                }
              });
            }
            banner.showCloseButton(closeable);
            horizontalGroup.addComponent(banner, scale, scale, scale);
            verticalGroup.addComponent(banner);
          }
          boolean announce;
          announceResolved: {
            announceCheck: {
              Object adjustValue = component;
              if (key >= 0L) {
                if (adjustValue == null) {
                  break announceCheck;
                }
                Object[] adjustArgs = ArgPacker.noArgs();
                Method adjustMethod = ArgPacker.resolveMethod(4545004728426755796L, key);
                try {
                  adjustValue = adjustMethod.invoke(this, adjustArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              announce = (Boolean) adjustValue;
              if (sessions == null) {
                break announceResolved;
              }
              if (!announce) {
                break announceCheck;
              }
              // keeps the component below the banner whatever the panel's current height is
              component.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(panel.getHeight(),
                  horizontalInset, 0, horizontalInset), new Insets(0, 0, 0, 0))));
            }
            announce = AccessibleAnnouncerUtil.isAnnouncingAvailable();
          }
          if (announce) {
            AccessibleAnnouncerUtil.announce(banner,
                IdeBundle.message(decodeString(2000521410 + (char) -14906, -2000521410 + -(char) -19843,
                    (int) key), new Object[0])
                    + decodeString(2000521410 + (char) -14903, -2000521410 + -(char) -4544, (int) key) + text,
                false);
          }
        }
      }
      revalidate();
      repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void reportNull(int index) {
    long key = 123384253872590L;
    ClientSession[] sessions = CardPanelBase.sessions();
    String format;
    switch (index) {
      case 2:
      case 3:
        format = decodeString(-1566679710 - -(char) -20764, 1566548640 + (char) -6421, (int) key);
        break;
      default:
        format = decodeString(-1566679710 - -(char) -20761, 1566548640 + (char) -7229, (int) key);
        break;
    }
    int size;
    if (sessions == null) {
      size = index;
    } else {
      switch (index) {
        case 2:
        case 3:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] args = new Object[size];
    if (sessions != null) {
      switch (index) {
        case 2:
        case 3:
          args[0] = decodeString(-1566679710 - -(char) -20766, -1566679710 - -(char) -13753, (int) key);
          break;
        case 4:
          args[0] = decodeString(-1566679710 - -(char) -20765, 1566679710 - (char) -23624, (int) key);
          break;
        default:
          args[0] = decodeString(-1566679710 - -(char) -20763, -1566679710 - -(char) -1814, (int) key);
          break;
      }
    }
    switch (index) {
      case 2:
        args[1] = decodeString(-1566679710 - -(char) -20767, -1566679710 - -(char) -11143, (int) key);
        break;
      case 3:
        args[1] = decodeString(-1566679710 - -(char) -20770, 1566679710 - (char) -22518, (int) key);
        break;
      default:
        args[1] = decodeString(-1566679710 - -(char) -20768, 1566679710 - (char) -18703, (int) key);
        break;
    }
    if (sessions == null) {
      args[1] = decodeString(-1566679710 - -(char) -20770, 1566679710 - (char) -22518, (int) key);
    }
    switch (index) {
      case 2:
      case 3:
        break;
      case 4:
        args[2] = decodeString(-1566679710 - -(char) -20740, -1566548640 + -(char) -513, (int) key);
        break;
      default:
        args[2] = decodeString(-1566679710 - -(char) -20769, 1566548640 + (char) -6495, (int) key);
        break;
    }
    if (sessions == null) {
      args[2] = decodeString(-1566679710 - -(char) -20740, -1566548640 + -(char) -513, (int) key);
    }
    String message = String.format(format, args);
    RuntimeException exception;
    switch (index) {
      case 2:
      case 3:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decrypts one string of the table on first use and caches it.
  private static String decodeString(int id, int seed, int key) {
    int hash = (id ^ key ^ 0x7580) & 0xffff;
    if (decodedStrings[hash] == null) {
      char[] chars = encodedStrings[hash].toCharArray();

      int explicitOffset;

      switch (chars[0] & 0xff) {
        case 0:
          explicitOffset = 248;
          break;
        case 1:
          explicitOffset = 129;
          break;
        case 2:
          explicitOffset = 212;
          break;
        case 3:
          explicitOffset = 122;
          break;
        case 4:
          explicitOffset = 249;
          break;
        case 5:
          explicitOffset = 149;
          break;
        case 6:
          explicitOffset = 125;
          break;
        case 7:
          explicitOffset = 172;
          break;
        case 8:
          explicitOffset = 97;
          break;
        case 9:
          explicitOffset = 183;
          break;
        case 10:
          explicitOffset = 137;
          break;
        case 11:
          explicitOffset = 141;
          break;
        case 12:
          explicitOffset = 202;
          break;
        case 13:
          explicitOffset = 117;
          break;
        case 14:
          explicitOffset = 39;
          break;
        case 15:
          explicitOffset = 209;
          break;
        case 16:
          explicitOffset = 2;
          break;
        case 17:
          explicitOffset = 83;
          break;
        case 18:
          explicitOffset = 34;
          break;
        case 19:
          explicitOffset = 121;
          break;
        case 20:
          explicitOffset = 234;
          break;
        case 21:
          explicitOffset = 101;
          break;
        case 22:
          explicitOffset = 139;
          break;
        case 23:
          explicitOffset = 148;
          break;
        case 24:
          explicitOffset = 171;
          break;
        case 25:
          explicitOffset = 198;
          break;
        case 26:
          explicitOffset = 7;
          break;
        case 27:
          explicitOffset = 205;
          break;
        case 28:
          explicitOffset = 57;
          break;
        case 29:
          explicitOffset = 132;
          break;
        case 30:
          explicitOffset = 80;
          break;
        case 31:
          explicitOffset = 46;
          break;
        case 32:
          explicitOffset = 136;
          break;
        case 33:
          explicitOffset = 51;
          break;
        case 34:
          explicitOffset = 150;
          break;
        case 35:
          explicitOffset = 109;
          break;
        case 36:
          explicitOffset = 40;
          break;
        case 37:
          explicitOffset = 99;
          break;
        case 38:
          explicitOffset = 79;
          break;
        case 39:
          explicitOffset = 186;
          break;
        case 40:
          explicitOffset = 22;
          break;
        case 41:
          explicitOffset = 188;
          break;
        case 42:
          explicitOffset = 49;
          break;
        case 43:
          explicitOffset = 27;
          break;
        case 44:
          explicitOffset = 0;
          break;
        case 45:
          explicitOffset = 187;
          break;
        case 46:
          explicitOffset = 26;
          break;
        case 47:
          explicitOffset = 61;
          break;
        case 48:
          explicitOffset = 19;
          break;
        case 49:
          explicitOffset = 254;
          break;
        case 50:
          explicitOffset = 147;
          break;
        case 51:
          explicitOffset = 196;
          break;
        case 52:
          explicitOffset = 74;
          break;
        case 53:
          explicitOffset = 134;
          break;
        case 54:
          explicitOffset = 108;
          break;
        case 55:
          explicitOffset = 89;
          break;
        case 56:
          explicitOffset = 194;
          break;
        case 57:
          explicitOffset = 126;
          break;
        case 58:
          explicitOffset = 177;
          break;
        case 59:
          explicitOffset = 103;
          break;
        case 60:
          explicitOffset = 219;
          break;
        case 61:
          explicitOffset = 213;
          break;
        case 62:
          explicitOffset = 5;
          break;
        case 63:
          explicitOffset = 119;
          break;
        case 64:
          explicitOffset = 76;
          break;
        case 65:
          explicitOffset = 110;
          break;
        case 66:
          explicitOffset = 190;
          break;
        case 67:
          explicitOffset = 228;
          break;
        case 68:
          explicitOffset = 138;
          break;
        case 69:
          explicitOffset = 77;
          break;
        case 70:
          explicitOffset = 81;
          break;
        case 71:
          explicitOffset = 75;
          break;
        case 72:
          explicitOffset = 69;
          break;
        case 73:
          explicitOffset = 241;
          break;
        case 74:
          explicitOffset = 195;
          break;
        case 75:
          explicitOffset = 160;
          break;
        case 76:
          explicitOffset = 14;
          break;
        case 77:
          explicitOffset = 168;
          break;
        case 78:
          explicitOffset = 124;
          break;
        case 79:
          explicitOffset = 230;
          break;
        case 80:
          explicitOffset = 36;
          break;
        case 81:
          explicitOffset = 82;
          break;
        case 82:
          explicitOffset = 131;
          break;
        case 83:
          explicitOffset = 164;
          break;
        case 84:
          explicitOffset = 210;
          break;
        case 85:
          explicitOffset = 9;
          break;
        case 86:
          explicitOffset = 65;
          break;
        case 87:
          explicitOffset = 100;
          break;
        case 88:
          explicitOffset = 32;
          break;
        case 89:
          explicitOffset = 233;
          break;
        case 90:
          explicitOffset = 130;
          break;
        case 91:
          explicitOffset = 93;
          break;
        case 92:
          explicitOffset = 35;
          break;
        case 93:
          explicitOffset = 235;
          break;
        case 94:
          explicitOffset = 118;
          break;
        case 95:
          explicitOffset = 15;
          break;
        case 96:
          explicitOffset = 66;
          break;
        case 97:
          explicitOffset = 199;
          break;
        case 98:
          explicitOffset = 236;
          break;
        case 99:
          explicitOffset = 62;
          break;
        case 100:
          explicitOffset = 102;
          break;
        case 101:
          explicitOffset = 142;
          break;
        case 102:
          explicitOffset = 44;
          break;
        case 103:
          explicitOffset = 203;
          break;
        case 104:
          explicitOffset = 181;
          break;
        case 105:
          explicitOffset = 133;
          break;
        case 106:
          explicitOffset = 175;
          break;
        case 107:
          explicitOffset = 252;
          break;
        case 108:
          explicitOffset = 25;
          break;
        case 109:
          explicitOffset = 56;
          break;
        case 110:
          explicitOffset = 98;
          break;
        case 111:
          explicitOffset = 155;
          break;
        case 112:
          explicitOffset = 20;
          break;
        case 113:
          explicitOffset = 153;
          break;
        case 114:
          explicitOffset = 224;
          break;
        case 115:
          explicitOffset = 115;
          break;
        case 116:
          explicitOffset = 16;
          break;
        case 117:
          explicitOffset = 112;
          break;
        case 118:
          explicitOffset = 31;
          break;
        case 119:
          explicitOffset = 178;
          break;
        case 120:
          explicitOffset = 52;
          break;
        case 121:
          explicitOffset = 159;
          break;
        case 122:
          explicitOffset = 114;
          break;
        case 123:
          explicitOffset = 30;
          break;
        case 124:
          explicitOffset = 33;
          break;
        case 125:
          explicitOffset = 144;
          break;
        case 126:
          explicitOffset = 154;
          break;
        case 127:
          explicitOffset = 12;
          break;
        case 128:
          explicitOffset = 120;
          break;
        case 129:
          explicitOffset = 211;
          break;
        case 130:
          explicitOffset = 146;
          break;
        case 131:
          explicitOffset = 220;
          break;
        case 132:
          explicitOffset = 247;
          break;
        case 133:
          explicitOffset = 253;
          break;
        case 134:
          explicitOffset = 226;
          break;
        case 135:
          explicitOffset = 192;
          break;
        case 136:
          explicitOffset = 227;
          break;
        case 137:
          explicitOffset = 251;
          break;
        case 138:
          explicitOffset = 21;
          break;
        case 139:
          explicitOffset = 4;
          break;
        case 140:
          explicitOffset = 161;
          break;
        case 141:
          explicitOffset = 244;
          break;
        case 142:
          explicitOffset = 87;
          break;
        case 143:
          explicitOffset = 128;
          break;
        case 144:
          explicitOffset = 156;
          break;
        case 145:
          explicitOffset = 106;
          break;
        case 146:
          explicitOffset = 63;
          break;
        case 147:
          explicitOffset = 166;
          break;
        case 148:
          explicitOffset = 231;
          break;
        case 149:
          explicitOffset = 38;
          break;
        case 150:
          explicitOffset = 176;
          break;
        case 151:
          explicitOffset = 246;
          break;
        case 152:
          explicitOffset = 6;
          break;
        case 153:
          explicitOffset = 18;
          break;
        case 154:
          explicitOffset = 127;
          break;
        case 155:
          explicitOffset = 221;
          break;
        case 156:
          explicitOffset = 242;
          break;
        case 157:
          explicitOffset = 250;
          break;
        case 158:
          explicitOffset = 197;
          break;
        case 159:
          explicitOffset = 201;
          break;
        case 160:
          explicitOffset = 145;
          break;
        case 161:
          explicitOffset = 91;
          break;
        case 162:
          explicitOffset = 13;
          break;
        case 163:
          explicitOffset = 53;
          break;
        case 164:
          explicitOffset = 189;
          break;
        case 165:
          explicitOffset = 94;
          break;
        case 166:
          explicitOffset = 71;
          break;
        case 167:
          explicitOffset = 157;
          break;
        case 168:
          explicitOffset = 179;
          break;
        case 169:
          explicitOffset = 60;
          break;
        case 170:
          explicitOffset = 11;
          break;
        case 171:
          explicitOffset = 107;
          break;
        case 172:
          explicitOffset = 10;
          break;
        case 173:
          explicitOffset = 96;
          break;
        case 174:
          explicitOffset = 208;
          break;
        case 175:
          explicitOffset = 216;
          break;
        case 176:
          explicitOffset = 232;
          break;
        case 177:
          explicitOffset = 95;
          break;
        case 178:
          explicitOffset = 215;
          break;
        case 179:
          explicitOffset = 78;
          break;
        case 180:
          explicitOffset = 41;
          break;
        case 181:
          explicitOffset = 240;
          break;
        case 182:
          explicitOffset = 17;
          break;
        case 183:
          explicitOffset = 217;
          break;
        case 184:
          explicitOffset = 222;
          break;
        case 185:
          explicitOffset = 92;
          break;
        case 186:
          explicitOffset = 116;
          break;
        case 187:
          explicitOffset = 67;
          break;
        case 188:
          explicitOffset = 37;
          break;
        case 189:
          explicitOffset = 3;
          break;
        case 190:
          explicitOffset = 85;
          break;
        case 191:
          explicitOffset = 180;
          break;
        case 192:
          explicitOffset = 193;
          break;
        case 193:
          explicitOffset = 229;
          break;
        case 194:
          explicitOffset = 239;
          break;
        case 195:
          explicitOffset = 88;
          break;
        case 196:
          explicitOffset = 169;
          break;
        case 197:
          explicitOffset = 55;
          break;
        case 198:
          explicitOffset = 28;
          break;
        case 199:
          explicitOffset = 64;
          break;
        case 200:
          explicitOffset = 54;
          break;
        case 201:
          explicitOffset = 152;
          break;
        case 202:
          explicitOffset = 90;
          break;
        case 203:
          explicitOffset = 86;
          break;
        case 204:
          explicitOffset = 8;
          break;
        case 205:
          explicitOffset = 237;
          break;
        case 206:
          explicitOffset = 59;
          break;
        case 207:
          explicitOffset = 50;
          break;
        case 208:
          explicitOffset = 43;
          break;
        case 209:
          explicitOffset = 170;
          break;
        case 210:
          explicitOffset = 204;
          break;
        case 211:
          explicitOffset = 151;
          break;
        case 212:
          explicitOffset = 165;
          break;
        case 213:
          explicitOffset = 245;
          break;
        case 214:
          explicitOffset = 162;
          break;
        case 215:
          explicitOffset = 29;
          break;
        case 216:
          explicitOffset = 173;
          break;
        case 217:
          explicitOffset = 207;
          break;
        case 218:
          explicitOffset = 84;
          break;
        case 219:
          explicitOffset = 182;
          break;
        case 220:
          explicitOffset = 174;
          break;
        case 221:
          explicitOffset = 1;
          break;
        case 222:
          explicitOffset = 206;
          break;
        case 223:
          explicitOffset = 255;
          break;
        case 224:
          explicitOffset = 218;
          break;
        case 225:
          explicitOffset = 223;
          break;
        case 226:
          explicitOffset = 48;
          break;
        case 227:
          explicitOffset = 191;
          break;
        case 228:
          explicitOffset = 185;
          break;
        case 229:
          explicitOffset = 72;
          break;
        case 230:
          explicitOffset = 143;
          break;
        case 231:
          explicitOffset = 214;
          break;
        case 232:
          explicitOffset = 200;
          break;
        case 233:
          explicitOffset = 42;
          break;
        case 234:
          explicitOffset = 45;
          break;
        case 235:
          explicitOffset = 243;
          break;
        case 236:
          explicitOffset = 163;
          break;
        case 237:
          explicitOffset = 73;
          break;
        case 238:
          explicitOffset = 140;
          break;
        case 239:
          explicitOffset = 238;
          break;
        case 240:
          explicitOffset = 113;
          break;
        case 241:
          explicitOffset = 167;
          break;
        case 242:
          explicitOffset = 58;
          break;
        case 243:
          explicitOffset = 24;
          break;
        case 244:
          explicitOffset = 123;
          break;
        case 245:
          explicitOffset = 70;
          break;
        case 246:
          explicitOffset = 68;
          break;
        case 247:
          explicitOffset = 225;
          break;
        case 248:
          explicitOffset = 47;
          break;
        case 249:
          explicitOffset = 158;
          break;
        case 250:
          explicitOffset = 184;
          break;
        case 251:
          explicitOffset = 135;
          break;
        case 252:
          explicitOffset = 105;
          break;
        case 253:
          explicitOffset = 104;
          break;
        case 254:
          explicitOffset = 23;
          break;
        default:
          explicitOffset = 111;
          break;
      }

      int offset = explicitOffset;
      int mixed = seed ^ key;
      int stepB = (mixed & 0xff) - offset;

      if (stepB < 0) {
        stepB += 256;
      }

      int stepA = ((mixed & 0xffff) >>> 8) - offset;

      if (stepA < 0) {
        stepA += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ stepB);
          stepB = ((stepB >>> 3 | stepB << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ stepA);
          stepA = ((stepA >>> 3 | stepA << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[hash] = new String(chars).intern();
    }
    return decodedStrings[hash];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
