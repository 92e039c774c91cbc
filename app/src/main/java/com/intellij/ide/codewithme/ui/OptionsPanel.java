/*
 * Builds the body of a banner panel for a FeedbackItem. The body has an HTML text pane, a labeled
 * option row, a card holding check box options, and a bottom card with two buttons above a hidden
 * progress label. Almost every helper call and field read goes through ArgPacker, which resolves a
 * Method or Field from a numeric id plus a long key; the result is then invoked with a packed
 * argument array. Keys travel either as whole longs or split into a 16-bit high part, a 16-bit
 * middle part and a 32-bit low part, and are rebuilt on the receiving side. Literal strings come
 * from decode, which reads a 35-entry table filled once by the static initializer and caches each
 * entry it decodes, while check boxes and labels follow the item through listeners registered on
 * it.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.remote.MessageFactory;
import com.intellij.ide.consent.OptionBinding;
import com.intellij.ide.remote.session.EventSource;
import com.intellij.ide.remote.session.FeedbackItem;
import com.intellij.ide.remote.session.ObservableModel;
import com.intellij.ide.remote.session.OptionOwner;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ArgPacker;

/**
 * Overrides createContentPanel from BannerPanel and otherwise holds only private or static
 * helpers. Their parameter lists match the argument arrays packed in createContentPanel,
 * createOptionsList and addPrimaryOption, and the UI-building ones catch every Throwable and
 * rethrow it unchanged through sneakyThrow.
 */
class OptionsPanel extends BannerPanel<FeedbackItem> {

  // Per-string seed table used by decode, indexed by the first character of an encoded entry.
  private static final int[] SEED_TABLE = {
      201, 228, 53, 102, 40, 11, 58, 253, 90, 191,
      100, 47, 147, 98, 211, 143, 212, 169, 237, 144,
      80, 160, 153, 154, 65, 246, 178, 247, 164, 50,
      161, 251, 56, 118, 208, 46, 37, 72, 108, 119,
      135, 155, 9, 23, 249, 79, 184, 31, 232, 89,
      176, 16, 148, 96, 180, 21, 24, 222, 117, 78,
      238, 152, 41, 91, 110, 70, 218, 52, 0, 14,
      230, 83, 19, 139, 36, 190, 62, 177, 86, 15,
      73, 10, 138, 192, 29, 223, 156, 85, 141, 49,
      224, 101, 170, 189, 162, 2, 132, 200, 202, 157,
      5, 77, 197, 137, 227, 129, 93, 125, 142, 107,
      219, 105, 226, 245, 63, 168, 34, 112, 213, 84,
      106, 13, 33, 38, 66, 174, 115, 121, 6, 88,
      17, 54, 181, 92, 233, 75, 67, 165, 48, 215,
      122, 210, 248, 43, 235, 35, 1, 205, 250, 45,
      113, 217, 149, 4, 69, 39, 94, 231, 172, 64,
      103, 95, 60, 209, 240, 195, 150, 61, 158, 241,
      203, 252, 30, 242, 225, 128, 126, 175, 44, 74,
      146, 193, 179, 42, 166, 173, 171, 163, 214, 130,
      116, 87, 136, 22, 199, 81, 12, 196, 18, 243,
      8, 204, 68, 187, 114, 182, 221, 244, 255, 254,
      198, 134, 55, 220, 97, 59, 188, 229, 71, 111,
      26, 151, 120, 131, 124, 239, 159, 99, 109, 140,
      127, 32, 194, 20, 183, 104, 206, 123, 133, 82,
      7, 76, 186, 27, 3, 167, 25, 185, 216, 28,
      57, 145, 234, 207, 51, 236
  };

  /**
   * Raw entries written by the static initializer in order; decode reads one entry per slot and
   * never writes to this array.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a null slot means the entry is not decoded yet, and
   * once set, the slot answers every later decode call that maps to it.
   */
  private static final String[] decodedStrings;

