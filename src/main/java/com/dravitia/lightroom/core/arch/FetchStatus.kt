/*
 * Labels a data load as in progress, completed, or not fetched.
 */
package com.dravitia.lightroom.core.arch

enum class FetchStatus {
    FETCHING,
    FETCHED,
    NOT_FETCHED
}
