package kairos.core.models

/** Which backends Kairos works against: SANDBOX also turns on its logs and Ploutos debugging. */
enum class KairosEnvironment { SANDBOX, PRODUCTION }