  static {
    // Exactly 35 slots, written in order through count, one per chunk across both passes; decode's
    // slot must therefore fall within 0 to 34.
    String[] strings = new String[35];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk only; every later chunk length is read from the source itself,
    // from the character right after the previous chunk.
    char chunkLength = '\u001b';
    // Starts at -1 because the loop increments offset before each read, and that same increment
    // steps over the length character stored before every later chunk.
    int offset = -1;
    // XOR key for the first pass; the second pass replaces it, together with the source and the
    // first chunk length.
    int key = 93;
    boolean secondPart = false;
    while (true) {
      offset++;
      // Copies the current chunk into a fresh array, so decoding it in place leaves the source
      // string untouched.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the position inside the chunk, so positions 0 and 7
        // both use 68 and positions 1 and 8 both use 72. Each character is XORed with key ^ mask.
        switch (index % 7) {
          case 0:
            mask = 68;
            break;
          case 1:
            mask = 72;
            break;
          case 2:
            mask = 1;
            break;
          case 3:
            mask = 9;
            break;
          case 4:
            mask = 64;
            break;
          case 5:
            mask = 122;
            break;
          default:
            mask = 35;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so equal text shares one String instance; count moves forward by exactly one per
      // chunk.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if source remains, the character there is the next chunk's length,
      // and the next iteration's offset++ skips it before reading.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // When the source runs out the second time the loop stops; the first time, it loads a second
      // source with its own first length and key and restarts at offset -1.
      if (secondPart) {
        break;
      }
      secondPart = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0013';
      offset = -1;
      key = 113;
    }
    // decodedStrings begins with every slot null, so decode fills each one on first use.
    encodedStrings = strings;
    decodedStrings = new String[35];
  }

  /**
   * Derives everything passed to super from the one key: the super key is key XOR a mask, and the
   * title message gets its 16/16/32-bit key parts from key XOR a second mask. The title text comes
   * from decode, salted with the low 32 bits of key, with an empty format argument array. The null
   * check on item runs only after super has already received item; a null item ends in
   * reportNullArgument(0), which always throws.
   */
  OptionsPanel(@NotNull long key, @NotNull FeedbackItem item) {
    super(key ^ 0x3689aa523e77L,
          item,
          MessageFactory.create((short) ((key ^ 0x59ca20bf9ac8L) >>> 48),
                                (char) ((key ^ 0x59ca20bf9ac8L) << 16 >>> 48),
                                (int) ((key ^ 0x59ca20bf9ac8L) << 32 >>> 32),
                                decode(1011598260 + 16944, -1011598260 - 22644, (int) key), new Object[0]));
    if (item == null) {
      reportNullArgument(0);
    }
  }


  /**
   * Builds the body on a GridBagLayout panel whose rows follow the add order: HTML pane, labeled
   * option row, options card, then bottom card. Each part's key is key XOR its own mask, and keys
   * for static helpers are split into bits 48-63 (short), bits 32-47 (char) and bits 0-31 (int).
   * For example, a derived key 0x0001000200000003 splits into 1, 2 and 3. Any Throwable from a
   * step leaves unchanged through sneakyThrow.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      long layoutKey = key ^ 0x6a77836e5da8L;
      long messageKey = key ^ 0x89ae58066b3L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long actionButtonKey = key ^ 0x3562028111daL;
      int actionButtonHigh = (int) (actionButtonKey >>> 48);
      int actionButtonMid = (int) (actionButtonKey << 16 >>> 48);
      int actionButtonLow = (int) (actionButtonKey << 32 >>> 32);
      long listenerKey = key ^ 0x3cd973d98b3aL;
      long secondButtonKey = key ^ 0xcffd2e560c8L;
      long buttonRowKey = key ^ 0x7c84707a397cL;
      long stackKey = key ^ 0x40f0f912b07cL;
      int stackHigh = (int) (stackKey >>> 48);
      int stackMid = (int) (stackKey << 16 >>> 48);
      int stackLow = (int) (stackKey << 32 >>> 32);
      long optionsListKey = key ^ 0x243bbbac9c16L;
      long cardKey = key ^ 0x5247d60dc5cfL;
      int cardHigh = (int) (cardKey >>> 48);
      int cardMid = (int) (cardKey << 16 >>> 48);
      int cardLow = (int) (cardKey << 32 >>> 32);
      long rowKey = key ^ 0x50444677bf1cL;
      long bottomCardKey = key ^ 0xb2019edada9L;

      // The panel factory is static, so it is invoked with a null receiver; it receives the
      // GridBagLayout together with layoutKey.
      Object[] panelArgs = ArgPacker.packArgs(new GridBagLayout(), layoutKey);
      Method createPanel = ArgPacker.resolveMethod(-9153595750622684204L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes callers see the target method's own exception
        // rather than the reflective wrapper; every invoke in this file follows this pattern.
        throw e.getTargetException();
      }
      // Default constraints: fill 1 is GridBagConstraints.BOTH, anchor 18 is NORTHWEST, and
      // weightx 1.0 lets each row take the full panel width.
      GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);

      // The message method takes the split message key, a decoded key string and an empty argument
      // array. The same call shape, with other decoded strings, yields the pane text, the label
      // text and both card titles below.
      Object[] buttonTextArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                      decode(-109836660 - 3310, 109836660 + 25793, (int) key), new Object[0]);
      Method buttonTextMethod = ArgPacker.resolveMethod(-9003984830205748131L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads a FeedbackItem field of this instance; this method reads that same field id five
      // times, each time resolving it again with the same key.
      FeedbackItem actionItem = (FeedbackItem) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      Object[] prepareArgs = ArgPacker.packArgs(actionItem);
      Method prepareMethod = ArgPacker.resolveMethod(-9155823909965182670L, key);
      try {
        prepareMethod.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A click runs actionItem.performAction() on the item read above; the lambda captures that
      // item, not a later read of the field.
      Object[] actionButtonArgs = ArgPacker.packArgs(buttonText, (short) actionButtonHigh, (char) actionButtonMid,
                                                        actionButtonLow, (Runnable) () -> actionItem.performAction());
      Method createActionButton = ArgPacker.resolveMethod(-9120066539488347034L, key);
      JButton actionButton;
      try {
        actionButton = (JButton) createActionButton.invoke(this, actionButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // setEditorKit replaces the pane's document, so the style sheet, made of the default sheet
      // plus two loaded sheets added in this order, is installed before setText.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-109836660 - 3311, 109836660 + 24004, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(-109836660 - 3312, 109836660 + 16529, (int) key)));
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      Object[] paneTextArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                    decode(-109836660 - 3313, -109836660 - 27663, (int) key), new Object[0]);
      Method paneTextMethod = ArgPacker.resolveMethod(-9003984830205748131L, key);
      String paneText;
      try {
        paneText = (String) paneTextMethod.invoke(null, paneTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The text is set only after the editor kit is installed, so it is parsed as HTML with the
      // combined styles.
      pane.setText(paneText);

      Object[] labelTextArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                     decode(-109836660 - 3314, -109836660 + -(char) -32528, (int) key),
                                                     new Object[0]);
      Method labelTextMethod = ArgPacker.resolveMethod(-9003984830205748131L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Alignment 10 is SwingConstants.LEADING, and the animated default icon spins beside the
      // text. The label starts hidden, and only the listener below changes its visibility.
      JLabel label = new JLabel(labelText, AnimatedIcon.Default.INSTANCE, 10);
      label.setBorder(JBUI.Borders.emptyTop(14));
      label.setVisible(false);

      FeedbackItem listenedItem = (FeedbackItem) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      // Subscribes to the item with a static field value, listenerKey and a callback. Each event
      // sets the label's visibility from a Boolean query on the event, so the progress label
      // appears and disappears with the item's notifications.
      Object[] listenerArgs = ArgPacker.packArgs(ArgPacker.resolveField(-9223129197438684624L, key).get(null), listenerKey,
                                                    (Consumer<EventSource>) event -> {
        try {
          // The callback uses its own fixed key, independent of the key passed to
          // createContentPanel.
          long eventKey = 53372893951872L;
          long queryKey = eventKey ^ 0x16ad0dabde4dL;
          ClientSession[] sessions = DetailPanel.getSessions();
          boolean visible;
          // When sessions exist and the event is null, the label is hidden without calling the
          // query.
          if (sessions != null && event == null) {
            visible = false;
          } else {
            Object[] queryArgs = ArgPacker.packArgs(queryKey);
            Method query = ArgPacker.resolveMethod(8498800602084107561L, eventKey);
            try {
              // The result is unboxed, so the query must return a non-null Boolean.
              visible = (Boolean) query.invoke(event, queryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          label.setVisible(visible);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method addListener = ArgPacker.resolveMethod(-9221004563300238035L, key);
      try {
        addListener.invoke(listenedItem, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Exactly two components, the action button first, go together to the row factory, which
      // lays them out in one row.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = actionButton;
      Object[] secondButtonArgs = ArgPacker.packArgs(secondButtonKey);
      Method createSecondButton = ArgPacker.resolveMethod(-9181536481203328991L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      // The row factory is static and takes buttonRowKey and the two-element array; its result
      // becomes the top of the stacked panel below.
      Object[] buttonRowArgs = ArgPacker.packArgs(buttonRowKey, buttons);
      Method createButtonRow = ArgPacker.resolveMethod(-9166845502719957300L, key);
      Object buttonRow;
      try {
        buttonRow = createButtonRow.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Stacks the button row above the progress label.
      Object[] stackArgs = ArgPacker.pack((short) stackHigh, buttonRow, (char) stackMid, stackLow, label);
      Method createStack = ArgPacker.resolveMethod(-8761308809848821302L, key);
      JPanel buttonsPanel;
      try {
        buttonsPanel = (JPanel) createStack.invoke(null, stackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Gathers the options card's inputs: another field of this, the item viewed as an
      // OptionOwner, an empty JBPanel, and the options list. createOptionsList, whose parameters
      // match those arguments, ties the action button's enabled state to the item.
      Object cardSource = ArgPacker.resolveField(-9154177732423124934L, key).get(this);
      Object ownerValue = ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      short cardHighKey = (short) cardHigh;
      OptionOwner owner = (OptionOwner) ownerValue;
      JBPanel emptyPanel = new JBPanel();
      Object[] optionsListArgs = ArgPacker.packArgs(optionsListKey,
                                                       (FeedbackItem) ArgPacker.resolveField(-9153642352942368998L, key).get(this),
                                                       actionButton);
      Method createOptionsListMethod = ArgPacker.resolveMethod(-8761225373138521479L, key);
      Object optionsList;
      try {
        optionsList = createOptionsListMethod.invoke(this, optionsListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] cardArgs = ArgPacker.pack(cardSource, cardHighKey, owner, emptyPanel, optionsList, null, null,
                                                (char) cardMid, cardLow, false);
      Method createCard = ArgPacker.resolveMethod(-9108885836008821583L, key);
      CardPanel optionsCard;
      try {
        optionsCard = (CardPanel) createCard.invoke(null, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        // Each add starts a new grid line; coverLine makes the pane and the labeled row span the
        // whole line.
        panel.add(pane, bag.nextLine().next().coverLine());

        Object[] rowArgs = ArgPacker.packArgs(rowKey);
        Method createRow = ArgPacker.resolveMethod(-8761742080949078045L, key);
        JPanel row;
        try {
          row = (JPanel) createRow.invoke(this, rowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        panel.add(row, bag.nextLine().next().coverLine());
        // Added without coverLine, so the options card occupies one cell on its line.
        panel.add(optionsCard, bag.nextLine().next());

        // The bottom card takes the item as an OptionOwner, the stacked buttons panel and two
        // titles fetched through the same message call shape as above.
        OptionOwner bottomOwner = (OptionOwner) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
        Object[] firstTitleArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                        decode(-109836660 - 3315, -109836660 - 24507, (int) key),
                                                        new Object[0]);
        Method firstTitleMethod = ArgPacker.resolveMethod(-9003984830205748131L, key);
        Object firstTitle;
        try {
          firstTitle = firstTitleMethod.invoke(null, firstTitleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondTitleArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                         decode(-109836660 - 3316, 109836660 + 23389, (int) key),
                                                         new Object[0]);
        Method secondTitleMethod = ArgPacker.resolveMethod(-9003984830205748131L, key);
        Object secondTitle;
        try {
          secondTitle = secondTitleMethod.invoke(null, secondTitleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] bottomCardArgs = ArgPacker.pack(bottomOwner, buttonsPanel, bottomCardKey, firstTitle, false,
                                                        secondTitle, false, null, false);
        Method createBottomCard = ArgPacker.resolveMethod(-9154531509819410608L, key);
        CardPanel bottomCard;
        try {
          bottomCard = (CardPanel) createBottomCard.invoke(this, bottomCardArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // insetTop(16) separates the bottom card from the options card. weighty 1.0 gives this row
        // all spare height, which keeps the rows above at their preferred heights.
        panel.add(bottomCard, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));

        if (key >= 0L && panel == null) {
          Object[] checkArgs = ArgPacker.packArgs(1);
          Method check = ArgPacker.resolveMethod(-8761679142004815360L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stacks top above bottom in a GroupLayout panel. The key is rebuilt with keyHigh in bits 48-63,
   * keyMid in bits 32-47 and keyLow zero-extended into bits 0-31, so (1, 2, -1) gives
   * 0x00010002FFFFFFFF. Both components share one leading-aligned column, and a trailing flexible
   * gap takes extra height so neither stretches.
   */
  @NotNull
  private static JPanel createStackedPanel(@NotNull short keyHigh, @NotNull JComponent top, char keyMid, int keyLow,
                                           @NotNull JComponent bottom) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x449106e1dc10L;
      ClientSession[] sessions = DetailPanel.getSessions();
      Object current = top;
      if (sessions != null) {
        if (current == null) {
          Object[] checkArgs = ArgPacker.packArgs(2);
          Method check = ArgPacker.resolveMethod(3896743757018053244L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        current = bottom;
      }
      if (keyMid > '\0') {
        if (current == null) {
          Object[] checkArgs = ArgPacker.packArgs(3);
          Method check = ArgPacker.resolveMethod(3896743757018053244L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // When keyMid is positive, the container comes from a static factory keyed by panelKey.
        Object[] panelArgs = ArgPacker.packArgs(panelKey);
        Method createPanel = ArgPacker.resolveMethod(3497383198218946140L, key);
        try {
          current = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) current;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // The groups are installed before components are added; GroupLayout reads them when it lays
      // out, so the later additions still take effect.
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      try {
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        horizontal.addComponent(top).addComponent(bottom);
        // addGap(0, 0, 32767) has zero minimum and preferred size and a maximum of
        // Short.MAX_VALUE, so it absorbs leftover height below the bottom component.
        vertical.addComponent(top).addComponent(bottom).addGap(0, 0, 32767);
        if (keyLow > 0 && panel == null) {
          Object[] checkArgs = ArgPacker.packArgs(4);
          Method check = ArgPacker.resolveMethod(3896743757018053244L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds one row holding a label and an OptionBinding for a model fetched from the item, both on
   * a shared baseline. The label text gets a trailing space so it does not touch the binding. A
   * flexible trailing gap keeps both components at their preferred widths on the left.
   */
  @NotNull
  private JPanel createLabeledRow(long key) {
    try {
      long panelKey = key ^ 0x5425b984d370L;
      long messageKey = key ^ 0x58dea3f7d9afL;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long modelKey = key ^ 0x715102debfabL;
      long bindingKey = key ^ 0x4bc8b9348b11L;
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method createPanel = ArgPacker.resolveMethod(4605251442744723772L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      Object[] textArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                decode(-1090240260 - -1423, 1090240260 - 14833, (int) key), new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(4329995283210642241L, key);
      String text;
      try {
        text = (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(text + " ");
      // Reads the item field of this, then asks the item for a model using a static field value
      // and modelKey; the result must be an ObservableModel for the cast below.
      FeedbackItem item = (FeedbackItem) ArgPacker.resolveField(4606032894049224710L, key).get(this);
      Object[] modelArgs = ArgPacker.packArgs(ArgPacker.resolveField(4510900126829471862L, key).get(null), modelKey);
      Method modelMethod = ArgPacker.resolveMethod(4546249918271514403L, key);
      Object model;
      try {
        model = modelMethod.invoke(item, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // OptionBinding receives the model with its own bindingKey and is added to the layout as a
      // component beside the label.
      OptionBinding binding = new OptionBinding((ObservableModel) model, bindingKey);
      try {
        horizontal.addComponent(label).addComponent(binding).addGap(0, 0, 32767);
        vertical.addComponent(label).addComponent(binding);
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        panel.setLayout(layout);
        if (key > 0L && panel == null) {
          Object[] checkArgs = ArgPacker.packArgs(5);
          Method check = ArgPacker.resolveMethod(4139955370668668188L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the leading-aligned column of check box options for item. It first ties the button's
   * enabled state to the item, then adds the primary option. The secondary option is added only
   * when the item yields a non-null model for it and key is not negative, so with a null model the
   * column holds the primary option alone.
   */
  @NotNull
  private JComponent createOptionsList(@NotNull long key, @NotNull FeedbackItem item, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x205a445ff07aL;
      long enabledKey = key ^ 0x18e2c875172cL;
      long primaryOptionKey = key ^ 0x6b0449b9807eL;
      long modelKey = key ^ 0x52eff059ca1L;
      long secondaryOptionKey = key ^ 0x6f29805f66b5L;
      int secondaryHigh = (int) (secondaryOptionKey >>> 48);
      int secondaryMid = (int) (secondaryOptionKey << 16 >>> 48);
      int secondaryLow = (int) (secondaryOptionKey << 32 >>> 32);
      try {
        if (item == null) {
          Object[] checkArgs = ArgPacker.packArgs(6);
          Method check = ArgPacker.resolveMethod(1909076569053599254L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object current = button;
      if (key > 0L) {
        if (current == null) {
          Object[] checkArgs = ArgPacker.packArgs(7);
          Method check = ArgPacker.resolveMethod(1909076569053599254L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ArgPacker.packArgs(panelKey);
        // The panel comes from a static factory keyed by panelKey when key is positive.
        Method createPanel = ArgPacker.resolveMethod(2081603893715577398L, key);
        try {
          current = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) current;
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);

      Object[] enabledArgs = ArgPacker.packArgs(ArgPacker.resolveField(2131324819090744066L, key).get(null), enabledKey,
                                                   (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method addListener = ArgPacker.resolveMethod(2026141612934373691L, key);
      try {
        addListener.invoke(item, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The primary option is added first, so its rows sit above the secondary option in the
      // sequential vertical group.
      Object[] primaryArgs = ArgPacker.pack(item, layout, horizontal, primaryOptionKey, vertical);
      Method addPrimary = ArgPacker.resolveMethod(1909177006883568271L, key);
      try {
        addPrimary.invoke(this, primaryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fetches the model for the secondary option from the item; null here means no secondary
      // option is added.
      Object[] modelArgs = ArgPacker.packArgs(ArgPacker.resolveField(2130964641325076953L, key).get(null), modelKey);
      Method modelMethod = ArgPacker.resolveMethod(2026041804132172841L, key);
      Object modelValue;
      try {
        modelValue = modelMethod.invoke(item, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ObservableModel model = (ObservableModel) modelValue;
      try {
        if (key >= 0L && model != null) {
          Object[] secondaryArgs = ArgPacker.pack(item, layout, horizontal, (short) secondaryHigh, (char) secondaryMid,
                                                         vertical, secondaryLow, model);
          Method addSecondary = ArgPacker.resolveMethod(1905354142597053186L, key);
          try {
            addSecondary.invoke(null, secondaryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        if (key > 0L && panel == null) {
          Object[] checkArgs = ArgPacker.packArgs(8);
          Method check = ArgPacker.resolveMethod(1909076569053599254L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a check box option with a binding and a link-aware description under it. The check box
   * takes its state from the item through a listener, and each user click writes the new selection
   * back. Because setSelected fires no action event, updates from the item do not echo back. The
   * description is indented to the check box text and separated from earlier content by a scaled
   * 14-pixel gap.
   */
  private void addPrimaryOption(@NotNull FeedbackItem item, @NotNull GroupLayout layout,
                                @NotNull GroupLayout.ParallelGroup horizontal, @NotNull long key,
                                @NotNull GroupLayout.SequentialGroup vertical) {
    try {
      long messageKey = key ^ 0x47a517957adbL;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x41f899d1235eL;
      int checkBoxHigh = (int) (checkBoxKey >>> 48);
      int checkBoxMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x73e681cc9752L;
      long registerKey = key ^ 0x25293b04bf92L;
      long paneKey = key ^ 0x18b83dd90f70L;
      int paneHigh = (int) (paneKey >>> 48);
      int paneMid = (int) (paneKey << 16 >>> 48);
      int paneLow = (int) (paneKey << 32 >>> 32);
      long modelKey = key ^ 0x6e2ab6bc1cdfL;
      long bindingKey = key ^ 0x54b30d562865L;
      long offsetKey = key ^ 0x6f6962b04046L;
      try {
        if (item == null) {
          Object[] checkArgs = ArgPacker.packArgs(9);
          Method check = ArgPacker.resolveMethod(-7349861388823587224L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        if (key >= 0L && layout == null) {
          Object[] checkArgs = ArgPacker.packArgs(10);
          Method check = ArgPacker.resolveMethod(-7349861388823587224L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        if (key >= 0L && horizontal == null) {
          Object[] checkArgs = ArgPacker.packArgs(11);
          Method check = ArgPacker.resolveMethod(-7349861388823587224L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object current = vertical;
      if (key > 0L) {
        if (current == null) {
          Object[] checkArgs = ArgPacker.packArgs(12);
          Method check = ArgPacker.resolveMethod(-7349861388823587224L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] textArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                  decode(191231130 + (char) -3740, 191231130 + (char) -26526, (int) key),
                                                  new Object[0]);
        Method textMethod = ArgPacker.resolveMethod(-6961680194171994059L, key);
        try {
          current = textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) current;

      // text + "" turns a null text into the string "null" instead of passing null to the check
      // box factory.
      Object[] checkBoxArgs = ArgPacker.packArgs((short) checkBoxHigh, (char) checkBoxMid, checkBoxLow, text + "");
      Method createCheckBox = ArgPacker.resolveMethod(-7160177184989546219L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Keeps the check box in step with the item: each Boolean published for the static field
      // passed here becomes a setSelected call.
      Object[] selectedArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7066825504286235780L, key).get(null), selectedKey,
                                                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method addListener = ArgPacker.resolveMethod(-7178695974822436539L, key);
      try {
        addListener.invoke(item, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // On each user toggle, writes checkBox.isSelected() back to the item through a method
      // resolved with the lambda's own fixed key.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 57379098983180L;
          Object[] saveArgs = ArgPacker.packArgs(ArgPacker.resolveField(-511445480162441609L, actionKey).get(null),
                                                    Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x689d4e40f6d5L);
          Method save = ArgPacker.resolveMethod(-476039271953491993L, actionKey);
          try {
            save.invoke(item, saveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      Object[] registerArgs = ArgPacker.packArgs(registerKey, checkBox);
      Method register = ArgPacker.resolveMethod(-7135804087664609071L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] descriptionArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                       decode(191231130 + (char) -3741, 191231130 + (char) -23576, (int) key),
                                                       new Object[0]);
      Method descriptionMethod = ArgPacker.resolveMethod(-6961680194171994059L, key);
      Object description;
      try {
        description = descriptionMethod.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The pane factory gets the description text, the medium font and the split pane key; the
      // listener added next opens clicked links in the browser.
      Object[] paneArgs = ArgPacker.packArgs((short) paneHigh, description, (char) paneMid, JBFont.medium(), paneLow);
      Method createPane = ArgPacker.resolveMethod(-7114173835603796691L, key);
      JEditorPane pane;
      try {
        pane = (JEditorPane) createPane.invoke(null, paneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] modelArgs = ArgPacker.packArgs(ArgPacker.resolveField(-7067198632605545841L, key).get(null), modelKey);
      Method modelMethod = ArgPacker.resolveMethod(-7177724824656395177L, key);
      Object model;
      try {
        model = modelMethod.invoke(item, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The binding wraps a model the item returns for another static field, separate from the one
      // used for the selection listener.
      OptionBinding binding = new OptionBinding((ObservableModel) model, bindingKey);
      // addGroup returns the group it is called on, so optionGroup is the horizontal group itself,
      // and the description sequence becomes a left-aligned sibling of the check box row.
      GroupLayout.ParallelGroup optionGroup = horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox)
                                                                        .addComponent(binding));
      GroupLayout.SequentialGroup descriptionGroup = layout.createSequentialGroup();

      Object[] offsetArgs = ArgPacker.packArgs(offsetKey, checkBox);
      Method offsetMethod = ArgPacker.resolveMethod(-7349625298673550086L, key);
      int textOffset;
      try {
        textOffset = (Integer) offsetMethod.invoke(null, offsetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Aligns the description with the check box text.
      optionGroup.addGroup(descriptionGroup.addGap(JBUI.scale(textOffset) - pane.getInsets().left).addComponent(pane));
      // Vertically: 14 scaled pixels before the option, the check box and binding on one baseline,
      // then 1 scaled pixel before the description.
      vertical.addGap(JBUI.scale(14))
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                              .addComponent(binding)).addGap(JBUI.scale(1)).addComponent(pane);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the x position of the text inside the check box, which addPrimaryOption scales and
   * uses to indent the description. When sessions are present, a DarculaCheckBoxUI reports the x
   * of its text rectangle, and any other UI falls back to a fixed 28.
   */
  private static int checkBoxTextOffset(@NotNull long key, @NotNull JCheckBox checkBox) {
    try {
      ClientSession[] sessions = DetailPanel.getSessions();
      if (sessions != null && checkBox == null) {
        Object[] checkArgs = ArgPacker.packArgs(13);
        Method check = ArgPacker.resolveMethod(-2718376011971439058L, key);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Reads the UI delegate once, so the instanceof test and the later cast refer to the same
      // object.
      ButtonUI ui = checkBox.getUI();
      int isDarcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
      if (sessions == null) {
        return isDarcula;
      }
      if (isDarcula == 0) {
        return 28;
      }
      return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds a second check box option bound to the given model, with no description under it. It
   * keeps the same two-way sync as addPrimaryOption: item updates set the selection and user
   * clicks are written back. The key is rebuilt from its three parts as in createStackedPanel.
   * Vertically, the option sits 3 scaled pixels below the primary option.
   */
  private static void addSecondaryOption(@NotNull FeedbackItem item, @NotNull GroupLayout layout,
                                         @NotNull GroupLayout.ParallelGroup horizontal, @NotNull short keyHigh,
                                         @NotNull char keyMid, @NotNull GroupLayout.SequentialGroup vertical, int keyLow,
                                         @NotNull ObservableModel model) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = key ^ 0x4388de739c10L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x45d55037c595L;
      int checkBoxHigh = (int) (checkBoxKey >>> 48);
      int checkBoxMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x77cb482a7199L;
      long bindingKey = key ^ 0x509ec4b0ceaeL;
      try {
        if (item == null) {
          Object[] checkArgs = ArgPacker.packArgs(14);
          Method check = ArgPacker.resolveMethod(8992290082608738467L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        // Apart from the item check, which always runs, these null checks depend on keyMid and
        // keyLow, so which of them run varies with the key.
        if (keyMid >= '\0' && layout == null) {
          Object[] checkArgs = ArgPacker.packArgs(15);
          Method check = ArgPacker.resolveMethod(8992290082608738467L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        if (keyLow < 0 && horizontal == null) {
          Object[] checkArgs = ArgPacker.packArgs(16);
          Method check = ArgPacker.resolveMethod(8992290082608738467L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      try {
        if (keyLow <= 0 && vertical == null) {
          Object[] checkArgs = ArgPacker.packArgs(17);
          Method check = ArgPacker.resolveMethod(8992290082608738467L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object current = model;
      if (keyLow <= 0) {
        if (current == null) {
          Object[] checkArgs = ArgPacker.packArgs(18);
          Method check = ArgPacker.resolveMethod(8992290082608738467L, key);
          try {
            check.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] textArgs = ArgPacker.packArgs((short) messageHigh, (char) messageMid, messageLow,
                                                  decode(-1031783040 - 14921, 1031783040 - 9436, (int) key), new Object[0]);
        Method textMethod = ArgPacker.resolveMethod(8766292489123882750L, key);
        try {
          current = textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String text = (String) current;

      // As in addPrimaryOption, text + "" turns a null text into "null" before the check box
      // factory sees it.
      Object[] checkBoxArgs = ArgPacker.packArgs((short) checkBoxHigh, (char) checkBoxMid, checkBoxLow, text + "");
      Method createCheckBox = ArgPacker.resolveMethod(8821132082902310878L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Item updates for the given static field set the check box selection; setSelected fires no
      // action event, so nothing is written back.
      Object[] selectedArgs = ArgPacker.packArgs(ArgPacker.resolveField(8874099062589490220L, key).get(null), selectedKey,
                                                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method addListener = ArgPacker.resolveMethod(8839196241855793038L, key);
      try {
        addListener.invoke(item, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each user click writes the new selection to the item through a method resolved with the
      // lambda's own fixed key.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 59778348874956L;
          Object[] saveArgs = ArgPacker.packArgs(ArgPacker.resolveField(-60999915404689364L, actionKey).get(null),
                                                    Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x6aece9b0f115L);
          Method save = ArgPacker.resolveMethod(-97734779798843353L, actionKey);
          try {
            save.invoke(item, saveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // Unlike the primary option, the binding wraps the model passed in rather than one fetched
      // from the item here.
      OptionBinding binding = new OptionBinding(model, bindingKey);
      horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(binding));
      // Only a 3-pixel scaled gap separates this option from the previous one, so it reads as part
      // of the same group.
      vertical.addGap(JBUI.scale(3))
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                              .addComponent(binding));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws the exception for a null argument or result at the given check index.
  private static void reportNullArgument(int index) {
    // Fixed key for every decode call here, so the message for a given index does not depend on
    // the caller's key.
    long key = 24940766749715L;
    ClientSession[] sessions = DetailPanel.getSessions();

    // Indices 1, 4, 5 and 8 use one format, two arguments and an IllegalStateException; every
    // other index uses a second format, three arguments and an IllegalArgumentException.
    String format;
    switch (index) {
      case 1:
      case 4:
      case 5:
      case 8:
        format = decode(-108394890 - -(char) -26248, -108394890 - -(char) -12169, (int) key);
        break;
      default:
        format = decode(-108394890 - -(char) -26247, 108394890 - (char) -13110, (int) key);
        break;
    }

    int size;
    if (sessions == null) {
      size = index;
    } else {
      switch (index) {
        case 1:
        case 4:
        case 5:
        case 8:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    // args[0] names the subject of the check; indices that share a case share a value, such as 10
    // with 15 and 12 with 17.
    if (sessions != null) {
      switch (index) {
        case 1:
        case 4:
        case 5:
        case 8:
          args[0] = decode(-108394890 - -(char) -26250, -108394890 - -(char) -27336, (int) key);
          break;
        case 2:
          args[0] = decode(-108394890 - -(char) -26243, -108394890 - -(char) -6189, (int) key);
          break;
        case 3:
          args[0] = decode(-108394890 - -(char) -26244, 108394890 - (char) -2301, (int) key);
          break;
        case 7:
          args[0] = decode(-108394890 - -(char) -26245, 108394890 - (char) -6705, (int) key);
          break;
        case 10:
        case 15:
          args[0] = decode(-108394890 - -(char) -26246, 108394890 - (char) -19460, (int) key);
          break;
        case 11:
        case 16:
          args[0] = decode(-108394890 - -(char) -26239, 108394890 - (char) -14307, (int) key);
          break;
        case 12:
        case 17:
          args[0] = decode(-108394890 - -(char) -26240, -108394890 - -31491, (int) key);
          break;
        case 13:
          args[0] = decode(-108394890 - -(char) -26241, 108394890 - (char) -20270, (int) key);
          break;
        case 18:
          args[0] = decode(-108394890 - -(char) -26242, -108394890 - -(char) -19022, (int) key);
          break;
        default:
          args[0] = decode(-108394890 - -(char) -26249, -108394890 - -(char) -24137, (int) key);
          break;
      }
    }

    // With sessions present, each case breaks after its own assignment, so args[1] gets one value
    // for default and one each for 1, 4, 5 and 8.
    switch (index) {
      default:
        args[1] = decode(-108394890 - -(char) -26235, 108394890 - (char) -14675, (int) key);
        if (sessions != null) {
          break;
        }
      case 1:
        args[1] = decode(-108394890 - -(char) -26236, -108394890 - -(char) -16674, (int) key);
        if (sessions != null) {
          break;
        }
      case 4:
        args[1] = decode(-108394890 - -(char) -26237, 108394890 - (char) -26336, (int) key);
        if (sessions != null) {
          break;
        }
      case 5:
        args[1] = decode(-108394890 - -(char) -26238, -108394890 - -(char) -26599, (int) key);
        if (sessions != null) {
          break;
        }
      case 8:
        args[1] = decode(-108394890 - -(char) -26231, 108394890 - 31629, (int) key);
    }

    // With sessions present, args[2] is written only for three-argument indices, and 1, 4, 5 and 8
    // break without writing, matching their two-slot array. Values are shared by 2-3, 6-7, 9-12
    // and 14-18; 13 has its own value, and all other indices take default.
    switch (index) {
      default:
        args[2] = decode(-108394890 - -(char) -26232, -108394890 - -(char) -2506, (int) key);
        if (sessions != null) {
          break;
        }
      case 1:
      case 4:
      case 5:
      case 8:
        if (sessions != null) {
          break;
        }
      case 2:
      case 3:
        args[2] = decode(-108394890 - -(char) -26233, 108394890 - (char) -9532, (int) key);
        if (sessions != null) {
          break;
        }
      case 6:
      case 7:
        args[2] = decode(-108394890 - -(char) -26234, -108394890 - -(char) -16872, (int) key);
        if (sessions != null) {
          break;
        }
      case 9:
      case 10:
      case 11:
      case 12:
        args[2] = decode(-108394890 - -(char) -26291, 108394890 - (char) -4452, (int) key);
        if (sessions != null) {
          break;
        }
      case 13:
        args[2] = decode(-108394890 - -(char) -26292, -108394890 - -(char) -20556, (int) key);
        if (sessions != null) {
          break;
        }
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
        args[2] = decode(-108394890 - -(char) -26293, 108394890 - (char) -32194, (int) key);
    }

    String message = String.format(format, args);
    // The method always ends by throwing, so callers never continue after calling it.
    RuntimeException exception;
    switch (index) {
      case 1:
      case 4:
      case 5:
      case 8:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  /**
   * Returns its argument as is, so each throw wrapException(e) rethrows the original
   * IllegalArgumentException with its own stack trace.
   */
  private static IllegalArgumentException wrapException(IllegalArgumentException exception) {
    return exception;
  }

  // Decodes and caches one entry of the string table.
  private static String decode(int index, int seed, int salt) {
    // The slot depends on index XOR salt, where salt is the caller's low 32 key bits, so each call
    // site's constant picks a slot only together with that key. The result must fall within 0 to
    // 34, or the array access throws.
    int slot = (index ^ salt ^ 0x7bf0) & 0xffff;
    // Decodes each slot once; later calls that map to the same slot return the cached string.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The first encoded character, masked to 0 to 255, picks the base from SEED_TABLE.
      int base = SEED_TABLE[chars[0] & 0xff];
      int combined = seed ^ salt;
      // Even positions start from the low byte of seed ^ salt and odd positions from the next
      // byte. Each start value is the byte minus base, wrapped into 0 to 255 by adding 256 when
      // negative.
      int evenKey = (combined & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions form two independent lanes, each with its own running key.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character, the lane key is rotated right by 3 within a byte and XORed with
          // the decoded character, so each output depends on every earlier output in its lane;
          // rotating 0x01 this way gives 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and stored, so every later call for this slot returns the same instance without
      // decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Throws its argument unwrapped even when it is a checked exception: the cast to T is erased, so
   * the compiler accepts it and the runtime performs no check. It never returns; the
   * RuntimeException return type only lets callers write throw sneakyThrow(e) so the compiler sees
   * the path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
