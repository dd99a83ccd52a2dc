/*
 * Marker interface with no members that bounds the event type accepted by ESPNotifier.
 */
package esp.core

interface ESPEvent
