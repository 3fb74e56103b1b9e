/*
 * Stored Realm object holding nullable key, value and price strings; the all-default constructor
 * gives Realm the no-argument constructor it needs.
 */
package com.obriria.db.entity

import io.realm.RealmObject

open class AFProductIdConfiguration(
    key: String? = null,
    value: String? = null,
    price: String? = null
) : RealmObject() {
    var key: String? = key
    var value: String? = value
    var price: String? = price
}
