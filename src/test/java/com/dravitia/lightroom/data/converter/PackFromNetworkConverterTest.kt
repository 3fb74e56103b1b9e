package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.data.database.entity.PackEntity
import com.dravitia.lightroom.data.network.model.Pack
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackFromNetworkConverterTest {

    @Test
    fun packFromCatalogJsonBecomesEntity() {
        val pack = Gson().fromJson(
            """{"id":"p1","title":"Warm","presets":[],"imageCover":"cover.jpg",
               "tags":{"1":"portrait","2":"food","3":"travel"},"isFree":true}""",
            Pack::class.java
        )

        assertEquals(
            PackEntity("p1", "Warm", "cover.jpg", "portrait", "food", "travel", isFree = true),
            PackFromNetworkConverter.networkToEntity(pack)
        )
    }
}
