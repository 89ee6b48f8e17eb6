/*
 * A single class implements several callback interfaces, and each method casts the stored object b
 * to the type its branch needs, with a_3 choosing the branch where a method has more than one. The
 * longest path, get, runs an index backfill on a Backfiller: it takes collection groups from the
 * index queue, loads their documents and overlays, recomputes local views, writes index entries
 * and stores a new offset for every index of the group. The token methods link to each other. then
 * stores a fresh token and schedules its refresh, and onFailure reschedules the refresh with
 * backoff. Every instance depends on the caller pairing b with the matching a_3 and interface
 * method, because a wrong pairing fails at the cast.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import android.content.Context
import android.text.format.DateUtils

import androidx.activity.k_2
import androidx.activity.p_2
import androidx.emoji2.text.t_2

import api.TokenApi

import app.AppInfo
import app.PathCodec

import auth.CheckTokenProvider
import auth.TokenListener
import auth.UserTokenProvider

import callbacks.ResultCallback

import shared.Support

import client.ClientInfo
import client.ComponentBundle
import client.DocumentFilter
import client.EntryComparator

import com.google.android.gms.internal.firebase_auth_api.i_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore

import core.DependencyContainer
import core.DocumentView
import core.IdTokenApi

import deferred.LazyProvider
import deferred.ProviderHandler

import engine.DocumentMatcher
import engine.Errors

import factory.InstanceFactory
import factory.Key

import identity.IdentityService
import identity.IdentityStore

import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import local.BackfillResult
import local.Backfiller
import local.Database
import local.FieldIndexes
import local.OverlayRowHandler

import model.Index
import model.IndexState
import model.Offset
import model.StoredDocument

import monitor.UsageMonitor

import mutation.Overlay
import mutation.PartialMutation

import state.PendingCheck

import support.Helpers

import token.RefreshScheduler
import token.Token
import token.TokenManager
import token.TokenResult

import update.UpdateState

import util.BackgroundQueue
import async.TaskQueue
import util.Transform
import util.ValueSupplier

// Shared callback whose behaviour is selected by a_3; b is the object it works on.
public class a_2(@JvmField val b: Any?, @JvmField val a_3: Int) :
    OnSuccessListener<Any?>, InstanceFactory, Transform, ProviderHandler, ValueSupplier,
    PendingCheck, SuccessContinuation<Any?, Any?>, OnFailureListener {
    override fun hasPendingUpdate(): Boolean {
        // Reports a pending update when either flag is set, so a request that has not started yet
        // still counts.
        return (b as UpdateState).pending || b.requested
    }

    override fun apply(input: Any?): Any? {
        val matched: Boolean
        when (a_3) {
            3 -> {
                val firestore = b as FirebaseFirestore
                val queue = input as TaskQueue
                // The i_2 value is built from the instance's fields while the monitor of
                // firestore.i is held, so one lock guards every field read for a single
                // construction.
                return synchronized(firestore.i) {
                    val info = ClientInfo(firestore.c, firestore.d)
                    i_2(
                        firestore.b, info, firestore.e, firestore.f, queue,
                        firestore.j, firestore.a.apply(firestore.h) as ComponentBundle
                    )
                }
            }

            // Branches 7 and the default both return a Boolean match result, which is boxed as the
            // Any? return value.
            7 -> {
                matched = (b as DocumentFilter).matches(input as StoredDocument)
            }

            else -> {
                // The matcher works on lists, so the single document is wrapped in one, and a
                // non-empty result means it matched.
                matched = !(b as DocumentMatcher).findMatches(listOf(input as StoredDocument)).isEmpty()
            }
        }
        return matched
    }

    override fun handle(provider: LazyProvider) {
        when (a_3) {
            4 -> {
                val tokenProvider = b as CheckTokenProvider
                // Holding the provider's monitor makes setting the delegate and registering the
                // listener happen as one step for other synchronized users.
                synchronized(tokenProvider) {
                    val api = provider.get() as TokenApi?
                    tokenProvider.delegate = api
                    // A provider that resolves to null leaves the delegate null, and no listener
                    // is registered.
                    if (api != null) {
                        (api as TokenManager).addListener(tokenProvider.listener)
                    }
                }
                return
            }

            else -> {
                val tokenProvider = b as UserTokenProvider
                synchronized(tokenProvider) {
                    // The source is set first, then the user is refreshed, then the listener is
                    // attached, so the refresh runs against the new source before any token events
                    // come in.
                    tokenProvider.source = provider.get() as IdTokenApi?
                    tokenProvider.refreshUser()
                    tokenProvider.source.addIdTokenListener(tokenProvider.listener)
                }
                return
            }
        }
    }

    override fun create(container: DependencyContainer): Any? {
        return when (a_3) {
            1 -> {
                // Branch 1 returns the captured object itself, so every request gets that same
                // instance.
                b
            }

            else -> {
                // Here b is the qualifier key used to pull the Executor that the service receives.
                val executorKey = b as Key
                IdentityService(
                    container.get(Context::class.java) as Context,
                    (container.get(AppInfo::class.java) as AppInfo).getKey(),
                    container.setOfProvider(Key.of(IdentityStore::class.java)),
                    container.getProvider(UsageMonitor::class.java),
                    container.getQualified(executorKey) as Executor
                )
            }
        }
    }

    // Backfills index entries collection by collection until the document budget is spent;
    // returns the number of documents processed.
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        val backfiller = b as Backfiller
        val store = backfiller.store
        val indexes = store.persistence.indexManager
        // Collection groups already handled in this run are kept here. If the queue head comes
        // back to one of them, the loop stops and does not process it twice.
        val processed = HashSet<String>()
        var remaining: Int = backfiller.maxDocuments
        val total: Int = remaining
        // The loop also ends when the queue is empty. For example, a budget of 50 where the first
        // group changes 30 documents and the second changes 20 ends at 0 and returns 50.
        while (remaining > 0) {
            Support.checkState(indexes.started, "IndexManager not started")
            val nextIndex = indexes.queue.peek()
            val collectionGroup = nextIndex?.collectionGroup
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break
            }
            Helpers.log(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val indexManager = store.persistence.indexManager
            val localView = backfiller.engine.documents.localView
            val fieldIndexes = indexManager.getIndexes(collectionGroup)
            Support.checkState(!fieldIndexes.isEmpty(), "minOffset was called for collection without indexes")
            // Reading resumes from the smallest offset among the group's indexes, so no index
            // misses a document.
            val offset = FieldIndexes.minOffset(fieldIndexes)
            val remoteView = localView.delegate as DocumentView
            val parents = (remoteView.source as FieldIndexes).getParents(collectionGroup)
            val paths = ArrayList<Any?>(parents.size)
            for (parent in parents) {
                paths.add(parent.append(collectionGroup))
            }
            var documents: MutableMap<Any?, Any?>
            if (paths.isEmpty()) {
                documents = Collections.EMPTY_MAP as MutableMap<Any?, Any?>
            } else if (paths.size * 9 < 900) {
                documents = remoteView.getAll(paths, offset, remaining, null, null, null) as MutableMap<Any?, Any?>
            } else {
                // fetch in chunks of 100 parent paths
                var merged = HashMap<Any?, Any?>()
                var start = 0
                while (start < paths.size) {
                    val end = start + 100
                    merged.putAll(
                        remoteView.getAll(
                            paths.subList(start, Math.min(paths.size, end)),
                            offset, remaining, null, null, null
                        ) as Map<Any?, Any?>
                    )
                    start = end
                }
                documents = merged
                val comparator = Offset.COMPARATOR
                // Each chunk can return up to remaining documents, so the merged map can grow past
                // the budget. It is then sorted by offset and only the first remaining entries are
                // kept.
                if (merged.size > remaining) {
                    val entries = ArrayList<MutableMap.MutableEntry<Any?, Any?>>(merged.entries)
                    Collections.sort(entries, EntryComparator(comparator, 2) as Comparator<Any?>)
                    merged = HashMap()
                    documents = merged
                    for (index in 0 until remaining) {
                        merged[entries[index].key] = entries[index].value
                    }
                }
            }
            val overlays: MutableMap<Any?, Any?>
            // Overlays are read only from budget the documents left unused. With remaining 50 and
            // 30 documents, at most 20 overlay rows are requested.
            if (remaining - documents.size > 0) {
                val args = arrayOfNulls<Any>(4)
                val overlayCache = localView.source as t_2
                val batchId = offset.batchId
                val limit = remaining - documents.size
                val found = HashMap<Any?, Any?>()
                val lastPath = arrayOfNulls<String>(1)
                val lastDocumentId = arrayOfNulls<String>(1)
                val lastBatchId = IntArray(1)
                val queue = BackgroundQueue()
                val db = overlayCache.b as Database
                val query = db.query("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?")
                args[0] = overlayCache.d as String
                args[1] = collectionGroup
                args[2] = batchId
                args[3] = limit
                query.g(args)
                // The handler records the batch id, path and document id of the last row it reads,
                // and the follow-up query below uses them as its starting point.
                val handler = OverlayRowHandler(overlayCache, lastBatchId, lastPath, lastDocumentId, queue, found)
                overlays = found
                query.m(handler)
                // the last row may share its batch with further rows past the limit; read those too
                if (lastPath[0] != null) {
                    val pageQuery = db.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?")
                    val pageArgs = arrayOfNulls<Any>(6)
                    val uid = overlayCache.d as String
                    val path = lastPath[0]
                    val documentId = lastDocumentId[0]
                    val lastBatch = lastBatchId[0]
                    pageArgs[0] = uid
                    pageArgs[1] = collectionGroup
                    pageArgs[2] = path
                    pageArgs[3] = path
                    pageArgs[4] = documentId
                    pageArgs[5] = lastBatch
                    pageQuery.g(pageArgs)
                    pageQuery.I().use { cursor ->
                        while (cursor.moveToNext()) {
                            overlayCache.D(queue, overlays, cursor)
                        }
                    }
                    queue.drain()
                }
            } else {
                overlays = HashMap()
            }
            // The value stays at -1 when no overlay is found, and the later max with the offset's
            // batch id keeps that value from being stored.
            var largestBatchId = -1
            for (value in overlays.values) {
                val overlay = value as Overlay
                // Overlay keys without a fetched document are added. A partial mutation needs its
                // base document from the remote view, while other mutations start from a
                // missing-document placeholder.
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val key = mutation.key
                    documents[key] = if (mutation is PartialMutation) (localView.delegate as DocumentView).getDocument(key) else StoredDocument.missing(key)
                }
                largestBatchId = Math.max(largestBatchId, overlay.batchId)
            }
            localView.fillOverlays(overlays, documents.keys)
            val result = BackfillResult.of(largestBatchId, localView.computeViews(documents, overlays, Collections.EMPTY_SET))
            val changed = result.documents
            indexManager.updateEntries(changed)
            val iterator = changed.iterator()
            // The new offset starts at the old one and moves only forward, to the largest offset
            // among the documents whose entries were written.
            var latest = offset
            while (iterator.hasNext()) {
                val candidate = Offset.fromDocument(iterator.next().value)
                if (candidate.compareWith(latest) > 0) {
                    latest = candidate
                }
            }
            val updated = Offset(latest.readTime, latest.key, Math.max(result.batchId, offset.batchId))
            Helpers.log(1, "IndexBackfiller", "Updating offset: %s", updated)
            Support.checkState(indexManager.started, "IndexManager not started")
            // The counter goes up once per collection group, and every index of that group is
            // stamped with the same value.
            indexManager.sequenceNumber += 1L
            val indexIterator = indexManager.getIndexes(collectionGroup).iterator()
            while (indexIterator.hasNext()) {
                val stateArgs = arrayOfNulls<Any>(7)
                val index = indexIterator.next()
                val state = IndexState(indexManager.sequenceNumber, updated)
                val updatedIndex = Index(index.id, index.collectionGroup, index.segments, state)
                val db = indexManager.db
                stateArgs[0] = index.id
                stateArgs[1] = indexManager.uid
                stateArgs[2] = indexManager.sequenceNumber
                val readTime = updated.readTime
                stateArgs[3] = readTime.timestamp.seconds
                stateArgs[4] = readTime.timestamp.nanos
                // The document key path is stored in encoded form in the index_state row, next to
                // the read time split into seconds and nanos.
                stateArgs[5] = PathCodec.encode(updated.key.path)
                stateArgs[6] = updated.batchId
                db.execute(
                    "REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                    stateArgs
                )
                // The row is written to the database and the in-memory index is replaced with the
                // copy that carries the new state, so both hold the same offset.
                indexManager.updateIndex(updatedIndex)
            }
            // The budget goes down by the number of documents whose views were recomputed.
            remaining -= changed.size()
            processed.add(collectionGroup)
        }
        return total - remaining
    }

    override fun onFailure(exception: Exception) {
        val scheduler = b as RefreshScheduler
        // Cancelling first stops any refresh that is still scheduled from running next to the one
        // scheduled below.
        scheduler.cancel()
        // exponential backoff: 30 s first, doubling up to 960 s
        val backoff = scheduler.delaySeconds
        // From the start value of -1 the delays run 30, 60, 120, 240, 480, and then 960. The
        // doubling of 480 fails the < 960 test, so the delay stays at 960 after that.
        scheduler.delaySeconds = when {
            backoff == -1L -> {
                30L
            }

            backoff * 2L < 960L -> {
                backoff * 2L
            }

            else -> {
                960L
            }
        }
        scheduler.future = scheduler.executor.schedule(p_2(scheduler, 16), scheduler.delaySeconds, TimeUnit.SECONDS)
    }

    override fun onSuccess(result: Any?) {
        // The result is passed unchanged, with the callback, to the controller's static handler.
        CredentialProviderCreateRestoreCredentialController.a(b as ResultCallback, result)
    }

    override fun then(result: Any?): Task<Any?> {
        val manager = b as TokenManager
        val token = result as Token?
        manager.executor.execute(k_2(24, manager, token))
        manager.currentToken = token
        val refresher = manager.refresher
        val current = if (token is Token) token else Token.parse(token!!.value)
        // refresh halfway through the lifetime plus five minutes, but at least a minute before expiry
        refresher.refreshAt = current.receivedAt + (current.expiresIn * 0.5).toLong() + 300000L
        val refreshAt = refresher.refreshAt
        val receivedAt = current.receivedAt
        val expiresIn = current.expiresIn
        // For a 400,000 ms token, 200,000 + 300,000 goes past expiry, so the refresh is moved to
        // receivedAt + 340,000.
        if (refreshAt > receivedAt + expiresIn) {
            refresher.refreshAt = receivedAt + expiresIn - DateUtils.MINUTE_IN_MILLIS
        }
        if (refresher.shouldRefresh()) {
            // The delay is the time left until refreshAt, measured from the current wall clock.
            refresher.scheduler.scheduleIn(refresher.refreshAt - System.currentTimeMillis())
        }
        val iterator = manager.internalListeners.iterator()
        if (iterator.hasNext()) {
            throw Errors.fromIterator(iterator)
        }
        // Listeners get the token converted to a TokenResult, while the returned task finishes
        // with the raw token.
        val tokenResult = TokenResult.from(token)
        for (listener in manager.listeners) {
            (listener as TokenListener).onToken(tokenResult)
        }
        return Tasks.forResult<Any?>(token)
    }
}
