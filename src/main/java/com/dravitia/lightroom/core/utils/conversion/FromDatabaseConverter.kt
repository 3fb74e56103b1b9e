/*
 * Base for converters that map a stored entity to its domain model.
 */
package com.dravitia.lightroom.core.utils.conversion

abstract class FromDatabaseConverter<Entity, Domain> {
    abstract fun entityToDomain(entity: Entity): Domain
}
