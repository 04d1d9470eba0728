/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.dorvimex.cameraliving.beans.rx;

public class RxMedia {
}
