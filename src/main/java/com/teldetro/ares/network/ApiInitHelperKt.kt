/*
 * Declares an empty class that has no members or behaviour.
 */
package com.teldetro.ares.network

class ApiInitHelperKt
