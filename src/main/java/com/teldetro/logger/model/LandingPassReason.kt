package com.teldetro.logger.model

/** Why a landing was passed without being shown. */
enum class LandingPassReason { SERVER_ERROR }
