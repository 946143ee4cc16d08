// Cloth Config replacement.
package me.shedaniel.clothconfig2.gui.widget;

public class SearchFieldEntry {
}
