// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): an in-memory
// database with the members the library calls. A document added to a collection is kept under a new id,
// with each FieldValue.serverTimestamp() replaced by the time of writing.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val documents = LinkedHashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val document = DocumentReference("$path/${UUID.randomUUID()}")
        val values = data.mapValues { (_, value) -> if (value === FieldValue.SERVER_TIMESTAMP) Date() else value }
        synchronized(firestore) { firestore.documents[document.path] = values }
        return Tasks.forResult(document)
    }
}

class DocumentReference internal constructor(val path: String)

abstract class FieldValue private constructor() {
    internal object SERVER_TIMESTAMP : FieldValue()

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = SERVER_TIMESTAMP
    }
}
