/*
 * Strategy for a pixel height; FullHeightCalculator and SpacedHeightCalculator derive theirs from
 * screen metrics.
 */
package com.cynovia.view;

interface HeightCalculator {
    int calculateHeight(int totalLength);
}
