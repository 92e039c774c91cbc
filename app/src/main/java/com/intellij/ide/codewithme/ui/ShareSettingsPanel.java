/*
 * Builds the share-settings content of a banner panel. createContentPanel stacks an HTML text
 * pane, a reflected helper panel, a card holding option rows and a second card wrapping the button
 * row with a busy label. Almost every call goes through ArgPacker: a method or field is looked up
 * from a numeric identifier plus the caller's long key, its arguments are packed, it is invoked
 * reflectively, and an InvocationTargetException is unwrapped so the callee's own exception
 * surfaces. Each method derives its sub-keys by XORing its key with constants, so keys must be
 * passed on unchanged. Bundle keys come from decodeString, which lazily decodes a table filled
 * once at class load, and checked exceptions leave through sneakyThrow.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ClientBundle;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.consent.OptionBinding;
import com.intellij.ide.codewithme.host.model.HostSession;
import com.intellij.ide.remote.session.ObservableModel;
import com.intellij.ide.remote.session.SessionCallback;
import com.intellij.ide.codewithme.host.model.SessionState;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgPacker;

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
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * A session object is read from an instance field by reflection, using the same field identifier
 * every time, and that object is the target of every subscription and setter call the methods
 * below make.
 */
class ShareSettingsPanel extends BannerPanel<SessionCallback> {
  /**
   * Filled once by the static initializer with 31 interned entries that have had one XOR pass;
   * decodeString only reads from it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings; a null slot triggers decoding, after which the cached
   * interned result is returned directly.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table that decodeString reads from.
  static {
    // Room for 31 parts across both blobs; count is the next free index.
    String[] strings = new String[31];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Each later part is preceded in the blob by a character holding its length; the first part's
    // length is given here instead, and offset starts at -1 so the pre-increment lands on index 0.
    char partLength = '\u001f';
    int offset = -1;
    int salt = 101;
    boolean secondBlob = false;
    while (true) {
      offset++;
      // Takes the current part as a fresh char array so it can be XORed in place.
      char[] chars = blob.substring(offset, offset + partLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles with period 7 over positions in the part: position 8 uses case 1, so
        // with salt 101 that char is XORed with 101 ^ 69 = 32.
        switch (position % 7) {
          case 0 -> mask = 50;
          case 1 -> mask = 69;
          case 2 -> mask = 20;
          case 3 -> mask = 23;
          case 4 -> mask = 5;
          case 5 -> mask = 48;
          default -> mask = 45;
        }
        chars[position] = (char) (chars[position] ^ (salt ^ mask));
        position++;
      } while (position < chars.length);
      // Stored after this first pass only; decodeString applies a second, key-dependent pass
      // later.
      strings[count++] = new String(chars).intern();
      // Moves past the part; if characters remain, the one at the new offset is the next part's
      // length, and the loop's pre-increment then skips over it.
      if ((offset += partLength) < blobLength) {
        partLength = blob.charAt(offset);
        continue;
      }
      // Running out of the first blob switches to the second one with its own first-part length
      // and salt 50; running out of the second ends the loop.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      partLength = '\u001a';
      offset = -1;
      salt = 50;
      secondBlob = true;
    }
    encodedStrings = strings;
    // Starts all null, so every slot is decoded on first request.
    decodedStrings = new String[31];
  }

  /**
   * Passes a derived key and a ClientBundle message to BannerPanel. The message key is split into
   * three arguments: the top 16 bits as a short, the next 16 as a char and the low 32 as an int,
   * so 0x0001_0002_0000_0003 gives 1, 2 and 3. The bundle key string comes from decodeString with
   * (int) key as salt.
   */
  ShareSettingsPanel(@NotNull long key, @NotNull SessionCallback session) {
    super(key ^ 0x3c945cd6d188L, session,
          ClientBundle.message((short) ((key ^ 0x53d7d63b7537L) >>> 48), (char) ((key ^ 0x53d7d63b7537L) << 16 >>> 48),
                               (int) ((key ^ 0x53d7d63b7537L) << 32 >>> 32),
                               decodeString(892848840 - (char) -16273, 892848840 - 30197, (int) key), new Object[0]));
  }

