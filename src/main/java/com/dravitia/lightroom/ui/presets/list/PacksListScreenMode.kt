package com.dravitia.lightroom.ui.presets.list

/**
 * CATEGORY_PACKS is the mode used when no screenMode argument is passed.
 */
enum class PacksListScreenMode {
    /**
     * Паки категории
     */
    CATEGORY_PACKS,

    /**
     * Все паки
     */
    ALL_PACKS,
}
