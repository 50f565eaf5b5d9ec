/*
 * Packs many separate helpers into one class. Each constructor sets a kind number and fills two
 * untyped slots, first and second, and each method casts those slots to the types it needs, so a
 * method only works on an instance built by the matching constructor. Work entries keyed by
 * WorkKey live in a map in second, guarded by a plain lock object in first. Kind 6 pairs a key
 * pool with an LRU pool for bitmaps, and kind 7 pairs a digest cache with a pool of digest
 * holders. Other kinds carry callbacks for HTTP results, window insets, preference changes, ad
 * load errors and measurement events, plus a cross-process file lock that acquireLock takes and
 * releaseLock frees.
 */
package app.data;

import http.ApiResponse;
import http.ErrorLogger;
import http.ListDiffCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.g1_2;

import dbcore.PacksDiffCallback;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.dorbelio.msgar.db.SharesAppDatabase;

import ads.ResultCallback;

import measurement.DispatchTask;
import measurement.ErrorListener;
import measurement.ServiceInternals;
import measurement.ServiceLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import snapshot.Attribute;

import transport.ResponseStatus;

import factories.Factory;

import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;

import drawables.AnimatedDrawableResource;
import drawables.RewindableStream;

import prefs.DelayedRunner;

import work.WorkEntry;

public final class CompositeHelper implements prefs.BitmapPool, imageload.OrientationSource, bitmappool.Accumulator, providers.Loader, zzane, components.Fetcher, ErrorListener, InsetsListener, dbutil.ChangeListener, construct.Monitor, transport.Callback {

    /**
     * Slots whose meaning depends on kind; every method casts them, so reading them as another
     * kind's types fails at run time.
     */
    public Object first;
    public Object second;
    /**
     * Set by every constructor; toString reads it to pick its output.
     */
    public int kind;

