/*
 * Supported platforms; AttributionAgentActivity compares its platform extra against these names.
 */
package manager.attributionagent.model

enum class Platform {
    GOOGLE, HUAWEI
}
