/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvimex.cameraliving.base;

public class BaseListActivity {
}
