/*
 * Callback the host activity implements so that menu entries can close the menu after they open
 * another screen.
 */
package com.cynovia.gamecenter;

public interface MenuListener {

	public void closeMenu();

}
