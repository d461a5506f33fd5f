package com.ctrip.ubt.mobile;

/**
 * Server environment the SDK reports to: production, the test environments, and development.
 */
public enum Environment {
    PRD,
    TEST,
    FWS,
    UAT,
    DEV
}
