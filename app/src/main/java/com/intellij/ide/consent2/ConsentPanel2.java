package com.intellij.ide.consent2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ConsentSession;
import com.intellij.ide.consent.Banner;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.codeWithMe.distribution.ProductInfo;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel2 extends JPanel implements Disposable {
  private static final Logger LOG;
  private final Flags presenter;
  private RemoteTask model;
  private ConsentState state;
  private final String headline;
  private final Runnable onAccept;
  private final @Nullable ConsentInfo consentInfo;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public ConsentPanel2(@NotNull Flags presenter,
                       @NotNull Runnable onAccept,
                       long key,
                       @NotNull @NlsSafe ExperimentHandle experimentHandle,
                       @NotNull @NlsSafe String headline) {
    long consentKey = key ^ 0x55a33e818225L;
    int consentHigh = (int) (consentKey >>> 48);
    int consentMid = (int) (consentKey << 16 >>> 48);
    int consentLow = (int) (consentKey << 32 >>> 32);
    long infoKey = key ^ 0x79177155297dL;
    long listenerKey = key ^ 0xb399c3b123aL;
    long layoutKey = key ^ 0x73c0421547d0L;
    int tellerCount = ExperimentStatus.poll();

    this.headline = headline;
    this.presenter = presenter;
    this.onAccept = onAccept;
    Object consentSource = experimentHandle;
    if (key >= 0L) {
      if (consentSource == (ExperimentHandle) read(ArgPacker.resolveField(4993285736400566656L, key), null)) {
        consentSource = null;
      } else {
        consentSource = call(ArgPacker.resolveMethod(4957075625769187085L, key), null,
            ArgPacker.packArgs((short) consentHigh, (char) consentMid, consentLow));
      }
    }
    Consent consent1 = (Consent) consentSource;
    this.consentInfo = consent1 != null ? new ConsentInfo(infoKey, consent1) : null;
    call(ArgPacker.resolveMethod(4957238467645453860L, key), read(ArgPacker.resolveField(4994063824562024631L, key), this),
        ArgPacker.packArgs(new PresenterCallback(this), listenerKey));
    call(ArgPacker.resolveMethod(4993326447469805020L, key), this, ArgPacker.packArgs(experimentHandle, layoutKey));
    this.setBackground(JBColor.background());
    call(ArgPacker.resolveMethod(4957238467645453860L, key), presenter,
        ArgPacker.packArgs(new CloseCallback(this), listenerKey));
    if (key >= 0L && ConsentSession.current() != null) {
      tellerCount++;
      ExperimentStatus.enter(tellerCount);
    }
  }

  @Override
  public void dispose() {
    long key = 39911666085403L;
    long checkKey = key ^ 0x7ad44715ffa6L;
    int checkHigh = (int) (checkKey >>> 48);
    int checkMid = (int) (checkKey << 16 >>> 48);
    int checkLow = (int) (checkKey << 32 >>> 32);
    long stateKey = key ^ 0x6db31e3f4cc0L;
    long modelKey = key ^ 0x6db31e3f4cc0L;
    int tellerCount = ExperimentStatus.poll();
    boolean alive = (Boolean) call(ArgPacker.resolveMethod(-1330218773791871207L, key), null,
        ArgPacker.packArgs((short) checkHigh, (char) checkMid,
            read(ArgPacker.resolveField(-1330749011697057862L, key), this), checkLow));
    if (tellerCount != 0) {
      if (alive) {
        call(ArgPacker.resolveMethod(-1330724023643352885L, key),
            read(ArgPacker.resolveField(-1330749011697057862L, key), this), ArgPacker.packArgs(stateKey));
      }
      RemoteTask current = (RemoteTask) read(ArgPacker.resolveField(-1330161403325869456L, key), this);
      alive = (Boolean) call(ArgPacker.resolveMethod(-1330218773791871207L, key), null,
          ArgPacker.packArgs((short) checkHigh, (char) checkMid, current, checkLow));
    }
    if (!alive) {
      return;
    }
    RemoteTask current = (RemoteTask) read(ArgPacker.resolveField(-1330161403325869456L, key), this);
    call(ArgPacker.resolveMethod(-1332474237501981992L, key), current, ArgPacker.packArgs(modelKey));
  }

  private void initLayout(ExperimentHandle experimentHandle, long key) {
    long topKey = key ^ 0x73654431d7b0L;
    long titleKey = key ^ 0xf323999bb1eL;
    int titleHigh = (int) (titleKey >>> 48);
    int titleMid = (int) (titleKey << 16 >>> 48);
    int titleLow = (int) (titleKey << 32 >>> 32);
    long statusKey = key ^ 0x3fae4372bedbL;
    long firstCardKey = key ^ 0x32962bc65fa7L;
    long secondCardKey = key ^ 0x1176cbfd20e3L;
    int secondHigh = (int) (secondCardKey >>> 48);
    int secondMid = (int) (secondCardKey << 16 >>> 48);
    int secondLow = (int) (secondCardKey << 32 >>> 32);
    long thirdCardKey = key ^ 0x685872dfe531L;
    int thirdHigh = (int) (thirdCardKey >>> 48);
    int thirdMid = (int) (thirdCardKey << 16 >>> 48);
    int thirdLow = (int) (thirdCardKey << 32 >>> 32);
    long cardKey = key ^ 0xc9d2ba1123dL;
    long switchKey = key ^ 0x78f9de2e55eaL;
    this.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    int tellerCount = ExperimentStatus.poll();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = 0;
    gbc.anchor = 10;
    gbc.weightx = 1.0D;
    gbc.insets = JBInsets.emptyInsets();
    gbc.fill = 2;
    JComponent linkPanel = (JComponent) call(ArgPacker.resolveMethod(186943691506259528L, key), this,
        ArgPacker.packArgs(topKey));
    this.add(linkPanel, gbc);
    gbc.fill = 0;
    Icon statusIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon alternativeStatusIcon = AllIcons.General.SuccessLogin;
    JLabel statusIconLabel = new JLabel();

    if (tellerCount != 0) {
      if (statusIcon != null) {
        ++gbc.gridy;
        gbc.insets = JBUI.insetsBottom(24);
        statusIconLabel.setIcon(statusIcon);
        this.add(statusIconLabel, gbc);
      }
      ++gbc.gridy;
      gbc.insets = JBInsets.emptyInsets();
    }

    String statusText = (String) call(ArgPacker.resolveMethod(186998719741381594L, key), experimentHandle,
        ArgPacker.packArgs((short) titleHigh, read(ArgPacker.resolveField(187138144636033083L, key), this),
            (char) titleMid, titleLow));
    JLabel statusLabel = new JLabel(statusText);
    statusLabel.setFont(JBFont.h1());
    this.add(statusLabel, gbc);
    Object statusEmitter = read(ArgPacker.resolveField(188598503573862247L, key), this);
    call(ArgPacker.resolveMethod(231523933046552892L, key), statusEmitter, ArgPacker.packArgs(statusKey, (Callback) status -> {
      long lambdaKey = 29691383173067L;
      Icon icon = status == (ExperimentStatus) read(ArgPacker.resolveField(-3634949556133790552L, lambdaKey), null)
          ? alternativeStatusIcon : statusIcon;
      statusIconLabel.setIcon(icon);
      String text = status == (ExperimentStatus) read(ArgPacker.resolveField(-3634949556133790552L, lambdaKey), null)
          ? IdeBundle.message(decryptString(274198440 + (char) -7360, -274198440 + -(char) -19845, (int) lambdaKey),
              new Object[]{(String) read(ArgPacker.resolveField(-3720110954125584644L, lambdaKey), this)})
          : statusText;
      statusLabel.setText(text);
    }));
    JComponent topPanel = (JComponent) call(ArgPacker.resolveMethod(187062252198851342L, key), this,
        ArgPacker.packArgs(firstCardKey));
    JComponent acceptPanel = (JComponent) call(ArgPacker.resolveMethod(187289682144136083L, key), this,
        ArgPacker.packArgs((short) secondHigh, (char) secondMid, secondLow));
    JComponent feedbackPanel = (JComponent) call(ArgPacker.resolveMethod(187242503032169309L, key), this,
        ArgPacker.packArgs((short) thirdHigh, (char) thirdMid, thirdLow));
    CardLayout cardLayout = new CardLayout();
    JPanel centerPanel = new JPanel(cardLayout);
    centerPanel.setOpaque(false);
    centerPanel.add(((ExperimentStatus) read(ArgPacker.resolveField(236584182076169025L, key), null)).name(), topPanel);
    centerPanel.add(((ExperimentStatus) read(ArgPacker.resolveField(236803234710467183L, key), null)).name(), acceptPanel);
    centerPanel.add(decryptString(-1394453730 - 14055, 1394453730 + 4519, (int) key), feedbackPanel);
    String output = (String) call(ArgPacker.resolveMethod(187407622610302160L, key), experimentHandle,
        ArgPacker.packArgs(cardKey, read(ArgPacker.resolveField(188598503573862247L, key), this)));
    cardLayout.show(centerPanel, output);
    if (key >= 0L && tellerCount != 0
        && experimentHandle == (ExperimentHandle) read(ArgPacker.resolveField(223714395080595872L, key), null)) {
      call(ArgPacker.resolveMethod(224007762000867828L, key), read(ArgPacker.resolveField(188598503573862247L, key), this),
          ArgPacker.packArgs(new InitialStateListener(this), switchKey));
    } else if (key >= 0L || tellerCount == 0) {
      LayoutSwitcher switcher = new LayoutSwitcher(this, cardLayout, centerPanel);
      call(ArgPacker.resolveMethod(224007762000867828L, key), read(ArgPacker.resolveField(188598503573862247L, key), this),
          ArgPacker.packArgs(switcher, switchKey));
      call(ArgPacker.resolveMethod(231523933046552892L, key), read(ArgPacker.resolveField(188598503573862247L, key), this),
          ArgPacker.packArgs(statusKey, switcher));
    }

    gbc.gridy++;
    gbc.fill = 1;
    gbc.weighty = 1.0D;
    this.add(centerPanel, gbc);
  }

  private JComponent createLinkPanel(long key) {
    long visibilityKey = key ^ 0xb9c9a1f825aL;
    JBBox box = JBBox.createHorizontalBox();
    box.setMinimumSize(new Dimension(0, 75));
    box.setPreferredSize(new Dimension(0, 75));
    box.setOpaque(false);
    ActionLink link = new ActionLink(IdeBundle.message(decryptString(-388753620 - 19366, -388753620 - 21374, (int) key), new Object[0]), event -> {
      long lambdaKey = 121417177418155L;
      long checkKey = lambdaKey ^ 0x30f54c02d816L;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      long returnKey = lambdaKey ^ 0x279215286b70L;
      int tellerCount = ExperimentStatus.poll();
      RemoteTask local = (RemoteTask) read(ArgPacker.resolveField(-3874754424769038912L, lambdaKey), this);
      if (tellerCount != 0) {
        boolean alive = (Boolean) call(ArgPacker.resolveMethod(-3874688649731553111L, lambdaKey), null,
            ArgPacker.packArgs((short) checkHigh, (char) checkMid, local, checkLow));
        if (!alive) {
          return;
        }
        local = (RemoteTask) read(ArgPacker.resolveField(-3874754424769038912L, lambdaKey), this);
      }
      call(ArgPacker.resolveMethod(-3876944396876079768L, lambdaKey), local, ArgPacker.packArgs(returnKey));
    });
    link.setVisible(false);
    link.setBorder(JBUI.Borders.empty(12));
    link.setAlignmentX(0.0F);
    link.setAlignmentY(0.0F);
    call(ArgPacker.resolveMethod(-3122218598105602492L, key), read(ArgPacker.resolveField(-3085394332044140329L, key), this),
        ArgPacker.packArgs(new LinkVisibility(this, link), visibilityKey));
    box.add(link);
    return box;
  }

  private JComponent createButtonPanel(short keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long buttonKey = key ^ 0xc0d1ddb609aL;
    long bannerKey = key ^ 0x59132c5f32d7L;
    int bannerHigh = (int) (bannerKey >>> 48);
    int bannerMid = (int) (bannerKey << 16 >>> 48);
    int bannerLow = (int) (bannerKey << 32 >>> 32);
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = 0;
    gbc.anchor = 10;
    int tellerCount = ExperimentStatus.flag();
    gbc.weightx = 1.0D;
    gbc.insets = JBUI.insetsTop(22);
    JPanel strutTarget = null;
    if (tellerCount != 0) {
      strutTarget = this;
    } else if (read(ArgPacker.resolveField(2484123619572492530L, key), this) == null) {
      strutTarget = panel;
    }

    int messageId = 0;
    boolean nextRow = true;
    if (strutTarget != null) {
      strutTarget.add(Box.createVerticalStrut(40), gbc);
    } else {
      panel.add((ConsentInfo) read(ArgPacker.resolveField(2484123619572492530L, key), this), gbc);
      nextRow = keyMid > '\0';
    }
    if (nextRow) {
      ++gbc.gridy;
      messageId = 1730124000 - 23562;
      gbc.insets = JBUI.insetsTop(26);
    }

    JButton button = (JButton) call(ArgPacker.resolveMethod(2484494555997362244L, key), null, ArgPacker.packArgs(
        IdeBundle.message(decryptString(messageId, 1730124000 - 23224, (int) key), new Object[0]),
        (ActionListener) event -> {
          long lambdaKey = 80106194730705L;
          call(ArgPacker.resolveMethod(-195086588023962420L, lambdaKey), this,
              ArgPacker.packArgs(lambdaKey ^ 0x5c7ea599b06dL));
        }, buttonKey));
    button.setPreferredSize(new JBDimension(121, 38));
    button.setMinimumSize(new JBDimension(121, 38));
    panel.add(button, gbc);
    ++gbc.gridy;
    gbc.weighty = 1.0D;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);
    ++gbc.gridy;
    gbc.weighty = 0.0D;
    gbc.anchor = 17;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    Banner banner = new Banner((Flags) read(ArgPacker.resolveField(2485169095923570564L, key), this),
        (short) bannerHigh, (char) bannerMid, bannerLow);
    banner.setOpaque(false);
    panel.add(banner, gbc);
    return panel;
  }

  void runOnAccept(long key) {
    long acceptKey = key ^ 0x31bf42ef7651L;
    int acceptHigh = (int) (acceptKey >>> 48);
    int acceptMid = (int) (acceptKey << 16 >>> 48);
    int acceptLow = (int) (acceptKey << 32 >>> 32);
    int tellerCount = ExperimentStatus.flag();
    if (tellerCount == 0 && read(ArgPacker.resolveField(5560296812134778785L, key), this) != null) {
      call(ArgPacker.resolveMethod(5560539481483357011L, key), read(ArgPacker.resolveField(5560296812134778785L, key), this),
          ArgPacker.packArgs((short) acceptHigh, (char) acceptMid, acceptLow));
    }

    ((Runnable) read(ArgPacker.resolveField(5560616338944636449L, key), this)).run();
  }

  private JComponent createFeedbackPanel(short keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long buttonKey = key ^ 0x7523a4f9a548L;
    long listenerKey = key ^ 0x10a1acf1b0dbL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag gbc = new GridBag().setDefaultAnchor(10)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0)
        .setDefaultInsets(JBInsets.emptyInsets());

    JEditorPane feedbackEditor = new JEditorPane();
    feedbackEditor.setEditable(false);
    feedbackEditor.setContentType(decryptString(-566353470 - 10429, 566353470 + 15012, (int) key));
    feedbackEditor.setOpaque(false);
    feedbackEditor.addHyperlinkListener(new LinkHandler(this, feedbackEditor));
    feedbackEditor.setAlignmentX(Component.CENTER_ALIGNMENT);

    JBTextField textField = new JBTextField();
    call(ArgPacker.resolveMethod(-1753177211557027982L, key), null, ArgPacker.packArgs(textField));
    textField.setAlignmentX(Component.CENTER_ALIGNMENT);
    textField.getEmptyText()
        .setText(IdeBundle.message(decryptString(-566353470 - 10432, 566353470 + 15111, (int) key), new Object[0]));
    textField.setOpaque(false);
    textField.addKeyListener(new KeyHandler(this, textField));
    textField.getDocument().addDocumentListener(new DocumentHandler(this, textField));
    JButton submitButton = (JButton) call(ArgPacker.resolveMethod(-1753928252272960106L, key), null, ArgPacker.packArgs(
        IdeBundle.message(decryptString(-566353470 - 10431, 566353470 + 13932, (int) key), new Object[0]),
        (ActionListener) event -> {
          long lambdaKey = 138562764344280L;
          call(ArgPacker.resolveMethod(595368518698472823L, lambdaKey), this,
              ArgPacker.packArgs(textField, lambdaKey ^ 0x717623aee20dL));
        }, buttonKey));
    submitButton.setPreferredSize(new JBDimension(121, 38));
    submitButton.setMinimumSize(new JBDimension(121, 38));

    call(ArgPacker.resolveMethod(-1861467108007603003L, key), read(ArgPacker.resolveField(-1752075014977400234L, key), this),
        ArgPacker.packArgs(new SubmitHandler(this, feedbackEditor, textField, submitButton), listenerKey));

    call(ArgPacker.resolveMethod(-1861467108007603003L, key), read(ArgPacker.resolveField(-1752075014977400234L, key), this),
        ArgPacker.packArgs(new HyperlinkHandler(this, textField), listenerKey));
    panel.add(feedbackEditor, gbc.nextLine().next().insets(20, 120, 0, 120));
    panel.add(textField, gbc.nextLine().next().insets(22, 150, 0, 150));
    panel.add(submitButton, gbc.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    panel.add(Box.createVerticalGlue(), gbc.nextLine().next().weighty(1.0));
    return panel;
  }

  private void submitText(JTextComponent textcomponent, long key) {
    long checkKey = key ^ 0x51eb644ff868L;
    int checkHigh = (int) (checkKey >>> 48);
    int checkMid = (int) (checkKey << 16 >>> 48);
    int checkLow = (int) (checkKey << 32 >>> 32);
    long errorKey = key ^ 0x3e8a15384305L;
    int errorHigh = (int) (errorKey >>> 48);
    int errorMid = (int) (errorKey << 16 >>> 48);
    int errorLow = (int) (errorKey << 32 >>> 32);
    long textKey = key ^ 0x1d53fa39af47L;
    long closerKey = key ^ 0x1c59e9cbf374L;
    long closeKey = key ^ 0x7716434b7c26L;
    int tellerCount = ExperimentStatus.poll();
    RemoteTask remote = (RemoteTask) read(ArgPacker.resolveField(-1565992082667366978L, key), this);
    if (tellerCount != 0) {
      boolean alive = (Boolean) call(ArgPacker.resolveMethod(-1566067201070438185L, key), null,
          ArgPacker.packArgs((short) checkHigh, (char) checkMid, remote, checkLow));
      if (!alive) {
        call(ArgPacker.resolveMethod(-1565950847022993518L, key), null,
            ArgPacker.packArgs((short) errorHigh, (char) errorMid, textcomponent,
                IdeBundle.message(decryptString(-1946651640 - 32544, -1946651640 + -(char) -18333, (int) key), new Object[0]),
                errorLow));
        return;
      }
      remote = (RemoteTask) read(ArgPacker.resolveField(-1565992082667366978L, key), this);
    }
    call(ArgPacker.resolveMethod(-1565910219061111559L, key), remote,
        ArgPacker.packArgs(textcomponent.getText().trim(), textKey));
    Object closer = call(ArgPacker.resolveMethod(-1696770968975135658L, key), null, ArgPacker.packArgs(closerKey));
    call(ArgPacker.resolveMethod(-1565244841058901240L, key), closer, ArgPacker.packArgs(closeKey));
  }

  // Sets the two client properties that mark the component as invalid, or clears them when the message is null.
  private static void markInvalid(short keyHigh, @Nls @Nullable char keyMid, JComponent component,
                                  @Nls @Nullable String message, int keyLow) {
    long key2 = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    int counter = ExperimentStatus.poll();
    String dataKey = decryptString(-1630510800 + -(char) -22204, 1630510800 + (char) -13907, (int) key2);
    String toolTip = message;
    if (counter != 0) {
      toolTip = toolTip != null ? decryptString(-1630510800 + -(char) -22195, 1630510800 + 32389, (int) key2) : null;
    }

    component.putClientProperty(dataKey, toolTip);
    component.putClientProperty(decryptString(-1630510800 + -(char) -22194, 1630510800 + 30222, (int) key2), message);
  }

  private JComponent createFooterPanel(long key) {
    long key2 = key ^ 0x11c2cc21586bL;
    long key3 = key ^ 0x4a6ff5e80a4dL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag gbc = (new GridBag()).setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0D).setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
    JComponent downloadConfirmationLabel = (JComponent) call(ArgPacker.resolveMethod(6717261482226607911L, key), this,
        ArgPacker.packArgs(key2));
    JLabel pleaseWaitLabel = new JLabel(IdeBundle.message(decryptString(-2027652900 - 13634, 2027652900 + 23632, (int) key), new Object[0]));
    pleaseWaitLabel.setForeground((Color) read(ArgPacker.resolveField(6717336450349271834L, key), null));
    ActionLink externalLink = new ActionLink(IdeBundle.message(decryptString(-2027652900 - 13633, 2027652900 + 2889, (int) key), new Object[0]), event -> {
      long executorKey = 8847402767067L;
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      call(ArgPacker.resolveMethod(-7845747406652658812L, executorKey), appExecutorService, ArgPacker.packArgs((Runnable) () -> {
        long linkKey = 138845857362789L;
        long urlKey = linkKey ^ 0x3521cb631341L;
        int urlHigh = (int) (urlKey >>> 48);
        int urlMid = (int) (urlKey << 16 >>> 48);
        int urlLow = (int) (urlKey << 32 >>> 32);
        try {
          String url = (String) ConsentPanel2.<IOException>call(ArgPacker.resolveMethod(-5678387524968733950L, linkKey), null,
              ArgPacker.packArgs((short) urlHigh, (char) urlMid, urlLow));
          BrowserUtil.browse(url);
        } catch (IOException ioException) {
          ((Logger) read(ArgPacker.resolveField(-5692807319596327190L, linkKey), null))
              .error(decryptString(-1845334530 + -(char) -16459, -1845334530 + -(char) -25317, (int) linkKey), ioException);
        }
      }));
    });
    ActionLink restoreLink = new ActionLink(IdeBundle.message(decryptString(-2027652900 - 13632, 2027652900 + 3378, (int) key), new Object[0]),
        event -> BrowserUtil.browse(decryptString(-401729550 - -22029, -401729550 - -5382, (int) 78923917324498L)));
    JLabel progressLabel = new JLabel(IdeBundle.message(decryptString(-2027652900 - 13631, 2027652900 + 22630, (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
    ActionLink statusLabel = new ActionLink(IdeBundle.message(decryptString(-2027652900 - 13630, 2027652900 + 19306, (int) key), new Object[0]), event -> {
      long cancelKey = 80380166680516L;
      long checkKey = cancelKey ^ 0x178218f03e79L;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 48);
      int checkLow = (int) (checkKey << 32 >>> 32);
      long stopKey = cancelKey ^ 0xe541da8d1fL;
      long serviceKey = cancelKey ^ 0x5a3095743565L;
      long resetKey = cancelKey ^ 0x12f851732868L;
      int resetHigh = (int) (resetKey >>> 48);
      int resetMid = (int) (resetKey << 16 >>> 48);
      int resetLow = (int) (resetKey << 32 >>> 32);
      long updateKey = cancelKey ^ 0x761eb37557e5L;
      int tellerCount = ExperimentStatus.poll();
      if (tellerCount != 0) {
        boolean alive = (Boolean) call(ArgPacker.resolveMethod(3194582952032972486L, cancelKey), null,
            ArgPacker.packArgs((short) checkHigh, (char) checkMid,
                read(ArgPacker.resolveField(3195118690718580325L, cancelKey), this), checkLow));
        if (alive) {
          call(ArgPacker.resolveMethod(3195089373335720212L, cancelKey),
              read(ArgPacker.resolveField(3195118690718580325L, cancelKey), this), ArgPacker.packArgs(stopKey));
        }
        Object service = call(ArgPacker.resolveMethod(3342407194010544711L, cancelKey), null, ArgPacker.packArgs(serviceKey));
        call(ArgPacker.resolveMethod(3283534882077632328L, cancelKey), service,
            ArgPacker.packArgs((short) resetHigh, (char) resetMid, resetLow));
      }
      call(ArgPacker.resolveMethod(3301897000913021934L, cancelKey), read(ArgPacker.resolveField(3194741705628359087L, cancelKey), this),
          ArgPacker.packArgs(updateKey, true, null));
    });
    JBBox statusPanel = JBBox.createHorizontalBox();
    statusPanel.add(progressLabel);
    statusPanel.add(Box.createHorizontalStrut(5));
    statusPanel.add(statusLabel);
    statusPanel.setVisible(false);
    call(ArgPacker.resolveMethod(6682470248957587027L, key), read(ArgPacker.resolveField(6717466018533796032L, key), this),
        ArgPacker.packArgs(new VisibilityHandler(this, statusPanel), key3));
    JBBox linksBox = JBBox.createHorizontalBox();
    linksBox.add(pleaseWaitLabel);
    linksBox.add(Box.createHorizontalStrut(5));
    linksBox.add(externalLink);
    linksBox.setBorder(JBUI.Borders.empty());
    panel.add(Box.createHorizontalGlue(), gbc.nextLine().next());
    panel.add(downloadConfirmationLabel, gbc.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), gbc.next());
    panel.add(linksBox, gbc.nextLine().next().coverLine(3).insetTop(22));
    panel.add(statusPanel, gbc.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), gbc.nextLine().next().coverLine(3).weighty(1.0D));
    panel.add(restoreLink, gbc.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  private static boolean isEnabled(short keyHigh, char keyMid, Toggle toggle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long checkKey = key ^ 0x530b3bac1ad5L;
    int checkHigh = (int) (checkKey >>> 48);
    int checkMid = (int) (checkKey << 16 >>> 48);
    int checkLow = (int) (checkKey << 32 >>> 32);
    int tellerCount = ExperimentStatus.flag();
    if (tellerCount == 0 && toggle == null) {
      return false;
    }
    boolean result = (Boolean) call(ArgPacker.resolveMethod(1347208452098065863L, key), toggle,
        ArgPacker.packArgs((short) checkHigh, (char) checkMid, checkLow));
    if (tellerCount != 0) {
      return result;
    }
    return !result;
  }

  private @NotNull JComponent createAcceptPanel(long key) {
    long buttonKey = key ^ 0x3e2f31c147b5L;
    long productsKey = key ^ 0x3c94595404f9L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());
    GridBag gb = (new GridBag()).setDefaultWeightX(1.0D).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
    JButton button = (JButton) call(ArgPacker.resolveMethod(384354632811904875L, key), null, ArgPacker.packArgs(
        IdeBundle.message(decryptString(1258665210 - (char) -26362, 1258665210 - 29844, (int) key), new Object[0]),
        (ActionListener) event -> {
          long clickKey = 94518590886716L;
          call(ArgPacker.resolveMethod(-3411848374123903041L, clickKey), this,
              ArgPacker.packArgs(null, event, clickKey ^ 0x6718a734146cL));
        }, buttonKey));
    button.setPreferredSize(new JBDimension(230, 38));
    button.setMinimumSize(new JBDimension(230, 38));
    panel.add(button, gb.nextLine().next());
    Consumer<List> addedListener = pairs -> {
      long listKey = 133255067633194L;
      long separatorKey = listKey ^ 0x7494b06e6c09L;
      int separatorHigh = (int) (separatorKey >>> 48);
      int separatorMid = (int) (separatorKey << 16 >>> 48);
      int separatorLow = (int) (separatorKey << 32 >>> 32);
      long boxKey = listKey ^ 0x7feb6dc61dcfL;
      boolean empty = (Boolean) call(ArgPacker.resolveMethod(-8667551906515967185L, listKey), pairs, ArgPacker.noArgs());
      if (!empty) {
        JComponent iconButtons = (JComponent) call(ArgPacker.resolveMethod(-8810510848939855543L, listKey), null,
            ArgPacker.packArgs((short) separatorHigh, (char) separatorMid, separatorLow));
        panel.add(iconButtons, gb.nextLine().next().insets(5, 0, 5, 0));
        JBBox iconBox = (JBBox) call(ArgPacker.resolveMethod(-8810566486665664316L, listKey), null,
            ArgPacker.packArgs(boxKey));
        pairs.forEach((Consumer<Pair>) pair -> {
          long buttonsKey = 11167201793712L;
          long iconButtonKey = buttonsKey ^ 0x549e0d3f329dL;
          int tellerCount = ExperimentStatus.poll();
          if (tellerCount == 0) {
            return;
          }
          if (iconBox.getComponentCount() > 0) {
            iconBox.add(Box.createHorizontalGlue());
          }

          JComponent newIconButton = (JComponent) call(ArgPacker.resolveMethod(-7698018496423199580L, buttonsKey), this,
              ArgPacker.packArgs((ProductInfo) pair.first, (Image) pair.second, iconButtonKey));
          iconBox.add(newIconButton);
        });
        panel.add(iconBox, gb.nextLine().next());
        this.revalidate();
      }
    };

    call(ArgPacker.resolveMethod(384760195561571273L, key), this, ArgPacker.packArgs(addedListener, productsKey));
    return panel;
  }

  private static @NotNull JBBox createBox(long key) {
    JBBox theBox = new EmptyBox(0);
    return theBox;
  }

  private JComponent createIconButton(ProductInfo productInfo, Image productImage, long key) {
    long nameKey = key ^ 0x27a939ed6598L;
    JButton iconButton = new IconButton(this);
    AccessibleContext context = iconButton.getAccessibleContext();
    String accessibleName = (String) call(ArgPacker.resolveMethod(-6362230077126107095L, key), productInfo,
        ArgPacker.packArgs(nameKey));
    context.setAccessibleName(accessibleName);
    Icon finalIcon = productImage != null ? new ImageIcon(productImage) : AllIcons.General.NotificationWarning;
    iconButton.setIcon(finalIcon);
    iconButton.setOpaque(false);
    iconButton.setCursor(Cursor.getPredefinedCursor(12));
    iconButton.setContentAreaFilled(false);
    iconButton.addActionListener(event -> {
      long clickKey = 77114648118196L;
      call(ArgPacker.resolveMethod(4624842978389940023L, clickKey), this,
          ArgPacker.packArgs(productInfo, event, clickKey ^ 0x74ccd30984e4L));
    });
    Dimension preferredSize = iconButton.getPreferredSize();
    preferredSize.width = 30;
    iconButton.setPreferredSize(preferredSize);
    return iconButton;
  }

  private void loadProductIcons(Consumer onLoaded, long key) {
    long fetchKey = key ^ 0x75addd429147L;
    int fetchHigh = (int) (fetchKey >>> 48);
    int fetchMid = (int) (fetchKey << 16 >>> 48);
    int fetchLow = (int) (fetchKey << 32 >>> 32);
    Object source = read(ArgPacker.resolveField(120214649697449042L, key), this);
    Object infoFuture = call(ArgPacker.resolveMethod(117503296396899344L, key), source,
        ArgPacker.packArgs((short) fetchHigh, (char) fetchMid, fetchLow));
    Object timedFuture = call(ArgPacker.resolveMethod(117392252810495960L, key), infoFuture,
        ArgPacker.packArgs(5000L, TimeUnit.MILLISECONDS));
    Object completableFuture = call(ArgPacker.resolveMethod(117652835615991388L, key), timedFuture,
        ArgPacker.packArgs((Function<Throwable, List>) error -> {
          long emptyKey = 83417730752462L;
          return (List) call(ArgPacker.resolveMethod(-7030751559260905124L, emptyKey), null, ArgPacker.noArgs());
        }));
    Object filteredInfoFuture = call(ArgPacker.resolveMethod(117543540197075493L, key), completableFuture,
        ArgPacker.packArgs((Function<List, List>) infoList -> ContainerUtil.map(infoList, product -> {
          long iconKey = 125469725092953L;
          Image productImage = (Image) call(ArgPacker.resolveMethod(-1169815134176995837L, iconKey), null,
              ArgPacker.packArgs((ProductInfo) product, iconKey ^ 0x3a37494d5f83L));
          return new Pair(product, productImage);
        }), AppExecutorUtil.getAppExecutorService()));
    call(ArgPacker.resolveMethod(23979139669002580L, key), filteredInfoFuture,
        ArgPacker.packArgs(onLoaded, EdtExecutorService.getInstance()));
  }

  private static Image loadIcon(ProductInfo productInfo, long key) {
    long darkKey = key ^ 0x2eccf6ad69abL;
    int darkHigh = (int) (darkKey >>> 48);
    int darkMid = (int) (darkKey << 16 >>> 48);
    int darkLow = (int) (darkKey << 32 >>> 32);
    long lightKey = key ^ 0x5eb8ebe5b250L;
    int lightHigh = (int) (lightKey >>> 48);
    int lightMid = (int) (lightKey << 16 >>> 48);
    int lightLow = (int) (lightKey << 32 >>> 32);
    int tellerCount = ExperimentStatus.poll();
    boolean dark = UIUtil.isUnderDarcula();
    String iconUrl;
    if (dark) {
      iconUrl = (String) call(ArgPacker.resolveMethod(-5745570272216955480L, key), productInfo,
          ArgPacker.packArgs((short) darkHigh, (char) darkMid, darkLow));
    } else {
      iconUrl = (String) call(ArgPacker.resolveMethod(-5746468359199127124L, key), productInfo,
          ArgPacker.packArgs((short) lightHigh, (char) lightMid, lightLow));
    }

    try {
      String svgText = iconUrl;
      int stringId = tellerCount;
      if (key <= 0L || stringId != 0) {
        if (key > 0L) {
          stringId = 2066318550 + 10779;
        }
        if (!svgText.equals(decryptString(stringId, -2066318550 - 616, (int) key))) {
          return SVGLoader.load(new URL(iconUrl), 1.0F);
        }
        svgText = decryptString(2066318550 + 10778, 2066318550 + 25505, (int) key);
      }
      return SVGLoader.load(new ByteArrayInputStream(svgText.getBytes(StandardCharsets.UTF_8)), 1.0F);
    } catch (IOException ioException) {
      ((Logger) read(ArgPacker.resolveField(-5746554046804681131L, key), null))
          .warn(decryptString(2066318550 + 10781, 2066318550 + 25067, (int) key) + iconUrl, ioException);
    } catch (Exception exception) {
      ((Logger) read(ArgPacker.resolveField(-5746554046804681131L, key), null))
          .error(decryptString(2066318550 + 10780, 2066318550 + 30441, (int) key), exception);
    }

    return null;
  }

  private void trackClick(ProductInfo productInfo, ActionEvent event, long key) {
    long clickKey = key ^ 0x55db887ab04aL;
    int clickHigh = (int) (clickKey >>> 48);
    int clickMid = (int) (clickKey << 16 >>> 48);
    int clickLow = (int) (clickKey << 32 >>> 32);
    long codeKey = key ^ 0x5e41899ea924L;
    long collectorKey = key ^ 0x21c41600ddf1L;
    long eventKey = key ^ 0x228b498b37eL;
    int tellerCount = ExperimentStatus.flag();
    call(ArgPacker.resolveMethod(-4250346853374307667L, key), read(ArgPacker.resolveField(-4268713899803643589L, key), this),
        ArgPacker.packArgs((short) clickHigh, (char) clickMid, clickLow, productInfo));
    Object codeSource = productInfo;
    if (key > 0L) {
      if (tellerCount == 0 && codeSource == null) {
        codeSource = decryptString(1950190530 - (char) -20157, -1950190530 - -(char) -20531, (int) key);
      } else {
        codeSource = call(ArgPacker.resolveMethod(-4296996440976877380L, key), productInfo, ArgPacker.packArgs(codeKey));
      }
    }
    String productCode = (String) codeSource;
    Object collector = call(ArgPacker.resolveMethod(-4109844349284416813L, key), null, ArgPacker.packArgs(collectorKey));
    call(ArgPacker.resolveMethod(-4250293056313540932L, key), collector,
        ArgPacker.pack(read(ArgPacker.resolveField(-4268640050986109858L, key), null),
            read(ArgPacker.resolveField(-4268588678480597777L, key), null), productCode, eventKey,
            FusInputEvent.from(event)));
  }

  private static @NotNull JComponent createSeparator(short keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    int tellerCount = ExperimentStatus.poll();
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decryptString(1821873000 - (char) -25509, 1821873000 - (char) -156, (int) key), new Object[0]));
    if (tellerCount == 0) {
      call(ArgPacker.resolveMethod(-1606103495846125613L, key), null, ArgPacker.packArgs(1));
      return separator;
    }
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showPopup(@NotNull @Nls String popupError, @NotNull long key, @NotNull JComponent popupLocationComponent) {
    JPanel content = new JPanel();
    content.add(new JLabel(popupError));
    content.setBackground(JBColor.background());
    content.setBorder(JBUI.Borders.customLine(JBColor.gray));
    Popup popup = (Popup) call(ArgPacker.resolveMethod(-7744488705991651216L, key), null,
        ArgPacker.packArgs(popupLocationComponent, content));
    popup.show();
    Alarm alarm = new Alarm(this);
    alarm.addRequest(() -> {
      popup.hide();
    }, 3000);
  }

  private static Popup createPopup(JComponent parent, final JComponent content) {
    Dimension contentSize = content.getPreferredSize();
    final int popupX = parent.getSize().width / 2 - contentSize.width / 2;
    final int popupY = - contentSize.height - 5;
    Point popupLocation = new Point(popupX, popupY);
    SwingUtilities.convertPointToScreen(popupLocation, parent);
    return PopupFactory.getSharedInstance().getPopup(parent, content, popupLocation.x, popupLocation.y);
  }

  // Invokes a member resolved by ReflectionHelper and rethrows the target's exception unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object call(Method method, Object target, Object[] args) throws T {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw (T) e.getTargetException();
    } catch (IllegalAccessException e) {
      throw (T) e;
    }
  }

  // Reads a field resolved by ReflectionHelper; access failures are rethrown unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object read(Field field, Object owner) throws T {
    try {
      return field.get(owner);
    } catch (IllegalAccessException e) {
      throw (T) e;
    }
  }

  private static String decryptString(int id, int seed, int key) {
    int slot = (id ^ key ^ 7483) & '\uffff';
    if (decodedStrings[slot] == null) {

      char[] content = encodedStrings[slot].toCharArray();
      int typ;
      switch (0xFF & (int) content[0]) {
        case 0:
          typ = 47;
          break;
        case 1:
          typ = 27;
          break;
        case 2:
          typ = 196;
          break;
        case 3:
          typ = 204;
          break;
        case 4:
          typ = 118;
          break;
        case 5:
          typ = 43;
          break;
        case 6:
          typ = 72;
          break;
        case 7:
          typ = 152;
          break;
        case 8:
          typ = 142;
          break;
        case 9:
          typ = 179;
          break;
        case 10:
          typ = 211;
          break;
        case 11:
          typ = 131;
          break;
        case 12:
          typ = 5;
          break;
        case 13:
          typ = 68;
          break;
        case 14:
          typ = 237;
          break;
        case 15:
          typ = 254;
          break;
        case 16:
          typ = 14;
          break;
        case 17:
          typ = 181;
          break;
        case 18:
          typ = 15;
          break;
        case 19:
          typ = 82;
          break;
        case 20:
          typ = 46;
          break;
        case 21:
          typ = 117;
          break;
        case 22:
          typ = 144;
          break;
        case 23:
          typ = 134;
          break;
        case 24:
          typ = 171;
          break;
        case 25:
          typ = 44;
          break;
        case 26:
          typ = 228;
          break;
        case 27:
          typ = 185;
          break;
        case 28:
          typ = 141;
          break;
        case 29:
          typ = 75;
          break;
        case 30:
          typ = 239;
          break;
        case 31:
          typ = 129;
          break;
        case 32:
          typ = 104;
          break;
        case 33:
          typ = 149;
          break;
        case 34:
          typ = 2;
          break;
        case 35:
          typ = 7;
          break;
        case 36:
          typ = 143;
          break;
        case 37:
          typ = 64;
          break;
        case 38:
          typ = 120;
          break;
        case 39:
          typ = 202;
          break;
        case 40:
          typ = 49;
          break;
        case 41:
          typ = 175;
          break;
        case 42:
          typ = 109;
          break;
        case 43:
          typ = 225;
          break;
        case 44:
          typ = 246;
          break;
        case 45:
          typ = 139;
          break;
        case 46:
          typ = 99;
          break;
        case 47:
          typ = 97;
          break;
        case 48:
          typ = 182;
          break;
        case 49:
          typ = 248;
          break;
        case 50:
          typ = 126;
          break;
        case 51:
          typ = 60;
          break;
        case 52:
          typ = 28;
          break;
        case 53:
          typ = 91;
          break;
        case 54:
          typ = 30;
          break;
        case 55:
          typ = 233;
          break;
        case 56:
          typ = 69;
          break;
        case 57:
          typ = 132;
          break;
        case 58:
          typ = 90;
          break;
        case 59:
          typ = 67;
          break;
        case 60:
          typ = 215;
          break;
        case 61:
          typ = 221;
          break;
        case 62:
          typ = 11;
          break;
        case 63:
          typ = 193;
          break;
        case 64:
          typ = 114;
          break;
        case 65:
          typ = 84;
          break;
        case 66:
          typ = 34;
          break;
        case 67:
          typ = 39;
          break;
        case 68:
          typ = 229;
          break;
        case 69:
          typ = 77;
          break;
        case 70:
          typ = 137;
          break;
        case 71:
          typ = 186;
          break;
        case 72:
          typ = 22;
          break;
        case 73:
          typ = 61;
          break;
        case 74:
          typ = 190;
          break;
        case 75:
          typ = 135;
          break;
        case 76:
          typ = 208;
          break;
        case 77:
          typ = 255;
          break;
        case 78:
          typ = 250;
          break;
        case 79:
          typ = 45;
          break;
        case 80:
          typ = 242;
          break;
        case 81:
          typ = 158;
          break;
        case 82:
          typ = 4;
          break;
        case 83:
          typ = 162;
          break;
        case 84:
          typ = 51;
          break;
        case 85:
          typ = 168;
          break;
        case 86:
          typ = 249;
          break;
        case 87:
          typ = 42;
          break;
        case 88:
          typ = 19;
          break;
        case 89:
          typ = 23;
          break;
        case 90:
          typ = 172;
          break;
        case 91:
          typ = 189;
          break;
        case 92:
          typ = 105;
          break;
        case 93:
          typ = 112;
          break;
        case 94:
          typ = 56;
          break;
        case 95:
          typ = 31;
          break;
        case 96:
          typ = 245;
          break;
        case 97:
          typ = 1;
          break;
        case 98:
          typ = 209;
          break;
        case 99:
          typ = 205;
          break;
        case 100:
          typ = 29;
          break;
        case 101:
          typ = 24;
          break;
        case 102:
          typ = 169;
          break;
        case 103:
          typ = 235;
          break;
        case 104:
          typ = 156;
          break;
        case 105:
          typ = 212;
          break;
        case 106:
          typ = 52;
          break;
        case 107:
          typ = 127;
          break;
        case 108:
          typ = 102;
          break;
        case 109:
          typ = 173;
          break;
        case 110:
          typ = 37;
          break;
        case 111:
          typ = 32;
          break;
        case 112:
          typ = 116;
          break;
        case 113:
          typ = 6;
          break;
        case 114:
          typ = 71;
          break;
        case 115:
          typ = 111;
          break;
        case 116:
          typ = 187;
          break;
        case 117:
          typ = 217;
          break;
        case 118:
          typ = 227;
          break;
        case 119:
          typ = 252;
          break;
        case 120:
          typ = 199;
          break;
        case 121:
          typ = 101;
          break;
        case 122:
          typ = 220;
          break;
        case 123:
          typ = 251;
          break;
        case 124:
          typ = 240;
          break;
        case 125:
          typ = 155;
          break;
        case 126:
          typ = 153;
          break;
        case 127:
          typ = 96;
          break;
        case 128:
          typ = 224;
          break;
        case 129:
          typ = 170;
          break;
        case 130:
          typ = 223;
          break;
        case 131:
          typ = 128;
          break;
        case 132:
          typ = 164;
          break;
        case 133:
          typ = 231;
          break;
        case 134:
          typ = 216;
          break;
        case 135:
          typ = 48;
          break;
        case 136:
          typ = 230;
          break;
        case 137:
          typ = 210;
          break;
        case 138:
          typ = 115;
          break;
        case 139:
          typ = 174;
          break;
        case 140:
          typ = 41;
          break;
        case 141:
          typ = 145;
          break;
        case 142:
          typ = 183;
          break;
        case 143:
          typ = 160;
          break;
        case 144:
          typ = 234;
          break;
        case 145:
          typ = 103;
          break;
        case 146:
          typ = 154;
          break;
        case 147:
          typ = 194;
          break;
        case 148:
          typ = 88;
          break;
        case 149:
          typ = 150;
          break;
        case 150:
          typ = 8;
          break;
        case 151:
          typ = 89;
          break;
        case 152:
          typ = 133;
          break;
        case 153:
          typ = 40;
          break;
        case 154:
          typ = 10;
          break;
        case 155:
          typ = 36;
          break;
        case 156:
          typ = 53;
          break;
        case 157:
          typ = 218;
          break;
        case 158:
          typ = 0;
          break;
        case 159:
          typ = 63;
          break;
        case 160:
          typ = 55;
          break;
        case 161:
          typ = 176;
          break;
        case 162:
          typ = 16;
          break;
        case 163:
          typ = 241;
          break;
        case 164:
          typ = 236;
          break;
        case 165:
          typ = 166;
          break;
        case 166:
          typ = 57;
          break;
        case 167:
          typ = 79;
          break;
        case 168:
          typ = 177;
          break;
        case 169:
          typ = 58;
          break;
        case 170:
          typ = 81;
          break;
        case 171:
          typ = 178;
          break;
        case 172:
          typ = 207;
          break;
        case 173:
          typ = 66;
          break;
        case 174:
          typ = 110;
          break;
        case 175:
          typ = 188;
          break;
        case 176:
          typ = 65;
          break;
        case 177:
          typ = 206;
          break;
        case 178:
          typ = 78;
          break;
        case 179:
          typ = 62;
          break;
        case 180:
          typ = 247;
          break;
        case 181:
          typ = 92;
          break;
        case 182:
          typ = 108;
          break;
        case 183:
          typ = 238;
          break;
        case 184:
          typ = 147;
          break;
        case 185:
          typ = 123;
          break;
        case 186:
          typ = 253;
          break;
        case 187:
          typ = 243;
          break;
        case 188:
          typ = 140;
          break;
        case 189:
          typ = 100;
          break;
        case 190:
          typ = 20;
          break;
        case 191:
          typ = 226;
          break;
        case 192:
          typ = 107;
          break;
        case 193:
          typ = 195;
          break;
        case 194:
          typ = 232;
          break;
        case 195:
          typ = 163;
          break;
        case 196:
          typ = 121;
          break;
        case 197:
          typ = 198;
          break;
        case 198:
          typ = 201;
          break;
        case 199:
          typ = 197;
          break;
        case 200:
          typ = 12;
          break;
        case 201:
          typ = 184;
          break;
        case 202:
          typ = 93;
          break;
        case 203:
          typ = 180;
          break;
        case 204:
          typ = 13;
          break;
        case 205:
          typ = 38;
          break;
        case 206:
          typ = 95;
          break;
        case 207:
          typ = 157;
          break;
        case 208:
          typ = 124;
          break;
        case 209:
          typ = 80;
          break;
        case 210:
          typ = 33;
          break;
        case 211:
          typ = 119;
          break;
        case 212:
          typ = 17;
          break;
        case 213:
          typ = 203;
          break;
        case 214:
          typ = 3;
          break;
        case 215:
          typ = 50;
          break;
        case 216:
          typ = 18;
          break;
        case 217:
          typ = 106;
          break;
        case 218:
          typ = 21;
          break;
        case 219:
          typ = 70;
          break;
        case 220:
          typ = 167;
          break;
        case 221:
          typ = 26;
          break;
        case 222:
          typ = 9;
          break;
        case 223:
          typ = 83;
          break;
        case 224:
          typ = 192;
          break;
        case 225:
          typ = 25;
          break;
        case 226:
          typ = 136;
          break;
        case 227:
          typ = 165;
          break;
        case 228:
          typ = 161;
          break;
        case 229:
          typ = 85;
          break;
        case 230:
          typ = 74;
          break;
        case 231:
          typ = 200;
          break;
        case 232:
          typ = 94;
          break;
        case 233:
          typ = 213;
          break;
        case 234:
          typ = 138;
          break;
        case 235:
          typ = 244;
          break;
        case 236:
          typ = 87;
          break;
        case 237:
          typ = 73;
          break;
        case 238:
          typ = 98;
          break;
        case 239:
          typ = 148;
          break;
        case 240:
          typ = 122;
          break;
        case 241:
          typ = 76;
          break;
        case 242:
          typ = 130;
          break;
        case 243:
          typ = 113;
          break;
        case 244:
          typ = 219;
          break;
        case 245:
          typ = 125;
          break;
        case 246:
          typ = 214;
          break;
        case 247:
          typ = 35;
          break;
        case 248:
          typ = 59;
          break;
        case 249:
          typ = 151;
          break;
        case 250:
          typ = 54;
          break;
        case 251:
          typ = 159;
          break;
        case 252:
          typ = 146;
          break;
        case 253:
          typ = 191;
          break;
        case 254:
          typ = 86;
          break;
        default:
          typ = 222;
      }

      int offset = typ;
      int key1 = ((seed ^ key) & 255) - offset;
      if (key1 < 0) {
        key1 += 256;
      }

      int key2 = (((seed ^ key) & '\uffff') >>> 8) - offset;
      if (key2 < 0) {
        key2 += 256;
      }

      for (int i = 0; i < content.length; ++i) {
        if (i % 2 == 0) {
          content[i] ^= key1;
          key1 = ((key1 >>> 3 | key1 << 5) ^ content[i]) & 0xFF;
        } else {

          content[i] ^= key2;
          key2 = ((key2 >>> 3 | key2 << 5) ^ content[i]) & 0xFF;
        }
      }
      decodedStrings[slot] = new String(content).intern();
    }
    return decodedStrings[slot];
  }

  // Unpacks the two length-prefixed string blocks used by decryptString.
  static {
    String[] table = new String[39];
    int pos = 0;
    String lookup = "";
    int len = "".length();
    char n = 13;
    int j = -1;
    int mask = 12;
    boolean secondBlock = false;
    while (true) {
      j++;
      String unit = lookup.substring(j, j + n);
      char[] stuff = unit.toCharArray();
      int idx = 0;
      do {
        int m;
        switch (idx % 7) {
          case 0:
            m = 89;
            break;
          case 1:
            m = 22;
            break;
          case 2:
            m = 93;
            break;
          case 3:
            m = 110;
            break;
          case 4:
            m = 73;
            break;
          case 5:
            m = 10;
            break;
          default:
            m = 50;
        }

        stuff[idx] ^= mask ^ m;
        idx++;
      } while (idx < stuff.length);

      table[pos++] = new String(stuff).intern();
      if ((j += n) < len) {
        n = lookup.charAt(j);
        continue;
      }
      if (secondBlock) {
        break;
      }
      lookup = "";
      len = "".length();
      n = '\u0006';
      j = -1;
      mask = 27;
      secondBlock = true;
    }
    encodedStrings = table;
    decodedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel2.class);
  }
}
