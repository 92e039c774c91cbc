package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;
import org.jetbrains.annotations.NotNull;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import java.awt.BorderLayout;

/** Shows one consent: its name, checked when accepted. */
final class ConsentInfo extends JComponent {
  private final @NotNull Consent consent;
  private final JCheckBox box;

  ConsentInfo(long key, @NotNull Consent consent) {
    this.consent = consent;
    setLayout(new BorderLayout());
    box = new JCheckBox(consent.getName(), consent.isAccepted());
    box.setOpaque(false);
    add(box, BorderLayout.CENTER);
  }

  /** The consent as the user has it now. */
  @NotNull Consent getConsent() {
    return consent.derive(box.isSelected());
  }
}
