/*
 * Declares a package-private class with no fields or methods.
 */
package com.cynovia.view;

class EmptyViewTag {
}
