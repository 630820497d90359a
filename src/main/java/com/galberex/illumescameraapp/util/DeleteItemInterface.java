/*
 * Callback contract for removing one item named by a file string.
 */
package com.galberex.illumescameraapp.util;

public interface DeleteItemInterface {
    public void deleteItem(String file);
}
