/*
 * Exposes the debug switch through one shared instance that keeps no state of its own, so every
 * read and write goes straight to the Hermes singleton.
 */
package com.teldetro.hermes.core.connections;

import com.teldetro.hermes.core.Hermes;
import com.teldetro.hermes.core.HermesEnvironment;

public final class HermesServerManager {

    public static final HermesServerManager INSTANCE = new HermesServerManager();

    private HermesServerManager() {
    }

    // Holder for annotations of the Kotlin isDebuggable property
    public static void isDebuggable$annotations() {
    }

    public final boolean isDebuggable() {
        return Hermes.INSTANCE.getDebuggable();
    }

    public final void setDebuggable(boolean value) {
        Hermes hermes = Hermes.INSTANCE;
        hermes.setDebuggable(value);
        // Setting the flag also picks the environment: true selects STAGE and false selects
        // PRODUCTION.
        hermes.setEnvironment(value ? HermesEnvironment.STAGE : HermesEnvironment.PRODUCTION);
    }
}
