/*
 * Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting by PhilJay), which is not served.
 * Only the members this project uses are here.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description label; this project only switches it off, so nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