    /**
     * Builds its own slots from kind alone. Kind 6 gets a KeyPool and an LruPool, and kind 7 gets
     * an imageutil.LruCache sized 1000L and a synchronized pool of 10 filled by Factory(this, 3).
     * Kinds 9 and 19 leave both slots null, and any other kind gets a lock object plus an
     * insertion-ordered map for work entries.
     */
    public CompositeHelper(int kind, Object first) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 7) {
                if (kind != 9) {
                    if (kind != 19) {
                        this.first = new Object();
                        this.second = new LinkedHashMap();
                    }
                    return;
                }
                return;
            }
            this.first = new imageutil.LruCache(1000L);
            this.second = pooling.PoolFactory.synchronizedPool(10, new Factory(this, 3));
            return;
        }
        this.first = new bitmappool.KeyPool(0);
        this.second = new base.LruPool(7);
    }

    /**
     * Opens generatefid.lock in the app files directory and blocks in channel.lock() until this
     * process holds an exclusive lock, which also shuts out other processes. An IOException, an
     * Error or an OverlappingFileLockException is logged, whatever was opened is released, and
     * null is returned, so callers must check for null. OverlappingFileLockException arises when
     * this JVM already holds the lock, for example after a second call before releaseLock.
     */
    public static CompositeHelper acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            // Goes through the (first, second, kind) constructor, so first is the channel and
            // second the lock, the layout releaseLock reads.
            return new CompositeHelper(channel, lock, 24);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup errors are swallowed so the caller still gets null rather than an exception.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Decodes through a listener that carries the requested size and options. Only an
     * AnimatedImageDrawable is accepted; any other drawable type becomes an IOException instead of
     * being wrapped.
     */
    public static AnimatedDrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int reqWidth, int reqHeight, imageload.DecodeOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new decoding.DecodeListener(reqWidth, reqHeight, options));
        if (!(decodeDrawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
        }
        return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
    }

    /**
     * Shared by both describeKey overloads, so a requested size and a stored bitmap are described
     * the same way.
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        return text.StringHelper.startBuilder("[", width, "x", height, "], ").append(config).toString();
    }

    /**
     * Runs under the lock in first, like every writer of the map, and returns null when the key
     * was absent.
     */
    public final WorkEntry removeEntry(base.WorkKey id) {
        WorkEntry remove;
        synchronized (this.first) {
            remove = (WorkEntry) ((Map) this.second).remove(id);
        }
        return remove;
    }

    /**
     * Needs the Dispatcher constructor (kind 21). Holding the writer's monitor keeps two calls
     * from running write on that writer at once; the string is encoded with ByteWriter.CHARSET and
     * sent with the leading byte value 1.
     */
    public final void writeString(String string) {
        frames.ByteWriter byteWriter = (frames.ByteWriter) this.first;
        synchronized (byteWriter) {
            byteWriter.write((byte) 1, string.getBytes(frames.ByteWriter.CHARSET));
        }
    }

    /**
     * Needs the CardView constructor (kind 1). Stores the four values through d.set, then calls
     * CardView.a with each value plus the same side of c; for example left 8 with c.left 4 passes
     * 12.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        ((CardView) this.second).d.set(left, top, right, bottom);
        CardView cardView = (CardView) this.second;
        CardView.a(cardView, left + cardView.c.left, top + cardView.c.top, right + cardView.c.right, bottom + cardView.c.bottom);
    }

    /**
     * Get-or-create under the lock in first, so two threads asking for the same key receive the
     * same WorkEntry instead of each making one.
     */
    public final WorkEntry obtainEntry(base.WorkKey key) {
        WorkEntry entry;
        synchronized (this.first) {
            Map entries = (Map) this.second;
            Object existing = entries.get(key);
            if (existing == null) {
                existing = new WorkEntry(key);
                entries.put(key, existing);
            }
            entry = (WorkEntry) existing;
        }
        return entry;
    }

    public final boolean containsEntry(base.WorkKey id) {
        boolean containsKey;
        synchronized (this.first) {
            containsKey = ((Map) this.second).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Creates an empty file named by first inside the binding's directory. createNewFile leaves an
     * existing file untouched, and an IOException is only logged, so callers cannot tell whether
     * the marker now exists.
     */
    public final void createMarkerFile() {
        try {
            crash.ActivityHomeBinding activityHomeBinding = (crash.ActivityHomeBinding) this.second;
            String str = (String) this.first;
            new File((File) activityHomeBinding.directory, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    // Adds an event for every registration and every change of the given type.
    public final void collectIndexedNodes(ArrayList events, int eventType, List snapshots, List listeners, snapshot.IndexedNode newNode) {
        // Keeps the changes whose type matches eventType, sorts them with NodeComparator, then
        // pairs each with each listener. Events are appended only inside the eventType == 5
        // branch; with other types the loops run but add nothing.
        ArrayList<dataevents.Change> filteredChanges = new ArrayList<>();
        for (dataevents.Change change : (List<dataevents.Change>) snapshots) {
            if (ordering.ChangeFilter.matches(change.type, eventType)) {
                filteredChanges.add(change);
            }
        }
        Collections.sort(filteredChanges, new ordering.NodeComparator(this, 4));
        for (dataevents.Change change2 : filteredChanges) {
            for (PacksDiffCallback listener : (List<PacksDiffCallback>) listeners) {
                if (eventType == 5) {
                    int type;
                    dataevents.Change resolved;
                    // Changes matching type 5 or type 1 pass through unchanged, and any other
                    // change is rebuilt against newNode. type is assigned only when the first test
                    // passes, which entering this branch requires.
                    if (!ordering.ChangeFilter.matches(change2.type, 5) && !ordering.ChangeFilter.matches(type = change2.type, 1)) {
                        snapshot.IndexedNode node = change2.node;
                        Attribute nextAttribute = node.attribute;
                        snapshot.Index secondIndex = (snapshot.Index) this.second;
                        snapshot.NodeIndex minIndex = snapshot.NodeIndex.MIN;
                        snapshot.Index firstIndex = newNode.index;
                        // newNode must be indexed by NodeIndex.MIN or by the query's own index
                        // held in second; any other index throws before newNode is touched.
                        if (!firstIndex.equals(minIndex) && !firstIndex.equals(secondIndex)) {
                            throw new IllegalArgumentException("Index not available in IndexedNode!");
                        }
                        // Runs before newNode.tree and newNode.attribute are read below.
                        newNode.ensureIndexed();
                        boolean fallback = base.AppPrefs.isPresent(newNode.tree, snapshot.IndexedNode.EMPTY);
                        snapshot.ChildKey child = change2.child;
                        // When isPresent holds for the tree against EMPTY, the child is added to
                        // newNode.attribute; otherwise the entry for the child and the change
                        // node's attribute is removed from the tree root.
                        if (fallback) {
                            newNode.attribute.addChild(child);
                        } else {
                            newNode.tree.root.remove(new snapshot.EntryKey(child, nextAttribute));
                        }
                        // Keeps the original type, node, child and previous values; only newNode
                        // was altered.
                        resolved = new dataevents.Change(type, node, child, change2.previous);
                    } else {
                        resolved = change2;
                    }
                    // Each event gets a reference built from the listener's repo and the query
                    // path, with a spec that pairs it with the resolved change's node.
                    dbcore.Path path = ((dataevents.QueryDescriptor) this.first).path;
                    dbapi.DatabaseReference ref = new dbapi.DatabaseReference(listener.repo, path);
                    dbapi.QuerySpec querySpec = new dbapi.QuerySpec(ref, resolved.node);
                    events.add(new dataevents.ChangeEvent(listener, querySpec));
                }
            }
        }
    }

    /**
     * Counts the paths that have no registry entry. accum must be an Integer, and it grows by one
     * only when lookup returns null; folding three paths from 0 where one is registered ends at 2.
     */
    @Override
    public final Object accumulate(dbcore.Path path, Object value, Object accum) {
        Integer count = (Integer) accum;
        return ((dbutil.Registry) this.first).lookup(path) == null ? Integer.valueOf(count.intValue() + 1) : count;
    }

    /**
     * Pulls both dependencies from their sources on every call, so each call yields a new
     * StoreLoader.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((inject.InstanceSource) this.first).get();
        Object config = ((inject.InstanceSource) this.second).get();
        return new store.StoreLoader(context, (store.StoreConfig) config);
    }

    /**
     * Reads the orientation from a stream over the file descriptor from first, with buffers from
     * the ArrayPool in second. The finally block calls release on the stream even when reading
     * throws.
     */
    @Override
    public final int getOrientation(imageload.HeaderReader reader) throws IOException {
        RewindableStream input = null;
        try {
            input = new RewindableStream(new FileInputStream(((com.bumptech.glide.load.data.n_2) this.first).a().getFileDescriptor()), (bitmappool.ArrayPool) this.second);
            return reader.readOrientation(input, (bitmappool.ArrayPool) this.second);
        } finally {
            if (input != null) {
                input.release();
            }
            ((com.bumptech.glide.load.data.n_2) this.first).a();
        }
    }

    /**
     * Hands the handler a fresh copy of the four values stored in second, so whatever the handler
     * does to its argument leaves the stored values as they were for the next call.
     */
    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        paddings.InsetsHandler handler = (paddings.InsetsHandler) this.first;
        g1_2 initial = (g1_2) this.second;
        g1_2 padding = new g1_2();
        padding.a = initial.a;
        padding.b = initial.b;
        padding.c = initial.c;
        padding.d = initial.d;
        return handler.onApplyWindowInsets(view, insets, padding);
    }

    /**
     * Transport failures take the same route as conversion failures, through notifyFailure.
     */
    @Override
    public final void onFailure(calls.Call call, IOException e) {
        notifyFailure(e);
    }

    /**
     * Converts the response first, then notifies. A conversion error goes to notifyFailure, but an
     * error thrown by onSuccess is only reported and printed, so a listener never gets onFailure
     * after its own onSuccess.
     */
    @Override
    public final void onResponse(calls.Call call, ResponseStatus res) {
        ApiResponse response;
        try {
            response = ((ListDiffCallback) this.second).convert(res);
        } catch (Throwable e) {
            ErrorLogger.report(e);
            notifyFailure(e);
            return;
        }
        try {
            ((http.ResultListener) this.first).onSuccess((ListDiffCallback) this.second, response);
        } catch (Throwable e) {
            ErrorLogger.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Errors thrown by the listener's onFailure are reported and swallowed, so they cannot
     * propagate out of onFailure or onResponse.
     */
    public final void notifyFailure(Throwable e) {
        try {
            ((http.ResultListener) this.first).onFailure((ListDiffCallback) this.second, e);
        } catch (Throwable e2) {
            ErrorLogger.report(e2);
            e2.printStackTrace();
        }
    }

    /**
     * Removing the pending task before posting it again means a burst of changes leaves one queued
     * run of the task rather than one per change.
     */
    @Override
    public final void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.first).P(Integer.MAX_VALUE);
        DelayedRunner delayedRunner = (DelayedRunner) this.second;
        delayedRunner.handler.removeCallbacks(delayedRunner.task);
        delayedRunner.handler.post(delayedRunner.task);
    }

    /**
     * Reuses a key from the key pool's queue, creating one only when the queue is empty, then
     * fills width, height and config before the LruPool lookup; for example get(100, 200,
     * ARGB_8888) looks up a key holding exactly those three values.
     */
    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        bitmappool.KeyPool keyPool = (bitmappool.KeyPool) this.first;
        bitmappool.PooledKey pooled = (bitmappool.PooledKey) ((Queue) keyPool.queue).poll();
        bitmappool.AttributeKey key = (bitmappool.AttributeKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((base.LruPool) this.second).get(key);
    }

    /**
     * Builds the key the same way as get, from the bitmap's own size and config, so put and get
     * fill their keys identically.
     */
    @Override
    public final void put(Bitmap bitmap) {
        bitmappool.KeyPool keyPool = (bitmappool.KeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        bitmappool.PooledKey pooled = (bitmappool.PooledKey) ((Queue) keyPool.queue).poll();
        bitmappool.AttributeKey key = (bitmappool.AttributeKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        ((base.LruPool) this.second).put(key, bitmap);
    }

    @Override
    public final Bitmap acquireFallback() {
        return (Bitmap) ((base.LruPool) this.second).removeLast();
    }

    @Override
    public final int getSize(Bitmap bitmap) {
        return imageutil.BitmapUtils.sizeOf(bitmap);
    }

    @Override
    public final String describeKey(int width, int height, Bitmap.Config config) {
        return describeBitmap(width, height, config);
    }

    @Override
    public final String describeKey(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Borrows a digest holder from the pool in second, and the finally block returns it even when
     * updateDigest throws. Each digest byte is masked to 0–255 and split into two nibbles that
     * index HEX_DIGITS, filling chars i*2 and i*2+1; byte 0xAB at index 3 gives HEX_DIGITS[10] and
     * HEX_DIGITS[11] at positions 6 and 7.
     */
    public final String hashToHex(imageload.CacheKey key) {
        String str;
        Object acquired = ((objpool.ObjectPool) this.second).acquire();
        com.bumptech.glide.d_2.f(acquired);
        hashing.DigestHolder digestHolder = (hashing.DigestHolder) acquired;
        try {
            key.updateDigest(digestHolder.digest);
            byte[] digest = digestHolder.digest.digest();
            char[] cArr = imageutil.BitmapUtils.scratch;
            // scratch is a shared static array, so it stays locked while being filled and copied
            // into the String; otherwise a concurrent caller could overwrite characters mid-copy.
            synchronized (cArr) {
                for (int i = 0; i < digest.length; i++) {
                    int i2 = digest[i] & 255;
                    int i3 = i * 2;
                    char[] cArr2 = imageutil.BitmapUtils.HEX_DIGITS;
                    cArr[i3] = cArr2[i2 >>> 4];
                    cArr[i3 + 1] = cArr2[i2 & 15];
                }
                str = new String(cArr);
            }
            return str;
        } finally {
            ((objpool.ObjectPool) this.second).release(digestHolder);
        }
    }

    /**
     * Needs kind 7. The cache is locked only around get and put, so the digest is computed without
     * holding the cache lock.
     */
    public final String loadCachedString(imageload.CacheKey cacheKey) {
        String hash;
        synchronized (((imageutil.LruCache) this.first)) {
            hash = (String) ((imageutil.LruCache) this.first).get(cacheKey);
        }
        if (hash == null) {
            hash = hashToHex(cacheKey);
        }
        synchronized (((imageutil.LruCache) this.first)) {
            ((imageutil.LruCache) this.first).put(cacheKey, hash);
        }
        return hash;
    }

    /**
     * Always throws, carrying the message held in first; this loader never yields a value.
     */
    @Override
    public final Object load() {
        throw new errors.ErrorState((String) this.first);
    }

    /**
     * Logs the URL from first with the error's text, then passes null to the callback in second so
     * it is still called on failure.
     */
    @Override
    public final void zza(zzanj error) {
        String description = error.toString();
        zzcbn.zzj("Failed to load URL: " + ((String) this.first) + "\n" + description);
        ((ResultCallback) this.second).onResult(null);
    }

    /**
     * Only kind 6 has its own form: a label followed by the LruPool's string.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 6:
                return "AttributeStrategy:\n  " + (base.LruPool) second;
            default:
                return super.toString();
        }
    }

    /**
     * Hands the event to the dispatcher's executor, wrapped in a DispatchTask tied to this
     * instance.
     */
    public final void postTask(frames.Event event) {
        ((dispatch.Dispatcher) this.second).executor.execute(new DispatchTask(10, this, event));
    }

    /**
     * A RemoteException from the call on first is logged through the service's logger when its
     * internals are set, and is dropped otherwise; validate runs on the logger before it is used.
     */
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        try {
            ((zzda) this.first).zza(origin, name, bundle, timestamp);
        } catch (RemoteException e2) {
            ServiceInternals serviceInternals = ((AppMeasurementDynamiteService) this.second).a;
            if (serviceInternals != null) {
                ServiceLogger logger = serviceInternals.logger;
                ServiceInternals.validate(logger);
                logger.sink.error("Event interceptor threw exception", e2);
            }
        }
    }

    /**
     * Releases the lock before closing the channel, the pair acquireLock stored; an IOException is
     * logged and not rethrown.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Collects the matches into a separate map, then removes them in a second pass, since removing
     * from the map while iterating its entry set would throw ConcurrentModificationException. The
     * whole operation holds the lock, and the returned list keeps the map's insertion order.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        synchronized (this.first) {
            Map<base.WorkKey, WorkEntry> entries = (Map<base.WorkKey, WorkEntry>) this.second;
            LinkedHashMap<base.WorkKey, WorkEntry> result = new LinkedHashMap<>();
            for (Map.Entry<base.WorkKey, WorkEntry> entry : entries.entrySet()) {
                if (kt.Checks.areEqual(entry.getKey().workSpecId, workSpecId)) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            for (base.WorkKey key : result.keySet()) {
                ((Map) this.second).remove(key);
            }
            return listutil.Lists.copyOf(result.values());
        }
    }

    /**
     * Takes second before first, the reverse of the (first, second, kind) constructor; swapping
     * the arguments quietly swaps the slots.
     */
    public CompositeHelper(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 21 also links the writer back to this helper through its owner field.
     */
    public CompositeHelper(dispatch.Dispatcher dispatcher, frames.ByteWriter byteWriter) {
        kind = 21;
        second = dispatcher;
        first = byteWriter;
        byteWriter.owner = this;
    }

    public CompositeHelper(dispatch.Dispatcher dispatcher, frames.ByteWriter byteWriter, int marker) {
        this(dispatcher, byteWriter);
    }

    /**
     * Kind 17 keeps only the context; second stays null.
     */
    public CompositeHelper(Context context) {
        kind = 17;
        first = context;
        second = null;
    }

    /**
     * Kind 1 leaves first null; setCardPadding uses only second.
     */
    public CompositeHelper(CardView cardView) {
        kind = 1;
        second = cardView;
    }

    /**
     * Kind 0 builds the insert adapter with this helper and the same database.
     */
    public CompositeHelper(SharesAppDatabase database) {
        kind = 0;
        first = database;
        second = new base.InsertAdapter(this, database, 7);
    }

    /**
     * Kind 22 keeps the query's index in second, the one index collectIndexedNodes accepts besides
     * NodeIndex.MIN.
     */
    public CompositeHelper(dataevents.QueryDescriptor query) {
        kind = 22;
        first = query;
        second = query.params.index;
    }

    public CompositeHelper(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Only kind 15 stores value unchecked as first. Every other kind goes through initLogger,
     * which replaces kind with 13 and treats value as a log tag with no prefix.
     */
    public CompositeHelper(String value, int kind) {
        this.kind = kind;
        if (kind != 15) {
            initLogger(value, null);
            return;
        }
        this.first = value;
    }

    public CompositeHelper(String url, ResultCallback callback) {
        kind = 11;
        first = url;
        second = callback;
    }

    /**
     * Always ends as kind 13.
     */
    public CompositeHelper(String tag, String prefix) {
        initLogger(tag, prefix);
    }

    // Validates the log tag and stores it with an optional non-empty prefix.
    private void initLogger(String tag, String prefix) {
        kind = 13;
        if (tag == null) {
            throw new NullPointerException("log tag cannot be null");
        }
        // A 23-character tag passes and a 24-character tag throws IllegalArgumentException; a null
        // tag has already thrown NullPointerException.
        int length = tag.length();
        Object[] formatArgs = {tag, 23};
        if (length > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", formatArgs));
        }
        first = tag;
        // An empty prefix is stored as null, so later code sees only null or a non-empty prefix.
        if (prefix != null && prefix.length() > 0) {
            second = prefix;
        } else {
            second = null;
        }
    }
}
