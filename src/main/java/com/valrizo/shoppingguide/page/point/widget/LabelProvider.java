/*
 * Contract for objects that supply one display label string.
 */
package com.valrizo.shoppingguide.page.point.widget;

public interface LabelProvider {

    String getLabel();

}
