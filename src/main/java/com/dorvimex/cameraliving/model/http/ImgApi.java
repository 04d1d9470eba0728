/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvimex.cameraliving.model.http;

public class ImgApi {
}