  /**
   * Builds the whole content panel. The stop button must exist before the button row and the
   * options call, and listeningComment must be created before the state listener that toggles it,
   * because both capture it. Any Throwable, checked or not, is rethrown through sneakyThrow, so no
   * partly filled panel is returned.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      // Each sub-key is key XORed with its own constant; the three-way splits (short top 16 bits,
      // char middle 16, int low 32) are the form the reflected message and factory calls take.
      long gridLayoutKey = key ^ 0x6a77836e5da8L;
      long messageKey = key ^ 0x89ae58066b3L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMid = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long buttonKey = key ^ 0x3562028111daL;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMid = (int) (buttonKey << 16 >>> 48);
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long browserPanelKey = key ^ 0x4823793d33d8L;
      long listenerKey = key ^ 0x3cd973d98b3aL;
      long secondButtonKey = key ^ 0xcffd2e560c8L;
      long buttonRowKey = key ^ 0x7c84707a397cL;
      long listeningPanelKey = key ^ 0x1287bde73c94L;
      long optionsKey = key ^ 0xcdcd379da31L;
      int optionsKeyHigh = (int) (optionsKey >>> 48);
      int optionsKeyMid = (int) (optionsKey << 16 >>> 48);
      int optionsKeyLow = (int) (optionsKey << 32 >>> 32);
      long cardKey = key ^ 0x5247d60dc5cfL;
      int cardKeyHigh = (int) (cardKey >>> 48);
      int cardKeyMid = (int) (cardKey << 16 >>> 48);
      int cardKeyLow = (int) (cardKey << 32 >>> 32);
      long observerKey = key ^ 0xb2019edada9L;

      Object[] panelArgs = ArgPacker.packArgs(new GridBagLayout(), gridLayoutKey);
      // Static factory resolved from an identifier and the key, given the GridBagLayout; its
      // result is cast to JBPanel.
      Method newPanel = ArgPacker.resolveMethod(-9153595750622684204L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // In GridBagConstraints terms fill 1 is BOTH and anchor 18 is NORTHWEST; weightx 1.0 lets
      // each cell take spare width.
      GridBag gridBag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);

      // The same split message key is reused for four more lookups below; only the decoded bundle
      // key differs between them.
      Object[] stopTextArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                                        decodeString(109836660 + 8296, 109836660 + 21856, (int) key), new Object[0]);
      Method stopTextMessage = ArgPacker.resolveMethod(-9003984830205748131L, key);
      Object stopText;
      try {
        stopText = stopTextMessage.invoke(null, stopTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The session is read from an instance field by reflection; later steps read the same field
      // again rather than reusing this local.
      SessionCallback session = (SessionCallback) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      Object[] closeArgs = ArgPacker.packArgs(session);
      Method storeToClose = ArgPacker.resolveMethod(-9155823909965182670L, key);
      try {
        // Static call given only the session; its return value is not used.
        storeToClose.invoke(null, closeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stopButtonArgs = ArgPacker.packArgs(stopText, (short) buttonKeyHigh, (char) buttonKeyMid, buttonKeyLow,
                                                          (Runnable) () -> session.stop());
      Method createStopButton = ArgPacker.resolveMethod(-9120066539488347034L, key);
      JButton stopButton;
      try {
        // Invoked on this, so the resolved method is an instance method; the JButton result is
        // used twice more, as the first entry of the buttons array and as the last options
        // argument.
        stopButton = (JButton) createStopButton.invoke(this, stopButtonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      // The default style sheet is extended with two loaded sheets before the kit is built, so
      // both apply to the pane's HTML.
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(109836660 + 8299, -109836660 - 12752, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(109836660 + 8298, 109836660 + 8458, (int) key)));
      // The kit is set before setText because JEditorPane.setEditorKit installs a new empty
      // document, which would discard text set earlier.
      editorPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      Object[] textArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                                    decodeString(109836660 + 8293, 109836660 + 30152, (int) key), new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-9003984830205748131L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      editorPane.setText(text);
      // Links in the HTML text are passed to BrowserHyperlinkListener, which opens them in a
      // browser.
      editorPane.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] browserPanelArgs = ArgPacker.packArgs(browserPanelKey);
      Method createBrowserPanel = ArgPacker.resolveMethod(-8761130921307341083L, key);
      JPanel browserPanel;
      try {
        browserPanel = (JPanel) createBrowserPanel.invoke(this, browserPanelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] commentArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                                       decodeString(109836660 + 8292, -109836660 - 10547, (int) key), new Object[0]);
      Method commentMessage = ArgPacker.resolveMethod(-9003984830205748131L, key);
      String commentText;
      try {
        commentText = (String) commentMessage.invoke(null, commentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Label with the animated busy icon and leading alignment (10 is SwingConstants.LEADING), 14
      // px top border, hidden until the state listener shows it.
      JLabel listeningComment = new JLabel(commentText, AnimatedIcon.Default.INSTANCE, 10);
      listeningComment.setBorder(JBUI.Borders.emptyTop(14));
      listeningComment.setVisible(false);

      SessionCallback listenedSession = (SessionCallback) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      // Subscribes to a session value chosen by a static field; the consumer runs for each new
      // state and recomputes the label's visibility.
      Object[] listenArgs = ArgPacker.packArgs(ArgPacker.resolveField(-9223129197438684624L, key).get(null), listenerKey,
                                                      (Consumer<SessionState>) state -> {
        try {
          // The lambda uses a fixed key instead of the method's key, so its lookups don't depend
          // on the key given to createContentPanel.
          long lambdaKey = 101758397177168L;
          long stateKey = lambdaKey ^ 0x7aabacd4749dL;
          ClientSession[] sessions = DetailPanel.getSessions();
          boolean visible;
          // If DetailPanel reports sessions and the state is null, the label is hidden; otherwise
          // a boolean method resolved on the state decides. For example, non-null sessions and a
          // null state give false.
          if (sessions != null && state == null) {
            visible = false;
          }
          else {
            Object[] stateArgs = ArgPacker.packArgs(stateKey);
            Method isActive = ArgPacker.resolveMethod(-2368433701409861639L, lambdaKey);
            try {
              visible = (Boolean) isActive.invoke(state, stateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          listeningComment.setVisible(visible);
        }
        catch (Throwable thrown) {
          // A Consumer can't throw checked exceptions, so any throwable from the reflected call is
          // rethrown unchecked.
          throw sneakyThrow(thrown);
        }
      });
      // Invoked on the session read just above, with the static field value, the listener key and
      // the consumer.
      Method listen = ArgPacker.resolveMethod(-9221004563300238035L, key);
      try {
        listen.invoke(listenedSession, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The stop button goes first and a second button from another reflected instance factory
      // goes second; this is the order handed to the row factory.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = stopButton;
      Object[] secondButtonArgs = ArgPacker.packArgs(secondButtonKey);
      Method createSecondButton = ArgPacker.resolveMethod(-9181536481203328991L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      Object[] buttonRowArgs = ArgPacker.packArgs(buttonRowKey, buttons);
      Method createButtonRowPanel = ArgPacker.resolveMethod(-9166845502719957300L, key);
      Object buttonRow;
      try {
        // Static factory given the sub-key and both buttons; the result stays untyped and is only
        // passed on to the listening panel.
        buttonRow = createButtonRowPanel.invoke(null, buttonRowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The packed arguments (key, button row, label) have the shape of createVerticalPanel's
      // parameters, and the call is static like that method.
      Object[] listeningArgs = ArgPacker.packArgs(listeningPanelKey, buttonRow, listeningComment);
      Method createListeningPanel = ArgPacker.resolveMethod(-8761064631357462730L, key);
      JPanel listeningPanel;
      try {
        listeningPanel = (JPanel) createListeningPanel.invoke(null, listeningArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object owner = ArgPacker.resolveField(-9154177732423124934L, key).get(this);
      Object sessionModel = ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      short cardKeyShort = (short) cardKeyHigh;
      // The session field is read under three casts here and below (HostSession, SessionCallback,
      // Object), so the object it holds must be of both interface types or a ClassCastException is
      // thrown.
      HostSession hostSession = (HostSession) sessionModel;
      // A fresh empty JBPanel is handed to the card factory alongside the options.
      JBPanel emptyPanel = new JBPanel();
      // The packed arguments (short, char, session, int, stop button) have the shape of
      // createButtonRow's parameter list.
      Object[] optionsArgs = ArgPacker.packArgs((short) optionsKeyHigh, (char) optionsKeyMid,
                                                       (SessionCallback) ArgPacker.resolveField(-9153642352942368998L, key).get(this),
                                                       optionsKeyLow, stopButton);
      Method createOptions = ArgPacker.resolveMethod(-8760992913870395793L, key);
      Object options;
      try {
        options = createOptions.invoke(this, optionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // ArgPacker.pack is used for calls mixing objects, nulls and flags; the card key is spread
      // across the short, char and int positions.
      Object[] cardArgs = ArgPacker.pack(owner, cardKeyShort, hostSession, emptyPanel, options, null, null,
                                                    (char) cardKeyMid, cardKeyLow, false);
      Method createCard = ArgPacker.resolveMethod(-9108885836008821583L, key);
      CardPanel cardPanel;
      try {
        cardPanel = (CardPanel) createCard.invoke(null, cardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Rows go top to bottom: HTML text, browser panel, options card. The first two span the
      // whole line, while the card takes only the next cell.
      panel.add(editorPane, gridBag.nextLine().next().coverLine());
      panel.add(browserPanel, gridBag.nextLine().next().coverLine());
      panel.add(cardPanel, gridBag.nextLine().next());

      // The second card wraps listeningPanel with a title and hint from the bundle, plus
      // true/false flags, built by a reflected instance method.
      HostSession observerSession = (HostSession) ArgPacker.resolveField(-9153642352942368998L, key).get(this);
      Object[] observerTitleArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                                             decodeString(109836660 + 8295, 109836660 + 11214, (int) key), new Object[0]);
      Method observerTitleMessage = ArgPacker.resolveMethod(-9003984830205748131L, key);
      Object observerTitle;
      try {
        observerTitle = observerTitleMessage.invoke(null, observerTitleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] observerHintArgs = ArgPacker.packArgs((short) messageKeyHigh, (char) messageKeyMid, messageKeyLow,
                                                            decodeString(109836660 + 8294, -109836660 - 20418, (int) key), new Object[0]);
      Method observerHintMessage = ArgPacker.resolveMethod(-9003984830205748131L, key);
      Object observerHint;
      try {
        observerHint = observerHintMessage.invoke(null, observerHintArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] observerArgs = ArgPacker.pack(observerSession, listeningPanel, observerKey, observerTitle, true,
                                                        observerHint, true, null, false);
      Method createObserverCard = ArgPacker.resolveMethod(-9154531509819410608L, key);
      CardPanel observerPanel;
      try {
        observerPanel = (CardPanel) createObserverCard.invoke(this, observerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // insetTop(16) separates this card from the rows above, and weighty 1.0, the only nonzero
      // vertical weight here, gives it all spare height so the rows above keep their preferred
      // heights.
      panel.add(observerPanel, gridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a panel through a reflected static factory and installs a GroupLayout with an empty
   * horizontal sequential group and an empty baseline-aligned vertical group; the groups stay
   * local, so the returned panel lays out no components.
   */
  @NotNull
  private JPanel createEmptyLayoutPanel(long key) {
    try {
      Object[] panelArgs = ArgPacker.packArgs(key ^ 0x4c4286ce5fb4L);
      Method newPanel = ArgPacker.resolveMethod(-5535702745682737672L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // GroupLayout takes its host container at construction and must also be installed as that
      // container's layout.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Stacks the two components vertically, leaving the remaining space below them.
  @NotNull
  private static JPanel createVerticalPanel(@NotNull long key, @NotNull JComponent top, @NotNull JComponent bottom) {
    try {
      long panelKey = key ^ 0x16e6421450f8L;
      // The factory gets key XORed with a constant, while the method lookup uses the unmodified
      // key.
      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method newPanel = ArgPacker.resolveMethod(-4872506624621213004L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // LEADING aligns both components on their leading edge, and the sequential vertical group
      // puts top above bottom.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(top).addComponent(bottom);
      // The trailing gap has minimum and preferred size 0 and maximum 32767 (Short.MAX_VALUE), the
      // GroupLayout form for a gap that can grow without limit.
      verticalGroup.addComponent(top).addComponent(bottom).addGap(0, 0, 32767);
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a GroupLayout panel of option rows tied to the session. The given button's enabled flag
   * follows a session value, and a first row is added through a reflected instance method whose
   * packed arguments match addCheckBoxRow's parameters. A second row, whose arguments match
   * addCheckBoxWithLinkRow's, is added only under the condition below.
   */
  @NotNull
  private JComponent createButtonRow(@NotNull short keyHigh, @NotNull char keyMid, @NotNull SessionCallback session, int keyLow,
                                     @NotNull JButton button) {
    try {
      // Reassembles the key from its parts: (long) keyHigh << 48 keeps only the short's 16 bits at
      // the top even when it is negative, the char lands in bits 32 to 47, and << 32 >>> 32
      // zero-extends the int. For example, parts 1, 2 and 3 give 0x0001_0002_0000_0003.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x8bd2c8ab65dL;
      long enabledKey = key ^ 0x3005a0a0510bL;
      long checkBoxRowKey = key ^ 0x27d617c3a055L;
      long linkModelKey = key ^ 0x2dc997d0da86L;
      long linkRowKey = key ^ 0x495bf9c89ff5L;

      Object[] panelArgs = ArgPacker.packArgs(panelKey);
      Method newPanel = ArgPacker.resolveMethod(6540492544972286993L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) newPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      // Each change of the session value sets the button's enabled state; the button object itself
      // changes, so every place it is shown follows.
      Object[] enabledArgs = ArgPacker.packArgs(ArgPacker.resolveField(6609530934025743477L, key).get(null), enabledKey,
                                                       (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method onEnabledChange = ArgPacker.resolveMethod(6501339587267421980L, key);
      try {
        onEnabledChange.invoke(session, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The layout and both groups are passed so the row's components join this panel's groups.
      Object[] checkBoxRowArgs = ArgPacker.pack(session, layout, horizontalGroup, checkBoxRowKey, verticalGroup);
      Method addRow = ArgPacker.resolveMethod(6654096613940383475L, key);
      try {
        addRow.invoke(this, checkBoxRowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fetches a model from the session for a statically chosen field value; the result may be
      // null.
      Object[] linkModelArgs = ArgPacker.packArgs(ArgPacker.resolveField(6608722493652028699L, key).get(null), linkModelKey);
      Method getLinkModel = ArgPacker.resolveMethod(6501749453923713550L, key);
      Object linkModelValue;
      try {
        linkModelValue = getLinkModel.invoke(session, linkModelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ObservableModel linkModel = (ObservableModel) linkModelValue;
      // The second row needs both a non-negative keyHigh, which is signed so top bits 0x8000 and
      // above read as negative, and a non-null link model.
      if (keyHigh >= 0 && linkModel != null) {
        Object[] linkRowArgs = ArgPacker.pack(session, layout, linkRowKey, horizontalGroup, verticalGroup, linkModel);
        Method addLinkRow = ArgPacker.resolveMethod(6654168742267472083L, key);
        try {
          addLinkRow.invoke(null, linkRowArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds one row: a check box kept in two-way sync with a session value, then an OptionBinding for
   * a session option model. Session changes call setSelected, which fires no ActionEvent, so an
   * update from the session doesn't loop back through the action listener into setValue.
   */
  private void addCheckBoxRow(@NotNull SessionCallback session, @NotNull GroupLayout layout,
                              @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull long key,
                              @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long textKey = key ^ 0x2390213a1cd7L;
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMid = (int) (textKey << 16 >>> 48);
      int textKeyLow = (int) (textKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x25cdaf7e4552L;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 48);
      int checkBoxKeyMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxKeyLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x17d3b763f15eL;
      long decorateKey = key ^ 0x411c0dabd99eL;
      long optionKey = key ^ 0xa1f80137ad3L;
      long bindingKey = key ^ 0x30863bf94e69L;

      Object[] textArgs = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMid, textKeyLow,
                                                    decodeString(-1036632630 - -9703, -1036632630 - -9943, (int) key), new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-473088473122806215L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Concatenation turns a null message into the string "null" rather than passing null to the
      // factory.
      Object[] checkBoxArgs = ArgPacker.packArgs((short) checkBoxKeyHigh, (char) checkBoxKeyMid, checkBoxKeyLow, text + "");
      Method createCheckBox = ArgPacker.resolveMethod(-383486581568692455L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Session to box: each new value becomes the selection.
      Object[] selectedArgs = ArgPacker.packArgs(ArgPacker.resolveField(-293610786754081760L, key).get(null), selectedKey,
                                                        (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method onSelectedChange = ArgPacker.resolveMethod(-401873429994551479L, key);
      try {
        onSelectedChange.invoke(session, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Box to session: each user action writes the current selection back through a reflected
      // setter, using the listener's own fixed key.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 12541785952892L;
          Object[] valueArgs = ArgPacker.packArgs(ArgPacker.resolveField(5880528310923388503L, listenerKey).get(null),
                                                         Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x57dace3d5fa5L);
          Method setValue = ArgPacker.resolveMethod(5770513594444562071L, listenerKey);
          try {
            setValue.invoke(session, valueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      // A reflected instance method receives the finished check box before it is placed in the
      // layout.
      Object[] decorateArgs = ArgPacker.packArgs(decorateKey, checkBox);
      Method decorate = ArgPacker.resolveMethod(-363415219875668259L, key);
      try {
        decorate.invoke(this, decorateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] optionArgs = ArgPacker.packArgs(ArgPacker.resolveField(-296282518118827600L, key).get(null), optionKey);
      Method getOption = ArgPacker.resolveMethod(-400823149228907941L, key);
      Object option;
      try {
        option = getOption.invoke(session, optionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The option fetched from the session must be an ObservableModel for this cast to succeed.
      OptionBinding binding = new OptionBinding((ObservableModel) option, bindingKey);
      // Horizontally the box is followed by its binding; vertically a 14 px gap, scaled by
      // JBUI.scale for the display, precedes a baseline-aligned pair so the texts line up.
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(binding));
      verticalGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(binding));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same check box wiring as addCheckBoxRow, but static. The binding is built from the caller's
   * model instead of one fetched from the session, there is no extra decoration call, and the gap
   * above is only 3 px, so the row sits close under the previous one.
   */
  private static void addCheckBoxWithLinkRow(@NotNull SessionCallback session, @NotNull GroupLayout layout, @NotNull long key,
                                             @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                             @NotNull GroupLayout.SequentialGroup verticalGroup, @NotNull ObservableModel model) {
    try {
      long textKey = key ^ 0x4d1dcf312377L;
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMid = (int) (textKey << 16 >>> 48);
      int textKeyLow = (int) (textKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x4b4041757af2L;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 48);
      int checkBoxKeyMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxKeyLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x795e5968cefeL;
      long bindingKey = key ^ 0x5e0bd5f271c9L;

      Object[] textArgs = ArgPacker.packArgs((short) textKeyHigh, (char) textKeyMid, textKeyLow,
                                                    decodeString(742249410 - 30642, -742249410 - -(char) -16202, (int) key),
                                                    new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-4121024523700676199L, key);
      String text;
      try {
        text = (String) textMessage.invoke(null, textArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] checkBoxArgs = ArgPacker.packArgs((short) checkBoxKeyHigh, (char) checkBoxKeyMid, checkBoxKeyLow, text + "");
      Method createCheckBox = ArgPacker.resolveMethod(-4247463507895574343L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectedArgs = ArgPacker.packArgs(ArgPacker.resolveField(-4304317582523474144L, key).get(null), selectedKey,
                                                        (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method onSelectedChange = ArgPacker.resolveMethod(-4193928004360275735L, key);
      try {
        onSelectedChange.invoke(session, selectedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // User clicks write the selection back to the session; setSelected from the session side
      // fires no ActionEvent, so this listener isn't re-entered.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 124032795282039L;
          Object[] valueArgs = ArgPacker.packArgs(ArgPacker.resolveField(693518066051355388L, listenerKey).get(null),
                                                         Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x2c7c703b07aeL);
          Method setValue = ArgPacker.resolveMethod(585327406645536412L, listenerKey);
          try {
            setValue.invoke(session, valueArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      OptionBinding binding = new OptionBinding(model, bindingKey);
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(binding));
      verticalGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(binding));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int index, int key, int salt) {
    // The slot is the low 16 bits of index ^ salt ^ a constant; callers pass (int) key as salt, so
    // each index works only together with the key it was chosen for.
    int slot = (index ^ salt ^ 0xffff9bb2) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int x;
      // The low byte of the slot's first stored character picks x from a 256-entry table; x
      // offsets both starting XOR bytes.
      switch (chars[0] & 0xff) {
        case 0 -> x = 101;
        case 1 -> x = 142;
        case 2 -> x = 102;
        case 3 -> x = 128;
        case 4 -> x = 187;
        case 5 -> x = 80;
        case 6 -> x = 17;
        case 7 -> x = 199;
        case 8 -> x = 160;
        case 9 -> x = 162;
        case 10 -> x = 61;
        case 11 -> x = 164;
        case 12 -> x = 190;
        case 13 -> x = 239;
        case 14 -> x = 168;
        case 15 -> x = 49;
        case 16 -> x = 84;
        case 17 -> x = 135;
        case 18 -> x = 125;
        case 19 -> x = 123;
        case 20 -> x = 181;
        case 21 -> x = 66;
        case 22 -> x = 70;
        case 23 -> x = 159;
        case 24 -> x = 219;
        case 25 -> x = 236;
        case 26 -> x = 12;
        case 27 -> x = 254;
        case 28 -> x = 218;
        case 29 -> x = 114;
        case 30 -> x = 56;
        case 31 -> x = 226;
        case 32 -> x = 0;
        case 33 -> x = 106;
        case 34 -> x = 200;
        case 35 -> x = 72;
        case 36 -> x = 173;
        case 37 -> x = 137;
        case 38 -> x = 21;
        case 39 -> x = 120;
        case 40 -> x = 255;
        case 41 -> x = 146;
        case 42 -> x = 95;
        case 43 -> x = 169;
        case 44 -> x = 221;
        case 45 -> x = 25;
        case 46 -> x = 93;
        case 47 -> x = 99;
        case 48 -> x = 231;
        case 49 -> x = 178;
        case 50 -> x = 36;
        case 51 -> x = 198;
        case 52 -> x = 55;
        case 53 -> x = 179;
        case 54 -> x = 104;
        case 55 -> x = 170;
        case 56 -> x = 152;
        case 57 -> x = 157;
        case 58 -> x = 113;
        case 59 -> x = 172;
        case 60 -> x = 3;
        case 61 -> x = 194;
        case 62 -> x = 73;
        case 63 -> x = 202;
        case 64 -> x = 8;
        case 65 -> x = 144;
        case 66 -> x = 63;
        case 67 -> x = 242;
        case 68 -> x = 79;
        case 69 -> x = 250;
        case 70 -> x = 184;
        case 71 -> x = 161;
        case 72 -> x = 153;
        case 73 -> x = 228;
        case 74 -> x = 65;
        case 75 -> x = 174;
        case 76 -> x = 210;
        case 77 -> x = 83;
        case 78 -> x = 247;
        case 79 -> x = 4;
        case 80 -> x = 186;
        case 81 -> x = 35;
        case 82 -> x = 32;
        case 83 -> x = 115;
        case 84 -> x = 227;
        case 85 -> x = 58;
        case 86 -> x = 119;
        case 87 -> x = 15;
        case 88 -> x = 100;
        case 89 -> x = 175;
        case 90 -> x = 158;
        case 91 -> x = 41;
        case 92 -> x = 62;
        case 93 -> x = 155;
        case 94 -> x = 177;
        case 95 -> x = 241;
        case 96 -> x = 98;
        case 97 -> x = 203;
        case 98 -> x = 244;
        case 99 -> x = 215;
        case 100 -> x = 78;
        case 101 -> x = 18;
        case 102 -> x = 166;
        case 103 -> x = 6;
        case 104 -> x = 139;
        case 105 -> x = 229;
        case 106 -> x = 46;
        case 107 -> x = 22;
        case 108 -> x = 234;
        case 109 -> x = 211;
        case 110 -> x = 77;
        case 111 -> x = 182;
        case 112 -> x = 92;
        case 113 -> x = 111;
        case 114 -> x = 31;
        case 115 -> x = 23;
        case 116 -> x = 71;
        case 117 -> x = 196;
        case 118 -> x = 209;
        case 119 -> x = 180;
        case 120 -> x = 212;
        case 121 -> x = 34;
        case 122 -> x = 96;
        case 123 -> x = 165;
        case 124 -> x = 14;
        case 125 -> x = 24;
        case 126 -> x = 132;
        case 127 -> x = 16;
        case 128 -> x = 112;
        case 129 -> x = 197;
        case 130 -> x = 38;
        case 131 -> x = 188;
        case 132 -> x = 2;
        case 133 -> x = 1;
        case 134 -> x = 225;
        case 135 -> x = 140;
        case 136 -> x = 75;
        case 137 -> x = 136;
        case 138 -> x = 150;
        case 139 -> x = 5;
        case 140 -> x = 33;
        case 141 -> x = 87;
        case 142 -> x = 213;
        case 143 -> x = 252;
        case 144 -> x = 201;
        case 145 -> x = 253;
        case 146 -> x = 89;
        case 147 -> x = 204;
        case 148 -> x = 224;
        case 149 -> x = 243;
        case 150 -> x = 222;
        case 151 -> x = 48;
        case 152 -> x = 47;
        case 153 -> x = 40;
        case 154 -> x = 130;
        case 155 -> x = 39;
        case 156 -> x = 91;
        case 157 -> x = 205;
        case 158 -> x = 74;
        case 159 -> x = 206;
        case 160 -> x = 217;
        case 161 -> x = 50;
        case 162 -> x = 20;
        case 163 -> x = 145;
        case 164 -> x = 81;
        case 165 -> x = 183;
        case 166 -> x = 154;
        case 167 -> x = 251;
        case 168 -> x = 238;
        case 169 -> x = 122;
        case 170 -> x = 143;
        case 171 -> x = 110;
        case 172 -> x = 109;
        case 173 -> x = 105;
        case 174 -> x = 216;
        case 175 -> x = 126;
        case 176 -> x = 51;
        case 177 -> x = 27;
        case 178 -> x = 151;
        case 179 -> x = 52;
        case 180 -> x = 29;
        case 181 -> x = 94;
        case 182 -> x = 163;
        case 183 -> x = 223;
        case 184 -> x = 193;
        case 185 -> x = 220;
        case 186 -> x = 246;
        case 187 -> x = 10;
        case 188 -> x = 185;
        case 189 -> x = 129;
        case 190 -> x = 141;
        case 191 -> x = 131;
        case 192 -> x = 9;
        case 193 -> x = 214;
        case 194 -> x = 86;
        case 195 -> x = 208;
        case 196 -> x = 233;
        case 197 -> x = 189;
        case 198 -> x = 232;
        case 199 -> x = 59;
        case 200 -> x = 240;
        case 201 -> x = 133;
        case 202 -> x = 13;
        case 203 -> x = 118;
        case 204 -> x = 45;
        case 205 -> x = 149;
        case 206 -> x = 138;
        case 207 -> x = 53;
        case 208 -> x = 191;
        case 209 -> x = 176;
        case 210 -> x = 116;
        case 211 -> x = 230;
        case 212 -> x = 148;
        case 213 -> x = 124;
        case 214 -> x = 195;
        case 215 -> x = 44;
        case 216 -> x = 134;
        case 217 -> x = 26;
        case 218 -> x = 76;
        case 219 -> x = 147;
        case 220 -> x = 108;
        case 221 -> x = 28;
        case 222 -> x = 156;
        case 223 -> x = 19;
        case 224 -> x = 90;
        case 225 -> x = 30;
        case 226 -> x = 54;
        case 227 -> x = 171;
        case 228 -> x = 64;
        case 229 -> x = 235;
        case 230 -> x = 37;
        case 231 -> x = 67;
        case 232 -> x = 60;
        case 233 -> x = 68;
        case 234 -> x = 69;
        case 235 -> x = 207;
        case 236 -> x = 121;
        case 237 -> x = 88;
        case 238 -> x = 82;
        case 239 -> x = 107;
        case 240 -> x = 248;
        case 241 -> x = 127;
        case 242 -> x = 103;
        case 243 -> x = 42;
        case 244 -> x = 7;
        case 245 -> x = 245;
        case 246 -> x = 97;
        case 247 -> x = 237;
        case 248 -> x = 43;
        case 249 -> x = 11;
        case 250 -> x = 249;
        case 251 -> x = 167;
        case 252 -> x = 57;
        case 253 -> x = 192;
        case 254 -> x = 117;
        default -> x = 85;
      }
      // The starting bytes come from key ^ salt: even from its low byte, odd from its second byte,
      // each minus x and wrapped into 0 to 255. For example, a low byte of 5 with x = 10 gives -5
      // + 256 = 251.
      int mix = key ^ salt;
      int even = (mix & 0xff) - x;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mix & 0xffff) >>> 8) - x;
      if (odd < 0) {
        odd += 256;
      }
      // Even and odd positions use separate running bytes. After each char is decoded, its running
      // byte is rotated right by 3 within 8 bits and XORed with the decoded char; 0x10, for
      // instance, rotates to 0x02 before the XOR. Each character therefore depends on all earlier
      // ones of the same parity.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached, so later requests for this slot skip decoding.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable leaves unchanged without any
    // checked-exception declaration. The method never returns; its RuntimeException return type
    // only lets callers write throw sneakyThrow(...) to end a code path.
    throw (T) thrown;
  }
}
