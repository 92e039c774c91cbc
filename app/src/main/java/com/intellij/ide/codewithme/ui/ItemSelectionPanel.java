package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.Item;
import com.intellij.ide.codewithme.Marker;
import com.intellij.ide.codewithme.ui.PanelContext;
import com.intellij.ide.codewithme.ui.PanelKind;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.remote.session.Bindable;
import com.intellij.ide.remote.session.ItemList;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ItemSelectionPanel extends BasePanel<ItemList> implements Selectable {
  @NotNull
  private final PanelContext context;
  @NotNull
  private final DefaultListModel<Item> listModel = new DefaultListModel<>();
  @NotNull
  private final Flags list;
  @NotNull
  private final JPanel rootPanel;
  @NotNull
  private final Disposable disposable;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Builds the encrypted string table that decodeString reads from.
  static {
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '"';
    int position = -1;
    chunks: while (true) {
      int salt = 49;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int cursor = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = salt;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferView = buffer;
            int maskView = mask;
            limit = limitCopy;
            if (limitCopy <= cursor) {
              String value = new String(buffer).intern();
              int limitView = limit;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  decodedStrings = new String[9];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              salt = 88;
              position++;
              chunk = data.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int maskValue = mask;
          char[] target = buffer;
          int targetIndex = cursor;
          while (true) {
            char[] output = target;
            int outputIndex = targetIndex;
            int currentMask = maskValue;
            char original = target[targetIndex];
            int rotation;
            switch (cursor % 7) {
              case 0:
                rotation = 50;
                break;
              case 1:
                rotation = 46;
                break;
              case 2:
                rotation = 37;
                break;
              case 3:
                rotation = 58;
                break;
              case 4:
                rotation = 79;
                break;
              case 5:
                rotation = 75;
                break;
              default:
                rotation = 82;
                break;
            }
            output[outputIndex] = (char) (original ^ (currentMask ^ rotation));
            cursor++;
            if (mask != 0) {
              pending = 1;
              break;
            }
            maskValue = mask;
            target = buffer;
            targetIndex = mask;
          }
        }
      }
    }
  }

  ItemSelectionPanel(@NotNull short seedHigh, @NotNull char seedMid, @NotNull int seedLow, @NotNull ItemList itemList,
                     @NotNull SessionLock sessionLock, @NotNull PanelContext context) throws IllegalAccessException {
    // The three seed parts form one key from which every member key below is derived.
    long key = (long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32;
    long superKey = key ^ 0x3317a869c55bL;
    int superHigh = (int) (superKey >>> 48);
    int superMid = (int) (superKey << 16 >>> 48);
    int superLow = (int) (superKey << 32 >>> 32);
    long panelKey = key ^ 0xe40d9690758L;
    long listKey = key ^ 0x30afb1240315L;
    long installKey = key ^ 0x3f4a153344bL;
    long messageKey = key ^ 0x2bbc31a0d87L;
    int messageHigh = (int) (messageKey >>> 48);
    int messageMid = (int) (messageKey << 16 >>> 48);
    int messageLow = (int) (messageKey << 32 >>> 32);
    long scrollKey = key ^ 0x7a16dc7fd06dL;
    long subscribeKey = key ^ 0x36f85543e00eL;
    if (itemList == null) {
      throwNullArgument(0);
    }
    if (sessionLock == null) {
      throwNullArgument(1);
    }
    if (context == null) {
      throwNullArgument(2);
    }
    super((short) superHigh,
        (PanelKind) ArgPacker.resolveField(-1453763983406283644L, key).get(null),
        (char) superMid, itemList, superLow);
    try {
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(-1458751020442428140L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      rootPanel = panel;
      disposable = Disposer.newDisposable();
      this.context = context;
      list = new Flags((DefaultListModel) ArgPacker.resolveField(-1515831958582611180L, key).get(this), sessionLock, listKey);
      Object[] installArgs = ArgPacker.packArgs(ArgPacker.resolveField(-1515797547813204340L, key).get(this), installKey);
      Method installList = ArgPacker.resolveMethod(-1457193747415507202L, key);
      try {
        installList.invoke(null, installArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Flags) ArgPacker.resolveField(-1515797547813204340L, key).get(this)).setSelectionMode(0);
      ((Flags) ArgPacker.resolveField(-1515797547813204340L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((Flags) ArgPacker.resolveField(-1515797547813204340L, key).get(this)).getAccessibleContext();
      Object[] messageArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
          decodeString(538304490 + 32684, 538304490 + 12781, (int) key), new Object[0]);
      Method messageMethod = ArgPacker.resolveMethod(-1711541986339653783L, key);
      String accessibleName;
      try {
        accessibleName = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = ArgPacker.packArgs(scrollKey, ArgPacker.resolveField(-1515797547813204340L, key).get(this));
      Method createScrollPane = ArgPacker.resolveMethod(-1468035391735974854L, key);
      JScrollPane pane;
      try {
        pane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JScrollPane scrollPane = pane;
      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(),
          1, 0, 1, 1), JBUI.Borders.emptyTop(4)));
      ((JPanel) ArgPacker.resolveField(-1516156030324860114L, key).get(this))
          .setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(),
              1, 0, 1, 0), JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(scrollPane, -2, -2, -2)
          .addComponent((JPanel) ArgPacker.resolveField(-1516156030324860114L, key).get(this));
      vertical.addComponent(scrollPane)
          .addComponent((JPanel) ArgPacker.resolveField(-1516156030324860114L, key).get(this));
      ((Flags) ArgPacker.resolveField(-1515797547813204340L, key).get(this)).getSelectionModel()
          .addListSelectionListener(event -> {
            try {
              long lambdaKey = 56304558112842L;
              Object[] selectArgs = ArgPacker.packArgs(ArgPacker.resolveField(-8974830705783656136L, lambdaKey).get(null),
                  ((Flags) ArgPacker.resolveField(-8941931677682636899L, lambdaKey).get(this)).getSelectedValue(),
                  lambdaKey ^ 0x6f87bfa08d93L);
              Method selectMethod = ArgPacker.resolveMethod(-9069471370949956447L, lambdaKey);
              try {
                selectMethod.invoke(itemList, selectArgs);
                return;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          });
      Object[] itemsSubscription = ArgPacker.packArgs(ArgPacker.resolveField(-1557572406271085450L, key).get(null), subscribeKey, (Consumer<List>) received -> {
        try {
          long lambdaKey = 22074250781531L;
          long setItemsKey = lambdaKey ^ 0x581cc439456bL;
          Marker[] markers = DetailPanel.markers();
          List resolved;
          resolvedList: {
            nonNull: {
              try {
                resolved = received;
                if (markers == null) {
                  break resolvedList;
                }
                if (resolved != null) {
                  break nonNull;
                }
              } catch (IllegalArgumentException ex) {
                throw unwrap(ex);
              }
              Object[] fallbackArgs = ArgPacker.noArgs();
              Method fallbackMethod = ArgPacker.resolveMethod(7118553474595289394L, lambdaKey);
              try {
                resolved = (List) fallbackMethod.invoke(null, fallbackArgs);
                break resolvedList;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            resolved = received;
          }
          Object[] setArgs = ArgPacker.packArgs(setItemsKey, resolved);
          Method setItemsMethod = ArgPacker.resolveMethod(6986768406408050899L, lambdaKey);
          try {
            setItemsMethod.invoke(this, setArgs);
            return;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method subscribeItems = ArgPacker.resolveMethod(-1496212033230481895L, key);
      try {
        subscribeItems.invoke(itemList, itemsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectionSubscription = ArgPacker.packArgs(ArgPacker.resolveField(-1557170506711869399L, key).get(null), subscribeKey, (Consumer<Item>) item -> {
        try {
          long lambdaKey = 69206005364769L;
          Object[] selectArgs = ArgPacker.packArgs(item, lambdaKey ^ 0x404d5013aa3bL);
          Method selectMethod = ArgPacker.resolveMethod(-4931137229754549499L, lambdaKey);
          try {
            selectMethod.invoke(this, selectArgs);
            return;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method subscribeSelection = ArgPacker.resolveMethod(-1496212033230481895L, key);
      try {
        subscribeSelection.invoke(itemList, selectionSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsSubscription = ArgPacker.packArgs(ArgPacker.resolveField(-1557248037754434059L, key).get(null), subscribeKey, (Consumer<Bindable>) details -> {
        try {
          long lambdaKey = 1225098569415L;
          Object[] rebuildArgs = ArgPacker.packArgs(lambdaKey ^ 0xd41785aecbcL, details);
          Method rebuildMethod = ArgPacker.resolveMethod(-6527695639701927683L, lambdaKey);
          try {
            rebuildMethod.invoke(this, rebuildArgs);
            return;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      Method subscribeDetails = ArgPacker.resolveMethod(-1496212033230481895L, key);
      try {
        subscribeDetails.invoke(itemList, detailsSubscription);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  void onCreate(long l) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ArgPacker.resolveField(-5955344140231889576L, 39507912470261L)
          .get(this));
      super.removeNotify();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void refresh(long key) {
    try {
      long refreshKey = key ^ 0x27eaf94bf0e9L;
      ItemList model = (ItemList) ArgPacker.resolveField(-4999305434956624525L, key).get(this);
      Object[] args = ArgPacker.packArgs(refreshKey);
      Method method = ArgPacker.resolveMethod(-4924326582296160655L, key);
      try {
        method.invoke(model, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void setItems(@NotNull long key, @NotNull List items) {
    try {
      long selectionKey = key ^ 0x7aa4f603a4e8L;
      long refreshKey = key ^ 0x3ab55a535013L;
      Marker[] markers = DetailPanel.markers();
      Object current;
      selectionRead: {
        checked: {
          IllegalArgumentException e;
          try {
            current = items;
            if (markers == null) {
              break selectionRead;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalArgumentException e1) {
            try {
              throw unwrap(e1);
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw unwrap(e);
            }
          }
          try {
            Object[] args = ArgPacker.packArgs(3);
            Method method = ArgPacker.resolveMethod(2710680075000878218L, key);
            try {
              method.invoke(null, args);
              break checked;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (IllegalArgumentException e1) {
            e = e1;
          }
          throw unwrap(e);
        }
        ItemList model = (ItemList) ArgPacker.resolveField(2641609081014227781L, key).get(this);
        Object[] args = ArgPacker.packArgs(ArgPacker.resolveField(2668523775217735490L, key).get(null), selectionKey);
        Method method = ArgPacker.resolveMethod(2617873153583873120L, key);
        try {
          current = method.invoke(model, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Item selected = (Item) current;
      boolean skipDefault;
      selectionDecided: {
        InvocationTargetException invocationError;
        IllegalArgumentException argumentError;
        invocationFailed: {
          Object pendingResult;
          resultReady: {
            emptyCheck: {
              IllegalArgumentException pending;
              rethrowPending: {
                IllegalArgumentException caught;
                rethrowCaught: {
                  try {
                    ((DefaultListModel) ArgPacker.resolveField(2710603261174316159L, key)
                        .get(this)).clear();
                    ((DefaultListModel) ArgPacker.resolveField(2710603261174316159L, key)
                        .get(this)).addAll(items);
                    Object listComponent = ArgPacker.resolveField(2710498171408040423L, key)
                        .get(this);
                    Object[] refreshArgs = ArgPacker.packArgs(refreshKey);
                    Method refreshMethod = ArgPacker.resolveMethod(2710608252277556633L, key);
                    try {
                      refreshMethod.invoke(listComponent, refreshArgs);
                    } catch (InvocationTargetException e5) {
                      throw e5.getTargetException();
                    }
                    pendingResult = selected;
                    if (key < 0L) {
                      break resultReady;
                    }
                    if (pendingResult == null) {
                      break emptyCheck;
                    }
                    Object[] containsArgs = ArgPacker.packArgs(selected);
                    Method containsMethod = ArgPacker.resolveMethod(2610550938187078456L, key);
                    try {
                      skipDefault = (Boolean) containsMethod.invoke(items, containsArgs);
                    } catch (InvocationTargetException e5) {
                      throw e5.getTargetException();
                    }
                    if (markers == null || key < 0L) {
                      break selectionDecided;
                    }
                  } catch (IllegalArgumentException e5) {
                    try {
                      throw unwrap(e5);
                    } catch (IllegalArgumentException e6) {
                      caught = e6;
                      break rethrowCaught;
                    }
                  }
                  try {
                    try {
                      if (!skipDefault) {
                        break emptyCheck;
                      }
                    } catch (IllegalArgumentException e5) {
                      caught = e5;
                      break rethrowCaught;
                    }
                    ((Flags) ArgPacker.resolveField(2710498171408040423L, key).get(this))
                        .setSelectedValue(selected, true);
                    if (markers == null) {
                      break emptyCheck;
                    }
                    return;
                  } catch (IllegalArgumentException e5) {
                    pending = e5;
                    break rethrowPending;
                  }
                }
                try {
                  throw unwrap(caught);
                } catch (IllegalArgumentException e5) {
                  pending = e5;
                }
              }
              try {
                throw unwrap(pending);
              } catch (IllegalArgumentException e4) {
                argumentError = e4;
                throw unwrap(argumentError);
              }
            }
            try {
              Object[] emptyArgs = ArgPacker.noArgs();
              Method emptyMethod = ArgPacker.resolveMethod(2858833896168653621L, key);
              try {
                pendingResult = emptyMethod.invoke(items, emptyArgs);
              } catch (InvocationTargetException e3) {
                invocationError = e3;
                break invocationFailed;
              }
            } catch (IllegalArgumentException e3) {
              argumentError = e3;
              throw unwrap(argumentError);
            }
          }
          try {
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              skipDefault = (Boolean) pendingResult;
              break selectionDecided;
            } catch (InvocationTargetException e3) {
              invocationError = e3;
            }
          } catch (IllegalArgumentException e3) {
            argumentError = e3;
            throw unwrap(argumentError);
          }
        }
        try {
          throw invocationError.getTargetException();
        } catch (IllegalArgumentException e3) {
          argumentError = e3;
        }
        throw unwrap(argumentError);
      }
      try {
        if (!skipDefault) {
          ((Flags) ArgPacker.resolveField(2710498171408040423L, key).get(this)).setSelectedIndex(0);
        }
        return;
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void selectItem(@Nullable Item item, long key) {
    try {
      try {
        Object target = item;
        if (key > 0L) {
          if (target == null) {
            return;
          }
          target = ArgPacker.resolveField(1276679280050861517L, key).get(this);
        }
        ((Flags) target).setSelectedValue(item, true);
        return;
      } catch (IllegalArgumentException e1) {
        throw unwrap(e1);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private void rebuildDetails(@Nullable long key, @Nullable Bindable details) {
    try {
      long createKey = key ^ 0x7d79c56c78a3L;
      ((JPanel) ArgPacker.resolveField(5320327705219577870L, key).get(this)).removeAll();
      Marker[] markers = DetailPanel.markers();
      GroupLayout layout = new GroupLayout((JPanel) ArgPacker.resolveField(5320327705219577870L, key)
          .get(this));
      Marker[] checkMarkers = markers;
      ((JPanel) ArgPacker.resolveField(5320327705219577870L, key).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      Object target;
      repaintTarget: {
        trailingGap: {
          try {
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            horizontal.addGap(JBUI.scale(20));
            vertical.addGap(JBUI.scale(20));
            if (checkMarkers == null) {
              return;
            }
            target = details;
            if (key <= 0L) {
              break repaintTarget;
            }
            if (target == null) {
              break trailingGap;
            }
          } catch (IllegalArgumentException e1) {
            throw unwrap(e1);
          }
          Object[] args = ArgPacker.packArgs(details,
              ArgPacker.resolveField(5320041044437383610L, key).get(this),
              ArgPacker.resolveField(5320002113250183638L, key).get(this), createKey);
          Method method = ArgPacker.resolveMethod(5271929885863883483L, key);
          DetailPanel created;
          try {
            created = (DetailPanel) method.invoke(null, args);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
          DetailPanel detailPanel = created;
          horizontal.addComponent(detailPanel);
          vertical.addComponent(detailPanel);
        }
        vertical.addGap(JBUI.scale(8));
        ((JPanel) ArgPacker.resolveField(5320327705219577870L, key).get(this)).revalidate();
        target = ArgPacker.resolveField(5320327705219577870L, key).get(this);
      }
      ((JPanel) target).repaint();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Reports a null argument at the given parameter index.
  private static void throwNullArgument(int index) {
    long key = 76522250208055L;
    Marker[] markers = DetailPanel.markers();
    String format;
    Object[] args;
    firstArgSet: {
      IllegalArgumentException e;
      caseThree: {
        IllegalArgumentException e1;
        failedTwo: {
          caseTwo: {
            IllegalArgumentException e2;
            failedOne: {
              caseOne: {
                IllegalArgumentException e3;
                failedDefault: {
                  try {
                    format = decodeString(1182120330 - (char) -31857, 1182120330 - 29989, (int) key);
                    args = new Object[3];
                    if (markers == null) {
                      break firstArgSet;
                    }
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException e4) {
                    try {
                      throw unwrap(e4);
                    } catch (IllegalArgumentException e5) {
                      e3 = e5;
                      break failedDefault;
                    }
                  }
                  try {
                    try {
                      args[0] = decodeString(1182120330 - (char) -31854, -1182120330 - -17248, (int) key);
                      if (markers == null) {
                        break caseOne;
                      }
                      break firstArgSet;
                    } catch (IllegalArgumentException e4) {
                      e3 = e4;
                    }
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break failedOne;
                  }
                }
                try {
                  throw unwrap(e3);
                } catch (IllegalArgumentException e4) {
                  e2 = e4;
                  break failedOne;
                }
              }
              try {
                try {
                  args[0] = decodeString(1182120330 - (char) -31855, -1182120330 - -26853, (int) key);
                  if (markers == null) {
                    break caseTwo;
                  }
                  break firstArgSet;
                } catch (IllegalArgumentException e3) {
                  e2 = e3;
                }
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break failedTwo;
              }
            }
            try {
              throw unwrap(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break failedTwo;
            }
          }
          try {
            try {
              args[0] = decodeString(1182120330 - (char) -31860, 1182120330 - 18418, (int) key);
              if (markers == null) {
                break caseThree;
              }
              break firstArgSet;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          throw unwrap(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw unwrap(e);
        }
      }
      try {
        args[0] = decodeString(1182120330 - (char) -31861, -1182120330 - -(char) -31111, (int) key);
        break firstArgSet;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw unwrap(e);
    }
    lastArgSet: {
      IllegalArgumentException e;
      lastCaseThree: {
        IllegalArgumentException e1;
        lastFailed: {
          try {
            args[1] = decodeString(1182120330 - (char) -31858, 1182120330 - 16944, (int) key);
            if (markers == null) {
              break lastArgSet;
            }
            switch (index) {
              case 3:
                break lastCaseThree;
              default:
                break;
            }
          } catch (IllegalArgumentException e2) {
            try {
              throw unwrap(e2);
            } catch (IllegalArgumentException e3) {
              e1 = e3;
              break lastFailed;
            }
          }
          try {
            try {
              args[2] = decodeString(1182120330 - (char) -31859, 1182120330 - (char) -18228, (int) key);
              if (markers == null) {
                break lastCaseThree;
              }
              break lastArgSet;
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw unwrap(e);
          }
        }
        try {
          throw unwrap(e1);
        } catch (IllegalArgumentException e2) {
          e = e2;
          throw unwrap(e);
        }
      }
      try {
        args[2] = decodeString(1182120330 - (char) -31848, 1182120330 - (char) -18917, (int) key);
        break lastArgSet;
      } catch (IllegalArgumentException e1) {
        e = e1;
      }
      throw unwrap(e);
    }
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  // Decrypts an entry of the string table once and caches the result.
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffb6cd) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 184; break;
        case 1: shift = 78; break;
        case 2: shift = 242; break;
        case 3: shift = 126; break;
        case 4: shift = 233; break;
        case 5: shift = 248; break;
        case 6: shift = 0; break;
        case 7: shift = 77; break;
        case 8: shift = 18; break;
        case 9: shift = 119; break;
        case 10: shift = 66; break;
        case 11: shift = 13; break;
        case 12: shift = 170; break;
        case 13: shift = 109; break;
        case 14: shift = 146; break;
        case 15: shift = 206; break;
        case 16: shift = 107; break;
        case 17: shift = 191; break;
        case 18: shift = 67; break;
        case 19: shift = 117; break;
        case 20: shift = 87; break;
        case 21: shift = 32; break;
        case 22: shift = 222; break;
        case 23: shift = 141; break;
        case 24: shift = 90; break;
        case 25: shift = 44; break;
        case 26: shift = 16; break;
        case 27: shift = 105; break;
        case 28: shift = 23; break;
        case 29: shift = 147; break;
        case 30: shift = 61; break;
        case 31: shift = 176; break;
        case 32: shift = 94; break;
        case 33: shift = 7; break;
        case 34: shift = 9; break;
        case 35: shift = 106; break;
        case 36: shift = 91; break;
        case 37: shift = 20; break;
        case 38: shift = 243; break;
        case 39: shift = 101; break;
        case 40: shift = 125; break;
        case 41: shift = 189; break;
        case 42: shift = 194; break;
        case 43: shift = 95; break;
        case 44: shift = 154; break;
        case 45: shift = 43; break;
        case 46: shift = 190; break;
        case 47: shift = 228; break;
        case 48: shift = 196; break;
        case 49: shift = 36; break;
        case 50: shift = 216; break;
        case 51: shift = 166; break;
        case 52: shift = 215; break;
        case 53: shift = 209; break;
        case 54: shift = 219; break;
        case 55: shift = 227; break;
        case 56: shift = 26; break;
        case 57: shift = 74; break;
        case 58: shift = 173; break;
        case 59: shift = 223; break;
        case 60: shift = 50; break;
        case 61: shift = 238; break;
        case 62: shift = 104; break;
        case 63: shift = 24; break;
        case 64: shift = 157; break;
        case 65: shift = 118; break;
        case 66: shift = 123; break;
        case 67: shift = 76; break;
        case 68: shift = 127; break;
        case 69: shift = 120; break;
        case 70: shift = 21; break;
        case 71: shift = 150; break;
        case 72: shift = 200; break;
        case 73: shift = 158; break;
        case 74: shift = 171; break;
        case 75: shift = 10; break;
        case 76: shift = 38; break;
        case 77: shift = 15; break;
        case 78: shift = 25; break;
        case 79: shift = 97; break;
        case 80: shift = 93; break;
        case 81: shift = 155; break;
        case 82: shift = 198; break;
        case 83: shift = 47; break;
        case 84: shift = 48; break;
        case 85: shift = 161; break;
        case 86: shift = 82; break;
        case 87: shift = 149; break;
        case 88: shift = 19; break;
        case 89: shift = 245; break;
        case 90: shift = 65; break;
        case 91: shift = 31; break;
        case 92: shift = 235; break;
        case 93: shift = 54; break;
        case 94: shift = 33; break;
        case 95: shift = 255; break;
        case 96: shift = 142; break;
        case 97: shift = 254; break;
        case 98: shift = 98; break;
        case 99: shift = 174; break;
        case 100: shift = 144; break;
        case 101: shift = 11; break;
        case 102: shift = 134; break;
        case 103: shift = 84; break;
        case 104: shift = 152; break;
        case 105: shift = 160; break;
        case 106: shift = 212; break;
        case 107: shift = 252; break;
        case 108: shift = 163; break;
        case 109: shift = 169; break;
        case 110: shift = 207; break;
        case 111: shift = 62; break;
        case 112: shift = 12; break;
        case 113: shift = 205; break;
        case 114: shift = 224; break;
        case 115: shift = 72; break;
        case 116: shift = 115; break;
        case 117: shift = 64; break;
        case 118: shift = 3; break;
        case 119: shift = 187; break;
        case 120: shift = 2; break;
        case 121: shift = 63; break;
        case 122: shift = 102; break;
        case 123: shift = 230; break;
        case 124: shift = 133; break;
        case 125: shift = 128; break;
        case 126: shift = 178; break;
        case 127: shift = 113; break;
        case 128: shift = 181; break;
        case 129: shift = 221; break;
        case 130: shift = 28; break;
        case 131: shift = 167; break;
        case 132: shift = 251; break;
        case 133: shift = 165; break;
        case 134: shift = 73; break;
        case 135: shift = 41; break;
        case 136: shift = 131; break;
        case 137: shift = 40; break;
        case 138: shift = 197; break;
        case 139: shift = 138; break;
        case 140: shift = 49; break;
        case 141: shift = 132; break;
        case 142: shift = 99; break;
        case 143: shift = 241; break;
        case 144: shift = 139; break;
        case 145: shift = 130; break;
        case 146: shift = 124; break;
        case 147: shift = 59; break;
        case 148: shift = 46; break;
        case 149: shift = 199; break;
        case 150: shift = 17; break;
        case 151: shift = 202; break;
        case 152: shift = 208; break;
        case 153: shift = 213; break;
        case 154: shift = 153; break;
        case 155: shift = 37; break;
        case 156: shift = 34; break;
        case 157: shift = 45; break;
        case 158: shift = 183; break;
        case 159: shift = 237; break;
        case 160: shift = 185; break;
        case 161: shift = 121; break;
        case 162: shift = 250; break;
        case 163: shift = 108; break;
        case 164: shift = 79; break;
        case 165: shift = 195; break;
        case 166: shift = 225; break;
        case 167: shift = 68; break;
        case 168: shift = 232; break;
        case 169: shift = 112; break;
        case 170: shift = 247; break;
        case 171: shift = 159; break;
        case 172: shift = 80; break;
        case 173: shift = 179; break;
        case 174: shift = 51; break;
        case 175: shift = 180; break;
        case 176: shift = 182; break;
        case 177: shift = 244; break;
        case 178: shift = 217; break;
        case 179: shift = 137; break;
        case 180: shift = 30; break;
        case 181: shift = 60; break;
        case 182: shift = 240; break;
        case 183: shift = 85; break;
        case 184: shift = 201; break;
        case 185: shift = 220; break;
        case 186: shift = 27; break;
        case 187: shift = 136; break;
        case 188: shift = 156; break;
        case 189: shift = 86; break;
        case 190: shift = 92; break;
        case 191: shift = 164; break;
        case 192: shift = 246; break;
        case 193: shift = 129; break;
        case 194: shift = 135; break;
        case 195: shift = 236; break;
        case 196: shift = 188; break;
        case 197: shift = 57; break;
        case 198: shift = 140; break;
        case 199: shift = 177; break;
        case 200: shift = 8; break;
        case 201: shift = 122; break;
        case 202: shift = 110; break;
        case 203: shift = 231; break;
        case 204: shift = 100; break;
        case 205: shift = 162; break;
        case 206: shift = 71; break;
        case 207: shift = 203; break;
        case 208: shift = 39; break;
        case 209: shift = 175; break;
        case 210: shift = 229; break;
        case 211: shift = 226; break;
        case 212: shift = 6; break;
        case 213: shift = 111; break;
        case 214: shift = 114; break;
        case 215: shift = 58; break;
        case 216: shift = 29; break;
        case 217: shift = 96; break;
        case 218: shift = 103; break;
        case 219: shift = 168; break;
        case 220: shift = 70; break;
        case 221: shift = 53; break;
        case 222: shift = 5; break;
        case 223: shift = 83; break;
        case 224: shift = 35; break;
        case 225: shift = 211; break;
        case 226: shift = 52; break;
        case 227: shift = 143; break;
        case 228: shift = 239; break;
        case 229: shift = 249; break;
        case 230: shift = 56; break;
        case 231: shift = 75; break;
        case 232: shift = 116; break;
        case 233: shift = 4; break;
        case 234: shift = 145; break;
        case 235: shift = 253; break;
        case 236: shift = 42; break;
        case 237: shift = 55; break;
        case 238: shift = 186; break;
        case 239: shift = 192; break;
        case 240: shift = 14; break;
        case 241: shift = 151; break;
        case 242: shift = 218; break;
        case 243: shift = 234; break;
        case 244: shift = 81; break;
        case 245: shift = 1; break;
        case 246: shift = 89; break;
        case 247: shift = 148; break;
        case 248: shift = 69; break;
        case 249: shift = 204; break;
        case 250: shift = 22; break;
        case 251: shift = 210; break;
        case 252: shift = 172; break;
        case 253: shift = 214; break;
        case 254: shift = 88; break;
        default: shift = 193; break;
      }
      int base = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int slot = pos;
        char current = chars[slot];
        if (parity == 0) {
          chars[slot] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[slot] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
