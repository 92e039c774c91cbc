package com.intellij.ide.codewithme.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.CardLayout;

/** Shows one of its named cards at a time. */
public class CardPanel extends JPanel {
  private final CardLayout cards = new CardLayout();

  public CardPanel() {
    setLayout(cards);
  }

  public void addCard(String name, JComponent card) {
    add(card, name);
  }

  public void show(String name) {
    cards.show(this, name);
  }
}
