/*
 * Immutable event record pairing an integer type with optional payload, action and ad type.
 */
package hera.models

data class EventModel(val type:Int,val data:Any?,val action:String?,val adType:AdType?)
