/*
 * Callback that is handed the new token string when it changes.
 */
package com.teldetro.hermes.core;

public interface TokenObserver {
    void onChange(String token);
}
