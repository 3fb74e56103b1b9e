package com.obriria.db.library

import io.realm.annotations.RealmModule

/**
 * The library's Realm module: all its model classes, handled by io.realm.LibraryModuleMediator.
 */
@RealmModule(library = true, allClasses = true)
class LibraryModule
