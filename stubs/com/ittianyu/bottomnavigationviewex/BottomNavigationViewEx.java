// Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx), not served on
// Maven Central: material's BottomNavigationView with the member the app calls, under its real name.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A BottomNavigationView whose selection can be moved by the index of a menu item.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selects the menu item at index as a tap on it would: the item selected listener is told, and
     * the item becomes the checked one when the listener accepts it.
     */
    public BottomNavigationViewEx setCurrentItem(int index) {
        Menu menu = getMenu();
        if (index >= 0 && index < menu.size()) {
            setSelectedItemId(menu.getItem(index).getItemId());
        }
        return this;
    }
}
