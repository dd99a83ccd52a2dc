package kairos.core.models
