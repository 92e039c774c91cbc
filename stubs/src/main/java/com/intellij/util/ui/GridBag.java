// Stand-in for the IntelliJ Platform's GridBag (host API).
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/** GridBagConstraints that walk a grid: next() to the next cell, nextLine() to the next row. */
public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private final Map<Integer, Double> columnWeights = new HashMap<>();

  public GridBag() {
    gridx = -1;
    gridy = 0;
  }

  public GridBag setDefaultAnchor(int anchor) { defaultAnchor = anchor; return this; }

  public GridBag setDefaultFill(int fill) { defaultFill = fill; return this; }

  public GridBag setDefaultWeightX(double weight) { defaultWeightX = weight; return this; }

  public GridBag setDefaultWeightX(int column, double weight) { columnWeights.put(column, weight); return this; }

  public GridBag setDefaultPaddingX(int padding) { defaultPaddingX = padding; return this; }

  public GridBag setDefaultInsets(Insets insets) { defaultInsets = insets; return this; }

  public GridBag setDefaultWeightY(double weight) { defaultWeightY = weight; return this; }

  public GridBag coverLine() { gridwidth = REMAINDER; return this; }

  public GridBag coverLine(int cells) { gridwidth = cells; return this; }

  public GridBag insets(int top, int left, int bottom, int right) { insets = new Insets(top, left, bottom, right); return this; }

  public GridBag insets(Insets value) { insets = (Insets) value.clone(); return this; }

  public GridBag insetTop(int top) { insets = new Insets(top, insets.left, insets.bottom, insets.right); return this; }

  public GridBag weighty(double weight) { weighty = weight; return this; }

  public GridBag weightx(double weight) { weightx = weight; return this; }

  public GridBag insetBottom(int bottom) { insets = new Insets(insets.top, insets.left, bottom, insets.right); return this; }

  public GridBag fillCellNone() { fill = NONE; return this; }

  public GridBag next() {
    gridx++;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = columnWeights.getOrDefault(gridx, defaultWeightX);
    weighty = defaultWeightY;
    gridwidth = 1;
    ipadx = defaultPaddingX;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return this;
  }
}
