/*
 * Push platforms; toString yields the lowercase value sent with token registration.
 */
package com.teldetro.hermes.core

enum class HermesPlatform(private val value: String) {
    ANDROID("android"),
    HUAWEI("huawei");

    override fun toString(): String {
        return value
    }
}
