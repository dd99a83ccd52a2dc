/*
 * Chooses the service target; RepositoryModule treats SANDBOX as test mode.
 */
package manager.zotlo.models

enum class ZotloEnvironment {
    SANDBOX, PRODUCTION
}
