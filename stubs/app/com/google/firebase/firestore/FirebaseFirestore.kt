// Stand-in for Cloud Firestore (not served here): an in-memory document store with the members the
// app calls. Collections keep their documents in insertion order; reads and writes answer through
// the served Tasks API. disableNetwork() makes reads fail as they would offline.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any>>>()
    private var networkEnabled = true

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun disableNetwork(): Task<Void> {
        networkEnabled = false
        return Tasks.forResult(null)
    }

    fun enableNetwork(): Task<Void> {
        networkEnabled = true
        return Tasks.forResult(null)
    }

    /** Drops every stored document. */
    @Synchronized
    fun clearPersistence(): Task<Void> {
        collections.clear()
        return Tasks.forResult(null)
    }

    /** Copies of a collection's documents, read as the answer of a query. */
    @Synchronized
    internal fun <T> read(collectionPath: String, answer: (List<Pair<String, Map<String, Any>>>) -> T): Task<T> =
        if (networkEnabled) Tasks.forResult(answer(collections[collectionPath].orEmpty().map { it.key to HashMap(it.value) }))
        else Tasks.forException(FirebaseFirestoreException("Failed to get documents while offline"))

    @Synchronized
    internal fun write(collectionPath: String, documentPath: String, data: Map<String, Any>): Task<Void> {
        collections.getOrPut(collectionPath) { LinkedHashMap() }[documentPath] = HashMap(data)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)

    fun get(): Task<QuerySnapshot> = firestore.read(path) { documents ->
        QuerySnapshot(documents.map { QueryDocumentSnapshot(it.first, it.second) })
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    fun get(): Task<DocumentSnapshot> = firestore.read(collectionPath) { documents ->
        DocumentSnapshot(id, documents.firstOrNull { it.first == id }?.second)
    }

    fun set(data: Map<String, Any>): Task<Void> = firestore.write(collectionPath, id, data)
}

/** A document as read; data is null when no such document exists. */
open class DocumentSnapshot(val id: String, open val data: Map<String, Any>?)

class QueryDocumentSnapshot(id: String, override val data: Map<String, Any>) : DocumentSnapshot(id, data)

class QuerySnapshot(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}
