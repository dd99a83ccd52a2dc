/*
 * Declares one method that requests a token and returns nothing.
 */
package com.teldetro.hermes.core;

public interface TokenSource {
    void getToken();
}
