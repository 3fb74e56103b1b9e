/*
 * Base for converters that map a network model to its stored entity.
 */
package com.dravitia.lightroom.core.utils.conversion

abstract class FromNetworkConverter<Network, Entity> {
    abstract fun networkToEntity(network: Network): Entity
}
