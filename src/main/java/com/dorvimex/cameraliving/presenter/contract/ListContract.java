/*
 * Declares an empty marker interface with no view or presenter members.
 */
package com.dorvimex.cameraliving.presenter.contract;

public interface ListContract {
}
