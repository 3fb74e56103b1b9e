/*
 * Enum of the two unit systems, metric or imperial.
 */
package com.obriria.domain.model

enum class MeasurementSystem {
    METRIC,
    IMPERIAL
}
